package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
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
import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    private Context mContext;
    private TALBETOAppSettings mAppSettings = null;

    /**
     * Counts rows by running a full select on the table.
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
     * The name is passed as a bound argument. When no row matches, recordFound stays "", which
     * never equals a non-empty name, so the result is false.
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

    public boolean columnExistsInTable(SQLiteDatabase sqliteDatabase, String tableName, String columnName) {
        boolean recordFound = false;
        String selectQuery = "";
        if (tableExists(sqliteDatabase, tableName)) {
            // The condition 1 = 2 never matches, so no rows are read, but the cursor still carries
            // every column name of the table. The column match is case-sensitive.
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
     * ifnull is returned only when the query yields no row at all.
     */
    int getIntegerFromTheFirstFieldInThisSQL(String sql, int ifnull) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        // Only the first column of the first row is read, and any further rows are ignored.
        int returnValue = cursor.moveToFirst() ? cursor.getInt(0) : ifnull;

        cursor.close();
        return returnValue;
    }

    float getFloatFromTheFirstFieldInThisSQL(String sql, float ifnull) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);

        float returnValue = cursor.moveToFirst() ? cursor.getFloat(0) : ifnull;

        cursor.close();
        return returnValue;
    }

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
     * Only exactly 1 maps to yes. Zero, negative numbers and any other value map to no.
     */
    public String intToYesNo(int yesno) {

        if (yesno == 1) {
            return mContext.getString(R.string.yes);
        } else {
            return mContext.getString(R.string.no);
        }
    }

    /**
     * A time of 0 is treated as unset and gives an empty string, so the CSV field becomes "".
     */
    private String convertLongToTime(long time) {
        String returnDate = "";
        if (time != 0) {
            returnDate = mAppSettings.toTimeStringFormat(time);
        }
        return returnDate;
    }

    private String convertLongToTimeAndConformToCSV(long time) {
        String str = convertLongToTime(time);
        String returnString;
        String existingQuotes = str.replace("\"", "\"\"");
        returnString = conformToCSVStringClean(existingQuotes);
        return "\"" + returnString + "\"";
    }

    /**
     * A null string is exported as an empty quoted field.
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
     * SQL NULL is read as 0, so a stored 0 and a missing value cannot be told apart here.
     */
    private float handleNullFloatColumn(Cursor c, String columnName) {
        float dIfNullValue = 0;
        dIfNullValue = !c.isNull(c.getColumnIndex(columnName)) ? c.getFloat(c.getColumnIndex(columnName)) : 0;
        return dIfNullValue;
    }

    /**
     * The flag selects the given text over the number. Otherwise the float is printed with Java's
     * default float formatting.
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

    private String conformToCSV(Cursor c, String columnName) {
        String existingQuotes = "";
        existingQuotes = !c.isNull(c.getColumnIndex(columnName)) ? c.getString(c.getColumnIndex(columnName)) : "";
        existingQuotes = existingQuotes.replace("\"", "\"\"");
        String returnString;
        returnString = conformToCSVStringClean(existingQuotes);
        return "\"" + returnString + "\"";
    }

    private String conformToCSVStringClean(String input) {
        return input.replace("\"", "\"\"");
    }

    void alert(Context thisContext, String title, String message, String labelYes) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(thisContext);
        builder1.setTitle(title);
        builder1.setMessage(message);
        // The dialog cannot be dismissed with back or an outside tap. Both buttons only close it.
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

    public File publicStorageFolderFile(String filename) throws IOException {
        File outFile = null;

        // On API 19 and later the file goes in a subfolder of the app-specific external files
        // directory. The subfolder is created here so that a later FileOutputStream on the
        // returned file can open it. Only the folder is created, not the file. Below API 19 the
        // app's internal files directory is used.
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

    public Uri publicStorageFolderUri(String filename) throws IOException {
        // The authority string must match the FileProvider declared in the manifest, and the file
        // must lie under one of the provider's configured paths. Otherwise getUriForFile throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(mContext, "com.talbeto.TALBETO0005.fileprovider", publicStorageFolderFile(filename));
    }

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
     * Same layout and URI rules as createTextFile, but the bytes are written unchanged.
     */
    public Uri createFile(String filename, byte[] bytes, boolean internalOnly) throws IOException {
        File testFile = null;
        if (internalOnly) {
            testFile = mContext.getFileStreamPath(filename);
        } else {
            testFile = publicStorageFolderFile(filename);
        }

        OutputStream testStream = new FileOutputStream(testFile);
        testStream.write(bytes);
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
     * Each line is appended with "\n", including the last one. Non-empty output therefore always
     * ends in a newline, and "\r\n" line endings come back as "\n".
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
     * The URI's path is opened directly as a file path. Line endings are handled as in
     * readRawResource.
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
     * The destination URI's path is used as a plain filesystem path, and an existing file there is
     * truncated.
     */
    public void copy(File src, Uri dst) throws IOException {
        InputStream in = new FileInputStream(src);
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
     * Any previous "DataDB" export is removed before the current database file is copied.
     */
    public void exportDatabase() throws IOException {
        File currentDbFile = getCurrentDbFile();
        File exportFile = publicStorageFolderFile("DataDB");
        if (exportFile.exists()) {
            exportFile.delete();
        }

        copy(FileProvider.getUriForFile(mContext, "com.talbeto.TALBETO0005.fileprovider", currentDbFile),
                FileProvider.getUriForFile(mContext, "com.talbeto.TALBETO0005.fileprovider", exportFile));
    }

    /**
     * Zero shows the localized "even" text. Negative scores already carry their minus sign, and
     * positive scores get a "+", e.g. 3 gives "+3" and -2 gives "-2".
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

    public static Bitmap getResizedBitmap(Bitmap image) {

        if (image == null)
            return null;

        // The longer side is scaled to 400 and the other side follows the aspect ratio. For
        // example, 800x600 has a ratio of 1.333, which gives 400x300. A square image takes the
        // else branch and becomes 400x400. Smaller images are scaled up in the same way, so
        // 200x100 becomes 400x200.
        int maxSize = 400;
        int width = maxSize;
        int height = maxSize;
        float ratio = (float) image.getWidth() / (float) image.getHeight();

        if (ratio > 1) {
            width = maxSize;
            height = (int) (width / ratio);
        } else {
            height = maxSize;
            width = (int) (height * ratio);
        }

        return Bitmap.createScaledBitmap(image, width, height, true);
    }

    public static Bitmap handleSmallCameraPhoto(Intent data, Context thisContext) {

        Bitmap thisBitMap;
        // With no extras the photo is read from the intent's data URI. Otherwise the small bitmap
        // from the "data" extra is used.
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


        // Falls back to the data URI when the extra held no bitmap or the first load failed. A
        // bitmap that is still null reaches getResizedBitmap, which returns null.
        if (thisBitMap == null) {
            Uri photoUri = data.getData();
            try {
                thisBitMap = MediaStore.Images.Media.getBitmap(
                        thisContext.getContentResolver(), photoUri);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return getResizedBitmap(thisBitMap);
    }

    /**
     * The image is written as JPEG at quality 90. The path is returned even if compress fails. An
     * empty string is returned only when the path itself cannot be resolved.
     */
    public static String saveImage(Context mContext, String fileName, Bitmap image) {

        String returnFile = "";
        FileOutputStream out;

        try {
            returnFile = AppendToFileDirPath(fileName, mContext);
            out = new FileOutputStream(returnFile);

            image.compress(Bitmap.CompressFormat.JPEG, 90, out);

        } catch (IOException e) {
            e.printStackTrace();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return returnFile;
    }

    /**
     * Looks the name up in the app's internal files directory, while getFilesize below takes a
     * full path.
     */
    public static String getFileSize(Context mContext, String fileName) {
        return TALBETOLogger.convertToStringRepresentation(mContext.getFileStreamPath(fileName).length());
    }

    /**
     * Maps the EXIF orientation string to a rotation angle: 6 gives 90, 8 gives 270 and 3 gives
     * 180. Any unmatched value, or a failure to read the file, leaves the angle at 0. Even then a
     * new bitmap is still produced through rotateImage(src, 0).
     */
    public static Bitmap rotateImage(Bitmap src, String imagePath) {
        ExifInterface exif;
        int rotate = 0;
        try {
            exif = new ExifInterface(imagePath);
            Log.d("EXIF value", exif.getAttribute(ExifInterface.TAG_ORIENTATION));
            String exifOrientation = exif.getAttribute(ExifInterface.TAG_ORIENTATION);
            getExifOrientation(imagePath);

            Log.d("picOrientation", exifOrientation + "");
            int w = src.getWidth();
            int h = src.getHeight();
            if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("6")) {
                rotate = 90;
            } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("8")) {
                rotate = 270;
            } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("3")) {
                rotate = 180;
            } else if (exif.getAttribute(ExifInterface.TAG_ORIENTATION).equalsIgnoreCase("0")) {
                rotate = 90;
            }

        } catch (IOException e) {
            Log.d("TAG", "Error accessing file: " + e.getMessage());
        }
        return rotateImage(src, rotate);
    }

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
     * Reads the orientation through reflection. ORIENTATION_NORMAL is returned below ECLAIR and
     * whenever any reflective lookup or call fails, because each of those exceptions is only
     * printed.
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
     * The MINI_KIND thumbnail is cut to exactly 400x400, and the intermediate bitmap is recycled.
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

    public static int getVideoDuration(Context thisContext, String videoPath) {

        // The duration is in milliseconds, and the player is released right after it is read.
        MediaPlayer mp = MediaPlayer.create(thisContext, Uri.parse(videoPath));
        int duration = mp.getDuration();
        mp.release();

        return duration;
    }

    /**
     * File.length() returns 0 for a missing file, so 0 does not prove the file exists.
     */
    public static long getFilesize(String destPath) {

        File file = new File(destPath);

        return file.length();
    }

    /**
     * The source is deleted only after the copy has finished and the output has been flushed and
     * closed. If the copy throws, the source file is left in place.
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
     * Keeps only the minutes within the hour and the seconds, so 3723004 ms gives "02:03". Both
     * the hours and the sign are dropped.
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

        buf.append(prefix);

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

    private static String TAG = "DatabaseHelper";

    /**
     * Creates a video thumbnail from the frame closest to the given time in the video.
     *
     * @param ctx
     * @param videoUri
     * @param millisecond time of the frame in milliseconds
     * @return Bitmap, or null if the data source could not be set
     */
    public static Bitmap createVideoThumbnail(Context ctx, Uri videoUri, long millisecond) {
        try {
            Bitmap bitmap = null;
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                mediaMetadataRetriever.setDataSource(ctx, videoUri);
                // getFrameAtTime takes microseconds, so the millisecond argument is scaled by
                // 1000, e.g. 1500 ms becomes 1,500,000 µs. OPTION_CLOSEST picks the nearest frame,
                // not just the nearest key frame.
                bitmap = mediaMetadataRetriever.getFrameAtTime(millisecond * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
            } catch (IllegalArgumentException e) {
                Log.e(TAG, "MediaMetadataRetriever.setDataSource() fail:" + e.getMessage());
            }
            // The retriever is released whether or not setDataSource failed, and a null bitmap is
            // returned in the failure case.
            mediaMetadataRetriever.release();
            return bitmap;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }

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
     * A custom label for the tee always wins. Without one, a default label is given only when
     * pIsDefault is set and pTee is between 1 and 10. Every other case returns null.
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

    public static String courseTeeLabelAndDistanceAndPar(APGCourseHole pCourseHole,
                                                         int pTee,
                                                         Context context,
                                                         TALBETOAppSettings pAppSettings) {

        // Returns "" when the tee has no custom label. Distance and par are each added only when
        // greater than 0. For example, a label "Blue" with distance 350 and par 4 gives "Blue 350
        // <unit> <par title> 4".
        APGCourseTeeDetails teeDetails = teeLabelAndDistanceToKeyValuePair(pCourseHole, pTee);
        String returnResponse = "";
        if (teeDetails.hasCourseTeeLabel()) {
            // Passing false is safe here because a custom label exists, and that always takes
            // priority.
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

}
