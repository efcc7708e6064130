/*
 * Carries one golf round's data: the course, start and end times, ten groups of tee values (label,
 * distance, rating, slope rating), timestamps and a list of players. An instance can be filled
 * from a database cursor row, from a Bundle of extras, or from another instance. PassToIntent
 * writes the fields into an Intent under underscore-prefixed keys, and the Bundle constructor
 * reads those same keys back, so the two calls make a round trip between screens. The class also
 * builds round ids from a fixed template, supplies the fixed list of actions offered for a round,
 * and formats the course name with the round's start date.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.Time;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The class implements Serializable, and all of its fields are non-transient, so Java
 * serialization writes every field, including the temporary score text and the player list. Fields
 * are package-private, but the methods in this class read and write them through the getters and
 * setters.
 */
public class APGGolfRound implements Serializable {
    /**
     * Set from the cursor, the Bundle, CopyFrom or setGolfRoundId. buildGolfRoundId only returns a
     * new id and never stores it here, so a caller that needs one must pass the result to
     * setGolfRoundId.
     */
    String _GolfRoundId;
    String _CourseId;
    String _CourseName;
    String _CoursePicture;
    /**
     * Start and end values are longs. courseNameWithStartDate reads the start value as epoch
     * milliseconds through Calendar.setTimeInMillis.
     */
    long _GolfRoundStartDateTime;
    long _GolfRoundEndDateTime;
    /**
     * Plain int that travels through the Bundle constructor, PassToIntent and CopyFrom. The cursor
     * constructor never reads it, so a round loaded from the database leaves it at 0 until a
     * setter runs.
     */
    int _CourseTee;
    /**
     * Ten tee groups follow, each made of a label, a distance, a rating and a slope rating. The
     * cursor constructor fills only the label and distance of each group; ratings and slope
     * ratings come only from the Bundle, CopyFrom or their setters.
     */
    String _CourseTee1Label;
    int _CourseHoleTee1Distance;
    float _CourseTee1Rating;
    int _CourseTee1SlopeRating;
    String _CourseTee2Label;
    int _CourseHoleTee2Distance;
    float _CourseTee2Rating;
    int _CourseTee2SlopeRating;
    String _CourseTee3Label;
    int _CourseHoleTee3Distance;
    float _CourseTee3Rating;
    int _CourseTee3SlopeRating;
    String _CourseTee4Label;
    int _CourseHoleTee4Distance;
    float _CourseTee4Rating;
    int _CourseTee4SlopeRating;
    String _CourseTee5Label;
    int _CourseHoleTee5Distance;
    float _CourseTee5Rating;
    int _CourseTee5SlopeRating;
    String _CourseTee6Label;
    int _CourseHoleTee6Distance;
    float _CourseTee6Rating;
    int _CourseTee6SlopeRating;
    String _CourseTee7Label;
    int _CourseHoleTee7Distance;
    float _CourseTee7Rating;
    int _CourseTee7SlopeRating;
    String _CourseTee8Label;
    int _CourseHoleTee8Distance;
    float _CourseTee8Rating;
    int _CourseTee8SlopeRating;
    String _CourseTee9Label;
    int _CourseHoleTee9Distance;
    float _CourseTee9Rating;
    int _CourseTee9SlopeRating;
    String _CourseTee10Label;
    int _CourseHoleTee10Distance;
    float _CourseTee10Rating;
    int _CourseTee10SlopeRating;
    /**
     * Create and modified times are read from the cursor and carried through the Bundle, the
     * Intent and CopyFrom. No method in this class sets them from the clock.
     */
    long _CreateDateTime;
    long _ModifiedDateTime;
    /**
     * Starts as null. The cursor constructor never fills it, and the Bundle constructor sets it
     * only when the "_Players" key is present and the bundle is not a copy.
     */
    ArrayList<APGGolfRoundPlayer> _Players;

    /**
     * Leaves every field at its Java default: null for strings and the list, 0 for numbers.
     */
    public APGGolfRound(){
    }



