/*
 * Callback interface with one no-argument method run when purchases are updated.
 */
package com.talbeto.TALBETO0005;

public interface APGInAppPurchaseManagerPurchasesUpdatedListener
{
    public void onPurchasesUpdated();
}
