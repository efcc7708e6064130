package com.talbeto.TALBETO0005;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Opens the app's SQLite database and builds its schema, where each table, column and view is
 * added only when absent. Also loads the sample media files.
 */
public class DatabaseHelper extends SQLiteOpenHelper
{
	/**
	 * Used to reach the app's files directory and its drawable resources.
	 */
	private Context mContext;


	/**
	 * Builds the schema, or completes a partial one. Tables come first with their link triggers,
	 * parents before children, then the added columns, then the views. SQLiteOpenHelper runs this
	 * inside one transaction, so an uncaught failure before the view step leaves none of it
	 * applied.
	 */
	@Override
	public void onCreate(SQLiteDatabase pvDB) {

		String lvColumnName;

		String lvSQL;

		boolean lvFoundView;

		String lvView;

		// ---------------------------------------
		// If the Player table does not exist, then create it
		// ---------------------------------------
		if ( !tableExists( pvDB, "Player" ) )
		{
			lvSQL = "";
			lvSQL += "CREATE TABLE Player (";
			// A TEXT primary key is not a rowid alias, and SQLite lets such a key hold NULL unless
			// NOT NULL is stated, so that keyword is what keeps every id present. NOCASE makes ids
			// that differ only in letter case collide as duplicates.
			lvSQL += "PlayerId TEXT PRIMARY KEY NOT NULL COLLATE NOCASE";
			lvSQL += ", PlayerName TEXT NOT NULL COLLATE NOCASE";
			lvSQL += ", PlayerEmail TEXT NULL COLLATE NOCASE";
			lvSQL += ", PlayerPicture TEXT NULL COLLATE NOCASE";
			lvSQL += ", PlayerAddress TEXT NULL COLLATE NOCASE";
			lvSQL += ", PlayerPhone TEXT NULL COLLATE NOCASE";
			lvSQL += ", CreateDateTime REAL NOT NULL";
			lvSQL += ", ModifiedDateTime REAL NULL";
			lvSQL += ");";
			pvDB.execSQL( lvSQL );

			// Create an index on the PlayerName field
			lvSQL = "";
			// The index takes the column's NOCASE collation, so it serves case-insensitive lookups
			// and ordering on PlayerName.
			lvSQL += "CREATE INDEX Player_PlayerName_idx on Player (PlayerName);";
			pvDB.execSQL( lvSQL );
		}

		// ---------------------------------------
		// If the Course table does not exist, then create it
		// ---------------------------------------
		if ( !tableExists( pvDB, "Course" ) )
		{
			lvSQL = "";
			lvSQL += "CREATE TABLE Course (";
			lvSQL += "CourseId TEXT PRIMARY KEY NOT NULL COLLATE NOCASE";
			lvSQL += ", CourseName TEXT NOT NULL COLLATE NOCASE";
			lvSQL += ", CoursePicture TEXT NULL COLLATE NOCASE";
			lvSQL += ", CourseTee1Label TEXT NULL COLLATE NOCASE";
			lvSQL += ", CourseTee2Label TEXT NULL COLLATE NOCASE";
			lvSQL += ", CourseTee3Label TEXT NULL COLLATE NOCASE";
			lvSQL += ", CourseTee4Label TEXT NULL COLLATE NOCASE";
			lvSQL += ", CourseTee5Label TEXT NULL COLLATE NOCASE";
			lvSQL += ", CourseTee6Label TEXT NULL COLLATE NOCASE";
			lvSQL += ", CourseAddress TEXT NULL COLLATE NOCASE";
			lvSQL += ", CourseEmail TEXT NULL COLLATE NOCASE";
			lvSQL += ", CoursePhone1 TEXT NULL COLLATE NOCASE";
			lvSQL += ", CoursePhone1Label TEXT NULL COLLATE NOCASE";
			lvSQL += ", CoursePhone2 TEXT NULL COLLATE NOCASE";
			lvSQL += ", CoursePhone2Label TEXT NULL COLLATE NOCASE";
			lvSQL += ", CoursePhone3 TEXT NULL COLLATE NOCASE";
			lvSQL += ", CoursePhone3Label TEXT NULL COLLATE NOCASE";
			lvSQL += ", CourseWebsite TEXT NULL COLLATE NOCASE";
			lvSQL += ", CreateDateTime REAL NOT NULL";
			lvSQL += ", ModifiedDateTime REAL NULL";
			lvSQL += ");";
			pvDB.execSQL( lvSQL );

			// Create an index on the CourseName field
			lvSQL = "";
			lvSQL += "CREATE INDEX Course_CourseName_idx on Course (CourseName);";
			pvDB.execSQL( lvSQL );
		}

		// ---------------------------------------
		// If the CourseHole table does not exist, then create it
		// ---------------------------------------
		if ( !tableExists( pvDB, "CourseHole" ) )
		{
			lvSQL = "";
			lvSQL += "CREATE TABLE CourseHole (";
			lvSQL += "CourseHoleId TEXT PRIMARY KEY NOT NULL COLLATE NOCASE";
			lvSQL += ", CourseId TEXT NOT NULL COLLATE NOCASE";
			lvSQL += ", CourseHolePosition Integer NOT NULL COLLATE NOCASE";
			lvSQL += ", CourseHoleTee1Distance Integer NULL COLLATE NOCASE";
			lvSQL += ", CourseHoleTee2Distance Integer NULL COLLATE NOCASE";
			lvSQL += ", CourseHoleTee3Distance Integer NULL COLLATE NOCASE";
			lvSQL += ", CourseHoleTee4Distance Integer NULL COLLATE NOCASE";
			lvSQL += ", CourseHoleTee5Distance Integer NULL COLLATE NOCASE";
			lvSQL += ", CourseHoleTee6Distance Integer NULL COLLATE NOCASE";
			lvSQL += ", CourseHolePictures TEXT NULL COLLATE NOCASE";
			lvSQL += ", CreateDateTime REAL NOT NULL";
			lvSQL += ", ModifiedDateTime REAL NULL";
			lvSQL += ");";
			pvDB.execSQL( lvSQL );

			// Create a foreign key restraints on the CourseId field
			lvSQL = "";
			// The tables declare no REFERENCES clauses, so these triggers enforce the links
			// instead. RAISE(ROLLBACK) aborts the whole current transaction, not just this insert,
			// when CourseId names no Course row. A NULL CourseId would pass the check, but the
			// column is NOT NULL, so that case cannot arise here.
			lvSQL += " CREATE TRIGGER fki_CourseHole_CourseId BEFORE INSERT ON CourseHole FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'insert on table \"CourseHole\" violates foreign key constraint \"fki_CourseHole_CourseId\"') ";
			lvSQL += "	WHERE  NEW.CourseId IS NOT NULL ";
			// The comparison uses the NOCASE collation of the CourseId column. A child key
			// therefore matches its parent regardless of letter case, the same way the primary key
			// treats duplicates.
			lvSQL += "		AND (SELECT CourseId FROM Course WHERE CourseId = new.CourseId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fku_CourseHole_CourseId BEFORE UPDATE ON CourseHole FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'update on table \"CourseHole\" violates foreign key constraint \"fku_CourseHole_CourseId\"') ";
			lvSQL += "	WHERE NEW.CourseId IS NOT NULL ";
			lvSQL += "		AND (SELECT CourseId FROM Course WHERE CourseId = new.CourseId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			// This trigger is on Course, the parent, though it is created in the CourseHole block.
			// Course must already exist when this block runs, which is why the Course block comes
			// above it. It rolls back any delete of a course that still has a CourseHole row.
			lvSQL += " CREATE TRIGGER fkd_Course_CourseId_CourseHole_CourseId BEFORE DELETE ON Course FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \"Course\" violates foreign key constraint \"fkd_Course_CourseId_CourseHole_CourseId\"') ";
			// The subquery returns the first matching child row, so a single child is enough to
			// block the delete.
			lvSQL += "	WHERE (SELECT CourseId FROM CourseHole WHERE CourseId = OLD.CourseId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );
		}

		// ---------------------------------------
		// If the GolfRound table does not exist, then create it
		// ---------------------------------------
		if ( !tableExists( pvDB, "GolfRound" ) )
		{
			lvSQL = "";
			lvSQL += "CREATE TABLE GolfRound (";
			lvSQL += "GolfRoundId TEXT PRIMARY KEY NOT NULL COLLATE NOCASE";
			lvSQL += ", CourseId TEXT NOT NULL COLLATE NOCASE";
			lvSQL += ", GolfRoundStartDateTime REAL NULL COLLATE NOCASE";
			lvSQL += ", GolfRoundEndDateTime REAL NULL COLLATE NOCASE";
			lvSQL += ", CreateDateTime REAL NOT NULL";
			lvSQL += ", ModifiedDateTime REAL NULL";
			lvSQL += ");";
			pvDB.execSQL( lvSQL );

			// Create a foreign key restraints on the CourseId field
			lvSQL = "";
			// As in every block here, these triggers are made only in the pass that creates the
			// table. An existing table that lacks one of its triggers does not get it back from
			// this method.
			lvSQL += " CREATE TRIGGER fki_GolfRound_CourseId BEFORE INSERT ON GolfRound FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'insert on table \"GolfRound\" violates foreign key constraint \"fki_GolfRound_CourseId\"') ";
			lvSQL += "	WHERE  NEW.CourseId IS NOT NULL ";
			lvSQL += "		AND (SELECT CourseId FROM Course WHERE CourseId = new.CourseId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fku_GolfRound_CourseId BEFORE UPDATE ON GolfRound FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'update on table \"GolfRound\" violates foreign key constraint \"fku_GolfRound_CourseId\"') ";
			lvSQL += "	WHERE NEW.CourseId IS NOT NULL ";
			lvSQL += "		AND (SELECT CourseId FROM Course WHERE CourseId = new.CourseId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			// Together with the CourseHole trigger, a course can be deleted only once no hole or
			// round points at it. Those rows are blocked in turn by their own children. Holes need
			// their scores and media removed first, and rounds need their round players and media
			// removed first. Deletes must therefore run from the leaves up to the course.
			lvSQL += " CREATE TRIGGER fkd_Course_CourseId_GolfRound_CourseId BEFORE DELETE ON Course FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \"Course\" violates foreign key constraint \"fkd_Course_CourseId_GolfRound_CourseId\"') ";
			lvSQL += "	WHERE (SELECT CourseId FROM GolfRound WHERE CourseId = OLD.CourseId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );
		}

		// ---------------------------------------
		// If the GolfRoundPlayer table does not exist, then create it
		// ---------------------------------------
		if ( !tableExists( pvDB, "GolfRoundPlayer" ) )
		{
			// Only GolfRoundPlayerId is unique, so one PlayerId may appear more than once for the
			// same GolfRoundId.
			lvSQL = "";
			lvSQL += "CREATE TABLE GolfRoundPlayer (";
			lvSQL += "GolfRoundPlayerId TEXT PRIMARY KEY NOT NULL COLLATE NOCASE";
			lvSQL += ", GolfRoundId TEXT NOT NULL COLLATE NOCASE";
			lvSQL += ", PlayerId TEXT NOT NULL COLLATE NOCASE";
			lvSQL += ", CreateDateTime REAL NOT NULL";
			lvSQL += ", ModifiedDateTime REAL NULL";
			lvSQL += ");";
			pvDB.execSQL( lvSQL );

			// Create a foreign key restraints on the PlayerId field
			lvSQL = "";
			lvSQL += " CREATE TRIGGER fki_GolfRoundPlayer_PlayerId BEFORE INSERT ON GolfRoundPlayer FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'insert on table \"GolfRoundPlayer\" violates foreign key constraint \"fki_GolfRoundPlayer_PlayerId\"') ";
			lvSQL += "	WHERE  NEW.PlayerId IS NOT NULL ";
			lvSQL += "		AND (SELECT PlayerId FROM Player WHERE PlayerId = new.PlayerId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fku_GolfRoundPlayer_PlayerId BEFORE UPDATE ON GolfRoundPlayer FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'update on table \"GolfRoundPlayer\" violates foreign key constraint \"fku_GolfRoundPlayer_PlayerId\"') ";
			lvSQL += "	WHERE NEW.PlayerId IS NOT NULL ";
			lvSQL += "		AND (SELECT PlayerId FROM Player WHERE PlayerId = new.PlayerId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			// Player deletes are also blocked from GolfRoundScore and Media below. A player can be
			// removed only once no row in any of those three tables names it.
			lvSQL += " CREATE TRIGGER fkd_Player_PlayerId_GolfRoundPlayer_PlayerId BEFORE DELETE ON Player FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \"Player\" violates foreign key constraint \"fkd_Player_PlayerId_GolfRoundPlayer_PlayerId\"') ";
			lvSQL += "	WHERE (SELECT PlayerId FROM GolfRoundPlayer WHERE PlayerId = OLD.PlayerId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			// Create a foreign key restraints on the GolfRoundId field
			lvSQL = "";
			lvSQL += " CREATE TRIGGER fki_GolfRoundPlayer_GolfRoundId BEFORE INSERT ON GolfRoundPlayer FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'insert on table \"GolfRoundPlayer\" violates foreign key constraint \"fki_GolfRoundPlayer_GolfRoundId\"') ";
			lvSQL += "	WHERE  NEW.GolfRoundId IS NOT NULL ";
			lvSQL += "		AND (SELECT GolfRoundId FROM GolfRound WHERE GolfRoundId = new.GolfRoundId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fku_GolfRoundPlayer_GolfRoundId BEFORE UPDATE ON GolfRoundPlayer FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'update on table \"GolfRoundPlayer\" violates foreign key constraint \"fku_GolfRoundPlayer_GolfRoundId\"') ";
			lvSQL += "	WHERE NEW.GolfRoundId IS NOT NULL ";
			lvSQL += "		AND (SELECT GolfRoundId FROM GolfRound WHERE GolfRoundId = new.GolfRoundId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			// A round with linked players cannot be deleted. The Media block adds the same guard
			// for media rows.
			lvSQL += " CREATE TRIGGER fkd_GolfRound_GolfRoundId_GolfRoundPlayer_GolfRoundId BEFORE DELETE ON GolfRound FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \"GolfRound\" violates foreign key constraint \"fkd_GolfRound_GolfRoundId_GolfRoundPlayer_GolfRoundId\"') ";
			lvSQL += "	WHERE (SELECT GolfRoundId FROM GolfRoundPlayer WHERE GolfRoundId = OLD.GolfRoundId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

		}

		// ---------------------------------------
		// If the GolfRoundScore table does not exist, then create it
		// ---------------------------------------
		if ( !tableExists( pvDB, "GolfRoundScore" ) )
		{
			// Only GolfRoundScoreId is unique, so the schema allows more than one score row for
			// the same round, hole and player.
			lvSQL = "";
			lvSQL += "CREATE TABLE GolfRoundScore (";
			lvSQL += "GolfRoundScoreId TEXT PRIMARY KEY NOT NULL COLLATE NOCASE";
			lvSQL += ", GolfRoundId TEXT NOT NULL COLLATE NOCASE";
			lvSQL += ", CourseHoleId TEXT NOT NULL COLLATE NOCASE";
			lvSQL += ", PlayerId TEXT NOT NULL COLLATE NOCASE";
			lvSQL += ", GolfRoundScoreStrokes Integer NOT NULL COLLATE NOCASE";
			lvSQL += ", GolfRoundScoreNotes TEXT NULL COLLATE NOCASE";
			lvSQL += ", GolfRoundScorePictures TEXT NULL COLLATE NOCASE";
			lvSQL += ", CreateDateTime REAL NOT NULL";
			lvSQL += ", ModifiedDateTime REAL NULL";
			lvSQL += ");";
			pvDB.execSQL( lvSQL );

			// Create a foreign key restraints on the CourseHoleId field
			lvSQL = "";
			lvSQL += " CREATE TRIGGER fki_GolfRoundScore_CourseHoleId BEFORE INSERT ON GolfRoundScore FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'insert on table \"GolfRoundScore\" violates foreign key constraint \"fki_GolfRoundScore_CourseHoleId\"') ";
			lvSQL += "	WHERE  NEW.CourseHoleId IS NOT NULL ";
			lvSQL += "		AND (SELECT CourseHoleId FROM CourseHole WHERE CourseHoleId = new.CourseHoleId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fku_GolfRoundScore_CourseHoleId BEFORE UPDATE ON GolfRoundScore FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'update on table \"GolfRoundScore\" violates foreign key constraint \"fku_GolfRoundScore_CourseHoleId\"') ";
			lvSQL += "	WHERE NEW.CourseHoleId IS NOT NULL ";
			lvSQL += "		AND (SELECT CourseHoleId FROM CourseHole WHERE CourseHoleId = new.CourseHoleId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			// A hole with recorded scores cannot be deleted. The Media block adds a matching guard
			// for media rows.
			lvSQL += " CREATE TRIGGER fkd_CourseHole_CourseHoleId_GolfRoundScore_CourseHoleId BEFORE DELETE ON CourseHole FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \"CourseHole\" violates foreign key constraint \"fkd_CourseHole_CourseHoleId_GolfRoundScore_CourseHoleId\"') ";
			lvSQL += "	WHERE (SELECT CourseHoleId FROM GolfRoundScore WHERE CourseHoleId = OLD.CourseHoleId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			// Create a foreign key restraints on the PlayerId field
			lvSQL = "";
			lvSQL += " CREATE TRIGGER fki_GolfRoundScore_PlayerId BEFORE INSERT ON GolfRoundScore FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'insert on table \"GolfRoundScore\" violates foreign key constraint \"fki_GolfRoundScore_PlayerId\"') ";
			lvSQL += "	WHERE  NEW.PlayerId IS NOT NULL ";
			lvSQL += "		AND (SELECT PlayerId FROM Player WHERE PlayerId = new.PlayerId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fku_GolfRoundScore_PlayerId BEFORE UPDATE ON GolfRoundScore FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'update on table \"GolfRoundScore\" violates foreign key constraint \"fku_GolfRoundScore_PlayerId\"') ";
			lvSQL += "	WHERE NEW.PlayerId IS NOT NULL ";
			lvSQL += "		AND (SELECT PlayerId FROM Player WHERE PlayerId = new.PlayerId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fkd_Player_PlayerId_GolfRoundScore_PlayerId BEFORE DELETE ON Player FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \"Player\" violates foreign key constraint \"fkd_Player_PlayerId_GolfRoundScore_PlayerId\"') ";
			lvSQL += "	WHERE (SELECT PlayerId FROM GolfRoundScore WHERE PlayerId = OLD.PlayerId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee1Rating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee1Rating";
		// Every column step checks first, because ADD COLUMN fails on a name that already exists.
		// Together with the table checks, this lets the whole method run again over a database
		// that already has some or all of the schema. An added column lands at the end of the
		// table and reads as NULL in existing rows. SQLite rejects ADD COLUMN ... NOT NULL without
		// a non-null default, so every column added here is nullable.
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee1SlopeRating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee1SlopeRating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee2Rating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee2Rating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee2SlopeRating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee2SlopeRating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee3Rating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee3Rating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee3SlopeRating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee3SlopeRating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee4Rating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee4Rating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee4SlopeRating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee4SlopeRating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee5Rating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee5Rating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee5SlopeRating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee5SlopeRating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee6Rating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee6Rating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee6SlopeRating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee6SlopeRating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleHandicap does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleHandicap";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column PlayerGender does not exist, then add it
		// -------------------------------------------
		lvColumnName = "PlayerGender";
		if ( !columnExistsInTable( pvDB, "Player", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Player ADD COLUMN " + lvColumnName + " TEXT NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column PlayerEnableHandicapCalculation does not exist, then add it
		// -------------------------------------------
		lvColumnName = "PlayerEnableHandicapCalculation";
		if ( !columnExistsInTable( pvDB, "Player", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Player ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column PlayerEnableESC does not exist, then add it
		// -------------------------------------------
		lvColumnName = "PlayerEnableESC";
		if ( !columnExistsInTable( pvDB, "Player", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Player ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseMaleESC does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseMaleESC";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseFemaleESC does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseFemaleESC";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee1Par does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee1Par";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee2Par does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee2Par";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee3Par does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee3Par";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee4Par does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee4Par";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee5Par does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee5Par";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee6Par does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee6Par";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column GolfRoundPlayerTee does not exist, then add it
		// -------------------------------------------
		lvColumnName = "GolfRoundPlayerTee";
		if ( !columnExistsInTable( pvDB, "GolfRoundPlayer", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE GolfRoundPlayer ADD COLUMN " + lvColumnName + " TEXT NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// ---------------------------------------
		// If the Media table does not exist, then create it
		// ---------------------------------------
		if ( !tableExists( pvDB, "Media" ) )
		{
			// All three link columns are nullable, and each trigger below skips its check when its
			// key is NULL. A media row may therefore point at any mix of player, round and hole,
			// or at none of them. MediaFilename and MediaScreenshotFilename are always required.
			lvSQL = "";
			lvSQL += "CREATE TABLE Media (";
			lvSQL += "MediaId TEXT PRIMARY KEY NOT NULL COLLATE NOCASE";
			lvSQL += ", PlayerId TEXT NULL COLLATE NOCASE";
			lvSQL += ", GolfRoundId TEXT NULL COLLATE NOCASE";
			lvSQL += ", CourseHoleId TEXT NULL COLLATE NOCASE";
			lvSQL += ", MediaFilename TEXT NOT NULL COLLATE NOCASE";
			lvSQL += ", MediaFileSize Integer NOT NULL";
			lvSQL += ", MediaFileDuration Real NOT NULL";
			lvSQL += ", MediaScreenshotFilename TEXT NOT NULL COLLATE NOCASE";
			lvSQL += ", MediaComments TEXT NULL COLLATE NOCASE";
			lvSQL += ", MediaCapturedDT REAL NOT NULL COLLATE NOCASE";
			lvSQL += ", CreateDateTime REAL NOT NULL";
			lvSQL += ", ModifiedDateTime REAL NULL";
			lvSQL += ");";
			pvDB.execSQL( lvSQL );

			// Create a foreign key restraints on the CourseHoleId field
			lvSQL = "";
			lvSQL += " CREATE TRIGGER fki_Media_CourseHoleId BEFORE INSERT ON Media FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'insert on table \\\"Media\\\" violates foreign key constraint \\\"fki_Media_CourseHoleId\\\"') ";
			lvSQL += "	WHERE  NEW.CourseHoleId IS NOT NULL ";
			lvSQL += "		AND (SELECT CourseHoleId FROM CourseHole WHERE CourseHoleId = new.CourseHoleId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fku_Media_CourseHoleId BEFORE UPDATE ON Media FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'update on table \\\"Media\\\" violates foreign key constraint \\\"fku_Media_CourseHoleId\\\"') ";
			lvSQL += "	WHERE NEW.CourseHoleId IS NOT NULL ";
			lvSQL += "		AND (SELECT CourseHoleId FROM CourseHole WHERE CourseHoleId = new.CourseHoleId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fkd_CourseHole_CourseHoleId_Media_CourseHoleId BEFORE DELETE ON CourseHole FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \\\"CourseHole\\\" violates foreign key constraint \\\"fkd_CourseHole_CourseHoleId_Media_CourseHoleId\\\"') ";
			lvSQL += "	WHERE (SELECT CourseHoleId FROM Media WHERE CourseHoleId = OLD.CourseHoleId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			// Create a foreign key restraints on the PlayerId field
			lvSQL = "";
			lvSQL += " CREATE TRIGGER fki_Media_PlayerId BEFORE INSERT ON Media FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'insert on table \\\"Media\\\" violates foreign key constraint \\\"fki_Media_PlayerId\\\"') ";
			lvSQL += "	WHERE  NEW.PlayerId IS NOT NULL ";
			lvSQL += "		AND (SELECT PlayerId FROM Player WHERE PlayerId = new.PlayerId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fku_Media_PlayerId BEFORE UPDATE ON Media FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'update on table \\\"Media\\\" violates foreign key constraint \\\"fku_Media_PlayerId\\\"') ";
			lvSQL += "	WHERE NEW.PlayerId IS NOT NULL ";
			lvSQL += "		AND (SELECT PlayerId FROM Player WHERE PlayerId = new.PlayerId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fkd_Player_PlayerId_Media_PlayerId BEFORE DELETE ON Player FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \\\"Player\\\" violates foreign key constraint \\\"fkd_Player_PlayerId_Media_PlayerId\\\"') ";
			lvSQL += "	WHERE (SELECT PlayerId FROM Media WHERE PlayerId = OLD.PlayerId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			// Create a foreign key restraints on the GolfRoundId field
			lvSQL = "";
			lvSQL += " CREATE TRIGGER fki_Media_GolfRoundId BEFORE INSERT ON Media FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'insert on table \\\"Media\\\" violates foreign key constraint \\\"fki_Media_GolfRoundId\\\"') ";
			lvSQL += "	WHERE  NEW.GolfRoundId IS NOT NULL ";
			lvSQL += "		AND (SELECT GolfRoundId FROM GolfRound WHERE GolfRoundId = new.GolfRoundId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fku_Media_GolfRoundId BEFORE UPDATE ON Media FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'update on table \\\"Media\\\" violates foreign key constraint \\\"fku_Media_GolfRoundId\\\"') ";
			lvSQL += "	WHERE NEW.GolfRoundId IS NOT NULL ";
			lvSQL += "		AND (SELECT GolfRoundId FROM GolfRound WHERE GolfRoundId = new.GolfRoundId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			lvSQL += " CREATE TRIGGER fkd_GolfRound_GolfRoundId_Media_GolfRoundId BEFORE DELETE ON GolfRound FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \\\"GolfRound\\\" violates foreign key constraint \\\"fkd_GolfRound_GolfRoundId_Media_GolfRoundId\\\"') ";
			lvSQL += "	WHERE (SELECT GolfRoundId FROM Media WHERE GolfRoundId = OLD.GolfRoundId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

		}

		// -------------------------------------------
		// If the column PlayerHandicapIndex does not exist, then add it
		// -------------------------------------------
		lvColumnName = "PlayerHandicapIndex";
		if ( !columnExistsInTable( pvDB, "Player", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Player ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column PlayerHandicapLastUpdated does not exist, then add it
		// -------------------------------------------
		lvColumnName = "PlayerHandicapLastUpdated";
		if ( !columnExistsInTable( pvDB, "Player", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Player ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column PlayerHandicapLastMessage does not exist, then add it
		// -------------------------------------------
		lvColumnName = "PlayerHandicapLastMessage";
		if ( !columnExistsInTable( pvDB, "Player", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Player ADD COLUMN " + lvColumnName + " TEXT NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee1HandicapMale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee1HandicapMale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee2HandicapMale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee2HandicapMale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee3HandicapMale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee3HandicapMale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee4HandicapMale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee4HandicapMale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee5HandicapMale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee5HandicapMale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee6HandicapMale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee6HandicapMale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee1HandicapFemale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee1HandicapFemale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee2HandicapFemale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee2HandicapFemale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee3HandicapFemale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee3HandicapFemale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee4HandicapFemale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee4HandicapFemale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee5HandicapFemale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee5HandicapFemale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee6HandicapFemale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee6HandicapFemale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee7Distance does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee7Distance";
		// The CREATE TABLE for CourseHole stops at tee 6. Tees 7 to 10 exist only through these
		// ALTER steps, even on a brand-new database, so the create statement above is not the full
		// CourseHole schema.
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee7Par does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee7Par";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE; ";
			pvDB.execSQL( lvSQL );
			// This runs only in the pass that adds the column, so only rows present at that moment
			// get par 4. Rows inserted later without a par stay NULL. Tees 1 to 6 get no such
			// fill.
			lvSQL = "Update CourseHole set CourseHoleTee7Par = 4 where CourseHoleTee7Par is null;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee7HandicapMale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee7HandicapMale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee7HandicapFemale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee7HandicapFemale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee8Distance does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee8Distance";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee8Par does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee8Par";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE; ";
			pvDB.execSQL( lvSQL );
			lvSQL = "Update CourseHole set CourseHoleTee8Par = 4 where CourseHoleTee8Par is null;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee8HandicapMale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee8HandicapMale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee8HandicapFemale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee8HandicapFemale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee9Distance does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee9Distance";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee9Par does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee9Par";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE; ";
			pvDB.execSQL( lvSQL );
			lvSQL = "Update CourseHole set CourseHoleTee9Par = 4 where CourseHoleTee9Par is null;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee9HandicapMale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee9HandicapMale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee9HandicapFemale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee9HandicapFemale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee10Distance does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee10Distance";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee10Par does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee10Par";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE; ";
			pvDB.execSQL( lvSQL );
			lvSQL = "Update CourseHole set CourseHoleTee10Par = 4 where CourseHoleTee10Par is null;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee10HandicapMale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee10HandicapMale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseHoleTee10HandicapFemale does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseHoleTee10HandicapFemale";
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee7Rating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee7Rating";
		// Course works the same way: ratings, slope ratings and labels for tees 7 to 10 come only
		// from these steps. On every database their labels therefore sit after the ratings, not
		// beside the tee 1 to 6 labels.
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee7SlopeRating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee7SlopeRating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee8Rating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee8Rating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee8SlopeRating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee8SlopeRating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee9Rating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee9Rating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee9SlopeRating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee9SlopeRating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee10Rating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee10Rating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " REAL NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee10SlopeRating does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee10SlopeRating";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee7Label does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee7Label";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " TEXT NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee8Label does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee8Label";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " TEXT NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee9Label does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee9Label";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " TEXT NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column CourseTee10Label does not exist, then add it
		// -------------------------------------------
		lvColumnName = "CourseTee10Label";
		if ( !columnExistsInTable( pvDB, "Course", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Course ADD COLUMN " + lvColumnName + " TEXT NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// ---------------------------------------
		// Create the Views
		// ---------------------------------------
		try {

			// Create the view
			lvView = "uvw_playerroundscores";
			// Views come after every table and column step, so whatever they select from is
			// already in place. A view is created only when none exists under this name, and it is
			// never replaced. Editing the raw SQL has no effect on a database that already has the
			// view.
			lvFoundView = viewExistsWithThisName( pvDB, lvView );
			if ( !lvFoundView ) {
				// The resource text goes through a single execSQL call, which runs one statement.
				// Each file must therefore hold exactly one CREATE VIEW.
				lvSQL = readRawResource( R.raw.uvw_playerroundscores );
				pvDB.execSQL( lvSQL );
			}

			// Create the view
			lvView = "uvw_differentials";
			lvFoundView = viewExistsWithThisName( pvDB, lvView );
			if ( !lvFoundView ) {
				lvSQL = readRawResource( R.raw.uvw_differentials );
				pvDB.execSQL( lvSQL );
			}

		} catch ( Exception e ) {
			// Any failure in either view is only printed, and onCreate still returns normally with
			// the table steps above kept. If the first view fails, the second is not attempted. A
			// missing view is tried again only the next time this method runs.
			e.printStackTrace();
		}


	}  //public void onCreate(SQLiteDatabase pvDB)

	/**
	 * Returns a value from minValue to maxValue with both ends included. For 1 and 6, nextInt(6)
	 * gives 0 to 5, and adding 1 gives 1 to 6. maxValue must be at least minValue; otherwise the
	 * bound is zero or negative and nextInt throws IllegalArgumentException. When maxValue -
	 * minValue + 1 exceeds Integer.MAX_VALUE, for example 0 to Integer.MAX_VALUE, the bound
	 * overflows to a negative number and the call throws the same way. A new Random is made on
	 * every call.
	 */
	public int generateRandomIntegerInRange(int minValue, int maxValue) {
        Random random = new Random();
        return random.nextInt(maxValue - minValue + 1) + minValue;
    }

	/**
	 * Clears the Media table, then writes the bundled sample images into the app's files
	 * directory.
	 */
	public void LoadSampleData2( String pvDeviceKey )
	{

		SQLiteDatabase pvDB;

		ArrayList<String> lvStringArrayList;

		try {
			// The database is open only for the Media delete and is closed before any file work
			// starts.
			pvDB = getWritableDatabase();

			// Delete all Media records
			mediaDeleteWithThisFilter( pvDB, "" );

			// Close the database
			pvDB.close();

			// Write all the sample pictures to disk
			// Get the path of the app's files directory
			String lvPictureFolder = mContext.getFilesDir().getAbsolutePath();

			// Each name is looked up as a drawable resource below, so it must match a drawable's
			// resource name exactly.
			lvStringArrayList = new ArrayList<String>();

			lvStringArrayList.add("femalegolfswingduringpractice1");
			lvStringArrayList.add("femalegolfswingduringround1");
			lvStringArrayList.add("femalegolfswingduringround2");
			lvStringArrayList.add("femalegolfswingduringround3");
			lvStringArrayList.add("malegolfswingduringpractice1");
			lvStringArrayList.add("malegolfswingduringpractice2");
			lvStringArrayList.add("malegolfswingduringround1");
			lvStringArrayList.add("malegolfswingduringround2");
			lvStringArrayList.add("malegolfswingduringround3");
			lvStringArrayList.add("malegolfswingduringround4");
			lvStringArrayList.add("eimdejlat");
			lvStringArrayList.add("golf_t_off");
			lvStringArrayList.add("ytk8xpgte");
			lvStringArrayList.add("golf_green_md");
			lvStringArrayList.add("golf_green_md2");
			lvStringArrayList.add("golf_vector");
			lvStringArrayList.add("golf_flag_19th_hole_red_md");
			lvStringArrayList.add("a4tbke7y8c");

			// Any exception, including one for a single image, leaves the loop through the outer
			// catch. Images later in the list are not written on that run.
			for (String lvImageName : lvStringArrayList) {

				// The name also becomes the file name, so golf_vector is written as
				// golf_vector.png in the files directory.
				String lvFileName = lvImageName + ".png";

				// An existing file is left as it is. Running this again writes only the images
				// that are missing and never refreshes ones already on disk.
				File lvImageFile = new File(lvPictureFolder + "/" + lvFileName);

				// Write the file to disk if it is not already there
				if (!lvImageFile.exists()) {

					// Open the file handle for writing
					try ( FileOutputStream fileOutputStream = new FileOutputStream( lvPictureFolder + "/" + lvFileName ) ) {

						// decodeResource returns null when the resource cannot be decoded, and the
						// compress call then throws, which ends the loop as described above. The
						// try-with-resources block closes the stream whether or not this step
						// succeeds.
						Bitmap bitmap = BitmapFactory.decodeResource( mContext.getResources(), getDrawableResourceIDByName( lvImageName ) );
						bitmap.compress(Bitmap.CompressFormat.JPEG, 5, fileOutputStream);
					}

				} //if ( !lvImageFile.exists() )

			} //for (String lvImageName : lvStringArrayList)


		} catch ( Exception e ) {
			// Errors here are only printed, and the caller gets no signal that the delete or any
			// image failed.
			e.printStackTrace();
		}

	} //public void LoadSampleData2( String pvDeviceKey )


} //public class DatabaseHelper extends SQLiteOpenHelper
