// Stand-in for the Amazon Appstore SDK's PurchasingService: not the vendor's code; with no Appstore present, every request answers NOT_SUPPORTED.
package com.amazon.device.iap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.PurchaseUpdatesResponse;
import com.amazon.device.iap.model.Receipt;
import com.amazon.device.iap.model.UserData;
import com.amazon.device.iap.model.UserDataResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class PurchasingService {

    private static PurchasingListener mListener;
    private static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void registerListener(Context context, PurchasingListener listener) {
        mListener = listener;
    }

    /**
     * Returns the request id as a String, where the Appstore SDK returns a RequestId; the three
     * request methods below do the same.
     */
    public static String getUserData() {
        final String requestId = UUID.randomUUID().toString();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onUserDataResponse(new UserDataResponse(requestId, UserDataResponse.RequestStatus.NOT_SUPPORTED, new UserData(null, null)));
            }
        });
        return requestId;
    }

    /**
     * The skus are ignored here; the Appstore SDK looks each one up.
     */
    public static String getProductData(Set<String> skus) {
        final String requestId = UUID.randomUUID().toString();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onProductDataResponse(new ProductDataResponse(requestId, ProductDataResponse.RequestStatus.NOT_SUPPORTED, new HashSet<String>(), new HashMap<String, Product>()));
            }
        });
        return requestId;
    }

    public static String getPurchaseUpdates(boolean reset) {
        final String requestId = UUID.randomUUID().toString();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onPurchaseUpdatesResponse(new PurchaseUpdatesResponse(requestId, PurchaseUpdatesResponse.RequestStatus.NOT_SUPPORTED, new UserData(null, null), new ArrayList<Receipt>(), false));
            }
        });
        return requestId;
    }

    public static String purchase(String sku) {
        final String requestId = UUID.randomUUID().toString();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onPurchaseResponse(new PurchaseResponse(requestId, PurchaseResponse.RequestStatus.NOT_SUPPORTED, new UserData(null, null), null));
            }
        });
        return requestId;
    }

    /**
     * Empty here; the Appstore SDK reports the fulfillment to the Appstore.
     */
    public static void notifyFulfillment(String receiptId, FulfillmentResult fulfillmentResult) {
    }
}
