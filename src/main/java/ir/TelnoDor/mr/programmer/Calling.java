/*
 * Shows a contact screen whose four text views get their addresses, numbers and similar text
 * turned into tappable links; back returns to MainActivity.
 */
package ir.TelnoDor.mr.programmer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.util.Linkify;
import android.widget.TextView;

public class Calling extends Activity 
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calling);
        final TextView t2=(TextView)findViewById(R.id.textView2);
        final TextView t3=(TextView)findViewById(R.id.textView3);
        final TextView t4=(TextView)findViewById(R.id.textView4);
        final TextView t5=(TextView)findViewById(R.id.textView5);
        
        // Linkify.ALL covers web addresses, email addresses, phone numbers and map addresses,
        // taken from the text the layout already holds.
        Linkify.addLinks(t3,Linkify.ALL);
        Linkify.addLinks(t4,Linkify.ALL);
        Linkify.addLinks(t5,Linkify.ALL);
        Linkify.addLinks(t2,Linkify.ALL);
    }

    @Override
    public void onBackPressed()
    {
	 // Returns to MainActivity without animation and finishes this screen.
	 Intent intent =new Intent(this,MainActivity.class);
	 intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 startActivity(intent);
	 overridePendingTransition(0, 0);
     finish();
	}
}
