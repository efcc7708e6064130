/*
 * Holds the parameters of a service request as mutable, package-private fields. Each overloaded
 * constructor fills one group of fields, and the fields it does not touch stay null. toJSONObject
 * writes every field except the context and the settings into a JSON object whose keys equal the
 * field names, and it leaves out strings with no value and null arrays or objects. The constructor
 * that takes a JSONObject reads those same keys back, so toJSON plus that constructor can carry an
 * instance through a string. The getters and setters give direct access to each field.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Nothing checks that the fields are complete or consistent. Which keys reach the JSON depends
 * only on which fields are non-null when toJSONObject runs.
 */
public class APGServiceManagerGetFeedTaskParameters {
    /**
     * This field is never serialized. The JSON-restoring constructor takes the context as an
     * argument instead.
     */
    Context _Contenxt;
    String _Action;
    String _EpisodeId;
    String  _APGDeviceId;
    String _EpisodePosition;
    /**
     * This field is never serialized either. Only the long constructors and the JSON constructor
     * store it; the two episode constructors leave it null.
     */
    TALBETOAppSettings _UserSettings;
    String _Developerpayload;
    String _Packagename;
    /**
     * The long constructors fill this from the target_language string resource and not from any
     * argument. The episode constructors leave it null, and the JSON constructor restores it only
     * from its key.
     */
    String _Lanugage;
    String _Hardwareid;
    String _AppVersion;
    String _Release;
    String _API;
    String _DeviceName;
    String _Model;
    String _ScreenWidth;
    String _ScreenHeight;
    String _SessionId;
    String _SessionStart;
    String _UserDateTime;
    String _ActionToLog;
    String _ActionToLogAdditionalDetails;
    String _ActionId;
    String _AppName;
    String _AllOwnedSkus;
    /**
     * When non-null, this is written to the JSON as a nested array, even if it is empty.
     */
    JSONArray _Purchases;
    String _Username;
    String _Email;
    String _Password;
    String _Firstname;
    String _Lastname;
    String _EmailConfirm;
    String _PasswordConfirm;
    String _RequestType;
    /**
     * Among the argument-taking constructors, only the first long one sets this. Otherwise it
     * comes from the JSON constructor or setDownloads.
     */
    JSONArray _Downloads;
    /**
     * This is serialized as a nested JSON object. Only the first long constructor, the JSON
     * constructor and the setter fill it.
     */
    JSONObject _AdditionalData;
    /**
     * No argument-taking constructor sets this. Its value comes only from the JSON constructor or
     * setRendezvouLinkingId.
     */
    String _RendezvouLinkingId;

    /**
     * Leaves every field null. If it is filled through setters, toJSONObject writes only the keys
     * whose fields were given a value.
     */
    public APGServiceManagerGetFeedTaskParameters(){}

    /**
     * Among the argument-taking constructors, this is the only one that fills request type,
     * downloads and additional data. It leaves the user, episode and logging fields null.
     */
    public APGServiceManagerGetFeedTaskParameters(
            Context context,
            TALBETOAppSettings appSettings,
            String developerPayLoad,
            String packageName,
            String hardwareId,
            String appName,
            String appVersion,
            String releaseVersion,
            String apiNumber,
            String deviceName,
            String modelName,
            String AllOwnedSkus,
            String action,
            String requestType,
            JSONArray purchases,
            JSONArray downloads,
            JSONObject additionalData,
            String screenWidth,
            String screenHeight,
            String sessionId,
            String sessionStart,
            String userDateTime,
            String apgDeviceId
    ){
        _Contenxt = context;
        _UserSettings = appSettings;
        _Developerpayload = developerPayLoad;
        _Packagename = packageName;
        // Reading the resource needs a non-null context; a null one throws NullPointerException
        // before any later field is assigned.
        _Lanugage = context.getString(R.string.target_language);
        _Hardwareid = hardwareId;
        _AppName = appName;
        _AppVersion = appVersion;
        _Release = releaseVersion;
        _API = apiNumber;
        _DeviceName = deviceName;
        _Model = modelName;
        _AllOwnedSkus = AllOwnedSkus;
        _RequestType = requestType;
        _Action = action;
        _Purchases = purchases;
        _Downloads = downloads;
        _AdditionalData = additionalData;
        _ScreenWidth = screenWidth;
        _ScreenHeight = screenHeight;
        _SessionId = sessionId;
        _SessionStart = sessionStart;
        _UserDateTime = userDateTime;
        _APGDeviceId = apgDeviceId;
    }

