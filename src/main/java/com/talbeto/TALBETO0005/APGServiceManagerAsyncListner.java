/*
 * Callbacks for an asynchronous request: one fires before it starts, one carries the operation
 * name and its JSON results, one reports an exception and one reports an empty result.
 */
package com.talbeto.TALBETO0005;

import org.json.JSONArray;
import org.json.JSONObject;

public interface APGServiceManagerAsyncListner {
    void onRequestCompleted(String operationName,
                            JSONArray Players,
                            JSONArray Courses,
                            JSONArray GolfRounds,
                            JSONArray GolfRoundMedia,
                            JSONObject Sync,
                            JSONArray Orphaned
                            );
    void onBeforeRequestStarts();
    void onException(Exception ex);
    void onNothingReturned();
}
