/*
 * Robolectric tests drive the courses list, the course editor and the hole editor through clicks,
 * menu items and delivered activity results, then check titles, row text, database rows and
 * picture files. Robolectric only records started activities, so each step takes the next started
 * intent, builds that activity itself and, where the list must react, hands the editor's result
 * back to the main screen. The tests share the `main` field, which openCourses fills on first use,
 * and the app database, which db() reaches through a new DatabaseHelper. Rounds, scores and media
 * are inserted with plain SQL, and the list is then reopened so its row text is rebuilt from them.
 */
package com.talbeto.TALBETO0005;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Courses and holes: the list, the course editor, contact actions, the hole editor and delete. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoursesTest {

    /**
     * Main screen that every helper works through; openCourses starts it when it is still null,
     * and JUnit makes a new test object for each test, so each test starts its own.
     */
    private MainMenuActivityModern main;

    // ---- jobs ----

    @Test
    public void listShowsEachCourseWithPictureStatsAndCountInTitle() throws Exception {
        openCourses();
        EditCourseActivity pines = addCourse("Pines", "Blue", "2");
        // Request code 103 with a bitmap in "data" is the camera path; calling onActivityResult
        // directly skips the button, and the save below stores it as Pines' picture.
        pines.onActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("data", picture(40, 20)));
        save(pines);
        addCourse("Aspen", "Red", "9");
        String pinesId = courseId("Pines");
        String[] holes = holeIds(pinesId);
        // Par 4 on both holes: 5 + 5 is +2, 4 + 3 is -1.
        recordRound(pinesId, "r1", holes, 5, 5);
        recordRound(pinesId, "r2", holes, 4, 3);
        recordSwing("m1", holes[1]);
        // Recorded swings are counted only with the video recording product.
        APGInAppPurchaseManager.ProductVideoRecording.provideContent(new JSONObject().put("epid", APGInAppPurchaseManager.ProductVideoRecording.ProductId()));
        // Reopened so the list is rebuilt from the rows and the purchase just inserted.
        openCourses();

        assertEquals("2 " + main.getString(R.string.Courses), main.getSupportActionBar().getTitle().toString());
        ListView list = main.findViewById(R.id.ListView_Menu);
        // Aspen is listed first although it was added after Pines.
        assertEquals("Aspen (0 Rounds, 0 recorded swings)", rowText(list, 0));
        assertEquals("Pines (2 Rounds, Best: -1, Worst: +2, Avg: Even, 1 recorded swings)", rowText(list, 1));
        // Aspen has no stored picture, so its row hides the image view.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.imageView1).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.imageView1).getVisibility());
    }

    @Test
    public void addCourseChecksNameHolesAndTeeThenStoresItWithHolesAndReopensOnThem() throws Exception {
        openCourses();
        // The add item starts the editor for a result, which is why the result-tracking getter is
        // used here, unlike the add button in addCourse.
        fragment().onOptionsItemSelected(new RoboMenuItem(R.id.menu_addnew));
        Intent add = shadowOf(main).getNextStartedActivityForResult().intent;
        EditCourseActivity editor = Robolectric.buildActivity(EditCourseActivity.class, add).setup().get();
        // A new course shows the total-holes field and hides the edit section that holds the hole
        // rows.
        assertEquals(View.VISIBLE, editor.findViewById(R.id.LinearLayout_TotalHoles).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.LinearLayout_Edit).getVisibility());

        // Checks run in order: name, then a hole count (0 fails), then at least one tee label;
        // each failure leaves the editor open.
        save(editor);
        assertAlert(R.string.name_Required_Field);
        type(editor, R.id.EditText_CourseName, "Pines");
        type(editor, R.id.EditText_CourseTotalHoles, "0");
        save(editor);
        assertAlert(R.string.holes_Required_Field);
        type(editor, R.id.EditText_CourseTotalHoles, "3");
        save(editor);
        assertAlert(R.string.courseteelabel_Required_Field);
        assertFalse(editor.isFinishing());

        // Tee 2 and tee 10 are labelled while tee 1 stays empty, showing that any labelled tee
        // meets the rule.
        type(editor, R.id.EditText_CourseTee2Label, "White");
        type(editor, R.id.EditText_CourseTee2Rating, "70.2");
        type(editor, R.id.EditText_CourseTee2SlopeRating, "118");
        type(editor, R.id.EditText_CourseTee10Label, "Gold");
        save(editor);
        assertTrue(editor.isFinishing());
        String id = courseId("Pines");
        // A saved course becomes the settings' last course.
        assertEquals(id, new TALBETOAppSettings(main, null).getLastCourseId());
        // Saving a new course with 3 total holes creates 3 CourseHole rows.
        assertEquals(3, holeIds(id).length);
        try (Cursor c = db().rawQuery("select CourseTee2Label, CourseTee2Rating, CourseTee2SlopeRating, CourseTee10Label from Course where CourseId = ?", new String[]{id})) {
            c.moveToFirst();
            assertEquals("White", c.getString(0));
            assertEquals(70.2, c.getDouble(1), 0.001);
            assertEquals(118, c.getInt(2));
            assertEquals("Gold", c.getString(3));
        }

        // Handing the result back with the original add intent makes the list start the editor
        // again on the new course.
        shadowOf(main).receiveResult(add, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TestApp.settle();
        assertEquals("1 " + main.getString(R.string.Courses), main.getSupportActionBar().getTitle().toString());
        Intent reopen = shadowOf(main).getNextStartedActivity();
        assertEquals(1, reopen.getIntExtra("scrollToHoles", 0));
        EditCourseActivity again = Robolectric.buildActivity(EditCourseActivity.class, reopen).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.LinearLayout_Edit).getVisibility());
        LinearLayout holes = again.findViewById(R.id.LinearLayout_CourseHoles);
        assertEquals(3, holes.getChildCount());
        // Each hole row names every labelled tee in tee order, with par 4 as the default.
        assertEquals("1. White Par 4, Gold Par 4", ((TextView) holes.getChildAt(0).findViewById(R.id.DiplayedText)).getText().toString());
    }

    @Test
    public void editCourseStoresContactDetailsAndPictureFromCameraPickerAndRotation() throws Exception {
        openCourses();
        addCourse("Pines", "Blue", "2");
        // A course with no contact values has only Edit: a tap opens the editor.
        EditCourseActivity editor = openCourseEditorFromRow(0);
        type(editor, R.id.EditText_CourseAddress, "1 Fairway Rd");
        type(editor, R.id.EditText_CourseEmail, "pro@pines.example");
        type(editor, R.id.EditText_CoursePhone1Label, "Shop");
        type(editor, R.id.EditText_CoursePhone1, "555 0101");
        type(editor, R.id.EditText_CoursePhone2Label, "Club");
        type(editor, R.id.EditText_CoursePhone2, "555 0102");
        type(editor, R.id.EditText_CoursePhone3Label, "Bar");
        type(editor, R.id.EditText_CoursePhone3, "555 0103");
        type(editor, R.id.EditText_CourseWebsite, "https://pines.example");

        // The picker's result is a Uri with no extras; Robolectric's MediaStore answers it with a 100x100 picture.
        editor.findViewById(R.id.fabImagePicker).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(editor).getNextStartedActivityForResult();
        // Request code 501; the started intent is a chooser carrying a GET_CONTENT intent in
        // EXTRA_INTENT.
        assertEquals(501, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getAction());
        shadowOf(editor).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.imageView1).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.fabRotateLeft).getVisibility());
        // Both image results are stored 400 wide with their shape kept: the 100x100 picker image
        // becomes 400x400 here and the 40x20 camera image 400x200 below.
        File temp = file(editor.getFilesDir(), "IMG_Temp");
        assertSize(temp, 400, 400);

        // The camera's small picture (left half red) replaces it in the same temp file; the rotate buttons turn it.
        editor.findViewById(R.id.fabCamera).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        shadowOf(editor).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture(40, 20)));
        assertSize(temp, 400, 200);
        // x 50 of 400 is inside the red left half.
        assertRed(temp, 50, 100);
        // Turning left moves the red left side to the bottom, so a point at y 350 of 400 is red.
        editor.findViewById(R.id.fabRotateLeft).performClick();
        assertSize(temp, 200, 400);
        assertRed(temp, 100, 350);
        // Two right turns after one left leave a net right turn, which puts the red side at the
        // top (y 50).
        editor.findViewById(R.id.fabRotateRight).performClick();
        editor.findViewById(R.id.fabRotateRight).performClick();
        assertSize(temp, 200, 400);
        assertRed(temp, 100, 50);

        // Saving turns the temp image into the stored picture and deletes the temp file;
        // CoursePicture holds a file name relative to the files directory.
        save(editor);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertFalse(temp.exists());
        try (Cursor c = db().rawQuery("select CourseAddress, CourseEmail, CoursePhone1Label, CoursePhone1, CoursePhone2Label, CoursePhone2, CoursePhone3Label, CoursePhone3, CourseWebsite, CoursePicture from Course", null)) {
            c.moveToFirst();
            assertArrayEquals(new String[]{"1 Fairway Rd", "pro@pines.example", "Shop", "555 0101", "Club", "555 0102", "Bar", "555 0103", "https://pines.example"},
                    new String[]{c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5), c.getString(6), c.getString(7), c.getString(8)});
            assertSize(new File(editor.getFilesDir(), c.getString(9)), 200, 400);
            assertRed(new File(editor.getFilesDir(), c.getString(9)), 100, 50);
        }
    }

    @Test
    public void cancellingTheEditorDropsTheUnsavedPictureAfterConfirming() throws Exception {
        openCourses();
        new TALBETOAppSettings(main, null).setConfirmCancel(true);
        EditCourseActivity editor = addCourse("Pines", "Blue", "2");
        // Camera-style result, as in the list test, which leaves an IMG_Temp file behind.
        editor.onActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("data", picture(40, 20)));
        File temp = file(editor.getFilesDir(), "IMG_Temp");
        editor.findViewById(R.id.Button_Cancel).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.confirm_cancel_save_message), shadowOf(confirm).getMessage().toString());
        // The negative button keeps the editor open together with its temp picture.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isShowing());
        assertFalse(editor.isFinishing());
        assertTrue(temp.exists());
        editor.findViewById(R.id.Button_Cancel).performClick();
        // The positive button finishes the editor, deletes the temp file and stores no picture for
        // the course.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(editor.isFinishing());
        assertFalse(temp.exists());
        assertNull(scalar("select CoursePicture from Course"));

        // Without confirming, the Back key drops it as well.
        new TALBETOAppSettings(main, null).setConfirmCancel(false);
        editor = addCourse("Oaks", "Blue", "2");
        editor.onActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("data", picture(40, 20)));
        temp = file(editor.getFilesDir(), "IMG_Temp");
        // Back with confirmation off finishes without a dialog and also removes the temp file.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(temp.exists());
    }

    @Test
    public void contactActionsFromRowMenuSendTheCoursesOwnValues() throws Exception {
        openCourses();
        // Leaves one course, Pines, with an address, email, three labelled phones and a website,
        // and the list reopened.
        addContactCourse();
        ListView list = main.findViewById(R.id.ListView_Menu);
        List<String> titles = rowMenuTitles(list);
        System.out.println("Row menu: " + titles);
        // The website entry comes first and the email entry third, in a 10-entry menu.
        assertEquals("Open Website - https://pines.example", titles.get(0));
        assertEquals("Email - pro@pines.example", titles.get(2));
        assertEquals(10, titles.size());

        Intent web = chooseRowAction(list, "Open Website");
        assertEquals(WebBrowserActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://pines.example", web.getStringExtra("target"));
        // Directions open a maps URL built from the address with its spaces percent-encoded.
        assertEquals("https://maps.google.com/?q=1%20Fairway%20Rd", chooseRowAction(list, "Get Directions").getStringExtra("target"));
        // The email entry starts a chooser whose wrapped send intent carries the address.
        Intent mail = chooseRowAction(list, "Email").getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"pro@pines.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        Intent sms = chooseRowAction(list, "Text Club");
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        // The SMS URI percent-encodes the space in the number, unlike the tel: URIs below.
        assertEquals("smsto:555%200102", sms.getDataString());
        assertEquals(EditCourseActivity.class.getName(), chooseRowAction(list, "Edit").getComponent().getClassName());

        // Without CALL_PHONE the call asks for it, and places the call once granted.
        chooseRowAction(list, "Call Bar");
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // The list's call action asks through the main screen with request code 510.
        assertEquals(510, shadowOf(main).getLastRequestedPermission().requestCode);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is set on the application before the result is delivered, so the call can go
        // ahead.
        main.onRequestPermissionsResult(510, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:555 0103", call.getDataString());
        // With the permission held, the call is placed at once with no request.
        assertEquals("tel:555 0101", chooseRowAction(list, "Call Shop").getDataString());
    }

    @Test
    public void contactActionsFromEditorSendTheTypedValues() throws Exception {
        openCourses();
        addContactCourse();
        ListView list = main.findViewById(R.id.ListView_Menu);
        // The editor is opened through the row menu's Edit entry, already filled from the stored
        // course.
        EditCourseActivity editor = Robolectric.buildActivity(EditCourseActivity.class, chooseRowAction(list, "Edit")).setup().get();

        // Each button uses the editor's current field values rather than the stored row.
        assertEquals("https://maps.google.com/?q=1%20Fairway%20Rd", click(editor, R.id.fabGetDirections).getStringExtra("target"));
        assertEquals("https://pines.example", click(editor, R.id.fabOpenWebsite).getStringExtra("target"));
        Intent mail = click(editor, R.id.fabSendEmail).getParcelableExtra(Intent.EXTRA_INTENT);
        assertArrayEquals(new String[]{"pro@pines.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("smsto:555%200101", click(editor, R.id.fabSMS1).getDataString());
        assertEquals("smsto:555%200103", click(editor, R.id.fabSMS3).getDataString());

        // The editor's own call asks with request code 509.
        click(editor, R.id.fabCall2);
        assertEquals(509, shadowOf(editor).getLastRequestedPermission().requestCode);
        // A denied result starts nothing.
        editor.onRequestPermissionsResult(509, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(editor).peekNextStartedActivity());
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant is delivered for the same code, and the call goes to the second phone number.
        editor.onRequestPermissionsResult(509, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("tel:555 0102", shadowOf(editor).getNextStartedActivity().getDataString());
    }

    @Test
    public void holeEditorEditsLabelledTeesWithBatchButtonsAndStepsThroughHoles() throws Exception {
        openCourses();
        EditCourseActivity course = addCourse("Pines", "Blue", "2");
        // Typed but not saved; the end of the test checks that the editor keeps it after the hole
        // editor returns.
        type(course, R.id.EditText_CourseTee3Label, "Red");
        LinearLayout rows = course.findViewById(R.id.LinearLayout_CourseHoles);
        // A tap on a hole row starts the hole editor for a result with request code 511 and the
        // course name as an extra.
        rows.getChildAt(0).performClick();
        ShadowActivity.IntentForResult started = shadowOf(course).getNextStartedActivityForResult();
        assertEquals(511, started.requestCode);
        assertEquals("Pines", started.intent.getStringExtra("coursename"));
        EditCourseHoleActivity hole = Robolectric.buildActivity(EditCourseHoleActivity.class, started.intent).setup().get();
        assertEquals("Hole 1 - Pines", hole.getSupportActionBar().getTitle().toString());
        // Only tee 1 is labelled in the database, so tee 1's section shows and tee 2's is hidden.
        assertEquals(View.VISIBLE, hole.findViewById(R.id.LinearLayout_CourseHoleTee1).getVisibility());
        assertEquals(View.GONE, hole.findViewById(R.id.LinearLayout_CourseHoleTee2).getVisibility());
        assertEquals("4", text(hole, R.id.EditText_CourseHoleTee1Par));

        // Each batch button copies its value into that field for every tee on the hole, as the
        // checks on tees 10, 5 and 1 show.
        type(hole, R.id.EditText_BatchUpdatePar, "3");
        hole.findViewById(R.id.fabUpdatePar).performClick();
        type(hole, R.id.EditText_BatchUpdateMaleHandicap, "7");
        hole.findViewById(R.id.fabUpdateMaleHandicap).performClick();
        type(hole, R.id.EditText_BatchUpdateFemaleHandicap, "9");
        hole.findViewById(R.id.fabUpdateFemaleHandicap).performClick();
        assertEquals("3", text(hole, R.id.EditText_CourseHoleTee10Par));
        assertEquals("7", text(hole, R.id.EditText_CourseHoleTee5HandicapMale));
        assertEquals("9", text(hole, R.id.EditText_CourseHoleTee1HandicapFemale));
        type(hole, R.id.EditText_CourseHoleTee1Distance, "152");
        // Hole 1 is saved with par 3, handicaps 7 and 9 and distance 152.
        hole.findViewById(R.id.Button_Save).performClick();

        // Next moves to hole 2, whose fields come from its own stored row.
        hole.onOptionsItemSelected(new RoboMenuItem(R.id.menu_next));
        assertEquals("Hole 2 - Pines", hole.getSupportActionBar().getTitle().toString());
        assertEquals("", text(hole, R.id.EditText_CourseHoleTee1Distance));
        // A labelled tee needs a par: the hole stays open and unsaved.
        type(hole, R.id.EditText_CourseHoleTee1Par, "");
        // Previous first validates the current hole, so the empty par stops the move.
        hole.onOptionsItemSelected(new RoboMenuItem(R.id.menu_previous));
        assertAlert(R.string.par_Required_Field);
        assertEquals("Hole 2 - Pines", hole.getSupportActionBar().getTitle().toString());
        type(hole, R.id.EditText_CourseHoleTee1Par, "5");
        // With par 5 the move succeeds, saving hole 2 on the way, as its row below shows.
        hole.onOptionsItemSelected(new RoboMenuItem(R.id.menu_previous));
        assertEquals("Hole 1 - Pines", hole.getSupportActionBar().getTitle().toString());
        assertEquals("152", text(hole, R.id.EditText_CourseHoleTee1Distance));
        assertEquals("7", text(hole, R.id.EditText_CourseHoleTee1HandicapMale));
        // Previous on the first hole finishes the editor with RESULT_OK.
        hole.onOptionsItemSelected(new RoboMenuItem(R.id.menu_previous));
        assertTrue(hole.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(hole).getResultCode());

        // The result makes the course editor rebuild its hole rows from the database.
        shadowOf(course).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertEquals("1. Blue 152 yards Par 3", rowText(rows, 0));
        assertEquals("2. Blue Par 5", rowText(rows, 1));
        // The unsaved Red label typed before opening the hole is kept on the screen.
        assertEquals("Red", text(course, R.id.EditText_CourseTee3Label));
    }

    @Test
    public void deleteRemovesSelectedCoursesWithHolesRoundsScoresMediaAndPictures() throws Exception {
        openCourses();
        EditCourseActivity pines = addCourse("Pines", "Blue", "2");
        // Gives Pines a stored picture file that the delete must remove.
        pines.onActivityResult(103, Activity.RESULT_OK, new Intent().putExtra("data", picture(40, 20)));
        save(pines);
        addCourse("Aspen", "Red", "2");
        addCourse("Birch", "Red", "2");
        String pinesId = courseId("Pines");
        String[] holes = holeIds(pinesId);
        recordRound(pinesId, "r1", holes, 5, 5);
        // Files named after the media id, matching the names recordSwing stores.
        File swing = new File(main.getFilesDir(), "m1.mp4");
        File shot = new File(main.getFilesDir(), "m1.jpg");
        assertTrue(swing.createNewFile() && shot.createNewFile());
        recordSwing("m1", holes[0]);
        File pic = new File(main.getFilesDir(), scalar("select CoursePicture from Course where CourseId = ?", pinesId));
        assertTrue(pic.exists());
        openCourses();
        ListCoursesFragment courses = fragment();
        ListView list = main.findViewById(R.id.ListView_Menu);

        // Delete mode with nothing selected only leaves the mode again.
        courses.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
        // Delete mode hides the add button.
        assertEquals(View.GONE, main.findViewById(R.id.fabAdd).getVisibility());
        courses.onOptionsItemSelected(new RoboMenuItem(R.id.menu_perform_delete));
        assertEquals(View.VISIBLE, main.findViewById(R.id.fabAdd).getVisibility());
        assertEquals("3", scalar("select count(*) from Course"));

        // Rows are in name order (Aspen, Birch, Pines), so rows 0 and 2 select Aspen and Pines.
        courses.onOptionsItemSelected(new RoboMenuItem(R.id.menu_delete));
        list.performItemClick(row(list, 0), 0, 0);
        list.performItemClick(row(list, 2), 2, 2);
        assertEquals("2 " + main.getString(R.string.selected_items), main.getSupportActionBar().getSubtitle().toString());
        courses.onOptionsItemSelected(new RoboMenuItem(R.id.menu_perform_delete));
        TestApp.settle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.confirm_delete_all_message), shadowOf(confirm).getMessage().toString());
        // Confirming deletes the selected courses together with their holes, rounds, players,
        // scores, media rows and files.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestApp.settle();

        assertEquals("1 " + main.getString(R.string.Courses), main.getSupportActionBar().getTitle().toString());
        // This test never provides the video recording product, so Birch's row has no
        // recorded-swings part.
        assertEquals("Birch (0 Rounds)", rowText(list, 0));
        // Only Birch's 2 holes are left.
        assertEquals("2", scalar("select count(*) from CourseHole"));
        // Every round and media row belonged to Pines, so each table is empty.
        for (String table : new String[]{"GolfRound", "GolfRoundPlayer", "GolfRoundScore", "Media"}) {
            assertEquals(table, "0", scalar("select count(*) from " + table));
        }
        assertFalse(pic.exists());
        assertFalse(swing.exists());
        assertFalse(shot.exists());
    }

    // ---- helpers ----

    private void openCourses() {
        // Started once; later calls only switch back to the courses screen, which also rebuilds
        // the list.
        if (main == null) {
            main = TestApp.start();
        }
        Menu nav = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        main.onNavigationItemSelected(nav.findItem(R.id.nav_courses));
        TestApp.settle();
    }

    private ListCoursesFragment fragment() {
        // The cast assumes the courses screen is the one shown in the fragment container.
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        return (ListCoursesFragment) shown;
    }

    /** Adds a course through the add button and returns the editor the list reopens on it. */
    private EditCourseActivity addCourse(String name, String tee, String holes) {
        // The add button's intent has no course id, so the save helper below forwards nothing and
        // the result is delivered here with the add intent instead.
        main.findViewById(R.id.fabAdd).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        EditCourseActivity editor = Robolectric.buildActivity(EditCourseActivity.class, add).setup().get();
        type(editor, R.id.EditText_CourseName, name);
        type(editor, R.id.EditText_CourseTee1Label, tee);
        type(editor, R.id.EditText_CourseTotalHoles, holes);
        save(editor);
        shadowOf(main).receiveResult(add, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        TestApp.settle();
        // Because the list answers a new course by starting the editor again, the returned editor
        // is the reopened one, with the course id.
        Intent reopen = shadowOf(main).getNextStartedActivity();
        return Robolectric.buildActivity(EditCourseActivity.class, reopen).setup().get();
    }

    private void addContactCourse() {
        // The editor returned by addCourse edits the stored course, so its save is forwarded by
        // the save helper.
        EditCourseActivity editor = addCourse("Pines", "Blue", "2");
        type(editor, R.id.EditText_CourseAddress, "1 Fairway Rd");
        type(editor, R.id.EditText_CourseEmail, "pro@pines.example");
        type(editor, R.id.EditText_CoursePhone1Label, "Shop");
        type(editor, R.id.EditText_CoursePhone1, "555 0101");
        type(editor, R.id.EditText_CoursePhone2Label, "Club");
        type(editor, R.id.EditText_CoursePhone2, "555 0102");
        type(editor, R.id.EditText_CoursePhone3Label, "Bar");
        type(editor, R.id.EditText_CoursePhone3, "555 0103");
        type(editor, R.id.EditText_CourseWebsite, "https://pines.example");
        save(editor);
        openCourses();
    }

    /** Saves the editor and hands its result to the main screen, as returning from it does. */
    private void save(EditCourseActivity editor) {
        editor.findViewById(R.id.Button_Save).performClick();
        // Only a save that finished on an existing course (with a _CourseId extra) is passed to
        // the main screen as ENTRY_UPDATE_ID; a failed check leaves the editor open, so nothing is
        // sent.
        if (editor.isFinishing() && editor.getIntent().hasExtra("_CourseId")) {
            main.onActivityResult(ListCoursesFragment.ENTRY_UPDATE_ID, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
            TestApp.settle();
        }
    }

    private EditCourseActivity openCourseEditorFromRow(int position) {
        ListView list = main.findViewById(R.id.ListView_Menu);
        // Used only on rows without contact values, where a tap opens the editor at once.
        list.performItemClick(row(list, position), position, position);
        return Robolectric.buildActivity(EditCourseActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    private List<String> rowMenuTitles(ListView list) {

        // A tap on a row with contact values opens a list dialog of actions; its item titles are
        // read and the dialog is dismissed.
        list.performItemClick(row(list, 0), 0, 0);
        TestApp.settle();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            titles.add(menu.getListView().getAdapter().getItem(i).toString());
        }
        menu.dismiss();
        return titles;
    }

    /** Opens the first row's menu, picks the action whose title starts with the given text and returns what it started. */
    private Intent chooseRowAction(ListView list, String title) {
        // Index of the first title starting with the given text; the search runs on a menu that is
        // then dismissed, so the row is tapped again to click that index.
        int index = 0;
        for (String t : rowMenuTitles(list)) {
            if (t.startsWith(title)) break;
            index++;
        }
        list.performItemClick(row(list, 0), 0, 0);
        TestApp.settle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(index);
        TestApp.settle();
        return shadowOf(main).getNextStartedActivity();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns the intent the click started, or null if it started none.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The row as the list shows it (laid out, so a tap on it reaches the list's context menu). */
    private static View row(ListView list, int position) {
        // Idling the main looper lets the list lay out its children; the child index is the
        // position minus the first visible position.
        shadowOf(Looper.getMainLooper()).idle();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String rowText(ListView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.DiplayedText)).getText().toString();
    }

    private static String rowText(LinearLayout rows, int position) {
        // Same row text for the course editor's hole rows, which are children of a plain
        // LinearLayout.
        return ((TextView) rows.getChildAt(position).findViewById(R.id.DiplayedText)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private void assertAlert(int message) {
        // Checks the latest alert's message and dismisses it before the test goes on.
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(message), shadowOf(alert).getMessage().toString());
        alert.dismiss();
    }

    /** A green picture whose left half is red. */
    private static Bitmap picture(int width, int height) {
        Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Fills green, then colours columns 0 to width/2 - 1 red; for width 40 that is columns 0
        // to 19.
        bmp.eraseColor(0xff2e7d32);
        for (int x = 0; x < width / 2; x++) {
            for (int y = 0; y < height; y++) bmp.setPixel(x, y, 0xffd32f2f);
        }
        return bmp;
    }

    private static void assertRed(File file, int x, int y) {
        int pixel = BitmapFactory.decodeFile(file.getAbsolutePath()).getPixel(x, y);
        // Thresholds rather than an exact colour, so scaled or re-encoded pixels still pass; the
        // hex value becomes the failure message.
        assertTrue(Integer.toHexString(pixel), android.graphics.Color.red(pixel) > 180 && android.graphics.Color.green(pixel) < 100);
    }

    private static File file(File dir, String prefix) {
        // First file in the directory whose name starts with the prefix, or null; assertSize then
        // fails on null.
        for (File f : dir.listFiles()) {
            if (f.getName().startsWith(prefix)) return f;
        }
        return null;
    }

    private static void assertSize(File file, int width, int height) {
        assertNotNull(file);
        Bitmap bmp = BitmapFactory.decodeFile(file.getAbsolutePath());
        // Width and height are compared as one "WxH" string, so a failure shows both.
        assertEquals(width + "x" + height, bmp.getWidth() + "x" + bmp.getHeight());
    }

    private static SQLiteDatabase db() {
        Application app = RuntimeEnvironment.getApplication();
        // A new helper on the application context each call, on the same database the app uses.
        return new DatabaseHelper(app, new TALBETOAppSettings(app, null)).getWritableDatabase();
    }

    private static String scalar(String sql, String... args) {
        // First column of the first row; with no arguments the query runs without bindings.
        try (Cursor c = db().rawQuery(sql, args)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    private static String courseId(String name) {
        return scalar("select CourseId from Course where CourseName = ?", name);
    }

    private static String[] holeIds(String courseId) {
        List<String> ids = new ArrayList<>();
        // Ordered by hole position, so index 0 is hole 1.
        try (Cursor c = db().rawQuery("select CourseHoleId from CourseHole where CourseId = ? order by CourseHolePosition", new String[]{courseId})) {
            while (c.moveToNext()) ids.add(c.getString(0));
        }
        return ids.toArray(new String[0]);
    }

    /** One round by one player on the course's tee 1, with the given strokes per hole. */
    private static void recordRound(String courseId, String roundId, String[] holes, int... strokes) {
        SQLiteDatabase db = db();
        // Insert-or-ignore lets several rounds share player p1.
        db.execSQL("insert or ignore into Player (PlayerId, PlayerName, CreateDateTime) values ('p1', 'Ann', 0)");
        db.execSQL("insert into GolfRound (GolfRoundId, CourseId, CreateDateTime) values (?, ?, 0)", new Object[]{roundId, courseId});
        // The player plays tee 1; round player and score ids are built from the round id, so round
        // ids must differ between calls.
        db.execSQL("insert into GolfRoundPlayer (GolfRoundPlayerId, GolfRoundId, PlayerId, GolfRoundPlayerTee, CreateDateTime) values (?, ?, 'p1', 1, 0)", new Object[]{roundId + "p", roundId});
        for (int i = 0; i < strokes.length; i++) {
            // Scores go to holes in order; strokes must not outnumber holes.
            db.execSQL("insert into GolfRoundScore (GolfRoundScoreId, GolfRoundId, CourseHoleId, PlayerId, GolfRoundScoreStrokes, CreateDateTime) values (?, ?, ?, 'p1', ?, 0)",
                    new Object[]{roundId + "s" + i, roundId, holes[i], strokes[i]});
        }
    }

    private static void recordSwing(String mediaId, String holeId) {
        // The video and screenshot names are the media id with .mp4 and .jpg, as the delete test's
        // files expect.
        db().execSQL("insert into Media (MediaId, CourseHoleId, MediaFilename, MediaFileSize, MediaFileDuration, MediaScreenshotFilename, MediaCapturedDT, CreateDateTime) values (?, ?, ?, 1, 1, ?, 0, 0)",
                new Object[]{mediaId, holeId, mediaId + ".mp4", mediaId + ".jpg"});
    }

}
