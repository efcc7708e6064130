package com.talbeto.TALBETO0005.util;

/**
 * Holds the in-app billing callback types the screens implement.
 */
public class IabHelper {

    /**
     * Called when an inventory query finishes, with its result and, on success, the inventory.
     */
    public interface QueryInventoryFinishedListener {
        public void onQueryInventoryFinished(IabResult result, Inventory inv);
    }
}
