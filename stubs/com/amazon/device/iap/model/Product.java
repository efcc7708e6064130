// Stand-in for the Amazon Appstore SDK's Product: not the vendor's code; a product's sku and price text.
package com.amazon.device.iap.model;

public class Product {
    private final String mSku;
    private final String mPrice;

    public Product(String sku, String price) {
        mSku = sku;
        mPrice = price;
    }

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }
}
