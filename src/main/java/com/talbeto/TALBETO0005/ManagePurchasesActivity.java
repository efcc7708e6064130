/*
 * Shows the purchase history in a multiple-choice list where purchases can be selected, toggled
 * and confirmed for deletion. onCreate sets up a toolbar whose navigation button finishes the
 * activity. loadProductList turns each JSON entry from APGInAppPurchaseManager.purchaseHistory
 * into a Purchase and binds it through ManagePurchasesActivityArrayAdapter. The delete menu item
 * opens a confirmation dialog only when the list reports recorded positions; its OK button gathers
 * the checked purchases. A static inventory listener reaches the current instance through me to
 * reload the list.
 */
package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import com.talbeto.TALBETO0005.util.IabHelper;
import com.talbeto.TALBETO0005.util.IabResult;
import com.talbeto.TALBETO0005.util.Inventory;
import com.talbeto.TALBETO0005.util.Purchase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class ManagePurchasesActivity extends TALBETOActivity {
    //region static ints
    private static final int DIALOG_DELETE_PURCHASES_ID = 7;

    /**
     * Newest created instance, set in onCreate and used by the static inventory listener.
     */
    static ManagePurchasesActivity me;

    static final String TAG = "ManagePurchasesActivity";
    //endregion

    ArrayList<Purchase> mAvailableProducts;

    /**
     * Its positions map one-to-one onto mAvailableProducts, because loadProductList builds the
     * adapter from that list; the two must be replaced together.
     */
    ListView mListviewEntries;

    @Override
    public void onDestroy(){
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        RemoveBackGroundImage();
        initAdView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        me = this;

        mLogger.writeToLogFile("Begin ManagePurchasesActivity.onCreate(Bundle savedInstanceState)");

        setContentView(R.layout.managepurchases);
        mListviewEntries = (ListView)findViewById(R.id.ListView_Entries);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Purchases");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        initAdView();

        loadProductList();

        mLogger.writeToLogFile("End ManagePurchasesActivity.onCreate(Bundle savedInstanceState)");
    }

    /**
     * Acts on the instance held in me. It shows an empty All Owned Skus dialog, rebuilds the list
     * from purchase history and clears the wait screen; the result and inventory are not read.
     */
    static IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result,
                                             Inventory inventory) {
            try
            {
                ManagePurchasesActivity.me.CommonAlertDialog("All Owned Skus", "", android.R.drawable.ic_dialog_alert);

                ManagePurchasesActivity.me.loadProductList();

                ManagePurchasesActivity.me.setWaitScreen(false);

            } catch (Exception e) {
                ManagePurchasesActivity.me.CatchError(e);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {

        mLogger.writeToLogFile("Begin ManagePurchasesActivity.onKeyDown(int keyCode, KeyEvent event)");

        mLogger.writeToLogFile("End ManagePurchasesActivity.onKeyDown(int keyCode, KeyEvent event)");

        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        mLogger.writeToLogFile("Begin ManagePurchasesActivity.onCreateOptionsMenu(Menu menu)");

        getMenuInflater().inflate(R.menu.delete_and_toggle_menu, menu);

        mLogger.writeToLogFile("End ManagePurchasesActivity.onCreateOptionsMenu(Menu menu)");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        mLogger.writeToLogFile("Begin ManagePurchasesActivity.onOptionsItemSelected(MenuItem item)");

        mLogger.writeToLogFile("item.getItemId() = " + item.getItemId());

        switch (item.getItemId()) {
            case R.id.menu_perform_delete:

                // In multiple-choice mode this array also keeps positions that were unchecked,
                // stored as false. A non-zero size therefore means only that some row was touched,
                // not that one is checked now.
                SparseBooleanArray checked = mListviewEntries
                        .getCheckedItemPositions();

                if(checked.size() > 0) {
                    showDialog(DIALOG_DELETE_PURCHASES_ID);
                }

                return true;
            // When no position has been recorded, every row is checked. Otherwise row i is set to
            // the opposite of the sparse array's entry at index i (not key i), and rows at or past
            // the array's size are unchecked.
            case R.id.menu_toggle_selected:

                SparseBooleanArray checked2 = mListviewEntries
                        .getCheckedItemPositions();

                int size = checked2.size();

                for (int i = 0; i < mAvailableProducts.size(); i++) {

                    if (size == 0) {
                        mListviewEntries.setItemChecked(i, true);
                    }else {

                        if (i > checked2.size() - 1)
                        {
                            mListviewEntries.setItemChecked(i,false);
                        } else {
                            Boolean isChecked = checked2.valueAt(i);

                            mListviewEntries.setItemChecked(i, !isChecked);
                        }
                    }
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Builds the delete confirmation for its id; other ids go to the superclass. Each button
     * removes the dialog, so the next showDialog rebuilds it.
     */
    @Override
    protected Dialog onCreateDialog(int id) {
        mLogger.writeToLogFile("Begin  MainMenuActivityModern.onCreateDialog(int id)");
        mLogger.writeToLogFile("id = " + id);

        switch (id) {
            case DIALOG_DELETE_PURCHASES_ID:

                return new AlertDialog.Builder(this)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setTitle("Confirm")
                        .setMessage("Are you sure you want delete all your purchases?")
                        .setPositiveButton(R.string.ok_button_text,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        // The wait screen appears first. Each recorded key is
                                        // mapped back into mAvailableProducts, and entries stored
                                        // as false are skipped, so only rows checked right now are
                                        // gathered.
                                        setWaitScreen(true);
                                        List<Purchase> selectedPruchases = new ArrayList<Purchase>();

                                        SparseBooleanArray checked = mListviewEntries
                                                .getCheckedItemPositions();

                                        for(int i = 0; i < checked.size(); i++){

                                            if (checked.valueAt(i)) {
                                                selectedPruchases.add(mAvailableProducts.get(checked.keyAt(i)));
                                            }
                                        }

                                        removeDialog(DIALOG_DELETE_PURCHASES_ID);
                                    }
                                })
                        .setNegativeButton(R.string.cancel_button_text,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {

                                        removeDialog(DIALOG_DELETE_PURCHASES_ID);
                                        setWaitScreen(false);
                                    }
                                })
                        .create();
        }
        return super.onCreateDialog(id);
    }

    /**
     * Builds a fresh mAvailableProducts on every call and sets a new adapter, which also clears
     * earlier check state. optString turns a missing key into an empty string rather than
     * throwing.
     */
    public void loadProductList() {
        mAvailableProducts = new ArrayList<Purchase>();

        JSONArray oPurchases = APGInAppPurchaseManager.purchaseHistory();
        for (int i = 0; i < oPurchases.length(); i++) {
            JSONObject oPurchase = oPurchases.optJSONObject(i);
            mAvailableProducts.add(new Purchase(oPurchase.optString("packageName"), oPurchase.optString("productId"), oPurchase.optString("developerPayload")));
        }

        mListviewEntries.setAdapter(new ManagePurchasesActivityArrayAdapter(this, android.R.layout.simple_list_item_multiple_choice, mAvailableProducts));
        mListviewEntries.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
    }
}
