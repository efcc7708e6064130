/*
 * Serves as the common base for the app's screens. onCreate builds the settings, trip filters,
 * logger and database helper that the other methods read, so a subclass must call super.onCreate
 * before it uses any of them. Dialogs are made on demand by id through onCreateDialog, which sends
 * each known id to one of three builders (notice, product or offer) and hands any other id to the
 * framework. The remaining methods wrap Android intents to open mail, SMS, web pages, the store,
 * system settings and the app's own activities, some of them with fixed request codes. Helpers
 * also swap fragments in the shared container, name media files and find spinner positions.
 */
package com.talbeto.TALBETO0005;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Base activity that holds the shared settings, logger and database helper, builds the dialogs
 * the screens show by id, and starts the app's activities with fixed request codes.
 */
public class TALBETOActivity extends AppCompatActivity {
    static final String TAG = "TALBETOActivity";

    static final String tech_support_email_address = "support@app-site.example";

    /**
     * Activity request codes.
     */
    public static final int SETTINGS_ID = 2;
    /**
     * Comes back as the requestCode in onActivityResult after
     * startEditCourseHoleActivityForResult; these codes must differ from each other so the results
     * can be told apart.
     */
    public static final int COURSE_HOLE_UPDATE_ID = 511;
    /**
     * Request code used by startVideoPlayerActivityForResult.
     */
    public static final int VIDEO_PLAYER_ID = 512;

    /**
     * Has the same value as SETTINGS_ID, but permission answers arrive in
     * onRequestPermissionsResult rather than onActivityResult, so the two never meet in one
     * callback.
     */
    static final int PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE = 2;

    /**
     * Dialog ids built here for every screen. A subclass builds its own ids and passes the rest on
     * to super.onCreateDialog.
     */
    static final int SETTINGS_RESET_DONE_ID = 102;
    /**
     * Each id is the key for showDialog and removeDialog; onCreateDialog's switch needs a case for
     * it, or the framework default is used.
     */
    static final int NOTIFICATION_VERSION_HELP_ID = 108;
    static final int NOTIFICATION_TMMSTORE_ID = 109;
    static final int NOTIFICATION_SUBMIT_REVIEW_ID = 110;
    static final int NOTIFICATION_TIP1_ID = 111;
    static final int NOTIFICATION_TIP2_ID = 112;
    static final int NOTIFICATION_TIP3_ID = 114;
    static final int NOTIFICATION_TIP4_ID = 115;
    static final int NOTIFICATION_TIP5_ID = 121;
    static final int NOTIFICATION_TIP6_ID = 122;
    /**
     * This id and the four below it open the store with one product preselected; the ids above are
     * plain notices or offers.
     */
    static final int ADDON_NOTIFICATIONS_ADFREE_REQUIRED_ID = 130;
    static final int HANDICAP_CALCULATOR_UPGRADE_REQUIRED_ID = 500;
    static final int RECORD_SWING_UPGRADE_REQUIRED_ID = 505;
    static final int DIALOG_GOTO_VideoRecordProduct_ID = 506;
    static final int DIALOG_GOTO_HandicapCalculatorProduct_ID = 507;

    /**
     * Joined by createImageFilename and createVideoFilename around the caller's prefix, a
     * timestamp and a UUID.
     */
    public static final String JPEG_FILE_PREFIX = "IMG_";
    public static final String JPEG_FILE_SUFFIX = ".jpg";
    public static final String VIDEO_FILE_PREFIX = "VID_";
    public static final String VIDEO_FILE_SUFFIX = ".mp4";

    /**
     * Set to this in onCreate.
     */
    public TALBETOActivity mCurrentActivity;

    /**
     * Null until onCreate runs; onCreateDialog, CatchError and startHelpActivity write to it, so
     * they must not run before onCreate.
     */
    public TALBETOLogger mLogger;

    public TALBETOAppSettings mAppSettings;

    /**
     * Built last in onCreate from the settings, so it is usable only once onCreate has finished.
     */
    public DatabaseHelper mDbHelper;

