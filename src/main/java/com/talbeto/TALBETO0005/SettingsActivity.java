/*
 * Presents a settings screen that loads each preference from mAppSettings into six spinners and
 * six checkboxes and writes it back as soon as the user changes a control, with no separate save
 * step. onCreate sets the layout and toolbar before initActivity looks up the controls, and the
 * lookups depend on that order. Changing the time format or the general date format rebuilds the
 * combined date-time spinner from a freshly fetched option list. The options menu offers a
 * confirmed reset, which clears the settings and reruns initActivity to reload every control, plus
 * help and app-info actions. A granted storage-permission result triggers sendLogToSupport.
 */
package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

public class SettingsActivity extends TALBETOActivity implements
        ActivityCompat.OnRequestPermissionsResultCallback
{

    /**
     * Id passed to showDialog, onCreateDialog and removeDialog for the reset confirmation.
     * onCreateDialog switches on it, so it must stay distinct from the other dialog ids this
     * activity shows, such as ADDON_NOTIFICATIONS_ADFREE_REQUIRED_ID and SETTINGS_RESET_DONE_ID.
     */
    private static final int DIALOG_RESET_SETTINGS_ID = 5;

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

    /**
     * Runs on every resume, not only after onCreate, so RemoveBackGroundImage is applied again
     * each time the screen comes back into view.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        // Remove the background image
        RemoveBackGroundImage();
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        mLogger.writeToLogFile("Begin SettingsActivity.onCreate(Bundle savedInstanceState)");
        // The layout must be set before any findViewById call here and in initActivity, otherwise
        // the toolbar, spinners and checkboxes would not be found.
        setContentView(R.layout.settings);

        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Installing the toolbar as the support action bar is what lets the three
        // getSupportActionBar calls below return it.
        setSupportActionBar(myToolbar);

        getSupportActionBar().setTitle(getString(R.string.settings));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // The up arrow just finishes this activity, returning to whatever started it.
        myToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                finish();
            }
        });

        // initActivity catches its own exceptions, so initAdView still runs even if a control
        // fails to load.
        initActivity();
        initAdView();
        mLogger.writeToLogFile("End SettingsActivity.onCreate(Bundle savedInstanceState)");
    }

    /**
     * Fills every control from the stored settings and attaches its listener. It is called again
     * after a reset, which replaces each adapter and listener with new ones. All calls share one
     * try block, so an exception stops the rest. For example, a failure in initTimeFormatSpinner
     * leaves the ten controls initialised after it untouched, and the error is printed and passed
     * to CatchError.
     */
    private void initActivity()
    {
        mLogger.writeToLogFile("Begin SettingsActivity.initActivity()");
        try
        {
            initAddOnNotificationsCheckBox();
            initTimeFormatSpinner();
            initCombindeDateTimeFormatSpinner();
            initGeneralDateFormatSpinner();
            initRecordedSwingSortBySpinner();
            initRecordedSwingGroupBySpinner();
            initShowDuringRound();
            initShowGolfer();
            initShowCourseDetails();
            initShowVideoLength();
            initShowFileSize();
            initDistanceUnitSpinner();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            CatchError(ex);
        }
        mLogger.writeToLogFile("End SettingsActivity.initActivity()");
    }

    /**
     * Unlike the other spinners, this one is rebuilt whenever the time format or general date
     * format changes. Each rebuild fetches a new list from
     * getCombinedDateTimeFormatInAPGNameValuePairArrayList and creates a new adapter and listener.
     */
    private void initCombindeDateTimeFormatSpinner()
    {
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_CombindeDateTimeFormat);
        ArrayList<APGNameValuePair> spinnerArray = mAppSettings.getCombinedDateTimeFormatInAPGNameValuePairArrayList();

        // The simple spinner layouts display each APGNameValuePair through its toString, while the
        // listener stores getValue, so the text shown and the value saved can differ.
        ArrayAdapter<APGNameValuePair> spinnerArrayAdapter = new ArrayAdapter<APGNameValuePair>(
                this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        // Maps the stored format value to an index in the adapter so the spinner opens on the
        // current choice; 0 is supplied as the last argument.
        int spinnerPostion = getValuePostionInAPGNameValuePairAdapter(spinnerArrayAdapter,
                mAppSettings.getCombinedDateTimeFormat(), 0);
        // The selection is set before the listener is attached. A spinner can still report its
        // initial selection to the listener once it lays out, which writes the stored value back
        // unchanged.
        spinner.setSelection(spinnerPostion);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id)
            {
                APGNameValuePair nvp = (APGNameValuePair) parent.getItemAtPosition(pos);
                // Only the value half of the pair is saved as a string; the visible name is never
                // stored.
                mAppSettings.setCombinedDateTimeFormat(nvp.getValue().toString());
            }

            public void onNothingSelected(AdapterView<?> arg0)
            {
                return;
            }
        });
    }

    /**
     * Same pattern as the combined spinner. The difference is the listener: after saving the new
     * time format, it rebuilds the combined spinner so that spinner's options are fetched again
     * from mAppSettings.
     */
    private void initTimeFormatSpinner()
    {
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_TimeFormat);
        ArrayList<APGNameValuePair> spinnerArray = mAppSettings.getTimeFormatInAPGNameValuePairArrayList();

        ArrayAdapter<APGNameValuePair> spinnerArrayAdapter = new ArrayAdapter<APGNameValuePair>(
                this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        int spinnerPostion = getValuePostionInAPGNameValuePairAdapter(spinnerArrayAdapter,
                mAppSettings.getTimeFormat(), 0);
        spinner.setSelection(spinnerPostion);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id)
            {
                APGNameValuePair nvp = (APGNameValuePair) parent.getItemAtPosition(pos);
                mAppSettings.setTimeFormat(nvp.getValue().toString());
                // Must run after setTimeFormat so the rebuilt combined list is fetched with the
                // new time format already stored. The combined selection is then restored from
                // getCombinedDateTimeFormat.
                initCombindeDateTimeFormatSpinner();
            }

            public void onNothingSelected(AdapterView<?> arg0)
            {
                return;
            }
        });
    }

    /**
     * Each selection goes straight to setRecordedSwingSortBy; no other control is refreshed.
     */
    private void initRecordedSwingSortBySpinner()
    {
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_RecordedSwingSortBy);
        ArrayList<APGNameValuePair> spinnerArray = mAppSettings.getRecordedSwingSortByInAPGNameValuePairArrayList();

        ArrayAdapter<APGNameValuePair> spinnerArrayAdapter = new ArrayAdapter<APGNameValuePair>(
                this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        int spinnerPostion = getValuePostionInAPGNameValuePairAdapter(spinnerArrayAdapter,
                mAppSettings.getRecordedSwingSortBy(), 0);
        spinner.setSelection(spinnerPostion);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id)
            {
                APGNameValuePair nvp = (APGNameValuePair) parent.getItemAtPosition(pos);
                mAppSettings.setRecordedSwingSortBy(nvp.getValue().toString());
            }

            public void onNothingSelected(AdapterView<?> arg0)
            {
                return;
            }
        });
    }

    /**
     * Each selection goes straight to setRecordedSwingGroupBy; no other control is refreshed.
     */
    private void initRecordedSwingGroupBySpinner()
    {
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_RecordedSwingGroupBy);
        ArrayList<APGNameValuePair> spinnerArray = mAppSettings.getRecordedSwingGroupByInAPGNameValuePairArrayList();

        ArrayAdapter<APGNameValuePair> spinnerArrayAdapter = new ArrayAdapter<APGNameValuePair>(
                this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        int spinnerPostion = getValuePostionInAPGNameValuePairAdapter(spinnerArrayAdapter,
                mAppSettings.getRecordedSwingGroupBy(), 0);
        spinner.setSelection(spinnerPostion);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id)
            {
                APGNameValuePair nvp = (APGNameValuePair) parent.getItemAtPosition(pos);
                mAppSettings.setRecordedSwingGroupBy(nvp.getValue().toString());
            }

            public void onNothingSelected(AdapterView<?> arg0)
            {
                return;
            }
        });
    }

    /**
     * Each selection goes straight to setDistanceUnit; no other control is refreshed.
     */
    private void initDistanceUnitSpinner()
    {
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_DistanceUnit);
        ArrayList<APGNameValuePair> spinnerArray = mAppSettings.getDistanceUnitInAPGNameValuePairArrayList();

        ArrayAdapter<APGNameValuePair> spinnerArrayAdapter = new ArrayAdapter<APGNameValuePair>(
                this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        int spinnerPostion = getValuePostionInAPGNameValuePairAdapter(spinnerArrayAdapter,
                mAppSettings.getDistanceUnit(), 0);
        spinner.setSelection(spinnerPostion);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id)
            {
                APGNameValuePair nvp = (APGNameValuePair) parent.getItemAtPosition(pos);
                mAppSettings.setDistanceUnit(nvp.getValue().toString());
            }

            public void onNothingSelected(AdapterView<?> arg0)
            {
                return;
            }
        });
    }

    private void initAddOnNotificationsCheckBox()
    {
        mLogger.writeToLogFile("Begin SettingsActivity.initAddOnNotificationsCheckBox()");
        CheckBox checkBox = (CheckBox) findViewById(R.id.CheckBox_AddOnNotifications);

        // The ad-free purchase flag is passed into the getter, so the initial check state is
        // computed from both the stored preference and product ownership.
        checkBox.setChecked(mAppSettings.getEnableAddOnNotifications(APGInAppPurchaseManager.ProductAdFree.HasPurchasedProduct()));

        checkBox.setOnClickListener(new View.OnClickListener()
        {
            // Ownership is checked again on each click instead of reusing the value read at init,
            // so a purchase made while the screen is open counts on the next click.
            public void onClick(View v)
            {
                // Perform action on clicks, depending on whether it's now checked
                if (!APGInAppPurchaseManager.ProductAdFree.HasPurchasedProduct())
                {
                    // Without the purchase the option cannot be turned off: the setting is forced
                    // to true, the box is rechecked, and the
                    // ADDON_NOTIFICATIONS_ADFREE_REQUIRED_ID dialog is shown. For example, a user
                    // without the product who unchecks the box sees it snap back to checked.
                    mAppSettings.setEnableAddOnNotifications(true);
                    ((CheckBox) v).setChecked(true);
                    showDialog(ADDON_NOTIFICATIONS_ADFREE_REQUIRED_ID);
                }
                else
                {
                    // This branch runs only when the product is owned, so the second operand is
                    // true and the saved value equals the box's new checked state.
                    mAppSettings.setEnableAddOnNotifications(((CheckBox) v).isChecked() && APGInAppPurchaseManager.ProductAdFree.HasPurchasedProduct());
                }
            }
        });
        mLogger.writeToLogFile("End SettingsActivity.initAddOnNotificationsCheckBox()");
    }

    /**
     * isChecked already reflects the toggle when onClick runs, so each click saves the new state
     * immediately.
     */
    private void initShowDuringRound()
    {
        mLogger.writeToLogFile("Begin SettingsActivity.initShowDuringRound()");
        CheckBox checkBox = (CheckBox) findViewById(R.id.CheckBox_ShowDuringRound);

        checkBox.setChecked(mAppSettings.getShowDuringRound());

        checkBox.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mAppSettings.setShowDuringRound(((CheckBox) v).isChecked());
            }
        });
        mLogger.writeToLogFile("End SettingsActivity.initShowDuringRound()");
    }

    /**
     * Same binding as the other plain checkboxes, using getShowGolfer and setShowGolfer.
     */
    private void initShowGolfer()
    {
        mLogger.writeToLogFile("Begin SettingsActivity.initShowGolfer()");
        CheckBox checkBox = (CheckBox) findViewById(R.id.CheckBox_ShowGolfer);

        checkBox.setChecked(mAppSettings.getShowGolfer());

        checkBox.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mAppSettings.setShowGolfer(((CheckBox) v).isChecked());
            }
        });
        mLogger.writeToLogFile("End SettingsActivity.initShowGolfer()");
    }

    /**
     * Same binding, using getShowCourseDetails and setShowCourseDetails.
     */
    private void initShowCourseDetails()
    {
        mLogger.writeToLogFile("Begin SettingsActivity.initShowCourseDetails()");
        CheckBox checkBox = (CheckBox) findViewById(R.id.CheckBox_ShowCourseDetails);

        checkBox.setChecked(mAppSettings.getShowCourseDetails());

        checkBox.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mAppSettings.setShowCourseDetails(((CheckBox) v).isChecked());
            }
        });
        mLogger.writeToLogFile("End SettingsActivity.initShowCourseDetails()");
    }

    /**
     * Same binding, using getShowVideoLength and setShowVideoLength.
     */
    private void initShowVideoLength()
    {
        mLogger.writeToLogFile("Begin SettingsActivity.initShowVideoLength()");
        CheckBox checkBox = (CheckBox) findViewById(R.id.CheckBox_ShowVideoLength);

        checkBox.setChecked(mAppSettings.getShowVideoLength());

        checkBox.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mAppSettings.setShowVideoLength(((CheckBox) v).isChecked());
            }
        });
        mLogger.writeToLogFile("End SettingsActivity.initShowVideoLength()");
    }

    /**
     * Same binding, using getShowFileSize and setShowFileSize.
     */
    private void initShowFileSize()
    {
        mLogger.writeToLogFile("Begin SettingsActivity.initShowFileSize()");
        CheckBox checkBox = (CheckBox) findViewById(R.id.CheckBox_ShowFileSize);

        checkBox.setChecked(mAppSettings.getShowFileSize());

        checkBox.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                mAppSettings.setShowFileSize(((CheckBox) v).isChecked());
            }
        });
        mLogger.writeToLogFile("End SettingsActivity.initShowFileSize()");
    }

    /**
     * Only logs the request code, result code and intent; no returned result changes the settings
     * shown here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        mLogger.writeToLogFile("Begin ListDriversActivity.onActivityResult(int requestCode, int resultCode, Intent data)");
        Log.d("ListDriversActivity.onActivityResult", "requestCode = " + requestCode
                + ", resultCode = " + resultCode + ", data = " + data);
        mLogger.writeToLogFile("End ListDriversActivity.onActivityResult(int requestCode, int resultCode, Intent data)");
    }

    /**
     * Follows the time-format spinner's pattern: after saving the new date format, the listener
     * rebuilds the combined date-time spinner.
     */
    private void initGeneralDateFormatSpinner()
    {
        Spinner spinner = (Spinner) findViewById(R.id.Spinner_GeneralDateFormat);
        ArrayList<APGNameValuePair> spinnerArray = mAppSettings.getDateFormatInAPGNameValuePairArrayList();

        ArrayAdapter<APGNameValuePair> spinnerArrayAdapter = new ArrayAdapter<APGNameValuePair>(
                this, android.R.layout.simple_spinner_item, spinnerArray);
        spinnerArrayAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(spinnerArrayAdapter);

        int spinnerPostion = getValuePostionInAPGNameValuePairAdapter(spinnerArrayAdapter,
                mAppSettings.getDateFormat(), 0);
        spinner.setSelection(spinnerPostion);

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            public void onItemSelected(AdapterView<?> parent, View view, int pos,
                                       long id)
            {
                APGNameValuePair nvp = (APGNameValuePair) parent.getItemAtPosition(pos);
                mAppSettings.setDateFormat(nvp.getValue().toString());
                // Runs after setDateFormat so the combined options are fetched with the new date
                // format in place.
                initCombindeDateTimeFormatSpinner();
            }

            public void onNothingSelected(AdapterView<?> arg0)
            {
                return;
            }
        });
    }

    /**
     * Builds only the reset-confirmation dialog. Any other id, including those shown from this
     * class's handlers, is passed to super.onCreateDialog.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        mLogger.writeToLogFile("Begin SettingsActivity.onCreateDialog(int id)");

        mLogger.writeToLogFile("id = " + id);

        switch (id) {
            // This case returns directly, so the closing log line below is written only for ids
            // handled by the base class.
            case DIALOG_RESET_SETTINGS_ID:
                return new AlertDialog.Builder(SettingsActivity.this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.confirm_action_title)
                        .setMessage(R.string.reset_settings_message)
                        .setPositiveButton(
                                R.string.ok_button_text,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        // User confirmed: reset and reload the settings
                                        mAppSettings.ResetSettings();
                                        // Reloads every control from the reset values. Without it,
                                        // the screen would keep showing the old choices while
                                        // mAppSettings already holds the reset ones.
                                        initActivity();
                                        showDialog(SETTINGS_RESET_DONE_ID);
                                        // Removing the dialog discards the cached instance, so the
                                        // next reset request builds a fresh one through
                                        // onCreateDialog.
                                        removeDialog(DIALOG_RESET_SETTINGS_ID);
                                        return;
                                    }
                                }
                        )
                        .setNegativeButton(
                                R.string.cancel_button_text,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        // Cancel changes no setting and also discards the cached
                                        // dialog.
                                        removeDialog(DIALOG_RESET_SETTINGS_ID);
                                        return;
                                    }
                                }
                        )
                        .create();
        }

        mLogger.writeToLogFile("End SettingsActivity.onCreateDialog(int id)");
        //Finally return super.onCreateDialog(int id)
        return super.onCreateDialog(id);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        mLogger.writeToLogFile("Begin SettingsActivity.onCreateOptionsMenu(Menu menu)");
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.settings_menu, menu);
        mLogger.writeToLogFile("End SettingsActivity.onCreateOptionsMenu(Menu menu)");
        // Returning true makes the inflated menu display.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        mLogger.writeToLogFile("Begin SettingsActivity.onOptionsItemSelected(MenuItem item)");
        // Handle item selection
        if (item.getItemId() == R.id.menu_reset_settings)
        {
            // Choosing reset only opens the confirmation; the reset itself happens in the dialog's
            // positive button.
            showDialog(DIALOG_RESET_SETTINGS_ID);
            mLogger.writeToLogFile("End SettingsActivity.onOptionsItemSelected(MenuItem item)");
            return true;
        }
        else if (item.getItemId() == R.id.menu_help)
        {
            Intent intent = new Intent(this, HelpActivity.class);
            startActivity(intent);
            mLogger.writeToLogFile("End SettingsActivity.onOptionsItemSelected(MenuItem item)");
            return true;
        }
        else if (item.getItemId() == R.id.menu_app_settings)
        {
            // launchAppInfo comes from the base activity; this class adds no logic around it.
            launchAppInfo();
            mLogger.writeToLogFile("End SettingsActivity.onOptionsItemSelected(MenuItem item)");
            return true;
        }
        else
        {
            mLogger.writeToLogFile("End SettingsActivity.onOptionsItemSelected(MenuItem item)");
            // Unmatched items go to the base class; the toolbar's up arrow is already handled by
            // its own click listener.
            return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        // Only the write-storage request code is acted on; any other code is ignored.
        switch (requestCode)
        {
        case PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
        {
            // If request is cancelled, the result arrays are empty.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                // The log is sent only when the first result is a grant; a denial or an empty
                // result does nothing further.
                sendLogToSupport();
            }
        }
        }
    }
}
