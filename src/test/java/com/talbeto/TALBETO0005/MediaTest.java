/*
 * Robolectric tests that drive the recorded-swing screens the way a user does, through real taps
 * on the drawer, toolbar menus, list rows, dialogs and editor buttons, and then check the
 * database, the files under the app's files directory, the visible row texts and the started
 * intents. Helpers seed state directly: own() grants the product, player() and swing() insert
 * rows, and swing() also writes the clip and screenshot files. Other helpers read the UI back:
 * rows() and swingRows() lay out and read the visible rows. Activities that tests build separately
 * do not pass results to each other by themselves, so tests feed results back with receiveResult
 * or rebuild and resume screens. Call order matters: own() must come before a screen is opened for
 * that screen to show swings, and camera() must register its shadows before the editor handles the
 * camera result.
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
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/** Recorded swings: the Media list behind the Video Recording product, its editor, player, share and delete, and swings in hole scoring. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTest {

    // ---- helpers: the product, data, the user's taps ----

    static void own() throws Exception {
        // Grants the product by handing provideContent a JSON object whose "epid" is the product's
        // own id. Tests that skip this call see the locked screens, as the first test checks.
        APGProduct p = APGInAppPurchaseManager.ProductVideoRecording;
        p.provideContent(new JSONObject().put("epid", p.ProductId()));
    }

    static void idle() {
        // Runs every task queued on the main looper. Click handlers that post work, such as
        // showing dialogs or refreshing a list, finish before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static ListMediaFragment openMedia(MainMenuActivityModern main) {
        Menu nav = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        // Goes through onNavigationItemSelected with the drawer's own menu item, the same path a
        // drawer tap takes, rather than creating the fragment directly.
        main.onNavigationItemSelected(nav.findItem(R.id.nav_media));
        TestApp.settle();
        // The cast fails with ClassCastException if navigation put some other fragment into the
        // container.
        return (ListMediaFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Taps a toolbar menu item, then lets the menu be prepared again as it is when the user next opens it. */
    static Menu menu(Activity a, int id) {
        Menu m = ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
        // The second argument is 0, so no flags are passed to the menu action.
        m.performIdentifierAction(id, 0);
        // Invalidating and idling makes the options menu prepare again. Checked states and visible
        // items are read only after that step has run.
        a.invalidateOptionsMenu();
        idle();
        // The toolbar menu is fetched again, not reused from above, so callers read the items as
        // they were prepared again.
        return ((Toolbar) a.findViewById(R.id.toolbar)).getMenu();
    }

    static void tap(Activity a, int id) {
        ((Toolbar) a.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(id, 0);
        idle();
    }

    static String player(MainMenuActivityModern main, String name) {
        APGPlayer p = new APGPlayer();
        p.setPlayerName(name);
        // The id string that AddPlayer returns is what swings and round players store as their
        // player id.
        return main.mDbHelper.AddPlayer(p, false);
    }

    static long at(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        // Calendar months count from zero, so month 4 shows as "05" in the rows. The fixed time
        // 10:30:00 makes every seeded row show "10:30 AM". The milliseconds are not cleared, so
        // they keep the value from the current instant.
        c.set(year, month, day, 10, 30, 0);
        return c.getTimeInMillis();
    }

    /** A stored swing with its clip and screenshot files, as the editor leaves them. */
    static APGMedia swing(Activity a, DatabaseHelper db, String playerId, String courseHoleId, String roundId, long captured, String comments) throws Exception {
        APGMedia m = new APGMedia();
        // A random UUID goes into the id, so two swings seeded with the same arguments still get
        // different ids.
        m.setMediaId(m.buildMediaId(UUID.randomUUID().toString()));
        m.setMediaFilename(TALBETOActivity.createVideoFilename("Media"));
        // The screenshot name is the clip name with ".mp4" replaced by ".jpg". This is the same
        // rule the editor follows, as the add test checks.
        m.setMediaScreenshotFilename(m.getMediaFilename().replace(".mp4", ".jpg"));
        // 2048 zero bytes make the list show "2.0 KB" (2048 / 1024 = 2.0). The stored size on the
        // next lines must match this for delete and share checks to agree.
        Files.write(new File(a.getFilesDir(), m.getMediaFilename()).toPath(), new byte[2048]);
        DatabaseHelper.saveImage(a, m.getMediaScreenshotFilename(), Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888));
        m.setMediaFileSize(2048);
        // A duration of 4000 ms is what the rows show as "[00:04]".
        m.setMediaFileDuration(4000);
        m.setMediaCapturedDT(captured);
        m.setPlayerId(playerId);
        m.setCourseHoleId(courseHoleId);
        m.setGolfRoundId(roundId);
        m.setMediaComments(comments);
        // The files are written before the row is added, so any screen that opens afterwards finds
        // both the row and the files.
        db.AddMedia(m, false);
        return m;
    }

    /** The camera's answer: a small real file standing in for the clip. The media shadows are told it lasts 4 s and its middle frame is green. */
    static Uri camera(Activity a) throws Exception {
        File clip = new File(a.getCacheDir(), "clip.mp4");
        // 3000 bytes show as "2.9 KB" once the editor copies the clip, since 3000 / 1024 ≈ 2.93.
        Files.write(clip.toPath(), new byte[3000]);
        Uri uri = Uri.fromFile(clip);
        // MediaInfo(4000, 0) gives every data source a duration of 4000 ms and a preparation delay
        // of 0.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(4000, 0));
        Bitmap frame = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        frame.eraseColor(Color.GREEN);
        // The frame time is in microseconds: 2000 * 1000 µs = 2 s, the middle of the 4 s clip. The
        // green-pixel check in the add test passes only if the editor asks for the frame at
        // exactly this time.
        ShadowMediaMetadataRetriever.addFrame(a, uri, 2000L * 1000, frame);
        return uri;
    }

    /** In the editor: records a clip, picks the golfer (spinner position, -1 leaves it) and the date, types comments, saves. */
    static EditMediaActivity record(Intent edit, int golfer, int year, int month, int day, String comments) throws Exception {
        EditMediaActivity ed = Robolectric.buildActivity(EditMediaActivity.class, edit).setup().get();
        ed.findViewById(R.id.fabCamera).performClick();
        // The camera button must start a video-capture intent. That intent is then answered
        // directly instead of running a camera.
        Intent cam = shadowOf(ed).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, cam.getAction());
        // camera(ed) is evaluated as an argument before receiveResult runs, so the shadows are
        // ready when the editor's result handler reads the clip.
        shadowOf(ed).receiveResult(cam, Activity.RESULT_OK, new Intent().setData(camera(ed)));
        // Passing -1 keeps whatever golfer the editor preselected from its intent. The
        // hole-scoring test relies on this for the golfer it tapped.
        if (golfer >= 0) ((Spinner) ed.findViewById(R.id.Spinner_Golfer)).setSelection(golfer);
        idle();
        ed.findViewById(R.id.fabDate).performClick();
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The month here is zero-based, like Calendar's. Only the date is picked, so the hour
        // stored comes from elsewhere, and the add test checks only the date part.
        date.updateDate(year, month, day);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        ((EditText) ed.findViewById(R.id.EditText_MediaComments)).setText(comments);
        // Save is the last step. Callers check isFinishing and the result code on the returned
        // activity.
        ed.findViewById(R.id.Button_Save).performClick();
        return ed;
    }

    static ListView list(MainMenuActivityModern main) {
        ListView list = main.findViewById(R.id.ListView_Menu);
        View root = main.getWindow().getDecorView();
        // The decor view gets an exact size of 480x1200 and is then laid out. Until layout the
        // ListView has no child views, so getChildCount would be 0, and rows that fall below 1200
        // px are never counted.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 1200);
        return list;
    }

    /** The list as shown: "[header] row text" per row. */
    static List<String> rows(MainMenuActivityModern main) {
        ListView list = list(main);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            TextView header = v.findViewById(R.id.list_header_title);
            // A row gets a "[header] " prefix only when its header view is visible. Both views are
            // looked up inside the row, by the ids as they are spelled in the layout.
            rows.add((header.getVisibility() == View.VISIBLE ? "[" + header.getText() + "] " : "") + ((TextView) v.findViewById(R.id.DiplayedText)).getText());
        }
        return rows;
    }

    /** Taps a row and picks an action from the context menu it opens. */
    static void rowAction(MainMenuActivityModern main, int row, String action) {
        ListView list = list(main);
        // The row index doubles as the adapter position. This holds only while the list is not
        // scrolled.
        list.performItemClick(list.getChildAt(row), row, 0);
        idle();
        // Tapping a row opens a list dialog of actions, and that dialog is taken as the most
        // recently shown one.
        pick((AlertDialog) ShadowDialog.getLatestDialog(), action);
    }

    static void pick(AlertDialog menu, String action) {
        for (int i = 0; i < menu.getListView().getAdapter().getCount(); i++) {
            // Actions are matched by their exact label text. Callers pass localized strings from
            // resources, not literals.
            if (menu.getListView().getAdapter().getItem(i).toString().equals(action)) {
                shadowOf(menu).clickOnItem(i);
                idle();
                return;
            }
        }
        // Fails the test with the missing label when the dialog does not offer the action.
        throw new AssertionError(action + " not offered");
    }

    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    // ---- 1. without the product ----

    @Test
    public void withoutProductListStaysEmptyAndAddOffersIt() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        // The swing is stored before the list opens. This shows that, without the product,
        // existing data is hidden and not merely missing.
        swing(main, main.mDbHelper, null, null, null, at(2024, 4, 12), "Driver");
        openMedia(main);

        // The title reads 0 even though one row exists in the database.
        assertEquals("0 " + main.getString(R.string.Media), main.getSupportActionBar().getTitle().toString());
        // No adapter is attached, and the toolbar menu has no items at all.
        assertNull(((ListView) main.findViewById(R.id.ListView_Menu)).getAdapter());
        assertEquals(0, ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().size());

        main.findViewById(R.id.fabAdd).performClick();
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.Product_VideoRecording_Title), shadowOf(offer).getTitle().toString());
        assertEquals(main.getString(R.string.video_recording_upgrade_required_message), shadowOf(offer).getMessage().toString());
        // Accepting the offer only opens the store screen, and the purchase flag stays false
        // afterwards.
        offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(TMMStoreActivity.class.getName(), store.getComponent().getClassName());
        assertFalse(APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct());
    }

    // ---- 2. the list: group, sort, show ----

    @Test
    public void listGroupsSortsAndShowsAsTheMenuSays() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        own();
        DatabaseHelper db = main.mDbHelper;
        String ann = player(main, "Ann Lee");
        String bob = player(main, "Bob Ray");
        // Swings are inserted out of date order, so the displayed order comes from sorting and not
        // from insertion.
        swing(main, db, ann, null, null, at(2024, 4, 12), "Driver");
        swing(main, db, bob, null, null, at(2024, 5, 1), "Iron");
        swing(main, db, ann, null, null, at(2024, 3, 2), "Putt");
        openMedia(main);

        assertEquals("3 " + main.getString(R.string.Media), main.getSupportActionBar().getTitle().toString());
        // The default order is newest first. Each row shows the month index plus one, time,
        // length, size, golfer and comments.
        assertEquals(Arrays.asList(
                "06/01/24 10:30 AM [00:04] 2.0 KB  - Bob Ray - Iron",
                "05/12/24 10:30 AM [00:04] 2.0 KB  - Ann Lee - Driver",
                "04/02/24 10:30 AM [00:04] 2.0 KB  - Ann Lee - Putt"), rows(main));

        // Each menu choice is persisted in the app settings as a string and is reflected as the
        // checked item after the menu is prepared again.
        Menu m = menu(main, R.id.RecordedSwingGroupBy_golfer);
        assertEquals("golfer", main.mAppSettings.getRecordedSwingGroupBy());
        assertTrue(m.findItem(R.id.RecordedSwingGroupBy_golfer).isChecked());
        assertFalse(m.findItem(R.id.RecordedSwingGroupBy_nogrouping).isChecked());
        m = menu(main, R.id.RecordedSwingSortBy_DateAsc);
        assertEquals("MediaCapturedDT asc", main.mAppSettings.getRecordedSwingSortBy());
        assertTrue(m.findItem(R.id.RecordedSwingSortBy_DateAsc).isChecked());
        assertFalse(m.findItem(R.id.RecordedSwingSortBy_DateDesc).isChecked());
        // A header appears only on the first row of each group. With ascending dates, the first
        // golfer's two swings share one header on row 0, and the second golfer's swing starts a
        // new group.
        assertEquals(Arrays.asList(
                "[Ann Lee] 04/02/24 10:30 AM [00:04] 2.0 KB  - Ann Lee - Putt",
                "05/12/24 10:30 AM [00:04] 2.0 KB  - Ann Lee - Driver",
                "[Bob Ray] 06/01/24 10:30 AM [00:04] 2.0 KB  - Bob Ray - Iron"), rows(main));

        menu(main, R.id.RecordedSwingGroupBy_golferanddate);
        // Golfer-and-date grouping puts both values in the header text.
        assertEquals("[Ann Lee 04/02/24] 04/02/24 10:30 AM [00:04] 2.0 KB  - Ann Lee - Putt", rows(main).get(0));
        menu(main, R.id.RecordedSwingGroupBy_date);
        assertEquals("[04/02/24] 04/02/24 10:30 AM [00:04] 2.0 KB  - Ann Lee - Putt", rows(main).get(0));
        // The two arrays are paired by index, so each id's expected stored value must sit at the
        // same position.
        int[] others = {R.id.RecordedSwingGroupBy_dateandcourseandhole, R.id.RecordedSwingGroupBy_courseandhole,
                R.id.RecordedSwingGroupBy_golferandcourseandhole, R.id.RecordedSwingGroupBy_nogrouping};
        String[] values = {"dateandcourseandhole", "courseandhole", "golferandcourseandhole", "nogrouping"};
        for (int i = 0; i < others.length; i++) {
            m = menu(main, others[i]);
            assertEquals(values[i], main.mAppSettings.getRecordedSwingGroupBy());
            assertTrue(values[i], m.findItem(others[i]).isChecked());
            // Every grouping still lists all three swings. These swings have no course hole, so
            // only the count is checked.
            assertEquals(3, rows(main).size());
        }
        // The loop ends on no grouping, so row 0 has no header prefix.
        assertFalse(rows(main).get(0).startsWith("["));
        m = menu(main, R.id.RecordedSwingSortBy_DateDesc);
        // Switching back to descending puts the newest swing, "Iron", first.
        assertTrue(rows(main).get(0).endsWith("Iron"));

        // The returned menus from the first two toggles are not needed. The row read after the
        // third toggle shows the size, length and golfer parts all removed, while course details
        // stay checked.
        menu(main, R.id.USER_SETTINGS_ShowFileSize);
        menu(main, R.id.USER_SETTINGS_ShowVideoLength);
        m = menu(main, R.id.USER_SETTINGS_ShowGolfer);
        assertEquals("06/01/24 10:30 AM  - Iron", rows(main).get(0));
        assertFalse(m.findItem(R.id.USER_SETTINGS_ShowGolfer).isChecked());
        assertTrue(m.findItem(R.id.USER_SETTINGS_ShowCourseDetails).isChecked());
        m = menu(main, R.id.USER_SETTINGS_ShowCourseDetails);
        assertFalse(main.mAppSettings.getShowCourseDetails());
        // Turning off course details removes one more space from the row text, as the two expected
        // strings show.
        assertEquals("06/01/24 10:30 AM - Iron", rows(main).get(0));
        assertFalse(m.findItem(R.id.USER_SETTINGS_ShowCourseDetails).isChecked());
    }

    // ---- 3. add a swing ----

    @Test
    public void addSwingCopiesTheClipAndTheListShowsIt() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        own();
        String ann = player(main, "Ann Lee");
        openMedia(main);

        main.findViewById(R.id.fabAdd).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(EditMediaActivity.class.getName(), edit.getComponent().getClassName());
        // Spinner position 1 is chosen, and the player-id check below shows that this position
        // holds the only player.
        EditMediaActivity ed = record(edit, 1, 2024, 4, 12, "Driver, slice");
        assertTrue(ed.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(ed).getResultCode());
        // The editor's result is handed to the main activity by hand, using the same request
        // intent, because separately built activities are not connected.
        shadowOf(main).receiveResult(edit, shadowOf(ed).getResultCode(), shadowOf(ed).getResultIntent());
        TestApp.settle();

        List<APGMedia> all = main.mDbHelper.getAllMedia();
        assertEquals(1, all.size());
        APGMedia m = all.get(0);
        assertTrue(m.getMediaFilename().startsWith("VID_Media_") && m.getMediaFilename().endsWith(".mp4"));
        assertEquals(m.getMediaFilename().replace(".mp4", ".jpg"), m.getMediaScreenshotFilename());
        // The stored clip keeps the camera file's 3000 bytes, and the size and duration fields
        // match what the shadows reported.
        assertEquals(3000, new File(main.getFilesDir(), m.getMediaFilename()).length());
        assertEquals(3000, m.getMediaFileSize());
        assertEquals(4000, m.getMediaFileDuration());
        Bitmap shot = BitmapFactory.decodeFile(new File(main.getFilesDir(), m.getMediaScreenshotFilename()).getPath());
        int middle = shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
        // The thresholds leave room for JPEG compression of the saved screenshot while still
        // requiring the middle pixel to be green.
        assertTrue(Color.green(middle) > 240 && Color.red(middle) < 16 && Color.blue(middle) < 16);
        assertEquals(ann, m.getPlayerId());
        assertEquals("Driver, slice", m.getMediaComments());
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(m.getMediaCapturedDT());
        // Year, zero-based month and day match the date picked in record().
        assertEquals(Arrays.asList(2024, 4, 12), Arrays.asList(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
        // No file starting with "VID_Temp" may remain in the files directory after saving.
        for (String name : main.getFilesDir().list()) assertFalse(name, name.startsWith("VID_Temp"));

        List<String> rows = rows(main);
        assertEquals(1, rows.size());
        // Only the start and end of the row are compared, because the time of day is not set by
        // the date picker.
        assertTrue(rows.get(0), rows.get(0).startsWith("05/12/24 ") && rows.get(0).endsWith(" [00:04] 2.9 KB  - Ann Lee - Driver, slice"));
        assertEquals("1 " + main.getString(R.string.Media), main.getSupportActionBar().getTitle().toString());
        assertEquals(main.getString(R.string.item_added), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveWithoutAClipAsksForOneAndStoresNothing() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        own();
        openMedia(main);
        main.findViewById(R.id.fabAdd).performClick();
        EditMediaActivity ed = Robolectric.buildActivity(EditMediaActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ed.findViewById(R.id.fabCamera).performClick();
        // A cancelled camera result with no data leaves the preview hidden.
        shadowOf(ed).receiveResult(shadowOf(ed).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, ed.findViewById(R.id.imageView1).getVisibility());

        ed.findViewById(R.id.Button_Save).performClick();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        // Saving without a clip shows a required-field alert, keeps the editor open and stores no
        // row.
        assertEquals(ed.getString(R.string.media_Required_Field), shadowOf(alert).getMessage().toString());
        assertFalse(ed.isFinishing());
        assertEquals(0, main.mDbHelper.getMediaCount());
    }

    // ---- 4. edit, rotate, play ----

    @Test
    public void editRotateAndPlayASwing() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        own();
        APGMedia m = swing(main, main.mDbHelper, player(main, "Ann Lee"), null, null, at(2024, 4, 12), "Driver");
        openMedia(main);

        // The row's context menu opens the editor with an intent for this swing.
        rowAction(main, 0, main.getString(R.string.edit));
        Intent edit = shadowOf(main).getNextStartedActivity();
        EditMediaActivity ed = Robolectric.buildActivity(EditMediaActivity.class, edit).setup().get();
        assertEquals("Driver", ((EditText) ed.findViewById(R.id.EditText_MediaComments)).getText().toString());
        assertEquals(View.VISIBLE, ed.findViewById(R.id.imageView1).getVisibility());

        File shot = new File(main.getFilesDir(), m.getMediaScreenshotFilename());
        // The 64x48 screenshot is rewritten in place. Rotating left must leave it taller than
        // wide, and rotating right must return it to wider than tall. The assert message shows the
        // size found.
        ed.findViewById(R.id.fabRotateLeft).performClick();
        Bitmap turned = BitmapFactory.decodeFile(shot.getPath());
        assertTrue(turned.getWidth() + "x" + turned.getHeight(), turned.getWidth() < turned.getHeight());
        ed.findViewById(R.id.fabRotateRight).performClick();
        turned = BitmapFactory.decodeFile(shot.getPath());
        assertTrue(turned.getWidth() + "x" + turned.getHeight(), turned.getWidth() > turned.getHeight());

        ed.findViewById(R.id.fabPlay).performClick();
        Intent play = shadowOf(ed).getNextStartedActivity();
        // The play button passes the clip's full path under the "filePath" extra.
        assertEquals(new File(main.getFilesDir(), m.getMediaFilename()).getPath(), play.getStringExtra("filePath"));

        ((EditText) ed.findViewById(R.id.EditText_MediaComments)).setText("Driver, fixed grip");
        ed.findViewById(R.id.Button_Save).performClick();
        assertTrue(ed.isFinishing());
        shadowOf(main).receiveResult(edit, shadowOf(ed).getResultCode(), shadowOf(ed).getResultIntent());
        TestApp.settle();
        assertTrue(rows(main).get(0), rows(main).get(0).endsWith("- Ann Lee - Driver, fixed grip"));
        // The count stays at 1, so saving an existing swing updates its row and does not add a new
        // one.
        assertEquals(1, main.mDbHelper.getMediaCount());
        assertEquals(main.getString(R.string.item_updated), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        rowAction(main, 0, main.getString(R.string.play));
        play = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        String path = play.getStringExtra("filePath");
        assertEquals(new File(main.getFilesDir(), m.getMediaFilename()).getPath(), path);
        // Width and height are registered for the path before the player is built, so the player
        // finds them when it reads the clip's metadata during setup.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "64");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "48");
        Dialog before = ShadowDialog.getLatestDialog();
        VideoPlayerActivity player = Robolectric.buildActivity(VideoPlayerActivity.class, play).setup().get();
        android.widget.VideoView video = player.findViewById(R.id.videoView);
        assertEquals(path, shadowOf(video).getVideoPath());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
        // The latest dialog is still the same object as before, so opening the player showed no
        // new dialog.
        assertTrue(before == ShadowDialog.getLatestDialog());
    }

    // ---- 5. share ----

    @Test
    public void shareOneAfterGrantingStorageThenSeveral() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        own();
        swing(main, main.mDbHelper, null, null, null, at(2024, 4, 12), "Driver");
        swing(main, main.mDbHelper, null, null, null, at(2024, 5, 1), "Iron");
        openMedia(main);

        rowAction(main, 0, main.getString(R.string.share));
        // Robolectric records a permission request as a started activity. Taking it off the queue
        // here lets the next getNextStartedActivity return the share intent.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(550, asked.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not call back after a grant, so the result for request code 550 is
        // delivered by hand.
        main.onRequestPermissionsResult(550, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});

        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The clip is shared through the app's FileProvider authority. Reading the stream shows
        // the seeded file's 2048 bytes.
        assertEquals("com.talbeto.TALBETO0005.fileprovider", uri.getAuthority());
        assertEquals(2048, main.getContentResolver().openInputStream(uri).available());

        tap(main, R.id.menu_share);
        Menu shareMenu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // Share mode swaps the add item for the perform-share item and hides the add button.
        assertTrue(shareMenu.findItem(R.id.menu_perform_share) != null && shareMenu.findItem(R.id.menu_addnew) == null);
        assertEquals(View.GONE, main.findViewById(R.id.fabAdd).getVisibility());
        ListView list = list(main);
        // In share mode, row clicks select rows instead of opening the action dialog.
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 0);
        tap(main, R.id.menu_perform_share);
        share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        ArrayList<Uri> uris = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        for (Uri u : uris) assertEquals(2048, main.getContentResolver().openInputStream(u).available());
        // After sharing, the add button and the add item come back, so the mode has ended.
        assertEquals(View.VISIBLE, main.findViewById(R.id.fabAdd).getVisibility());
        assertTrue(((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_addnew) != null);
    }

    // ---- 6. delete ----

    @Test
    public void deleteOneThenSeveralWithTheirFiles() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        own();
        APGMedia a = swing(main, main.mDbHelper, null, null, null, at(2024, 4, 12), "Driver");
        APGMedia b = swing(main, main.mDbHelper, null, null, null, at(2024, 5, 1), "Iron");
        APGMedia c = swing(main, main.mDbHelper, null, null, null, at(2024, 3, 2), "Putt");
        openMedia(main);

        // Row 0 is the newest swing, "Iron" (b). Its row and files stay in place until the
        // confirmation is accepted.
        rowAction(main, 0, main.getString(R.string.remove_title));
        assertEquals(3, main.mDbHelper.getMediaCount());
        confirm();
        assertEquals(2, main.mDbHelper.getMediaCount());
        // Removing the row also deletes its clip and screenshot files.
        assertFalse(new File(main.getFilesDir(), b.getMediaFilename()).exists());
        assertFalse(new File(main.getFilesDir(), b.getMediaScreenshotFilename()).exists());
        assertEquals(2, rows(main).size());
        assertEquals("2 " + main.getString(R.string.Media), main.getSupportActionBar().getTitle().toString());

        tap(main, R.id.menu_delete);
        ListView list = list(main);
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 0);
        // The subtitle counts the selected rows while delete mode is active.
        assertEquals("2 " + main.getString(R.string.selected_items), main.getSupportActionBar().getSubtitle().toString());
        tap(main, R.id.menu_perform_delete);
        confirm();
        // The remaining two swings, a and c, go after a single confirmation, together with their
        // files.
        assertEquals(0, main.mDbHelper.getMediaCount());
        for (APGMedia m : new APGMedia[]{a, c}) {
            assertFalse(new File(main.getFilesDir(), m.getMediaFilename()).exists());
            assertFalse(new File(main.getFilesDir(), m.getMediaScreenshotFilename()).exists());
        }
        assertEquals(0, rows(main).size());
        assertEquals(main.getString(R.string.item_deleted), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    // ---- 7. swings in hole scoring ----

    /** Opens hole 1 of a round of Ann and Bob the way the user does: rounds list, Edit Scores, the hole's row. */
    static org.robolectric.android.controller.ActivityController<EditCourseHoleScoreActivity> openHole(MainMenuActivityModern main, String[] ids) {
        DatabaseHelper db = main.mDbHelper;
        // The course has two holes, each with par 4 at 350 on tee 1. Only the first hole's id is
        // kept.
        APGCourse course = new APGCourse();
        course.setCourseName("Pines");
        course.setCourseTee1Label("Red");
        String courseId = db.AddCourse(course, false);
        for (int i = 1; i <= 2; i++) {
            APGCourseHole hole = new APGCourseHole();
            hole.setCourseId(courseId);
            hole.setCourseHolePosition(i);
            hole.setCourseHoleTee1Par(4);
            hole.setCourseHoleTee1Distance(350);
            String holeId = db.AddCourseHole(hole, false);
            // ids works as an out-parameter: ids[1] receives the first hole's id and ids[0] the
            // round id. Callers must pass an array of length 2.
            if (i == 1) ids[1] = holeId;
        }
        APGGolfRound round = new APGGolfRound();
        round.setCourseId(courseId);
        round.setGolfRoundStartDateTime(at(2024, 4, 12));
        ids[0] = db.AddGolfRound(round, false);
        for (String name : new String[]{"Ann Lee", "Bob Ray"}) {
            APGGolfRoundPlayer rp = new APGGolfRoundPlayer();
            rp.setGolfRoundId(ids[0]);
            rp.setPlayerId(player(main, name));
            // Both players play from tee 1, the only tee the course labels.
            rp.setGolfRoundPlayerTee(1);
            db.AddGolfRoundPlayer(rp, false);
        }
        Menu nav = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        main.onNavigationItemSelected(nav.findItem(R.id.nav_rounds));
        TestApp.settle();
        // The rounds list has one row, whose edit-scores action opens the round summary.
        rowAction(main, 0, main.getString(R.string.editscore));
        ListRoundSummaryActivity summary = Robolectric.buildActivity(ListRoundSummaryActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((android.widget.LinearLayout) summary.findViewById(R.id.LinearLayout_CourseHoles)).getChildAt(0).performClick();
        Intent hole = shadowOf(summary).getNextStartedActivity();
        assertEquals(ids[1], hole.getStringExtra("CourseHoleId"));
        // The controller is returned, not just the activity, so callers can pause and resume the
        // screen to make it reload.
        return Robolectric.buildActivity(EditCourseHoleScoreActivity.class, hole).setup();
    }

    static List<String> swingRows(Activity a) {
        android.widget.LinearLayout rows = a.findViewById(R.id.LinearLayout_Media);
        List<String> texts = new ArrayList<>();
        // Each child of the swings layout is read by its displayed-text view. Swing rows and add
        // rows share this layout.
        for (int i = 0; i < rows.getChildCount(); i++) texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.DiplayedText)).getText().toString());
        return texts;
    }

    static void swingAction(Activity a, int row, String action) {
        ((android.widget.LinearLayout) a.findViewById(R.id.LinearLayout_Media)).getChildAt(row).performClick();
        idle();
        pick((AlertDialog) ShadowDialog.getLatestDialog(), action);
    }

    @Test
    public void holeScoringShowsSwingsOnlyWithTheProduct() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        EditCourseHoleScoreActivity hole = openHole(main, new String[2]).get();
        // Without the product, the swings section is hidden.
        assertEquals(View.GONE, hole.findViewById(R.id.LinearLayout_MediaSection).getVisibility());
        own();
        main.mAppSettings.setShowDuringRound(false);
        // A fresh activity is built from the same intent so that the section's visibility is
        // worked out again with the product owned but ShowDuringRound off.
        hole = Robolectric.buildActivity(EditCourseHoleScoreActivity.class, hole.getIntent()).setup().get();
        assertEquals(View.GONE, hole.findViewById(R.id.LinearLayout_MediaSection).getVisibility());
    }

    @Test
    public void holeScoringAddsEditsPlaysSharesAndDeletesASwing() throws Exception {
        MainMenuActivityModern main = TestApp.start();
        own();
        String[] ids = new String[2];
        org.robolectric.android.controller.ActivityController<EditCourseHoleScoreActivity> screen = openHole(main, ids);
        EditCourseHoleScoreActivity hole = screen.get();
        assertEquals(View.VISIBLE, hole.findViewById(R.id.LinearLayout_MediaSection).getVisibility());
        assertEquals("0 " + hole.getString(R.string.recorded_swings), ((TextView) hole.findViewById(R.id.TextView_CourseHoles)).getText().toString());
        // With no swings, each round player has one "(+)" row, in round-player order.
        assertEquals(Arrays.asList("Ann Lee (+)", "Bob Ray (+)"), swingRows(hole));

        // add a swing for Bob on this hole
        ((android.widget.LinearLayout) hole.findViewById(R.id.LinearLayout_Media)).getChildAt(1).performClick();
        Intent edit = shadowOf(hole).getNextStartedActivity();
        assertEquals(EditMediaActivity.class.getName(), edit.getComponent().getClassName());
        EditMediaActivity ed = record(edit, -1, 2024, 4, 12, "Bunker shot");
        assertTrue(ed.isFinishing());
        // The editor's result is not delivered here. Pausing and resuming the screen is what makes
        // it show the new swing.
        screen.pause().resume();
        idle();
        APGMedia m = main.mDbHelper.getAllMedia().get(0);
        assertEquals(ids[0], m.getGolfRoundId());
        assertEquals(ids[1], m.getCourseHoleId());
        // The swing belongs to the tapped golfer even though record() left the spinner untouched,
        // and it carries the round and hole ids.
        assertEquals("Bob Ray", m.getPlayerName());
        assertEquals("1 " + hole.getString(R.string.recorded_swings), ((TextView) hole.findViewById(R.id.TextView_CourseHoles)).getText().toString());
        List<String> rows = swingRows(hole);
        assertEquals(3, rows.size());
        // Swing rows come before the add rows, giving 3 rows. A swing row shows golfer, time,
        // length and comments, without the size.
        assertTrue(rows.get(0), rows.get(0).startsWith("Bob Ray @ ") && rows.get(0).endsWith(" [00:04] - Bunker shot"));

        // edit it
        swingAction(hole, 0, hole.getString(R.string.edit));
        edit = shadowOf(hole).getNextStartedActivity();
        ed = Robolectric.buildActivity(EditMediaActivity.class, edit).setup().get();
        ((EditText) ed.findViewById(R.id.EditText_MediaComments)).setText("Bunker, open face");
        ed.findViewById(R.id.Button_Save).performClick();
        // The screen is paused and resumed again so that it shows the edited comments.
        screen.pause().resume();
        idle();
        assertTrue(swingRows(hole).get(0).endsWith(" - Bunker, open face"));

        // play it
        swingAction(hole, 0, hole.getString(R.string.play));
        Intent play = shadowOf(hole).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(new File(hole.getFilesDir(), m.getMediaFilename()).getPath(), play.getStringExtra("filePath"));

        // share it
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        swingAction(hole, 0, hole.getString(R.string.share));
        Intent share = shadowOf(hole).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("video/mp4", share.getType());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The shared stream has the camera clip's 3000 bytes that the editor copied.
        assertEquals(3000, hole.getContentResolver().openInputStream(uri).available());

        // delete it
        swingAction(hole, 0, hole.getString(R.string.remove_title));
        confirm();
        assertEquals(0, main.mDbHelper.getMediaCount());
        assertFalse(new File(hole.getFilesDir(), m.getMediaFilename()).exists());
        assertFalse(new File(hole.getFilesDir(), m.getMediaScreenshotFilename()).exists());
        // After the delete, the swing's files are gone and only the two add rows remain.
        assertEquals(Arrays.asList("Ann Lee (+)", "Bob Ray (+)"), swingRows(hole));
    }
}
