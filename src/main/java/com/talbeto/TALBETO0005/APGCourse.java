/*
 * Holds one golf course record and moves it between a database cursor row, Intent extras and other
 * instances; the record covers contact details, ten optional tee sets with distance, rating and
 * slope, ESC values, round statistics and timestamps. The Cursor constructor reads columns by
 * name. PassToIntent writes every stored field under an underscore-prefixed key, and the Bundle
 * constructor reads those same keys back, so the key strings in the two methods must stay
 * identical. Two temp fields, a pending picture name and a hole count, travel by none of these
 * paths. overwriteUsingTempImage moves the pending picture file onto the course's permanent file
 * name, and getActionList and teeMarkerLabels turn stored values into labelled rows for display.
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

/**
 * Implements Serializable with no transient fields, so default Java serialization writes every
 * instance field, including the two temp fields that the cursor, Intent and CopyFrom paths leave
 * out.
 */
public class APGCourse implements Serializable {

    // tmgcourse metadata
    String _CourseId;
    /**
     * The course text fields are plain Strings with no checks in their setters, so any of them may
     * be null. The has* helpers and getActionList test them through DatabaseHelper.stringHasValue
     * before use.
     */
    String _CourseName;
    String _CourseEmail;
    String _CoursePicture;
    String _CourseAddress;

    String _CoursePhone1Label;
    String _CoursePhone1;
    String _CoursePhone2Label;
    String _CoursePhone2;
    String _CoursePhone3Label;
    String _CoursePhone3;

    String _CourseWebsite;

    // tee #1
    String _CourseTee1Label;
    /**
     * Each of the ten tee groups is a label, a whole-number distance, a float rating and an int
     * slope. A group only yields a marker row when its label passes DatabaseHelper.stringHasValue,
     * and its distance is shown only when above zero.
     */
    int _CourseHoleTee1Distance;
    float _CourseTee1Rating;
    int _CourseTee1SlopeRating;

    // tee #2
    String _CourseTee2Label;
    int _CourseHoleTee2Distance;
    float _CourseTee2Rating;
    int _CourseTee2SlopeRating;

    // tee #3
    String _CourseTee3Label;
    int _CourseHoleTee3Distance;
    float _CourseTee3Rating;
    int _CourseTee3SlopeRating;

    // tee #4
    String _CourseTee4Label;
    int _CourseHoleTee4Distance;
    float _CourseTee4Rating;
    int _CourseTee4SlopeRating;

    // tee #5
    String _CourseTee5Label;
    int _CourseHoleTee5Distance;
    float _CourseTee5Rating;
    int _CourseTee5SlopeRating;

    // tee #6
    String _CourseTee6Label;
    int _CourseHoleTee6Distance;
    float _CourseTee6Rating;
    int _CourseTee6SlopeRating;

    // tee #7
    String _CourseTee7Label;
    int _CourseHoleTee7Distance;
    float _CourseTee7Rating;
    int _CourseTee7SlopeRating;

    // tee #8
    String _CourseTee8Label;
    int _CourseHoleTee8Distance;
    float _CourseTee8Rating;
    int _CourseTee8SlopeRating;

    // tee #9
    String _CourseTee9Label;
    int _CourseHoleTee9Distance;
    float _CourseTee9Rating;
    int _CourseTee9SlopeRating;

    // tee #10
    String _CourseTee10Label;
    int _CourseHoleTee10Distance;
    float _CourseTee10Rating;
    int _CourseTee10SlopeRating;

    /**
     * ESC values are floats at every point: cursor reads use getFloat, Intent extras are written
     * as float, and Bundle reads use getFloat.
     */
    float _CourseMaleESC;
    float _CourseFemaleESC;

    // computed
    int _TotalRecordedSwings;
    /**
     * These statistics are read from and written to the same places as the course data, but
     * nothing in this class computes them; the scores are kept as Strings, not numbers.
     */
    int _TotalRounds;
    String _MinScore;
    String _MaxScore;
    String _AvgScore;

    /**
     * Both timestamps are longs carried unchanged through the cursor, Intent and copy paths. This
     * class never sets them from the clock.
     */
    long _CreateDateTime;
    long _ModifiedDateTime;

    // convenience variables. Not saved to the database
    int _TempTotalHoles = 18;
    /**
     * Holds only a file name: overwriteUsingTempImage and deleteTempImage prefix it with the
     * caller's imagePath. It is non-empty only while a new picture is waiting to replace the
     * stored one.
     */
    String _TempCoursePicture;


    /**
     * Passed to TALBETOActivity.createImageFilename when a course that has no picture name is
     * first given one.
     */
    final static String course_image_prefix = "Course";

    /**
     * Leaves every field at its Java default (nulls and zeros) except _TempTotalHoles, which
     * starts at 18.
     */
    public APGCourse(){

    }

