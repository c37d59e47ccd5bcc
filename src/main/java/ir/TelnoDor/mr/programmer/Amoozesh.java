/*
 * Shows a tutorial screen with an image fetched over HTTP, plus a title, a promo text and its link
 * fetched as plain text. The user can store the shown image on external storage under a chosen
 * name, and that name is recorded in a local SQLite table. onCreate opens the database, starts
 * DownloadImageTask and wires the buttons. When the image task finishes on the UI thread, three
 * background threads each read one text and post it back with runOnUiThread. Without an active
 * Wi-Fi or mobile network the image view gets a bundled picture and tabligh gets an offline
 * message.
 */
package ir.TelnoDor.mr.programmer;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.util.Linkify;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;

public class Amoozesh extends Activity 

{
    /**
     * Static, so it refers to whichever handle the latest onCreate opened; the save dialog inserts
     * into it.
     */
    public static SQLiteDatabase davood;
    ImageView asli;
    /**
     * Assigned each time the save dialog opens; saveimg reads it, so saveimg can only run after
     * the dialog has been shown at least once.
     */
    EditText nameEdit;
    /**
     * Folder on external storage whose name starts with a dot; saveimg creates it when needed and
     * writes the saved images there.
     */
    File sdCardDirectory;
    String sdname;
    TextView tabligh,titleText,tlink;
    /**
     * Shared between the title thread, which fills it, and the Runnable that shows and then closes
     * it.
     */
    ByteArrayOutputStream titleStream;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.amoozesh);
		// The file sits in the app's private data directory; CREATE_IF_NECESSARY makes an empty
		// database when none exists, but no table is created here.
		String path=Environment.getDataDirectory()+"/data/"+getPackageName()+"/mylist.db";
	    sdCardDirectory=new File(Environment.getExternalStorageDirectory(),"/.Mr.Programmer/");
	    davood=SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.CREATE_IF_NECESSARY);
	     
	     
	    tabligh=(TextView)findViewById(R.id.textView2);
	    tlink=(TextView)findViewById(R.id.textView3);  
	    titleText=(TextView)findViewById(R.id.textView1);
	    asli=(ImageView)findViewById(R.id.imageView1);
	    /* Downloading Image*/
	    new DownloadImageTask("http://tutorials.example/learn/Amozesh.png", asli).execute();
	    Button save=(Button)findViewById(R.id.button1); 
		save.setOnClickListener(new View.OnClickListener() 
		{ 
			public void onClick(View v)
			{
				final Dialog d=new Dialog(Amoozesh.this); 
				d.setTitle("ذخیره آموزش");
				d.setContentView(R.layout.save_dialog);
				
				final Button ok=(Button)d.findViewById(R.id.button1);
				final Button can=(Button)d.findViewById(R.id.button2);
				nameEdit=(EditText)d.findViewById(R.id.editText1);
				d.show();
				
				ok.setOnClickListener(new View.OnClickListener() 
				{
        			public void onClick(View arg0) 
        			{
        				// Only an empty field is refused; any other text, spaces included, becomes
        				// the file name with ".jpg" added.
        				if(!nameEdit.getText().toString().equals(""))
        				{
            				// The row is inserted only once the image file is written; when writing
            				// fails the dialog stays open. Table img_name must already exist in mylist.db.
            				if(!saveimg())
            				{
            					Toast.makeText(getApplicationContext(), "ذخیره نشد", Toast.LENGTH_SHORT).show();
            					return;
            				}
            				// The name goes in as a bound argument, so it is stored exactly as
            				// typed, quotes included.
            				davood.execSQL("Insert into img_name(name)VALUES(?)",new String[]{nameEdit.getText().toString()});
            				d.dismiss();
            				Toast.makeText(getApplicationContext(), "ذخیره شد♥", Toast.LENGTH_SHORT).show();	
        				}
        				else
        				{
        					Toast.makeText(getApplicationContext(), "شما باید برای این آموزش یک نام انتخاب کنید", Toast.LENGTH_SHORT).show();
        				}	
        			}
        		});
				
				can.setOnClickListener(new View.OnClickListener() 
				{
        			public void onClick(View arg0) {d.dismiss();}
        		});
			}
		});
		
		
		tabligh.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				Intent link = new Intent(Intent.ACTION_VIEW);  
				// Uses whatever tlink holds at the moment of the tap: the fetched link once the
				// first text thread has posted it, otherwise the layout's own text.
				link.setData(Uri.parse(tlink.getText().toString())); 
				startActivity(link);
			}
		});
		
		/* No usable connection: show the offline image and message */
        ConnectivityManager cm =(ConnectivityManager)getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE); 
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork!=null)
        {	
        	// An active network of any type other than Wi-Fi or mobile counts as offline, just
        	// like having no active network.
        	if(activeNetwork.getType() != ConnectivityManager.TYPE_WIFI && activeNetwork.getType() != ConnectivityManager.TYPE_MOBILE)
        	{
            	asli.setImageResource(R.drawable.ssas);
        		tabligh.setText("شما به اینترنت متصل نیستید...!");
        	}
        }
        else
        {
            asli.setImageResource(R.drawable.ssas);
            tabligh.setText("شما به اینترنت متصل نیستید...!");
        }
        // Linkify scans the text tabligh holds at this moment.
        Linkify.addLinks(tabligh,Linkify.ALL);
  	}
	
	/* Downloads the image, then loads the link, ad text and title */
	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> 
	{
	    private ImageView Img;
	    private String Url;

	    private DownloadImageTask(String url, ImageView img) 
	    {
	        this.Url = url;
	        this.Img = img;
	    }

	    @Override
	    protected Bitmap doInBackground(String... x) 
	    {
	    	// Any failure (bad address, I/O error, data that does not decode) leaves null, which
	    	// onPostExecute treats as no image.
	    	Bitmap image=null;
	    	try
	    	{
	    		// The address comes from the constructor; execute() is called with no arguments
	    		// and x is not used.
	    		InputStream in = new URL(Url).openStream();
	    		image = BitmapFactory.decodeStream(in);
	    	}
	    	catch (Exception e) {}
	        return image;
	    }

	    @Override
	    protected void onPostExecute(Bitmap result) 
	    {
	       // A failed download keeps what the view shows, such as the offline image.
	       if(result!=null) Img.setImageBitmap(result);
	       super.onPostExecute(result);
	       // Started from onPostExecute, so the texts load only after the image attempt ends,
	       // whether it succeeded or not. Each of the three threads reads over the network off the
	       // UI thread and posts its view update with runOnUiThread.
	       new Thread(){public void run(){
				 String path="http://tutorials.example/learn/link_tabligh.txt";
			     URL u;
				 // Failures are only printed, and tlink keeps its current text.
				 try 
				 {
					 u=new URL(path);
					 HttpURLConnection c=(HttpURLConnection)u.openConnection();
					 c.setRequestMethod("GET");
					 c.connect();
					 InputStream in=c.getInputStream();
					 final ByteArrayOutputStream bo1=new ByteArrayOutputStream();
					 byte[] buffer=new byte[1024];
					 // One read of up to 1024 bytes; only what it returns is shown. A result of 0
					 // or -1 leaves the stream empty, and the view then gets an empty string.
					 int len=in.read(buffer);
					 if(len>0) bo1.write(buffer,0,len);
					 
					 runOnUiThread(new Runnable() 
					 {		
							@Override
							public void run() 
							{
								// ByteArrayOutputStream.toString decodes the bytes with the
								// platform default charset.
								tlink.setText(bo1.toString());
								try 
								{
									bo1.close();
								} 
								catch (IOException e) 
								{
									e.printStackTrace();
								}
							}
					});
				 }
				 catch (MalformedURLException e1) {e1.printStackTrace();}
	             catch (ProtocolException e1) {e1.printStackTrace();}
	             catch (IOException e1) {e1.printStackTrace();}
		     }}.start();
		 new Thread(){public void run(){
			 String path="http://tutorials.example/learn/toz_tab.txt";
		     URL u;
			 // Failures are only printed, so in the offline case tabligh keeps its message unless
			 // this fetch succeeds.
			 try 
			 {
				 u=new URL(path);
				 HttpURLConnection c=(HttpURLConnection)u.openConnection();
				 c.setRequestMethod("GET");
				 c.connect();
				 InputStream in=c.getInputStream();
				 final ByteArrayOutputStream bo=new ByteArrayOutputStream();
				 byte[] buffer=new byte[1024];
				 int len=in.read(buffer);
				 if(len>0) bo.write(buffer,0,len);
				 
				 runOnUiThread(new Runnable() 
				 {		
						@Override
						public void run() 
						{
							// Replaces whatever tabligh showed, including the offline message.
							tabligh.setText(bo.toString());
							try 
							{
								bo.close();
							} 
							catch (IOException e) 
							{
								e.printStackTrace();
							}
						}
				});
			 }
			 catch (MalformedURLException e1) {e1.printStackTrace();}
             catch (ProtocolException e1) {e1.printStackTrace();}
             catch (IOException e1) {e1.printStackTrace();}
	     }}.start();
	     //*-----------Load Title--------------//
	     new Thread(){public void run(){
			 String path="http://tutorials.example/learn/titr_asli.txt";
		     URL u;
			 try 
			 {
				 u=new URL(path);
				 HttpURLConnection c=(HttpURLConnection)u.openConnection();
				 c.setRequestMethod("GET");
				 c.connect();
				 InputStream in=c.getInputStream();
				 titleStream=new ByteArrayOutputStream();
				 byte[] buffer=new byte[1024];
				 int len=in.read(buffer);
				 if(len>0) titleStream.write(buffer,0,len);
				 
				 runOnUiThread(new Runnable() 
				 {		
						@Override
						public void run() 
						{
							titleText.setText(titleStream.toString());
							try 
							{
								titleStream.close();
							} 
							catch (IOException e) 
							{
								e.printStackTrace();
							}
						}
				});
			 }
			 catch (MalformedURLException e1) {e1.printStackTrace();}
             catch (ProtocolException e1) {e1.printStackTrace();}
             catch (IOException e1) {e1.printStackTrace();}
	     }}.start();
	  }
	}
	@Override
    public void onBackPressed()
    {
	 // Starts MainActivity with no transition animation and then finishes this screen.
	 Intent intent =new Intent(this,MainActivity.class);
	 intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
	 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	 startActivity(intent);
	 overridePendingTransition(0, 0);
     finish();
	}
	/** Writes the shown image as name.jpg and tells whether the file was written. */
	public boolean saveimg()
	{
		try 
		{
			// No image has arrived yet when the view holds no drawable; that counts as not written.
			BitmapDrawable btmpDr=(BitmapDrawable)asli.getDrawable();
			Bitmap bmp=btmpDr.getBitmap();
	        /*Datei erstellen*/
	        sdname=this.nameEdit.getText().toString()+".jpg";
	        sdCardDirectory.mkdirs();
	        File image = new File(sdCardDirectory,sdname);
	        
	        FileOutputStream outStream = new FileOutputStream(image);
	        // Quality 100 is the highest JPEG setting; the result of compress is what saveimg
	        // returns after the stream is flushed and closed.
	        boolean written=bmp.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
	        /*Datei wird gespeichert*/
	        outStream.flush();
	        outStream.close();
	        // Sent before returning, even when compress reported false.
	        sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,Uri.parse("file://"+ Environment.getExternalStorageDirectory())));
	        return written;
	    } 
	    catch (Exception e) 
	    {
	    	// Any exception ends here, such as a view with no bitmap drawable or a folder that
	    	// cannot be written. The result is false, so the caller adds no database row.
	    	e.printStackTrace();
	    	return false;
	    }
	}
}
