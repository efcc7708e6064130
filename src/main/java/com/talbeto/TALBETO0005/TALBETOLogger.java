/*
 * Keeps a plain-text log in the app's private files directory. writeToLogFile appends one
 * timestamped line per message, and other methods read the log back, clear it, test for it,
 * measure it and expose it through a FileProvider URI. Deleting removes both the private file and
 * a file of the same name resolved by publicStorageFolderFile. A second private file is
 * overwritten and read back as a single string. Most methods catch I/O errors and print the stack
 * trace instead of throwing, so a failed read gives an empty string and a failed URI lookup gives
 * null.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TALBETOLogger {


    private Context mContext;
    private String mLogFileName = "android.log";
    private String mHelpAlertDisplayedFileName = "displayedHelp.txt";

    public TALBETOAppSettings mAppSettings;

    private SimpleDateFormat sdf;
    private static String TAG = "TALBETOLogger";

    public String getLogFileName() {
        return this.mLogFileName;
    }

    public TALBETOLogger(Context context, TALBETOAppSettings appSettings) {
        // The application context is kept instead of the one passed in, so the logger does not
        // hold on to an activity.
        mContext = context.getApplicationContext();
        mAppSettings = appSettings;

        // Timestamp pattern: two-digit year, month, day, 24-hour time with milliseconds and a
        // numeric zone offset; Locale.US fixes the digits and separators whatever the device
        // language.
        sdf = new SimpleDateFormat("yy/MM/dd HH:mm:ss.SSSZ", Locale.US);

    }

    public void writeToHelpAlertDisplayedFile(String alerts) {
        try {
            File file=mContext.getFileStreamPath(this.mHelpAlertDisplayedFileName);

            // false overwrites, so each call replaces the whole contents.
            try (FileWriter writer = new FileWriter(file, false)) {
                writer.write(alerts);

                writer.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception exception){
            exception.printStackTrace();
        }
    }

    public boolean helpAlertDisplayedFileExists() {
        boolean result = false;

        try {
            File file = mContext.getFileStreamPath(this.mHelpAlertDisplayedFileName);
            result = file.exists();
        } catch (Exception exception){
            exception.printStackTrace();
        }

        return result;
    }

    public String getContentsOfHelpAlertDisplayedFile() {
        StringBuilder contentBuilder = new StringBuilder();
        try {
            File file = mContext.getFileStreamPath(this.mHelpAlertDisplayedFileName);
            // Lines are joined with no separator, so a file holding lines a and b reads back as
            // ab; a missing file throws FileNotFoundException, which is caught here and leaves an
            // empty string.
            try (BufferedReader in = new BufferedReader(new FileReader(file))) {
                String str;
                while ((str = in.readLine()) != null) {
                    contentBuilder.append(str);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String content = contentBuilder.toString();

        return content;
    }

    public File publicStorageFolderFile(String fileNameToSaveAs) throws IOException {
        File file = null;
        // From API 19 the file sits in a named subfolder of the public Documents directory, which
        // is created if absent; on older versions it falls back to the app's private files
        // directory.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            File publicDocumentsFolder = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DOCUMENTS);
            File tripMyGolfFolder = new File(publicDocumentsFolder,Constants.publicStorageFolderName());
            file = new File(tripMyGolfFolder,fileNameToSaveAs);
            tripMyGolfFolder.mkdirs();

        } else {
            file = mContext.getFileStreamPath(fileNameToSaveAs);
        }
        return file;
    }

    public void deleteLogFile() {
        try {
            File file=mContext.getFileStreamPath(this.mLogFileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception exception){
            exception.printStackTrace();
        }

        // A separate try block, so a failure on the private file does not stop deletion of the
        // public one.
        try {
            File file = publicStorageFolderFile(this.mLogFileName);
            if (file.exists()) {
                file.delete();
            }
        } catch (Exception exception){
            exception.printStackTrace();
        }

    }

    public boolean logFileExists() {
        boolean result = false;

        try {
            File file=mContext.getFileStreamPath(this.mLogFileName);
            result = file.exists();
        } catch (Exception exception){
            exception.printStackTrace();
        }

        return result;
    }

    public Uri logFileUri() {
        Uri result = null;

        try {
            File file = mContext.getFileStreamPath(this.mLogFileName);
            boolean exists = file.exists();

            // The URI is built whether or not the file exists; the authority must match the app's
            // declared FileProvider, and a path the provider does not cover throws, leaving the
            // result null.
            result = FileProvider.getUriForFile(mContext, "com.talbeto.TALBETO0005.fileprovider",file);
        } catch (Exception exception){
            exception.printStackTrace();
        }

        return result;
    }

    public void clearLogFile() {
        try {
            File file=mContext.getFileStreamPath(this.mLogFileName);
            // Truncates the file to zero length but keeps it, unlike deleteLogFile.
            try (FileWriter writer = new FileWriter(file)) {
                writer.write("");

                writer.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public String getContentsOfLogFile() {
        StringBuilder contentBuilder = new StringBuilder();

        try {
            File file = mContext.getFileStreamPath(this.mLogFileName);
            try (BufferedReader in = new BufferedReader(new FileReader(file))) {
                String str;
                while ((str = in.readLine()) != null) {
                    // Each line gets its newline back, so the result ends with one; a missing file
                    // yields an empty string.
                    contentBuilder.append(str);
                    contentBuilder.append('\n');
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        String content = contentBuilder.toString();

        return content;
    }

    public String getLogFileSize() {
        File file = mContext.getFileStreamPath(this.mLogFileName);

        // File.length() is 0 for a missing file, which formats as 0.0 Bytes.
        return convertToStringRepresentation(file.length());
    }

    public static String convertToStringRepresentation(final long value){
        // Dividers run from largest to smallest and the first one not above value wins; the
        // trailing 0 matches every non-negative value, so the result is never null. Example: 1536
        // is below T, G and M but at least K, giving 1.5 KB, while 500 reaches only 0, where
        // format skips the division and gives 500.0 Bytes.
        final long[] dividers = new long[] { T, G, M, K, 0 };
        final String[] units = new String[] { "TB", "GB", "MB", "KB", "Bytes" };
        if(value < 0)
            throw new IllegalArgumentException("Invalid object size: " + value);
        String result = null;
        for(int i = 0; i < dividers.length; i++){
            final long divider = dividers[i];
            if(value >= divider){
                result = format(value, divider, units[i]);
                break;
            }
        }
        return result;
    }

    private static String format(final long value,
                                 final long divider,
                                 final String unit){
        final double result =
                divider > 1 ? (double) value / (double) divider : (double) value;
        // String.format uses the default locale, so the decimal separator can be a comma.
        return String.format("%.1f %s", result, unit);
    }

    /**
     * Binary units: each step is 1024 times the last, so T is 2 to the 40th, well within a long.
     */
    private static final long K = 1024;
    private static final long M = K * K;
    private static final long G = M * K;
    private static final long T = G * K;

    public void writeToLogFile(String message) {
        try {
            File file=mContext.getFileStreamPath(this.mLogFileName);

            // true means append: each message adds one line after the earlier ones.
            try (FileWriter writer = new FileWriter(file, true)) {
                // Each line is the timestamp, one space, the message and a newline; the file is
                // created on the first write.
                writer.write(sdf.format(new Date()) + " " + message + "\n");

                writer.flush();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
