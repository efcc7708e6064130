// Stand-in for Google Play Billing's BillingFlowParams: not the vendor's code; what a purchase flow is started with.
package com.android.billingclient.api;

public class BillingFlowParams {

    /**
     * Holds only IMMEDIATE_WITH_TIME_PRORATION, one of several modes Play Billing defines.
     */
    public interface ProrationMode {
        int IMMEDIATE_WITH_TIME_PRORATION = 1;
    }

    private final SkuDetails mSkuDetails;
    private final String mOldSku;
    private final String mOldPurchaseToken;
    private final int mReplaceSkusProrationMode;

    private BillingFlowParams(SkuDetails skuDetails, String oldSku, String oldPurchaseToken, int replaceSkusProrationMode) {
        mSkuDetails = skuDetails;
        mOldSku = oldSku;
        mOldPurchaseToken = oldPurchaseToken;
        mReplaceSkusProrationMode = replaceSkusProrationMode;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails mSkuDetails;
        private String mOldSku;
        private String mOldPurchaseToken;
        private int mReplaceSkusProrationMode;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            mSkuDetails = skuDetails;
            return this;
        }

        public Builder setOldSku(String oldSku, String purchaseToken) {
            mOldSku = oldSku;
            mOldPurchaseToken = purchaseToken;
            return this;
        }

        public Builder setReplaceSkusProrationMode(int replaceSkusProrationMode) {
            mReplaceSkusProrationMode = replaceSkusProrationMode;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(mSkuDetails, mOldSku, mOldPurchaseToken, mReplaceSkusProrationMode);
        }
    }
}
