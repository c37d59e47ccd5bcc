package ir.TelnoDor.mr.programmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GhShorooCallingTest
{
    /* Opens the dialog of a Gh_shoroo button, clicks one of its buttons and returns what that started */
    private static Intent choose(Gh_shoroo g, int button, int which)
    {
        g.findViewById(button).performClick();
        AlertDialog d=(AlertDialog)ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
        return shadowOf(g).getNextStartedActivity();
    }

    @Test
    public void ghShorooShowsTxtAndEachDialogOffersItsLinkTheSiteAndClose() throws Exception
    {
        Gh_shoroo g=Robolectric.buildActivity(Gh_shoroo.class,MainActivityTest.menu(R.id.button1)).setup().get();
        String txt=new String(Files.readAllBytes(Paths.get("src/main/res/raw/txt")),StandardCharsets.UTF_8);
        assertEquals(txt,((TextView)g.findViewById(R.id.textView1)).getText().toString());

        String[] links=new String[2];
        int[] buttons={R.id.button1,R.id.button2};
        for(int i=0;i<2;i++)
        {
            Intent download=choose(g,buttons[i],AlertDialog.BUTTON_POSITIVE);
            assertEquals(Intent.ACTION_VIEW,download.getAction());
            links[i]=download.getDataString();
            assertTrue(links[i].endsWith(".rar"));
            Intent site=choose(g,buttons[i],AlertDialog.BUTTON_NEGATIVE);
            assertEquals(Intent.ACTION_VIEW,site.getAction());
            assertEquals("http://tutorials.example",site.getDataString());
            assertNull(choose(g,buttons[i],AlertDialog.BUTTON_NEUTRAL));
        }
        assertNotEquals(links[0],links[1]);
    }

    @Test
    public void callingTurnsItsLinesIntoLinks()
    {
        Calling c=Robolectric.buildActivity(Calling.class,MainActivityTest.menu(R.id.button6)).setup().get();
        int[] lines={R.id.textView2,R.id.textView3,R.id.textView4,R.id.textView5};
        String[] kinds={"http://tutorials.example","mailto:info@tutorials.example","tel:","tel:"};
        for(int i=0;i<lines.length;i++)
        {
            Spanned text=(Spanned)((TextView)c.findViewById(lines[i])).getText();
            URLSpan[] spans=text.getSpans(0,text.length(),URLSpan.class);
            assertEquals(1,spans.length);
            assertTrue(spans[0].getURL(),spans[0].getURL().startsWith(kinds[i]));
        }
    }
}
