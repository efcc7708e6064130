package com.talbeto.TALBETO0005;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private String courseHoleListSQLWithThisFilter(String courseId)
    {
        StringBuilder sb = new StringBuilder();

        // Quotes are doubled so the value stays inside the SQL string literal
        String escapedCourseId = courseId == null ? null : courseId.replace("'", "''");

        sb.append("Select a.CourseHoleId _id, a.CourseId, a.CourseHoleId, a.CourseHolePosition, a" +
                ".CourseHoleTee1Distance, a.CourseHoleTee2Distance, " +
                "a.CourseHoleTee3Distance, a.CourseHoleTee4Distance, a.CourseHoleTee5Distance, a" +
                ".CourseHoleTee6Distance, a.CourseHolePictures, a.CreateDateTime, a" +
                ".ModifiedDateTime, b.CourseTee1Label, b.CourseTee2Label, " +
                "b.CourseTee3Label, b.CourseTee4Label, b.CourseTee5Label, b.CourseTee6Label, " +
                "a.CourseHoleHandicap, a.CourseHoleTee1HandicapMale, " +
                "a.CourseHoleTee2HandicapMale, a.CourseHoleTee3HandicapMale, a" +
                ".CourseHoleTee4HandicapMale, a.CourseHoleTee5HandicapMale, a" +
                ".CourseHoleTee6HandicapMale, a.CourseHoleTee1HandicapFemale, a" +
                ".CourseHoleTee2HandicapFemale, a.CourseHoleTee3HandicapFemale, a" +
                ".CourseHoleTee4HandicapFemale, a.CourseHoleTee5HandicapFemale, a" +
                ".CourseHoleTee6HandicapFemale, a.CourseHoleTee1Par, a.CourseHoleTee2Par, a" +
                ".CourseHoleTee3Par, a.CourseHoleTee4Par, a.CourseHoleTee5Par, a" +
                ".CourseHoleTee6Par, a.CourseHoleTee7Distance, a.CourseHoleTee7Par, a" +
                ".CourseHoleTee7HandicapMale, a.CourseHoleTee7HandicapFemale, a" +
                ".CourseHoleTee8Distance, a.CourseHoleTee8Par, a.CourseHoleTee8HandicapMale, a" +
                ".CourseHoleTee8HandicapFemale, a.CourseHoleTee9Distance, a" +
                ".CourseHoleTee9Par, a.CourseHoleTee9HandicapMale, a" +
                ".CourseHoleTee9HandicapFemale, a.CourseHoleTee10Distance, a" +
                ".CourseHoleTee10Par, a.CourseHoleTee10HandicapMale, a" +
                ".CourseHoleTee10HandicapFemale, b.CourseTee7Label, b.CourseTee8Label, b" +
                ".CourseTee9Label, b.CourseTee10Label from CourseHole a join Course b on b" +
                ".CourseId = a.CourseId where a.CourseId = '" + escapedCourseId + "' order by a" +
                ".CourseHolePosition");

        return sb.toString();
    }

    Cursor getCourseHoleToCursor(String filter)
    {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor data = db.rawQuery(courseHoleListSQLWithThisFilter(filter), null);

        return data;
    }

    ArrayList<APGCourseHole> getAllCourseHoles(String filter)
    {
        Cursor data = getCourseHoleToCursor(filter);
        ArrayList<APGCourseHole> results = new ArrayList<APGCourseHole>();
        data.moveToFirst();

        while (!data.isAfterLast())
        {
            results.add(new APGCourseHole(data));
            data.moveToNext();
        }
        data.close();

        return results;
    }

    public Boolean isCourseHoleIdValid(String courseHoleId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Boolean retVal = false;

        Cursor user = db.rawQuery("Select CourseHoleId from CourseHole where CourseId = ? LIMIT 1", new String[]{String.valueOf(courseHoleId)});

        user.moveToFirst();

        while (!user.isAfterLast())
        {
            retVal = true;
            user.moveToNext();
        }
        user.close();

        return retVal;
    }

    public void CourseHoleInsertBatch(int howMany, String courseId, boolean preserveAuditTrailValues)
    {

        for (int i = 1; i <= howMany; i++)
        {

            APGCourseHole h = new APGCourseHole();

            h.setCourseHolePosition(i);
            h.setCourseId(courseId);

            h.setCourseHoleTee1Par(4);
            h.setCourseHoleTee2Par(4);
            h.setCourseHoleTee3Par(4);
            h.setCourseHoleTee4Par(4);
            h.setCourseHoleTee5Par(4);
            h.setCourseHoleTee6Par(4);
            h.setCourseHoleTee7Par(4);
            h.setCourseHoleTee8Par(4);
            h.setCourseHoleTee9Par(4);
            h.setCourseHoleTee10Par(4);

            AddCourseHole(h, preserveAuditTrailValues);

        }

    }

    public APGCourseHole CourseHoleDetails(String courseHoleId)
    {

        APGCourseHole retVal = null;

        ArrayList<APGCourseHole> courseHoles = getAllCourseHoles(" where CourseHoleId = '" +
                courseHoleId + "' ");

        if (courseHoles.size() > 0)
        {

            retVal = courseHoles.get(0);

        } // if

        return retVal;

    }

    String AddCourseHole(APGCourseHole courseHole, boolean preserveAuditTrailValues)
    {

        String retVal = null;

        SQLiteDatabase db = this.getWritableDatabase();

        retVal = AddCourseHole(db, courseHole, preserveAuditTrailValues);

        db.close();

        return retVal;

    }

    String AddCourseHole(SQLiteDatabase db, APGCourseHole courseHole, boolean preserveAuditTrailValues)
    {

        ContentValues values = new ContentValues();

        if (!preserveAuditTrailValues)
        {

            if (!courseHole.hasCourseHoleId())
            {

                courseHole.setCourseHoleId(courseHole.buildCourseHoleId());

            }

        } // if

        values.put("CourseHoleId", courseHole.getCourseHoleId());

        performCourseHoleCommonUpdates(courseHole, values);

        if (!preserveAuditTrailValues)
        {

            values.put("CreateDateTime",System.currentTimeMillis());

        } // if
        else
        {

            values.put("CreateDateTime",courseHole.getCreateDateTime());

        } // else

        db.insertOrThrow("CourseHole", "ModifiedDateTime", values);

        return courseHole.getCourseHoleId();

    }

    public int UpdateCourseHole(APGCourseHole courseHole, boolean preserveAuditTrailValues)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        performCourseHoleCommonUpdates(courseHole, values);

        values.put("ModifiedDateTime", System.currentTimeMillis());

        int retVal = db.update("CourseHole", values, "CourseHoleId=?", new String[]{String.valueOf
                (courseHole.getCourseHoleId())});

        db.close();

        return retVal;

    }

    public int deleteCourseHole(APGCourseHole courseHole, boolean preserveAuditTrailValues)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("GolfRoundScore", "CourseHoleId=?", new String[]
                {String.valueOf(courseHole.getCourseHoleId
                        ())});

        String mediaSql = " where a.CourseHoleId = '[id]'".replace("[id]",
                courseHole.getCourseHoleId().replace("'", "''"));

        mediaDeleteWithThisFilter(db,mediaSql);

        int retVal = db.delete("CourseHole", "CourseHoleId=?", new String[]
                {String.valueOf(courseHole.getCourseHoleId
                        ())});

        db.close();

        return retVal;

    }

    private void performCourseHoleCommonUpdates(APGCourseHole courseHole, ContentValues values)
    {

            if (courseHole.getCourseId() == null)
            {

                values.putNull("CourseId");

            } // if
            else
            {

                values.put("CourseId", courseHole.getCourseId());

            } // else

            if ( courseHole
                    .getCourseHolePosition() <= 0)
            {

                values.putNull("CourseHolePosition");

            } // if
            else
            {

                values.put("CourseHolePosition", courseHole.getCourseHolePosition());

            } // else

            if ( courseHole
                    .getCourseHoleTee1Distance() <= 0)
            {

                values.putNull("CourseHoleTee1Distance");

            } // if
            else
            {

                values.put("CourseHoleTee1Distance", courseHole.getCourseHoleTee1Distance());

            } // else

            if (courseHole.
                    getCourseHoleTee1Par() <= 0)
            {

                values.putNull("CourseHoleTee1Par");

            } // if
            else
            {

                values.put("CourseHoleTee1Par", courseHole.
                        getCourseHoleTee1Par());

            } // else

            if (courseHole.
                    getCourseHoleTee1HandicapMale() <= 0)
            {

                values.putNull("CourseHoleTee1HandicapMale");

            } // if
            else
            {

                values.put("CourseHoleTee1HandicapMale", courseHole.
                        getCourseHoleTee1HandicapMale());

            } // else

            if (courseHole.
                    getCourseHoleTee1HandicapFemale() <= 0)
            {

                values.putNull("CourseHoleTee1HandicapFemale");

            } // if
            else
            {

                values.put("CourseHoleTee1HandicapFemale", courseHole.
                        getCourseHoleTee1HandicapFemale());

            } // else

            if ( courseHole
                    .getCourseHoleTee2Distance() <= 0)
            {

                values.putNull("CourseHoleTee2Distance");

            } // if
            else
            {

                values.put("CourseHoleTee2Distance", courseHole.getCourseHoleTee2Distance());

            } // else

            if (courseHole.
                    getCourseHoleTee2Par() <= 0)
            {

                values.putNull("CourseHoleTee2Par");

            } // if
            else
            {

                values.put("CourseHoleTee2Par", courseHole.
                        getCourseHoleTee2Par());

            } // else

            if (courseHole.
                    getCourseHoleTee2HandicapMale() <= 0)
            {

                values.putNull("CourseHoleTee2HandicapMale");

            } // if
            else
            {

                values.put("CourseHoleTee2HandicapMale", courseHole.
                        getCourseHoleTee2HandicapMale());

            } // else

            if (courseHole.
                    getCourseHoleTee2HandicapFemale() <= 0)
            {

                values.putNull("CourseHoleTee2HandicapFemale");

            } // if
            else
            {

                values.put("CourseHoleTee2HandicapFemale", courseHole.
                        getCourseHoleTee2HandicapFemale());

            } // else

            if (courseHole.
                    getCourseHoleTee3Distance() <= 0)
            {

                values.putNull("CourseHoleTee3Distance");

            } // if
            else
            {

                values.put("CourseHoleTee3Distance", courseHole.
                        getCourseHoleTee3Distance());

            } // else

            if (courseHole.
                    getCourseHoleTee3Par() <= 0)
            {

                values.putNull("CourseHoleTee3Par");

            } // if
            else
            {

                values.put("CourseHoleTee3Par", courseHole.
                        getCourseHoleTee3Par());

            } // else

            if (courseHole.
                    getCourseHoleTee3HandicapMale() <= 0)
            {

                values.putNull("CourseHoleTee3HandicapMale");

            } // if
            else
            {

                values.put("CourseHoleTee3HandicapMale", courseHole.
                        getCourseHoleTee3HandicapMale());

            } // else

            if (courseHole.
                    getCourseHoleTee3HandicapFemale() <= 0)
            {

                values.putNull("CourseHoleTee3HandicapFemale");

            } // if
            else
            {

                values.put("CourseHoleTee3HandicapFemale", courseHole.
                        getCourseHoleTee3HandicapFemale());

            } // else

            if ( courseHole
                    .getCourseHoleTee4Distance() <= 0)
            {

                values.putNull("CourseHoleTee4Distance");

            } // if
            else
            {

                values.put("CourseHoleTee4Distance", courseHole.getCourseHoleTee4Distance());

            } // else

            if (courseHole.
                    getCourseHoleTee4Par() <= 0)
            {

                values.putNull("CourseHoleTee4Par");

            } // if
            else
            {

                values.put("CourseHoleTee4Par", courseHole.
                        getCourseHoleTee4Par());

            } // else

            if (courseHole.
                    getCourseHoleTee4HandicapMale() <= 0)
            {

                values.putNull("CourseHoleTee4HandicapMale");

            } // if
            else
            {

                values.put("CourseHoleTee4HandicapMale", courseHole.
                        getCourseHoleTee4HandicapMale());

            } // else

            if (courseHole.
                    getCourseHoleTee4HandicapFemale() <= 0)
            {

                values.putNull("CourseHoleTee4HandicapFemale");

            } // if
            else
            {

                values.put("CourseHoleTee4HandicapFemale", courseHole.
                        getCourseHoleTee4HandicapFemale());

            } // else

            if ( courseHole
                    .getCourseHoleTee5Distance() <= 0)
            {

                values.putNull("CourseHoleTee5Distance");

            } // if
            else
            {

                values.put("CourseHoleTee5Distance", courseHole.getCourseHoleTee5Distance());

            } // else

            if (courseHole.
                    getCourseHoleTee5Par() <= 0)
            {

                values.putNull("CourseHoleTee5Par");

            } // if
            else
            {

                values.put("CourseHoleTee5Par", courseHole.
                        getCourseHoleTee5Par());

            } // else

            if (courseHole.
                    getCourseHoleTee5HandicapMale() <= 0)
            {

                values.putNull("CourseHoleTee5HandicapMale");

            } // if
            else
            {

                values.put("CourseHoleTee5HandicapMale", courseHole.
                        getCourseHoleTee5HandicapMale());

            } // else

            if (courseHole.
                    getCourseHoleTee5HandicapFemale() <= 0)
            {

                values.putNull("CourseHoleTee5HandicapFemale");

            } // if
            else
            {

                values.put("CourseHoleTee5HandicapFemale", courseHole.
                        getCourseHoleTee5HandicapFemale());

            } // else

            if ( courseHole
                    .getCourseHoleTee6Distance() <= 0)
            {

                values.putNull("CourseHoleTee6Distance");

            } // if
            else
            {

                values.put("CourseHoleTee6Distance", courseHole.getCourseHoleTee6Distance());

            } // else

            if (courseHole.
                    getCourseHoleTee6Par() <= 0)
            {

                values.putNull("CourseHoleTee6Par");

            } // if
            else
            {

                values.put("CourseHoleTee6Par", courseHole.
                        getCourseHoleTee6Par());

            } // else

            if (courseHole.
                    getCourseHoleTee6HandicapMale() <= 0)
            {

                values.putNull("CourseHoleTee6HandicapMale");

            } // if
            else
            {

                values.put("CourseHoleTee6HandicapMale", courseHole.
                        getCourseHoleTee6HandicapMale());

            } // else

            if (courseHole.
                    getCourseHoleTee6HandicapFemale() <= 0)
            {

                values.putNull("CourseHoleTee6HandicapFemale");

            } // if
            else
            {

                values.put("CourseHoleTee6HandicapFemale", courseHole.
                        getCourseHoleTee6HandicapFemale());

            } // else

            if (courseHole.
                    getCourseHoleTee7Distance() <= 0)
            {

                values.putNull("CourseHoleTee7Distance");

            } // if
            else
            {

                values.put("CourseHoleTee7Distance", courseHole.
                        getCourseHoleTee7Distance());

            } // else

            if (courseHole.
                    getCourseHoleTee7Par() <= 0)
            {

                values.putNull("CourseHoleTee7Par");

            } // if
            else
            {

                values.put("CourseHoleTee7Par", courseHole.
                        getCourseHoleTee7Par());

            } // else

            if (courseHole.
                    getCourseHoleTee7HandicapMale() <= 0)
            {

                values.putNull("CourseHoleTee7HandicapMale");

            } // if
            else
            {

                values.put("CourseHoleTee7HandicapMale", courseHole.
                        getCourseHoleTee7HandicapMale());

            } // else

            if (courseHole.
                    getCourseHoleTee7HandicapFemale() <= 0)
            {

                values.putNull("CourseHoleTee7HandicapFemale");

            } // if
            else
            {

                values.put("CourseHoleTee7HandicapFemale", courseHole.
                        getCourseHoleTee7HandicapFemale());

            } // else

            if (courseHole.
                    getCourseHoleTee8Distance() <= 0)
            {

                values.putNull("CourseHoleTee8Distance");

            } // if
            else
            {

                values.put("CourseHoleTee8Distance", courseHole.
                        getCourseHoleTee8Distance());

            } // else

            if (courseHole.
                    getCourseHoleTee8Par() <= 0)
            {

                values.putNull("CourseHoleTee8Par");

            } // if
            else
            {

                values.put("CourseHoleTee8Par", courseHole.
                        getCourseHoleTee8Par());

            } // else

            if (courseHole.
                    getCourseHoleTee8HandicapMale() <= 0)
            {

                values.putNull("CourseHoleTee8HandicapMale");

            } // if
            else
            {

                values.put("CourseHoleTee8HandicapMale", courseHole.
                        getCourseHoleTee8HandicapMale());

            } // else

            if (courseHole.
                    getCourseHoleTee8HandicapFemale() <= 0)
            {

                values.putNull("CourseHoleTee8HandicapFemale");

            } // if
            else
            {

                values.put("CourseHoleTee8HandicapFemale", courseHole.
                        getCourseHoleTee8HandicapFemale());

            } // else

            if (courseHole.
                    getCourseHoleTee9Distance() <= 0)
            {

                values.putNull("CourseHoleTee9Distance");

            } // if
            else
            {

                values.put("CourseHoleTee9Distance", courseHole.
                        getCourseHoleTee9Distance());

            } // else

            if (courseHole.
                    getCourseHoleTee9Par() <= 0)
            {

                values.putNull("CourseHoleTee9Par");

            } // if
            else
            {

                values.put("CourseHoleTee9Par", courseHole.
                        getCourseHoleTee9Par());

            } // else

            if (courseHole.
                    getCourseHoleTee9HandicapMale() <= 0)
            {

                values.putNull("CourseHoleTee9HandicapMale");

            } // if
            else
            {

                values.put("CourseHoleTee9HandicapMale", courseHole.
                        getCourseHoleTee9HandicapMale());

            } // else

            if (courseHole.
                    getCourseHoleTee9HandicapFemale() <= 0)
            {

                values.putNull("CourseHoleTee9HandicapFemale");

            } // if
            else
            {

                values.put("CourseHoleTee9HandicapFemale", courseHole.
                        getCourseHoleTee9HandicapFemale());

            } // else

            if (courseHole.
                    getCourseHoleTee10Distance() <= 0)
            {

                values.putNull("CourseHoleTee10Distance");

            } // if
            else
            {

                values.put("CourseHoleTee10Distance", courseHole.
                        getCourseHoleTee10Distance());

            } // else

            if (courseHole.
                    getCourseHoleTee10Par() <= 0)
            {

                values.putNull("CourseHoleTee10Par");

            } // if
            else
            {

                values.put("CourseHoleTee10Par", courseHole.
                        getCourseHoleTee10Par());

            } // else

            if (courseHole.
                    getCourseHoleTee10HandicapMale() <= 0)
            {

                values.putNull("CourseHoleTee10HandicapMale");

            } // if
            else
            {

                values.put("CourseHoleTee10HandicapMale", courseHole.
                        getCourseHoleTee10HandicapMale());

            } // else

            if (courseHole.
                    getCourseHoleTee10HandicapFemale() <= 0)
            {

                values.putNull("CourseHoleTee10HandicapFemale");

            } // if
            else
            {

                values.put("CourseHoleTee10HandicapFemale", courseHole.
                        getCourseHoleTee10HandicapFemale());

            } // else

    }

	public int getGolfRoundCount()
    {
        return getRecordCount("GolfRound");
    }

    private String GolfRoundListSQL()
    {

        return GolfRoundListSQL(0,null);

    }

    private String GolfRoundListSQL(int limit, String filterValue)
    {

        StringBuilder sb = new StringBuilder();

        String limitValue = "";

        if (limit > 0)
        {

            limitValue =  " Limit " + limit + " ";

        }

       sb
               .append("Select a.GolfRoundId, a.CourseId, a.GolfRoundStartDateTime, " +
                       "a.GolfRoundEndDateTime, a.CreateDateTime, a.ModifiedDateTime, " +
                       "b.CourseName, b.CoursePicture, b.CourseTee1Label, b.CourseTee2Label, " +
                       "b.CourseTee3Label, b.CourseTee4Label, b.CourseTee5Label, b.CourseTee6Label, " +
                       "c.CourseHoleTee1Distance, c.CourseHoleTee2Distance, c.CourseHoleTee3Distance, " +
                       "c.CourseHoleTee4Distance, c.CourseHoleTee5Distance, c.CourseHoleTee6Distance, " +
                       "c.CourseHoleTee1Par, c.CourseHoleTee2Par, c.CourseHoleTee3Par, " +
                       "c.CourseHoleTee4Par, c.CourseHoleTee5Par, c.CourseHoleTee6Par, " +
                       "b.CourseTee7Label, b.CourseTee8Label, b.CourseTee9Label, b.CourseTee10Label, " +
                       "c.CourseHoleTee7Distance, c.CourseHoleTee7Par, c.CourseHoleTee8Distance, " +
                       "c.CourseHoleTee8Par, c.CourseHoleTee9Distance, c.CourseHoleTee9Par, " +
                       "c.CourseHoleTee10Distance, c.CourseHoleTee10Par from GolfRound a " +
                       "join Course b on b.CourseId = a.CourseId left outer join (" +
                       "select c.CourseId, sum(c.CourseHoleTee1Distance) CourseHoleTee1Distance, " +
                       "sum(c.CourseHoleTee2Distance) CourseHoleTee2Distance, " +
                       "sum(c.CourseHoleTee3Distance) CourseHoleTee3Distance, " +
                       "sum(c.CourseHoleTee4Distance) CourseHoleTee4Distance, " +
                       "sum(c.CourseHoleTee5Distance) CourseHoleTee5Distance, " +
                       "sum(c.CourseHoleTee6Distance) CourseHoleTee6Distance, " +
                       "sum(c.CourseHoleTee1Par) CourseHoleTee1Par, " +
                       "sum(c.CourseHoleTee2Par) CourseHoleTee2Par, " +
                       "sum(c.CourseHoleTee3Par) CourseHoleTee3Par, " +
                       "sum(c.CourseHoleTee4Par) CourseHoleTee4Par, " +
                       "sum(c.CourseHoleTee5Par) CourseHoleTee5Par, " +
                       "sum(c.CourseHoleTee6Par) CourseHoleTee6Par, " +
                       "sum(c.CourseHoleTee7Distance) CourseHoleTee7Distance, " +
                       "sum(c.CourseHoleTee7Par) CourseHoleTee7Par, " +
                       "sum(c.CourseHoleTee8Distance) CourseHoleTee8Distance, " +
                       "sum(c.CourseHoleTee8Par) CourseHoleTee8Par, " +
                       "sum(c.CourseHoleTee9Distance) CourseHoleTee9Distance, " +
                       "sum(c.CourseHoleTee9Par) CourseHoleTee9Par, " +
                       "sum(c.CourseHoleTee10Distance) CourseHoleTee10Distance, " +
                       "sum(c.CourseHoleTee10Par) CourseHoleTee10Par " +
                       "from CourseHole c group by c.CourseId) c on c.CourseId = b.CourseId ")
                .append(stringHasValue(filterValue) ? filterValue : "")
                .append(" order by a.GolfRoundStartDateTime desc ")
                .append(limitValue);

        return sb.toString();
    }

    Cursor getGolfRoundToCursor(int limit, String filterValue)
    {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor data = db.rawQuery(GolfRoundListSQL(limit, filterValue), null);

        return data;

    }

    ArrayList<APGGolfRound> getAllGolfRounds(boolean allPlayers, int maxScorecards)
    {
        Cursor data = getGolfRoundToCursor(maxScorecards, null);
        ArrayList<APGGolfRound> results = new ArrayList<APGGolfRound>();
        data.moveToFirst();

        while (!data.isAfterLast())
        {
            results.add(new APGGolfRound(data));
            data.moveToNext();
        }

        data.close();

        for (APGGolfRound golfRound : results)
        {

            if (allPlayers)
            {
                golfRound.setPlayers(getGolfRoundAllPlayers(golfRound.getGolfRoundId()));
            } // if
            else
            {
                golfRound.setPlayers(getGolfRoundPlayers(golfRound.getGolfRoundId()));
            } // else

        } // for

        return results;

    }

}
