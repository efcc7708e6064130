/*
 * Holds one player's stroke count for one course hole in a round, along with player, tee and par
 * details used only for display, and moves those values between a database cursor, Android intent
 * extras and other instances. The Cursor constructor reads whichever named columns the query
 * returned. PassToIntent writes every field under underscore-prefixed keys, and the Bundle
 * constructor reads those same keys back so another screen can rebuild the object. The summing
 * methods fold other instances' strokes and par into this one. The display methods turn strokes
 * minus par into text and an HTML class attribute.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import java.io.Serializable;

/**
 * Default Java serialization can handle every field, since each one is a String or a primitive.
 */
public class APGGolfRoundScore implements Serializable {

    /**
     * hasGolfRoundScoreId checks this id to decide whether
     * addStrokesAndParFromSourceForPlayedHoles counts a source, and buildGolfRoundScoreId can
     * produce a new value for it.
     */
    String _GolfRoundScoreId;
    String _GolfRoundId;
    String _CourseHoleId;
    String _PlayerId;
    /**
     * Every display method and scoreCSSClassname treat 0 or less as no score entered and leave the
     * score part out. After either summing method runs, it holds a running total instead of one
     * hole's strokes.
     */
    int _GolfRoundScoreStrokes;
    String _GolfRoundScoreNotes;
    String _GolfRoundScorePictures;
    long _CreateDateTime;
    long _ModifiedDateTime;

    /**
     * These fields are set only when the cursor or bundle carries them. PlayerName, CourseTeeLabel
     * and CourseHolePar feed the display text, and CourseHolePar is the value that strokes are
     * compared against.
     */
    String _PlayerName;
    String _PlayerPicture;
    int _CourseHolePar;
    String _CourseTeeLabel;
    int _CourseHoleTeeDistance;
    /**
     * The ten per-tee par fields are only loaded, copied and passed on. No method in this class
     * reads them for its own output.
     */
    int _CourseHoleTee1Par;
    int _CourseHoleTee2Par;
    int _CourseHoleTee3Par;
    int _CourseHoleTee4Par;
    int _CourseHoleTee5Par;
    int _CourseHoleTee6Par;
    int _CourseHoleTee7Par;
    int _CourseHoleTee8Par;
    int _CourseHoleTee9Par;
    int _CourseHoleTee10Par;

    /**
     * Leaves every String null and every number 0, which is the same state the other constructors
     * leave for any value they do not find.
     */
    public APGGolfRoundScore()
    {
        super();
    }

