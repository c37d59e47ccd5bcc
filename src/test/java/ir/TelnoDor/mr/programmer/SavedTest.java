package ir.TelnoDor.mr.programmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SavedTest
{
    @Test
    public void listsSavedTutorialsPreviewsAndHides() throws Exception
    {
        Amoozesh a=AmoozeshTest.loaded();
        Amoozesh.davood.delete("img_name",null,null);
        AmoozeshTest.save(a,"one",R.id.button1);
        AmoozeshTest.save(a,"two",R.id.button1);
        Amoozesh.davood.execSQL("Insert into img_name(name)VALUES(?)",new String[]{"gone"});

        Saved s=Robolectric.buildActivity(Saved.class,MainActivityTest.menu(R.id.button5)).setup().get();
        ListView list=(ListView)s.findViewById(R.id.listView1);
        String[] names={"one","two","gone"};
        assertEquals(names.length,list.getAdapter().getCount());
        for(int i=0;i<names.length;i++)
            assertEquals(names[i],((TextView)list.getAdapter().getView(i,null,list).findViewById(R.id.textView1)).getText().toString());

        int[] preview={R.id.imageView1,R.id.imageView2,R.id.button1};
        ImageView image=(ImageView)s.findViewById(R.id.imageView2);
        list.performItemClick(null,1,0);
        for(int id:preview) assertEquals(View.VISIBLE,s.findViewById(id).getVisibility());
        String two=Environment.getExternalStorageDirectory()+"/.Mr.Programmer/two.jpg";
        assertTrue(AmoozeshTest.image(image).sameAs(BitmapFactory.decodeFile(two)));

        s.findViewById(R.id.button1).performClick();
        for(int id:preview) assertEquals(View.INVISIBLE,s.findViewById(id).getVisibility());

        list.performItemClick(null,2,0);
        assertNull(AmoozeshTest.image(image));
    }
}
