// Stand-in for Google Play Billing's SkuDetailsResponseListener: not the vendor's code; the app's product-details callback.
package com.android.billingclient.api;

import java.util.List;

public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList);
}