    /**
     * The cursor must already be on a row, and each named column must be in its projection. Column
     * names here have no underscore prefix, unlike the Bundle keys. The selected tee, every rating
     * and slope rating, and the players are not read, so they stay 0, 0f or null.
     */
    public APGGolfRound(Cursor c){
        // Columns are looked up by name on every call, so the order of these lines does not depend
        // on the column order of the query.
        setGolfRoundId(c.getString(c.getColumnIndex("GolfRoundId")));
        setGolfRoundStartDateTime(c.getLong(c.getColumnIndex("GolfRoundStartDateTime")));
        setGolfRoundEndDateTime(c.getLong(c.getColumnIndex("GolfRoundEndDateTime")));
        setCourseId(c.getString(c.getColumnIndex("CourseId")));
        setCourseName(c.getString(c.getColumnIndex("CourseName")));
        setCoursePicture(c.getString(c.getColumnIndex("CoursePicture")));
        setCourseTee1Label(c.getString(c.getColumnIndex("CourseTee1Label")));
        setCourseHoleTee1Distance(c.getInt(c.getColumnIndex("CourseHoleTee1Distance")));
        setCourseTee2Label(c.getString(c.getColumnIndex("CourseTee2Label")));
        setCourseHoleTee2Distance(c.getInt(c.getColumnIndex("CourseHoleTee2Distance")));
        setCourseTee3Label(c.getString(c.getColumnIndex("CourseTee3Label")));
        setCourseHoleTee3Distance(c.getInt(c.getColumnIndex("CourseHoleTee3Distance")));
        setCourseTee4Label(c.getString(c.getColumnIndex("CourseTee4Label")));
        setCourseHoleTee4Distance(c.getInt(c.getColumnIndex("CourseHoleTee4Distance")));
        setCourseTee5Label(c.getString(c.getColumnIndex("CourseTee5Label")));
        setCourseHoleTee5Distance(c.getInt(c.getColumnIndex("CourseHoleTee5Distance")));
        setCourseTee6Label(c.getString(c.getColumnIndex("CourseTee6Label")));
        setCourseHoleTee6Distance(c.getInt(c.getColumnIndex("CourseHoleTee6Distance")));
        setCourseTee7Label(c.getString(c.getColumnIndex("CourseTee7Label")));
        setCourseHoleTee7Distance(c.getInt(c.getColumnIndex("CourseHoleTee7Distance")));
        setCourseTee8Label(c.getString(c.getColumnIndex("CourseTee8Label")));
        setCourseHoleTee8Distance(c.getInt(c.getColumnIndex("CourseHoleTee8Distance")));
        setCourseTee9Label(c.getString(c.getColumnIndex("CourseTee9Label")));
        setCourseHoleTee9Distance(c.getInt(c.getColumnIndex("CourseHoleTee9Distance")));
        setCourseTee10Label(c.getString(c.getColumnIndex("CourseTee10Label")));
        setCourseHoleTee10Distance(c.getInt(c.getColumnIndex("CourseHoleTee10Distance")));
        setCreateDateTime(c.getLong(c.getColumnIndex("CreateDateTime")));
        setModifiedDateTime(c.getLong(c.getColumnIndex("ModifiedDateTime")));
    }

