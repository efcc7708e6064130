/*
 * Models one store item (a single product, a bundle of other products, or a subscription) and
 * tracks whether the user owns it. Store price objects arrive through setSkuDetails or
 * setAmazonProductDetails and feed the title and price strings, with Constants.isAmazon choosing
 * which one is read. Ownership is kept in a private file: provideContent writes the purchase JSON
 * through HelperMethods.encryptText and then re-reads it. hasPurchasedSubscription, LookUpProduct
 * and HasPurchasedProduct decrypt that file lazily and keep the answer in cache flags until
 * ResetCachedPurchasedProduct, provideContent or deletePurchase clears them. HasPurchasedProduct
 * also consults APGInAppPurchaseManager, so an active subscription or the all-products bundle can
 * grant ownership of other products.
 */
package com.talbeto.TALBETO0005;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.amazon.device.iap.model.Product;
import com.android.billingclient.api.SkuDetails;
import com.talbeto.TALBETO0005.util.Inventory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

/**
 * Comparable is raw and compareTo casts its argument, so sorting a list that holds anything other
 * than APGProduct throws ClassCastException.
 */
public  class APGProduct implements Comparable{
    /**
     * Only the subscription constructor sets this to true.
     */
    Boolean _isSubscription = false;
    /**
     * Compared with System.currentTimeMillis in isSubscriptionActive, so it holds epoch
     * milliseconds; it stays 0 until the purchase file is read on the non-Amazon path.
     */
    long _expirationDate=0;

    String _SubscriptionTitle;
    String _SubscriptionDescription;
    String _ProductGroup;
    String _ProductId;
    String _ProductTitle;
    String _ProductAssistantTitle;
    String _ProductDescription;
    ArrayList<APGNameValuePair> _HTMLProducts;
    /**
     * Stays null for the non-bundle constructor, and IsBundleProduct tests only for null, so a
     * bundle built from an empty list still counts as a bundle.
     */
    ArrayList<String> _Products;
    ArrayList<ScreenShotMetaData> _ProductScreenshots;
    Context _Context;
    String _expirationIntent;
    Boolean _AvailableForPurchase = false;
    /**
     * File name resolved with getFileStreamPath, that is, inside the app's private files
     * directory.
     */
    String _PurchasedFilePath;
    private static boolean _HasPurchasedProductBundleAll;
    private boolean mHasCached = false;

