/*
 * Holds one golf course hole and the tee data for each of its ten tees, and moves that data
 * between a database cursor row, an Intent or Bundle, another instance, and display strings. A new
 * instance is built in one of three ways: from the current cursor row, from a Bundle filled by
 * PassToIntent, or empty and then filled through setters or CopyFrom. Every load path goes through
 * the setters, so any check added to a setter applies to all of them. The display helpers pass
 * this object and a tee index from 1 to 10 to DatabaseHelper, then join or collect what comes back
 * in tee order. The Temp fields and the running totals from addStrokesAndParFromSource only live
 * in memory, because none of the transfer methods carries them.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Each field is a String, an int or a long, so Java serialization can write the whole object, Temp
 * fields included. The ten tees are kept as ten parallel groups of fields rather than an array, so
 * every per-tee method repeats its work once for each index from 1 to 10.
 */
public class APGCourseHole implements Serializable {

  /**
   * Leaves every field at its Java default: null for Strings and 0 for ints and longs.
   * getCourseTee is therefore 0, and both SelectedCourseTee methods return their "no tee" results
   * until a tee is set.
   */
  public APGCourseHole() {

  }

  /**
   * Reads the row the cursor is on now, so the caller must move it to a valid row first. Each
   * column is optional, which lets a query that selects only some columns still build an object;
   * any field whose column is absent keeps its default.
   */
  public APGCourseHole(Cursor pCursor) {
    // getColumnIndex gives -1 for a column the cursor does not have. The >= 0 test skips that
    // column instead of passing -1 to a getter.
    if (pCursor.getColumnIndex("CourseHoleId") >=0) {
      setCourseHoleId(pCursor.getString(pCursor.getColumnIndex("CourseHoleId")));
    }
    if (pCursor.getColumnIndex("CourseId") >=0) {
      setCourseId(pCursor.getString(pCursor.getColumnIndex("CourseId")));
    }
    if (pCursor.getColumnIndex("CourseHolePosition") >=0) {
      // Stored as an int, so the cursor value is read with getInt. The Tee Distance, Par and
      // Handicap columns below follow the same rule.
      setCourseHolePosition(pCursor.getInt(pCursor.getColumnIndex("CourseHolePosition")));
    }
    if (pCursor.getColumnIndex("CourseHolePictures") >=0) {
      setCourseHolePictures(pCursor.getString(pCursor.getColumnIndex("CourseHolePictures")));
    }
    if (pCursor.getColumnIndex("CourseTee") >=0) {
      setCourseTee(pCursor.getInt(pCursor.getColumnIndex("CourseTee")));
    }
    if (pCursor.getColumnIndex("CourseTeeLabel") >=0) {
      setCourseTeeLabel(pCursor.getString(pCursor.getColumnIndex("CourseTeeLabel")));
    }
    // Both timestamps are read with getLong so that values too large for an int are kept whole.
    if (pCursor.getColumnIndex("CreateDateTime") >=0) {
      setCreateDateTime(pCursor.getLong(pCursor.getColumnIndex("CreateDateTime")));
    }
    if (pCursor.getColumnIndex("ModifiedDateTime") >=0) {
      setModifiedDateTime(pCursor.getLong(pCursor.getColumnIndex("ModifiedDateTime")));
    }
    // This starts the first tee block: a label plus distance, par, male handicap and female
    // handicap. The same five columns repeat for tees 2 to 10. Each check stands alone, so the
    // order of the blocks does not affect the result.
    if (pCursor.getColumnIndex("CourseTee1Label") >=0) {
      setCourseTee1Label(pCursor.getString(pCursor.getColumnIndex("CourseTee1Label")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee1Distance") >=0) {
      setCourseHoleTee1Distance(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee1Distance")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee1Par") >=0) {
      setCourseHoleTee1Par(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee1Par")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee1HandicapMale") >=0) {
      setCourseHoleTee1HandicapMale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee1HandicapMale")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee1HandicapFemale") >=0) {
      setCourseHoleTee1HandicapFemale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee1HandicapFemale")));
    }
    // Tee 2 columns. Only the digit in each column and setter name differs from the tee 1 block
    // above.
    if (pCursor.getColumnIndex("CourseTee2Label") >=0) {
      setCourseTee2Label(pCursor.getString(pCursor.getColumnIndex("CourseTee2Label")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee2Distance") >=0) {
      setCourseHoleTee2Distance(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee2Distance")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee2Par") >=0) {
      setCourseHoleTee2Par(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee2Par")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee2HandicapMale") >=0) {
      setCourseHoleTee2HandicapMale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee2HandicapMale")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee2HandicapFemale") >=0) {
      setCourseHoleTee2HandicapFemale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee2HandicapFemale")));
    }
    if (pCursor.getColumnIndex("CourseTee3Label") >=0) {
      setCourseTee3Label(pCursor.getString(pCursor.getColumnIndex("CourseTee3Label")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee3Distance") >=0) {
      setCourseHoleTee3Distance(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee3Distance")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee3Par") >=0) {
      setCourseHoleTee3Par(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee3Par")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee3HandicapMale") >=0) {
      setCourseHoleTee3HandicapMale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee3HandicapMale")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee3HandicapFemale") >=0) {
      setCourseHoleTee3HandicapFemale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee3HandicapFemale")));
    }
    if (pCursor.getColumnIndex("CourseTee4Label") >=0) {
      setCourseTee4Label(pCursor.getString(pCursor.getColumnIndex("CourseTee4Label")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee4Distance") >=0) {
      setCourseHoleTee4Distance(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee4Distance")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee4Par") >=0) {
      setCourseHoleTee4Par(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee4Par")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee4HandicapMale") >=0) {
      setCourseHoleTee4HandicapMale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee4HandicapMale")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee4HandicapFemale") >=0) {
      setCourseHoleTee4HandicapFemale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee4HandicapFemale")));
    }
    // Tee 5 columns. A cursor holding only the first few tees leaves the higher tee fields at null
    // or 0, which the has-label and display helpers then see as empty tees.
    if (pCursor.getColumnIndex("CourseTee5Label") >=0) {
      setCourseTee5Label(pCursor.getString(pCursor.getColumnIndex("CourseTee5Label")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee5Distance") >=0) {
      setCourseHoleTee5Distance(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee5Distance")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee5Par") >=0) {
      setCourseHoleTee5Par(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee5Par")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee5HandicapMale") >=0) {
      setCourseHoleTee5HandicapMale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee5HandicapMale")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee5HandicapFemale") >=0) {
      setCourseHoleTee5HandicapFemale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee5HandicapFemale")));
    }
    if (pCursor.getColumnIndex("CourseTee6Label") >=0) {
      setCourseTee6Label(pCursor.getString(pCursor.getColumnIndex("CourseTee6Label")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee6Distance") >=0) {
      setCourseHoleTee6Distance(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee6Distance")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee6Par") >=0) {
      setCourseHoleTee6Par(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee6Par")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee6HandicapMale") >=0) {
      setCourseHoleTee6HandicapMale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee6HandicapMale")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee6HandicapFemale") >=0) {
      setCourseHoleTee6HandicapFemale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee6HandicapFemale")));
    }
    if (pCursor.getColumnIndex("CourseTee7Label") >=0) {
      setCourseTee7Label(pCursor.getString(pCursor.getColumnIndex("CourseTee7Label")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee7Distance") >=0) {
      setCourseHoleTee7Distance(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee7Distance")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee7Par") >=0) {
      setCourseHoleTee7Par(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee7Par")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee7HandicapMale") >=0) {
      setCourseHoleTee7HandicapMale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee7HandicapMale")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee7HandicapFemale") >=0) {
      setCourseHoleTee7HandicapFemale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee7HandicapFemale")));
    }
    if (pCursor.getColumnIndex("CourseTee8Label") >=0) {
      setCourseTee8Label(pCursor.getString(pCursor.getColumnIndex("CourseTee8Label")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee8Distance") >=0) {
      setCourseHoleTee8Distance(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee8Distance")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee8Par") >=0) {
      setCourseHoleTee8Par(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee8Par")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee8HandicapMale") >=0) {
      setCourseHoleTee8HandicapMale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee8HandicapMale")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee8HandicapFemale") >=0) {
      setCourseHoleTee8HandicapFemale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee8HandicapFemale")));
    }
    if (pCursor.getColumnIndex("CourseTee9Label") >=0) {
      setCourseTee9Label(pCursor.getString(pCursor.getColumnIndex("CourseTee9Label")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee9Distance") >=0) {
      setCourseHoleTee9Distance(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee9Distance")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee9Par") >=0) {
      setCourseHoleTee9Par(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee9Par")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee9HandicapMale") >=0) {
      setCourseHoleTee9HandicapMale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee9HandicapMale")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee9HandicapFemale") >=0) {
      setCourseHoleTee9HandicapFemale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee9HandicapFemale")));
    }
    // Tee 10 is the last block. No column for any index above 10 is read, which matches the ten
    // field groups.
    if (pCursor.getColumnIndex("CourseTee10Label") >=0) {
      setCourseTee10Label(pCursor.getString(pCursor.getColumnIndex("CourseTee10Label")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee10Distance") >=0) {
      setCourseHoleTee10Distance(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee10Distance")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee10Par") >=0) {
      setCourseHoleTee10Par(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee10Par")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee10HandicapMale") >=0) {
      setCourseHoleTee10HandicapMale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee10HandicapMale")));
    }
    if (pCursor.getColumnIndex("CourseHoleTee10HandicapFemale") >=0) {
      setCourseHoleTee10HandicapFemale(pCursor.getInt(pCursor.getColumnIndex("CourseHoleTee10HandicapFemale")));
    }
  }

  /**
   * Rebuilds an instance from a Bundle, such as the extras of an Intent filled by PassToIntent,
   * whose keys all start with an underscore. A null Bundle gives an object with every field at its
   * default.
   */
  public APGCourseHole(Bundle pBundle) {
    if (pBundle != null) {
      // When the Bundle has no isCopy key, the flag stays false and every field present in the
      // Bundle is loaded.
      Boolean lIsCopy = Boolean.valueOf(false);
      if (pBundle.containsKey("isCopy")) {
        // The default of true only applies when the key exists but does not hold a boolean. In
        // that case the entry counts as a copy request, and the loading below is skipped.
        lIsCopy = Boolean.valueOf(pBundle.getBoolean("isCopy", true));
      }
      // Every condition also checks !lIsCopy. When isCopy is true, no field is set and the result
      // equals the no-arg constructor. For example, a Bundle with isCopy=true and _CourseId set
      // still yields a null getCourseId.
      if (pBundle.containsKey("_CourseHoleId") && !lIsCopy.booleanValue()) {
        setCourseHoleId(pBundle.getString("_CourseHoleId"));
      }
      if (pBundle.containsKey("_CourseId") && !lIsCopy.booleanValue()) {
        setCourseId(pBundle.getString("_CourseId"));
      }
      if (pBundle.containsKey("_CourseHolePosition") && !lIsCopy.booleanValue()) {
        setCourseHolePosition(pBundle.getInt("_CourseHolePosition"));
      }
      // The hole par travels through the Bundle, so a value written by PassToIntent comes back
      // here.
      if (pBundle.containsKey("_CourseHolePar") && !lIsCopy.booleanValue()) {
        setCourseHolePar(pBundle.getInt("_CourseHolePar"));
      }
      if (pBundle.containsKey("_CourseHolePictures") && !lIsCopy.booleanValue()) {
        setCourseHolePictures(pBundle.getString("_CourseHolePictures"));
      }
      if (pBundle.containsKey("_CourseTee") && !lIsCopy.booleanValue()) {
        setCourseTee(pBundle.getInt("_CourseTee"));
      }
      if (pBundle.containsKey("_CourseTeeLabel") && !lIsCopy.booleanValue()) {
        setCourseTeeLabel(pBundle.getString("_CourseTeeLabel"));
      }
      // Bundle getters return their default when the stored type differs from the type asked for.
      // The timestamps are read with getLong to match the long values that PassToIntent puts.
      if (pBundle.containsKey("_CreateDateTime") && !lIsCopy.booleanValue()) {
        setCreateDateTime(pBundle.getLong("_CreateDateTime"));
      }
      if (pBundle.containsKey("_ModifiedDateTime") && !lIsCopy.booleanValue()) {
        setModifiedDateTime(pBundle.getLong("_ModifiedDateTime"));
      }
      // Tee blocks 1 to 10 follow, each with a label read by getString and four ints read by
      // getInt. The keys must match the strings in PassToIntent exactly, or a value is silently
      // left at its default.
      if (pBundle.containsKey("_CourseTee1Label") && !lIsCopy.booleanValue()) {
        setCourseTee1Label(pBundle.getString("_CourseTee1Label"));
      }
      if (pBundle.containsKey("_CourseHoleTee1Distance") && !lIsCopy.booleanValue()) {
        setCourseHoleTee1Distance(pBundle.getInt("_CourseHoleTee1Distance"));
      }
      if (pBundle.containsKey("_CourseHoleTee1Par") && !lIsCopy.booleanValue()) {
        setCourseHoleTee1Par(pBundle.getInt("_CourseHoleTee1Par"));
      }
      if (pBundle.containsKey("_CourseHoleTee1HandicapMale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee1HandicapMale(pBundle.getInt("_CourseHoleTee1HandicapMale"));
      }
      if (pBundle.containsKey("_CourseHoleTee1HandicapFemale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee1HandicapFemale(pBundle.getInt("_CourseHoleTee1HandicapFemale"));
      }
      if (pBundle.containsKey("_CourseTee2Label") && !lIsCopy.booleanValue()) {
        setCourseTee2Label(pBundle.getString("_CourseTee2Label"));
      }
      if (pBundle.containsKey("_CourseHoleTee2Distance") && !lIsCopy.booleanValue()) {
        setCourseHoleTee2Distance(pBundle.getInt("_CourseHoleTee2Distance"));
      }
      if (pBundle.containsKey("_CourseHoleTee2Par") && !lIsCopy.booleanValue()) {
        setCourseHoleTee2Par(pBundle.getInt("_CourseHoleTee2Par"));
      }
      if (pBundle.containsKey("_CourseHoleTee2HandicapMale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee2HandicapMale(pBundle.getInt("_CourseHoleTee2HandicapMale"));
      }
      if (pBundle.containsKey("_CourseHoleTee2HandicapFemale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee2HandicapFemale(pBundle.getInt("_CourseHoleTee2HandicapFemale"));
      }
      if (pBundle.containsKey("_CourseTee3Label") && !lIsCopy.booleanValue()) {
        setCourseTee3Label(pBundle.getString("_CourseTee3Label"));
      }
      if (pBundle.containsKey("_CourseHoleTee3Distance") && !lIsCopy.booleanValue()) {
        setCourseHoleTee3Distance(pBundle.getInt("_CourseHoleTee3Distance"));
      }
      if (pBundle.containsKey("_CourseHoleTee3Par") && !lIsCopy.booleanValue()) {
        setCourseHoleTee3Par(pBundle.getInt("_CourseHoleTee3Par"));
      }
      if (pBundle.containsKey("_CourseHoleTee3HandicapMale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee3HandicapMale(pBundle.getInt("_CourseHoleTee3HandicapMale"));
      }
      if (pBundle.containsKey("_CourseHoleTee3HandicapFemale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee3HandicapFemale(pBundle.getInt("_CourseHoleTee3HandicapFemale"));
      }
      if (pBundle.containsKey("_CourseTee4Label") && !lIsCopy.booleanValue()) {
        setCourseTee4Label(pBundle.getString("_CourseTee4Label"));
      }
      if (pBundle.containsKey("_CourseHoleTee4Distance") && !lIsCopy.booleanValue()) {
        setCourseHoleTee4Distance(pBundle.getInt("_CourseHoleTee4Distance"));
      }
      if (pBundle.containsKey("_CourseHoleTee4Par") && !lIsCopy.booleanValue()) {
        setCourseHoleTee4Par(pBundle.getInt("_CourseHoleTee4Par"));
      }
      if (pBundle.containsKey("_CourseHoleTee4HandicapMale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee4HandicapMale(pBundle.getInt("_CourseHoleTee4HandicapMale"));
      }
      if (pBundle.containsKey("_CourseHoleTee4HandicapFemale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee4HandicapFemale(pBundle.getInt("_CourseHoleTee4HandicapFemale"));
      }
      // Tee 5 keys. As in every block, a key that is missing leaves the field unchanged instead of
      // resetting it.
      if (pBundle.containsKey("_CourseTee5Label") && !lIsCopy.booleanValue()) {
        setCourseTee5Label(pBundle.getString("_CourseTee5Label"));
      }
      if (pBundle.containsKey("_CourseHoleTee5Distance") && !lIsCopy.booleanValue()) {
        setCourseHoleTee5Distance(pBundle.getInt("_CourseHoleTee5Distance"));
      }
      if (pBundle.containsKey("_CourseHoleTee5Par") && !lIsCopy.booleanValue()) {
        setCourseHoleTee5Par(pBundle.getInt("_CourseHoleTee5Par"));
      }
      if (pBundle.containsKey("_CourseHoleTee5HandicapMale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee5HandicapMale(pBundle.getInt("_CourseHoleTee5HandicapMale"));
      }
      if (pBundle.containsKey("_CourseHoleTee5HandicapFemale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee5HandicapFemale(pBundle.getInt("_CourseHoleTee5HandicapFemale"));
      }
      if (pBundle.containsKey("_CourseTee6Label") && !lIsCopy.booleanValue()) {
        setCourseTee6Label(pBundle.getString("_CourseTee6Label"));
      }
      if (pBundle.containsKey("_CourseHoleTee6Distance") && !lIsCopy.booleanValue()) {
        setCourseHoleTee6Distance(pBundle.getInt("_CourseHoleTee6Distance"));
      }
      if (pBundle.containsKey("_CourseHoleTee6Par") && !lIsCopy.booleanValue()) {
        setCourseHoleTee6Par(pBundle.getInt("_CourseHoleTee6Par"));
      }
      if (pBundle.containsKey("_CourseHoleTee6HandicapMale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee6HandicapMale(pBundle.getInt("_CourseHoleTee6HandicapMale"));
      }
      if (pBundle.containsKey("_CourseHoleTee6HandicapFemale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee6HandicapFemale(pBundle.getInt("_CourseHoleTee6HandicapFemale"));
      }
      if (pBundle.containsKey("_CourseTee7Label") && !lIsCopy.booleanValue()) {
        setCourseTee7Label(pBundle.getString("_CourseTee7Label"));
      }
      if (pBundle.containsKey("_CourseHoleTee7Distance") && !lIsCopy.booleanValue()) {
        setCourseHoleTee7Distance(pBundle.getInt("_CourseHoleTee7Distance"));
      }
      if (pBundle.containsKey("_CourseHoleTee7Par") && !lIsCopy.booleanValue()) {
        setCourseHoleTee7Par(pBundle.getInt("_CourseHoleTee7Par"));
      }
      if (pBundle.containsKey("_CourseHoleTee7HandicapMale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee7HandicapMale(pBundle.getInt("_CourseHoleTee7HandicapMale"));
      }
      if (pBundle.containsKey("_CourseHoleTee7HandicapFemale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee7HandicapFemale(pBundle.getInt("_CourseHoleTee7HandicapFemale"));
      }
      if (pBundle.containsKey("_CourseTee8Label") && !lIsCopy.booleanValue()) {
        setCourseTee8Label(pBundle.getString("_CourseTee8Label"));
      }
      if (pBundle.containsKey("_CourseHoleTee8Distance") && !lIsCopy.booleanValue()) {
        setCourseHoleTee8Distance(pBundle.getInt("_CourseHoleTee8Distance"));
      }
      if (pBundle.containsKey("_CourseHoleTee8Par") && !lIsCopy.booleanValue()) {
        setCourseHoleTee8Par(pBundle.getInt("_CourseHoleTee8Par"));
      }
      if (pBundle.containsKey("_CourseHoleTee8HandicapMale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee8HandicapMale(pBundle.getInt("_CourseHoleTee8HandicapMale"));
      }
      if (pBundle.containsKey("_CourseHoleTee8HandicapFemale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee8HandicapFemale(pBundle.getInt("_CourseHoleTee8HandicapFemale"));
      }
      if (pBundle.containsKey("_CourseTee9Label") && !lIsCopy.booleanValue()) {
        setCourseTee9Label(pBundle.getString("_CourseTee9Label"));
      }
      if (pBundle.containsKey("_CourseHoleTee9Distance") && !lIsCopy.booleanValue()) {
        setCourseHoleTee9Distance(pBundle.getInt("_CourseHoleTee9Distance"));
      }
      if (pBundle.containsKey("_CourseHoleTee9Par") && !lIsCopy.booleanValue()) {
        setCourseHoleTee9Par(pBundle.getInt("_CourseHoleTee9Par"));
      }
      if (pBundle.containsKey("_CourseHoleTee9HandicapMale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee9HandicapMale(pBundle.getInt("_CourseHoleTee9HandicapMale"));
      }
      if (pBundle.containsKey("_CourseHoleTee9HandicapFemale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee9HandicapFemale(pBundle.getInt("_CourseHoleTee9HandicapFemale"));
      }
      // Tee 10 is the last group read from the Bundle. The four Temp fields have no keys and
      // always start at their defaults here.
      if (pBundle.containsKey("_CourseTee10Label") && !lIsCopy.booleanValue()) {
        setCourseTee10Label(pBundle.getString("_CourseTee10Label"));
      }
      if (pBundle.containsKey("_CourseHoleTee10Distance") && !lIsCopy.booleanValue()) {
        setCourseHoleTee10Distance(pBundle.getInt("_CourseHoleTee10Distance"));
      }
      if (pBundle.containsKey("_CourseHoleTee10Par") && !lIsCopy.booleanValue()) {
        setCourseHoleTee10Par(pBundle.getInt("_CourseHoleTee10Par"));
      }
      if (pBundle.containsKey("_CourseHoleTee10HandicapMale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee10HandicapMale(pBundle.getInt("_CourseHoleTee10HandicapMale"));
      }
      if (pBundle.containsKey("_CourseHoleTee10HandicapFemale") && !lIsCopy.booleanValue()) {
        setCourseHoleTee10HandicapFemale(pBundle.getInt("_CourseHoleTee10HandicapFemale"));
      }
    }
  }

  /**
   * Writes the 59 stored fields as extras under the same underscore keys that the Bundle
   * constructor reads. Passing the receiving side's extras to that constructor, without an isCopy
   * entry, therefore rebuilds these fields. The Temp fields are not written.
   */
  public void PassToIntent(Intent pIntent) {
    // A null String is still put under its key, so containsKey is true on the receiving side and
    // the field there is set to null rather than left alone.
    pIntent.putExtra("_CourseHoleId", this._CourseHoleId);
    pIntent.putExtra("_CourseId", this._CourseId);
    pIntent.putExtra("_CourseHolePosition", this._CourseHolePosition);
    pIntent.putExtra("_CourseHolePar", this._CourseHolePar);
    pIntent.putExtra("_CourseHolePictures", this._CourseHolePictures);
    pIntent.putExtra("_CourseTee", this._CourseTee);
    pIntent.putExtra("_CourseTeeLabel", this._CourseTeeLabel);
    // Both timestamps are put as long extras. Any reader has to use getLong to get them back.
    pIntent.putExtra("_CreateDateTime", this._CreateDateTime);
    pIntent.putExtra("_ModifiedDateTime", this._ModifiedDateTime);
    // From here the five extras for each tee are written in order 1 to 10. Adding a tee field
    // means changing this method, the Bundle constructor and CopyFrom together.
    pIntent.putExtra("_CourseTee1Label", this._CourseTee1Label);
    pIntent.putExtra("_CourseHoleTee1Distance", this._CourseHoleTee1Distance);
    pIntent.putExtra("_CourseHoleTee1Par", this._CourseHoleTee1Par);
    pIntent.putExtra("_CourseHoleTee1HandicapMale", this._CourseHoleTee1HandicapMale);
    pIntent.putExtra("_CourseHoleTee1HandicapFemale", this._CourseHoleTee1HandicapFemale);
    pIntent.putExtra("_CourseTee2Label", this._CourseTee2Label);
    pIntent.putExtra("_CourseHoleTee2Distance", this._CourseHoleTee2Distance);
    pIntent.putExtra("_CourseHoleTee2Par", this._CourseHoleTee2Par);
    pIntent.putExtra("_CourseHoleTee2HandicapMale", this._CourseHoleTee2HandicapMale);
    pIntent.putExtra("_CourseHoleTee2HandicapFemale", this._CourseHoleTee2HandicapFemale);
    pIntent.putExtra("_CourseTee3Label", this._CourseTee3Label);
    pIntent.putExtra("_CourseHoleTee3Distance", this._CourseHoleTee3Distance);
    pIntent.putExtra("_CourseHoleTee3Par", this._CourseHoleTee3Par);
    pIntent.putExtra("_CourseHoleTee3HandicapMale", this._CourseHoleTee3HandicapMale);
    pIntent.putExtra("_CourseHoleTee3HandicapFemale", this._CourseHoleTee3HandicapFemale);
    pIntent.putExtra("_CourseTee4Label", this._CourseTee4Label);
    pIntent.putExtra("_CourseHoleTee4Distance", this._CourseHoleTee4Distance);
    pIntent.putExtra("_CourseHoleTee4Par", this._CourseHoleTee4Par);
    pIntent.putExtra("_CourseHoleTee4HandicapMale", this._CourseHoleTee4HandicapMale);
    pIntent.putExtra("_CourseHoleTee4HandicapFemale", this._CourseHoleTee4HandicapFemale);
    pIntent.putExtra("_CourseTee5Label", this._CourseTee5Label);
    pIntent.putExtra("_CourseHoleTee5Distance", this._CourseHoleTee5Distance);
    pIntent.putExtra("_CourseHoleTee5Par", this._CourseHoleTee5Par);
    pIntent.putExtra("_CourseHoleTee5HandicapMale", this._CourseHoleTee5HandicapMale);
    pIntent.putExtra("_CourseHoleTee5HandicapFemale", this._CourseHoleTee5HandicapFemale);
    pIntent.putExtra("_CourseTee6Label", this._CourseTee6Label);
    pIntent.putExtra("_CourseHoleTee6Distance", this._CourseHoleTee6Distance);
    pIntent.putExtra("_CourseHoleTee6Par", this._CourseHoleTee6Par);
    pIntent.putExtra("_CourseHoleTee6HandicapMale", this._CourseHoleTee6HandicapMale);
    pIntent.putExtra("_CourseHoleTee6HandicapFemale", this._CourseHoleTee6HandicapFemale);
    pIntent.putExtra("_CourseTee7Label", this._CourseTee7Label);
    pIntent.putExtra("_CourseHoleTee7Distance", this._CourseHoleTee7Distance);
    pIntent.putExtra("_CourseHoleTee7Par", this._CourseHoleTee7Par);
    pIntent.putExtra("_CourseHoleTee7HandicapMale", this._CourseHoleTee7HandicapMale);
    pIntent.putExtra("_CourseHoleTee7HandicapFemale", this._CourseHoleTee7HandicapFemale);
    pIntent.putExtra("_CourseTee8Label", this._CourseTee8Label);
    pIntent.putExtra("_CourseHoleTee8Distance", this._CourseHoleTee8Distance);
    pIntent.putExtra("_CourseHoleTee8Par", this._CourseHoleTee8Par);
    pIntent.putExtra("_CourseHoleTee8HandicapMale", this._CourseHoleTee8HandicapMale);
    pIntent.putExtra("_CourseHoleTee8HandicapFemale", this._CourseHoleTee8HandicapFemale);
    pIntent.putExtra("_CourseTee9Label", this._CourseTee9Label);
    pIntent.putExtra("_CourseHoleTee9Distance", this._CourseHoleTee9Distance);
    pIntent.putExtra("_CourseHoleTee9Par", this._CourseHoleTee9Par);
    pIntent.putExtra("_CourseHoleTee9HandicapMale", this._CourseHoleTee9HandicapMale);
    pIntent.putExtra("_CourseHoleTee9HandicapFemale", this._CourseHoleTee9HandicapFemale);
    pIntent.putExtra("_CourseTee10Label", this._CourseTee10Label);
    pIntent.putExtra("_CourseHoleTee10Distance", this._CourseHoleTee10Distance);
    pIntent.putExtra("_CourseHoleTee10Par", this._CourseHoleTee10Par);
    pIntent.putExtra("_CourseHoleTee10HandicapMale", this._CourseHoleTee10HandicapMale);
    pIntent.putExtra("_CourseHoleTee10HandicapFemale", this._CourseHoleTee10HandicapFemale);
  }
 
  /**
   * Overwrites this object's 59 stored fields with those of the source, including the Ids, so the
   * two then share the same getCourseHoleId. A null source is ignored and leaves this object
   * unchanged. The Temp fields are kept as they were.
   */
  public void CopyFrom(APGCourseHole pSourceData) {
    if (pSourceData == null) {
      return;
    }
    // Each line calls the source getter and then this object's setter. The steps do not depend on
    // one another, so their order has no effect.
    setCourseHoleId(pSourceData.getCourseHoleId());
    setCourseId(pSourceData.getCourseId());
    setCourseHolePosition(pSourceData.getCourseHolePosition());
    setCourseHolePar(pSourceData.getCourseHolePar());
    setCourseHolePictures(pSourceData.getCourseHolePictures());
    setCourseTee(pSourceData.getCourseTee());
    setCourseTeeLabel(pSourceData.getCourseTeeLabel());
    setCreateDateTime(pSourceData.getCreateDateTime());
    setModifiedDateTime(pSourceData.getModifiedDateTime());
    // Tee fields are copied for all ten indexes, whether or not a tee has a label.
    setCourseTee1Label(pSourceData.getCourseTee1Label());
    setCourseHoleTee1Distance(pSourceData.getCourseHoleTee1Distance());
    setCourseHoleTee1Par(pSourceData.getCourseHoleTee1Par());
    setCourseHoleTee1HandicapMale(pSourceData.getCourseHoleTee1HandicapMale());
    setCourseHoleTee1HandicapFemale(pSourceData.getCourseHoleTee1HandicapFemale());
    setCourseTee2Label(pSourceData.getCourseTee2Label());
    setCourseHoleTee2Distance(pSourceData.getCourseHoleTee2Distance());
    setCourseHoleTee2Par(pSourceData.getCourseHoleTee2Par());
    setCourseHoleTee2HandicapMale(pSourceData.getCourseHoleTee2HandicapMale());
    setCourseHoleTee2HandicapFemale(pSourceData.getCourseHoleTee2HandicapFemale());
    setCourseTee3Label(pSourceData.getCourseTee3Label());
    setCourseHoleTee3Distance(pSourceData.getCourseHoleTee3Distance());
    setCourseHoleTee3Par(pSourceData.getCourseHoleTee3Par());
    setCourseHoleTee3HandicapMale(pSourceData.getCourseHoleTee3HandicapMale());
    setCourseHoleTee3HandicapFemale(pSourceData.getCourseHoleTee3HandicapFemale());
    setCourseTee4Label(pSourceData.getCourseTee4Label());
    setCourseHoleTee4Distance(pSourceData.getCourseHoleTee4Distance());
    setCourseHoleTee4Par(pSourceData.getCourseHoleTee4Par());
    setCourseHoleTee4HandicapMale(pSourceData.getCourseHoleTee4HandicapMale());
    setCourseHoleTee4HandicapFemale(pSourceData.getCourseHoleTee4HandicapFemale());
    setCourseTee5Label(pSourceData.getCourseTee5Label());
    setCourseHoleTee5Distance(pSourceData.getCourseHoleTee5Distance());
    setCourseHoleTee5Par(pSourceData.getCourseHoleTee5Par());
    setCourseHoleTee5HandicapMale(pSourceData.getCourseHoleTee5HandicapMale());
    setCourseHoleTee5HandicapFemale(pSourceData.getCourseHoleTee5HandicapFemale());
    setCourseTee6Label(pSourceData.getCourseTee6Label());
    setCourseHoleTee6Distance(pSourceData.getCourseHoleTee6Distance());
    setCourseHoleTee6Par(pSourceData.getCourseHoleTee6Par());
    setCourseHoleTee6HandicapMale(pSourceData.getCourseHoleTee6HandicapMale());
    setCourseHoleTee6HandicapFemale(pSourceData.getCourseHoleTee6HandicapFemale());
    setCourseTee7Label(pSourceData.getCourseTee7Label());
    setCourseHoleTee7Distance(pSourceData.getCourseHoleTee7Distance());
    setCourseHoleTee7Par(pSourceData.getCourseHoleTee7Par());
    setCourseHoleTee7HandicapMale(pSourceData.getCourseHoleTee7HandicapMale());
    setCourseHoleTee7HandicapFemale(pSourceData.getCourseHoleTee7HandicapFemale());
    setCourseTee8Label(pSourceData.getCourseTee8Label());
    setCourseHoleTee8Distance(pSourceData.getCourseHoleTee8Distance());
    setCourseHoleTee8Par(pSourceData.getCourseHoleTee8Par());
    setCourseHoleTee8HandicapMale(pSourceData.getCourseHoleTee8HandicapMale());
    setCourseHoleTee8HandicapFemale(pSourceData.getCourseHoleTee8HandicapFemale());
    setCourseTee9Label(pSourceData.getCourseTee9Label());
    setCourseHoleTee9Distance(pSourceData.getCourseHoleTee9Distance());
    setCourseHoleTee9Par(pSourceData.getCourseHoleTee9Par());
    setCourseHoleTee9HandicapMale(pSourceData.getCourseHoleTee9HandicapMale());
    setCourseHoleTee9HandicapFemale(pSourceData.getCourseHoleTee9HandicapFemale());
    setCourseTee10Label(pSourceData.getCourseTee10Label());
    setCourseHoleTee10Distance(pSourceData.getCourseHoleTee10Distance());
    setCourseHoleTee10Par(pSourceData.getCourseHoleTee10Par());
    setCourseHoleTee10HandicapMale(pSourceData.getCourseHoleTee10HandicapMale());
    setCourseHoleTee10HandicapFemale(pSourceData.getCourseHoleTee10HandicapFemale());
  }
 
  /**
   * Substitutes pTime for the [d] marker in a fixed pattern. For example, "12345" gives
   * "tmg_ch_12345.tmgcoursehole".
   */
  public String buildCourseHoleId(String pTime) {
    String lCourseHoleId = "tmg_ch_[d].tmgcoursehole";
    // String.replace swaps every occurrence of [d], and the pattern holds exactly one. A null
    // pTime makes replace throw a NullPointerException.
    lCourseHoleId = lCourseHoleId.replace("[d]", pTime);
    return lCourseHoleId;
  }
  
  /**
   * The variable part is the current time in milliseconds, never the same twice
   * (HelperMethods.uniqueTimeMillis).
   */
  public String buildCourseHoleId() {
    // The long from uniqueTimeMillis is turned into its decimal digits, and these become the [d]
    // part of the Id.
    String lTime = String.valueOf(HelperMethods.uniqueTimeMillis());
    return buildCourseHoleId(lTime);
  }
  
  /**
   * The answer comes entirely from DatabaseHelper.stringHasValue applied to the current Id, boxed
   * into a Boolean, so the caller never gets null.
   */
  public Boolean hasCourseHoleId() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getCourseHoleId()));
  }
  
  public String getCourseHoleId() {
    return this._CourseHoleId;
  }
  
  /**
   * The setter stores the value as given, with no check. The Cursor and Bundle constructors and
   * CopyFrom all set this field through here.
   */
  public void setCourseHoleId(String pValue) {
    this._CourseHoleId = pValue;
  }
 
  public String getCourseId() {
    return this._CourseId;
  }
  
  public void setCourseId(String pValue) {
    this._CourseId = pValue;
  }
 
  public int getCourseHolePosition() {
    return this._CourseHolePosition;
  }
  
  /**
   * The position is taken as given, with no range check, so 0 or a negative value is kept.
   */
  public void setCourseHolePosition(int pValue) {
    this._CourseHolePosition = pValue;
  }
 
  public int getCourseHolePar() {
    return this._CourseHolePar;
  }
  
  /**
   * setCourseHolePar is the only per-hole par setter. Per-tee pars are stored separately in each
   * tee's Par field.
   */
  public void setCourseHolePar(int pValue) {
    this._CourseHolePar = pValue;
  }
 
  public String getCourseHolePictures() {
    return this._CourseHolePictures;
  }
  
  public void setCourseHolePictures(String pValue) {
    this._CourseHolePictures = pValue;
  }
 
  /**
   * Holds the index of the selected tee. The SelectedCourseTee methods treat any value of 0 or
   * less as "no tee selected" and pass larger values straight to DatabaseHelper.
   */
  public int getCourseTee() {
    return this._CourseTee;
  }
  
  public void setCourseTee(int pValue) {
    this._CourseTee = pValue;
  }
 
  public String getCourseTeeLabel() {
    return this._CourseTeeLabel;
  }
  
  /**
   * This label is separate from the ten numbered tee labels. addCourseTeeLabel and the has-label
   * checks never read or change it.
   */
  public void setCourseTeeLabel(String pValue) {
    this._CourseTeeLabel = pValue;
  }
 
  /**
   * The numbered labels are what the hasCourseTeeNLabel checks test. Within each tee group, the
   * label is the only String.
   */
  public String getCourseTee1Label() {
    return this._CourseTee1Label;
  }
  
  public void setCourseTee1Label(String pValue) {
    this._CourseTee1Label = pValue;
  }
 
  public int getCourseHoleTee1Distance() {
    return this._CourseHoleTee1Distance;
  }
  
  /**
   * Tee distances are plain ints. addStrokesAndParFromSource adds into them, so on a running-total
   * object they hold sums rather than a single hole's value.
   */
  public void setCourseHoleTee1Distance(int pValue) {
    this._CourseHoleTee1Distance = pValue;
  }
 
  public int getCourseHoleTee1Par() {
    return this._CourseHoleTee1Par;
  }
  
  public void setCourseHoleTee1Par(int pValue) {
    this._CourseHoleTee1Par = pValue;
  }
 
  public int getCourseHoleTee1HandicapMale() {
    return this._CourseHoleTee1HandicapMale;
  }
  
  /**
   * The handicap values are loaded, copied and passed on, but addStrokesAndParFromSource does not
   * add to them.
   */
  public void setCourseHoleTee1HandicapMale(int pValue) {
    this._CourseHoleTee1HandicapMale = pValue;
  }
 
  public int getCourseHoleTee1HandicapFemale() {
    return this._CourseHoleTee1HandicapFemale;
  }
  
  public void setCourseHoleTee1HandicapFemale(int pValue) {
    this._CourseHoleTee1HandicapFemale = pValue;
  }
 
  public String getCourseTee2Label() {
    return this._CourseTee2Label;
  }
  
  public void setCourseTee2Label(String pValue) {
    this._CourseTee2Label = pValue;
  }
 
  public int getCourseHoleTee2Distance() {
    return this._CourseHoleTee2Distance;
  }
  
  public void setCourseHoleTee2Distance(int pValue) {
    this._CourseHoleTee2Distance = pValue;
  }
 
  public int getCourseHoleTee2Par() {
    return this._CourseHoleTee2Par;
  }
  
  public void setCourseHoleTee2Par(int pValue) {
    this._CourseHoleTee2Par = pValue;
  }
 
  public int getCourseHoleTee2HandicapMale() {
    return this._CourseHoleTee2HandicapMale;
  }
  
  public void setCourseHoleTee2HandicapMale(int pValue) {
    this._CourseHoleTee2HandicapMale = pValue;
  }
 
  public int getCourseHoleTee2HandicapFemale() {
    return this._CourseHoleTee2HandicapFemale;
  }
  
  public void setCourseHoleTee2HandicapFemale(int pValue) {
    this._CourseHoleTee2HandicapFemale = pValue;
  }
 
  public String getCourseTee3Label() {
    return this._CourseTee3Label;
  }
  
  public void setCourseTee3Label(String pValue) {
    this._CourseTee3Label = pValue;
  }
 
  public int getCourseHoleTee3Distance() {
    return this._CourseHoleTee3Distance;
  }
  
  public void setCourseHoleTee3Distance(int pValue) {
    this._CourseHoleTee3Distance = pValue;
  }
 
  public int getCourseHoleTee3Par() {
    return this._CourseHoleTee3Par;
  }
  
  public void setCourseHoleTee3Par(int pValue) {
    this._CourseHoleTee3Par = pValue;
  }
 
  public int getCourseHoleTee3HandicapMale() {
    return this._CourseHoleTee3HandicapMale;
  }
  
  public void setCourseHoleTee3HandicapMale(int pValue) {
    this._CourseHoleTee3HandicapMale = pValue;
  }
 
  public int getCourseHoleTee3HandicapFemale() {
    return this._CourseHoleTee3HandicapFemale;
  }
  
  public void setCourseHoleTee3HandicapFemale(int pValue) {
    this._CourseHoleTee3HandicapFemale = pValue;
  }
 
  public String getCourseTee4Label() {
    return this._CourseTee4Label;
  }
  
  public void setCourseTee4Label(String pValue) {
    this._CourseTee4Label = pValue;
  }
 
  public int getCourseHoleTee4Distance() {
    return this._CourseHoleTee4Distance;
  }
  
  public void setCourseHoleTee4Distance(int pValue) {
    this._CourseHoleTee4Distance = pValue;
  }
 
  public int getCourseHoleTee4Par() {
    return this._CourseHoleTee4Par;
  }
  
  public void setCourseHoleTee4Par(int pValue) {
    this._CourseHoleTee4Par = pValue;
  }
 
  public int getCourseHoleTee4HandicapMale() {
    return this._CourseHoleTee4HandicapMale;
  }
  
  public void setCourseHoleTee4HandicapMale(int pValue) {
    this._CourseHoleTee4HandicapMale = pValue;
  }
 
  public int getCourseHoleTee4HandicapFemale() {
    return this._CourseHoleTee4HandicapFemale;
  }
  
  public void setCourseHoleTee4HandicapFemale(int pValue) {
    this._CourseHoleTee4HandicapFemale = pValue;
  }
 
  public String getCourseTee5Label() {
    return this._CourseTee5Label;
  }
  
  public void setCourseTee5Label(String pValue) {
    this._CourseTee5Label = pValue;
  }
 
  public int getCourseHoleTee5Distance() {
    return this._CourseHoleTee5Distance;
  }
  
  public void setCourseHoleTee5Distance(int pValue) {
    this._CourseHoleTee5Distance = pValue;
  }
 
  public int getCourseHoleTee5Par() {
    return this._CourseHoleTee5Par;
  }
  
  public void setCourseHoleTee5Par(int pValue) {
    this._CourseHoleTee5Par = pValue;
  }
 
  public int getCourseHoleTee5HandicapMale() {
    return this._CourseHoleTee5HandicapMale;
  }
  
  public void setCourseHoleTee5HandicapMale(int pValue) {
    this._CourseHoleTee5HandicapMale = pValue;
  }
 
  public int getCourseHoleTee5HandicapFemale() {
    return this._CourseHoleTee5HandicapFemale;
  }
  
  public void setCourseHoleTee5HandicapFemale(int pValue) {
    this._CourseHoleTee5HandicapFemale = pValue;
  }
 
  public String getCourseTee6Label() {
    return this._CourseTee6Label;
  }
  
  public void setCourseTee6Label(String pValue) {
    this._CourseTee6Label = pValue;
  }
 
  public int getCourseHoleTee6Distance() {
    return this._CourseHoleTee6Distance;
  }
  
  public void setCourseHoleTee6Distance(int pValue) {
    this._CourseHoleTee6Distance = pValue;
  }
 
  public int getCourseHoleTee6Par() {
    return this._CourseHoleTee6Par;
  }
  
  public void setCourseHoleTee6Par(int pValue) {
    this._CourseHoleTee6Par = pValue;
  }
 
  public int getCourseHoleTee6HandicapMale() {
    return this._CourseHoleTee6HandicapMale;
  }
  
  public void setCourseHoleTee6HandicapMale(int pValue) {
    this._CourseHoleTee6HandicapMale = pValue;
  }
 
  public int getCourseHoleTee6HandicapFemale() {
    return this._CourseHoleTee6HandicapFemale;
  }
  
  public void setCourseHoleTee6HandicapFemale(int pValue) {
    this._CourseHoleTee6HandicapFemale = pValue;
  }
 
  public String getCourseTee7Label() {
    return this._CourseTee7Label;
  }
  
  public void setCourseTee7Label(String pValue) {
    this._CourseTee7Label = pValue;
  }
 
  public int getCourseHoleTee7Distance() {
    return this._CourseHoleTee7Distance;
  }
  
  public void setCourseHoleTee7Distance(int pValue) {
    this._CourseHoleTee7Distance = pValue;
  }
 
  public int getCourseHoleTee7Par() {
    return this._CourseHoleTee7Par;
  }
  
  public void setCourseHoleTee7Par(int pValue) {
    this._CourseHoleTee7Par = pValue;
  }
 
  public int getCourseHoleTee7HandicapMale() {
    return this._CourseHoleTee7HandicapMale;
  }
  
  public void setCourseHoleTee7HandicapMale(int pValue) {
    this._CourseHoleTee7HandicapMale = pValue;
  }
 
  public int getCourseHoleTee7HandicapFemale() {
    return this._CourseHoleTee7HandicapFemale;
  }
  
  public void setCourseHoleTee7HandicapFemale(int pValue) {
    this._CourseHoleTee7HandicapFemale = pValue;
  }
 
  public String getCourseTee8Label() {
    return this._CourseTee8Label;
  }
  
  public void setCourseTee8Label(String pValue) {
    this._CourseTee8Label = pValue;
  }
 
  public int getCourseHoleTee8Distance() {
    return this._CourseHoleTee8Distance;
  }
  
  public void setCourseHoleTee8Distance(int pValue) {
    this._CourseHoleTee8Distance = pValue;
  }
 
  public int getCourseHoleTee8Par() {
    return this._CourseHoleTee8Par;
  }
  
  public void setCourseHoleTee8Par(int pValue) {
    this._CourseHoleTee8Par = pValue;
  }
 
  public int getCourseHoleTee8HandicapMale() {
    return this._CourseHoleTee8HandicapMale;
  }
  
  public void setCourseHoleTee8HandicapMale(int pValue) {
    this._CourseHoleTee8HandicapMale = pValue;
  }
 
  public int getCourseHoleTee8HandicapFemale() {
    return this._CourseHoleTee8HandicapFemale;
  }
  
  public void setCourseHoleTee8HandicapFemale(int pValue) {
    this._CourseHoleTee8HandicapFemale = pValue;
  }
 
  public String getCourseTee9Label() {
    return this._CourseTee9Label;
  }
  
  public void setCourseTee9Label(String pValue) {
    this._CourseTee9Label = pValue;
  }
 
  public int getCourseHoleTee9Distance() {
    return this._CourseHoleTee9Distance;
  }
  
  public void setCourseHoleTee9Distance(int pValue) {
    this._CourseHoleTee9Distance = pValue;
  }
 
  public int getCourseHoleTee9Par() {
    return this._CourseHoleTee9Par;
  }
  
  public void setCourseHoleTee9Par(int pValue) {
    this._CourseHoleTee9Par = pValue;
  }
 
  public int getCourseHoleTee9HandicapMale() {
    return this._CourseHoleTee9HandicapMale;
  }
  
  public void setCourseHoleTee9HandicapMale(int pValue) {
    this._CourseHoleTee9HandicapMale = pValue;
  }
 
  public int getCourseHoleTee9HandicapFemale() {
    return this._CourseHoleTee9HandicapFemale;
  }
  
  public void setCourseHoleTee9HandicapFemale(int pValue) {
    this._CourseHoleTee9HandicapFemale = pValue;
  }
 
  public String getCourseTee10Label() {
    return this._CourseTee10Label;
  }
  
  public void setCourseTee10Label(String pValue) {
    this._CourseTee10Label = pValue;
  }
 
  public int getCourseHoleTee10Distance() {
    return this._CourseHoleTee10Distance;
  }
  
  public void setCourseHoleTee10Distance(int pValue) {
    this._CourseHoleTee10Distance = pValue;
  }
 
  public int getCourseHoleTee10Par() {
    return this._CourseHoleTee10Par;
  }
  
  public void setCourseHoleTee10Par(int pValue) {
    this._CourseHoleTee10Par = pValue;
  }
 
  public int getCourseHoleTee10HandicapMale() {
    return this._CourseHoleTee10HandicapMale;
  }
  
  public void setCourseHoleTee10HandicapMale(int pValue) {
    this._CourseHoleTee10HandicapMale = pValue;
  }
 
  public int getCourseHoleTee10HandicapFemale() {
    return this._CourseHoleTee10HandicapFemale;
  }
  
  public void setCourseHoleTee10HandicapFemale(int pValue) {
    this._CourseHoleTee10HandicapFemale = pValue;
  }
 
  /**
   * The timestamps are kept exactly as loaded. Nothing in this class stamps them with the current
   * time.
   */
  public long getCreateDateTime() {
    return this._CreateDateTime;
  }
  
  public void setCreateDateTime(long pValue) {
    this._CreateDateTime = pValue;
  }
 
  public long getModifiedDateTime() {
    return this._ModifiedDateTime;
  }
  
  public void setModifiedDateTime(long pValue) {
    this._ModifiedDateTime = pValue;
  }
 
  /**
   * Each has-check wraps DatabaseHelper.stringHasValue on one numbered label. Tees 1 to 10 each
   * have their own method, with no shared index-based form.
   */
  public Boolean hasCourseTee1Label() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getCourseTee1Label()));
  }
  
  public Boolean hasCourseTee2Label() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getCourseTee2Label()));
  }
  
  public Boolean hasCourseTee3Label() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getCourseTee3Label()));
  }
  
  public Boolean hasCourseTee4Label() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getCourseTee4Label()));
  }
  
  public Boolean hasCourseTee5Label() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getCourseTee5Label()));
  }
  
  public Boolean hasCourseTee6Label() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getCourseTee6Label()));
  }
  
  public Boolean hasCourseTee7Label() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getCourseTee7Label()));
  }
  
  public Boolean hasCourseTee8Label() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getCourseTee8Label()));
  }
  
  public Boolean hasCourseTee9Label() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getCourseTee9Label()));
  }
  