    /**
     * Rebuilds a round from the extras written by PassToIntent; both methods use the same key
     * names. A null bundle leaves the object exactly as the no-argument constructor would. Each
     * field is set only when its key is present, so a missing key leaves that field at its default
     * rather than clearing it.
     */
    public APGGolfRound(Bundle extras){
        if(extras != null){
            // When isCopy ends up true, every guard below fails and no field is read, so the
            // result is an empty round. For example, extras holding isCopy=true and
            // _CourseName="Oak" still give a null course name.
            Boolean isCopy = false;
            // getBoolean is only reached when the key exists. Its default of true applies when the
            // value stored under "isCopy" is not a boolean, and in that case the bundle is treated
            // as a copy.
            if(extras.containsKey("isCopy"))
                isCopy = extras.getBoolean("isCopy", true);
            // Each guard below repeats the same two checks: the key must exist and the bundle must
            // not be a copy.
            if(extras.containsKey("_GolfRoundId") && !isCopy)
                this.setGolfRoundId(extras.getString("_GolfRoundId"));
            if(extras.containsKey("_GolfRoundStartDateTime") && !isCopy)
                this.setGolfRoundStartDateTime(extras.getLong("_GolfRoundStartDateTime"));
            if(extras.containsKey("_GolfRoundEndDateTime") && !isCopy)
                this.setGolfRoundEndDateTime(extras.getLong("_GolfRoundEndDateTime"));
            if(extras.containsKey("_CourseTee") && !isCopy)
                this.setCourseTee(extras.getInt("_CourseTee"));
            if(extras.containsKey("_CourseId") && !isCopy)
                this.setCourseId(extras.getString("_CourseId"));
            if(extras.containsKey("_CourseName") && !isCopy)
                this.setCourseName(extras.getString("_CourseName"));
            if(extras.containsKey("_CoursePicture") && !isCopy)
                this.setCoursePicture(extras.getString("_CoursePicture"));
            if(extras.containsKey("_CourseTee1Label") && !isCopy)
                this.setCourseTee1Label(extras.getString("_CourseTee1Label"));
            if(extras.containsKey("_CourseHoleTee1Distance") && !isCopy)
                this.setCourseHoleTee1Distance(extras.getInt("_CourseHoleTee1Distance"));
            // Ratings are read with getFloat to match the float values PassToIntent puts into the
            // Intent.
            if(extras.containsKey("_CourseTee1Rating") && !isCopy)
                this.setCourseTee1Rating(extras.getFloat("_CourseTee1Rating"));
            if(extras.containsKey("_CourseTee1SlopeRating") && !isCopy)
                this.setCourseTee1SlopeRating(extras.getInt("_CourseTee1SlopeRating"));
            if(extras.containsKey("_CourseTee2Label") && !isCopy)
                this.setCourseTee2Label(extras.getString("_CourseTee2Label"));
            if(extras.containsKey("_CourseHoleTee2Distance") && !isCopy)
                this.setCourseHoleTee2Distance(extras.getInt("_CourseHoleTee2Distance"));
            if(extras.containsKey("_CourseTee2Rating") && !isCopy)
                this.setCourseTee2Rating(extras.getFloat("_CourseTee2Rating"));
            if(extras.containsKey("_CourseTee2SlopeRating") && !isCopy)
                this.setCourseTee2SlopeRating(extras.getInt("_CourseTee2SlopeRating"));
            if(extras.containsKey("_CourseTee3Label") && !isCopy)
                this.setCourseTee3Label(extras.getString("_CourseTee3Label"));
            if(extras.containsKey("_CourseHoleTee3Distance") && !isCopy)
                this.setCourseHoleTee3Distance(extras.getInt("_CourseHoleTee3Distance"));
            if(extras.containsKey("_CourseTee3Rating") && !isCopy)
                this.setCourseTee3Rating(extras.getFloat("_CourseTee3Rating"));
            if(extras.containsKey("_CourseTee3SlopeRating") && !isCopy)
                this.setCourseTee3SlopeRating(extras.getInt("_CourseTee3SlopeRating"));
            if(extras.containsKey("_CourseTee4Label") && !isCopy)
                this.setCourseTee4Label(extras.getString("_CourseTee4Label"));
            if(extras.containsKey("_CourseHoleTee4Distance") && !isCopy)
                this.setCourseHoleTee4Distance(extras.getInt("_CourseHoleTee4Distance"));
            if(extras.containsKey("_CourseTee4Rating") && !isCopy)
                this.setCourseTee4Rating(extras.getFloat("_CourseTee4Rating"));
            if(extras.containsKey("_CourseTee4SlopeRating") && !isCopy)
                this.setCourseTee4SlopeRating(extras.getInt("_CourseTee4SlopeRating"));
            if(extras.containsKey("_CourseTee5Label") && !isCopy)
                this.setCourseTee5Label(extras.getString("_CourseTee5Label"));
            if(extras.containsKey("_CourseHoleTee5Distance") && !isCopy)
                this.setCourseHoleTee5Distance(extras.getInt("_CourseHoleTee5Distance"));
            if(extras.containsKey("_CourseTee5Rating") && !isCopy)
                this.setCourseTee5Rating(extras.getFloat("_CourseTee5Rating"));
            if(extras.containsKey("_CourseTee5SlopeRating") && !isCopy)
                this.setCourseTee5SlopeRating(extras.getInt("_CourseTee5SlopeRating"));
            if(extras.containsKey("_CourseTee6Label") && !isCopy)
                this.setCourseTee6Label(extras.getString("_CourseTee6Label"));
            if(extras.containsKey("_CourseHoleTee6Distance") && !isCopy)
                this.setCourseHoleTee6Distance(extras.getInt("_CourseHoleTee6Distance"));
            if(extras.containsKey("_CourseTee6Rating") && !isCopy)
                this.setCourseTee6Rating(extras.getFloat("_CourseTee6Rating"));
            if(extras.containsKey("_CourseTee6SlopeRating") && !isCopy)
                this.setCourseTee6SlopeRating(extras.getInt("_CourseTee6SlopeRating"));
            if(extras.containsKey("_CourseTee7Label") && !isCopy)
                this.setCourseTee7Label(extras.getString("_CourseTee7Label"));
            if(extras.containsKey("_CourseHoleTee7Distance") && !isCopy)
                this.setCourseHoleTee7Distance(extras.getInt("_CourseHoleTee7Distance"));
            if(extras.containsKey("_CourseTee7Rating") && !isCopy)
                this.setCourseTee7Rating(extras.getFloat("_CourseTee7Rating"));
            if(extras.containsKey("_CourseTee7SlopeRating") && !isCopy)
                this.setCourseTee7SlopeRating(extras.getInt("_CourseTee7SlopeRating"));
            if(extras.containsKey("_CourseTee8Label") && !isCopy)
                this.setCourseTee8Label(extras.getString("_CourseTee8Label"));
            if(extras.containsKey("_CourseHoleTee8Distance") && !isCopy)
                this.setCourseHoleTee8Distance(extras.getInt("_CourseHoleTee8Distance"));
            if(extras.containsKey("_CourseTee8Rating") && !isCopy)
                this.setCourseTee8Rating(extras.getFloat("_CourseTee8Rating"));
            if(extras.containsKey("_CourseTee8SlopeRating") && !isCopy)
                this.setCourseTee8SlopeRating(extras.getInt("_CourseTee8SlopeRating"));

            if(extras.containsKey("_CourseTee9Label") && !isCopy)
                this.setCourseTee9Label(extras.getString("_CourseTee9Label"));
            if(extras.containsKey("_CourseHoleTee9Distance") && !isCopy)
                this.setCourseHoleTee9Distance(extras.getInt("_CourseHoleTee9Distance"));
            if(extras.containsKey("_CourseTee9Rating") && !isCopy)
                this.setCourseTee9Rating(extras.getFloat("_CourseTee9Rating"));
            if(extras.containsKey("_CourseTee9SlopeRating") && !isCopy)
                this.setCourseTee9SlopeRating(extras.getInt("_CourseTee9SlopeRating"));
            if(extras.containsKey("_CourseTee10Label") && !isCopy)
                this.setCourseTee10Label(extras.getString("_CourseTee10Label"));
            if(extras.containsKey("_CourseHoleTee10Distance") && !isCopy)
                this.setCourseHoleTee10Distance(extras.getInt("_CourseHoleTee10Distance"));
            if(extras.containsKey("_CourseTee10Rating") && !isCopy)
                this.setCourseTee10Rating(extras.getFloat("_CourseTee10Rating"));
            if(extras.containsKey("_CourseTee10SlopeRating") && !isCopy)
                this.setCourseTee10SlopeRating(extras.getInt("_CourseTee10SlopeRating"));

            if(extras.containsKey("_CreateDateTime") && !isCopy)
                this.setCreateDateTime(extras.getLong("_CreateDateTime"));
            if(extras.containsKey("_ModifiedDateTime") && !isCopy)
                this.setModifiedDateTime(extras.getLong("_ModifiedDateTime"));
            // extras.get returns an Object, which is cast to the player list without a check on
            // the element type. Whatever list PassToIntent stored under "_Players" is what is
            // expected here.
            if(extras.containsKey("_Players") && !isCopy)
                this.setPlayers((ArrayList<APGGolfRoundPlayer>)extras.get("_Players"));


        }
    }