    /**
     * The cursor must already be positioned on a row that has every column named below; each
     * column is looked up by name with getColumnIndex, so the order of columns in the query does
     * not matter. On an SQLite-backed cursor a NULL column reads as null for strings and 0 for
     * numbers. The temp fields are not read, so _TempTotalHoles stays 18.
     */
    public APGCourse (Cursor cursor){
        //constructor for use with a cursor row
        setCourseId(cursor.getString(cursor.getColumnIndex("CourseId")));
        setCourseName(cursor.getString(cursor.getColumnIndex("CourseName")));
        setCourseEmail(cursor.getString(cursor.getColumnIndex("CourseEmail")));
        setCoursePicture(cursor.getString(cursor.getColumnIndex("CoursePicture")));
        setCourseAddress(cursor.getString(cursor.getColumnIndex("CourseAddress")));
        setCoursePhone1Label(cursor.getString(cursor.getColumnIndex("CoursePhone1Label")));
        setCoursePhone1(cursor.getString(cursor.getColumnIndex("CoursePhone1")));
        setCoursePhone2Label(cursor.getString(cursor.getColumnIndex("CoursePhone2Label")));
        setCoursePhone2(cursor.getString(cursor.getColumnIndex("CoursePhone2")));
        setCoursePhone3Label(cursor.getString(cursor.getColumnIndex("CoursePhone3Label")));
        setCoursePhone3(cursor.getString(cursor.getColumnIndex("CoursePhone3")));
        setCourseWebsite(cursor.getString(cursor.getColumnIndex("CourseWebsite")));
        setCourseTee1Label(cursor.getString(cursor.getColumnIndex("CourseTee1Label")));
        setCourseHoleTee1Distance(cursor.getInt(cursor.getColumnIndex("CourseHoleTee1Distance")));
        setCourseTee1Rating(cursor.getFloat(cursor.getColumnIndex("CourseTee1Rating")));
        setCourseTee1SlopeRating(cursor.getInt(cursor.getColumnIndex("CourseTee1SlopeRating")));
        setCourseTee2Label(cursor.getString(cursor.getColumnIndex("CourseTee2Label")));
        setCourseHoleTee2Distance(cursor.getInt(cursor.getColumnIndex("CourseHoleTee2Distance")));
        setCourseTee2Rating(cursor.getFloat(cursor.getColumnIndex("CourseTee2Rating")));
        setCourseTee2SlopeRating(cursor.getInt(cursor.getColumnIndex("CourseTee2SlopeRating")));
        setCourseTee3Label(cursor.getString(cursor.getColumnIndex("CourseTee3Label")));
        setCourseHoleTee3Distance(cursor.getInt(cursor.getColumnIndex("CourseHoleTee3Distance")));
        setCourseTee3Rating(cursor.getFloat(cursor.getColumnIndex("CourseTee3Rating")));
        setCourseTee3SlopeRating(cursor.getInt(cursor.getColumnIndex("CourseTee3SlopeRating")));
        setCourseTee4Label(cursor.getString(cursor.getColumnIndex("CourseTee4Label")));
        setCourseHoleTee4Distance(cursor.getInt(cursor.getColumnIndex("CourseHoleTee4Distance")));
        setCourseTee4Rating(cursor.getFloat(cursor.getColumnIndex("CourseTee4Rating")));
        setCourseTee4SlopeRating(cursor.getInt(cursor.getColumnIndex("CourseTee4SlopeRating")));
        setCourseTee5Label(cursor.getString(cursor.getColumnIndex("CourseTee5Label")));
        setCourseHoleTee5Distance(cursor.getInt(cursor.getColumnIndex("CourseHoleTee5Distance")));
        setCourseTee5Rating(cursor.getFloat(cursor.getColumnIndex("CourseTee5Rating")));
        setCourseTee5SlopeRating(cursor.getInt(cursor.getColumnIndex("CourseTee5SlopeRating")));
        setCourseTee6Label(cursor.getString(cursor.getColumnIndex("CourseTee6Label")));
        setCourseHoleTee6Distance(cursor.getInt(cursor.getColumnIndex("CourseHoleTee6Distance")));
        setCourseTee6Rating(cursor.getFloat(cursor.getColumnIndex("CourseTee6Rating")));
        setCourseTee6SlopeRating(cursor.getInt(cursor.getColumnIndex("CourseTee6SlopeRating")));
        setCourseTee7Label(cursor.getString(cursor.getColumnIndex("CourseTee7Label")));
        setCourseHoleTee7Distance(cursor.getInt(cursor.getColumnIndex("CourseHoleTee7Distance")));
        setCourseTee7Rating(cursor.getFloat(cursor.getColumnIndex("CourseTee7Rating")));
        setCourseTee7SlopeRating(cursor.getInt(cursor.getColumnIndex("CourseTee7SlopeRating")));
        setCourseTee8Label(cursor.getString(cursor.getColumnIndex("CourseTee8Label")));
        setCourseHoleTee8Distance(cursor.getInt(cursor.getColumnIndex("CourseHoleTee8Distance")));
        setCourseTee8Rating(cursor.getFloat(cursor.getColumnIndex("CourseTee8Rating")));
        setCourseTee8SlopeRating(cursor.getInt(cursor.getColumnIndex("CourseTee8SlopeRating")));
        setCourseTee9Label(cursor.getString(cursor.getColumnIndex("CourseTee9Label")));
        setCourseHoleTee9Distance(cursor.getInt(cursor.getColumnIndex("CourseHoleTee9Distance")));
        setCourseTee9Rating(cursor.getFloat(cursor.getColumnIndex("CourseTee9Rating")));
        setCourseTee9SlopeRating(cursor.getInt(cursor.getColumnIndex("CourseTee9SlopeRating")));
        setCourseTee10Label(cursor.getString(cursor.getColumnIndex("CourseTee10Label")));
        setCourseHoleTee10Distance(cursor.getInt(cursor.getColumnIndex("CourseHoleTee10Distance")));
        setCourseTee10Rating(cursor.getFloat(cursor.getColumnIndex("CourseTee10Rating")));
        setCourseTee10SlopeRating(cursor.getInt(cursor.getColumnIndex("CourseTee10SlopeRating")));

        // ESC columns are read with getFloat, matching the float fields.
        setCourseMaleESC(cursor.getFloat(cursor.getColumnIndex("CourseMaleESC")));
        setCourseFemaleESC(cursor.getFloat(cursor.getColumnIndex("CourseFemaleESC")));

        // The stored statistics and timestamps come from the same row, so the query must select
        // these columns as well as the course columns.
        setTotalRecordedSwings(cursor.getInt(cursor.getColumnIndex("TotalRecordedSwings")));
        setTotalRounds(cursor.getInt(cursor.getColumnIndex("TotalRounds")));
        setMinScore(cursor.getString(cursor.getColumnIndex("MinScore")));
        setMaxScore(cursor.getString(cursor.getColumnIndex("MaxScore")));
        setAvgScore(cursor.getString(cursor.getColumnIndex("AvgScore")));

        setCreateDateTime(cursor.getLong(cursor.getColumnIndex("CreateDateTime")));
        setModifiedDateTime(cursor.getLong(cursor.getColumnIndex("ModifiedDateTime")));

    }

