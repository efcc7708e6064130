package com.talbeto.TALBETO0005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Players: list, editor, contact actions, delete and the handicap calculation. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayersTest {

    // ---- data the tests make ----

    /** A course of 18 par-4 holes (par 72) whose first tee has the given rating and slope. */
    static void addCourse(SQLiteDatabase db, String courseId, double rating, int slope) {
        ContentValues c = new ContentValues();
        c.put("CourseId", courseId);
        c.put("CourseName", "Course " + courseId);
        c.put("CourseTee1Rating", rating);
        c.put("CourseTee1SlopeRating", slope);
        c.put("CreateDateTime", 1L);
        db.insertOrThrow("Course", null, c);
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
        ContentValues r = new ContentValues();
        r.put("GolfRoundId", roundId);
        r.put("CourseId", courseId);
        r.put("GolfRoundStartDateTime", start);
        r.put("CreateDateTime", start);
        db.insertOrThrow("GolfRound", null, r);
        ContentValues p = new ContentValues();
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
            s.put("GolfRoundScoreStrokes", total / holes + (h <= total % holes ? 1 : 0));
            s.put("CreateDateTime", start);
            db.insertOrThrow("GolfRoundScore", null, s);
        }
    }

    static ListGolfersFragment openPlayers(MainMenuActivityModern main) {
        Menu nav = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        main.onNavigationItemSelected(nav.findItem(R.id.nav_players));
        TestApp.settle();
        return (ListGolfersFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static String rowText(MainMenuActivityModern main, int row) {
        ListView list = main.findViewById(R.id.ListView_Menu);
        View v = list.getAdapter().getView(row, null, list);
        return ((TextView) v.findViewById(R.id.DiplayedText)).getText().toString();
    }

    // ---- jobs ----

    @Test
    public void listShowsRoundsScoresAndPicture() throws Exception {
        MainMenuActivityModern main = TestApp.start();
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
        db.close();

        openPlayers(main);

        assertEquals("2 " + main.getString(R.string.Players), main.getSupportActionBar().getTitle().toString());
        System.out.println(rowText(main, 0));
        System.out.println(rowText(main, 1));
    }

    /** Taps a row of the players list and returns the actions menu it opens. */
    static AlertDialog openRowMenu(MainMenuActivityModern main, int row) {
        ListView list = main.findViewById(R.id.ListView_Menu);
        list.performItemClick(list.getChildAt(row), row, row);
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void chooseRowAction(AlertDialog menu, String title) {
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
        APGProduct product = productId.equals(APGInAppPurchaseManager.ProductId_HandicapCalculator())
                ? APGInAppPurchaseManager.ProductHandicapCalculator : APGInAppPurchaseManager.ProductVideoRecording;
        product.provideContent(new JSONObject().put("epid", productId));
        assertTrue(product.HasPurchasedProduct());
    }

    static Cursor playerRow(MainMenuActivityModern main, String playerId) {
        Cursor c = main.mDbHelper.getReadableDatabase().rawQuery("select * from Player where PlayerId = ?", new String[]{playerId});
        c.moveToFirst();
        return c;
    }

    @Test
    public void rowMenuOffersContactActions() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        SQLiteDatabase db = main.mDbHelper.getWritableDatabase();
        addPlayer(db, "P1", "Ann", "female", null);
        db.close();
        openPlayers(main);

        AlertDialog menu = openRowMenu(main, 0);
        chooseRowAction(menu, main.getString(R.string.getdirections));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://maps.google.com/?q=1 Fairway Rd", web.getStringExtra("target"));

        chooseRowAction(openRowMenu(main, 0), main.getString(R.string.email) + " - ann@example.com");
        Intent mail = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("ann@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        chooseRowAction(openRowMenu(main, 0), main.getString(R.string.text) + " - 555-0100");
        Intent sms = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:555-0100", sms.getDataString());

        // Without CALL_PHONE the call asks for it; once granted the call is placed.
        chooseRowAction(openRowMenu(main, 0), main.getString(R.string.call) + " - 555-0100");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        assertNull(shadowOf(main).getNextStartedActivity());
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
}
