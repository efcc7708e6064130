// Stand-in for the Amazon Appstore SDK's Receipt: not the vendor's code; one purchase receipt (this stand-in never reports one).
package com.amazon.device.iap.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Receipt {
    private String mReceiptId;
    private String mSku;
    private ProductType mProductType;
    private boolean mCanceled;

    public String getReceiptId() {
        return mReceiptId;
    }

    public String getSku() {
        return mSku;
    }

    public ProductType getProductType() {
        return mProductType;
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public JSONObject toJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("receiptId", mReceiptId);
        json.put("sku", mSku);
        json.put("productType", mProductType);
        json.put("canceled", mCanceled);
        return json;
    }
}