    /**
     * Reads the keys that PassToIntent writes. Each key is read only if it is present, so a
     * missing key leaves that field at its default. A null extras gives an object identical to the
     * no-arg constructor.
     */
    public APGCourse(Bundle extras) {
        // constructor for use with the Bundle.getExtras method. Individual records only
        if (extras != null) {
            // Each field read below also requires isCopy to be false. When isCopy is true, no
            // field is set and the result matches a freshly made empty course.
            boolean isCopy = false;

            if (extras.containsKey("isCopy")) {
                // The true default only applies when the isCopy key exists but does not hold a
                // boolean; a key that is absent leaves isCopy false.
                isCopy = extras.getBoolean("isCopy", true);
            }

            // extras.getString returns null when the stored value is null, so a null course id
            // written by PassToIntent comes back as null here.
            if (extras.containsKey("_CourseId") && !isCopy) {
                setCourseId(extras.getString("_CourseId"));
            }

            if (extras.containsKey("_CourseName") && !isCopy) {
                setCourseName(extras.getString("_CourseName"));
            }

            if (extras.containsKey("_CourseWebsite") && !isCopy) {
                setCourseWebsite(extras.getString("_CourseWebsite"));
            }

            if (extras.containsKey("_CourseEmail") && !isCopy) {
                setCourseEmail(extras.getString("_CourseEmail"));
            }

            if (extras.containsKey("_CoursePicture") && !isCopy) {
                setCoursePicture(extras.getString("_CoursePicture"));
            }

            if (extras.containsKey("_CourseAddress") && !isCopy) {
                setCourseAddress(extras.getString("_CourseAddress"));
            }

            if (extras.containsKey("_CoursePhone1Label") && !isCopy) {
                setCoursePhone1Label(extras.getString("_CoursePhone1Label"));
            }

            if (extras.containsKey("_CoursePhone1") && !isCopy) {
                setCoursePhone1(extras.getString("_CoursePhone1"));
            }

            if (extras.containsKey("_CoursePhone2Label") && !isCopy) {
                setCoursePhone2Label(extras.getString("_CoursePhone2Label"));
            }

            if (extras.containsKey("_CoursePhone2") && !isCopy) {
                setCoursePhone2(extras.getString("_CoursePhone2"));
            }

            if (extras.containsKey("_CoursePhone3Label") && !isCopy) {
                setCoursePhone3Label(extras.getString("_CoursePhone3Label"));
            }

            if (extras.containsKey("_CoursePhone3") && !isCopy) {
                setCoursePhone3(extras.getString("_CoursePhone3"));
            }

            if (extras.containsKey("_CourseTee1Label") && !isCopy) {
                setCourseTee1Label(extras.getString("_CourseTee1Label"));
            }

            if (extras.containsKey("_CourseHoleTee1Distance") && !isCopy) {
                // Numeric getters on Bundle return 0 when the key holds a value of another type,
                // so the types used here must match those used in PassToIntent: int for distances
                // and slopes, float for ratings.
                setCourseHoleTee1Distance(extras.getInt("_CourseHoleTee1Distance"));
            }

            if (extras.containsKey("_CourseTee1Rating") && !isCopy) {
                setCourseTee1Rating(extras.getFloat("_CourseTee1Rating"));
            }

            if (extras.containsKey("_CourseTee1SlopeRating") && !isCopy) {
                setCourseTee1SlopeRating(extras.getInt("_CourseTee1SlopeRating"));
            }

            if (extras.containsKey("_CourseTee2Label") && !isCopy) {
                setCourseTee2Label(extras.getString("_CourseTee2Label"));
            }

            if (extras.containsKey("_CourseHoleTee2Distance") && !isCopy) {
                setCourseHoleTee2Distance(extras.getInt("_CourseHoleTee2Distance"));
            }

            if (extras.containsKey("_CourseTee2Rating") && !isCopy) {
                setCourseTee2Rating(extras.getFloat("_CourseTee2Rating"));
            }

            if (extras.containsKey("_CourseTee2SlopeRating") && !isCopy) {
                setCourseTee2SlopeRating(extras.getInt("_CourseTee2SlopeRating"));
            }

            if (extras.containsKey("_CourseTee3Label") && !isCopy) {
                setCourseTee3Label(extras.getString("_CourseTee3Label"));
            }

            if (extras.containsKey("_CourseHoleTee3Distance") && !isCopy) {
                setCourseHoleTee3Distance(extras.getInt("_CourseHoleTee3Distance"));
            }

            if (extras.containsKey("_CourseTee3Rating") && !isCopy) {
                setCourseTee3Rating(extras.getFloat("_CourseTee3Rating"));
            }

            if (extras.containsKey("_CourseTee3SlopeRating") && !isCopy) {
                setCourseTee3SlopeRating(extras.getInt("_CourseTee3SlopeRating"));
            }

            if (extras.containsKey("_CourseTee4Label") && !isCopy) {
                setCourseTee4Label(extras.getString("_CourseTee4Label"));
            }

            if (extras.containsKey("_CourseHoleTee4Distance") && !isCopy) {
                setCourseHoleTee4Distance(extras.getInt("_CourseHoleTee4Distance"));
            }

            if (extras.containsKey("_CourseTee4Rating") && !isCopy) {
                setCourseTee4Rating(extras.getFloat("_CourseTee4Rating"));
            }

            if (extras.containsKey("_CourseTee4SlopeRating") && !isCopy) {
                setCourseTee4SlopeRating(extras.getInt("_CourseTee4SlopeRating"));
            }

            if (extras.containsKey("_CourseTee5Label") && !isCopy) {
                setCourseTee5Label(extras.getString("_CourseTee5Label"));
            }

            if (extras.containsKey("_CourseHoleTee5Distance") && !isCopy) {
                setCourseHoleTee5Distance(extras.getInt("_CourseHoleTee5Distance"));
            }

            if (extras.containsKey("_CourseTee5Rating") && !isCopy) {
                setCourseTee5Rating(extras.getFloat("_CourseTee5Rating"));
            }

            if (extras.containsKey("_CourseTee5SlopeRating") && !isCopy) {
                setCourseTee5SlopeRating(extras.getInt("_CourseTee5SlopeRating"));
            }

            if (extras.containsKey("_CourseTee6Label") && !isCopy) {
                setCourseTee6Label(extras.getString("_CourseTee6Label"));
            }

            if (extras.containsKey("_CourseHoleTee6Distance") && !isCopy) {
                setCourseHoleTee6Distance(extras.getInt("_CourseHoleTee6Distance"));
            }

            if (extras.containsKey("_CourseTee6Rating") && !isCopy) {
                setCourseTee6Rating(extras.getFloat("_CourseTee6Rating"));
            }

            if (extras.containsKey("_CourseTee6SlopeRating") && !isCopy) {
                setCourseTee6SlopeRating(extras.getInt("_CourseTee6SlopeRating"));
            }

            if (extras.containsKey("_CourseTee7Label") && !isCopy) {
                setCourseTee7Label(extras.getString("_CourseTee7Label"));
            }

            if (extras.containsKey("_CourseHoleTee7Distance") && !isCopy) {
                setCourseHoleTee7Distance(extras.getInt("_CourseHoleTee7Distance"));
            }

            if (extras.containsKey("_CourseTee7Rating") && !isCopy) {
                setCourseTee7Rating(extras.getFloat("_CourseTee7Rating"));
            }

            if (extras.containsKey("_CourseTee7SlopeRating") && !isCopy) {
                setCourseTee7SlopeRating(extras.getInt("_CourseTee7SlopeRating"));
            }

            if (extras.containsKey("_CourseTee8Label") && !isCopy) {
                setCourseTee8Label(extras.getString("_CourseTee8Label"));
            }

            if (extras.containsKey("_CourseHoleTee8Distance") && !isCopy) {
                setCourseHoleTee8Distance(extras.getInt("_CourseHoleTee8Distance"));
            }

            if (extras.containsKey("_CourseTee8Rating") && !isCopy) {
                setCourseTee8Rating(extras.getFloat("_CourseTee8Rating"));
            }

            if (extras.containsKey("_CourseTee8SlopeRating") && !isCopy) {
                setCourseTee8SlopeRating(extras.getInt("_CourseTee8SlopeRating"));
            }


            if (extras.containsKey("_CourseTee9Label") && !isCopy) {
                setCourseTee9Label(extras.getString("_CourseTee9Label"));
            }

            if (extras.containsKey("_CourseHoleTee9Distance") && !isCopy) {
                setCourseHoleTee9Distance(extras.getInt("_CourseHoleTee9Distance"));
            }

            if (extras.containsKey("_CourseTee9Rating") && !isCopy) {
                setCourseTee9Rating(extras.getFloat("_CourseTee9Rating"));
            }

            if (extras.containsKey("_CourseTee9SlopeRating") && !isCopy) {
                setCourseTee9SlopeRating(extras.getInt("_CourseTee9SlopeRating"));
            }

            if (extras.containsKey("_CourseTee10Label") && !isCopy) {
                setCourseTee10Label(extras.getString("_CourseTee10Label"));
            }

            if (extras.containsKey("_CourseHoleTee10Distance") && !isCopy) {
                setCourseHoleTee10Distance(extras.getInt("_CourseHoleTee10Distance"));
            }

            if (extras.containsKey("_CourseTee10Rating") && !isCopy) {
                setCourseTee10Rating(extras.getFloat("_CourseTee10Rating"));
            }

            if (extras.containsKey("_CourseTee10SlopeRating") && !isCopy) {
                setCourseTee10SlopeRating(extras.getInt("_CourseTee10SlopeRating"));
            }

            // ESC values are put into the intent as floats
            if (extras.containsKey("_CourseMaleESC") && !isCopy) {
                // As with the other float reads, a value stored under another type would read as
                // 0.0.
                setCourseMaleESC(extras.getFloat("_CourseMaleESC"));
            }

            if (extras.containsKey("_CourseFemaleESC") && !isCopy) {
                setCourseFemaleESC(extras.getFloat("_CourseFemaleESC"));
            }

            //computed
            if (extras.containsKey("_TotalRecordedSwings") && !isCopy) {
                setTotalRecordedSwings(extras.getInt("_TotalRecordedSwings"));
            }

            if (extras.containsKey("_TotalRounds") && !isCopy) {
                setTotalRounds(extras.getInt("_TotalRounds"));
            }

            if (extras.containsKey("_MinScore") && !isCopy) {
                setMinScore(extras.getString("_MinScore"));
            }

            if (extras.containsKey("_MaxScore") && !isCopy) {
                setMaxScore(extras.getString("_MaxScore"));
            }

            if (extras.containsKey("_AvgScore") && !isCopy) {
                setAvgScore(extras.getString("_AvgScore"));
            }

            // Read with getLong to match the long written by PassToIntent; an int-typed extra
            // under this key would read as 0.
            if (extras.containsKey("_CreateDateTime") && !isCopy) {
                setCreateDateTime(extras.getLong("_CreateDateTime"));
            }

            if (extras.containsKey("_ModifiedDateTime") && !isCopy) {
                setModifiedDateTime(extras.getLong("_ModifiedDateTime"));
            }

        }
    }

