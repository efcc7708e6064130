/*
 * Callback for an owned-SKU refresh: one method receives the JSON array, the other reports that
 * nothing came back.
 */
package com.talbeto.TALBETO0005;

import org.json.JSONArray;

public interface RefreshOwnedSkusListner {

	public void onResulReturned(JSONArray skuData);

	public void onNothingReturned();
}
