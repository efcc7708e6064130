/*
 * Describes one screenshot by either a drawable resource id or a file path, plus a caption. Each
 * constructor sets only one image source, so the other keeps its default: resource id 0 or a null
 * path. Serializable, so it can travel in a Bundle or Intent.
 */
package com.talbeto.TALBETO0005;

import java.io.Serializable;

public class ScreenShotMetaData implements Serializable {

	int _ResourceId;
	String _FilePath;
	String _CaptionText;

	public ScreenShotMetaData(String FilePath, String CaptionText) {

		this.setFilePath(FilePath);
		this.setCaptionText(CaptionText);

	}

	public ScreenShotMetaData(int ResourceId, String CaptionText) {

		this.setResourceId(ResourceId);
		this.setCaptionText(CaptionText);

	}

	public int getResourceId() {
		return _ResourceId;
	}

	public void setResourceId(int _ResourceId) {
		this._ResourceId = _ResourceId;
	}

	public String getFilePath() {
		return _FilePath;
	}

	public void setFilePath(String _FilePath) {
		this._FilePath = _FilePath;
	}

	public String getCaptionText() {
		return _CaptionText;
	}

	public void setCaptionText(String _CaptionText) {
		this._CaptionText = _CaptionText;
	}

}
