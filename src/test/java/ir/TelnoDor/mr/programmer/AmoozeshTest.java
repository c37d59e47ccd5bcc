package ir.TelnoDor.mr.programmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AmoozeshTest
{
    static String text(Amoozesh a, int id)
    {
        return ((TextView)a.findViewById(id)).getText().toString();
    }

    static Bitmap image(ImageView view)
    {
        return ((BitmapDrawable)view.getDrawable()).getBitmap();
    }

    /* Opens the tutorial screen from the menu and waits until the stand-in's image and texts land */
    static Amoozesh loaded() throws InterruptedException
    {
        return await(Robolectric.buildActivity(Amoozesh.class,MainActivityTest.menu(R.id.button4)).setup().get());
    }

    static Amoozesh await(Amoozesh a) throws InterruptedException
    {
        for(int i=0;i<200&&(text(a,R.id.textView1).isEmpty()||text(a,R.id.textView2).isEmpty()||text(a,R.id.textView3).isEmpty());i++)
        {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return a;
    }

    /* Saves the loaded tutorial under a name through the save dialog, as a user does */
    static Dialog save(Amoozesh a, String name, int button)
    {
        a.findViewById(R.id.button1).performClick();
        Dialog d=ShadowDialog.getLatestDialog();
        ((EditText)d.findViewById(R.id.editText1)).setText(name);
        d.findViewById(button).performClick();
        return d;
    }

    static String served(String name) throws Exception
    {
        return new String(Files.readAllBytes(Paths.get("stubs/tutorials/learn",name)),StandardCharsets.UTF_8);
    }

    @Test
    public void loadsImageAndTextsAndTheAdOpensTheLink() throws Exception
    {
        Amoozesh a=loaded();
        assertEquals(320,image((ImageView)a.findViewById(R.id.imageView1)).getWidth());
        assertEquals(served("titr_asli.txt"),text(a,R.id.textView1));
        assertEquals(served("toz_tab.txt"),text(a,R.id.textView2));
        assertEquals(served("link_tabligh.txt"),text(a,R.id.textView3));

        a.findViewById(R.id.textView2).performClick();
        Intent view=shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW,view.getAction());
        assertEquals(served("link_tabligh.txt"),view.getDataString());
    }

    @Test
    public void offlineShowsSsasAndTheMessageAndTheFailedDownloadKeepsThem() throws Exception
    {
        ConnectivityManager cm=(ConnectivityManager)RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        /* No route out: every connection goes through a proxy whose name can't be resolved */
        ProxySelector direct=ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector()
        {
            public List<Proxy> select(URI uri)
            {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP,InetSocketAddress.createUnresolved("offline.invalid",80)));
            }
            public void connectFailed(URI uri, SocketAddress address, IOException e) {}
        });
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Amoozesh a;
        try
        {
            a=Robolectric.buildActivity(Amoozesh.class,MainActivityTest.menu(R.id.button4)).setup().get();
            for(Thread t:Thread.getAllStackTraces().keySet()) if(t.getClass().getName().startsWith(Amoozesh.class.getName())) t.join();
        }
        finally
        {
            ProxySelector.setDefault(direct);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap ssas=((BitmapDrawable)a.getDrawable(R.drawable.ssas)).getBitmap();
        assertTrue(image((ImageView)a.findViewById(R.id.imageView1)).sameAs(ssas));
        assertEquals("شما به اینترنت متصل نیستید...!",text(a,R.id.textView2));
    }

    @Test
    public void saveNeedsANameWritesRowAndJpgAndCancelOrAFailedWriteAddsNothing() throws Exception
    {
        Amoozesh a=loaded();
        long rows=DatabaseUtils.queryNumEntries(Amoozesh.davood,"img_name");
        Dialog d=save(a,"",R.id.button1);
        assertEquals("شما باید برای این آموزش یک نام انتخاب کنید",ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(rows,DatabaseUtils.queryNumEntries(Amoozesh.davood,"img_name"));

        d=save(a,"first",R.id.button1);
        assertFalse(d.isShowing());
        assertEquals("ذخیره شد♥",ShadowToast.getTextOfLatestToast());
        assertEquals(rows+1,DatabaseUtils.queryNumEntries(Amoozesh.davood,"img_name"));
        assertEquals("first",DatabaseUtils.stringForQuery(Amoozesh.davood,"SELECT name FROM img_name ORDER BY rowid DESC LIMIT 1",null));
        assertTrue(new File(Environment.getExternalStorageDirectory(),".Mr.Programmer/first.jpg").length()>0);

        d=save(a,"second",R.id.button2);
        assertFalse(d.isShowing());
        assertEquals(rows+1,DatabaseUtils.queryNumEntries(Amoozesh.davood,"img_name"));

        /* A folder already stands at the jpg's path, so the file can't be written */
        assertTrue(new File(Environment.getExternalStorageDirectory(),".Mr.Programmer/third.jpg").mkdirs());
        d=save(a,"third",R.id.button1);
        assertEquals("ذخیره نشد",ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        assertEquals(rows+1,DatabaseUtils.queryNumEntries(Amoozesh.davood,"img_name"));

        /* Saving before the image has arrived writes nothing either */
        ShadowPausedAsyncTask.overrideExecutor(task->{});
        save(Robolectric.buildActivity(Amoozesh.class,MainActivityTest.menu(R.id.button4)).setup().get(),"early",R.id.button1);
        assertEquals("ذخیره نشد",ShadowToast.getTextOfLatestToast());
        assertEquals(rows+1,DatabaseUtils.queryNumEntries(Amoozesh.davood,"img_name"));
    }
}