    /**
     * Writes every field except the temporary score text into the Intent, under the keys the
     * Bundle constructor reads. Null strings and a null player list are written as null values, so
     * the keys still exist on the receiving side, and the Bundle constructor then assigns those
     * nulls.
     */
    public void PassToIntent(Intent output){
        output.putExtra("_GolfRoundId", this._GolfRoundId);
        output.putExtra("_GolfRoundStartDateTime",this._GolfRoundStartDateTime);
        output.putExtra("_GolfRoundEndDateTime",this._GolfRoundEndDateTime);

        // The selected tee is written here but is never read by the cursor constructor, so it
        // survives screen-to-screen passing but not a database load through that constructor.
        output.putExtra("_CourseTee", this._CourseTee);
        output.putExtra("_CourseId", this._CourseId);
        output.putExtra("_CourseName", this._CourseName);
        output.putExtra("_CoursePicture", this._CoursePicture);
        output.putExtra("_CourseTee1Label", this._CourseTee1Label);
        output.putExtra("_CourseHoleTee1Distance", this._CourseHoleTee1Distance);
        output.putExtra("_CourseTee1Rating", this._CourseTee1Rating);
        output.putExtra("_CourseTee1SlopeRating", this._CourseTee1SlopeRating);
        output.putExtra("_CourseTee2Label", this._CourseTee2Label);
        output.putExtra("_CourseHoleTee2Distance", this._CourseHoleTee2Distance);
        output.putExtra("_CourseTee2Rating", this._CourseTee2Rating);
        output.putExtra("_CourseTee2SlopeRating", this._CourseTee2SlopeRating);
        output.putExtra("_CourseTee3Label", this._CourseTee3Label);
        output.putExtra("_CourseHoleTee3Distance", this._CourseHoleTee3Distance);
        output.putExtra("_CourseTee3Rating", this._CourseTee3Rating);
        output.putExtra("_CourseTee3SlopeRating", this._CourseTee3SlopeRating);
        output.putExtra("_CourseTee4Label", this._CourseTee4Label);
        output.putExtra("_CourseHoleTee4Distance", this._CourseHoleTee4Distance);
        output.putExtra("_CourseTee4Rating", this._CourseTee4Rating);
        output.putExtra("_CourseTee4SlopeRating", this._CourseTee4SlopeRating);
        output.putExtra("_CourseTee5Label", this._CourseTee5Label);
        output.putExtra("_CourseHoleTee5Distance", this._CourseHoleTee5Distance);
        output.putExtra("_CourseTee5Rating", this._CourseTee5Rating);
        output.putExtra("_CourseTee5SlopeRating", this._CourseTee5SlopeRating);
        output.putExtra("_CourseTee6Label", this._CourseTee6Label);
        output.putExtra("_CourseHoleTee6Distance", this._CourseHoleTee6Distance);
        output.putExtra("_CourseTee6Rating", this._CourseTee6Rating);
        output.putExtra("_CourseTee6SlopeRating", this._CourseTee6SlopeRating);
        output.putExtra("_CourseTee7Label", this._CourseTee7Label);
        output.putExtra("_CourseHoleTee7Distance", this._CourseHoleTee7Distance);
        output.putExtra("_CourseTee7Rating", this._CourseTee7Rating);
        output.putExtra("_CourseTee7SlopeRating", this._CourseTee7SlopeRating);
        output.putExtra("_CourseTee8Label", this._CourseTee8Label);
        output.putExtra("_CourseHoleTee8Distance", this._CourseHoleTee8Distance);
        output.putExtra("_CourseTee8Rating", this._CourseTee8Rating);
        output.putExtra("_CourseTee8SlopeRating", this._CourseTee8SlopeRating);
        output.putExtra("_CourseTee9Label", this._CourseTee9Label);
        output.putExtra("_CourseHoleTee9Distance", this._CourseHoleTee9Distance);
        output.putExtra("_CourseTee9Rating", this._CourseTee9Rating);
        output.putExtra("_CourseTee9SlopeRating", this._CourseTee9SlopeRating);
        output.putExtra("_CourseTee10Label", this._CourseTee10Label);
        output.putExtra("_CourseHoleTee10Distance", this._CourseHoleTee10Distance);
        output.putExtra("_CourseTee10Rating", this._CourseTee10Rating);
        output.putExtra("_CourseTee10SlopeRating", this._CourseTee10SlopeRating);

        output.putExtra("_CreateDateTime", this._CreateDateTime);
        output.putExtra("_ModifiedDateTime", this._ModifiedDateTime);
        // ArrayList is Serializable, so this call resolves to the putExtra overload that takes a
        // Serializable value.
        output.putExtra("_Players", this._Players);
    }