    public FilterCollection mTripsFilterCollection;

    /**
     * Read by sendTechSupportEmail; sendLogToSupport sets both back to true.
     */
    public boolean attacheLogFile = true;
    public boolean includeDeviceInfo = true;

    /**
     * Non-null only while the busy indicator is up; setWaitScreen uses it to avoid stacking a
     * second indicator and to know what to dismiss.
     */
    ProgressDialog mWaitScreenDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run first so the AppCompat window and fragment state are restored before the
        // helpers below use this context.
        super.onCreate(savedInstanceState);

        // Settings are built before the logger, so they get the mLogger value from before this
        // call (null on a new activity); the logger then gets the new settings.
        mCurrentActivity = this;
        mAppSettings = new TALBETOAppSettings(this, this.mLogger);
        mTripsFilterCollection = new FilterCollection(this);

        mLogger = new TALBETOLogger(this, this.mAppSettings);
        mLogger.writeToLogFile("Begin TALBETOActivity.onCreate(Bundle savedInstanceState)");

        // Replaces the default handler for all threads in the process, each time this runs.
        Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler());
        // Takes mAppSettings, so it has to come after the settings are built.
        this.mDbHelper = new DatabaseHelper(this, mAppSettings);

        mLogger.writeToLogFile("End TALBETOActivity.onCreate(Bundle savedInstanceState)");
    }

    //region Messages

    /**
     * Logs the error and shows it; the screen stays open.
     */
    public void CatchError(Exception e) {
        e.printStackTrace();
        // Log.getStackTraceString keeps the whole trace, causes included, in the log file, while
        // the dialog shows only one line.
        mLogger.writeToLogFile("TALBETOActivity.CatchError: " + Log.getStackTraceString(e));
        String message = e.getMessage();
        // getMessage is null for many exceptions, for example a bare NullPointerException;
        // toString then gives at least the class name, so the dialog never has an empty body.
        if (message == null) {
            message = e.toString();
        }
        CommonAlertDialog(getString(R.string.error_title), message, android.R.drawable.ic_dialog_alert);
    }

    public void ShowToastNotification(String message) {
        // Toast.makeText needs a thread with a Looper, so unlike setWaitScreen this must be called
        // from the UI thread.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown straight away and not tracked by id; the null listener means OK just closes it.
     */
    public void CommonAlertDialog(String title, String message, int icon) {
        new AlertDialog.Builder(this)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button_text, null)
                .create().show();
    }

    public void CommonAlertDialogNoMessage(String title, int icon) {
        new AlertDialog.Builder(this)
                .setIcon(icon)
                .setTitle(title)
                .setPositiveButton(R.string.ok_button_text, null)
                .create().show();
    }

    /**
     * Tells the user that a field is required; OK only closes the dialog.
     */
    public void alert(int icon, int title, int message) {
        // Takes string resource ids, where CommonAlertDialog takes ready-made text.
        new AlertDialog.Builder(this)
                .setIcon(icon)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button_text, null)
                .create().show();
    }

    /**
     * Shows or hides the busy indicator. Posted to the UI thread, so a background task may call
     * it too.
     */
    public void setWaitScreen(final boolean set) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (set) {
                    // A second show while one is already up is ignored, so the calls need not pair
                    // up: for example true, true, false leaves no dialog on screen.
                    if (mWaitScreenDialog == null) {
                        // An indeterminate spinner with an empty title; this overload makes it
                        // non-cancelable, so only setWaitScreen(false) removes it.
                        mWaitScreenDialog = ProgressDialog.show(TALBETOActivity.this, "", getString(R.string.pleasewaitloading), true);
                    }
                } else if (mWaitScreenDialog != null) {
                    mWaitScreenDialog.dismiss();
                    // Cleared so the next setWaitScreen(true) builds a fresh dialog instead of
                    // reusing a dismissed one.
                    mWaitScreenDialog = null;
                }
            }
        });
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        // The framework calls this the first time an id is shown and caches the result until
        // removeDialog(id); every builder's buttons call removeDialog so that a later show builds
        // the dialog again.
        mLogger.writeToLogFile("Begin TALBETOActivity.onCreateDialog(int id)");
        mLogger.writeToLogFile("id = " + id);

        // Every case returns, so the End log line below is written only for ids this class does
        // not handle.
        switch (id) {
            case HANDICAP_CALCULATOR_UPGRADE_REQUIRED_ID:
                // The upgrade-required ids and the goto ids for a product differ only in their
                // message text; both open the store on the same product.
                return productDialog(id, R.string.Product_HandicapCalculator_Title, R.string.handicap_calculator_upgrade_required_message,
                        new TMMStoreLoadSettings(TMMStoreLoadSettings.eShowWhichProducts.HandicapCalculatorProduct, APGInAppPurchaseManager.ProductId_HandicapCalculator()));
            case RECORD_SWING_UPGRADE_REQUIRED_ID:
                return productDialog(id, R.string.Product_VideoRecording_Title, R.string.video_recording_upgrade_required_message,
                        new TMMStoreLoadSettings(TMMStoreLoadSettings.eShowWhichProducts.VideoRecordingProduct, APGInAppPurchaseManager.ProductId_VideoRecording()));
            case DIALOG_GOTO_VideoRecordProduct_ID:
                return productDialog(id, R.string.Product_VideoRecording_Title, R.string.Product_VideoRecording_Message,
                        new TMMStoreLoadSettings(TMMStoreLoadSettings.eShowWhichProducts.VideoRecordingProduct, APGInAppPurchaseManager.ProductId_VideoRecording()));
            case DIALOG_GOTO_HandicapCalculatorProduct_ID:
                return productDialog(id, R.string.Product_HandicapCalculator_Title, R.string.Product_HandicapCalculator_Message,
                        new TMMStoreLoadSettings(TMMStoreLoadSettings.eShowWhichProducts.HandicapCalculatorProduct, APGInAppPurchaseManager.ProductId_HandicapCalculator()));
            case ADDON_NOTIFICATIONS_ADFREE_REQUIRED_ID:
                return productDialog(id, R.string.ProductAdFree_Label, R.string.addon_notifications_adfree_required_message,
                        new TMMStoreLoadSettings(TMMStoreLoadSettings.eShowWhichProducts.AddFreeProduct, APGInAppPurchaseManager.ProductId_AdFree()));
            case SETTINGS_RESET_DONE_ID:
                return noticeDialog(id, R.string.settings, R.string.settings_reset_done_message);
            case NOTIFICATION_VERSION_HELP_ID:
                return noticeDialog(id, R.string.whats_new_title, R.string.whats_new_message);
            // Unlike the product dialogs, this opens the store with default load settings and no
            // product preselected.
            case NOTIFICATION_TMMSTORE_ID:
                return offerDialog(id, R.string.tmm_store_alert_title, R.string.notification_tmmstore_message, R.string.goto_store_button_text, new Runnable() {
                    public void run() {
                        startTMMStoreActivity();
                    }
                });
            case NOTIFICATION_SUBMIT_REVIEW_ID:
                return offerDialog(id, R.string.notification_submit_review_title, R.string.notification_submit_review_message, R.string.submit_review_button_text, new Runnable() {
                    public void run() {
                        startSubmitReviewActivity();
                    }
                });
            case NOTIFICATION_TIP1_ID:
                return noticeDialog(id, R.string.notification_tip_title, R.string.notification_tip1_message);
            case NOTIFICATION_TIP2_ID:
                return noticeDialog(id, R.string.notification_tip_title, R.string.notification_tip2_message);
            case NOTIFICATION_TIP3_ID:
                return noticeDialog(id, R.string.notification_tip_title, R.string.notification_tip3_message);
            case NOTIFICATION_TIP4_ID:
                return noticeDialog(id, R.string.notification_tip_title, R.string.notification_tip4_message);
            case NOTIFICATION_TIP5_ID:
                return noticeDialog(id, R.string.notification_tip_title, R.string.notification_tip5_message);
            case NOTIFICATION_TIP6_ID:
                return noticeDialog(id, R.string.notification_tip_title, R.string.notification_tip6_message);
        }

        mLogger.writeToLogFile("End TALBETOActivity.onCreateDialog(int id)");
        // Activity's default returns null for an unknown id, so showDialog then shows nothing; a
        // subclass handles its own ids before it calls this.
        return super.onCreateDialog(id);
    }

    /**
     * A notice with an OK button that only closes it.
     */
    private Dialog noticeDialog(final int id, int title, int message) {
        // Built but not shown; the framework shows it and keeps it until removeDialog.
        return new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok_button_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // removeDialog, not dismiss, drops the cached instance, so the next
                        // showDialog for this id builds a new dialog.
                        removeDialog(id);
                    }
                })
                .create();
    }

    /**
     * Offers a product; the store opens with that product preselected.
     */
    private Dialog productDialog(int id, int title, int message, final TMMStoreLoadSettings tmmStoreLoadSettings) {
        // Wraps the store launch in a Runnable so offerDialog stays unaware of products and can
        // also serve the store and review offers.
        return offerDialog(id, title, message, R.string.goto_store_button_text, new Runnable() {
            public void run() {
                startTMMStoreActivity(tmmStoreLoadSettings);
            }
        });
    }

    /**
     * A notice whose positive button runs the offered action; Cancel only closes it.
     */
    private Dialog offerDialog(final int id, int title, int message, int button, final Runnable action) {
        return new AlertDialog.Builder(this)
                .setIcon(android.R.drawable.ic_dialog_info)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Removed before the action runs, so the action can show the same id again
                        // and get a fresh dialog.
                        removeDialog(id);
                        action.run();
                    }
                })
                .setNegativeButton(R.string.cancel_button_text, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        removeDialog(id);
                    }
                })
                .create();
    }

    //endregion

    //region Ads and looks

    public void initAdView() {
    }

    /**
     * Replaces the window background (the launch image of the theme) with the theme's plain
     * background colour.
     */
    public void RemoveBackGroundImage() {
        TypedValue typedValue = new TypedValue();
        // Passing true for resolveRefs follows theme references until data holds the actual colour
        // value.
        getTheme().resolveAttribute(android.R.attr.colorBackground, typedValue, true);
        getWindow().setBackgroundDrawable(new ColorDrawable(typedValue.data));
    }

    /**
     * While add-on notices are on (they can only be turned off with Ad Free) and the notice
     * interval has passed, shows the next notice and records when it showed.
     */
    public void ShowNotification() {
        // Short-circuit: displayUpgradeNotification is asked only when add-on notices are enabled.
        if (mAppSettings.getEnableAddOnNotifications(APGInAppPurchaseManager.ProductAdFree.HasPurchasedProduct())
                && mAppSettings.displayUpgradeNotification()) {
            new APGNotificationManager().ShowNotification(this, mAppSettings, appVersion());
            // Both times are recorded after showing, so the next call waits a full interval again.
            mAppSettings.setLastUpgradeNotification();
            mAppSettings.setLastNotificationDateTime(System.currentTimeMillis());
        }
    }

    //endregion

    //region Build and device

    public boolean isAmazonBuild() {
        return Constants.isAmazon();
    }

    public String appVersion() {
        return BuildConfig.VERSION_NAME;
    }

    public String appNameAndBuildDetails() {
        // Two lines: the app name, then for example "Version 1.2 (build 34)".
        return getString(R.string.app_name) + "\nVersion " + appVersion() + " (build " + BuildConfig.VERSION_CODE + ")";
    }

    public String applicationAndAdroidInformation() {
        // Forms the support mail body, one "Label: value" per line, for example "Android: 13 (API
        // 33)".
        return "App: " + getString(R.string.app_name)
                + "\nVersion: " + appVersion() + " (" + BuildConfig.VERSION_CODE + ")"
                + "\nPackage: " + getPackageName()
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nPlatform: " + Constants.platForm2(this);
    }

    public boolean canSMS() {
        // Checks only for telephony hardware, not whether an app can send SMS.
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    //endregion

    //region Files

    public String AppendToFileDirPath(String filename) {
        // Both file helpers pass this activity as the context to DatabaseHelper's static methods.
        return DatabaseHelper.AppendToFileDirPath(filename, this);
    }

    public String saveImage(String fileName, Bitmap image) {
        return DatabaseHelper.saveImage(this, fileName, image);
    }

    /**
     * A new name on every call, e.g. "IMG_Course_20240131_142501_<uuid>.jpg".
     */
    public static String createImageFilename(String prefix) {
        // Locale.US keeps the digits ASCII whatever the device language; the UUID keeps names
        // unique even when two are made in the same second.
        return JPEG_FILE_PREFIX + prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_" + UUID.randomUUID().toString() + JPEG_FILE_SUFFIX;
    }

    /**
     * Ends in ".mp4": callers derive the screenshot name by swapping it for ".jpg".
     */
    public static String createVideoFilename(String prefix) {
        // Same scheme as createImageFilename, with VID_ and .mp4 around it.
        return VIDEO_FILE_PREFIX + prefix + "_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + "_" + UUID.randomUUID().toString() + VIDEO_FILE_SUFFIX;
    }

    public BitmapFactory.Options getBitmapFactoryOptions() {
        // ARGB_8888 at full size (inSampleSize 1) costs 4 bytes a pixel, so a 4000x3000 photo
        // needs about 48 MB in memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inSampleSize = 1;
        return options;
    }

    /**
     * Returns true only if the permission is already granted; otherwise it starts a request with
     * code 2 and returns false before the user answers.
     */
    public boolean hasWritePermissions() {
        boolean result = true;

        // Already granted: return true without any prompt.
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            result = true;
        } else {
            // True after the user has refused once without choosing never to be asked; the app
            // then explains the need and offers its settings page instead of asking again.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle(R.string.permission_upgrade_required)
                        .setMessage(getText(R.string.write_permissions_required_message))
                        .setNegativeButton(R.string.cancel_button_text, null)
                        .setPositiveButton(R.string.editentry_updatebutton, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                launchAppInfo();
                            }
                        }).create().show();
            } else {
                // On a first request, or once the user has refused for good (the system then
                // denies at once), the answer comes to onRequestPermissionsResult with this code.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE);
            }
            // False in both branches, so the caller has to try again after the user acts.
            result = false;
        }

        return result;
    }

    /**
     * Opens this app's page in system settings; NO_HISTORY and EXCLUDE_FROM_RECENTS keep that
     * screen off the back stack and the recents list.
     */
    public void launchAppInfo() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: scheme selects this app's own details page.
        intent.setData(Uri.parse("package:" + getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }

    //endregion

    //region Email, SMS and web

    /**
     * Opens the user's mail app. Any argument may be null; the attachment is read through the
     * granted Uri.
     */
    public void sendEmail(String[] recipients, String subject, String body, Uri attachment) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type limits the chooser to apps that handle mail.
        intent.setType("message/rfc822");
        if (recipients != null) {
            // EXTRA_EMAIL must be a String array; leaving it out lets the user enter recipients in
            // the mail app.
            intent.putExtra(Intent.EXTRA_EMAIL, recipients);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        if (attachment != null) {
            intent.putExtra(Intent.EXTRA_STREAM, attachment);
            // Lets the chosen mail app read the attachment Uri without needing storage access of
            // its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // A chooser appears each time rather than a default app being used.
        startActivity(Intent.createChooser(intent, getString(R.string.email)));
    }

    /**
     * Mails support; the device details and the log file go along when includeDeviceInfo and
     * attacheLogFile are set.
     */
    public void sendTechSupportEmail() {
        // Two blank lines come first, leaving room for the user to type above the device details.
        String body = "\n\n";
        if (includeDeviceInfo) {
            body = body + applicationAndAdroidInformation();
        }
        Uri attachment = null;
        // The log is attached only if the file exists, so the mail never points at a missing file.
        if (attacheLogFile && mLogger.logFileExists()) {
            attachment = mLogger.logFileUri();
        }
        // The subject reads for example "<subject text> - <app name> 1.2".
        sendEmail(new String[]{tech_support_email_address},
                getString(R.string.tech_support_email_subject) + " - " + getString(R.string.app_name) + " " + appVersion(),
                body,
                attachment);
    }

    public void sendLogToSupport() {
        // Both flags stay true afterwards, so later sendTechSupportEmail calls also include the
        // details and the log.
        attacheLogFile = true;
        includeDeviceInfo = true;
        sendTechSupportEmail();
    }

    public void sendSMS(String body) {
        // smsto: with no number lets the user pick the recipient; the sms_body extra pre-fills the
        // text.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body);
        startActivity(intent);
    }

    public void sendSMSFromApp(String phone) {
        // Uri.encode escapes characters such as "+" and spaces in the number; no body is
        // pre-filled here.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + Uri.encode(phone)));
        startActivity(intent);
    }

    public void loadWebiste(String url) {
        // Opens the page in the app's own browser screen under the "target" extra;
        // loadExternalWebiste hands the URL to another app instead.
        Intent intent = new Intent(this, WebBrowserActivity.class);
        intent.putExtra("target", url);
        startActivity(intent);
    }

    public void loadExternalWebiste(String url) {
        // Throws ActivityNotFoundException when no app can view the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    public void loadHTML(String html) {
        Intent intent = new Intent(this, WebBrowserActivity.class);
        // Uses the "html" extra instead of "target", so the browser screen renders the given
        // string rather than loading a URL.
        intent.putExtra("html", html);
        startActivity(intent);
    }

    public void loadHTML(String html, String title, ArrayList<String> recipients) {
        Intent intent = new Intent(this, WebBrowserActivity.class);
        intent.putExtra("html", html);
        intent.putExtra("toolbarTitle", title);
        intent.putStringArrayListExtra("recipients", recipients);
        startActivity(intent);
    }

    public void loadContactUsWebsite() {
        loadWebiste(TALBETOFragment.about_contactus_website);
    }

    public void loadProductSupportWebsite() {
        loadWebiste(TALBETOFragment.product_website);
    }

    /**
     * Opens this app's page in the store it came from, so the user can review it.
     */
    public void startSubmitReviewActivity() {
        if (isAmazonBuild()) {
            HelperMethods.deepLinkToAppstore(this);
        } else {
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                loadExternalWebiste("https://play.google.com/store/apps/details?id=" + getPackageName());
            }
        }
    }

    //endregion

    //region Navigation

    public void loadListRoundsFragment() {
        loadFragment(new ListRoundsFragment());
    }

    public void loadListCoursesFragment() {
        loadFragment(new ListCoursesFragment());
    }

    public void loadListMediaFragment() {
        loadFragment(new ListMediaFragment());
    }

    public void loadListGolferFragment() {
        loadFragment(new ListGolfersFragment());
    }

    public void loadAboutFragment() {
        loadFragment(new AboutFragment());
    }

    /**
     * The fragments look their views up through the activity in onActivityCreated, so the old
     * fragment is taken out in its own transaction first: with fragment 1.3 a replace removes the
     * old view only after the new fragment's onActivityCreated has run.
     */
    private void loadFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment curFragment = fragmentManager.findFragmentById(R.id.fragment_container);
        // The container is empty on the first load, so there is nothing to remove.
        if (curFragment != null) {
            // commitNow runs the removal at once, so the container is empty before the add below;
            // calling it after onSaveInstanceState throws IllegalStateException.
            fragmentManager.beginTransaction().remove(curFragment).commitNow();
        }
        // Uses add rather than replace because the container is already empty at this point.
        fragmentManager.beginTransaction().add(R.id.fragment_container, fragment).commitNow();
    }

    public void startSettingsActivityForResult() {
        Intent intent = new Intent(this, SettingsActivity.class);
        // The result comes back to onActivityResult with requestCode SETTINGS_ID.
        startActivityForResult(intent, SETTINGS_ID);
    }

    public void startHelpActivity() {
        mLogger.writeToLogFile("Begin TALBETOActivity.startHelpActivity()");
        Intent intent = new Intent(this, HelpActivity.class);
        startActivity(intent);
        mLogger.writeToLogFile("End TALBETOActivity.startHelpActivity()");
    }

    public void startTMMStoreActivity() {
        // With default load settings the store opens without a preselected product.
        startTMMStoreActivity(new TMMStoreLoadSettings());
    }

    public void startTMMStoreActivity(TMMStoreLoadSettings tmmStoreLoadSettings) {
        Intent intent = new Intent(this, TMMStoreActivity.class);
        // The load settings write their own extras into the intent, and the store screen reads
        // them back.
        tmmStoreLoadSettings.PassToIntent(intent);
        startActivity(intent);
    }

    public void startManagePurchasesActivity() {
        Intent intent = new Intent(this, ManagePurchasesActivity.class);
        startActivity(intent);
    }

    public void startVideoPlayerActivityForResult(String filePath) {
        Intent intent = new Intent(this, VideoPlayerActivity.class);
        // The player reads the path from the "filePath" extra; its result returns with
        // VIDEO_PLAYER_ID.
        intent.putExtra("filePath", filePath);
        startActivityForResult(intent, VIDEO_PLAYER_ID);
    }

    public void startEditMediaActivity(APGMedia media) {
        Intent intent = new Intent(this, EditMediaActivity.class);
        // The media object writes its own extras into the intent.
        media.PassToIntent(intent);
        startActivity(intent);
    }

    /**
     * The editor builds its own title from the hole position and the course name, so the title
     * is not passed on.
     */
    public void startEditCourseHoleActivityForResult(APGCourseHole courseHole, String title, String courseName) {
        Intent intent = new Intent(this, EditCourseHoleActivity.class);
        courseHole.PassToIntent(intent);
        intent.putExtra("coursename", courseName);
        // The result comes back to onActivityResult with COURSE_HOLE_UPDATE_ID.
        startActivityForResult(intent, COURSE_HOLE_UPDATE_ID);
    }

    public void startEditCourseHoleScoreActivity(String golfRoundId, String courseHoleId, String pageTitle) {
        Intent intent = new Intent(this, EditCourseHoleScoreActivity.class);
        // Extra keys are case-sensitive and must match the keys the score editor reads.
        intent.putExtra("GolfRoundId", golfRoundId);
        intent.putExtra("CourseHoleId", courseHoleId);
        intent.putExtra("PageTitle", pageTitle);
        startActivity(intent);
    }

    //endregion

    //region Lists and spinners

    /**
     * Index of the pair whose value reads as the given text, or defaultPosition.
     */
    public int getValuePostionInAPGNameValuePairAdapter(ArrayAdapter<APGNameValuePair> adapter, String value, int defaultPosition) {
        // A linear scan where the first match wins: with values 1, 5 and 9, the value "5" gives 1
        // and "7" gives defaultPosition. The comparison is on text, so "05" does not match 5.
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).getValue().toString().equals(value)) {
                return i;
            }
        }
        return defaultPosition;
    }

    /**
     * Index of the course with the given id, or defaultPosition.
     */
    public int getValuePostionInAPGCourseAdapter(ArrayAdapter adapter, String courseId, int defaultPosition) {
        for (int i = 0; i < adapter.getCount(); i++) {
            // An unchecked cast, so every item in the adapter has to be an APGCourse.
            APGCourse course = (APGCourse) adapter.getItem(i);
            // Courses without an id are skipped, so a null courseId never matches and
            // defaultPosition is returned.
            if (course.getCourseId() != null && course.getCourseId().equals(courseId)) {
                return i;
            }
        }
        return defaultPosition;
    }

    public int findPositionOfValueInStringArrayList(List list, String value) {
        // Returns -1 when the value is absent or the list is empty; the match uses equals, so case
        // must agree.
        return list.indexOf(value);
    }

    //endregion
}
