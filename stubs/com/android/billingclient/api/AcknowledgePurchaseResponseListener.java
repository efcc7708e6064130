// Stand-in for Google Play Billing's AcknowledgePurchaseResponseListener: not the vendor's code; the app's acknowledge callback.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