    /**
     * Stores only the context, device id, action, episode id and position. Only the last four can
     * reach the JSON, and only if they have values. The settings argument is not kept.
     */
    public APGServiceManagerGetFeedTaskParameters(Context context,TALBETOAppSettings appSettings,String apgDeviceId,String action,String  episodeId,String  episodePosition){
        _Contenxt = context;
        _Action = action;
        _EpisodeId = episodeId;
        _EpisodePosition = episodePosition;
        _APGDeviceId = apgDeviceId;
    }

    /**
     * Same as the episode constructor above but without a position. _EpisodePosition stays null
     * and its key is left out of the JSON.
     */
    public APGServiceManagerGetFeedTaskParameters(Context context,TALBETOAppSettings appSettings,String apgDeviceId, String action, String  episodeId){
        _Contenxt = context;
        _Action = action;
        _EpisodeId = episodeId;
        _APGDeviceId = apgDeviceId;
    }
    //log action
    public APGServiceManagerGetFeedTaskParameters(
            Context context,
            TALBETOAppSettings appSettings,
            String developerPayLoad,
            String packageName,
            String hardwareId,
            String appVersion,
            String releaseVersion,
            String apiNumber,
            String deviceName,
            String modelName,
            String action,
            String screenWidth,
            String screenHeight,
            String sessionId,
            String sessionStart,
            String userDateTime,
            String apgDeviceId,
            String actionToLog,
            String actionToLogAdditionalDetails,
            String actionId
    ){
        // Besides the JSON constructor, this is the only constructor that fills the three logging
        // fields. It sets no app name, owned SKUs or purchases, so those keys are missing from its
        // JSON.
        _Contenxt = context;
        _UserSettings = appSettings;
        _Developerpayload = developerPayLoad;
        _Packagename = packageName;
        _Lanugage = context.getString(R.string.target_language);
        _Hardwareid = hardwareId; ;
        _AppVersion = appVersion;
        _Release = releaseVersion;
        _API = apiNumber;
        _DeviceName = deviceName;
        _Model = modelName;
        _Action = action;
        _ScreenWidth = screenWidth;
        _ScreenHeight = screenHeight;
        _SessionId = sessionId;
        _SessionStart = sessionStart;
        _UserDateTime = userDateTime;
        _APGDeviceId = apgDeviceId;
        _ActionToLog = actionToLog;
        _ActionToLogAdditionalDetails = actionToLogAdditionalDetails;
        _ActionId = actionId;
    }

//signup user
    public APGServiceManagerGetFeedTaskParameters(
            Context context,
            TALBETOAppSettings appSettings,
            String appName,
            String developerPayLoad,
            String packageName,
            String hardwareId,
            String appVersion,
            String releaseVersion,
            String apiNumber,
            String deviceName,
            String modelName,
            String action,
            String screenWidth,
            String screenHeight,
            String sessionId,
            String sessionStart,
            String userDateTime,
            String apgDeviceId,
            String AllOwnedSkus,
            JSONArray purchases,
            String firstname,
            String lastname,
            String username,
            String email_confirm,
            String password,
            String password_confirm

    ){
        // On top of the shared device, session and purchase group, this fills first and last name,
        // username, the email confirmation and both password fields.
        _Contenxt = context;
        _UserSettings = appSettings;
        _AppName = appName;
        _AllOwnedSkus = AllOwnedSkus;
        _Purchases = purchases;
        _Developerpayload = developerPayLoad;
        _Packagename = packageName;
        _Lanugage = context.getString(R.string.target_language);
        _Hardwareid = hardwareId; ;
        _AppVersion = appVersion;
        _Release = releaseVersion;
        _API = apiNumber;
        _DeviceName = deviceName;
        _Model = modelName;
        _Action = action;
        _ScreenWidth = screenWidth;
        _ScreenHeight = screenHeight;
        _SessionId = sessionId;
        _SessionStart = sessionStart;
        _UserDateTime = userDateTime;
        _APGDeviceId = apgDeviceId;
        _Firstname = firstname;
        _Lastname = lastname;
        _Username = username;
        _Email = username;
        _EmailConfirm = email_confirm;
        _Password = password;
        _PasswordConfirm = password_confirm;
    }