    /**
     * Reads the row the cursor is currently positioned on. getColumnIndex returns -1 for a column
     * the query did not select, so each field is read only when its column is present and
     * otherwise keeps its default. This lets one class serve plain score queries as well as
     * queries that add player and hole columns.
     */
    public APGGolfRoundScore(Cursor row)
    {
        super();

        if (row.getColumnIndex("GolfRoundScoreId") >= 0)
        {
            setGolfRoundScoreId(row.getString(row.getColumnIndex("GolfRoundScoreId")));
        }
        if (row.getColumnIndex("GolfRoundId") >= 0)
        {
            setGolfRoundId(row.getString(row.getColumnIndex("GolfRoundId")));
        }
        if (row.getColumnIndex("CourseHoleId") >= 0)
        {
            setCourseHoleId(row.getString(row.getColumnIndex("CourseHoleId")));
        }
        if (row.getColumnIndex("PlayerId") >= 0)
        {
            setPlayerId(row.getString(row.getColumnIndex("PlayerId")));
        }
        if (row.getColumnIndex("GolfRoundScoreStrokes") >= 0)
        {
            // For a SQL NULL value getInt gives 0, which the display methods then treat as no
            // strokes.
            setGolfRoundScoreStrokes(row.getInt(row.getColumnIndex("GolfRoundScoreStrokes")));
        }
        if (row.getColumnIndex("GolfRoundScoreNotes") >= 0)
        {
            setGolfRoundScoreNotes(row.getString(row.getColumnIndex("GolfRoundScoreNotes")));
        }
        if (row.getColumnIndex("GolfRoundScorePictures") >= 0)
        {
            setGolfRoundScorePictures(row.getString(row.getColumnIndex("GolfRoundScorePictures")));
        }
        if (row.getColumnIndex("CreateDateTime") >= 0)
        {
            setCreateDateTime(row.getLong(row.getColumnIndex("CreateDateTime")));
        }
        if (row.getColumnIndex("ModifiedDateTime") >= 0)
        {
            setModifiedDateTime(row.getLong(row.getColumnIndex("ModifiedDateTime")));
        }

        // The display fields start here. A query that selects only score columns leaves them null
        // or 0, so the display text would then show a par of 0.
        if (row.getColumnIndex("PlayerName") >= 0)
        {
            setPlayerName(row.getString(row.getColumnIndex("PlayerName")));
        }
        if (row.getColumnIndex("PlayerPicture") >= 0)
        {
            setPlayerPicture(row.getString(row.getColumnIndex("PlayerPicture")));
        }
        if (row.getColumnIndex("CourseHolePar") >= 0)
        {
            setCourseHolePar(row.getInt(row.getColumnIndex("CourseHolePar")));
        }
        if (row.getColumnIndex("CourseTeeLabel") >= 0)
        {
            setCourseTeeLabel(row.getString(row.getColumnIndex("CourseTeeLabel")));
        }
        if (row.getColumnIndex("CourseHoleTeeDistance") >= 0)
        {
            setCourseHoleTeeDistance(row.getInt(row.getColumnIndex("CourseHoleTeeDistance")));
        }
        if (row.getColumnIndex("CourseHoleTee1Par") >= 0)
        {
            setCourseHoleTee1Par(row.getInt(row.getColumnIndex("CourseHoleTee1Par")));
        }
        if (row.getColumnIndex("CourseHoleTee2Par") >= 0)
        {
            setCourseHoleTee2Par(row.getInt(row.getColumnIndex("CourseHoleTee2Par")));
        }
        if (row.getColumnIndex("CourseHoleTee3Par") >= 0)
        {
            setCourseHoleTee3Par(row.getInt(row.getColumnIndex("CourseHoleTee3Par")));
        }
        if (row.getColumnIndex("CourseHoleTee4Par") >= 0)
        {
            setCourseHoleTee4Par(row.getInt(row.getColumnIndex("CourseHoleTee4Par")));
        }
        if (row.getColumnIndex("CourseHoleTee5Par") >= 0)
        {
            setCourseHoleTee5Par(row.getInt(row.getColumnIndex("CourseHoleTee5Par")));
        }
        if (row.getColumnIndex("CourseHoleTee6Par") >= 0)
        {
            setCourseHoleTee6Par(row.getInt(row.getColumnIndex("CourseHoleTee6Par")));
        }
        if (row.getColumnIndex("CourseHoleTee7Par") >= 0)
        {
            setCourseHoleTee7Par(row.getInt(row.getColumnIndex("CourseHoleTee7Par")));
        }
        if (row.getColumnIndex("CourseHoleTee8Par") >= 0)
        {
            setCourseHoleTee8Par(row.getInt(row.getColumnIndex("CourseHoleTee8Par")));
        }
        if (row.getColumnIndex("CourseHoleTee9Par") >= 0)
        {
            setCourseHoleTee9Par(row.getInt(row.getColumnIndex("CourseHoleTee9Par")));
        }
        if (row.getColumnIndex("CourseHoleTee10Par") >= 0)
        {
            setCourseHoleTee10Par(row.getInt(row.getColumnIndex("CourseHoleTee10Par")));
        }
    }

