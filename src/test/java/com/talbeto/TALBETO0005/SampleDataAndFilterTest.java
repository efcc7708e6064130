/*
 * Loads the bundled sample data through the main screen's drawer and checks the record counts that
 * result. It also drives the filter screen's date pickers, date-shortcut dialog and reset menu,
 * checking that each choice is stored in FilterCollection and shown again when the screen is
 * rebuilt. The filter helpers open a fresh FilterActivity, read a text view, or pick a date
 * through the real dialog. Drawer access, layout passes and purchases come from
 * SettingsAboutHelpTest, and starting and settling the app comes from TestApp.
 */
package com.talbeto.TALBETO0005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.format.DateFormat;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

/** Loading the sample data from the drawer, and the filter screen's dates and shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class SampleDataAndFilterTest {

    /**
     * Selects a drawer item, lets queued work run, then counts the rows in ListView_Menu. Every
     * list is read through that same view id, so the count is for whichever list was picked last.
     */
    static int listCount(MainMenuActivityModern main, int drawerItem) {
        main.onNavigationItemSelected(SettingsAboutHelpTest.drawer(main).findItem(drawerItem));
        TestApp.settle();
        return ((ListView) main.findViewById(R.id.ListView_Menu)).getCount();
    }

    @Test
    public void drawerLoadsSampleDataIntoEveryList() {
        MainMenuActivityModern main = TestApp.start();
        // Marks the video recording product as owned before the load, so the media count checked
        // at the end is taken with that purchase in place.
        SettingsAboutHelpTest.own(APGInAppPurchaseManager.ProductVideoRecording);
        main.onNavigationItemSelected(SettingsAboutHelpTest.drawer(main).findItem(R.id.nav_sample_data));
        // The drawer item only asks for confirmation; the data is wiped and reloaded when the
        // positive button is clicked.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Delete all data and load sample data?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        // The load finishes in the background, so the loop keeps settling until the title reads
        // "23" plus the rounds label. It stops after 100 passes, so a stuck load fails the
        // assertions below instead of hanging the test.
        String loaded = "23 " + main.getString(R.string.Rounds);
        for (int i = 0; i < 100 && !loaded.equals(main.getSupportActionBar().getTitle().toString()); i++) {
            TestApp.settle();
        }

        // A second alert reports the finished load, and dismissing it is expected to have cleared
        // the wait screen.
        AlertDialog done = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Done!", shadowOf(done).getMessage().toString());
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertNull(main.mWaitScreenDialog);
        assertEquals(loaded, main.getSupportActionBar().getTitle().toString());
        assertEquals(23, ((ListView) main.findViewById(R.id.ListView_Menu)).getCount());
        assertEquals(8, listCount(main, R.id.nav_courses));
        assertEquals(4, listCount(main, R.id.nav_players));
        assertTrue(listCount(main, R.id.nav_media) > 0);
    }

    @Test
    public void loadingAgainReplacesTheDataAndSampleCoursesHaveTheirOwnEmail() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        // Calls the loader directly, skipping the dialog. Running it twice must give the same
        // counts JSON, which shows a second load replaces the records rather than adding to them.
        main.mDbHelper.LoadSampleData(main.appVersion());
        JSONObject once = main.mDbHelper.getRecordCounts();
        assertEquals(23, once.getInt("golfroundcount"));
        assertTrue(once.getInt("mediacount") > 0);
        main.mDbHelper.LoadSampleData(main.appVersion());
        assertEquals(once.toString(), main.mDbHelper.getRecordCounts().toString());

        List<APGCourse> courses = main.mDbHelper.getAllCourses();
        assertEquals(8, courses.size());
        // Every sample course's email is its name followed by one fixed domain, and every player's
        // email uses a different fixed domain.
        for (APGCourse course : courses) {
            assertEquals(course.getCourseName() + "@golf.com", course.getCourseEmail());
        }
        for (APGPlayer player : main.mDbHelper.getAllPlayers()) {
            assertEquals(player.getPlayerName() + "@home.com", player.getPlayerEmail());
        }
    }

    // Filter screen

    static FilterActivity openFilter(MainMenuActivityModern main) {
        // Builds a new FilterActivity and runs it through setup each time, so anything it shows
        // has to come from saved state and not from an earlier instance.
        return Robolectric.buildActivity(FilterActivity.class, new Intent(main, FilterActivity.class)).setup().get();
    }

    static String text(FilterActivity filter, int id) {
        return ((TextView) filter.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the given button, sets the picker that opens (the month is a zero-based Calendar
     * constant), confirms, then runs layout passes so the info text views update.
     */
    static void pickDate(FilterActivity filter, int fab, int year, int month, int day) {
        filter.findViewById(fab).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsAboutHelpTest.layout();
    }

    @Test
    public void startAndThroughDatesAreSavedShownAgainAndCleared() {
        MainMenuActivityModern main = TestApp.start();
        FilterActivity filter = openFilter(main);
        pickDate(filter, R.id.fabStartDate, 2024, Calendar.MARCH, 5);
        pickDate(filter, R.id.fabThroughDate, 2024, Calendar.APRIL, 20);
        // Dates are shown as two-digit month, day and year, so March 5 2024 becomes "03/05/24".
        assertEquals("03/05/24", text(filter, R.id.TextView_DateRange_Start_Info));
        assertEquals("04/20/24", text(filter, R.id.TextView_DateRange_Through_Info));

        // A FilterCollection built from the main activity reads what the filter screen stored, so
        // this checks the stored value and not only the view.
        FilterCollection saved = new FilterCollection(main);
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(saved.getStartDateTime());
        assertEquals(2024, start.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, start.get(Calendar.MONTH));
        assertEquals(5, start.get(Calendar.DAY_OF_MONTH));

        FilterActivity reopened = openFilter(main);
        assertEquals("03/05/24", text(reopened, R.id.TextView_DateRange_Start_Info));
        assertEquals("04/20/24", text(reopened, R.id.TextView_DateRange_Through_Info));

        // Deleting the start date clears only that date; the through date stays stored until its
        // own delete button is clicked.
        reopened.findViewById(R.id.fabStartDateDelete).performClick();
        assertEquals("", text(reopened, R.id.TextView_DateRange_Start_Info));
        assertEquals(0, saved.getStartDateTime());
        assertTrue(saved.getThroughDateTime() > 0);
        reopened.findViewById(R.id.fabThroughDateDelete).performClick();
        assertEquals(0, saved.getThroughDateTime());
        assertEquals("", text(openFilter(main), R.id.TextView_DateRange_Through_Info));
    }

    @Test
    public void eachOfTheThirteenShortcutsIsSavedAndShownWithItsRange() {
        MainMenuActivityModern main = TestApp.start();
        FilterCollection saved = new FilterCollection(main);
        // The dialog rows follow the order of this list, so index i names the same shortcut in
        // both.
        List<String> shortcuts = saved.getDateShortcuts();
        assertEquals(13, shortcuts.size());
        for (int i = 0; i < shortcuts.size(); i++) {
            FilterActivity filter = openFilter(main);
            filter.findViewById(R.id.fabDateShortcut).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(13, dialog.getListView().getCount());
            // Clicking a row alone is not enough; the choice takes effect only once the positive
            // button confirms it.
            shadowOf(dialog).clickOnItem(i);
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            SettingsAboutHelpTest.layout();

            String label = shortcuts.get(i);
            assertEquals(label, saved.getDateFilterShortcut());
            long from = saved.dateShortcutStartDate();
            long to = saved.dateShortcutEndDate();
            // Each shortcut must give a start date above zero that is no later than its end. The
            // label is passed as the assertion message so a failure names the shortcut.
            assertTrue(label, from > 0 && from <= to);

            FilterActivity reopened = openFilter(main);
            assertEquals(label, text(reopened, R.id.TextView_DateRange_Shortcut_Info));
            // A reopened screen shows the shortcut's range in the same "MM/dd/yy" pattern as dates
            // picked by hand.
            assertEquals(label, DateFormat.format("MM/dd/yy", from).toString(), text(reopened, R.id.TextView_DateRange_Start_Info));
            assertEquals(label, DateFormat.format("MM/dd/yy", to).toString(), text(reopened, R.id.TextView_DateRange_Through_Info));
        }

        FilterActivity filter = openFilter(main);
        // Deleting the shortcut also blanks the start date text the shortcut had filled in.
        filter.findViewById(R.id.fabDateShortcutDelete).performClick();
        assertFalse(saved.hasDateShortcut());
        assertEquals("", text(filter, R.id.TextView_DateRange_Shortcut_Info));
        assertEquals("", text(filter, R.id.TextView_DateRange_Start_Info));
    }

    @Test
    public void aShortcutReplacesDatesAndMenuResetClearsEverything() {
        MainMenuActivityModern main = TestApp.start();
        FilterActivity filter = openFilter(main);
        pickDate(filter, R.id.fabStartDate, 2024, Calendar.MARCH, 5);
        filter.findViewById(R.id.fabDateShortcut).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Row 0 is expected to be the This_Week shortcut. Choosing it clears the start date picked
        // just before, setting it back to 0.
        shadowOf(dialog).clickOnItem(0);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        SettingsAboutHelpTest.layout();
        FilterCollection saved = new FilterCollection(main);
        assertEquals(0, saved.getStartDateTime());
        assertEquals(main.getString(R.string.This_Week), saved.getDateFilterShortcut());

        // The reverse also holds: picking a date by hand drops the stored shortcut.
        pickDate(filter, R.id.fabStartDate, 2024, Calendar.MARCH, 5);
        assertFalse(saved.hasDateShortcut());
        assertEquals("03/05/24", text(filter, R.id.TextView_DateRange_Start_Info));

        // Reset finishes the filter screen and restores the defaults, which are no start date and
        // the ShowAll shortcut.
        filter.onOptionsItemSelected(new RoboMenuItem(R.id.menu_reset));
        assertTrue(filter.isFinishing());
        assertEquals(0, saved.getStartDateTime());
        assertEquals(main.getString(R.string.ShowAll), saved.getDateFilterShortcut());
        assertEquals("", text(openFilter(main), R.id.TextView_DateRange_Start_Info));
    }
}
