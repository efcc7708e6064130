package com.talbeto.TALBETO0005;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static String TAG = "DatabaseHelper"; // Tag just for the LogCat window
    static final String dbName = "DataDB";

    SharedPreferences mUserSettings;
    private Context mContext;
    private TALBETOAppSettings mAppSettings;

    /**
     * This shares the "tmg_cr_" prefix with CourseCloudFilename, so only the extension tells a
     * round from a course.
     */
    public static final String GolfRoundCloudFilename = "tmg_cr_[d].tmground"; //Course Round * .tmground
    public static final String GolfRoundPlayerCloudFilename = "tmg_grp_[d].tmgroundplayer"; //Golf Round Player
    public static final String GolfGolfRoundScoreCloudFilename = "tmg_grs_[d].tmgroundscore"; //Golf Round Score
    public static final String CourseCloudFilename = "tmg_cr_[d].tmgcourse"; //Course * .tmgcourse
    public static final String CourseHoleCloudFilename = "tmg_ch_[d].tmgcoursehole"; //Course Hole
    public static final String PlayerCloudFilename = "tmg_pl_[d].tmgplayer"; //Player
    public static final String MediaCloudFilename = "tmg_me_[d].tmgmedia"; //Media * .tmgmedia
    public static final String SkyDriveSyncLogCloudFilename = "tmm_sdsl_[d].tmmsynclog";
    public static final String SyncLogCloudFileExtension = "tmmsynclog";

    static final String tableColumnCloudIdentifierName = "CloudIdentifier";
    static final String tableColumnCloudCreatedTimeName = "CloudCreatedTime"; //When the item was first created on the cloud
    static final String tableColumnCloudUpdatedTimeName = "CloudUpdatedTime"; //When the item was last updated on the cloud
    static final String tableColumnToBeDeletedFromCloudName = "ToBeDeletedFromCloud"; //Marks the item for deletion from the cloud

    static final String cloudItemsKey = "items";

    /**
     * getIdentifier returns 0 when no drawable has this name.
     */
    public int getDrawableResourceIDByName(String drawableName) {
        return mContext.getResources().getIdentifier(drawableName, "drawable", mContext.getPackageName());
    }

    /**
     * getIdentifier returns 0 when no string resource has this name.
     */
    public int getResourceIDByName(String resourceName) {
        return mContext.getResources().getIdentifier(resourceName, "string", mContext.getPackageName());
    }

    public static String AppendToFileDirPath(String filename, Context context) {
        String filePath = context.getFilesDir().getAbsolutePath();
        return (filePath + "/" + filename);
    }

    /**
     * Cloud times are whole seconds, so sub-second parts are dropped, e.g. 1500 ms becomes "1" and
     * reads back as 1000 ms.
     */
    static public String convertDateTimeLongForCloudStorage(long dateTimeLong) { /*Milliseconds*/
        return "" + (dateTimeLong / milisecondsInASecond);
    }

    /**
     * The value must be a plain decimal integer string, or parseLong throws NumberFormatException.
     */
    static public long convertToDateTimeLongFromCloudStorage(String cloudDateTimeLong) { /*Milliseconds*/
        return Long.parseLong(cloudDateTimeLong) * milisecondsInASecond;
    }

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
     * Only exactly zero is replaced; negative values are returned as their digits.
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
     * Any non-empty value must parse as an int; " " or "1.5" throws NumberFormatException rather
     * than falling back.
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
     * Any non-empty value must parse as a float; text that does not parse throws
     * NumberFormatException.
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
     * Only null and "" count as missing; a blank string such as " " has a value.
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
     * The file must exist in the app files folder and decode as an image. It is always re-encoded
     * as JPEG at quality 90, and DEFAULT Base64 output contains line breaks.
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
     * The image is decoded and recompressed as JPEG, so the saved file is not byte-identical to
     * the sent data. Any failure, including data that does not decode, is only printed and the
     * caller gets no signal.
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

    static final String htmlCellTemplate = "<td valign=\"top\">[d]</td>\n";

    static final String kGolfRoundFileExtension = "tmground"; //Course Round * .tmground
    static final String kGolfRoundPlayerFileExtension = "tmgroundplayer"; //Golf Round Player * .tmgroundplayer
    static final String kGolfRoundScoreFileExtension = "tmgroundscore"; //Golf Round Score * .tmgroundscore
    static final String kCourseFileExtension = "tmgcourse"; //Course * .tmgcourse
    static final String kCourseHoleFileExtension = "tmgcoursehole"; //Course Hole * .tmgcoursehole
    static final String kPlayerFileExtension = "tmgplayer"; //Player * .tmgplayer
    static final String kMediaFileExtension = "tmgmedia"; //Media * .tmgmedia

    static final long milisecondsInASecond = 1000;

    // constructor
    public DatabaseHelper(Context context, TALBETOAppSettings anAppSettings) {
        // Raising this version number is what triggers onUpgrade on existing installs.
        super(context, dbName, null, 1); // database version 1
        mContext = context;
        mAppSettings = anAppSettings;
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

    public File getCurrentDbFile() {
        File data = Environment.getDataDirectory();
        // File collapses the doubled separators, giving /data/data/<package>/databases/DataDB,
        // which must match the name passed to the superclass.
        String currentDBPath = "//data//" + mContext.getPackageName() + "//databases//" + dbName;
        return  new File(data, currentDBPath);
    }

    /**
     * The user name is prefixed directly to the database name in the same folder, e.g. "user1"
     * gives "user1DataDB".
     */
    public File getBackedUpDbFile(String expectedUserName) {
        File data = Environment.getDataDirectory();
        String currentDBPath = "//data//" + mContext.getPackageName() + "//databases//" + expectedUserName + dbName;
        return  new File(data, currentDBPath);
    }

    /**
     * Returns true even when no current database exists and nothing is copied; false only when the
     * copy throws. An existing backup is overwritten.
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

}
