// Stand-in for the Amazon Appstore SDK's UserData: not the vendor's code; the signed-in user's id and marketplace (null when unknown).
package com.amazon.device.iap.model;

public class UserData {
    private final String mUserId;
    private final String mMarketplace;

    public UserData(String userId, String marketplace) {
        mUserId = userId;
        mMarketplace = marketplace;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getMarketplace() {
        return mMarketplace;
    }
}
