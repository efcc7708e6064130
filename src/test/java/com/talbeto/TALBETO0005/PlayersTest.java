/*
 * Drives the players screen under Robolectric. Each test seeds the app database with
 * SQLiteDatabase inserts, then opens the players list from the navigation drawer. It then acts on
 * the list, a row's action menu, the golfer editor or the options menu, and checks rows, files,
 * started intents, dialogs and row text. The static helpers build data in dependency order: a
 * course with its holes, then players, then rounds whose score rows point at those holes, so
 * addCourse must run first for the same course id. Each test closes its database handle before
 * opening the screen and reads back through the activity's mDbHelper. getNextStartedActivity pops
 * started intents one at a time, so each test takes them in the order the app starts them.
 */
package com.talbeto.TALBETO0005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/** Players: list, editor, contact actions, delete and the handicap calculation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayersTest {

    // ---- data the tests make ----

    /** A course of 18 par-4 holes (par 72) whose first tee has the given rating and slope. */
    static void addCourse(SQLiteDatabase db, String courseId, double rating, int slope) {
        // insertOrThrow makes a duplicate id or a column mismatch fail the test at once instead of
        // quietly returning -1.
        ContentValues c = new ContentValues();
        c.put("CourseId", courseId);
        c.put("CourseName", "Course " + courseId);
        c.put("CourseTee1Rating", rating);
        c.put("CourseTee1SlopeRating", slope);
        c.put("CreateDateTime", 1L);
        db.insertOrThrow("Course", null, c);
        // Hole ids are built as courseId-position, the same pattern addRound uses for its score
        // rows, so a round can score only holes 1 to 18 of a course made here.
        for (int h = 1; h <= 18; h++) {
            ContentValues v = new ContentValues();
            v.put("CourseHoleId", courseId + "-" + h);
            v.put("CourseId", courseId);
            v.put("CourseHolePosition", h);
            v.put("CourseHoleTee1Par", 4);
            v.put("CreateDateTime", 1L);
            db.insertOrThrow("CourseHole", null, v);
        }
    }

    static void addPlayer(SQLiteDatabase db, String playerId, String name, String gender, String picture) {
        ContentValues v = new ContentValues();
        v.put("PlayerId", playerId);
        v.put("PlayerName", name);
        v.put("PlayerGender", gender);
        v.put("PlayerPicture", picture);
        v.put("PlayerPhone", "555-0100");
        v.put("PlayerEmail", name.toLowerCase() + "@example.com");
        v.put("PlayerAddress", "1 Fairway Rd");
        v.put("CreateDateTime", 1L);
        db.insertOrThrow("Player", null, v);
    }

    /** A round of the player on the course from the first tee, with the given total spread over the holes played. */
    static void addRound(SQLiteDatabase db, String roundId, String courseId, String playerId, long start, int holes, int total) {
        // The round row holds only the course and start time; the player's tee 1 sits on the
        // GolfRoundPlayer row, so the course's tee 1 rating and slope are the ones that apply.
        ContentValues r = new ContentValues();
        r.put("GolfRoundId", roundId);
        r.put("CourseId", courseId);
        r.put("GolfRoundStartDateTime", start);
        r.put("CreateDateTime", start);
        db.insertOrThrow("GolfRound", null, r);
        ContentValues p = new ContentValues();
        // Row ids are concatenations: R1 and P1 give R1P1 for the round player and R1P11 for hole
        // 1's score.
        p.put("GolfRoundPlayerId", roundId + playerId);
        p.put("GolfRoundId", roundId);
        p.put("PlayerId", playerId);
        p.put("GolfRoundPlayerTee", 1);
        p.put("CreateDateTime", start);
        db.insertOrThrow("GolfRoundPlayer", null, p);
        for (int h = 1; h <= holes; h++) {
            ContentValues s = new ContentValues();
            s.put("GolfRoundScoreId", roundId + playerId + h);
            s.put("GolfRoundId", roundId);
            s.put("CourseHoleId", courseId + "-" + h);
            s.put("PlayerId", playerId);
            // Spreads total as evenly as possible: every hole gets total / holes, and the first
            // total % holes holes get one stroke more. For 77 over 18 holes that is 4 each, with
            // holes 1 to 5 getting 5: 5*5 + 13*4 = 77. A holes of zero throws ArithmeticException.
            s.put("GolfRoundScoreStrokes", total / holes + (h <= total % holes ? 1 : 0));
            s.put("CreateDateTime", start);
            db.insertOrThrow("GolfRoundScore", null, s);
        }
    }

    static ListGolfersFragment openPlayers(MainMenuActivityModern main) {
        // Selecting the drawer item the way a user does swaps the players fragment into
        // fragment_container. TestApp.settle runs before the lookup, and the cast fails if another
        // fragment is showing.
        Menu nav = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        main.onNavigationItemSelected(nav.findItem(R.id.nav_players));
        TestApp.settle();
        return (ListGolfersFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String rowText(MainMenuActivityModern main, int row) {
        ListView list = main.findViewById(R.id.ListView_Menu);
        // Asks the adapter for a fresh view with no recycled view, so the row text can be read
        // without relying on the laid-out children.
        View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(R.id.DiplayedText)).getText().toString();
    }

    /** Taps a row of the players list and returns the actions menu it opens. */
    static AlertDialog openRowMenu(MainMenuActivityModern main, int row) {
        ListView list = main.findViewById(R.id.ListView_Menu);
        // getChildAt(row) is the on-screen child, which matches the position only while the list
        // shows its first row at the top. Idling the main looper lets the click handler show its
        // dialog before the latest dialog is fetched.
        list.performItemClick(list.getChildAt(row), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void chooseRowAction(AlertDialog menu, String title) {
        // The match is exact on the item's toString, so actions whose titles include contact
        // details, such as the email one, must be passed with them. A missing title fails the test
        // instead of doing nothing.
        ListView items = menu.getListView();
        for (int i = 0; i < items.getCount(); i++) {
            if (items.getItemAtPosition(i).toString().equals(title)) {
                items.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no action " + title);
    }

    static void recordOwned(String productId) throws Exception {
        // Any id other than the handicap calculator's is treated as the video recording product.
        APGProduct product = productId.equals(APGInAppPurchaseManager.ProductId_HandicapCalculator())
                ? APGInAppPurchaseManager.ProductHandicapCalculator : APGInAppPurchaseManager.ProductVideoRecording;
        // provideContent gets a JSON object with only the epid field, and the assert checks that
        // this alone marks the product as bought.
        product.provideContent(new JSONObject().put("epid", productId));
        assertTrue(product.HasPurchasedProduct());
    }

    static Cursor playerRow(MainMenuActivityModern main, String playerId) {
        // The cursor is left open on its first row, and callers close it. If the id matches
        // nothing, moveToFirst returns false and the column reads that follow fail.
        Cursor c = main.mDbHelper.getReadableDatabase().rawQuery("select * from Player where PlayerId = ?", new String[]{playerId});
        c.moveToFirst();
        return c;
    }

    // ---- jobs ----

    @Test
    public void listShowsRoundsScoresPictureAndOwnedExtras() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        // The picture is a real 20x20 JPEG in the app files dir. Only its file name goes into
        // PlayerPicture, so the list resolves it against getFilesDir.
        File pic = new File(main.getFilesDir(), "IMG_Player_ann.jpg");
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        SQLiteDatabase db = main.mDbHelper.getWritableDatabase();
        addCourse(db, "C1", 72.0, 113);
        addPlayer(db, "P1", "Ann", "female", pic.getName());
        addPlayer(db, "P2", "Bob", "male", null);
        addRound(db, "R1", "C1", "P1", 1000, 18, 77);
        addRound(db, "R2", "C1", "P1", 2000, 18, 82);
        addRound(db, "R3", "C1", "P1", 3000, 18, 80);
        // The index is written straight to the column, not computed, so this test checks only how
        // it is displayed.
        db.execSQL("update Player set PlayerHandicapIndex = ? where PlayerId = ?", new Object[]{6.4, "P1"});
        // One Media row for Ann gives her the count of 1 recorded swing shown later.
        db.execSQL("insert into Media (MediaId, PlayerId, MediaFilename, MediaFileSize, MediaFileDuration, MediaScreenshotFilename, MediaCapturedDT, CreateDateTime) values (?, ?, ?, ?, ?, ?, ?, ?)",
                new Object[]{"M1", "P1", "VID_a.mp4", 10, 1.0, "VID_a.jpg", 1000, 1000});
        db.close();

        openPlayers(main);

        // Scores are strokes against par 72: 77, 82 and 80 give best +5, worst +10, average +7.
        assertEquals("2 " + main.getString(R.string.Players), main.getSupportActionBar().getTitle().toString());
        // The average shown, +7, is 23/3 = 7.67 cut toward zero, not rounded to 8. Neither the
        // handicap nor the swing count appears while their products are not owned.
        assertEquals("Ann (3 Rounds, Best: +5, Worst: +10, Avg: +7)", rowText(main, 0));
        assertEquals("Bob (0 Rounds)", rowText(main, 1));
        ListView list = main.findViewById(R.id.ListView_Menu);
        // Only the player with a stored picture shows the image view; a null PlayerPicture hides
        // it with GONE.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imageView1).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.imageView1).getVisibility());

        // Leaving the app and coming back keeps no list for a later fresh screen: it reads the new player.
        TestApp.mainScreen.pause().saveInstanceState(new android.os.Bundle()).stop().restart().start().resume();
        // The handle is reopened because the earlier one was closed. Cy is added behind the
        // screen's back, so only a fresh load of the list can show a third row.
        db = main.mDbHelper.getWritableDatabase();
        addPlayer(db, "P3", "Cy", "male", null);
        db.close();
        // The handicap and the recorded swings show once their products are owned.
        recordOwned(APGInAppPurchaseManager.ProductId_HandicapCalculator());
        recordOwned(APGInAppPurchaseManager.ProductId_VideoRecording());
        openPlayers(main);
        assertEquals(3, ((ListView) main.findViewById(R.id.ListView_Menu)).getCount());
        // With both products owned, Ann's row gains her handicap, and every row gains a swing
        // count, zero included, as Bob's row shows.
        assertEquals("Ann (3 Rounds, Best: +5, Worst: +10, Avg: +7, Handicap: 6.4, 1 " + main.getString(R.string.recorded_swings) + ")", rowText(main, 0));
        assertEquals("Bob (0 Rounds, 0 " + main.getString(R.string.recorded_swings) + ")", rowText(main, 1));
    }

    @Test
    public void rowMenuOffersContactActions() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        SQLiteDatabase db = main.mDbHelper.getWritableDatabase();
        addPlayer(db, "P1", "Ann", "female", null);
        db.close();
        openPlayers(main);

        AlertDialog menu = openRowMenu(main, 0);
        // Directions open the in-app WebBrowserActivity with a maps query in the target extra,
        // with the address's spaces encoded as %20.
        chooseRowAction(menu, main.getString(R.string.getdirections));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://maps.google.com/?q=1%20Fairway%20Rd", web.getStringExtra("target"));

        chooseRowAction(openRowMenu(main, 0), main.getString(R.string.email) + " - ann@example.com");
        // The started intent carries the ACTION_SEND intent under EXTRA_INTENT, so the address is
        // read from the inner intent.
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("ann@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The text action uses ACTION_SENDTO with an smsto: URI built from the stored phone.
        chooseRowAction(openRowMenu(main, 0), main.getString(R.string.text) + " - 555-0100");
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:555-0100", sms.getDataString());

        // Without CALL_PHONE the call asks for it; once granted the call is placed.
        chooseRowAction(openRowMenu(main, 0), main.getString(R.string.call) + " - 555-0100");
        // Robolectric records the request and also starts the system permission activity. That
        // intent is popped here, so the null check that follows proves that no call was started.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
        // Once the permission is granted, the same menu action starts ACTION_CALL directly with a
        // tel: URI, without asking again.
        shadowOf(main).grantPermissions(Manifest.permission.CALL_PHONE);
        chooseRowAction(openRowMenu(main, 0), main.getString(R.string.call) + " - 555-0100");
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0100", call.getDataString());

        chooseRowAction(openRowMenu(main, 0), main.getString(R.string.edit));
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditGolferActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("P1", edit.getStringExtra("_PlayerId"));
    }

    @Test
    public void addPlayerWithPictureSavesAndBecomesLastPlayer() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        openPlayers(main);
        // The add button starts the editor for a result. The editor is built from that same intent
        // so that main can later be given its result through receiveResult.
        main.findViewById(R.id.fabAdd).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        EditGolferActivity editor = Robolectric.buildActivity(EditGolferActivity.class, add).setup().get();

        ((EditText) editor.findViewById(R.id.EditText_PlayerName)).setText("Cleo");
        ((EditText) editor.findViewById(R.id.EditText_PlayerEmail)).setText("cleo@example.com");
        ((EditText) editor.findViewById(R.id.EditText_PlayerAddress)).setText("2 Green Ln");
        ((EditText) editor.findViewById(R.id.EditText_PlayerPhone)).setText("555-0199");
        ((Spinner) editor.findViewById(R.id.Spinner_PlayerGender)).setSelection(1);
        // Idling runs the spinner's selection callback. Position 1 is the entry saved as female,
        // as asserted below.
        shadowOf(Looper.getMainLooper()).idle();

        // The camera hands back a 40x20 photo; rotating it left makes it 20 wide and 40 high.
        assertEquals(View.GONE, editor.findViewById(R.id.fabRotateLeft).getVisibility());
        // Request code 103 with a bitmap under the data extra is the camera path. It shows the
        // preview, and the rotate button that was hidden before can now be clicked.
        editor.onActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.imageView1).getVisibility());
        editor.findViewById(R.id.fabRotateLeft).performClick();

        editor.findViewById(R.id.Button_Save).performClick();
        // Save closes the editor with RESULT_OK only when the name check passes.
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        assertEquals(1, main.mDbHelper.getAllPlayers().size());
        APGPlayer saved = main.mDbHelper.getAllPlayers().get(0);
        assertEquals("Cleo", saved.getPlayerName());
        assertEquals("cleo@example.com", saved.getPlayerEmail());
        assertEquals("2 Green Ln", saved.getPlayerAddress());
        assertEquals("555-0199", saved.getPlayerPhone());
        assertEquals("female", saved.getPlayerGender());
        // The new player's id is also stored as the last player in app settings.
        assertEquals(saved.getPlayerId(), new TALBETOAppSettings(main, main.mLogger).getLastPlayerId());
        File picture = new File(main.getFilesDir(), saved.getPlayerPicture());
        Bitmap stored = BitmapFactory.decodeFile(picture.getPath());
        // After the left rotation the stored picture is twice as high as it is wide, and JPEG
        // decoding keeps those dimensions.
        assertEquals(stored.getWidth() * 2, stored.getHeight());
        // Exactly one IMG_ file exists, so saving leaves no extra copy of the photo.
        assertEquals(1, main.getFilesDir().list((d, n) -> n.startsWith("IMG_")).length);

        // The result is handed to main by hand because the editor was built separately. main then
        // reloads the list, which now shows Cleo.
        shadowOf(main).receiveResult(add, Activity.RESULT_OK, null);
        TestApp.settle();
        assertEquals("1 " + main.getString(R.string.Players), main.getSupportActionBar().getTitle().toString());
        assertEquals("Cleo (0 Rounds)", rowText(main, 0));
    }

    @Test
    public void editorOffersContactActions() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        SQLiteDatabase db = main.mDbHelper.getWritableDatabase();
        addPlayer(db, "P1", "Ann", "female", null);
        db.close();
        openPlayers(main);
        chooseRowAction(openRowMenu(main, 0), main.getString(R.string.edit));
        // The editor is built from the intent that the row menu's edit action started, so it opens
        // on Ann's stored contact data.
        EditGolferActivity editor = Robolectric.buildActivity(EditGolferActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        editor.findViewById(R.id.fabGetDirections).performClick();
        assertEquals("https://maps.google.com/?q=1%20Fairway%20Rd", shadowOf(editor).getNextStartedActivity().getStringExtra("target"));
        editor.findViewById(R.id.fabSendEmail).performClick();
        Intent mail = shadowOf(editor).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("ann@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        editor.findViewById(R.id.fabSMS).performClick();
        assertEquals("smsto:555-0100", shadowOf(editor).getNextStartedActivity().getDataString());

        // The call asks for CALL_PHONE first and is placed when the user grants it.
        editor.findViewById(R.id.fabCall).performClick();
        // 502 is the request code the editor asks for CALL_PHONE with, and the same code must be
        // passed back below.
        assertEquals(502, shadowOf(editor).getLastRequestedPermission().requestCode);
        // Pops the permission activity's intent so that the next pop is the call.
        shadowOf(editor).getNextStartedActivity();
        shadowOf(editor).grantPermissions(Manifest.permission.CALL_PHONE);
        // Robolectric does not call onRequestPermissionsResult by itself, so the test calls it
        // with a granted result; only then is the call placed.
        editor.onRequestPermissionsResult(502, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555-0100", call.getDataString());
    }

    @Test
    public void nameIsRequired() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        openPlayers(main);
        main.findViewById(R.id.fabAdd).performClick();
        EditGolferActivity editor = Robolectric.buildActivity(EditGolferActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.EditText_PlayerEmail)).setText("x@example.com");

        // With an email but no name, save shows an alert and keeps the editor open, and nothing
        // reaches the Player table.
        editor.findViewById(R.id.Button_Save).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(editor.isFinishing());
        assertEquals(editor.getString(R.string.name_Required_Field), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, main.mDbHelper.getAllPlayers().size());
    }

    @Test
    public void editingAPlayerKeepsTheComputedHandicap() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        SQLiteDatabase db = main.mDbHelper.getWritableDatabase();
        addPlayer(db, "P1", "Ann", "female", null);
        // The index is set directly so the test can check that saving the editor keeps it.
        db.execSQL("update Player set PlayerHandicapIndex = ? where PlayerId = ?", new Object[]{12.5, "P1"});
        db.close();
        openPlayers(main);
        chooseRowAction(openRowMenu(main, 0), main.getString(R.string.edit));
        Intent edit = shadowOf(main).getNextStartedActivity();
        EditGolferActivity editor = Robolectric.buildActivity(EditGolferActivity.class, edit).setup().get();
        assertEquals("Ann", ((EditText) editor.findViewById(R.id.EditText_PlayerName)).getText().toString());

        // A picture from the picker, then a new name.
        Uri photo = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        // registerInputStream makes the content resolver return these JPEG bytes for the picker's
        // URI, which nothing else backs in the test.
        shadowOf(editor.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        // Request code 501 with a data URI is the gallery-picker path, unlike 103 with a bitmap
        // extra for the camera.
        editor.onActivityResult(501, Activity.RESULT_OK, new Intent().setData(photo));
        ((EditText) editor.findViewById(R.id.EditText_PlayerName)).setText("Ann Lee");
        editor.findViewById(R.id.Button_Save).performClick();
        assertTrue(editor.isFinishing());

        APGPlayer saved = main.mDbHelper.getAllPlayers().get(0);
        assertEquals("Ann Lee", saved.getPlayerName());
        assertFalse(saved.getPlayerHandicapIndexIsNull());
        // 12.5 is exact as a float, so a zero tolerance holds.
        assertEquals(12.5f, saved.getPlayerHandicapIndex(), 0);
        assertTrue(new File(main.getFilesDir(), saved.getPlayerPicture()).exists());

        // Returning the result to main reloads the list with the changed name.
        shadowOf(main).receiveResult(edit, Activity.RESULT_OK, null);
        TestApp.settle();
        assertEquals("Ann Lee (0 Rounds)", rowText(main, 0));
    }

    @Test
    public void deleteSeveralPlayersWithTheirScoresPlacesMediaAndPictures() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        File dir = main.getFilesDir();
        // Empty files are enough because the test checks only that they are removed. All three
        // names contain ann, which the final directory scan relies on.
        for (String f : new String[]{"IMG_Player_ann.jpg", "VID_ann.mp4", "VID_ann.jpg"}) {
            assertTrue(new File(dir, f).createNewFile());
        }
        SQLiteDatabase db = main.mDbHelper.getWritableDatabase();
        addCourse(db, "C1", 72.0, 113);
        addPlayer(db, "P1", "Ann", "female", "IMG_Player_ann.jpg");
        addPlayer(db, "P2", "Bob", "male", null);
        addPlayer(db, "P3", "Cleo", "female", null);
        addRound(db, "R1", "C1", "P1", 1000, 18, 80);
        addRound(db, "R2", "C1", "P2", 2000, 18, 90);
        addRound(db, "R3", "C1", "P3", 3000, 18, 85);
        // The Media row ties both the video and the screenshot file names to Ann.
        ContentValues m = new ContentValues();
        m.put("MediaId", "M1");
        m.put("PlayerId", "P1");
        m.put("MediaFilename", "VID_ann.mp4");
        m.put("MediaFileSize", 10);
        m.put("MediaFileDuration", 1.0);
        m.put("MediaScreenshotFilename", "VID_ann.jpg");
        m.put("MediaCapturedDT", 1000L);
        m.put("CreateDateTime", 1000L);
        db.insertOrThrow("Media", null, m);
        db.close();
        ListGolfersFragment players = openPlayers(main);

        // menu_delete puts the list in selection mode, so the taps that follow mark rows instead
        // of opening the row menu.
        players.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
        ListView list = main.findViewById(R.id.ListView_Menu);
        // Rows 0 and 1 are Ann and Bob, as the remaining Cleo row shows.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // menu_perform_delete only asks for confirmation; nothing is removed until the positive
        // button is pressed.
        players.onOptionsItemSelected(new RoboMenuItem(R.id.menu_perform_delete));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.confirm_delete_all_message), shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Cleo's 85 against par 72 gives +13 for her best, worst and average alike.
        assertEquals("1 " + main.getString(R.string.Players), main.getSupportActionBar().getTitle().toString());
        assertEquals("Cleo (1 Rounds, Best: +13, Worst: +13, Avg: +13)", rowText(main, 0));
        SQLiteDatabase check = main.mDbHelper.getReadableDatabase();
        assertEquals(1, DatabaseUtils.queryNumEntries(check, "Player"));
        // Only the deleted players' GolfRoundPlayer, GolfRoundScore and Media rows go. All three
        // GolfRound rows stay, even the two left with no player.
        assertEquals(1, DatabaseUtils.queryNumEntries(check, "GolfRoundPlayer"));
        assertEquals(0, DatabaseUtils.queryNumEntries(check, "Media"));
        assertEquals(0, DatabaseUtils.queryNumEntries(check, "GolfRoundScore", "PlayerId <> 'P3'"));
        assertEquals(3, DatabaseUtils.queryNumEntries(check, "GolfRound"));
        // Ann's picture, video and screenshot files are deleted along with her rows.
        assertEquals(0, dir.list((d, n) -> n.contains("ann")).length);
    }

    @Test
    public void handicapCalculatorNotOwnedOffersTheProduct() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        SQLiteDatabase db = main.mDbHelper.getWritableDatabase();
        addPlayer(db, "P1", "Ann", "female", null);
        db.close();
        ListGolfersFragment players = openPlayers(main);

        // Without the product, the calculate item shows an upgrade offer instead of computing
        // anything.
        players.onOptionsItemSelected(new RoboMenuItem(R.id.menu_calculate_handicap));
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.handicap_calculator_upgrade_required_message), shadowOf(offer).getMessage().toString());
        // Accepting the offer opens the store with the product preselected through
        // _SelectedProduct.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(TMMStoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(APGInAppPurchaseManager.ProductId_HandicapCalculator(), store.getStringExtra("_SelectedProduct"));
        // The store opens that product's details once, not again when its list reloads.
        TMMStoreActivity storeScreen = Robolectric.buildActivity(TMMStoreActivity.class, store).setup().get();
        TestApp.settle();
        assertEquals(ProductDetailsActivity.class.getName(), shadowOf(storeScreen).getNextStartedActivity().getComponent().getClassName());
        // Reloading the store's list must not start the details screen a second time.
        storeScreen.loadProductList();
        assertNull(shadowOf(storeScreen).getNextStartedActivity());
        Cursor c = playerRow(main, "P1");
        // No calculation ran, so PlayerHandicapLastUpdated is still null.
        assertTrue(c.isNull(c.getColumnIndex("PlayerHandicapLastUpdated")));
        c.close();
    }

    /** Rating 70, slope 130: a round of 85 has the differential (85 - 70) * 113 / 130 = 13.04. */
    @Test
    public void calculateHandicapsWritesIndexDateAndMessage() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        SQLiteDatabase db = main.mDbHelper.getWritableDatabase();
        addCourse(db, "C1", 70.0, 130);
        addPlayer(db, "P1", "Ann", "female", null);
        addPlayer(db, "P2", "Bob", "male", null);
        // Cleo has no gender, which stops her calculation and leaves a message instead.
        addPlayer(db, "P3", "Cleo", null, null);
        int[] ann = {85, 88, 90, 92, 95, 99};
        for (int i = 0; i < ann.length; i++) {
            addRound(db, "A" + i, "C1", "P1", 1000 + i, 18, ann[i]);
        }
        addRound(db, "A9", "C1", "P1", 2000, 9, 36); // nine holes: not a handicap round
        for (int i = 0; i < 4; i++) {
            addRound(db, "B" + i, "C1", "P2", 1000 + i, 18, 80);
        }
        addRound(db, "C0", "C1", "P3", 1000, 18, 80);
        db.close();
        // The product must be owned before the menu item computes anything.
        recordOwned(APGInAppPurchaseManager.ProductId_HandicapCalculator());
        ListGolfersFragment players = openPlayers(main);
        // before is taken ahead of the action so that the stored update time can be checked to be
        // at or after it.
        long before = System.currentTimeMillis();

        players.onOptionsItemSelected(new RoboMenuItem(R.id.menu_calculate_handicap));
        TestApp.settle();

        // Six rounds: the best differential, 13.04 * 0.96 = 12.52, cut to one decimal.
        Cursor a = playerRow(main, "P1");
        assertEquals(12.5, a.getDouble(a.getColumnIndex("PlayerHandicapIndex")), 1e-6);
        assertTrue(a.getLong(a.getColumnIndex("PlayerHandicapLastUpdated")) >= before);
        a.close();
        // Four rounds are too few: no index and the reason.
        Cursor b = playerRow(main, "P2");
        assertTrue(b.isNull(b.getColumnIndex("PlayerHandicapIndex")));
        // The stored message starts with a space, which is why the row text below shows two spaces
        // after "Handicap:".
        assertEquals(" " + main.getString(R.string.minimum_5_rounds_for_handicap), b.getString(b.getColumnIndex("PlayerHandicapLastMessage")));
        b.close();
        Cursor c = playerRow(main, "P3");
        assertEquals(main.getString(R.string.gender_Required_Field), c.getString(c.getColumnIndex("PlayerHandicapLastMessage")));
        c.close();

        // Seven rounds includes the nine-hole one. It scores 36 over nine par-4 holes, which is
        // Even, so par is taken over the holes played only. Worst is 99 - 72 = +27, and Avg is
        // (13+16+18+20+23+27+0)/7 = 16.7, shown as +16.
        assertEquals("Ann (7 Rounds, Best: Even, Worst: +27, Avg: +16, Handicap: 12.5)", rowText(main, 0));
        assertEquals("Bob (4 Rounds, Best: +8, Worst: +8, Avg: +8, Handicap:  " + main.getString(R.string.minimum_5_rounds_for_handicap) + ")", rowText(main, 1));
        // One toast reports the whole run for all players.
        assertEquals(main.getString(R.string.Product_HandicapCalculator_Title) + " " + main.getString(R.string.done), ShadowToast.getTextOfLatestToast());
    }

    /** With 20 or more rounds, the best 10 of the latest 20 count; the index is cut, not rounded. */
    @Test
    public void handicapAveragesTheBestTenOfTheLatestTwentyRounds() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        SQLiteDatabase db = main.mDbHelper.getWritableDatabase();
        addCourse(db, "C1", 70.0, 130);
        addPlayer(db, "P1", "Ann", "female", null);
        // Rounds of 81 (oldest) to 101 (latest): the latest 20 are 82..101, the best ten 82..91.
        for (int i = 1; i <= 21; i++) {
            // Start times rise with i, so R21 is the latest round and R1, scored 81, is the one
            // that falls outside the latest 20.
            addRound(db, "R" + i, "C1", "P1", i * 1000L, 18, 80 + i);
        }
        db.close();
        recordOwned(APGInAppPurchaseManager.ProductId_HandicapCalculator());
        ListGolfersFragment players = openPlayers(main);

        players.onOptionsItemSelected(new RoboMenuItem(R.id.menu_calculate_handicap));
        TestApp.settle();

        // Average over par-rating 16.5 -> 16.5 * 113 / 130 * 0.96 = 13.77, cut to 13.7.
        Cursor a = playerRow(main, "P1");
        // Rounding instead of cutting would give 13.8; the tolerance only absorbs double
        // arithmetic.
        assertEquals(13.7, a.getDouble(a.getColumnIndex("PlayerHandicapIndex")), 1e-6);
        // A successful calculation leaves an empty message, unlike the short-history case.
        assertEquals("", a.getString(a.getColumnIndex("PlayerHandicapLastMessage")));
        a.close();
    }
}
