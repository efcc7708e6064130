// Stand-in for Google Play Billing's BillingClientStateListener: not the vendor's code; the app's connection callbacks.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
