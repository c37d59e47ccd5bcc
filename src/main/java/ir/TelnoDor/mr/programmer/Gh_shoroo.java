/*
 * Offers two download prompts and shows a bundled text chosen by the launching intent. Each button
 * builds its own AlertDialog with three choices: open a remote archive in a viewing app, open the
 * tutorial site, or close. The text view is filled once in onCreate from the raw resource that the
 * integer extra "p1" selects. Back returns to MainActivity.
 */
package ir.TelnoDor.mr.programmer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;

public class Gh_shoroo extends Activity 
{
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gh_shoroo);
    	final Button b1=(Button)findViewById(R.id.button1);	
		b1.setOnClickListener(new View.OnClickListener() 
		{ 
			public void onClick(View v)
			{
				final AlertDialog app = new AlertDialog.Builder(Gh_shoroo.this).create();
				app.setIcon(R.drawable.ic_launcher);
				// A touch outside the dialog does not dismiss it, so the user picks one of the
				// three buttons or presses back.
				app.setCanceledOnTouchOutside(false);
				app.setTitle("برنامه های مورد نیاز");
				app.setMessage("برای دانلود برنامه های مورد نیاز می توانید یکی از گزینه های زیر را انتخاب کنید.");
    		    // setButton, setButton2 and setButton3 are the older AlertDialog calls for the
    		    // positive, negative and neutral buttons. Each download or site button hands an
    		    // ACTION_VIEW intent to whichever app handles the address.
    		    app.setButton("دانلود کن",new DialogInterface.OnClickListener(){
	                public void onClick(DialogInterface dialog, int which) 
	                {
	                	Intent down = new Intent(Intent.ACTION_VIEW);
	    		        down.setData(Uri.parse("http://dl.nikandroid.com/nikFiles/1393/Software/ADT%20-%20SDK%20-%20Eclipse%20-%20JRE%20(x86)%20www.nikandroid.com.rar"));
	    		        startActivity(down);
	                }});
    		    app.setButton2("رفتن به سایت دانلود",new DialogInterface.OnClickListener(){
	                public void onClick(DialogInterface dialog, int which) 
	                {
	                	Intent down = new Intent(Intent.ACTION_VIEW);
	    		        down.setData(Uri.parse("http://tutorials.example"));
	    		        startActivity(down);
	                }});
    		    app.setButton3("بستن",new DialogInterface.OnClickListener(){
	                public void onClick(DialogInterface dialog, int which) 
	                {
	                	app.dismiss();
	                }});
    		    app.show();
			}});
		final Button b2=(Button)findViewById(R.id.button2);	
		b2.setOnClickListener(new View.OnClickListener() 
		{ 
			public void onClick(View v)
			{
				// Same dialog as the first button, with a different title, message and download
				// address.
				final AlertDialog app = new AlertDialog.Builder(Gh_shoroo.this).create();
				app.setIcon(R.drawable.ic_launcher);
				app.setCanceledOnTouchOutside(false);
				app.setTitle("آموزش های اولیه");
				app.setMessage("برای دانلود آموزش های اولیه می توانید یکی از گزینه های زیر را انتخاب کنید.");
   		    	app.setButton("دانلود کن",new DialogInterface.OnClickListener(){
	                public void onClick(DialogInterface dialog, int which) 
	                {
	                	Intent down = new Intent(Intent.ACTION_VIEW);
	    		        down.setData(Uri.parse("http://dl.nikandroid.com/nikFiles/1393/06/p01j9kf837r47rh4e74hg11/Seaon01-%20(nikAndroid.com).rar"));
	    		        startActivity(down);
	                }});
   		    	app.setButton2("رفتن به سایت دانلود",new DialogInterface.OnClickListener(){
	                public void onClick(DialogInterface dialog, int which) 
	                {
	                	Intent down = new Intent(Intent.ACTION_VIEW);
	    		        down.setData(Uri.parse("http://tutorials.example"));
	    		        startActivity(down);
	                }});
   		    	app.setButton3("بستن",new DialogInterface.OnClickListener(){
	                public void onClick(DialogInterface dialog, int which) 
	                {
	                	app.dismiss();
	                }});
   		    app.show();
			}});
		TextView t=(TextView)findViewById(R.id.textView1);
		InputStream tarjomer=null; 
		String text="";
		// The caller must put "p1" in the extras; the value 1 selects R.raw.txt.
		int begir=this.getIntent().getExtras().getInt("p1");
		/* Read the selected raw text resource into the view */
        try
   		{
   		     switch(begir)
   		     {
   		     case 1:
   			 tarjomer=this.getResources().openRawResource(R.raw.txt);
   			 break;
   		     }
   		     // available() is taken as the whole length of the raw resource, and a single read
   		     // fills the buffer.
   		     int filelen=tarjomer.available();
		     byte[] fileBuffer=new byte[filelen];
		     tarjomer.read(fileBuffer);
		     tarjomer.close();
		     // Decodes with the platform default charset, which is UTF-8 on Android.
		     text=new String(fileBuffer);
        }
        catch(IOException e){}
        // When reading throws an IOException it is swallowed, and the view shows the empty string
        // set above.
        t.setText(text);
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
