/*
 * Callbacks for one request: before start, completion with action, result array and success flag,
 * empty result, or exception.
 */
package com.talbeto.TALBETO0005;

import org.json.JSONArray;

public interface APGServiceManagerSignUpAsyncListner {

    void onBeforeRequestStarts();

    void onRequestCompleted(String action, JSONArray result, Boolean isSuccess);

    void onNothingReturned();

    void onException(Exception error);
}
