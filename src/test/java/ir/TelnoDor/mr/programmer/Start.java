package ir.TelnoDor.mr.programmer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its host, Robolectric (the README's start command): launches MainActivity with
 * its real layout, opens each screen from the main menu and prints what it shows, saves the served
 * tutorial on the tutorial screen, goes back to the menu each time, and exits.
 */
@RunWith(RobolectricTestRunner.class)
public class Start
{
    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception
    {
        Activity main=Robolectric.buildActivity(MainActivity.class).setup().get();
        for(int button:new int[]{R.id.button1,R.id.button4,R.id.button5,R.id.button6})
        {
            show(main);
            main.findViewById(button).performClick();
            Activity screen=open(shadowOf(main).getNextStartedActivity());
            if(screen instanceof Amoozesh)
            {
                AmoozeshTest.save(AmoozeshTest.await((Amoozesh)screen),"آموزش اول",R.id.button1);
                System.out.println("saved as: آموزش اول");
            }
            if(screen instanceof Saved)
            {
                ListView list=(ListView)screen.findViewById(R.id.listView1);
                list.performItemClick(null,list.getCount()-1,0);
            }
            show(screen);
            screen.onBackPressed();
            main=open(shadowOf(screen).getNextStartedActivity());
        }
        main.findViewById(R.id.button3).performClick();
        System.out.println("exit: "+(main.isFinishing()?"finished":"still open"));
    }

    /* Starts the activity that an intent names */
    private static Activity open(Intent intent) throws Exception
    {
        Class<Activity> type=(Class<Activity>)Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type,intent).setup().get();
    }

    private static void show(Activity a)
    {
        System.out.println("== "+a.getClass().getSimpleName()+": "+a.getTitle());
        show(a.findViewById(android.R.id.content));
    }

    private static void show(View v)
    {
        String hidden=v.getVisibility()==View.VISIBLE?"":" (hidden)";
        if(v instanceof TextView)
            System.out.println("  "+v.getClass().getSimpleName()+hidden+": "+((TextView)v).getText());
        else if(v instanceof ImageView)
        {
            Drawable d=((ImageView)v).getDrawable();
            System.out.println("  ImageView"+hidden+": "+(d==null?"empty"
                    :d.getClass().getSimpleName()+" "+d.getIntrinsicWidth()+"x"+d.getIntrinsicHeight()));
        }
        else if(v instanceof ViewGroup)
            for(int i=0;i<((ViewGroup)v).getChildCount();i++) show(((ViewGroup)v).getChildAt(i));
    }
}
