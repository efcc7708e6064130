/*
 * Edits one course hole's par, distance, male handicap and female handicap for each of up to ten
 * tee slots. The hole comes from the launching intent's extras, or from saved state after
 * recreation, and is kept in mTarget. reloadData copies mTarget into the form and hides each tee
 * section that has no label. cacheObjectChanges copies the form back into mTarget, so the two must
 * stay in step field for field. performSave checks that every labelled tee has a positive par,
 * then updates or inserts the hole depending on whether it already has an id, and previous or next
 * moves to the neighbouring hole only after a successful save.
 */
package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Uses mLogger, mAppSettings, mDbHelper, CatchError, alert, initAdView and RemoveBackGroundImage,
 * none of which are declared here, so they come from the TALBETOActivity hierarchy.
 */
public class EditCourseHoleActivity extends TALBETOActivity {

	// Private Members
	private APGCourseHole mTarget;
	/**
	 * Four inputs per tee slot, numbered 1 through 10, all bound in reloadData. cacheObjectChanges
	 * parses every one of them even when its tee section is hidden, so a hidden slot saves
	 * whatever its field holds.
	 */
	private EditText EditText_CourseHoleTee1Par;
	private EditText EditText_CourseHoleTee1Distance;
	private EditText EditText_CourseHoleTee1HandicapMale;
	private EditText EditText_CourseHoleTee1HandicapFemale;
	private EditText EditText_CourseHoleTee2Par;
	private EditText EditText_CourseHoleTee2Distance;
	private EditText EditText_CourseHoleTee2HandicapMale;
	private EditText EditText_CourseHoleTee2HandicapFemale;
	private EditText EditText_CourseHoleTee3Par;
	private EditText EditText_CourseHoleTee3Distance;
	private EditText EditText_CourseHoleTee3HandicapMale;
	private EditText EditText_CourseHoleTee3HandicapFemale;
	private EditText EditText_CourseHoleTee4Par;
	private EditText EditText_CourseHoleTee4Distance;
	private EditText EditText_CourseHoleTee4HandicapMale;
	private EditText EditText_CourseHoleTee4HandicapFemale;
	private EditText EditText_CourseHoleTee5Par;
	private EditText EditText_CourseHoleTee5Distance;
	private EditText EditText_CourseHoleTee5HandicapMale;
	private EditText EditText_CourseHoleTee5HandicapFemale;
	private EditText EditText_CourseHoleTee6Par;
	private EditText EditText_CourseHoleTee6Distance;
	private EditText EditText_CourseHoleTee6HandicapMale;
	private EditText EditText_CourseHoleTee6HandicapFemale;
	private EditText EditText_CourseHoleTee7Par;
	private EditText EditText_CourseHoleTee7Distance;
	private EditText EditText_CourseHoleTee7HandicapMale;
	private EditText EditText_CourseHoleTee7HandicapFemale;
	private EditText EditText_CourseHoleTee8Par;
	private EditText EditText_CourseHoleTee8Distance;
	private EditText EditText_CourseHoleTee8HandicapMale;
	private EditText EditText_CourseHoleTee8HandicapFemale;
	private EditText EditText_CourseHoleTee9Par;
	private EditText EditText_CourseHoleTee9Distance;
	private EditText EditText_CourseHoleTee9HandicapMale;
	private EditText EditText_CourseHoleTee9HandicapFemale;
	private EditText EditText_CourseHoleTee10Par;
	private EditText EditText_CourseHoleTee10Distance;
	private EditText EditText_CourseHoleTee10HandicapMale;
	private EditText EditText_CourseHoleTee10HandicapFemale;
	/**
	 * Batch inputs whose text the three floating action buttons copy into the matching field of
	 * all ten tee slots. Their values are also kept in mTarget's temp fields so they survive
	 * recreation.
	 */
	private EditText EditText_BatchUpdatePar;
	private EditText EditText_BatchUpdateMaleHandicap;
	private EditText EditText_BatchUpdateFemaleHandicap;
	APGRoundedImageView imageView1;
	/**
	 * Course name used only in the title. It is read from the "coursename" extra on first launch
	 * and from saved state after recreation, and it does not change when stepping between holes.
	 */
	private String mCourseName;
	/**
	 * Built in reloadData from the section title string, the hole position and the course name,
	 * then used for both the toolbar and the page heading.
	 */
	private String myTitle;
	/**
	 * Starts true and is cleared at the end of onCreate, after the first reloadData has run.
	 */
	boolean mInitialLoad = true;

	@Override
	public void onDestroy() {
		
		super.onDestroy();
	}

	/**
	 * Ids passed to showDialog and matched in onCreateDialog. Each button handler calls
	 * removeDialog with the same id, so the dialog is built fresh the next time it is shown.
	 */
	private static final int DIALOG_CANCEL_SAVE_ID = 7;
	private static final int DELETE_ENTRY_DIALOG_ID = 9;

	/**
	 * An existing hole id means the hole is already stored. In that case performSave updates
	 * rather than inserts, and reloadData sets the page heading.
	 */
	private boolean isUpdate (){
		mLogger.writeToLogFile("Begin EditCourseHoleActivity.isUpdate()");
		return mTarget.hasCourseHoleId();
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        RemoveBackGroundImage();
    }
	
