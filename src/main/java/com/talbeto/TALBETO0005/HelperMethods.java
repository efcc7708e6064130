package com.talbeto.TALBETO0005;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers shared by the activities, the store and the service task: stored account
 * values, service requests, the purchase-record file format and small conversions. setup must
 * run first (the main screen calls it), because the no-argument members use the context it keeps.
 */
public class HelperMethods {
    static final String TAG = "HelperMethods";

    /**
     * Set by UI tests so the store skips its server sync.
     */
    public static boolean isUITesting = false;

    /**
     * Private preference files: the account and server values, and the service calls that wait to
     * be sent (JSON of their parameters, keyed by action id).
     */
    static final String ACCOUNT_SETTINGS = "AccountSettings";
    static final String PENDING_SERVICE_CALLS = "PendingServiceCalls";

    private static Context mContext;
    private static TALBETOAppSettings mAppSettings;

    /**
     * One session per process run.
     */
    private static final String mSessionId = UUID.randomUUID().toString();
    private static final String mSessionStart = "" + System.currentTimeMillis();

    private static RefreshOwnedSkusListner mRefreshOwnedSkusListner = new RefreshOwnedSkusListner() {
        @Override
        public void onResulReturned(JSONArray skuData) {
            Log.d(TAG, "owned skus refreshed: " + skuData.length());
        }

        @Override
        public void onNothingReturned() {
            Log.d(TAG, "owned skus: nothing returned");
        }
    };

    /**
     * Keeps the context and settings for the no-argument members and builds the store's products.
     */
    public static void setup(MainMenuActivityModern activity, TALBETOAppSettings appSettings) {
        mContext = activity.getApplicationContext();
        mAppSettings = appSettings;

        APGInAppPurchaseManager.initProducts(mContext,
                serviceParameters(mContext, mAppSettings, ConstantValues.kOwnedKkusAction, ConstantValues.kOwnedKkusAction, null),
                mRefreshOwnedSkusListner);
    }

    //region Service requests

    /**
     * Fills every value the task always sends, so none of them is null when it is URL-encoded.
     */
    private static APGServiceManagerGetFeedTaskParameters serviceParameters(Context context, TALBETOAppSettings appSettings, String action, String requestType, JSONObject additionalData) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();

