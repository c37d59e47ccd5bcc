/*
 * Adapter that shows a list of string maps, one row per map, with the row text taken from the
 * "name" key. getView inflates a row only when no recycled view is passed in. It keeps the row's
 * TextView in a Holder stored as the view's tag, so recycled rows skip findViewById.
 */
package ir.TelnoDor.mr.programmer;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Listview extends BaseAdapter
{
    /**
     * The caller's list is kept by reference, not copied.
     */
    private ArrayList<HashMap<String, String>> data;      
    private Activity activity;
    private HashMap<String, String> item;
    
    public Listview(Activity activity, ArrayList<HashMap<String, String>> data)
	{ 
		this.data=data;
		this.activity=activity;   
	}

	@Override     
	public int getCount(){ return data.size(); }

	@Override     
	public HashMap<String, String> getItem(int position){ return data.get(position); }

	/**
	 * Every row reports id 0.
	 */
	@Override     
	public long getItemId(int position){ return 0; }

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{ 
		View v=convertView;
		Holder viewholder;
		
	    if (v==null)
	    { 
			  v=activity.getLayoutInflater().inflate(R.layout.it, null);
			  viewholder=new Holder();
			  viewholder.nameText=(TextView) v.findViewById(R.id.textView1);
			  v.setTag(viewholder); 
        }
		else 
		{ 
			  viewholder=(Holder) v.getTag(); 
		}
		
		item=data.get(position);
		// A map without "name" gives null, which the TextView shows as empty text.
		viewholder.nameText.setText(item.get("name")); 
        return v;
	}

    private class Holder
 	{ 
		 public TextView  nameText;
	} 
}
