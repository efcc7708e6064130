/*
 * Edits one media record: a recorded swing video with its screenshot, its capture date and time,
 * an optional golfer and comments, then inserts or updates it through mDbHelper. onCreate builds
 * mTarget from the intent extras or from saved state, fills the date fields, spinners and image,
 * and wires buttons that capture a video, play it, rotate the screenshot and open date and time
 * dialogs. The camera result arrives in onActivityResult, which writes temporary video and
 * screenshot files and records their duration and size on mTarget. performSave validates those
 * values before writing, and the cancel paths delete the temporary files. mTarget and the date
 * fields mDay through mSecond are the state the handlers read and update.
 */
package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.format.Time;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Relies on inherited members such as mLogger, mAppSettings, mDbHelper, alert and CatchError;
 * CatchError receives the exceptions caught in the handlers below.
 */
public class EditMediaActivity extends TALBETOActivity 
{
    /**
     * Reference to this activity, used inside the rotate listeners to reach file paths, bitmap
     * options and saveImage.
     */
    private TALBETOActivity mMe;
    /**
     * The media record being edited: rebuilt in onCreate from intent extras or saved state,
     * serialized in onSaveInstanceState and written by performSave.
     */
    private APGMedia mTarget;
    private EditText EditText_MediaComments;
    /**
     * Assigned in onCreate only after the rotate listeners are registered, which works because
     * their clicks run later.
     */
    APGRoundedImageView imageView1;
    /**
     * The capture date and time fields, kept in step with mTarget's capture timestamp. The month
     * runs 0 to 11 as in Calendar, the day 1 to 31 and the hour 0 to 23.
     */
    private int mDay;
    private int mHour;
    private int mMinute;
    private int mMonth;
    private int mYear;
    /**
     * The pickers never set seconds, so this keeps whatever onCreate read from the stored
     * timestamp or from the clock.
     */
    private int mSecond = 0;
	/**
	 * Dialog ids passed to showDialog and matched in onCreateDialog; they must stay distinct from
	 * each other.
	 */
	private final static int DELETE_ENTRY_DIALOG_ID = 9;
    private final static int DIALOG_CANCEL_SAVE_ID = 7;
    static final int MediaCapturedDT_Date_DIALOG_ID = 17;
    static final int MediaCapturedDT_Time_DIALOG_ID = 18;
    
    /**
     * Called when the activity is destroyed.
     */
	@Override public void onDestroy() 
	{
        super.onDestroy();  // Always call the superclass
 
	}
    
	/**
	 * return boolean identify if the activity is an update or insert.
	 * @return boolean  true if PRIMARY's KEY Value 
	 */
    private boolean isUpdate(){mLogger.writeToLogFile("Begin EditMediaActivity.isUpdate()");
	
    	
    	// True when the target already carries a media id. That makes performSave update rather
    	// than insert, and makes onCreate skip the last-player default.
    	return mTarget.hasMediaId();
    }

	/**
     * Called when the activity will start interacting with the user.
     */
    @Override protected void onResume()
    {
        super.onResume();  // Always call the superclass
        RemoveBackGroundImage();

    }
    
    /**
     * Store data in the bundler prior to being destroyed.
     */
    @Override 
     protected void onSaveInstanceState(Bundle outState) 
     {
  	   BitmapDrawable bitmapDraw = (BitmapDrawable)imageView1.getDrawable();

  	    // Copies the comment text into mTarget first, so the serialized copy holds unsaved typing.
  	    cacheObjectChanges();
  		// The key must match the one onCreate reads back. putSerializable needs APGMedia to be
  		// Serializable.
  		outState.putSerializable("mTarget", mTarget);
  	    super.onSaveInstanceState(outState);    
     }    
    
	/** Called when the activity is first created. */
	@Override public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	mLogger.writeToLogFile("Begin EditMediaActivity.onCreate(Bundle savedInstanceState)");
    	
