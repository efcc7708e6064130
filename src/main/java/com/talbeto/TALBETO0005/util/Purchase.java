package com.talbeto.TALBETO0005.util;

/**
 * One in-app purchase: the product bought, the app package it was bought for and the payload the
 * app attached to it.
 */
public class Purchase {
    String mPackageName;
    String mSku;
    String mDeveloperPayload;

    public Purchase(String packageName, String sku, String developerPayload) {
        mPackageName = packageName;
        mSku = sku;
        mDeveloperPayload = developerPayload;
    }

    public String getSku() { return mSku; }
    public String getPackageName() { return mPackageName; }
    public String getDeveloperPayload() { return mDeveloperPayload; }
}
