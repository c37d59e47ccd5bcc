/*
 * Lists the names stored in the img_name table and, when one is tapped, shows the matching JPEG
 * from external storage with a button that hides it again. onCreate opens the database, copies
 * each name into a one-key map, and hands the list to a Listview adapter. The click handler turns
 * the chosen name into a file path. Pressing back reopens MainActivity without a transition and
 * finishes this screen.
 */
package ir.TelnoDor.mr.programmer;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

public class Saved extends Activity {
	/**
	 * Static handle opened in onCreate and closed in onDestroy.
	 */
	public static SQLiteDatabase davood;
	/**
	 * Holds the bitmap decoded for the latest tap; each click replaces it.
	 */
	Bitmap selectedBitmap;
	ImageView backgroundImageView, previewImageView;
    Button hideButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_saved);

        backgroundImageView = (ImageView) findViewById(R.id.imageView1);
        previewImageView = (ImageView) findViewById(R.id.imageView2);
        hideButton = (Button) findViewById(R.id.button1);

        // The preview widgets start hidden and appear only after an item is tapped.
        backgroundImageView.setVisibility(View.INVISIBLE);
        previewImageView.setVisibility(View.INVISIBLE);
        hideButton.setVisibility(View.INVISIBLE);

        hideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Hiding all three returns to the list-only view.
                backgroundImageView.setVisibility(View.INVISIBLE);
                previewImageView.setVisibility(View.INVISIBLE);
                hideButton.setVisibility(View.INVISIBLE);
            }
        });

		// CREATE_IF_NECESSARY creates mylist.db under the app's own data folder when it does not
		// exist yet.
		davood = SQLiteDatabase.openDatabase(Environment.getDataDirectory()
				+ "/data/" + getPackageName() + "/mylist.db", null,
				SQLiteDatabase.CREATE_IF_NECESSARY);
		ArrayList<HashMap<String, String>> names = new ArrayList<HashMap<String, String>>();

		// Rows are read through MainActivity's handle; on an empty table moveToFirst returns false
		// and the list stays empty.
		Cursor cr = MainActivity.davood.rawQuery("SELECT * FROM img_name", null);
		if (cr.moveToFirst()) {
		do {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("name", cr.getString(cr.getColumnIndex("name")));
		names.add(map);
        } while (cr.moveToNext());
	}

        final Listview adapter = new Listview(this, names);
        ListView lv = (ListView) findViewById(R.id.listView1);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A stored name such as "cat" maps to the file ".Mr.Programmer/cat.jpg" under
                // external storage.
                String name = adapter.getItem(position).get("name").toString();
                backgroundImageView.setVisibility(View.VISIBLE);
                previewImageView.setVisibility(View.VISIBLE);
                hideButton.setVisibility(View.VISIBLE);
                // Saved images live in a hidden folder on external storage
                String path = Environment
                        .getExternalStorageDirectory()
                        + "/.Mr.Programmer/"
                        + name + ".jpg";
                // decodeFile returns null for a missing or unreadable file, leaving the preview
                // blank.
                selectedBitmap = BitmapFactory.decodeFile(path);
                previewImageView.setImageBitmap(selectedBitmap);
            }

        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        davood.close();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // Passing 0 for both animations suppresses the screen transition.
        overridePendingTransition(0, 0);
        finish();
    }
}
