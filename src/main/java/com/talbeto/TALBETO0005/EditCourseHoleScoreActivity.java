/*
 * Shows and edits each golfer's stroke count for one hole of one round, together with the swing
 * recordings listed for that hole. Every refresh goes through reloadFromDatabase, which fetches a
 * fresh APGGolfHoleScoreListWithSwings into mTarget and rebuilds both row lists from it. The plus
 * and minus buttons change a score, write it to the database at once and reload. Media rows open
 * an editor or a context menu, and selectedMedia carries the chosen entry from the tap or long
 * press to the menu handler and the delete dialog. The previous and next menu items move
 * mCourseHoleId to the adjacent hole and reload, or close the screen when there is no such hole.
 */
package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class EditCourseHoleScoreActivity extends TALBETOActivity
{
	/**
	 * Ids passed to showDialog. Only DELETE_ENTRY_DIALOG_ID has a case in onCreateDialog, so
	 * DIALOG_CANCEL_SAVE_ID falls through to the superclass there.
	 */
	private static final int DELETE_ENTRY_DIALOG_ID = 9;
	private static final int DIALOG_CANCEL_SAVE_ID  = 7;
	/**
	 * Keys for the round and hole being edited. They start from intent extras, are replaced by
	 * saved state, and mCourseHoleId changes when the user steps to another hole.
	 */
	private String mGolfRoundId;
	private String mCourseHoleId;
	private String mPageTitle;
	private int mYear;
	private int mMonth;
	private int mDay;
	private int mHour;
	private int mMinute;
	private int mSecond = 0;
	/**
	 * Snapshot of scores and media for the current hole. It is replaced on every reload, and the
	 * tags on each row point at objects from the snapshot that built that row.
	 */
	private APGGolfHoleScoreListWithSwings mTarget;
	private LinearLayout LinearLayout_Golfers;
	private LinearLayout LinearLayout_Media;
	private LinearLayout LinearLayout_MediaSection;
	private TextView TextView_CourseHoles;
	APGRoundedImageView imageView1;
	/**
	 * Media entry picked by tap or long press. onContextItemSelected and the delete dialog read
	 * it, and most actions set it back to null once they are done.
	 */
	private APGMedia selectedMedia;

	@Override
	public void onDestroy()
	{
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Reloads on every resume so changes made in activities started from here show on return.
		// Because onCreate also reloads, a first launch queries twice.
		RemoveBackGroundImage();
		reloadFromDatabase();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		// Stores the current hole rather than the one from the intent, so after previous or next
		// and a recreation the user stays on the hole they moved to.
		outState.putString("mGolfRoundId", mGolfRoundId);
		outState.putString("mCourseHoleId", mCourseHoleId);
		outState.putString("mPageTitle", mPageTitle);
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mLogger.writeToLogFile("Begin EditPlayerActivity.onCreate(Bundle savedInstanceState)");
		try
		{
			setContentView(R.layout.editcourseholescore);
			Log.d("TALBETOActivity", "EditCourseHoleScoreActivity.onCreate (" + savedInstanceState + ")");
			Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(myToolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			myToolbar.setNavigationOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					handleCancel();
				}
			});
			// getExtras() is used without a null check, so the starting intent must carry extras.
			mGolfRoundId = getIntent().getExtras().getString("GolfRoundId");
			mCourseHoleId = getIntent().getExtras().getString("CourseHoleId");
			mPageTitle = getIntent().getExtras().getString("PageTitle");
			// Saved values override the extras because the user may have stepped to another hole
			// before the activity was recreated.
			if (savedInstanceState != null)
			{
				mGolfRoundId = savedInstanceState.getString("mGolfRoundId");
				mCourseHoleId = savedInstanceState.getString("mCourseHoleId");
				mPageTitle = savedInstanceState.getString("mPageTitle");
			}

			initAdView();
			// These views must be looked up before reloadFromDatabase, which fills them.
			LinearLayout_Golfers = (LinearLayout) findViewById(R.id.LinearLayout_Golfers);
			LinearLayout_Media = (LinearLayout) findViewById(R.id.LinearLayout_Media);
			LinearLayout_MediaSection = (LinearLayout) findViewById(R.id.LinearLayout_MediaSection);
			TextView_CourseHoles = (TextView) findViewById(R.id.TextView_CourseHoles);
			reloadFromDatabase();
		}
		catch (Exception e)
		{
			CatchError(e);
		}
		finally
		{
		}
		mLogger.writeToLogFile("End EditCourseHoleScoreActivity.onCreate(Bundle savedInstanceState)");
	}

	/**
	 * Sets the title in both the action bar and the layout, then queries and rebuilds both lists.
	 * It runs after each score change, media delete, hole step and resume.
	 */
	private void reloadFromDatabase()
	{
		getSupportActionBar().setTitle(mPageTitle);
		TextView titleTextView = (TextView) findViewById(R.id.TextView_PageTitle);
		titleTextView.setText(mPageTitle);
		mTarget = mDbHelper.GolfHoleScoreListWithSwings(mGolfRoundId, mCourseHoleId, mAppSettings);
		updatePlayerList();
		updateMediaList();
	}

	private void updatePlayerList()
	{
		mLogger.writeToLogFile("Begin ListGolfersFragment.updatePlayerList()");
		LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		// Clears old rows so repeated reloads do not stack duplicates. One row is inflated per
		// score in mTarget.
		LinearLayout_Golfers.removeAllViews();
		for (int i = 0; i < mTarget.getScores().size(); i++)
		{
			APGGolfRoundScore aPGGolfRoundScore = mTarget.getScores().get(i);
			View itemView = inflater.inflate(R.layout.courseholescore_item, null);
			TextView textView = (TextView) itemView.findViewById(R.id.DiplayedText);
			textView.setText(aPGGolfRoundScore.displayTextWithStrokesWithLineBreaks(this));
			APGRoundedImageView imageView = (APGRoundedImageView) itemView.findViewById(R.id.imageView1);
			// The player picture is decoded from a path under the app's file directory, resized
			// and shown. Without a picture the image view is removed from the layout.
			if (aPGGolfRoundScore.hasPlayerPicture())
			{
				if (aPGGolfRoundScore.hasPlayerPicture())
				{
					Bitmap bm = BitmapFactory.decodeFile(AppendToFileDirPath(aPGGolfRoundScore.getPlayerPicture()),
							this.getBitmapFactoryOptions());
					bm = DatabaseHelper.getResizedBitmap(bm);
					imageView.setImageBitmap(bm);
				}
				imageView.setVisibility(View.VISIBLE);
			}
			else
			{
				imageView.setVisibility(View.GONE);
			}
			FloatingActionButton fabMinus = (FloatingActionButton) itemView.findViewById(R.id.fabMinus);
			// The score is stored as the button's tag, and the listener reads it back from the
			// clicked view. Each button therefore acts on its own row's score object.
			fabMinus.setTag(aPGGolfRoundScore);
			fabMinus.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view)
				{
					try
					{
						APGGolfRoundScore aPGGolfRoundScore = (APGGolfRoundScore) view.getTag();
						updateStrokes(aPGGolfRoundScore, false);
					}
					catch (Exception e)
					{
						CatchError(e);
					}
				}
			});
			FloatingActionButton fabPlus = (FloatingActionButton) itemView.findViewById(R.id.fabPlus);
			fabPlus.setTag(aPGGolfRoundScore);
			fabPlus.setOnClickListener(new View.OnClickListener()
			{
				public void onClick(View view)
				{
					try
					{
						APGGolfRoundScore aPGGolfRoundScore = (APGGolfRoundScore) view.getTag();
						updateStrokes(aPGGolfRoundScore, true);
					}
					catch (Exception e)
					{
						CatchError(e);
					}
				}
			});
			LinearLayout_Golfers.addView(itemView);
		}
		mLogger.writeToLogFile("End ListGolfersFragment.updatePlayerList()");
	}

	/**
	 * Changes the in-memory count by one and then persists it. From 0 strokes, plus gives 1, which
	 * is above 0; with no id the score is inserted. From 1 stroke with an id, minus gives 0, which
	 * deletes the row. From 0 without an id, minus gives -1 and nothing is written. The reload at
	 * the end rebuilds mTarget from the database in every case.
	 */
	private void updateStrokes(APGGolfRoundScore golfRoundScore, boolean increment)
	{
		if (increment)
		{
			golfRoundScore.setGolfRoundScoreStrokes(golfRoundScore.getGolfRoundScoreStrokes() + 1);
		}
		else
		{
			golfRoundScore.setGolfRoundScoreStrokes(golfRoundScore.getGolfRoundScoreStrokes() - 1);
		}
		if (golfRoundScore.getGolfRoundScoreStrokes() > 0)
		{
			if (golfRoundScore.hasGolfRoundScoreId())
			{
				mDbHelper.UpdateGolfRoundScore(golfRoundScore, false);
			}
			else
			{
				// The hole id is set before the insert so the new row belongs to the hole on
				// screen.
				golfRoundScore.setCourseHoleId(mCourseHoleId);
				mDbHelper.AddGolfRoundScore(golfRoundScore, false);
			}
		}
		else
		{
			if (golfRoundScore.hasGolfRoundScoreId())
			{
				mDbHelper.deleteGolfRoundScore(golfRoundScore, false);
			}
		}
		reloadFromDatabase();
	}

	private void updateMediaList()
	{
		mLogger.writeToLogFile("Begin ListGolfersFragment.updatePlayerList()");
		LayoutInflater inflater = (LayoutInflater) getSystemService(Service.LAYOUT_INFLATER_SERVICE);
		LinearLayout_Media.removeAllViews();
		// The media section appears only when the show-during-round setting is on and video
		// recording has been purchased. Otherwise the whole section is hidden.
		if (mAppSettings.getShowDuringRound() && APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct())
		{
			// The label counts media entries minus scores. For example, 5 media entries and 2
			// golfers show "3".
			TextView_CourseHoles.setText((mTarget.getMedia().size() - mTarget.getScores().size()) + " "
					+ getString(R.string.recorded_swings));
			LinearLayout_MediaSection.setVisibility(View.VISIBLE);
			for (int i = 0; i < mTarget.getMedia().size(); i++)
			{
				APGMedia aPGMedia = mTarget.getMedia().get(i);
				View itemView = inflater.inflate(R.layout.roundplayer_item, null);
				TextView textView = (TextView) itemView.findViewById(R.id.DiplayedText);
				// An entry without a media id shows the player name with " (+)", and tapping it
				// opens the media editor. An entry with an id shows the text built for the round.
				if (aPGMedia.hasMediaId() == false)
				{
					textView.setText(aPGMedia.getPlayerName() + " (+)");
				}
				else
				{
					textView.setText(aPGMedia.BuildCellTextDuringRound(mAppSettings));
				}
				APGRoundedImageView imageView = (APGRoundedImageView) itemView.findViewById(R.id.imageView1);
				imageView.setVisibility(View.GONE);
				// An entry without an id that has a player image shows that picture. A recorded
				// entry shows its screenshot file. Any other entry keeps the image hidden.
				if (aPGMedia.hasMediaId() == false && aPGMedia.hasPlayerImage())
				{
					if (aPGMedia.hasPlayerImage())
					{
						Bitmap bm = BitmapFactory.decodeFile(AppendToFileDirPath(aPGMedia.getPlayerPicture()),
								this.getBitmapFactoryOptions());
						bm = DatabaseHelper.getResizedBitmap(bm);
						imageView.setImageBitmap(bm);
						imageView.setVisibility(View.VISIBLE);
					}
				}
				else if (aPGMedia.hasMediaId() == true)
				{
					Bitmap bm = BitmapFactory.decodeFile(AppendToFileDirPath(aPGMedia.getMediaScreenshotFilename()),
							this.getBitmapFactoryOptions());
					bm = DatabaseHelper.getResizedBitmap(bm);
					imageView.setImageBitmap(bm);
					imageView.setVisibility(View.VISIBLE);
				}
				else
				{
					imageView.setVisibility(View.GONE);
				}
				itemView.setTag(aPGMedia);
				// Registering the row lets a long press open the context menu, which takes the
				// media from the row's tag.
				registerForContextMenu(itemView);
				itemView.setOnClickListener(new View.OnClickListener()
				{
					public void onClick(View view)
					{
						APGMedia aPGMedia = (APGMedia) view.getTag();
						if (aPGMedia.hasMediaId() == false)
						{
							startEditMediaActivity(aPGMedia);
						}
						else
						{
							// A tap on a recorded entry stores it in selectedMedia before opening
							// the menu, so the menu builds its actions for that entry.
							selectedMedia = aPGMedia;
							registerForContextMenu(itemView);
							openContextMenu(itemView);
						}
					}
				});
				LinearLayout_Media.addView(itemView);
			}
			mLogger.writeToLogFile("End ListGolfersFragment.updatePlayerList()");
		}
		else
		{
			LinearLayout_MediaSection.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		mLogger.writeToLogFile("Begin EditCourseHoleScoreActivity.onKeyDown(int keyCode, KeyEvent event)");
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			// When confirm-cancel is on, the back key shows the cancel dialog and returns false
			// without calling super. The default handling of this key press is therefore skipped.
			if (mAppSettings.getConfirmCancel() == true)
			{
				showDialog(DIALOG_CANCEL_SAVE_ID);
				mLogger.writeToLogFile("End EditCourseHoleScoreActivity.onKeyDown(int keyCode, KeyEvent event)");
				return false;
			}
		}
		mLogger.writeToLogFile("End EditCourseHoleScoreActivity.onKeyDown(int keyCode, KeyEvent event)");
		return super.onKeyDown(keyCode, event);
	}

	// /////////////////////////////////////////
	// Handle the cancel button
	// /////////////////////////////////////////
	public void CANCEL_Button_Handler(View aView)
	{
		handleCancel();
	}

	/**
	 * Only finishes the activity. Stroke changes are already stored as they happen, so there is
	 * nothing left to save.
	 */
	private void handleCancel()
	{
		finish();
	}

	protected Dialog onCreateDialog(int id)
	{
		mLogger.writeToLogFile("Begin EditCourseHoleScoreActivity.onCreateDialog(int id)");
		mLogger.writeToLogFile("id = " + id);
		switch (id)
		{
		// Clicking OK deletes selectedMedia, clears it, discards the cached dialog so it is built
		// again next time, and reloads. It then confirms with a toast or an alert if the settings
		// ask for it.
		case DELETE_ENTRY_DIALOG_ID:
			return new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.vehicle_delete_warning_title).setMessage(R.string.delete_warning_message)
					.setPositiveButton(R.string.ok_button_text, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton)
						{
							mDbHelper.deleteMedia(selectedMedia);
							selectedMedia = null;
							removeDialog(DELETE_ENTRY_DIALOG_ID);
							reloadFromDatabase();
							final String logText = getString(R.string.selected_items_deleted);
							if (mAppSettings.getConfirmActionComplete())
							{
								if (mAppSettings.getShowToastNotifications())
								{
									ShowToastNotification(logText);
								}
								else
								{
									CommonAlertDialogNoMessage(logText, android.R.drawable.ic_dialog_alert);
								}
							}
						}
					}).setNegativeButton(R.string.cancel_button_text, new DialogInterface.OnClickListener()
					{
						public void onClick(DialogInterface dialog, int whichButton)
						{
							/* User clicked Cancel */
							/* Dismiss our dialog */
							removeDialog(DELETE_ENTRY_DIALOG_ID);
						}
					}).create();
		}
		mLogger.writeToLogFile("End EditCourseHoleScoreActivity.onCreateDialog(int id)");
		return super.onCreateDialog(id);
	}

	/**
	 * Logs the request and result codes and passes them on. No result is handled here.
	 */
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		String message;
		message = "requestCode = " + requestCode + ", resultCode = " + resultCode;
		Log.d("EditCourseHoleScoreActivity.onActivityResult", message);
		super.onActivityResult(requestCode, resultCode, data);
	}

	// This method is called once for each context menu.
	// onCreateContextMenu() is also called when a context menu view is
	// long-clicked.
	// If a context menu is shown again, the menu is recreated from scratch.
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
	{
		// A long press opens the menu without the click handler, so take the media from the view
		if (v.getTag() instanceof APGMedia)
		{
			selectedMedia = (APGMedia) v.getTag();
		}
		AdapterView.AdapterContextMenuInfo aci = (AdapterView.AdapterContextMenuInfo) menuInfo;
		// Menu item ids are indexes into this action list. onContextItemSelected calls
		// getActionList again, so both calls must return actions in the same order.
		ArrayList<APGAction> actionList = selectedMedia.getActionList(this);
		menu.setHeaderTitle(getString(R.string.actions));
		for (int i = 0; i < actionList.size(); i++)
		{
			menu.add(Menu.NONE, i, i, actionList.get(i).getActionTitle());
		}
	}

	// This method is called when an item is selected from a context menu.
	// The event flows from the activity to the selected view, then to its
	// outer
	// view, and so on up the view hierarchy. If at any point one of these views
	// consumes the item selection, the flow stops.
	@Override
	public boolean onContextItemSelected(MenuItem item)
	{
		AdapterView.AdapterContextMenuInfo aci = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		// The selected item's id is used as an index into a fresh action list for selectedMedia.
		APGAction aPGAction = selectedMedia.getActionList(this).get(item.getItemId());
		switch (aPGAction.getActionType())
		{
		case Edit:
			startEditMediaActivity(selectedMedia);
			selectedMedia = null;
			break;
		case Play:
			startVideoPlayerActivityForResult(AppendToFileDirPath(selectedMedia.getMediaFilename()));
			selectedMedia = null;
			break;
		// Delete leaves selectedMedia set because the dialog's OK handler deletes that entry.
		case Delete:
			showDialog(DELETE_ENTRY_DIALOG_ID);
			break;
		case Share:
			// Without write permission the Share action ends here, and selectedMedia stays set.
			if (!hasWritePermissions())
			{
				return true;
			}
			File myFile = new File(AppendToFileDirPath(selectedMedia.getMediaFilename()));
			int nStart = 0;
			// The whole video is read into memory and passed to mDbHelper.createFile, and the
			// returned Uri is what gets shared. A missing file or a read error leaves the Uri null
			// and ends the action.
			byte[] abData = new byte[(int) myFile.length()];
			Uri uriAsBytes;
			try (BufferedInputStream bis = new BufferedInputStream(new FileInputStream(myFile)))
			{
				bis.read(abData, nStart, abData.length);
				uriAsBytes = mDbHelper.createFile(selectedMedia.getMediaFilename(), abData, false);
			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
				uriAsBytes = null;
			}
			catch (IOException e)
			{
				e.printStackTrace();
				uriAsBytes = null;
			}
			if (uriAsBytes == null)
			{
				selectedMedia = null;
				return true;
			}
			Intent share = new Intent(Intent.ACTION_SEND);
			share.setType("video/mp4");
			share.putExtra(Intent.EXTRA_STREAM, uriAsBytes);
			List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(share,
					PackageManager.MATCH_DEFAULT_ONLY);
			// Grants read access on the Uri to every activity that can take the share intent
			// before it starts, so the receiving app can open the stream.
			for (ResolveInfo resolveInfo : resInfoList)
			{
				grantUriPermission(resolveInfo.activityInfo.packageName, uriAsBytes, Intent.FLAG_GRANT_READ_URI_PERMISSION);
			}
			selectedMedia = null;
			startActivity(share);
			break;
		default:
			;
			break;
		}
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		mLogger.writeToLogFile("Begin EditCourseHoleScoreActivity.onCreateOptionsMenu(Menu menu)");
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.editcourseholescore_menu, menu);
		mLogger.writeToLogFile("End EditCourseHoleScoreActivity.onCreateOptionsMenu(Menu menu)");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		mLogger.writeToLogFile("Begin EditCourseHoleScoreActivity.onOptionsItemSelected(MenuItem item)");
		if (item.getItemId() == R.id.menu_previous)
		{
			// With no previous hole the screen closes. Otherwise the screen moves to that hole and
			// titles it with the section title and the hole position, for example "… 4" for
			// position 4.
			APGCourseHole aPGCourseHole = mDbHelper.PreviousCourseHole(mCourseHoleId);
			if (!aPGCourseHole.hasCourseHoleId())
			{
				finish();
			}
			else
			{
				mCourseHoleId = aPGCourseHole.getCourseHoleId();
				mPageTitle = getString(R.string.edit_CourseHole_CourseHolePosition_section_title) + " "
						+ aPGCourseHole.getCourseHolePosition();
				reloadFromDatabase();
			}
			return true;
		}
		else if (item.getItemId() == R.id.menu_next)
		{
			// Next requires every golfer to have more than 0 strokes. The first golfer at 0 or
			// below triggers an alert, and the screen stays on this hole. Previous has no such
			// check.
			for (int i = 0; i < mTarget.getScores().size(); i++)
			{
				APGGolfRoundScore golfRoundScore = mTarget.getScores().get(i);
				if (golfRoundScore.getGolfRoundScoreStrokes() <= 0)
				{
					alert(android.R.drawable.ic_dialog_alert, R.string.input_required_title, R.string.score_Required);
					return true;
				}
			}
			APGCourseHole aPGCourseHole = mDbHelper.NextCourseHole(mCourseHoleId);
			// With no next hole, as after the last one, the screen closes instead of moving.
			if (!aPGCourseHole.hasCourseHoleId())
			{
				finish();
			}
			else
			{
				mCourseHoleId = aPGCourseHole.getCourseHoleId();
				mPageTitle = getString(R.string.edit_CourseHole_CourseHolePosition_section_title) + " "
						+ aPGCourseHole.getCourseHolePosition();
				reloadFromDatabase();
			}
			return true;
		}
		mLogger.writeToLogFile("End EditCourseHoleScoreActivity.onOptionsItemSelected(MenuItem item)");
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Permission results are not acted on. A Share that stopped at the permission check does not
	 * resume on its own.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
	}
}