    /**
     * This has the same 21-parameter count as the username constructor further down, and they
     * differ only in order. A String after the JSONArray goes to _Email, while a String before the
     * array goes to _Username, so swapping those two arguments selects the other overload.
     */
    public APGServiceManagerGetFeedTaskParameters(
            Context context,
            TALBETOAppSettings appSettings,
            String appName,
            String developerPayLoad,
            String packageName,
            String hardwareId,
            String appVersion,
            String releaseVersion,
            String apiNumber,
            String deviceName,
            String modelName,
            String action,
            String screenWidth,
            String screenHeight,
            String sessionId,
            String sessionStart,
            String userDateTime,
            String apgDeviceId,
            String AllOwnedSkus,
            JSONArray purchases,
            String email

    ){
        // Like the other long constructors, this sets the shared device and session group in the
        // same way. Only the last assignment differs between them.
        _Contenxt = context;
        _UserSettings = appSettings;
        _AppName = appName;
        _AllOwnedSkus = AllOwnedSkus;
        _Purchases = purchases;
        _Developerpayload = developerPayLoad;
        _Packagename = packageName;
        _Lanugage = context.getString(R.string.target_language);
        _Hardwareid = hardwareId; ;
        _AppVersion = appVersion;
        _Release = releaseVersion;
        _API = apiNumber;
        _DeviceName = deviceName;
        _Model = modelName;
        _Action = action;
        _ScreenWidth = screenWidth;
        _ScreenHeight = screenHeight;
        _SessionId = sessionId;
        _SessionStart = sessionStart;
        _UserDateTime = userDateTime;
        _APGDeviceId = apgDeviceId;
        _Email = email;
    }

    /**
     * Identical to the email constructor except for the trailing password, which is stored in
     * _Password.
     */
    public APGServiceManagerGetFeedTaskParameters(
            Context context,
            TALBETOAppSettings appSettings,
            String appName,
            String developerPayLoad,
            String packageName,
            String hardwareId,
            String appVersion,
            String releaseVersion,
            String apiNumber,
            String deviceName,
            String modelName,
            String action,
            String screenWidth,
            String screenHeight,
            String sessionId,
            String sessionStart,
            String userDateTime,
            String apgDeviceId,
            String AllOwnedSkus,
            JSONArray purchases,
            String email,
            String password

    ){
        _Contenxt = context;
        _UserSettings = appSettings;
        _AppName = appName;
        _AllOwnedSkus = AllOwnedSkus;
        _Purchases = purchases;
        _Developerpayload = developerPayLoad;
        _Packagename = packageName;
        _Lanugage = context.getString(R.string.target_language);
        _Hardwareid = hardwareId; ;
        _AppVersion = appVersion;
        _Release = releaseVersion;
        _API = apiNumber;
        _DeviceName = deviceName;
        _Model = modelName;
        _Action = action;
        _ScreenWidth = screenWidth;
        _ScreenHeight = screenHeight;
        _SessionId = sessionId;
        _SessionStart = sessionStart;
        _UserDateTime = userDateTime;
        _APGDeviceId = apgDeviceId;
        _Email = email;
        _Password = password;
    }