    /**
     * Rebuilds an instance from extras written by PassToIntent, which uses the same
     * underscore-prefixed keys. A null bundle yields an object with every field at its default.
     */
    public APGGolfRoundScore(Bundle extras)
    {
        super();

        if (extras != null)
        {
            boolean isCopy = false;

            // A bundle without the isCopy key counts as not a copy. getBoolean falls back to true
            // when the key holds something that is not a boolean, so such a bundle counts as a
            // copy. In that case no field below is read, and every field stays null or 0.
            if (extras.containsKey("isCopy"))
            {
                isCopy = extras.getBoolean("isCopy", true);
            }

            // Values are only taken from the bundle when it is not a copy.

            if ((extras.containsKey("_GolfRoundScoreId")) && (!isCopy)) {
                setGolfRoundScoreId(extras.getString("_GolfRoundScoreId"));
            }
            if ((extras.containsKey("_GolfRoundId")) && (!isCopy)) {
                setGolfRoundId(extras.getString("_GolfRoundId"));
            }
            if ((extras.containsKey("_CourseHoleId")) && (!isCopy)) {
                setCourseHoleId(extras.getString("_CourseHoleId"));
            }
            if ((extras.containsKey("_PlayerId")) && (!isCopy)) {
                setPlayerId(extras.getString("_PlayerId"));
            }
            if ((extras.containsKey("_GolfRoundScoreStrokes")) && (!isCopy)) {
                // getInt and getLong return 0 when the stored value under the key has a different
                // type, so the number is not taken over.
                setGolfRoundScoreStrokes(extras.getInt("_GolfRoundScoreStrokes"));
            }
            if ((extras.containsKey("_GolfRoundScoreNotes")) && (!isCopy)) {
                setGolfRoundScoreNotes(extras.getString("_GolfRoundScoreNotes"));
            }
            if ((extras.containsKey("_GolfRoundScorePictures")) && (!isCopy)) {
                setGolfRoundScorePictures(extras.getString("_GolfRoundScorePictures"));
            }

            if ((extras.containsKey("_CreateDateTime")) && (!isCopy)) {
                setCreateDateTime(extras.getLong("_CreateDateTime"));
            }

            if ((extras.containsKey("_ModifiedDateTime")) && (!isCopy)) {
                setModifiedDateTime(extras.getLong("_ModifiedDateTime"));
            }

            if ((extras.containsKey("_PlayerName")) && (!isCopy)) {
                setPlayerName(extras.getString("_PlayerName"));
            }
            if ((extras.containsKey("_PlayerPicture")) && (!isCopy)) {
                setPlayerPicture(extras.getString("_PlayerPicture"));
            }
            if ((extras.containsKey("_CourseHolePar")) && (!isCopy)) {
                setCourseHolePar(extras.getInt("_CourseHolePar"));
            }
            if ((extras.containsKey("_CourseTeeLabel")) && (!isCopy)) {
                setCourseTeeLabel(extras.getString("_CourseTeeLabel"));
            }
            if ((extras.containsKey("_CourseHoleTeeDistance")) && (!isCopy)) {
                setCourseHoleTeeDistance(extras.getInt("_CourseHoleTeeDistance"));
            }
            if ((extras.containsKey("_CourseHoleTee1Par")) && (!isCopy)) {
                setCourseHoleTee1Par(extras.getInt("_CourseHoleTee1Par"));
            }
            if ((extras.containsKey("_CourseHoleTee2Par")) && (!isCopy)) {
                setCourseHoleTee2Par(extras.getInt("_CourseHoleTee2Par"));
            }
            if ((extras.containsKey("_CourseHoleTee3Par")) && (!isCopy)) {
                setCourseHoleTee3Par(extras.getInt("_CourseHoleTee3Par"));
            }
            if ((extras.containsKey("_CourseHoleTee4Par")) && (!isCopy)) {
                setCourseHoleTee4Par(extras.getInt("_CourseHoleTee4Par"));
            }
            if ((extras.containsKey("_CourseHoleTee5Par")) && (!isCopy)) {
                setCourseHoleTee5Par(extras.getInt("_CourseHoleTee5Par"));
            }
            if ((extras.containsKey("_CourseHoleTee6Par")) && (!isCopy)) {
                setCourseHoleTee6Par(extras.getInt("_CourseHoleTee6Par"));
            }
            if ((extras.containsKey("_CourseHoleTee7Par")) && (!isCopy)) {
                setCourseHoleTee7Par(extras.getInt("_CourseHoleTee7Par"));
            }
            if ((extras.containsKey("_CourseHoleTee8Par")) && (!isCopy)) {
                setCourseHoleTee8Par(extras.getInt("_CourseHoleTee8Par"));
            }
            if ((extras.containsKey("_CourseHoleTee9Par")) && (!isCopy)) {
                setCourseHoleTee9Par(extras.getInt("_CourseHoleTee9Par"));
            }
            if ((extras.containsKey("_CourseHoleTee10Par")) && (!isCopy)) {
                setCourseHoleTee10Par(extras.getInt("_CourseHoleTee10Par"));
            }

        }
    }

