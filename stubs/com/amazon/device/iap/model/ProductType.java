// Stand-in for the Amazon Appstore SDK's ProductType: not the vendor's code; the kinds of product a receipt can be for.
package com.amazon.device.iap.model;

public enum ProductType {
    ENTITLED,
    SUBSCRIPTION
}