    /**
     * Writes every stored field under the key that the Bundle constructor expects. The putExtra
     * overload is picked by each field's Java type, and those types (String, int, float, long)
     * must match the getters used on the reading side. _TempTotalHoles and _TempCoursePicture are
     * not written, so a course rebuilt from these extras gets 18 and null for them.
     */
    public void PassToIntent(Intent intent) {
        intent.putExtra("_CourseId", _CourseId);
        intent.putExtra("_CourseName", _CourseName);
        intent.putExtra("_CourseEmail", _CourseEmail);
        intent.putExtra("_CoursePicture", _CoursePicture);
        intent.putExtra("_CourseAddress", _CourseAddress);
        intent.putExtra("_CoursePhone1Label", _CoursePhone1Label);
        intent.putExtra("_CoursePhone1", _CoursePhone1);
        intent.putExtra("_CoursePhone2Label", _CoursePhone2Label);
        intent.putExtra("_CoursePhone2", _CoursePhone2);
        intent.putExtra("_CoursePhone3Label", _CoursePhone3Label);
        intent.putExtra("_CoursePhone3", _CoursePhone3);

        intent.putExtra("_CourseWebsite", _CourseWebsite);
        intent.putExtra("_CourseTee1Label", _CourseTee1Label);
        // Distances and slopes go through the int overload, ratings through the float overload,
        // and the two timestamps below through the long overload.
        intent.putExtra("_CourseHoleTee1Distance", _CourseHoleTee1Distance);
        intent.putExtra("_CourseTee1Rating", _CourseTee1Rating);
        intent.putExtra("_CourseTee1SlopeRating", _CourseTee1SlopeRating);
        intent.putExtra("_CourseTee2Label", _CourseTee2Label);
        intent.putExtra("_CourseHoleTee2Distance", _CourseHoleTee2Distance);
        intent.putExtra("_CourseTee2Rating", _CourseTee2Rating);
        intent.putExtra("_CourseTee2SlopeRating", _CourseTee2SlopeRating);
        intent.putExtra("_CourseTee3Label", _CourseTee3Label);
        intent.putExtra("_CourseHoleTee3Distance", _CourseHoleTee3Distance);
        intent.putExtra("_CourseTee3Rating", _CourseTee3Rating);
        intent.putExtra("_CourseTee3SlopeRating", _CourseTee3SlopeRating);
        intent.putExtra("_CourseTee4Label", _CourseTee4Label);
        intent.putExtra("_CourseHoleTee4Distance", _CourseHoleTee4Distance);
        intent.putExtra("_CourseTee4Rating", _CourseTee4Rating);
        intent.putExtra("_CourseTee4SlopeRating", _CourseTee4SlopeRating);
        intent.putExtra("_CourseTee5Label", _CourseTee5Label);
        intent.putExtra("_CourseHoleTee5Distance", _CourseHoleTee5Distance);
        intent.putExtra("_CourseTee5Rating", _CourseTee5Rating);
        intent.putExtra("_CourseTee5SlopeRating", _CourseTee5SlopeRating);
        intent.putExtra("_CourseTee6Label", _CourseTee6Label);
        intent.putExtra("_CourseHoleTee6Distance", _CourseHoleTee6Distance);
        intent.putExtra("_CourseTee6Rating", _CourseTee6Rating);
        intent.putExtra("_CourseTee6SlopeRating", _CourseTee6SlopeRating);
        intent.putExtra("_CourseTee7Label", _CourseTee7Label);
        intent.putExtra("_CourseHoleTee7Distance", _CourseHoleTee7Distance);
        intent.putExtra("_CourseTee7Rating", _CourseTee7Rating);
        intent.putExtra("_CourseTee7SlopeRating", _CourseTee7SlopeRating);
        intent.putExtra("_CourseTee8Label", _CourseTee8Label);
        intent.putExtra("_CourseHoleTee8Distance", _CourseHoleTee8Distance);
        intent.putExtra("_CourseTee8Rating", _CourseTee8Rating);
        intent.putExtra("_CourseTee8SlopeRating", _CourseTee8SlopeRating);

        intent.putExtra("_CourseTee9Label", _CourseTee9Label);
        intent.putExtra("_CourseHoleTee9Distance", _CourseHoleTee9Distance);
        intent.putExtra("_CourseTee9Rating", _CourseTee9Rating);
        intent.putExtra("_CourseTee9SlopeRating", _CourseTee9SlopeRating);
        intent.putExtra("_CourseTee10Label", _CourseTee10Label);
        intent.putExtra("_CourseHoleTee10Distance", _CourseHoleTee10Distance);
        intent.putExtra("_CourseTee10Rating", _CourseTee10Rating);
        intent.putExtra("_CourseTee10SlopeRating", _CourseTee10SlopeRating);

        intent.putExtra("_CourseMaleESC", _CourseMaleESC);
        intent.putExtra("_CourseFemaleESC", _CourseFemaleESC);

        intent.putExtra("_TotalRecordedSwings", _TotalRecordedSwings);
        intent.putExtra("_TotalRounds", _TotalRounds);
        intent.putExtra("_MinScore", _MinScore);
        intent.putExtra("_MaxScore", _MaxScore);
        intent.putExtra("_AvgScore", _AvgScore);

        // Both timestamps are always written, even when they are 0, so the receiver always finds
        // these keys.
        intent.putExtra("_CreateDateTime", _CreateDateTime);
        intent.putExtra("_ModifiedDateTime", _ModifiedDateTime);
    }

