// Stand-in for Google Play Billing's Purchase: not the vendor's code; a purchase and its JSON (this stand-in never reports one).
package com.android.billingclient.api;

import org.json.JSONObject;

import java.util.List;

public class Purchase {

    /**
     * Only PURCHASED; Play Billing also has PENDING and UNSPECIFIED_STATE.
     */
    public interface PurchaseState {
        int PURCHASED = 1;
    }

    private String mOriginalJson;
    private JSONObject mParsedJson;

    public String getOriginalJson() {
        return mOriginalJson;
    }

    public String getPurchaseToken() {
        return mParsedJson.optString("purchaseToken");
    }

    public int getPurchaseState() {
        return mParsedJson.optInt("purchaseState");
    }

    public boolean isAcknowledged() {
        return mParsedJson.optBoolean("acknowledged");
    }

    /**
     * Lacks Play's getBillingResult and getResponseCode.
     */
    public static class PurchasesResult {
        private final BillingResult mBillingResult;
        private final List<Purchase> mPurchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            mBillingResult = billingResult;
            mPurchasesList = purchasesList;
        }

        public List<Purchase> getPurchasesList() {
            return mPurchasesList;
        }
    }
}
