/*
 * Lets the user pick the course, the start date and time, and each golfer's tee for a golf round,
 * then stores the round and its players through mDbHelper. onCreate builds mTarget from the intent
 * extras or the saved state, then fills the course spinner, the date display and the player rows.
 * The spinner, the date and time dialogs and the per-player context menu each change mTarget and
 * then redraw what they affect. Saving checks mTarget and either inserts a new round or updates
 * the existing one, then finishes with a result. isUpdate() decides both whether the course can
 * still change and which save path runs.
 */
package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class EditRoundActivity extends TALBETOActivity {

	/**
	 * Dialog ids for showDialog; onCreateDialog switches on them, so they must stay distinct from
	 * the cancel and delete ids below.
	 */
	static final int GolfRoundStartDateTime_Date_DIALOG_ID = 17;
	static final int GolfRoundStartDateTime_Time_DIALOG_ID = 18;

	/**
	 * The start date and time split into parts, kept in step with mTarget's start millis; mMonth
	 * is zero-based as in Calendar and the date picker.
	 */
	private int mDay;
	private int mMonth;
	private int mYear;
	private int mMinute;
	private int mHour;
	private int mSecond = 0;

	private static final int DIALOG_CANCEL_SAVE_ID = 7;
	private static final int DELETE_ENTRY_DIALOG_ID = 9;
	/**
	 * The round being edited; every screen change is written into it, and it is what gets saved or
	 * serialized.
	 */
	private APGGolfRound mTarget;
	private Spinner Spinner_CourseName;
	/**
	 * Null while the placeholder entry is selected; tee labels and the tee menu need it.
	 */
	private APGCourse selectedCourse;
	/**
	 * The player whose tee the context menu will change; it is set when the menu opens and cleared
	 * after a choice.
	 */
	private APGGolfRoundPlayer selectedPlayer;
	private LinearLayout LinearLayout_Golfers;
	private ScrollView ScrollView01;
	private ScrollView ScrollView2;
	APGRoundedImageView imageView1;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * True when the round already has an id, meaning it is stored already; false for a new round.
	 */
	private boolean isUpdate() {
		mLogger.writeToLogFile("Begin EditRoundActivity.isUpdate()");
		return mTarget.hasGolfRoundId();
	}

	@Override
	protected void onResume() {
		super.onResume();
		RemoveBackGroundImage();
	}

	protected void onSaveInstanceState(Bundle outState) {
		cacheObjectChanges();
		// Stored under "mTarget" so that onCreate can restore the edits in place of the intent
		// extras after a re-creation.
		outState.putSerializable("mTarget", mTarget);
		super.onSaveInstanceState(outState);
	}	
	
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLogger
		.writeToLogFile("Begin EditPlayerActivity.onCreate(Bundle savedInstanceState)");
		try {
			setContentView(R.layout.editround);
			
			Log.d("TALBETOActivity", "EditRoundActivity.onCreate ("
					+ savedInstanceState + ")");

			// Add custom toolbar
			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					handleCancel();
				}
			});

			// Initialize Target
			mTarget = new APGGolfRound(getIntent().getExtras());
			// Saved state wins over the extras, so changes made before a rotation are kept.
			if (savedInstanceState != null) {
				Log.d("TALBETOActivity", "getting mTarget from cache");
				mTarget = (APGGolfRound) savedInstanceState
						.getSerializable("mTarget");
				Log.d("TALBETOActivity", "mTarget (" + mTarget + ")");
			}

			// The course is looked up only when its id is non-empty and known to the database;
			// otherwise selectedCourse stays null and the spinner starts on the placeholder.
			if (DatabaseHelper.stringHasValue(mTarget.getCourseId())) {
				if (mDbHelper.isCourseIdValid(mTarget.getCourseId())) {
					selectedCourse = mDbHelper.courseDetails(mTarget
							.getCourseId());
				}
			}

			initAdView();

			// Display the correct title
			getSupportActionBar().setTitle(getString(R.string.editround));
			TextView PageTitle = (TextView) findViewById(R.id.TextView_PageTitle);
			if (isUpdate()) {
				PageTitle.setText(getString(R.string.editround));
			}

			// Course
			initCourseNameSpinner();

			LinearLayout_Golfers = (LinearLayout) findViewById(R.id.LinearLayout_Golfers);
			ScrollView01 = (ScrollView) findViewById(R.id.ScrollView01);
			ScrollView2 = (ScrollView) findViewById(R.id.ScrollView2);

			Calendar calendar = Calendar.getInstance();
			// A start time below 1 counts as unset. The current moment is then used and written
			// back into mTarget at once, so the save check for a start time passes unless the user
			// changes nothing else.
			if (mTarget.getGolfRoundStartDateTime() < 1) {
				calendar.setTime(new Date());
				// defaults
				mDay = calendar.get(Calendar.DAY_OF_MONTH);
				mMonth = calendar.get(Calendar.MONTH);
				mYear = calendar.get(Calendar.YEAR);
				mMinute = calendar.get(Calendar.MINUTE);
				mHour = calendar.get(Calendar.HOUR_OF_DAY);
				mSecond = calendar.get(Calendar.SECOND);

				Time time = new Time();

				time.set(mSecond, mMinute, mHour, mDay, mMonth, mYear);

				mTarget.setGolfRoundStartDateTime(time.toMillis(true));
			} else {
				// mTarget has a value, lets display what th user selected
				calendar.setTime(new Date());
				// Splits the stored millis into parts; for example, 14:30 on 5 March gives mDay 5,
				// mMonth 2 and mHour 14.
				calendar.setTimeInMillis(mTarget.getGolfRoundStartDateTime());

				mDay = calendar.get(Calendar.DAY_OF_MONTH);
				mMonth = calendar.get(Calendar.MONTH);
				mYear = calendar.get(Calendar.YEAR);
				mMinute = calendar.get(Calendar.MINUTE);
				mHour = calendar.get(Calendar.HOUR_OF_DAY);
				mSecond = calendar.get(Calendar.SECOND);

			}

			// This must follow the date setup because it formats the display from the m fields.
			initGolfRoundStartDateTimePicker();

			// Runs last because the rows need mTarget's players and selectedCourse.
			updatePlayerList();
		} catch (Exception ex) {
			CatchError(ex);
		}
		mLogger.writeToLogFile("End EditRoundActivity.onCreate(Bundle savedInstanceState)");

	}

	private void updateGolfRoundStartDateTimeDisplay() {
		mLogger.writeToLogFile("Begin EditRoundActivity.updateGolfRoundStartDateTimeDisplay()");
		TextView StartedDate = (TextView) findViewById(R.id.TextView_GolfRoundStartDateTime);
		Time time = new Time();
		// Rebuilds the millis from the m fields rather than reading mTarget, so the two must be
		// updated together.
		time.set(mSecond, mMinute, mHour, mDay, mMonth, mYear);
		StartedDate
				.setText(""
						+ mAppSettings.toDateAndTimeStringFormat(time
								.toMillis(true)));
		mLogger.writeToLogFile("End EditRoundActivity.updateGolfRoundStartDateTimeDisplay()");
	}

	private void initGolfRoundStartDateTimePicker() {
		mLogger.writeToLogFile("Begin EditRoundActivity.initGolfRoundStartDateTimePicker()");
		// The button listeners only open the dialogs; the dialogs' callbacks change the time.
		updateGolfRoundStartDateTimeDisplay();

		final FloatingActionButton fabDate = (FloatingActionButton) findViewById(R.id.fabDate);
		fabDate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(GolfRoundStartDateTime_Date_DIALOG_ID);
			}
		});

		final FloatingActionButton fabTime = (FloatingActionButton) findViewById(R.id.fabTime);
		fabTime.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDialog(GolfRoundStartDateTime_Time_DIALOG_ID);
			}
		});

		mLogger.writeToLogFile("End EditRoundActivity.initGolfRoundStartDateTimePicker()");
	}

	/**
	 * Index 0 is the "remove" entry; each label's value carries its tee number. Tee 0 means no
	 * tee. The list is empty when no course is selected.
	 */
	private ArrayList<APGNameValuePair> getTeeMarkers() {
		ArrayList<APGNameValuePair> TeeMarkerLabels = new ArrayList<APGNameValuePair>();
		if (selectedCourse != null) {
			TeeMarkerLabels = selectedCourse.teeMarkerLabels(mAppSettings);
			// Inserted after the course's labels are fetched, so the course's own entries move to
			// index 1 and up.
			TeeMarkerLabels.add(0, new APGNameValuePair(getString(R.string.remove_title), ""));
		}
		return TeeMarkerLabels;
	}

	private void updatePlayerList() {
		mLogger.writeToLogFile("Begin ListGolfersFragment.updatePlayerList()");
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Clears the old rows first, so repeated calls redraw the list instead of adding to it.
		LinearLayout_Golfers.removeAllViews();
		final ArrayList<APGNameValuePair> TeeMarkers = getTeeMarkers();
		if (mTarget.getPlayers() == null) {
			return;
		}
		for (int i = 0; i < mTarget.getPlayers().size(); i++) {
			final APGGolfRoundPlayer current = mTarget.getPlayers().get(i);
			final View itemView = inflater.inflate(R.layout.roundplayer_item, null);
			TextView itemText = (TextView) itemView
					.findViewById(R.id.DiplayedText);

			String player = current.getPlayerName();
			// The tee label is added only when a course is selected and the player has a tee above
			// 0; a player with tee 0 shows the name alone.
			if (selectedCourse != null && current.getGolfRoundPlayerTee() > 0) {
				player = player + " - " + getString(R.string.tee) + ": "
						+ selectedCourse.teeLabelAndDistanceToKeyValuePair(current.getGolfRoundPlayerTee(), mAppSettings)
								.getName();
			}

			itemText.setText(player);

			final APGRoundedImageView imageView = (APGRoundedImageView) itemView
					.findViewById(R.id.imageView1);

			if (current.hasPlayerPicture()) {

				if (current.hasPlayerPicture()) {
					// The stored picture value is a file name resolved against the app's file
					// directory, then decoded and resized before display.
					Bitmap bm = BitmapFactory.decodeFile(
							AppendToFileDirPath(current.getPlayerPicture()),
							getBitmapFactoryOptions());
					bm = DatabaseHelper.getResizedBitmap(bm);
					imageView.setImageBitmap(bm);
				}
				imageView.setVisibility(View.VISIBLE);
			} else {
				imageView.setVisibility(View.GONE);
			}

			// The tag carries the player, so the click and long-press handlers can find which
			// player a row belongs to.
			itemView.setTag(current);

			registerForContextMenu(itemView);

			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap sets the player first and then opens the same menu that a long press
					// would.
					selectedPlayer = (APGGolfRoundPlayer) v.getTag();
					mCurrentActivity.openContextMenu(itemView);
				}
			});

			LinearLayout_Golfers.addView(itemView);
		}
		mLogger.writeToLogFile("End ListGolfersFragment.updatePlayerList()");
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		// With no course there are no tees to offer, so the menu stays empty and does not appear.
		if (selectedCourse == null) {
			return;
		}
		// A long press opens the menu without the click handler, so take the player from the view
		if (v.getTag() instanceof APGGolfRoundPlayer) {
			selectedPlayer = (APGGolfRoundPlayer) v.getTag();
		}
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) menuInfo;
		ArrayList<APGNameValuePair> TeeMarkers = getTeeMarkers();

		// Create list of menu items displaying all tee markers for a course and
		// an empty one, too remove current one.
		menu.setHeaderTitle(getString(R.string.selecttee));

		// Item id is the tee number the label carries (0 for the remove entry), so the chosen item
		// id can be stored as the tee number as-is.
		for (int i = 0; i < TeeMarkers.size(); i++) {
			// Index 0 is the remove entry, whose value is an empty string and not a number, so it
			// gets id 0 instead of a cast.
			int tee = i > 0 ? (Integer) TeeMarkers.get(i).getValue() : 0;
			MenuItem mitem = menu.add(Menu.NONE, tee, i, TeeMarkers.get(i)
					.getName());

			// Only a real tee that matches the player's current one is shown as ticked; for
			// example, a player on tee 2 sees the item with id 2 checked.
			mitem.setCheckable(i > 0 && selectedPlayer.getGolfRoundPlayerTee() == tee);
			mitem.setChecked(selectedPlayer.getGolfRoundPlayerTee() == tee);
		}
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// The item id is stored straight as the tee number, so choosing the remove entry sets 0,
		// meaning no tee.
		selectedPlayer.setGolfRoundPlayerTee(item.getItemId());
		updatePlayerList();
		// Cleared so that the next menu takes its player from the tapped or long-pressed row.
		selectedPlayer = null;
		return true;
	}

	private void initCourseNameSpinner() {
		Spinner_CourseName = (Spinner) findViewById(R.id.Spinner_CourseName);

		imageView1 = (APGRoundedImageView) findViewById(R.id.imageView1);
		imageView1.setVisibility(View.GONE);

		ArrayList<APGCourse> courses = mDbHelper.getAllCourses();

		// Add the "select course" placeholder to the top of the list
		APGCourse otherEntry = new APGCourse();
		otherEntry.setCourseName(getString(R.string.selectcourse));
		otherEntry.setCourseId("");
		// The placeholder has an empty id, so choosing it leaves the round without a course.
		courses.add(0, otherEntry);

		@SuppressWarnings({ "unchecked", "rawtypes" })
		ArrayAdapter adapter = new ArrayAdapter(this,
				android.R.layout.simple_spinner_item, courses);
		adapter
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		Spinner_CourseName.setAdapter(adapter);

		int currentValuePosition = 0;
		String currentValueId = "";
		if (selectedCourse != null) {
			currentValueId = selectedCourse.getCourseId();
		}
		// When no course is selected the lookup runs with the empty id, which the placeholder at
		// position 0 carries.
		currentValuePosition = getValuePostionInAPGCourseAdapter(adapter,
				currentValueId, currentValuePosition);
		Spinner_CourseName.setSelection(currentValuePosition);
		
		// An existing round's course is fixed. The listener below also returns early for updates,
		// because setting the adapter and the selection can fire onItemSelected without the user.
		Spinner_CourseName.setEnabled(!isUpdate());

		Spinner_CourseName
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						
						if (isUpdate()) {
							return;
						}
						
						selectedCourse = null;
						String previousCourseId = mTarget.getCourseId();
						APGCourse currentItem = ((APGCourse) parent.getItemAtPosition(position));
						if (currentItem.hasCourseId()) {
							selectedCourse = ((APGCourse) parent.getItemAtPosition(position));
							mTarget.setCourseId(currentItem.getCourseId());
							// Also stored in the app settings as the last chosen course.
							mAppSettings.setLastCourseId(currentItem.getCourseId());

							// Load Logo
							if (selectedCourse.hasImage()) {
								if (selectedCourse.hasImage()) {
									Bitmap bm = BitmapFactory.decodeFile(
											mCurrentActivity.AppendToFileDirPath(selectedCourse.getCoursePicture()),
											mCurrentActivity.getBitmapFactoryOptions());
									bm = DatabaseHelper.getResizedBitmap(bm);
									imageView1.setImageBitmap(bm);
								}
								imageView1.setVisibility(View.VISIBLE);
							} else {
								imageView1.setVisibility(View.GONE);
							}

						} else {
							imageView1.setVisibility(View.GONE);
							mTarget.setCourseId("");
						}
						// Tee numbers belong to a course's tee list, so every player is
						// reset to no tee when the course changes.
						if (mTarget.getPlayers() != null
								&& !currentItem.getCourseId().equals(previousCourseId)) {
							for (APGGolfRoundPlayer player : mTarget.getPlayers()) {
								player.setGolfRoundPlayerTee(0);
							}
						}

						updatePlayerList();
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		mLogger.writeToLogFile("Begin EditRoundActivity.onKeyDown(int keyCode, KeyEvent event)");
		// With confirmation turned on, Back shows the confirm dialog and returns without calling
		// super, so the default Back handling does not run.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			if (mAppSettings.getConfirmCancel()) {

				showDialog(DIALOG_CANCEL_SAVE_ID);
				mLogger
						.writeToLogFile("End EditRoundActivity.onKeyDown(int keyCode, KeyEvent event)");
				return false;
			}
		}
		mLogger
				.writeToLogFile("End EditRoundActivity.onKeyDown(int keyCode, KeyEvent event)");
		return super.onKeyDown(keyCode, event);
	}

	public void CANCEL_Button_Handler(View v) {
		handleCancel();
	}

	/**
	 * The toolbar's up arrow and the cancel button both end here.
	 */
	private void handleCancel() {
		if (mAppSettings.getConfirmCancel()) {
			showDialog(DIALOG_CANCEL_SAVE_ID);
		} else {
			finish();
		}
	}

	public void Save_Button_Handler(View v) {
		performSave();
	}

	private void performSave() {
		mLogger
				.writeToLogFile("Begin EditRoundActivity.Save_Button_Handler(View v)");

		try {
			cacheObjectChanges();

			boolean playerSelected = false;

			// Checks run in this order: a course, at least one player with a tee, then a start
			// time. Each failure shows an alert and returns, so the activity stays open.
			if (!mTarget.hasCourseId()) {
				alert(android.R.drawable.ic_dialog_alert,
						R.string.required_field_tite,
						R.string.course_Required_Field);
				Spinner_CourseName.requestFocus();
				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				imm.showSoftInput(Spinner_CourseName, InputMethodManager.SHOW_IMPLICIT);
				return;
			}

			// A player counts as taking part only when their tee is above 0.
			for (APGGolfRoundPlayer current : mTarget.getPlayers()) {
				if (current.getGolfRoundPlayerTee() > 0) {
					playerSelected = true;
					break;
				}
			}
			if (!playerSelected) {
				alert(android.R.drawable.ic_dialog_alert,
						R.string.required_field_tite,
						R.string.golfer_Required);
				return;
			}

			if (mTarget.getGolfRoundStartDateTime() <= 0) {
				alert(android.R.drawable.ic_dialog_alert,
						R.string.required_field_tite,
						R.string.started_Required_Field);
				return;
			}

			if (isUpdate()) {
				String GolfRoundId = mTarget.getGolfRoundId();
				mDbHelper.UpdateGolfRound(mTarget, false);

				// Lets save the players
				for (APGGolfRoundPlayer current : mTarget.getPlayers()) {
					if (!current.hasGolfRoundPlayerId() && current.getGolfRoundPlayerTee() > 0) {
						current.setGolfRoundId(GolfRoundId);
						mDbHelper.AddGolfRoundPlayer(current, false);
					} else {
						if (current.hasGolfRoundPlayerId() && current.getGolfRoundPlayerTee() <= 0) {
							mDbHelper.deleteGolfRoundPlayer(current, false);
						} else {
							if (current.hasGolfRoundPlayerId() && current.getGolfRoundPlayerTee() > 0) {
								mDbHelper.UpdateGolfRoundPlayer(current, false);
							}
						}
					}
				}

				setResult(RESULT_OK);

			} else {
				// The new round's id is needed to link the players and is passed back to the
				// caller under "GolfRoundId".
				String GolfRoundId = mDbHelper.AddGolfRound(mTarget, false);
				
				// Lets save the players
				for (APGGolfRoundPlayer current : mTarget.getPlayers()) {
					// Players without a tee are left out of the new round.
					if (current.getGolfRoundPlayerTee() > 0) {
						current.setGolfRoundId(GolfRoundId);
					mDbHelper.AddGolfRoundPlayer(current, false);
					}
				}
				
				Intent intent = new Intent();
				intent.putExtra("GolfRoundId", GolfRoundId);
				setResult(RESULT_OK, intent);
			}
			mLogger
					.writeToLogFile("End EditRoundActivity.Save_Button_Handler(View v)");
			// Reached only after every write succeeds; on an exception CatchError handles it and
			// the screen stays open.
			finish();

		} catch (Exception e) {
			CatchError(e);
		}

		mLogger.writeToLogFile("End EditRoundActivity.Save_Button_Handler(View v)");
	}

	private void cacheObjectChanges() {
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		mLogger.writeToLogFile("Begin EditRoundActivity.onCreateDialog(int id)");
		mLogger.writeToLogFile("id = " + id);
		switch (id) {
		case GolfRoundStartDateTime_Time_DIALOG_ID:
			// The date parts stay as they are and only the hour and minute change; the millis are
			// then rebuilt and stored, and the display is refreshed. The final false argument
			// gives a 12-hour clock.
			return new TimePickerDialog(this,
					new TimePickerDialog.OnTimeSetListener() {
						public void onTimeSet(TimePicker view, int hourOfDay,
								int minute) {
							mHour = hourOfDay;
							mMinute = minute;

							Time time = new Time();

							time.set(mSecond, mMinute, mHour, mDay, mMonth,
									mYear);

							mTarget.setGolfRoundStartDateTime(time
									.toMillis(true));

							updateGolfRoundStartDateTimeDisplay();
						}
					}, mHour, mMinute, false);
		case GolfRoundStartDateTime_Date_DIALOG_ID:
			// The picker returns a zero-based month, which matches mMonth; for example, picking 5
			// March gives 2, and the time of day is kept.
			return new DatePickerDialog(this,
					new DatePickerDialog.OnDateSetListener() {
						public void onDateSet(DatePicker view, int year,
								int monthOfYear, int dayOfMonth) {
							mDay = dayOfMonth;
							mMonth = monthOfYear;
							mYear = year;

							Time time = new Time();

							time.set(mSecond, mMinute, mHour, mDay, mMonth,
									mYear);

							mTarget.setGolfRoundStartDateTime(time
									.toMillis(true));

							updateGolfRoundStartDateTimeDisplay();
						}
					}, mYear, mMonth, mDay);
		case DIALOG_CANCEL_SAVE_ID:
			return new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.confirm_action_title)
					.setMessage(R.string.confirm_cancel_save_message)
					.setPositiveButton(R.string.ok_button_text,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									// removeDialog discards the cached dialog, so the next
									// showDialog call builds a fresh one.
									removeDialog(DIALOG_CANCEL_SAVE_ID);
									finish();
								}
							})
					.setNegativeButton(R.string.cancel_button_text,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DIALOG_CANCEL_SAVE_ID);
								}
							}).create();
		case DELETE_ENTRY_DIALOG_ID:

			return new AlertDialog.Builder(EditRoundActivity.this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle(R.string.delete_warning_title)
					.setMessage(R.string.delete_warning_message)
					.setPositiveButton(R.string.ok_button_text,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {

									removeDialog(DELETE_ENTRY_DIALOG_ID);
									// RESULT_FIRST_USER tells the caller to delete the entry; this
									// screen deletes nothing itself.
									setResult(RESULT_FIRST_USER);
									finish();
								}
							})
					.setNegativeButton(R.string.cancel_button_text,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									removeDialog(DELETE_ENTRY_DIALOG_ID);
								}
							}).create();
		}
		mLogger
				.writeToLogFile("End EditRoundActivity.onCreateDialog(int id)");
		return super.onCreateDialog(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Results from other activities are only logged here.
		Log.d("EditRoundActivity.onActivityResult",
				"requestCode = " + requestCode + ", resultCode = " + resultCode);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		mLogger.writeToLogFile("Begin EditRoundActivity.onCreateOptionsMenu(Menu menu)");
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.save_menu, menu);
		mLogger.writeToLogFile("End EditRoundActivity.onCreateOptionsMenu(Menu menu)");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		mLogger.writeToLogFile("Begin EditRoundActivity.onOptionsItemSelected(MenuItem item)");
		// Only the save item is handled here; any other item goes to the base class.
		if (item.getItemId() == R.id.menu_save) {
			performSave();
			mLogger
					.writeToLogFile("End EditRoundActivity.onOptionsItemSelected(MenuItem item)");
			return true;
		}
		mLogger
				.writeToLogFile("End EditRoundActivity.onOptionsItemSelected(MenuItem item)");
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {}

}
