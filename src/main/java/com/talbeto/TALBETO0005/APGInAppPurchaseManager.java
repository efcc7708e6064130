/*
 * Manages in-app products and purchases for two stores: the Amazon appstore, through
 * PurchasingService callbacks and a locally stored encrypted receipt map keyed by user id, and
 * Google Play, through a BillingClient. initProducts has to run first, since it builds the product
 * objects from PACKAGE_NAME, fills AllProducts, SKUS and SUBS, and then either registers the
 * Amazon listener or connects the billing client and loads SKU details. Purchases from either
 * store are gathered by purchaseHistory() into a JSON array and sent to the service, either
 * through an APGServiceManagerGetFeedTask or through refreshPurhcases. The service's answer comes
 * back through updateOwnedSkus, which resets every product, grants content again and notifies the
 * registered listeners. All state is static, so the class behaves as one shared instance for the
 * process.
 */
package com.talbeto.TALBETO0005;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.amazon.device.drm.LicensingService;
import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class APGInAppPurchaseManager {
    private static final String TAG = "APGInAppPurchaseManager";

    /**
     * Last array built by purchaseHistory(); querySkuDetails compares fresh Play purchases against
     * it by productId to decide whether to resync, and while it is null no resync happens there.
     */
    static JSONArray _PurchaseHistory;
    /**
     * Prefix of every product id; it stays empty until InitPackageName runs, so product ids built
     * earlier would come out as ".adfree" and similar.
     */
    public static String PACKAGE_NAME = "";
    /**
     * Filter used by FilterProductList; initProducts sets it to an empty list, which means no
     * filtering, and before that it is null.
     */
    public static ArrayList<APGProduct> SelectedProducts;

    /**
     * Maps each Amazon user id to a JSON array of receipt JSON objects; it is loaded from the
     * encrypted file in initProducts and written back by saveReceiptHistory after each change.
     */
    private static JSONObject mAmazonReceipts;
    /**
     * Kept from initProducts on the Amazon path so that onUserDataResponse can start a feed task
     * once a user id is known.
     */
    private static APGServiceManagerGetFeedTaskParameters _APGServiceManagerGetFeedTaskParameters;
    private static RefreshOwnedSkusListner _MySyncListener;
    /**
     * Name of the private file under the app's file storage that holds the encrypted receipt map.
     */
    private static final String RecieptsFile = "80d6181e-9caa-4744-b98f-b4b22c5353a8";

    private static boolean mAmazonInAppSetup;
    private static boolean mGoogleInAppSetup;

    private static TALBETOAppSettings mAppSettings;
    private static TALBETOLogger mLogger;

    /**
     * Null until a user data, purchase or purchase updates response arrives, and set back to null
     * when the user lookup fails, so callers have to handle null.
     */
    public static String getAmazonUserId() {
        return mAmazonUserId;
    }

    private static String mAmazonUserId;

    public static String getAmazonMarketPlace() {
        return mAmazonMarketPlace;
    }

    private static String mAmazonMarketPlace;

    /**
     * Set by setupAmazonIAPOne and false before it runs.
     */
    public static Boolean IsSandboxMode() {
        return mIsSandboxMode;
    }

    private static boolean mIsSandboxMode;

    /**
     * Each product id is computed on every call from PACKAGE_NAME; for a package
     * "com.talbeto.talbeto0005" this gives "com.talbeto.talbeto0005.adfree".
     */
    public static String ProductId_AdFree(){
        return PACKAGE_NAME + ".adfree";
    }

    public static String ProductId_VideoRecording(){
        return PACKAGE_NAME + ".videorecording";
    }

    public static String ProductId_HandicapCalculator(){
        return PACKAGE_NAME + ".handicapcalculator";
    }

    public static String ProductId_BundleAll(){
        return PACKAGE_NAME + ".bundleall";
    }

    /**
     * Reserved Google Play test product ids; initProducts builds products for them but leaves them
     * out of AllProducts, so getProductById and the SKU queries never see them.
     */
    public static final String ProductId_android_test_purchased = "android.test.purchased";
    public static final String ProductId_android_test_canceled = "android.test.canceled";
    public static final String ProductId_android_test_refunded = "android.test.refunded";
    public static final String ProductId_android_test_unavailable = "android.test.item_unavailable";

    public static APGProduct android_test_purchased;
    public static APGProduct android_test_canceled;
    public static APGProduct android_test_refunded;
    public static APGProduct android_test_unavailable;

    /**
     * The four real products; initProducts treats a non-null ProductAdFree as the sign that
     * initialization has already happened.
     */
    public static APGProduct ProductAdFree;
    public static APGProduct ProductVideoRecording;
    public static APGProduct ProductHandicapCalculator;
    public static APGProduct ProductBundleAll;
    /**
     * The first context given to initProducts or onResume, used for string resources, drawable
     * names, the receipt file and server requests.
     */
    private static Context mContext;

    static final int RC_REQUEST = 10001;

    private static boolean mIntroductoryOfferAvailable = false;
    public static Boolean IntroductoryOfferAvailable(){
        return mIntroductoryOfferAvailable;
    }

    /**
     * Shared listener list that is passed to the server refresh after purchases and billing setup
     * results.
     */
    private static ArrayList<RefreshOwnedSkusListner> listenersRefreshOwnedSkus = new ArrayList<RefreshOwnedSkusListner>();

    // receives the Amazon appstore user, product and purchase callbacks
    private static PurchasingListener mPurchasingListener = new PurchasingListener() {
        // Stores the Amazon user and marketplace; a feed sync starts only when the user id is new
        // or differs from the stored one, so a repeat response for the same user only logs. FAILED
        // or NOT_SUPPORTED clears both fields, which makes purchaseHistory return an empty array.
        @Override
        public void onUserDataResponse(UserDataResponse response) {
            Log.d(TAG, "onGetUserDataResponse: requestId (" + response.getRequestId() + ") userIdRequestStatus: " + response.getRequestStatus() + ")");

            UserDataResponse.RequestStatus status = response.getRequestStatus();
            switch (status) {
                case SUCCESSFUL:
                    Log.d(TAG, "onUserDataResponse: get user id (" + response.getUserData().getUserId() + ", marketplace (" + response.getUserData().getMarketplace() + ") ");

                    Boolean bUserChanged = false;
                    // The marketplace is updated only together with a changed user id, never on
                    // its own.
                    if (getAmazonUserId() != null) {
                        if (!getAmazonUserId().equals(response.getUserData().getUserId())) {
                            bUserChanged = true;
                            mAmazonUserId = response.getUserData().getUserId();
                            mAmazonMarketPlace = response.getUserData().getMarketplace();
                        }
                    } else {
                        bUserChanged = true;
                        mAmazonUserId = response.getUserData().getUserId();
                        mAmazonMarketPlace = response.getUserData().getMarketplace();
                    }

                    // the user is new or has changed so sync the owned skus with the service
                    if (bUserChanged) {
                        // purchaseHistory() reads the receipts of the user id assigned just above,
                        // and that same id is sent as developer payload; this needs the parameters
                        // stored by initProducts on the Amazon path.
                        _APGServiceManagerGetFeedTaskParameters.setPurchases(purchaseHistory());
                        _APGServiceManagerGetFeedTaskParameters.setDeveloperpayload(response.getUserData().getUserId());
                        APGServiceManagerGetFeedTask task = new APGServiceManagerGetFeedTask(_APGServiceManagerGetFeedTaskParameters);
                        // The sync listener is registered on the task class before execute so that
                        // it receives this task's result.
                        APGServiceManagerGetFeedTask.AddRefreshOwnedSkusListner(_MySyncListener);
                        task.execute();
                    }
                    break;

                case FAILED:
                case NOT_SUPPORTED:
                    mAmazonUserId = null;
                    mAmazonMarketPlace = null;
                    break;

                default:
                    break;
            }
        }

        // Copies Amazon product details onto the APGProduct whose id equals the returned sku; skus
        // not in AllProducts are ignored, and unavailable skus are only counted in the log.
        @Override
        public void onProductDataResponse(ProductDataResponse response) {
            ProductDataResponse.RequestStatus status = response.getRequestStatus();
            Log.d(TAG, "onProductDataResponse: RequestStatus (" + status + ")");

            switch (status) {
                case SUCCESSFUL:
                    Set<String> unavailableSkus = response.getUnavailableSkus();
                    Map<String, Product> productData = response.getProductData();
                    if (productData != null) {
                        for (Product oAmazonProduct : productData.values()) {
                            APGProduct oProduct = getProductById(oAmazonProduct.getSku());
                            if (oProduct != null) {
                                oProduct.setAmazonProductDetails(oAmazonProduct);
                            }
                        }
                    }
                    Log.d(TAG, "onProductDataResponse: " + unavailableSkus.size() + " unavailable skus");
                    break;

                default:
                    break;
            }
        }

        // A successful purchase records the user and passes the receipt to handlePurchase, which
        // saves it, reports fulfillment and asks the server to refresh; every other status just
        // notifies the purchase listeners so screens can redraw.
        @Override
        public void onPurchaseResponse(PurchaseResponse response) {
            String requestId = response.getRequestId().toString();
            String userId = response.getUserData().getUserId();
            PurchaseResponse.RequestStatus status = response.getRequestStatus();
            Log.d(TAG, "onPurchaseResponse: requestId (" + requestId + ") userId (" + userId + ") purchaseRequestStatus (" + status + ")");

            switch (status) {
                case SUCCESSFUL:
                    Receipt receipt = response.getReceipt();
                    mAmazonUserId = response.getUserData().getUserId();
                    mAmazonMarketPlace = response.getUserData().getMarketplace();
                    handlePurchase(response.getRequestId().toString(), receipt, response.getUserData());
                    break;

                case ALREADY_PURCHASED:
                    Log.i(TAG, "onPurchaseResponse: already purchased, you should verify the entitlement purchase on your side and make sure the purchase was granted to customer");
                    notifyListners();
                    break;

                case INVALID_SKU:
                    Log.d(TAG, "onPurchaseResponse: invalid SKU!  onProductDataResponse should have disabled buy button already.");
                    new HashSet<String>().add(response.getReceipt().getSku());
                    notifyListners();
                    break;

                case FAILED:
                    notifyListners();
                    break;

                case NOT_SUPPORTED:
                    Log.d(TAG, "onPurchaseResponse: failed so remove purchase request from local storage");
                    notifyListners();
                    break;

                default:
                    break;
            }
        }

        // Handles one page of receipts; each receipt goes through handlePurchase, and when more
        // pages exist another request is made whose result comes back into this same method.
        @Override
        public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse response) {
            Log.d(TAG, "onPurchaseUpdatesResponse: requestId (" + response.getRequestId() + ") purchaseUpdatesResponseStatus (" + response.getRequestStatus() + ") userId (" + response.getUserData().getUserId() + ")");

            PurchaseUpdatesResponse.RequestStatus status = response.getRequestStatus();
            switch (status) {
                case SUCCESSFUL:
                    mAmazonUserId = response.getUserData().getUserId();
                    mAmazonMarketPlace = response.getUserData().getMarketplace();
                    for (Receipt receipt : response.getReceipts()) {
                        handlePurchase(response.getRequestId().toString(), receipt, response.getUserData());
                    }
                    if (response.hasMore()) {
                        PurchasingService.getPurchaseUpdates(false);
                    }
                    break;

                default:
                    break;
            }
        }
    };

    APGVerifyPurchaseTokensListner mMyVerifyPurchaseTokensListener = new APGVerifyPurchaseTokensListner() {
        @Override
        public void onRequestCompleted(String result, JSONObject oJSONObject) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

        @Override
        public void onBeforeRequestStarts() {
        }

        @Override
        public void onException(Exception ex) {
        }
    };

    /**
     * Builds the full list with ShowAll and keeps only available, not purchased, products whose
     * group label equals the individual-group string, so the bundle and owned products are left
     * out.
     */
    public static ArrayList<APGProduct> getStoreAssistantList() {
        APGProductList oAPGProductList = getProductList(new TMMStoreLoadSettings(TMMStoreLoadSettings.eShowWhichProducts.ShowAll));
        ArrayList<APGProduct> oAssistantProducts = new ArrayList<APGProduct>();
        for (APGProduct oAPGProduct : oAPGProductList.getAvailable()) {
            if (oAPGProduct.ProductGroup().equals(mContext.getString(R.string.TMMStore_Individual_Group_Label))) {
                oAssistantProducts.add(oAPGProduct);
            }
        }
        return oAssistantProducts;
    }

    /**
     * Changes and returns the same list; it walks backwards so that removing index i does not
     * shift items still to be visited. A product stays when its id, or for a bundle any component
     * id, equals a selected product id; for example, with SelectedProducts holding only the
     * ad-free product the bundle stays because it contains that id, while the video product is
     * removed. An empty SelectedProducts leaves the list unchanged.
     */
    public static APGProductList FilterProductList(APGProductList oAPGProductList) {
        // only keep the products that match the SelectedProducts
        if (SelectedProducts.size() > 0) {
            for (int i = oAPGProductList.getAvailable().size() - 1; i >= 0; i--) {
                APGProduct oAPGProduct = (APGProduct) oAPGProductList.getAvailable().get(i);
                boolean bFound = false;

                for (APGProduct oSelectedProduct : SelectedProducts) {
                    if (oAPGProduct.IsBundleProduct()) {
                        for (String sProductId : oAPGProduct.Products()) {
                            if (IsHTMLProduct(sProductId) && IsHTMLProduct(oSelectedProduct.ProductId()))
                                bFound = true;
                            else if (oSelectedProduct.ProductId().equals(sProductId))
                                bFound = true;
                        }
                    } else {
                        if (oAPGProduct.IsHTMLProduct() && IsHTMLProduct(oSelectedProduct.ProductId()))
                            bFound = true;
                        else if (oSelectedProduct.ProductId().equals(oAPGProduct.ProductId()))
                            bFound = true;
                    }
                }

                if (!bFound)
                    oAPGProductList.getAvailable().remove(i);
            }
        }
        return oAPGProductList;
    }

    /**
     * The purchased list is filled first, in the order bundle, ad-free, video, handicap, because
     * the bundle offer below checks it. The available list then gets each product that matches the
     * requested type and is not owned, and is sorted last.
     */
    public static APGProductList getProductList(TMMStoreLoadSettings oTMMStoreLoadSettings){
        APGProductList oLocalPurchasedAndAvailableProducts = new APGProductList();

        if (ProductBundleAll.HasPurchasedProduct())
            oLocalPurchasedAndAvailableProducts.getPurchased().add(ProductBundleAll);

        if (ProductAdFree.HasPurchasedProduct())
            oLocalPurchasedAndAvailableProducts.getPurchased().add(ProductAdFree);


        if (ProductVideoRecording.HasPurchasedProduct())
        {
            oLocalPurchasedAndAvailableProducts.getPurchased().add(ProductVideoRecording);
        }

        if (ProductHandicapCalculator.HasPurchasedProduct())
            oLocalPurchasedAndAvailableProducts.getPurchased().add(ProductHandicapCalculator);

        // The bundle is offered when the requested type relates to it, it is not owned, and
        // HasPurchasedAllProductsInBundle does not report every component as owned; with
        // VideoRecordingProduct requested and only ad-free owned, the available list becomes the
        // bundle plus video.
        if (
                (ProductBundleAll.ThisProductTypeIsInThisBundle(oTMMStoreLoadSettings.getShowWhichProducts())
                        || oTMMStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.BundledProducts
                        || oTMMStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.AddFreeProduct
                        || oTMMStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.VideoRecordingProduct
                        || oTMMStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.HandicapCalculatorProduct
                        || oTMMStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.BundleAllProduct
                )
                        && !ProductBundleAll.HasPurchasedProduct()
                        && !ProductBundleAll.HasPurchasedAllProductsInBundle(oLocalPurchasedAndAvailableProducts.getPurchased()))

            oLocalPurchasedAndAvailableProducts.getAvailable().add(ProductBundleAll);

        // Each single product is offered only for ShowAll or for its own type, and only when it is
        // not owned.
        if ((oTMMStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.ShowAll || oTMMStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.AddFreeProduct) && !ProductAdFree.HasPurchasedProduct())
        {
            oLocalPurchasedAndAvailableProducts.getAvailable().add(ProductAdFree);
        }

        if ((oTMMStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.ShowAll || oTMMStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.HandicapCalculatorProduct) && !ProductHandicapCalculator.HasPurchasedProduct())
            oLocalPurchasedAndAvailableProducts.getAvailable().add(ProductHandicapCalculator);

        if ((oTMMStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.ShowAll || oTMMStoreLoadSettings.getShowWhichProducts() == TMMStoreLoadSettings.eShowWhichProducts.VideoRecordingProduct) && !ProductVideoRecording.HasPurchasedProduct())
        {
            oLocalPurchasedAndAvailableProducts.getAvailable().add(ProductVideoRecording);
        }

        // sort the products by group and title
        Collections.sort(oLocalPurchasedAndAvailableProducts.getAvailable(), new Comparator<APGProduct>() {
            @Override
            public int compare(APGProduct lhs, APGProduct rhs) {
                String sLeft = "";
                String sRight = "";

                // The sort key is the group label with the title appended, and
                // updateGroupTitleForSorting returns the label unchanged, so products order by
                // that combined string.
                sLeft = updateGroupTitleForSorting(lhs.ProductGroup()) + lhs.ProductTitle();
                sRight = updateGroupTitleForSorting(rhs.ProductGroup()) + rhs.ProductTitle();

                return sLeft.compareTo(sRight);
           }
        });

        return oLocalPurchasedAndAvailableProducts;
    }

    /**
     * Exact match against the id built from the current PACKAGE_NAME; a null productId throws.
     */
    public static boolean IsAdFreeProduct(String productId){
        if (productId.equals(ProductId_AdFree()))
            return true;
        return false;
    }

    /**
     * ShowAll matches every id, AddFreeProduct matches only the ad-free id, and any other type
     * yields false.
     */
    public static Boolean IsThisTypeOfProduct(String productId, TMMStoreLoadSettings.eShowWhichProducts oTypeOfProduct){
        if (oTypeOfProduct == TMMStoreLoadSettings.eShowWhichProducts.ShowAll)
            return true;

        Boolean bFound = false;

        switch (oTypeOfProduct){
            case AddFreeProduct:
                bFound = IsAdFreeProduct(productId);
                break;
            default:
                break;
        }

        return bFound;
    }

    /**
     * Describes each available product under the default load settings as a JSON object and
     * returns the ArrayList's toString, which joins the objects' JSON text inside brackets. A
     * product that throws while being described is left out and the rest continue.
     */
    public static String MetadataToString(){
        ArrayList<JSONObject> oProductsMetaDataArray = new ArrayList<JSONObject>();

        APGProductList oAPGProductList = getProductList(new TMMStoreLoadSettings());

        for (APGProduct oAPGProduct : oAPGProductList.getAvailable()){
            JSONObject oAndroidId = new JSONObject();
            JSONArray productImages = new JSONArray();
            JSONArray productProducts = new JSONArray();

            try {
                // replace strips every occurrence of the package prefix, so
                // "com.talbeto.talbeto0005.adfree" becomes "adfree".
                oAndroidId.put("productid", oAPGProduct.ProductId().replace(PACKAGE_NAME + ".", ""));
                oAndroidId.put("title", oAPGProduct.ProductTitle());
                oAndroidId.put("description", oAPGProduct.ProductDescription());
                oAndroidId.put("assistanttitle", oAPGProduct.ProductAssistantTitle());

                if (oAPGProduct.IsBundleProduct()) {
                    for (String sProduct : oAPGProduct.Products()) {
                        productProducts.put(sProduct.replace(PACKAGE_NAME + ".", ""));
                    }
                }

                for (ScreenShotMetaData oScreenShotMetaData : oAPGProduct.getProductScreenshots()){
                    // Screenshots are listed by drawable resource entry name, not by resource id.
                    String sIdentifier = mContext.getResources().getResourceEntryName(oScreenShotMetaData.getResourceId());
                    productImages.put(sIdentifier);
                }

                // For a bundle, hashtml is "1" when any component is an HTML product as reported
                // by HTMLProductsInBundle.
                if (oAPGProduct.IsBundleProduct()){
                    if (oAPGProduct.HTMLProductsInBundle().length() > 0)
                        oAndroidId.put("hashtml","1");
                    else
                        oAndroidId.put("hashtml","0");
                }
                else {
                    if (oAPGProduct.IsHTMLProduct())
                        oAndroidId.put("hashtml","1");
                    else
                        oAndroidId.put("hashtml","0");
                }


                // The images and products keys are omitted when empty rather than written as empty
                // arrays.
                if (productImages.length()>0)
                    oAndroidId.put("images", productImages);

                if (productProducts.length()>0)
                    oAndroidId.put("products", productProducts);

                oProductsMetaDataArray.add(oAndroidId);

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return oProductsMetaDataArray.toString();
    }

    /**
     * Builds one newline-prefixed line per purchase from purchaseHistory(), read by its
     * "productId" key, and skips entries without that key. This call also resets _PurchaseHistory
     * and, on Play, acknowledges pending purchases. An unknown id such as "com.x.foo.bar" with
     * PACKAGE_NAME "com.x" becomes " Invalid foobar" once the prefix, "bundleall" and the dots are
     * removed.
     */
    public static String AllOwnedSkusDump() {
        String sResult = "";

        JSONArray oPurchases = APGInAppPurchaseManager.purchaseHistory();
        for (int i = 0; i < oPurchases.length(); i++) {
            JSONObject oPurchase = null;
            try {
                oPurchase = oPurchases.getJSONObject(i);
                String sProductId = oPurchase.getString("productId");

                APGProduct oProduct = getProductById(sProductId);
                if (oProduct != null) {
                    if (oProduct.isSubscription())
                        sResult += "\nSubscription: " + oProduct.SubscriptionTitle();
                    else
                        sResult += "\n" + oProduct.ProductTitle();
                } else {
                    sResult += "\n Invalid " + TrimPackageName(sProductId).replace("bundleall", "").replace(".", "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return sResult;
    }

    /**
     * Scans from the end so that removing an entry does not skip the next one, and removes every
     * entry equal to the argument.
     */
    public static void removeAPGInAppPurchaseManagerPurchasesUpdatedListener(APGInAppPurchaseManagerPurchasesUpdatedListener oAPGInAppPurchaseManagerPurchasesUpdatedListener){
        if (oAPGInAppPurchaseManagerPurchasesUpdatedListener != null) {
            for (int i = listeners.size(); i > 0; i--) {
                if (listeners.get(i - 1).equals(oAPGInAppPurchaseManagerPurchasesUpdatedListener)) {
                    listeners.remove(i - 1);
                }
            }
        }
    }

    /**
     * Purchase-change listeners, called by notifyListners.
     */
    private static ArrayList<APGInAppPurchaseManagerPurchasesUpdatedListener> listeners = new ArrayList<APGInAppPurchaseManagerPurchasesUpdatedListener>();
    /**
     * Adds a listener only when no equal one is present; a null argument skips the scan and is
     * appended, and notifyListners then catches the exception it causes.
     */
    public static void addAPGInAppPurchaseManagerPurchasesUpdatedListener(APGInAppPurchaseManagerPurchasesUpdatedListener oAPGInAppPurchaseManagerPurchasesUpdatedListener) {
        boolean bFound = false;
        if (oAPGInAppPurchaseManagerPurchasesUpdatedListener != null) {
            for (int i = listeners.size(); i > 0; i--) {
                if (listeners.get(i - 1).equals(oAPGInAppPurchaseManagerPurchasesUpdatedListener)) {
                    bFound = true;
                }
            }
        }

        if (!bFound)
            listeners.add(oAPGInAppPurchaseManagerPurchasesUpdatedListener);
    }

    /**
     * Calls each listener in list order; an exception from one is printed and the remaining
     * listeners still run.
     */
    static void notifyListners() {
        for (APGInAppPurchaseManagerPurchasesUpdatedListener iapurchasesUpdatedListener : listeners) {
            try {
                iapurchasesUpdatedListener.onPurchasesUpdated();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs once per process: after ProductAdFree exists, later calls, including the null-argument
     * call from onResume, return immediately. The order matters: package name before product ids,
     * product objects before AllProducts, and the SKU lists before any store query.
     */
    public static void initProducts(Context context, final APGServiceManagerGetFeedTaskParameters oAPGServiceManagerGetFeedTaskParameters, final RefreshOwnedSkusListner refreshOwnedSkusListner) {

        if (null != ProductAdFree)
        {
            return;
        }

        mContext = context;

        // Must come before the products are built, because every product id is derived from
        // PACKAGE_NAME.
        InitPackageName();

        // The settings object created here is what refreshPurhcases later sends with each server
        // request.
        mAppSettings = new TALBETOAppSettings(mContext, mLogger);

        SelectedProducts = new ArrayList<APGProduct>();

        ArrayList<ScreenShotMetaData> oScreenShots;
        ArrayList<APGProduct> oProductsInBundle;

        // setup our product metadata
        android_test_purchased = new APGProduct(ProductId_android_test_purchased, ProductId_android_test_purchased, ProductId_android_test_purchased, false, null, "Reserved Product ID's", "", "7bba4179-efea-4d2e-8fc3-83c44f94f93f",mContext);
        android_test_canceled = new APGProduct(ProductId_android_test_canceled, ProductId_android_test_canceled, ProductId_android_test_canceled, false, null, "Reserved Product ID's", "", "cab6c47b-a7bb-489b-a14c-d41e91c6622d",mContext);
        android_test_refunded = new APGProduct(ProductId_android_test_refunded, ProductId_android_test_refunded, ProductId_android_test_refunded, false, null, "Reserved Product ID's", "", "c7ca53c8-517b-4216-82c7-0109f9b92ab0",mContext);
        android_test_unavailable = new APGProduct(ProductId_android_test_unavailable, ProductId_android_test_unavailable, ProductId_android_test_unavailable, false, null, "Reserved Product ID's", "2023b1bc-f7fa-4f22-9680-7a3be45158bd", "",mContext);

        // A new screenshot list is created for each product so that no two products share one
        // list.
        oScreenShots = new ArrayList<ScreenShotMetaData>();
        oScreenShots.add(new ScreenShotMetaData(R.drawable.product_adfree_ss_wa, mContext.getString(R.string.Product_AdFree_ss_wa)));
        oScreenShots.add(new ScreenShotMetaData(R.drawable.product_adfree_ss_woa, mContext.getString(R.string.Product_AdFree_ss_woa)));

        ProductAdFree = new APGProduct(ProductId_AdFree(), mContext.getString(R.string.ProductAdFree_Label), mContext.getString(R.string.ProductAdFree_Description), false, oScreenShots, mContext.getString(R.string.TMMStore_Individual_Group_Label), mContext.getString(R.string.ProductAdFree_Label),"79322735-51a3-4ce4-b284-5a9aa1cac7b7",mContext);

        oScreenShots = new ArrayList<ScreenShotMetaData>();
        oScreenShots.add(new ScreenShotMetaData(R.drawable.product_videorecording1, mContext.getString(R.string.product_videorecording1)));
        oScreenShots.add(new ScreenShotMetaData(R.drawable.product_videorecording2, mContext.getString(R.string.product_videorecording2)));
        oScreenShots.add(new ScreenShotMetaData(R.drawable.product_videorecording3, mContext.getString(R.string.product_videorecording3)));
        oScreenShots.add(new ScreenShotMetaData(R.drawable.product_videorecording4, mContext.getString(R.string.product_videorecording4)));
        oScreenShots.add(new ScreenShotMetaData(R.drawable.product_videorecording5, mContext.getString(R.string.product_videorecording5)));
        oScreenShots.add(new ScreenShotMetaData(R.drawable.product_videorecording6, mContext.getString(R.string.product_videorecording6)));

        ProductVideoRecording = new APGProduct(ProductId_VideoRecording(),mContext.getString(R.string.Product_VideoRecording_Title), mContext.getString(R.string.Product_VideoRecording_Message), false, oScreenShots, mContext.getString(R.string.TMMStore_Individual_Group_Label), mContext.getString(R.string.Product_VideoRecording_Title),"4e9b4c4e-100e-4e60-b11f-2553d7bbc1af",mContext);

        oScreenShots = new ArrayList<ScreenShotMetaData>();
        oScreenShots.add(new ScreenShotMetaData(R.drawable.product_handicapcalculator1, mContext.getString(R.string.product_handicapcalculator1)));
        oScreenShots.add(new ScreenShotMetaData(R.drawable.product_handicapcalculator2, mContext.getString(R.string.product_handicapcalculator2)));
        oScreenShots.add(new ScreenShotMetaData(R.drawable.product_handicapcalculator3, mContext.getString(R.string.product_handicapcalculator3)));

        ProductHandicapCalculator = new APGProduct(ProductId_HandicapCalculator(),mContext.getString(R.string.Product_HandicapCalculator_Title), mContext.getString(R.string.Product_HandicapCalculator_Message), false, oScreenShots, mContext.getString(R.string.TMMStore_Individual_Group_Label), mContext.getString(R.string.Product_HandicapCalculator_Title),"6c2d8b27-66e5-44df-9367-018147618972",mContext);

        // Components of the bundle; FilterProductList, MetadataToString and getProductList read
        // them through the bundle product.
        oProductsInBundle = new ArrayList<APGProduct>();
        oProductsInBundle.add(ProductVideoRecording);
        oProductsInBundle.add(ProductHandicapCalculator);
        oProductsInBundle.add(ProductAdFree);

        // The bundle uses the constructor that takes a group label and a component list, and its
        // title and message come from the first resource id passed to getBundleSpecificString.
        ProductBundleAll = new APGProduct(ProductId_BundleAll(), getBundleSpecificString(R.string.add_BundleAll_item, R.string.add_BundleAll_item), getBundleSpecificString(R.string.add_BundleAll_message, R.string.add_BundleAll_message), false, mContext.getString(R.string.TMMStore_Bundle_Group_Label), oProductsInBundle,"1f446ca8-b8a6-4511-83b5-e73e74a0d686",mContext);

        // The order of AllProducts is the order in which getProductById, updateOwnedSkus and the
        // SKU detail callbacks search.
        AllProducts.add(ProductAdFree);
        AllProducts.add(ProductVideoRecording);
        AllProducts.add(ProductHandicapCalculator);
        AllProducts.add(ProductBundleAll);

        // split the products into subscriptions and in-app skus
        final List<String> skuList = new ArrayList<String>();
        // Subscriptions go only to SUBS; other products go to SKUS, which the Amazon product query
        // uses, and to skuList, which the Play INAPP detail query uses.
        for (APGProduct oAPGProduct : AllProducts) {
            if (oAPGProduct.isSubscription()) {
                SUBS.add(oAPGProduct.ProductId());
                continue;
            }
            SKUS.add(oAPGProduct.ProductId());
            skuList.add(oAPGProduct.ProductId());
        }

        if (Constants.isAmazon()) {
            // Clearing the user makes the first onUserDataResponse count as a user change and
            // start the sync.
            mAmazonUserId = null;

            try {
                // An empty decrypted string, or a failure while reading, decrypting or parsing,
                // leaves an empty receipt map, so a fresh install starts with no receipts.
                String s = HelperMethods.decryptText(HelperMethods.readFromFile(mContext, RecieptsFile), mContext);
                if (s.length() == 0) {
                    mAmazonReceipts = new JSONObject();
                } else {
                    mAmazonReceipts = new JSONObject(s);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                mAmazonReceipts = new JSONObject();
            }

            _APGServiceManagerGetFeedTaskParameters = oAPGServiceManagerGetFeedTaskParameters;
            _MySyncListener = refreshOwnedSkusListner;

            // The listener is registered here; the PurchasingService requests themselves are
            // issued later by onResumeAmazonIAPOne.
            setupAmazonIAPOne();

            // The listener is told right away that nothing was returned; a null listener throws
            // inside the try and is only printed.
            try {
                refreshOwnedSkusListner.onNothingReturned();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {

            // On Play the listener is notified before the connection starts, and the sync result
            // arrives later through the feed task.
            if (refreshOwnedSkusListner != null) {
                try {
                    refreshOwnedSkusListner.onNothingReturned();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The billing client is created once, with purchasesUpdatedListener receiving every
            // purchase result, and the Play Billing library requires enablePendingPurchases before
            // build.
            mBillingClient = BillingClient.newBuilder(mContext).setListener(purchasesUpdatedListener).enablePendingPurchases().build();

            // connect to the Google Play
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // On a successful connection the feed sync starts first, then two detail
                    // queries run asynchronously, so their callbacks may arrive in either order.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // During UI testing the listener is only notified and no server sync runs.
                        if (HelperMethods.isUITesting){

                            try {
                                if (refreshOwnedSkusListner != null) {
                                    refreshOwnedSkusListner.onNothingReturned();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else if (oAPGServiceManagerGetFeedTaskParameters != null) {
                            // The client is connected at this point, so purchaseHistory returns
                            // the real Play purchases and acknowledges any that are not yet
                            // acknowledged.
                            oAPGServiceManagerGetFeedTaskParameters.setPurchases(APGInAppPurchaseManager.purchaseHistory());
                            APGServiceManagerGetFeedTask task = new APGServiceManagerGetFeedTask(oAPGServiceManagerGetFeedTaskParameters);
                            APGServiceManagerGetFeedTask.AddRefreshOwnedSkusListner(refreshOwnedSkusListner);
                            task.execute();
                        }

                        // Subscription details are matched to products by sku; a null details list
                        // leaves every product unchanged.
                        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                        params.setSkusList(SUBS).setType(BillingClient.SkuType.SUBS);

                        // query the subscription products
                        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                                if (skuDetailsList != null) {
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        for (APGProduct oProduct : AllProducts) {
                                            if (oProduct.ProductId().equals(skuDetails.getSku())){
                                                oProduct.setSkuDetails(skuDetails);
                                            }
                                        }
                                    }
                                }
                            }
                        });

                        // In-app details are requested for skuList and matched the same way as the
                        // subscription details.
                        final SkuDetailsParams.Builder oTempSkuDetailsParams = SkuDetailsParams.newBuilder();
                        oTempSkuDetailsParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

                        // query the in-app products
                        mBillingClient.querySkuDetailsAsync(oTempSkuDetailsParams.build(), new SkuDetailsResponseListener() {
                            @Override
                            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {

                                if (skuDetailsList != null) {
                                    for (SkuDetails skuDetails : skuDetailsList) {
                                        for(APGProduct ap : AllProducts)
                                        {
                                            if(ap.ProductId().equals(skuDetails.getSku()))
                                            {
                                                ap.setSkuDetails(skuDetails);
                                            }
                                        }
                                    }

                                }
                            }
                        });

                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        // A USER_CANCELED setup result still asks the server to refresh ownership,
                        // while other failure codes take no action.
                        refreshPurhcases(null, listenersRefreshOwnedSkus);
                    }
                }
                @Override
                public void onBillingServiceDisconnected() {
                }
            });
        }

    }

    /**
     * Linear scan of AllProducts; an unknown id or null gives null, and the test products are
     * never found.
     */
    public static APGProduct getProductById(String productId){
        for (APGProduct oProduct : AllProducts){
            if (oProduct.ProductId().equals(productId))
                return oProduct;
        }

        return null;
    }

    /**
     * Each JSON object carries its id under "id" and is applied to every product with that id; an
     * entry that fails to parse or apply is printed and skipped without stopping the others.
     */
    public static void updatePorductMetaData(JSONArray products){
        if (products != null){
            for (int j=0;j<products.length();j++){
                try {
                    JSONObject jsonObj = products.getJSONObject(j);
                    String productId = jsonObj.getString("id");
                    for (APGProduct oProduct : AllProducts){
                        if (oProduct.ProductId().equals(productId)) {
                            oProduct.updateMetaData(jsonObj);
                        }
                    }
                }catch (Exception ex){
                    ex.printStackTrace();
                }
            }
        }
    }

    public static String amazonParentSubscriptionSku(){
        return HelperMethods.getParentSubSku();
    }

    /**
     * On Amazon builds this always buys the parent subscription sku; the product argument only has
     * its Amazon details read, and the outcome arrives in onPurchaseResponse.
     */
    public static void purchaseAmazonParenSubscription(APGProduct oProduct){
        if (Constants.isAmazon()) {
            oProduct.AmazonProductDetails();
            String requestId = PurchasingService.purchase(amazonParentSubscriptionSku());
            Log.d(TAG, "onBuyOrangeClick: requestId (" + requestId + ")");
        }
    }

    /**
     * Returns -1 on Amazon, where the result arrives later in onPurchaseResponse, and also on Play
     * when the product's SkuDetails have not loaded yet. Otherwise it returns the
     * launchBillingFlow code, where OK means the flow was shown, not that the purchase finished;
     * the outcome reaches purchasesUpdatedListener.
     */
    public static int purchaseProduct(APGProduct oAPGProduct, Activity oActivity) {
        int iResponseCode = -1;

        if (Constants.isAmazon()) {
            String requestId = PurchasingService.purchase(oAPGProduct.ProductId());
            Log.d(TAG, "onBuyOrangeClick: requestId (" + requestId + ")");
        } else {
            SkuDetails oSkuDetails = oAPGProduct.SkuDetails();

            if (oSkuDetails == null) {
                return iResponseCode;
            }

            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                    .setSkuDetails(oAPGProduct.SkuDetails())
                    .build();
            BillingResult oBillingResult = mBillingClient.launchBillingFlow(oActivity, flowParams);
            iResponseCode = oBillingResult.getResponseCode();
        }

        return iResponseCode;
    }

    // handles the purchases reported by Google Play
    private static PurchasesUpdatedListener purchasesUpdatedListener = new PurchasesUpdatedListener() {
        // Every result code ends in a server refresh of owned skus; only on OK with a list is each
        // purchase acknowledged first.
        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {

            int iResultCode = billingResult.getResponseCode();

            if (iResultCode == BillingClient.BillingResponseCode.OK && list != null) {
                for (Purchase purchase : list) {
                    handlePurchase(purchase);
                }

                refreshPurhcases(null, listenersRefreshOwnedSkus);

            } else if (iResultCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                refreshPurhcases(null, listenersRefreshOwnedSkus);

            } else {
                // Handle any other error codes.
                refreshPurhcases(null, listenersRefreshOwnedSkus);
            }
        }
    };

    /**
     * Only PURCHASED purchases that are not yet acknowledged are acknowledged, so pending ones
     * wait for a later pass; Play refunds purchases that stay unacknowledged. The response
     * listener only reads the debug message, so a failed acknowledgement is retried only when this
     * method runs again.
     */
    static void handlePurchase(Purchase purchase) {
        AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
            @Override
            public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                billingResult.getDebugMessage();
            }
        };

        // acknowledge purchased items that have not been acknowledged yet
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
            AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();
            mBillingClient.acknowledgePurchase(acknowledgePurchaseParams, acknowledgePurchaseResponseListener);
        }
    }

    private static void verifyPurchaseTokens(List<Purchase> purchases) {

        JSONArray purchasesArray = new JSONArray();

        for (Purchase oPurchase : purchases) {
            purchasesArray.put(oPurchase);
        }

        purchases.size();
    }

    /**
     * SUBS is a List because SkuDetailsParams.setSkusList takes a List, and onResumeAmazonIAPOne
     * wraps it in a HashSet for the Amazon query.
     */
    private static Set<String> SKUS = new HashSet<String>();
    private static List<String> SUBS = new ArrayList<String>();
    /**
     * The four real products, in the order added by initProducts.
     */
    public static List<APGProduct> AllProducts = new ArrayList<APGProduct>();

    /**
     * Created once in initProducts on Play builds and null on Amazon builds; querySkuDetails and
     * purchaseHistory check for null before use.
     */
    private static BillingClient mBillingClient;
    /**
     * Applies the server's ownership list: every product's purchase is cleared first, so a product
     * missing from the array ends up unowned. Each entry's "epid" then selects the product to
     * provide content to; for example, [{"epid": the ad-free id}] leaves only ad-free owned.
     * Entries with unknown ids or no "epid" are skipped, and listeners are notified once at the
     * end.
     */
    public static void updateOwnedSkus(JSONArray Purchases){

        APGProduct oProduct = null;

        for (APGProduct oAPGProduct : AllProducts ){
            oAPGProduct.deletePurchase();
        }

        for (int j=0;j<Purchases.length();j++){
            try {
                JSONObject jsonObj = Purchases.getJSONObject(j);
                String productId = jsonObj.getString("epid");
                oProduct = getProductById(productId);
                if (oProduct != null) {
                    oProduct.provideContent(jsonObj);
                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }

        // tell all the observers that we are available now
        notifyListners();
    }

    /**
     * False when there is no active subscription; otherwise whatever the active product reports
     * about being bought on another platform.
     */
    public static Boolean hasActiveSubscriptionOnDifferentPlatform(){
        APGProduct oAvailableSubscriptionProduct = ActiveSubscription();

        if (oAvailableSubscriptionProduct == null)
            return false;

        return  oAvailableSubscriptionProduct.PurchaseOnDifferentPlatform();
    }

    public static Boolean hasActiveSubscription(){
        return ActiveSubscription() != null;
    }

    /**
     * Yields "" without an active subscription, or " [ * text * ]" where the text is the
     * billing-issue string during a grace period and the active string otherwise.
     */
    public static String ActiveSubscriptionStatus() {
        String sContent = "";
        if (hasActiveSubscription()) {
            sContent = " [ * " + (ActiveSubscription().isInGracePeriod() ? mContext.getString(R.string.billingissue) : mContext.getString(R.string.active)) + " * ]";
        }
        return sContent;
    }

    /**
     * Collects subscriptions that report themselves active, sorts them by APGProduct's natural
     * ordering and returns the first, or null when there are none.
     */
    public static APGProduct ActiveSubscription(){
        APGProduct oReturnProduct = null;

        ArrayList<APGProduct> oEnrichedSubscriptions = new ArrayList<APGProduct>();

        for (APGProduct oProduct : AllProducts){
            if (oProduct.isSubscription() && oProduct.isSubscriptionActive())
                oEnrichedSubscriptions.add(oProduct);
        }

        if (oEnrichedSubscriptions.size() > 0) {
            Collections.sort(oEnrichedSubscriptions);
            oReturnProduct = oEnrichedSubscriptions.get(0);
        }

        return oReturnProduct;
    }

    /**
     * Looks up the old product's purchase token in purchaseHistory() by "productId", where the
     * last match wins and a missing product leaves the token null. The flow switches immediately
     * with time proration, the response code is discarded, the outcome arrives at
     * purchasesUpdatedListener, and exceptions are only printed.
     */
    public static void upgradeSubscriptionTo(Activity activity, APGProduct oOldProduct, APGProduct oNewProduct){
        try {
            JSONArray oPurchaseHistory = purchaseHistory();
            String sOldPurchaseToken = null;
            for (int i = 0; i < oPurchaseHistory.length(); i++) {
                JSONObject oPurhaseInfo = null;
                oPurhaseInfo = oPurchaseHistory.getJSONObject(i);
                if (oPurhaseInfo.getString("productId").equals(oOldProduct.ProductId())) {
                    sOldPurchaseToken = oPurhaseInfo.getString("purchaseToken");
                }
            }

            BillingFlowParams flowParams = null;

            flowParams = BillingFlowParams.newBuilder()
                    .setOldSku(oOldProduct.ProductId(), sOldPurchaseToken)
                    .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                    .setSkuDetails(oNewProduct.SkuDetails())
                    .build();

            mBillingClient.launchBillingFlow(activity, flowParams).getResponseCode();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Same steps as upgradeSubscriptionTo, including the same immediate time-proration mode.
     */
    public static void downgradeSubscriptionTo(Activity activity, APGProduct oOldProduct, APGProduct oNewProduct){
        try {
            JSONArray oPurchaseHistory = purchaseHistory();
            String sOldPurchaseToken = null;
            for (int i = 0; i < oPurchaseHistory.length(); i++) {
                JSONObject oPurhaseInfo = null;
                oPurhaseInfo = oPurchaseHistory.getJSONObject(i);
                if (oPurhaseInfo.getString("productId").equals(oOldProduct.ProductId())) {
                    sOldPurchaseToken = oPurhaseInfo.getString("purchaseToken");
                }
            }

            BillingFlowParams flowParams = null;

            flowParams = BillingFlowParams.newBuilder()
                            .setOldSku(oOldProduct.ProductId(), sOldPurchaseToken)
                            .setReplaceSkusProrationMode(BillingFlowParams.ProrationMode.IMMEDIATE_WITH_TIME_PRORATION)
                            .setSkuDetails(oNewProduct.SkuDetails())
                            .build();

            mBillingClient
                    .launchBillingFlow(activity, flowParams)
                    .getResponseCode();

        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Registers the shared listener with the application context of mContext; sandbox mode is any
     * SDK mode other than "PRODUCTION".
     */
    public static void setupAmazonIAPOne() {
        PurchasingService.registerListener(mContext.getApplicationContext(), mPurchasingListener);
        mIsSandboxMode = !LicensingService.getAppstoreSDKMode().equals("PRODUCTION");
    }

    /**
     * On Amazon, clears the stored receipts and fetches the full history again; on Play, compares
     * the current purchases against the last history. Exceptions are printed.
     */
    public static void ReSyncAllPurchases(){
        try {
            if (Constants.isAmazon()) {
                ReSyncAllAmazonPurchases();
            } else {
                querySkuDetails();
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Keeps the first context it sees. The initProducts call initializes without feed parameters
     * only when nothing has been initialized yet, and otherwise returns at once. A store-specific
     * refresh follows.
     */
    public static void onResume(Context context) {
        if (mContext == null)
            mContext = context;

        initProducts(mContext, null, null);

        if (Constants.isAmazon()) {
            onResumeAmazonIAPOne();
        } else {
            querySkuDetails();
        }
    }

    /**
     * Issues four asynchronous requests whose responses arrive in mPurchasingListener in any
     * order; getPurchaseUpdates(false) asks only for changes since the previous request.
     */
    public static void onResumeAmazonIAPOne() {
        try {

            // get the userId so we know how to store the receipts
            PurchasingService.getUserData();

            // get any new receipts
            PurchasingService.getPurchaseUpdates(false);

            // also get the product details at the same time
            PurchasingService.getProductData(getAllSkus());
            PurchasingService.getProductData(new HashSet<String>(getAllSubs()));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears local product ownership only; stored receipts and store state are left alone.
     */
    public static void deleteAllPurchases(){
        for (APGProduct oAPGProduct : AllProducts ){
            oAPGProduct.deletePurchase();
        }
    }

    /**
     * Removes the current user's receipts and writes the file before getPurchaseUpdates(true), so
     * the responses rebuild that user's receipts from the whole history. With no known user
     * nothing is removed, but the full history is still requested.
     */
    public static void ReSyncAllAmazonPurchases(){
        // clear all current receipts
        if (getAmazonUserId() != null && mAmazonReceipts.has(getAmazonUserId()))
            mAmazonReceipts.remove(getAmazonUserId());

        saveReceiptHistory();

        // get all purchases going back to the beginning of customer history
        PurchasingService.getPurchaseUpdates(true);
    }

    /**
     * Asks for one sku's details, and the answer arrives in onProductDataResponse.
     */
    public static void getProductDetailsFromAmazon(String productId){
        Set<String> productSkus = new HashSet<String>();
        productSkus.add(productId);
        PurchasingService.getProductData(productSkus);
    }

    /**
     * Returns the internal set itself, so changing it changes what later Amazon product queries
     * ask for.
     */
    public static Set<String> getAllSkus() {
        return SKUS;
    }

    /**
     * Returns the internal list itself, which is also the list used for the Play subscription
     * query.
     */
    public static List<String> getAllSubs(){
        return SUBS;
    }

    /**
     * Builds a new set, so a sku present in both collections appears once.
     */
    public static Set<String> getAllSkusAndSubs(){
        Set<String> results = new HashSet<String>();
        for (String s : SUBS){
            results.add(s);
        }
        for (String s : SKUS){
            results.add(s);
        }
        return results;
    }

    public static String getSubscriptionPrices(Context oContext){
        return "";
    }

    public static String SubscriptionSummary(APGProduct getProductId){
        return "";
    }

    public static String SubscriptionSummary(){
        return "";
    }

    /**
     * Passes the JSON to the product with that id and ignores unknown ids.
     */
    public static void provideContent(String productId, JSONObject oJSONObject) {
        APGProduct oProduct = getProductById(productId);
        if (oProduct != null)
            oProduct.provideContent(oJSONObject);
    }


    /**
     * Every overload ends in the list version; a null single listener becomes an empty list.
     */
    public static void refreshPurhcases(JSONObject oLatestSubmittedSubscription){
        refreshPurhcases(oLatestSubmittedSubscription, new ArrayList<RefreshOwnedSkusListner>());
    }

    public static void refreshPurhcases(JSONObject oLatestSubmittedSubscription, RefreshOwnedSkusListner refreshOwnedSkusListener){
        ArrayList<RefreshOwnedSkusListner> oRefreshOwnedSkusListners = new ArrayList<RefreshOwnedSkusListner>();
        if (refreshOwnedSkusListener != null)
        {
            oRefreshOwnedSkusListners.add(refreshOwnedSkusListener);
        }

        refreshPurhcases(oLatestSubmittedSubscription, oRefreshOwnedSkusListners);
    }

    /**
     * Sends the "ownedskus" request with mContext and mAppSettings, so initProducts must have run
     * first; the server result is expected to reach updateOwnedSkus.
     */
    public static void refreshPurhcases(JSONObject oLatestSubmittedSubscription, ArrayList<RefreshOwnedSkusListner> refreshOwnedSkusListeners){
        // send message to server to reset our entitlement rights
        HelperMethods.sendRefreshPurhcasesServiceRequest(mContext, mAppSettings, "ownedskus", "ownedskus", oLatestSubmittedSubscription, refreshOwnedSkusListeners);
    }



    public static void querySkuDetails() {
        querySkuDetails(null);
    }

    /**
     * Queries the Play purchases owned now and acknowledges any that need it, then asks the server
     * to refresh when they differ from _PurchaseHistory. The function does not update
     * _PurchaseHistory itself, and it returns without action when there is no billing client.
     */
    public static void querySkuDetails(RefreshOwnedSkusListner refreshOwnedSkusListener) {

        if (mBillingClient == null) {
            return;
        }

        JSONArray oLocalPurchases = new JSONArray();

        Purchase.PurchasesResult oPurchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
        if (oPurchasesResult != null && oPurchasesResult.getPurchasesList() != null){
            for (Purchase purchase : oPurchasesResult.getPurchasesList()) {
                // handlePurchase checks the state itself, so a pending purchase is passed in here
                // but not acknowledged.
                if (!purchase.isAcknowledged())
                    handlePurchase(purchase);

                // Only PURCHASED entries count here, whereas purchaseHistory keeps purchases in
                // any state.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    try {
                        oLocalPurchases.put(new JSONObject(purchase.getOriginalJson()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Subscriptions are gathered into the same array as in-app purchases.
        oPurchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
        if (oPurchasesResult != null && oPurchasesResult.getPurchasesList() != null){
            for (Purchase purchase : oPurchasesResult.getPurchasesList()) {
                if (!purchase.isAcknowledged())
                    handlePurchase(purchase);

                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    try {
                        oLocalPurchases.put(new JSONObject(purchase.getOriginalJson()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // resync with the server when the local purchases differ from the last known history
        boolean mustResync =false;
        // A resync happens when the counts differ, or when a local productId is absent from the
        // history. History [ad-free] against local [ad-free, video] differs by count; [ad-free]
        // against [video] has equal counts but video is not found. Order and duplicates are not
        // compared.
        if (_PurchaseHistory != null) {
            if(oLocalPurchases.length() != _PurchaseHistory.length()) {
                mustResync = true;
            } else {
                for (int j = 0; j < oLocalPurchases.length(); j++) {
                    try {
                        JSONObject jsonObj = oLocalPurchases.getJSONObject(j);
                        boolean found = false;
                        for (int i = 0; i < _PurchaseHistory.length(); i++) {
                            JSONObject historyP = _PurchaseHistory.getJSONObject(i);
                            if (historyP.getString("productId").equals(jsonObj.getString("productId"))) {
                                found = true;
                            }
                        }
                        if(!found) {
                            mustResync = true;
                            break;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        if(mustResync) {
            refreshPurhcases(null, refreshOwnedSkusListener);
        }

    }

    /**
     * ENTITLED and SUBSCRIPTION receipts take the same path, and receipts of any other product
     * type are ignored.
     */
    static void handlePurchase(String requestId, Receipt receipt, UserData userData) {
        switch (receipt.getProductType()) {
            case ENTITLED:
                handleEntitlementPurchase(receipt, userData);
                break;
            case SUBSCRIPTION:
                handleEntitlementPurchase(receipt, userData);
                break;
            default:
                break;
        }
    }

    /**
     * saveEntitlementPurchase catches its own exceptions, so fulfillment is reported to Amazon
     * even when storing the receipt failed.
     */
    static void grantEntitlementPurchase(Receipt receipt, UserData userData) {
        try {
            saveEntitlementPurchase(receipt, userData.getUserId());

            PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);

        } catch (Throwable e) {
            Log.e(TAG, "Failed to grant entitlement purchase, with error " + e.getMessage());
        }
    }

    /**
     * A receipt whose receiptId is already stored for the user is removed and its new JSON
     * appended at the end; the array already belongs to the map, so no put is needed. A new
     * receipt is appended, and the array is stored under the user, which creates the entry for a
     * first receipt. The file is rewritten afterwards.
     */
    static void saveEntitlementPurchase(Receipt receipt, String userId) {
        try {

            if (mAmazonReceipts == null)
                mAmazonReceipts = new JSONObject();

            JSONArray oReceipts = null;
            if (mAmazonReceipts.has(userId))
                oReceipts = mAmazonReceipts.getJSONArray(userId);
            else{
                oReceipts = new JSONArray();
            }

            Boolean bReceiptFound = false;

            for (int i = 0; i < oReceipts.length(); i++) {
                if (oReceipts
                        .getJSONObject(i)
                        .getString("receiptId")
                        .equals(receipt.getReceiptId())) {

                    // we found the receipt, now replace with update receipt
                    bReceiptFound = true;
                    oReceipts.remove(i);
                    oReceipts.put(receipt.toJSON());
                    break;
                }
            }

            if (!bReceiptFound) {
                // add reciept
                oReceipts.put(receipt.toJSON());
                mAmazonReceipts.put(userId, oReceipts);
            }

            saveReceiptHistory();

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A canceled receipt is removed locally with no server refresh; any other receipt is granted
     * and then followed by a server refresh.
     */
    private static void handleEntitlementPurchase(Receipt receipt, UserData userData) {
        try {
            if (receipt.isCanceled()) {
                revokeEntitlement(receipt, userData.getUserId());
            } else {
                grantEntitlementPurchase(receipt, userData); // Save locally

                refreshPurhcases(null, listenersRefreshOwnedSkus);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the first stored receipt with the same receiptId for that user, and rewrites the
     * file only when something was removed; a null map or an unknown user changes nothing.
     */
    private static void revokeEntitlement(Receipt receipt, String userId) {
        Boolean bSaveReceiptHistory = false;
        if (mAmazonReceipts == null) {
            return;
        }

        try {

            if (mAmazonReceipts.has(userId)) {
                JSONArray oReceipts = mAmazonReceipts.getJSONArray(userId);
                for (int i = 0; i < oReceipts.length(); i++) {
                    if (oReceipts
                            .getJSONObject(i).getString("receiptId")
                            .equals(receipt.getReceiptId())) {

                        // we found the receipt, now remove
                        bSaveReceiptHistory = true;

                        oReceipts.remove(i);
                        break;
                    }
                }

                if (bSaveReceiptHistory)
                    saveReceiptHistory();

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Encrypts the whole receipt map and overwrites the file, since FileOutputStream opened this
     * way truncates it. A failure is printed and the in-memory map is kept as is.
     */
    private static void saveReceiptHistory() {
        try {
            String s = HelperMethods.encryptText(mAmazonReceipts.toString(), mContext);
            File file = mContext.getFileStreamPath(RecieptsFile);
            OutputStream os = new FileOutputStream(file);
            os.write(s.getBytes(StandardCharsets.UTF_8));
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * _PurchaseHistory is pointed at a fresh empty array before any lookup, so a failed or empty
     * lookup also replaces the baseline that querySkuDetails compares against.
     */
    public static JSONArray purchaseHistory() {

        JSONArray oPurchases = new JSONArray();
        _PurchaseHistory = oPurchases;

        if (Constants.isAmazon()) {
            if (getAmazonUserId() != null) {
                if (mAmazonReceipts != null && mAmazonReceipts.has(getAmazonUserId())) {
                    try {
                        // On Amazon the current user's receipt array is returned, or an empty
                        // array when the user or the receipts are missing.
                        oPurchases = mAmazonReceipts.getJSONArray(getAmazonUserId());
                        _PurchaseHistory = oPurchases;
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        } else {

            // On Play both in-app and subscription purchases are included in any state, and each
            // is passed to handlePurchase, so calling this also acknowledges purchased items;
            // without a billing client the result is empty.
            if (mBillingClient != null) {
                Purchase.PurchasesResult oPurchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
                if (oPurchasesResult.getPurchasesList() != null){
                    for (Purchase purchase : oPurchasesResult.getPurchasesList()) {
                        try {

                            handlePurchase(purchase);

                            JSONObject oJSONObject = new JSONObject(purchase.getOriginalJson());

                            oPurchases.put(oJSONObject);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }

                oPurchasesResult = mBillingClient.queryPurchases(BillingClient.SkuType.SUBS);
                if (oPurchasesResult.getPurchasesList() != null){
                    for (Purchase purchase : oPurchasesResult.getPurchasesList()) {
                        try {

                            handlePurchase(purchase);

                            JSONObject oJSONObject = new JSONObject(purchase.getOriginalJson());

                            oPurchases.put(oJSONObject);

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        return oPurchases;
    }

    public static void cacheIntrodutoryOffers(JSONObject meta){
    }

    public static void clearReceiptHistory(){
    }

    public static void onPauseAmazonDeactivate() {
    }

    public static void displayUpgradeMessage(Activity oActivity) {
        hasActiveSubscription();
    }

    /**
     * Removes every occurrence of the package prefix followed by a dot; "com.x.adfree" with
     * PACKAGE_NAME "com.x" gives "adfree".
     */
    public static String TrimPackageName(String sMessage) {
        return sMessage.replace(PACKAGE_NAME + ".","");
    }

    /**
     * Sets the name only once. ".debugnew" is removed before ".debug" because the reverse order
     * would leave "new" behind: "com.talbeto.TALBETO0005.debugnew" becomes
     * "com.talbeto.talbeto0005".
     */
    public static void InitPackageName(){
        // strip the debug suffixes so debug builds use the release product ids
        if (PACKAGE_NAME.equals(""))
            PACKAGE_NAME = mContext.getPackageName().toLowerCase(Locale.US).replace(".debugnew", "").replace(".debug","");
    }

    /**
     * Checks the live package name, lowercased, rather than PACKAGE_NAME, which has the debug
     * suffixes already stripped.
     */
    public static Boolean isDebugBuild(){
        if (mContext.getPackageName().toLowerCase(Locale.US).endsWith(".debug") || mContext.getPackageName().toLowerCase(Locale.US).endsWith(".debugnew"))
            return true;
        return false;
    }

    /**
     * True only when the Constants flag is set and PACKAGE_NAME equals one of the two listed
     * names.
     */
    public static Boolean isBundleAllProduct(){
        if (Constants.isBundleAllProduct())
        {
            if (PACKAGE_NAME.equals("com.talbeto.talbeto0005bundleall") || PACKAGE_NAME.equals("com.talbeto.talbeto0005bundleall.debug"))
                return true;
        }

        return false;
    }

    public static String updateGroupTitleForSorting(String sString){
        return sString;
    }

    /**
     * The three-argument form returns the string for its first resource id and ignores the other
     * two, so the bundle texts always come from the first id.
     */
    static String getBundleSpecificString(int iInt, int iInt2) {
        return getBundleSpecificString(iInt, iInt2, iInt2);
    }

    static String getBundleSpecificString(int iSpecificToBundleAll, int iSpecificToBaseAndExtraFeatures, int iSpecificToStandardProduct) {
        return  mContext.getString(iSpecificToBundleAll);
    }

    /**
     * Returns false for any id.
     */
    public static boolean ProductDependsOnGPS(String sProductId) {
        return false;
    }

    /**
     * Returns false for any id, so FilterProductList keeps bundle products only on exact id
     * matches.
     */
    public static boolean IsHTMLProduct(String sProductId) {
        return false;
    }

    /**
     * Reads the device's ANDROID_ID from secure settings through the activity's content resolver.
     */
    public static String AndroidId(Activity oActivity){
        return Settings.Secure.getString(oActivity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Same answer as Constants.isAmazon(), which selects the Amazon path throughout this class.
     */
    public static boolean isAmazonBuild(){

        return Constants.isAmazon();
    }

}