    /**
     * Overwrites this round with every field of the source except the temporary score text.
     * Strings and numbers are assigned directly.
     */
    public void CopyFrom(APGGolfRound source){
        // A null source is ignored, and this round keeps its current values.
        if(source == null)
            return;
        this.setGolfRoundId(source.getGolfRoundId());
        this.setGolfRoundStartDateTime(source.getGolfRoundStartDateTime());
        this.setGolfRoundEndDateTime(source.getGolfRoundEndDateTime());
        this.setCourseTee(source.getCourseTee());
        this.setCourseId(source.getCourseId());
        this.setCourseName(source.getCourseName());
        this.setCoursePicture(source.getCoursePicture());
        this.setCourseTee1Label(source.getCourseTee1Label());
        this.setCourseHoleTee1Distance(source.getCourseHoleTee1Distance());
        this.setCourseTee1Rating(source.getCourseTee1Rating());
        this.setCourseTee1SlopeRating(source.getCourseTee1SlopeRating());
        this.setCourseTee2Label(source.getCourseTee2Label());
        this.setCourseHoleTee2Distance(source.getCourseHoleTee2Distance());
        this.setCourseTee2Rating(source.getCourseTee2Rating());
        this.setCourseTee2SlopeRating(source.getCourseTee2SlopeRating());
        this.setCourseTee3Label(source.getCourseTee3Label());
        this.setCourseHoleTee3Distance(source.getCourseHoleTee3Distance());
        this.setCourseTee3Rating(source.getCourseTee3Rating());
        this.setCourseTee3SlopeRating(source.getCourseTee3SlopeRating());
        this.setCourseTee4Label(source.getCourseTee4Label());
        this.setCourseHoleTee4Distance(source.getCourseHoleTee4Distance());
        this.setCourseTee4Rating(source.getCourseTee4Rating());
        this.setCourseTee4SlopeRating(source.getCourseTee4SlopeRating());
        this.setCourseTee5Label(source.getCourseTee5Label());
        this.setCourseHoleTee5Distance(source.getCourseHoleTee5Distance());
        this.setCourseTee5Rating(source.getCourseTee5Rating());
        this.setCourseTee5SlopeRating(source.getCourseTee5SlopeRating());
        this.setCourseTee6Label(source.getCourseTee6Label());
        this.setCourseHoleTee6Distance(source.getCourseHoleTee6Distance());
        this.setCourseTee6Rating(source.getCourseTee6Rating());
        this.setCourseTee6SlopeRating(source.getCourseTee6SlopeRating());
        this.setCourseTee7Label(source.getCourseTee7Label());
        this.setCourseHoleTee7Distance(source.getCourseHoleTee7Distance());
        this.setCourseTee7Rating(source.getCourseTee7Rating());
        this.setCourseTee7SlopeRating(source.getCourseTee7SlopeRating());
        this.setCourseTee8Label(source.getCourseTee8Label());
        this.setCourseHoleTee8Distance(source.getCourseHoleTee8Distance());
        this.setCourseTee8Rating(source.getCourseTee8Rating());
        this.setCourseTee8SlopeRating(source.getCourseTee8SlopeRating());
        
        this.setCourseTee9Label(source.getCourseTee9Label());
        this.setCourseHoleTee9Distance(source.getCourseHoleTee9Distance());
        this.setCourseTee9Rating(source.getCourseTee9Rating());
        this.setCourseTee9SlopeRating(source.getCourseTee9SlopeRating());
        this.setCourseTee10Label(source.getCourseTee10Label());
        this.setCourseHoleTee10Distance(source.getCourseHoleTee10Distance());
        this.setCourseTee10Rating(source.getCourseTee10Rating());
        this.setCourseTee10SlopeRating(source.getCourseTee10SlopeRating());

        this.setCreateDateTime(source.getCreateDateTime());
        this.setModifiedDateTime(source.getModifiedDateTime());
        // Only the list reference is assigned, so after this call both rounds hold the same list
        // instance. Adding or removing a player through one round is visible through the other.
        this.setPlayers(source.getPlayers());
    }