    /**
     * Copies every stored field from copyFrom through its getters and setters, covering the same
     * set of fields as the Cursor constructor. The temp fields are not copied, so this instance
     * keeps its own _TempTotalHoles and _TempCoursePicture.
     */
    public void CopyFrom(APGCourse copyFrom) {

        // A null source leaves this instance unchanged instead of throwing.
        if (copyFrom == null) {
            return;
        }

        // String fields are copied by reference; numeric fields are copied by value.
        setCourseId(copyFrom.getCourseId());
        setCourseName(copyFrom.getCourseName());
        setCourseEmail(copyFrom.getCourseEmail());
        setCoursePicture(copyFrom.getCoursePicture());
        setCourseAddress(copyFrom.getCourseAddress());
        setCoursePhone1Label(copyFrom.getCoursePhone1Label());
        setCoursePhone1(copyFrom.getCoursePhone1());
        setCoursePhone2Label(copyFrom.getCoursePhone2Label());
        setCoursePhone2(copyFrom.getCoursePhone2());
        setCoursePhone3Label(copyFrom.getCoursePhone3Label());
        setCoursePhone3(copyFrom.getCoursePhone3());
        setCourseWebsite(copyFrom.getCourseWebsite());
        setCourseTee1Label(copyFrom.getCourseTee1Label());
        setCourseHoleTee1Distance(copyFrom.getCourseHoleTee1Distance());
        setCourseTee1Rating(copyFrom.getCourseTee1Rating());
        setCourseTee1SlopeRating(copyFrom.getCourseTee1SlopeRating());
        setCourseTee2Label(copyFrom.getCourseTee2Label());
        setCourseHoleTee2Distance(copyFrom.getCourseHoleTee2Distance());
        setCourseTee2Rating(copyFrom.getCourseTee2Rating());
        setCourseTee2SlopeRating(copyFrom.getCourseTee2SlopeRating());
        setCourseTee3Label(copyFrom.getCourseTee3Label());
        setCourseHoleTee3Distance(copyFrom.getCourseHoleTee3Distance());
        setCourseTee3Rating(copyFrom.getCourseTee3Rating());
        setCourseTee3SlopeRating(copyFrom.getCourseTee3SlopeRating());
        setCourseTee4Label(copyFrom.getCourseTee4Label());
        setCourseHoleTee4Distance(copyFrom.getCourseHoleTee4Distance());
        setCourseTee4Rating(copyFrom.getCourseTee4Rating());
        setCourseTee4SlopeRating(copyFrom.getCourseTee4SlopeRating());
        setCourseTee5Label(copyFrom.getCourseTee5Label());
        setCourseHoleTee5Distance(copyFrom.getCourseHoleTee5Distance());
        setCourseTee5Rating(copyFrom.getCourseTee5Rating());
        setCourseTee5SlopeRating(copyFrom.getCourseTee5SlopeRating());
        setCourseTee6Label(copyFrom.getCourseTee6Label());
        setCourseHoleTee6Distance(copyFrom.getCourseHoleTee6Distance());
        setCourseTee6Rating(copyFrom.getCourseTee6Rating());
        setCourseTee6SlopeRating(copyFrom.getCourseTee6SlopeRating());
        setCourseTee7Label(copyFrom.getCourseTee7Label());
        setCourseHoleTee7Distance(copyFrom.getCourseHoleTee7Distance());
        setCourseTee7Rating(copyFrom.getCourseTee7Rating());
        setCourseTee7SlopeRating(copyFrom.getCourseTee7SlopeRating());
        setCourseTee8Label(copyFrom.getCourseTee8Label());
        setCourseHoleTee8Distance(copyFrom.getCourseHoleTee8Distance());
        setCourseTee8Rating(copyFrom.getCourseTee8Rating());
        setCourseTee8SlopeRating(copyFrom.getCourseTee8SlopeRating());

        setCourseTee9Label(copyFrom.getCourseTee9Label());
        setCourseHoleTee9Distance(copyFrom.getCourseHoleTee9Distance());
        setCourseTee9Rating(copyFrom.getCourseTee9Rating());
        setCourseTee9SlopeRating(copyFrom.getCourseTee9SlopeRating());

        setCourseTee10Label(copyFrom.getCourseTee10Label());
        setCourseHoleTee10Distance(copyFrom.getCourseHoleTee10Distance());
        setCourseTee10Rating(copyFrom.getCourseTee10Rating());
        setCourseTee10SlopeRating(copyFrom.getCourseTee10SlopeRating());

        setCourseMaleESC(copyFrom.getCourseMaleESC());
        setCourseFemaleESC(copyFrom.getCourseFemaleESC());

        setTotalRecordedSwings(copyFrom.getTotalRecordedSwings());
        setTotalRounds(copyFrom.getTotalRounds());
        setMinScore(copyFrom.getMinScore());
        setMaxScore(copyFrom.getMaxScore());
        setAvgScore(copyFrom.getAvgScore());

        setCreateDateTime(copyFrom.getCreateDateTime());
        setModifiedDateTime(copyFrom.getModifiedDateTime());
    }

    /**
     * True only when the picture name is non-null and has at least one character.
     * deleteCoursePicture uses this to avoid deleting the bare imagePath.
     */
    public boolean hasImage() {
        return (getCoursePicture() != null && getCoursePicture().length() > 0);
    }

    @Override
    public String toString() {
        // Falls back to the fixed text Course only when the name is null. An empty name is
        // returned as an empty string.
        String toString = "Course";

        if (getCourseName() != null) {
            toString = getCourseName();
        }

        return toString;
    }

    public String buildCourseId(String unique) {
        // Substitutes the token into the template, so the token 1700 produces
        // tmg_cr_1700.tmgcourse. The result is only returned; the caller must pass it to
        // setCourseId.
        return "tmg_cr_[d].tmgcourse".replace("[d]", unique);
    }

    /**
     * The token is the current time in milliseconds, never the same twice (HelperMethods.uniqueTimeMillis).
     */
    public String buildCourseId() {
        // Concatenating onto a String turns whatever uniqueTimeMillis returns into its decimal
        // text before it is placed in the template.
        String unique = "";
        unique = unique + HelperMethods.uniqueTimeMillis();
        return buildCourseId(unique);
    }

    /**
     * Returns a boxed Boolean, like the other has* helpers here, so callers compare it or unbox
     * it.
     */
    public Boolean hasCourseId()
    {
        return DatabaseHelper.stringHasValue(getCourseId());
    }

    public String getCourseId()  {
        return _CourseId;
    }
    public void setCourseId(String value) {
        _CourseId = value;
    }

    public Boolean hasCourseName()
    {
        return DatabaseHelper.stringHasValue(getCourseName());
    }
    public String getCourseName()  {
        return _CourseName;
    }
    public void setCourseName(String value) {
        _CourseName = value;
    }

    public String getCourseEmail()  {
        return _CourseEmail;
    }
    public void setCourseEmail(String value) {
        _CourseEmail = value;
    }

    public String getCoursePicture()  {
        return _CoursePicture;
    }
    public void setCoursePicture(String value) {
        _CoursePicture = value;
    }

    public String getCourseAddress()  {
        return _CourseAddress;
    }
    public void setCourseAddress(String value) {
        _CourseAddress = value;
    }

    public String getCoursePhone1Label()  {
        return _CoursePhone1Label;
    }
    public void setCoursePhone1Label(String value) {
        _CoursePhone1Label = value;
    }

    public String getCoursePhone1()  {
        return _CoursePhone1;
    }
    public void setCoursePhone1(String value) {
        _CoursePhone1 = value;
    }

    public String getCoursePhone2Label()  {
        return _CoursePhone2Label;
    }
    public void setCoursePhone2Label(String value) {
        _CoursePhone2Label = value;
    }

    public String getCoursePhone2()  {
        return _CoursePhone2;
    }
    public void setCoursePhone2(String value) {
        _CoursePhone2 = value;
    }

    public String getCoursePhone3Label()  {
        return _CoursePhone3Label;
    }
    public void setCoursePhone3Label(String value) {
        _CoursePhone3Label = value;
    }

    public String getCoursePhone3()  {
        return _CoursePhone3;
    }
    public void setCoursePhone3(String value) {
        _CoursePhone3 = value;
    }

    public Boolean hasCourseWebsite()
    {
        return DatabaseHelper.stringHasValue(getCourseWebsite());
    }
    public String getCourseWebsite()  {
        return _CourseWebsite;
    }
    public void setCourseWebsite(String value) {
        _CourseWebsite = value;
    }

    /**
     * Gates tee 1 in teeLabelAndDistanceToKeyValuePair; tees 2 through 10 have matching helpers
     * with the same check.
     */
    public Boolean hasCourseTee1Label() {
        return DatabaseHelper.stringHasValue(getCourseTee1Label());
    }

    public String getCourseTee1Label()  {
        return _CourseTee1Label;
    }
    public void setCourseTee1Label(String value) {
        _CourseTee1Label = value;
    }

