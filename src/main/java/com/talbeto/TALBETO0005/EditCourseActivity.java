/*
 * Lets the user create a new course record or edit an existing one, with up to ten tees, contact
 * details, a picture and, for existing courses, the list of holes. onCreate builds mTarget from
 * the intent extras (or from the saved Bundle after recreation) and fills the form, and isUpdate()
 * decides which sections are shown: whether mTarget already has a course id. cacheObjectChanges
 * copies the form back into mTarget and must run before validation in performSave and before state
 * is serialized. A camera or gallery picture is written to a temporary file that performSave moves
 * into place, while every cancel path deletes it. Hole rows open a separate editor whose OK result
 * reloads the list from the database.
 */
package com.talbeto.TALBETO0005;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

public class EditCourseActivity extends TALBETOActivity {
	
	/**
	 * The one course object the screen edits: built from the extras, replaced by the serialized
	 * copy after recreation, filled by cacheObjectChanges and handed to the database helper on
	 * save. Whether it has a course id sets the screen's mode.
	 */
	private APGCourse mTarget;
	
	/**
	 * The ten tee rows (label, rating, slope) are bound and filled one by one in onCreate and read
	 * back one by one in cacheObjectChanges, so a change to the tee rows has to be made in both
	 * places and in the tee-label check in performSave.
	 */
	private EditText EditText_CourseName, EditText_CourseTee1Label, EditText_CourseTee1Rating, EditText_CourseTee1SlopeRating;
	private EditText EditText_CourseTee2Label, EditText_CourseTee2Rating, EditText_CourseTee2SlopeRating; 
	private EditText EditText_CourseTee3Label, EditText_CourseTee3Rating, EditText_CourseTee3SlopeRating;
	private EditText EditText_CourseTee4Label, EditText_CourseTee4Rating, EditText_CourseTee4SlopeRating;
	private EditText EditText_CourseTee5Label, EditText_CourseTee5Rating, EditText_CourseTee5SlopeRating;
	private EditText EditText_CourseTee6Label, EditText_CourseTee6Rating, EditText_CourseTee6SlopeRating;
	private EditText EditText_CourseTee7Label, EditText_CourseTee7Rating, EditText_CourseTee7SlopeRating;
	private EditText EditText_CourseTee8Label, EditText_CourseTee8Rating, EditText_CourseTee8SlopeRating;
	private EditText EditText_CourseTee9Label, EditText_CourseTee9Rating, EditText_CourseTee9SlopeRating;
	private EditText EditText_CourseTee10Label, EditText_CourseTee10Rating, EditText_CourseTee10SlopeRating;
	/**
	 * Bound only for a new course; for an existing course it stays null, which is why every read
	 * of it sits behind !isUpdate().
	 */
	private EditText EditText_CourseTotalHoles;
	/**
	 * Address, email, website and phone fields are bound only in edit mode, and cacheObjectChanges
	 * reads them only when isUpdate() is true.
	 */
	private EditText EditText_CourseAddress, EditText_CourseEmail, EditText_CourseWebsite;
	private EditText EditText_CoursePhone1Label, EditText_CoursePhone1, EditText_CoursePhone2, EditText_CoursePhone2Label;
	private EditText EditText_CoursePhone3, EditText_CoursePhone3Label;
	/**
	 * Holds one inflated row per hole; processData3 clears it and rebuilds it each time.
	 */
	private LinearLayout LinearLayout_CourseHoles;
	/**
	 * Holes of an existing course: read from the database on first creation, taken from the saved
	 * Bundle after recreation, and reloaded after a hole edit returns OK.
	 */
	ArrayList<APGCourseHole> mItems;
	/**
	 * Only ScrollView2 is scrolled, by focusOnView, to bring the hole list into view.
	 */
	private ScrollView ScrollView01, ScrollView2;

	/**
	 * Reference to this activity, used inside the anonymous click listeners for the image helpers.
	 */
	private TALBETOActivity mMe;
    
    /**
     * Ids for the showDialog/onCreateDialog mechanism; each picks one branch of onCreateDialog.
     */
    private static final int DIALOG_CANCEL_SAVE_ID = 7;
    private static final int DELETE_ENTRY_DIALOG_ID = 9;
    
