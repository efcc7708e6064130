/*
 * Callback pair for a request that finished or threw an exception.
 */
package com.talbeto.TALBETO0005;

public interface TestingListner {
	public void onRequestCompleted();
	public void onException(Exception e);
}
