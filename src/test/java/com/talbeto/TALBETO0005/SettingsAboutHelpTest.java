/*
 * Opens the settings, help and about screens and the recurring add-on notices from the main
 * activity. The tests check what is shown, what is stored in TALBETOAppSettings, and which intents
 * are sent. A screen opened from the main activity is caught as the next started intent, its
 * target is checked, and the activity is then built from that intent. Dialogs are read through
 * ShadowAlertDialog's latest dialog, so each check has to follow the click that opened that
 * dialog. The static helpers here are also used by SampleDataAndFilterTest.
 */
package com.talbeto.TALBETO0005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.SpinnerAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;
import java.util.Scanner;

/** Settings, About, Help and the add-on notices, each reached from the app's main screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAboutHelpTest {

    /**
     * The menu of the main screen's NavigationView, used to find drawer items by id.
     */
    static Menu drawer(MainMenuActivityModern main) {
        return ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
    }

    /** Runs layout passes, where a spinner reports its selection. */
    static void layout() {
        // Moves the main looper's clock forward by 300 ms and runs the tasks that fall due in that
        // window. Spinner selection callbacks are posted to the looper, so without this the chosen
        // value would not be stored yet when the test reads it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /**
     * Selects each position whose pair value's text equals the given value, so if several match,
     * the last one wins. If none match, the selection is left unchanged and the test's later
     * assertions catch it.
     */
    static void select(SettingsActivity settings, int spinnerId, String value) {
        Spinner spinner = settings.findViewById(spinnerId);
        for (int i = 0; i < spinner.getCount(); i++) {
            if (((APGNameValuePair) spinner.getItemAtPosition(i)).getValue().toString().equals(value)) {
                spinner.setSelection(i);
            }
        }
        layout();
    }

    /**
     * The drawer item only starts an intent. The helper checks its target, then builds
     * SettingsActivity from that same intent so any extras it carries reach the screen.
     */
    static SettingsActivity openSettings(MainMenuActivityModern main) {
        main.onNavigationItemSelected(drawer(main).findItem(R.id.nav_settings));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), intent.getComponent().getClassName());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        layout();
        return settings;
    }

    /**
     * Asks the adapter for a new row view at the position and reads its DiplayedText view, so the
     * text can be read whether or not that row is attached to the list.
     */
    static String rowText(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.DiplayedText)).getText().toString();
    }

    static AlertDialog latestAlert() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    /**
     * Checks that the intent is a chooser and returns the intent it wraps under EXTRA_INTENT.
     */
    static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    // Settings

    @Test
    public void settingsSaveAtOnceAndTheRoundsListFollows() {
        // Adds one course and one round at 14:30 on March 5 2024 through the database helper, so
        // the rounds list has a row whose formatting can be checked at the end.
        MainMenuActivityModern main = TestApp.start();
        APGCourse course = new APGCourse();
        course.setCourseName("Pine Hills");
        APGGolfRound round = new APGGolfRound();
        round.setCourseId(main.mDbHelper.AddCourse(course, false));
        Calendar start = Calendar.getInstance();
        start.set(2024, Calendar.MARCH, 5, 14, 30, 0);
        round.setGolfRoundStartDateTime(start.getTimeInMillis());
        round.setCourseTee(1);
        main.mDbHelper.AddGolfRound(round, false);

        SettingsActivity settings = openSettings(main);
        select(settings, R.id.Spinner_GeneralDateFormat, "YYYY-MM-DD");
        select(settings, R.id.Spinner_TimeFormat, "HH:mm");
        select(settings, R.id.Spinner_CombindeDateTimeFormat, "t d");
        select(settings, R.id.Spinner_RecordedSwingSortBy, TALBETOAppSettings.RecordedSwingSortBy_DateAsc);
        select(settings, R.id.Spinner_RecordedSwingGroupBy, TALBETOAppSettings.RecordedSwingGroupBy_golfer);
        select(settings, R.id.Spinner_DistanceUnit, TALBETOAppSettings.DistanceUnit_meters);
        // Records each box's state before clicking it once, so the test holds whatever the
        // defaults are and expects every stored flag to be the opposite of its prior state.
        int[] boxes = {R.id.CheckBox_ShowDuringRound, R.id.CheckBox_ShowGolfer, R.id.CheckBox_ShowCourseDetails, R.id.CheckBox_ShowVideoLength, R.id.CheckBox_ShowFileSize};
        boolean[] before = new boolean[boxes.length];
        for (int i = 0; i < boxes.length; i++) {
            before[i] = ((CheckBox) settings.findViewById(boxes[i])).isChecked();
            settings.findViewById(boxes[i]).performClick();
        }

        // A new settings instance reads from storage, which shows that each choice was saved as it
        // was made, with no save step.
        TALBETOAppSettings saved = new TALBETOAppSettings(main, main.mLogger);
        assertEquals("YYYY-MM-DD", saved.getDateFormat());
        assertEquals("HH:mm", saved.getTimeFormat());
        assertEquals("t d", saved.getCombinedDateTimeFormat());
        assertEquals(TALBETOAppSettings.RecordedSwingSortBy_DateAsc, saved.getRecordedSwingSortBy());
        assertEquals(TALBETOAppSettings.RecordedSwingGroupBy_golfer, saved.getRecordedSwingGroupBy());
        assertEquals(TALBETOAppSettings.DistanceUnit_meters, saved.getDistanceUnit());
        boolean[] after = {saved.getShowDuringRound(), saved.getShowGolfer(), saved.getShowCourseDetails(), saved.getShowVideoLength(), saved.getShowFileSize()};
        for (int i = 0; i < boxes.length; i++) {
            assertEquals(!before[i], after[i]);
        }

        main.onNavigationItemSelected(drawer(main).findItem(R.id.nav_rounds));
        // With time format "HH:mm", date format "YYYY-MM-DD" and combined format "t d", the round
        // at 14:30 on March 5 2024 is shown as time then date, giving "14:30 2024-03-05".
        assertTrue(rowText((ListView) main.findViewById(R.id.ListView_Menu), 0).contains("14:30 2024-03-05"));
    }

    @Test
    public void aSpinnerChoiceIsSavedOnceAndTheScreenSettles() {
        MainMenuActivityModern main = TestApp.start();
        SettingsActivity settings = openSettings(main);
        int[] spinners = {R.id.Spinner_RecordedSwingSortBy, R.id.Spinner_RecordedSwingGroupBy, R.id.Spinner_DistanceUnit};
        for (int id : spinners) {
            Spinner spinner = settings.findViewById(id);
            SpinnerAdapter adapter = spinner.getAdapter();
            // Picks the last entry and runs two layout passes. The adapter must still be the same
            // instance and the selection must remain, so a screen that rebuilt its adapter or
            // reset its selection in reaction to its own save would fail here.
            spinner.setSelection(spinner.getCount() - 1);
            layout();
            layout();
            assertSame(adapter, spinner.getAdapter());
            assertEquals(spinner.getCount() - 1, spinner.getSelectedItemPosition());
        }
        TALBETOAppSettings saved = new TALBETOAppSettings(main, main.mLogger);
        String[] values = {saved.getRecordedSwingSortBy(), saved.getRecordedSwingGroupBy(), saved.getDistanceUnit()};
        // The stored value for each spinner must equal the value of the item it has selected.
        for (int i = 0; i < spinners.length; i++) {
            assertEquals(((APGNameValuePair) ((Spinner) settings.findViewById(spinners[i])).getSelectedItem()).getValue().toString(), values[i]);
        }
    }

    @Test
    public void menuResetAsksThenClearsTheSettingsAndSaysSo() {
        MainMenuActivityModern main = TestApp.start();
        SettingsActivity settings = openSettings(main);
        select(settings, R.id.Spinner_GeneralDateFormat, "YYYY-MM-DD");
        // Reset asks first. Clicking the positive button clears the settings, and the two layout
        // passes let both the reset and the follow-up alert run.
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reset_settings));
        AlertDialog ask = latestAlert();
        assertEquals(settings.getString(R.string.reset_settings_message), message(ask));

        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        layout();

        // After the reset, the date format is back to the month/day/year slash constant, and the
        // date spinner shows that same value.
        assertEquals(TALBETOAppSettings.dateformat_mmddyy_forwardslaash, new TALBETOAppSettings(main, main.mLogger).getDateFormat());
        assertEquals(settings.getString(R.string.settings_reset_done_message), message(latestAlert()));
        Spinner dates = settings.findViewById(R.id.Spinner_GeneralDateFormat);
        assertEquals(TALBETOAppSettings.dateformat_mmddyy_forwardslaash, ((APGNameValuePair) dates.getSelectedItem()).getValue());
    }

    @Test
    public void menuOpensAppInfoAndHelp() {
        MainMenuActivityModern main = TestApp.start();
        SettingsActivity settings = openSettings(main);
        // The app-settings menu item opens the system details screen for this package through a
        // "package:" URI.
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.menu_app_settings));
        Intent info = shadowOf(settings).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals(Uri.parse("package:" + settings.getPackageName()), info.getData());

        settings.onOptionsItemSelected(new RoboMenuItem(R.id.menu_help));
        assertEquals(HelpActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addOnNoticesStayOnWithoutAdFreeAndTurnOffWithIt() {
        MainMenuActivityModern main = TestApp.start();
        SettingsActivity settings = openSettings(main);
        // Notices are on by default. Without ad-free, unchecking is refused: the box and the
        // stored setting both stay on, and an offer dialog appears whose positive button opens the
        // store.
        CheckBox box = settings.findViewById(R.id.CheckBox_AddOnNotifications);
        assertTrue(box.isChecked());
        box.performClick();
        assertTrue(box.isChecked());
        assertTrue(new TALBETOAppSettings(main, main.mLogger).getEnableAddOnNotifications(true));
        AlertDialog offer = latestAlert();
        assertEquals(settings.getString(R.string.addon_notifications_adfree_required_message), message(offer));
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        assertEquals(TMMStoreActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        // Once ad-free is owned, the same click turns the box off and stores false.
        own(APGInAppPurchaseManager.ProductAdFree);
        box.performClick();
        assertFalse(box.isChecked());
        assertFalse(new TALBETOAppSettings(main, main.mLogger).getEnableAddOnNotifications(true));
    }

    /**
     * Grants the product by passing provideContent a JSON object with the product id under "epid".
     * Any exception is rethrown unchecked so callers need no throws clause, and the helper then
     * asserts that the purchase registered.
     */
    static void own(APGProduct product) {
        try {
            product.provideContent(new JSONObject().put("epid", product.ProductId()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        assertTrue(product.HasPurchasedProduct());
    }

    @Test
    public void everyListMenuOpensSettingsAndHelp() {
        MainMenuActivityModern main = TestApp.start();
        int[] lists = {R.id.nav_rounds, R.id.nav_courses, R.id.nav_players, R.id.nav_media};
        // Switches to each of the four list fragments, which are found in fragment_container after
        // each drawer switch. In every one, the settings item must open SettingsActivity and the
        // help item must open HelpActivity.
        for (int list : lists) {
            main.onNavigationItemSelected(drawer(main).findItem(list));
            Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            shown.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings_listentries));
            assertEquals(SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            shown.onOptionsItemSelected(new RoboMenuItem(R.id.menu_help_listentries));
            assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    // Help

    @Test
    public void helpListsTheQuestionsAndATapShowsItsAnswer() {
        MainMenuActivityModern main = TestApp.start();
        main.onNavigationItemSelected(drawer(main).findItem(R.id.nav_help));
        Intent intent = shadowOf(main).getNextStartedActivity();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        // Questions and answers are paired by index, so the two arrays must have the same length.
        String[] questions = help.getResources().getStringArray(R.array.help_questions);
        String[] answers = help.getResources().getStringArray(R.array.help_answers);
        assertEquals(questions.length, answers.length);

        ListView list = help.findViewById(R.id.ListView_Help);
        assertEquals(questions.length, list.getCount());
        // The adapter must build row 2 with question 2 as its text.
        View row = list.getAdapter().getView(2, null, list);
        assertEquals(questions[2], ((TextView) row.findViewById(R.id.helpquestion)).getText().toString());

        // Tapping row 2 (view, position and id) must open an alert titled with question 2 and
        // showing answer 2.
        list.performItemClick(row, 2, 2);
        AlertDialog answer = latestAlert();
        assertEquals(questions[2], shadowOf(answer).getTitle().toString());
        assertEquals(answers[2], message(answer));
    }

    // About

    @Test
    public void aboutShowsTheBuildAndItsButtonsOpenSitesMailAndReview() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        main.onNavigationItemSelected(drawer(main).findItem(R.id.nav_about));
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // About opened from the drawer is a fragment in the main container. It hides its own
        // toolbar and the three share buttons that only the standalone AboutActivity shows.
        assertTrue(shown instanceof AboutFragment);
        View about = shown.getView();
        assertEquals(main.getString(R.string.about), main.getSupportActionBar().getTitle().toString());
        assertEquals(main.appNameAndBuildDetails(), ((TextView) about.findViewById(R.id.TextView_App_Details)).getText().toString());
        assertEquals(View.GONE, about.findViewById(R.id.toolbar).getVisibility());
        int[] activityOnly = {R.id.Button_share_app_by_text_message, R.id.Button_share_app_by_tweeter, R.id.Button_share_app_by_facebook};
        for (int id : activityOnly) {
            assertEquals(View.GONE, about.findViewById(id).getVisibility());
        }

        about.findViewById(R.id.Button_CompanyWebsite).performClick();
        // Each website button starts an activity that carries the page to open in a "target"
        // extra.
        assertEquals(TALBETOFragment.about_contactus_website, shadowOf(main).getNextStartedActivity().getStringExtra("target"));
        about.findViewById(R.id.Button_ProductWebsite).performClick();
        assertEquals(TALBETOFragment.product_website, shadowOf(main).getNextStartedActivity().getStringExtra("target"));

        about.findViewById(R.id.Button_ContactUs).performClick();
        // The contact mail goes through a chooser. Its first recipient is the support address, its
        // body includes the app and device information, and the app's log file is attached as a
        // stream.
        Intent mail = chosen(shadowOf(main).getNextStartedActivity());
        assertEquals(TALBETOActivity.tech_support_email_address, mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(main.applicationAndAdroidInformation()));
        // The log the app has written since its start goes along.
        Uri log = mail.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(main.mLogger.logFileUri(), log);
        // The "\A" delimiter matches only at the start of input, so next() returns the whole log.
        // Its first 400 characters are printed, and the log must contain the rounds fragment's
        // load entry.
        String logged = new Scanner(main.getContentResolver().openInputStream(log)).useDelimiter("\\A").next();
        System.out.println("Log attached: " + log + "\n" + logged.substring(0, Math.min(400, logged.length())));
        assertTrue(logged.contains(" Begin ListRoundsFragment.loadData()\n"));

        about.findViewById(R.id.Button_submit_reivew_button_title).performClick();
        // The review button opens the store details URI for this package.
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), shadowOf(main).getNextStartedActivity().getData());

        about.findViewById(R.id.Button_share_app).performClick();
        Intent share = chosen(shadowOf(main).getNextStartedActivity());
        assertEquals(main.getString(R.string.share_app_by_email_subject), share.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = share.getStringExtra(Intent.EXTRA_TEXT);
        // The share body is the message resource formatted with the site address, so no "%s"
        // placeholder may remain.
        assertEquals(String.format(main.getString(R.string.share_message_body), "https://app-site.example"), body);
        assertFalse(body.contains("%s"));
    }

    @Test
    public void aboutActivitySharesByTextTwitterAndFacebookAndAsksAboutDeviceInfo() {
        // Starts the service first, then reports telephony as present; the text-message share
        // button is then asserted to be visible.
        TestApp.startService();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(about.appNameAndBuildDetails(), ((TextView) about.findViewById(R.id.TextView_App_Details)).getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.Button_share_app_by_text_message).getVisibility());

        about.findViewById(R.id.Button_share_app_by_text_message).performClick();
        Intent sms = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The text-message share is a SENDTO intent whose "sms_body" extra holds the same
        // formatted message as the other shares.
        assertEquals(String.format(about.getString(R.string.share_message_body), "https://app-site.example"), sms.getStringExtra("sms_body"));
        about.findViewById(R.id.Button_share_app_by_tweeter).performClick();
        assertEquals("https://app-site.example/tweetaboutit.aspx", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.Button_share_app_by_facebook).performClick();
        assertEquals("https://app-site.example/FacebookRecomend.aspx", shadowOf(about).getNextStartedActivity().getDataString());
        about.findViewById(R.id.Button_share_app).performClick();
        assertEquals(String.format(about.getString(R.string.share_message_body), "https://app-site.example"),
                chosen(shadowOf(about).getNextStartedActivity()).getStringExtra(Intent.EXTRA_TEXT));

        // Dialog 1 asks whether to include the device information. Clicking the negative button
        // declines, so the mail built below leaves it out.
        about.showDialog(1);
        AlertDialog ask = latestAlert();
        assertTrue(message(ask).contains(about.applicationAndAdroidInformation()));
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        layout();
        // The log the activity wrote exists, so the attach dialog asks next; Delete removes it.
        AlertDialog attach = latestAlert();
        assertEquals(about.getString(R.string.about_contactus_email_log_file_exists_message), message(attach));
        attach.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        layout();
        assertFalse(about.mLogger.logFileExists());
        Intent mail = chosen(shadowOf(about).getNextStartedActivity());
        assertFalse(mail.getStringExtra(Intent.EXTRA_TEXT).contains(about.applicationAndAdroidInformation()));
        // Because the log was deleted, the mail has no attached stream.
        assertNull(mail.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    // Add-on notices

    /** The main screen as TestApp.start() opens it, kept in its controller so it can be left and resumed. */
    static ActivityController<MainMenuActivityModern> startMain() {
        // Starts the main screen from the intent the splash screen starts, so the normal startup
        // path runs. The controller is returned so tests can pause and resume the activity.
        TestApp.startService();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        ActivityController<MainMenuActivityModern> main = Robolectric.buildActivity(MainMenuActivityModern.class, shadowOf(splash).getNextStartedActivity()).setup();
        TestApp.settle();
        return main;
    }

    static void makeNoticeDue(TALBETOAppSettings settings) {
        // Stores 0 under this setting so that the next resume treats a notice as due.
        settings.setLongSetting(TALBETOAppSettings.USER_SETTINGS_LastUpgradeNotificationFreq, 0L);
    }

    @Test
    public void noticesShowOneAtATimeWhenDueAndRecordWhen() {
        ActivityController<MainMenuActivityModern> controller = startMain();
        MainMenuActivityModern main = controller.get();
        // The first start shows the what's-new alert, records the app version, and stores the
        // notice time as less than a minute ago.
        assertEquals(main.getString(R.string.whats_new_message), message(latestAlert()));
        assertEquals(main.appVersion(), main.mAppSettings.getLastVersionHelpDispayed());
        assertTrue(System.currentTimeMillis() - main.mAppSettings.getLastUpgradeNotification() < 60000);

        // A resume while no notice is due must not show any new dialog, so the count of shown
        // dialogs stays the same.
        int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());

        // Each resume made due shows the next notice in turn: the store, then the review request,
        // then tip 1. The positive buttons open the store activity and the store details URI.
        makeNoticeDue(main.mAppSettings);
        controller.pause().resume();
        AlertDialog store = latestAlert();
        assertEquals(main.getString(R.string.notification_tmmstore_message), message(store));
        store.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        assertEquals(TMMStoreActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        makeNoticeDue(main.mAppSettings);
        controller.pause().resume();
        AlertDialog review = latestAlert();
        assertEquals(main.getString(R.string.notification_submit_review_message), message(review));
        review.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        layout();
        assertEquals(Uri.parse("market://details?id=" + main.getPackageName()), shadowOf(main).getNextStartedActivity().getData());

        makeNoticeDue(main.mAppSettings);
        controller.pause().resume();
        assertEquals(main.getString(R.string.notification_tip1_message), message(latestAlert()));
    }

    @Test
    public void noNoticeOnceAdFreeOwnerTurnsThemOff() {
        ActivityController<MainMenuActivityModern> controller = startMain();
        MainMenuActivityModern main = controller.get();
        own(APGInAppPurchaseManager.ProductAdFree);
        // With ad-free owned and notices turned off, even a due resume shows no dialog.
        main.mAppSettings.setEnableAddOnNotifications(false);
        makeNoticeDue(main.mAppSettings);
        int shown = ShadowDialog.getShownDialogs().size();
        controller.pause().resume();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }
}
