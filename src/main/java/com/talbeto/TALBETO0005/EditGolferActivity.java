/*
 * Provides the screen for creating or editing one golfer's name, email, address, phone, gender and
 * picture. The player object mTarget is built from the launching intent's extras, or taken from
 * the saved-state bundle when the screen is recreated. The text fields are filled from mTarget,
 * and cacheObjectChanges copies them back before state is saved and before a save. Camera or
 * picker photos are written to a temporary picture file and can be rotated in place. On save,
 * overwriteUsingTempImage is called, then mDbHelper updates or adds the player; each cancel path
 * instead calls deleteTempImage. Buttons also launch a call, an SMS, a map search and an email,
 * and the call first needs CALL_PHONE permission, which is requested with code 502 and finished in
 * onRequestPermissionsResult.
 */
package com.talbeto.TALBETO0005;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.File;
import java.util.ArrayList;

/**
 * Results returned to the caller are RESULT_OK after a save or a rotation and RESULT_FIRST_USER
 * after a delete, so the caller can tell an edit from a removal.
 */
public class EditGolferActivity extends TALBETOActivity {

	// Dialog identifiers
	private static final int	DIALOG_CANCEL_SAVE_ID	= 7;
	private static final int	DELETE_ENTRY_DIALOG_ID	= 9;

	/**
	 * The player being edited and the single holder of unsaved edits; it is written to the bundle
	 * under the key "mTarget" so edits survive recreation.
	 */
	private APGPlayer			mTarget;

	/**
	 * Set to this in onCreate so the anonymous click listeners can reach activity helpers such as
	 * AppendToFileDirPath and getBitmapFactoryOptions.
	 */
	private TALBETOActivity	mMe				= null;

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Assigned in onCreate; cacheObjectChanges and the button listeners read them, so those paths
	 * depend on onCreate having reached these lookups.
	 */
	private EditText			EditText_PlayerName;
	private EditText			EditText_PlayerEmail;
	private EditText			EditText_PlayerAddress;
	private EditText			EditText_PlayerPhone;

	/**
	 * Assigned after the rotate listeners are registered but still inside onCreate, so it is set
	 * before any rotate click can run.
	 */
	APGRoundedImageView			imageView1;

	/**
	 * True when the player already carries an id; this picks UpdatePlayer over AddPlayer in
	 * performSave and decides the page title.
	 */
	private boolean isUpdate() {
		mLogger.writeToLogFile("Begin EditGolferActivity.isUpdate()");
		return mTarget.hasPlayerId();
	}

