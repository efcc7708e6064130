/*
 * Runs the in-app product store: it reads TMMStoreLoadSettings from the launching intent, asks
 * APGInAppPurchaseManager for a filtered product list, shows the count in the titles, and opens
 * ProductDetailsActivity for a tapped product. A static purchases listener is added in onResume
 * and removed in onDestroy. It reaches the live screen through the static me field set in onCreate
 * and reloads the list on the UI thread. Results from the assistant (request 131) or from product
 * details decide whether to reload, set a result or finish. A preselected product id opens its
 * details once, after the first load that contains it.
 */
package com.talbeto.TALBETO0005;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class TMMStoreActivity extends TALBETOActivity {
    static final String TAG = "TMMStoreActivity";
    /**
     * True only when the layout has a details frame that is visible; worked out once in onCreate.
     */
    boolean mDualPane;
    APGProductList mAPGProductList;
    /**
     * The most recently created instance, null until the first onCreate; the static listener has
     * no outer instance and goes through this field.
     */
    static TMMStoreActivity me;
    TMMStoreLoadSettings mStoreLoadSettings;
    /**
     * Makes the preselected product open only once, because loadProductList runs again on purchase
     * updates and on results.
     */
    boolean mSelectedProductShown;

    /**
     * One shared static instance, so the object passed to add in onResume is the same one passed
     * to remove in onDestroy.
     */
    private static APGInAppPurchaseManagerPurchasesUpdatedListener mPurchasesUpdatedListener = new APGInAppPurchaseManagerPurchasesUpdatedListener() {
        @Override
        public void onPurchasesUpdated() {
            // The purchases have changed, tell the activity to re-query for them.
            if(me == null) return;
            // loadProductList changes views, so it is posted to the UI thread.
            me.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    me.loadProductList();
                }
            });
        }
    };



    @Override
    public void onDestroy() {
        isAmazonBuild();
        APGInAppPurchaseManager.removeAPGInAppPurchaseManagerPurchasesUpdatedListener(mPurchasesUpdatedListener);

        super.onDestroy();
    }


    @Override
    protected void onResume() {
        super.onResume();

        RemoveBackGroundImage();

        initAdView();

        // Registered on every resume and removed only in onDestroy.
        APGInAppPurchaseManager.addAPGInAppPurchaseManagerPurchasesUpdatedListener(mPurchasesUpdatedListener);
        APGInAppPurchaseManager.onResume(this.getApplicationContext());

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        me = this;

        mLogger.writeToLogFile("Begin TMMStoreActivity.onCreate(Bundle savedInstanceState)");
        setContentView(R.layout.tmm_store);



        View detailsFrame = findViewById(R.id.fragment_itemdetails);
        // A missing frame and a hidden frame both give false.
        mDualPane = detailsFrame != null && detailsFrame.getVisibility() == View.VISIBLE;

        // With null extras the filter defaults to ShowAll.
        mStoreLoadSettings = new TMMStoreLoadSettings(getIntent().getExtras());

        delayedInit();



        mLogger.writeToLogFile("End TMMStoreActivity.onCreate(Bundle savedInstanceState)");

    }

    private void delayedInit() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TMMStoreActivity.this.finish();
            }
        });

        try {
            isAmazonBuild();
        } catch (Exception e) {
            e.printStackTrace();
            CatchError(e);
        }


        isAmazonBuild();
        initAdView();

        loadProductList();



    }

    public void Button_Assitant_Handler(View v) {
        try {
            launchAssistant();
        } catch (Exception e) {
            setWaitScreen(false);
            e.printStackTrace();
            CatchError(e);
        }

    }

    private void launchAssistant() {
        Intent i = new Intent(this, TMMStoreAssistantActivity.class);
        // 131: request code that reloads the product list when the assistant returns
        startActivityForResult(i, 131);
    }


    public void loadProductList(){
        // Rebuilds the list from the manager on every call. With 5 available products the titles
        // read "<store title> (5)".
        mAPGProductList = APGInAppPurchaseManager.FilterProductList(APGInAppPurchaseManager.getProductList(mStoreLoadSettings));

        TextView textView = (TextView)findViewById(R.id.TextView_PageTitle);
        textView.setText(getString(R.string.tmm_store_alert_title) + " (" + mAPGProductList.getAvailable().size() +")");
        getSupportActionBar().setTitle(getString(R.string.tmm_store_alert_title) + " (" + mAPGProductList.getAvailable().size() +")");

        ListView listView = (ListView)findViewById(R.id.ListView_Entries);
        // A new adapter is made on each reload, so its group-header memory starts empty.
        listView.setAdapter(new TMMStoreActivityArrayAdapter(this, R.id.helpquestion, mAPGProductList.getAvailable(),getBitmapFactoryOptions()));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                try {
                    // The position indexes the same available list the adapter was given, so rows
                    // and products line up.
                    APGProduct product = mAPGProductList.getAvailable().get(position);
                    loadPrductDetails(product);
                }  catch (Exception e) {
                    e.printStackTrace();
                    CatchError(e);
                }

            }
        });


        // Matches by exact product id. Every matching product opens its details, and the flag is
        // set even when nothing matches.
        if (!mSelectedProductShown && mStoreLoadSettings.getSelectedProduct() != null && mStoreLoadSettings.getSelectedProduct().length() > 0) {
        	mSelectedProductShown = true;
        	for (APGProduct product: mAPGProductList.getAvailable()) {
        		if (product.ProductId().equals(mStoreLoadSettings.getSelectedProduct())) {
        			loadPrductDetails(product);
        		}
        	}
        }

    }



	private void loadPrductDetails(APGProduct product) {
		Intent intent = new Intent(this, ProductDetailsActivity.class);
		product.PassToIntent(intent);
		// The product's own completion id is used as the request code, so onActivityResult can
		// tell which product returned, for example 104 or 128.
		startActivityForResult(intent, product.SucessfullPurchaseCompletedID());
	}





    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Log.d(TAG, "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        Log.d(TAG, "requestCode = " + requestCode);
        Log.d(TAG, "resultCode = " + resultCode);
        // The assistant's request code reloads whatever result it sends back, including a plain
        // cancel.
        if (requestCode == 131) {
            loadProductList();
            return;
        }
            // Only results of RESULT_OK (-1) or 1 act. For example, request 104 with
            // RESULT_CANCELED (0) passes this test, fails the inner one, and does nothing.
            if (
                    requestCode == 104 ||
                            requestCode == 128 ||
                            resultCode == RESULT_OK ||
                            resultCode == 1

            ){
                if (resultCode == RESULT_OK ||
                        resultCode == 1) {


                    if(requestCode == 104){
                        // Under ShowAll the store stays open and refreshes. A filtered store
                        // returns 104 as its own result and closes.
                        if(mStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.ShowAll){
                            loadProductList();
                        }else{
                            setResult(requestCode);
                            finish();
                        }
                    }else if(requestCode == 128){

                        // Like 104, but a filtered store sets its result and stays open.
                        if(mStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.ShowAll) {
                            loadProductList();
                        }else{
                            setResult(requestCode);
                        }
                    }

                }

            }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mLogger.writeToLogFile("Begin TMMStoreActivity.onCreateOptionsMenu(Menu menu)");

        MenuInflater inflater = getMenuInflater();

        // Debug builds get the menu that includes the delete entry.
        if (APGInAppPurchaseManager.isDebugBuild()) {
            inflater.inflate(R.menu.store_with_delete_menu, menu);
        } else {
            inflater.inflate(R.menu.store_menu, menu);
        }

        mLogger.writeToLogFile("End TMMStoreActivity.onCreateOptionsMenu(Menu menu)");
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mLogger.writeToLogFile("Begin TMMStoreActivity.onOptionsItemSelected(MenuItem item)");
        mLogger.writeToLogFile("item.getItemId() = " + item.getItemId());

        switch (item.getItemId()) {

            case R.id.menu_sync_purchases:
                APGInAppPurchaseManager.ReSyncAllPurchases();
                return true;

            case R.id.menu_delete_purchases:
                // On Amazon builds, purchases are deleted here behind a wait screen and the list
                // is reloaded. Otherwise the purchase management screen opens.
                if (isAmazonBuild()) {
                    me.setWaitScreen(true);
                    APGInAppPurchaseManager.deleteAllPurchases();
                    loadProductList();
                    me.setWaitScreen(false);

                } else {
                    startManagePurchasesActivity();
                }
                return true;


            case R.id.menu_filter_listentries:
                // Opens the same filter assistant as the assistant button.
                launchAssistant();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }


}