    public int getCourseHoleTee1Distance()  {
        return _CourseHoleTee1Distance;
    }
    public void setCourseHoleTee1Distance(int value) {
        _CourseHoleTee1Distance = value;
    }

    public float getCourseTee1Rating()  {
        return _CourseTee1Rating;
    }
    public void setCourseTee1Rating(float value) {
        _CourseTee1Rating = value;
    }

    public int getCourseTee1SlopeRating()  {
        return _CourseTee1SlopeRating;
    }
    public void setCourseTee1SlopeRating(int value) {
        _CourseTee1SlopeRating = value;
    }

    public Boolean hasCourseTee2Label() {
        return DatabaseHelper.stringHasValue(getCourseTee2Label());
    }

    public String getCourseTee2Label()  {
        return _CourseTee2Label;
    }
    public void setCourseTee2Label(String value) {
        _CourseTee2Label = value;
    }

    public int getCourseHoleTee2Distance()  {
        return _CourseHoleTee2Distance;
    }
    public void setCourseHoleTee2Distance(int value) {
        _CourseHoleTee2Distance = value;
    }

    public float getCourseTee2Rating()  {
        return _CourseTee2Rating;
    }
    public void setCourseTee2Rating(float value) {
        _CourseTee2Rating = value;
    }

    public int getCourseTee2SlopeRating()  {
        return _CourseTee2SlopeRating;
    }
    public void setCourseTee2SlopeRating(int value) {
        _CourseTee2SlopeRating = value;
    }

    public Boolean  hasCourseTee3Label() {
        return DatabaseHelper.stringHasValue(getCourseTee3Label());
    }

    public String getCourseTee3Label()  {
        return _CourseTee3Label;
    }
    public void setCourseTee3Label(String value) {
        _CourseTee3Label = value;
    }

    public int getCourseHoleTee3Distance()  {
        return _CourseHoleTee3Distance;
    }
    public void setCourseHoleTee3Distance(int value) {
        _CourseHoleTee3Distance = value;
    }

    public float getCourseTee3Rating()  {
        return _CourseTee3Rating;
    }
    public void setCourseTee3Rating(float value) {
        _CourseTee3Rating = value;
    }

    public int getCourseTee3SlopeRating()  {
        return _CourseTee3SlopeRating;
    }
    public void setCourseTee3SlopeRating(int value) {
        _CourseTee3SlopeRating = value;
    }

    public Boolean hasCourseTee4Label() {
        return DatabaseHelper.stringHasValue(getCourseTee4Label());
    }

    public String getCourseTee4Label()  {
        return _CourseTee4Label;
    }
    public void setCourseTee4Label(String value) {
        _CourseTee4Label = value;
    }

    public int getCourseHoleTee4Distance()  {
        return _CourseHoleTee4Distance;
    }
    public void setCourseHoleTee4Distance(int value) {
        _CourseHoleTee4Distance = value;
    }

    public float getCourseTee4Rating()  {
        return _CourseTee4Rating;
    }
    public void setCourseTee4Rating(float value) {
        _CourseTee4Rating = value;
    }

    public int getCourseTee4SlopeRating()  {
        return _CourseTee4SlopeRating;
    }
    public void setCourseTee4SlopeRating(int value) {
        _CourseTee4SlopeRating = value;
    }

    public Boolean hasCourseTee5Label() {
        return DatabaseHelper.stringHasValue(getCourseTee5Label());
    }

    public String getCourseTee5Label()  {
        return _CourseTee5Label;
    }
    public void setCourseTee5Label(String value) {
        _CourseTee5Label = value;
    }

    public int getCourseHoleTee5Distance()  {
        return _CourseHoleTee5Distance;
    }
    public void setCourseHoleTee5Distance(int value) {
        _CourseHoleTee5Distance = value;
    }

    public float getCourseTee5Rating()  {
        return _CourseTee5Rating;
    }
    public void setCourseTee5Rating(float value) {
        _CourseTee5Rating = value;
    }

    public int getCourseTee5SlopeRating()  {
        return _CourseTee5SlopeRating;
    }
    public void setCourseTee5SlopeRating(int value) {
        _CourseTee5SlopeRating = value;
    }

    public Boolean  hasCourseTee6Label() {
        return DatabaseHelper.stringHasValue(getCourseTee6Label());
    }

    public String getCourseTee6Label()  {
        return _CourseTee6Label;
    }
    public void setCourseTee6Label(String value) {
        _CourseTee6Label = value;
    }

    public int getCourseHoleTee6Distance()  {
        return _CourseHoleTee6Distance;
    }
    public void setCourseHoleTee6Distance(int value) {
        _CourseHoleTee6Distance = value;
    }

    public float getCourseTee6Rating()  {
        return _CourseTee6Rating;
    }
    public void setCourseTee6Rating(float value) {
        _CourseTee6Rating = value;
    }

    public int getCourseTee6SlopeRating()  {
        return _CourseTee6SlopeRating;
    }
    public void setCourseTee6SlopeRating(int value) {
        _CourseTee6SlopeRating = value;
    }

    public Boolean hasCourseTee7Label() {
        return DatabaseHelper.stringHasValue(getCourseTee7Label());
    }

    public String getCourseTee7Label()  {
        return _CourseTee7Label;
    }
    public void setCourseTee7Label(String value) {
        _CourseTee7Label = value;
    }

    public int getCourseHoleTee7Distance()  {
        return _CourseHoleTee7Distance;
    }
    public void setCourseHoleTee7Distance(int value) {
        _CourseHoleTee7Distance = value;
    }

    public float getCourseTee7Rating()  {
        return _CourseTee7Rating;
    }
    public void setCourseTee7Rating(float value) {
        _CourseTee7Rating = value;
    }

    public int getCourseTee7SlopeRating()  {
        return _CourseTee7SlopeRating;
    }
    public void setCourseTee7SlopeRating(int value) {
        _CourseTee7SlopeRating = value;
    }

    public Boolean hasCourseTee8Label() {
        return DatabaseHelper.stringHasValue(getCourseTee8Label());
    }

    public String getCourseTee8Label()  {
        return _CourseTee8Label;
    }
    public void setCourseTee8Label(String value) {
        _CourseTee8Label = value;
    }

    public int getCourseHoleTee8Distance()  {
        return _CourseHoleTee8Distance;
    }
    public void setCourseHoleTee8Distance(int value) {
        _CourseHoleTee8Distance = value;
    }

    public float getCourseTee8Rating()  {
        return _CourseTee8Rating;
    }
    public void setCourseTee8Rating(float value) {
        _CourseTee8Rating = value;
    }

    public int getCourseTee8SlopeRating()  {
        return _CourseTee8SlopeRating;
    }
    public void setCourseTee8SlopeRating(int value) {
        _CourseTee8SlopeRating = value;
    }


    public Boolean hasCourseTee9Label() {
        return DatabaseHelper.stringHasValue(getCourseTee9Label());
    }

    public String getCourseTee9Label()  {
        return _CourseTee9Label;
    }
    public void setCourseTee9Label(String value) {
        _CourseTee9Label = value;
    }

    public int getCourseHoleTee9Distance()  {
        return _CourseHoleTee9Distance;
    }
    public void setCourseHoleTee9Distance(int value) {
        _CourseHoleTee9Distance = value;
    }

    public float getCourseTee9Rating()  {
        return _CourseTee9Rating;
    }
    public void setCourseTee9Rating(float value) {
        _CourseTee9Rating = value;
    }

    public int getCourseTee9SlopeRating()  {
        return _CourseTee9SlopeRating;
    }
    public void setCourseTee9SlopeRating(int value) {
        _CourseTee9SlopeRating = value;
    }


