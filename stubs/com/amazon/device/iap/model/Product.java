// Stand-in for the Amazon Appstore SDK's Product: not the vendor's code; a product's sku and price text.
package com.amazon.device.iap.model;

public class Product {
    private String mSku;
    private String mPrice;

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }
}
