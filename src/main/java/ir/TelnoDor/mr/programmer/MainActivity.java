package ir.TelnoDor.mr.programmer;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

public class MainActivity extends Activity 
{
    public static SQLiteDatabase davood;

    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The same mylist.db that Amoozesh writes saved names to and Saved lists them from.
        String path=Environment.getDataDirectory()+"/data/"+getPackageName()+"/mylist.db";
        davood=SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        davood.execSQL("CREATE TABLE IF NOT EXISTS img_name(name TEXT)");

        open(R.id.button1, new Intent(this,Gh_shoroo.class).putExtra("p1",1));
        open(R.id.button4, new Intent(this,Amoozesh.class));
        open(R.id.button5, new Intent(this,Saved.class));
        open(R.id.button6, new Intent(this,Calling.class));
        findViewById(R.id.button3).setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) {finish();}
        });
    }

    /* Opens a screen and closes the menu; each screen's back starts a new MainActivity */
    private void open(int button, final Intent screen)
    {
        findViewById(button).setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v)
            {
                startActivity(screen);
                finish();
            }
        });
    }
}