    public Boolean hasCourseTee10Label() {
        return DatabaseHelper.stringHasValue(getCourseTee10Label());
    }

    public String getCourseTee10Label()  {
        return _CourseTee10Label;
    }
    public void setCourseTee10Label(String value) {
        _CourseTee10Label = value;
    }

    public int getCourseHoleTee10Distance()  {
        return _CourseHoleTee10Distance;
    }
    public void setCourseHoleTee10Distance(int value) {
        _CourseHoleTee10Distance = value;
    }

    public float getCourseTee10Rating()  {
        return _CourseTee10Rating;
    }
    public void setCourseTee10Rating(float value) {
        _CourseTee10Rating = value;
    }

    public int getCourseTee10SlopeRating()  {
        return _CourseTee10SlopeRating;
    }
    public void setCourseTee10SlopeRating(int value) {
        _CourseTee10SlopeRating = value;
    }

    public float getCourseMaleESC()  {
        return _CourseMaleESC;
    }
    public void setCourseMaleESC(float value) {
        _CourseMaleESC = value;
    }

    public float getCourseFemaleESC()  {
        return _CourseFemaleESC;
    }
    public void setCourseFemaleESC(float value) {
        _CourseFemaleESC = value;
    }

    public int getTotalRecordedSwings()  {
        return _TotalRecordedSwings;
    }
    public void setTotalRecordedSwings(int value) {
        _TotalRecordedSwings = value;
    }

    public int getTotalRounds()  {
        return _TotalRounds;
    }
    public void setTotalRounds(int value) {
        _TotalRounds = value;
    }

    public String getMinScore()  {
        return _MinScore;
    }
    public void setMinScore(String value) {
        _MinScore = value;
    }

    public String getMaxScore()  {
        return _MaxScore;
    }
    public void setMaxScore(String value) {
        _MaxScore = value;
    }

    public String getAvgScore()  {
        return _AvgScore;
    }
    public void setAvgScore(String value) {
        _AvgScore = value;
    }

    public long getCreateDateTime()  {
        return _CreateDateTime;
    }
    public void setCreateDateTime(long value) {
        _CreateDateTime = value;
    }

    public long getModifiedDateTime()  {
        return _ModifiedDateTime;
    }
    public void setModifiedDateTime(long value) {
        _ModifiedDateTime = value;
    }

    // convenience variables. Not saved to the database
    public int getTempTotalHoles() {
        return _TempTotalHoles;
    }
    /**
     * This hole count starts at 18 and changes only through this setter, because no cursor, Intent
     * or copy path reads or writes it.
     */
    public void setTempTotalHoles(int value) {
        _TempTotalHoles = value;
    }

    /**
     * Same test as hasImage, written as a null check followed by an equals comparison with the
     * empty string.
     */
    public Boolean hasTempCoursePicture() {
        // The null check must come first, because calling equals on a null name would throw.
        if (getTempCoursePicture() == null) return false;
        return !getTempCoursePicture().equals("");
    }

    public String getTempCoursePicture()  {
        return _TempCoursePicture;
    }
    public void setTempCoursePicture(String value) {
        _TempCoursePicture = value;
    }

    /**
     * Does something only when a temp picture is pending: it makes sure a permanent file name
     * exists, then moves the temp file onto it, replacing the previous picture at that path.
     * imagePath is joined to both names by plain concatenation, so it must already end with a path
     * separator: with imagePath dir/ and temp t.jpg, the source is dir/t.jpg.
     */
    public boolean overwriteUsingTempImage(String imagePath) throws FileNotFoundException, IOException {

        if (hasTempCoursePicture()) {

            // A course that never had a picture gets a new name built from the Course prefix. A
            // course that already has one keeps its name, so the new image replaces the old file
            // in place.
            if (!DatabaseHelper.stringHasValue(getCoursePicture())) {
                // The name has to be assigned before the move, because the move's target path is
                // read from getCoursePicture.
                setCoursePicture(TALBETOActivity.createImageFilename(course_image_prefix));
            }

            // _TempCoursePicture is left as it was after the move, so hasTempCoursePicture still
            // returns true and a later deleteTempImage will target the old temp path.
            DatabaseHelper.moveFile(imagePath + getTempCoursePicture(), imagePath + getCoursePicture());
        }

        // Returns true whether or not a move took place; any failure reaches the caller as the
        // declared exceptions from moveFile.
        return true;
    }

    /**
     * Deletes only the file; _TempCoursePicture keeps its value.
     */
    public void deleteTempImage(String imagePath) {

        if (hasTempCoursePicture()) {
            DatabaseHelper.deleteFile(imagePath + getTempCoursePicture());
        }

    }

    /**
     * Deletes only the stored picture file; the picture name field is left set, so hasImage stays
     * true afterwards.
     */
    public void deleteCoursePicture(String imagePath) {

        if (hasImage()) {
            DatabaseHelper.deleteFile(imagePath + getCoursePicture());
        }

    }

    /**
     * Builds the entries in a fixed order: website, directions, email, then call and text for
     * phone 3, phone 2 and phone 1, and always Edit last. An entry is added only when its source
     * field passes DatabaseHelper.stringHasValue. Each entry carries its display text, the value
     * it acts on and an action type.
     */
    public ArrayList<APGAction> getActionList(Context context)
    {
        // The list always contains at least the Edit entry, even for a course with no contact
        // fields.
        ArrayList<APGAction> actionItems = new ArrayList<APGAction>();

        // start actions
        //open the website if it has one
        if (DatabaseHelper.stringHasValue(getCourseWebsite())) {
            // The visible text joins the localized openwebsite string and the address with a dash.
            // The bare website string is passed separately as the value to act on.
            actionItems.add(new APGAction(context.getString(R.string.openwebsite) + " - " + getCourseWebsite(), getCourseWebsite(), APGAction.eActionType.Website));
        }

        //get the directions if it has an address
        if (DatabaseHelper.stringHasValue(getCourseAddress())) {
            // Only the localized text is shown; the address itself is passed as the value for the
            // Map action.
            actionItems.add(new APGAction(context.getString(R.string.getdirections), getCourseAddress(), APGAction.eActionType.Map));
        }

        //send an email to the course
        if (DatabaseHelper.stringHasValue(getCourseEmail())) {
            actionItems.add(new APGAction(context.getString(R.string.email) + " - " + getCourseEmail(), getCourseEmail(), APGAction.eActionType.Email));
        }

        //do this if it is NOT Amazon
        if (!Constants.isAmazon()) {
            //call and text phone 3
            if (DatabaseHelper.stringHasValue(getCoursePhone3())) {
                // Every phone adds both a call entry and a text entry when its number passes the
                // check. The phone's label is placed between the verb and the number, so label
                // Shop gives the localized call text followed by Shop - and the number. The label
                // itself is not checked.
                actionItems.add(new APGAction(context.getString(R.string.call) + " " + getCoursePhone3Label() + " - " + getCoursePhone3(), getCoursePhone3(), APGAction.eActionType.Call3));
            }

            // Repeats the same check so the text entry follows right after the call entry for
            // phone 3; phones 2 and 1 use the same pattern below.
            if (DatabaseHelper.stringHasValue(getCoursePhone3())) {
                actionItems.add(new APGAction(context.getString(R.string.text) + " " + getCoursePhone3Label() + " - " + getCoursePhone3(), getCoursePhone3(), APGAction.eActionType.SMS3));
            }

            //call and text phone 2
            if (DatabaseHelper.stringHasValue(getCoursePhone2())) {
                actionItems.add(new APGAction(context.getString(R.string.call) + " " + getCoursePhone2Label() + " - " + getCoursePhone2(), getCoursePhone2(), APGAction.eActionType.Call2));
            }

            if (DatabaseHelper.stringHasValue(getCoursePhone2())) {
                actionItems.add(new APGAction(context.getString(R.string.text) + " " + getCoursePhone2Label() + " - " + getCoursePhone2(), getCoursePhone2(), APGAction.eActionType.SMS2));
            }

            //call and text phone 1
            if (DatabaseHelper.stringHasValue(getCoursePhone1())) {
                actionItems.add(new APGAction(context.getString(R.string.call) + " " + getCoursePhone1Label() + " - " + getCoursePhone1(), getCoursePhone1(), APGAction.eActionType.Call1));
            }

            if (DatabaseHelper.stringHasValue(getCoursePhone1())) {
                actionItems.add(new APGAction(context.getString(R.string.text) + " " + getCoursePhone1Label() + " - " + getCoursePhone1(), getCoursePhone1(), APGAction.eActionType.SMS1));
            }

        }

        // Edit carries the empty string as its value; it is not gated by any field or by
        // Constants.isAmazon.
        actionItems.add(new APGAction(context.getString(R.string.edit), "", APGAction.eActionType.Edit));

        return actionItems;
    }

