package com.talbeto.TALBETO0005;

import android.database.Cursor;

import java.io.Serializable;

/**
 * A player's place in one round, with the player's name, picture and email joined in from Player.
 * Serializable because the round's player list travels in APGGolfRound's intent extras.
 */
public class APGGolfRoundPlayer implements Serializable {

    String _GolfRoundPlayerId;
    String _GolfRoundId;
    String _PlayerId;
    long _CreateDateTime;
    long _ModifiedDateTime;
    String _PlayerName;
    String _PlayerPicture;
    String _PlayerEmail;
    /**
     * 0 means no tee, so the player is not in the round.
     */
    int _GolfRoundPlayerTee;
    String _CourseTeeLabel;

    public APGGolfRoundPlayer() {
    }

    /**
     * The queries select different columns, so only the columns present in the cursor are read;
     * the others keep their defaults.
     */
    public APGGolfRoundPlayer(Cursor c) {
        if (c.getColumnIndex("GolfRoundPlayerId") >= 0)
            setGolfRoundPlayerId(c.getString(c.getColumnIndex("GolfRoundPlayerId")));
        if (c.getColumnIndex("GolfRoundId") >= 0)
            setGolfRoundId(c.getString(c.getColumnIndex("GolfRoundId")));
        if (c.getColumnIndex("PlayerId") >= 0)
            setPlayerId(c.getString(c.getColumnIndex("PlayerId")));
        if (c.getColumnIndex("CreateDateTime") >= 0)
            setCreateDateTime(c.getLong(c.getColumnIndex("CreateDateTime")));
        if (c.getColumnIndex("ModifiedDateTime") >= 0)
            setModifiedDateTime(c.getLong(c.getColumnIndex("ModifiedDateTime")));
        if (c.getColumnIndex("PlayerName") >= 0)
            setPlayerName(c.getString(c.getColumnIndex("PlayerName")));
        if (c.getColumnIndex("PlayerPicture") >= 0)
            setPlayerPicture(c.getString(c.getColumnIndex("PlayerPicture")));
        if (c.getColumnIndex("PlayerEmail") >= 0)
            setPlayerEmail(c.getString(c.getColumnIndex("PlayerEmail")));
        // A NULL tee reads as 0, i.e. no tee.
        if (c.getColumnIndex("GolfRoundPlayerTee") >= 0)
            setGolfRoundPlayerTee(c.getInt(c.getColumnIndex("GolfRoundPlayerTee")));
        if (c.getColumnIndex("CourseTeeLabel") >= 0)
            setCourseTeeLabel(c.getString(c.getColumnIndex("CourseTeeLabel")));
    }

    /**
     * Puts the given text in place of the [d] token. For example, "123" gives
     * "tmg_grp_123.tmgroundplayer".
     */
    public String buildGolfRoundPlayerId(String wDateTime) {
        return "tmg_grp_[d].tmgroundplayer".replace("[d]", wDateTime);
    }

    /**
     * The id is based on the current time in milliseconds, never the same twice
     * (HelperMethods.uniqueTimeMillis).
     */
    public String buildGolfRoundPlayerId() {
        return this.buildGolfRoundPlayerId("" + HelperMethods.uniqueTimeMillis());
    }

    public Boolean hasGolfRoundPlayerId() {
        return DatabaseHelper.stringHasValue(this.getGolfRoundPlayerId());
    }
    public String getGolfRoundPlayerId() {
        return _GolfRoundPlayerId;
    }
    public void setGolfRoundPlayerId(String value) {
        _GolfRoundPlayerId = value;
    }

    public String getGolfRoundId() {
        return _GolfRoundId;
    }
    public void setGolfRoundId(String value) {
        _GolfRoundId = value;
    }

    public String getPlayerId() {
        return _PlayerId;
    }
    public void setPlayerId(String value) {
        _PlayerId = value;
    }

    public long getCreateDateTime() {
        return _CreateDateTime;
    }
    public void setCreateDateTime(long value) {
        _CreateDateTime = value;
    }

    public void setModifiedDateTime(long value) {
        _ModifiedDateTime = value;
    }

    public String getPlayerName() {
        return _PlayerName;
    }
    public void setPlayerName(String value) {
        _PlayerName = value;
    }

    public Boolean hasPlayerPicture() {
        if (getPlayerPicture() == null) return false;
        return !getPlayerPicture().equals("");
    }
    public String getPlayerPicture() {
        return _PlayerPicture;
    }
    public void setPlayerPicture(String value) {
        _PlayerPicture = value;
    }

    public String getPlayerEmail() {
        return _PlayerEmail;
    }
    public void setPlayerEmail(String value) {
        _PlayerEmail = value;
    }

    public int getGolfRoundPlayerTee() {
        return _GolfRoundPlayerTee;
    }
    public void setGolfRoundPlayerTee(int value) {
        _GolfRoundPlayerTee = value;
    }

    public void setCourseTeeLabel(String value) {
        _CourseTeeLabel = value;
    }
}
