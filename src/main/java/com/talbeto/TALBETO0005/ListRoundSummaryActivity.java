/*
 * Shows a summary of one golf round as two lists: player rows with each player's round scores and
 * optional picture, and hole rows with every player's score for that hole. The round id, course
 * tee and title arrive as intent extras in onCreate. reloadFromDatabase then fetches the round's
 * stats into mTarget and rebuilds both lists from them, and onResume repeats the reload so data
 * edited elsewhere appears on return. Tapping a hole row opens the hole score editor for that
 * hole. The toolbar's up arrow, the cancel handler, and back when no cancel confirmation is set
 * all end the activity with RESULT_OK.
 */
package com.talbeto.TALBETO0005;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class ListRoundSummaryActivity extends TALBETOActivity
{
	private static final int DELETE_ENTRY_DIALOG_ID = 9;

	private static final int DIALOG_CANCEL_SAVE_ID = 7;
	private LinearLayout LinearLayout_Golfers;
	private LinearLayout LinearLayout_CourseHoles;

	private String mGolfRoundId;
	private String mCourseTee;
	private String mPageTitle;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	private int mSecond=0;

	private ScrollView ScrollView01;
	private ScrollView ScrollView1;
	private ScrollView ScrollView2;

	APGRoundedImageView imageView1;

	/**
	 * Round stats loaded by reloadFromDatabase; both list builders read players and holes from it,
	 * so it must be set before either runs.
	 */
	private APGGolfRoundPlayerStats mTarget;

	/**
	 * Hole of the most recently tapped row, taken from that row's tag.
	 */
	private APGCourseHole selectedHole;

	@Override
	public void onDestroy() 
	{

		super.onDestroy();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();	
		
		// Runs after onCreate on first display, so the database is read twice then; on later
		// returns, such as from the hole editor, this reload is what refreshes both lists.
		RemoveBackGroundImage();

		reloadFromDatabase();

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) 
	{
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        mLogger.writeToLogFile("Begin EditPlayerActivity.onCreate(Bundle savedInstanceState)");
    	try
    	{
    		setContentView(R.layout.listroundsummary);
            Log.d("TALBETOActivity", "EditCourseHoleScoreActivity.onCreate (" + savedInstanceState + ")");
            Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(myToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); //enabled home as back button
            getSupportActionBar().setDisplayShowHomeEnabled(true); //enabled home button
            myToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    handleCancel();
                }
            });
    		// getExtras returns null for an intent with no extras; the resulting exception goes to
    		// CatchError and the remaining setup lines are skipped.
    		mGolfRoundId = getIntent().getExtras().getString("GolfRoundId");
    		mCourseTee = getIntent().getExtras().getString("CourseTee");
            mPageTitle = getIntent().getExtras().getString("PageTitle");
    		initAdView();
            getSupportActionBar().setTitle(mPageTitle);
            TextView myTitleTextView = (TextView)findViewById(R.id.TextView_PageTitle);
            myTitleTextView.setText(mPageTitle);
    		LinearLayout_Golfers = (LinearLayout)findViewById(R.id.LinearLayout_Golfers);
    		LinearLayout_CourseHoles = (LinearLayout)findViewById(R.id.LinearLayout_CourseHoles);
    		ScrollView01 = (ScrollView)findViewById(R.id.ScrollView01);
    		ScrollView1 = (ScrollView)findViewById(R.id.ScrollView2);
    		ScrollView2 = (ScrollView)findViewById(R.id.ScrollView2);
    		reloadFromDatabase();
    	}
    	catch (Exception e)
    	{
    		// Any failure during setup is handed to the inherited CatchError, and the
    		// end-of-create log line still runs.
    		CatchError(e);
    	}
        mLogger.writeToLogFile("End EditCourseHoleScoreActivity.onCreate(Bundle savedInstanceState)");

    }

	private void reloadFromDatabase()
	{
		// The stats must be fetched before the two lists are rebuilt, since both read only from
		// mTarget.
		mTarget = mDbHelper.GolfRoundPlayerStatsList(mGolfRoundId, false);
		updatePlayerList();
		updateHoleList();
	}

	private void updatePlayerList()
	{
		mLogger.writeToLogFile("Begin ListGolfersFragment.updatePlayerList()");
		int i = 0;
		LayoutInflater lInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Clearing first keeps repeated reloads, such as onCreate followed by onResume, from
		// stacking duplicate rows.
		LinearLayout_Golfers.removeAllViews();
		while (i < mTarget.getPlayers().size())
		{
			APGGolfRoundPlayer aPlayer = mTarget.getPlayers().get(i);
			View v;
			v = lInflater.inflate(R.layout.roundplayer_item, null);

			TextView temp = (TextView) v.findViewById(R.id.DiplayedText);
			// Row text comes fully formatted from the database helper for this player and round.
			String strPar = mDbHelper.GolfRoundScoresForThisPlayer(aPlayer.getPlayerName(),aPlayer.getPlayerId(),mGolfRoundId);
			temp.setText(strPar);

			APGRoundedImageView imageView1 = (APGRoundedImageView) v.findViewById(R.id.imageView1);
			if ( aPlayer.hasPlayerPicture())
			{
				if (aPlayer.hasPlayerPicture())
				{
					//Java Load a smaller jpeg
					Bitmap aBitmap = BitmapFactory.decodeFile(AppendToFileDirPath(aPlayer.getPlayerPicture()),getBitmapFactoryOptions());
					// The decoded picture is shrunk by DatabaseHelper.getResizedBitmap before
					// display.
					imageView1.setImageBitmap(DatabaseHelper.getResizedBitmap(aBitmap));

				}
				imageView1.setVisibility(View.VISIBLE);
			}
			else
			{
				imageView1.setVisibility(View.GONE);
			}

			LinearLayout_Golfers.addView(v);

			i++;
		}
		mLogger.writeToLogFile("End ListGolfersFragment.updatePlayerList()");
	}

	private void updateHoleList()
	{
		mLogger.writeToLogFile("Begin ListGolfersFragment.updatePlayerList()");
		int i = 0;
		LayoutInflater lInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		LinearLayout_CourseHoles.removeAllViews();
		while (i < mTarget.getHoles().size())
		{
			APGCourseHole aHole = mTarget.getHoles().get(i);
			View v;
			v = lInflater.inflate(R.layout.roundplayer_item, null);

			TextView temp = (TextView) v.findViewById(R.id.DiplayedText);
			// The label is the localized hole caption, a space, the hole's position and a colon,
			// so position 3 gives the caption plus " 3: " ahead of the score text.
			String strHoleLabel = getString(R.string.edit_CourseHole_CourseHolePosition_section_title) + " " + aHole.getCourseHolePosition() + ": ";
			// Score text for all players on this hole is queried only when the hole carries none
			// yet, then cached on the hole object so rebuilding the same object skips the query.
			if (!aHole.hasTempPlayerScoreText())
			{
				String strPar = mDbHelper.GolfHoleScoreListAllPlayers(mGolfRoundId, aHole.getCourseHoleId());
				aHole.setTempPlayerScoreText (strPar);
			}
			temp.setText(strHoleLabel + aHole.getTempPlayerScoreText());

			APGRoundedImageView imageView1 = (APGRoundedImageView) v.findViewById(R.id.imageView1);

			imageView1.setVisibility(View.GONE);

			// The tag lets the click listener recover the hole from the clicked view rather than
			// from the loop variable.
			v.setTag(aHole);

			registerForContextMenu(v);
			v.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{

					// Reads the tag of the view that was clicked, so each row opens its own hole;
					// the editor title repeats the caption and position without the colon.
					selectedHole = (APGCourseHole)v.getTag();
					startEditCourseHoleScoreActivity (mGolfRoundId,selectedHole.getCourseHoleId(), getString(R.string.edit_CourseHole_CourseHolePosition_section_title) + " " + selectedHole.getCourseHolePosition());
				}
			});
			LinearLayout_CourseHoles.addView(v);

			i++;
		}
		mLogger.writeToLogFile("End ListGolfersFragment.updatePlayerList()");
	}

	@Override
	public boolean onKeyDown (int keyCode, KeyEvent event)
	{
		mLogger.writeToLogFile("Begin EditCourseHoleScoreActivity.onKeyDown(int keyCode, KeyEvent event)");

		// Check if the key event was the Back button and cancel confirmation is enabled
		if ((keyCode == KeyEvent.KEYCODE_BACK)&&mAppSettings.getConfirmCancel()) 
		{
			//キャンセルダイアログを見せる
			showDialog(DIALOG_CANCEL_SAVE_ID);
			mLogger.writeToLogFile("End EditCourseHoleScoreActivity.onKeyDown(int keyCode, KeyEvent event)");

			// Returning false without calling super means this press does not reach the default
			// back handling, so the activity is not finished here and the dialog decides what
			// follows.
			return false;
		}

		mLogger.writeToLogFile("End EditCourseHoleScoreActivity.onKeyDown(int keyCode, KeyEvent event)");

		//それから、基本操作を呼んで
		return super.onKeyDown(keyCode, event);
	}

	//キャンセル
	public void CANCEL_Button_Handler(View v)
	{
		// Taking a View parameter matches the signature a layout's android:onClick attribute
		// requires; it behaves the same as the toolbar arrow.
		handleCancel();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
	}

	private void handleCancel() {
		// RESULT_OK is reported even on cancel; nothing is saved here, since scores are edited in
		// the hole editor.
		setResult(RESULT_OK);
		finish();

	}

	@Override
	protected Dialog onCreateDialog(int id) 
	{
		mLogger.writeToLogFile("Begin EditCourseHoleScoreActivity.onCreateDialog(int id)");
		mLogger.writeToLogFile("id = " + id);
		mLogger.writeToLogFile("End EditCourseHoleScoreActivity.onCreateDialog(int id)");
		// Only logs; building the dialog for any id, including DIALOG_CANCEL_SAVE_ID, is left to
		// the superclass.
		return super.onCreateDialog(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data)
	{
		Log.d("EditCourseHoleScoreActivity.onActivityResult", "requestCode = " + requestCode + ", resultCode = " + resultCode );
		// No reload is needed here, because onResume follows the return from the hole editor and
		// already rebuilds both lists.
		super.onActivityResult(requestCode, resultCode, data);
	}

}
