/*
 * Binds a list of players to list rows and tracks which rows the user has selected. Each row shows
 * the player's name, followed by a bracketed summary of rounds played, best, worst and average
 * scores, handicap details when the handicap product is purchased, and the recorded swing count
 * when the video product is purchased. If the player has a photo, it is decoded from the app's
 * files directory. Selection is keyed by player id in two parallel maps: one holds the views to
 * highlight, the other holds the players returned to the caller. getView re-applies the highlight
 * each time a row is bound.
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
import java.util.Iterator;
import java.util.Map;

public class ListGolfersActivityArrayAdapter extends ArrayAdapter<APGPlayer>
{
	/**
	 * Same list passed to super, so a row position here indexes the same player the adapter
	 * reports.
	 */
	private ArrayList<APGPlayer> items;
	private Context context;
	/**
	 * A player id being present as a key means that player is selected; the map's size is the
	 * selection count.
	 */
	private HashMap<String, View> selectedViews = new HashMap<>();
	/**
	 * Holds the same keys as selectedViews, mapped to the players themselves; selectView and
	 * removeSelection update both maps together.
	 */
	private HashMap<String, APGPlayer> selectedOjects = new HashMap<>();
	/**
	 * Overwritten by every row bound with a photo, so it holds only the last decoded bitmap.
	 */
	private Bitmap mBitmap;
	private BitmapFactory.Options mBitmapOptions;

	public ListGolfersActivityArrayAdapter(Context context, int textViewResourceId, ArrayList<APGPlayer> objects, BitmapFactory.Options mBitmapOptions)
	{
		super(context, textViewResourceId, objects);
		this.items = objects;
		this.context = context;
		this.mBitmapOptions = mBitmapOptions;
	}

	/**
	 * Paints a rounded rectangle the size of the input onto a transparent ARGB_8888 bitmap, then
	 * draws the input over it with SRC_IN, so only pixels inside the rounded shape are kept and
	 * the corners stay transparent. cornerDips is used directly as the radius in pixels, with no
	 * density scaling.
	 */
	public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int cornerDips) {
		Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);
		final int color = 0xff424242;
		final Paint paint = new Paint();
		final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
		final RectF rectF = new RectF(rect);
		final float roundPx = cornerDips;

		paint.setAntiAlias(true);
		// Starts fully transparent so that areas outside the rounded rectangle have no coverage
		// for SRC_IN to keep.
		canvas.drawARGB(0, 0, 0, 0);
		paint.setColor(color);
		canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bitmap, rect, rect, paint);
		return output;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// Recycled rows are reused as they are; a new row is inflated only when none is offered.
		View view = convertView;

		if (view == null)
		{
			LayoutInflater vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = vi.inflate(R.layout.genric_editable_list_item, null);
		}

		APGPlayer o = items.get(position);
		// Tagging the row with its player lets click and menu handlers get the player back from
		// the view.
		view.setTag(o);
		String mKey = o.getPlayerId();

		// Recycled rows may still carry another row's background, so the highlight is re-applied
		// from the selection map on every bind.
		if (selectedViews.get(mKey) == null)
		{
			view.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		}
		else
		{
			view.setBackgroundColor(context.getResources().getColor(android.R.color.holo_green_light));
		}

		TextView txtCategory = (TextView) view.findViewById(R.id.DiplayedText);
		String txt = o.getPlayerName();
		// Built as comma-separated parts, e.g. 3 rounds with all scores present gives "3 Rounds,
		// best: x, worst: y, avg: z".
		String subtxt = "";

		if (o.getTotalRounds() > 0)
		{
			subtxt = o.getTotalRounds() + " " + context.getString(R.string.Rounds);

			if (o.getMinScore() != null)
			{
				// Null scores are skipped, but Long.parseLong throws NumberFormatException on a
				// non-numeric score string. Scores are strokes against par, so the best is the lowest.
				subtxt += ", " + context.getString(R.string.best) + ": " + DatabaseHelper.handleScoreDisplay(Long.parseLong(o.getMinScore()), context);
			}

			if (o.getMaxScore() != null)
			{
				subtxt += ", " + context.getString(R.string.worst) + ": " + DatabaseHelper.handleScoreDisplay(Long.parseLong(o.getMaxScore()), context);
			}

			if (o.getAvgScore() != null)
			{
				// The average is parsed as a float and then truncated toward zero, e.g. "4.7"
				// becomes 4 and "-1.5" becomes -1.
				subtxt += ", " + context.getString(R.string.avg) + ": " + DatabaseHelper.handleScoreDisplay((int) Float.parseFloat(o.getAvgScore()), context);
			}

			if (APGInAppPurchaseManager.ProductHandicapCalculator.HasPurchasedProduct())
			{
				// The index is shown only when strictly positive; a zero or negative index is left
				// out.
				if(o.getPlayerHandicapIndex()>0)
				{
					subtxt += ", " + context.getString(R.string.edit_CourseHole_CourseHoleHandicap_section_title) + ": " + o.getPlayerHandicapIndex();
				}
				if(DatabaseHelper.stringHasValue(o.getPlayerHandicapLastMessage()))
				{
					subtxt += ", " + context.getString(R.string.edit_CourseHole_CourseHoleHandicap_section_title) + ": " + o.getPlayerHandicapLastMessage();
				}
			}
		}
		else
		{
			// With no rounds, no scores or index are shown; only the last handicap message can be
			// added.
			subtxt =  "0 " + context.getString(R.string.Rounds);

			if (APGInAppPurchaseManager.ProductHandicapCalculator.HasPurchasedProduct())
			{
				if(DatabaseHelper.stringHasValue(o.getPlayerHandicapLastMessage()))
				{
					subtxt += ", " + context.getString(R.string.edit_CourseHole_CourseHoleHandicap_section_title) + ": " + o.getPlayerHandicapLastMessage();
				}
			}
		}

		if (APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct())
		{
			if(subtxt.length()>0)
			{
				subtxt +=  ", ";
			}

			subtxt +=  o.getTotalRecordedSwings() + " " + context.getString(R.string.recorded_swings);
		}

		// Wraps the summary after the name, e.g. "Ann (2 Rounds, 5 recorded swings)".
		if (subtxt.length() > 0)
		{
			subtxt = " (" + subtxt + ")";
			txt = txt + subtxt;
		}

		txtCategory.setText(txt);

		APGRoundedImageView myImage = (APGRoundedImageView) view.findViewById(R.id.imageView1);
		if (o.hasImage())
		{
			String imagePath = o.getPlayerPicture();
			imagePath = AppendToFileDirPath(imagePath);
			// Each bind decodes the file anew using the shared options; if decodeFile cannot
			// decode the file it returns null, and the image view is given that null.
			mBitmap = BitmapFactory.decodeFile(imagePath, this.mBitmapOptions);
			myImage.setImageBitmap(mBitmap);
			myImage.setVisibility(View.VISIBLE);
		}
		else
		{
			// Hiding the image also stops a recycled row from showing the previous player's photo.
			myImage.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Joins the app's internal files directory with a stored relative name, e.g. "p1.jpg" becomes
	 * the files path plus "/p1.jpg".
	 */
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
		// Backgrounds are reset through the stored views before the maps are cleared; clearing
		// first would lose those references.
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
	 * Flips the selection of the player at this position: adds the player to both maps and
	 * highlights the row, or removes it from both maps and clears the highlight.
	 */
	public void selectView(int position, View view)
	{
		APGPlayer o = items.get(position);
		String mKey = o.getPlayerId();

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

	public int getSelectedCount()
	{
		return selectedViews.size();
	}

	/**
	 * Returns the internal map itself, so the caller sees later selection changes and any edits it
	 * makes affect this adapter.
	 */
	public HashMap<String, APGPlayer> getSelectedOjects()
	{
		return selectedOjects;
	}

}