	/**
	 * Copies the current field texts into mTarget before serializing it. Typed but unsaved edits,
	 * including the three batch values, therefore come back in onCreate's savedInstanceState
	 * branch.
	 */
	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		cacheObjectChanges();
		savedInstanceState.putSerializable("mTarget", mTarget);
		savedInstanceState.putSerializable("mCourseName", mCourseName);
		super.onSaveInstanceState(savedInstanceState);
	}
	/**
	 * Set true partway through reloadData and cleared at the end of onCreate.
	 */
	boolean mBlockCompletion = false; 

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLogger.writeToLogFile("Begin EditPlayerActivity.onCreate(Bundle savedInstanceState)");
		try { 
			setContentView(R.layout.editcoursehole);

			Log.d("TALBETOActivity", "EditCourseHoleActivity.onCreate (" + savedInstanceState + ")");
			
			// Finish initializing our UI
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The toolbar's up arrow goes through handleCancel, the same path as the cancel
            // button, so it honours the confirm-cancel setting.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                  public void onClick(View v) {
                        // handle navigation click
                  	handleCancel();
                  }
            });
			
			// mTarget is always built from the intent extras first. When saved state exists, that
			// object is replaced by the serialized copy, which carries the user's unsaved edits
			// and batch values.
			mTarget = new APGCourseHole (
					this.getIntent().getExtras());
			if (savedInstanceState != null) {
				Log.d("TALBETOActivity", "getting mTarget from cache");
				mTarget = (APGCourseHole) savedInstanceState.getSerializable("mTarget");
				Log.d("TALBETOActivity", "mTarget (" + mTarget + ")");
				mCourseName = (String) savedInstanceState.getSerializable("mCourseName");
			} else {
				// Only the first launch reads the course name from the extras. Any exception in
				// this setup, including one from absent extras, goes to CatchError and skips
				// reloadData.
				mCourseName = this.getIntent().getExtras().getString("coursename");
			}

			initAdView();

			// Must run after mTarget and mCourseName are set, because it builds the title from
			// both. It also binds every EditText that cacheObjectChanges and the batch buttons
			// later read.
			reloadData ();
		} catch (Exception ex) {
			CatchError(ex);
		}
		// Runs even when setup threw, because the catch above does not rethrow.
		mInitialLoad = false;		
		mBlockCompletion = false;
		mLogger.writeToLogFile("End EditCourseHoleActivity.onCreate(Bundle savedInstanceState)");
	}

	/**
	 * Binds and fills the whole form from mTarget. It runs once from onCreate and again after each
	 * previous or next step, so every call re-registers the three button listeners and rebinds the
	 * field references to the same views.
	 */
	private void reloadData(){
		// For hole position 7 on a course named Oakridge, the title becomes the section title
		// string, then " 7 - Oakridge".
		myTitle = getString(R.string.edit_CourseHole_CourseHolePosition_section_title) + " " + mTarget.getCourseHolePosition() + " - " + mCourseName;
		getSupportActionBar().setTitle(myTitle);
		
		TextView pageTitle = findViewById(R.id.TextView_PageTitle);
		// For a hole without an id, the page heading keeps its layout text. The toolbar title
		// above is set in both cases.
		if (isUpdate()) {
			pageTitle.setText(myTitle);
		}
		// Handle distance display labels
		TextView myTextView = findViewById(R.id.TextView_CourseHoleTee1Distance);
		// Every tee's distance label shows the unit text from the app settings. The numbers
		// themselves are shown and saved as entered, with no unit conversion here.
		myTextView.setText(mAppSettings.getDistanceUnitTextLabel());
		myTextView = findViewById(R.id.TextView_CourseHoleTee2Distance);
		myTextView.setText(mAppSettings.getDistanceUnitTextLabel());
		myTextView = findViewById(R.id.TextView_CourseHoleTee3Distance);
		myTextView.setText(mAppSettings.getDistanceUnitTextLabel());
		myTextView = findViewById(R.id.TextView_CourseHoleTee4Distance);
		myTextView.setText(mAppSettings.getDistanceUnitTextLabel());
		myTextView = findViewById(R.id.TextView_CourseHoleTee5Distance);
		myTextView.setText(mAppSettings.getDistanceUnitTextLabel());
		myTextView = findViewById(R.id.TextView_CourseHoleTee6Distance);
		myTextView.setText(mAppSettings.getDistanceUnitTextLabel());
		myTextView = findViewById(R.id.TextView_CourseHoleTee7Distance);
		myTextView.setText(mAppSettings.getDistanceUnitTextLabel());
		myTextView = findViewById(R.id.TextView_CourseHoleTee8Distance);
		myTextView.setText(mAppSettings.getDistanceUnitTextLabel());
		myTextView = findViewById(R.id.TextView_CourseHoleTee9Distance);
		myTextView.setText(mAppSettings.getDistanceUnitTextLabel());
		myTextView = findViewById(R.id.TextView_CourseHoleTee10Distance);
		myTextView.setText(mAppSettings.getDistanceUnitTextLabel());

		mBlockCompletion = true;
		
		// Handle batch update
		EditText_BatchUpdatePar = findViewById(R.id.EditText_BatchUpdatePar);
		EditText_BatchUpdateMaleHandicap = findViewById(R.id.EditText_BatchUpdateMaleHandicap);
		EditText_BatchUpdateFemaleHandicap = findViewById(R.id.EditText_BatchUpdateFemaleHandicap);
        // A batch field is filled only when its temp value is positive and is never cleared here.
        // After a previous or next step, a batch value typed earlier therefore stays in its field
        // unless the new hole has its own positive temp value.
        if (mTarget.getTempPar() > 0) {
        	EditText_BatchUpdatePar.setText("" + mTarget.getTempPar());
		}
		if (mTarget.getTempHandicapMale() > 0) {
			EditText_BatchUpdateMaleHandicap.setText("" + mTarget.getTempHandicapMale());
		}
		if (mTarget.getTempHandicapFemale() > 0) {
			EditText_BatchUpdateFemaleHandicap.setText("" + mTarget.getTempHandicapFemale());
		}
        FloatingActionButton fab = findViewById(R.id.fabUpdatePar);
        // Copies the batch par text unchanged into all ten par fields, hidden slots included, and
        // an empty batch field blanks them all. The tee fields are assigned further down this
        // method, so a click can only reach them once reloadData has finished. Any exception goes
        // to CatchError.
        fab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					EditText_CourseHoleTee1Par.setText(EditText_BatchUpdatePar.getText().toString());
					EditText_CourseHoleTee2Par.setText(EditText_BatchUpdatePar.getText().toString());
					EditText_CourseHoleTee3Par.setText(EditText_BatchUpdatePar.getText().toString());
					EditText_CourseHoleTee4Par.setText(EditText_BatchUpdatePar.getText().toString());
					EditText_CourseHoleTee5Par.setText(EditText_BatchUpdatePar.getText().toString());
					EditText_CourseHoleTee6Par.setText(EditText_BatchUpdatePar.getText().toString());
					EditText_CourseHoleTee7Par.setText(EditText_BatchUpdatePar.getText().toString());
					EditText_CourseHoleTee8Par.setText(EditText_BatchUpdatePar.getText().toString());
					EditText_CourseHoleTee9Par.setText(EditText_BatchUpdatePar.getText().toString());
					EditText_CourseHoleTee10Par.setText(EditText_BatchUpdatePar.getText().toString());
				} catch (Exception ex) {
					CatchError(ex);
				}
			}
        });
        // The same copy for male handicap, from the male batch field into all ten male handicap
        // fields.
        FloatingActionButton  fab2 = findViewById(R.id.fabUpdateMaleHandicap);
        fab2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					EditText_CourseHoleTee1HandicapMale.setText(EditText_BatchUpdateMaleHandicap.getText().toString());
					EditText_CourseHoleTee2HandicapMale.setText(EditText_BatchUpdateMaleHandicap.getText().toString());
					EditText_CourseHoleTee3HandicapMale.setText(EditText_BatchUpdateMaleHandicap.getText().toString());
					EditText_CourseHoleTee4HandicapMale.setText(EditText_BatchUpdateMaleHandicap.getText().toString());
					EditText_CourseHoleTee5HandicapMale.setText(EditText_BatchUpdateMaleHandicap.getText().toString());
					EditText_CourseHoleTee6HandicapMale.setText(EditText_BatchUpdateMaleHandicap.getText().toString());
					EditText_CourseHoleTee7HandicapMale.setText(EditText_BatchUpdateMaleHandicap.getText().toString());
					EditText_CourseHoleTee8HandicapMale.setText(EditText_BatchUpdateMaleHandicap.getText().toString());
					EditText_CourseHoleTee9HandicapMale.setText(EditText_BatchUpdateMaleHandicap.getText().toString());
					EditText_CourseHoleTee10HandicapMale.setText(EditText_BatchUpdateMaleHandicap.getText().toString());
				} catch (Exception ex) {
					CatchError(ex);
				}
			}
        });
        // The same copy for female handicap, from the female batch field into all ten female
        // handicap fields.
        FloatingActionButton  fab3 = findViewById(R.id.fabUpdateFemaleHandicap);
        fab3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					EditText_CourseHoleTee1HandicapFemale.setText(EditText_BatchUpdateFemaleHandicap.getText().toString());
					EditText_CourseHoleTee2HandicapFemale.setText(EditText_BatchUpdateFemaleHandicap.getText().toString());
					EditText_CourseHoleTee3HandicapFemale.setText(EditText_BatchUpdateFemaleHandicap.getText().toString());
					EditText_CourseHoleTee4HandicapFemale.setText(EditText_BatchUpdateFemaleHandicap.getText().toString());
					EditText_CourseHoleTee5HandicapFemale.setText(EditText_BatchUpdateFemaleHandicap.getText().toString());
					EditText_CourseHoleTee6HandicapFemale.setText(EditText_BatchUpdateFemaleHandicap.getText().toString());
					EditText_CourseHoleTee7HandicapFemale.setText(EditText_BatchUpdateFemaleHandicap.getText().toString());
					EditText_CourseHoleTee8HandicapFemale.setText(EditText_BatchUpdateFemaleHandicap.getText().toString());
					EditText_CourseHoleTee9HandicapFemale.setText(EditText_BatchUpdateFemaleHandicap.getText().toString());
					EditText_CourseHoleTee10HandicapFemale.setText(EditText_BatchUpdateFemaleHandicap.getText().toString());
				} catch (Exception ex) {
					CatchError(ex);
				}
			}
        });
		
		// Get controls
		LinearLayout myLinearLayout = findViewById(R.id.LinearLayout_CourseHoleTee1);
		
		// Tee slot 1. The nine blocks that follow repeat the same steps for slots 2 to 10, each
		// with its own layout ids, tee marker title string and getters.
		EditText_CourseHoleTee1Par = findViewById(R.id.EditText_CourseHoleTee1Par);
		EditText_CourseHoleTee1Distance = findViewById(R.id.EditText_CourseHoleTee1Distance);
		EditText_CourseHoleTee1HandicapMale = findViewById(R.id.EditText_CourseHoleTee1HandicapMale);
		EditText_CourseHoleTee1HandicapFemale = findViewById(R.id.EditText_CourseHoleTee1HandicapFemale);
		// Set values
    		if (mTarget.hasCourseTee1Label()) {
				// A slot with a label is shown with a heading made of the tee marker title and the
				// label. Without a label the whole row is GONE, though its fields below are still
				// cleared, filled and later saved.
				myLinearLayout.setVisibility(View.VISIBLE);
				TextView myTv = findViewById(R.id.TextView_CourseHoleTee1);
				myTv.setText((getString(R.string.edit_Course_TeeMarker1_section_title) + ": " + mTarget.getCourseTee1Label()));
			} else {
				myLinearLayout.setVisibility(View.GONE);
			}
			// Clearing first matters on previous or next, because the views are reused. Without
			// it, a hole whose value is 0 would keep showing the previous hole's number.
			EditText_CourseHoleTee1Par.setText("");
			EditText_CourseHoleTee1Distance.setText("");
			EditText_CourseHoleTee1HandicapMale.setText("");
			EditText_CourseHoleTee1HandicapFemale.setText("");
	        // Only positive values are written, so a stored 0 appears as an empty field. For
	        // example, par 4 shows "4" while distance 0 shows blank.
	        if (mTarget.getCourseHoleTee1Par() > 0) {
				EditText_CourseHoleTee1Par.setText("" + mTarget.getCourseHoleTee1Par());
			}
			if (mTarget.getCourseHoleTee1Distance() > 0) {
				EditText_CourseHoleTee1Distance.setText("" + mTarget.getCourseHoleTee1Distance());
			}
			if (mTarget.getCourseHoleTee1HandicapMale() > 0) {
				EditText_CourseHoleTee1HandicapMale.setText("" + mTarget.getCourseHoleTee1HandicapMale());
			}
			if (mTarget.getCourseHoleTee1HandicapFemale() > 0) {
				EditText_CourseHoleTee1HandicapFemale.setText("" + mTarget.getCourseHoleTee1HandicapFemale());
			}
		// Get controls
		myLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_CourseHoleTee2);
		
		EditText_CourseHoleTee2Par = (EditText) findViewById(R.id.EditText_CourseHoleTee2Par);
		EditText_CourseHoleTee2Distance = (EditText) findViewById(R.id.EditText_CourseHoleTee2Distance);
		EditText_CourseHoleTee2HandicapMale = (EditText) findViewById(R.id.EditText_CourseHoleTee2HandicapMale);
		EditText_CourseHoleTee2HandicapFemale = (EditText) findViewById(R.id.EditText_CourseHoleTee2HandicapFemale);
		// Set values
		if (mTarget.hasCourseTee2Label()) {
			myLinearLayout.setVisibility(View.VISIBLE);
			TextView myTv = findViewById(R.id.TextView_CourseHoleTee2);
			myTv.setText((getString(R.string.edit_Course_TeeMarker2_section_title) + ": " + mTarget.getCourseTee2Label()));
		} else {
			myLinearLayout.setVisibility(View.GONE);
		}
		EditText_CourseHoleTee2Par.setText("");
		EditText_CourseHoleTee2Distance.setText("");
		EditText_CourseHoleTee2HandicapMale.setText("");
		EditText_CourseHoleTee2HandicapFemale.setText("");
		if (mTarget.getCourseHoleTee2Par() > 0) {
			EditText_CourseHoleTee2Par.setText("" + mTarget.getCourseHoleTee2Par());
		}
		if (mTarget.getCourseHoleTee2Distance() > 0) {
			EditText_CourseHoleTee2Distance.setText("" + mTarget.getCourseHoleTee2Distance());
		}
		if (mTarget.getCourseHoleTee2HandicapMale() > 0) {
			EditText_CourseHoleTee2HandicapMale.setText("" + mTarget.getCourseHoleTee2HandicapMale());
		}
		if (mTarget.getCourseHoleTee2HandicapFemale() > 0) {
			EditText_CourseHoleTee2HandicapFemale.setText("" + mTarget.getCourseHoleTee2HandicapFemale());
		}
	
		
		// Get controls
		myLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_CourseHoleTee3);
		
		EditText_CourseHoleTee3Par = (EditText) findViewById(R.id.EditText_CourseHoleTee3Par);
		EditText_CourseHoleTee3Distance = (EditText) findViewById(R.id.EditText_CourseHoleTee3Distance);
		EditText_CourseHoleTee3HandicapMale = (EditText) findViewById(R.id.EditText_CourseHoleTee3HandicapMale);
		EditText_CourseHoleTee3HandicapFemale = (EditText) findViewById(R.id.EditText_CourseHoleTee3HandicapFemale);
		// Set values
		if (mTarget.hasCourseTee3Label())  {
			myLinearLayout.setVisibility(View.VISIBLE);
			TextView myTv = findViewById(R.id.TextView_CourseHoleTee3);
			myTv.setText((getString(R.string.edit_Course_TeeMarker3_section_title) + ": " + mTarget.getCourseTee3Label()));
		} else {
			myLinearLayout.setVisibility(View.GONE);
		}
		EditText_CourseHoleTee3Par.setText("");
		EditText_CourseHoleTee3Distance.setText("");
		EditText_CourseHoleTee3HandicapMale.setText("");
		EditText_CourseHoleTee3HandicapFemale.setText("");
		if (mTarget.getCourseHoleTee3Par() > 0) {
			EditText_CourseHoleTee3Par.setText("" + mTarget.getCourseHoleTee3Par());
		}
		if (mTarget.getCourseHoleTee3Distance() > 0) {
			EditText_CourseHoleTee3Distance.setText("" + mTarget.getCourseHoleTee3Distance());
		}
		if (mTarget.getCourseHoleTee3HandicapMale() > 0) {
			EditText_CourseHoleTee3HandicapMale.setText("" + mTarget.getCourseHoleTee3HandicapMale());
		}
		if (mTarget.getCourseHoleTee3HandicapFemale() > 0) {
			EditText_CourseHoleTee3HandicapFemale.setText("" + mTarget.getCourseHoleTee3HandicapFemale());
		}
	
		// Get controls
		myLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_CourseHoleTee4);
		
		EditText_CourseHoleTee4Par = (EditText) findViewById(R.id.EditText_CourseHoleTee4Par);
		EditText_CourseHoleTee4Distance = (EditText) findViewById(R.id.EditText_CourseHoleTee4Distance);
		EditText_CourseHoleTee4HandicapMale = (EditText) findViewById(R.id.EditText_CourseHoleTee4HandicapMale);
		EditText_CourseHoleTee4HandicapFemale = (EditText) findViewById(R.id.EditText_CourseHoleTee4HandicapFemale);
		// Set values
			if (mTarget.hasCourseTee4Label()) {
				myLinearLayout.setVisibility(View.VISIBLE);
				TextView myTv = findViewById(R.id.TextView_CourseHoleTee4);
				myTv.setText((getString(R.string.edit_Course_TeeMarker4_section_title) + ": " + mTarget.getCourseTee4Label()));
			} else {
				myLinearLayout.setVisibility(View.GONE);
			}
		EditText_CourseHoleTee4Par.setText("");
		EditText_CourseHoleTee4Distance.setText("");
		EditText_CourseHoleTee4HandicapMale.setText("");
		EditText_CourseHoleTee4HandicapFemale.setText("");
		if (mTarget.getCourseHoleTee4Par() > 0) {
			EditText_CourseHoleTee4Par.setText("" + mTarget.getCourseHoleTee4Par());
		}
		if (mTarget.getCourseHoleTee4Distance() > 0) {
			EditText_CourseHoleTee4Distance.setText("" + mTarget.getCourseHoleTee4Distance());
		}
		if (mTarget.getCourseHoleTee4HandicapMale() > 0) {
			EditText_CourseHoleTee4HandicapMale.setText("" + mTarget.getCourseHoleTee4HandicapMale());
		}
		if (mTarget.getCourseHoleTee4HandicapFemale() > 0) {
			EditText_CourseHoleTee4HandicapFemale.setText("" + mTarget.getCourseHoleTee4HandicapFemale());
		}
	
		// Get controls
		myLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_CourseHoleTee5);
		
		EditText_CourseHoleTee5Par = (EditText) findViewById(R.id.EditText_CourseHoleTee5Par);
		EditText_CourseHoleTee5Distance = (EditText) findViewById(R.id.EditText_CourseHoleTee5Distance);
		EditText_CourseHoleTee5HandicapMale = (EditText) findViewById(R.id.EditText_CourseHoleTee5HandicapMale);
		EditText_CourseHoleTee5HandicapFemale = (EditText) findViewById(R.id.EditText_CourseHoleTee5HandicapFemale);
		// Set values
		if (mTarget.hasCourseTee5Label()) {
			myLinearLayout.setVisibility(View.VISIBLE);
			TextView myTv = findViewById(R.id.TextView_CourseHoleTee5);
			myTv.setText((getString(R.string.edit_Course_TeeMarker5_section_title) + ": " + mTarget.getCourseTee5Label()));
		} else {
			myLinearLayout.setVisibility(View.GONE);
		}
		EditText_CourseHoleTee5Par.setText("");
		EditText_CourseHoleTee5Distance.setText("");
		EditText_CourseHoleTee5HandicapMale.setText("");
		EditText_CourseHoleTee5HandicapFemale.setText("");
		if (mTarget.getCourseHoleTee5Par() > 0) {
			EditText_CourseHoleTee5Par.setText("" + mTarget.getCourseHoleTee5Par());
		}
		if (mTarget.getCourseHoleTee5Distance() > 0) {
			EditText_CourseHoleTee5Distance.setText("" + mTarget.getCourseHoleTee5Distance());
		}
		if (mTarget.getCourseHoleTee5HandicapMale() > 0) {
			EditText_CourseHoleTee5HandicapMale.setText("" + mTarget.getCourseHoleTee5HandicapMale());
		}
		if (mTarget.getCourseHoleTee5HandicapFemale() > 0) {
			EditText_CourseHoleTee5HandicapFemale.setText("" + mTarget.getCourseHoleTee5HandicapFemale());
		}
	
		// Get controls
		myLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_CourseHoleTee6);
		
		EditText_CourseHoleTee6Par = (EditText) findViewById(R.id.EditText_CourseHoleTee6Par);
		EditText_CourseHoleTee6Distance = (EditText) findViewById(R.id.EditText_CourseHoleTee6Distance);
		EditText_CourseHoleTee6HandicapMale = (EditText) findViewById(R.id.EditText_CourseHoleTee6HandicapMale);
		EditText_CourseHoleTee6HandicapFemale = (EditText) findViewById(R.id.EditText_CourseHoleTee6HandicapFemale);
		// Set values
		if (mTarget.hasCourseTee6Label()) {
			myLinearLayout.setVisibility(View.VISIBLE);
			TextView myTv = findViewById(R.id.TextView_CourseHoleTee6);
			myTv.setText((getString(R.string.edit_Course_TeeMarker6_section_title) + ": " + mTarget.getCourseTee6Label()));
		} else {
			myLinearLayout.setVisibility(View.GONE);
		}
			EditText_CourseHoleTee6Par.setText("");
			EditText_CourseHoleTee6Distance.setText("");
			EditText_CourseHoleTee6HandicapMale.setText("");
			EditText_CourseHoleTee6HandicapFemale.setText("");
			if (mTarget.getCourseHoleTee6Par() > 0) {
				EditText_CourseHoleTee6Par.setText("" + mTarget.getCourseHoleTee6Par());
			}
			if (mTarget.getCourseHoleTee6Distance() > 0) {
				EditText_CourseHoleTee6Distance.setText("" + mTarget.getCourseHoleTee6Distance());
			}
			if (mTarget.getCourseHoleTee6HandicapMale() > 0) {
				EditText_CourseHoleTee6HandicapMale.setText("" + mTarget.getCourseHoleTee6HandicapMale());
			}
			if (mTarget.getCourseHoleTee6HandicapFemale() > 0) {
				EditText_CourseHoleTee6HandicapFemale.setText("" + mTarget.getCourseHoleTee6HandicapFemale());
			}
		
		// Get controls
		myLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_CourseHoleTee7);
		
		EditText_CourseHoleTee7Par = (EditText) findViewById(R.id.EditText_CourseHoleTee7Par);
		EditText_CourseHoleTee7Distance = (EditText) findViewById(R.id.EditText_CourseHoleTee7Distance);
		EditText_CourseHoleTee7HandicapMale = (EditText) findViewById(R.id.EditText_CourseHoleTee7HandicapMale);
		EditText_CourseHoleTee7HandicapFemale = (EditText) findViewById(R.id.EditText_CourseHoleTee7HandicapFemale);
		// Set values
		if (mTarget.hasCourseTee7Label()) {
			myLinearLayout.setVisibility(View.VISIBLE);
			TextView myTv = findViewById(R.id.TextView_CourseHoleTee7);
			myTv.setText((getString(R.string.edit_Course_TeeMarker7_section_title) + ": " + mTarget.getCourseTee7Label()));
		} else {
			myLinearLayout.setVisibility(View.GONE);
		}
			EditText_CourseHoleTee7Par.setText("");
			EditText_CourseHoleTee7Distance.setText("");
			EditText_CourseHoleTee7HandicapMale.setText("");
			EditText_CourseHoleTee7HandicapFemale.setText("");
			if (mTarget.getCourseHoleTee7Par() > 0) {
				EditText_CourseHoleTee7Par.setText("" + mTarget.getCourseHoleTee7Par());
			}
			if (mTarget.getCourseHoleTee7Distance() > 0) {
				EditText_CourseHoleTee7Distance.setText("" + mTarget.getCourseHoleTee7Distance());
			}
			if (mTarget.getCourseHoleTee7HandicapMale() > 0) {
				EditText_CourseHoleTee7HandicapMale.setText("" + mTarget.getCourseHoleTee7HandicapMale());
			}
			if (mTarget.getCourseHoleTee7HandicapFemale() > 0) {
				EditText_CourseHoleTee7HandicapFemale.setText("" + mTarget.getCourseHoleTee7HandicapFemale());
			}
		
		// Get controls
		myLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_CourseHoleTee8);
		
		EditText_CourseHoleTee8Par = (EditText) findViewById(R.id.EditText_CourseHoleTee8Par);
		EditText_CourseHoleTee8Distance = (EditText) findViewById(R.id.EditText_CourseHoleTee8Distance);
		EditText_CourseHoleTee8HandicapMale = (EditText) findViewById(R.id.EditText_CourseHoleTee8HandicapMale);
		EditText_CourseHoleTee8HandicapFemale = (EditText) findViewById(R.id.EditText_CourseHoleTee8HandicapFemale);
		// Set values
		if (mTarget.hasCourseTee8Label()) {
			myLinearLayout.setVisibility(View.VISIBLE);
			TextView myTv = findViewById(R.id.TextView_CourseHoleTee8);
			myTv.setText((getString(R.string.edit_Course_TeeMarker8_section_title) + ": " + mTarget.getCourseTee8Label()));
		} else {
			myLinearLayout.setVisibility(View.GONE);
		}
			EditText_CourseHoleTee8Par.setText("");
			EditText_CourseHoleTee8Distance.setText("");
			EditText_CourseHoleTee8HandicapMale.setText("");
			EditText_CourseHoleTee8HandicapFemale.setText("");
			if (mTarget.getCourseHoleTee8Par() > 0) {
				EditText_CourseHoleTee8Par.setText("" + mTarget.getCourseHoleTee8Par());
			}
			if (mTarget.getCourseHoleTee8Distance() > 0) {
				EditText_CourseHoleTee8Distance.setText("" + mTarget.getCourseHoleTee8Distance());
			}
			if (mTarget.getCourseHoleTee8HandicapMale() > 0) {
				EditText_CourseHoleTee8HandicapMale.setText("" + mTarget.getCourseHoleTee8HandicapMale());
			}
			if (mTarget.getCourseHoleTee8HandicapFemale() > 0) {
				EditText_CourseHoleTee8HandicapFemale.setText("" + mTarget.getCourseHoleTee8HandicapFemale());
			}
		
		// Get controls
		myLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_CourseHoleTee9);
		
		EditText_CourseHoleTee9Par = (EditText) findViewById(R.id.EditText_CourseHoleTee9Par);
		EditText_CourseHoleTee9Distance = (EditText) findViewById(R.id.EditText_CourseHoleTee9Distance);
		EditText_CourseHoleTee9HandicapMale = (EditText) findViewById(R.id.EditText_CourseHoleTee9HandicapMale);
		EditText_CourseHoleTee9HandicapFemale = (EditText) findViewById(R.id.EditText_CourseHoleTee9HandicapFemale);
		// Set values
		if (mTarget.hasCourseTee9Label()) {
			myLinearLayout.setVisibility(View.VISIBLE);
			TextView myTv = findViewById(R.id.TextView_CourseHoleTee9);
			myTv.setText((getString(R.string.edit_Course_TeeMarker9_section_title) + ": " + mTarget.getCourseTee9Label()));
		} else {
			myLinearLayout.setVisibility(View.GONE);
		}
			EditText_CourseHoleTee9Par.setText("");
			EditText_CourseHoleTee9Distance.setText("");
			EditText_CourseHoleTee9HandicapMale.setText("");
			EditText_CourseHoleTee9HandicapFemale.setText("");
			if (mTarget.getCourseHoleTee9Par() > 0) {
				EditText_CourseHoleTee9Par.setText("" + mTarget.getCourseHoleTee9Par());
			}
			if (mTarget.getCourseHoleTee9Distance() > 0) {
				EditText_CourseHoleTee9Distance.setText("" + mTarget.getCourseHoleTee9Distance());
			}
			if (mTarget.getCourseHoleTee9HandicapMale() > 0) {
				EditText_CourseHoleTee9HandicapMale.setText("" + mTarget.getCourseHoleTee9HandicapMale());
			}
			if (mTarget.getCourseHoleTee9HandicapFemale() > 0) {
				EditText_CourseHoleTee9HandicapFemale.setText("" + mTarget.getCourseHoleTee9HandicapFemale());
			}
		
		// Get controls
		myLinearLayout = (LinearLayout) findViewById(R.id.LinearLayout_CourseHoleTee10);
		
		EditText_CourseHoleTee10Par = (EditText) findViewById(R.id.EditText_CourseHoleTee10Par);
		EditText_CourseHoleTee10Distance = (EditText) findViewById(R.id.EditText_CourseHoleTee10Distance);
		EditText_CourseHoleTee10HandicapMale = (EditText) findViewById(R.id.EditText_CourseHoleTee10HandicapMale);
		EditText_CourseHoleTee10HandicapFemale = (EditText) findViewById(R.id.EditText_CourseHoleTee10HandicapFemale);
		// Set values
		if (mTarget.hasCourseTee10Label()) {
			myLinearLayout.setVisibility(View.VISIBLE);
			TextView myTv = findViewById(R.id.TextView_CourseHoleTee10);
			myTv.setText((getString(R.string.edit_Course_TeeMarker10_section_title) + ": " + mTarget.getCourseTee10Label()));
		} else {
			myLinearLayout.setVisibility(View.GONE);
		}
			EditText_CourseHoleTee10Par.setText("");
			EditText_CourseHoleTee10Distance.setText("");
			EditText_CourseHoleTee10HandicapMale.setText("");
			EditText_CourseHoleTee10HandicapFemale.setText("");
			if (mTarget.getCourseHoleTee10Par() > 0) {
				EditText_CourseHoleTee10Par.setText("" + mTarget.getCourseHoleTee10Par());
			}
			if (mTarget.getCourseHoleTee10Distance() > 0) {
				EditText_CourseHoleTee10Distance.setText("" + mTarget.getCourseHoleTee10Distance());
			}
			if (mTarget.getCourseHoleTee10HandicapMale() > 0) {
				EditText_CourseHoleTee10HandicapMale.setText("" + mTarget.getCourseHoleTee10HandicapMale());
			}
			if (mTarget.getCourseHoleTee10HandicapFemale() > 0) {
				EditText_CourseHoleTee10HandicapFemale.setText("" + mTarget.getCourseHoleTee10HandicapFemale());
			}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		mLogger.writeToLogFile("Begin EditCourseHoleActivity.onKeyDown(int keyCode, KeyEvent event)");
		// With confirm-cancel on, the back key opens the confirmation dialog and returns false
		// without calling super, so the default back handling is skipped here. Otherwise the base
		// class handles the key and no confirmation is asked.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && mAppSettings.getConfirmCancel()) {
			// Handle hardware back button
			showDialog(DIALOG_CANCEL_SAVE_ID);
			mLogger.writeToLogFile("End EditCourseHoleActivity.onKeyDown(int keyCode, KeyEvent event)");
			return false;
	    } else {
	    	mLogger.writeToLogFile("End EditCourseHoleActivity.onKeyDown(int keyCode, KeyEvent event)");
	    	return super.onKeyDown(keyCode, event);
	    }    	
	}

	// Button Handlers
	// Cancel Button Handler
	public void CANCEL_Button_Handler(View v) {
		handleCancel();
		
	}
    
	/**
	 * Shared by the cancel button and the toolbar up arrow. With confirm-cancel off, the screen
	 * closes at once and unsaved edits are dropped without being written to the database.
	 */
	private void handleCancel(){
    	if (mAppSettings.getConfirmCancel()) {
			showDialog(DIALOG_CANCEL_SAVE_ID);
		} else {
			finish();
		}
	}

	// Save Button Handler
	public void Save_Button_Handler(View v) {
		performSave();
	}
	
	/**
	 * Copies every form field into mTarget, parsing each text through
	 * replaceMissingStringWithInteger with 0 as the fallback. onSaveInstanceState and performSave
	 * both depend on it, and it requires reloadData to have bound every field first.
	 */
	private void cacheObjectChanges(){
		// Batch values go into mTarget's temp fields so that onSaveInstanceState carries them
		// across recreation along with the per-tee values.
		mTarget.setTempPar(DatabaseHelper.replaceMissingStringWithInteger(EditText_BatchUpdatePar.getText().toString(), 0));
		mTarget.setTempHandicapMale(DatabaseHelper.replaceMissingStringWithInteger(EditText_BatchUpdateMaleHandicap.getText().toString(), 0));
		mTarget.setTempHandicapFemale(DatabaseHelper.replaceMissingStringWithInteger(EditText_BatchUpdateFemaleHandicap.getText().toString(), 0));
		mTarget.setCourseHoleTee1Par(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee1Par.getText().toString(), 0));
		mTarget.setCourseHoleTee1Distance(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee1Distance.getText().toString(), 0));
		mTarget.setCourseHoleTee1HandicapMale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee1HandicapMale.getText().toString(), 0));
		mTarget.setCourseHoleTee1HandicapFemale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee1HandicapFemale.getText().toString(), 0));
		mTarget.setCourseHoleTee2Par(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee2Par.getText().toString(), 0));
		mTarget.setCourseHoleTee2Distance(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee2Distance.getText().toString(), 0));
		mTarget.setCourseHoleTee2HandicapMale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee2HandicapMale.getText().toString(), 0));
		mTarget.setCourseHoleTee2HandicapFemale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee2HandicapFemale.getText().toString(), 0));
		mTarget.setCourseHoleTee3Par(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee3Par.getText().toString(), 0));
		mTarget.setCourseHoleTee3Distance(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee3Distance.getText().toString(), 0));
		mTarget.setCourseHoleTee3HandicapMale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee3HandicapMale.getText().toString(), 0));
		mTarget.setCourseHoleTee3HandicapFemale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee3HandicapFemale.getText().toString(), 0));
		mTarget.setCourseHoleTee4Par(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee4Par.getText().toString(), 0));
		mTarget.setCourseHoleTee4Distance(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee4Distance.getText().toString(), 0));
		mTarget.setCourseHoleTee4HandicapMale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee4HandicapMale.getText().toString(), 0));
		mTarget.setCourseHoleTee4HandicapFemale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee4HandicapFemale.getText().toString(), 0));
		mTarget.setCourseHoleTee5Par(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee5Par.getText().toString(), 0));
		mTarget.setCourseHoleTee5Distance(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee5Distance.getText().toString(), 0));
		mTarget.setCourseHoleTee5HandicapMale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee5HandicapMale.getText().toString(), 0));
		mTarget.setCourseHoleTee5HandicapFemale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee5HandicapFemale.getText().toString(), 0));
		mTarget.setCourseHoleTee6Par(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee6Par.getText().toString(), 0));
		mTarget.setCourseHoleTee6Distance(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee6Distance.getText().toString(), 0));
		mTarget.setCourseHoleTee6HandicapMale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee6HandicapMale.getText().toString(), 0));
		mTarget.setCourseHoleTee6HandicapFemale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee6HandicapFemale.getText().toString(), 0));
		mTarget.setCourseHoleTee7Par(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee7Par.getText().toString(), 0));
		mTarget.setCourseHoleTee7Distance(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee7Distance.getText().toString(), 0));
		mTarget.setCourseHoleTee7HandicapMale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee7HandicapMale.getText().toString(), 0));
		mTarget.setCourseHoleTee7HandicapFemale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee7HandicapFemale.getText().toString(), 0));
		mTarget.setCourseHoleTee8Par(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee8Par.getText().toString(), 0));
		mTarget.setCourseHoleTee8Distance(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee8Distance.getText().toString(), 0));
		mTarget.setCourseHoleTee8HandicapMale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee8HandicapMale.getText().toString(), 0));
		mTarget.setCourseHoleTee8HandicapFemale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee8HandicapFemale.getText().toString(), 0));
		mTarget.setCourseHoleTee9Par(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee9Par.getText().toString(), 0));
		mTarget.setCourseHoleTee9Distance(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee9Distance.getText().toString(), 0));
		mTarget.setCourseHoleTee9HandicapMale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee9HandicapMale.getText().toString(), 0));
		mTarget.setCourseHoleTee9HandicapFemale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee9HandicapFemale.getText().toString(), 0));
		mTarget.setCourseHoleTee10Par(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee10Par.getText().toString(), 0));
		mTarget.setCourseHoleTee10Distance(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee10Distance.getText().toString(), 0));
		mTarget.setCourseHoleTee10HandicapMale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee10HandicapMale.getText().toString(), 0));
		mTarget.setCourseHoleTee10HandicapFemale(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseHoleTee10HandicapFemale.getText().toString(), 0));

	}

	/**
	 * Stores mTarget as an update or an insert without closing the screen. A false return means
	 * validation failed or the database write threw.
	 */
	private boolean performSave(){
		mLogger.writeToLogFile("Begin EditCourseHoleActivity.Save_Button_Handler(View v)");
		
		try { 
			
			// Validation reads mTarget, not the views, so the form must be copied in first. This
			// also means mTarget holds the edits even when validation fails.
			cacheObjectChanges();
			
			// Validations
			if ((mTarget.hasCourseTee1Label() && mTarget.getCourseHoleTee1Par() <= 0) ||
					(mTarget.hasCourseTee2Label() && mTarget.getCourseHoleTee2Par() <= 0) ||
					(mTarget.hasCourseTee3Label() && mTarget.getCourseHoleTee3Par() <= 0) ||
					(mTarget.hasCourseTee4Label() && mTarget.getCourseHoleTee4Par() <= 0) ||
					(mTarget.hasCourseTee5Label() && mTarget.getCourseHoleTee5Par() <= 0) ||
					(mTarget.hasCourseTee6Label() && mTarget.getCourseHoleTee6Par() <= 0) ||
					(mTarget.hasCourseTee7Label() && mTarget.getCourseHoleTee7Par() <= 0) ||
					(mTarget.hasCourseTee8Label() && mTarget.getCourseHoleTee8Par() <= 0) ||
					(mTarget.hasCourseTee9Label() && mTarget.getCourseHoleTee9Par() <= 0) ||
					(mTarget.hasCourseTee10Label() && mTarget.getCourseHoleTee10Par() <= 0)) {
				// Reached when any labelled tee has par 0 or less, for example tee 3 labelled with
				// its par field left empty. Unlabelled tees are skipped, and distance and
				// handicaps are not checked here.
				alert(android.R.drawable.ic_dialog_alert, R.string.required_field_tite, R.string.par_Required_Field);
				return false;
			}
			
			// All validations passed
			if (isUpdate()) {
				// Both branches pass false as the second argument and set RESULT_OK for the
				// caller. The screen is not finished, so editing continues after a save.
				mDbHelper.UpdateCourseHole(mTarget, false);
				setResult(RESULT_OK);
			} else {
				mDbHelper.AddCourseHole(mTarget, false);	
				setResult(RESULT_OK);
			}
			mLogger.writeToLogFile("End EditCourseHoleActivity.Save_Button_Handler(View v)");
		} catch (Exception ex) {
			// An exception from the database call is handed to CatchError, and false is
			// returned so previous/next stays on the current hole.
			CatchError(ex);
			return false;
		}
		
		mLogger.writeToLogFile("End EditCourseHoleActivity.Save_Button_Handler(View v)");
		return true;
	}
	
	// Dialog Handlers
	protected Dialog onCreateDialog(int id) {
		mLogger.writeToLogFile("Begin EditCourseHoleActivity.onCreateDialog(int id)");
		mLogger.writeToLogFile("id = " + id);
		switch (id) {
		// OK discards any unsaved edits and closes the screen, and Cancel only dismisses the
		// dialog and keeps the form as it was.
		case DIALOG_CANCEL_SAVE_ID:
			return new AlertDialog.Builder(EditCourseHoleActivity.this).
			setIcon(android.R.drawable.ic_dialog_alert).
			setTitle(R.string.confirm_action_title).
			setMessage(R.string.confirm_cancel_save_message).
			setPositiveButton(R.string.ok_button_text, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					/* User clicked OK so do some stuff */
					removeDialog(DIALOG_CANCEL_SAVE_ID);
					// Do cancel
					finish();
				}
			}).
			setNegativeButton(R.string.cancel_button_text, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {

					/* User clicked Cancel so do some stuff */
					removeDialog(DIALOG_CANCEL_SAVE_ID);
				}
			}).
			create();
		case DELETE_ENTRY_DIALOG_ID:
			return new AlertDialog.Builder(EditCourseHoleActivity.this).
			setIcon(android.R.drawable.ic_dialog_alert).
			setTitle(R.string.delete_warning_title).
			setMessage(R.string.delete_warning_message).
			setPositiveButton(R.string.ok_button_text, new DialogInterface.OnClickListener() {
				// Deletes mTarget from the database, then sets result code 1, which differs from
				// the RESULT_OK value of -1 set after saves. The screen then closes.
				public void onClick(DialogInterface dialog, int whichButton) {

					/* User clicked OK so do some stuff */
					mDbHelper.deleteCourseHole(mTarget, false);
					removeDialog(DELETE_ENTRY_DIALOG_ID);
					setResult(1);
					finish();
				}
			}).
			setNegativeButton(R.string.cancel_button_text, new DialogInterface.OnClickListener() {
				// Dismisses the delete warning and leaves the hole untouched.
				public void onClick(DialogInterface dialog, int whichButton) {

					/* User clicked Cancel so do some stuff */
					removeDialog(DELETE_ENTRY_DIALOG_ID);
				}
			}).
			create();
		}
		// Reached only for ids not matched by the switch.
		mLogger.writeToLogFile("End EditCourseHoleActivity.onCreateDialog(int id)");
		return super.onCreateDialog(id);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		// Only logs the codes, so a result from any launched activity does not change this screen.
		Log.d("EditCourseHoleActivity.onActivityResult", "requestCode = " + requestCode + ", resultCode = " + resultCode);  
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		mLogger.writeToLogFile("Begin EditCourseHoleActivity.onCreateOptionsMenu(Menu menu)");
	    // Items with the ids menu_save, menu_previous and menu_next are acted on in
	    // onOptionsItemSelected.
	    getMenuInflater().inflate(R.menu.editcourseholescore_menu, menu);
		mLogger.writeToLogFile("End EditCourseHoleActivity.onCreateOptionsMenu(Menu menu)");
	    return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) {
		mLogger.writeToLogFile("Begin EditCourseHoleActivity.onOptionsItemSelected(MenuItem item)");
		
		if (item.getItemId() == R.id.menu_save) {
			// Saving from the menu keeps the screen open, just like the save button.
			performSave();
			mLogger.writeToLogFile("End EditCourseHoleActivity.onOptionsItemSelected(MenuItem item)");
			return true;

		} else if (item.getItemId() == R.id.menu_previous) {
		     // Saves first. If validation fails or the database call throws, the user stays on the
		     // current hole with the alert or error shown, and no navigation happens.
		     if(performSave()) {
		    	 // The neighbour is looked up by the current hole's id. A returned hole without an
		    	 // id means there is none, and the screen closes. Otherwise reloadData rebinds the
		    	 // same views to the new hole and keeps mCourseName.
		    	 mTarget = mDbHelper.PreviousCourseHole(mTarget.getCourseHoleId());
		    	 if (!mTarget.hasCourseHoleId()) {
		    		 // Close window 
		    		 finish();
		    	 } else {
		    		 reloadData();
		    	 }
		     }
		 return true;

		} else if (item.getItemId() == R.id.menu_next) {
			if(performSave()) {
				// The same as previous, but in the other direction. It moves only after a
				// successful save and closes when no next hole has an id.
				mTarget = mDbHelper.NextCourseHole(mTarget.getCourseHoleId());
				if (!mTarget.hasCourseHoleId()) {
		    		 // Close window 
		    		 finish();
		    	 } else {
		    		 reloadData();
		    	 }
		    }
			return true;
		}

		mLogger.writeToLogFile("End EditCourseHoleActivity.onOptionsItemSelected(MenuItem item)");
	    // Items not matched above are handed to the base class.
	    return super.onOptionsItemSelected(item);
	}

}
