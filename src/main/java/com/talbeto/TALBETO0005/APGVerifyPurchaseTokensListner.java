/*
 * Callbacks around one request: before it starts, on its JSON result with an end timestamp, or on
 * an exception.
 */
package com.talbeto.TALBETO0005;

import org.json.JSONObject;

public interface APGVerifyPurchaseTokensListner {

	void onBeforeRequestStarts();

	void onRequestCompleted(String callEndedTimeStamp, JSONObject result);

	void onException(Exception error);

}
