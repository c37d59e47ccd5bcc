package ir.TelnoDor.mr.programmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
    /* Launches the main menu as Android does, clicks a button and returns the screen it started */
    static Intent menu(int button)
    {
        MainActivity main=Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(button).performClick();
        assertTrue(main.isFinishing());
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachButtonOpensItsScreenAndBackReturnsToTheMenu()
    {
        int[] buttons={R.id.button1,R.id.button4,R.id.button5,R.id.button6};
        Class<?>[] screens={Gh_shoroo.class,Amoozesh.class,Saved.class,Calling.class};
        for(int i=0;i<buttons.length;i++)
        {
            Intent intent=menu(buttons[i]);
            assertEquals(screens[i].getName(),intent.getComponent().getClassName());
            Activity screen=Robolectric.buildActivity((Class<Activity>)screens[i],intent).setup().get();
            screen.onBackPressed();
            assertEquals(MainActivity.class.getName(),shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }
        assertEquals(1,menu(R.id.button1).getIntExtra("p1",0));
    }

    @Test
    public void exitFinishesAndImgNameExists()
    {
        MainActivity main=Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.button3).performClick();
        assertTrue(main.isFinishing());
        assertNull(shadowOf(main).getNextStartedActivity());
        MainActivity.davood.rawQuery("SELECT name FROM img_name",null).close();
    }
}