    /**
     * Shows the course picture; the rotate buttons and photo results all redraw into it.
     */
    APGRoundedImageView imageView1;
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    }
    
	/**
	 * Edit mode is exactly the case where mTarget carries a course id; a new course gets one only
	 * in performSave, from AddCourse, just before finish(). The views bound in onCreate depend on
	 * this answer, so it has to stay the same for as long as the form is open.
	 */
	private boolean isUpdate()
	{
		mLogger.writeToLogFile("Begin EditCourseActivity.isUpdate()");
		boolean result = mTarget.hasCourseId();
		return result;
	}
	
    @Override
    protected void onResume()
    {
    	super.onResume();
    	RemoveBackGroundImage();
    }
    
    @Override 
    protected void onSaveInstanceState(Bundle savedInstanceState)
    {
        // Pulls the current picture drawable out of the view.
        BitmapDrawable drawable= (BitmapDrawable) imageView1.getDrawable();

       	// Copies the unsaved form text into mTarget first, so the serialized copy below holds the
       	// user's edits and onCreate can restore them after rotation.
       	cacheObjectChanges();
    	
    	// These keys must match the getSerializable calls in onCreate.
    	savedInstanceState.putSerializable("mTarget", mTarget);
    	savedInstanceState.putSerializable("mItems", mItems);
    	        
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
    	// The base class must run first: mLogger, mDbHelper and mAppSettings are used right after.
    	super.onCreate(savedInstanceState);
    	mLogger.writeToLogFile("Begin EditCourseActivity.onCreate(Bundle savedInstanceState)");

    	try
    	{
	    	mMe = this;
	    		    	
		    // Built from the extras first, so isUpdate() can choose the visible sections below;
		    // this choice is made before a saved copy, if any, replaces the object.
		    mTarget = new APGCourse(this.getIntent().getExtras());
		    
	        setContentView(R.layout.editcourse);
	        
	        LinearLayout linearLayout_Edit = (LinearLayout) findViewById(R.id.LinearLayout_Edit);
	        LinearLayout linearLayout_TotalHoles = (LinearLayout) findViewById(R.id.LinearLayout_TotalHoles);
	        // New course: hide the edit-only section (contacts, holes) and show the total-holes
	        // field; existing course: the reverse.
	        if (!isUpdate())
	        {
				linearLayout_Edit.setVisibility(View.GONE);
				linearLayout_TotalHoles.setVisibility(View.VISIBLE);
			} else
			{
				linearLayout_Edit.setVisibility(View.VISIBLE);
				linearLayout_TotalHoles.setVisibility(View.GONE);
			}

	        Log.d("TALBETOActivity", "EditCourseActivity.onCreate (" + savedInstanceState + ")");
    		
    		final Toolbar toolbar = findViewById(R.id.toolbar);
    		setSupportActionBar(toolbar);
    		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    		getSupportActionBar().setDisplayShowHomeEnabled(true);
    	
    		// The toolbar's up arrow goes through handleCancel, so the confirmation setting and
    		// the temp-image cleanup apply to it just as to the back key.
    		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
    		    @Override
    		    public void onClick(View v) {
					handleCancel();
    		    }
    		});
    	
    		// After recreation, the serialized copy (with the edits cached in onSaveInstanceState)
    		// replaces the extras-built one, so every field below is filled from it.
    		if (savedInstanceState != null)
    		{
    			Log.d("TALBETOActivity", "getting mTarget from cache");
    			mTarget = (APGCourse) savedInstanceState.getSerializable("mTarget");
    			Log.d("TALBETOActivity", "mTarget (" + mTarget + ")");
    		}
    		
    		initAdView();       
    		    	    		
    		getSupportActionBar().setTitle(getString(R.string.editcourse));
    		
    		TextView tvPageTitle = (TextView) findViewById(R.id.TextView_PageTitle);
    		// The page title text is changed only for an existing course; a new course keeps the
    		// layout's own text.
    		if (isUpdate()) {
				tvPageTitle.setText(getString(R.string.editcourse));
			}
    		
    		Log.d("TALBETOActivity", "mTarget.getCourseName() (" + mTarget.getCourseName() + ")");
	        EditText_CourseName = (EditText) findViewById(R.id.EditText_CourseName);
	        EditText_CourseName.setText(mTarget.getCourseName());
	        	        
	        ScrollView01 = (ScrollView) findViewById(R.id.ScrollView01);
	        ScrollView2  = (ScrollView) findViewById(R.id.ScrollView2);

	        EditText_CourseTee1Label = (EditText) findViewById(R.id.EditText_CourseTee1Label);
	        EditText_CourseTee1Label.setText(mTarget.getCourseTee1Label());
	        EditText_CourseTee1Rating = (EditText) findViewById(R.id.EditText_CourseTee1Rating);
	        // A rating of zero or below leaves the box blank instead of showing "0.0". On save a
	        // blank box goes back to 0 through replaceMissingStringWithFloat, so an unused tee
	        // (rating 0) round-trips as 0.
	        if (mTarget.getCourseTee1Rating() > 0)
	        {
	        	EditText_CourseTee1Rating.setText("" + mTarget.getCourseTee1Rating());
	        }
	        EditText_CourseTee1SlopeRating = (EditText) findViewById(R.id.EditText_CourseTee1SlopeRating);
	        // The slope rating follows the same rule, read back with
	        // replaceMissingStringWithInteger and a default of 0.
	        if (mTarget.getCourseTee1SlopeRating() > 0)
	        {
	        	EditText_CourseTee1SlopeRating.setText("" + mTarget.getCourseTee1SlopeRating());
	        }

	        EditText_CourseTee2Label = (EditText) findViewById(R.id.EditText_CourseTee2Label);
	        EditText_CourseTee2Label.setText(mTarget.getCourseTee2Label());
	        EditText_CourseTee2Rating = (EditText) findViewById(R.id.EditText_CourseTee2Rating);
	        if (mTarget.getCourseTee2Rating() > 0)
	        {
	        	EditText_CourseTee2Rating.setText("" + mTarget.getCourseTee2Rating());
	        }
	        EditText_CourseTee2SlopeRating = (EditText) findViewById(R.id.EditText_CourseTee2SlopeRating);
	        if (mTarget.getCourseTee2SlopeRating() > 0)
	        {
	        	EditText_CourseTee2SlopeRating.setText("" + mTarget.getCourseTee2SlopeRating());
	        }	        	        
	        
	        EditText_CourseTee3Label = (EditText) findViewById(R.id.EditText_CourseTee3Label);
	        EditText_CourseTee3Label.setText(mTarget.getCourseTee3Label());
	        EditText_CourseTee3Rating = (EditText) findViewById(R.id.EditText_CourseTee3Rating);
	        if (mTarget.getCourseTee3Rating() > 0)
	        {
	        	EditText_CourseTee3Rating.setText("" + mTarget.getCourseTee3Rating());
	        }
	        EditText_CourseTee3SlopeRating = (EditText) findViewById(R.id.EditText_CourseTee3SlopeRating);
	        if (mTarget.getCourseTee3SlopeRating() > 0)
	        {
	        	EditText_CourseTee3SlopeRating.setText("" + mTarget.getCourseTee3SlopeRating());
	        }
	        
	        EditText_CourseTee4Label = (EditText) findViewById(R.id.EditText_CourseTee4Label);
	        EditText_CourseTee4Label.setText(mTarget.getCourseTee4Label());
	        EditText_CourseTee4Rating = (EditText) findViewById(R.id.EditText_CourseTee4Rating);
	        if (mTarget.getCourseTee4Rating() > 0)
	        {
	        	EditText_CourseTee4Rating.setText("" + mTarget.getCourseTee4Rating());
	        }
	        EditText_CourseTee4SlopeRating = (EditText) findViewById(R.id.EditText_CourseTee4SlopeRating);
	        if (mTarget.getCourseTee4SlopeRating() > 0)
	        {
	        	EditText_CourseTee4SlopeRating.setText("" + mTarget.getCourseTee4SlopeRating());
	        }
	        
	        EditText_CourseTee5Label = (EditText) findViewById(R.id.EditText_CourseTee5Label);
	        EditText_CourseTee5Label.setText(mTarget.getCourseTee5Label());
	        EditText_CourseTee5Rating = (EditText) findViewById(R.id.EditText_CourseTee5Rating);
	        if (mTarget.getCourseTee5Rating() > 0)
	        {
	        	EditText_CourseTee5Rating.setText("" + mTarget.getCourseTee5Rating());
	        }
	        EditText_CourseTee5SlopeRating = (EditText) findViewById(R.id.EditText_CourseTee5SlopeRating);
	        if (mTarget.getCourseTee5SlopeRating() > 0)
	        {
	        	EditText_CourseTee5SlopeRating.setText("" + mTarget.getCourseTee5SlopeRating());
	        }
	        
	        EditText_CourseTee6Label = (EditText) findViewById(R.id.EditText_CourseTee6Label);
	        EditText_CourseTee6Label.setText(mTarget.getCourseTee6Label());
	        EditText_CourseTee6Rating = (EditText) findViewById(R.id.EditText_CourseTee6Rating);
	        if (mTarget.getCourseTee6Rating() > 0)
	        {
	        	EditText_CourseTee6Rating.setText("" + mTarget.getCourseTee6Rating());
	        }
	        EditText_CourseTee6SlopeRating = (EditText) findViewById(R.id.EditText_CourseTee6SlopeRating);
	        if (mTarget.getCourseTee6SlopeRating() > 0)
	        {
	        	EditText_CourseTee6SlopeRating.setText("" + mTarget.getCourseTee6SlopeRating());
	        }
	        
	        EditText_CourseTee7Label = (EditText) findViewById(R.id.EditText_CourseTee7Label);
	        EditText_CourseTee7Label.setText(mTarget.getCourseTee7Label());
	        EditText_CourseTee7Rating = (EditText) findViewById(R.id.EditText_CourseTee7Rating);
	        if (mTarget.getCourseTee7Rating() > 0)
	        {
	        	EditText_CourseTee7Rating.setText("" + mTarget.getCourseTee7Rating());
	        }
	        EditText_CourseTee7SlopeRating = (EditText) findViewById(R.id.EditText_CourseTee7SlopeRating);
	        if (mTarget.getCourseTee7SlopeRating() > 0)
	        {
	        	EditText_CourseTee7SlopeRating.setText("" + mTarget.getCourseTee7SlopeRating());
	        }
	        
	        EditText_CourseTee8Label = (EditText) findViewById(R.id.EditText_CourseTee8Label);
	        EditText_CourseTee8Label.setText(mTarget.getCourseTee8Label());
	        EditText_CourseTee8Rating = (EditText) findViewById(R.id.EditText_CourseTee8Rating);
	        if (mTarget.getCourseTee8Rating() > 0)
	        {
	        	EditText_CourseTee8Rating.setText("" + mTarget.getCourseTee8Rating());
	        }
	        EditText_CourseTee8SlopeRating = (EditText) findViewById(R.id.EditText_CourseTee8SlopeRating);
	        if (mTarget.getCourseTee8SlopeRating() > 0)
	        {
	        	EditText_CourseTee8SlopeRating.setText("" + mTarget.getCourseTee8SlopeRating());
	        }	        	        
	        
	        EditText_CourseTee9Label = (EditText) findViewById(R.id.EditText_CourseTee9Label);
	        EditText_CourseTee9Label.setText(mTarget.getCourseTee9Label());
	        EditText_CourseTee9Rating = (EditText) findViewById(R.id.EditText_CourseTee9Rating);
	        if (mTarget.getCourseTee9Rating() > 0)
	        {
	        	EditText_CourseTee9Rating.setText("" + mTarget.getCourseTee9Rating());
	        }
	        EditText_CourseTee9SlopeRating = (EditText) findViewById(R.id.EditText_CourseTee9SlopeRating);
	        if (mTarget.getCourseTee9SlopeRating() > 0)
	        {
	        	EditText_CourseTee9SlopeRating.setText("" + mTarget.getCourseTee9SlopeRating());
	        }
	        
	        EditText_CourseTee10Label = (EditText) findViewById(R.id.EditText_CourseTee10Label);
	        EditText_CourseTee10Label.setText(mTarget.getCourseTee10Label());
	        EditText_CourseTee10Rating = (EditText) findViewById(R.id.EditText_CourseTee10Rating);
	        if (mTarget.getCourseTee10Rating() > 0)
	        {
	        	EditText_CourseTee10Rating.setText("" + mTarget.getCourseTee10Rating());
	        }
	        EditText_CourseTee10SlopeRating = (EditText) findViewById(R.id.EditText_CourseTee10SlopeRating);
	        if (mTarget.getCourseTee10SlopeRating() > 0)
	        {
	        	EditText_CourseTee10SlopeRating.setText("" + mTarget.getCourseTee10SlopeRating());
	        }
	        
	        // Only the hole count is bound for a new course; for example, a temp total of 18 is
	        // shown as the text "18", joined to an empty string.
	        if (!isUpdate())
	        {
	        	EditText_CourseTotalHoles = (EditText) findViewById(R.id.EditText_CourseTotalHoles);
	        	EditText_CourseTotalHoles.setText(mTarget.getTempTotalHoles() + "");
	        } else
	        {
		        // Edit mode only: the contact fields and their action buttons are bound here, and
		        // the hole list after them.
		        EditText_CourseAddress = (EditText) findViewById(R.id.EditText_CourseAddress);
		        EditText_CourseAddress.setText(mTarget.getCourseAddress());
		        
		        FloatingActionButton fabGetDirections = (FloatingActionButton) findViewById(R.id.fabGetDirections);
		        // Reads the address text at click time, so unsaved edits are used.
		        fabGetDirections.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
							try {
								// The address text is URI-encoded and appended as the maps query.
								loadWebiste("https://maps.google.com/?q=" + Uri.encode(EditText_CourseAddress.getText().toString()));
				        	} catch (Exception e) {
								CatchError(e);
				        	}					
					}
				});
		        
		        EditText_CourseEmail = (EditText) findViewById(R.id.EditText_CourseEmail);
		        EditText_CourseEmail.setText(mTarget.getCourseEmail());
		        
			    EditText_CoursePhone1Label = (EditText) findViewById(R.id.EditText_CoursePhone1Label);
			    EditText_CoursePhone1Label.setText(mTarget.getCoursePhone1Label());
			    EditText_CoursePhone1 = (EditText) findViewById(R.id.EditText_CoursePhone1);
			    EditText_CoursePhone1.setText(mTarget.getCoursePhone1());
			    
		        final FloatingActionButton fabCall1 = (FloatingActionButton) findViewById(R.id.fabCall1);
		        
		        fabCall1.setOnClickListener(new View.OnClickListener()
				{
					 @Override
					  public void onClick(View v)
					 {
						try {
								// Calling needs CALL_PHONE. When it is missing, request code 508
								// is used, and onRequestPermissionsResult maps 508 back to
								// makePhoneCall1; the codes 508, 509 and 510 pair with phones 1, 2
								// and 3 and must stay in step with that switch.
								if (ContextCompat.checkSelfPermission(getApplicationContext(),
												Manifest.permission.CALL_PHONE)
												!= PackageManager.PERMISSION_GRANTED) {
									ActivityCompat.requestPermissions(mCurrentActivity,
													new String[]{Manifest.permission.CALL_PHONE},
													508);
								} else {
									try {
										makePhoneCall1();
									} catch (Exception e) {
										CatchError(e);
									}
								}
			    		} catch (Exception e) {
							CatchError(e);
			    		}
					}
			   });
		        
			   final FloatingActionButton fabSMS1 = (FloatingActionButton) findViewById(R.id.fabSMS1);
			   fabSMS1.setOnClickListener(new View.OnClickListener()
			   		{
						 @Override
						 public void onClick(View v)
						 {
							 // Sends to whatever number is in the field right now, not the stored
							 // value.
							 sendSMSFromApp(EditText_CoursePhone1.getText().toString());
						 }
			   		});
			    
			    EditText_CoursePhone2Label = (EditText) findViewById(R.id.EditText_CoursePhone2Label);
			    EditText_CoursePhone2Label.setText(mTarget.getCoursePhone2Label());
			    EditText_CoursePhone2 = (EditText) findViewById(R.id.EditText_CoursePhone2);
			    EditText_CoursePhone2.setText(mTarget.getCoursePhone2());
			    
		        final FloatingActionButton fabCall2 = (FloatingActionButton) findViewById(R.id.fabCall2);
		        
		        fabCall2.setOnClickListener(new View.OnClickListener()
				{
					 @Override
					  public void onClick(View v)
					 {
						try {
								// Same permission flow as the first phone, under request code 509.
								if (ContextCompat.checkSelfPermission(getApplicationContext(),
												android.Manifest.permission.CALL_PHONE)
												!= PackageManager.PERMISSION_GRANTED) {
									ActivityCompat.requestPermissions(mCurrentActivity,
													new String[]{android.Manifest.permission.CALL_PHONE},
													509);
								} else {
									try {
										makePhoneCall2();
									} catch (Exception e) {
										CatchError(e);
									}
								}
			    		} catch (Exception e) {
							CatchError(e);
			    		}
					}
			   });
		        
			   final FloatingActionButton fabSMS2 = (FloatingActionButton) findViewById(R.id.fabSMS2);
			   fabSMS2.setOnClickListener(new View.OnClickListener()
			   		{
						 @Override
						 public void onClick(View v)
						 {
							 sendSMSFromApp(EditText_CoursePhone2.getText().toString());
						 }
			   		});
			    
			    EditText_CoursePhone3Label = (EditText) findViewById(R.id.EditText_CoursePhone3Label);
			    EditText_CoursePhone3Label.setText(mTarget.getCoursePhone3Label());
			    EditText_CoursePhone3 = (EditText) findViewById(R.id.EditText_CoursePhone3);
			    EditText_CoursePhone3.setText(mTarget.getCoursePhone3());
			    
		        final FloatingActionButton fabCall3 = (FloatingActionButton) findViewById(R.id.fabCall3);
		        
		        fabCall3.setOnClickListener(new View.OnClickListener()
				{
					 @Override
					  public void onClick(View v)
					 {
						try {
								// Same permission flow again, under request code 510.
								if (ContextCompat.checkSelfPermission(getApplicationContext(),
												android.Manifest.permission.CALL_PHONE)
												!= PackageManager.PERMISSION_GRANTED) {
									ActivityCompat.requestPermissions(mCurrentActivity,
													new String[]{android.Manifest.permission.CALL_PHONE},
													510);
								} else {
									try {
										makePhoneCall3();
									} catch (Exception e) {
										CatchError(e);
									}
								}
			    		} catch (Exception e) {
							CatchError(e);
			    		}
					}
			   });
		        
			   final FloatingActionButton fabSMS3 = (FloatingActionButton) findViewById(R.id.fabSMS3);
			   fabSMS3.setOnClickListener(new View.OnClickListener()
			   		{
						 @Override
						 public void onClick(View v)
						 {
							 sendSMSFromApp(EditText_CoursePhone3.getText().toString());
						 }
			   		});
			   
				// When the Constants check is true, all six call and SMS buttons are hidden.
				if (Constants.isAmazon()) {
					fabCall1.setVisibility(View.GONE);
					fabCall2.setVisibility(View.GONE);
					fabCall3.setVisibility(View.GONE);
					fabSMS1.setVisibility(View.GONE);
					fabSMS2.setVisibility(View.GONE);
					fabSMS3.setVisibility(View.GONE);
				}
			    
			    EditText_CourseWebsite = (EditText) findViewById(R.id.EditText_CourseWebsite);
			    EditText_CourseWebsite.setText(mTarget.getCourseWebsite());
			    
			    FloatingActionButton fabOpenWebsite = (FloatingActionButton) findViewById(R.id.fabOpenWebsite);
			    fabOpenWebsite.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
							try {
								// The website text is passed as typed: no encoding and no scheme
								// is added, unlike the address query above.
								loadWebiste(EditText_CourseWebsite.getText().toString());
				        	} catch (Exception e) {
								CatchError(e);
				        	}					
					}
				});
			    
			    FloatingActionButton fabSendEmail = (FloatingActionButton) findViewById(R.id.fabSendEmail);
				fabSendEmail.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View arg0) {
						try {
							// One recipient, taken from the email field; an empty subject; a body
							// made of two blank lines and a generated-by line; null is passed as
							// the last argument.
							String[] addresses = new String[] { EditText_CourseEmail.getText().toString() };
							String subject = "";
							String body = "\n\n" + getString(R.string.generated_by) + "\nhttps://app-site.example";
							sendEmail(addresses, subject, body, null);
			    		} catch (Exception e) {
							CatchError(e);
			    		}
					}
				});
	        	    
				LinearLayout_CourseHoles = (LinearLayout) findViewById(R.id.LinearLayout_CourseHoles);
				
				// A null Bundle means first launch, so the holes come from the database; after
				// recreation the serialized list is used and the database is not read again.
				if (savedInstanceState == null)
				{
					mItems = mDbHelper.getAllCourseHoles(mTarget.getCourseId());					
				}
				else
				{
			        mItems = (ArrayList<APGCourseHole>) savedInstanceState.getSerializable("mItems");
				}

				// false means: build the rows from mItems as it is, with no second database read.
				loadData(false);
					        
	        }
	        
	        FloatingActionButton fabRotateLeft = (FloatingActionButton) findViewById(R.id.fabRotateLeft);
	        // Rotation works on the temp picture when there is one, otherwise on the stored
	        // picture. Either file is rewritten in place, so rotating a stored picture changes
	        // that file at once, before any save.
	        fabRotateLeft.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
		    		String workingFileName = null;
					try {
						if (mTarget.hasTempCoursePicture()) {
							workingFileName = mTarget.getTempCoursePicture();
						} else if (mTarget.hasImage()) {
							workingFileName =  mTarget.getCoursePicture();
						} 
			    		
					    // Decode and resize, rotate by -90 degrees, write back under the same
					    // name, then decode the written file again, so the view shows exactly what
					    // was stored.
					    Bitmap bmp = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(mMe.AppendToFileDirPath(workingFileName), mMe.getBitmapFactoryOptions()));
					    bmp = DatabaseHelper.rotateImage(bmp, -90);
					    DatabaseHelper.saveImage(mMe, workingFileName, bmp);
					    bmp = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(mMe.AppendToFileDirPath(workingFileName), mMe.getBitmapFactoryOptions()));
					    imageView1.setImageBitmap(bmp);
						// Marks the result OK for the caller, since a picture file has already
						// changed on disk.
						setResult(Activity.RESULT_OK);

					} catch (Exception e) {
						CatchError(e);
					}
				}
	        });
	        
	        FloatingActionButton fabRotateRight = (FloatingActionButton) findViewById(R.id.fabRotateRight);
	        // Mirror of the left rotation, using +90 degrees.
	        fabRotateRight.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
		    		String workingFileName = null;
					try {
						if (mTarget.hasTempCoursePicture()) {
							workingFileName = mTarget.getTempCoursePicture();
						} else if (mTarget.hasImage()) {
							workingFileName =  mTarget.getCoursePicture();
						} 
			    					
					    Bitmap bmp = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(mMe.AppendToFileDirPath(workingFileName), mMe.getBitmapFactoryOptions()));
					    bmp = DatabaseHelper.rotateImage(bmp, 90);
					    DatabaseHelper.saveImage(mMe, workingFileName, bmp);
					    bmp = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(mMe.AppendToFileDirPath(workingFileName), mMe.getBitmapFactoryOptions()));
					    imageView1.setImageBitmap(bmp);
						setResult(Activity.RESULT_OK);

					} catch (Exception e) {
						CatchError(e);
					}
				}
	        });
		    
	        imageView1 = (APGRoundedImageView) findViewById(R.id.imageView1);
	        
	        FloatingActionButton fabCamera = (FloatingActionButton) findViewById(R.id.fabCamera);
	        fabCamera.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
						try {
				            // No output location is passed, so by the platform's contract the
				            // camera returns only a small image in the result extras; request code
				            // 103 sends it to handleSmallCameraPhoto.
				            Intent imageCaptureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
				            startActivityForResult(imageCaptureIntent, 103);				
							
			    		} catch (Exception e) {
							CatchError(e);
			    		}					
				}
			});
	        
	        FloatingActionButton fabImagePicker = (FloatingActionButton) findViewById(R.id.fabImagePicker);
	        fabImagePicker.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
						try {
							// The gallery pick uses request code 501, and onActivityResult sends
							// it to the same handler as the camera.
							Intent intent = new Intent();
				            intent.setType("image/*");
				            intent.setAction(Intent.ACTION_GET_CONTENT);		            
				            startActivityForResult(Intent.createChooser(intent, getString(R.string.selectpicture)),501);
			    		} catch (Exception e) {
							CatchError(e);
			    		}					
				}
			});
	        
	        // The picture and rotate buttons appear only when some picture exists. The temp
	        // picture is tried first because it holds a newer, unsaved pick.
	        if (!mTarget.hasImage() && !mTarget.hasTempCoursePicture()) {
	        	imageView1.setVisibility(View.GONE);
	        	fabRotateLeft.setVisibility(View.GONE);
				fabRotateRight.setVisibility(View.GONE);
	        } else {
	    	    Bitmap bmp = null;
		        if (mTarget.hasTempCoursePicture()) {
		            bmp = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(mMe.AppendToFileDirPath(mTarget.getTempCoursePicture()), getBitmapFactoryOptions()));
		            imageView1.setImageBitmap(bmp);
		        } else if (mTarget.hasImage()) {
		            bmp = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(mMe.AppendToFileDirPath(mTarget.getCoursePicture()), getBitmapFactoryOptions()));
		            imageView1.setImageBitmap(bmp);	
		        }
	        	imageView1.setVisibility(View.VISIBLE);
	        	fabRotateLeft.setVisibility(View.VISIBLE);
				fabRotateRight.setVisibility(View.VISIBLE);
	        }
	        
	        // Only the presence of the "scrollToHoles" key matters, not its value.
	        if (getIntent().getExtras() != null
					&& getIntent().getExtras().containsKey("scrollToHoles")) {
	        	focusOnView();
	        }
	        
    	} catch (Exception e) {
			// Any exception during setup goes to CatchError; the end-of-method log line below
			// still runs.
			CatchError(e);
    	}
    	
    	mLogger.writeToLogFile("End EditCourseActivity.onCreate(Bundle savedInstanceState)");
    }

    /**
     * With true, the holes are first read again from the database (used after a hole edit); with
     * false, the current mItems is drawn as it is.
     */
    private void loadData(boolean reloadDataFrom) {
    	mLogger.writeToLogFile("Begin ListGolfersFragment.loadData()");

        // This is where you load your interface with data.
        try {
        	if (reloadDataFrom) {
        		mItems = mDbHelper.getAllCourseHoles(mTarget.getCourseId());					
        	}
            processData3();
            
        } catch (Exception e) {
            Log.e("TALBETOApplication Log", "Failed to load data", e);
            CatchError(e);
        }
        
        mLogger.writeToLogFile("End ListGolfersFragment.loadData()");
    }

    /**
     * Clears the container, then inflates one row per hole in list order. Each row reads the
     * hole's position, a period, a space and the summary from allCourseTeeLabelAndDistanceAndPar,
     * e.g. "3. " followed by that summary. An empty list leaves the container empty.
     */
    private void processData3() {
    	mLogger.writeToLogFile("Begin ListGolfersFragment.processData3()");
		
    	LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		LinearLayout_CourseHoles.removeAllViews();
		for (int i=0;i < mItems.size();i++)
		{
			final APGCourseHole r = mItems.get(i);
			final View itemView = inflater.inflate(R.layout.coursehole_item,null);
			((TextView) itemView.findViewById(R.id.DiplayedText)).setText(r.getCourseHolePosition() + ". " + r.allCourseTeeLabelAndDistanceAndPar(this, mAppSettings));
			// The hole is stored as the row's tag, and the click handler reads it back from there.
			itemView.setTag(r);
						
			itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Opens the hole editor with a title made of the section title, the hole
					// position and the course name; its OK result returns as COURSE_HOLE_UPDATE_ID
					// and reloads the list.
					startEditCourseHoleActivityForResult(
							(APGCourseHole)itemView.getTag(),
							getString(R.string.edit_CourseHole_CourseHolePosition_section_title) + " " + (((APGCourseHole)itemView.getTag()).getCourseHolePosition()) + " - " + mTarget.getCourseName(),
							mTarget.getCourseName());
				}
			});
			
			LinearLayout_CourseHoles.addView(itemView);
		}

    	mLogger.writeToLogFile("End ListGolfersFragment.processData3()");
	}
    
	/**
	 * Builds a tel: URI from the third phone field and checks the permission again, because this
	 * method is also reached from onRequestPermissionsResult; if it is still missing, the request
	 * is repeated with code 510.
	 */
	private void makePhoneCall3() {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		try {
			 // A failure to parse goes to CatchError, and the method goes on with the intent left
			 // without data.
			 callIntent.setData(Uri.parse("tel:" + EditText_CoursePhone3.getText().toString()));
		 } catch (Exception e) {
			 CatchError(e);
		 }	    
		if (ContextCompat.checkSelfPermission(getApplicationContext(),
		                android.Manifest.permission.CALL_PHONE)
		        != PackageManager.PERMISSION_GRANTED) {
		    ActivityCompat.requestPermissions(mCurrentActivity,
		            new String[]{android.Manifest.permission.CALL_PHONE},
		            510);
		} else {
			try {
				startActivity(callIntent);
			} catch (Exception e) {
				CatchError(e);
			}
		}
	}
	
	/**
	 * Same as makePhoneCall3, for the second phone field and request code 509.
	 */
	private void makePhoneCall2() {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		try {
			 callIntent.setData(Uri.parse("tel:" + EditText_CoursePhone2.getText().toString()));
		 } catch (Exception e) {
			 CatchError(e);
		 }	    
		if (ContextCompat.checkSelfPermission(getApplicationContext(),
		                android.Manifest.permission.CALL_PHONE)
		        != PackageManager.PERMISSION_GRANTED) {
		    ActivityCompat.requestPermissions(mCurrentActivity,
		            new String[]{android.Manifest.permission.CALL_PHONE},
		            509);
		} else {
			try {
				startActivity(callIntent);
			} catch (Exception e) {
				CatchError(e);
			}
		}
	}
	
	/**
	 * Same as makePhoneCall3, for the first phone field and request code 508.
	 */
	private void makePhoneCall1() {
		Intent callIntent = new Intent(Intent.ACTION_CALL);
		try {
			 callIntent.setData(Uri.parse("tel:" + EditText_CoursePhone1.getText().toString()));
		 } catch (Exception e) {
			 CatchError(e);
		 }	    
		if (ContextCompat.checkSelfPermission(getApplicationContext(),
		                android.Manifest.permission.CALL_PHONE)
		        != PackageManager.PERMISSION_GRANTED) {
		    ActivityCompat.requestPermissions(mCurrentActivity,
		            new String[]{android.Manifest.permission.CALL_PHONE},
		            508);
		} else {
			try {
				startActivity(callIntent);
			} catch (Exception e) {
				CatchError(e);
			}
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
	        String[] permissions, int[] grantResults) {
	    // Each request code calls back the phone whose button asked; any other code does nothing
	    // here.
	    switch (requestCode) {
	        case 508: {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0
	                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					makePhoneCall1();
	            }
	            return;
	        }
	        case 509: {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0
	                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					makePhoneCall2();
	            }
	            return;
	        }
	        case 510: {
	            // If request is cancelled, the result arrays are empty.
	            if (grantResults.length > 0
	                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

					makePhoneCall3();
	            }
	            return;
	        }
	    }
	}
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent msg) {
    	// Back with the confirm-cancel setting on shows the dialog and returns before the
    	// superclass handler. Without the setting, the temp picture is deleted and the key goes on
    	// to the superclass.
    	mLogger.writeToLogFile("Begin EditCourseActivity.onKeyDown(int keyCode, KeyEvent event)");
    	
    	// If the BACK Key was pressed and the user has requested that they be asked for confirmation
    	// before Canceling
    	if (keyCode == KeyEvent.KEYCODE_BACK && mAppSettings.getConfirmCancel()) {
		    // Show confirmation dialog
		    showDialog(DIALOG_CANCEL_SAVE_ID);
		    mLogger.writeToLogFile("End EditCourseActivity.onKeyDown(int keyCode, KeyEvent event)");
		    return false;
		}
    	if (keyCode == KeyEvent.KEYCODE_BACK) {
    		mTarget.deleteTempImage(getFilesDir() + File.separator);
    	}

    	mLogger.writeToLogFile("End EditCourseActivity.onKeyDown(int keyCode, KeyEvent event)");
		return super.onKeyDown(keyCode, msg);
	}

	/**
	 * A public handler taking a View, in the shape used by a layout onClick attribute; it applies
	 * the same cancel rule.
	 */
	public void CANCEL_Button_Handler(View arg0) {
    	handleCancel();
	}
    
	/**
	 * Shared cancel rule: with confirmation on, the dialog decides; otherwise the pending temp
	 * picture is deleted and the screen closes without saving anything.
	 */
	private void handleCancel() {
    	if (mAppSettings.getConfirmCancel()) {
   		
		    // Show confirmation dialog
		    showDialog(DIALOG_CANCEL_SAVE_ID);
		} else {
			// If they have requested to NOT be asked for confirmation about
    		// canceling, just finish the Activity and return to the last activity
			mTarget.deleteTempImage(getFilesDir() + File.separator);
			finish();
		}
	}
	
	/**
	 * Layout entry point for saving, the same path as the toolbar save item.
	 */
	public void Save_Button_Handler(View arg0) {
    	
    	performSave();
   		
	}
		
	/**
	 * Writes every visible field into mTarget. Blank or missing numbers become 0: a blank rating
	 * gives 0.0 and a blank slope gives 0. It must run only after onCreate has bound the views,
	 * and it reads the edit-only fields just when isUpdate() is true, since they are null
	 * otherwise.
	 */
	private void cacheObjectChanges() {
	    	mTarget.setCourseName(EditText_CourseName.getText().toString());

	    	mTarget.setCourseTee1Label(EditText_CourseTee1Label.getText().toString());
	    	mTarget.setCourseTee1Rating(DatabaseHelper.replaceMissingStringWithFloat(EditText_CourseTee1Rating.getText().toString(), 0));
	    	mTarget.setCourseTee1SlopeRating(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseTee1SlopeRating.getText().toString(), 0));

	    	mTarget.setCourseTee2Label(EditText_CourseTee2Label.getText().toString());
	    	mTarget.setCourseTee2Rating(DatabaseHelper.replaceMissingStringWithFloat(EditText_CourseTee2Rating.getText().toString(), 0));
	    	mTarget.setCourseTee2SlopeRating(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseTee2SlopeRating.getText().toString(), 0));

	    	mTarget.setCourseTee3Label(EditText_CourseTee3Label.getText().toString());
	    	mTarget.setCourseTee3Rating(DatabaseHelper.replaceMissingStringWithFloat(EditText_CourseTee3Rating.getText().toString(), 0));
	    	mTarget.setCourseTee3SlopeRating(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseTee3SlopeRating.getText().toString(), 0));

	    	mTarget.setCourseTee4Label(EditText_CourseTee4Label.getText().toString());
	    	mTarget.setCourseTee4Rating(DatabaseHelper.replaceMissingStringWithFloat(EditText_CourseTee4Rating.getText().toString(), 0));
	    	mTarget.setCourseTee4SlopeRating(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseTee4SlopeRating.getText().toString(), 0));
	    	
	    	mTarget.setCourseTee5Label(EditText_CourseTee5Label.getText().toString());
	    	mTarget.setCourseTee5Rating(DatabaseHelper.replaceMissingStringWithFloat(EditText_CourseTee5Rating.getText().toString(), 0));
	    	mTarget.setCourseTee5SlopeRating(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseTee5SlopeRating.getText().toString(), 0));
	    	
	    	mTarget.setCourseTee6Label(EditText_CourseTee6Label.getText().toString());
	    	mTarget.setCourseTee6Rating(DatabaseHelper.replaceMissingStringWithFloat(EditText_CourseTee6Rating.getText().toString(), 0));
	    	mTarget.setCourseTee6SlopeRating(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseTee6SlopeRating.getText().toString(), 0));
	    	
	    	mTarget.setCourseTee7Label(EditText_CourseTee7Label.getText().toString());
	    	mTarget.setCourseTee7Rating(DatabaseHelper.replaceMissingStringWithFloat(EditText_CourseTee7Rating.getText().toString(), 0));
	    	mTarget.setCourseTee7SlopeRating(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseTee7SlopeRating.getText().toString(), 0));
	    	
	    	mTarget.setCourseTee8Label(EditText_CourseTee8Label.getText().toString());
	    	mTarget.setCourseTee8Rating(DatabaseHelper.replaceMissingStringWithFloat(EditText_CourseTee8Rating.getText().toString(), 0));
	    	mTarget.setCourseTee8SlopeRating(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseTee8SlopeRating.getText().toString(), 0));
	    	
	    	mTarget.setCourseTee9Label(EditText_CourseTee9Label.getText().toString());
	    	mTarget.setCourseTee9Rating(DatabaseHelper.replaceMissingStringWithFloat(EditText_CourseTee9Rating.getText().toString(), 0));
	    	mTarget.setCourseTee9SlopeRating(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseTee9SlopeRating.getText().toString(), 0));
	    	
	    	mTarget.setCourseTee10Label(EditText_CourseTee10Label.getText().toString());
	    	mTarget.setCourseTee10Rating(DatabaseHelper.replaceMissingStringWithFloat(EditText_CourseTee10Rating.getText().toString(), 0));
	    	mTarget.setCourseTee10SlopeRating(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseTee10SlopeRating.getText().toString(), 0));
	    	
	        if (!isUpdate()) {
	        	// New course only: the typed hole count is cached so that performSave can check it
	        	// and then create that many holes.
	        	mTarget.setTempTotalHoles(DatabaseHelper.replaceMissingStringWithInteger(EditText_CourseTotalHoles.getText().toString(), 0));
	        } else {
		    	mTarget.setCourseEmail(EditText_CourseEmail.getText().toString());
		    	mTarget.setCourseAddress(EditText_CourseAddress.getText().toString());
		    	mTarget.setCoursePhone1(EditText_CoursePhone1.getText().toString());
		    	mTarget.setCoursePhone1Label(EditText_CoursePhone1Label.getText().toString());
		    	mTarget.setCoursePhone2(EditText_CoursePhone2.getText().toString());
		    	mTarget.setCoursePhone2Label(EditText_CoursePhone2Label.getText().toString());
		    	mTarget.setCoursePhone3(EditText_CoursePhone3.getText().toString());
		    	mTarget.setCoursePhone3Label(EditText_CoursePhone3Label.getText().toString());
		    	mTarget.setCourseWebsite(EditText_CourseWebsite.getText().toString());
	    	}
	}

    /**
     * Caches the form, then runs three checks in order: a name, a hole count above zero (new
     * course only), and at least one of the ten tee labels. The first check that fails shows an
     * alert, focuses its field, opens the keyboard and returns without writing, with mTarget still
     * holding the cached edits.
     */
    private void performSave() {
	     mLogger.writeToLogFile("Begin EditCourseActivity.Save_Button_Handler(View v)");
	     
	     try {
	    	cacheObjectChanges();
	         
			// Only the name check applies to both modes.
			if (!mTarget.hasCourseName()) {
			    alert(android.R.drawable.ic_dialog_alert,
			    		R.string.required_field_tite,
			    		R.string.name_Required_Field);
			    
			    EditText_CourseName.requestFocus();
			    InputMethodManager lManager = (InputMethodManager)getSystemService(
			            Context.INPUT_METHOD_SERVICE);
			    lManager.showSoftInput(EditText_CourseName, InputMethodManager.SHOW_IMPLICIT);
			    return;
			    
			} else if (!isUpdate() && mTarget.getTempTotalHoles() <=0)
			{
			    alert(android.R.drawable.ic_dialog_alert,
			    		R.string.required_field_tite,
			    		R.string.holes_Required_Field);
			    
			    EditText_CourseTotalHoles.requestFocus();
			    InputMethodManager lManager = (InputMethodManager)getSystemService(
			            Context.INPUT_METHOD_SERVICE);
			    lManager.showSoftInput(EditText_CourseTotalHoles, InputMethodManager.SHOW_IMPLICIT);
			    return;
			    
			} else if (!mTarget.hasCourseTee1Label()
				&& !mTarget.hasCourseTee2Label()
				&& !mTarget.hasCourseTee3Label()
				&& !mTarget.hasCourseTee4Label()
				&& !mTarget.hasCourseTee5Label()
				&& !mTarget.hasCourseTee6Label()
				&& !mTarget.hasCourseTee7Label()
				&& !mTarget.hasCourseTee8Label()
				&& !mTarget.hasCourseTee9Label()
				&& !mTarget.hasCourseTee10Label())
			{
			    alert(android.R.drawable.ic_dialog_alert,
			    		R.string.required_field_tite,
			    		R.string.courseteelabel_Required_Field);
			    
			    EditText_CourseTee1Label.requestFocus();
			    InputMethodManager lManager = (InputMethodManager)getSystemService(
			            Context.INPUT_METHOD_SERVICE);
			    lManager.showSoftInput(EditText_CourseTee1Label, InputMethodManager.SHOW_IMPLICIT);
			    return;
	    		
			} else {
				
				// Moves the pending temp picture into place before the record is written; the
				// cancel paths delete it instead.
				mTarget.overwriteUsingTempImage(getFilesDir() + File.separator);

				if (isUpdate()) {
					String ID = mTarget.getCourseId();
					mDbHelper.UpdateCourse(mTarget, false);
					setResult(Activity.RESULT_OK);					
				} else {
					
					// A new course gets its id from AddCourse. The id is stored in mTarget and as
					// the last course id in settings, then used to create the holes: a hole count
					// of 18 passes 18 and this id to CourseHoleInsertBatch.
					String id = mDbHelper.AddCourse(mTarget, false);
					mTarget.setCourseId(id);
					mAppSettings.setLastCourseId(id);
					
					mDbHelper.CourseHoleInsertBatch(mTarget.getTempTotalHoles(), id, false);
					
					Intent intent = new Intent();
					// The caller receives the new id under "CourseId"; an update returns plain
					// RESULT_OK with no data.
					intent.putExtra("CourseId", id);
					setResult(Activity.RESULT_OK, intent);
					
				}
				mLogger.writeToLogFile("End EditCourseActivity.Save_Button_Handler(View v)");
		    	// The screen closes only on a successful write; an exception goes to CatchError
		    	// and leaves the screen open.
		    	finish();					
			}				
		} catch (Exception e) {
			CatchError(e);
		}

    	mLogger.writeToLogFile("End EditCourseActivity.Save_Button_Handler(View v)");
	}
      
    @Override
    protected Dialog onCreateDialog(int id) {
    	// Builds the dialogs requested through showDialog. Each button calls removeDialog so that
    	// the next showDialog builds a new one instead of reusing a cached one.
    	mLogger.writeToLogFile("Begin EditCourseActivity.onCreateDialog(int id)");
    	mLogger.writeToLogFile("id = " + id);
    	
    	Dialog dialog;
    	switch(id) {
	    	case DIALOG_CANCEL_SAVE_ID:
	    		// Show Cancel Confirmation Dialog
	    		dialog = new AlertDialog.Builder(EditCourseActivity.this)
	    			.setIcon(android.R.drawable.ic_dialog_alert)
	    			.setTitle(R.string.confirm_action_title)
	    			.setMessage(R.string.confirm_cancel_save_message)
	    			.setPositiveButton(R.string.ok_button_text,
	    				new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface dialog, int whichButton) {
	    						// Confirming the cancel removes the dialog, deletes the temp
	    						// picture and closes without saving.
	    						removeDialog(DIALOG_CANCEL_SAVE_ID);
	    						mTarget.deleteTempImage(getFilesDir() + File.separator);
	    						finish();
	    					}
	    				})
	    			.setNegativeButton(R.string.cancel_button_text,
	    					new DialogInterface.OnClickListener() {
	    						public void onClick(DialogInterface dialog, int whichButton) {
	    							removeDialog(DIALOG_CANCEL_SAVE_ID);
	    						}
	    					})
	    			.create();
	    		break;
	    	case DELETE_ENTRY_DIALOG_ID: {
	    		// Show Delete Confirmation Dialog
	    		dialog = new AlertDialog.Builder(EditCourseActivity.this)
	    			.setIcon(android.R.drawable.ic_dialog_alert)
	    			.setTitle(R.string.delete_warning_title)
	    			.setMessage(R.string.delete_warning_message)
	    			.setPositiveButton(R.string.ok_button_text,
	    				new DialogInterface.OnClickListener() {
	    					public void onClick(DialogInterface dialog, int whichButton) {
	    						// Deleting returns RESULT_FIRST_USER, so the caller can tell a
	    						// delete apart from a save (RESULT_OK).
	    						mDbHelper.deleteCourse(mTarget, false);
	    						removeDialog(DELETE_ENTRY_DIALOG_ID);
	    						setResult(RESULT_FIRST_USER);
	    						finish();
	    					}
	    				})
	    			.setNegativeButton(R.string.cancel_button_text,
	    					new DialogInterface.OnClickListener() {
	    						public void onClick(DialogInterface dialog, int whichButton) {
	    							removeDialog(DELETE_ENTRY_DIALOG_ID);
	    						}
	    					})
	    			.create();
	    	    break;
	    	}
    		// Unknown ids go to the superclass.
    		default:
    			mLogger.writeToLogFile("End EditCourseActivity.onCreateDialog(int id)");
    			return super.onCreateDialog(id);
    	}
    	
    	return dialog;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {	
		Log.d("EditCourseActivity.onActivityResult", "requestCode = " + requestCode + ", resultCode = " + resultCode);
			
		// Camera (103) and gallery (501) results use the same handler; a finished hole edit
		// reloads the list from the database and scrolls to it. Results other than OK are ignored
		// in all three cases.
		switch(requestCode) {
			case 103:
				if (resultCode == Activity.RESULT_OK) {	
					handleSmallCameraPhoto(intent);
				}
				break;
			case 501:
				if (resultCode == RESULT_OK) 
				{
					handleSmallCameraPhoto(intent);
				}
				break;
			case COURSE_HOLE_UPDATE_ID: {
				if (resultCode == RESULT_OK) {
					loadData(true);
					focusOnView();
				}
				break;
			}
		}
	}

	/**
	 * Focuses the hole container, then its first row if there is one. The scroll is posted so it
	 * runs after layout, when getBottom() reflects the rebuilt rows.
	 */
	private final void focusOnView() {
		LinearLayout_CourseHoles.requestFocus();
		if (LinearLayout_CourseHoles.getChildCount() > 0) {
			LinearLayout_CourseHoles.getChildAt(0).requestFocus();
		}

		ScrollView2.post(new Runnable()
		{
			@Override
			public void run()
			{
				ScrollView2.scrollTo(0, LinearLayout_CourseHoles.getBottom());
			}
		});
	}
	
	/**
	 * Reuses the existing temp file name, so repeated picks overwrite one temp file. Each call
	 * also sets a new file name for the course picture. The bitmap is written to the temp file and
	 * read back for display, and the view and rotate buttons are shown even if they were hidden at
	 * start.
	 */
	private void handleSmallCameraPhoto(Intent intent) {
		if (!mTarget.hasTempCoursePicture()) {
    		mTarget.setTempCoursePicture(TALBETOActivity.createImageFilename("Temp"));
    	}
	    	
    	// The returned bitmap is written to the temp name just below.
    	Bitmap mImageBitmap = DatabaseHelper.handleSmallCameraPhoto(intent, this);
    	mTarget.setCoursePicture(TALBETOActivity.createImageFilename("Course"));
        
        String mCurrentPhotoPath = mTarget.getTempCoursePicture();
        saveImage(mCurrentPhotoPath, mImageBitmap);
        
        Bitmap bmp = BitmapFactory.decodeFile(AppendToFileDirPath(mTarget.getTempCoursePicture()), getBitmapFactoryOptions());
        imageView1.setImageBitmap(bmp);
        imageView1.setVisibility(View.VISIBLE);
        FloatingActionButton fabRotateLeft = (FloatingActionButton) findViewById(R.id.fabRotateLeft);
		FloatingActionButton fabRotateRight = (FloatingActionButton) findViewById(R.id.fabRotateRight);
        fabRotateLeft.setVisibility(View.VISIBLE);
        fabRotateRight.setVisibility(View.VISIBLE);
	}
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
    	mLogger.writeToLogFile("Begin EditCourseActivity.onCreateOptionsMenu(Menu menu)");

		MenuInflater inflater = getMenuInflater();
		// The toolbar menu comes from save_menu; true makes it visible.
		inflater.inflate(R.menu.save_menu, menu);
		
    	mLogger.writeToLogFile("End EditCourseActivity.onCreateOptionsMenu(Menu menu)");
		return true;
	}
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) 
    {  	
    	mLogger.writeToLogFile("Begin EditCourseActivity.onOptionsItemSelected(MenuItem item)");

    	// Only the save item is handled here; every other item goes to the superclass, while the
    	// up arrow is already handled by the toolbar's navigation listener.
    	if (item.getItemId() == R.id.menu_save) {
   		
    	        performSave();
    	    	mLogger.writeToLogFile("End EditCourseActivity.onOptionsItemSelected(MenuItem item)");
    		    return true;

		}

    	mLogger.writeToLogFile("End EditCourseActivity.onOptionsItemSelected(MenuItem item)");
    	return super.onOptionsItemSelected(item);
	}
}
