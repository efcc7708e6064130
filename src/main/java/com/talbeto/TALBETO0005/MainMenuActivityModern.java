/*
 * Hosts the main screen: a toolbar, an optional navigation drawer and a fragment container whose
 * content the drawer items switch between. On a fresh start, onCreate sends an introductoryoffer
 * service request that carries the database record counts. Amazon builds then ask LicensingService
 * to verify the license, and only a LICENSED reply goes on to finishStartUp; other builds call
 * finishStartUp at once, which shows the rounds list. Four start-up flags survive recreation
 * through onSaveInstanceState and onCreate. Dialogs are built on demand by id, and sample data
 * loads on an AsyncTask that reloads the default fragment and shows a completion dialog.
 */
package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.util.Log;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.amazon.device.drm.LicensingListener;
import com.amazon.device.drm.LicensingService;
import com.amazon.device.drm.model.LicenseResponse;
import com.talbeto.TALBETO0005.util.IabHelper;
import com.talbeto.TALBETO0005.util.IabResult;
import com.talbeto.TALBETO0005.util.Inventory;
import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainMenuActivityModern extends TALBETOActivity implements NavigationView.OnNavigationItemSelectedListener, ActivityCompat.OnRequestPermissionsResultCallback {
    //region static ints
    static MainMenuActivityModern me;

    static final int ENTRY_ADD_ID = 1;
    /**
     * Ids for the managed-dialog calls showDialog, onCreateDialog and removeDialog; they must stay
     * distinct or onCreateDialog would build the wrong dialog.
     */
    private static final int DIALOG_SEND_LOG_TO_SUPPORT_ID = 2;
    private static final int DIALOG_LOGGING_ENABLED_ID    = 0;
    private static final int DIALOG_LOAD_SAMPLE_DATA_ID = 4;
    private static final int DIALOG_LOAD_SAMPLE_DATA_COMPLETE_ID = 5;

    static final String TAG = "MainMenuActivityModern";
    //endregion

    private boolean mFirstLoad = true;
    /**
     * Cleared by finishStartUp once the default fragment has been loaded, and carried across
     * recreation with the other flags.
     */
    private boolean mFirstLoadOnCreate = true;
    /**
     * Only saved to and restored from the instance state; nothing else in this class reads or
     * changes it.
     */
    private boolean mGoogleInventoryQueryComplete = false;

    /**
     * Like mGoogleInventoryQueryComplete, this is only saved and restored within this class.
     */
    private boolean mUIDFound = false;

    /**
     * Handles the reply to the verifyLicense call made in onCreate. Only LICENSED continues
     * start-up; each other listed status sends the user to the app's Appstore page through
     * HelperMethods.deepLinkToAppstore, and the default fragment is then never loaded. A status
     * that is not listed in the switch does nothing.
     */
    LicensingListener mLicenseVerificationCallback = new LicensingListener() {

        @Override
        public void onLicenseCommandResponse(LicenseResponse licenseResponse) {

            LicenseResponse.RequestStatus requestStatus;

            requestStatus = licenseResponse.getRequestStatus();

            Log.d(TAG, "onLicenseCommandResponse: RequestStatus (" + requestStatus + ")");
            switch (requestStatus) {
                case LICENSED:
                    Log.d(TAG, "onLicenseCommandResponse: LICENSED");
                    // App is verified

                    finishStartUp();

                    break;

                case NOT_LICENSED:
                    Log.d(TAG, "onLicenseCommandResponse: NOT_LICENSED");
                    // App is not verified
                    // Launch the application in the Appstore
                    HelperMethods.deepLinkToAppstore(me);

                    break;

                case ERROR_VERIFICATION:
                    Log.d(TAG, "onLicenseCommandResponse: ERROR_VERIFICATION");
                    // App is not verified
                    // Launch the application in the Appstore
                    HelperMethods.deepLinkToAppstore(me);

                    break;

                case ERROR_INVALID_LICENSING_KEYS:
                    Log.d(TAG, "onLicenseCommandResponse: ERROR_INVALID_LICENSING_KEYS");
                    // App is not verified
                    // Launch the application in the Appstore
                    HelperMethods.deepLinkToAppstore(me);

                    break;

                case EXPIRED:
                    Log.d(TAG, "onLicenseCommandResponse: EXPIRED");
                    // App is not verified
                    // Launch the application in the Appstore
                    HelperMethods.deepLinkToAppstore(me);

                    break;

                case UNKNOWN_ERROR:
                    Log.d(TAG, "onLicenseCommandResponse: ERROR");
                    // App is not verified
                    // Launch the application in the Appstore
                    HelperMethods.deepLinkToAppstore(me);

                    break;
            }
        }

    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every request code other than 3 is forwarded to the current fragment
        if(requestCode != 3) {
            // The fragment is looked up at call time, so the result reaches whichever screen the
            // drawer last put in the container.
            Fragment curFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            curFragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Runs on every return to the foreground. Amazon builds resume the in-app purchase manager
     * first, and then the background image, ad view and notification are refreshed.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if(isAmazonBuild()) {
            APGInAppPurchaseManager.onResumeAmazonIAPOne();
        }
        RemoveBackGroundImage();
        initAdView();
        ShowNotification();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if(isAmazonBuild()) {

        }
    }

    /**
     * Deactivates the Amazon purchase manager before the superclass teardown, pairing with the
     * resume call in onResume.
     */
    @Override
    public void onDestroy(){
        if(isAmazonBuild()) {
            APGInAppPurchaseManager.onPauseAmazonDeactivate();
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Keys match the field names, and onCreate reads back the same four keys.
        savedInstanceState.putSerializable("mFirstLoadOnCreate", mFirstLoadOnCreate);
        savedInstanceState.putSerializable("mGoogleInventoryQueryComplete", mGoogleInventoryQueryComplete);
        savedInstanceState.putSerializable("mUIDFound", mUIDFound);
        savedInstanceState.putSerializable("mFirstLoad", mFirstLoad);
        super.onSaveInstanceState(savedInstanceState);
    }

    Toolbar mToolbar;

    NavigationView mNavigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_menu_activity_modern);

        setTitle(getString(R.string.app_name));

        HelperMethods.setup(this, mAppSettings);

        // A bundle exists only after recreation. Each flag is restored only when its key is
        // present, otherwise the field keeps its initial value.
        if(savedInstanceState != null){
            if(savedInstanceState.containsKey("mFirstLoadOnCreate")) {
                mFirstLoadOnCreate = savedInstanceState.getBoolean("mFirstLoadOnCreate");
            }
            if(savedInstanceState.containsKey("mGoogleInventoryQueryComplete")) {
                mGoogleInventoryQueryComplete = savedInstanceState.getBoolean("mGoogleInventoryQueryComplete");
            }
            if(savedInstanceState.containsKey("mUIDFound")){
                mUIDFound = savedInstanceState.getBoolean("mUIDFound");
            }
            if(savedInstanceState.containsKey("mFirstLoad")){
                mFirstLoad = savedInstanceState.getBoolean("mFirstLoad");
            }
        }

        // Later instances overwrite this, so the static listeners always act on the newest
        // activity.
        me = this;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);

        // The layout may lack a drawer. In that case no toggle is attached, and every later drawer
        // call in this class is skipped by its own null check.
        if(drawer != null) {
            ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                    this, drawer, mToolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
            drawer.setDrawerListener(toggle);
            toggle.syncState();
        }

        mNavigationView = (NavigationView) findViewById(R.id.nav_view);
        mNavigationView.setNavigationItemSelectedListener(this);
        // On Amazon builds the main-thread StrictMode policy is relaxed to permit every operation,
        // including disk and network access on the UI thread.
        if(isAmazonBuild()) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        // Skipped after recreation, so the service request, the license check and the loading of
        // the default fragment happen only on a fresh start.
        if (savedInstanceState == null) {
            JSONObject recordCountJson = mDbHelper.getRecordCounts();

            // The reply is delivered to mRefreshOwnedSkusListner.
            HelperMethods.sendServiceRequest(getApplicationContext(), mAppSettings, "introductoryoffer", "introductoryoffer", mRefreshOwnedSkusListner, recordCountJson);

            if(isAmazonBuild()) {
                // The answer arrives later in mLicenseVerificationCallback, which alone decides
                // whether finishStartUp runs on these builds.
                LicensingService.verifyLicense(getApplicationContext(), mLicenseVerificationCallback);
            } else {
                finishStartUp();
            }
        }
    }

    /**
     * Shared by the non-Amazon path in onCreate and by the LICENSED branch of the license
     * callback.
     */
    private void finishStartUp(){
        loadAfterPurchasesFound();
        mFirstLoadOnCreate = false;
    }

    private void loadAfterPurchasesFound(){

        loadDefaultFragment();

    }

    /**
     * Also used after sample data loads. Checking the drawer's first menu item keeps the
     * highlighted entry in step with the rounds list just shown.
     */
    private void loadDefaultFragment(){
        loadListRoundsFragment();
        mNavigationView.getMenu().getItem(0).setChecked(true);
    }

    /**
     * With the drawer open, a back press only closes it. Otherwise, or when the layout has no
     * drawer, the normal back behaviour runs.
     */
    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if(drawer == null) {
            super.onBackPressed();
        } else {
            if (drawer.isDrawerOpen(GravityCompat.START)) {
                drawer.closeDrawer(GravityCompat.START);
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Closing before any branch runs means the sample data item, which returns without a close
        // of its own, also shuts the drawer.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        if(drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }

        // Fragment entries return true. Settings, help and store open other activities, and sample
        // data opens a dialog; these return false, so the drawer does not mark them as selected.
        // An unlisted id closes the drawer and returns true without changing the fragment.
        if (id == R.id.nav_rounds) {
            this.loadListRoundsFragment();
        } else if (id == R.id.nav_courses) {
            this.loadListCoursesFragment();
        } else if (id == R.id.nav_media) {
            this.loadListMediaFragment();
        } else if (id == R.id.nav_players) {
            this.loadListGolferFragment();
        } else if (id == R.id.nav_about) {
            this.loadAboutFragment();
        } else if (id == R.id.nav_settings) {
            this.startSettingsActivityForResult();

            if(drawer != null) {
                drawer.closeDrawer(GravityCompat.START);
            }

            return false;
        } else if (id == R.id.nav_help) {
            startHelpActivity();
            if(drawer != null) {
                drawer.closeDrawer(GravityCompat.START);
            }
            return false;
        } else if (id == R.id.nav_store) {
            startTMMStoreActivity();
            if(drawer != null) {
                drawer.closeDrawer(GravityCompat.START);
            }
            return false;
        } else if (id == R.id.nav_sample_data) {
            // Loading starts only from this dialog's OK button.
            showDialog(DIALOG_LOAD_SAMPLE_DATA_ID);
            return false;
        }

        if(drawer != null) {
            drawer.closeDrawer(GravityCompat.START);
        }

        return true;
    }

    /**
     * Called through showDialog the first time an id is shown. Every button handler calls
     * removeDialog for its own id, so the next showDialog builds a new dialog instead of reusing
     * the cached one. Ids not handled here go to the superclass.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        mLogger.writeToLogFile("Begin  MainMenuActivityModern.onCreateDialog(int id)");
        mLogger.writeToLogFile("id = " + id);

        switch (id) {
            // Both buttons, including the one labelled disable, only open the send-log prompt and
            // dismiss this dialog; no logging setting is changed in these handlers.
            case DIALOG_LOGGING_ENABLED_ID:

                return new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.logging_enabled_title)
                        .setMessage(R.string.logging_already_enabled_message)
                        .setPositiveButton(R.string.continue_button_text, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                showDialog(DIALOG_SEND_LOG_TO_SUPPORT_ID);

                                removeDialog(DIALOG_LOGGING_ENABLED_ID);
                            }
                        })
                        .setNegativeButton(R.string.disable_button_text, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                showDialog(DIALOG_SEND_LOG_TO_SUPPORT_ID);

                                removeDialog(DIALOG_LOGGING_ENABLED_ID);
                            }
                        })
                        .create();

            case DIALOG_SEND_LOG_TO_SUPPORT_ID:

                return new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.logging_enabled_title)
                        .setMessage(R.string.logging_send_log_support_message)
                        .setPositiveButton(R.string.ok_button_text, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                sendLogToSupport();
                                removeDialog(DIALOG_SEND_LOG_TO_SUPPORT_ID);
                            }
                        })
                        .setNegativeButton(R.string.cancel_button_text, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {


                                removeDialog(DIALOG_SEND_LOG_TO_SUPPORT_ID);

                            }
                        })
                        .create();
            case DIALOG_LOAD_SAMPLE_DATA_ID:

                return new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(String.format("Load Sample Data", getString(R.string.app_name)))
                        .setMessage("Delete all data and load sample data?")
                        .setPositiveButton(R.string.ok_button_text,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        // The prompt is removed before the wait screen appears.
                                        // setWaitScreen(false) is called again from the task and
                                        // from the completion dialog's OK button.
                                        removeDialog(DIALOG_LOAD_SAMPLE_DATA_ID);
                                        setWaitScreen(true);
                                        // The single empty argument is ignored by doInBackground.
                                        new LoadSampleDataOperation().execute("");
                                    }
                                })
                        .setNegativeButton(R.string.cancel_button_text,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        removeDialog(DIALOG_LOAD_SAMPLE_DATA_ID);

                                    }
                                })
                        .create();
            case DIALOG_LOAD_SAMPLE_DATA_COMPLETE_ID:

                return new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(String.format("Load Sample Data", getString(R.string.app_name)))
                        .setMessage("Done!")
                        .setPositiveButton(R.string.ok_button_text,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        setWaitScreen(false);
                                        removeDialog(DIALOG_LOAD_SAMPLE_DATA_COMPLETE_ID);
                                    }
                                })
                        .create();

        }

        return super.onCreateDialog(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.d(TAG, "Begin MainMenuActivityModern.onActivityResult");

        // Request codes 128 and 104 are not forwarded to the current fragment
        if (requestCode != 128 && requestCode != 104) {
            // As with permission results, the target is whatever fragment currently occupies the
            // container.
            Fragment curFragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            curFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Runs mDbHelper.LoadSampleData with the app version on the AsyncTask background thread, so
     * the database work stays off the UI thread. The prompt that starts it warns that all data
     * will be deleted first.
     */
    private class LoadSampleDataOperation extends AsyncTask<String, Void, String>
    {
        @Override
        protected void onPreExecute() {  }


        @Override
        protected String doInBackground(String... nothingString) {

            mDbHelper.LoadSampleData(appVersion());

            setWaitScreen(false);

            return "";
        }

        protected void onProgressUpdate(Void... nothingInt) {

        }

        /**
         * Runs on the main thread after doInBackground returns, so the rounds list is rebuilt from
         * the newly loaded data before the Done dialog appears.
         */
        protected void onPostExecute(String nothing) {
            loadDefaultFragment();
            showDialog(DIALOG_LOAD_SAMPLE_DATA_COMPLETE_ID);
        }
    }

    /**
     * Receives the reply to the introductoryoffer request sent from onCreate; a result is handed
     * to the main looper, and an empty reply is ignored.
     */
    RefreshOwnedSkusListner mRefreshOwnedSkusListner = new  RefreshOwnedSkusListner() {
        @Override
        public void onResulReturned(JSONArray productJsonSummary) {
            Handler refresh = new Handler(Looper.getMainLooper());
            refresh.post(new Runnable() {
                public void run()
                {
                }
            });
        }

        @Override
        public void onNothingReturned() {

        }
    };

    /**
     * Static, so the listener reaches the activity only through me. The result and inventory are
     * not read: each completion shows an All Owned Skus dialog with an empty message, and any
     * exception is passed to CatchError on the same instance.
     */
    static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            try
            {
                MainMenuActivityModern.me.CommonAlertDialog("All Owned Skus", "", android.R.drawable.ic_dialog_alert);

            } catch (Exception e) {
                MainMenuActivityModern.me.CatchError(e);
            }
        }
    };

}