  public Boolean hasCourseTee10Label() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getCourseTee10Label()));
  }
  
  /**
   * Builds one display string by calling the per-index helper for tees 1 to 10 in turn. Each call
   * passes the text built so far and gets it back extended, so tees appear in index order.
   */
  public String allCourseTeeLabelAndDistanceAndPar(Context pContext, TALBETOAppSettings pAppSettings) {
    // Starting with an empty string means the first tee that gives text gets no leading separator.
    String lCourseTees = "";
    lCourseTees = courseTeeLabelAndDistanceForThisIndex(1, lCourseTees, pContext, pAppSettings);
    lCourseTees = courseTeeLabelAndDistanceForThisIndex(2, lCourseTees, pContext, pAppSettings);
    lCourseTees = courseTeeLabelAndDistanceForThisIndex(3, lCourseTees, pContext, pAppSettings);
    lCourseTees = courseTeeLabelAndDistanceForThisIndex(4, lCourseTees, pContext, pAppSettings);
    lCourseTees = courseTeeLabelAndDistanceForThisIndex(5, lCourseTees, pContext, pAppSettings);
    lCourseTees = courseTeeLabelAndDistanceForThisIndex(6, lCourseTees, pContext, pAppSettings);
    lCourseTees = courseTeeLabelAndDistanceForThisIndex(7, lCourseTees, pContext, pAppSettings);
    lCourseTees = courseTeeLabelAndDistanceForThisIndex(8, lCourseTees, pContext, pAppSettings);
    lCourseTees = courseTeeLabelAndDistanceForThisIndex(9, lCourseTees, pContext, pAppSettings);
    lCourseTees = courseTeeLabelAndDistanceForThisIndex(10, lCourseTees, pContext, pAppSettings);
    return lCourseTees;
  }
  
  /**
   * Asks DatabaseHelper for this tee's text, then appends it to pCourseTees. When both the new
   * text and the text so far have a value, ", " is inserted between them. For example, "Red 350"
   * followed by "Blue 320" gives "Red 350, Blue 320".
   */
  public String courseTeeLabelAndDistanceForThisIndex(int pTeeIndex, String pCourseTees, Context pContext, TALBETOAppSettings pAppSettings) {
    String lCourseTee = DatabaseHelper.courseTeeLabelAndDistanceAndPar(this, pTeeIndex, pContext, pAppSettings);
    if ( DatabaseHelper.stringHasValue(lCourseTee) ) {
      if ( DatabaseHelper.stringHasValue(pCourseTees) ) {
        // The separator is only added between two pieces that both have a value, so the result
        // never begins with ", ".
        pCourseTees += ", ";
      }
      else {
        // When the new text has a value but the text so far does not, the text so far is reset to
        // "". This stops a null incoming value from being joined in front of the first tee.
        pCourseTees = "";
      }
    }
    // This runs on every path. If the helper gives "" for a tee, the string so far is returned
    // unchanged.
    pCourseTees += lCourseTee;
    return pCourseTees;
  }
  /**
   * Collects the tee details that DatabaseHelper gives for indexes 1 to 10, in that order, and
   * skips any index for which it returns null. The list that comes back is never null, but it can
   * be empty.
   */
  public ArrayList<APGCourseTeeDetails> teeMarkerLabels() {
   ArrayList<APGCourseTeeDetails> lTeeMarkerText = new ArrayList<APGCourseTeeDetails>();
    // Each index is fetched and tested separately, so a missing tee in the middle does not stop
    // later tees from being added.
    APGCourseTeeDetails lA = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, 1);
    if (lA != null) {
      lTeeMarkerText.add(lA);
    }
    APGCourseTeeDetails lB = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, 2);
    if (lB != null) {
      lTeeMarkerText.add(lB);
    }
    APGCourseTeeDetails lC = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, 3);
    if (lC != null) {
      lTeeMarkerText.add(lC);
    }
    APGCourseTeeDetails lD = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, 4);
    if (lD != null) {
      lTeeMarkerText.add(lD);
    }
    APGCourseTeeDetails lE = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, 5);
    if (lE != null) {
      lTeeMarkerText.add(lE);
    }
    APGCourseTeeDetails lF = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, 6);
    if (lF != null) {
      lTeeMarkerText.add(lF);
    }
    APGCourseTeeDetails lG = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, 7);
    if (lG != null) {
      lTeeMarkerText.add(lG);
    }
    APGCourseTeeDetails lH = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, 8);
    if (lH != null) {
      lTeeMarkerText.add(lH);
    }
    APGCourseTeeDetails lI = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, 9);
    if (lI != null) {
      lTeeMarkerText.add(lI);
    }
    APGCourseTeeDetails lJ = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, 10);
    if (lJ != null) {
      lTeeMarkerText.add(lJ);
    }
    // The list's position in the list does not match the tee index when some tees were skipped.
    // For example, if only tees 2 and 5 give details, they sit at positions 0 and 1.
    return lTeeMarkerText;
  }
 
  /**
   * The fields have package access, so classes in the same package can read or write them without
   * the setters. Any rule added to a setter does not cover those accesses.
   */
  String _CourseHoleId;
  String _CourseId;
  int _CourseHolePosition;
  /**
   * Unlike the per-tee pars, this single par is filled from the Bundle and by CopyFrom, and it is
   * the only par that addStrokesAndParFromSource adds to outside the tee groups.
   */
  int _CourseHolePar;
  String _CourseHolePictures;
  int _CourseTee;
  String _CourseTeeLabel;
  long _CreateDateTime;
  long _ModifiedDateTime;
  /**
   * Each tee has five fields, set out in the same order used by the Cursor and Bundle
   * constructors, PassToIntent and CopyFrom.
   */
  String _CourseTee1Label;
  int _CourseHoleTee1Distance;
  int _CourseHoleTee1Par;
  int _CourseHoleTee1HandicapMale;
  int _CourseHoleTee1HandicapFemale;
  String _CourseTee2Label;
  int _CourseHoleTee2Distance;
  int _CourseHoleTee2Par;
  int _CourseHoleTee2HandicapMale;
  int _CourseHoleTee2HandicapFemale;
  String _CourseTee3Label;
  int _CourseHoleTee3Distance;
  int _CourseHoleTee3Par;
  int _CourseHoleTee3HandicapMale;
  int _CourseHoleTee3HandicapFemale;
  String _CourseTee4Label;
  int _CourseHoleTee4Distance;
  int _CourseHoleTee4Par;
  int _CourseHoleTee4HandicapMale;
  int _CourseHoleTee4HandicapFemale;
  String _CourseTee5Label;
  int _CourseHoleTee5Distance;
  int _CourseHoleTee5Par;
  int _CourseHoleTee5HandicapMale;
  int _CourseHoleTee5HandicapFemale;
  String _CourseTee6Label;
  int _CourseHoleTee6Distance;
  int _CourseHoleTee6Par;
  int _CourseHoleTee6HandicapMale;
  int _CourseHoleTee6HandicapFemale;
  String _CourseTee7Label;
  int _CourseHoleTee7Distance;
  int _CourseHoleTee7Par;
  int _CourseHoleTee7HandicapMale;
  int _CourseHoleTee7HandicapFemale;
  String _CourseTee8Label;
  int _CourseHoleTee8Distance;
  int _CourseHoleTee8Par;
  int _CourseHoleTee8HandicapMale;
  int _CourseHoleTee8HandicapFemale;
  String _CourseTee9Label;
  int _CourseHoleTee9Distance;
  int _CourseHoleTee9Par;
  int _CourseHoleTee9HandicapMale;
  int _CourseHoleTee9HandicapFemale;
  String _CourseTee10Label;
  int _CourseHoleTee10Distance;
  int _CourseHoleTee10Par;
  int _CourseHoleTee10HandicapMale;
  int _CourseHoleTee10HandicapFemale;
  /**
   * The four Temp fields only hold values in memory. No constructor, PassToIntent or CopyFrom
   * reads or writes them; only their own setters change them.
   */
  int _TempPar;
  int _TempHandicapMale;
  int _TempHandicapFemale;
  String _TempPlayerScoreText;
  
  public int getTempPar() {
    return this._TempPar;
  }
  
  public void setTempPar(int pValue) {
    this._TempPar = pValue;
  }
 
  public int getTempHandicapMale() {
    return this._TempHandicapMale;
  }
  
  public void setTempHandicapMale(int pValue) {
    this._TempHandicapMale = pValue;
  }
 
  public int getTempHandicapFemale() {
    return this._TempHandicapFemale;
  }
  
  public void setTempHandicapFemale(int pValue) {
    this._TempHandicapFemale = pValue;
  }
 
  /**
   * Reports on the Temp score text using the same DatabaseHelper.stringHasValue check as the label
   * tests, boxed into a Boolean.
   */
  public Boolean hasTempPlayerScoreText() {
    return Boolean.valueOf(DatabaseHelper.stringHasValue(getTempPlayerScoreText()));
  }
  
  public String getTempPlayerScoreText() {
    return this._TempPlayerScoreText;
  }
  
  public void setTempPlayerScoreText(String pValue) {
    this._TempPlayerScoreText = pValue;
  }
  
  /**
   * Adds the source hole's par and each tee's distance and par into this object. Calling it once
   * per hole on an object that starts at zero builds running totals. Handicaps, labels, Ids and
   * position are not touched. A null source throws a NullPointerException at the first getter
   * call.
   */
  public void addStrokesAndParFromSource(APGCourseHole pCourseHole) {
    // Each total is the current value plus the source value. For example, a Tee 1 distance of 350
    // plus a source Tee 1 distance of 410 gives 760. The sums are plain int additions.
    setCourseHolePar(getCourseHolePar()+pCourseHole.getCourseHolePar());
    setCourseHoleTee1Distance(getCourseHoleTee1Distance()+pCourseHole.getCourseHoleTee1Distance());
    setCourseHoleTee2Distance(getCourseHoleTee2Distance()+pCourseHole.getCourseHoleTee2Distance());
    setCourseHoleTee3Distance(getCourseHoleTee3Distance()+pCourseHole.getCourseHoleTee3Distance());
    setCourseHoleTee4Distance(getCourseHoleTee4Distance()+pCourseHole.getCourseHoleTee4Distance());
    setCourseHoleTee5Distance(getCourseHoleTee5Distance()+pCourseHole.getCourseHoleTee5Distance());
    setCourseHoleTee6Distance(getCourseHoleTee6Distance()+pCourseHole.getCourseHoleTee6Distance());
    setCourseHoleTee7Distance(getCourseHoleTee7Distance()+pCourseHole.getCourseHoleTee7Distance());
    setCourseHoleTee8Distance(getCourseHoleTee8Distance()+pCourseHole.getCourseHoleTee8Distance());
    setCourseHoleTee9Distance(getCourseHoleTee9Distance()+pCourseHole.getCourseHoleTee9Distance());
    setCourseHoleTee10Distance(getCourseHoleTee10Distance()+pCourseHole.getCourseHoleTee10Distance());
    // The per-tee pars are added after all ten distances. Each sum stands alone, so this order
    // does not change any result.
    setCourseHoleTee1Par(getCourseHoleTee1Par()+pCourseHole.getCourseHoleTee1Par());
    setCourseHoleTee2Par(getCourseHoleTee2Par()+pCourseHole.getCourseHoleTee2Par());
    setCourseHoleTee3Par(getCourseHoleTee3Par()+pCourseHole.getCourseHoleTee3Par());
    setCourseHoleTee4Par(getCourseHoleTee4Par()+pCourseHole.getCourseHoleTee4Par());
    setCourseHoleTee5Par(getCourseHoleTee5Par()+pCourseHole.getCourseHoleTee5Par());
    setCourseHoleTee6Par(getCourseHoleTee6Par()+pCourseHole.getCourseHoleTee6Par());
    setCourseHoleTee7Par(getCourseHoleTee7Par()+pCourseHole.getCourseHoleTee7Par());
    setCourseHoleTee8Par(getCourseHoleTee8Par()+pCourseHole.getCourseHoleTee8Par());
    setCourseHoleTee9Par(getCourseHoleTee9Par()+pCourseHole.getCourseHoleTee9Par());
    setCourseHoleTee10Par(getCourseHoleTee10Par()+pCourseHole.getCourseHoleTee10Par());
  }
  /**
   * Returns the selected tee's distance as a plain number string, with no unit added. It returns
   * null when no tee is selected, when DatabaseHelper returns no details, or when the distance is
   * 0 or less.
   */
  public String SelectedCourseTeeDistanceWithoutYards() {
    String lDistance = null;
    int lCourseTee = getCourseTee();
    // An index of 0, which is the default after the no-arg constructor, skips the lookup and
    // leaves the result null.
    if (lCourseTee > 0) {
      APGCourseTeeDetails lCourseTeeDetails = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, getCourseTee());
      // The null check comes first, so getCourseHoleTeeDistance is only called on an object that
      // exists.
      if (lCourseTeeDetails != null && lCourseTeeDetails.getCourseHoleTeeDistance() > 0) {
        // Adding "" turns the int into its decimal text. For example, 385 becomes "385".
        lDistance = lCourseTeeDetails.getCourseHoleTeeDistance()+"";
      }
    }
    return lDistance;
  }

  /**
   * Returns the par that DatabaseHelper reports for the selected tee. The result is 0 when no tee
   * is selected or no details come back. Unlike the distance method, a par of 0 or less is
   * returned as it is.
   */
  public int SelectedCourseTeePar() {
    int lPar = 0;
    int lCourseTee = getCourseTee();
    if (lCourseTee > 0) {
      APGCourseTeeDetails lCourseTeeDetails = DatabaseHelper.teeLabelAndDistanceToKeyValuePair(this, getCourseTee());
      // A null result from DatabaseHelper falls back to 0 instead of being dereferenced.
      lPar = lCourseTeeDetails != null ? lCourseTeeDetails.getCourseHoleTeePar() : 0;
    }
    return lPar;
  }

  /**
   * Replaces this object's ten numbered tee labels with the source's, including nulls. The
   * unnumbered _CourseTeeLabel and all numeric fields are left as they were. A null source throws
   * a NullPointerException.
   */
  public void addCourseTeeLabel(APGCourseHole pCourseHole1) {
    setCourseTee1Label(pCourseHole1.getCourseTee1Label());
    setCourseTee2Label(pCourseHole1.getCourseTee2Label());
    setCourseTee3Label(pCourseHole1.getCourseTee3Label());
    setCourseTee4Label(pCourseHole1.getCourseTee4Label());
    setCourseTee5Label(pCourseHole1.getCourseTee5Label());
    setCourseTee6Label(pCourseHole1.getCourseTee6Label());
    setCourseTee7Label(pCourseHole1.getCourseTee7Label());
    setCourseTee8Label(pCourseHole1.getCourseTee8Label());
    setCourseTee9Label(pCourseHole1.getCourseTee9Label());
    setCourseTee10Label(pCourseHole1.getCourseTee10Label());
  }
}
