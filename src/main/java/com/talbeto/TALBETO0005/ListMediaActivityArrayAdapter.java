/*
 * Binds a list of media records to rows of a reusable list-item layout. Each row shows the
 * record's cell text, an optional screenshot thumbnail and an optional group header, and selected
 * rows turn green. Selection is tracked in two maps keyed by media id, one holding the row view
 * and one the record. selectView toggles both maps together, removeSelection clears both, and
 * getView reads the view map so recycled rows repaint to match. Group headers depend on mGroups,
 * which remembers for each label the id of the first record bound under it, and the grouping mode
 * is read once in the constructor.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class ListMediaActivityArrayAdapter extends ArrayAdapter<APGMedia> {

	/**
	 * Same list handed to the superclass; getView and selectView index into it by position, so
	 * positions must stay valid for it.
	 */
	private ArrayList<APGMedia> items; 
	private Context context;
	/**
	 * Grouping mode captured once at construction and only compared in getView, so a settings
	 * change takes effect only with a new adapter.
	 */
	private String mGroupingSetting;
	private BitmapFactory.Options mBitmapOptions;
	private TALBETOAppSettings mAppSettings;
	private Bitmap mBitmap;
	/**
	 * Maps each group label to the media id of the record that owns that label's header; nothing
	 * here clears it, so it persists across every getView call for the adapter's lifetime.
	 */
	private Hashtable mGroups;
	/**
	 * Label of the header about to be shown; it is shared across calls and only meaningful right
	 * after a branch that sets addTheGroup.
	 */
	private String mGroupLabel;
	private DatabaseHelper mDatabaseHelper;
	/**
	 * Selection state keyed by media id; the view map also gives getSelectedCount, and both maps
	 * gain and lose the same keys together.
	 */
	private HashMap<String,View> selectedViews = new HashMap<String,View>();
	private HashMap<String,APGMedia> selectedOjects = new HashMap<String,APGMedia>();
	
	public ListMediaActivityArrayAdapter(Context context, int textViewResourceId, ArrayList<APGMedia> items, BitmapFactory.Options bitmapOptions, TALBETOAppSettings appSettings, DatabaseHelper databaseHelper) {
	    
			super(context, textViewResourceId, items);
            this.items = items; 
            this.context = context;
            mBitmapOptions = bitmapOptions;
            mAppSettings = appSettings;
            mGroupingSetting = mAppSettings.getRecordedSwingGroupBy();
            mDatabaseHelper = databaseHelper;
            mGroups = new Hashtable();
	}
	/**
	 * @param passedbitmap bitmap image of any size
	 * @param passedpixels corner radius in pixels
	 * @return a bitmap image that is the passedbitmap image but with rounded corners of radius passedpixels
	 */
	 
	public static Bitmap getRoundedCornerBitmap(Bitmap passedbitmap, int passedpixels) {
		// Builds a same-sized ARGB_8888 copy with rounded corners. The canvas is cleared to
		// transparent, an anti-aliased rounded rectangle is drawn as a mask, and then SRC_IN keeps
		// source pixels only where the mask has coverage. With a 100x100 source and radius 10, the
		// area outside each 10-pixel corner arc stays clear.
		Bitmap newbitmap = Bitmap.createBitmap(passedbitmap.getWidth(), passedbitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas myCanvas = new Canvas(newbitmap);
		 
		final int passedcolor = 0xff424242;
		 
		final Paint mypaint = new Paint();
		final Rect rect = new Rect(0, 0, passedbitmap.getWidth(), passedbitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float rounPx = passedpixels;
		 
		mypaint.setAntiAlias(true);
		myCanvas.drawARGB(0, 0, 0, 0);
		mypaint.setColor(passedcolor);
		myCanvas.drawRoundRect(rectF, rounPx, rounPx, mypaint);
		 
		// SRC_IN must be set after the mask is drawn; set earlier, the mask itself would be drawn
		// against the empty canvas and leave nothing.
		mypaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		myCanvas.drawBitmap(passedbitmap, rect, rect, mypaint);
		 
		return newbitmap;
		}
	
	
	
	/**
	 * Rebinds a possibly recycled row; background, header visibility, text and image visibility
	 * are each set on every path, so nothing carries over from the row's previous record.
	 */
	@Override
    public View getView(int position, View convertView, ViewGroup parent) 
    {
      View v = convertView;

      if (v == null) 
      {
      LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      v = vi.inflate(R.layout.genric_editable_list_item, null);
      }
      
      APGMedia i = items.get(position);
      // Storing the record on the row lets code that receives the view recover it through getTag.
      v.setTag(i);
      //set backgroud color if selected
      String lLabel;
  	  String mediaId = i.getMediaId();
  	  View tagViewObject;
  	  // A recycled row is repainted from the selection map, not from its own past state, so a
  	  // selected record stays green after scrolling.
  	  tagViewObject = selectedViews.get(mediaId);
  	  if ( tagViewObject == null)
  	  {
  		  v.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
  	  }
  	  else
  	  {
  		  v.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
  	  }
      
      TextView txtlistHeaderTitle =  (TextView) v.findViewById(R.id.list_header_title);
      
      boolean addTheGroup = false;
      // Compares against the localized no-grouping string; any other value sends the record to the
      // database helper for its group label.
      if ( mGroupingSetting.equals(context.getString(R.string.entrylistgroupby_nogrouping) ))
      {
    	//do not add any headers
      	//toggle visibility to gone
    	txtlistHeaderTitle.setVisibility(View.GONE);
      }
      else
      {
    	//if this record is not already in the array put it in and add a header label, otherwise, do not add the label 
		lLabel = mDatabaseHelper.getMediaGroupLabel( i, mGroupingSetting);
		// The first record bound with a label claims its header, and rebinding that same record
		// matches the stored id and shows it again. Example: media A then B, both labeled X: A
		// stores X→A and shows X, B finds X→A and hides the header, and A rebound shows X again.
		if ( mGroups.get(lLabel) == null )
		{
			mGroupLabel = lLabel;
			mGroups.put(lLabel, i.getMediaId());
			addTheGroup = true;
		}
		else if ( mGroups.get(lLabel).equals(i.getMediaId()) )
		{
			mGroupLabel = lLabel;
			addTheGroup = true;
		}
      }
      if ( addTheGroup)
      {
      	//toggle visibility to visible
    	txtlistHeaderTitle.setVisibility(View.VISIBLE);
    	txtlistHeaderTitle.setText(mGroupLabel);
      	//add header
      }
      else
      {
      	txtlistHeaderTitle.setVisibility(View.GONE);
      }
      
      String output = i.BuildCellText(mAppSettings);
      TextView temp = (TextView)v.findViewById(R.id.DiplayedText);
      temp.setText(output);

	  APGRoundedImageView imageView1 = (APGRoundedImageView)v.findViewById(R.id.imageView1);
	
	  // Thumbnails are decoded from the app's files directory with the options given at
	  // construction, and the last decoded bitmap is also kept in mBitmap.
	  if ( i.hasImage())
	  {
		//java Load a smaller jpeg
		mBitmap = BitmapFactory.decodeFile(AppendToFileDirPath(i.getMediaScreenshotFilename()),mBitmapOptions);
		imageView1.setImageBitmap(mBitmap);
		imageView1.setVisibility(View.VISIBLE);
	  }
	  else
	  {
		imageView1.setVisibility(View.GONE);
	  }
		
	  return v;
    }

	/**
	 * Builds an absolute path inside the app-private files directory, so "shot1.jpg" becomes the
	 * files directory path plus "/shot1.jpg". The local context shadows the field and comes from
	 * the adapter's getContext.
	 */
	public String AppendToFileDirPath(String Filename)
	{
    	Context context = getContext();
    	String returnValue;
    	
		returnValue = context.getFilesDir().getAbsolutePath()+"/"+Filename;
		return returnValue;
	}

	public void toggleSelection(int position, View view) {
		 selectView(position, view);
	}

	// Remove selection after unchecked
	public void removeSelection() {
		//set the selected drill viewobject background color to transparent
		for (Map.Entry<String,View> objEntry : selectedViews.entrySet()) 
		{
			View tagViewObject = (View) objEntry.getValue();
			tagViewObject.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}
		selectedViews.clear();
		selectedOjects.clear();
		}
	
	// Item checked on selection
	public void selectView(int position, View view) 
	{
		APGMedia i = items.get(position);
	    String mediaId = i.getMediaId();
	    //set backgroud color if selected
		View tagViewObject;
		tagViewObject = selectedViews.get(mediaId);
		// Selecting the same media id twice undoes the selection; the view passed in is the one
		// stored and later reset by removeSelection.
		if ( tagViewObject == null)
		{
			selectedViews.put(mediaId, view);
			selectedOjects.put(mediaId, i);
			view.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
		}
		else
		{
			selectedViews.remove(mediaId);
			selectedOjects.remove(mediaId);
			view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}
		
	}
		
	// Get number of selected item
	public int getSelectedCount() {
		int returnValue;
		// Counts the view map, which matches the record map's size because selectView and
		// removeSelection change both together.
		returnValue = selectedViews.size();
		return returnValue;
	}
		
	public HashMap<String,APGMedia> getSelectedOjects() {
		// Returns the live map, not a copy, so later toggles and removeSelection change what the
		// caller holds.
		return selectedOjects;
	}

}
