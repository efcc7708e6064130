/*
 * Shows each course as a list row: its name, a summary in parentheses (rounds, best, worst and
 * average score, plus recorded swings when the video recording product is owned) and its picture.
 * Selection lives in two maps keyed by course id. selectedViews holds the row views to recolor and
 * selectedOjects the courses handed back to the caller. selectView flips one course,
 * removeSelection clears all of them, and getView reads selectedViews to paint each row's
 * background.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Row selection is keyed by course id, not by list position, so getView can restore a row's
 * highlight whenever a recycled view is bound to that course again.
 */
public class ListCoursesActivityArrayAdapter extends ArrayAdapter<APGCourse>
{
	private ArrayList<APGCourse> items;
	private Context context;
	/**
	 * Holds the view a course had when it was selected; removeSelection resets the background of
	 * each view stored here.
	 */
	private HashMap<String, View> selectedViews = new HashMap<>();
	private HashMap<String, APGCourse> selectedOjects = new HashMap<>();
	private Bitmap mBitmap;
	/**
	 * The same options are passed to every picture decode in getView.
	 */
	private BitmapFactory.Options mBitmapOptions;

	public ListCoursesActivityArrayAdapter(Context context, int textViewResourceId, ArrayList<APGCourse> objects, BitmapFactory.Options mBitmapOptions)
	{
		super(context, textViewResourceId, objects);
		this.items = objects;
		this.context = context;
		this.mBitmapOptions = mBitmapOptions;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;

		if (view == null)
		{
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.genric_editable_list_item, null);
		}

		APGCourse o = items.get(position);
		// Tagging the row with its course lets code holding only the view get the course back.
		view.setTag(o);
		String mKey = o.getCourseId();

		// Both branches must set the background, because a recycled convertView may still carry
		// the highlight of the course it showed before.
		if (selectedViews.get(mKey) == null)
		{
			view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}
		else
		{
			view.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
		}

		TextView txtCategory = (TextView) view.findViewById(R.id.DiplayedText);
		String txt = o.getCourseName();
		String subtxt = "";

		// Zero rounds still yields "0 " plus the Rounds string, so a course named Oak with no
		// rounds and 5 swings (video product owned) reads "Oak (0 Rounds, 5 recorded swings)",
		// with the wording coming from the string resources.
		if (o.getTotalRounds() > 0)
		{
			subtxt = o.getTotalRounds() + " " + context.getString(R.string.Rounds);

			// Scores are strokes against par, so the best is the lowest.
			if (o.getMinScore() != null)
			{
				// Best and worst come as whole-number strings; Long.parseLong throws
				// NumberFormatException on anything else.
				subtxt += ", " + context.getString(R.string.best) + ": " + DatabaseHelper.handleScoreDisplay(Long.parseLong(o.getMinScore()), context);
			}

			if (o.getMaxScore() != null)
			{
				subtxt += ", " + context.getString(R.string.worst) + ": " + DatabaseHelper.handleScoreDisplay(Long.parseLong(o.getMaxScore()), context);
			}

			if (o.getAvgScore() != null)
			{
				// The average is parsed as a float and cast to int, which truncates toward zero:
				// "3.7" shows as 3 and "-1.5" as -1.
				subtxt += ", " + context.getString(R.string.avg) + ": " + DatabaseHelper.handleScoreDisplay((int) Float.parseFloat(o.getAvgScore()), context);
			}
		}
		else
		{
			subtxt =  "0 " + context.getString(R.string.Rounds);
		}

		if (APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct())
		{
			if(subtxt.length()>0)
			{
				subtxt +=  ", ";
			}

			subtxt +=  o.getTotalRecordedSwings() + " " + context.getString(R.string.recorded_swings);
		}

		if (subtxt.length() > 0)
		{
			subtxt = " (" + subtxt + ")";
			txt = txt + subtxt;
		}

		txtCategory.setText(txt);

		APGRoundedImageView myImage = (APGRoundedImageView) view.findViewById(R.id.imageView1);
		if (o.hasImage())
		{
			String imagePath = o.getCoursePicture();
			// Pictures are stored as names relative to the app's private files directory, e.g.
			// "c.jpg" becomes the files-dir path plus "/c.jpg".
			imagePath = AppendToFileDirPath(imagePath);
			mBitmap = BitmapFactory.decodeFile(imagePath, this.mBitmapOptions);
			myImage.setImageBitmap(mBitmap);
			myImage.setVisibility(View.VISIBLE);
		}
		else
		{
			// GONE rather than INVISIBLE, so a row without a picture takes no space.
			myImage.setVisibility(View.GONE);
		}
		return view;
	}

	public String AppendToFileDirPath(String val)
	{
		return context.getFilesDir().getAbsolutePath() + "/" + val;
	}

	public void toggleSelection(int position, View view)
	{
		selectView(position, view);
	}

	public void removeSelection()
	{
		// Each remembered view is reset before both maps are emptied; otherwise rows still on
		// screen would keep their highlight.
		Iterator it = selectedViews.entrySet().iterator();

		while (it.hasNext())
		{
			Map.Entry pair = (Map.Entry) it.next();
			View view = (View) pair.getValue();
			view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}

		selectedViews.clear();
		selectedOjects.clear();
	}

	/**
	 * Selecting the same course id a second time deselects it.
	 */
	public void selectView(int position, View view)
	{
		APGCourse o = items.get(position);
		String mKey = o.getCourseId();

		if (selectedViews.get(mKey) == null)
		{
			selectedViews.put(mKey, view);
			selectedOjects.put(mKey, o);
			view.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
		}
		else
		{
			selectedViews.remove(mKey);
			selectedOjects.remove(mKey);
			view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}
	}

	/**
	 * selectView adds and removes the same key in both maps together, so this count also matches
	 * getSelectedOjects().size().
	 */
	public int getSelectedCount()
	{
		return selectedViews.size();
	}

	public HashMap<String, APGCourse> getSelectedOjects()
	{
		// Returns the live map, so later selection changes show in it and removeSelection empties
		// it.
		return selectedOjects;
	}

}