    /**
     * Writes all 24 fields, nulls included, under exactly the keys the Bundle constructor reads. A
     * bundle built from these extras therefore rebuilds an object with the same field values,
     * unless the caller also adds isCopy set to true, which this method never writes.
     */
    public void PassToIntent(Intent toIntent)
    {
        toIntent.putExtra("_GolfRoundScoreId", _GolfRoundScoreId);
        toIntent.putExtra("_GolfRoundId", _GolfRoundId);
        toIntent.putExtra("_CourseHoleId", _CourseHoleId);
        toIntent.putExtra("_PlayerId", _PlayerId);
        toIntent.putExtra("_GolfRoundScoreStrokes", _GolfRoundScoreStrokes);
        toIntent.putExtra("_GolfRoundScoreNotes", _GolfRoundScoreNotes);
        toIntent.putExtra("_GolfRoundScorePictures", _GolfRoundScorePictures);
        toIntent.putExtra("_CreateDateTime", _CreateDateTime);
        toIntent.putExtra("_ModifiedDateTime", _ModifiedDateTime);
        toIntent.putExtra("_PlayerName", _PlayerName);
        toIntent.putExtra("_PlayerPicture", _PlayerPicture);
        toIntent.putExtra("_CourseHolePar", _CourseHolePar);
        toIntent.putExtra("_CourseTeeLabel", _CourseTeeLabel);
        toIntent.putExtra("_CourseHoleTeeDistance", _CourseHoleTeeDistance);
        toIntent.putExtra("_CourseHoleTee1Par", _CourseHoleTee1Par);
        toIntent.putExtra("_CourseHoleTee2Par", _CourseHoleTee2Par);
        toIntent.putExtra("_CourseHoleTee3Par", _CourseHoleTee3Par);
        toIntent.putExtra("_CourseHoleTee4Par", _CourseHoleTee4Par);
        toIntent.putExtra("_CourseHoleTee5Par", _CourseHoleTee5Par);
        toIntent.putExtra("_CourseHoleTee6Par", _CourseHoleTee6Par);
        toIntent.putExtra("_CourseHoleTee7Par", _CourseHoleTee7Par);
        toIntent.putExtra("_CourseHoleTee8Par", _CourseHoleTee8Par);
        toIntent.putExtra("_CourseHoleTee9Par", _CourseHoleTee9Par);
        toIntent.putExtra("_CourseHoleTee10Par", _CourseHoleTee10Par);
    }

