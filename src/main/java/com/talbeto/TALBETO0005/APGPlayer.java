/*
 * Holds one player's record (contact details, picture filename, timestamps, handicap settings and
 * round statistics) and moves it between a database Cursor row, Intent extras and other instances.
 * PassToIntent writes the same underscore-prefixed keys that the Bundle constructor reads back, so
 * the two must change together. Whether the handicap index is set is kept in its own flag beside
 * the float. It also builds player ids, lists contact actions, and manages picture files: a
 * temporary picture name is moved onto the permanent name by overwriteUsingTempImage, or removed
 * by deleteTempImage.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;

public class APGPlayer implements Serializable {

	/**
	 * Prefix passed to TALBETOActivity.createImageFilename when a player with no picture name
	 * first gets one from a temporary image.
	 */
	static final String player_image_prefix = "Player";
	String _PlayerId;
	String _PlayerName;
	String _PlayerEmail;
	String _PlayerPicture;
	String _PlayerAddress;
	String _PlayerPhone;
	long _CreateDateTime;
	long _ModifiedDateTime;
	String _PlayerGender;
	String _PlayerEnableHandicapCalculation;
	String _PlayerEnableESC;
	/**
	 * Starts true, so a new player has no handicap index until setPlayerHandicapIndex runs; the
	 * float alone cannot tell an unset index from 0.
	 */
	boolean _PlayerHandicapIndexIsNull = true;
	float _PlayerHandicapIndex;
	int _TotalRounds;
	/**
	 * Score statistics are kept as text exactly as read from the cursor or extras, not as numbers.
	 */
	String _MinScore;
	String _MaxScore;
	String _AvgScore;
	long _PlayerHandicapLastUpdated;
	String _PlayerHandicapLastMessage;
	int _TotalRecordedSwings;

	/**
	 * Leaves every field null or zero, with the handicap index flagged as unset.
	 */
	public APGPlayer() {
	}

	/**
	 * Sets only the contact fields; the id stays null, so hasPlayerId is false until setPlayerId
	 * or buildPlayerId supplies one.
	 */
	public APGPlayer(String playerName,String playerEmail,String playerAddress,String playerPicture,String playerPhone) {
		setPlayerName(playerName);
		setPlayerEmail(playerEmail);
		setPlayerAddress(playerAddress);
		setPlayerPicture(playerPicture);
		setPlayerPhone(playerPhone);
	}

	/**
	 * Reads the row at the cursor's current position, so the caller must move the cursor onto a
	 * row first, and its projection must include every column named here.
	 */
	public APGPlayer(Cursor playerCursor) {
		setPlayerId(playerCursor.getString(playerCursor.getColumnIndex("PlayerId")));
		setPlayerName(playerCursor.getString(playerCursor.getColumnIndex("PlayerName")));
		setPlayerPicture(playerCursor.getString(playerCursor.getColumnIndex("PlayerPicture")));
		setPlayerEmail(playerCursor.getString(playerCursor.getColumnIndex("PlayerEmail")));
		setPlayerAddress(playerCursor.getString(playerCursor.getColumnIndex("PlayerAddress")));
		setPlayerPhone(playerCursor.getString(playerCursor.getColumnIndex("PlayerPhone")));
		setCreateDateTime(playerCursor.getLong(playerCursor.getColumnIndex("CreateDateTime")));
		setModifiedDateTime(playerCursor.getLong(playerCursor.getColumnIndex("ModifiedDateTime")));
		setPlayerGender(playerCursor.getString(playerCursor.getColumnIndex("PlayerGender")));
		setPlayerEnableHandicapCalculation(playerCursor.getString(playerCursor.getColumnIndex("PlayerEnableHandicapCalculation")));
		setPlayerEnableESC(playerCursor.getString(playerCursor.getColumnIndex("PlayerEnableESC")));
		// a NULL column leaves the handicap index marked as null
		if (!playerCursor.isNull(playerCursor.getColumnIndex("PlayerHandicapIndex"))) {
			setPlayerHandicapIndex(playerCursor.getFloat(playerCursor.getColumnIndex("PlayerHandicapIndex")));
		}
		// Integer, long and float columns go through the typed getters, so the values are
		// converted by the cursor rather than parsed here.
		setTotalRounds(playerCursor.getInt(playerCursor.getColumnIndex("TotalRounds")));
		setMinScore(playerCursor.getString(playerCursor.getColumnIndex("MinScore")));
		setMaxScore(playerCursor.getString(playerCursor.getColumnIndex("MaxScore")));
		setAvgScore(playerCursor.getString(playerCursor.getColumnIndex("AvgScore")));
		setPlayerHandicapLastUpdated(playerCursor.getLong(playerCursor.getColumnIndex("PlayerHandicapLastUpdated")));
		setPlayerHandicapLastMessage(playerCursor.getString(playerCursor.getColumnIndex("PlayerHandicapLastMessage")));
		setTotalRecordedSwings(playerCursor.getInt(playerCursor.getColumnIndex("TotalRecordedSwings")));
	}

	/**
	 * A null bundle or a missing key leaves that field at its default, so a partial bundle gives a
	 * partly filled player.
	 */
	public APGPlayer(Bundle extras) {
		if (extras != null) {
			// isCopy stays false when the key is absent; when present its value is used,
			// defaulting to true. If it is true no field is read and the result equals a
			// default-constructed player.
			boolean isCopy = false;
			if (extras.containsKey("isCopy")) isCopy = extras.getBoolean("isCopy",true);
			if (extras.containsKey("_PlayerId") && !isCopy) setPlayerId(extras.getString("_PlayerId"));
			if (extras.containsKey("_PlayerName") && !isCopy) setPlayerName(extras.getString("_PlayerName"));
			if (extras.containsKey("_PlayerEmail") && !isCopy) setPlayerEmail(extras.getString("_PlayerEmail"));
			if (extras.containsKey("_PlayerAddress") && !isCopy) setPlayerAddress(extras.getString("_PlayerAddress"));
			if (extras.containsKey("_PlayerPicture") && !isCopy) setPlayerPicture(extras.getString("_PlayerPicture"));
			if (extras.containsKey("_PlayerPhone") && !isCopy) setPlayerPhone(extras.getString("_PlayerPhone"));
			if (extras.containsKey("_CreateDateTime") && !isCopy) setCreateDateTime(extras.getLong("_CreateDateTime"));
			if (extras.containsKey("_ModifiedDateTime") && !isCopy) setModifiedDateTime(extras.getLong("_ModifiedDateTime"));
			if (extras.containsKey("_PlayerGender") && !isCopy) setPlayerGender(extras.getString("_PlayerGender"));
			if (extras.containsKey("_PlayerEnableHandicapCalculation") && !isCopy) setPlayerEnableHandicapCalculation(extras.getString("_PlayerEnableHandicapCalculation"));
			if (extras.containsKey("_PlayerEnableESC") && !isCopy) setPlayerEnableESC(extras.getString("_PlayerEnableESC"));
			// The unset flag is not among the extras; a present _PlayerHandicapIndex key always
			// calls the setter, which marks the index as set.
			if (extras.containsKey("_PlayerHandicapIndex") && !isCopy) setPlayerHandicapIndex(extras.getFloat("_PlayerHandicapIndex"));
			if (extras.containsKey("_TotalRounds") && !isCopy) setTotalRounds(extras.getInt("_TotalRounds"));
			if (extras.containsKey("_MinScore") && !isCopy) setMinScore(extras.getString("_MinScore"));
			if (extras.containsKey("_MaxScore") && !isCopy) setMaxScore(extras.getString("_MaxScore"));
			if (extras.containsKey("_AvgScore") && !isCopy) setAvgScore(extras.getString("_AvgScore"));
			if (extras.containsKey("_PlayerHandicapLastUpdated") && !isCopy) setPlayerHandicapLastUpdated(extras.getLong("_PlayerHandicapLastUpdated"));
			if (extras.containsKey("_PlayerHandicapLastMessage") && !isCopy) setPlayerHandicapLastMessage(extras.getString("_PlayerHandicapLastMessage"));
			if (extras.containsKey("_TotalRecordedSwings") && !isCopy) setTotalRecordedSwings(extras.getInt("_TotalRecordedSwings"));
		}
	}

	/**
	 * Writes every persisted field under the key the Bundle constructor expects. The handicap
	 * index is written even when flagged unset, as 0 in that case, and the temporary picture name
	 * is not written.
	 */
	public void PassToIntent(Intent intent) {
		intent.putExtra("_PlayerId",_PlayerId);
		intent.putExtra("_PlayerName",_PlayerName);
		intent.putExtra("_PlayerEmail",_PlayerEmail);
		intent.putExtra("_PlayerAddress",_PlayerAddress);
		intent.putExtra("_PlayerPicture",_PlayerPicture);
		intent.putExtra("_PlayerPhone",_PlayerPhone);
		intent.putExtra("_CreateDateTime",_CreateDateTime);
		intent.putExtra("_ModifiedDateTime",_ModifiedDateTime);
		intent.putExtra("_PlayerGender",_PlayerGender);
		intent.putExtra("_PlayerEnableHandicapCalculation",_PlayerEnableHandicapCalculation);
		intent.putExtra("_PlayerEnableESC",_PlayerEnableESC);
		intent.putExtra("_PlayerHandicapIndex",_PlayerHandicapIndex);
		intent.putExtra("_TotalRounds",_TotalRounds);
		intent.putExtra("_MinScore",_MinScore);
		intent.putExtra("_MaxScore",_MaxScore);
		intent.putExtra("_AvgScore",_AvgScore);
		intent.putExtra("_PlayerHandicapLastUpdated",_PlayerHandicapLastUpdated);
		intent.putExtra("_PlayerHandicapLastMessage",_PlayerHandicapLastMessage);
		intent.putExtra("_TotalRecordedSwings",_TotalRecordedSwings);
	}

	/**
	 * A null argument leaves this object unchanged. The temporary picture name is not copied, and
	 * the handicap setter marks the index as set here whatever the source's flag was.
	 */
	public void CopyFrom(APGPlayer playerToCopy) {
		if (playerToCopy == null) return;
		setPlayerId(playerToCopy.getPlayerId());
		setPlayerName(playerToCopy.getPlayerName());
		setPlayerEmail(playerToCopy.getPlayerEmail());
		setPlayerPicture(playerToCopy.getPlayerPicture());
		setCreateDateTime(playerToCopy.getCreateDateTime());
		setModifiedDateTime(playerToCopy.getModifiedDateTime());
		setPlayerPhone(playerToCopy.getPlayerPhone());
		setPlayerAddress(playerToCopy.getPlayerAddress());
		setPlayerGender(playerToCopy.getPlayerGender());
		setPlayerEnableHandicapCalculation(playerToCopy.getPlayerEnableHandicapCalculation());
		setPlayerEnableESC(playerToCopy.getPlayerEnableESC());
		setPlayerHandicapIndex(playerToCopy.getPlayerHandicapIndex());
		setTotalRounds(playerToCopy.getTotalRounds());
		setMinScore(playerToCopy.getMinScore());
		setMaxScore(playerToCopy.getMaxScore());
		setAvgScore(playerToCopy.getAvgScore());
		setPlayerHandicapLastUpdated(playerToCopy.getPlayerHandicapLastUpdated());
		setPlayerHandicapLastMessage(playerToCopy.getPlayerHandicapLastMessage());
		setTotalRecordedSwings(playerToCopy.getTotalRecordedSwings());
	}

	/**
	 * True only for a non-null, non-empty picture name; an empty string counts as no image.
	 */
	public boolean hasImage() {
		return ((_PlayerPicture != null) && _PlayerPicture.length() > 0);
	}

	@Override
	public String toString() {
		// A null name falls back to the fixed label, while an empty name is returned as an empty
		// string.
		if (_PlayerName != null) return _PlayerName;
		return "Golfer";
	}

	/**
	 * Substitutes the suffix into the fixed pattern, e.g. suffix "42" gives "tmg_pl_42.tmgplayer".
	 * A null suffix makes String.replace throw NullPointerException.
	 */
	public String buildPlayerId(String playerIdSuffix) {
		return "tmg_pl_[d].tmgplayer".replace("[d]",playerIdSuffix);
	}

	/**
	 * Only returns the id; the caller must pass it to setPlayerId to store it.
	 */
	public String buildPlayerId() {
		// Uses the current time in milliseconds as the suffix, never the same twice
		// (HelperMethods.uniqueTimeMillis).
		return buildPlayerId("" + HelperMethods.uniqueTimeMillis());
	}

	// => getters/setters/has

	public Boolean hasPlayerId() {
		// Both null and "" count as no id.
		if (getPlayerId() == null) return false;
		return !getPlayerId().equals("");
	}

	public String getPlayerId() {
		return _PlayerId;
	}

	public void setPlayerId(String _PlayerId) {
		this._PlayerId = _PlayerId;
	}

	public Boolean hasPlayerName() {
		return DatabaseHelper.stringHasValue(getPlayerName());
	}

	public String getPlayerName() {
		return _PlayerName;
	}

	public void setPlayerName(String _PlayerName) {
		this._PlayerName = _PlayerName;
	}

	public String getPlayerEmail() {
		return _PlayerEmail;
	}

	public void setPlayerEmail(String _PlayerEmail) {
		this._PlayerEmail = _PlayerEmail;
	}

	/**
	 * Same rule as hasImage: null and "" both mean no picture.
	 */
	public Boolean hasPlayerPicture() {
		if (getPlayerPicture() == null) return false;
		return !getPlayerPicture().equals("");
	}

	public String getPlayerPicture() {
		return _PlayerPicture;
	}

	public void setPlayerPicture(String _PlayerPicture) {
		this._PlayerPicture = _PlayerPicture;
	}

	public String getPlayerAddress() {
		return _PlayerAddress;
	}

	public void setPlayerAddress(String _PlayerAddress) {
		this._PlayerAddress = _PlayerAddress;
	}

	public String getPlayerPhone() {
		return _PlayerPhone;
	}

	public void setPlayerPhone(String _PlayerPhone) {
		this._PlayerPhone = _PlayerPhone;
	}

	public long getCreateDateTime() {
		return _CreateDateTime;
	}

	public void setCreateDateTime(long _CreateDateTime) {
		this._CreateDateTime = _CreateDateTime;
	}

	public long getModifiedDateTime() {
		return _ModifiedDateTime;
	}

	public void setModifiedDateTime(long _ModifiedDateTime) {
		this._ModifiedDateTime = _ModifiedDateTime;
	}

	public String getPlayerGender() {
		return _PlayerGender;
	}

	public void setPlayerGender(String _PlayerGender) {
		this._PlayerGender = _PlayerGender;
	}

	public String getPlayerEnableHandicapCalculation() {
		return _PlayerEnableHandicapCalculation;
	}

	public void setPlayerEnableHandicapCalculation(String _PlayerEnableHandicapCalculation) {
		this._PlayerEnableHandicapCalculation = _PlayerEnableHandicapCalculation;
	}

	public String getPlayerEnableESC() {
		return _PlayerEnableESC;
	}

	public void setPlayerEnableESC(String _PlayerEnableESC) {
		this._PlayerEnableESC = _PlayerEnableESC;
	}

	/**
	 * Callers must check this flag before trusting getPlayerHandicapIndex, because an unset index
	 * reads as 0.
	 */
	public boolean getPlayerHandicapIndexIsNull() {
		return _PlayerHandicapIndexIsNull;
	}

	public float getPlayerHandicapIndex() {
		return _PlayerHandicapIndex;
	}

	/**
	 * Setting any value, including 0, marks the index as present.
	 */
	public void setPlayerHandicapIndex(float playerHandicapIndex) {
		_PlayerHandicapIndexIsNull = false;
		_PlayerHandicapIndex = playerHandicapIndex;
	}

	/**
	 * Clears the stored value to 0 as well, so a later read without checking the flag sees 0.
	 */
	public void setPlayerHandicapIndexToNull() {
		_PlayerHandicapIndexIsNull = true;
		_PlayerHandicapIndex = 0;
	}

	public int getTotalRounds() {
		return _TotalRounds;
	}

	public void setTotalRounds(int _TotalRounds) {
		this._TotalRounds = _TotalRounds;
	}

	public String getMinScore() {
		return _MinScore;
	}

	public void setMinScore(String _MinScore) {
		this._MinScore = _MinScore;
	}

	public String getMaxScore() {
		return _MaxScore;
	}

	public void setMaxScore(String _MaxScore) {
		this._MaxScore = _MaxScore;
	}

	public String getAvgScore() {
		return _AvgScore;
	}

	public void setAvgScore(String _AvgScore) {
		this._AvgScore = _AvgScore;
	}

	public long getPlayerHandicapLastUpdated() {
		return _PlayerHandicapLastUpdated;
	}

	public void setPlayerHandicapLastUpdated(long _PlayerHandicapLastUpdated) {
		this._PlayerHandicapLastUpdated = _PlayerHandicapLastUpdated;
	}

	public String getPlayerHandicapLastMessage() {
		return _PlayerHandicapLastMessage;
	}

	public void setPlayerHandicapLastMessage(String _PlayerHandicapLastMessage) {
		this._PlayerHandicapLastMessage = _PlayerHandicapLastMessage;
	}

	public int getTotalRecordedSwings() {
		return _TotalRecordedSwings;
	}

	public void setTotalRecordedSwings(int _TotalRecordedSwings) {
		this._TotalRecordedSwings = _TotalRecordedSwings;
	}

	/**
	 * Builds actions in a fixed order (Map, Email, Call, SMS, Edit), adding each contact action
	 * only when its field has a value. Example: address and phone set, no email,
	 * Constants.isAmazon() false gives Map, Call, SMS, Edit. Edit is always last, with an empty
	 * value.
	 */
	public ArrayList<APGAction> getActionList(Context mContext) {
		ArrayList<APGAction> _alActionList = new ArrayList<APGAction>();

		if (DatabaseHelper.stringHasValue(getPlayerAddress())) {
			_alActionList.add(new APGAction(mContext.getString(R.string.getdirections), getPlayerAddress(), APGAction.eActionType.Map));
		}
		if (DatabaseHelper.stringHasValue(getPlayerEmail())) {
			_alActionList.add(new APGAction(mContext.getString(R.string.email) + " - " + getPlayerEmail(), getPlayerEmail(), APGAction.eActionType.Email));
		}
		// Call and SMS both depend on the phone and are dropped together when Constants.isAmazon()
		// is true.
		if ((!Constants.isAmazon()) && (DatabaseHelper.stringHasValue(getPlayerPhone()))) {
			_alActionList.add(new APGAction(mContext.getString(R.string.call) + " - " + getPlayerPhone(), getPlayerPhone(), APGAction.eActionType.Call));
		}
		if ((!Constants.isAmazon()) && (DatabaseHelper.stringHasValue(getPlayerPhone()))) {
			_alActionList.add(new APGAction(mContext.getString(R.string.text) + " - " + getPlayerPhone(), getPlayerPhone(), APGAction.eActionType.SMS));
		}
		_alActionList.add(new APGAction(mContext.getString(R.string.edit),"", APGAction.eActionType.Edit));

		return _alActionList;
	}

	/**
	 * Name of a picture file waiting to replace the permanent picture; it is kept apart from
	 * _PlayerPicture until overwriteUsingTempImage moves it.
	 */
	String _TempPlayerPicture;

	public Boolean hasTempPlayerPicture() {
		if (getTempPlayerPicture() == null) return false;
		return !getTempPlayerPicture().equals("");
	}

	public String getTempPlayerPicture() {
		return _TempPlayerPicture;
	}

	public void setTempPlayerPicture(String tempPlayerPicture) {
		this._TempPlayerPicture = tempPlayerPicture;
	}

	/**
	 * storageFolder is joined to the names by plain string concatenation, so it must already end
	 * with any separator. Without a temporary picture nothing happens; otherwise a missing
	 * permanent name is first generated, then the temp file is moved over it. It returns true
	 * whenever it returns normally, file errors propagate as exceptions, and the temporary name
	 * stays set afterwards.
	 */
	public boolean overwriteUsingTempImage(String storageFolder) throws FileNotFoundException, IOException {
		if (hasTempPlayerPicture()) {
			// The permanent name must exist before the move, since it forms the destination path.
			if (!DatabaseHelper.stringHasValue(getPlayerPicture())) setPlayerPicture(TALBETOActivity.createImageFilename(player_image_prefix));
			DatabaseHelper.moveFile(storageFolder + getTempPlayerPicture(), storageFolder + getPlayerPicture());
		}
		return true;
	}

	/**
	 * Deletes only when a temporary name is non-empty; the field itself is left unchanged.
	 */
	public void deleteTempImage(String storageFolder) {
		if (hasTempPlayerPicture())
			DatabaseHelper.deleteFile(storageFolder + getTempPlayerPicture());
	}

	/**
	 * Removes the file but keeps the picture name, so hasPlayerPicture stays true afterwards.
	 */
	public void deletePlayerPicture(String storageFolder) {
		if (hasPlayerPicture())
			DatabaseHelper.deleteFile(storageFolder + getPlayerPicture());
	}
}
