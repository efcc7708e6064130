/*
 * Base fragment holding the helpers and request codes that its screens share. onActivityCreated
 * must run before other methods use mAppSettings, mLogger or mDbHelper, because it creates them
 * there along with a filter collection and also installs a process-wide uncaught exception
 * handler. The permission helpers return at once when the permission is missing. They then either
 * show a rationale dialog that leads to the app's system settings or ask the system, which reports
 * back later through the host activity. The start methods pack entities into intents and launch
 * the edit, list, help, settings, filter and store screens, mostly through the host activity's
 * startActivityForResult.
 */
package com.talbeto.TALBETO0005;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;

import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class TALBETOFragment extends Fragment {
    private AdView mAdView;

    /**
     * Request codes for ActivityCompat.requestPermissions; requestPermission picks its rationale
     * text by these codes, so a new code needs its own branch there to get a dialog.
     */
    static final int PERMISSION_REQUEST_CODE_CONTACTS = 3;
    static final int PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;
    static final int PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE_SINGLE = 550;
    static final int PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE_BATCH = 551;
    public static final String DEBUG_TAG = "TALBETOApplication Log";

    static final String product_website = "https://trackmygolf.net";

    static final int PICK_IMAGE_REQUEST = 501;

    /**
     * Request code for entry update operation
     */
    public static final int ENTRY_UPDATE_ID = 0;
    /**
     * Request code for entry add operation
     */
    public static final int ENTRY_ADD_ID = 1;
    /**
     * Codes 2, 3 and 4 go with the settings, help and filter launchers; 0 and 1 are reused by
     * every add and edit launcher for golfers, media, courses and rounds, so the code alone does
     * not tell the host which entity returned.
     */
    public static final int HELP_ID = 3;
    public static final int SETTINGS_ID = 2;
    public static final int Filter_ID = 4;
    static final int EMAIL_NOT_CONFIGURED_ID = 100;
    static final int DELETE_ENTRY_DIALOG_ID = 101;
    static final int DELETE__SINGLE_ENTRY_DIALOG_ID = 504;
    public static final int COURSE_HOLE_UPDATE_ID = 511;

    /**
     * Static, so the flag is shared by every instance and lasts as long as the process, not the
     * fragment.
     */
    public static boolean mInitialLoadComplete = false;
    /**
     * updateToolBarSubTitle compares mMode with ==, so mMode must be set to these constants
     * themselves; an equal string built elsewhere falls through to the empty subtitle.
     */
    public static final String mModeShare = "share";
    public static final String mModeDelete = "delete";
    public static final String mModeCopy = "copy";
    public String mMode;
    public static final String JPEG_FILE_PREFIX = "IMG_";
    public static final String JPEG_FILE_SUFFIX = ".jpg";
    public TALBETOFragment mCurrentActivity;

    public TALBETOLogger mLogger;

    public boolean attacheLogFile = true;
    public boolean includeDeviceInfo = true;
    static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 502;
    static final int MY_PERMISSIONS_REQUEST_CALL_PHONE1 = 508;
    static final int MY_PERMISSIONS_REQUEST_CALL_PHONE2 = 509;
    static final int MY_PERMISSIONS_REQUEST_CALL_PHONE3 = 510;

    public TALBETOAppSettings mAppSettings;

    static final String TAG = "TALBETOActivity";

    public DatabaseHelper mDbHelper;

    public FilterCollection mTripsFilterCollection;

    ProgressDialog mInAppPurchaseWorkingDialog;

    static final String about_contactus_website = "https://talbeto.com";

    public static boolean mHideLoadSampleData = false;

    /**
     * In App Purchase: Handicap Calculator
     */
    static final int HANDICAP_CALCULATOR_UPGRADE_REQUIRED_ID = 500;
    static final int RECORD_SWING_UPGRADE_REQUIRED_ID = 505;
    static final int DIALOG_GOTO_HandicapCalculatorProduct_ID = 507;
    static final int DIALOG_GOTO_VideoRecordProduct_ID = 506;

    /**
     * Precondition: the host activity must be a MainMenuActivityModern, or the cast throws
     * ClassCastException; the returned bar is null if that activity has no support action bar.
     */
    public ActionBar mActionBar() {
        MainMenuActivityModern mActionBarActivity = (MainMenuActivityModern) getActivity();
        ActionBar actionBar = mActionBarActivity.getSupportActionBar();
        return actionBar;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mCurrentActivity = this;
        mAppSettings = new TALBETOAppSettings(this.getContext(),this.mLogger);
        mTripsFilterCollection = new FilterCollection(this.getContext());

        // Built after the settings because it is given them; methods that log, such as
        // startHelpActivity, need this step to have run.
        mLogger = new TALBETOLogger(this.getContext(),this.mAppSettings);
        mLogger.writeToLogFile("Begin TALBETOActivity.onCreate(Bundle savedInstanceState)");

        // Replaces the handler for the whole process each time any such fragment is created, so
        // the most recent one set is the one in effect.
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler());
        this.mDbHelper = new DatabaseHelper(this.getContext(), mAppSettings);

        mLogger.writeToLogFile("End TALBETOActivity.onCreate(Bundle savedInstanceState)");
    }

    // Messages are received on the main thread but not acted upon.
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Object metaData = msg.obj;
        }
    };

    /**
     * Opens the system details screen for this app, identified by a package: URI built from the
     * context's package name; the no-history and exclude-from-recents flags keep that screen out
     * of the back stack and the recent-apps list once the user leaves it.
     */
    public void launchAppInfo() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(android.net.Uri.parse("package:" + this.getContext().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        this.getContext().startActivity(intent);
    }

    /**
     * Returns true only when GET_ACCOUNTS is already granted; otherwise it calls requestPermission
     * with code 3 and returns false at once, so the caller must try again later, once the user's
     * answer has reached the host activity's onRequestPermissionsResult.
     */
    public boolean hasAccountsPermissions() {
        boolean result = true;

        if (checkPermission(Manifest.permission.GET_ACCOUNTS,this.getActivity(),this.getActivity())) {
            result = true;
        } else {
            requestPermission(Manifest.permission.GET_ACCOUNTS, TALBETOFragment.PERMISSION_REQUEST_CODE_CONTACTS,this.getActivity(),this.getActivity());
            result = false;
        }

        return result;
    }

    public boolean hasWritePermissions() {

        // Uses code 2, which is one of the codes that get the write-storage rationale dialog.
        return hasWritePermissions(TALBETOFragment.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
    }

    /**
     * The request code decides which rationale dialog requestPermission can show; codes 2, 550 and
     * 551 have a write-storage message.
     */
    public boolean hasWritePermissions(int requestCode) {
        boolean result = true;

        if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE,this.getActivity(),this.getActivity())) {
            result = true;
        } else {
            requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, requestCode,this.getActivity(),this.getActivity());
            result = false;
        }

        return result;
    }

    /**
     * Requests the given permission.
     * If the permission has been denied previously, a dialog prompts the user to grant the
     * permission in the app settings, otherwise it is requested directly.
     */
    public void requestPermission(final String permission, int request_id, Context context, Activity activity) {
        // When a rationale is due and the code is none of 2, 3, 550 or 551, no dialog is shown
        // and no request is made.
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            // Provide an additional rationale to the user if the permission was not granted
            // and the user would benefit from additional context for the use of the permission.
            // For example if the user has previously denied the permission.
            if (request_id == TALBETOFragment.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE
                    || request_id == TALBETOFragment.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE_SINGLE
                    || request_id == TALBETOFragment.PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE_BATCH ) {
                // self lets the positive button's listener reach launchAppInfo; the dialog itself
                // requests nothing and only sends the user to the app's settings screen, while
                // cancel does nothing.
                final TALBETOFragment self = this;
                new AlertDialog.Builder(this.getContext())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.permission_upgrade_required)
                        .setMessage(""+this.getActivity().getText(R.string.write_permissions_required_message))
                        .setNegativeButton(R.string.cancel_button_text, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setPositiveButton(R.string.editentry_updatebutton, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                self.launchAppInfo();
                            }
                        }).create().show();
            } else if (request_id == TALBETOFragment.PERMISSION_REQUEST_CODE_CONTACTS ) {
                final TALBETOFragment self = this;
                new AlertDialog.Builder(this.getContext())
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.permission_upgrade_required)
                        .setMessage(""+this.getActivity().getText(R.string.contacts_permissions_required_message))
                        .setNegativeButton(R.string.cancel_button_text, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                            }
                        })
                        .setPositiveButton(R.string.editentry_updatebutton, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                self.launchAppInfo();
                            }
                        }).create().show();
            }
        } else {
            // The permission has not been granted yet. Request it directly.
            ActivityCompat.requestPermissions(activity, new String[]{permission}, request_id);
        }
    }

    /**
     * Returns true only for PERMISSION_GRANTED, so a denied state gives false; it never prompts
     * the user, and being static it can be called without a fragment.
     */
    public static boolean checkPermission(String permission, Context context, Activity activity) {
        boolean result = true;
        int permissionState = ContextCompat.checkSelfPermission(context, permission);
        if ( PackageManager.PERMISSION_GRANTED != permissionState ) {
            result = false;
        }
        return result;
    }

    public void updateToolBarSubTitle() {
        // The count appears only in delete mode, where this overload shows 0.
        updateToolBarSubTitle(0);
    }

    /**
     * Example: in delete mode with checkedCount 3, the subtitle is 3 followed by the
     * selected_items string, coloured amber through Html.fromHtml. Copy mode shows the tap_to_copy
     * string in the same colour and ignores the count, and any other mode clears the subtitle.
     */
    public void updateToolBarSubTitle(int checkedCount) {
        if (mMode == mModeDelete) {
            this.mActionBar().setSubtitle(Html.fromHtml("<font color='#FFBF00'>" + checkedCount + " " + getResources().getString(R.string.selected_items)  + "</font>"));
        } else if (mMode == mModeCopy) {
            this.mActionBar().setSubtitle(Html.fromHtml("<font color='#FFBF00'>" + getResources().getString(R.string.tap_to_copy)  + "</font>"));
        } else {
            this.mActionBar().setSubtitle("");
        }
    }

    /**
     * -1000 is a sentinel meaning no result is wanted.
     */
    public void startTMMStoreActivity() {
        startTMMStoreActivity(-1000, new TMMStoreLoadSettings());
    }

    public void startTMMStoreActivity(TMMStoreLoadSettings tmmStoreLoadSettings) {
        startTMMStoreActivity(-1000,tmmStoreLoadSettings);
    }

    public void startTMMStoreActivity(int activity_id, TMMStoreLoadSettings tmmStoreLoadSettings) {
        Intent intent = new Intent(getActivity(), TMMStoreActivity.class);

        tmmStoreLoadSettings.PassToIntent(intent);

        // With the sentinel the fragment starts the store plainly; any other code goes through the
        // host activity, so the result reaches the activity's onActivityResult rather than this
        // fragment's.
        if (activity_id == -1000) {
            startActivity(intent);
        }else {
            getActivity().startActivityForResult(intent, activity_id);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Other orientation values, such as undefined, do not reload the ad.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                || newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            loadAmazonAd();
        }

    }

    public void loadAmazonAd() {
    }

    @Override
    public void onDestroy() {

        if (mAdView != null) {
            mAdView.destroy();
        }

        super.onDestroy();
    }

    public void initAdView() {
    }

    public String getUsername() {
        return "";
    }

    /**
     * Precondition: onActivityCreated has run, since mLogger is used here.
     */
    public void startHelpActivity() {
        mLogger.writeToLogFile("Begin TALBETOActivity.startEditEntryActivity()");
        Intent intent = new Intent(this.getActivity(), HelpActivity.class);
        startActivity(intent);
        mLogger.writeToLogFile("End TALBETOActivity.startEditEntryActivity()");
    }

    public void startSettingsActivityForResult() {
        Intent intent = new Intent(this.getActivity(), SettingsActivity.class);
        getActivity().startActivityForResult(intent, SETTINGS_ID);
    }

    public void startHelpActivityForResult() {
        Intent intent = new Intent(this.getActivity(), HelpActivity.class);
        getActivity().startActivityForResult(intent, HELP_ID);
    }

    public void startFilterActivityForResult() {
        Intent intent = new Intent(this.getActivity(), FilterActivity.class);
        getActivity().startActivityForResult(intent, Filter_ID);
    }

    /**
     * The host must be a TALBETOActivity or the cast throws; startVideoPlayerActivityForResult
     * relies on this method to forward its call.
     */
    public TALBETOActivity getTALBETOActivity() {
        TALBETOActivity mainMenuActivity =  (TALBETOActivity) this.getActivity();
        return mainMenuActivity;
    }

    public void startAddGolferActivityForResult() {
        Intent intent = new Intent(this.getActivity(), EditGolferActivity.class);
        getActivity().startActivityForResult(intent, ENTRY_ADD_ID);
    }

    /**
     * The player is written into the intent by PassToIntent so the editor opens on it; code 0
     * marks the launch as an update.
     */
    public void startEditGolferActivityForResult(APGPlayer actionModeAPGPlayer) {
        Intent intent = new Intent(this.getActivity(), EditGolferActivity.class);
        actionModeAPGPlayer.PassToIntent(intent);
        getActivity().startActivityForResult(intent, ENTRY_UPDATE_ID);
    }

    public void startAddMediaActivityForResult() {
        Intent intent = new Intent(getActivity(), EditMediaActivity.class);
        getActivity().startActivityForResult(intent, ENTRY_ADD_ID);
    }

    public void startEditMediaActivityForResult(APGMedia APGMedia) {
        Intent intent = new Intent(getActivity(), EditMediaActivity.class);
        APGMedia.PassToIntent(intent);
        getActivity().startActivityForResult(intent, ENTRY_UPDATE_ID);
    }

    public void startVideoPlayerActivityForResult(String _fileName) {
        getTALBETOActivity().startVideoPlayerActivityForResult(_fileName);
    }

    public void startAddCourseActivityForResult() {
        Intent intent = new Intent(getActivity(), EditCourseActivity.class);
        getActivity().startActivityForResult(intent, ENTRY_ADD_ID);
    }

    public void startEditCourseActivityForResult(APGCourse actionModeAPGCourse, boolean scrollToHoles) {
        Intent intent = new Intent(getActivity(), EditCourseActivity.class);
        actionModeAPGCourse.PassToIntent(intent);
        // The extra is present only when requested, so otherwise the editor finds it missing
        // rather than set to 0.
        if (scrollToHoles) {
            intent.putExtra("scrollToHoles", 1);
        }
        getActivity().startActivityForResult(intent, ENTRY_UPDATE_ID);
    }

        /**
         * A fresh round is pre-filled before the editor opens. It gets the players returned for an
         * empty round id, and the last used course only when that id has a value and the database
         * helper accepts it. Otherwise the course id stays as the new round holds it.
         */
        public void startAddRoundActivityForResult() {
        APGGolfRound actionModeAPGGolfRound = new APGGolfRound();
        Intent intent = new Intent(getActivity(), EditRoundActivity.class);
        String golfRoundId = "";
        ArrayList<APGGolfRoundPlayer> players = mDbHelper.getGolfRoundAllPlayers(golfRoundId);
        actionModeAPGGolfRound.setPlayers(players);
        if (DatabaseHelper.stringHasValue(mAppSettings.getLastCourseId()) && mDbHelper.isCourseIdValid(mAppSettings.getLastCourseId())) {
            actionModeAPGGolfRound.setCourseId(mAppSettings.getLastCourseId());
        }
        actionModeAPGGolfRound.PassToIntent(intent);
        getActivity().startActivityForResult(intent, ENTRY_ADD_ID);
    }

    public void startEditRoundActivityForResult(APGGolfRound actionModeAPGGolfRound) {
        // Players are reloaded from the database and set on the caller's own object before it is
        // packed, so the editor gets the stored players and the passed round is changed in place.
        ArrayList<APGGolfRoundPlayer> players = mDbHelper.getGolfRoundAllPlayers(actionModeAPGGolfRound.getGolfRoundId());
        actionModeAPGGolfRound.setPlayers(players);
        Intent intent = new Intent(getActivity(), EditRoundActivity.class);
        actionModeAPGGolfRound.PassToIntent(intent);
        getActivity().startActivityForResult(intent, ENTRY_UPDATE_ID);
    }


    /**
     * The round travels both through PassToIntent and as three separate extras, GolfRoundId,
     * CourseTee and PageTitle, the last formatted with the app settings; it is started without a
     * request code, so no result comes back.
     */
    public void startListRoundSummaryActivity(APGGolfRound entry) {
        Intent intent = null;
        intent = new Intent(getActivity(), ListRoundSummaryActivity.class);
        entry.PassToIntent(intent);
        intent.putExtra("GolfRoundId",entry.getGolfRoundId());
        intent.putExtra("CourseTee",entry.getCourseTee());
        intent.putExtra("PageTitle",entry.courseNameWithStartDate(mAppSettings));
        getActivity().startActivity(intent);
    }
}