    /**
     * Overwrites every field of this object with the source's values, so afterwards the two hold
     * the same ids, strokes, par and display details. A null source returns at once and leaves
     * this object unchanged.
     */
    public void CopyFrom(APGGolfRoundScore source)
    {
        if (source == null)
        {
            return;
        }

        setGolfRoundScoreId(source.getGolfRoundScoreId());
        setGolfRoundId(source.getGolfRoundId());
        setCourseHoleId(source.getCourseHoleId());
        setPlayerId(source.getPlayerId());
        setGolfRoundScoreStrokes(source.getGolfRoundScoreStrokes());
        setGolfRoundScoreNotes(source.getGolfRoundScoreNotes());
        setGolfRoundScorePictures(source.getGolfRoundScorePictures());
        setCreateDateTime(source.getCreateDateTime());
        setModifiedDateTime(source.getModifiedDateTime());

        setPlayerName(source.getPlayerName());
        setPlayerPicture(source.getPlayerPicture());
        setCourseHolePar(source.getCourseHolePar());
        setCourseTeeLabel(source.getCourseTeeLabel());
        setCourseHoleTeeDistance(source.getCourseHoleTeeDistance());
        setCourseHoleTee1Par(source.getCourseHoleTee1Par());
        setCourseHoleTee1Par(source.getCourseHoleTee1Par());
        setCourseHoleTee2Par(source.getCourseHoleTee2Par());
        setCourseHoleTee3Par(source.getCourseHoleTee3Par());
        setCourseHoleTee4Par(source.getCourseHoleTee4Par());
        setCourseHoleTee5Par(source.getCourseHoleTee5Par());
        setCourseHoleTee6Par(source.getCourseHoleTee6Par());
        setCourseHoleTee7Par(source.getCourseHoleTee7Par());
        setCourseHoleTee8Par(source.getCourseHoleTee8Par());
        setCourseHoleTee9Par(source.getCourseHoleTee9Par());
        setCourseHoleTee10Par(source.getCourseHoleTee10Par());
    }

    //////////////////////////////////////
    // GolfRoundScoreId
    //////////////////////////////////////
    public String buildGolfRoundScoreId(String Variable)
    {
        // Substitutes the given text for the [d] placeholder in a fixed template, so "42" gives
        // "tmg_grs_42.tmgroundscore". String.replace throws NullPointerException when the argument
        // is null.
        return "tmg_grs_[d].tmgroundscore".replace("[d]", Variable);
    }
    /**
     * Uses the current time in milliseconds as the unique part, never the same twice
     * (HelperMethods.uniqueTimeMillis).
     */
    public String buildGolfRoundScoreId()
    {
        // Concatenating with "" turns the numeric time value into text before it goes through the
        // template; for example, 1700 would give "tmg_grs_1700.tmgroundscore".
        return this.buildGolfRoundScoreId(HelperMethods.uniqueTimeMillis() + "");
    }

    public Boolean hasGolfRoundScoreId() {  return DatabaseHelper.stringHasValue(getGolfRoundScoreId()); }
    public String getGolfRoundScoreId()  { return _GolfRoundScoreId; }
    public void setGolfRoundScoreId(String GolfRoundScoreId)
    {
        _GolfRoundScoreId = GolfRoundScoreId;
    }

    //////////////////////////////////////
    // GolfRoundId
    //////////////////////////////////////
    public Boolean hasGolfRoundId() {  return DatabaseHelper.stringHasValue(getGolfRoundId()); }
    public String getGolfRoundId()  { return _GolfRoundId; }
    public void setGolfRoundId(String GolfRoundId)
    {
        _GolfRoundId = GolfRoundId;
    }

    //////////////////////////////////////
    // CourseHoleId
    //////////////////////////////////////
    public Boolean hasCourseHoleId() {  return DatabaseHelper.stringHasValue(getCourseHoleId()); }
    public String getCourseHoleId()  { return _CourseHoleId; }
    public void setCourseHoleId(String CourseHoleId)
    {
        _CourseHoleId = CourseHoleId;
    }

    //////////////////////////////////////
    // PlayerId
    //////////////////////////////////////
    public Boolean hasPlayerId()
    {
        // Null and the empty string both count as no player, and any other text, even only spaces,
        // counts as present. The null test must come first, because calling equals on a null value
        // would throw NullPointerException.
        if (getPlayerId() == null)
        {
            return false;
        }

        return ! (getPlayerId().equals(""));
    }

    public String getPlayerId()  { return _PlayerId; }
    public void setPlayerId(String PlayerId)
    {
        _PlayerId = PlayerId;
    }