    	try
    	{
	    	mMe = this;
	        setContentView(R.layout.editmedia);
	        Log.d("TALBETOActivity", "EditMediaActivity.onCreate (" + savedInstanceState + ")");
			// setup Toolbar
			Toolbar myToolbar=(Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(myToolbar);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);
			// The toolbar's up arrow goes through handleCancel, so it confirms or discards exactly
			// as the back key does.
			myToolbar.setNavigationOnClickListener(new View.OnClickListener(){
			   @Override
			   public void onClick(View v){
				   handleCancel();
			   }});


	        /*
	         * If we are passed an EditMedia in this Activity's Bundle,
	         * then we are about to edit it.  Otherwise, create
	         * a new one. If we are not editing, pre-populate for some of the fields based on our
	         * previous run's data as a convenience for the user.
	         */
	        Bundle extras = getIntent().getExtras();
	        // Built from the extras first. A saved state then replaces it wholesale, so the extras
	        // only count on a fresh start.
	        mTarget = new APGMedia(extras);

	        if (savedInstanceState != null)
	        {
	        	Log.d("TALBETOActivity", "getting mTarget from cache");
	        	// The cast relies on the object stored under the same key in onSaveInstanceState.
	        	mTarget = (APGMedia) savedInstanceState.getSerializable("mTarget");
	        	Log.d("TALBETOActivity", "mTarget (" + mTarget + ")");
	        }
	        else
	        {
		        // Only a fresh insert gets a default golfer, and only when golfers are shown, the
		        // target has none and a last player id is stored.
		        if (!isUpdate())
		        {
		        	if 
		        	(
		        		(mAppSettings.getShowGolfer())
		        		&&
		        		(!mTarget.hasPlayerId())
		        		&&
			        	(!mAppSettings.getLastPlayerId().equals(""))
	        		)	
			        {
			            //If last entered existing plyerId, Set playerId to that id.
			            if (mDbHelper.isPlayerIdValid(mAppSettings.getLastPlayerId()))
			            {
			            	// The stored id is copied only when mDbHelper still reports it as a
			            	// valid player.
			            	mTarget.setPlayerId(mAppSettings.getLastPlayerId());
			            }
		        		else
		        		{
		        			// A stored id that no longer matches a player is cleared, so later
		        			// inserts stop trying it.
		        			mAppSettings.setLastPlayerId("");
		        		}
			        }
		        	
		        }
	        }

	        initAdView();

	    	ActionBar ab = getSupportActionBar();
	    	ab.setTitle(getString(R.string.editmedia));


	        final TextView tv = (TextView) findViewById(R.id.TextView_PageTitle);
	        

	        // A timestamp below 1 means none was set, so the current clock time is stored.
	        // Otherwise the fields are read back from the stored millis; for example, 14:07:30
	        // local time gives mHour 14, mMinute 7 and mSecond 30.
	        if (mTarget.getMediaCapturedDT()<1)
	        {
	        	//create a new Media so create sentDateTime from system
		        final Calendar c = Calendar.getInstance();
		        c.setTime(new Date());
		        mDay = c.get(Calendar.DAY_OF_MONTH); 
		        mMonth = c.get(Calendar.MONTH);
		        mYear = c.get(Calendar.YEAR);
		        
		        mMinute = c.get(Calendar.MINUTE);
		        mHour = c.get(Calendar.HOUR_OF_DAY);
		        mSecond = c.get(Calendar.SECOND);
		        
				Time tempResourceSelectxoutTime = new Time(); /* selectedTime */
				//month 0-11
				//mDay 1-31
				tempResourceSelectxoutTime.set(mSecond, mMinute, mHour, mDay, mMonth, mYear);
				
		        // toMillis(true) works out daylight saving itself rather than trusting the Time
		        // object's isDst flag.
		        mTarget.setMediaCapturedDT(tempResourceSelectxoutTime.toMillis(true));			
	        }
	        else
	        {
		        //edit an existing Media so set sentDateTime from DB.
		        final Calendar captuerdDT = Calendar.getInstance();
		        final Calendar c;
		        c = Calendar.getInstance();
		        c.setTimeInMillis(mTarget.getMediaCapturedDT());
		        mDay = c.get(Calendar.DAY_OF_MONTH); 
		        mMonth = c.get(Calendar.MONTH);
		        mYear = c.get(Calendar.YEAR);
		        mMinute = c.get(Calendar.MINUTE);
		        mHour = c.get(Calendar.HOUR_OF_DAY);
		        mSecond = c.get(Calendar.SECOND);
	        }

	        // These setup calls need mTarget and the date fields to be settled by now;
	        // initMediaCapturedDTPicker shows the fields at once.
	        initMediaCapturedDTPicker();
	        initGolferSpinner();
	        initVideoLengthSpinner();
	        initVideoQualitySpinner();

	        EditText_MediaComments = (EditText)findViewById(R.id.EditText_MediaComments);
	        // After a restart this is the text cached by onSaveInstanceState.
	        EditText_MediaComments.setText(mTarget.getMediaComments());
	        EditText_MediaComments.clearFocus();


        //setup for rotating screenshot
        final com.google.android.material.floatingactionbutton.FloatingActionButton fabRotateLeft = (com.google.android.material.floatingactionbutton.FloatingActionButton)findViewById(R.id.fabRotateLeft);
	    fabRotateLeft.setOnClickListener(new View.OnClickListener() 
        { ///start fabRotateLeft onClick Override
            public void onClick(View v) 
            {
            	String theImageFileName = null;
            	try
            	{
	            	// The temporary screenshot from a fresh capture takes priority over the stored
	            	// one, so rotation acts on the image currently shown.
	            	if (mTarget.hasTempMediaScreenshotFilename())
	            	{
	            		theImageFileName = mTarget.getTempMediaScreenshotFilename();            		
	            	}
	            	else if (mTarget.hasImage())
	            	{
	            		theImageFileName = mTarget.getMediaScreenshotFilename();
	            	}
	            	    
	            	
	            	Bitmap bitmap = BitmapFactory.decodeFile(mMe.AppendToFileDirPath(theImageFileName), mMe.getBitmapFactoryOptions());
					bitmap = DatabaseHelper.getResizedBitmap(bitmap);
	            	// Decodes, resizes and rotates by -90 degrees, then saveImage writes back
	            	// under the same file name. With a stored screenshot this changes the file on
	            	// disk at once, before any save.
	            	bitmap  = DatabaseHelper.rotateImage(bitmap, -90);
	            	
	    			// Save the rotated image back to internal storage
                	DatabaseHelper.saveImage(mMe, theImageFileName, bitmap);

	    			// The file is decoded again after writing, so the view shows what was saved
	    			// rather than the in-memory bitmap.
	    			Bitmap myBitmap = BitmapFactory.decodeFile(mMe.AppendToFileDirPath(theImageFileName), mMe.getBitmapFactoryOptions());
	    			myBitmap = DatabaseHelper.getResizedBitmap(myBitmap);
	    			imageView1.setImageBitmap(myBitmap);	                	
	    			// Marks the result as changed even if the user then leaves without saving,
	    			// since the screenshot file has already been rewritten.
	    			setResult(RESULT_OK);		

            	} 
    			catch (Exception e) 
    			{
    				CatchError(e);
    			}

            }
	    });

        final com.google.android.material.floatingactionbutton.FloatingActionButton fabRotateRight = ((com.google.android.material.floatingactionbutton.FloatingActionButton)findViewById(R.id.fabRotateRight));
        fabRotateRight.setOnClickListener(new View.OnClickListener()
        { ///start fabRotateRight onClick Override
            public void onClick(View v)
            {
                String theImageFileName = null;
                try
                {
                    if (mTarget.hasTempMediaScreenshotFilename())
                    {
                        theImageFileName = mTarget.getTempMediaScreenshotFilename();
                    }
                    else if (mTarget.hasImage())
                    {
                        theImageFileName = mTarget.getMediaScreenshotFilename();
                    }

                    Bitmap bitmap = BitmapFactory.decodeFile(mMe.AppendToFileDirPath(theImageFileName), mMe.getBitmapFactoryOptions());
                    bitmap = DatabaseHelper.getResizedBitmap(bitmap);
                    // Same steps as the left button, but rotating by +90 degrees.
                    bitmap  = DatabaseHelper.rotateImage(bitmap, 90);

                    // Save the rotated image back to internal storage
                    DatabaseHelper.saveImage(mMe, theImageFileName, bitmap);

                    Bitmap myBitmap = BitmapFactory.decodeFile(mMe.AppendToFileDirPath(theImageFileName), mMe.getBitmapFactoryOptions());
                    myBitmap = DatabaseHelper.getResizedBitmap(myBitmap);
                    imageView1.setImageBitmap(myBitmap);
                    setResult(RESULT_OK);

                }
                catch (Exception e)
                {
                    CatchError(e);
                }

            }
        });

	    /*
		 * Code to display screenshot image start.
		 */
	    imageView1 = findViewById(R.id.imageView1);
	    // Hidden only on a fresh start with no screenshot of either kind; any restored state takes
	    // the visible branch.
	    if ((!mTarget.hasImage()) && (!mTarget.hasTempMediaScreenshotFilename()) && (savedInstanceState == null))
	    {
			//This hides the image.
	        imageView1.setVisibility(View.GONE);
	        fabRotateLeft.setVisibility(View.GONE);
            fabRotateRight.setVisibility(View.GONE);
	    } 
	    else
	    {
	    	Bitmap myBitmap = null;
	    	// Same priority as the rotate buttons: the temporary screenshot first, then the stored
	    	// one.
	    	if (mTarget.hasTempMediaScreenshotFilename())
	    	{
	    		myBitmap = BitmapFactory.decodeFile(AppendToFileDirPath(mTarget.getTempMediaScreenshotFilename()), getBitmapFactoryOptions());
				myBitmap = DatabaseHelper.getResizedBitmap(myBitmap);
		        imageView1.setImageBitmap(myBitmap);
	    	}
	    	else if (mTarget.hasImage() )
	    	{
	    		//so we have a bitmap stored on disk
	    		myBitmap = BitmapFactory.decodeFile(AppendToFileDirPath(mTarget.getMediaScreenshotFilename()), getBitmapFactoryOptions());
				myBitmap = DatabaseHelper.getResizedBitmap(myBitmap);
		        imageView1.setImageBitmap(myBitmap);
	    	}

	        imageView1.setVisibility(View.VISIBLE);
	        fabRotateLeft.setVisibility(View.VISIBLE);
            fabRotateRight.setVisibility(View.VISIBLE);
	        
	    }

		/*
		 * Code to display screenshot image end.
		 */
	    com.google.android.material.floatingactionbutton.FloatingActionButton fabCamera = (com.google.android.material.floatingactionbutton.FloatingActionButton)findViewById(R.id.fabCamera);
	    fabCamera.setOnClickListener(new View.OnClickListener()
	    { ///start fabCamera onClick Override
	        public void onClick(View v) 
	        {
	       	 
	       	 try
    		{
	    	 Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
				//0 = Low Quality, 1 = High Quality
				takeVideoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, mAppSettings.getRecordedSwingVideoQuality());
				// A maximum length of 0 adds no duration limit, leaving the camera app's own
				// default.
				if (mAppSettings.getRecordedSwingMaximumLength()>0)
				{
					takeVideoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, mAppSettings.getRecordedSwingMaximumLength()); // Must be Integer in seconds
				}
            
                // The request code ties the result to the REQUEST_VIDEO_CAPTURE case in
                // onActivityResult.
                startActivityForResult(takeVideoIntent, REQUEST_VIDEO_CAPTURE);
	        } 
	        catch (Exception e) 
        	{
				CatchError(e);
        	}

             
	        }
		}); ///end of fabCamera onClick Override
		    
	    
		    com.google.android.material.floatingactionbutton.FloatingActionButton fabPlay = (com.google.android.material.floatingactionbutton.FloatingActionButton)findViewById(R.id.fabPlay);
		    fabPlay.setOnClickListener(new View.OnClickListener() 
	        { ///start fabPlay onClick Override
	            public void onClick(View v) 
	            {
	            	try
	        		{
		            	// A freshly captured temporary video plays in preference to the stored
		            	// one. With neither, the click does nothing.
		            	if (mTarget.hasTempMediaFilename())
		            	{
		            		String videoFileName = mCurrentActivity.AppendToFileDirPath(mTarget.getTempMediaFilename());
		            		startVideoPlayerActivityForResult(videoFileName);
		            	}
		            	else if (mTarget.hasMediaFilename())
		            	{
		            		String videoFilename = mCurrentActivity.AppendToFileDirPath(mTarget.getMediaFilename());
		            		startVideoPlayerActivityForResult(videoFilename);
		            	}
	
		            }
			        catch (Exception e) 
		        	{
						CatchError(e);
		        	}
	            }
		    });
		    
		    
		    fabPlay.setVisibility(mTarget.hasMediaFilenameToVisibility());
	 
    	} 
    	catch (Exception e) 
    	{
			CatchError(e);
    	}
    	
    	mLogger.writeToLogFile("End EditMediaActivity.onCreate(Bundle savedInstanceState)");
    }

	/**
	 * ArrayList of name/value pairs for the player gender choices (empty, female, male).
	 * @return the gender choices
	 */
	public ArrayList<APGNameValuePair> getPayerGenderInAPGNameValuePairArrayList() 
	{
		ArrayList<APGNameValuePair> theArrayList = new ArrayList<APGNameValuePair>();
		theArrayList.add(new APGNameValuePair("", ""));
		theArrayList.add(new APGNameValuePair(getString(R.string.female), "female"));
		theArrayList.add(new APGNameValuePair(getString(R.string.male), "male"));
	   	return theArrayList;
	}   

	/**
	 * Returns the position whose player id equals defaultValue, else the one matching
	 * theValueToSelect, else defaultPosition. The defaultValue search runs second, so it
	 * overrides. Example: with ids "", "p7", "p9", theValueToSelect "p9" and defaultValue "p7",
	 * the first loop gives 2 and the second gives 1, so the result is 1. initGolferSpinner passes
	 * the same id twice, so there the result is the match or 0.
	 */
	public int getValuePostionInArrayListOfPlayers(ArrayAdapter<APGPlayer> myArrayAdapter, String theValueToSelect, String defaultValue, int defaultPosition)
	{
		int result = defaultPosition;
		
		for (int x = 0; x < myArrayAdapter.getCount(); x++) 
		{
			if(myArrayAdapter.getItem(x).getPlayerId().equals(theValueToSelect))
			{
				result = x;
				break;
			}
		}
		
		for (int x = 0; x < myArrayAdapter.getCount(); x++) 
		{
			if(myArrayAdapter.getItem(x).getPlayerId().equals(defaultValue))
			{
				result = x;
				break;
			}
		}		
		
		return result;
	}
	
	/**
	 * This method takes care of populating the Golfer Spinner.  hidden mTarget.playerId is updated based on the user selection.
	 */
	private void initGolferSpinner() 
	{
    	LinearLayout llGolfer = (LinearLayout) findViewById(R.id.LinearLayout_Golfer);
		
		// The whole golfer row is shown only when the settings enable golfers.
		if (mAppSettings.getShowGolfer())
		{
			llGolfer.setVisibility(View.VISIBLE);
			final Spinner spinnerDefaultGolferIdWithIcon = (Spinner)findViewById(R.id.Spinner_Golfer);
			
			//Get Players
			//first entry will be empty, so user does not have to select a player.
			ArrayList<APGPlayer> myArrayList = mDbHelper.getAllPlayers(getString(R.string.choosgolfer));
			// ArrayAdapter shows each player through its toString.
			ArrayAdapter<APGPlayer> myArrayAdapter = new ArrayAdapter<APGPlayer>(this,android.R.layout.simple_spinner_item, myArrayList);
			myArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			spinnerDefaultGolferIdWithIcon.setAdapter(myArrayAdapter);
			
			//Setup select based on Default Golfer value
			if(mTarget.getPlayerId() != null)
			{
				//use internal function to perform comparison
				int selectedValue = getValuePostionInArrayListOfPlayers(myArrayAdapter, mTarget.getPlayerId(), mTarget.getPlayerId(), 0);
				spinnerDefaultGolferIdWithIcon.setSelection(selectedValue);
			}
			
		    // A Spinner reports its initial selection through onItemSelected once laid out. So
		    // this also runs without user action, storing the preselected player as the last
		    // player id.
		    spinnerDefaultGolferIdWithIcon.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
		    {
		        @Override
				public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
		        {
					APGPlayer selectedItem = (APGPlayer) parent.getItemAtPosition(pos);
					mTarget.setPlayerId(selectedItem.getPlayerId());
					// Storing the id here feeds the last-player default that onCreate applies on
					// the next insert.
					mAppSettings.setLastPlayerId(selectedItem.getPlayerId());
					
					APGRoundedImageView mImageViewGolfer = (APGRoundedImageView) EditMediaActivity.this.findViewById(R.id.imageViewGolfer);
					// The golfer picture is loaded from the app's files directory and resized; a
					// player without a picture hides the view.
					if( selectedItem.hasImage() )
		            {
						Bitmap myBitmap = BitmapFactory.decodeFile(EditMediaActivity.this.mCurrentActivity.AppendToFileDirPath(selectedItem.getPlayerPicture()), EditMediaActivity.this.mCurrentActivity.getBitmapFactoryOptions());
						myBitmap = DatabaseHelper.getResizedBitmap(myBitmap);						
				        mImageViewGolfer.setImageBitmap(myBitmap);
			            mImageViewGolfer.setVisibility(View.VISIBLE);
		            }
		            else
		            {
		            	mImageViewGolfer.setVisibility(View.GONE);
		            }


		        }

		        @Override
				public void onNothingSelected(AdapterView<?> arg0) 
		        {
				}
		    });		
		}
		else
		{
			llGolfer.setVisibility(View.GONE);
		}
	}

	private void initVideoLengthSpinner() 
	{	
		final Spinner spinnerVideoLength = (Spinner)findViewById(R.id.Spinner_VideoLength);
		
		//Get the maximum video length choices
		ArrayList<APGNameValuePair> myArrayList = mAppSettings.getRecordedSwingMaximumLengthInAPGNameValuePairArrayList();
		ArrayAdapter<APGNameValuePair> myArrayAdapter = new ArrayAdapter<APGNameValuePair>(this,android.R.layout.simple_spinner_item, myArrayList);
		myArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerVideoLength.setAdapter(myArrayAdapter);
		
		//Setup select based on the current maximum length setting
		int myGenderSetting = mAppSettings.getRecordedSwingMaximumLength();
		int selectedValue = getValuePostionInAPGNameValuePairAdapter
		(
			myArrayAdapter, 
			String.valueOf(myGenderSetting),
			0
		);
		spinnerVideoLength.setSelection(selectedValue);
		
	    spinnerVideoLength.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
	    {
	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
	        {
				APGNameValuePair selectedItem = (APGNameValuePair) parent.getItemAtPosition(pos);
				// Writes straight to app settings, so the choice applies to the next camera launch
				// and to later sessions rather than to this media record.
				mAppSettings.setRecordedSwingMaximumLength((Integer) selectedItem.getValue());
	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) {
	        }
	    });		
		
	}    

	private void initVideoQualitySpinner() 
	{	
		final Spinner spinnerVideoQuality = (Spinner)findViewById(R.id.Spinner_VideoQuality);
		
		//Get the video quality choices
		ArrayList<APGNameValuePair> myArrayList = mAppSettings.getRecordedSwingVideoQualityInAPGNameValuePairArrayList();
		ArrayAdapter<APGNameValuePair> myArrayAdapter = new ArrayAdapter<APGNameValuePair>(this,android.R.layout.simple_spinner_item, myArrayList);
		myArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerVideoQuality.setAdapter(myArrayAdapter);
		
		//Setup select based on the current video quality setting
		int myGenderSetting = mAppSettings.getRecordedSwingVideoQuality();
		int selectedValue = getValuePostionInAPGNameValuePairAdapter
		(
			myArrayAdapter, 
			String.valueOf(myGenderSetting),
			0
		);
		spinnerVideoQuality.setSelection(selectedValue);
		
	    spinnerVideoQuality.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() 
	    {
	        @Override
	        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) 
	        {
				APGNameValuePair selectedItem = (APGNameValuePair) parent.getItemAtPosition(pos);
				// Stored in settings and read by the camera button as EXTRA_VIDEO_QUALITY on the
				// next capture.
				mAppSettings.setRecordedSwingVideoQuality((Integer) selectedItem.getValue());

	        }

	        @Override
	        public void onNothingSelected(AdapterView<?> arg0) {
	        	
	        }
	    });		
		
	}
	
	/**
	 * Formats the date fields, not mTarget, so callers must set the fields first. Both picker
	 * callbacks do so and also store the same millis in mTarget.
	 */
	private void updateMediaCapturedDTDisplay() 
	{mLogger.writeToLogFile("Begin EditMediaActivity.updateMediaCapturedDTDisplay()");
	

	    final TextView tv = (TextView) findViewById(R.id.TextView_MediaCapturedDT);
	    /*
	     * Builds the capture date and time from the stored fields and shows it formatted.
	     */
		Time tempResourceSelectxoutTime = new Time(); /* selectedTime */
		//month 0-11
		//mDay 1-31
		tempResourceSelectxoutTime.set(mSecond, mMinute, mHour, mDay, mMonth, mYear);
		
	    tv.setText(new StringBuilder()
							.append(mAppSettings.toDateAndTimeStringFormat(tempResourceSelectxoutTime.toMillis(true)))
							);
	    
	    mLogger.writeToLogFile("End EditMediaActivity.updateMediaCapturedDTDisplay()");
	    } 
	 
	private void initMediaCapturedDTPicker()
	{mLogger.writeToLogFile("Begin EditMediaActivity.initMediaCapturedDTPicker()");
	

	    // Shows the current value before any dialog is opened.
	    updateMediaCapturedDTDisplay();
	    
	    final com.google.android.material.floatingactionbutton.FloatingActionButton fabDate = (com.google.android.material.floatingactionbutton.FloatingActionButton)findViewById(R.id.fabDate);
	    fabDate.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		// showDialog builds the dialog through onCreateDialog on first use and reuses it
	    		// afterwards, because the date and time dialogs are never removed.
	    		showDialog(MediaCapturedDT_Date_DIALOG_ID);
	    	}
	    });
	    
	    final com.google.android.material.floatingactionbutton.FloatingActionButton fabTime = (com.google.android.material.floatingactionbutton.FloatingActionButton)findViewById(R.id.fabTime);
	    fabTime.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		showDialog(MediaCapturedDT_Time_DIALOG_ID);
	    	}
	    });
	    mLogger.writeToLogFile("End EditMediaActivity.initMediaCapturedDTPicker()");
	    }

	/**
	 * Used for the "BACK" button
	 *
	 */
	@Override public boolean onKeyDown(int keyCode, KeyEvent msg) 
	{mLogger.writeToLogFile("Begin EditMediaActivity.onKeyDown(int keyCode, KeyEvent event)");
	
	
		// With confirmation on, the dialog decides. The superclass is skipped, so the key does not
		// close the activity from here.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (mAppSettings.getConfirmCancel())
			{
				//Confirm discarding media
				showDialog(DIALOG_CANCEL_SAVE_ID);		
				mLogger.writeToLogFile("End EditMediaActivity.onKeyDown(int keyCode, KeyEvent event)");
				return false;
			}
			else
			{
				// Without confirmation, the temporary capture files are deleted before the default
				// back handling runs.
				mTarget.deleteTempImageAndVideo(getFilesDir()+File.separator);
				mLogger.writeToLogFile("End EditMediaActivity.onKeyDown(int keyCode, KeyEvent event)");
				return super.onKeyDown(keyCode, msg);
			}
		 }

		mLogger.writeToLogFile("End EditMediaActivity.onKeyDown(int keyCode, KeyEvent event)");
	    return super.onKeyDown(keyCode, msg);
	}

	
	/**
	 * Has the public, single-View signature Android needs for an onClick attribute in a layout.
	 */
	public void CANCEL_Button_Handler(View view)
	{
		handleCancel();
	}

	/**
	 * Shared by the toolbar up arrow and CANCEL_Button_Handler, and mirrors the back-key branch in
	 * onKeyDown.
	 */
	private void handleCancel() { 
		if (mAppSettings.getConfirmCancel()) 
		{
			//Confirm discarding media
			showDialog(DIALOG_CANCEL_SAVE_ID);
		} else 
		{
			mTarget.deleteTempImageAndVideo(getFilesDir()+File.separator);
			finish();
		}
	}
    
	public void Save_Button_Handler(View view)
	{
		performSave();
	}


	/**
	 * Only the comment text needs copying here; the spinners and pickers write into mTarget or
	 * settings as they change.
	 */
	private void cacheObjectChanges()
	{
        mTarget.setMediaComments(EditText_MediaComments.getText().toString());
	}

	/**
	 * Code to perform save.  Save method.
	 */
	private void performSave()
	{ mLogger.writeToLogFile("Begin EditMediaActivity.Save_Button_Handler(View v)");

		try
		{
			cacheObjectChanges();

            // Runs before validation, so the checks below see mTarget as this call leaves it.
            mTarget.overwriteUsingTempImage(getFilesDir()+File.separator);

            //validation start
        	if
        		(
        				(
        					!(DatabaseHelper.stringHasValue(mTarget.getMediaFilename()))
            				|| (mTarget.getMediaFileSize() < 1)
        					|| mTarget.getMediaFileDuration() < 1
        					|| !(DatabaseHelper.stringHasValue(mTarget.getMediaScreenshotFilename()))
	        			)
        		)
        	{
        		// Reached when the video or screenshot file name lacks a value, or when the size
        		// or duration is below 1. Returning keeps the screen open with nothing written.
        		alert
    			(
					android.R.drawable.ic_dialog_alert,
					R.string.required_field_tite,
					R.string.media_Required_Field
    			);
        		return;
        	}
        	else if(mTarget.getMediaCapturedDT() < 1)
        	{

        		// Checked only after the media checks pass; a timestamp below 1 means it was never
        		// set.
        		alert
    			(
    				android.R.drawable.ic_dialog_alert,
    				R.string.required_field_tite,
    				R.string.datetime_Required_Field
    			);
        		return;
        	}
        	else //All required fields have value
	        {                
                // The media id decides between update and insert. Both paths set RESULT_OK before
                // finishing so the caller can refresh.
                if (isUpdate())
            	{    	
            		//existing media, update it.
            		mTarget.getMediaId(); 
	               	mDbHelper.UpdateMedia(mTarget, false);
            		setResult(RESULT_OK);
            		
            	} 
            	else
            	{ 
            		//new media, insert it!
	                mDbHelper.AddMedia(mTarget, false);
            		setResult(RESULT_OK);
            	}
            	
	        	mLogger.writeToLogFile("End EditMediaActivity.Save_Button_Handler(View v)");
	    		finish();
	        }//all fields have values
			
        } 
        catch (Exception e) 
        {
			// An exception thrown before finish leaves the activity open with the record
			// unwritten.
			CatchError(e);
        }
	        
	    	
	        
		mLogger.writeToLogFile("End EditMediaActivity.Save_Button_Handler(View v)");
	}
	     
    @Override protected Dialog onCreateDialog(int id) 
    {
    	mLogger.writeToLogFile("Begin EditMediaActivity.onCreateDialog(int id)");
    	mLogger.writeToLogFile("id = " + id);
    	
        // Each known id returns its own dialog, so no case falls through; unknown ids reach the
        // superclass.
        switch (id) 
        {
		case MediaCapturedDT_Date_DIALOG_ID:			return new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() 
			{
				public void onDateSet(DatePicker view, int year, int month, int day) 
				{
					// The picker delivers months 0 to 11, matching mMonth and Time.set; March
					// arrives as 2.
					mDay = day;
					mMonth = month;
					mYear = year;
							
					Time tempResourceSelectxoutTime = new Time(); /* selectedTime */
					//month 0-11
					//mDay 1-31
					tempResourceSelectxoutTime.set(mSecond, mMinute, mHour, mDay, mMonth, mYear);
					
			        // The new millis go to mTarget and to the display at once, so performSave does
			        // not need to rebuild them from the fields.
			        mTarget.setMediaCapturedDT(tempResourceSelectxoutTime.toMillis(true));								        
					updateMediaCapturedDTDisplay();
				}
			}, mYear, mMonth, mDay);
        case DIALOG_CANCEL_SAVE_ID:
             return new AlertDialog.Builder(EditMediaActivity.this)
                 .setIcon(android.R.drawable.ic_dialog_alert)
                 .setTitle(R.string.confirm_action_title)
                 .setMessage(R.string.confirm_cancel_save_message)
                 .setPositiveButton(R.string.ok_button_text,
                     new DialogInterface.OnClickListener() 
                    {
                         public void onClick(DialogInterface dialog, int whichButton) 
                         {
                        	 // Removing the dialog makes the next showDialog build a fresh one.
                        	 removeDialog(DIALOG_CANCEL_SAVE_ID);
                        	 
                        	 //destroy temporary image and videos
                        	 mTarget.deleteTempImageAndVideo(getFilesDir()+File.separator);
                        	 
		                	 // A confirmed cancel deletes the temporary capture files and closes
		                	 // without writing the record.
		                	 finish();
                         }
                     }
                 )
                 .setNegativeButton(R.string.cancel_button_text, 
                     new DialogInterface.OnClickListener() 
                     {
                         public void onClick(DialogInterface dialog, int whichButton) 
                         {
                        	 removeDialog(DIALOG_CANCEL_SAVE_ID);
                         }
                     }
                 )
                 .create();
        case MediaCapturedDT_Time_DIALOG_ID:
            // The false argument selects the 12-hour picker layout. Seconds are kept from mSecond
            // because the picker has none.
            return new TimePickerDialog
            (
            	this,
                new TimePickerDialog.OnTimeSetListener() 
                {
                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) 
                    {
                        mHour = hourOfDay;
                        // The hour arrives 0 to 23 whatever the display format, so 2 PM arrives as
                        // 14.
                        mMinute = minute;

						Time tempResourceSelectxoutTime = new Time(); /* selectedTime */
						//month 0-11
						//mDay 1-31
						tempResourceSelectxoutTime.set(mSecond, mMinute, mHour, mDay, mMonth, mYear);
						
				        mTarget.setMediaCapturedDT(tempResourceSelectxoutTime.toMillis(true));
                        updateMediaCapturedDTDisplay();
                    }
                }
                , mHour, mMinute, false
             );            


        case DELETE_ENTRY_DIALOG_ID: /* Delete warning */
            return new AlertDialog.Builder(EditMediaActivity.this)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setTitle(R.string.delete_warning_title)
                .setMessage(R.string.delete_warning_message)
                .setPositiveButton(
                    R.string.ok_button_text,
                    new DialogInterface.OnClickListener() 
                    {
                        public void onClick(DialogInterface dialog, int whichButton) 
                        {
                    		// Deletes the record, then returns RESULT_FIRST_USER so the caller can
                    		// tell a delete from a save's RESULT_OK.
                    		mDbHelper.deleteMedia(mTarget);
                    		
                 	        removeDialog(DELETE_ENTRY_DIALOG_ID);
                	        setResult(RESULT_FIRST_USER);
                	        
                        	finish();

                        }
                    }
                )
                .setNegativeButton(
                    R.string.cancel_button_text,
                    new DialogInterface.OnClickListener() 
                    {
                        public void onClick(DialogInterface dialog, int whichButton) 
                        {
                	        removeDialog(DELETE_ENTRY_DIALOG_ID);
                        }
                    }
                )
                .create();
        }
	    mLogger.writeToLogFile("End EditMediaActivity.onCreateDialog(int id)");
	    // Reached only for ids not handled above.
	    return super.onCreateDialog(id);
    }

	/**
	 * The request code shared by startActivityForResult in the camera button and the switch below.
	 */
	static final int REQUEST_VIDEO_CAPTURE = 19;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Log.d("EditMediaActivity.onActivityResult", "requestCode = " + requestCode + ", resultCode = " + resultCode);
		
		switch (requestCode) {
		case REQUEST_VIDEO_CAPTURE:
		try
		        {
		                // Canceled or failed captures are ignored, leaving mTarget unchanged.
		                if (resultCode == RESULT_OK) 
		                {
	        			Uri uri = data.getData();
	        			// A temporary name is made only once, so a retake reuses the same
	        			// temporary video and screenshot names.
	        			if (!mTarget.hasTempMediaFilename())
	            		{
	            			mTarget.setTempMediaFilename(createVideoFilename("Temp"));		            			
	            		}
	        			
	    				if (!mTarget.hasTempMediaScreenshotFilename())
	    				{
	    					// The screenshot name is the video name with ".mp4" replaced by
	    					// ".jpg". A name without ".mp4" would come back unchanged, making both
	    					// names the same.
	    					mTarget.setTempMediaScreenshotFilename(mTarget.getTempMediaFilename().replace(".mp4", ".jpg"));
	    				}
	    				
	    				
	        			String tempFilename = getFilesDir() + File.separator + mTarget.getTempMediaFilename();

	        			try 
	        			{
	        				// A FileNotFoundException is only printed; the duration and size steps
	        				// below still run against whatever file is at that path.
	        				DatabaseHelper.createFileFromInputStream(getContentResolver().openInputStream(uri), tempFilename);
	        			} catch (FileNotFoundException e) 
	        			{
	        				e.printStackTrace();
	        			}

	    				//retrieve and set file duration
	                    mTarget.setMediaFileDuration
	    				(
	                    	DatabaseHelper.getVideoDuration
	                    	(
	    	        			getApplicationContext(),
	    	        			tempFilename
	    	        			)
	                    );
	                    
	    				//retrieve and set file size
	                    mTarget.setMediaFileSize(DatabaseHelper.getFilesize(tempFilename));

	    				//create bitmap screen shot frame

	    		        Bitmap bitmap = DatabaseHelper.createVideoThumbnail
	    		        (
	    		        		this,
	    		        		uri,
	    		        		(mTarget.getMediaFileDuration()	/2) /*frametime*/
	    		            );

						// The thumbnail comes from the capture URI at half the stored duration, so
						// a duration of 8000 gives a frame at 4000 in the same units. It is
						// resized and saved under the temporary screenshot name.
						bitmap = DatabaseHelper.getResizedBitmap(bitmap);
						saveImage(mTarget.getTempMediaScreenshotFilename(), bitmap);

						// A capture makes the image, play and rotate buttons visible, even if
						// onCreate had hidden them.
						imageView1.setImageBitmap(bitmap);
						imageView1.setVisibility(View.VISIBLE);
						com.google.android.material.floatingactionbutton.FloatingActionButton fabPlay = (com.google.android.material.floatingactionbutton.FloatingActionButton)findViewById(R.id.fabPlay);
						fabPlay.setVisibility(View.VISIBLE);
						com.google.android.material.floatingactionbutton.FloatingActionButton fabRotateLeft = (com.google.android.material.floatingactionbutton.FloatingActionButton)findViewById(R.id.fabRotateLeft);
						com.google.android.material.floatingactionbutton.FloatingActionButton fabRotateRight = (com.google.android.material.floatingactionbutton.FloatingActionButton)findViewById(R.id.fabRotateRight);

						fabRotateLeft.setVisibility(View.VISIBLE);
						fabRotateRight.setVisibility(View.VISIBLE);
		                } 
		        }
		        catch (Exception e) 
		        {
			        CatchError(e);
		        }
		}	
	}



	/**
	 * Code to override the menu items start.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		mLogger.writeToLogFile("Begin EditMediaActivity.onCreateOptionsMenu(Menu menu)");
	    MenuInflater inflater = getMenuInflater();
	    // The save item in this menu is handled in onOptionsItemSelected.
	    inflater.inflate(R.menu.save_menu, menu);
	    mLogger.writeToLogFile("End EditMediaActivity.onCreateOptionsMenu(Menu menu)");
	    return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) { mLogger.writeToLogFile("Begin EditMediaActivity.onOptionsItemSelected(MenuItem item)");
	
	    // Handle item selection
	    if (item.getItemId() == R.id.menu_save) {
				// Runs the same performSave as Save_Button_Handler; any other item goes to the
				// superclass.
				performSave();
	    mLogger.writeToLogFile("End EditMediaActivity.onOptionsItemSelected(MenuItem item)");
	            return true;
	    }
	    mLogger.writeToLogFile("End EditMediaActivity.onOptionsItemSelected(MenuItem item)");
	            return super.onOptionsItemSelected(item);
	}

	
}
