/*
 * Exercises the rounds screens under Robolectric: the rounds list fragment in the main activity,
 * the round editor, the round summary, hole scoring, the scorecard web view with its share, and
 * deletion. Data is created through the app's DatabaseHelper methods rather than raw SQL. Each
 * screen is built from the intent the previous screen started, because Robolectric does not launch
 * started activities by itself. Results are passed back with receiveResult to make the list
 * reload. Row helpers force a measure and layout before reading children, and TestApp.settle
 * follows each action so that dialogs and fragment changes are in place before they are inspected.
 */
package com.talbeto.TALBETO0005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

/** Rounds: the list, adding and editing rounds, summary, hole scoring, scorecards and deleting. */
@RunWith(RobolectricTestRunner.class)
public class RoundsTest {

    /**
     * Base start time in epoch milliseconds. Tests add 86400000 ms (one day) or 1000 ms to it to
     * order their rounds.
     */
    static final long START = 1720000000000L;

    /**
     * Only tee labels 1 and 3 are set, so the tee menus offer White for tee 1 and Red for tee 3,
     * and picking Red stores tee 3. The batch call creates the given number of holes for the new
     * course.
     */
    static String course(DatabaseHelper db, String name, int holes, String tee1, String tee3) {
        APGCourse c = new APGCourse();
        c.setCourseName(name);
        c.setCourseTee1Label(tee1);
        c.setCourseTee3Label(tee3);
        String id = db.AddCourse(c, false);
        db.CourseHoleInsertBatch(holes, id, false);
        return id;
    }

    static String player(DatabaseHelper db, String name) {
        APGPlayer p = new APGPlayer();
        p.setPlayerName(name);
        p.setPlayerEmail(name.toLowerCase() + "@example.com");
        return db.AddPlayer(p, false);
    }

    /** A round on the course with these players, each given with its tee: id, tee, id, tee... */
    static String round(DatabaseHelper db, String courseId, long start, Object... playersAndTees) {
        APGGolfRound r = new APGGolfRound();
        r.setCourseId(courseId);
        r.setGolfRoundStartDateTime(start);
        String id = db.AddGolfRound(r, false);
        // Arguments are read in pairs: an id, then an Integer tee. An odd count throws
        // ArrayIndexOutOfBoundsException and a wrong type throws ClassCastException; with no
        // pairs, the round has no players.
        for (int i = 0; i < playersAndTees.length; i += 2) {
            APGGolfRoundPlayer p = new APGGolfRoundPlayer();
            p.setGolfRoundId(id);
            p.setPlayerId((String) playersAndTees[i]);
            p.setGolfRoundPlayerTee((Integer) playersAndTees[i + 1]);
            db.AddGolfRoundPlayer(p, false);
        }
        return id;
    }

    static void showRounds(MainMenuActivityModern main) {
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Selects the drawer item as a user would; the settle lets the fragment swap and its list
        // load finish.
        main.onNavigationItemSelected(drawer.findItem(R.id.nav_rounds));
        TestApp.settle();
    }

    static ListView roundsList(MainMenuActivityModern main) {
        // Looks the list up inside the fragment now in fragment_container, so after a screen
        // switch it finds that fragment's own ListView_Menu.
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView().findViewById(R.id.ListView_Menu);
    }

    static View row(ListView list, int position) {
        // Forces a measure and layout at 1080x1920 so the ListView creates its child views;
        // without a layout pass it has no children. The index is a child index, equal to the
        // position while the first row is at the top.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(position);
    }

    static String text(View row) {
        return ((TextView) row.findViewById(R.id.DiplayedText)).getText().toString();
    }

