package com.talbeto.TALBETO0005;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;

/**
 * Data access for golf rounds, the players in each round and their per-hole scores. Public write
 * methods open the writable database and close it before returning; the overloads that take a
 * database leave opening and closing to the caller.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    // Loads a golf round with either its assigned players or all players
    APGGolfRound getGolfRound(String GolfRoundId, boolean includeAllPlayers) {
        // The id is put into the filter as an escaped SQL literal, so quotes inside it are
        // doubled. A null id becomes the text "null" through String.valueOf and matches no
        // ordinary id.
        Cursor cursor = getGolfRoundToCursor(0, " where a.golfRoundId = " + DatabaseUtils.sqlEscapeString(String.valueOf(GolfRoundId)));
        cursor.moveToFirst();
        APGGolfRound rv;
        // No matching round returns null, and no player query is run.
        if (!cursor.isAfterLast()) {
            rv = new APGGolfRound(cursor);
        } else {
            rv = null;
        }
        cursor.close();
        if (rv != null) {
            // With all players, every Player row comes back, including players not in this round.
            // Otherwise only the players assigned to the round are returned.
            if (includeAllPlayers) {
                rv.setPlayers(getGolfRoundAllPlayers(rv.getGolfRoundId()));
            } else {
                rv.setPlayers(getGolfRoundPlayers(rv.getGolfRoundId()));
            }
        }
        return rv;
    }
    public Boolean isGolfRoundIdValid(String GolfRoundId) {
        Boolean rv = false;
        SQLiteDatabase db = this.getWritableDatabase();
        // LIMIT 1 means the loop runs at most once, so the result only says whether the id exists.
        Cursor cursor = db.rawQuery("Select GolfRoundId from GolfRound where GolfRoundId = ? LIMIT 1", new String[] { String.valueOf(GolfRoundId)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            rv = true;

            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return rv;
    }
    /**
     * Convenience wrapper that owns its connection. Use the overload that takes a database to
     * insert several records on one open connection.
     */
    String AddGolfRound(APGGolfRound rec, boolean forceCreateDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        String rv = AddGolfRound(db, rec, forceCreateDateTime);
        db.close();
        return rv;
    }
    String AddGolfRound(SQLiteDatabase db, APGGolfRound rec, boolean forceCreateDateTime) {
        ContentValues values = new ContentValues();
        // A new id is built only for normal inserts when the record has none. Restored records
        // must already carry their id.
        if (!forceCreateDateTime) {
            if (!rec.hasGolfRoundId()) rec.setGolfRoundId(rec.buildGolfRoundId());
        }
        values.put("GolfRoundId", rec.getGolfRoundId());
        performGolfRoundCommonUpdates(rec, values);
        // New records get the current time; restored records keep their own create date time
        if (!forceCreateDateTime) {
            values.put("CreateDateTime", System.currentTimeMillis());
        } else {
            values.put("CreateDateTime", rec.getCreateDateTime());
        }
        // Throws on a constraint failure such as a duplicate GolfRoundId. ModifiedDateTime is
        // never set on insert, so it stays null until the first update.
        db.insertOrThrow("GolfRound", "ModifiedDateTime", values);
        return rec.getGolfRoundId();
    }
    public int UpdateGolfRound(APGGolfRound rec, boolean replaceModifiedDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        performGolfRoundCommonUpdates(rec, values);
        // Every update stamps ModifiedDateTime with the current time. The id and CreateDateTime
        // are not touched. The return value is the number of rows changed, 0 when the id is not
        // found.
        values.put("ModifiedDateTime", System.currentTimeMillis());
        int rv = db.update("GolfRound", values, "GolfRoundId=?", new String[]{String.valueOf(rec.getGolfRoundId())});
        db.close();
        return rv;
    }
    public int deleteGolfRound(APGGolfRound rec, boolean replaceModifiedDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        // First delete the round's players
        db.delete("GolfRoundPlayer", "GolfRoundId=?", new String[]{String.valueOf(rec.getGolfRoundId())});
        // Delete any media attached to this round
        String filter = " where a.GolfRoundId = " + DatabaseUtils.sqlEscapeString(String.valueOf(rec.getGolfRoundId()));
        // This filter is SQL text rather than a bound argument, so the id is escaped into it as a
        // literal.
        mediaDeleteWithThisFilter(db, filter);
        // Now delete the parent record
        int rv = db.delete("GolfRound", "GolfRoundId=?", new String[]{String.valueOf(rec.getGolfRoundId())});
        db.close();
        return rv;
    }
    /**
     * Shared by insert and update, so an update rewrites all of these columns and can clear them
     * to NULL.
     */
    private void performGolfRoundCommonUpdates(APGGolfRound rec, ContentValues values) {
        if (rec.getCourseId() == null) {
            values.putNull("CourseId");
        } else {
            values.put("CourseId", rec.getCourseId());
        }
        // Times of zero or below mean "not set" and are stored as NULL. For example, a start time
        // of 0 becomes NULL and a positive millisecond value is stored as is.
        if (rec.getGolfRoundStartDateTime() <= 0) {
            values.putNull("GolfRoundStartDateTime");
        } else {
            values.put("GolfRoundStartDateTime", rec.getGolfRoundStartDateTime());
        }
        if (rec.getGolfRoundEndDateTime() <= 0) {
            values.putNull("GolfRoundEndDateTime");
        } else {
            values.put("GolfRoundEndDateTime", rec.getGolfRoundEndDateTime());
        }
    }

    public int getGolfRoundPlayerCount() {
        return getRecordCount("GolfRoundPlayer");
    }

    // Create a GolfRoundPlayer Record List SQL based on GolfRoundPlayerList Filter
    private String GolfRoundPlayerListSQL(String GolfRoundId) {
        return GolfRoundPlayerListSQLWithThisFilter(GolfRoundId);
    }

    private String GolfRoundPlayerListSQLWithThisFilter(String GolfRoundId) {
        // The inner join drops assignments whose Player row is missing. The single ? is bound to
        // the round id by the caller.
        String sql = "Select a.GolfRoundPlayerId" +
                ", a.GolfRoundId" +
                ", a.PlayerId" +
                ", a.CreateDateTime" +
                ", a.ModifiedDateTime" +
                ", b.PlayerName" +
                ", b.PlayerPicture" +
                ", b.PlayerEmail" +
                ", a.GolfRoundPlayerTee" +
                " from GolfRoundPlayer a" +
                " join Player b on b.PlayerId = a.PlayerId" +
                " where a.GolfRoundId = ?" +
                " order by PlayerName";
        return sql;
    }

    // Include players not yet assigned to this golf round
    ArrayList<APGGolfRoundPlayer> getGolfRoundAllPlayers(String GolfRoundId) {
        // Starting from Player with left joins keeps every player. The round condition sits in the
        // ON clause rather than WHERE, so unassigned players survive with null GolfRound columns.
        // A player assigned to the round twice appears twice. A tee of 1, NULL or any value
        // outside 2 to 10 falls to CourseTee1Label; for unassigned players the course is null, so
        // the label is null too.
        String sql = "Select a.GolfRoundPlayerId" +
                ", a.GolfRoundId" +
                ", b.PlayerId" +
                ", a.CreateDateTime" +
                ", a.ModifiedDateTime" +
                ", b.PlayerName" +
                ", b.PlayerPicture" +
                ", b.PlayerEmail" +
                ", a.GolfRoundPlayerTee" +
                ", CASE when a.GolfRoundPlayerTee = 2 THEN d.CourseTee2Label when a.GolfRoundPlayerTee = 3 THEN d.CourseTee3Label when a.GolfRoundPlayerTee = 4 THEN d.CourseTee4Label when a.GolfRoundPlayerTee = 5 THEN d.CourseTee5Label when a.GolfRoundPlayerTee = 6 THEN d.CourseTee6Label " +
                " when a.GolfRoundPlayerTee = 7 THEN d.CourseTee7Label " +
                " when a.GolfRoundPlayerTee = 8 THEN d.CourseTee8Label " +
                " when a.GolfRoundPlayerTee = 9 THEN d.CourseTee9Label " +
                " when a.GolfRoundPlayerTee = 10 THEN d.CourseTee10Label " +
                " else d.CourseTee1Label end " +
                "CourseTeeLabel" +
                " from Player b" +
                " left outer join GolfRoundPlayer a on a.PlayerId = b.PlayerId" +
                " and a.GolfRoundId = ?" +
                " left outer join GolfRound c on c.GolfRoundId = a.GolfRoundId" +
                " left outer join Course d on d.CourseId = c.CourseId" +
                " order by PlayerName";
        Cursor cursor = this.getReadableDatabase().rawQuery(sql, new String[] { String.valueOf(GolfRoundId)});
        ArrayList<APGGolfRoundPlayer> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new APGGolfRoundPlayer(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }

    /**
     * Returns an open cursor; the caller must close it.
     */
    Cursor getGolfRoundPlayerToCursor(String GolfRoundId) {
        return getReadableDatabase().rawQuery(GolfRoundPlayerListSQLWithThisFilter(GolfRoundId), new String[] { String.valueOf(GolfRoundId)});
    }
    ArrayList<APGGolfRoundPlayer> getGolfRoundPlayers(String GolfRoundId) {
        Cursor cursor = getGolfRoundPlayerToCursor(GolfRoundId);
        ArrayList<APGGolfRoundPlayer> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new APGGolfRoundPlayer(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return list;
    }
    public Boolean isGolfRoundPlayerIdValid(String GolfRoundPlayerId) {
        Boolean rv = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("Select GolfRoundPlayerId from GolfRoundPlayer where GolfRoundPlayerId = ? LIMIT 1", new String[] { String.valueOf(GolfRoundPlayerId)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            rv = true;
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return rv;
    }
    String AddGolfRoundPlayer(APGGolfRoundPlayer rec, boolean forceCreateDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        String rv = AddGolfRoundPlayer(db, rec, forceCreateDateTime);
        db.close();
        return rv;
    }
    /**
     * Same id and CreateDateTime rules as AddGolfRound.
     */
    String AddGolfRoundPlayer(SQLiteDatabase db, APGGolfRoundPlayer rec, boolean forceCreateDateTime) {
        ContentValues values = new ContentValues();
        if (!forceCreateDateTime) {
            if (!rec.hasGolfRoundPlayerId()) rec.setGolfRoundPlayerId(rec.buildGolfRoundPlayerId());
        }
        values.put("GolfRoundPlayerId", rec.getGolfRoundPlayerId());
        performGolfRoundPlayerCommonUpdates(rec, values);
        // New records get the current time; restored records keep their own create date time
        if (!forceCreateDateTime) {
            values.put("CreateDateTime", System.currentTimeMillis());
        } else {
            values.put("CreateDateTime", rec.getCreateDateTime());
        }
        db.insertOrThrow("GolfRoundPlayer", "ModifiedDateTime", values);
        return rec.getGolfRoundPlayerId();
    }
    public int UpdateGolfRoundPlayer(APGGolfRoundPlayer rec, boolean replaceModifiedDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        performGolfRoundPlayerCommonUpdates(rec, values);
        values.put("ModifiedDateTime", System.currentTimeMillis());
        int rv = db.update("GolfRoundPlayer", values, "GolfRoundPlayerId=?", new String[]{String.valueOf(rec.getGolfRoundPlayerId())});
        db.close();
        return rv;
    }
    public int deleteGolfRoundPlayer(APGGolfRoundPlayer rec, boolean replaceModifiedDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        // First delete the player's scores for this round
        db.execSQL("Delete From GolfRoundScore where GolfRoundId = ?" +
                " and PlayerId = ?", new Object[] { String.valueOf(rec.getGolfRoundId()), String.valueOf(rec.getPlayerId())});
        // Now delete the parent record and return the result
        int rv = db.delete("GolfRoundPlayer", "GolfRoundPlayerId=?", new String[]{String.valueOf(rec.getGolfRoundPlayerId())});
        db.close();
        return rv;
    }
    private void performGolfRoundPlayerCommonUpdates(APGGolfRoundPlayer rec, ContentValues values) {
        if (rec.getGolfRoundId() == null) {
            values.putNull("GolfRoundId");
        } else {
            values.put("GolfRoundId", rec.getGolfRoundId());
        }
        if (rec.getPlayerId() == null) {
            values.putNull("PlayerId");
        } else {
            values.put("PlayerId", rec.getPlayerId());
        }
        // A tee of zero or below is stored as NULL. The tee-label queries then treat it like tee
        // 1.
        if (rec.getGolfRoundPlayerTee() <= 0) {
            values.putNull("GolfRoundPlayerTee");
        } else {
            values.put("GolfRoundPlayerTee", rec.getGolfRoundPlayerTee());
        }
    }

    public int getGolfRoundScoreCount() {
        return getRecordCount("GolfRoundScore");
    }

    // Create a GolfRoundScore Record List SQL based on GolfRoundScoreList Filter
    private String GolfRoundScoreListSQL() {
        // With no filter, the query returns every score ordered by id.
        return GolfRoundScoreListSQLWithThisFilter(null);
    }

    private String GolfRoundScoreListSQLWithThisFilter(String Filter) {
        // Filter is raw SQL appended after the table name, so callers must escape any values in
        // it. Null or empty means no WHERE clause.
        if (!stringHasValue(Filter)) Filter = "";
        String sql = "Select GolfRoundId" +
                ", GolfRoundScoreId" +
                ", CourseHoleId" +
                ", PlayerId" +
                ", GolfRoundScoreStrokes" +
                ", GolfRoundScoreNotes" +
                ", GolfRoundScorePictures" +
                ", CreateDateTime" +
                ", ModifiedDateTime" +
                " from GolfRoundScore" +
                " " + Filter +
                " order by GolfRoundScoreId";
        return sql;
    }

    Cursor getGolfRoundScoreToCursor(String Filter) {
        // There are no selection arguments because any values are already literals inside the
        // filter.
        return getReadableDatabase().rawQuery(GolfRoundScoreListSQLWithThisFilter(Filter), null);
    }
    public APGGolfRoundScore GolfRoundScoreGet(String whereCondition) {
        // The argument is used as a GolfRoundScoreId and escaped as a literal. Returns the first
        // match, or null when there is none.
        ArrayList<APGGolfRoundScore> list = getAllGolfRoundScores(" where GolfRoundScoreId = " + DatabaseUtils.sqlEscapeString(String.valueOf(whereCondition)) + " ");
        APGGolfRoundScore rv = null;
        if (list.size() > 0) {
            rv = list.get(0);
        }
        return rv;
    }

    ArrayList<APGGolfRoundScore> getAllGolfRoundScores(String Filter) {
        Cursor cursor = getGolfRoundScoreToCursor(Filter);

        ArrayList<APGGolfRoundScore> list = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            list.add(new APGGolfRoundScore(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }
    public Boolean isGolfRoundScoreIdValid(String GolfRoundScoreId) {
        Boolean rv = false;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("Select GolfRoundScoreId from GolfRoundScore where GolfRoundScoreId = ? LIMIT 1", new String[] { String.valueOf(GolfRoundScoreId)});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            rv = true;
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return rv;
    }
    String AddGolfRoundScore(APGGolfRoundScore rec, boolean forceCreateDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        String rv = AddGolfRoundScore(db, rec, forceCreateDateTime);
        db.close();
        return rv;
    }
    /**
     * Same id and CreateDateTime rules as AddGolfRound.
     */
    String AddGolfRoundScore(SQLiteDatabase db, APGGolfRoundScore rec, boolean forceCreateDateTime) {
        ContentValues values = new ContentValues();
        if (!forceCreateDateTime) {
            if (!rec.hasGolfRoundScoreId()) rec.setGolfRoundScoreId(rec.buildGolfRoundScoreId());
        }
        values.put("GolfRoundScoreId", rec.getGolfRoundScoreId());
        performGolfRoundScoreCommonUpdates(rec, values);
        // New records get the current time; restored records keep their own create date time
        if (!forceCreateDateTime) {
            values.put("CreateDateTime", System.currentTimeMillis());
        } else {
            values.put("CreateDateTime", rec.getCreateDateTime());
        }
        db.insertOrThrow("GolfRoundScore", "ModifiedDateTime", values);
        return rec.getGolfRoundScoreId();
    }
    public int UpdateGolfRoundScore(APGGolfRoundScore rec, boolean replaceModifiedDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        performGolfRoundScoreCommonUpdates(rec, values);
        values.put("ModifiedDateTime", System.currentTimeMillis());
        int rv = db.update("GolfRoundScore", values, "GolfRoundScoreId=?", new String[]{String.valueOf(rec.getGolfRoundScoreId())});
        db.close();
        return rv;
    }
    public int deleteGolfRoundScore(APGGolfRoundScore rec, boolean replaceModifiedDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete the record and return the result
        int rv = db.delete("GolfRoundScore", "GolfRoundScoreId=?", new String[]{String.valueOf(rec.getGolfRoundScoreId())});
        db.close();
        return rv;
    }
    private void performGolfRoundScoreCommonUpdates(APGGolfRoundScore rec, ContentValues values) {
        if (rec.getGolfRoundId() == null) {
            values.putNull("GolfRoundId");
        } else {
            values.put("GolfRoundId", rec.getGolfRoundId());
        }
        if (rec.getCourseHoleId() == null) {
            values.putNull("CourseHoleId");
        } else {
            values.put("CourseHoleId", rec.getCourseHoleId());
        }
        if (rec.getPlayerId() == null) {
            values.putNull("PlayerId");
        } else {
            values.put("PlayerId", rec.getPlayerId());
        }
        // Zero or negative strokes are stored as NULL, not as a score of 0.
        if (rec.getGolfRoundScoreStrokes() <= 0) {
            values.putNull("GolfRoundScoreStrokes");
        } else {
            values.put("GolfRoundScoreStrokes", rec.getGolfRoundScoreStrokes());
        }
        if (rec.getGolfRoundScoreNotes() == null) {
            values.putNull("GolfRoundScoreNotes");
        } else {
            values.put("GolfRoundScoreNotes", rec.getGolfRoundScoreNotes());
        }
        if (rec.getGolfRoundScorePictures() == null) {
            values.putNull("GolfRoundScorePictures");
        } else {
            values.put("GolfRoundScorePictures", rec.getGolfRoundScorePictures());
        }
    }

    /**
     * Builds the players, holes and, optionally, per-tee hole lists for one round. All three
     * queries share one readable connection.
     */
    public APGGolfRoundPlayerStats GolfRoundPlayerStatsList(String golfRoundId, boolean includeTeeMarkerDetails) {

        String sql;
        Cursor cursor;

        // Get Players ****************************************
        sql = "select a.GolfRoundPlayerTee" +
                ", a.GolfRoundPlayerId" +
                ", a.GolfRoundId" +
                ", a.PlayerId" +
                ", b.PlayerName" +
                ", b.PlayerPicture" +
                ", b.PlayerEmail" +
                " from GolfRoundPlayer a" +
                " join Player b on b.PlayerId = a.PlayerId" +
                " where a.GolfRoundId = ?" +
                " Order by a.GolfRoundPlayerTee, b.PlayerName";
        SQLiteDatabase db = this.getReadableDatabase();
        cursor = db.rawQuery(sql, new String[] { String.valueOf(golfRoundId)});
        ArrayList<APGGolfRoundPlayer> players = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            players.add(new APGGolfRoundPlayer(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        // Get Courses Holes Details ***************************************
        sql = "Select a.GolfRoundId" +
                ", b.CourseHoleId" +
                ", b.CourseHolePosition" +
                ", b.CourseHoleTee1Distance" +
                ", b.CourseHoleTee2Distance" +
                ", b.CourseHoleTee3Distance" +
                ", b.CourseHoleTee4Distance" +
                ", b.CourseHoleTee5Distance" +
                ", b.CourseHoleTee6Distance" +
                ",c.CourseTee1Label" +
                ", c.CourseTee2Label" +
                ", c.CourseTee3Label" +
                ", c.CourseTee4Label" +
                ", c.CourseTee5Label" +
                ", c.CourseTee6Label" +
                ", b.CourseHoleTee1Par" +
                ", b.CourseHoleTee2Par" +
                ", b.CourseHoleTee3Par" +
                ", b.CourseHoleTee4Par" +
                ", b.CourseHoleTee5Par" +
                ", b.CourseHoleTee6Par" +
                ",c.CourseTee7Label" +
                ",c.CourseTee8Label" +
                ",c.CourseTee9Label" +
                ",c.CourseTee10Label" +
                ", b.CourseHoleTee7Distance" +
                ", b.CourseHoleTee7Par" +
                ", b.CourseHoleTee8Distance" +
                ", b.CourseHoleTee8Par" +
                ", b.CourseHoleTee9Distance" +
                ", b.CourseHoleTee9Par" +
                ", b.CourseHoleTee10Distance" +
                ", b.CourseHoleTee10Par" +
                " from GolfRound a" +
                " join CourseHole b on b.CourseId = a.CourseId" +
                " join Course c on c.CourseId = a.CourseId" +
                " where a.GolfRoundId = ?" +
                " order by b.CourseHolePosition";
        cursor = db.rawQuery(sql, new String[] { String.valueOf(golfRoundId)});
        ArrayList<APGCourseHole> holes = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            holes.add(new APGCourseHole(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        ArrayList<APGTeeMarkerBreakOutDetails> teeMarkerDetails = new ArrayList<>();

        if (includeTeeMarkerDetails) {
            // Get Courses Holes Tee Marker Details ***************************************
            sql = "Select distinct d.GolfRoundPlayerTee CourseTee" +
                    ", a.GolfRoundId" +
                    ", CASE when d.GolfRoundPlayerTee = 2 THEN c.CourseTee2Label when d.GolfRoundPlayerTee = 3 THEN c.CourseTee3Label when d.GolfRoundPlayerTee = 4 THEN c.CourseTee4Label when d.GolfRoundPlayerTee = 5 THEN c.CourseTee5Label when d.GolfRoundPlayerTee = 6 THEN c.CourseTee6Label " +
                    " when d.GolfRoundPlayerTee = 7 THEN c.CourseTee7Label " +
                    " when d.GolfRoundPlayerTee = 8 THEN c.CourseTee8Label " +
                    " when d.GolfRoundPlayerTee = 9 THEN c.CourseTee9Label " +
                    " when d.GolfRoundPlayerTee = 10 THEN c.CourseTee10Label " +
                    " else c.CourseTee1Label end " +
                    "CourseTeeLabel" +
                    ", b.CourseHoleId" +
                    ", b.CourseHolePosition" +
                    ", CASE when d.GolfRoundPlayerTee = 2 THEN b.CourseHoleTee2Par" +
                    " when d.GolfRoundPlayerTee = 3 THEN b.CourseHoleTee3Par" +
                    " when d.GolfRoundPlayerTee = 4 THEN b.CourseHoleTee4Par" +
                    " when d.GolfRoundPlayerTee = 5 THEN b.CourseHoleTee5Par" +
                    " when d.GolfRoundPlayerTee = 6 THEN b.CourseHoleTee6Par " +
                    " when d.GolfRoundPlayerTee = 7 THEN b.CourseHoleTee7Par " +
                    " when d.GolfRoundPlayerTee = 8 THEN b.CourseHoleTee8Par " +
                    " when d.GolfRoundPlayerTee = 9 THEN b.CourseHoleTee9Par " +
                    " when d.GolfRoundPlayerTee = 10 THEN b.CourseHoleTee10Par " +
                    " else b.CourseHoleTee1Par end " +
                    "CourseHolePar" +
                    ", b.CourseHoleTee1Distance" +
                    ", b.CourseHoleTee2Distance" +
                    ", b.CourseHoleTee3Distance" +
                    ", b.CourseHoleTee4Distance" +
                    ", b.CourseHoleTee5Distance" +
                    ", b.CourseHoleTee6Distance" +
                    ",c.CourseTee1Label" +
                    ", c.CourseTee2Label" +
                    ", c.CourseTee3Label" +
                    ", c.CourseTee4Label" +
                    ", c.CourseTee5Label" +
                    ", c.CourseTee6Label" +
                    ", b.CourseHoleTee1Par" +
                    ", b.CourseHoleTee2Par" +
                    ", b.CourseHoleTee3Par" +
                    ", b.CourseHoleTee4Par" +
                    ", b.CourseHoleTee5Par" +
                    ", b.CourseHoleTee6Par" +
                    ",c.CourseTee7Label" +
                    ",c.CourseTee7Label" +
                    ",c.CourseTee8Label" +
                    ",c.CourseTee10Label" +
                    ", b.CourseHoleTee7Distance" +
                    ", b.CourseHoleTee8Distance" +
                    ", b.CourseHoleTee9Distance" +
                    ", b.CourseHoleTee10Distance" +
                    " from GolfRound a" +
                    " join CourseHole b on b.CourseId = a.CourseId" +
                    " join Course c on c.CourseId = a.CourseId" +
                    " join GolfRoundPlayer d on d.GolfRoundId = a.GolfRoundId" +
                    " where a.GolfRoundId = ?" +
                    " order by d.GolfRoundPlayerTee, b.CourseHolePosition";
            cursor = db.rawQuery(sql, new String[] { String.valueOf(golfRoundId)});

            APGTeeMarkerBreakOutDetails teeMarkerBreakOutDetail = null;
            cursor.moveToFirst();
            // Rows arrive ordered by tee and then hole position, so each tee's holes are
            // consecutive. A new group starts whenever the label differs from the previous row's
            // label.
            String currentTeeMarker = "";
            while (!cursor.isAfterLast()) {
                APGCourseHole hole = new APGCourseHole(cursor);
                // Start a new group whenever the tee label changes
                if (!currentTeeMarker.equals(hole.getCourseTeeLabel())) {

                    teeMarkerBreakOutDetail = new APGTeeMarkerBreakOutDetails();
                    currentTeeMarker = hole.getCourseTeeLabel();
                    teeMarkerBreakOutDetail.setCourseTeeLabel(hole.getCourseTeeLabel());
                    teeMarkerBreakOutDetail.setCourseTee(hole.getCourseTee());
                    teeMarkerBreakOutDetail.setHoles(new ArrayList<>());

                    teeMarkerDetails.add(teeMarkerBreakOutDetail);
                }
                // Holes are appended in CourseHolePosition order within the current tee group.
                teeMarkerBreakOutDetail.getHoles().add(hole);
                cursor.moveToNext();
            }
            cursor.close();
        }

        // Now return the result
        return new APGGolfRoundPlayerStats(players, holes, teeMarkerDetails);

    }
 
}