    //////////////////////////////////////
    // GolfRoundScoreStrokes
    //////////////////////////////////////
    public int getGolfRoundScoreStrokes()  { return _GolfRoundScoreStrokes; }
    public void setGolfRoundScoreStrokes(int input) {
        _GolfRoundScoreStrokes = input;
    }

    //////////////////////////////////////
    // GolfRoundScoreNotes
    //////////////////////////////////////
    public String getGolfRoundScoreNotes()  { return _GolfRoundScoreNotes; }
    public void setGolfRoundScoreNotes(String input) {
        _GolfRoundScoreNotes = input;
    }

    //////////////////////////////////////
    // GolfRoundScorePictures
    //////////////////////////////////////
    public String getGolfRoundScorePictures()  { return _GolfRoundScorePictures; }
    public void setGolfRoundScorePictures(String input) {
        _GolfRoundScorePictures = input;
    }

    //////////////////////////////////////
    // CreateDateTime
    //////////////////////////////////////
    public long getCreateDateTime()  { return _CreateDateTime; }
    public void setCreateDateTime(long input) {
        _CreateDateTime = input;
    }

    //////////////////////////////////////
    // ModifiedDateTime
    //////////////////////////////////////
    public long getModifiedDateTime()  { return _ModifiedDateTime; }
    public void setModifiedDateTime(long input) {
        _ModifiedDateTime = input;
    }

    //////////////////////////////////////
    // PlayerName
    //////////////////////////////////////
    public String getPlayerName()  { return _PlayerName; }
    public void setPlayerName(String input) {
        _PlayerName = input;
    }

    //////////////////////////////////////
    // PlayerPicture
    //////////////////////////////////////
    public Boolean hasPlayerPicture()  {
        // Uses the same rule as hasPlayerId: null and the empty string count as no picture, and
        // anything else counts as present.
        if (getPlayerPicture() == null)
        {
            return false;
        }

        return !(getPlayerPicture().equals(""));
    }

    public String getPlayerPicture()  { return _PlayerPicture; }
    public void setPlayerPicture(String PlayerPicture)
    {
        _PlayerPicture = PlayerPicture;
    }

    //////////////////////////////////////
    // CourseHolePar
    //////////////////////////////////////
    public int getCourseHolePar()  { return _CourseHolePar; }
    public void setCourseHolePar(int input) {
        _CourseHolePar = input;
    }

    //////////////////////////////////////
    // CourseTeeLabel
    //////////////////////////////////////
    public String getCourseTeeLabel()  { return _CourseTeeLabel; }
    public void setCourseTeeLabel(String input) {
        _CourseTeeLabel = input;
    }

    //////////////////////////////////////
    // CourseHoleTeeDistance
    //////////////////////////////////////
    public int getCourseHoleTeeDistance()  { return _CourseHoleTeeDistance; }
    public void setCourseHoleTeeDistance(int input) {
        _CourseHoleTeeDistance = input;
    }

    //////////////////////////////////////
    // CourseHoleTee1Par
    //////////////////////////////////////
    public int getCourseHoleTee1Par()  { return _CourseHoleTee1Par; }
    public void setCourseHoleTee1Par(int input) {
        _CourseHoleTee1Par = input;
    }

    //////////////////////////////////////
    // CourseHoleTee2Par
    //////////////////////////////////////
    public int getCourseHoleTee2Par()  { return _CourseHoleTee2Par; }
    public void setCourseHoleTee2Par(int input) {
        _CourseHoleTee2Par = input;
    }

    //////////////////////////////////////
    // CourseHoleTee3Par
    //////////////////////////////////////
    public int getCourseHoleTee3Par()  { return _CourseHoleTee3Par; }
    public void setCourseHoleTee3Par(int input) {
        _CourseHoleTee3Par = input;
    }

    //////////////////////////////////////
    // CourseHoleTee4Par
    //////////////////////////////////////
    public int getCourseHoleTee4Par()  { return _CourseHoleTee4Par; }
    public void setCourseHoleTee4Par(int input) {
        _CourseHoleTee4Par = input;
    }

