// Stand-in for the Amazon Appstore SDK's PurchaseUpdatesResponse: not the vendor's code; the answer to PurchasingService.getPurchaseUpdates.
package com.amazon.device.iap.model;

import java.util.List;

public class PurchaseUpdatesResponse {

    /**
     * Lacks the SDK's FAILED status.
     */
    public enum RequestStatus {
        SUCCESSFUL,
        NOT_SUPPORTED
    }

    private final String mRequestId;
    private final RequestStatus mRequestStatus;
    private final UserData mUserData;
    private final List<Receipt> mReceipts;
    private final boolean mHasMore;

    public PurchaseUpdatesResponse(String requestId, RequestStatus requestStatus, UserData userData, List<Receipt> receipts, boolean hasMore) {
        mRequestId = requestId;
        mRequestStatus = requestStatus;
        mUserData = userData;
        mReceipts = receipts;
        mHasMore = hasMore;
    }

    /**
     * Returns a String, where the Appstore SDK returns a RequestId.
     */
    public String getRequestId() {
        return mRequestId;
    }

    public RequestStatus getRequestStatus() {
        return mRequestStatus;
    }

    public UserData getUserData() {
        return mUserData;
    }

    public List<Receipt> getReceipts() {
        return mReceipts;
    }

    public boolean hasMore() {
        return mHasMore;
    }
}