    /** Picks the item with this title from the context menu that is showing. */
    static void pick(String title) {
        // Reads the item adapter of the latest AlertDialog and matches each item's toString
        // exactly against the title.
        ListView items = ShadowAlertDialog.getLatestAlertDialog().getListView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (items.getAdapter().getItem(i).toString().equals(title)) {
                shadowOf(items).performItemClick(i);
                TestApp.settle();
                return;
            }
        }
        // A missing title fails the test instead of leaving the menu open.
        throw new AssertionError("no " + title + " in the menu");
    }

    /** Taps a row of the rounds list as a person does. */
    static void tap(ListView list, int position) {
        // Passes both the row view and the adapter's item id, as a real tap does, for listeners
        // that read either one.
        list.performItemClick(row(list, position), position, list.getItemIdAtPosition(position));
        TestApp.settle();
    }

    /** Taps a row and picks the item with this title from the menu it opens. */
    static void pickFromRow(View row, String title) {
        // Golfer and media rows sit in a LinearLayout rather than a ListView, so they are clicked
        // as plain views; the click opens the dialog that pick then reads.
        row.performClick();
        TestApp.settle();
        pick(title);
    }

    static void pickFromRow(ListView list, int position, String title) {
        tap(list, position);
        pick(title);
    }

    static void confirm() {
        // Settles first so the confirmation dialog is showing before its positive button is
        // fetched.
        TestApp.settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
    }

    static String title(MainMenuActivityModern main) {
        return main.getSupportActionBar().getTitle().toString();
    }

    /**
     * Returns -1 when the player is not in the round, which the tests use to check that a golfer
     * was left out or removed.
     */
    static int tee(DatabaseHelper db, String roundId, String playerId) {
        for (APGGolfRoundPlayer p : db.getGolfRoundPlayers(roundId))
            if (p.getPlayerId().equals(playerId)) return p.getGolfRoundPlayerTee();
        return -1;
    }

    @Test
    public void listShowsRoundsWithCourseAndDateAndCountsThem() {
        MainMenuActivityModern main = TestApp.start();
        // TestApp.start lands on the rounds list, which is empty at first.
        assertEquals("0 " + main.getString(R.string.Rounds), title(main));
        assertEquals(0, roundsList(main).getCount());

        String c = course(main.mDbHelper, "Pine Hills", 3, "White", "Red");
        round(main.mDbHelper, c, START, player(main.mDbHelper, "Ann"), 1);
        round(main.mDbHelper, c, START + 86400000L);
        showRounds(main);

        assertEquals("2 " + main.getString(R.string.Rounds), title(main));
        assertEquals(2, roundsList(main).getCount());
        // Row 1 holds the START round, because the round a day later is listed first.
        String first = text(row(roundsList(main), 1));
        // The row starts with the course name and the start time formatted by the app settings,
        // and it names the round's players.
        assertTrue(first, first.startsWith("Pine Hills: " + main.mAppSettings.toDateAndTimeStringFormat(START)));
        assertTrue(first, first.contains("Ann"));
    }

    @Test
    public void addRoundStoresRoundAndPlayersThenOpensItsSummary() {
        MainMenuActivityModern main = TestApp.start();
        String c = course(main.mDbHelper, "Pine Hills", 3, "White", "Red");
        String ann = player(main.mDbHelper, "Ann");
        String bob = player(main.mDbHelper, "Bob");
        // The last course kept in settings preselects the course spinner for a new round.
        main.mAppSettings.setLastCourseId(c);

        main.findViewById(R.id.fabAdd).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(EditRoundActivity.class.getName(), add.getComponent().getClassName());
        ActivityController<EditRoundActivity> editScreen = Robolectric.buildActivity(EditRoundActivity.class, add).setup();
        EditRoundActivity edit = editScreen.get();
        TestApp.settle();
        assertEquals("Pine Hills", ((Spinner) edit.findViewById(R.id.Spinner_CourseName)).getSelectedItem().toString());

        // Course tees 1 and 3 are labelled: the menu's second label is tee 3.
        LinearLayout golfers = edit.findViewById(R.id.LinearLayout_Golfers);
        // Picking Red sets Ann's tee to 3; Bob is left without a tee.
        pickFromRow(golfers.getChildAt(0), "Red");
        // Turning the device keeps the chosen tee.
        edit = editScreen.recreate().get();
        TestApp.settle();
        golfers = edit.findViewById(R.id.LinearLayout_Golfers);
        assertEquals("Ann - " + edit.getString(R.string.tee) + ": Red", text(golfers.getChildAt(0)));
        edit.findViewById(R.id.fabDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // updateDate takes a zero-based month, the same as the Calendar.MONTH read below, so the 5
        // set here is checked as 5.
        date.updateDate(2024, 5, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();
        edit.findViewById(R.id.fabTime).performClick();
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(7, 45);
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();

        // Save finishes the editor with a result intent that holds the new GolfRoundId.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        assertTrue(edit.isFinishing());
        Intent result = shadowOf(edit).getResultIntent();
        String id = result.getStringExtra("GolfRoundId");
        APGGolfRound stored = main.mDbHelper.getGolfRound(id, false);
        assertEquals(c, stored.getCourseId());
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(stored.getGolfRoundStartDateTime());
        assertEquals("2024-5-1 7:45", start.get(Calendar.YEAR) + "-" + start.get(Calendar.MONTH) + "-" + start.get(Calendar.DAY_OF_MONTH) + " " + start.get(Calendar.HOUR_OF_DAY) + ":" + start.get(Calendar.MINUTE));
        assertEquals(3, tee(main.mDbHelper, id, ann));
        // Bob was never given a tee, so he is not stored in the round.
        assertEquals(-1, tee(main.mDbHelper, id, bob));

        // Handing the result to main reloads the list and opens the new round's summary.
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, result);
        TestApp.settle();
        assertEquals("1 " + main.getString(R.string.Rounds), title(main));
        Intent summary = shadowOf(main).getNextStartedActivity();
        assertEquals(ListRoundSummaryActivity.class.getName(), summary.getComponent().getClassName());
        assertEquals(id, summary.getStringExtra("GolfRoundId"));
    }

    @Test
    public void saveChecksCourseAndPlayerAndLastCourseMustStillExist() {
        MainMenuActivityModern main = TestApp.start();
        String c = course(main.mDbHelper, "Pine Hills", 3, "White", "Red");
        player(main.mDbHelper, "Ann");
        // An id with no course behind it cannot be selected, so the spinner falls back to position
        // 0.
        main.mAppSettings.setLastCourseId("gone");

        main.findViewById(R.id.fabAdd).performClick();
        EditRoundActivity edit = Robolectric.buildActivity(EditRoundActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Spinner courses = edit.findViewById(R.id.Spinner_CourseName);
        assertEquals(0, courses.getSelectedItemPosition());

        // Position 0 selects no course, so save stops with course_Required_Field.
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        assertEquals(edit.getString(R.string.course_Required_Field), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        courses.setSelection(1);
        TestApp.settle();
        // Choosing a course writes it back as the last course at once, before any save.
        assertEquals(c, main.mAppSettings.getLastCourseId());
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        // A course alone is not enough: with no golfer given a tee, save stops again, and no round
        // is stored.
        assertEquals(edit.getString(R.string.golfer_Required), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(edit.isFinishing());
        assertEquals(0, main.mDbHelper.getGolfRoundCount());
    }

    @Test
    public void editGolfersAddsChangesAndRemovesPlayers() {
        MainMenuActivityModern main = TestApp.start();
        String c = course(main.mDbHelper, "Pine Hills", 3, "White", "Red");
        String ann = player(main.mDbHelper, "Ann");
        String bob = player(main.mDbHelper, "Bob");
        String cid = player(main.mDbHelper, "Cid");
        String id = round(main.mDbHelper, c, START, ann, 1, bob, 3);
        showRounds(main);

        // The row menu's editgolfers item opens the round editor on this existing round.
        pickFromRow(roundsList(main), 0, main.getString(R.string.editgolfers));
        Intent intent = shadowOf(main).getNextStartedActivity();
        EditRoundActivity edit = Robolectric.buildActivity(EditRoundActivity.class, intent).setup().get();
        TestApp.settle();
        LinearLayout golfers = edit.findViewById(R.id.LinearLayout_Golfers);
        // Bob is on tee 3, the course's second label.
        assertEquals("Bob - " + edit.getString(R.string.tee) + ": Red", text(golfers.getChildAt(1)));
        // The course cannot be changed once the round exists, so its spinner is disabled.
        assertFalse(edit.findViewById(R.id.Spinner_CourseName).isEnabled());

        // All three players are listed: Ann moves to Red (tee 3), Bob is removed, and Cid joins on
        // White (tee 1).
        pickFromRow(golfers.getChildAt(0), "Red");
        pickFromRow(golfers.getChildAt(1), edit.getString(R.string.remove_title));
        pickFromRow(golfers.getChildAt(2), "White");
        edit.onOptionsItemSelected(new RoboMenuItem(R.id.menu_save));
        assertTrue(edit.isFinishing());

        assertEquals(3, tee(main.mDbHelper, id, ann));
        assertEquals(-1, tee(main.mDbHelper, id, bob));
        assertEquals(1, tee(main.mDbHelper, id, cid));
        // The list reloads on the result and shows the new set of players.
        shadowOf(main).receiveResult(intent, Activity.RESULT_OK, null);
        TestApp.settle();
        String shown = text(row(roundsList(main), 0));
        assertTrue(shown, shown.contains("Cid") && !shown.contains("Bob"));
    }

    static ListRoundSummaryActivity openSummary(MainMenuActivityModern main) {
        showRounds(main);
        // The first row's editscore item starts the summary, which is built here from the started
        // intent.
        pickFromRow(roundsList(main), 0, main.getString(R.string.editscore));
        ListRoundSummaryActivity summary = Robolectric.buildActivity(ListRoundSummaryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.settle();
        return summary;
    }

    @Test
    public void summaryShowsOneLinePerPlayerAndHoleAndOpensHoleScoring() {
        MainMenuActivityModern main = TestApp.start();
        String c = course(main.mDbHelper, "Pine Hills", 3, "White", "Red");
        String id = round(main.mDbHelper, c, START, player(main.mDbHelper, "Ann"), 1, player(main.mDbHelper, "Bob"), 3);

        ListRoundSummaryActivity summary = openSummary(main);
        LinearLayout players = summary.findViewById(R.id.LinearLayout_Golfers);
        LinearLayout holes = summary.findViewById(R.id.LinearLayout_CourseHoles);
        assertEquals(2, players.getChildCount());
        assertTrue(text(players.getChildAt(0)).startsWith("Ann"));
        // There is one line per player and one per hole: two players and three holes.
        assertEquals(3, holes.getChildCount());
        assertTrue(text(holes.getChildAt(1)).startsWith(summary.getString(R.string.edit_CourseHole_CourseHolePosition_section_title) + " 2: "));

        // Tapping hole 2 starts hole scoring with the round id and the id of the course's second
        // hole.
        holes.getChildAt(1).performClick();
        Intent hole = shadowOf(summary).getNextStartedActivity();
        assertEquals(EditCourseHoleScoreActivity.class.getName(), hole.getComponent().getClassName());
        assertEquals(id, hole.getStringExtra("GolfRoundId"));
        assertEquals(main.mDbHelper.getAllCourseHoles(c).get(1).getCourseHoleId(), hole.getStringExtra("CourseHoleId"));
    }

    static EditCourseHoleScoreActivity openFirstHole(MainMenuActivityModern main) {
        ListRoundSummaryActivity summary = openSummary(main);
        ((LinearLayout) summary.findViewById(R.id.LinearLayout_CourseHoles)).getChildAt(0).performClick();
        // Opens scoring at hole 1 from the summary's first hole row.
        EditCourseHoleScoreActivity score = Robolectric.buildActivity(EditCourseHoleScoreActivity.class, shadowOf(summary).getNextStartedActivity()).setup().get();
        TestApp.settle();
        return score;
    }

    @Test
    public void holeScoringWritesStrokesAtOnceAndNextNeedsEveryPlayer() {
        MainMenuActivityModern main = TestApp.start();
        String c = course(main.mDbHelper, "Pine Hills", 3, "White", "Red");
        String ann = player(main.mDbHelper, "Ann");
        String id = round(main.mDbHelper, c, START, ann, 1, player(main.mDbHelper, "Bob"), 3);

        EditCourseHoleScoreActivity score = openFirstHole(main);
        LinearLayout golfers = score.findViewById(R.id.LinearLayout_Golfers);
        // Without the video product the media section stays hidden.
        assertEquals(View.GONE, score.findViewById(R.id.LinearLayout_MediaSection).getVisibility());
        // Each plus and minus is written to the database at once, with no save: three plus and one
        // minus leave 2 strokes.
        golfers.getChildAt(0).findViewById(R.id.fabPlus).performClick();
        golfers.getChildAt(0).findViewById(R.id.fabPlus).performClick();
        golfers.getChildAt(0).findViewById(R.id.fabPlus).performClick();
        golfers.getChildAt(0).findViewById(R.id.fabMinus).performClick();
        ArrayList<APGGolfRoundScore> stored = main.mDbHelper.GolfHoleScoreList(id, null);
        // Only entries with a stored id are counted, and only Ann's.
        int annStrokes = 0;
        for (APGGolfRoundScore s : stored)
            if (s.hasGolfRoundScoreId() && s.getPlayerId().equals(ann)) annStrokes += s.getGolfRoundScoreStrokes();
        assertEquals(2, annStrokes);

        String title = score.getSupportActionBar().getTitle().toString();
        // Bob has no strokes yet, so next shows score_Required and stays on hole 1 with the same
        // title.
        score.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
        assertEquals(score.getString(R.string.score_Required), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(title, score.getSupportActionBar().getTitle().toString());

        // Once Bob has a stroke, next moves on and the title shows hole 2; previous then returns
        // to hole 1.
        golfers.getChildAt(1).findViewById(R.id.fabPlus).performClick();
        score.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
        String holeLabel = score.getString(R.string.edit_CourseHole_CourseHolePosition_section_title);
        assertEquals(holeLabel + " 2", score.getSupportActionBar().getTitle().toString());
        score.onOptionsItemSelected(new RoboMenuItem(R.id.menu_previous));
        assertEquals(holeLabel + " 1", score.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void swingSectionShowsWithProductAndSettingAndLongPressActsOnThatSwing() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        // Both the video product and the ShowDuringRound setting are turned on; the section shows
        // with both.
        APGInAppPurchaseManager.ProductVideoRecording.provideContent(new JSONObject().put("epid", APGInAppPurchaseManager.ProductVideoRecording.ProductId()));
        main.mAppSettings.setShowDuringRound(true);
        String c = course(main.mDbHelper, "Pine Hills", 3, "White", "Red");
        String ann = player(main.mDbHelper, "Ann");
        String id = round(main.mDbHelper, c, START, ann, 1);
        APGMedia swing = new APGMedia();
        swing.setGolfRoundId(id);
        swing.setCourseHoleId(main.mDbHelper.getAllCourseHoles(c).get(0).getCourseHoleId());
        swing.setPlayerId(ann);
        swing.setMediaFilename("swing.mp4");
        swing.setMediaScreenshotFilename("swing.png");
        swing.setMediaCapturedDT(START);
        // The swing is tied to this round, the first hole and Ann, so it appears on hole 1's
        // scoring screen.
        String swingId = main.mDbHelper.AddMedia(swing, false);

        EditCourseHoleScoreActivity score = openFirstHole(main);
        assertEquals(View.VISIBLE, score.findViewById(R.id.LinearLayout_MediaSection).getVisibility());
        LinearLayout media = score.findViewById(R.id.LinearLayout_Media);
        // There are two children for the one stored swing; the first is the swing's own view, the
        // one pressed below.
        assertEquals(2, media.getChildCount());

        // A long press, with no tap before it, opens the menu of the pressed swing.
        media.getChildAt(0).performLongClick();
        TestApp.settle();
        pick(score.getString(R.string.remove_title));
        // Removing asks for confirmation, and once it is confirmed the media id is no longer
        // valid.
        confirm();
        assertFalse(main.mDbHelper.isMediaIdValid(swingId));
    }

    @Test
    public void scorecardShowsWholePageAndSharesItByEmail() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        String c = course(main.mDbHelper, "Pine Hills", 3, "White", "Red");
        round(main.mDbHelper, c, START, player(main.mDbHelper, "Ann"), 1, player(main.mDbHelper, "Bob"), 3);
        showRounds(main);

        // The scorecard item renders the round as HTML and passes it to the web view screen under
        // the html extra.
        pickFromRow(roundsList(main), 0, main.getString(R.string.scorecard));
        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), show.getComponent().getClassName());
        String html = show.getStringExtra("html");
        // The HTML names both players, carries the tee-3 label Red and contains a '#' from its CSS
        // colours.
        assertTrue(html.contains("Ann") && html.contains("Bob") && html.contains("class=\"teelabel\">Red<") && html.contains("#"));

        WebBrowserActivity browser = Robolectric.buildActivity(WebBrowserActivity.class, show).setup().get();
        WebView web = browser.findViewById(R.id.webview);
        // The page is loaded whole, past the '#' of its CSS colours.
        assertEquals(html, shadowOf(web).getLastLoadDataWithBaseURL().data);

        // The storage permission is granted on the application so that sharing can write its file.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Sharing writes the page to TMG/scorecard.htm under the external files dir and sends it
        // with every player's email as a recipient, in the order the players were added.
        browser.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        Intent send = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Arrays.asList("ann@example.com", "bob@example.com"), Arrays.asList(send.getStringArrayExtra(Intent.EXTRA_EMAIL)));
        Uri file = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The file goes out as a content URI through the app's FileProvider.
        assertEquals("content://com.talbeto.TALBETO0005.fileprovider/tmg/scorecard.htm", file.toString());
        File written = new File(browser.getExternalFilesDir(""), "TMG/scorecard.htm");
        assertEquals(html, new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8));

        // After the page was left in the background and closed, a later web page opens as asked.
        ActivityController<WebBrowserActivity> shown = Robolectric.buildActivity(WebBrowserActivity.class, show).setup();
        // This second screen goes through pause, state save and destroy. The fresh screen after it
        // must still load the target URL from its own intent.
        shown.pause().saveInstanceState(new android.os.Bundle()).stop().destroy();
        browser = Robolectric.buildActivity(WebBrowserActivity.class, new Intent().putExtra("target", "https://example.com/")).setup().get();
        assertEquals("https://example.com/", shadowOf((WebView) browser.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void scorecardKeepsTee9LabelAndItsPars() {
        MainMenuActivityModern main = TestApp.start();
        APGCourse course = new APGCourse();
        course.setCourseName("Lakeside");
        course.setCourseTee9Label("Gold");
        String c = main.mDbHelper.AddCourse(course, false);
        // Only tee 9 is labelled, and both holes get a tee-9 par of 5.
        main.mDbHelper.CourseHoleInsertBatch(2, c, false);
        for (APGCourseHole h : main.mDbHelper.getAllCourseHoles(c)) {
            h.setCourseHoleTee9Par(5);
            main.mDbHelper.UpdateCourseHole(h, false);
        }
        // Ann plays from tee 9, so the card must use that tee's label and pars.
        String id = round(main.mDbHelper, c, START, player(main.mDbHelper, "Ann"), 9);

        String card = main.mDbHelper.GenerateScoreCardHtml(id, "Lakeside");
        assertTrue(card, card.contains("<td class=\"teelabel\">Gold</td>"));
        // Two par cells of 5 are followed by their total of 10, as consecutive lines of the card.
        assertTrue(card, card.contains("<td class=\"parstrokes\">5</td>\n<td class=\"parstrokes\">5</td>\n<td class=\"parstrokes\">10</td>"));
    }

    @Test
    public void shareSeveralRoundsGivesOneScorecard() {
        MainMenuActivityModern main = TestApp.start();
        String c = course(main.mDbHelper, "Pine Hills", 3, "White", "Red");
        round(main.mDbHelper, c, START, player(main.mDbHelper, "Ann"), 1);
        round(main.mDbHelper, c, START + 86400000L, player(main.mDbHelper, "Bob"), 3);
        showRounds(main);
        ListRoundsFragment rounds = (ListRoundsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // menu_share starts selection mode, and the two taps mark both rows.
        rounds.onOptionsItemSelected(new RoboMenuItem(R.id.menu_share));
        tap(roundsList(main), 0);
        tap(roundsList(main), 1);
        rounds.onOptionsItemSelected(new RoboMenuItem(R.id.menu_perform_share));

        Intent show = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), show.getComponent().getClassName());
        String html = show.getStringExtra("html");
        // Splitting on <h3> and subtracting one counts the headings: one per round, two in a
        // single page.
        assertEquals(2, html.split("<h3>").length - 1);
        assertTrue(html.contains("Ann") && html.contains("Bob"));
        // Recipients follow the rows as listed, with Bob's later round first, and travel as a list
        // extra.
        assertEquals(Arrays.asList("bob@example.com", "ann@example.com"), show.getStringArrayListExtra("recipients"));
        // The add button shows again once selection mode ends.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fabAdd).getVisibility());
    }

    @Test
    public void deleteOneRoundFromItsMenuOrSeveralSelected() {
        MainMenuActivityModern main = TestApp.start();
        String c = course(main.mDbHelper, "Pine Hills", 3, "White", "Red");
        String ann = player(main.mDbHelper, "Ann");
        // Three rounds a second apart, each with one score, so the score count shows whether
        // scores go with their round.
        for (long start : new long[]{START, START + 1000, START + 2000}) {
            APGGolfRoundScore score = new APGGolfRoundScore();
            score.setGolfRoundId(round(main.mDbHelper, c, start, ann, 1));
            score.setPlayerId(ann);
            score.setCourseHoleId(main.mDbHelper.getAllCourseHoles(c).get(0).getCourseHoleId());
            score.setGolfRoundScoreStrokes(4);
            main.mDbHelper.AddGolfRoundScore(score, false);
        }
        showRounds(main);
        assertEquals("3 " + main.getString(R.string.Rounds), title(main));

        // The confirmation outlives turning the device, then is answered on the new screen.
        pickFromRow(roundsList(main), 0, main.getString(R.string.remove_title));
        // Recreating the activity replaces main. The confirmation is held by a dialog fragment
        // tagged delete, which comes back on the new activity and is found by that tag.
        main = TestApp.mainScreen.recreate().get();
        TestApp.settle();
        AlertDialog ask = (AlertDialog) ((TALBETOAlert) main.getSupportFragmentManager().findFragmentByTag("delete")).getDialog();
        assertEquals(main.getString(R.string.delete_warning_title), shadowOf(ask).getTitle().toString());
        // Dismissing deletes nothing, so the remove is repeated and confirmed this time.
        ask.dismiss();
        pickFromRow(roundsList(main), 0, main.getString(R.string.remove_title));
        confirm();
        assertEquals("2 " + main.getString(R.string.Rounds), title(main));
        assertEquals(2, roundsList(main).getCount());
        // The deleted round's score went with it.
        assertEquals(2, main.mDbHelper.getGolfRoundScoreCount());

        ListRoundsFragment rounds = (ListRoundsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Multi-select delete of both remaining rows, once confirmed, empties both rounds and
        // scores.
        rounds.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
        tap(roundsList(main), 0);
        tap(roundsList(main), 1);
        rounds.onOptionsItemSelected(new RoboMenuItem(R.id.menu_perform_delete));
        confirm();
        assertEquals("0 " + main.getString(R.string.Rounds), title(main));
        assertEquals(0, main.mDbHelper.getGolfRoundCount());
        assertEquals(0, main.mDbHelper.getGolfRoundScoreCount());
    }

    @Test
    public void settingsAndHelpOpenTheirScreensAndListReloadsOnReturn() {
        MainMenuActivityModern main = TestApp.start();
        ListRoundsFragment rounds = (ListRoundsFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // The help and settings items start their screens directly.
        rounds.onOptionsItemSelected(new RoboMenuItem(R.id.menu_help_listentries));
        assertEquals(HelpActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        rounds.onOptionsItemSelected(new RoboMenuItem(R.id.menu_settings_listentries));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // A round is added while settings is open; even a cancelled return reloads the list, so
        // the count reads 1.
        round(main.mDbHelper, course(main.mDbHelper, "Pine Hills", 3, "White", "Red"), START);
        shadowOf(main).receiveResult(settings, Activity.RESULT_CANCELED, null);
        TestApp.settle();
        assertEquals("1 " + main.getString(R.string.Rounds), title(main));
    }

    @Test
    public void switchingRoundsCoursesRoundsShowsEachFragmentsOwnList() {
        MainMenuActivityModern main = TestApp.start();
        round(main.mDbHelper, course(main.mDbHelper, "Pine Hills", 3, "White", "Red"), START);
        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        showRounds(main);
        // The courses fragment shows its own adapter in a list with the same ListView_Menu id.
        main.onNavigationItemSelected(drawer.findItem(R.id.nav_courses));
        TestApp.settle();
        assertTrue(roundsList(main).getAdapter() instanceof ListCoursesActivityArrayAdapter);
        showRounds(main);

        ListView list = roundsList(main);
        // Back on rounds, the list belongs to the rounds fragment, and main.findViewById finds
        // this same list.
        assertTrue(list.getAdapter() instanceof ListRoundsActivityArrayAdapter);
        assertEquals(list, main.findViewById(R.id.ListView_Menu));
        assertEquals("1 " + main.getString(R.string.Rounds), title(main));
        // The add button follows the current fragment and opens the round editor.
        main.findViewById(R.id.fabAdd).performClick();
        assertEquals(EditRoundActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