    /**
     * Substitutes the argument for "[d]" in the template. For example, "1700000000000" gives
     * "tmg_cr_1700000000000.tmground". String.replace throws a NullPointerException for a null
     * argument. The result is returned and not stored.
     */
    public String buildGolfRoundId(String wDateTime){
        String wGolfRoundId = "tmg_cr_[d].tmground";
        wGolfRoundId = wGolfRoundId.replace("[d]", wDateTime);

        return wGolfRoundId;
    }

    /**
     * The id is based on the current time in milliseconds, never the same twice
     * (HelperMethods.uniqueTimeMillis).
     */
    public String buildGolfRoundId(){
        // Concatenating with "" turns the long from HelperMethods.uniqueTimeMillis into its
        // decimal string before it is put into the template.
        return this.buildGolfRoundId("" + HelperMethods.uniqueTimeMillis());
    }

    /**
     * Every has* method passes the current field value to DatabaseHelper.stringHasValue and
     * returns its answer unchanged.
     */
    public Boolean hasGolfRoundId(){
        return DatabaseHelper.stringHasValue(this.getGolfRoundId());
    }
    public String getGolfRoundId(){
        return this._GolfRoundId;
    }
    public void setGolfRoundId(String value){
        this._GolfRoundId = value;
    }

    public Boolean hasCourseId(){
        return DatabaseHelper.stringHasValue(this.getCourseId());
    }
    public String getCourseId(){
        return this._CourseId;
    }
    public void setCourseId(String value){
        this._CourseId = value;
    }

    public String getCourseName(){
        return this._CourseName;
    }
    public void setCourseName(String value){
        this._CourseName = value;
    }

    public Boolean hasCoursePicture(){
        return DatabaseHelper.stringHasValue(this.getCoursePicture());
    }
    public String getCoursePicture(){
        return this._CoursePicture;
    }
    public void setCoursePicture(String value){
        this._CoursePicture = value;
    }

    public long getGolfRoundStartDateTime(){
        return this._GolfRoundStartDateTime;
    }
    public void setGolfRoundStartDateTime(long value){
        this._GolfRoundStartDateTime = value;
    }

    public long getGolfRoundEndDateTime(){
        return this._GolfRoundEndDateTime;
    }
    public void setGolfRoundEndDateTime(long value){
        this._GolfRoundEndDateTime = value;
    }

    public int getCourseTee(){
        return this._CourseTee;
    }
    public void setCourseTee(int value){
        this._CourseTee = value;
    }

    /**
     * Each tee group repeats the same pattern: a has* check on the label, then plain getters and
     * setters for the label, distance, rating and slope rating. None of them validates or converts
     * a value.
     */
    public Boolean hasCourseTee1Label(){
        return DatabaseHelper.stringHasValue(this.getCourseTee1Label());
    }
    public String getCourseTee1Label(){
        return this._CourseTee1Label;
    }
    public void setCourseTee1Label(String value){
        this._CourseTee1Label = value;
    }

    public int getCourseHoleTee1Distance(){
        return this._CourseHoleTee1Distance;
    }
    public void setCourseHoleTee1Distance(int value){
        this._CourseHoleTee1Distance = value;
    }
    public float getCourseTee1Rating(){
        return this._CourseTee1Rating;
    }
    public void setCourseTee1Rating(float value){
        this._CourseTee1Rating = value;
    }

    public int getCourseTee1SlopeRating(){
        return this._CourseTee1SlopeRating;
    }
    public void setCourseTee1SlopeRating(int value){
        this._CourseTee1SlopeRating = value;
    }

    public Boolean hasCourseTee2Label(){
        return DatabaseHelper.stringHasValue(this.getCourseTee2Label());
    }
    public String getCourseTee2Label(){
        return this._CourseTee2Label;
    }
    public void setCourseTee2Label(String value){
        this._CourseTee2Label = value;
    }

    public int getCourseHoleTee2Distance(){
        return this._CourseHoleTee2Distance;
    }
    public void setCourseHoleTee2Distance(int value){
        this._CourseHoleTee2Distance = value;
    }
    public float getCourseTee2Rating(){
        return this._CourseTee2Rating;
    }
    public void setCourseTee2Rating(float value){
        this._CourseTee2Rating = value;
    }

    public int getCourseTee2SlopeRating(){
        return this._CourseTee2SlopeRating;
    }
    public void setCourseTee2SlopeRating(int value){
        this._CourseTee2SlopeRating = value;
    }

    public Boolean hasCourseTee3Label(){
        return DatabaseHelper.stringHasValue(this.getCourseTee3Label());
    }
    public String getCourseTee3Label(){
        return this._CourseTee3Label;
    }
    public void setCourseTee3Label(String value){
        this._CourseTee3Label = value;
    }

    public int getCourseHoleTee3Distance(){
        return this._CourseHoleTee3Distance;
    }
    public void setCourseHoleTee3Distance(int value){
        this._CourseHoleTee3Distance = value;
    }
    public float getCourseTee3Rating(){
        return this._CourseTee3Rating;
    }
    public void setCourseTee3Rating(float value){
        this._CourseTee3Rating = value;
    }

    public int getCourseTee3SlopeRating(){
        return this._CourseTee3SlopeRating;
    }
    public void setCourseTee3SlopeRating(int value){
        this._CourseTee3SlopeRating = value;
    }

