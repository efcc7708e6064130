// Stand-in for Google Play Billing's PurchasesUpdatedListener: not the vendor's code; the app's purchase-flow callback.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list);
}
