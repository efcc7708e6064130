/*
 * Drives the in-app store screens under Robolectric the way a user would, by clicking views and
 * menu items. Each screen is then built from the intent the previous screen started. Purchase
 * state lives in static fields of APGInAppPurchaseManager and in per-product files, so tests
 * change it through own or by assigning _PurchaseHistory, then reopen a screen to see the effect.
 * Requests reaching TestApp.service are counted by action to tell whether a sync or startup call
 * went out. Because the service answers on a background thread, waits go through settleUntil
 * rather than a single settle.
 */
package com.talbeto.TALBETO0005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.navigation.NavigationView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The in-app store as a person uses it: the list, the assistant, details, Buy, Sync purchases, and startup's purchase sync. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * Main-menu activity returned by TestApp.start before each test; openStore navigates from it,
     * and tests also use it as the Context for strings and purchase files.
     */
    MainMenuActivityModern main;

    @Before
    public void startApp() {
        main = TestApp.start();
    }

    // ---- helpers ----

    TMMStoreActivity openStore() {
        // Selecting the store entry in the drawer makes main start an activity, and that intent is
        // what gets built into the store screen below.
        Menu nav = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        main.onNavigationItemSelected(nav.findItem(R.id.nav_store));
        // getNextStartedActivity takes the pending intent, so each openStore call needs its own
        // drawer selection to have a store intent to build.
        TMMStoreActivity store = Robolectric.buildActivity(TMMStoreActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Lets queued main-thread work finish before callers read the title or rows.
        TestApp.settle();
        return store;
    }

    /** Each row's text as "[group] title", the group only where the row shows its header. */
    static List<String> rows(TMMStoreActivity store) {
        ListView list = store.findViewById(R.id.ListView_Entries);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView header = row.findViewById(R.id.list_header_title);
            // Only the first line of the entry text is kept, so a text such as "Ad Free" followed
            // by a newline and more text gives "Ad Free".
            String title = ((TextView) row.findViewById(R.id.helpquestion)).getText().toString().split("\n")[0];
            // The first row of a group shows its header and reads "[Add-ons] Ad Free"; later rows
            // of the same group give the bare title, as the expected lists in the tests show.
            rows.add((header.getVisibility() == View.VISIBLE ? "[" + header.getText() + "] " : "") + title);
        }
        return rows;
    }

    /** Settles until the condition holds (the service answers on a background thread), at most about ten seconds. */
    static void settleUntil(BooleanSupplier condition) {
        // The condition is checked before each of at most ten settle rounds; if it never holds the
        // loop just ends and the caller's following assertion reports the failure.
        for (int i = 0; i < 10 && !condition.getAsBoolean(); i++) {
            TestApp.settle();
        }
    }

    static String title(TALBETOActivity activity) {
        return activity.getSupportActionBar().getTitle().toString();
    }

    /**
     * Writes an owned record whose epid is this product's own id; ownedRecordRoundTrip shows that
     * a record naming another product does not count as owned.
     */
    static void own(APGProduct product) throws Exception {
        product.provideContent(new JSONObject().put("epid", product.ProductId()));
    }

    static int requests(String action) {
        int n = 0;
        // Locks the list because the service appends request bodies from its own thread while this
        // reads them.
        synchronized (TestApp.service.requests) {
            for (String body : TestApp.service.requests) {
                // Requiring "&" or the end of the body after the action name matches only that
                // exact action, so a longer action name starting with the same text is not
                // counted.
                if (body.contains("action=" + action + "&") || body.endsWith("action=" + action)) n++;
            }
        }
        return n;
    }

    ProductDetailsActivity openDetails(TMMStoreActivity store, int position) {
        ListView list = store.findViewById(R.id.ListView_Entries);
        // Clicking a row makes the store start the details screen for a result, which must carry
        // request code 104; that intent is then built into the details activity.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        ShadowActivity.IntentForResult started = shadowOf(store).getNextStartedActivityForResult();
        assertEquals(104, started.requestCode);
        ProductDetailsActivity details = Robolectric.buildActivity(ProductDetailsActivity.class, started.intent).setup().get();
        TestApp.settle();
        return details;
    }

    // ---- jobs ----

    @Test
    public void storeListsUnownedProductsGroupedWithFirstScreenshot() throws Exception {
        TMMStoreActivity store = openStore();
        // With nothing owned all four products are listed, and the action bar and the page title
        // both show the count.
        assertEquals("Store (4)", title(store));
        assertEquals("Store (4)", ((TextView) store.findViewById(R.id.TextView_PageTitle)).getText().toString());
        assertEquals(List.of("[Add-ons] Ad Free", "Handicap Calculator", "Video Recording", "[Bundles] All Add-ons"), rows(store));
        ListView list = store.findViewById(R.id.ListView_Entries);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ImageView image = list.getAdapter().getView(i, null, list).findViewById(R.id.imageView1);
            assertEquals(View.VISIBLE, image.getVisibility());
            assertNotNull(image.getDrawable());
        }

        // After owning Ad Free the test reads a newly opened store, where the count drops to 3 and
        // the "Add-ons" header moves to the next row.
        own(APGInAppPurchaseManager.ProductAdFree);
        store.finish();
        store = openStore();
        assertEquals("Store (3)", title(store));
        assertEquals(List.of("[Add-ons] Handicap Calculator", "Video Recording", "[Bundles] All Add-ons"), rows(store));

        // Once all three add-ons are owned the bundle is not listed either, leaving an empty list
        // and a count of 0.
        own(APGInAppPurchaseManager.ProductHandicapCalculator);
        own(APGInAppPurchaseManager.ProductVideoRecording);
        store.finish();
        store = openStore();
        assertEquals("Store (0)", title(store));
        assertEquals(List.of(), rows(store));
    }

    @Test
    public void assistantPicksProductsAndClearEmptiesTheChoice() {
        TMMStoreActivity store = openStore();
        store.findViewById(R.id.Button_Assistant).performClick();
        ShadowActivity.IntentForResult started = shadowOf(store).getNextStartedActivityForResult();
        // The assistant is started for a result with request code 131 and offers three choices,
        // where index 1 is Handicap Calculator.
        assertEquals(131, started.requestCode);
        TMMStoreAssistantActivity assistant = Robolectric.buildActivity(TMMStoreAssistantActivity.class, started.intent).setup().get();
        ListView choices = assistant.findViewById(R.id.ListView_Entries);
        assertEquals(3, choices.getCount());
        assertEquals("Handicap Calculator", ((TextView) choices.getAdapter().getView(1, null, choices).findViewById(android.R.id.text1)).getText().toString());
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assistant.findViewById(R.id.Button_Cancel).performClick();
        assertTrue(assistant.isFinishing());
        // The assistant's result code is passed to the store by hand; the chosen product plus the
        // bundle leaves "Store (2)", so leaving with Cancel still keeps the choice made.
        shadowOf(store).receiveResult(started.intent, shadowOf(assistant).getResultCode(), null);
        assertEquals("Store (2)", title(store));
        assertEquals(List.of("[Add-ons] Handicap Calculator", "[Bundles] All Add-ons"), rows(store));

        // The menu opens it again with the choice checked; Clear empties it and the list shows everything.
        store.onOptionsItemSelected(new RoboMenuItem(R.id.menu_filter_listentries));
        started = shadowOf(store).getNextStartedActivityForResult();
        assistant = Robolectric.buildActivity(TMMStoreAssistantActivity.class, started.intent).setup().get();
        choices = assistant.findViewById(R.id.ListView_Entries);
        // Reopened from the menu, the assistant shows the earlier choice checked and nothing else.
        assertTrue(choices.isItemChecked(1));
        assertFalse(choices.isItemChecked(0));
        assistant.findViewById(R.id.Button_Clear).performClick();
        assertTrue(assistant.isFinishing());
        // Clear empties the static SelectedProducts set, so the store goes back to listing all
        // four products.
        assertEquals(0, APGInAppPurchaseManager.SelectedProducts.size());
        shadowOf(store).receiveResult(started.intent, shadowOf(assistant).getResultCode(), null);
        assertEquals("Store (4)", title(store));
    }

    @Test
    public void detailsShowTitleDescriptionAndCaptionedGallery() {
        TMMStoreActivity store = openStore();
        // Position 2 is Video Recording in the store's row order shown in the first test.
        ProductDetailsActivity details = openDetails(store, 2);
        assertEquals("Video Recording", ((TextView) details.findViewById(R.id.TextView_ProductTitle)).getText().toString());
        assertEquals(main.getString(R.string.Product_VideoRecording_Message), ((TextView) details.findViewById(R.id.TextView_ProductDescription)).getText().toString());
        Gallery gallery = details.findViewById(R.id.gallery);
        // Video Recording has six screenshots and the caption follows the selected one: index 0
        // shows the first caption, and selecting index 2 shows the third after a settle.
        assertEquals(6, gallery.getCount());
        TextView caption = details.findViewById(R.id.TextView_ScreenshotDescription);
        assertEquals(main.getString(R.string.product_videorecording1), caption.getText().toString());
        gallery.setSelection(2);
        TestApp.settle();
        assertEquals(main.getString(R.string.product_videorecording3), caption.getText().toString());
    }

    @Test
    public void buyEndsUnpaidAndTheServiceRefreshClosesDetails() {
        TMMStoreActivity store = openStore();
        ProductDetailsActivity details = openDetails(store, 0);
        // Baseline so the assertion below checks that exactly one ownedskus refresh follows the
        // buy.
        int refreshes = requests("ownedskus");
        details.findViewById(R.id.Button_Buy).performClick();
        // The progress panel shows while the purchase is pending; the details screen finishes only
        // after the service refresh returns.
        assertEquals(View.VISIBLE, details.findViewById(R.id.LinearLayout_Progress).getVisibility());
        settleUntil(details::isFinishing);
        assertEquals(refreshes + 1, requests("ownedskus"));
        assertTrue(details.isFinishing());
        // The buy ends unpaid, so no product becomes owned and the store still lists four.
        for (APGProduct product : APGInAppPurchaseManager.AllProducts) {
            assertFalse(product.ProductTitle(), product.HasPurchasedProduct());
        }
        assertEquals("Store (4)", title(store));
    }

    @Test
    public void syncPurchasesAsksTheServiceOnlyWhenBillingDiffersFromTheLastHistory() throws Exception {
        TMMStoreActivity store = openStore();
        // When billing and the last history agree, sync purchases sends no ownedskus request at
        // all.
        int refreshes = requests("ownedskus");
        store.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sync_purchases));
        TestApp.settle();
        assertEquals(refreshes, requests("ownedskus"));

        // The last history held a purchase that billing no longer reports.
        APGInAppPurchaseManager._PurchaseHistory = new JSONArray().put(new JSONObject().put("productId", APGInAppPurchaseManager.ProductId_AdFree()));
        store.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sync_purchases));
        settleUntil(() -> requests("ownedskus") > refreshes);
        assertEquals(refreshes + 1, requests("ownedskus"));

        ProductDetailsActivity details = openDetails(store, 1);
        // The history is set again so billing differs once more before the details screen's own
        // sync, which shows progress, adds a second request and then closes the screen.
        APGInAppPurchaseManager._PurchaseHistory = new JSONArray().put(new JSONObject().put("productId", APGInAppPurchaseManager.ProductId_AdFree()));
        details.onOptionsItemSelected(new RoboMenuItem(R.id.menu_sync_purchases));
        assertEquals(View.VISIBLE, details.findViewById(R.id.LinearLayout_Progress).getVisibility());
        settleUntil(details::isFinishing);
        assertEquals(refreshes + 2, requests("ownedskus"));
        assertTrue(details.isFinishing());
    }

    @Test
    public void deletePurchasesIsOfferedOnlyInDebugPackages() {
        TMMStoreActivity store = openStore();
        ProductDetailsActivity details = openDetails(store, 0);
        // Delete purchases is only offered in debug packages, and this is not one, so both
        // toolbars carry sync (and buy on details) but no delete item.
        assertFalse(APGInAppPurchaseManager.isDebugBuild());
        Menu storeMenu = ((Toolbar) store.findViewById(R.id.toolbar)).getMenu();
        Menu detailsMenu = ((Toolbar) details.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(storeMenu.findItem(R.id.menu_sync_purchases));
        assertNotNull(detailsMenu.findItem(R.id.menu_sync_purchases));
        assertNotNull(detailsMenu.findItem(R.id.menu_buy));
        assertEquals(null, storeMenu.findItem(R.id.menu_delete_purchases));
        assertEquals(null, detailsMenu.findItem(R.id.menu_delete_purchases));
    }

    @Test
    public void startupSendsHistoryAndOfferRequestAndOwnedRecordsFollowTheAnswer() throws Exception {
        // Keeps the last ownedskus body sent so far, which is the one sent when the app started.
        String history = null;
        synchronized (TestApp.service.requests) {
            for (String body : TestApp.service.requests) {
                if (body.contains("action=ownedskus")) history = body;
            }
        }
        assertNotNull(history);
        // The history is sent URL-encoded, so an empty purchase history appears as the encoded
        // form of "[]".
        assertTrue(history.contains("GooglePurchaseHistory=%5B%5D"));
        assertTrue(history.contains("packagename=com.talbeto.TALBETO0005"));
        assertTrue(requests("introductoryoffer") > 0);

        APGProduct adFree = APGInAppPurchaseManager.ProductAdFree;
        own(adFree);
        assertTrue(adFree.HasPurchasedProduct());
        // Opening the app again asks the service, whose empty owned list removes the record.
        int offers = requests("introductoryoffer");
        // Building another main-menu activity runs startup again: one more introductory-offer
        // request, and the service's empty owned list deletes the Ad Free record and its file.
        Robolectric.buildActivity(MainMenuActivityModern.class).setup();
        settleUntil(() -> !adFree.HasPurchasedProduct());
        assertEquals(offers + 1, requests("introductoryoffer"));
        assertFalse(adFree.HasPurchasedProduct());
        assertFalse(main.getFileStreamPath(adFree.PurchasedFilePath()).exists());
    }

    @Test
    public void ownedRecordRoundTrip() throws Exception {
        APGProduct video = APGInAppPurchaseManager.ProductVideoRecording;
        String record = new JSONObject().put("epid", video.ProductId()).toString();
        // encryptText must change the text, and decryptText with the same Context must give back
        // the exact record.
        String stored = HelperMethods.encryptText(record, main);
        assertNotEquals(record, stored);
        assertEquals(record, HelperMethods.decryptText(stored, main));

        assertFalse(video.HasPurchasedProduct());
        own(video);
        File file = main.getFileStreamPath(video.PurchasedFilePath());
        // The stored file holds no plain "epid", so owned records are written encrypted rather
        // than as raw JSON.
        assertFalse(HelperMethods.readFromFile(main, video.PurchasedFilePath()).contains("epid"));
        assertTrue(file.exists());
        assertTrue(video.HasPurchasedProduct());

        // A record naming another product does not count; deleting the record ends ownership.
        video.provideContent(new JSONObject().put("epid", APGInAppPurchaseManager.ProductId_AdFree()));
        assertFalse(video.HasPurchasedProduct());
        own(video);
        // deletePurchase removes the record file, so ownership ends and the file no longer exists.
        video.deletePurchase();
        assertFalse(video.HasPurchasedProduct());
        assertFalse(file.exists());
    }

    @Test
    public void managePurchasesListsTheKnownPurchasesAndTogglesThem() {
        // Purchases screen is opened from the main menu and built from the intent it started.
        main.startManagePurchasesActivity();
        ManagePurchasesActivity manage = Robolectric.buildActivity(ManagePurchasesActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = manage.findViewById(R.id.ListView_Entries);
        // The billing stand-in holds no purchases.
        assertEquals(0, list.getCount());
        // The list allows multiple checked rows, and the toggle menu item is handled, returning
        // true, even when the list is empty.
        assertEquals(ListView.CHOICE_MODE_MULTIPLE, list.getChoiceMode());
        assertTrue(manage.onOptionsItemSelected(new RoboMenuItem(R.id.menu_toggle_selected)));
    }
}