    public Boolean hasCourseTee4Label(){
        return DatabaseHelper.stringHasValue(this.getCourseTee4Label());
    }
    public String getCourseTee4Label(){
        return this._CourseTee4Label;
    }
    public void setCourseTee4Label(String value){
        this._CourseTee4Label = value;
    }

    public int getCourseHoleTee4Distance(){
        return this._CourseHoleTee4Distance;
    }
    public void setCourseHoleTee4Distance(int value){
        this._CourseHoleTee4Distance = value;
    }
    public float getCourseTee4Rating(){
        return this._CourseTee4Rating;
    }
    public void setCourseTee4Rating(float value){
        this._CourseTee4Rating = value;
    }

    public int getCourseTee4SlopeRating(){
        return this._CourseTee4SlopeRating;
    }
    public void setCourseTee4SlopeRating(int value){
        this._CourseTee4SlopeRating = value;
    }

    public Boolean hasCourseTee5Label(){
        return DatabaseHelper.stringHasValue(this.getCourseTee5Label());
    }
    public String getCourseTee5Label(){
        return this._CourseTee5Label;
    }
    public void setCourseTee5Label(String value){
        this._CourseTee5Label = value;
    }

    public int getCourseHoleTee5Distance(){
        return this._CourseHoleTee5Distance;
    }
    public void setCourseHoleTee5Distance(int value){
        this._CourseHoleTee5Distance = value;
    }
    public float getCourseTee5Rating(){
        return this._CourseTee5Rating;
    }
    public void setCourseTee5Rating(float value){
        this._CourseTee5Rating = value;
    }

    public int getCourseTee5SlopeRating(){
        return this._CourseTee5SlopeRating;
    }
    public void setCourseTee5SlopeRating(int value){
        this._CourseTee5SlopeRating = value;
    }

    public Boolean hasCourseTee6Label(){
        return DatabaseHelper.stringHasValue(this.getCourseTee6Label());
    }
    public String getCourseTee6Label(){
        return this._CourseTee6Label;
    }
    public void setCourseTee6Label(String value){
        this._CourseTee6Label = value;
    }

    public int getCourseHoleTee6Distance(){
        return this._CourseHoleTee6Distance;
    }
    public void setCourseHoleTee6Distance(int value){
        this._CourseHoleTee6Distance = value;
    }
    public float getCourseTee6Rating(){
        return this._CourseTee6Rating;
    }
    public void setCourseTee6Rating(float value){
        this._CourseTee6Rating = value;
    }

    public int getCourseTee6SlopeRating(){
        return this._CourseTee6SlopeRating;
    }
    public void setCourseTee6SlopeRating(int value){
        this._CourseTee6SlopeRating = value;
    }

    public Boolean hasCourseTee7Label(){
        return DatabaseHelper.stringHasValue(this.getCourseTee7Label());
    }
    public String getCourseTee7Label(){
        return this._CourseTee7Label;
    }
    public void setCourseTee7Label(String value){
        this._CourseTee7Label = value;
    }

    public int getCourseHoleTee7Distance(){
        return this._CourseHoleTee7Distance;
    }
    public void setCourseHoleTee7Distance(int value){
        this._CourseHoleTee7Distance = value;
    }
    public float getCourseTee7Rating(){
        return this._CourseTee7Rating;
    }
    public void setCourseTee7Rating(float value){
        this._CourseTee7Rating = value;
    }

    public int getCourseTee7SlopeRating(){
        return this._CourseTee7SlopeRating;
    }
    public void setCourseTee7SlopeRating(int value){
        this._CourseTee7SlopeRating = value;
    }

    public Boolean hasCourseTee8Label(){
        return DatabaseHelper.stringHasValue(this.getCourseTee8Label());
    }
    public String getCourseTee8Label(){
        return this._CourseTee8Label;
    }
    public void setCourseTee8Label(String value){
        this._CourseTee8Label = value;
    }

    public int getCourseHoleTee8Distance(){
        return this._CourseHoleTee8Distance;
    }
    public void setCourseHoleTee8Distance(int value){
        this._CourseHoleTee8Distance = value;
    }
    public float getCourseTee8Rating(){
        return this._CourseTee8Rating;
    }
    public void setCourseTee8Rating(float value){
        this._CourseTee8Rating = value;
    }

    public int getCourseTee8SlopeRating(){
        return this._CourseTee8SlopeRating;
    }
    public void setCourseTee8SlopeRating(int value){
        this._CourseTee8SlopeRating = value;
    }


    public Boolean hasCourseTee9Label(){
        return DatabaseHelper.stringHasValue(this.getCourseTee9Label());
    }
    public String getCourseTee9Label(){
        return this._CourseTee9Label;
    }
    public void setCourseTee9Label(String value){
        this._CourseTee9Label = value;
    }

    public int getCourseHoleTee9Distance(){
        return this._CourseHoleTee9Distance;
    }
    public void setCourseHoleTee9Distance(int value){
        this._CourseHoleTee9Distance = value;
    }
    public float getCourseTee9Rating(){
        return this._CourseTee9Rating;
    }
    public void setCourseTee9Rating(float value){
        this._CourseTee9Rating = value;
    }

