/*
 * Holds the golf app's whole SQLite layer in one SQLiteOpenHelper. onCreate builds the tables,
 * trigger-based foreign keys and views, each behind an existence check, and per-entity methods
 * add, update, list and delete players, courses, holes, rounds, round players, scores and media.
 * Writes go through private perform…CommonUpdates helpers that map model fields to ContentValues
 * and turn unset values into NULL. Lists either return an open cursor or walk one into model
 * lists. Delete methods remove child rows and media files before parents, because BEFORE DELETE
 * triggers roll back any parent delete that still has children.
 */
package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.util.Base64;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the app's SQLite database and builds its schema, where each table, column and view is
 * added only when absent. Also loads the sample media files.
 * <p>
 * SQLiteOpenHelper subclass; mContext supplies the files directory, resources and strings the
 * sample data is built from.
 * <p>
 * Each method opens its own database handle. Write methods close it when they finish, while
 * cursor-returning methods leave the cursor open for the caller.
 * <p>
 * SQLite access for courses, holes, rounds and media; media and course deletes also remove the
 * files that sit under the app's files directory.
 * <p>
 * Data access for golf rounds, the players in each round and their per-hole scores. Public write
 * methods open the writable database and close it before returning; the overloads that take a
 * database leave opening and closing to the caller.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Log tag. In the code shown it is used only when MediaMetadataRetriever.setDataSource fails
     * in createVideoThumbnail; the other log calls pass literal tags.
     */
    private static String TAG = "DatabaseHelper"; // Tag just for the LogCat window
    /**
     * Database file name given to SQLiteOpenHelper, and used by getCurrentDbFile and
     * getBackedUpDbFile to build paths. exportDatabase names its copy with the same text written
     * as a literal, so a rename here has to be repeated there.
     */
    static final String dbName = "DataDB";

    /**
     * Private preferences file named UserSettings, opened once in the constructor and kept for the
     * life of the helper.
     */
    SharedPreferences mUserSettings;
    // Database variables
    private Context mContext;
    /**
     * Supplies time and date formats, media group and sort settings, and tee marker labels. No
     * method checks it for null, so the constructor needs a live instance.
     */
    private TALBETOAppSettings mAppSettings;

    /**
     * Cloud file name patterns, one per record type, each with a [d] token before its extension.
     * The round and course patterns share the tmg_cr_ prefix, so only the extension tells those
     * two apart.
     */
    public static final String GolfRoundCloudFilename = "tmg_cr_[d].tmground"; //Course Round * .tmground
    public static final String GolfRoundPlayerCloudFilename = "tmg_grp_[d].tmgroundplayer"; //Golf Round Player
    public static final String GolfGolfRoundScoreCloudFilename = "tmg_grs_[d].tmgroundscore"; //Golf Round Score
    public static final String CourseCloudFilename = "tmg_cr_[d].tmgcourse"; //Course * .tmgcourse
    public static final String CourseHoleCloudFilename = "tmg_ch_[d].tmgcoursehole"; //Course Hole
    public static final String PlayerCloudFilename = "tmg_pl_[d].tmgplayer"; //Player
    public static final String MediaCloudFilename = "tmg_me_[d].tmgmedia"; //Media * .tmgmedia
    /**
     * Sync log names use a tmm_ prefix and their own extension, defined on the next line, instead
     * of the tmg_ prefix of the record patterns above.
     */
    public static final String SkyDriveSyncLogCloudFilename = "tmm_sdsl_[d].tmmsynclog";
    public static final String SyncLogCloudFileExtension = "tmmsynclog";

    static final String tableColumnCloudIdentifierName = "CloudIdentifier";
    static final String tableColumnCloudCreatedTimeName = "CloudCreatedTime"; //When the item was first created on the cloud
    static final String tableColumnCloudUpdatedTimeName = "CloudUpdatedTime"; //When the item was last updated on the cloud
    static final String tableColumnToBeDeletedFromCloudName = "ToBeDeletedFromCloud"; //Marks the item for deletion from the cloud

    static final String cloudItemsKey = "items";

    /**
     * Looks up a drawable by resource name in this app's package. getIdentifier returns 0 when no
     * drawable has that name. LoadSampleData and LoadSampleData2 depend on the names in their
     * image lists matching drawable names exactly, without any extension.
     */
    public int getDrawableResourceIDByName(String drawableName) {
        return mContext.getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName());
    }

    /**
     * Same lookup for string resources. The result is an R.string id, or 0 for an unknown name,
     * not the text itself, so a caller still has to pass it to getString.
     */
    public int getResourceIDByName(String resourceName) {
        return mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
    }

    /**
     * Joins the app's internal files directory and a bare file name with a slash. With files
     * directory /x/files and name a.png the result is /x/files/a.png. Image loading, saving and
     * the scorecard pictures all find files through this helper.
     */
    public static String AppendToFileDirPath(String filename, Context context) {
        String filePath = context.getFilesDir().getAbsolutePath();
        return (filePath + "/" + filename);
    }

    /**
     * Cloud copies keep whole seconds. The millisecond value is divided by 1000 with integer
     * division, so 12,345 ms becomes "12" and the sub-second part is lost. Division truncates
     * toward zero, so -1,500 gives "-1".
     */
    static public String convertDateTimeLongForCloudStorage(long dateTimeLong) { /*Milliseconds*/
        return "" + (dateTimeLong / milisecondsInASecond);
    }

    /**
     * Inverse of the method above: the seconds text times 1000, so "12" gives 12,000 ms. A round
     * trip drops milliseconds (12,345 → "12" → 12,000). Empty or non-numeric text makes
     * Long.parseLong throw NumberFormatException.
     */
    static public long convertToDateTimeLongFromCloudStorage(String cloudDateTimeLong) { /*Milliseconds*/
        return Long.parseLong(cloudDateTimeLong) * milisecondsInASecond;
    }

    /**
     * Returns the original when it has at least one character, otherwise the replacement. No
     * trimming is done, so " " is kept while null and "" are replaced. The scorecard uses this to
     * turn missing distances into empty cells.
     */
    static public String replaceMissingStringWithString(String originalString, String replacementString)
    {
        String returnValue;
        if (stringHasValue(originalString))
        {
            returnValue = originalString;
        }
        else
        {
            returnValue = replacementString;
        }

        return returnValue;
    }

    /**
     * Turns an int into text but shows the replacement for zero. The scorecard passes "&nbsp;" so
     * holes with no strokes or no par render as blank cells: 0 → "&nbsp;", 5 → "5", -2 → "-2".
     */
    static public String replaceZeroWithStringStringWithInteger(int originalValue, String replacementString)
    {
        String returnValue;
        if (originalValue == 0)
        {
            returnValue = replacementString;
        }
        else
        {
            returnValue = originalValue + "";
        }

        return returnValue;
    }

    /**
     * Parses the text as an int when it has a value, else returns the default. "12" gives 12 and
     * null or "" give the replacement. Text such as " 7" or "7.5" makes Integer.parseInt throw
     * NumberFormatException.
     */
    static public int replaceMissingStringWithInteger(String originalString, int replacementValue)
    {
        int returnValue;
        if (stringHasValue(originalString))
        {
            returnValue = Integer.parseInt(originalString);
        }
        else
        {
            returnValue = replacementValue;
        }

        return returnValue;
    }

    /**
     * Float counterpart of the integer version: "69.1" gives 69.1f and null or "" give the
     * replacement. Text that Float.parseFloat can't read throws NumberFormatException.
     */
    static public float replaceMissingStringWithFloat(String originalString, float replacementValue)
    {
        float returnValue;
        if (stringHasValue(originalString))
        {
            returnValue = Float.parseFloat(originalString);
        }
        else
        {
            returnValue = replacementValue;
        }

        return returnValue;
    }

    /**
     * True only for a non-null, non-empty string; whitespace counts as a value. Many writers use
     * it to decide between a value and NULL, so "" and null end up stored the same way. The boxed
     * Boolean is unboxed in every if test that calls it.
     */
    static public Boolean stringHasValue(String aString)
    {
        boolean returnValue = aString != null;
        if (returnValue)
        {
            returnValue = !(aString.equals(""));
        }

        return returnValue;
    }

    /**
     * Reads an image from the files directory, re-encodes it as JPEG at quality 90 and returns
     * Base64 text. Base64.DEFAULT wraps lines, so the result contains newlines. If the file is
     * missing or is not an image, decodeFile returns null and the compress call throws
     * NullPointerException.
     */
    static public String getBase64ImageString(String filename, Context context) {
        Bitmap m_bmp_picture = BitmapFactory.decodeFile(AppendToFileDirPath(filename, context));
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        m_bmp_picture.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Reverse path: decodes the Base64 text into a bitmap and writes it under the files directory
     * as JPEG at quality 90, whatever the original format was. Every failure is caught and only
     * printed, including undecodable data that leaves decodedByte null. Callers get no signal, and
     * an empty file can be left behind once the stream is open.
     */
    static public void saveImageFromBase64String(String filename, String base64Image, Context context) {
        try {
            byte[] decodedString = Base64.decode(base64Image, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            FileOutputStream out = new FileOutputStream(AppendToFileDirPath(filename, context));
            decodedByte.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException ioException) {
            ioException.printStackTrace();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    static final String kPackageFolderName = "Package", kWorkingFolderName = "Working";
    static final String cScoreCardFilename = "scorecard.htm";

    /**
     * Table cell template with a [d] token for the cell content, aligned to the top of the row.
     */
    static final String htmlCellTemplate = "<td valign=\"top\">[d]</td>\n";

    static final String kGolfRoundFileExtension = "tmground"; //Course Round * .tmground
    static final String kGolfRoundPlayerFileExtension = "tmgroundplayer"; //Golf Round Player * .tmgroundplayer
    static final String kGolfRoundScoreFileExtension = "tmgroundscore"; //Golf Round Score * .tmgroundscore
    static final String kCourseFileExtension = "tmgcourse"; //Course * .tmgcourse
    static final String kCourseHoleFileExtension = "tmgcoursehole"; //Course Hole * .tmgcoursehole
    static final String kPlayerFileExtension = "tmgplayer"; //Player * .tmgplayer
    static final String kMediaFileExtension = "tmgmedia"; //Media * .tmgmedia

    /**
     * Factor shared by the two cloud time converters above.
     */
    static final long milisecondsInASecond = 1000;

    // constructor
    public DatabaseHelper(Context context, TALBETOAppSettings anAppSettings) {
        // Version 1, no cursor factory. The file opens lazily on the first getWritableDatabase or
        // getReadableDatabase call, and that first open of a new file is when onCreate runs.
        super(context, dbName, null, 1); // database version 1
        mContext = context;
        mAppSettings = anAppSettings;
        // mContext must be set before any other method runs, since almost all of them reach
        // resources, strings or the files directory through it.
        mUserSettings = mContext.getSharedPreferences("UserSettings", Context.MODE_PRIVATE);
    }

    private void importDB() {
        try {
            File sd = Environment.getExternalStorageDirectory();
            File data = Environment.getDataDirectory();

            if (sd.canWrite()) {
// Set the input file stream up:
                String currentDBPath = "//data//<package name>//databases//<database name>";
                File currentDB = new File(data, currentDBPath);
                File backupDB = new File(sd, "<backup db filename>");

// Open the empty db as the output stream
                FileChannel src = new FileInputStream(backupDB).getChannel();
                FileChannel dst = new FileOutputStream(currentDB).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }

        } catch (Exception e) {
        }
    }

    /**
     * Builds the path from the data directory plus //data//<package>//databases//DataDB.
     * java.io.File collapses the doubled slashes, so with data directory /data and package p the
     * file is /data/data/p/databases/DataDB.
     */
    public File getCurrentDbFile() {
        File data = Environment.getDataDirectory();
        String currentDBPath = "//data//" + mContext.getPackageName() + "//databases//" + dbName;
        return  new File(data, currentDBPath);
    }

    /**
     * Same folder as the live database, with the given name put in front of the file name: "u1"
     * gives …/databases/u1DataDB. exportDB writes to this file.
     */
    public File getBackedUpDbFile(String expectedUserName) {
        File data = Environment.getDataDirectory();
        String currentDBPath = "//data//" + mContext.getPackageName() + "//databases//" + expectedUserName + dbName;
        return  new File(data, currentDBPath);
    }

    /**
     * Copies the live database file byte for byte to the per-user path with
     * FileChannel.transferFrom, overwriting any earlier copy. It returns true even when there is
     * no live file and nothing was copied. Only an exception, such as an unwritable target, gives
     * false.
     */
    public boolean exportDB(String expectedUserName) {
        try {
            File data = Environment.getDataDirectory();
            File currentDB = getCurrentDbFile();
            File backupDB = getBackedUpDbFile(expectedUserName);
            if (currentDB.exists()) {
                FileChannel src = new FileInputStream(currentDB).getChannel();
                FileChannel dst = new FileOutputStream(backupDB).getChannel();
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

	/**
	 * Builds the schema in dependency order: Player and Course, then CourseHole and GolfRound,
	 * which point at Course, then GolfRoundPlayer and GolfRoundScore, then added columns, Media,
	 * more columns and finally two views. Every CREATE and ALTER sits behind a check against
	 * sqlite_master or the table's column list. If an object already exists, that step is skipped
	 * instead of failing on a duplicate.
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
			// TEXT keys with COLLATE NOCASE make ids that differ only in ASCII case equal, and
			// NOCASE on the other text columns makes comparisons and ORDER BY ignore case.
			// CreateDateTime and ModifiedDateTime are REAL columns; the add and update methods
			// store System.currentTimeMillis() values in them.
			lvSQL = "";
			lvSQL += "CREATE TABLE Player (";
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
			// Index on PlayerName; playerListSQL and the round player queries sort by this column.
			lvSQL += "CREATE INDEX Player_PlayerName_idx on Player (PlayerName);";
			pvDB.execSQL( lvSQL );
		}

		// ---------------------------------------
		// If the Course table does not exist, then create it
		// ---------------------------------------
		if ( !tableExists( pvDB, "Course" ) )
		{
			// Only six tee labels are created here. Tees 7 to 10, every rating and slope rating,
			// and the two ESC columns come later through ALTER TABLE, so the full Course column
			// list is this statement plus the guarded additions below.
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
			// One row per hole of a course, placed by CourseHolePosition. Par and stroke index
			// columns for each tee, and tees 7 to 10, are added by the ALTER steps further down.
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
			// No FOREIGN KEY clauses are declared; three triggers per relation do that work
			// instead. This one rolls back an insert whose non-null CourseId has no Course row.
			// RAISE(ROLLBACK) aborts the statement and any open transaction, and Android reports
			// it as SQLiteConstraintException. A NULL CourseId passes the trigger but still fails
			// the column's NOT NULL rule.
			lvSQL += " CREATE TRIGGER fki_CourseHole_CourseId BEFORE INSERT ON CourseHole FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'insert on table \"CourseHole\" violates foreign key constraint \"fki_CourseHole_CourseId\"') ";
			lvSQL += "	WHERE  NEW.CourseId IS NOT NULL ";
			lvSQL += "		AND (SELECT CourseId FROM Course WHERE CourseId = new.CourseId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			// Same check on update, so moving a hole to a course that doesn't exist fails as well.
			lvSQL += " CREATE TRIGGER fku_CourseHole_CourseId BEFORE UPDATE ON CourseHole FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'update on table \"CourseHole\" violates foreign key constraint \"fku_CourseHole_CourseId\"') ";
			lvSQL += "	WHERE NEW.CourseId IS NOT NULL ";
			lvSQL += "		AND (SELECT CourseId FROM Course WHERE CourseId = new.CourseId) IS NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			lvSQL = "";
			// Refuses to delete a Course while any CourseHole still names it. For that reason
			// deleteCourse and LoadSampleData delete CourseHole rows before the Course row.
			lvSQL += " CREATE TRIGGER fkd_Course_CourseId_CourseHole_CourseId BEFORE DELETE ON Course FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \"Course\" violates foreign key constraint \"fkd_Course_CourseId_CourseHole_CourseId\"') ";
			lvSQL += "	WHERE (SELECT CourseId FROM CourseHole WHERE CourseId = OLD.CourseId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );
		}

		// ---------------------------------------
		// If the GolfRound table does not exist, then create it
		// ---------------------------------------
		if ( !tableExists( pvDB, "GolfRound" ) )
		{
			// A round belongs to one course. Start and end are nullable REAL millisecond values,
			// and the round helper stores NULL for any time of zero or less.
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
			// Course reference for rounds, checked on insert and update in the same way as for
			// holes.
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
			// A Course that still has rounds can't be deleted either, so deleteCourse removes
			// GolfRound rows before the Course itself.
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
			// Link table between rounds and players. The tee column is added later, and no unique
			// constraint stops the same player being entered twice for one round.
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
			// Player side of the link: inserts and updates need an existing PlayerId.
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
			// A Player with round entries can't be deleted, so deletePlayer clears that player's
			// GolfRoundPlayer rows before the Player row.
			lvSQL += " CREATE TRIGGER fkd_Player_PlayerId_GolfRoundPlayer_PlayerId BEFORE DELETE ON Player FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \"Player\" violates foreign key constraint \"fkd_Player_PlayerId_GolfRoundPlayer_PlayerId\"') ";
			lvSQL += "	WHERE (SELECT PlayerId FROM GolfRoundPlayer WHERE PlayerId = OLD.PlayerId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			// Create a foreign key restraints on the GolfRoundId field
			lvSQL = "";
			// Round side of the link: the referenced round must exist on insert and update.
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
			// Deleting a round with players is refused, so deleteGolfRound removes its
			// GolfRoundPlayer rows first.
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
			// One row per player, hole and round. Strokes are NOT NULL, and the score helper
			// writes NULL for zero or fewer strokes, so a stored score always has at least 1
			// stroke. Triggers below guard the hole and player references; GolfRoundId gets no
			// trigger.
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
			// Each score must point at an existing hole.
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
			// A hole with scores can't be deleted, so deleteCourseHole and deleteCourse remove
			// scores before holes.
			lvSQL += " CREATE TRIGGER fkd_CourseHole_CourseHoleId_GolfRoundScore_CourseHoleId BEFORE DELETE ON CourseHole FOR EACH ROW BEGIN ";
			lvSQL += "	SELECT RAISE(ROLLBACK, 'delete on table \"CourseHole\" violates foreign key constraint \"fkd_CourseHole_CourseHoleId_GolfRoundScore_CourseHoleId\"') ";
			lvSQL += "	WHERE (SELECT CourseHoleId FROM GolfRoundScore WHERE CourseHoleId = OLD.CourseHoleId) IS NOT NULL; ";
			lvSQL += "END;";
			pvDB.execSQL( lvSQL );

			// Create a foreign key restraints on the PlayerId field
			lvSQL = "";
			// Each score must also point at an existing player.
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
			// A player with scores can't be deleted, so deletePlayer removes that player's scores
			// before the player row.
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
		// ALTER TABLE ADD COLUMN fails if the column is already present, which is why each
		// addition first asks columnExistsInTable. Ratings are added as REAL and slope ratings as
		// Integer, tee by tee, with NULL allowed.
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
		// Single stroke index column for the hole. Per-tee male and female stroke indexes are
		// added further down.
		if ( !columnExistsInTable( pvDB, "CourseHole", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE CourseHole ADD COLUMN " + lvColumnName + " Integer NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column PlayerGender does not exist, then add it
		// -------------------------------------------
		lvColumnName = "PlayerGender";
		// playerCalculateHandicap refuses to run when this value is missing, so a player needs a
		// gender before any handicap is computed.
		if ( !columnExistsInTable( pvDB, "Player", lvColumnName) ) {
			//Alter the table
			lvSQL = "ALTER TABLE Player ADD COLUMN " + lvColumnName + " TEXT NULL COLLATE NOCASE;";
			pvDB.execSQL( lvSQL );
		}

		// -------------------------------------------
		// If the column PlayerEnableHandicapCalculation does not exist, then add it
		// -------------------------------------------
		lvColumnName = "PlayerEnableHandicapCalculation";
		// Flags stored with integer affinity. The sample data writes the text "1", which SQLite
		// stores as the integer 1 under that affinity.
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
		// Per-course ESC values for men and women, stored as REAL.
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
		// Par columns for tees 1 to 6 start as NULL in rows that already exist. Only tees 7 to 10
		// get a back-fill UPDATE below.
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
		// Tee number the player played, declared TEXT. Every SQL CASE in this class compares it
		// with 2 to 10, and any other value, NULL included, falls through to tee 1.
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
			// A media row may link to a player, a round and a hole, and all three links are
			// nullable. The triggers below check a link only when it is NOT NULL, which is why
			// performMediaCommonUpdates writes empty ids as NULL.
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
			// The Java text \\\" becomes \" inside the SQLite string, so these messages carry
			// backslashes that the earlier trigger messages don't. Only the message text is
			// affected; the check itself is the same.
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
			// A hole with media can't be deleted; deleteCourseHole and deleteCourse remove that
			// media through mediaDeleteWithThisFilter first.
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
			// A player with media can't be deleted until deletePlayer removes the media matched by
			// PlayerId.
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
			// Rounds with media are guarded the same way; deleteGolfRound deletes media matched by
			// GolfRoundId before the round row.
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
		// Stored results of playerCalculateHandicap: the index here, then the time of the last run
		// in milliseconds and the message that run produced.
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
		// Per-tee stroke index for men, tees 1 to 6. teeLabelAndDistanceToKeyValuePair and the
		// hole helper treat zero or NULL as unset.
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
		// Per-tee stroke index for women, tees 1 to 6, with the same unset rule as the male
		// columns.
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
		// Tees 7 to 10 each get distance, par and male and female stroke index columns in the
		// blocks that follow.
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
			// Back-fills par 4 into rows that existed before the column was added. It runs only
			// inside the same guarded block, so later runs never reset pars a user has edited. On
			// a new, empty table it changes nothing.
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
			// Same par 4 back-fill for tee 8, run only when the column was just added.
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
			// Same par 4 back-fill for tee 9.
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
			// Same par 4 back-fill for tee 10.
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
		// Ratings and slope ratings for tees 7 to 10 follow the same REAL and Integer pattern as
		// tees 1 to 6.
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
		// Labels for tees 7 to 10. performCourseCommonUpdates writes all ten labels.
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
			// Views come last because their SQL, read from raw resources, refers to the tables
			// above. A failure here is caught and printed and the tables stay in place, but
			// queries that join uvw_PlayerRoundScores or uvw_Differentials will then fail when
			// they run.
			lvFoundView = viewExistsWithThisName( pvDB, lvView );
			if ( !lvFoundView ) {
				// execSQL runs a single statement, so each raw view resource must hold exactly one
				// CREATE VIEW.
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
			// Only printed; onCreate still returns normally, so the open of the database succeeds
			// without the views.
			e.printStackTrace();
		}


	}  //public void onCreate(SQLiteDatabase pvDB)

	/**
	 * Inclusive at both ends: (4, 7) calls nextInt(4), giving 0 to 3, plus 4, so 4 to 7. Equal
	 * bounds return that value. If max is below min, nextInt gets a bound of zero or less and
	 * throws IllegalArgumentException. A new Random is created on every call.
	 */
	public int generateRandomIntegerInRange(int minValue, int maxValue) {
        Random random = new Random();
        return random.nextInt(maxValue - minValue + 1) + minValue;
    }

	/**
	 * Clears every media row and its files, then copies the listed drawables into the files
	 * directory. Player, course, hole, round and score rows are left untouched.
	 */
	public void LoadSampleData2( String pvDeviceKey )
	{

		SQLiteDatabase pvDB;

		ArrayList<String> lvStringArrayList;

		try {
			// Each media row's video and screenshot files are deleted along with the row. The
			// handle is closed before the file copying, which doesn't need the database.
			pvDB = getWritableDatabase();

			// Delete all Media records
			mediaDeleteWithThisFilter( pvDB, "" );

			// Close the database
			pvDB.close();

			// Write all the sample pictures to disk
			// Get the path of the app's files directory
			String lvPictureFolder = mContext.getFilesDir().getAbsolutePath();

			// Drawable names without extension; they must match drawable resources exactly for the
			// lookup below to find them.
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

			// Files that are already present are skipped, so running this again keeps existing
			// images and writes only missing ones.
			for (String lvImageName : lvStringArrayList) {

				String lvFileName = lvImageName + ".png";

				File lvImageFile = new File(lvPictureFolder + "/" + lvFileName);

				// Write the file to disk if it is not already there
				if (!lvImageFile.exists()) {

					// Open the file handle for writing
					try ( FileOutputStream fileOutputStream = new FileOutputStream( lvPictureFolder + "/" + lvFileName ) ) {

						// decodeResource scales the drawable for the screen density. The bitmap is
						// written as JPEG at quality 5, so the file named .png holds heavily
						// compressed JPEG data; BitmapFactory decodes by content, not by
						// extension. An unknown name gives id 0, a null bitmap and a
						// NullPointerException, and the outer catch then ends the loop.
						Bitmap bitmap = BitmapFactory.decodeResource( mContext.getResources(), getDrawableResourceIDByName( lvImageName ) );
						bitmap.compress(Bitmap.CompressFormat.JPEG, 5, fileOutputStream);
					}

				} //if ( !lvImageFile.exists() )

			} //for (String lvImageName : lvStringArrayList)


		} catch ( Exception e ) {
			// Any failure stops the loop and is only printed.
			e.printStackTrace();
		}

	} //public void LoadSampleData2( String pvDeviceKey )

    // Clears existing rows and fills the database with sample images, players, courses,
    // holes, rounds, scores and media.
    public void LoadSampleData(String ProjectFolderName){

        SimpleDateFormat dateLabel = new SimpleDateFormat("MM/dd/yy");

        try{

            // getWritableDatabase returns the helper's cached database while it is open and opens
            // a new one after a close. The add, update and delete helpers called below close the
            // database themselves, and each reopens it when called.
            SQLiteDatabase db = this.getWritableDatabase();

            // The empty filter selects every Media row, deleting each row's files as well. Media
            // goes first because its triggers block deleting the holes, rounds and players it
            // still points to.
            mediaDeleteWithThisFilter(db,"");

            // Children before parents, matching the delete triggers: scores, then round players,
            // then rounds, then holes. When the Course and Player rows go, nothing refers to them.
            db.execSQL("delete from GolfRoundScore;");
            db.execSQL("delete from GolfRoundPlayer;");
            db.execSQL("delete from GolfRound;");
            db.execSQL("delete from CourseHole;");

            // deleteCourse and deletePlayer also remove picture files, which the plain SQL deletes
            // above leave on disk. Their own child deletes find no rows by now.
            for (APGCourse course : getAllCourses()) {
                deleteCourse(course, false);
            }
            for (APGPlayer player : getAllPlayers()) {
                deletePlayer(player, false);
            }

            db.close();

            Calendar calendarNow = Calendar.getInstance();
            calendarNow.setTime(new Date());

            // Sample images go into the internal files directory, where AppendToFileDirPath-based
            // loading and the scorecard builder look up pictures by bare file name.
            File dir = mContext.getFilesDir();

            //Save background images and load drawable id by name
            ArrayList<String> arrImages = new ArrayList<>();
            arrImages.add("femalegolfswingduringpractice1");
            arrImages.add("femalegolfswingduringround1");
            arrImages.add("femalegolfswingduringround2");
            arrImages.add("femalegolfswingduringround3");
            arrImages.add("malegolfswingduringpractice1");
            arrImages.add("malegolfswingduringpractice2");
            arrImages.add("malegolfswingduringround1");
            arrImages.add("malegolfswingduringround2");
            arrImages.add("malegolfswingduringround3");
            arrImages.add("malegolfswingduringround4");

            arrImages.add("eimdejlat");
            arrImages.add("golf_t_off");
            arrImages.add("ytk8xpgte");
            arrImages.add("golf_green_md");
            arrImages.add("golf_green_md2");
            arrImages.add("golf_vector");
            arrImages.add("golf_flag_19th_hole_red_md");
            arrImages.add("a4tbke7y8c");

            // Each name gets .png here and loses it again for the drawable lookup: golf_vector.png
            // → golf_vector. Files already on disk are not rewritten.
            for(String backgroundImage : arrImages) {
                backgroundImage = backgroundImage + ".png";
                String targetPath = dir.getAbsolutePath() + "/" + backgroundImage;
                File f = new File (targetPath);
                if(f.exists() == false) {
                    try (FileOutputStream downloadedImage = new FileOutputStream(targetPath)) {
                    // Written as JPEG at quality 5 under the .png name, as in LoadSampleData2.
                    Bitmap downloadedBitmap = BitmapFactory.decodeResource(this.mContext.getResources(), getDrawableResourceIDByName(backgroundImage.substring(0, backgroundImage.lastIndexOf("."))));
                    downloadedBitmap.compress(Bitmap.CompressFormat.JPEG, 5, downloadedImage);
                    }
                }
            }

            // Maps each new player id to that player's picture file. The media rows below reuse it
            // as their screenshot name, which also satisfies the NOT NULL MediaScreenshotFilename
            // column.
            HashMap<String,String> screenshotMap = new HashMap<String, String>();

            //Create players
            ArrayList<String> newPlayerIds = new ArrayList<>();
            // Four players, two with gender male and two female, all with handicap calculation and
            // ESC flags set to "1". Names, addresses and phones come from string resources; each
            // e-mail is the name plus a fixed domain.
            APGPlayer newPlayer = new APGPlayer();
            newPlayer.setPlayerName(mContext.getString(R.string.sample_male1));
            newPlayer.setPlayerPicture("malegolfswingduringround1.png");
            newPlayer.setPlayerAddress(mContext.getString(R.string.sample_male1_address));
            newPlayer.setPlayerPhone(mContext.getString(R.string.sample_male1_phone));
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_male1) + "@home.com");
            newPlayer.setPlayerEnableHandicapCalculation("1");
            newPlayer.setPlayerEnableESC("1");
            newPlayer.setPlayerGender("male");
            // AddPlayer with false builds a fresh id and stamps the current time. The returned id
            // is what the round entries, scores and media below refer to.
            newPlayerIds.add(AddPlayer(newPlayer, false));
            // size()-1 is the id just added, so the map pairs it with this player's picture.
            screenshotMap.put(newPlayerIds.get(newPlayerIds.size()-1), newPlayer.getPlayerPicture());

            newPlayer = new APGPlayer();
            newPlayer.setPlayerName(mContext.getString(R.string.sample_male2));
            newPlayer.setPlayerPicture("malegolfswingduringround3.png");
            newPlayer.setPlayerAddress(mContext.getString(R.string.sample_male2_address));
            newPlayer.setPlayerPhone(mContext.getString(R.string.sample_male2_phone));
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_male2) + "@home.com");
            newPlayer.setPlayerEnableHandicapCalculation("1");
            newPlayer.setPlayerEnableESC("1");
            newPlayer.setPlayerGender("male");
            newPlayerIds.add(AddPlayer(newPlayer, false));
            screenshotMap.put(newPlayerIds.get(newPlayerIds.size()-1), newPlayer.getPlayerPicture());

            newPlayer = new APGPlayer();
            newPlayer.setPlayerName(mContext.getString(R.string.sample_female1));
            newPlayer.setPlayerPicture("femalegolfswingduringround3.png");
            newPlayer.setPlayerAddress(mContext.getString(R.string.sample_female1_address));
            newPlayer.setPlayerPhone(mContext.getString(R.string.sample_female1_phone));
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_female1) + "@home.com");
            newPlayer.setPlayerEnableHandicapCalculation("1");
            newPlayer.setPlayerEnableESC("1");
            newPlayer.setPlayerGender("female");
            newPlayerIds.add(AddPlayer(newPlayer, false));
            screenshotMap.put(newPlayerIds.get(newPlayerIds.size()-1), newPlayer.getPlayerPicture());

            newPlayer = new APGPlayer();
            newPlayer.setPlayerName(mContext.getString(R.string.sample_female2));
            newPlayer.setPlayerPicture("femalegolfswingduringpractice1.png");
            newPlayer.setPlayerAddress(mContext.getString(R.string.sample_female2_address));
            newPlayer.setPlayerPhone(mContext.getString(R.string.sample_female2_phone));
            newPlayer.setPlayerEmail(mContext.getString(R.string.sample_female2) + "@home.com");
            newPlayer.setPlayerEnableHandicapCalculation("1");
            newPlayer.setPlayerEnableESC("1");
            newPlayer.setPlayerGender("female");
            newPlayerIds.add(AddPlayer(newPlayer, false));
            screenshotMap.put(newPlayerIds.get(newPlayerIds.size()-1), newPlayer.getPlayerPicture());

            //Create courses
            ArrayList<String> newCourseIds = new ArrayList<>();
            // All eight courses share the three tee labels, the ratings 69.1, 67.6 and 68.5 with
            // slopes 113, 109 and 110, and the ESC values. Only name, address, picture, e-mail and
            // phones differ.
            APGCourse newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course1));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course1_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            // The course picture names match files written by the image loop above.
            newCourse.setCoursePicture("eimdejlat.png");
            newCourse.setCourseEmail(mContext.getString(R.string.sample_course1) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course1_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course1_phone2));
            // AddCourse with false generates the course id, which is needed straight away to
            // attach holes.
            newCourseIds.add(AddCourse(newCourse, false));

            // Nine holes at positions 1 to 9, each with par 4 on all ten tees. Courses 1 and 3 get
            // nine holes and the other six get eighteen.
            CourseHoleInsertBatch(9, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course2));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course2_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("golf_t_off.png");
            newCourse.setCourseEmail(mContext.getString(R.string.sample_course2) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course2_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course2_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course3));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course3_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("ytk8xpgte.png");
            newCourse.setCourseEmail(mContext.getString(R.string.sample_course3) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course3_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course3_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(9, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course4));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course4_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("golf_green_md.png");
            newCourse.setCourseEmail(mContext.getString(R.string.sample_course4) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course4_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course4_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course5));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course5_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("golf_green_md2.png");
            newCourse.setCourseEmail(mContext.getString(R.string.sample_course5) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course5_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course5_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course6));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course6_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("golf_vector.png");
            newCourse.setCourseEmail(mContext.getString(R.string.sample_course6) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course6_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course6_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course7));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course7_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("golf_flag_19th_hole_red_md.png");
            newCourse.setCourseEmail(mContext.getString(R.string.sample_course7) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course7_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course7_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            newCourse = new APGCourse();
            newCourse.setCourseName(mContext.getString(R.string.sample_course8));
            newCourse.setCourseTee1Label(mContext.getString(R.string.red));
            newCourse.setCourseTee2Label(mContext.getString(R.string.yellow));
            newCourse.setCourseTee3Label(mContext.getString(R.string.black));
            newCourse.setCourseAddress(mContext.getString(R.string.sample_course8_address));
            newCourse.setCourseTee1Rating(69.1f);
            newCourse.setCourseTee1SlopeRating(113);
            newCourse.setCourseTee2Rating(67.6f);
            newCourse.setCourseTee2SlopeRating(109);
            newCourse.setCourseTee3Rating(68.5f);
            newCourse.setCourseTee3SlopeRating(110);

            newCourse.setCoursePicture("a4tbke7y8c.png");
            newCourse.setCourseEmail(mContext.getString(R.string.sample_course8) + "@golf.com");
            newCourse.setCourseMaleESC(40.4f);
            newCourse.setCourseFemaleESC(36.4f);
            newCourse.setCoursePhone1Label(mContext.getString(R.string.sample_pro_shop));
            newCourse.setCoursePhone1(mContext.getString(R.string.sample_course8_phone1));
            newCourse.setCoursePhone2Label(mContext.getString(R.string.sample_club_house));
            newCourse.setCoursePhone2(mContext.getString(R.string.sample_course8_phone2));
            newCourseIds.add(AddCourse(newCourse, false));

            CourseHoleInsertBatch(18, newCourseIds.get(newCourseIds.size()-1), false);

            // Holes are read back from the database to get their generated ids. Distances grow
            // from tee 1 (100 to 150) through tee 2 (155 to 200) to tee 3 (205 to 305), with pars
            // of 4 to 5, 4 to 5 and 5 to 6.
            for(String courseId : newCourseIds) {
                ArrayList<APGCourseHole> courseHoles = getAllCourseHoles(courseId);

                for (APGCourseHole courseHole : courseHoles) {
                    courseHole.setCourseHoleTee1Distance(generateRandomIntegerInRange(100, 150));
                    courseHole.setCourseHoleTee1Par(generateRandomIntegerInRange(4, 5));
                    courseHole.setCourseHoleTee2Distance(generateRandomIntegerInRange(155, 200));
                    courseHole.setCourseHoleTee2Par(generateRandomIntegerInRange(4, 5));
                    courseHole.setCourseHoleTee3Distance(generateRandomIntegerInRange(205, 305));
                    courseHole.setCourseHoleTee3Par(generateRandomIntegerInRange(5, 6));

                    // Positions 4, 6, 7, 8, 12, 14, 15 and 17 are forced to par 3 on tees 1 to 3;
                    // both branches do the same thing. A nine-hole course therefore gets four
                    // par-3 holes and an eighteen-hole course eight.
                    if (courseHole.getCourseHolePosition() == 4 || courseHole.getCourseHolePosition() == 7 || courseHole.getCourseHolePosition() == 12 || courseHole.getCourseHolePosition() == 15) {
                        courseHole.setCourseHoleTee1Par(3);
                        courseHole.setCourseHoleTee2Par(3);
                        courseHole.setCourseHoleTee3Par(3);
                    } else if (courseHole.getCourseHolePosition() == 6 || courseHole.getCourseHolePosition() == 8 || courseHole.getCourseHolePosition() == 14 || courseHole.getCourseHolePosition() == 17) {
                        courseHole.setCourseHoleTee1Par(3);
                        courseHole.setCourseHoleTee2Par(3);
                        courseHole.setCourseHoleTee3Par(3);
                    }
                    // Rewrites every tee column of the hole. Tees 4 to 10 keep the par 4 set by
                    // CourseHoleInsertBatch, and their zero distances are stored as NULL.
                    UpdateCourseHole(courseHole, false);
                }
            }

            // newGolfRoundIds collects the ids, while golfRounds keeps the objects. The score loop
            // needs each round's id, course and start time together.
            ArrayList<String> newGolfRoundIds = new ArrayList<String>();
            ArrayList<APGGolfRound> golfRounds = new ArrayList<APGGolfRound>();
            APGGolfRound golfRound = new APGGolfRound();
            // Twenty-three rounds in all: courses 1 to 8, courses 1 to 8 again, then seven more on
            // list indexes 1, 3, 6, 1, 3, 3 and 4.
            golfRound.setCourseId(newCourseIds.get(0));

            Calendar calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            // Start time is today plus 250 to 369 days, with the hour then set to 7 to 17 and the
            // minute to 0. Calendar.set with five fields leaves the seconds and milliseconds taken
            // from now.
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);

            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            // AddGolfRound with false builds the id; it is also set on the object so the loops
            // below can read it from there.
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(1));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(2));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(3);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(3));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(4));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(5));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(3);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(6));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(7));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            // Second pass over courses 1 to 8, each with its own random date and hour.
            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(0));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(1));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(2));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(3);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(3));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(4));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(5));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(3);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(6));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(7));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            // Extra rounds that weight the data toward a few courses: index 3 gets three more
            // rounds and index 1 two more.
            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(1));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(3));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(6));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(3);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(1));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(2);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(3));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(3));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);

            golfRound = new APGGolfRound();
            golfRound.setCourseId(newCourseIds.get(4));
            calendarWork = Calendar.getInstance();
            calendarWork.setTime(new Date());
            calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
            calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);
            golfRound.setGolfRoundStartDateTime(calendarWork.getTimeInMillis());
            golfRound.setCourseTee(1);
            newGolfRoundIds.add(AddGolfRound(golfRound, false));
            golfRound.setGolfRoundId(newGolfRoundIds.get(newGolfRoundIds.size()-1));
            golfRounds.add(golfRound);


            // newPlayerCount cycles 2, 3, 4, 2, …, so round 1 gets the first two players, round 2
            // three, round 3 all four and round 4 two again.
            int newPlayerCount = 2;
            int playerIndex = 0;

            for (APGGolfRound newGolfRound : golfRounds) {

                String golfRoundId = newGolfRound.getGolfRoundId();
                String courseId = newGolfRound.getCourseId();
                // index counts position in newPlayerIds, including players skipped once the count
                // is reached. It also shifts each player's media times.
                int index = 0;

                for (String playerId : newPlayerIds) {

                    if(index < newPlayerCount) {

                        // Each chosen player joins the round on a random tee from 1 to 3. The
                        // insert triggers need the round and player rows created above.
                        APGGolfRoundPlayer newGolfRoundPlayer = new APGGolfRoundPlayer();
                        newGolfRoundPlayer.setGolfRoundId(golfRoundId);
                        newGolfRoundPlayer.setPlayerId(playerId);
                        newGolfRoundPlayer.setGolfRoundPlayerTee(generateRandomIntegerInRange(1,3));
                        AddGolfRoundPlayer(newGolfRoundPlayer, false);

                        // Holes are read again for every player of every round, one query each
                        // time.
                        ArrayList<APGCourseHole> courseHoles = getAllCourseHoles(courseId);

                        for (APGCourseHole courseHole : courseHoles) {

                            APGGolfRoundScore newGolfRoundScore = new APGGolfRoundScore();
                            newGolfRoundScore.setGolfRoundId(golfRoundId);
                            newGolfRoundScore.setCourseHoleId(courseHole.getCourseHoleId());
                            newGolfRoundScore.setPlayerId(playerId);
                            // 4 to 7 strokes per hole. Every value is at least 1, as the NOT NULL
                            // strokes column needs once the score helper maps zero or less to
                            // NULL.
                            newGolfRoundScore.setGolfRoundScoreStrokes(generateRandomIntegerInRange(4,7));
                            AddGolfRoundScore(newGolfRoundScore, false);

                            // One media row per player per hole, all with the same file name, a
                            // random size and a random duration, linked to the player, round and
                            // hole.
                            APGMedia media = new APGMedia();
                            media.setMediaFilename("sample.mov");
                            media.setMediaFileSize(generateRandomIntegerInRange(2000000,5500000));
                            media.setPlayerId(playerId);
                            media.setMediaScreenshotFilename(screenshotMap.get(playerId));
                            media.setMediaFileDuration(generateRandomIntegerInRange(15000,30000));
                            // Capture time is the round start plus (hole position + index)
                            // minutes; for hole 3 and the second player (index 1) that is start +
                            // 4 minutes. calendarWork is reused as scratch here.
                            calendarWork.setTimeInMillis(newGolfRound.getGolfRoundStartDateTime());
                            calendarWork.add(Calendar.MINUTE, courseHole.getCourseHolePosition() + index);
                            media.setMediaCapturedDT(calendarWork.getTimeInMillis());
                            media.setGolfRoundId(golfRoundId);
                            media.setCourseHoleId(courseHole.getCourseHoleId());
                            AddMedia(media, false);

                        }
                    }
                    // Advances for every player, chosen or not, so the index < newPlayerCount test
                    // picks the first newPlayerCount players in list order.
                    index++;
                }

                // Wraps from 4 back to 2 after each round.
                newPlayerCount++;
                if(newPlayerCount > 4 ){
                    newPlayerCount = 2;
                }
                playerIndex++;
                if(playerIndex > 7){
                    playerIndex = 0;
                }

            }

            //Create extra media for all players
            for (String playerId : newPlayerIds) {

                // Five more media rows per player, one minute apart, starting a minute after a
                // random date 250 to 369 days ahead at hour 7 to 17. They carry no round or hole,
                // so the media helper stores NULL links, which the triggers allow; four players
                // give twenty rows.
                calendarWork = Calendar.getInstance();
                calendarWork.setTime(new Date());
                calendarWork.add(Calendar.DAY_OF_YEAR, generateRandomIntegerInRange(250, 369));
                calendarWork.set(calendarWork.get(Calendar.YEAR), calendarWork.get(Calendar.MONTH), calendarWork.get(Calendar.DAY_OF_MONTH), generateRandomIntegerInRange(7, 17), 0);

                for(int indexx = 0; indexx < 5; indexx++) {

                    APGMedia media = new APGMedia();
                    media.setMediaFilename("sample.mov");
                    media.setMediaFileSize(generateRandomIntegerInRange(2000000,5500000));
                    media.setPlayerId(playerId);
                    media.setMediaScreenshotFilename(screenshotMap.get(playerId));
                    media.setMediaFileDuration(generateRandomIntegerInRange(15000,30000));
                    calendarWork.add(Calendar.MINUTE, 1);
                    media.setMediaCapturedDT(calendarWork.getTimeInMillis());
                    AddMedia(media, false);
                }
            }


        }catch (Exception ex){
            // Any failure ends the seeding and is only printed, so a partial set of rows can
            // remain.
            ex.printStackTrace();
        }

    }

    /**
     * Counts rows by running SELECT * and reading the cursor's count, which steps through the
     * whole result. The table name is concatenated, and callers here pass only fixed table names.
     * The database handle stays open.
     */
    int getRecordCount(String tableName) {
        SQLiteDatabase db = this.getWritableDatabase();
        String selectQuery = "Select * from " + tableName;
        Cursor cursor = db.rawQuery(selectQuery, null);
        int recordCount = cursor.getCount();
        cursor.close();
        return recordCount;
    }

    /**
     * Looks the name up in sqlite_master with a bound parameter and compares the returned name
     * with equals, so the match is case-sensitive. With no row, recordFound stays empty and the
     * result is false.
     */
    public boolean tableExists(SQLiteDatabase sqliteDatabase, String tableName) {
        String selectQuery = "SELECT name FROM sqlite_master WHERE type='table' AND name=?;";
        Cursor cursor = sqliteDatabase.rawQuery(selectQuery, new String[]{tableName});
        String recordFound = "";
        if (cursor.moveToFirst()) {
            // Yes, table was found
            recordFound = cursor.getString(0);
        }
        cursor.close();

        return tableName.equals(recordFound);
    }

    /**
     * Same sqlite_master lookup for type trigger; the match is exact and case-sensitive.
     */
    public boolean triggerExists(SQLiteDatabase sqliteDatabase, String triggerName) {
        String selectQuery = "SELECT name FROM sqlite_master WHERE type='trigger' AND name=?;";
        Cursor cursor = sqliteDatabase.rawQuery(selectQuery, new String[]{triggerName});
        String recordFound = "";
        if (cursor.moveToFirst()) {
            // Yes, trigger was found
            recordFound = cursor.getString(0);
        }
        cursor.close();

        return triggerName.equals(recordFound);
    }

    /**
     * Same lookup for type index.
     */
    public boolean indexExists(SQLiteDatabase sqliteDatabase, String indexName) {
        String selectQuery = "SELECT name FROM sqlite_master WHERE type='index' AND name=?;";
        Cursor cursor = sqliteDatabase.rawQuery(selectQuery, new String[]{indexName});
        String recordFound = "";
        if (cursor.moveToFirst()) {
            // Yes, index was found
            recordFound = cursor.getString(0);
        }
        cursor.close();

        return indexName.equals(recordFound);
    }

    /**
     * Gets the column names without reading data: WHERE 1 = 2 returns no rows but still carries
     * the column list. Names compare case-sensitively, and a missing table gives false. Each call
     * logs every column at error level, so onCreate fills the log.
     */
    public boolean columnExistsInTable(SQLiteDatabase sqliteDatabase, String tableName, String columnName) {
        boolean recordFound = false;
        String selectQuery = "";
        if (tableExists(sqliteDatabase, tableName)) {
            selectQuery = "SELECT * FROM " + tableName + " Where 1 = 2;";
            Cursor cursor = sqliteDatabase.rawQuery(selectQuery, null);
            for (int i = 0; i < cursor.getColumnCount(); ++i) {
                Log.e("columnExistsInTable", "column " + cursor.getColumnName(i));
                if (columnName.equals(cursor.getColumnName(i))) {
                    recordFound = true;
                    break;
                }
            }
            cursor.close();
        } else {
            Log.e("columnExistsInTable", "table '" + tableName + "' does not exist");
        }
        Log.e("columnExistsInTable", tableName + "." + columnName + " = " + recordFound);

        return recordFound;
    }

    /**
     * Same sqlite_master lookup for type view. onCreate uses it before executing each view's SQL.
     */
    public boolean viewExistsWithThisName(SQLiteDatabase sqliteDatabase, String viewName) {
        String selectQuery = "SELECT name FROM sqlite_master WHERE type='view' AND name=?;";
        Cursor cursor = sqliteDatabase.rawQuery(selectQuery, new String[]{viewName});
        String recordFound = "";
        if (cursor.moveToFirst()) {
            // Yes, view was found
            recordFound = cursor.getString(0);
        }
        cursor.close();

        return viewName.equals(recordFound);
    }

    /**
     * Runs the given SQL and returns the first column of the first row as an int. ifnull is used
     * only when the query returns no row at all, not when that first value is NULL. The database
     * handle stays open.
     */
    int getIntegerFromTheFirstFieldInThisSQL(String sql, int ifnull) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        int returnValue = cursor.moveToFirst() ? cursor.getInt(0) : ifnull;

        cursor.close();
        return returnValue;
    }

    /**
     * Float version of the method above. playerCalculateHandicap reads the truncated handicap text
     * through it, and SQLite converts that text to a number for getFloat.
     */
    float getFloatFromTheFirstFieldInThisSQL(String sql, float ifnull) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        float returnValue = cursor.moveToFirst() ? cursor.getFloat(0) : ifnull;

        cursor.close();
        return returnValue;
    }

    /**
     * Example: Par <4> on one line and "eagle" on the next becomes Par &lt;4&gt;<br
     * />&quot;eagle&quot;. The ¢ £ ¤ ¥ € signs become named entities; all other characters, &
     * included, pass through unchanged.
     */
    public String handleHTMLEncoding(String encode) {
        if (encode == null) {
            return "&nbsp;";
        } else {
            // Newlines become <br /> only after < and > are escaped; in the other order the
            // inserted tags would themselves turn into &lt;br /&gt;. A null input yields a
            // non-breaking space entity rather than empty text.
            return encode.replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;")
                    .replace("\u00A2", "&cent;").replace("\u00A3", "&pound;").replace("\u00A4", "&curren;")
                    .replace("\u00A5", "&yen;").replace("\u20AC", "&euro;")
                    .replace("\n", "<br />");
        }
    }

    /**
     * Only exactly 1 reads as yes; 0, 2 and -1 all give the localized no.
     */
    public String intToYesNo(int yesno) {

        if (yesno == 1) {
            return mContext.getString(R.string.yes);
        } else {
            return mContext.getString(R.string.no);
        }
    }

    /**
     * A zero time means unset and gives empty text; any other value is formatted by the app
     * settings.
     */
    private String convertLongToTime(long time) {
        String returnDate = "";
        if (time != 0) {
            returnDate = mAppSettings.toTimeStringFormat(time);
        }
        return returnDate;
    }

    /**
     * Formats the time and wraps it in double quotes as one CSV field; a zero time gives an empty
     * quoted field.
     */
    private String convertLongToTimeAndConformToCSV(long time) {
        String str = convertLongToTime(time);
        String returnString;
        String existingQuotes = str.replace("\"", "\"\"");
        returnString = conformToCSVStringClean(existingQuotes);
        return "\"" + returnString + "\"";
    }

    /**
     * Null-safe CSV field: null becomes an empty pair of quotes, and abc becomes abc wrapped in
     * double quotes.
     */
    private String conformToCSV(String pString) {
        String returnString = "";
        if (pString == null) {
            pString = "";
        }
        String existingQuotes = pString.replace("\"", "\"\"");
        returnString = conformToCSVStringClean(existingQuotes);
        return "\"" + returnString + "\"";
    }

    /**
     * Reads a float column with NULL mapped to 0, so a stored 0 and a missing value look the same
     * to the caller. An unknown column name gives index -1, and the read then throws.
     */
    private float handleNullFloatColumn(Cursor c, String columnName) {
        float dIfNullValue = 0;
        dIfNullValue = !c.isNull(c.getColumnIndex(columnName)) ? c.getFloat(c.getColumnIndex(columnName)) : 0;
        return dIfNullValue;
    }

    /**
     * Chooses between a fixed response and the float's text, depending on the caller's flag:
     * (2.5f, false, x) → "2.5" and (2.5f, true, x) → x. The value itself is not inspected.
     */
    private String handleNullFloat(float dIfNullValue, boolean pIFDecision, String decResponse) {
        String returnResponse = "";
        if (pIFDecision) {
            returnResponse = decResponse;
        } else {
            returnResponse = "" + dIfNullValue;
        }
        return returnResponse;
    }

    /**
     * Same quoting for a cursor column; a NULL column becomes an empty quoted field.
     */
    private String conformToCSV(Cursor c, String columnName) {
        String existingQuotes = "";
        existingQuotes = !c.isNull(c.getColumnIndex(columnName)) ? c.getString(c.getColumnIndex(columnName)) : "";
        existingQuotes = existingQuotes.replace("\"", "\"\"");
        String returnString;
        returnString = conformToCSVStringClean(existingQuotes);
        return "\"" + returnString + "\"";
    }

    /**
     * Doubles every double quote, the CSV way of writing a quote inside a quoted field: a"b
     * becomes a""b.
     */
    private String conformToCSVStringClean(String input) {
        return input.replace("\"", "\"\"");
    }

    /**
     * Non-cancelable dialog, so back and outside taps don't close it. Both buttons only dismiss
     * it, and the negative one is always labelled No. thisContext must be able to host a dialog,
     * such as an Activity.
     */
    void alert(Context thisContext, String title, String message, String labelYes) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(thisContext);
        builder1.setTitle(title);
        builder1.setMessage(message);
        builder1.setCancelable(false);
        builder1.setPositiveButton(
                labelYes,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog alert11 = builder1.create();
        alert11.show();
    }

    public ArrayList<Uri> generateHTMLReport(ArrayList<Uri> attachments, String queryBy, String listItem, FilterCollection filters, String formtext, String groupByC, boolean simplifyHeader) throws IOException {
        String html = "                </table>" +
                " [gb]" +
                " [ver]<br /><a href=\"[url]\" target=\"_blank\">[url]</a></body></html>";
        html = html.replace("[gb]", mContext.getString(R.string.generated_by));
        html = html.replace("[ver]", formtext);
        html = html.replace("[url]", groupByC);

        return attachments;
    }

    /**
     * From API 19 the file sits in a Constants.publicStorageFolderName() folder under the app's
     * external files root, which needs no storage permission; mkdirs creates the folder if it is
     * missing. Below 19 it uses internal storage through getFileStreamPath. Only the folder is
     * created, not the file.
     */
    public File publicStorageFolderFile(String filename) throws IOException {
        File outFile = null;

        if (Build.VERSION.SDK_INT >= 19) {
            File appName = mContext.getExternalFilesDir("");
            appName = new File(appName, Constants.publicStorageFolderName());
            outFile = new File(appName, filename);
            appName.mkdirs();
        } else {
            outFile = mContext.getFileStreamPath(filename);
        }

        return outFile;
    }

    /**
     * Wraps the file in a content Uri through FileProvider. The authority must match the provider
     * declared in the manifest, and the folder must be listed in its paths, or getUriForFile
     * throws IllegalArgumentException.
     */
    public Uri publicStorageFolderUri(String filename) throws IOException {
        return FileProvider.getUriForFile(mContext, "com.talbeto.TALBETO0005.fileprovider", publicStorageFolderFile(filename));
    }

    /**
     * Creates or truncates the target and writes the text with getBytes(), which is UTF-8 on
     * Android. It returns a file Uri for internal files and a FileProvider content Uri for the
     * shared folder, which can be granted to other apps.
     */
    public Uri createTextFile(String filename, String content, boolean internalOnly) throws IOException {

        File testFile = null;
        if (internalOnly) {
            testFile = mContext.getFileStreamPath(filename);
        } else {
            testFile = publicStorageFolderFile(filename);
        }

        OutputStream testStream = new FileOutputStream(testFile);
        testStream.write(content.getBytes()); // String content
        testStream.close();

        Uri retval = null;
        if (internalOnly) {
            retval = Uri.fromFile(testFile);
        } else {
            retval = FileProvider.getUriForFile(mContext, "com.talbeto.TALBETO0005.fileprovider", testFile);
        }
        return retval;
    }

    /**
     * Byte version of createTextFile with the same Uri choice; try-with-resources closes the
     * stream even when the write throws.
     */
    public Uri createFile(String filename, byte[] bytes, boolean internalOnly) throws IOException {
        File testFile = null;
        if (internalOnly) {
            testFile = mContext.getFileStreamPath(filename);
        } else {
            testFile = publicStorageFolderFile(filename);
        }

        try (OutputStream testStream = new FileOutputStream(testFile)) {
            testStream.write(bytes);
        }

        Uri retval = null;
        if (internalOnly) {
            retval = Uri.fromFile(testFile);
        } else {
            retval = FileProvider.getUriForFile(mContext, "com.talbeto.TALBETO0005.fileprovider", testFile);
        }
        return retval;
    }

    /**
     * Reads the text line by line and appends a newline after each line. The result therefore
     * always ends in a newline, and CRLF endings become LF: a, CRLF, b gives a, LF, b, LF. Used
     * for the view SQL and the scorecard template.
     */
    public String readRawResource(int resourceId) throws IOException {
        InputStream inputStream = mContext.getResources().openRawResource(resourceId);
        BufferedReader buf = new BufferedReader(new InputStreamReader(inputStream));
        String line = buf.readLine();
        StringBuilder text = new StringBuilder();
        while (line != null) {
            text.append(line).append("\n");
            line = buf.readLine();
        }
        buf.close();
        inputStream.close();
        return text.toString();
    }

    /**
     * Uses the Uri's encoded path as a file path, so percent escapes such as %20 are not decoded
     * before opening. Only file-style Uris with a real path can be read.
     */
    public String readURI(Uri uri) throws IOException {
        InputStream inputStream = new FileInputStream(uri.getEncodedPath());
        BufferedReader buf = new BufferedReader(new InputStreamReader(inputStream));
        String line = buf.readLine();
        StringBuilder text = new StringBuilder();
        while (line != null) {
            text.append(line).append("\n");
            line = buf.readLine();
        }
        buf.close();
        inputStream.close();
        return text.toString();
    }

    /**
     * Copies in 1 KB chunks to the file at dst's decoded path, creating or truncating it. Both
     * streams close through try-with-resources.
     */
    public void copy(File src, Uri dst) throws IOException {
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(dst.getPath()))) {

        // Transfer bytes from in to out

        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        }
    }

    /**
     * Same chunked copy with both ends given as Uris; the streams are closed only after the loop
     * finishes without an exception.
     */
    public void copy(Uri src, Uri dst) throws IOException {
        InputStream in = new FileInputStream(new File(src.getPath()));
        OutputStream out = new FileOutputStream(new File(dst.getPath()));

        // Transfer bytes from in to out

        byte[] buf = new byte[1024];
        int len;
        while ((len = in.read(buf)) > 0) {
            out.write(buf, 0, len);
        }
        in.close();
        out.close();
    }

    /**
     * Replaces any earlier export named DataDB in the shared folder with a fresh byte copy of the
     * live database file.
     */
    public void exportDatabase() throws IOException {
        File currentDbFile = getCurrentDbFile();
        File exportFile = publicStorageFolderFile("DataDB");
        if (exportFile.exists()) {
            exportFile.delete();
        }

        copy(currentDbFile, Uri.fromFile(exportFile));
    }

    /**
     * Score relative to par: 0 gives the localized even string, -3 gives "-3" and 2 gives "+2".
     * The int overload further down gives the same output.
     */
    public static String handleScoreDisplay(long score, Context mContext) {
        if (score == 0) {
            return mContext.getString(R.string.even);
        } else if (score < 0) {
            return "" + score;
        } else {
            return "+" + score;
        }
    }

    /**
     * Scales so the longer side is 400 px and the aspect ratio is kept. A null input returns null.
     */
    public static Bitmap getResizedBitmap(Bitmap image) {

        if (image == null)
            return null;

        int maxSize = 400;
        int width = maxSize;
        int height = maxSize;
        float ratio = (float) image.getWidth() / (float) image.getHeight();

        // Landscape keeps width 400: 800×600 has ratio 1.33, so it becomes 400×300. Portrait and
        // square keep height 400: 600×800 becomes 300×400. Smaller images are scaled up, so 100×50
        // becomes 400×200.
        if (ratio > 1) {
            width = maxSize;
            height = (int) (width / ratio);
        } else {
            height = maxSize;
            width = (int) (height * ratio);
        }

        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    /**
     * Gets a camera result bitmap from the "data" extra or, failing that, from the returned Uri,
     * then shrinks it to at most 400 px on the longer side.
     */
    public static Bitmap handleSmallCameraPhoto(Intent data, Context thisContext) {

        Bitmap thisBitMap;
        if (data.getExtras() == null) {
            Uri photoUri = data.getData();
            try {
                thisBitMap = MediaStore.Images.Media.getBitmap(
                        thisContext.getContentResolver(), photoUri);
            } catch (IOException e) {
                thisBitMap = null;
                e.printStackTrace();
            }

        } else {
            // The "data" extra holds a small bitmap of the photo.
            thisBitMap = (Bitmap) data.getExtras().get("data");
        }


        // Second chance: when the extras held no bitmap, the Uri is tried. If the extras were null
        // and the first load failed, the same Uri is tried again.
        if (thisBitMap == null) {
            Uri photoUri = data.getData();
            try {
                thisBitMap = MediaStore.Images.Media.getBitmap(
                        thisContext.getContentResolver(), photoUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Null passes through getResizedBitmap unchanged, so a failed load still gives null.
        return getResizedBitmap(thisBitMap);
    }

    /**
     * Saves as JPEG at quality 90 in the files directory and returns the full path. returnFile is
     * set before the stream opens, so the path comes back even when the write fails.
     */
    public static String saveImage(Context mContext, String fileName, Bitmap image) {

        String returnFile = "";
        FileOutputStream out;

        try {
            returnFile = AppendToFileDirPath(fileName, mContext);
            out = new FileOutputStream(returnFile);
            try {
                image.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }

        } catch (IOException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnFile;
    }

    /**
     * Size of a file in the files directory, as text from TALBETOLogger; a missing file has length
     * 0.
     */
    public static String getFileSize(Context mContext, String fileName) {
        return TALBETOLogger.convertToStringRepresentation(mContext.getFileStreamPath(fileName).length());
    }

    /**
     * Rotates a bitmap by the orientation recorded in the EXIF data of the file at imagePath.
     */
    public static Bitmap rotateImage(Bitmap src, String imagePath) {
        ExifInterface exif;
        int rotate = 0;
        try {
            exif = new ExifInterface(imagePath);
            Log.d("EXIF value", exif.getAttribute(ExifInterface.TAG_ORIENTATION) + "");
            String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            getExifOrientation(imagePath);

            Log.d("picOrientation", exifOrientation + "");
            int w = src.getWidth();
            int h = src.getHeight();
            // EXIF orientation values 6, 8 and 3 map to 90, 270 and 180 degrees. Any other value,
            // a missing tag (null) or an IOException leaves 0, and the bitmap is still copied
            // through an unrotated matrix.
            if ("6".equalsIgnoreCase(exifOrientation)) {
                rotate = 90;
            } else if ("8".equalsIgnoreCase(exifOrientation)) {
                rotate = 270;
            } else if ("3".equalsIgnoreCase(exifOrientation)) {
                rotate = 180;
            } else if ("0".equalsIgnoreCase(exifOrientation)) {
                rotate = 0;
            }

        } catch (IOException e) {
            Log.d("TAG", "Error accessing file: " + e.getMessage());
        }
        return rotateImage(src, rotate);
    }

    /**
     * Rotates around the origin, and createBitmap moves the result back into view. For 90 or 270
     * degrees the sides swap, so 400×300 becomes 300×400. Filtering is on, so rotated pixels are
     * smoothed.
     */
    public static Bitmap rotateImage(Bitmap src, int degree) {

        // create new matrix object
        Matrix matrix = new Matrix();
        // setup rotation degree
        matrix.setRotate(degree);

        // get the width of the src bitmap
        int w = src.getWidth();
        // get the height of the src bitmap
        int h = src.getHeight();

        // create new bitmap object
        // and pass it the rotation (matrix)
        Bitmap dst = Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);

        return dst;
    }

    /**
     * Passes the bitmap through createBitmap with an identity matrix, so size and pixels stay as
     * they were.
     */
    public static Bitmap rotateImage(Bitmap src, Context mContext) {
        final int orientation = mContext.getResources().getConfiguration().orientation;

        // identity matrix: the bitmap is copied without rotation
        Matrix matrix = new Matrix();

        // get the width of the src bitmap
        int w = src.getWidth();
        // get the height of the src bitmap
        int h = src.getHeight();

        return Bitmap.createBitmap(src, 0, 0, w, h, matrix, true);
    }

    /**
     * Reads the orientation by reflection on ExifInterface: the String constructor,
     * getAttributeInt and the TAG_ORIENTATION field, with ORIENTATION_NORMAL as the default. Any
     * reflection failure is printed and NORMAL returned. An IOException from the constructor
     * arrives wrapped in InvocationTargetException, so a missing file also yields NORMAL.
     */
    private static int getExifOrientation(String imagePath) throws IOException {

        // Determine the orientation for this image
        int exifOrientation = ExifInterface.ORIENTATION_NORMAL;

        try {
            // Unfortunately these constants and constructors
            // are only available in newer API levels
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
                Class exif = Class.forName("android.media.ExifInterface");
                Constructor exifConstructor = exif.getConstructor(new Class[]{String.class});
                Object exifInstance = exifConstructor.newInstance(new Object[]{imagePath});

                Method getAttributeInt = exif.getMethod("getAttributeInt",
                        new Class[]{String.class, int.class});
                Field tagOrientationField = exif.getField("TAG_ORIENTATION");
                String tagOrientation = (String) tagOrientationField.get(null);
                exifOrientation = (Integer) getAttributeInt.invoke(exifInstance,
                        new Object[]{tagOrientation, ExifInterface.ORIENTATION_NORMAL});
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        return exifOrientation;
    }

    /**
     * Writes the stream into a world-writable file at the given path.
     */
    public static File createFileFromInputStream(InputStream inputStream, String filename) {

        // Copies until read returns 0 or -1, then closes the input stream too, so the caller must
        // not reuse it. On IOException the error is printed and null returned.
        try {
            File f = new File(filename);
            f.setWritable(true, false);
            OutputStream outputStream = new FileOutputStream(f);
            byte buffer[] = new byte[1024];
            int length;

            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.close();
            inputStream.close();

            return f;
        } catch (IOException e) {
            System.out.println("error in creating a file");
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Two steps: a MINI_KIND frame from the video file, then a centred crop and scale to exactly
     * 400×400. OPTIONS_RECYCLE_INPUT frees the first bitmap once the crop is made.
     */
    public static Bitmap getVideoThumbnail(String uri) {
        Bitmap bmThumbnail;
        int width = 400;
        int height = 400;
        bmThumbnail = ThumbnailUtils.createVideoThumbnail(uri,
                MediaStore.Video.Thumbnails.MINI_KIND);

        bmThumbnail = ThumbnailUtils.extractThumbnail(bmThumbnail, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bmThumbnail;
    }

    /**
     * Duration in milliseconds from MediaPlayer. MediaPlayer.create returns null when it can't
     * prepare the file, and the getDuration call then throws NullPointerException. The player is
     * released right after reading.
     */
    public static int getVideoDuration(Context thisContext, String videoPath) {

        MediaPlayer mp = MediaPlayer.create(thisContext, Uri.parse(videoPath));
        int duration = mp.getDuration();
        mp.release();

        return duration;
    }

    /**
     * Length in bytes; File.length gives 0 when the file does not exist.
     */
    public static long getFilesize(String destPath) {

        File file = new File(destPath);

        return file.length();
    }

    /**
     * Moves a file by copying it and then deleting the original, which also works across file
     * systems. The source is deleted only after the copy finished without an exception, and the
     * delete result is not checked.
     */
    public static void moveFile(String inputPath, String outputPath) throws FileNotFoundException, IOException {

        InputStream in = new FileInputStream(inputPath);
        OutputStream out = new FileOutputStream(outputPath);

        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        in.close();
        // write the output file
        out.flush();
        out.close();
        // delete the original file
        new File(inputPath).delete();
    }

    /**
     * Formats milliseconds as {@code [-]h:mm:ss.SSS}.
     */
    public static String formatMillisDHHMM_SSS(long timeMillis) {
        // Example: 3,723,004 ms gives hours 1, minutes 2, seconds 3 and millis 4, printed as
        // 1:02:03.004. A negative value keeps its sign in front, so -1,500 gives -0:00:01.500.
        // Hours have no padding and no upper limit.
        StringBuilder buf = new StringBuilder(20);
        String sign = "";

        if (timeMillis < 0) {
            timeMillis = Math.abs(timeMillis);
            sign = "-";
        }

        long hours = timeMillis / (1000 * 60 * 60);
        long minutes = (timeMillis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (timeMillis % (1000 * 60)) / 1000;
        long millis = timeMillis % 1000;

        append(buf, sign, 0, hours);
        append(buf, ":", 2, minutes);
        append(buf, ":", 2, seconds);
        append(buf, ".", 3, millis);

        return buf.toString();
    }

    /**
     * Minutes and seconds only, both as two digits. Hours and milliseconds are dropped and a
     * negative sign is lost, so 3,723,004 ms gives 02:03.
     */
    public static String formatMillisMM_SSS(long timeMillis) {
        StringBuilder buf = new StringBuilder(20);

        if (timeMillis < 0) {
            timeMillis = Math.abs(timeMillis);
        }

        long minutes = (timeMillis % (1000 * 60 * 60)) / (1000 * 60);
        long seconds = (timeMillis % (1000 * 60)) / 1000;

        append(buf, "", 2, minutes);
        append(buf, ":", 2, seconds);

        return buf.toString();
    }

    // Appends the prefix and then the value, left-padded with zeros to the given width.
    private static void append(StringBuilder buf, String prefix, int width, long val) {

        // Prefix first, so the separator always comes before the padded value.
        buf.append(prefix);

        // Counts val's digits up to width, then pads with width minus that count of zeros: (4,
        // width 3) gives 004, and (123, width 2) gives 123 unchanged. Width 0 or 1 skips padding,
        // which is how hours print without leading zeros.
        if (width > 1) {
            int n = 1;
            long d = val;
            while ((d > 9) && (n < width)) {
                n++;
                d = d / 10;
            }

            for (int i = 1; i < width - n + 1; i++) {
                buf.append('0');
            }
        }
        buf.append(val);
    }

    /**
     * Creates a video thumbnail from the frame closest to the given time in the video.
     *
     * @param ctx
     * @param videoUri
     * @param millisecond time of the frame in milliseconds
     * @return Bitmap, or null if the data source could not be set
     */
    public static Bitmap createVideoThumbnail(Context ctx, Uri videoUri, long millisecond) {
        // getFrameAtTime takes microseconds, hence millisecond × 1000, and OPTION_CLOSEST picks
        // the frame nearest that time rather than the nearest key frame. A bad data source is
        // logged and gives null. Any other throwable leaves unchanged through rethrowUnchecked.
        try {
            Bitmap bitmap = null;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(ctx, videoUri);
                bitmap = mediaMetadataRetriever.getFrameAtTime(millisecond * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "MediaMetadataRetriever.setDataSource() fail:" + e.getMessage());
            }
            mediaMetadataRetriever.release();
            return bitmap;
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Rethrows t unchanged without declaring it, so a checked Throwable passes through as is.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T {
        // The RuntimeException return type lets a caller write throw rethrowUnchecked(t), so the
        // compiler sees the path end there. The method never returns normally; it always throws t,
        // with the cast erased at runtime.
        throw (T) t;
    }

    /**
     * Deletes one file and prints the outcome to standard output. A missing file reports failure,
     * and no exception is thrown either way.
     */
    public static void deleteFile(String filePath) {
        File file = new File(filePath);
        boolean result = file.delete();
        if (result) {
            // File deletion succeeded
            System.out.println("File deleted successfully");
        } else {
            // File deletion failed
            System.out.println("Failed to delete the file");
        }
    }

    /**
     * Returns the course's own label for the tee when one is set. Otherwise, with pIsDefault, it
     * returns a generic localized name for tees 1 to 10. It returns null without pIsDefault or for
     * a tee number outside 1 to 10.
     */
    public static String courseTeeLabel(APGCourseHole pCourseHole,
                                        int pTee,
                                        boolean pIsDefault,
                                        Context context) {

        APGCourseTeeDetails teeDetails = teeLabelAndDistanceToKeyValuePair(pCourseHole, pTee);
        String returnResponse = null;

        if (teeDetails.hasCourseTeeLabel()) {
            returnResponse = teeDetails.getCourseTeeLabel();

        } else if (pIsDefault) {
            switch (pTee) {
                case 1:
                    returnResponse = context.getString(R.string.tee1);
                    break;
                case 2:
                    returnResponse = context.getString(R.string.tee2);
                    break;
                case 3:
                    returnResponse = context.getString(R.string.tee3);
                    break;
                case 4:
                    returnResponse = context.getString(R.string.tee4);
                    break;
                case 5:
                    returnResponse = context.getString(R.string.tee5);
                    break;
                case 6:
                    returnResponse = context.getString(R.string.tee6);
                    break;
                case 7:
                    returnResponse = context.getString(R.string.tee7);
                    break;
                case 8:
                    returnResponse = context.getString(R.string.tee8);
                    break;
                case 9:
                    returnResponse = context.getString(R.string.tee9);
                    break;
                case 10:
                    returnResponse = context.getString(R.string.tee10);
                    break;
            }
        }

        return returnResponse;
    }

    /**
     * Builds text such as label, distance with the unit, and the par caption with the par value. A
     * distance or par of 0 is left out, and a tee without a label gives an empty string instead of
     * a default name.
     */
    public static String courseTeeLabelAndDistanceAndPar(APGCourseHole pCourseHole,
                                                         int pTee,
                                                         Context context,
                                                         TALBETOAppSettings pAppSettings) {

        APGCourseTeeDetails teeDetails = teeLabelAndDistanceToKeyValuePair(pCourseHole, pTee);
        String returnResponse = "";
        if (teeDetails.hasCourseTeeLabel()) {
            returnResponse = courseTeeLabel(pCourseHole, pTee, false, context);
            if (teeDetails.getCourseHoleTeeDistance() > 0) {
                returnResponse += " " + teeDetails.getCourseHoleTeeDistance() + " " + pAppSettings.getDistanceUnitTextLabel();
            }
            if (teeDetails.getCourseHoleTeePar() > 0) {
                returnResponse += " " + context.getString(R.string.edit_CourseHole_CourseHolePar_section_title) + " " + teeDetails.getCourseHoleTeePar();
            }

        }

        return returnResponse;
    }

	// Converts a tee label and distance into a key value pair.  This is used to determine
	// which tee options are available
	public static APGCourseTeeDetails teeLabelAndDistanceToKeyValuePair(APGCourseHole CourseHole, int Tee) {
		// Fills the details only when the requested tee has a label; tee 2 with a distance of 200
		// but no label gives empty details. Values of zero or less become 0, and a tee number
		// outside 1 to 10 also gives empty details.
		APGCourseTeeDetails retVal = null;
		String TeeLabel = "";
		int Distance = 0;
		int Par = 0;
		int HandicapMale = 0;
		int HandicapFemale = 0;
		
		// Check if the TeeLabel is populated
		if ((Tee == 1 && (CourseHole.hasCourseTee1Label()))) {
			TeeLabel = CourseHole.getCourseTee1Label();
			if (CourseHole.getCourseHoleTee1Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee1Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee1Par() > 0) {
				Par = CourseHole.getCourseHoleTee1Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee1HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee1HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee1HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee1HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 2 && (CourseHole.hasCourseTee2Label()))) {
			TeeLabel = CourseHole.getCourseTee2Label();
			if (CourseHole.getCourseHoleTee2Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee2Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee2Par() > 0) {
				Par = CourseHole.getCourseHoleTee2Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee2HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee2HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee2HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee2HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 3 && (CourseHole.hasCourseTee3Label()))) {
			TeeLabel = CourseHole.getCourseTee3Label();
			if (CourseHole.getCourseHoleTee3Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee3Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee3Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee3Distance();
			}
			if (CourseHole.getCourseHoleTee3Par() > 0) {
				Par = CourseHole.getCourseHoleTee3Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee3HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee3HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee3HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee3HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 4 && (CourseHole.hasCourseTee4Label()))) {
			TeeLabel = CourseHole.getCourseTee4Label();
			if (CourseHole.getCourseHoleTee4Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee4Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee4Par() > 0) {
				Par = CourseHole.getCourseHoleTee4Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee4HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee4HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee4HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee4HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 5 && (CourseHole.hasCourseTee5Label()))) {
			TeeLabel = CourseHole.getCourseTee5Label();
			if (CourseHole.getCourseHoleTee5Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee5Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee5Par() > 0) {
				Par = CourseHole.getCourseHoleTee5Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee5HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee5HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee5HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee5HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 6 && (CourseHole.hasCourseTee6Label()))) {
			TeeLabel = CourseHole.getCourseTee6Label();
			if (CourseHole.getCourseHoleTee6Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee6Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee6Par() > 0) {
				Par = CourseHole.getCourseHoleTee6Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee6HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee6HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee6HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee6HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 7 && (CourseHole.hasCourseTee7Label()))) {
			TeeLabel = CourseHole.getCourseTee7Label();
			if (CourseHole.getCourseHoleTee7Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee7Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee7Par() > 0) {
				Par = CourseHole.getCourseHoleTee7Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee7HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee7HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee7HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee7HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 8 && (CourseHole.hasCourseTee8Label()))) {
			TeeLabel = CourseHole.getCourseTee8Label();
			if (CourseHole.getCourseHoleTee8Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee8Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee8Par() > 0) {
				Par = CourseHole.getCourseHoleTee8Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee8HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee8HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee8HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee8HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 9 && (CourseHole.hasCourseTee9Label()))) {
			TeeLabel = CourseHole.getCourseTee9Label();
			if (CourseHole.getCourseHoleTee9Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee9Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee9Par() > 0) {
				Par = CourseHole.getCourseHoleTee9Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee9HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee9HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee9HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee9HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 10 && (CourseHole.hasCourseTee10Label()))) {
			TeeLabel = CourseHole.getCourseTee10Label();
			if (CourseHole.getCourseHoleTee10Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee10Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee10Par() > 0) {
				Par = CourseHole.getCourseHoleTee10Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee10HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee10HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee10HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee10HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		}
		
		// Assign value to return variable
		if (stringHasValue(TeeLabel)) {
			// With a label, all five values go into the details. Without one, the no-argument
			// constructor is used and the collected numbers are discarded.
			retVal = new APGCourseTeeDetails(TeeLabel, Distance, Par, HandicapMale, HandicapFemale);
		} else {
			retVal = new APGCourseTeeDetails();
		}
		
		return retVal;
	}
	
	// Handles displaying score to the user
	public static String handleScoreDisplay(int Score, Context Context) {
		// Overload for int scores; Java picks it for int arguments. The output matches the long
		// version: 1 gives "+1".
		String retVal = "";
		if (Score == 0) {
			retVal = Context.getString(R.string.even);
		} else if (Score > 0) {
			retVal =  "+" + Integer.toString(Score);
		} else {
			retVal =  Integer.toString(Score);
		}
		return retVal;
	}
	
	//region Player
	// Get Player Count
	public int getPlayerCount() {
		// Counts all Player rows through getRecordCount.
		return getRecordCount("Player");
	}

	// Get All Players
	Cursor getAllActivePlayersToCursor() {
		// Get Database
		SQLiteDatabase database = getReadableDatabase();

		// Get Cursor
		Cursor cursor = database.rawQuery(playerListSQL(), null);

		// The cursor is left open for the caller to close; its rows come from playerListSQL with
		// per-player totals attached.
		return cursor;
	}
	/**
	 * A non-empty NonPersistantPlayerName adds an unsaved player with empty id and that name ahead
	 * of the stored players. Null or "" adds nothing. The stored players follow in PlayerName
	 * order.
	 */
	ArrayList<APGPlayer> getAllPlayers(String NonPersistantPlayerName) {
		// Get Cursor
		Cursor cursor = getAllActivePlayersToCursor();

		// Define List of Players
		ArrayList<APGPlayer> ListOfPlayers = new ArrayList<APGPlayer>();

		// Check if a Non-Persistent Player Exists
		if (stringHasValue(NonPersistantPlayerName)) {
			APGPlayer NonPersistantPlayer = new APGPlayer();
			NonPersistantPlayer.setPlayerName(NonPersistantPlayerName);
			NonPersistantPlayer.setPlayerId("");
			ListOfPlayers.add(NonPersistantPlayer);
		}

		// Loop thru Player
		cursor.moveToFirst();
		// moveToFirst on an empty cursor leaves it after the last row, so an empty table gives
		// just the optional unsaved entry.
		while (!cursor.isAfterLast()) {
			APGPlayer Player = new APGPlayer(cursor);
			ListOfPlayers.add(Player);
			cursor.moveToNext();
		}

		// close connections
		cursor.close();

		return ListOfPlayers;
	}
	/**
	 * Same list without the extra unsaved entry.
	 */
	ArrayList<APGPlayer> getAllPlayers() {
		return getAllPlayers(null);
	}

	// Check if Player Id Exists
	public Boolean isPlayerIdValid(String PlayerId) {
		// Initialize Variable
		Boolean retVal = false;

		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Get Cursor
		Cursor cursor = database.rawQuery("Select PlayerId from Player where PlayerId = ? LIMIT 1", new String[] { String.valueOf(PlayerId) });
		// The while loop runs at most once because of the break, so it acts as an if on a found
		// row. A null id is bound as the text "null" through String.valueOf.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			retVal = true;
			break;
		}
		cursor.close();

		return retVal;

	}
	
	// Add Player
	String AddPlayer(APGPlayer Player, boolean PreserveCreateDate) {
		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Perform Save
		String TextToReturn = AddPlayer(database, Player, PreserveCreateDate);

		// Close Connection
		database.close();

		// Returns Player Id
		return TextToReturn;
	}
	/**
	 * The caller owns the database and closes it. Without PreserveCreateDate, a missing id is
	 * generated and the create time is now. With it, the player's own id and create time are kept
	 * and no id is generated, so a null id breaks the NOT NULL key and insertOrThrow throws. A
	 * duplicate id throws too.
	 */
	String AddPlayer(SQLiteDatabase Database, APGPlayer Player, boolean PreserveCreateDate) {
		// Create Object for Persisting Object Information
		ContentValues values = new ContentValues();

		// Check if Player Id has a value
		if (!PreserveCreateDate) {
			// An id that is already set is kept even for a new insert, so a caller can choose the
			// id.
			if (!Player.hasPlayerId()) {
				Player.setPlayerId(Player.buildPlayerId());
			}
		}

		// Set Player Id
		values.put("PlayerId", Player.getPlayerId());

		// Player
		performPlayerCommonUpdates(Player, values);

		// CreateDateTime
		if (!PreserveCreateDate) {
			// Current time in milliseconds, matching the REAL time columns and the update methods.
			values.put("CreateDateTime", System.currentTimeMillis());
		} else {
			values.put("CreateDateTime", Player.getCreateDateTime());
		}

		// INSERT IT!
		Database.insertOrThrow("Player", "ModifiedDateTime", values);

		// Returns Player Id
		return Player.getPlayerId();
	}

	// Update Player
	public int UpdatePlayer(APGPlayer Player, boolean PreserveModifiedDate) {
		// Returns the number of rows changed: 1 for a known id and 0 otherwise. Only the common
		// columns and ModifiedDateTime are written, so CreateDateTime and the stored handicap run
		// time stay as they were.
		int result = 0;

		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Create Object for Persisting Object Information
		ContentValues values = new ContentValues();

		// Player
		performPlayerCommonUpdates(Player, values);

		// ModifiedDateTime
		values.put("ModifiedDateTime", System.currentTimeMillis());

		// Save Changes
		result = database.update("Player", values, "PlayerId=?", new String[] { String.valueOf(Player.getPlayerId()) });

		// close connection
		database.close();

		return result;
	}

	// Delete Player
	public int deletePlayer(APGPlayer Player, boolean RemoveRelatedGolfRoundScores) {
		// Removes the player's temporary image and picture file first, then the rows that
		// reference the player, then the player. The order follows the delete triggers on scores,
		// round entries and media.
		int result = 0;

		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Delete the temporary image and the player picture
		Player.deleteTempImage(mContext.getFilesDir() + File.separator);
		// Both file deletes run before any row is touched.
		Player.deletePlayerPicture(mContext.getFilesDir() + File.separator);

		// Remove Scores
		result = database.delete("GolfRoundScore", "PlayerId=?", new String[] { String.valueOf(Player.getPlayerId()) });
		
		// Remove any GolfRoundPlayer records
		result = database.delete("GolfRoundPlayer", "PlayerId=?", new String[] { String.valueOf(Player.getPlayerId()) });

		// Remove any Recorded Swings
		String SQLWhereClauseFilter = "a.PlayerId = '[id]'";
		// Raw SQL on alias a, the alias used by the query in mediaDeleteWithThisFilter.
		SQLWhereClauseFilter = " where " + SQLWhereClauseFilter;
		// Quotes in the id are doubled so the value stays inside the SQL literal
		SQLWhereClauseFilter = SQLWhereClauseFilter.replace("[id]", Player.getPlayerId().replace("'", "''"));
		// Deletes each matched media row with its files, using this method's open handle.
		mediaDeleteWithThisFilter(database, SQLWhereClauseFilter);

		// Delete Player 
		result = database.delete("Player", "PlayerId=?", new String[] { String.valueOf(Player.getPlayerId()) });

		// close connection
		database.close();

		// Only the Player delete count comes back; the counts for scores and round entries were
		// overwritten.
		return result;
	}

	// Common Updates that are shared across multiple operations
	private void performPlayerCommonUpdates(APGPlayer Player, ContentValues values) {
		// PlayerName
		if (Player.getPlayerName() == null) {
			// Null fields are written as explicit NULL, so an update clears them instead of
			// keeping old values. PlayerName is NOT NULL, so a null name makes the insert or
			// update fail.
			values.putNull("PlayerName");
		} else {
			values.put("PlayerName", Player.getPlayerName());
		}

		// PlayerEmail
		if (Player.getPlayerEmail() == null) {
			values.putNull("PlayerEmail");
		} else {
			values.put("PlayerEmail", Player.getPlayerEmail());
		}

		// PlayerPicture
		if (Player.getPlayerPicture() == null) {
			values.putNull("PlayerPicture");
		} else {
			values.put("PlayerPicture", Player.getPlayerPicture());
		}

		// PlayerAddress
		if (Player.getPlayerAddress() == null) {
			values.putNull("PlayerAddress");
		} else {
			values.put("PlayerAddress", Player.getPlayerAddress());
		}

		// PlayerPhone
		if (Player.getPlayerPhone() == null) {
			values.putNull("PlayerPhone");
		} else {
			values.put("PlayerPhone", Player.getPlayerPhone());
		}

		// PlayerGender
		if (Player.getPlayerGender() == null) {
			values.putNull("PlayerGender");
		} else {
			values.put("PlayerGender", Player.getPlayerGender());
		}

		// PlayerEnableHandicapCalculation
		if (Player.getPlayerEnableHandicapCalculation() == null) {
			values.putNull("PlayerEnableHandicapCalculation");
		} else {
			values.put("PlayerEnableHandicapCalculation", Player.getPlayerEnableHandicapCalculation());
		}

		// PlayerEnableESC
		if (Player.getPlayerEnableESC() == null) {
			values.putNull("PlayerEnableESC");
		} else {
			values.put("PlayerEnableESC", Player.getPlayerEnableESC());
		}
		
		// PlayerHandicapIndex
		if (Player.getPlayerHandicapIndexIsNull()) {
			// A float can't be null, so the model carries a separate null flag for the index.
			values.putNull("PlayerHandicapIndex");
		} else {
			values.put("PlayerHandicapIndex", Player.getPlayerHandicapIndex());
		}

	}

	/**
	 * Computes and stores a handicap index from the player's recent 18-hole differentials. It
	 * needs a gender and at least five counted rounds. The index, the run time and any message are
	 * always saved to the Player row, even when the calculation stops early.
	 */
	public APGPlayerCalculateHandicapResult playerCalculateHandicap(APGPlayer player) {
		// Initialize Results
		APGPlayerCalculateHandicapResult retVal = new APGPlayerCalculateHandicapResult();
		
		// Initialize Variables
		String PlayerId = player.getPlayerId();
		player.getPlayerName();
		String PlayerGender = player.getPlayerGender();
		long PlayerHandicapLastUpdated = System.currentTimeMillis();
		// -1000 marks "not computed" and is written as NULL when saving.
		float PlayerHandicapIndex = -1000; // Initialize to a default
		int NumberofRounds = 0;
		// Quotes in the id are doubled so the value stays inside the SQL literal
		String SafePlayerId = PlayerId == null ? null : PlayerId.replace("'", "''");
		
		// Assign values
		retVal.setContinue(true);
		// The object and the stored row both get this run's time, whether or not an index results.
		player.setPlayerHandicapLastUpdated(PlayerHandicapLastUpdated);

		// Verify Gender
		if (!stringHasValue(PlayerGender)) {
			// Missing gender sets the message and blocks the steps below.
			retVal.setMessage(mContext.getString(R.string.gender_Required_Field));
			retVal.setContinue(false);
		}

		//region Verify the Minimum Number of Rounds Are Met to Run the Calculation
		if (retVal.getContinue()) {
			// Check if User has 5 or more Rounds Recorded for the calculation
			// 5 Rounds is the minimum requirement
			NumberofRounds = getIntegerFromTheFirstFieldInThisSQL("select count(*) intValue from uvw_Differentials Where PlayerId = '" + SafePlayerId + "' and TotalHoles = 18 " + "Order by GolfRoundStartDateTime desc Limit 20", 0);
			// Counts the player's rows in uvw_Differentials with TotalHoles = 18. Four or fewer
			// stop the calculation and leave the index NULL.
			if (NumberofRounds <= 4) {
				retVal.setMessage(retVal.getMessage() + " " + mContext.getString(R.string.minimum_5_rounds_for_handicap));
				retVal.setContinue(false);
			}
		}
		//endregion
		//region Obtain the Current Handicap Index Using USGA Best Differentials Formula
		if (retVal.getContinue()) {
			// Build Top Differentials SQL With the Top Rounds Clause
			int TopRoundCount = 0;
			// Number of lowest differentials to average: 5–6 → 1, 7–8 → 2, 9–10 → 3, 11–12 → 4,
			// 13–14 → 5, 15–16 → 6, 17–19 → count minus 10 (7, 8, 9), and 20 or more → 10.
			if (NumberofRounds >= 5 && NumberofRounds <= 6) {
				TopRoundCount = 1;
			} else if (NumberofRounds >= 7 && NumberofRounds <= 8) {
				TopRoundCount = 2;
			} else if (NumberofRounds >= 9 && NumberofRounds <= 10) {
				TopRoundCount = 3;
			} else if (NumberofRounds >= 11 && NumberofRounds <= 12) {
				TopRoundCount = 4;
			} else if (NumberofRounds >= 13 && NumberofRounds <= 14) {
				TopRoundCount = 5;
			} else if (NumberofRounds >= 15 && NumberofRounds <= 16) {
				TopRoundCount = 6;
			} else if (NumberofRounds >= 17 && NumberofRounds <= 19) {
				TopRoundCount = NumberofRounds - 10;
			} else if (NumberofRounds >= 20) {
				TopRoundCount = 10;
			}

			// Obtain Handicap by taking the average of the top rounds, multiplying by .96
			// and truncating to show only 1 position after the decimal point
			String SQLBestDifferentialsSQL = "select substr(Handicap, 1, instr(Handicap, '.') + 1) value from (select (sum(Differential) / " + TopRoundCount + ") * 0.96 Handicap from (select Differential from (select Differential from uvw_Differentials Where PlayerId = '" + SafePlayerId + "' and TotalHoles = 18 Order by GolfRoundStartDateTime desc Limit 20) order by Differential Limit " + TopRoundCount + "))";

			// The innermost query takes the 20 most recent 18-hole differentials, the next keeps
			// the lowest TopRoundCount of them, and the outer part averages them, multiplies by
			// 0.96 and cuts the text one digit after the point. Differentials 10.2, 11.0, 12.4 and
			// 13.6 give (47.2 / 4) × 0.96 = 11.328, stored as 11.3. No row yields 0.
			PlayerHandicapIndex = getFloatFromTheFirstFieldInThisSQL(SQLBestDifferentialsSQL, 0);
		}
		//endregion
		
		// Save Changes
		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Create Object for Persisting Object Information
		ContentValues values = new ContentValues();

		// PlayerHandicapIndex
		if (PlayerHandicapIndex == -1000) {
			// The sentinel is still in place only when a check stopped the run.
			values.putNull("PlayerHandicapIndex");
		} else {
			values.put("PlayerHandicapIndex", PlayerHandicapIndex);
		}
		
		// PlayerHandicapLastUpdated
		values.put("PlayerHandicapLastUpdated", PlayerHandicapLastUpdated);
		
		// PlayerHandicapLastMessage
		if (retVal.getMessage() == null) {
			values.putNull("PlayerHandicapLastMessage");
		} else {
			values.put("PlayerHandicapLastMessage", retVal.getMessage());
		}

		// Save Changes
		database.update("Player", values, "PlayerId=?", new String[] { String.valueOf(PlayerId) });

		// close connection
		database.close();
		
		// The caller reads getContinue and the message to report the outcome; the index itself is
		// in the database.
		return retVal;
	}
	//endregion
	//region Media Management

	// Get Media Count
	public int getMediaCount() {
		// Counts all Media rows.
		return getRecordCount("Media");
	}

	// Get All Media
	private String mediaListSQL(String WhereClause, String OrderBy, int Limit) {
		// Create SQL
		String sql = "Select a.MediaId as _id, a.MediaId, a.MediaFilename,  " +
				"a.MediaFileSize,  " +
				"a.MediaFileDuration, " +
				"a.MediaScreenshotFilename, " +
				"a.MediaComments, " +
				"a.MediaCapturedDT, " +
				"a.CreateDateTime, " +
				"a.ModifiedDateTime, " +
				"a.GolfRoundId, " +
				"a.PlayerId, " +
				"p.PlayerName, " +
				"p.PlayerEmail, " +
				"p.PlayerPicture, " +
				"c.CourseId, " +
				"c.CourseName, " +
				"c.CoursePicture, " +
				"a.CourseHoleId, " +
				"ch.CourseHolePosition " +
				"from Media a " +
				"left outer join Player p on p.PlayerId = a.PlayerId " +
				"left outer join CourseHole ch on ch.CourseHoleId = a.CourseHoleId " +
				"left outer join Course c on c.CourseId = ch.CourseId " +
				(!stringHasValue(WhereClause) ? "" : WhereClause) + " order by " + (!stringHasValue(OrderBy) ? "" : OrderBy) + " " + (Limit > 0 ? " Limit " + Limit : "");
		// WhereClause must contain the word where and use alias a. OrderBy must not be empty,
		// because " order by " is always written. A Limit of 0 or less adds no limit. Left joins
		// keep media whose player, hole or course is missing, with NULL names.
		return sql;

	}
	/**
	 * Cursor is left open for the caller; it carries an _id alias for cursor adapters.
	 */
	Cursor getMediaToCursor(String WhereClause, String OrderBy, int Limit) {
		// Get Database
		SQLiteDatabase database = getReadableDatabase();

		// Get Cursor
		Cursor cursor = database.rawQuery(mediaListSQL(WhereClause, OrderBy, Limit), null);

		return cursor;
	}
	/**
	 * All media in the order built from the user's group and sort settings, with no limit.
	 */
	ArrayList<APGMedia> getAllMedia() {
		return getAllMedia(null, getMediaListSortBy(), 0);
	}
	/**
	 * Walks the cursor into APGMedia objects and closes it.
	 */
	ArrayList<APGMedia> getAllMedia(String WhereClause, String OrderBy, int Limit) {
		// Get Cursor
		Cursor cursor = getMediaToCursor(WhereClause, OrderBy, Limit);

		// Define List of Media
		ArrayList<APGMedia> ListOfMedia = new ArrayList<APGMedia>();

		// Loop thru Media
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			APGMedia Media = new APGMedia(cursor);
			ListOfMedia.add(Media);
			cursor.moveToNext();
		}

		// close connections
		cursor.close();

		return ListOfMedia;
	}

	// Get List Sort By Based on Application Settings
	String getMediaListSortBy() {
		// Initialize return value;
		String RetVal = "";

		// Build List Sort By
		// Order in the SQL runs from left to right.  User will see the Swings group by the last item in the sort
		// Therefore the "group by" needs to appear last as it is the most specific in the sort order
		String GroupBy = mAppSettings.getRecordedSwingGroupBy();
		// Group fields come first, so rows of one group sit together and the chosen sort applies
		// inside each group. With sort S, golfer gives PlayerName, S and courseandhole gives
		// CourseName, CourseHolePosition, S. golferanddate builds the same order as golfer, and an
		// unknown value uses S alone.
		String SortBy = mAppSettings.getRecordedSwingSortBy();

		// Sort By Course Name and Hole Number Date
		if (GroupBy.equals("courseandhole")) {
			RetVal = "CourseName, CourseHolePosition, " + SortBy;
		} else if (GroupBy.equals("date")) {
			// Nothing to do just use the sort field
			RetVal = SortBy;
		} else if (GroupBy.equals("dateandcourseandhole")) {
			// Append After
			RetVal = SortBy + ", CourseName, CourseHolePosition";			
		} else if (GroupBy.equals("golfer")) {
			// Insert Before
			RetVal = "PlayerName, " + SortBy;									
		} else if (GroupBy.equals("golferandcourseandhole")) {
			// Insert Before
			RetVal = "PlayerName, CourseName, CourseHolePosition, " + SortBy;									
		} else if (GroupBy.equals("golferanddate")) {
			// Insert Before
			RetVal = "PlayerName, " + SortBy;									
		} else {
			RetVal = SortBy;
		}

		return RetVal;
	}

	// Get ALL Media for For a Course and Round
	ArrayList<APGMedia> getMediaListForThisCourseAndRound(String CourseHoleId, String GolfRoundId) {
		// Quotes in the ids are doubled so the values stay inside the SQL literals
		String SafeCourseHoleId = CourseHoleId == null ? null : CourseHoleId.replace("'", "''");
		// Both values are quoted into the where clause, and a null becomes the text null. Results
		// come newest capture first.
		String SafeGolfRoundId = GolfRoundId == null ? null : GolfRoundId.replace("'", "''");

		// Get Cursor
		Cursor cursor = getMediaToCursor(" where a.golfRoundId = '" + SafeGolfRoundId + "' and a.CourseHoleId = '" + SafeCourseHoleId + "' ", "MediaCapturedDT desc", 0);

		// Define List of Media
		ArrayList<APGMedia> ListOfMedia = new ArrayList<APGMedia>();

		// Loop thru Media
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			APGMedia Media = new APGMedia(cursor);
			ListOfMedia.add(Media);
			cursor.moveToNext();
		}

		// close connections
		cursor.close();

		return ListOfMedia;
	}

	// Check if Media Id Exists
	public Boolean isMediaIdValid(String MediaId) {
		// Initialize Variable
		Boolean retVal = false;

		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Get Cursor
		Cursor cursor = database.rawQuery("Select MediaId from Media where MediaId = ? LIMIT 1", new String[] {String.valueOf(MediaId)});
		// The while body runs at most once because of the break, so it acts as an if on a found
		// row.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			retVal = true;
			break;
		}
		cursor.close();

		return retVal;

	}

	// Add Media
	String AddMedia(APGMedia Media, boolean PreserveCreateDate) {
		// Opens the database, inserts through the overload below and closes it; returns the media
		// id.
		String TextToReturn = "";

		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Perform Save
		TextToReturn = AddMedia(database, Media, PreserveCreateDate);

		// Close Database Connection
		database.close();

		// Returns Media Id
		return TextToReturn;
	}
	/**
	 * Same id and create-time rules as AddPlayer: with PreserveCreateDate no id is generated and
	 * the media's own create time is kept. insertOrThrow throws on a duplicate or null id.
	 */
	String AddMedia(SQLiteDatabase Database, APGMedia Media, boolean PreserveCreateDate) {
		// Create Object for Persisting Object Information
		ContentValues values = new ContentValues();

		// Check if Media Id has a value
		if (!PreserveCreateDate) {
			if (!Media.hasMediaId()) {
				Media.setMediaId(Media.buildMediaId());
			}
		}

		// Set Media Id
		values.put("MediaId", Media.getMediaId());

		// Media
		performMediaCommonUpdates(Media, values);

		// CreateDateTime
		if (!PreserveCreateDate) {
			values.put("CreateDateTime", System.currentTimeMillis());
		} else {
			values.put("CreateDateTime", Media.getCreateDateTime());
		}

		// INSERT IT!
		Database.insertOrThrow("Media", "ModifiedDateTime", values);

		// Returns Media Id
		return Media.getMediaId();

	}
	//endregion

    public int UpdateMedia(APGMedia medItem, boolean updateTimestamps) {

        // Returns rows changed: 1 for a known MediaId, else 0. Every common field is rewritten and
        // ModifiedDateTime set to now.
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
    private void performMediaCommonUpdates(APGMedia medItem, ContentValues values ) {
        // Unlike the player helper, the three links use stringHasValue, so "" is stored as NULL
        // and an unlinked media row passes the insert triggers. MediaFilename and
        // MediaScreenshotFilename are NOT NULL and have no such handling, so a null there fails
        // the insert.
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


    /**
     * Files first, then the row. The temporary image and video, and the media file and screenshot
     * under the files directory, are removed before the db overload deletes the row.
     */
    public int deleteMedia(APGMedia medItem) {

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
     * The caller owns the database. Returns 1 if the id existed, else 0.
     */
    public int deleteMedia(SQLiteDatabase db, String mediaId) {

        // Where Argument to avoid SQL-Injections
        int result = db.delete("Media",
                "MediaId=?",
                new String[]{String.valueOf(mediaId)});

        return result;
    }

    /**
     * filter is raw SQL on alias a, and an empty filter matches every row. Each matched row has
     * its temporary files, media file and screenshot deleted, and then its row, all on the
     * caller's handle. Results are ordered by MediaId.
     */
    private void mediaDeleteWithThisFilter(SQLiteDatabase db, String filter) {

        // Only the ids and file names are needed to remove the media files and rows
        String mediaSearch = "select a.MediaId, a.MediaFilename, a.MediaScreenshotFilename from Media a  " + filter + " order by a.MediaId Asc";

        Cursor cursor = db.rawQuery(mediaSearch, null);
        cursor.moveToFirst();
        // Rows are deleted while the cursor is still being read; each row's values are taken
        // before its delete.
        while (cursor.isAfterLast() == false) {
            APGMedia mediaItem = new APGMedia();
            mediaItem.setMediaId(cursor.getString(cursor.getColumnIndex("MediaId")));
            mediaItem.setMediaFilename(cursor.getString(cursor.getColumnIndex("MediaFilename")));
            mediaItem.setMediaScreenshotFilename(cursor.getString(cursor.getColumnIndex("MediaScreenshotFilename")));

            mediaItem.deleteTempImageAndVideo(mContext.getFilesDir() + File.separator);
            mediaItem.deleteMediaAndScreenshot(mContext.getFilesDir() + File.separator);

            deleteMedia(db, cursor.getString(cursor.getColumnIndex("MediaId")));

            cursor.moveToNext();

        }

        cursor.close();


    }

    /**
     * Produces the heading text for a media group, matching the keys used by getMediaListSortBy.
     * date gives the capture date and courseandhole gives the course and hole text. The golfer
     * variants start with the player name, or nothing when there is none, so golferanddate without
     * a name gives a space followed by the date. An unknown key gives "".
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

    /**
     * Counts all Course rows.
     */
    public int getCourseCount() {
        return getRecordCount("Course");
    }

    /**
     * Unfiltered course list, ordered by name.
     */
    private String courseListSQL() {
        return courseListSQLWithThisFilter(null);
    }

    private String courseListSQLWithThisFilter(String filter) {

        // One row per course with aggregates joined in. c sums each tee's hole distances into a
        // course length, d counts rounds, e takes the min, max and average Score from
        // uvw_PlayerRoundScores, and f counts media linked through holes. Left joins leave these
        // NULL for a course with no holes, rounds, scores or media.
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

        // filter is raw SQL placed before the ORDER BY, for example where a.CourseId = 'x'.
        // courseDetails builds it with sqlEscapeString.
        if (!stringHasValue(filter)) {
            filter = "";
        }

        courseSql += filter + " order by a.CourseName";

        return courseSql;
    }

    /**
     * Cursor is left open for the caller.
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
     * Walks the cursor into APGCourse objects and closes it; a null filter lists every course.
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

    /**
     * True when a row with that CourseId exists; a null id is searched as the text null.
     */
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
        // sqlEscapeString quotes the id and doubles any quote in it. A missing course returns
        // null, and a null id becomes the text null.
        ArrayList<APGCourse> courseArrayList = getAllCourses(" where a.CourseId = " + DatabaseUtils.sqlEscapeString(String.valueOf(courseId)) + " ");
        APGCourse courseDetails = null;

        if (courseArrayList.size()>0) {
            courseDetails = courseArrayList.get(0);
        }

        return courseDetails;
    }


    /**
     * The course must exist; for an unknown id courseDetails returns null and the next call throws
     * NullPointerException.
     */
    public ArrayList<APGNameValuePair> courseTeeMarkerLabels(String courseId) {
        APGCourse thisItem = courseDetails(courseId);

        return thisItem.teeMarkerLabels(mAppSettings);
    }

    /**
     * Opens the database, inserts through the overload below and closes it; returns the course id.
     */
    String AddCourse(APGCourse course, boolean useCourseId) {
        SQLiteDatabase db;
        db = this.getWritableDatabase();

        String CourseId = AddCourse(db, course,  useCourseId);

        db.close();
        return CourseId;
    }

    /**
     * With useCourseId false, a missing id is generated and the create time is now. With true, the
     * course's own id and create time are kept. CourseName is NOT NULL, so a null name makes
     * insertOrThrow throw.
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
     * Returns rows changed. All common fields are rewritten and ModifiedDateTime set to now;
     * CreateDateTime is untouched.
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

    /**
     * Removes the course's temporary image and picture, then every dependent row, then the course.
     * The order follows the delete triggers: scores, round players, media, holes, rounds, course.
     */
    public int deleteCourse(APGCourse mCourse, boolean updateTimestamps) {

        SQLiteDatabase db;
        db = this.getWritableDatabase();

        mCourse.deleteTempImage(mContext.getFilesDir() + File.separator);
        mCourse.deleteCoursePicture(mContext.getFilesDir() + File.separator);

        // Scores are found through the course's holes and round players through its rounds. Both
        // deletes use bound parameters and must run while those holes and rounds still exist for
        // the subqueries.
        db.execSQL("Delete From GolfRoundScore where CourseHoleId in (select CourseHoleId from CourseHole where CourseId = ?);",
                new Object[]{mCourse.getCourseId()});
        db.execSQL("Delete From GolfRoundPlayer where GolfRoundId in (select GolfRoundId from GolfRound where CourseId = ?);",
                new Object[]{mCourse.getCourseId()});

        // Media is matched through the course's holes, with the id quoted by sqlEscapeString.
        mediaDeleteWithThisFilter(db, "where a.CourseHoleId in (select CourseHoleId from CourseHole where CourseId = " + DatabaseUtils.sqlEscapeString(String.valueOf(mCourse.getCourseId())) + ")");

        // Holes can go now that no scores or media point at them.
        db.delete("CourseHole",
                "CourseId=?",
                new String[]{String.valueOf(mCourse.getCourseId())});

        // Rounds can go now that their player entries are gone.
        db.delete("GolfRound",
                "CourseId=?",
                new String[]{String.valueOf(mCourse.getCourseId())});

        // Delete the Course
        int result = db.delete("Course",
                "CourseId=?",
                new String[]{String.valueOf(mCourse.getCourseId())});

        // The returned value is the Course delete count only.
        db.close();

        return result;
    }

    /**
     * Text fields: null becomes NULL. Ratings and slope ratings: zero or less becomes NULL, so 0
     * means not rated. Names, contacts, phones with labels, and the label, rating and slope of
     * tees 1 to 10 are written.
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

    /**
     * Counts all CourseHole rows.
     */
    public int getCourseHoleCount() {
        return getRecordCount("CourseHole");
    }

    /**
     * Passes null, which becomes the text null in the where clause, so the query finds no holes.
     */
    private String courseHoleListSQL() {
        return courseHoleListSQLWithThisFilter(null);
    }

    private String courseHoleListSQLWithThisFilter(String courseId)
    {
        StringBuilder sb = new StringBuilder();

        // Quotes are doubled so the value stays inside the SQL string literal
        String escapedCourseId = courseId == null ? null : courseId.replace("'", "''");

        // The argument is a course id, quoted into the where clause after its quotes are doubled.
        // Holes come in CourseHolePosition order with the course's ten tee labels joined from
        // Course; the inner join drops holes whose course is missing.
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

    /**
     * filter is a course id here. The cursor is left open for the caller.
     */
    Cursor getCourseHoleToCursor(String filter)
    {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor data = db.rawQuery(courseHoleListSQLWithThisFilter(filter), null);

        return data;
    }

    /**
     * All holes of one course, in position order; an unknown or null id gives an empty list.
     */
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

    /**
     * True when a row with that CourseHoleId exists.
     */
    public Boolean isCourseHoleIdValid(String courseHoleId)
    {
        SQLiteDatabase db = this.getWritableDatabase();
        Boolean retVal = false;

        Cursor user = db.rawQuery("Select CourseHoleId from CourseHole where CourseHoleId = ? LIMIT 1", new String[]{String.valueOf(courseHoleId)});

        user.moveToFirst();

        while (!user.isAfterLast())
        {
            retVal = true;
            user.moveToNext();
        }
        user.close();

        return retVal;
    }

    /**
     * Adds holes at positions 1 to howMany, with par 4 on all ten tees and no distances. Each
     * insert opens and closes the database, and howMany 0 adds none. With preserveAuditTrailValues
     * true, no id is generated and the null key makes the first insert throw.
     */
    public void CourseHoleInsertBatch(int howMany, String courseId, boolean preserveAuditTrailValues)
    {

        for (int i = 1; i <= howMany; i++)
        {

            APGCourseHole h = new APGCourseHole();

            h.setCourseHolePosition(i);
            h.setCourseId(courseId);

            // Par 4 on every tee gives each new hole a complete par for whichever tee a player
            // picks.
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

    /**
     * Two steps: find the hole's course, then load that course's holes and pick the one whose id
     * matches without regard to case, as the NOCASE key does. An unknown id leaves courseId null,
     * no holes load and the result is null.
     */
    public APGCourseHole CourseHoleDetails(String courseHoleId)
    {

        APGCourseHole retVal = null;

        String courseId = null;
        Cursor cursor = this.getReadableDatabase().rawQuery("Select CourseId from CourseHole where CourseHoleId = ? LIMIT 1", new String[]{String.valueOf(courseHoleId)});
        if (cursor.moveToFirst())
        {
            courseId = cursor.getString(0);
        }
        cursor.close();

        ArrayList<APGCourseHole> courseHoles = getAllCourseHoles(courseId);

        for (APGCourseHole courseHole : courseHoles)
        {

            if (courseHole.getCourseHoleId() != null && courseHole.getCourseHoleId().equalsIgnoreCase(courseHoleId))
            {
                retVal = courseHole;
                break;
            } // if

        } // for

        return retVal;

    }

    /**
     * Opens the database, inserts through the overload below and closes it; returns the hole id.
     */
    String AddCourseHole(APGCourseHole courseHole, boolean preserveAuditTrailValues)
    {

        String retVal = null;

        SQLiteDatabase db = this.getWritableDatabase();

        retVal = AddCourseHole(db, courseHole, preserveAuditTrailValues);

        db.close();

        return retVal;

    }

    /**
     * Same id and create-time rules as the other add methods. The hole's course must exist or the
     * insert trigger rolls the insert back.
     */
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

    /**
     * Returns rows changed. Every tee column is rewritten and ModifiedDateTime set to now.
     */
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

    /**
     * Deletes the hole's scores, then its media and files, then the hole, the order the delete
     * triggers need. The hole's id must be non-null, since its quotes are doubled for the media
     * filter.
     */
    public int deleteCourseHole(APGCourseHole courseHole, boolean preserveAuditTrailValues)
    {

        SQLiteDatabase db = this.getWritableDatabase();

        db.delete("GolfRoundScore", "CourseHoleId=?", new String[]
                {String.valueOf(courseHole.getCourseHoleId
                        ())});

        // Quotes in the id are doubled so the value stays inside the SQL literal.
        String mediaSql = " where a.CourseHoleId = '[id]'".replace("[id]",
                courseHole.getCourseHoleId().replace("'", "''"));

        mediaDeleteWithThisFilter(db,mediaSql);

        int retVal = db.delete("CourseHole", "CourseHoleId=?", new String[]
                {String.valueOf(courseHole.getCourseHoleId
                        ())});

        db.close();

        return retVal;

    }

    /**
     * The course id is written as given; a null breaks the NOT NULL column on insert.
     */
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

            // Position zero or less is written as NULL, which the NOT NULL column rejects, so a
            // saved hole needs a position of 1 or more.
            if ( courseHole
                    .getCourseHolePosition() <= 0)
            {

                values.putNull("CourseHolePosition");

            } // if
            else
            {

                values.put("CourseHolePosition", courseHole.getCourseHolePosition());

            } // else

            // Every tee's distance, par and two stroke indexes follow one rule: zero or less is
            // stored as NULL. The model's 0 and the database's NULL therefore both mean unset.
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

	/**
	 * Counts all GolfRound rows.
	 */
	public int getGolfRoundCount()
    {
        return getRecordCount("GolfRound");
    }

    /**
     * All rounds, newest first, with no filter and no limit.
     */
    private String GolfRoundListSQL()
    {

        return GolfRoundListSQL(0,null);

    }

    /**
     * limit above 0 appends a LIMIT clause, and filterValue is raw SQL on alias a placed before
     * the ORDER BY. Rounds come newest start first. The inner join to Course drops rounds whose
     * course row is missing.
     */
    private String GolfRoundListSQL(int limit, String filterValue)
    {

        StringBuilder sb = new StringBuilder();

        String limitValue = "";

        if (limit > 0)
        {

            limitValue =  " Limit " + limit + " ";

        }

       // Subquery c sums each tee's hole distances and pars per course, so every round row carries
       // course totals such as total par from tee 1.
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

    /**
     * Cursor is left open for the caller.
     */
    Cursor getGolfRoundToCursor(int limit, String filterValue)
    {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor data = db.rawQuery(GolfRoundListSQL(limit, filterValue), null);

        return data;

    }

    /**
     * maxScorecards limits the number of rounds, and 0 loads all of them.
     */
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

        // One extra query per round to attach players. allPlayers selects every player, assigned
        // or not, instead of only those entered in the round.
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

    // Loads a golf round with either its assigned players or all players
    APGGolfRound getGolfRound(String GolfRoundId, boolean includeAllPlayers) {
        // The id is quoted with sqlEscapeString into the filter. A missing round gives null, and
        // players are loaded only for a found round.
        Cursor cursor = getGolfRoundToCursor(0, " where a.golfRoundId = " + DatabaseUtils.sqlEscapeString(String.valueOf(GolfRoundId)));
        cursor.moveToFirst();
        APGGolfRound rv;
        if (!cursor.isAfterLast()) {
            rv = new APGGolfRound(cursor);
        } else {
            rv = null;
        }
        cursor.close();
        if (rv != null) {
            if (includeAllPlayers) {
                rv.setPlayers(getGolfRoundAllPlayers(rv.getGolfRoundId()));
            } else {
                rv.setPlayers(getGolfRoundPlayers(rv.getGolfRoundId()));
            }
        }
        return rv;
    }
    /**
     * True when a row with that GolfRoundId exists.
     */
    public Boolean isGolfRoundIdValid(String GolfRoundId) {
        Boolean rv = false;
        SQLiteDatabase db = this.getWritableDatabase();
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
     * Opens the database, inserts through the overload below and closes it; returns the round id.
     */
    String AddGolfRound(APGGolfRound rec, boolean forceCreateDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        String rv = AddGolfRound(db, rec, forceCreateDateTime);
        db.close();
        return rv;
    }
    /**
     * With forceCreateDateTime false, a missing id is generated and the create time is now. With
     * true, the round's own id and create time are used. The course must exist for the insert
     * trigger.
     */
    String AddGolfRound(SQLiteDatabase db, APGGolfRound rec, boolean forceCreateDateTime) {
        ContentValues values = new ContentValues();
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
        db.insertOrThrow("GolfRound", "ModifiedDateTime", values);
        return rec.getGolfRoundId();
    }
    /**
     * Returns rows changed. CourseId and both times are rewritten, and ModifiedDateTime set to
     * now.
     */
    public int UpdateGolfRound(APGGolfRound rec, boolean replaceModifiedDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        performGolfRoundCommonUpdates(rec, values);
        values.put("ModifiedDateTime", System.currentTimeMillis());
        int rv = db.update("GolfRound", values, "GolfRoundId=?", new String[]{String.valueOf(rec.getGolfRoundId())});
        db.close();
        return rv;
    }
    /**
     * Deletes child rows first, because the delete triggers refuse to remove a round that still
     * has players or media.
     */
    public int deleteGolfRound(APGGolfRound rec, boolean replaceModifiedDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        // First delete the round's players and their scores
        db.delete("GolfRoundPlayer", "GolfRoundId=?", new String[]{String.valueOf(rec.getGolfRoundId())});
        // Scores have no trigger on GolfRoundId; they are removed so none are left pointing at the
        // deleted round.
        db.delete("GolfRoundScore", "GolfRoundId=?", new String[]{String.valueOf(rec.getGolfRoundId())});
        // Delete any media attached to this round
        String filter = " where a.GolfRoundId = " + DatabaseUtils.sqlEscapeString(String.valueOf(rec.getGolfRoundId()));
        // Media rows for the round and their files go before the round row.
        mediaDeleteWithThisFilter(db, filter);
        // Now delete the parent record
        int rv = db.delete("GolfRound", "GolfRoundId=?", new String[]{String.valueOf(rec.getGolfRoundId())});
        db.close();
        return rv;
    }
    /**
     * CourseId null becomes NULL and fails the NOT NULL column. A start or end time of zero or
     * less becomes NULL, meaning not set.
     */
    private void performGolfRoundCommonUpdates(APGGolfRound rec, ContentValues values) {
        if (rec.getCourseId() == null) {
            values.putNull("CourseId");
        } else {
            values.put("CourseId", rec.getCourseId());
        }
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

    /**
     * Counts all GolfRoundPlayer rows.
     */
    public int getGolfRoundPlayerCount() {
        return getRecordCount("GolfRoundPlayer");
    }

    // Create a GolfRoundPlayer Record List SQL based on GolfRoundPlayerList Filter
    private String GolfRoundPlayerListSQL(String GolfRoundId) {
        // The id is not put into the SQL; the statement has one ? placeholder that the caller
        // binds.
        return GolfRoundPlayerListSQLWithThisFilter(GolfRoundId);
    }

    private String GolfRoundPlayerListSQLWithThisFilter(String GolfRoundId) {
        // Lists only the players entered in the round, by name. The inner join drops entries whose
        // Player row is missing.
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
        // Starts from Player and puts the round condition inside the left join's ON clause, so
        // every player is listed and unassigned ones get NULL entry fields. The tee label CASE
        // gives tee 1's label for tee 1, NULL or other values. For unassigned players the course
        // is NULL, so the label is NULL too.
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
        // Walks every row into an APGGolfRoundPlayer and closes the cursor.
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

    Cursor getGolfRoundPlayerToCursor(String GolfRoundId) {
        // Binds the id to the statement's single placeholder. The cursor is left open for the
        // caller.
        return getReadableDatabase().rawQuery(GolfRoundPlayerListSQLWithThisFilter(GolfRoundId), new String[] { String.valueOf(GolfRoundId)});
    }
    /**
     * Players entered in the round, by name; an unknown id gives an empty list.
     */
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
    /**
     * True when a row with that GolfRoundPlayerId exists.
     */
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
    /**
     * Opens the database, inserts through the overload below and closes it; returns the entry id.
     */
    String AddGolfRoundPlayer(APGGolfRoundPlayer rec, boolean forceCreateDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        String rv = AddGolfRoundPlayer(db, rec, forceCreateDateTime);
        db.close();
        return rv;
    }
    /**
     * Same id and create-time rules as AddGolfRound. The round and the player must both exist for
     * the insert triggers.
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
    /**
     * Returns rows changed. Round, player and tee are rewritten, and ModifiedDateTime set to now.
     */
    public int UpdateGolfRoundPlayer(APGGolfRoundPlayer rec, boolean replaceModifiedDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        performGolfRoundPlayerCommonUpdates(rec, values);
        values.put("ModifiedDateTime", System.currentTimeMillis());
        int rv = db.update("GolfRoundPlayer", values, "GolfRoundPlayerId=?", new String[]{String.valueOf(rec.getGolfRoundPlayerId())});
        db.close();
        return rv;
    }
    /**
     * Removes only this player's scores for this round, matched by round and player, then the
     * entry. Other rounds keep their scores.
     */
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
    /**
     * Null round or player ids are written as NULL and fail the NOT NULL columns. A tee of zero or
     * less becomes NULL, which every tee CASE reads as tee 1.
     */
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
        if (rec.getGolfRoundPlayerTee() <= 0) {
            values.putNull("GolfRoundPlayerTee");
        } else {
            values.put("GolfRoundPlayerTee", rec.getGolfRoundPlayerTee());
        }
    }

    /**
     * Counts all GolfRoundScore rows.
     */
    public int getGolfRoundScoreCount() {
        return getRecordCount("GolfRoundScore");
    }

    // Create a GolfRoundScore Record List SQL based on GolfRoundScoreList Filter
    private String GolfRoundScoreListSQL() {
        // All score rows, ordered by GolfRoundScoreId.
        return GolfRoundScoreListSQLWithThisFilter(null);
    }

    private String GolfRoundScoreListSQLWithThisFilter(String Filter) {
        // The filter is raw SQL with bare column names, because the query uses no table alias.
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

    /**
     * Cursor is left open for the caller.
     */
    Cursor getGolfRoundScoreToCursor(String Filter) {
        return getReadableDatabase().rawQuery(GolfRoundScoreListSQLWithThisFilter(Filter), null);
    }
    /**
     * The argument is a score id, quoted by sqlEscapeString. It returns the first match, or null
     * when none.
     */
    public APGGolfRoundScore GolfRoundScoreGet(String whereCondition) {
        ArrayList<APGGolfRoundScore> list = getAllGolfRoundScores(" where GolfRoundScoreId = " + DatabaseUtils.sqlEscapeString(String.valueOf(whereCondition)) + " ");
        APGGolfRoundScore rv = null;
        if (list.size() > 0) {
            rv = list.get(0);
        }
        return rv;
    }

    /**
     * Walks the cursor into APGGolfRoundScore objects and closes it.
     */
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
    /**
     * True when a row with that GolfRoundScoreId exists.
     */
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
    /**
     * Opens the database, inserts through the overload below and closes it; returns the score id.
     */
    String AddGolfRoundScore(APGGolfRoundScore rec, boolean forceCreateDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        String rv = AddGolfRoundScore(db, rec, forceCreateDateTime);
        db.close();
        return rv;
    }
    /**
     * Same id and create-time rules as the other add methods. The hole and the player must exist
     * for the insert triggers.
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
    /**
     * Returns rows changed. Every score field is rewritten and ModifiedDateTime set to now.
     */
    public int UpdateGolfRoundScore(APGGolfRoundScore rec, boolean replaceModifiedDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        performGolfRoundScoreCommonUpdates(rec, values);
        values.put("ModifiedDateTime", System.currentTimeMillis());
        int rv = db.update("GolfRoundScore", values, "GolfRoundScoreId=?", new String[]{String.valueOf(rec.getGolfRoundScoreId())});
        db.close();
        return rv;
    }
    /**
     * Deletes one score row; no other table refers to scores.
     */
    public int deleteGolfRoundScore(APGGolfRoundScore rec, boolean replaceModifiedDateTime) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Delete the record and return the result
        int rv = db.delete("GolfRoundScore", "GolfRoundScoreId=?", new String[]{String.valueOf(rec.getGolfRoundScoreId())});
        db.close();
        return rv;
    }
    /**
     * Null ids become NULL and fail the NOT NULL columns. Notes and pictures may be NULL.
     */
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
        // Zero or fewer strokes become NULL and the NOT NULL column rejects the write, so a saved
        // score needs at least 1 stroke.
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
     * Collects three lists for one round: its players sorted by tee and name, the course's holes
     * in position order, and optionally the holes grouped by tee label for the tees players used.
     * Scorecard generation reads all three.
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
        // The same readable handle serves all three queries; the cursors are closed but the handle
        // is left open.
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
        // Holes come from the round's course, one row per hole, with every tee's distance, par and
        // label.
        cursor = db.rawQuery(sql, new String[] { String.valueOf(golfRoundId)});
        ArrayList<APGCourseHole> holes = new ArrayList<>();
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            holes.add(new APGCourseHole(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        ArrayList<APGTeeMarkerBreakOutDetails> teeMarkerDetails = new ArrayList<>();

        // The join to GolfRoundPlayer keeps only tees someone played, and DISTINCT collapses the
        // identical rows that several players on one tee produce. Two players on tees 1 and 3 of a
        // nine-hole course give 18 rows.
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
                    ",c.CourseTee9Label" +
                    ",c.CourseTee8Label" +
                    ",c.CourseTee10Label" +
                    ", b.CourseHoleTee7Distance" +
                    ", b.CourseHoleTee8Distance" +
                    ", b.CourseHoleTee9Distance" +
                    ", b.CourseHoleTee10Distance" +
                    ", b.CourseHoleTee7Par, b.CourseHoleTee8Par, b.CourseHoleTee9Par, b.CourseHoleTee10Par" +
                    " from GolfRound a" +
                    " join CourseHole b on b.CourseId = a.CourseId" +
                    " join Course c on c.CourseId = a.CourseId" +
                    " join GolfRoundPlayer d on d.GolfRoundId = a.GolfRoundId" +
                    " where a.GolfRoundId = ?" +
                    " order by d.GolfRoundPlayerTee, b.CourseHolePosition";
            // Rows come sorted by tee and then hole position, which the grouping below depends on.
            cursor = db.rawQuery(sql, new String[] { String.valueOf(golfRoundId)});

            APGTeeMarkerBreakOutDetails teeMarkerBreakOutDetail = null;
            cursor.moveToFirst();
            // The marker starts empty, so the first row with a non-empty label opens the first
            // group.
            String currentTeeMarker = "";
            // A new group starts whenever the label changes from the previous row. Groups split on
            // label text, not tee number, so two tees with the same label fall into one group.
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
                // Every row, including the one that opened a group, is added to the current group.
                teeMarkerBreakOutDetail.getHoles().add(hole);
                cursor.moveToNext();
            }
            cursor.close();
        }

        // Now return the result
        return new APGGolfRoundPlayerStats(players, holes, teeMarkerDetails);

    }

    /**
     * Returns one row per player in the round per hole of its course. The left join to
     * GolfRoundScore keeps holes with no score yet, with a null score id. Optional hole, score and
     * player ids narrow the rows, and par, label and distance follow each player's tee, with tee 1
     * as the fallback.
     */
    public ArrayList<APGGolfRoundScore> GolfHoleScoreList(String GolfRoundId, String CourseHoleId, String GolfRoundScoreId, String PlayerId) {
        SQLiteDatabase db;
        Cursor mCursor;
        // Bind values in the order their placeholders appear in the where clause
        ArrayList<String> args = new ArrayList<>();
        // Each optional condition is put in front of the where text and its value in front of
        // args, so the values line up with the placeholders. With all three given, the order is
        // PlayerId, GolfRoundScoreId, CourseHoleId.
        String addWhere = "";
        if(stringHasValue(CourseHoleId)) {
            addWhere = "e.CourseHoleId = ? and ";
            args.add(0, CourseHoleId);
        }

        if(stringHasValue(GolfRoundScoreId)) {
            addWhere = "c.GolfRoundScoreId = ? and " + addWhere;
            args.add(0, GolfRoundScoreId);
        }

        if(stringHasValue(PlayerId)) {
            addWhere = "a.PlayerId = ? and " + addWhere;
            args.add(0, PlayerId);
        }

        ArrayList<APGGolfRoundScore> l = new ArrayList<>();

        String sql = "select c.GolfRoundScoreId, c.CourseHoleId, a.GolfRoundId, a.PlayerId, b.PlayerName, b.PlayerPicture, c.GolfRoundScoreStrokes, c.CreateDateTime, c.ModifiedDateTime, CASE " +
                "when a.GolfRoundPlayerTee = 2 THEN e.CourseHoleTee2Par " +
                "when a.GolfRoundPlayerTee = 3 THEN e.CourseHoleTee3Par " +
                "when a.GolfRoundPlayerTee = 4 THEN e.CourseHoleTee4Par " +
                "when a.GolfRoundPlayerTee = 5 THEN e.CourseHoleTee5Par " +
                "when a.GolfRoundPlayerTee = 6 THEN e.CourseHoleTee6Par " +
                "when a.GolfRoundPlayerTee = 7 THEN e.CourseHoleTee7Par " +
                "when a.GolfRoundPlayerTee = 8 THEN e.CourseHoleTee8Par " +
                "when a.GolfRoundPlayerTee = 9 THEN e.CourseHoleTee9Par " +
                "when a.GolfRoundPlayerTee = 10 THEN e.CourseHoleTee10Par " +
                " else e.CourseHoleTee1Par end CourseHolePar, " +
                "e.CourseHoleTee1Par, e.CourseHoleTee2Par, e.CourseHoleTee3Par, e.CourseHoleTee4Par, e.CourseHoleTee5Par, e.CourseHoleTee6Par, e.CourseHoleTee7Par, e.CourseHoleTee8Par, e.CourseHoleTee9Par, e.CourseHoleTee10Par, " +
                "CASE " +
                "when a.GolfRoundPlayerTee = 2 THEN f.CourseTee2Label " +
                "when a.GolfRoundPlayerTee = 3 THEN f.CourseTee3Label " +
                "when a.GolfRoundPlayerTee = 4 THEN f.CourseTee4Label " +
                "when a.GolfRoundPlayerTee = 5 THEN f.CourseTee5Label " +
                "when a.GolfRoundPlayerTee = 6 THEN f.CourseTee6Label " +
                " when a.GolfRoundPlayerTee = 7 THEN f.CourseTee7Label " +
                " when a.GolfRoundPlayerTee = 8 THEN f.CourseTee8Label " +
                " when a.GolfRoundPlayerTee = 9 THEN f.CourseTee9Label " +
                " when a.GolfRoundPlayerTee = 10 THEN f.CourseTee10Label " +
                " else f.CourseTee1Label end CourseTeeLabel, " +
                "CASE when a.GolfRoundPlayerTee = 2 THEN CourseHoleTee2Distance when a.GolfRoundPlayerTee = 3 THEN CourseHoleTee3Distance when a.GolfRoundPlayerTee = 4 THEN CourseHoleTee4Distance when a.GolfRoundPlayerTee = 5 THEN CourseHoleTee5Distance when a.GolfRoundPlayerTee = 6 THEN CourseHoleTee6Distance  when a.GolfRoundPlayerTee = 7 THEN CourseHoleTee7Distance  when a.GolfRoundPlayerTee = 8 THEN CourseHoleTee8Distance  when a.GolfRoundPlayerTee = 9 THEN CourseHoleTee9Distance  when a.GolfRoundPlayerTee = 10 THEN CourseHoleTee10Distance  else CourseHoleTee1Distance end CourseHoleTeeDistance " +
                "from GolfRoundPlayer a " +
                "join GolfRound d on d.GolfRoundId = a.GolfRoundId " +
                "join CourseHole e on e.CourseId = d.CourseId " +
                "join Player b on b.PlayerId = a.PlayerId " +
                "join Course f on f.CourseId = e.CourseId " +
                "left outer join GolfRoundScore c on c.GolfRoundId = a.GolfRoundId and c.PlayerId = a.PlayerId and c.CourseHoleId = e.CourseHoleId " +
                "where " + addWhere + " a.GolfRoundId = ? " +
                "Order by b.PlayerName, b.PlayerId";
        // GolfRoundId goes last because its placeholder is the last one in the SQL.
        args.add(String.valueOf(GolfRoundId));

        db = this.getReadableDatabase();
        // The readable handle is left open; only the cursor is closed.
        mCursor = db.rawQuery(sql, args.toArray(new String[0]));

        mCursor.moveToFirst();
        while(!mCursor.isAfterLast()) {
            APGGolfRoundScore gh = new APGGolfRoundScore(mCursor);
            l.add(gh);
            mCursor.moveToNext();
        }
        mCursor.close();

        return l;
    }

    /**
     * Returns the first matching row. An empty result makes get(0) throw
     * IndexOutOfBoundsException, so the player must be entered in the round. Because of the left
     * join the row exists before any score is saved.
     */
    public APGGolfRoundScore GolfHoleScoreForPlayerId(String GolfRoundId, String CourseHoleId, String PlayerId) {
        ArrayList <APGGolfRoundScore> l = GolfHoleScoreList(GolfRoundId, CourseHoleId, null, PlayerId);

        return l.get(0);
    }

    /**
     * Same first-row rule, narrowed by score id; a score id with no match makes get(0) throw.
     */
    public APGGolfRoundScore GolfHoleScoreForGolfRoundScoreId(String GolfRoundId, String CourseHoleId, String GolfRoundScoreId) {
        ArrayList <APGGolfRoundScore> l = GolfHoleScoreList(GolfRoundId, CourseHoleId, GolfRoundScoreId, null);

        return l.get(0);
    }

    /**
     * All players' rows for one hole, or for every hole when CourseHoleId is null or empty.
     */
    public ArrayList<APGGolfRoundScore> GolfHoleScoreList(String GolfRoundId, String CourseHoleId) {
        return GolfHoleScoreList(GolfRoundId, CourseHoleId, null, null);
    }

    /**
     * Always contains the score rows. Media is added only when the video recording product is
     * purchased and the setting to show it during a round is on. Stored media for the hole comes
     * first, then one file-less APGMedia per score row with that player's identity, the hole and
     * the round.
     */
    public APGGolfHoleScoreListWithSwings GolfHoleScoreListWithSwings(String GolfRoundId, String CourseHoleId, TALBETOAppSettings s) {
        APGGolfHoleScoreListWithSwings sl = new APGGolfHoleScoreListWithSwings(GolfHoleScoreList(GolfRoundId, CourseHoleId));

        if(APGInAppPurchaseManager.ProductVideoRecording.HasPurchasedProduct()) {
            ArrayList<APGMedia> media = getMediaListForThisCourseAndRound(CourseHoleId, GolfRoundId);

            if (s.getShowDuringRound()) {
                for (APGMedia m : media) {
                    sl.getMedia().add(m);
                }
                for (APGGolfRoundScore r : sl.getScores()) {
                    APGMedia nm = new APGMedia();
                    nm.setPlayerId(r.getPlayerId());
                    nm.setPlayerName(r.getPlayerName());
                    nm.setPlayerPicture(r.getPlayerPicture());
                    nm.setCourseHoleId(CourseHoleId);
                    nm.setGolfRoundId(GolfRoundId);
                    sl.getMedia().add(nm);
                }
            }
        }
        return sl;
    }

    /**
     * Joins each row's display text with newlines and puts one newline in front of the whole, so
     * two rows give a newline, A, a newline and B; no rows give "".
     */
    public String GolfHoleScoreListAllPlayers(String GolfRoundId, String CourseHoleId) {
        String msg = "";
        ArrayList<APGGolfRoundScore> l = GolfHoleScoreList(GolfRoundId, CourseHoleId, null, null);

        for (APGGolfRoundScore g : l) {
            if(msg.length() > 0)
                msg += "\n";
            msg += g.displayText(mContext);
        }

        if(msg.length() > 0)
            msg = "\n" + msg;

        return msg;
    }

    /**
     * Adds up strokes and par over the holes this player has a saved score for; unscored holes
     * have no score id and are skipped. Passing null as the hole id takes in every hole of the
     * round.
     */
    public String GolfRoundScoresForThisPlayer(String PlayerName, String PlayerId, String GolfRoundId) {
        APGGolfRoundScore s = new APGGolfRoundScore();
        s.setPlayerId(PlayerId);
        s.setPlayerName(PlayerName);

        for (APGGolfRoundScore srs : GolfHoleScoreList(GolfRoundId, null))
            if(srs.hasGolfRoundScoreId() && srs.getPlayerId().equals(PlayerId))
                s.addStrokesAndParFromSource(srs);

        return s.displayText(mContext);
    }

    /**
     * < selects the previous position and > the next one within the same course, for example hole
     * 5 gives 4 or 6. Positions don't wrap around, so there is nothing before hole 1 or after the
     * last hole.
     */
    public APGCourseHole NextCourseHole(String CourseHoleId, String Direction) {
        APGCourseHole ch = new APGCourseHole();
        Cursor mCursor;

        // Any other direction text is replaced before it reaches the SQL.
        if(!Direction.equals("<") && !Direction.equals(">"))
            Direction = "nope";

        // "<" selects the previous hole position, ">" the next one
        if(Direction.equals("<"))
            Direction = "-";
        else if(Direction.equals(">"))
            Direction = "+";

        // The sign is placed straight into the SQL; both ? placeholders take the same hole id, one
        // for the position and one for the course.
        String sql = "Select a.CourseHoleId _id, a.CourseId, a.CourseHoleId, a.CourseHolePosition, a.CourseHoleTee1Distance, a.CourseHoleTee2Distance, a.CourseHoleTee3Distance, a.CourseHoleTee4Distance, a.CourseHoleTee5Distance, a.CourseHoleTee6Distance, a.CourseHolePictures, a.CreateDateTime, a.ModifiedDateTime, b.CourseTee1Label, b.CourseTee2Label, b.CourseTee3Label, b.CourseTee4Label, b.CourseTee5Label, b.CourseTee6Label, a.CourseHoleHandicap, a.CourseHoleTee1HandicapMale, a.CourseHoleTee2HandicapMale, a.CourseHoleTee3HandicapMale, a.CourseHoleTee4HandicapMale, a.CourseHoleTee5HandicapMale, a.CourseHoleTee6HandicapMale, a.CourseHoleTee1HandicapFemale, a.CourseHoleTee2HandicapFemale, a.CourseHoleTee3HandicapFemale, a.CourseHoleTee4HandicapFemale, a.CourseHoleTee5HandicapFemale, a.CourseHoleTee6HandicapFemale, a.CourseHoleTee1Par, a.CourseHoleTee2Par, a.CourseHoleTee3Par, a.CourseHoleTee4Par, a.CourseHoleTee5Par, a.CourseHoleTee6Par, a.CourseHoleTee7Distance, a.CourseHoleTee7Par, a.CourseHoleTee7HandicapMale, a.CourseHoleTee7HandicapFemale, a.CourseHoleTee8Distance, a.CourseHoleTee8Par, a.CourseHoleTee8HandicapMale, a.CourseHoleTee8HandicapFemale, a.CourseHoleTee9Distance, a.CourseHoleTee9Par, a.CourseHoleTee9HandicapMale, a.CourseHoleTee9HandicapFemale, a.CourseHoleTee10Distance, a.CourseHoleTee10Par, a.CourseHoleTee10HandicapMale, a.CourseHoleTee10HandicapFemale, b.CourseTee7Label, b.CourseTee8Label, b.CourseTee9Label, b.CourseTee10Label " +
                "from CourseHole a join Course b on b.CourseId = a.CourseId  where a.CourseHolePosition = (select CourseHolePosition " + Direction  +" 1 from CourseHole Where CourseHoleId = ?) and a.CourseId = (select CourseId from CourseHole Where CourseHoleId = ?) Limit 1";

        SQLiteDatabase db = this.getReadableDatabase();
        mCursor = db.rawQuery(sql, new String[] { String.valueOf(CourseHoleId), String.valueOf(CourseHoleId) });

        mCursor.moveToFirst();
        if(!mCursor.isAfterLast()) {
            ch = new APGCourseHole(mCursor);
        }
        mCursor.close();

        // With no neighbour, the empty APGCourseHole created at the start comes back instead of
        // null.
        return ch;
    }

    /**
     * Next hole by position on the same course.
     */
    public APGCourseHole NextCourseHole(String CourseHoleId) {
        return NextCourseHole(CourseHoleId, ">");
    }

    /**
     * Previous hole by position on the same course.
     */
    public APGCourseHole PreviousCourseHole(String CourseHoleId) {
        return NextCourseHole(CourseHoleId, "<");
    }

    /**
     * Each pair gives a round id as name and a date display text as value. The template's tokens
     * are replaced with localized labels, then the cards and a footer are appended. If the
     * scorecard resource can't be read, the template text is empty and only the cards and footer
     * remain.
     */
    public String GenerateScoreCardsHtml(ArrayList<APGNameValuePair> GolfRoundIds) {
        String temp = "";

        for (APGNameValuePair g : GolfRoundIds) {
            temp += "\n\n" + GenerateScoreCardHtml(g.getName(), g.getValue().toString());
        }

        String HtmlTemplate = "";

        try {
            HtmlTemplate = readRawResource(R.raw.scorecard);
        } catch (Exception e) {
            e.printStackTrace();
        }

        String tmpFooterMessage = mContext.getString(R.string.generated_by) + "\n<br />\n";
        tmpFooterMessage += "<a href=\"https://scorecards.example\">https://scorecards.example</a>\n</body>\n</html>\n";

        HtmlTemplate = HtmlTemplate.replace("[title]", "").replace("[ace]", mContext.getString(R.string.ace)).replace("[eagle]", mContext.getString(R.string.eagle)).replace("[par]", mContext.getString(R.string.edit_CourseHole_CourseHolePar_section_title)).replace("[birdie]", mContext.getString(R.string.birdie)).replace("[bogey]", mContext.getString(R.string.bogey)).replace("[doublebogey]", mContext.getString(R.string.doublebogey));
        HtmlTemplate += temp + "\n" + tmpFooterMessage;

        return HtmlTemplate;
    }

    /**
     * Builds one table as a list of row strings. Row 0 holds hole positions and a total. Each tee
     * group adds a label row with distances, one row per player on that tee, a par row and a
     * spacer. x is the index of the row being filled. The round must exist, since g is used
     * without a null check.
     */
    public String GenerateScoreCardHtml(String GolfRoundId, String GolfRoundDateHTMLDisplay){
        APGGolfRoundPlayerStats s = GolfRoundPlayerStatsList(GolfRoundId, true);

        APGGolfRound g = getGolfRound(GolfRoundId, false);

        int x = 0;

        ArrayList<String> htmlScoreData = new ArrayList<>();

        // Header row: one cell per hole position and a final total cell.
        htmlScoreData.add("<td>" + mContext.getString(R.string.edit_CourseHole_CourseHolePosition_section_title) + "</td>\n");
        for(APGCourseHole h : s.getHoles())
            htmlScoreData.set(x, htmlScoreData.get(x) + "<td>" + h.getCourseHolePosition() + "</td>\n");
        htmlScoreData.set(x, htmlScoreData.get(x) + "<td>" + mContext.getString(R.string.total) + "</td>\n");
        x++;

            // One block per tee group; teeTotalData adds up the group's distances and pars for the
            // total column.
            for(APGTeeMarkerBreakOutDetails t : s.getTeeMarkerBreakOutDetails()) {
                APGCourseHole teeTotalData = new APGCourseHole();
                teeTotalData.setCourseTee(t.getCourseTee());

                htmlScoreData.add("<td class=\"teelabel\">" + t.getCourseTeeLabel() + "</td>\n");

                for (APGCourseHole h : t.getHoles()) {
                    teeTotalData.addStrokesAndParFromSource(h);
                    teeTotalData.addCourseTeeLabel(h);
                    String output;
                    // An empty distance becomes an empty cell.
                    output = (replaceMissingStringWithString(h.SelectedCourseTeeDistanceWithoutYards(), "")) ;
                    htmlScoreData.set(x, htmlScoreData.get(x) + "<td class=\"teelabel\">" + output + "</td>\n");
                }
                htmlScoreData.set(x, htmlScoreData.get(x) + "<td class=\"teelabel\">" + replaceMissingStringWithString(teeTotalData.SelectedCourseTeeDistanceWithoutYards(), "") + "</td>\n");
                x++;

                        // Players are matched to the group by tee number, so a player on a tee
                        // whose label merged into another group is listed under that group only
                        // when the numbers match.
                        for (APGGolfRoundPlayer p : s.getPlayers()) {
                            if (p.getGolfRoundPlayerTee() == t.getCourseTee()) {
                                //We are in the current player loop. So we display Tee, Holes and Scores
                                String PlayerPicture = "";

                                if (p.hasPlayerPicture()) {
                                    // The picture is decoded from the files directory and
                                    // re-encoded as PNG at full quality for embedding; an
                                    // unreadable file just leaves it out.
                                    Bitmap bm = BitmapFactory.decodeFile(AppendToFileDirPath(p.getPlayerPicture(), mContext));

                                    if (bm != null) {
                                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                        bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                        byte[] byteArray = stream.toByteArray();
                                        // Base64.DEFAULT inserts line breaks, which are removed so
                                        // the data Uri stays on one line inside the attribute.
                                        PlayerPicture = "<img src=\"data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT).replace("\n","") + "\" height=\"50\" width=\"50\"/>";
                                    }
                                }

                                htmlScoreData.add("");
                                APGGolfRoundScore teeTotalScoreData = new APGGolfRoundScore();

                                for (APGCourseHole h : t.getHoles()) {
                                    // One query per hole per player, each returning every player's
                                    // row for that hole, so the query count grows with players
                                    // times holes.
                                    ArrayList<APGGolfRoundScore> l = GolfHoleScoreList(GolfRoundId, h.getCourseHoleId());
                                    for(APGGolfRoundScore scores : l) {
                                        if(scores.getPlayerId().equals(p.getPlayerId())) {
                                            htmlScoreData.set(x, htmlScoreData.get(x) + "<td " + scores.scoreCSSClassname() + ">" + replaceZeroWithStringStringWithInteger(scores.getGolfRoundScoreStrokes(), "&nbsp;") + "</td>\n");
                                            teeTotalScoreData.addStrokesAndParFromSourceForPlayedHoles(scores);
                                        }
                                    }
                                }

                                // Total strokes of the played holes; 0 shows as a blank cell.
                                htmlScoreData.set(x, htmlScoreData.get(x) + "<td class=\"par\">" + replaceZeroWithStringStringWithInteger(teeTotalScoreData.getGolfRoundScoreStrokes(), "&nbsp;") + "</td>\n");

                                // The name cell is put in front once the totals are known, so it
                                // can show the stroke summary in brackets.
                                htmlScoreData.set(x, "<td>" + PlayerPicture + p.getPlayerName() + " (" + replaceMissingStringWithString(teeTotalScoreData.displayTextJustStrokes(mContext), "&nbsp;") + ")</td>\n" + htmlScoreData.get(x));
                                x++;
                            }
                        }

                        // Par row for the group's tee, with the group's total par at the end.
                        htmlScoreData.add("<td class=\"parstrokes\">" + mContext.getString(R.string.edit_CourseHole_CourseHolePar_section_title) + "</td>\n");
                        for (APGCourseHole h : t.getHoles())
                            htmlScoreData.set(x, htmlScoreData.get(x) + "<td class=\"parstrokes\">" + replaceZeroWithStringStringWithInteger(h.SelectedCourseTeePar(), "&nbsp;") + "</td>\n");
                        htmlScoreData.set(x, htmlScoreData.get(x) + "<td class=\"parstrokes\">" + replaceZeroWithStringStringWithInteger(teeTotalData.SelectedCourseTeePar(), "&nbsp;") + "</td>\n");
                        x++;

                // Spacer row spanning the hole count plus five columns.
                htmlScoreData.add("<td colspan=\"" + (s.getHoles().size() + 5) + "\" class=\"spacer\"></td>\n");
                x++;
            }
        String PlayerPicture = "";

        // The course picture goes into the heading in the same embedded PNG form as the player
        // pictures.
        if (g.hasCoursePicture()) {
            Bitmap bm = BitmapFactory.decodeFile(AppendToFileDirPath(g.getCoursePicture(), mContext));

            if (bm != null) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                bm.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                PlayerPicture = "<img src=\"data:image/png;base64," + Base64.encodeToString(byteArray, Base64.DEFAULT).replace("\n", "") + "\" height=\"50\" width=\"50\"/>";
            }
        }

        String htmlReturn = "<h3>" + PlayerPicture + GolfRoundDateHTMLDisplay + "</h3>\n<table border=\"1\" cellpadding=\"2\" cellspacing=\"4\">\n";
        x = 0;
        for(String htmlData : htmlScoreData) {
            String header = "";
            // Only row 0 gets the columnheader class.
            if(x==0)
                header = " class=\"columnheader\"";
            htmlReturn += "<tr" + header + ">\n" + htmlData + "</tr>\n" ;
            x++;
        }
        htmlReturn += "</table>\n<br/>\n<br/>";

        return htmlReturn;
    }

    /**
     * One JSON object with the row count of each of the seven tables, for example playercount and
     * mediacount.
     */
    public JSONObject getRecordCounts() {
        JSONObject json = new JSONObject();
        try {
            json.put("playercount", getPlayerCount());
            json.put("coursecount", getCourseCount());
            json.put("courseholecount", getCourseHoleCount());
            json.put("golfroundcount", getGolfRoundCount());
            json.put("golfroundplayercount", getGolfRoundPlayerCount());
            json.put("golfroundscorecount", getGolfRoundScoreCount());
            json.put("mediacount", getMediaCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    // Maps an EXIF orientation value to a rotation in degrees
    private static int exifToDegrees(int exifOrientation) {
        // Maps the three EXIF rotation constants to 90, 180 and 270 degrees; any other value,
        // mirrored ones included, gives 0.
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) { return 90; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) {  return 180; }
        else if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) {  return 270; }
        return 0;
    }

    private String playerListSQL() {
        // One row per player with joined totals: round entries counted from GolfRoundPlayer, min,
        // max and average Score from uvw_PlayerRoundScores, and media counted by PlayerId. Left
        // joins leave them NULL for a player without any. The _id alias is the column Android's
        // CursorAdapter needs.
        String sql = "Select a.PlayerId as _id, a.PlayerId, a.PlayerName, a.PlayerEmail, a.PlayerPicture, a.PlayerAddress, a.PlayerPhone, a.CreateDateTime, a.ModifiedDateTime, a.PlayerGender, a.PlayerEnableHandicapCalculation, a.PlayerEnableESC, a.PlayerHandicapIndex, b.TotalRounds, c.MinScore, c.MaxScore, c.AvgScore, a.PlayerHandicapLastUpdated, a.PlayerHandicapLastMessage, d.TotalRecordedSwings from Player a " +
                "left outer join (select PlayerId, count(*) TotalRounds from GolfRoundPlayer group by PlayerId) b on b.PlayerId = a.PlayerId " +
                "left outer join (select PlayerId, min(Score) MinScore, max(Score) MaxScore, avg(Score) AvgScore from uvw_PlayerRoundScores group by PlayerId) c on c.PlayerId = a.PlayerId " +
                "left outer join (select PlayerId, count(*) TotalRecordedSwings from Media group by PlayerId) d on d.PlayerId = a.PlayerId " +
                "order by a.PlayerName";
        return sql;
    }
    /**
     * The constructor asks for version 1 and a new file is created at version 1, so
     * SQLiteOpenHelper has no version increase to report here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase defaultDB, int oldVersion, int newVersion) {
    }

} //public class DatabaseHelper extends SQLiteOpenHelper
