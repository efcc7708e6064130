/*
 * Sends one POST request to the service URL in the background and applies the server's JSON reply
 * to locally stored account, settings and purchase state. doInBackground builds a form-field map
 * from the parameters object, then hands it to performPostCall, which encodes it with
 * getPostDataString. The "logaction" action gets a short field set. Other actions get a longer set
 * of device, locale and purchase fields, plus credentials for the account actions. A non-empty
 * reply is parsed, and each recognised key triggers a save or cache call; an empty reply or a
 * failure is reported to listeners instead. The per-task listener lists hear about one request
 * only, while the static owned-SKU listener list is shared by every task and guarded by the class
 * lock.
 */
package com.talbeto.TALBETO0005;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * An AsyncTask with no input, progress or result types: all input comes from the constructor's
 * parameters object, and all output goes to helper save calls and listener callbacks made from the
 * worker thread, not the UI thread.
 */
public class APGServiceManagerGetFeedTask extends AsyncTask<Void,Void,Void>
{
    /**
     * Set once by the constructor and read throughout doInBackground, so it must be non-null
     * before the task is executed.
     */
    private APGServiceManagerGetFeedTaskParameters _Parameters;
    static final String TAG="APGServiceManagerGetFeedTask";
    /**
     * Listeners for this task only; they hear about parse failures, thrown exceptions and empty
     * replies, but not successful results.
     */
    private ArrayList<APGServiceManagerAsyncListner> listeners = new ArrayList<APGServiceManagerAsyncListner>();
    /**
     * Listeners told the outcome of account actions such as signup and signin, and told of reply
     * parse failures.
     */
    private ArrayList<APGServiceManagerSignUpAsyncListner> listenersSignUp = new ArrayList<APGServiceManagerSignUpAsyncListner>();
    /**
     * Static, so it is shared by every task instance; all access goes through the synchronized
     * static methods, which lock on the class.
     */
    private static ArrayList<RefreshOwnedSkusListner> listenersRefreshOwnedSkus = new ArrayList<RefreshOwnedSkusListner>();

    public APGServiceManagerGetFeedTask(APGServiceManagerGetFeedTaskParameters p)
    {
        this._Parameters = p;
    }

    /**
     * Adds a listener unless an equal one (by equals) is already registered, so registering the
     * same listener twice still gives one callback per event; null is ignored.
     */
    public static synchronized void AddRefreshOwnedSkusListner(RefreshOwnedSkusListner l)
    {
        if (l != null)
        {
            boolean match = false;
            //loop through the list, seeing if this listner is in there, and only adding
            //it if there isn't already a match
            int i =  listenersRefreshOwnedSkus.size();
            // Scans the whole list from the end without stopping at the first match; only the flag
            // matters.
            while (i-- > 0)
            {
                if (listenersRefreshOwnedSkus.get(i).equals(l))
                {
                    match = true;
                }
            }

            if (!match)
            {
                listenersRefreshOwnedSkus.add(l);
            }
        }
    }

    /**
     * Removes every entry equal to the given listener; null is ignored and an unknown listener
     * leaves the list unchanged.
     */
    public static synchronized void RemoveRefreshOwnedSkusListner(RefreshOwnedSkusListner l)
    {
        if (l != null)
        {
            int i = listenersRefreshOwnedSkus.size();
            // Walking from the end keeps the indexes still to be visited valid after remove(i)
            // shifts later entries left.
            while (i-- > 0)
            {
                if (listenersRefreshOwnedSkus.get(i).equals(l))
                {
                    listenersRefreshOwnedSkus.remove(i);
                }
            }
        }
    }


    /**
     * Copies the shared list under the class lock so callers can loop over the copy without
     * holding the lock, and a listener that adds or removes itself during a callback cannot
     * disturb the iteration.
     */
    private static synchronized ArrayList<RefreshOwnedSkusListner> snapshotRefreshOwnedSkusListners()
    {
        return new ArrayList<RefreshOwnedSkusListner>(listenersRefreshOwnedSkus);
    }