    //bundle product
    public APGProduct(String SKU,
                      String ProductTitle,
                      String ProductDescription,
                      boolean dependsOnGPS,
                      String ProductGroup,
                      ArrayList<APGProduct> ProductsIncluded,
                      String PurchasedFilePath,
                      Context context) {
        _ProductScreenshots = new ArrayList<ScreenShotMetaData>();
        _HTMLProducts = new ArrayList<APGNameValuePair>();
        _Products = new ArrayList<String>();
        // ProductsIncluded and every included product's screenshot list must be non-null;
        // screenshots are appended in product order and duplicates are kept.
        for (APGProduct A : ProductsIncluded)
        {
            for (ScreenShotMetaData s : A.getProductScreenshots())
                _ProductScreenshots.add(s);
            _Products.add(A.ProductId());

        }
        _ProductId = SKU;
        _ProductTitle = ProductTitle;
        _ProductDescription = ProductDescription;
        _ProductGroup = ProductGroup;
        _PurchasedFilePath = PurchasedFilePath;
        _Context = context;
    }
    // this is for subscriptions
    public APGProduct(String SKU,
                      String ProductTitle,
                      String ProductDescription,
                      boolean dependsOnGPS,
                      String ProductGroup,
                      ArrayList<APGProduct> ProductsIncluded,
                      String SubscriptionTitle,
                      String SubscriptionDescription,
                      String PurchasedFilePath,
                      Context context) {

        _ProductScreenshots = new ArrayList<ScreenShotMetaData>();
        _HTMLProducts = new ArrayList<APGNameValuePair>();
        _Products = new ArrayList<String>();
        for (APGProduct A : ProductsIncluded)
        {
            for (ScreenShotMetaData s : A.getProductScreenshots())
                _ProductScreenshots.add(s);
            _Products.add(A.ProductId());

        }
        // The subscription also fills _Products, so IsBundleProduct is true for it and
        // HasPurchasedProduct sends it down the bundle branch to hasPurchasedSubscription.
        _isSubscription=true;
        _ProductId = SKU;
        _ProductTitle = ProductTitle;
        _ProductDescription = ProductDescription;
        _ProductGroup = ProductGroup;
        _SubscriptionTitle = SubscriptionTitle;
        _SubscriptionDescription = SubscriptionDescription;
        _PurchasedFilePath = PurchasedFilePath;
        _Context = context;
    }
    //non-bundle product
    public APGProduct(String SKU,
                      String ProductTitle,
                      String ProductDescription,
                      boolean DependsOnGPS,
                      ArrayList<ScreenShotMetaData> ProductScreenshots,
                      String ProductGroup,
                      String ProductAssistantTitle,
                      String PurchasedFilePath,
                      Context context) {
        // _Products and _HTMLProducts stay null here, and the caller's screenshot list is stored
        // by reference rather than copied.
        _ProductId = SKU;
        _ProductTitle = ProductTitle;
        _ProductDescription = ProductDescription;
        _ProductScreenshots = ProductScreenshots;
        _ProductGroup=ProductGroup;
        _ProductAssistantTitle=ProductAssistantTitle;
        _PurchasedFilePath = PurchasedFilePath;
        _Context = context;

    }
    @Override
    public String toString()
    {
        return _ProductTitle;
    }
    public void PassToIntent(Intent intent)
    {
        // Only the id travels in the extra, so the receiving screen has to look the product up
        // again by "_ProductId".
        intent.putExtra("_ProductId",_ProductId);
    }
    public boolean isSubscription()
    {
        return _isSubscription;
    }
    public String SubscriptionTitle()
    {
        return _SubscriptionTitle;
    }
    public String SubscriptionDescription()
    {
        return _SubscriptionDescription;
    }
    public String ProductGroup()
    {
        return _ProductGroup;
    }
    public String ProductId()
    {
        return _ProductId;
    }
    public String ProductIdWithOutBundleId()
    {
        // replace removes every occurrence, not just a prefix; with package "com.example.app", id
        // "com.example.app.adfree" becomes "adfree".
        return _ProductId.replace(_Context.getPackageName()+".","");
    }
    public String ProductTitle() {
        return _ProductTitle;
    }
    public String ProductAssistantTitle() {
        return _ProductAssistantTitle;
    }
    public String ProductDescription()
    {
        return _ProductDescription;
    }
    public ArrayList<APGNameValuePair> HTMLProducts()
    {
        return _HTMLProducts;
    }
    public ArrayList<String> Products()
    {
        //this holds the product id's included in this bundle
        return _Products;
    }
    public String PurchasedFilePath()
    {
        return _PurchasedFilePath;
    }

    public boolean AutoRenewEnabled() {
        return _autoRenewStatus;
    }

