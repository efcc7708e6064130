/*
 * Binds golf rounds to rows of a reusable list-item layout. Each row shows the course name, the
 * start date and time, one line of scores per player and an optional course picture, and selected
 * rows turn green. Selection lives in two maps keyed by round id, one with the row view and one
 * with the round. selectView toggles both maps together, removeSelection clears both, and getView
 * repaints recycled rows from the view map. Player score text is built from database queries the
 * first time a round is bound and then read back from the round object itself.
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
import android.text.format.Time;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class ListRoundsActivityArrayAdapter extends ArrayAdapter<APGGolfRound> 
{
	/**
	 * Same list passed to the superclass; positions given to getView and selectView index into it.
	 */
	private ArrayList<APGGolfRound> items; 
	private Context context;
	private BitmapFactory.Options mBitmapOptions;
	private TALBETOAppSettings mAppSettings;
	private Bitmap mBitmap;
	private DatabaseHelper mDbHelper;
	/**
	 * Selection state keyed by round id; selectView and removeSelection add and remove keys in
	 * both maps together.
	 */
	private HashMap<String,View> selectedViews = new HashMap<String,View>();
	private HashMap<String,APGGolfRound> selectedOjects = new HashMap<String,APGGolfRound>();

	public ListRoundsActivityArrayAdapter(Context context, int textViewResourceId, ArrayList<APGGolfRound> items, BitmapFactory.Options bitmapOptions, TALBETOAppSettings appSettings, DatabaseHelper dbHelper) {
		super(context, textViewResourceId, items);
		this.items = items; 
		this.context = context;
		mBitmapOptions = bitmapOptions;
		mAppSettings = appSettings;
		mDbHelper = dbHelper;
	}
	
	/*
	 * @param passedbitmap bitmap image of any size
	 * @param passedpixels corner radius in pixels
	 * @return a bitmap image that is the passedbitmap image but with rounded corners of radius passedpixels
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap passedbitmap, int passedpixels) {

	// Uses the same rounded-corner masking as the media adapter's helper: a transparent canvas,
	// then an anti-aliased rounded rectangle, then SRC_IN, so only source pixels inside the
	// rounded shape remain at the source's own size.
	Bitmap myNewBitmap = Bitmap.createBitmap(passedbitmap.getWidth(), passedbitmap.getHeight(), Bitmap.Config.ARGB_8888);
	Canvas myCanvas = new Canvas(myNewBitmap);
	 
	final int passedcolor = 0xff424242;
	 
	final Paint mypaint = new Paint();
	final Rect rect = new Rect(0, 0, passedbitmap.getWidth(), passedbitmap.getHeight());
	final RectF rectF = new RectF(rect);
	final float rounPx = passedpixels;
	 
	mypaint.setAntiAlias(true);
	myCanvas.drawARGB(0, 0, 0, 0);
	mypaint.setColor(passedcolor);
	myCanvas.drawRoundRect(rectF, rounPx, rounPx, mypaint);
	 
	mypaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
	myCanvas.drawBitmap(passedbitmap, rect, rect, mypaint);
	 
	return myNewBitmap;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View v = convertView;

		if (v == null)
		{
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = vi.inflate(R.layout.genric_editable_list_item, null);
		}
		APGGolfRound i = items.get(position);
		// Storing the round on the row lets code holding the view get the round back through
		// getTag.
		v.setTag(i);
			//set backgroud color if selected
        String mapID;

		View tagViewObject;
        mapID = i.getGolfRoundId();
		// The background follows the selection map, not the recycled view's past state.
		tagViewObject = selectedViews.get(mapID);
		if ( tagViewObject == null)
		{
				v.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}
		else
		{
				v.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
		}

		Calendar aCalendar_selectedDatetime = Calendar.getInstance();
		Calendar aCalendar_now = Calendar.getInstance();
		// The start time is split into calendar fields in the default time zone and reassembled
		// through Time, whose month is zero-based like Calendar.MONTH, so the fields carry over
		// unchanged. The round trip drops milliseconds: a start at 14:05:30.750 comes back as
		// 14:05:30.000.
		aCalendar_selectedDatetime.setTimeInMillis(i.getGolfRoundStartDateTime());
		int mYear = aCalendar_selectedDatetime.get(Calendar.YEAR);;
		int mMonth = aCalendar_selectedDatetime.get(Calendar.MONTH);
		int mDay = aCalendar_selectedDatetime.get(Calendar.DAY_OF_MONTH);
		int mHour = aCalendar_selectedDatetime.get(Calendar.HOUR_OF_DAY);
		int mMinute = aCalendar_selectedDatetime.get(Calendar.MINUTE);
		int mSecond = aCalendar_selectedDatetime.get(Calendar.SECOND);

		Time mTime = new Time();
		mTime.set(mSecond, mMinute, mHour, mDay, mMonth, mYear);
		// toMillis(true) ignores the isDst flag and works daylight time out from the zone.
		long start = mTime.toMillis(true);
		String output =  "" + mAppSettings.toDateAndTimeStringFormat(start);

		// build the cached score text once per round
	 	if ( i.hasTempPlayerScoreText())
		{
		}
		else
		{
			// The text starts empty and each player's line gets a leading newline, so the cached
			// text begins with a line break. With two players it is a newline, player one's line,
			// a newline, then player two's line, which places the first player below the date.
			i.setTempPlayerScoreText("");
        	int j = 0;
        	while (j < i.getPlayers().size())
        	{
				APGGolfRoundPlayer aPlayer = i.getPlayers().get(j);
				String strPar = mDbHelper.GolfRoundScoresForThisPlayer(aPlayer.getPlayerName(),aPlayer.getPlayerId(),i.getGolfRoundId());
				i.setTempPlayerScoreText(i.getTempPlayerScoreText() + "\n" + strPar);
				j++;
        	}
		}

		// Example: course "Oak" gives "Oak: ", then the formatted date, then the player lines
		// beneath.
		output = i.getCourseName() + ": " + output + i.getTempPlayerScoreText();
                
        TextView temp = (TextView)v.findViewById(R.id.DiplayedText);
        temp.setText(output);

        APGRoundedImageView imageView1 = (APGRoundedImageView)v.findViewById(R.id.imageView1);
		// Without a course picture the image view is hidden, so a recycled row does not keep the
		// previous round's picture visible.
		if ( i.hasCoursePicture())
		{
			//Java Load a smaller jpeg
			mBitmap = BitmapFactory.decodeFile(AppendToFileDirPath(i.getCoursePicture()),mBitmapOptions);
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
	 * Absolute path in the app-private files directory, so "course.jpg" becomes the files
	 * directory path plus "/course.jpg".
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
			// Only views stored when selected are repainted here; rows recycled since then pick up
			// the cleared state on their next getView.
			View tagViewObject = (View) objEntry.getValue();
			tagViewObject.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}
		selectedViews.clear();
		selectedOjects.clear();
	}

	// Item checked on selection
	public void selectView(int position, View view) 
	{
		APGGolfRound i = items.get(position);
	    String mapID = i.getGolfRoundId();
	    //set backgroud color if selected
		View tagViewObject;
		tagViewObject = selectedViews.get(mapID);
		// Selecting the same round id a second time deselects it and restores the transparent
		// background on the view passed in.
		if ( tagViewObject == null)
		{
			selectedViews.put(mapID, view);
			selectedOjects.put(mapID, i);
			view.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
		}
		else
		{
			selectedViews.remove(mapID);
			selectedOjects.remove(mapID);
			view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}
		
	}
		
	// Get number of selected item
	public int getSelectedCount() {
		int returnValue;
		// Size of the view map, which moves in step with the round map.
		returnValue = selectedViews.size();
		return returnValue;
	}
		
		// Return all selected rounds
	public HashMap<String,APGGolfRound> getSelectedOjects() {
		// Returns the live map, not a copy, so later toggles and removeSelection are visible to
		// the caller.
		return selectedOjects;
	}

}
