// Stand-in for the Amazon Appstore SDK's ProductDataResponse: not the vendor's code; the answer to PurchasingService.getProductData.
package com.amazon.device.iap.model;

import java.util.Map;
import java.util.Set;

public class ProductDataResponse {

    /**
     * Lacks the FAILED status that the Appstore SDK also defines.
     */
    public enum RequestStatus {
        SUCCESSFUL,
        NOT_SUPPORTED
    }

    private final String mRequestId;
    private final RequestStatus mRequestStatus;
    private final Set<String> mUnavailableSkus;
    private final Map<String, Product> mProductData;

    public ProductDataResponse(String requestId, RequestStatus requestStatus, Set<String> unavailableSkus, Map<String, Product> productData) {
        mRequestId = requestId;
        mRequestStatus = requestStatus;
        mUnavailableSkus = unavailableSkus;
        mProductData = productData;
    }

    public RequestStatus getRequestStatus() {
        return mRequestStatus;
    }

    public Set<String> getUnavailableSkus() {
        return mUnavailableSkus;
    }

    public Map<String, Product> getProductData() {
        return mProductData;
    }
}