    /**
     * Returns a pair of display text and tee number for one tee, or null when that tee has no
     * label or teeNumber is outside 1 to 10. For tee 2 with label Blue, distance 6500 and a unit
     * label of yards from appSettings, the text is Blue - 6500 yards and the value is 2.
     */
    public APGNameValuePair teeLabelAndDistanceToKeyValuePair(int teeNumber, TALBETOAppSettings appSettings) {

        // The empty starting label makes the final check fail, so the method returns null for any
        // teeNumber that no branch matches.
        String markerLabel = "";
        int holeDistance = 0;

        // Each branch reads its tee's distance only after its label check passes, so a tee with a
        // distance but no label gives no row.
        if (teeNumber == 1) {
            if (hasCourseTee1Label()) {
                markerLabel = getCourseTee1Label();
                // A distance of zero or less leaves holeDistance at 0, which later drops the
                // distance suffix.
                if (this.getCourseHoleTee1Distance() > 0) {
                    holeDistance = getCourseHoleTee1Distance();
                }
            }
        } else if (teeNumber == 2) {
            if (hasCourseTee2Label()) {
                markerLabel = getCourseTee2Label();
                if (this.getCourseHoleTee2Distance() > 0) {
                    holeDistance = getCourseHoleTee2Distance();
                }
            }
        } else if (teeNumber == 3) {
            if (hasCourseTee3Label()) {
                markerLabel = getCourseTee3Label();
                if (this.getCourseHoleTee3Distance() > 0) {
                    holeDistance = getCourseHoleTee3Distance();
                }
            }
        } else if (teeNumber == 4) {
            if (hasCourseTee4Label()) {
                markerLabel = getCourseTee4Label();
                if (this.getCourseHoleTee4Distance() > 0) {
                    holeDistance = getCourseHoleTee4Distance();
                }
            }
        } else if (teeNumber == 5) {
            if (hasCourseTee5Label()) {
                markerLabel = getCourseTee5Label();
                if (this.getCourseHoleTee5Distance() > 0) {
                    holeDistance = getCourseHoleTee5Distance();
                }
            }
        } else if (teeNumber == 6) {
            if (hasCourseTee6Label()) {
                markerLabel = getCourseTee6Label();
                if (this.getCourseHoleTee6Distance() > 0) {
                    holeDistance = getCourseHoleTee6Distance();
                }
            }
        } else if (teeNumber == 7) {
            if (hasCourseTee7Label()) {
                markerLabel = getCourseTee7Label();
                if (this.getCourseHoleTee7Distance() > 0) {
                    holeDistance = getCourseHoleTee7Distance();
                }
            }
        } else if (teeNumber == 8) {
            if (hasCourseTee8Label()) {
                markerLabel = getCourseTee8Label();
                if (this.getCourseHoleTee8Distance() > 0) {
                    holeDistance = getCourseHoleTee8Distance();
                }
            }
        } else if (teeNumber == 9) {
            if (hasCourseTee9Label()) {
                markerLabel = getCourseTee9Label();
                if (this.getCourseHoleTee9Distance() > 0) {
                    holeDistance = getCourseHoleTee9Distance();
                }
            }
        } else if (teeNumber == 10) {
            if (hasCourseTee10Label()) {
                markerLabel = getCourseTee10Label();
                if (this.getCourseHoleTee10Distance() > 0) {
                    holeDistance = getCourseHoleTee10Distance();
                }
            }
        }

        // This second check also rejects a label that was present but failed stringHasValue,
        // because markerLabel then still holds its empty starting value.
        if (DatabaseHelper.stringHasValue(markerLabel)) {
            // make sure the teeMArker contains the distance and distance label if
            // one is provided.
            if (holeDistance > 0 ) {
                //append the distance and units to the tee marker
                markerLabel = markerLabel + " - " + holeDistance + " " + appSettings.getDistanceUnitTextLabel();
            }
            // The value holds the tee number rather than the tee's position in any list, so
            // callers can map a chosen row back to its tee.
            return new APGNameValuePair(markerLabel, teeNumber);
        }

        // No row is produced for a tee without a usable label, and teeMarkerLabels drops these
        // nulls.
        return null;
    }

    /**
     * Produces rows for tees 1 to 10 in order, skipping tees without a label. With labels only on
     * tees 1 and 3, the list has two entries, and the second one carries tee number 3, not 2.
     */
    public ArrayList<APGNameValuePair> teeMarkerLabels(TALBETOAppSettings appSettings) {

        ArrayList<APGNameValuePair> teeList = new ArrayList<APGNameValuePair>();

        APGNameValuePair nvPair;

        // The same appSettings is passed for every tee, so all distances share one unit label.
        nvPair = teeLabelAndDistanceToKeyValuePair(1, appSettings);
        if (nvPair != null) {
            teeList.add(nvPair);
        }
        nvPair = teeLabelAndDistanceToKeyValuePair(2, appSettings);
        if (nvPair != null) {
            teeList.add(nvPair);
        }
        nvPair = teeLabelAndDistanceToKeyValuePair(3, appSettings);
        if (nvPair != null) {
            teeList.add(nvPair);
        }
        nvPair = teeLabelAndDistanceToKeyValuePair(4, appSettings);
        if (nvPair != null) {
            teeList.add(nvPair);
        }
        nvPair = teeLabelAndDistanceToKeyValuePair(5, appSettings);
        if (nvPair != null) {
            teeList.add(nvPair);
        }
        nvPair = teeLabelAndDistanceToKeyValuePair(6, appSettings);
        if (nvPair != null) {
            teeList.add(nvPair);
        }
        nvPair = teeLabelAndDistanceToKeyValuePair(7, appSettings);
        if (nvPair != null) {
            teeList.add(nvPair);
        }
        nvPair = teeLabelAndDistanceToKeyValuePair(8, appSettings);
        if (nvPair != null) {
            teeList.add(nvPair);
        }
        nvPair = teeLabelAndDistanceToKeyValuePair(9, appSettings);
        if (nvPair != null) {
            teeList.add(nvPair);
        }
        nvPair = teeLabelAndDistanceToKeyValuePair(10, appSettings);
        if (nvPair != null) {
            teeList.add(nvPair);
        }

        // Returns an empty list, never null, when no tee has a label.
        return teeList;

    }

}