    /**
     * Fills only the shared app, device, session and purchase group. No user, episode or logging
     * field is set.
     */
    public APGServiceManagerGetFeedTaskParameters(
            Context context,
            TALBETOAppSettings appSettings,
            String appName,
            String developerPayLoad,
            String packageName,
            String hardwareId,
            String appVersion,
            String releaseVersion,
            String apiNumber,
            String deviceName,
            String modelName,
            String action,
            String screenWidth,
            String screenHeight,
            String sessionId,
            String sessionStart,
            String userDateTime,
            String apgDeviceId,
            String AllOwnedSkus,
            JSONArray purchases
    ){
        _Contenxt = context;
        _UserSettings = appSettings;
        _AppName = appName;
        _AllOwnedSkus = AllOwnedSkus;
        _Purchases = purchases;
        _Developerpayload = developerPayLoad;
        _Packagename = packageName;
        _Lanugage = context.getString(R.string.target_language);
        _Hardwareid = hardwareId; ;
        _AppVersion = appVersion;
        _Release = releaseVersion;
        _API = apiNumber;
        _DeviceName = deviceName;
        _Model = modelName;
        _Action = action;
        _ScreenWidth = screenWidth;
        _ScreenHeight = screenHeight;
        _SessionId = sessionId;
        _SessionStart = sessionStart;
        _UserDateTime = userDateTime;
        _APGDeviceId = apgDeviceId;
    }

    /**
     * The username comes before the purchases array. That order is the only thing that tells this
     * overload apart from the email constructor with the same number of parameters.
     */
    public APGServiceManagerGetFeedTaskParameters(
            Context context,
            TALBETOAppSettings appSettings,
            String appName,
            String developerPayLoad,
            String packageName,
            String hardwareId,
            String appVersion,
            String releaseVersion,
            String apiNumber,
            String deviceName,
            String modelName,
            String action,
            String screenWidth,
            String screenHeight,
            String sessionId,
            String sessionStart,
            String userDateTime,
            String apgDeviceId,
            String AllOwnedSkus,
            String username,
            JSONArray purchases
    ){
        _Contenxt = context;
        _UserSettings = appSettings;
        _AppName = appName;
        _AllOwnedSkus = AllOwnedSkus;
        _Purchases = purchases;
        _Developerpayload = developerPayLoad;
        _Packagename = packageName;
        _Lanugage = context.getString(R.string.target_language);
        _Hardwareid = hardwareId; ;
        _AppVersion = appVersion;
        _Release = releaseVersion;
        _API = apiNumber;
        _DeviceName = deviceName;
        _Model = modelName;
        _Action = action;
        _ScreenWidth = screenWidth;
        _ScreenHeight = screenHeight;
        _SessionId = sessionId;
        _SessionStart = sessionStart;
        _UserDateTime = userDateTime;
        _APGDeviceId = apgDeviceId;
        _Username = username;
    }