    //////////////////////////////////////
    // CourseHoleTee5Par
    //////////////////////////////////////
    public int getCourseHoleTee5Par()  { return _CourseHoleTee5Par; }
    public void setCourseHoleTee5Par(int input) {
        _CourseHoleTee5Par = input;
    }

    //////////////////////////////////////
    // CourseHoleTee6Par
    //////////////////////////////////////
    public int getCourseHoleTee6Par()  { return _CourseHoleTee6Par; }
    public void setCourseHoleTee6Par(int input) {
        _CourseHoleTee6Par = input;
    }

    //////////////////////////////////////
    // CourseHoleTee7Par
    //////////////////////////////////////
    public int getCourseHoleTee7Par()  { return _CourseHoleTee7Par; }
    public void setCourseHoleTee7Par(int input) {
        _CourseHoleTee7Par = input;
    }

    //////////////////////////////////////
    // CourseHoleTee8Par
    //////////////////////////////////////
    public int getCourseHoleTee8Par()  { return _CourseHoleTee8Par; }
    public void setCourseHoleTee8Par(int input) {
        _CourseHoleTee8Par = input;
    }

    //////////////////////////////////////
    // CourseHoleTee9Par
    //////////////////////////////////////
    public int getCourseHoleTee9Par()  { return _CourseHoleTee9Par; }
    public void setCourseHoleTee9Par(int input) {
        _CourseHoleTee9Par = input;
    }

    //////////////////////////////////////
    // CourseHoleTee10Par
    //////////////////////////////////////
    public int getCourseHoleTee10Par()  { return _CourseHoleTee10Par; }
    public void setCourseHoleTee10Par(int input) {
        _CourseHoleTee10Par = input;
    }

    ////////////////////////////////////////////////////////////
    // display text
    ////////////////////////////////////////////////////////////
    public String displayText(Context context)
    {
        // Starts from the player name alone and appends the vs-par text in parentheses only when
        // strokes exist. For example, 5 strokes on a par 4 passes 1 to handleScoreDisplay, while 0
        // strokes returns just the name.
        String ReturnValue = getPlayerName();

        if (getGolfRoundScoreStrokes() > 0)
        {
            ReturnValue = ReturnValue + " (" + DatabaseHelper.handleScoreDisplay(getGolfRoundScoreStrokes() - getCourseHolePar(), context) + ")";
        }

        return ReturnValue;
    }

    /**
     * Adds the source's strokes and par onto this object's own, so repeated calls build totals.
     * For example, starting at 40 strokes and par 36, a source with 5 and 4 leaves 45 and 40, and
     * the display methods then compare total strokes with total par. The source must not be null.
     */
    public void addStrokesAndParFromSource(APGGolfRoundScore source)
    {
        int tokeep = getGolfRoundScoreStrokes() + source.getGolfRoundScoreStrokes();
        setGolfRoundScoreStrokes(tokeep);
        tokeep = getCourseHolePar() + source.getCourseHolePar();
        setCourseHolePar(tokeep);
    }

    public String displayTextWithStrokesWithLineBreaks(Context context)
    {
        // A line break separates the name from the tee and par part, where displayTextWithStrokes
        // uses " - ". The par title comes from a string resource, so its wording follows the app's
        // localized resources.
        String ReturnValue = getPlayerName() + "\n" + getCourseTeeLabel() + " " + context.getString(R.string.edit_CourseHole_CourseHolePar_section_title) + " " + getCourseHolePar();

        if (getGolfRoundScoreStrokes() > 0)
        {
            // Added only when strokes are above 0, this line shows the raw count, the localized
            // strokes word and the vs-par text. For example, 6 strokes on a par 4 shows 6 and
            // passes 2 to handleScoreDisplay.
            ReturnValue += "\n" + getGolfRoundScoreStrokes() + " " + context.getString(R.string.strokes) + " (" + DatabaseHelper.handleScoreDisplay(getGolfRoundScoreStrokes() - getCourseHolePar(), context) + ")";
        }

        return ReturnValue;
    }