    public void AddSignUpListener(APGServiceManagerSignUpAsyncListner listenerToAdd)
    {
        this.listenersSignUp.add(listenerToAdd);
    }

    /**
     * Replaces the list rather than appending to it, and keeps the caller's list object itself, so
     * later changes the caller makes to that list are seen by this task.
     */
    public void AddSignUpListeners(ArrayList<APGServiceManagerSignUpAsyncListner> list)
    {
        this.listenersSignUp = list;
    }

    public void AddListener(APGServiceManagerAsyncListner listenerToAdd)
    {
        this.listeners.add(listenerToAdd);
    }

    /**
     * Replaces the current list with the caller's list object, dropping any listener added earlier
     * through AddListener.
     */
    public void AddListeners(ArrayList<APGServiceManagerAsyncListner> list)
    {
        this.listeners = list;
    }

    @Override
    protected Void doInBackground(Void... params) {
        Log.d(TAG, "start postData");

        // Every value put here must be non-null: getPostDataString passes each to
        // URLEncoder.encode, which throws on null, and performPostCall then returns an empty
        // string, which is handled below as no reply.
        HashMap<String, String> postDataParams = new HashMap<String, String>();
        String timeZone = HelperMethods.Timezone();
        String m_getISO3Country = "";
        String m_getISO3Language = "";
        try
        {
            // getISO3Country throws MissingResourceException when the locale has no three-letter
            // code; because it runs first, a throw leaves both values as empty strings.
            m_getISO3Country = Locale.getDefault().getISO3Country();
            m_getISO3Language = Locale.getDefault().getISO3Language();
        }
        catch (MissingResourceException e1)
        {
            e1.printStackTrace();
        }

        try {
            //Add in additional information if any was passed in
            if (_Parameters.getAdditionalData() != null)
            {
                // Extra entries are copied first, so any key set later in this method replaces an
                // extra entry of the same name.
                Iterator<String> iter = _Parameters.getAdditionalData().keys();
                while (iter.hasNext()) {
                    String key = iter.next();
                    postDataParams.put(key, _Parameters.getAdditionalData().getString(key));
                }
            }

            //for log action, we just send basic data, everyting else is just extra baggage we can save
            if (_Parameters.getAction().equals("logaction"))
            {
                // guidActionId is built here but never used; the action id that is sent comes from
                // the parameters.
                String pref = "id";
                String guidActionId = pref + HelperMethods.geneateGUID();


                // In this branch the package name comes from the context, while the other branch
                // sends the packagename value held by the parameters.
                String platform  = Constants.platForm2(_Parameters.getContenxt());


                postDataParams.put("action", _Parameters.getAction());
                //the action we are actually going to get logged
                postDataParams.put("actiontolog", _Parameters.getActionToLog());
                postDataParams.put("target_language", _Parameters.getContenxt().getString(R.string.target_language));
                postDataParams.put("packagename", _Parameters.getContenxt().getPackageName());
                postDataParams.put("hardwareid", _Parameters.getHardwareid());
                postDataParams.put("appversion", _Parameters.getAppVersion());
                postDataParams.put("name", _Parameters.getDeviceName());
                postDataParams.put("release",  _Parameters.getRelease());
                postDataParams.put("system_version",  _Parameters.getAPI());
                postDataParams.put("timezone", timeZone);
                postDataParams.put("ScreenWidth", _Parameters.getScreenWidth());
                postDataParams.put("ScreenHeight", _Parameters.getScreenHeight());
                postDataParams.put("UserDateTime",_Parameters.getUserDateTime());
                postDataParams.put("actionid", _Parameters.getActionId());
                postDataParams.put("platform", platform);
                postDataParams.put("sessionid", _Parameters.getSessionId());
                postDataParams.put("sessionstart", _Parameters.getSessionStart());
                postDataParams.put("localized_model", _Parameters.getModel());


                //optional, to detials being logged
                if (_Parameters.getActionToLogAdditionalDetails()!=null)
                    postDataParams.put("actiontologadditionaldetails", _Parameters.getActionToLogAdditionalDetails());

                // The device id is only sent when stringHasValue accepts it, so a missing id adds
                // no apgdid key at all.
                if (HelperMethods.stringHasValue(_Parameters.getAPGDeviceId()))
                    postDataParams.put("apgdid", _Parameters.getAPGDeviceId());

            }
            else
            {
                String platform = Constants.platForm2(_Parameters.getContenxt());

                //all other action types send all this info along with the action
                postDataParams.put("name", _Parameters.getDeviceName());
                postDataParams.put("model", _Parameters.getModel());
                postDataParams.put("system_version",  _Parameters.getAPI());
                postDataParams.put("release",  _Parameters.getRelease());

                postDataParams.put("platform", platform);
                postDataParams.put("action", _Parameters.getAction());

                if (_Parameters.getRequestType()!=null)
                    postDataParams.put("RequestType", _Parameters.getRequestType());

                postDataParams.put("packagename",  _Parameters.getPackagename());
                postDataParams.put("developerpayload", _Parameters.getDeveloperpayload());

                postDataParams.put("target_language", _Parameters.getContenxt().getString(R.string.target_language));
                postDataParams.put("hardwareid", _Parameters.getHardwareid());
                postDataParams.put("timezone", timeZone);
                postDataParams.put("appname", _Parameters.getAppName());
                postDataParams.put("appversion", _Parameters.getAppVersion());
                postDataParams.put("displaylanguage", Locale.getDefault().getDisplayLanguage());
                postDataParams.put("locale_country_code", Locale.getDefault().getCountry());
                postDataParams.put("displaycountry", Locale.getDefault().getDisplayCountry());
                postDataParams.put("displayvariant", Locale.getDefault().getDisplayVariant());
                postDataParams.put("locale_identifier", Locale.getDefault().getLanguage());
                postDataParams.put("locale_language_code", m_getISO3Country);
                postDataParams.put("iso3language", m_getISO3Language);



                //add in if they have anything they oen
                if (_Parameters.getAllOwnedSkus() != null)
                    postDataParams.put("AllOwnedSkus", _Parameters.getAllOwnedSkus());

                // Purchase history goes under a store-specific key: AmazonPurchaseHistory in
                // Amazon builds, GooglePurchaseHistory otherwise, never both.
                if (Constants.isAmazon())
                {
                    if (_Parameters.getPurchases() != null)
                        postDataParams.put("AmazonPurchaseHistory", _Parameters.getPurchases().toString());
                }
                else
                {
                    if (_Parameters.getPurchases() != null)
                        postDataParams.put("GooglePurchaseHistory", _Parameters.getPurchases().toString());
                }

                postDataParams.put("ScreenWidth", _Parameters.getScreenWidth());
                postDataParams.put("ScreenHeight", _Parameters.getScreenHeight());
                postDataParams.put("sessionid", _Parameters.getSessionId());
                postDataParams.put("sessionstart", _Parameters.getSessionStart());
                postDataParams.put("UserDateTime",_Parameters.getUserDateTime());
                postDataParams.put("localized_model", _Parameters.getModel());

                if (HelperMethods.stringHasValue(_Parameters.getAPGDeviceId()))
                    postDataParams.put("apgdid", _Parameters.getAPGDeviceId());


                if (_Parameters.getAction().equals("signup"))
                {
                    // Credential fields are sent under fixed opaque keys that must match the
                    // server side exactly; the same keys are reused by the signin and email-only
                    // actions below.
                    postDataParams.put("6e5c1f91", _Parameters.getFirstname());
                    postDataParams.put("85930950", _Parameters.getLastname());
                    postDataParams.put("981cc81b39c7", _Parameters.getEmail());
                    postDataParams.put("ea86ef90004c", _Parameters.getEmail());
                    postDataParams.put("bd2431562f8b", _Parameters.getEmailConfirm());
                    postDataParams.put("b86b9ce3e2c3", _Parameters.getPassword());
                    postDataParams.put("bbc6aeeb57ec", _Parameters.getPasswordConfirm());
                }


                // Both email actions send only the email, and only under this one key.
                if (_Parameters.getAction().equals("resetpasswordemail") ||
                        _Parameters.getAction().equals("resendverifyemail")  )
                {
                    postDataParams.put("ea86ef90004c", _Parameters.getEmail());
                }


                if (_Parameters.getAction().equals("signin"))
                {
                    postDataParams.put("981cc81b39c7", _Parameters.getEmail());
                    postDataParams.put("b86b9ce3e2c3", _Parameters.getPassword());
                }

                // Both provider sign-ins send the username under the key that signin uses for the
                // email.
                if (_Parameters.getAction().equals("signinwithgoogle") ||
                        _Parameters.getAction().equals("signinwithamazon") )
                {
                    postDataParams.put("981cc81b39c7", _Parameters.getUsername());
                }
            }

            //add for test mode
            if (Constants.isAmazon())
                if (APGInAppPurchaseManager.IsSandboxMode())
                    postDataParams.put("issandbox","true");

            // Sent together with the Authorization header that performPostCall adds under the same
            // hasAccessToken condition.
            if (HelperMethods.hasAccessToken())
                postDataParams.put("vat","1");


            String resultString = performPostCall(postDataParams) ;

            // performPostCall returns an empty string for a non-200 status, a transport failure or
            // an empty body, so all three take the no-reply branch.
            if (resultString.length() > 0)
            {

                JSONObject json_data;
                try
                {
                    json_data = new JSONObject(resultString);

                    //t = access token
                    if (json_data.has("t"))
                    {
                        //keep the last access token if there was any
                        HelperMethods.saveAccessToken(_Parameters.getContenxt(), json_data.getString("t"));

                        //get the image data if it exists
                        if (json_data.has("p"))
                        {
                            HelperMethods.saveAccountImageUrl(_Parameters.getContenxt(), json_data.getString("p"));
                        }
                        else
                        {
                            HelperMethods.saveAccountImageUrl(_Parameters.getContenxt(), "");
                        }

                        //get the name if if exists
                        if (json_data.has("n"))
                        {
                            HelperMethods.saveAccountName(_Parameters.getContenxt(), json_data.getString("n"));
                        }
                        else
                        {
                            HelperMethods.saveAccountName(_Parameters.getContenxt(), "");
                        }

                        //get the email if it exist
                        if (json_data.has("e"))
                        {
                            HelperMethods.saveAccountEmail(_Parameters.getContenxt(), json_data.getString("e"));
                        }
                        else
                        {
                            HelperMethods.saveAccountEmail(_Parameters.getContenxt(), "");
                        }

                    }

                    //SignedInWithGoogle
                    if (json_data.has("SignedInWithGoogle"))
                    {
                        HelperMethods.saveAccessTokenIsSignInWithGoogle(_Parameters.getContenxt(), json_data.getString("SignedInWithGoogle"));
                    }

                    //SignedInWithAmazon
                    if (json_data.has("SignedInWithAmazon"))
                    {
                        HelperMethods.saveAccessTokenIsSignInWithAmazon(_Parameters.getContenxt(), json_data.getString("SignedInWithAmazon"));
                    }

                    //SignedInWithApple
                    if (json_data.has("SignedInWithApple"))
                    {
                        HelperMethods.saveAccessTokenIsSignInWithApple(_Parameters.getContenxt(), json_data.getString("SignedInWithApple"));
                    }

                    // Only the presence of the key matters; its value is not read.
                    if (json_data.has("invalidtoken"))
                    {
                        HelperMethods.cleanUpCachedAccountInfo(_Parameters.getContenxt());
                    }

                    if (json_data.has("minuid"))
                    {
                        _Parameters.getUserSettings().setMinUID(json_data.getLong("minuid"));
                    }
                    if (json_data.has("minpwd"))
                    {
                        _Parameters.getUserSettings().setMinPWD(json_data.getLong("minpwd"));
                    }

                    // The setter is only called when the reply differs from the stored value.
                    if (json_data.has("upgradenotificationfreq"))
                    {
                        if (_Parameters.getUserSettings().getUpgradeNotificationFreq() !=
                                json_data.getLong("upgradenotificationfreq"))
                        {
                            _Parameters.getUserSettings().setUpgradeNotificationFreq(json_data.getLong("upgradenotificationfreq"));
                        }
                    }

                    if (json_data.has("io"))
                    {
                        APGInAppPurchaseManager.cacheIntrodutoryOffers(json_data.getJSONObject("io"));
                    }

                    if (json_data.has("parentsubsku"))
                    {
                        HelperMethods.saveParentSubSku(_Parameters.getContenxt(), json_data.getString("parentsubsku"));
                    }

                    if (json_data.has("showparentsub"))
                    {
                        // Both show flags are stored as true only when the reply holds exactly the
                        // string "1"; any other value stores false.
                        HelperMethods.saveShowParentSub(_Parameters.getContenxt(), json_data.getString("showparentsub").equals("1"));
                    }

                    if (json_data.has("showtermsubs"))
                    {
                        HelperMethods.saveShowTermSubs(_Parameters.getContenxt(), json_data.getString("showtermsubs").equals("1"));
                    }

                    if (json_data.has("siwaurl"))
                    {
                        HelperMethods.saveSIWAURL(_Parameters.getContenxt(), json_data.getString("siwaurl"));
                    }

                    if (json_data.has("siwgurl"))
                    {
                        HelperMethods.saveSIWGURL(_Parameters.getContenxt(), json_data.getString("siwgurl"));
                    }

                    if (json_data.has("showsuboptionsondetails"))
                    {
                        HelperMethods.saveShowSubOptionsOnDetails(_Parameters.getContenxt(), json_data.getString("showsuboptionsondetails"));
                    }

                    // The new device id is saved before pending service calls are processed, in
                    // that order.
                    if (json_data.has("apgdid"))
                    {
                        HelperMethods.saveAPGDeviceId(_Parameters.getContenxt(), json_data.getString("apgdid"));

                        //clear out any service calls that were pending
                        HelperMethods.processPendingServiceCalls(_Parameters.getContenxt(), _Parameters.getUserSettings());
                    }

                    //saveInterstitialFrequency
                    if (json_data.has("interstitialfreq"))
                    {
                        // The reply value is multiplied by 1000 before saving: a value of 30 is
                        // stored as 30000.
                        HelperMethods.saveInterstitialFreq(_Parameters.getContenxt(), json_data.getLong("interstitialfreq")*1000);
                    }


                    //os=owned skus
                    if (json_data.has("os"))
                    {
                        JSONArray arrayOwnedSkus = json_data.getJSONArray("os");
                        APGInAppPurchaseManager.updateOwnedSkus(arrayOwnedSkus);

                        //after we update the owned skus, lets let everyone else know
                        for(RefreshOwnedSkusListner l : snapshotRefreshOwnedSkusListners())
                        {
                            try
                            {
                                l.onResulReturned(arrayOwnedSkus);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }

                    // Only these seven actions notify sign-up listeners; other actions, apart from
                    // logaction, get no success callback at all.
                    if (_Parameters.getAction().equals("signup") ||
                            _Parameters.getAction().equals("resetpasswordemail") ||
                            _Parameters.getAction().equals("signin") ||
                            _Parameters.getAction().equals("signinwithgoogle") ||
                            _Parameters.getAction().equals("signinwithamazon") ||
                            _Parameters.getAction().equals("startaccountdelete") ||
                            _Parameters.getAction().equals("resendverifyemail")
                    )
                    {
                        for(APGServiceManagerSignUpAsyncListner signUpListener : listenersSignUp)
                        {
                            // enyv reflects only whether the key is present, not its value;
                            // message and issues stay null when the reply lacks them.
                            Boolean enyv = json_data.has("enyv");
                            String message = null;
                            JSONArray issues = null;

                            if (json_data.has("message"))
                            {
                                message = json_data.getString("message");
                            }

                            if (json_data.has("issues"))
                            {
                                issues = json_data.getJSONArray("issues");
                            }

                            try
                            {
                                signUpListener.onRequestCompleted(message, issues, enyv);
                            }
                            catch (Exception e)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    else if (_Parameters.getAction().equals("logaction"))
                    {

                        // The returned value is given the same "id" prefix used for action ids
                        // before it is passed on, so the helper receives it in that prefixed form.
                        if (json_data.has("processed"))
                        {
                            String pref = "id";
                            String guidActionId = pref + json_data.getString("processed");

                            HelperMethods.handleProcessedLogAction(_Parameters.getContenxt(), guidActionId);
                        }
                    }
                }
                catch (Exception e)
                {
                    e.printStackTrace();

                    for(APGServiceManagerAsyncListner l : this.listeners)
                    {
                        l.onException(e);
                    }

                    for(APGServiceManagerSignUpAsyncListner signUpListener : listenersSignUp)
                    {
                        signUpListener.onException(e);
                    }
                }
            }
            else
            {
                //means we didn't get a response from the server, either due to no connection
                //or the site being down
                for(APGServiceManagerAsyncListner l : this.listeners)
                {
                    try
                    {
                        l.onNothingReturned();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }

                //also let the refresh owned skus list ener knows about it
                for(RefreshOwnedSkusListner l : snapshotRefreshOwnedSkusListners())
                {
                    try
                    {
                        l.onNothingReturned();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();

            //let our listeners know that a serious exception occured
            for(APGServiceManagerAsyncListner l : this.listeners)
            {
                l.onException(e);
            }
        }

        Log.d(TAG, "end postData");
        return null;
    }



    //send a post call using HttpURLConnection
    public String performPostCall(HashMap<String, String> requestParams) {

        URL url;
        String response = "";
        HttpURLConnection conn = null;
        try {
            url = new URL(ConstantValues.service_url());

            conn = (HttpURLConnection) url.openConnection();

            // The bearer header is added under the same hasAccessToken condition that makes
            // doInBackground send vat=1.
            if (HelperMethods.hasAccessToken())
            {
                conn.setRequestProperty("Authorization", "bearer " + HelperMethods.getAccessToken());
            }

            // Both the connect and read waits are capped at 15000 ms, after which the call fails
            // and the empty response is returned.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);


            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(requestParams));

            writer.flush();
            // The body must be fully written and the streams closed before getResponseCode, which
            // sends the request and waits for the status.
            writer.close();
            os.close();
            int responseCode=conn.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                String line;
                BufferedReader br=new BufferedReader(new InputStreamReader(conn.getInputStream()));
                while ((line=br.readLine()) != null) {
                    // Appending a newline per line means any body with at least one line yields a
                    // non-empty result, even a blank line.
                    response+=line + "\n";
                }
                br.close();
            }
            else {
                response="";

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Disconnect runs on every path, including failures, so the connection is released
            // whether or not a response was read.
            if (conn != null)
                conn.disconnect();
        }

        return response;
    }

    /**
     * Builds an application/x-www-form-urlencoded body by URL-encoding each key and value as UTF-8
     * and joining the pairs with "&". Order follows HashMap iteration, not insertion: {"a":"x
     * y","b":"1&2"} gives "a=x+y&b=1%262" or the reverse order. An empty map gives an empty
     * string.
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException{
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for(Map.Entry<String, String> entry : params.entrySet()) {
            // The first flag puts "&" only between pairs, never before the first or after the
            // last.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }
}