    public int getCourseTee9SlopeRating(){
        return this._CourseTee9SlopeRating;
    }
    public void setCourseTee9SlopeRating(int value){
        this._CourseTee9SlopeRating = value;
    }

    public Boolean hasCourseTee10Label(){
        return DatabaseHelper.stringHasValue(this.getCourseTee10Label());
    }
    public String getCourseTee10Label(){
        return this._CourseTee10Label;
    }
    public void setCourseTee10Label(String value){
        this._CourseTee10Label = value;
    }

    public int getCourseHoleTee10Distance(){
        return this._CourseHoleTee10Distance;
    }
    public void setCourseHoleTee10Distance(int value){
        this._CourseHoleTee10Distance = value;
    }
    public float getCourseTee10Rating(){
        return this._CourseTee10Rating;
    }
    public void setCourseTee10Rating(float value){
        this._CourseTee10Rating = value;
    }

    public int getCourseTee10SlopeRating(){
        return this._CourseTee10SlopeRating;
    }
    public void setCourseTee10SlopeRating(int value){
        this._CourseTee10SlopeRating = value;
    }

    /**
     * The create and modified times are stored and returned as given, with no unit or range check.
     */
    public long getCreateDateTime(){
        return this._CreateDateTime;
    }
    public void setCreateDateTime(long value){
        this._CreateDateTime = value;
    }

    public long getModifiedDateTime(){
        return this._ModifiedDateTime;
    }
    public void setModifiedDateTime(long value){
        this._ModifiedDateTime = value;
    }


    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this round,
     * and any round that shares the list through CopyFrom.
     */
    public ArrayList<APGGolfRoundPlayer> getPlayers(){
        return this._Players;
    }
    /**
     * Stores the caller's list reference as it is; a null clears the players.
     */
    public void setPlayers(ArrayList<APGGolfRoundPlayer> players){
        this._Players = players;
    }
    /**
     * Set only through its setter. It is not read from the cursor, written by PassToIntent, read
     * from the Bundle or copied by CopyFrom, so its value stays on this one instance.
     */
    String _TempPlayerScoreText;

    public Boolean hasTempPlayerScoreText(){
        return DatabaseHelper.stringHasValue(this.getTempPlayerScoreText());
    }
    public String getTempPlayerScoreText(){
        return this._TempPlayerScoreText;
    }
    public void setTempPlayerScoreText(String value){
        this._TempPlayerScoreText = value;
    }

    /**
     * Builds a new list on every call, with four actions in a fixed order: Delete, Edit, Share,
     * RoundSummary. Labels come from string resources through the given context, so the context
     * must be able to resolve them. Each action gets an empty string as its second argument.
     */
    public ArrayList<APGAction> getActionList(Context context){
        ArrayList<APGAction> wActionList = new ArrayList<APGAction>();
        wActionList.add(new APGAction(context.getString(R.string.remove_title),"",APGAction.eActionType.Delete));
        wActionList.add(new APGAction(context.getString(R.string.editgolfers),"",APGAction.eActionType.Edit));
        wActionList.add(new APGAction(context.getString(R.string.scorecard),"",APGAction.eActionType.Share));
        wActionList.add(new APGAction(context.getString(R.string.editscore),"",APGAction.eActionType.RoundSummary));
        return wActionList;
    }
    /**
     * Returns the course name, one space, then the start time as formatted by
     * settings.toDateStringFormat. A null course name becomes the text "null" through string
     * concatenation.
     */
    public String courseNameWithStartDate(TALBETOAppSettings settings){
        // Calendar.getInstance uses the default time zone and locale, so the year, month, day and
        // time fields below are local values.
        Calendar c = Calendar.getInstance();
        c = Calendar.getInstance();
        c.setTimeInMillis(getGolfRoundStartDateTime());
        int y = c.get(Calendar.YEAR);
        // Calendar months run from 0 to 11. Time.set uses the same 0-based months, so the value is
        // passed through without adjustment.
        int m = c.get(Calendar.MONTH);
        int d =c.get(Calendar.DAY_OF_MONTH);
        int h = c.get(Calendar.HOUR_OF_DAY);
        int min = c.get(Calendar.MINUTE);
        // No millisecond field is taken, so the rebuilt time is cut to a whole second. For
        // example, a start value ending in 750 milliseconds comes back with those 750 ms dropped.
        int s = c.get(Calendar.SECOND);

        // The no-argument Time constructor uses the default time zone, the same zone the Calendar
        // fields were read in, so the rebuilt value stands for the same local wall-clock time.
        Time t=new Time();
        t.set(s, min, h, d, m, y);
        // Passing true makes toMillis ignore the Time object's daylight-saving flag and work out
        // the offset itself.
        long wGolfRoundStartDateTimeMs = t.toMillis(true);

        // The date formatting is left entirely to the settings object, which receives the
        // second-truncated millisecond value.
        return  getCourseName() + " " + settings.toDateStringFormat(wGolfRoundStartDateTimeMs);

    }
}
