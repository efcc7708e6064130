// Stand-in for the Amazon Appstore SDK's FulfillmentResult: not the vendor's code; how the app reports a fulfilled receipt.
package com.amazon.device.iap.model;

public enum FulfillmentResult {
    FULFILLED
}