    public String displayTextWithStrokes(Context context)
    {
        // Same output as displayTextWithStrokesWithLineBreaks, except that the name and tee label
        // are joined with " - ". The strokes part below still starts on its own line.
        String ReturnValue = getPlayerName() + " - " + getCourseTeeLabel() + " " + context.getString(R.string.edit_CourseHole_CourseHolePar_section_title) + " " + getCourseHolePar();

        if (getGolfRoundScoreStrokes() > 0)
        {
            ReturnValue += "\n" + getGolfRoundScoreStrokes() + " " + context.getString(R.string.strokes) + " (" + DatabaseHelper.handleScoreDisplay(getGolfRoundScoreStrokes() - getCourseHolePar(), context) + ")";
        }

        return ReturnValue;
    }

    public String displayTextWithTeeLabel(Context context)
    {
        // Returns only the first line of displayTextWithStrokes and never adds a score part, even
        // when strokes exist.
        return getPlayerName() + " - " + getCourseTeeLabel() + " " + context.getString(R.string.edit_CourseHole_CourseHolePar_section_title) + " " + getCourseHolePar();
    }


    public String displayTextJustStrokes(Context context)
    {
        // Stays empty when strokes are 0 or less. Otherwise it holds only the vs-par text, with no
        // name and no parentheses.
        String ReturnValue = "";

        if (getGolfRoundScoreStrokes() > 0)
        {
            ReturnValue = DatabaseHelper.handleScoreDisplay(getGolfRoundScoreStrokes() - getCourseHolePar(), context);
        }

        return ReturnValue;
    }

    /**
     * Produces an HTML attribute fragment with a leading space, such as ' class="birdie"'. When no
     * category fits it returns an empty string, so the result can be placed straight after a tag
     * name either way.
     */
    public String scoreCSSClassname()
    {
        String Value = "";

        // The -99 value stands for no score, because it matches none of the comparisons below;
        // with 0 strokes the result is empty.
        int VsPar = -99;
        if (getGolfRoundScoreStrokes() > 0)
        {
            VsPar = getGolfRoundScoreStrokes() - getCourseHolePar();
        }

        // A single stroke is tested first, so it wins over the par comparison. For example, 1
        // stroke on a par 3 is -2 but still yields ace, not eagle.
        if (getGolfRoundScoreStrokes() == 1)
        {
            Value = "ace";
        }
        else if (VsPar == -2)
        {
            Value = "eagle";
        }
        else if (VsPar == -1)
        {
            Value = "birdie";
        }
        else if (VsPar == 0)
        {
            Value = "par";
        }
        else if (VsPar == 1)
        {
            Value = "bogey";
        }
        else if (VsPar >= 2)
        {
            // Every result 2 or more over par shares this one class; for example, 7 strokes on a
            // par 4 is +3 and still gets doublebogey.
            Value = "doublebogey";
        }

        // Scores three or more under par that are not a single stroke leave Value empty here; for
        // example, 2 strokes on a par 5 gives -3 and no class. Only a non-empty name is wrapped in
        // the attribute text.
        if (Value.length()>0)
        {
            Value = " class=\"" + Value + "\"";
        }

        return Value;
    }

    /**
     * Works like addStrokesAndParFromSource but skips a source without a GolfRoundScoreId, so that
     * row adds neither strokes nor par. For example, totals of 9 and 8 plus an id-less source of 0
     * and 4 stay at 9 and 8. The source must not be null.
     */
    public void addStrokesAndParFromSourceForPlayedHoles(APGGolfRoundScore source)
    {
        if (source.hasGolfRoundScoreId())
        {
            int tokeep = getGolfRoundScoreStrokes() + source.getGolfRoundScoreStrokes();
            setGolfRoundScoreStrokes(tokeep);
            tokeep = getCourseHolePar() + source.getCourseHolePar();
            setCourseHolePar(tokeep);
        }
    }

}