        return new APGServiceManagerGetFeedTaskParameters(
                context,
                appSettings,
                "",
                context.getPackageName(),
                DatabaseHelper.replaceMissingStringWithString(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID), ""),
                context.getString(R.string.app_name),
                BuildConfig.VERSION_NAME,
                DatabaseHelper.replaceMissingStringWithString(Build.VERSION.RELEASE, ""),
                "" + Build.VERSION.SDK_INT,
                DatabaseHelper.replaceMissingStringWithString(Build.DEVICE, ""),
                DatabaseHelper.replaceMissingStringWithString(Build.MODEL, ""),
                null,
                action,
                requestType,
                APGInAppPurchaseManager.purchaseHistory(),
                null,
                additionalData,
                "" + displayMetrics.widthPixels,
                "" + displayMetrics.heightPixels,
                mSessionId,
                mSessionStart,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()),
                getAPGDeviceId(context));
    }

    public static void sendServiceRequest(Context context, TALBETOAppSettings appSettings, String action, String requestType, RefreshOwnedSkusListner refreshOwnedSkusListner, JSONObject additionalData) {
        APGServiceManagerGetFeedTask task = new APGServiceManagerGetFeedTask(serviceParameters(context, appSettings, action, requestType, additionalData));
        APGServiceManagerGetFeedTask.AddRefreshOwnedSkusListner(refreshOwnedSkusListner);
        task.execute();
    }

    /**
     * The latest submitted subscription, when there is one, goes along under "latest".
     */
    public static void sendRefreshPurhcasesServiceRequest(Context context, TALBETOAppSettings appSettings, String action, String requestType, JSONObject latest, ArrayList<RefreshOwnedSkusListner> refreshOwnedSkusListners) {
        JSONObject additionalData = new JSONObject();
        if (latest != null) {
            try {
                additionalData.put(ConstantValues.kLatest, latest.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        APGServiceManagerGetFeedTask task = new APGServiceManagerGetFeedTask(serviceParameters(context, appSettings, action, requestType, additionalData));
        for (RefreshOwnedSkusListner refreshOwnedSkusListner : refreshOwnedSkusListners) {
            APGServiceManagerGetFeedTask.AddRefreshOwnedSkusListner(refreshOwnedSkusListner);
        }
        task.execute();
    }

    /**
     * Sends the calls that waited for a device id, now with the stored id. An entry stays stored
     * until the server reports it processed (handleProcessedLogAction).
     */
    public static void processPendingServiceCalls(Context context, TALBETOAppSettings appSettings) {
        SharedPreferences pendingCalls = context.getSharedPreferences(PENDING_SERVICE_CALLS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : pendingCalls.getAll().entrySet()) {
            try {
                APGServiceManagerGetFeedTaskParameters parameters = new APGServiceManagerGetFeedTaskParameters(context, appSettings, new JSONObject((String) entry.getValue()));
                parameters.setAAPGDeviceId(getAPGDeviceId(context));
                new APGServiceManagerGetFeedTask(parameters).execute();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Drops the log action the server has processed from the pending calls.
     */
    public static void handleProcessedLogAction(Context context, String actionId) {
        context.getSharedPreferences(PENDING_SERVICE_CALLS, Context.MODE_PRIVATE).edit().remove(actionId).commit();
    }

    //endregion

    //region Stored account and server values

    private static SharedPreferences accountSettings(Context context) {
        return context.getSharedPreferences(ACCOUNT_SETTINGS, Context.MODE_PRIVATE);
    }

    private static void saveString(Context context, String key, String value) {
        accountSettings(context).edit().putString(key, value).commit();
    }

    private static void saveBoolean(Context context, String key, boolean value) {
        accountSettings(context).edit().putBoolean(key, value).commit();
    }

    public static void saveAccessToken(Context context, String value) {
        saveString(context, ConstantValues.kAccessToken, value);
    }

    public static void saveAccountImageUrl(Context context, String value) {
        saveString(context, ConstantValues.AccountImageUrlKey, value);
    }

    public static void saveAccountName(Context context, String value) {
        saveString(context, ConstantValues.AccountNameKey, value);
    }

    public static void saveAccountEmail(Context context, String value) {
        saveString(context, ConstantValues.AccountEmailKey, value);
    }

    public static void saveAccessTokenIsSignInWithGoogle(Context context, String value) {
        saveString(context, ConstantValues.kAccessTokenSignedInWithGoogle, value);
    }

    public static void saveAccessTokenIsSignInWithAmazon(Context context, String value) {
        saveString(context, ConstantValues.kAccessTokenSignedInWithAmazon, value);
    }

    public static void saveAccessTokenIsSignInWithApple(Context context, String value) {
        saveString(context, ConstantValues.kAccessTokenSignedInWithApple, value);
    }

    public static void saveParentSubSku(Context context, String value) {
        saveString(context, ConstantValues.ParentSubSkuKey, value);
    }

    public static void saveShowParentSub(Context context, boolean value) {
        saveBoolean(context, ConstantValues.ShowParentSubKey, value);
    }

    public static void saveShowTermSubs(Context context, boolean value) {
        saveBoolean(context, ConstantValues.ShowTermSubsKey, value);
    }

    public static void saveSIWAURL(Context context, String value) {
        saveString(context, ConstantValues.SIWAUrlKey, value);
    }

    public static void saveSIWGURL(Context context, String value) {
        saveString(context, ConstantValues.SIWGUrlKey, value);
    }

    public static void saveShowSubOptionsOnDetails(Context context, String value) {
        saveString(context, ConstantValues.kShowSubOptionsOnDetails, value);
    }

    public static void saveAPGDeviceId(Context context, String value) {
        saveString(context, ConstantValues.kAPDDId, value);
    }

    public static void saveInterstitialFreq(Context context, long value) {
        accountSettings(context).edit().putLong(ConstantValues.InterstitialFreq, value).commit();
    }

    private static String getAPGDeviceId(Context context) {
        return accountSettings(context).getString(ConstantValues.kAPDDId, "");
    }

    /**
     * Forgets the signed-in account: token, picture, name, email and how the user signed in.
     */
    public static void cleanUpCachedAccountInfo(Context context) {
        accountSettings(context).edit()
                .remove(ConstantValues.kAccessToken)
                .remove(ConstantValues.AccountImageUrlKey)
                .remove(ConstantValues.AccountNameKey)
                .remove(ConstantValues.AccountEmailKey)
                .remove(ConstantValues.kAccessTokenSignedInWithGoogle)
                .remove(ConstantValues.kAccessTokenSignedInWithAmazon)
                .remove(ConstantValues.kAccessTokenSignedInWithApple)
                .commit();
    }

    public static String getAccessToken() {
        return accountSettings(mContext).getString(ConstantValues.kAccessToken, "");
    }

    public static boolean hasAccessToken() {
        return stringHasValue(getAccessToken());
    }

    public static String getParentSubSku() {
        return accountSettings(mContext).getString(ConstantValues.ParentSubSkuKey, "");
    }

    //endregion

    //region Files and the purchase-record format

    /**
     * The app-private file as text, or "" when it is missing or unreadable.
     */
    public static String readFromFile(Context context, String fileName) {
        File file = context.getFileStreamPath(fileName);
        if (!file.exists()) {
            return "";
        }

        try {
            InputStream inputStream = new FileInputStream(file);
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, read);
            }
            inputStream.close();
            return new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * AES-128 key taken from the SHA-256 of the package name.
     */
    private static SecretKeySpec purchaseRecordKey(Context context) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(context.getPackageName().getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
    }

    /**
     * AES/CBC with a random IV; the result is Base64 (no line breaks) of the IV followed by the
     * cipher text. decryptText reverses it.
     */
    public static String encryptText(String text, Context context) {
        try {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, purchaseRecordKey(context), new IvParameterSpec(iv));
            byte[] encrypted = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));

            byte[] result = new byte[iv.length + encrypted.length];
            System.arraycopy(iv, 0, result, 0, iv.length);
            System.arraycopy(encrypted, 0, result, iv.length, encrypted.length);
            return Base64.encodeToString(result, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String decryptText(String text, Context context) {
        try {
            byte[] data = Base64.decode(text, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, purchaseRecordKey(context), new IvParameterSpec(data, 0, 16));
            byte[] decrypted = cipher.doFinal(data, 16, data.length - 16);
            return new String(decrypted, StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    //endregion

    //region Conversions

    static public Boolean stringHasValue(String aString) {
        return DatabaseHelper.stringHasValue(aString);
    }

    static public long convertToDateTimeLongFromCloudStorage(String cloudDateTimeLong) { /*Milliseconds*/
        return DatabaseHelper.convertToDateTimeLongFromCloudStorage(cloudDateTimeLong);
    }

    /**
     * Epoch milliseconds as a local date and time for display.
     */
    public static String convertTime(long time) {
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(time));
    }

    public static String Timezone() {
        return TimeZone.getDefault().getID();
    }

    public static String geneateGUID() {
        return UUID.randomUUID().toString();
    }

    private static long lastIdTime;

    /**
     * The current time in milliseconds, moved past the last value handed out, so ids built from it
     * stay unique when rows are added faster than one a millisecond (holes of a new course, sample
     * data).
     */
    public static synchronized long uniqueTimeMillis() {
        lastIdTime = Math.max(System.currentTimeMillis(), lastIdTime + 1);
        return lastIdTime;
    }

    public static boolean isTV(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }

    /**
     * Opens this app's page in the Amazon Appstore.
     */
    public static void deepLinkToAppstore(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ConstantValues.AMAZON_APPSTORE_APP_DETAIL_DEEP_LINK + activity.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    //endregion
}
