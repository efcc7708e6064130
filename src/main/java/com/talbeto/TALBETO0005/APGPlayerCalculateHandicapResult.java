/*
 * Carries one result: a text message, empty by default, and a continue flag, false by default,
 * both set through plain setters.
 */
package com.talbeto.TALBETO0005;

public class APGPlayerCalculateHandicapResult {
	String _Message = "";
	boolean _Continue;

	public APGPlayerCalculateHandicapResult() {
	}

	public String getMessage() {
		return _Message;
	}

	public void setMessage(String message) {
		this._Message = message;
	}

	public boolean getContinue() {
		return _Continue;
	}

	public void setContinue(boolean continueResult) {
		this._Continue = continueResult;
	}
}