    public SkuDetails SkuDetails()
    {
        return _SkuDetails;
    }
    public void setSkuDetails(SkuDetails sd)
    {
        _SkuDetails = sd;
    }
    public Product AmazonProductDetails() {
        return _AmazonProductDetails;
    }
    public void setAmazonProductDetails(Product ProductWithProductDetails) {
        _AmazonProductDetails = ProductWithProductDetails;
    }
    public void setIntroductoryOfferMessage(String IntroductoryOfferMessage) {
        _IntroductoryOfferMessage = IntroductoryOfferMessage;
    }
    public String IntroductoryOfferMessage() {
        return _IntroductoryOfferMessage;
    }
    public Boolean AvailableForPurchase() {
        return _AvailableForPurchase;
    }
    //true when the purchase was made on another store than the current one
    public Boolean PurchaseOnDifferentPlatform() {
        // A platform never loaded from the purchase file counts as same-store. On an Amazon build
        // a stored "Google" lowercases to "google", which is not "amazon", so this returns true.
        if (_PurchasePlatform == null)
            return false;
        if (Constants.isAmazon())
            return !_PurchasePlatform.toLowerCase().equals("amazon");
        else
            return !_PurchasePlatform.toLowerCase().equals("google");
    }
    /**
     * Keys are applied in order; if "a" is missing, the title and description are already updated,
     * availability keeps its old value and only a stack trace is printed.
     */
    public void updateMetaData(JSONObject jobj) {
        try {
            _ProductTitle = jobj.getString("t");
            _ProductDescription = jobj.getString("d");
            _AvailableForPurchase = jobj.getBoolean("a");
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }


    public String getFreeTrialPeriodForDisplay() {

        if (HelperMethods.stringHasValue(_IntroductoryOfferMessage))
        {
            return _IntroductoryOfferMessage;
        }
        else
            return "";
    }

    /**
     * Subscriptions drop the product title. An offer "7 days free, ", price "$2.99" and
     * subscription title "Month" give "7 days free, $2.99 / Month", while a product "Pro" gives
     * "Pro - $2.99". With no price details the result is "Pro - ", and a null title gives "".
     */
    public String ProductTitleWithPrice() {
        String title = _ProductTitle;
        String label = "";
        if (title != null) {
            if (Constants.isAmazon()) {
                if (AmazonProductDetails() != null)
                    label = AmazonProductDetails().getPrice();
            }
            else if (SkuDetails() != null) {
                label = SkuDetails().getPrice();
            }
            if (isSubscription())
                label = getFreeTrialPeriodForDisplay() + label + " / " + SubscriptionTitle();
            else
                label = title + " - " + label;
        }
        return label;
    }

    public String ProductTitleWithPriceOnNewLine() {
        String title = _ProductTitle;
        if (title != null)
            return title + "\n\n" + getPrice();
        else
            return "";
    }

    public String ProductTitleAndDescriptionWithPriceOnNewLine() {
        String title = _ProductTitle;
        if (title != null) {
            if (_ProductDescription != null)
                title = title + "\n\n" + _ProductDescription;
            return title + "\n\n" + getPrice();
        }
        else
            return "";
    }

    /**
     * Returns "" when the active store's details have not been set yet.
     */
    public String getPrice() {
        if (Constants.isAmazon()) {
            if (AmazonProductDetails() != null)
                return AmazonProductDetails().getPrice();
        }
        else if (SkuDetails() != null) {
            return SkuDetails().getPrice();
        }
        return "";
    }

    public void ResetCachedPurchasedProduct(){
        _hasCachedPurchasedProduct=false;
    }
    public void provideContent(JSONObject jobj)
    {
        try {
            // Clearing the cache first makes the re-check at the end of this method read the file
            // just written instead of returning an old answer.
            _hasCachedPurchasedProduct=false;
            String storageText =HelperMethods.encryptText(jobj.toString(),_Context);
            // The file is overwritten as a whole, and the encrypted text is stored as UTF-8 bytes.
            File outputFile = _Context.getFileStreamPath(_PurchasedFilePath);
            OutputStream outputStream = new FileOutputStream(outputFile);
            outputStream.write(storageText.getBytes(StandardCharsets.UTF_8));
            outputStream.close();
        }
        catch ( Exception e)
        {
            // A write failure is only printed, and the re-check below still runs against whatever
            // file already exists.
            e.printStackTrace();
        }
        // Other products' ownership can depend on an active subscription or on the all-products
        // bundle, so every product's cached answer must be recomputed.
        if (isSubscription() || ProductId().equals(APGInAppPurchaseManager.ProductId_BundleAll())) {
            for (APGProduct pp : APGInAppPurchaseManager.AllProducts) {
                pp.ResetCachedPurchasedProduct();
            }
        }
        // Buying any bundle changes what its member products report, so all caches are cleared; a
        // subscription passes both checks and is cleared twice.
        if (IsBundleProduct())
        {
            for (APGProduct pp : APGInAppPurchaseManager.AllProducts)
            {
                pp.ResetCachedPurchasedProduct();
            }
        }

        // Repopulates this product's cache from the new file.
        if (isSubscription())
            hasPurchasedSubscription();
        else
            HasPurchasedProduct();
    }
    long  _gracePeriodEndDate = 0;
    String _IntroductoryOfferMessage;
    public long getExpirationDate()
    {
        return _expirationDate;
    }

    public String getExpirationDateForDisplay()
    {
        return HelperMethods.convertTime(_expirationDate);
    }

    public long getGracePeriodEndDate()
    {
        return _gracePeriodEndDate;
    }

    public String getGracePeriodEndDateForDisplay()
    {
        return HelperMethods.convertTime(_expirationDate);
    }

    public boolean getAutoRenewStatus()
    {
        return _autoRenewStatus;
    }
    Boolean _autoRenewStatus = false;

    Boolean _gracePeriod = false;
    String _PurchasePlatform;
    public String getPurchasePlatform()
    {
        return _PurchasePlatform;

    }
    public boolean getIsGoogleInGracePeriod()
    {
        return _gracePeriod;
    }


    /**
     * The upper-case _HasPurchasedProduct is not reset here, but clearing the cache flag makes the
     * next HasPurchasedProduct call recompute it.
     */
    public void deletePurchase() {
        _hasPurchasedProduct=false;
        _hasCachedPurchasedProduct=false;
        _expirationDate=0;
        _gracePeriodEndDate=0;
        _autoRenewStatus =false;
        _gracePeriod = false;

        File f = _Context.getFileStreamPath(_PurchasedFilePath);
        if (f.exists()) {
            f.delete();
        }

    }
    Boolean _hasCachedPurchasedProduct=false;
    Boolean _hasPurchasedProduct=false;
    public Boolean hasPurchasedSubscription() {


        // The file is read only while the cache flag is false. If the stored "epid" does not match
        // this product, the flag stays false, so the file is read again on the next call and the
        // previous _hasPurchasedProduct value is returned.
        if ((!_hasCachedPurchasedProduct) && _Context.getFileStreamPath(_PurchasedFilePath).exists())
        {
            try {
                String outputText =  HelperMethods.readFromFile(_Context, _PurchasedFilePath);
                outputText =  HelperMethods.decryptText(outputText,_Context);
                JSONObject jobj = new JSONObject(outputText);
                Long expiration_date =0l;
                // A file without "epid" throws, the exception is printed, and ownership keeps its
                // previous value.
                String productId =jobj.getString("epid");

                // The Amazon branch loads no expiration date; only the optional "gp" value is
                // converted into _gracePeriodEndDate.
                if (Constants.isAmazon())
                {
                    if (ProductId().equals(productId)) {
                        _hasPurchasedProduct = true;
                        _hasCachedPurchasedProduct=true;
                        String gp = "";
                        if (jobj.has("gp"))
                        {
                            gp=jobj.getString("gp");
                            _gracePeriodEndDate =  HelperMethods.convertToDateTimeLongFromCloudStorage(gp);
                        }

                        if (jobj.has("platform"))
                        {
                            _PurchasePlatform =  jobj.getString("platform");
                        }
                    }


                }
                else // GOOGLE
                {
                    // "ed" is read before the id check, so a file lacking it fails even for a
                    // matching product.
                    String ed =jobj.getString("ed");

                    expiration_date= HelperMethods.convertToDateTimeLongFromCloudStorage(ed);

                    if (ProductId().equals(productId)) {
                        _hasPurchasedProduct = true;
                        _hasCachedPurchasedProduct=true;
                        _expirationDate= expiration_date;
                        // Only the integer 1 turns auto-renew on; any other value turns it off,
                        // and a missing key leaves the previous value.
                        if (jobj.has("ars"))
                        {
                            int b =jobj.getInt("ars");
                            _autoRenewStatus= b==1;
                        }
                        //if it exist, it's because it was set in grace period and it's still in grace period
                        if (jobj.has("gp"))
                        {
                            _gracePeriod = true;
                        }

                        if (jobj.has("platform"))
                        {
                            _PurchasePlatform =  jobj.getString("platform");
                        }
                    }
                }



            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }


        return _hasPurchasedProduct;
    }

    /**
     * A non-Amazon subscription counts as active while in grace or before its expiration; for
     * example, an expiration 1000 ms in the past with no grace flag gives false. On Amazon, any
     * owned subscription counts as active.
     */
    public Boolean isSubscriptionActive()
    {
        //this is for subscriptions

        if (hasPurchasedSubscription())
        {
            if (!Constants.isAmazon())
            {
                if (isInGracePeriod())
                    return true;
                else
                {
                    long currentTimeMillis = System.currentTimeMillis();
                    return (_expirationDate>currentTimeMillis);
                }
            }
            else
                return true;
        }
        else
            return false;


    }

    /**
     * Amazon compares the stored grace end date with now; the other store uses only the flag set
     * when "gp" was present in the file.
     */
    public Boolean isInGracePeriod() {
        if (Constants.isAmazon())
        {
            long currentTimeMillis = System.currentTimeMillis();
            if  (_gracePeriodEndDate>currentTimeMillis)
                return true;
            else
                return false;
        }
        else
            return _gracePeriod;
    }

    /**
     * The arguments are swapped, so later expirations sort first. With A expiring at 200 and B at
     * 100, A.compareTo(B) = Long.compare(100, 200) = -1, which puts A before B.
     */
    @Override
    public int compareTo(Object compareStu) {
        long compareDate=((APGProduct)compareStu).getExpirationDate();
        int r =Long.compare(compareDate, getExpirationDate());
        return r;
    }

    public ArrayList<ScreenShotMetaData> getProductScreenshots() {
        return _ProductScreenshots;
    }

    public boolean IsBundleProduct()
    {
        return _Products!=null;
    }

    public Boolean IsHTMLProduct()
    {
        return false;
    }

    /**
     * Returns the first included id that the manager reports as an HTML product, or "" when none
     * matches or this is not a bundle.
     */
    public String HTMLProductsInBundle()
    {
        if (IsBundleProduct()) {
            for (String productid : Products()) {
                if (APGInAppPurchaseManager.IsHTMLProduct(productid))
                {
                    return productid;
                }
            }
            return "";
        }
        else
            return "";
    }
    /**
     * Same file check as hasPurchasedSubscription but without dates. It returns the lower-case
     * _hasPurchasedProduct, which HasPurchasedProduct resets to false before calling.
     */
    private boolean LookUpProduct()
    {

        // Logs at error level on every call.
        Log.e("LookUpProduct",ProductTitle()+", _hasCachedPurchasedProduct: " + String.valueOf(_hasCachedPurchasedProduct)+ ", _HasPurchasedProduct " + String.valueOf(_HasPurchasedProduct));
        if ((!_hasCachedPurchasedProduct) && _Context.getFileStreamPath(_PurchasedFilePath).exists())
        {
            try {
                String outputText =HelperMethods.readFromFile(_Context, _PurchasedFilePath);
                outputText =  HelperMethods.decryptText(outputText,_Context);
                JSONObject jobj = new JSONObject(outputText);
                String productId =jobj.getString("epid");

                if (ProductId().equals(productId)) {
                    _hasPurchasedProduct = true;
                    _hasCachedPurchasedProduct=true;
                    if (jobj.has("platform"))
                    {
                        _PurchasePlatform =  jobj.getString("platform");
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }
        return _hasPurchasedProduct;
    }

    private boolean _HasPurchasedProduct = false;

    /**
     * Checks run in a fixed order: any active subscription, then ownership of the all-products
     * bundle (for every other product), then the bundle-all case reported by the manager, then
     * this product's own file. Each answer, negative ones included, is cached until a reset.
     */
    public boolean HasPurchasedProduct()
    {
        if (!_hasCachedPurchasedProduct) {
            // Without this reset, LookUpProduct or hasPurchasedSubscription would return a stale
            // true when the file no longer matches.
            _hasPurchasedProduct = false;
            if (APGInAppPurchaseManager.hasActiveSubscription()) {
                _HasPurchasedProduct = true;
                _hasCachedPurchasedProduct = true;
                return _HasPurchasedProduct;
            }
            //if all store products purchased
            if (!IsThisProduct(APGInAppPurchaseManager.ProductId_BundleAll()) && APGInAppPurchaseManager.ProductBundleAll.HasPurchasedProduct()) {
                _HasPurchasedProduct = true;
                _hasCachedPurchasedProduct = true;
                return _HasPurchasedProduct;
            }
            if (IsThisProduct(APGInAppPurchaseManager.ProductId_BundleAll()) && APGInAppPurchaseManager.isBundleAllProduct())
            {
                _HasPurchasedProduct = true;
                _hasCachedPurchasedProduct = true;
                return _HasPurchasedProduct;
            }
            _HasPurchasedProduct=false;
            // Subscriptions are also bundles, so the subscription check must come first inside
            // this branch.
            if (IsBundleProduct()) {
                if (_isSubscription) {
                    _HasPurchasedProduct = hasPurchasedSubscription();
                } else {
                    if (IsThisProduct(APGInAppPurchaseManager.ProductId_BundleAll())) {
                        _HasPurchasedProduct = LookUpProduct();
                    } else {
                        _HasPurchasedProduct = LookUpProduct();
                    }
                }
            } else {
                _HasPurchasedProduct = LookUpProduct();
            }
            // Set after the lookups because they share this flag and need it false in order to
            // read the file.
            _hasCachedPurchasedProduct = true;
        }
        return _HasPurchasedProduct;
    }
    public boolean IsThisProduct(String ProductId)
    {
        return ProductId().equals(ProductId);
    }
    /**
     * For example, label "Buy" with price "$1.99" gives "Buy - $1.99"; null details or a null
     * price return the label unchanged.
     */
    public String formattedPrice(String label, Product productDetails)
    {

        if (productDetails!=null) {
            Log.d(TAG, "sd: " + productDetails.getPrice());
            if (productDetails.getPrice() != null) {
                label += " - " + productDetails.getPrice();

            }
        }
        return label;
    }
    /**
     * The Inventory overload adds no price and returns the label as passed.
     */
    public String formattedPrice(String label, Inventory productDetails)
    {
        return label;
    }
    public int SucessfullPurchaseCompletedID()
    {
        return 104;
    }
    /**
     * Returns only the localized buy string; the Inventory argument is not read.
     */
    public String FormattedPriceWithBuyPriceToRight(Activity screen, Inventory productDetails)
    {
        String label = screen.getString(R.string.buy);
        return label;
    }
    private String TAG = "APGProduct";

    public String FormattedPriceWithBuyPriceToRight(Activity screen, Product productDetails)
    {

        String label = screen.getString(R.string.buy);
        if (productDetails!=null) {
            Log.d(TAG,"sd: " +productDetails.getPrice());
            if (productDetails.getPrice()!=null) {
                label += " - " + productDetails.getPrice();

            }
        }
        return label;
    }

    /**
     * Linear scan over the included ids; Products() must be non-null, which holds only for bundle
     * and subscription instances.
     */
    public Boolean ProductIsInThisBundle(String ProductId)
    {
        for (String pm : Products())
        {
            if (pm.equals(ProductId))
                return true;
        }
        return false;
    }

    /**
     * Matches against the id of the manager's ProductAdFree instance.
     */
    public Boolean BundleContainsAdFree()
    {
        for (String pm : Products())
        {
            if (pm.equals(APGInAppPurchaseManager.ProductAdFree.ProductId()))
                return true;
        }
        return false;
    }

    /**
     * Stops at the first missing id. Bundle [a, b] with purchased [a] finds a, misses b and
     * returns false. An empty bundle also returns false, because hasFound starts false and the
     * loop never runs.
     */
    public Boolean HasPurchasedAllProductsInBundle(ArrayList<APGProduct> allThePurchasedProducts)
    {
        Boolean hasFound = false;
        for (String pm : Products())
        {
            hasFound = false;
            for (APGProduct purchased : allThePurchasedProducts) {
                if (purchased.ProductId().equals(pm)) {
                    hasFound = true;
                    break; // Break out of the inner loop
                }
            }
            if (!hasFound)
            {
                break;
            }
        }
        return (hasFound);
    }

    //is a product type in this Bundle

    public Boolean ThisProductTypeIsInThisBundle(TMMStoreLoadSettings.eShowWhichProducts ProductTypes)
    {
        // Products that are not bundles always report false here.
        Boolean isPresent = false;
        if (IsBundleProduct()) {
            for (String pm : Products()) {
                if (APGInAppPurchaseManager.IsThisTypeOfProduct(pm, ProductTypes))
                {
                    isPresent = true;
                    break;
                }
            }
        }
        return isPresent;
    }
    //is this product of a product type
    public Boolean IsThisTypeOfProduct(TMMStoreLoadSettings.eShowWhichProducts ProductTypes) {

        return APGInAppPurchaseManager.IsThisTypeOfProduct(ProductId(),ProductTypes);


    }
    public Boolean IsAdFreeProduct()
    {

        return APGInAppPurchaseManager.IsAdFreeProduct(ProductId());


    }

    /**
     * Bundles always answer through GPSDependentProductInBundle, which returns false here; single
     * products ask the manager by id.
     */
    public boolean DependsOnGPS()
    {
        if (IsBundleProduct())
        {
            return GPSDependentProductInBundle();
        }
        else
            return APGInAppPurchaseManager.ProductDependsOnGPS(ProductId());
    }
    Product _AmazonProductDetails;
    SkuDetails _SkuDetails;
    public boolean GPSDependentProductInBundle()
    {
        return false;
    }
}