	@Override
	protected void onResume() {
		super.onResume();
		RemoveBackGroundImage();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Edits are copied into mTarget first, so the serialized copy holds what was typed rather
		// than only the values loaded at creation.
		cacheObjectChanges();

		outState.putSerializable("mTarget", mTarget);

		super.onSaveInstanceState(outState);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLogger.writeToLogFile("Begin EditPlayerActivity.onCreate(Bundle savedInstanceState)");
		try {

			// Set the main content view
			setContentView(R.layout.editgolfer);

			Log.d("TALBETOActivity", "EditGolferActivity.onCreate (" + savedInstanceState + ")");

			Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
			setSupportActionBar(toolbar);

			mMe = this;

			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			getSupportActionBar().setDisplayShowHomeEnabled(true);

			toolbar.setNavigationOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					handleCancel();
				}
			});

			// Build the player from the extras of the intent that started this activity
			Intent i = getIntent();
			// The intent copy is always built, then replaced by the bundle copy on recreation, so
			// a rotation keeps the user's unsaved edits instead of reloading the originals.
			mTarget = new APGPlayer(i.getExtras());

			// see if the player was restored from a bundle
			if (savedInstanceState != null) {
				Log.d("TALBETOActivity", "getting mTarget from cache");
				mTarget = (APGPlayer) savedInstanceState.getSerializable("mTarget");
				Log.d("TALBETOActivity", "mTarget (" + mTarget + ")");
			}

			// See if we need to show the ad controls
			initAdView();

			getSupportActionBar().setTitle(getString(R.string.editplayer));
			TextView pageTitle = (TextView) findViewById(R.id.TextView_PageTitle);
			// The page title is only changed for an existing player; a new player keeps whatever
			// text the layout gives it.
			if (isUpdate()) {
				pageTitle.setText(getString(R.string.editplayer));
			}

			Log.d("TALBETOActivity", "mTarget.getPlayerName() (" + mTarget.getPlayerName() + ")");

			// Initialize the player gender spinner
			initPlayerGenderSpinner();

			// Name
			EditText_PlayerName = (EditText) findViewById(R.id.EditText_PlayerName);
			EditText_PlayerName.setText(mTarget.getPlayerName());

			// Email
			EditText_PlayerEmail = (EditText) findViewById(R.id.EditText_PlayerEmail);
			EditText_PlayerEmail.setText(mTarget.getPlayerEmail());

			// Address
			EditText_PlayerAddress = (EditText) findViewById(R.id.EditText_PlayerAddress);
			EditText_PlayerAddress.setText(mTarget.getPlayerAddress());

			// Contact Phone
			EditText_PlayerPhone = (EditText) findViewById(R.id.EditText_PlayerPhone);
			EditText_PlayerPhone.setText(mTarget.getPlayerPhone());

			FloatingActionButton fabCall = (FloatingActionButton) findViewById(R.id.fabCall);
			fabCall.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// The permission is checked here as well as in makePhoneCall, so a first
						// tap without permission only asks, and the call follows from the
						// permission callback.
						if (ContextCompat.checkSelfPermission(getApplicationContext(),
								Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

							// Request the missing permission; the call is placed in onRequestPermissionsResult
							ActivityCompat.requestPermissions(mCurrentActivity, new String[]{ Manifest.permission.CALL_PHONE}, 502);

						} else {
							try {
								makePhoneCall();
							} catch (Exception e) {
								CatchError(e);
							}
						}

					} catch (Exception e) {
						CatchError(e);
					}
				}
			});

			FloatingActionButton fabSMS = (FloatingActionButton) findViewById(R.id.fabSMS);
			fabSMS.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The SMS uses the number currently in the field, including unsaved edits, not
					// the stored phone.
					sendSMSFromApp(EditText_PlayerPhone.getText().toString());
				}
			});
			// On Amazon builds the call and SMS buttons are hidden, so their listeners cannot
			// fire.
			if (Constants.isAmazon()) {
				fabCall.setVisibility(View.GONE);
				fabSMS.setVisibility(View.GONE);
			}

			FloatingActionButton fabGetDirections = (FloatingActionButton) findViewById(R.id.fabGetDirections);
			fabGetDirections.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						// Uri.encode escapes the typed address for the query string, so "12 Main
						// St" becomes "12%20Main%20St" and characters like "&" cannot split the
						// parameter.
						String url = "https://maps.google.com/?q=" + Uri.encode(EditText_PlayerAddress.getText().toString());
						loadWebiste(url);
					} catch (Exception e) {
						CatchError(e);
					}
				}
			});

			FloatingActionButton fabSendEmail = (FloatingActionButton) findViewById(R.id.fabSendEmail);
			fabSendEmail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {

						// The email goes to the single address in the field, with an empty subject
						// and a body of two blank lines followed by the generated-by text and a
						// link.
						String[] toList = new String[]{ EditText_PlayerEmail.getText().toString()};
						String subject = "";
						String bodyText = "\n\n" + getString(R.string.generated_by) + "\n" + "https://scorecard.example";

						sendEmail(toList, subject, bodyText, null);

					} catch (Exception e) {
						CatchError(e);
					}
				}
			});

			FloatingActionButton fabRotateLeft = (FloatingActionButton) findViewById(R.id.fabRotateLeft);
			fabRotateLeft.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					String filename = null;

					try {

						// A temporary picture takes priority over the stored one, because it holds
						// the newest unsaved photo the user is looking at; the rotate buttons are
						// only made visible once one of the two exists.
						if (mTarget.hasTempPlayerPicture()) {
							filename = mTarget.getTempPlayerPicture();
						} else {
							if (mTarget.hasImage()) {
								filename = mTarget.getPlayerPicture();
							}
						}

						// Read content of imageDir/filename
						Bitmap bitmap = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(mMe.AppendToFileDirPath(filename), mMe.getBitmapFactoryOptions()));

						// The left button passes -90 and the right button 90; otherwise both
						// handlers are identical.
						bitmap = DatabaseHelper.rotateImage(bitmap, -90);

						// The rotated bitmap is saved over the same file and then read back, so
						// the view shows exactly what is on disk and further rotations build on
						// it.
						DatabaseHelper.saveImage(mMe, filename, bitmap);

						bitmap = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(mMe.AppendToFileDirPath(filename), mMe.getBitmapFactoryOptions()));

						imageView1.setImageBitmap(bitmap);

						// RESULT_OK is set here because, when there is no temporary picture, the
						// stored picture file itself was rewritten, and that change stands even if
						// the user later cancels.
						setResult(Activity.RESULT_OK);

					} catch (Exception e) {
						CatchError(e);
					}
				}
			});

			FloatingActionButton fabRotateRight = (FloatingActionButton) findViewById(R.id.fabRotateRight);
			fabRotateRight.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String filename = null;
					try {

						if (mTarget.hasTempPlayerPicture()) {
							filename = mTarget.getTempPlayerPicture();
						} else {
							if (mTarget.hasImage()) {
								filename = mTarget.getPlayerPicture();
							}
						}

						// Read content of imageDir/filename
						Bitmap bitmap = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(mMe.AppendToFileDirPath(filename), mMe.getBitmapFactoryOptions()));

						bitmap = DatabaseHelper.rotateImage(bitmap, 90);

						DatabaseHelper.saveImage(mMe, filename, bitmap);

						bitmap = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(mMe.AppendToFileDirPath(filename), mMe.getBitmapFactoryOptions()));

						imageView1.setImageBitmap(bitmap);

						setResult(Activity.RESULT_OK);

					} catch (Exception e) {
						CatchError(e);
					}
				}
			});

			// load the new golfers picture if provided

			imageView1 = (APGRoundedImageView) findViewById(R.id.imageView1);
			// The picture and rotate buttons are shown only when there is a stored or temporary
			// picture; otherwise all three are removed from the layout.
			if ((mTarget.hasImage() == true) || (mTarget.hasTempPlayerPicture())) {

				String filename = null;

				// Load the avatar or player icon
				if (mTarget.hasTempPlayerPicture()) {
					filename = mTarget.getTempPlayerPicture();
					Bitmap bitmap = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(AppendToFileDirPath(filename), getBitmapFactoryOptions()));
					imageView1.setImageBitmap(bitmap);
				} else {
					if (mTarget.hasImage()) {
						filename = mTarget.getPlayerPicture();
						Bitmap bitmap = DatabaseHelper.getResizedBitmap(BitmapFactory.decodeFile(AppendToFileDirPath(filename), getBitmapFactoryOptions()));
						imageView1.setImageBitmap(bitmap);
					}
				}

				imageView1.setVisibility(View.VISIBLE);
				fabRotateLeft.setVisibility(View.VISIBLE);
				fabRotateRight.setVisibility(View.VISIBLE);

			} else {
				imageView1.setVisibility(View.GONE);
				fabRotateLeft.setVisibility(View.GONE);
				fabRotateRight.setVisibility(View.GONE);
			}

			// Let the user take a player picture with the camera or pick one from the picture library.

			FloatingActionButton fabCamera = (FloatingActionButton) findViewById(R.id.fabCamera);
			FloatingActionButton fabImagePicker = (FloatingActionButton) findViewById(R.id.fabImagePicker);

			// Take a picture
			fabCamera.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// Request code 103 is matched in onActivityResult; with no output file
						// given, the camera returns a small image in the result data.
						startActivityForResult(cameraIntent, 103);
					} catch (Exception e) {
						CatchError(e);
					}
				}
			});

			// Get a picture from photo album
			// Image picker - start new activity to get image
			fabImagePicker.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try {
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						// Request code 501 is matched in onActivityResult, and both codes go
						// through handleSmallCameraPhoto.
						startActivityForResult(Intent.createChooser(intent, getString(R.string.selectpicture)), 501);
					} catch (Exception e) {
						CatchError(e);
					}
				}
			});

		} catch (Exception e) {
			CatchError(e);
		}
		mLogger.writeToLogFile("End EditGolferActivity.onCreate(Bundle savedInstanceState)");
	}

	/**
	 * Builds a tel: intent from the phone field and places the call only if CALL_PHONE is granted;
	 * otherwise it asks again with code 502, which leads back here through
	 * onRequestPermissionsResult.
	 */
	private void makePhoneCall() {
		Intent intent = new Intent(Intent.ACTION_CALL);
		try {
			intent.setData(Uri.parse("tel:" + EditText_PlayerPhone.getText().toString()));
		} catch (Exception e) {
			CatchError(e);
		}

		if (ContextCompat.checkSelfPermission(this.getApplicationContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

			// Permission is not granted, so request it. The callback method gets the
			// result of the request.
			ActivityCompat.requestPermissions(mCurrentActivity, new String[]{ Manifest.permission.CALL_PHONE}, 502);

		} else {
			try {

				// Initiate a call to the Golfer
				startActivity(intent);
			} catch (Exception e) {
				CatchError(e);
			}

			// Permission has already been granted
		}

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

		// Only code 502 is handled. A denial or a cancelled request, which gives empty arrays,
		// simply does nothing.
		switch (requestCode) {
			case 502: {
				// If request is cancelled, the result arrays are empty.
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
					// Permission was granted, so place the call
					makePhoneCall();
				}
				return;
			}
		}
	}

	/**
	 * The blank first entry lets a player with no gender show an empty choice; the stored values
	 * are "female" and "male", while the labels are localized strings.
	 */
	public ArrayList<APGNameValuePair> getPayerGenderInAPGNameValuePairArrayList() {

		ArrayList<APGNameValuePair> list = new ArrayList<APGNameValuePair>();
		list.add(new APGNameValuePair("", ""));
		list.add(new APGNameValuePair(getString(R.string.female), "female"));
		list.add(new APGNameValuePair(getString(R.string.male), "male"));

		return list;
	}

	/*
	 * Player Gender spinner
	 */
	private void initPlayerGenderSpinner() {
		Spinner s = (Spinner) findViewById(R.id.Spinner_PlayerGender);

		ArrayList<APGNameValuePair> list = getPayerGenderInAPGNameValuePairArrayList();

		ArrayAdapter<APGNameValuePair> adapter = new ArrayAdapter<APGNameValuePair>(this, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		s.setAdapter(adapter);

		// Need to find the value and set the spinner to that value
		if (mTarget.getPlayerGender() != null) {
			// The selection is found by the stored value, not by the label, since labels change
			// with the device language.
			s.setSelection(getValuePostionInAPGNameValuePairAdapter(adapter, mTarget.getPlayerGender(), 0));
		}

		// The listener writes the chosen value straight into mTarget, so gender is never copied in
		// cacheObjectChanges; choosing the blank entry stores an empty string.
		s.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				APGNameValuePair spinnerValue = (APGNameValuePair) parent.getItemAtPosition(pos);

				// Take action here for item selected
				mTarget.setPlayerGender(spinnerValue.getValue().toString());
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		mLogger.writeToLogFile("Begin EditGolferActivity.onKeyDown(int keyCode, KeyEvent event)");
		// To handle the Device "BACK" button
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (mAppSettings.getConfirmCancel() == true)) {
			// prompt the user to exit the activity
			showDialog(DIALOG_CANCEL_SAVE_ID);

			// The app must return "false" to not handle the event. If the
			// user answers the dialog for yes then the app will close because
			// we will have called "finish()".
			mLogger.writeToLogFile("End EditGolferActivity.onKeyDown(int keyCode, KeyEvent event)");
			return false;
		}
		// Without confirmation, the temporary image is deleted before the default back handling
		// closes the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Delete any temp images
			mTarget.deleteTempImage(getFilesDir() + File.separator);
		}
		mLogger.writeToLogFile("End EditGolferActivity.onKeyDown(int keyCode, KeyEvent event)");
		return super.onKeyDown(keyCode, event); // the event was not handled
	}

	public void CANCEL_Button_Handler(View view) {
		handleCancel();
	}

	/**
	 * Same branches as the back key, so the toolbar arrow and the cancel button behave like back.
	 */
	private void handleCancel() {
		if (mAppSettings.getConfirmCancel() == true) {
			// prompt the user to exit the activity
			showDialog(DIALOG_CANCEL_SAVE_ID);
		} else {

			// Delete any temp images
			mTarget.deleteTempImage(getFilesDir() + File.separator);

			// finish the activity
			finish();
		}
	}

	public void Save_Button_Handler(View view) {
		performSave();
	}

	private void cacheObjectChanges() {
		// Only the four text fields are copied here; gender and picture names are set on mTarget
		// as soon as they change.
		mTarget.setPlayerName(EditText_PlayerName.getText().toString());
		mTarget.setPlayerEmail(EditText_PlayerEmail.getText().toString());
		mTarget.setPlayerAddress(EditText_PlayerAddress.getText().toString());
		mTarget.setPlayerPhone(EditText_PlayerPhone.getText().toString());
	}

	private void performSave() {

		mLogger.writeToLogFile("Begin EditGolferActivity.Save_Button_Handler(View v)");

		try {

			cacheObjectChanges();

			// A missing name stops the save before any file or database change, then focuses the
			// name field and raises the keyboard.
			if (mTarget.hasPlayerName() == false) {
				alert(android.R.drawable.ic_dialog_alert, R.string.required_field_tite, R.string.name_Required_Field);
				EditText_PlayerName.requestFocus();
				((InputMethodManager) getSystemService("input_method")).showSoftInput(EditText_PlayerName, 1);
				return;
			}

			// Overwrite current image file with temp if we have a temp image
			mTarget.overwriteUsingTempImage(getFilesDir() + File.separator);

			// Save the Player to the DB
			if (isUpdate() == true) {
				mTarget.getPlayerId();
				mDbHelper.UpdatePlayer(mTarget, false);

				// Return that we updated something in this form
				setResult(Activity.RESULT_OK);
			} else {
				// The id returned for the new player is kept in settings as the last player id.
				String lastPlayerId = mDbHelper.AddPlayer(mTarget, false);
				mAppSettings.setLastPlayerId(lastPlayerId);

				// Return that we created something in this form
				setResult(Activity.RESULT_OK);
			}

			mLogger.writeToLogFile("End EditGolferActivity.Save_Button_Handler(View v)");
			// finish runs only when the save succeeded; an exception goes to CatchError and leaves
			// the screen open with the edits intact.
			finish();
		} catch (Exception e) {
			CatchError(e);
		}

		mLogger.writeToLogFile("End EditGolferActivity.Save_Button_Handler(View v)");
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		mLogger.writeToLogFile("Begin EditGolferActivity.onCreateDialog(int id)");
		mLogger.writeToLogFile("id = " + id);
		switch (id) {

			case DELETE_ENTRY_DIALOG_ID: /* Prompts the user for delete confirmation */
				return new AlertDialog.Builder(EditGolferActivity.this).setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle(R.string.delete_warning_title).setMessage(R.string.delete_warning_message)
						.setPositiveButton(R.string.ok_button_text, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// User clicked OK. So delete the entry
								mDbHelper.deletePlayer(mTarget, true);
								// removeDialog discards the cached dialog so showDialog builds it
								// fresh next time.
								removeDialog(DELETE_ENTRY_DIALOG_ID);
								// RESULT_FIRST_USER tells the caller the player was deleted rather
								// than saved.
								setResult(Activity.RESULT_FIRST_USER);

								finish();
							}
						}).setNegativeButton(R.string.cancel_button_text, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// User clicked Cancel
								removeDialog(DELETE_ENTRY_DIALOG_ID);
							}
						}).create();
			case DIALOG_CANCEL_SAVE_ID: /* Prompts the user for save cancel confirmation */
				return new AlertDialog.Builder(this).setIcon(android.R.drawable.ic_dialog_alert).setTitle(R.string.confirm_action_title)
						.setMessage(R.string.confirm_cancel_save_message).setPositiveButton(R.string.ok_button_text, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// Confirming the cancel deletes the temporary image, discarding an
								// unsaved photo, and closes the screen without saving.
								removeDialog(DIALOG_CANCEL_SAVE_ID);

								// Delete any temp images
								mTarget.deleteTempImage(getFilesDir() + File.separator);

								// finish the activity
								finish();
							}
						}).setNegativeButton(R.string.cancel_button_text, new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int whichButton) {
								// User clicked Cancel
								removeDialog(DIALOG_CANCEL_SAVE_ID);
							}
						}).create();

		}

		mLogger.writeToLogFile("End EditGolferActivity.onCreateDialog(int id)");
		// Ids not handled above fall through to the default implementation.
		return super.onCreateDialog(id);
	}

	// This callback is invoked when an Activity we have launched exits, giving you the requestCode you started it
	// with,
	// the resultCode it returned, and any additional data from it.
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("EditGolferActivity.onActivityResult", "requestCode = " + requestCode + ", resultCode = " + resultCode);

		// Picker and camera results take the same path; any result other than RESULT_OK, such as a
		// cancel, is ignored.
		switch (requestCode) {

			case 501: { // Image picker
				if (resultCode == RESULT_OK) {
					handleSmallCameraPhoto(data);
				}
			}
			break;

			case 103: // CAMERA - Take picture
				if (resultCode == RESULT_OK) {
					handleSmallCameraPhoto(data);
				}
				break;
		}
	}

	private void handleSmallCameraPhoto(Intent data) {

		// An existing temporary name is reused, so repeated photos overwrite one temporary file
		// instead of leaving several behind.
		if (!mTarget.hasTempPlayerPicture()) {
			mTarget.setTempPlayerPicture(createImageFilename("Temp"));
		}

		Bitmap bitmap = DatabaseHelper.handleSmallCameraPhoto(data, this);

		// A player picture name is assigned each time a photo arrives, giving the later
		// overwriteUsingTempImage step a target even for a player who had no picture.
		mTarget.setPlayerPicture(createImageFilename("Player"));
		saveImage(mTarget.getTempPlayerPicture(), bitmap);

		// The image is read back from the saved file, so the view matches what the rotate buttons
		// and the save step will use.
		bitmap = BitmapFactory.decodeFile(AppendToFileDirPath(mTarget.getTempPlayerPicture()), getBitmapFactoryOptions());

		imageView1.setImageBitmap(bitmap);

		// The picture and rotate buttons may have been removed in onCreate for a player without a
		// picture, so they are shown again here.
		imageView1.setVisibility(View.VISIBLE);
		FloatingActionButton fabRotateLeft = (FloatingActionButton) findViewById(R.id.fabRotateLeft);
		FloatingActionButton fabRotateRight = (FloatingActionButton) findViewById(R.id.fabRotateRight);
		fabRotateLeft.setVisibility(View.VISIBLE);
		fabRotateRight.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		mLogger.writeToLogFile("Begin EditGolferActivity.onCreateOptionsMenu(Menu menu)");
		// Inflate the menu items for use in the action bar
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.save_menu, menu);
		mLogger.writeToLogFile("End EditGolferActivity.onCreateOptionsMenu(Menu menu)");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		mLogger.writeToLogFile("Begin EditGolferActivity.onOptionsItemSelected(MenuItem item)");
		// Handle presses on the action bar items
		switch (item.getItemId()) {
			case R.id.menu_save:
				// The toolbar save item goes through the same validation and save path as the save
				// button.
				performSave();
				mLogger.writeToLogFile("End EditGolferActivity.onOptionsItemSelected(MenuItem item)");
				return true;
			default:
				mLogger.writeToLogFile("End EditGolferActivity.onOptionsItemSelected(MenuItem item)");
				return super.onOptionsItemSelected(item);
		}
	}
}
