package com.talbeto.TALBETO0005;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateFormat;
import java.io.File;
import java.util.ArrayList;

/**
 * SQLite access for courses, holes, rounds and media; media and course deletes also remove the
 * files that sit under the app's files directory.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private TALBETOAppSettings mAppSettings;
    private Context mContext;

    /**
     * ModifiedDateTime is always set to now. Returns the number of rows changed, so 0 means no
     * media has that id.
     */
    public int UpdateMedia(APGMedia medItem, boolean updateTimestamps) {

        SQLiteDatabase db;
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        performMediaCommonUpdates(medItem, values);

        values.put("ModifiedDateTime", System.currentTimeMillis());

        //// Where Argument to avoid SQL-Injections
        int update = db.update("Media", values,
                "MediaId=?",
                new String[]{String.valueOf(medItem.getMediaId())});
        db.close();

        return update;
    }
    /**
     * Writes every column, so an update overwrites all of them. Comments become NULL only when
     * null. Ids that fail stringHasValue are stored as NULL instead of as blank text.
     */
    private void performMediaCommonUpdates(APGMedia medItem, ContentValues values ) {
        if (medItem.getMediaComments()==null) {
            values.putNull("MediaComments");
        } else {
            values.put("MediaComments", medItem.getMediaComments());
        }

        values.put("MediaFilename", medItem.getMediaFilename());
        values.put("MediaFileSize", medItem.getMediaFileSize());
        values.put("MediaFileDuration", medItem.getMediaFileDuration());
        values.put("MediaScreenshotFilename", medItem.getMediaScreenshotFilename());
        values.put("MediaCapturedDT", medItem.getMediaCapturedDT());

        if (stringHasValue(medItem.getPlayerId())) {
            values.put("PlayerId", medItem.getPlayerId());
        } else {
            values.putNull("PlayerId");
        }

        if (stringHasValue(medItem.getCourseHoleId())) {
            values.put("CourseHoleId", medItem.getCourseHoleId());
        } else {
            values.putNull("CourseHoleId");
        }

        if (stringHasValue(medItem.getGolfRoundId())) {
            values.put("GolfRoundId", medItem.getGolfRoundId());
        } else {
            values.putNull("GolfRoundId");
        }

    }


    public int deleteMedia(APGMedia medItem) {

        // The id is read before the file deletes run, then used for the row delete.
        String mediaId = medItem.getMediaId();
        medItem.deleteTempImageAndVideo(mContext.getFilesDir() + File.separator);
        medItem.deleteMediaAndScreenshot(mContext.getFilesDir() + File.separator);

        SQLiteDatabase db;
        db = this.getWritableDatabase();
        int result = deleteMedia(db, mediaId);
        db.close();

        return result;
    }

    /**
     * Leaves db open; the caller owns it. String.valueOf turns a null id into the text "null",
     * which matches only an id stored as that text.
     */
    public int deleteMedia(SQLiteDatabase db, String mediaId) {

        // Where Argument to avoid SQL-Injections
        int result = db.delete("Media",
                "MediaId=?",
                new String[]{String.valueOf(mediaId)});

        return result;
    }

    /**
     * The filter is appended as raw SQL after the table alias a, so it must start with "where" and
     * any values in it must already be escaped. The caller owns db and closes it.
     */
    private void mediaDeleteWithThisFilter(SQLiteDatabase db, String filter) {

        // Only the ids and file names are needed to remove the media files and rows
        String mediaSearch = "select a.MediaId, a.MediaFilename, a.MediaScreenshotFilename from Media a  " + filter + " order by a.MediaId Asc";

        Cursor cursor = db.rawQuery(mediaSearch, null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            APGMedia mediaItem = new APGMedia();
            mediaItem.setMediaId(cursor.getString(cursor.getColumnIndex("MediaId")));
            mediaItem.setMediaFilename(cursor.getString(cursor.getColumnIndex("MediaFilename")));
            mediaItem.setMediaScreenshotFilename(cursor.getString(cursor.getColumnIndex("MediaScreenshotFilename")));

            // Files for each row are removed before its row is deleted, using the names read from
            // this query.
            mediaItem.deleteTempImageAndVideo(mContext.getFilesDir() + File.separator);
            mediaItem.deleteMediaAndScreenshot(mContext.getFilesDir() + File.separator);

            deleteMedia(db, cursor.getString(cursor.getColumnIndex("MediaId")));

            cursor.moveToNext();

        }

        cursor.close();


    }

    /**
     * Unknown types give "". A null groupByType throws on equals.
     */
    public String getMediaGroupLabel(APGMedia medObj, String groupByType) {
        String groupLbl = "";

        if (groupByType.equals("date")) {
            groupLbl =  (String) DateFormat.format(mAppSettings.getDateFormatForCode(), medObj.getMediaCapturedDT());
        }
        else if (groupByType.equals("dateandcourseandhole")) {
            groupLbl = DateFormat.format(mAppSettings.getDateFormatForCode(), medObj.getMediaCapturedDT()) + " " + medObj.courseAndHoleDetails();
        }
        else if (groupByType.equals("courseandhole")) {
            groupLbl = medObj.courseAndHoleDetails();
        }
        else if (groupByType.equals("golfer")) {
            if (stringHasValue(medObj.getPlayerName())) {
                groupLbl = medObj.getPlayerName();
            }
        }
        else if (groupByType.equals("golferandcourseandhole")) {
            // With no player name, the label starts with a space, for example " " + details gives
            // " Hole 3".
            if (stringHasValue(medObj.getPlayerName())) {
                groupLbl = medObj.getPlayerName();
            }

            groupLbl += " " + medObj.courseAndHoleDetails();
        } else if (groupByType.equals("golferanddate")) {
            if (stringHasValue(medObj.getPlayerName())) {
                groupLbl = medObj.getPlayerName();
            }

            groupLbl += " " + (String) DateFormat.format(mAppSettings.getDateFormatForCode(), medObj.getMediaCapturedDT());
        }

        return groupLbl;
    }

    public int getCourseCount() {
        return getRecordCount("Course");
    }

    private String courseListSQL() {
        return courseListSQLWithThisFilter(null);
    }

    private String courseListSQLWithThisFilter(String filter) {

        // Each joined subquery is grouped by CourseId, so it adds at most one row per course and
        // the list never repeats a course. Left outer joins keep courses with no holes, rounds,
        // scores or media, and those totals come back NULL. The _id alias is the id column that
        // Android's CursorAdapter needs.
        String courseSql = "Select a.CourseId as _id, a.CourseId, a.CourseName, a.CourseEmail, a.CoursePicture, a.CourseAddress," +
                " a.CoursePhone1, a.CoursePhone1Label, a.CoursePhone2, a.CoursePhone2Label, a.CoursePhone3, a.CoursePhone3Label," +
                " a.CourseTee1Label, a.CourseTee2Label, a.CourseTee3Label, a.CourseTee4Label, a.CourseTee5Label, a.CourseTee6Label, a.CourseWebsite, a.CreateDateTime, a.ModifiedDateTime" +
                ", c.CourseHoleTee1Distance, c.CourseHoleTee2Distance, c.CourseHoleTee3Distance, c.CourseHoleTee4Distance, c.CourseHoleTee5Distance, c.CourseHoleTee6Distance" +
                ", a.CourseTee1Rating, a.CourseTee1SlopeRating, a.CourseTee2Rating, a.CourseTee2SlopeRating, a.CourseTee3Rating, a.CourseTee3SlopeRating, a.CourseTee4Rating, a.CourseTee4SlopeRating, a.CourseTee5Rating, a.CourseTee5SlopeRating, a.CourseTee6Rating, a.CourseTee6SlopeRating" +
                ", a.CourseMaleESC, a.CourseFemaleESC" +
                ", d.TotalRounds" +
                ", a.CourseTee7Rating, a.CourseTee7SlopeRating, a.CourseTee8Rating, a.CourseTee8SlopeRating, a.CourseTee9Rating, a.CourseTee9SlopeRating, a.CourseTee10Rating, a.CourseTee10SlopeRating" +
                ", a.CourseTee7Label, a.CourseTee8Label, a.CourseTee9Label, a.CourseTee10Label" +
                ", c.CourseHoleTee7Distance, c.CourseHoleTee8Distance, c.CourseHoleTee9Distance, c.CourseHoleTee10Distance" +
                ", e.MinScore, e.MaxScore, e.AvgScore" +
                ", f.TotalRecordedSwings " +
                "from Course a " +

                "left outer join (select c.CourseId, sum(c.CourseHoleTee1Distance) CourseHoleTee1Distance, sum(c.CourseHoleTee2Distance) CourseHoleTee2Distance, sum(c.CourseHoleTee3Distance) CourseHoleTee3Distance, sum(c.CourseHoleTee4Distance) CourseHoleTee4Distance, sum(c.CourseHoleTee5Distance) CourseHoleTee5Distance, sum(c.CourseHoleTee6Distance) CourseHoleTee6Distance, sum(c.CourseHoleTee7Distance) CourseHoleTee7Distance, sum(c.CourseHoleTee8Distance) CourseHoleTee8Distance, sum(c.CourseHoleTee9Distance) CourseHoleTee9Distance, sum(c.CourseHoleTee10Distance) CourseHoleTee10Distance from CourseHole c group by c.CourseId) c on c.CourseId = a.CourseId " +
                "left outer join (select CourseId, count(*) TotalRounds from GolfRound group by CourseId) d on d.CourseId = a.CourseId " +
                "left outer join (select CourseId, min(Score) MinScore, max(Score) MaxScore, avg(Score) AvgScore from uvw_PlayerRoundScores group by CourseId) e on e.CourseId = a.CourseId " +
                "left outer join (select b.CourseId, count(*) TotalRecordedSwings from Media a join CourseHole b on b.CourseHoleId = a.CourseHoleId group by b.CourseId) f on f.CourseId = a.CourseId ";

        // A null or empty filter lists every course. Any other filter is placed before the order
        // by, so it must be a complete where clause.
        if (!stringHasValue(filter)) {
            filter = "";
        }

        courseSql += filter + " order by a.CourseName";

        return courseSql;
    }

    /**
     * The caller must close the returned cursor.
     */
    Cursor getCourseToCursor(String filter) {
        SQLiteDatabase db;
        db = this.getReadableDatabase();

        Cursor cursor = db.rawQuery(courseListSQLWithThisFilter(filter), null);
        return cursor;
    }

    ArrayList<APGCourse> getAllCourses() {
        return getAllCourses(null);
    }

    /**
     * An empty result gives an empty list, not null.
     */
    ArrayList<APGCourse> getAllCourses(String filter) {
        Cursor cursor = getCourseToCursor(filter);

        ArrayList<APGCourse> courseArrayList = new ArrayList<APGCourse>();

        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            courseArrayList.add(new APGCourse(cursor));
            cursor.moveToNext();
        }
        cursor.close();


        return courseArrayList;
    }

    public Boolean isCourseIdValid(String courseId) {
        Boolean isValid = false;
        SQLiteDatabase db;
        db = this.getWritableDatabase();

        //// Where Argument to avoid SQL-Injections
        Cursor cursor = db.rawQuery("Select CourseId from Course where CourseId = ? LIMIT 1",
                new String[]{String.valueOf(courseId)}
        );

        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            isValid = true;
            cursor.moveToNext();
        }
        cursor.close();

        return isValid;
    }
    public APGCourse courseDetails(String courseId) {
        // The id is escaped because the filter is raw SQL. Returns null when no course matches.
        ArrayList<APGCourse> courseArrayList = getAllCourses(" where a.CourseId = " + DatabaseUtils.sqlEscapeString(String.valueOf(courseId)) + " ");
        APGCourse courseDetails = null;

        if (courseArrayList.size()>0) {
            courseDetails = courseArrayList.get(0);
        }

        return courseDetails;
    }


    /**
     * The course must exist, because courseDetails returns null for an unknown id.
     */
    public ArrayList<APGNameValuePair> courseTeeMarkerLabels(String courseId) {
        APGCourse thisItem = courseDetails(courseId);

        return thisItem.teeMarkerLabels(mAppSettings);
    }

    /**
     * Opens and closes its own connection. Use the overload with a db to share one connection
     * across several writes.
     */
    String AddCourse(APGCourse course, boolean useCourseId) {
        SQLiteDatabase db;
        db = this.getWritableDatabase();

        String CourseId = AddCourse(db, course,  useCourseId);

        db.close();
        return CourseId;
    }

    /**
     * Leaves db open; the caller owns it. With useCourseId the course's own id and CreateDateTime
     * are stored as they are. Without it, an id is built only when the course has none, and
     * CreateDateTime is set to now.
     */
    String AddCourse(SQLiteDatabase db, APGCourse course, boolean useCourseId) {
        ContentValues values = new ContentValues();

        // If no course id is provided, build one
        if (useCourseId==false && course.hasCourseId()==false) {
            course.setCourseId(course.buildCourseId());
        }

        values.put("CourseId", course.getCourseId());

        performCourseCommonUpdates(course, values);

        if (useCourseId==false) {
            values.put("CreateDateTime", System.currentTimeMillis());
        } else {
            values.put("CreateDateTime", course.getCreateDateTime());
        }

        // Insert the new row
        db.insertOrThrow("Course", "ModifiedDateTime", values);

        return course.getCourseId();
    }

    /**
     * ModifiedDateTime is always set to now. Returns the number of rows changed, so 0 means no
     * course has that id.
     */
    public int UpdateCourse(APGCourse courseItem, boolean updateTimestamps) {

        SQLiteDatabase db;
        db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        performCourseCommonUpdates(courseItem, values );

        values.put("ModifiedDateTime", System.currentTimeMillis());

        //// Where Argument to avoid SQL-Injections
        int result = db.update("Course", values,
                "CourseId=?",
                new String[]{String.valueOf(courseItem.getCourseId())});
        db.close();


        return result;
    }

    public int deleteCourse(APGCourse mCourse, boolean updateTimestamps) {

        SQLiteDatabase db;
        db = this.getWritableDatabase();

        // Picture files are removed before any row, using the path fields the caller's object
        // holds.
        mCourse.deleteTempImage(mContext.getFilesDir() + File.separator);
        mCourse.deleteCoursePicture(mContext.getFilesDir() + File.separator);

        // Order matters: scores and round players are found through CourseHole and GolfRound, so
        // they must go before those rows do.
        db.execSQL("Delete From GolfRoundScore where CourseHoleId in (select CourseHoleId from CourseHole where CourseId = ?);",
                new Object[]{mCourse.getCourseId()});
        db.execSQL("Delete From GolfRoundPlayer where GolfRoundId in (select GolfRoundId from GolfRound where CourseId = ?);",
                new Object[]{mCourse.getCourseId()});

        // Media rows are matched through CourseHole too, so this must run before the holes are
        // deleted. The filter is spliced into raw SQL, so the id is escaped here.
        mediaDeleteWithThisFilter(db, "where a.CourseHoleId in (select CourseHoleId from CourseHole where CourseId = " + DatabaseUtils.sqlEscapeString(String.valueOf(mCourse.getCourseId())) + ")");

        db.delete("CourseHole",
                "CourseId=?",
                new String[]{String.valueOf(mCourse.getCourseId())});

        db.delete("GolfRound",
                "CourseId=?",
                new String[]{String.valueOf(mCourse.getCourseId())});

        // Delete the Course
        int result = db.delete("Course",
                "CourseId=?",
                new String[]{String.valueOf(mCourse.getCourseId())});

        db.close();

        return result;
    }

    /**
     * Writes every column, so an update replaces all of them. Text fields become NULL only when
     * null, while empty text is kept.
     */
    private void performCourseCommonUpdates(APGCourse course, ContentValues values ) {
        if (course.getCourseName()==null) {
            values.putNull("CourseName");
        } else {
            values.put("CourseName", course.getCourseName());
        }

        if (course.getCourseWebsite()==null) {
            values.putNull("CourseWebsite");
        } else {
            values.put("CourseWebsite", course.getCourseWebsite());
        }

        if (course.getCourseEmail()==null) {
            values.putNull("CourseEmail");
        } else {
            values.put("CourseEmail", course.getCourseEmail());
        }

        if (course.getCoursePicture()==null) {
            values.putNull("CoursePicture");
        } else {
            values.put("CoursePicture", course.getCoursePicture());
        }

        if (course.getCourseAddress()==null) {
            values.putNull("CourseAddress");
        } else {
            values.put("CourseAddress", course.getCourseAddress());
        }

        if (course.getCoursePhone1Label()==null) {
            values.putNull("CoursePhone1Label");
        } else {
            values.put("CoursePhone1Label", course.getCoursePhone1Label());
        }

        if (course.getCoursePhone1()==null) {
            values.putNull("CoursePhone1");
        } else {
            values.put("CoursePhone1", course.getCoursePhone1());
        }

        if (course.getCoursePhone2Label()==null) {
            values.putNull("CoursePhone2Label");
        } else {
            values.put("CoursePhone2Label", course.getCoursePhone2Label());
        }

        if (course.getCoursePhone2()==null) {
            values.putNull("CoursePhone2");
        } else {
            values.put("CoursePhone2", course.getCoursePhone2());
        }

        if (course.getCoursePhone3Label()==null) {
            values.putNull("CoursePhone3Label");
        } else {
            values.put("CoursePhone3Label", course.getCoursePhone3Label());
        }

        if (course.getCoursePhone3()==null) {
            values.putNull("CoursePhone3");
        } else {
            values.put("CoursePhone3", course.getCoursePhone3());
        }

        if (course.getCourseTee1Label()==null) {
            values.putNull("CourseTee1Label");
        } else {
            values.put("CourseTee1Label", course.getCourseTee1Label());
        }

        // A rating of 0 or less is stored as NULL, so 0 reads back as "no rating". For example 0
        // gives NULL and 72.1 is stored as is.
        if (course.getCourseTee1Rating()<=0) {
            values.putNull("CourseTee1Rating");
        } else {
            values.put("CourseTee1Rating", course.getCourseTee1Rating());
        }

        if (course.getCourseTee1SlopeRating()<=0) {
            values.putNull("CourseTee1SlopeRating");
        } else {
            values.put("CourseTee1SlopeRating", course.getCourseTee1SlopeRating());
        }

        if (course.getCourseTee2Label()==null) {
            values.putNull("CourseTee2Label");
        } else {
            values.put("CourseTee2Label", course.getCourseTee2Label());
        }

        if (course.getCourseTee2Rating()<=0) {
            values.putNull("CourseTee2Rating");
        } else {
            values.put("CourseTee2Rating", course.getCourseTee2Rating());
        }

        if (course.getCourseTee2SlopeRating()<=0) {
            values.putNull("CourseTee2SlopeRating");
        } else {
            values.put("CourseTee2SlopeRating", course.getCourseTee2SlopeRating());
        }

        if (course.getCourseTee3Label()==null) {
            values.putNull("CourseTee3Label");
        } else {
            values.put("CourseTee3Label", course.getCourseTee3Label());
        }

        if (course.getCourseTee3Rating()<=0) {
            values.putNull("CourseTee3Rating");
        } else {
            values.put("CourseTee3Rating", course.getCourseTee3Rating());
        }

        if (course.getCourseTee3SlopeRating()<=0) {
            values.putNull("CourseTee3SlopeRating");
        } else {
            values.put("CourseTee3SlopeRating", course.getCourseTee3SlopeRating());
        }

        if (course.getCourseTee4Label()==null) {
            values.putNull("CourseTee4Label");
        } else {
            values.put("CourseTee4Label", course.getCourseTee4Label());
        }

        if (course.getCourseTee4Rating()<=0) {
            values.putNull("CourseTee4Rating");
        } else {
            values.put("CourseTee4Rating", course.getCourseTee4Rating());
        }

        if (course.getCourseTee4SlopeRating()<=0) {
            values.putNull("CourseTee4SlopeRating");
        } else {
            values.put("CourseTee4SlopeRating", course.getCourseTee4SlopeRating());
        }

        if (course.getCourseTee5Label()==null) {
            values.putNull("CourseTee5Label");
        } else {
            values.put("CourseTee5Label", course.getCourseTee5Label());
        }

        if (course.getCourseTee5Rating()<=0) {
            values.putNull("CourseTee5Rating");
        } else {
            values.put("CourseTee5Rating", course.getCourseTee5Rating());
        }

        if (course.getCourseTee5SlopeRating()<=0) {
            values.putNull("CourseTee5SlopeRating");
        } else {
            values.put("CourseTee5SlopeRating", course.getCourseTee5SlopeRating());
        }

        if (course.getCourseTee6Label()==null) {
            values.putNull("CourseTee6Label");
        } else {
            values.put("CourseTee6Label", course.getCourseTee6Label());
        }

        if (course.getCourseTee6Rating()<=0) {
            values.putNull("CourseTee6Rating");
        } else {
            values.put("CourseTee6Rating", course.getCourseTee6Rating());
        }

        if (course.getCourseTee6SlopeRating()<=0) {
            values.putNull("CourseTee6SlopeRating");
        } else {
            values.put("CourseTee6SlopeRating", course.getCourseTee6SlopeRating());
        }

        if (course.getCourseTee7Label()==null) {
            values.putNull("CourseTee7Label");
        } else {
            values.put("CourseTee7Label", course.getCourseTee7Label());
        }

        if (course.getCourseTee7Rating()<=0) {
            values.putNull("CourseTee7Rating");
        } else {
            values.put("CourseTee7Rating", course.getCourseTee7Rating());
        }

        if (course.getCourseTee7SlopeRating()<=0) {
            values.putNull("CourseTee7SlopeRating");
        } else {
            values.put("CourseTee7SlopeRating", course.getCourseTee7SlopeRating());
        }

        if (course.getCourseTee8Label()==null) {
            values.putNull("CourseTee8Label");
        } else {
            values.put("CourseTee8Label", course.getCourseTee8Label());
        }

        if (course.getCourseTee8Rating()<=0) {
            values.putNull("CourseTee8Rating");
        } else {
            values.put("CourseTee8Rating", course.getCourseTee8Rating());
        }

        if (course.getCourseTee8SlopeRating()<=0) {
            values.putNull("CourseTee8SlopeRating");
        } else {
            values.put("CourseTee8SlopeRating", course.getCourseTee8SlopeRating());
        }

        if (course.getCourseTee9Label()==null) {
            values.putNull("CourseTee9Label");
        } else {
            values.put("CourseTee9Label", course.getCourseTee9Label());
        }

        if (course.getCourseTee9Rating()<=0) {
            values.putNull("CourseTee9Rating");
        } else {
            values.put("CourseTee9Rating", course.getCourseTee9Rating());
        }

        if (course.getCourseTee9SlopeRating()<=0) {
            values.putNull("CourseTee9SlopeRating");
        } else {
            values.put("CourseTee9SlopeRating", course.getCourseTee9SlopeRating());
        }

        if (course.getCourseTee10Label()==null) {
            values.putNull("CourseTee10Label");
        } else {
            values.put("CourseTee10Label", course.getCourseTee10Label());
        }

        if (course.getCourseTee10Rating()<=0) {
            values.putNull("CourseTee10Rating");
        } else {
            values.put("CourseTee10Rating", course.getCourseTee10Rating());
        }

        if (course.getCourseTee10SlopeRating()<=0) {
            values.putNull("CourseTee10SlopeRating");
        } else {
            values.put("CourseTee10SlopeRating", course.getCourseTee10SlopeRating());
        }

    }

    public int getCourseHoleCount() {
        return getRecordCount("CourseHole");
    }

    private String courseHoleListSQL() {
        return courseHoleListSQLWithThisFilter(null);
    }

}