    // restores the values written by toJSONObject()
    public APGServiceManagerGetFeedTaskParameters(
            Context context,
            TALBETOAppSettings appSettings,
            JSONObject args ){
        // The context and settings are stored before the null check, so a null args still gives an
        // object that has them, with every other field null.
        _Contenxt = context;
        _UserSettings = appSettings;
        if (args == null){
            return;
        }

        // Each key is read in its own try block. A value that cannot be read as the requested type
        // leaves only that field null and prints the stack trace, and the remaining keys still
        // load.
        try {
            if (args.has("_Developerpayload")) {
                _Developerpayload = args.getString("_Developerpayload");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_Packagename")) {
                _Packagename = args.getString("_Packagename");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        // The language is taken from the JSON and not read again from resources. If the key is
        // missing, _Lanugage stays null even though a context is present.
        try {
            if (args.has("_Lanugage")) {
                _Lanugage = args.getString("_Lanugage");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_Hardwareid")) {
                _Hardwareid = args.getString("_Hardwareid");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_AppName")) {
                _AppName = args.getString("_AppName");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_AppVersion")) {
                _AppVersion = args.getString("_AppVersion");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_Release")) {
                _Release = args.getString("_Release");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_API")) {
                _API = args.getString("_API");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_DeviceName")) {
                _DeviceName = args.getString("_DeviceName");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_Model")) {
                _Model = args.getString("_Model");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_AllOwnedSkus")) {
                _AllOwnedSkus = args.getString("_AllOwnedSkus");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_RequestType")) {
                _RequestType = args.getString("_RequestType");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_Action")) {
                _Action = args.getString("_Action");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        // getJSONArray fails when the stored value is not an array, and the catch then leaves
        // _Purchases null.
        try {
            if (args.has("_Purchases")) {
                _Purchases = args.getJSONArray("_Purchases");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_Downloads")) {
                _Downloads  = args.getJSONArray("_Downloads");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        // A value that is not a JSON object fails here, and _AdditionalData stays null.
        try {
            if (args.has("_AdditionalData")) {
                _AdditionalData = args.getJSONObject("_AdditionalData");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_ScreenWidth")) {
                _ScreenWidth = args.getString("_ScreenWidth");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_ScreenHeight")) {
                _ScreenHeight = args.getString("_ScreenHeight");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_SessionId")) {
                _SessionId = args.getString("_SessionId");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_SessionStart")) {
                _SessionStart = args.getString("_SessionStart");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_UserDateTime")) {
                _UserDateTime = args.getString("_UserDateTime");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        // Every key written by toJSONObject has a matching read in this constructor. A new field
        // needs both the write and the read, or it is lost on the round trip.
        try {
            if (args.has("_APGDeviceId")) {
                _APGDeviceId = args.getString("_APGDeviceId");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_ActionId")) {
                _ActionId = args.getString("_ActionId");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_ActionToLog")) {
                _ActionToLog = args.getString("_ActionToLog");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_ActionToLogAdditionalDetails")) {
                _ActionToLogAdditionalDetails = args.getString("_ActionToLogAdditionalDetails");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_EpisodeId")) {
                _EpisodeId = args.getString("_EpisodeId");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_EpisodePosition")) {
                _EpisodePosition = args.getString("_EpisodePosition");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_Firstname")) {
                _Firstname = args.getString("_Firstname");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_Lastname")) {
                _Lastname = args.getString("_Lastname");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_Username")) {
                _Username = args.getString("_Username");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_Password")) {
                _Password = args.getString("_Password");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_PasswordConfirm")) {
                _PasswordConfirm = args.getString("_PasswordConfirm");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_Email")) {
                _Email = args.getString("_Email");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_EmailConfirm")) {
                _EmailConfirm = args.getString("_EmailConfirm");
            }
        } catch (JSONException error) { error.printStackTrace(); }

        try {
            if (args.has("_RendezvouLinkingId")) {
                // This is the last key read. Its field can otherwise be set only through
                // setRendezvouLinkingId.
                _RendezvouLinkingId = args.getString("_RendezvouLinkingId");
            }
        } catch (JSONException error) { error.printStackTrace(); }
    }

    /**
     * Returns and stores the reference as it is. Later changes to the object made through that
     * reference show up in the next toJSONObject call.
     */
    public JSONObject getAdditionalData() { return _AdditionalData; }
    public void setAdditionalData(JSONObject value) { _AdditionalData = value; }

    /**
     * The array is kept by reference, and its contents are serialized when toJSONObject runs, not
     * when the setter is called.
     */
    public JSONArray getDownloads() { return _Downloads; }
    public void setDownloads(JSONArray value) { _Downloads = value; }

    public JSONArray getPurchases() { return _Purchases; }
    public void setPurchases(JSONArray value) { _Purchases = value; }

    public String getRequestType() { return _RequestType; }
    public void setRequestType(String value) { _RequestType = value; }

    public String getAction() { return _Action; }
    public void setAction(String value) { _Action = value; }

    public String getAllOwnedSkus() { return _AllOwnedSkus; }
    public void setAllOwnedSkus(String value) { _AllOwnedSkus = value; }

    public String getModel() { return _Model; }
    public void setModel(String value) { _Model = value; }

    public String getDeviceName() { return _DeviceName; }
    public void setDeviceName(String value) { _DeviceName = value; }

    public String getAPI() { return _API; }
    public void setAPI(String value) { _API = value; }

    public String getRelease() { return _Release; }
    public void setRelease(String value) { _Release = value; }

    public String getAppVersion() { return _AppVersion; }
    public void setAppVersion(String value) { _AppVersion = value; }

    public String getAppName() { return _AppName; }
    public void setAppName(String value) { _AppName = value; }

    public String getHardwareid() { return _Hardwareid; }
    public void setHardwareid(String value) { _Hardwareid = value; }

    /**
     * Setting this replaces the resource-derived language for later serialization.
     */
    public String getLanugage() { return _Lanugage; }
    public void setLanugage(String value) { _Lanugage = value; }

    public String getPackagename() { return _Packagename; }
    public void setPackagename(String value) { _Packagename = value; }

    public String getDeveloperpayload() { return _Developerpayload; }
    public void setDeveloperpayload(String value) { _Developerpayload = value; }

    /**
     * The context is not part of the JSON output. Code that restores an instance from JSON has to
     * supply it separately.
     */
    public Context getContenxt() { return _Contenxt; }
    public void setContenxt(Context value) { _Contenxt = value; }

    /**
     * The settings are not serialized either and have to be passed to the JSON constructor.
     */
    public TALBETOAppSettings getUserSettings() { return _UserSettings; }
    public void setUserSettings(TALBETOAppSettings value) { _UserSettings = value;}

    public String getScreenWidth() { return _ScreenWidth; }
    public void setScreenWidth(String value) { _ScreenWidth = value; }

    public String getScreenHeight() { return _ScreenHeight; }
    public void setScreenHeight(String value) { _ScreenHeight = value; }

    public String getUserDateTime() { return _UserDateTime; }
    public void setUserDateTime(String value) { _UserDateTime = value; }

    public String getActionId() { return  _ActionId; }
    public void setActionId(String value) { _ActionId = value; }

    public String getSessionId() { return _SessionId; }
    public void setSessionId(String value) { _SessionId = value; }

    public String getSessionStart() { return _SessionStart; }
    public void setSessionStart(String value) { _SessionStart = value; }

    public String getActionToLog() { return _ActionToLog; }
    public void setActionToLog(String value) { _ActionToLog = value; }

    public String getActionToLogAdditionalDetails() { return _ActionToLogAdditionalDetails; }
    public void setActionToLogAdditionalDetails(String value) { _ActionToLogAdditionalDetails = value; }

    public String getAPGDeviceId()  {return _APGDeviceId;}
    /**
     * Sets the value that getAPGDeviceId returns.
     */
    public void setAAPGDeviceId(String value) {_APGDeviceId = value;}

    public String getEpisodePosition() {return _EpisodePosition;}
    public void setEpisodePosition(String value) {_EpisodePosition = value;}

    public String getEpisodeId() {return _EpisodeId;}
    public void setEpisodeId(String value) {_EpisodeId = value;}

    public String getFirstname(){ return _Firstname;}
    public void setFirstname(String value){_Firstname = value;}

    public String getLastname(){ return _Lastname;}
    public void setLastname(String value){_Lastname = value;}

    public String getUsername(){ return _Username;}
    public void setUsername(String value){ _Username = value;}

    public String getPassword(){return _Password;}
    public void setPassword(String value){_Password = value;}

    public String getPasswordConfirm(){return _PasswordConfirm;}
    public void setPasswordConfirm(String value){_PasswordConfirm = value;}

    public String getEmail(){return _Email;}
    public void setEmail(String value){_Email = value;}

    public String getEmailConfirm(){return _EmailConfirm;}
    public void setEmailConfirm(String value){_EmailConfirm = value;}

    public String getRendezvouLinkingId(){return _RendezvouLinkingId;}
    public void setRendezvouLinkingId(String value){_RendezvouLinkingId  = value;}

    /**
     * The serializeProperty calls are nested. The innermost one runs first on a fresh JSONObject
     * and each returns that same object to the next, so keys are added from _Developerpayload
     * through _RendezvouLinkingId. Java picks the overload from each field's declared type. For
     * example, the five-argument episode constructor with action a, device d and episode e gives
     * an object whose only keys are _Action, _APGDeviceId and _EpisodeId, provided each string
     * passes HelperMethods.stringHasValue.
     */
    public JSONObject toJSONObject(){
        return serializeProperty(serializeProperty(serializeProperty(serializeProperty(serializeProperty(
                serializeProperty(serializeProperty(serializeProperty(serializeProperty(serializeProperty(
                serializeProperty(serializeProperty(serializeProperty(serializeProperty(serializeProperty(
                serializeProperty(serializeProperty(serializeProperty(serializeProperty(serializeProperty(
                serializeProperty(serializeProperty(serializeProperty(serializeProperty(serializeProperty(
                serializeProperty(serializeProperty(serializeProperty(serializeProperty(serializeProperty(
                serializeProperty(serializeProperty(serializeProperty(serializeProperty(serializeProperty(
                        new JSONObject(),
                        "_Developerpayload", _Developerpayload),
                "_Packagename", _Packagename),
                "_Lanugage", _Lanugage),
                "_Hardwareid", _Hardwareid),
                "_AppName", _AppName),
                "_AppVersion", _AppVersion),
                "_Release", _Release),
                "_API", _API),
                "_DeviceName", _DeviceName),
                "_Model", _Model),
                "_AllOwnedSkus", _AllOwnedSkus),
                "_RequestType", _RequestType),
                "_Action", _Action),
                "_Purchases", _Purchases),
                "_Downloads", _Downloads),
                "_AdditionalData", _AdditionalData),
                "_ScreenWidth", _ScreenWidth),
                "_ScreenHeight", _ScreenHeight),
                "_SessionId", _SessionId),
                "_SessionStart", _SessionStart),
                "_UserDateTime", _UserDateTime),
                "_APGDeviceId", _APGDeviceId),
                "_ActionId", _ActionId),
                "_ActionToLog", _ActionToLog),
                "_ActionToLogAdditionalDetails", _ActionToLogAdditionalDetails),
                "_EpisodeId", _EpisodeId),
                "_EpisodePosition", _EpisodePosition),
                "_Firstname", _Firstname),
                "_Lastname", _Lastname),
                "_Username", _Username),
                "_Password", _Password),
                "_PasswordConfirm", _PasswordConfirm),
                "_Email", _Email),
                "_EmailConfirm", _EmailConfirm),
                "_RendezvouLinkingId", _RendezvouLinkingId);
    }

    /**
     * Converts toJSONObject into a string. Parsing it and passing it to the JSON constructor
     * restores the field values, except that the context and settings must be supplied again. A
     * string that failed stringHasValue comes back null.
     */
    public String toJSON(){
        return toJSONObject().toString();
    }

    /**
     * Strings for which HelperMethods.stringHasValue returns false are skipped, so those keys are
     * absent and not written. If put fails, the stack trace is printed and the same object is
     * returned without that key.
     */
    private JSONObject serializeProperty(JSONObject destiantion, String propertyName, String value){
        if (HelperMethods.stringHasValue(value) == false ){
            return  destiantion;
        }

        try {
            destiantion.put(propertyName,value);
        } catch (JSONException error) {           error.printStackTrace();        }

        return destiantion;
    }

    /**
     * Only a null array is left out; an empty array is still written as a key. The same object is
     * returned so the calls can be chained.
     */
    private JSONObject serializeProperty(JSONObject destiantion, String propertyName, JSONArray array){
        if ( array == null  ){
            return destiantion;
        }

        try {
            destiantion.put(propertyName,array);
        } catch (JSONException error) {            error.printStackTrace();        }

        return destiantion;
    }

    /**
     * Follows the same rule as the array overload: only a null value is skipped, and put failures
     * are printed, not thrown.
     */
    private JSONObject serializeProperty(JSONObject destiantion, String propertyName, JSONObject array){
        if ( array == null  ){
            return destiantion;
        }

        try {
            destiantion.put(propertyName,array);
        } catch (JSONException error) {            error.printStackTrace();        }

        return destiantion;
    }

}
