/*
 * Shows either HTML handed over in the launching intent or a target URL in a WebView, and can
 * share that HTML as an attached file through a send intent. onCreate reads the intent extras,
 * picks a layout with or without a toolbar, shows a loading dialog and starts the load; the
 * WebChromeClient removes the dialog once progress reaches 100. The displayed HTML lives in mHTML
 * and is parked in the static htmldata across onSaveInstanceState, so a recreated activity can
 * reload it. The share menu exists only when a toolbar title was passed, and sharing either runs
 * straight away or, once the write-storage request is granted, from onRequestPermissionsResult.
 */
package com.talbeto.TALBETO0005;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WebBrowserActivity extends TALBETOActivity {
    /**
     * Dialog id shared by showDialog, removeDialog and onCreateDialog, so all three must use this
     * same value.
     */
    private static final int DIALOG1_LOADING = 0;
    final Activity activity = this;
    WebView mWebView;
    ProgressDialog mLoadingDialog;
    String mHTML;
    ArrayList<String> mRecipients;
    /**
     * Static, so it outlives the activity instance and is shared by every instance; it is written
     * in onSaveInstanceState and read and cleared in onCreate.
     */
    public static String htmldata;
    String mToolbarTitle;

    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackGroundImage();
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The HTML goes into the static field rather than the bundle; onCreate reads it back only
        // when savedInstanceState is non-null.
        htmldata = mHTML;
    }

    public boolean showToolbar() {
        // True only when a non-empty "toolbarTitle" extra was passed; this single check drives the
        // layout choice, the toolbar setup and whether the share menu appears.
        return (DatabaseHelper.stringHasValue(mToolbarTitle));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.writeToLogFile("Begin WebBrowserActivity.onCreate(Bundle savedInstanceState)");

        // The launching intent must carry extras, since every branch below calls methods on this
        // bundle.
        Bundle extras = getIntent().getExtras();
        if (extras.containsKey("toolbarTitle")) {
            mToolbarTitle = extras.getString("toolbarTitle");
        }
        // The layout has to be set before the findViewById calls for the toolbar and the WebView,
        // because both ids are looked up in whichever layout is chosen here.
        if (showToolbar()) {
            setContentView(R.layout.webbrowser_toolbar);
        } else {
            setContentView(R.layout.webbrowser);
        }
        if (extras.containsKey("recipients")) {
            mRecipients = extras.getStringArrayList("recipients");
        }
        if (showToolbar()) {
            final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            getSupportActionBar().setTitle(mToolbarTitle);
        }

        initAdView();

        // The dialog stays up until onProgressChanged reports 100, so a page that never finishes
        // loading leaves it showing until the user cancels it.
        showDialog(DIALOG1_LOADING);

        mWebView = (WebView) findViewById(R.id.webview);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // WebView progress runs from 0 to 100, while the window progress scale runs from 0
                // to 10000, so 50 percent becomes 5000.
                activity.setProgress(progress * 100);
                if (progress == 100) {
                    removeDialog(DIALOG1_LOADING);
                }
            }
        });

        // Restored HTML wins over the intent extras; clearing the static field stops a later fresh
        // launch from picking up stale content.
        if (savedInstanceState != null && DatabaseHelper.stringHasValue(htmldata)) {
            mHTML = htmldata;
            htmldata = null;
            mWebView.loadDataWithBaseURL("", mHTML, "text/html", "utf-8", "");
        } else if (extras.containsKey("html")) {
            mHTML = extras.getString("html");
            mWebView.loadDataWithBaseURL("", mHTML, "text/html", "utf-8", "");
        } else {
            // On this path mHTML is never assigned, so the page comes only from the "target" URL.
            String newURL = extras.getString("target");
            mWebView.loadUrl(newURL);
        }
        // Installed after the load has started, this client keeps later link clicks inside this
        // WebView.
        mWebView.setWebViewClient(new WebBrowserActivityClient());
        mLogger.writeToLogFile("End WebBrowserActivity.onCreate(Bundle savedInstanceState)");
    }

    // Functions
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mLogger.writeToLogFile("Begin WebBrowserActivity.onKeyDown(int keyCode, KeyEvent event)");
        // Back first walks the WebView history; only at the first page does it fall through to the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            mLogger.writeToLogFile("End WebBrowserActivity.onKeyDown(int keyCode, KeyEvent event)");
            return true;
        }
        mLogger.writeToLogFile("End WebBrowserActivity.onKeyDown(int keyCode, KeyEvent event)");
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only DIALOG1_LOADING is built here; any other id goes to the superclass.
     */
    protected Dialog onCreateDialog(int id) {
        mLogger.writeToLogFile("Begin WebBrowserActivity.onCreateDialog(int id)");
        mLogger.writeToLogFile("id = " + id);

        switch (id) {
            case DIALOG1_LOADING:
                mLoadingDialog = new ProgressDialog(this);
                mLoadingDialog.setMessage(getString(R.string.pleasewaitloading));
                mLoadingDialog.setIcon(android.R.drawable.ic_dialog_alert);
                mLoadingDialog.setIndeterminate(true);
                mLoadingDialog.setCancelable(true);
                return mLoadingDialog;
        }
        mLogger.writeToLogFile("End WebBrowserActivity.onCreateDialog(int id)");
        return super.onCreateDialog(id);
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        mLogger.writeToLogFile("Begin WebBrowserActivity.onCreateOptionsMenu(Menu menu)");

        MenuInflater inflater = getMenuInflater();
        // The menu is inflated only when there is a toolbar; returning false keeps the options
        // menu from being shown.
        if (showToolbar()) {
            inflater.inflate(R.menu.scorecard_share_menu, menu);
            return true;
        }
        return false;
    }

    /**
     * Errors are only logged, and every navigation is forced to stay inside this WebView.
     */
    private class WebBrowserActivityClient extends WebViewClient {

        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            mLogger.writeToLogFile("Begin WebBrowserActivity.onReceivedError(WebView view, int errorCode, String description, String failingUrl)");
            mLogger.writeToLogFile("description = " + description);
            mLogger.writeToLogFile("End WebBrowserActivity.onReceivedError(WebView view, int errorCode, String description, String failingUrl)");
        }

        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            mLogger.writeToLogFile("Begin WebBrowserActivity.shouldOverrideUrlLoading(WebView view, String url)");
            // Loading the URL here and returning true means links open inside this WebView rather
            // than being passed to another app.
            view.loadUrl(url);
            mLogger.writeToLogFile("End WebBrowserActivity.shouldOverrideUrlLoading(WebView view, String url)");
            return true;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        mLogger.writeToLogFile("Begin WebBrowserActivity.onOptionsItemSelected(MenuItem item)");
        if (item.getItemId() == R.id.menu_share) {
            // The tap is consumed without sharing; the share can then happen from
            // onRequestPermissionsResult.
            if (!hasWritePermissions()) {
                return true;
            }
            shareScoreCard();
            mLogger.writeToLogFile("End WebBrowserActivity.onOptionsItemSelected(MenuItem item)");
            return true;
        }
        mLogger.writeToLogFile("End WebBrowserActivity.onOptionsItemSelected(MenuItem item)");
        return super.onOptionsItemSelected(item);
    }

    /**
     * Writes mHTML to "scorecard.htm" through createTextFile and attaches the returned Uri. If the
     * write throws, htmlUri stays null and the send intent still starts, but with no usable
     * attachment and no grants.
     */
    private void shareScoreCard() {
        Uri htmlUri = null;
        String filename = "scorecard.htm";
        try {
            htmlUri = mDbHelper.createTextFile(filename, mHTML, false);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String body = "<br /><br />" + getString(R.string.scorecardattached) + "<br /><a href=\"https://app.example\">https://app.example</a>";

        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        sendIntent.setType("text/plain");
        if (mRecipients != null) {
            // The array is sized to the list, so toArray fills and returns this same array.
            String[] emailsStringArray = new String[this.mRecipients.size()];
            sendIntent.putExtra(Intent.EXTRA_EMAIL, mRecipients.toArray(emailsStringArray));
        }
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, this.getString(R.string.scorecard));
        // The body is written as HTML and converted to styled text, so the line breaks and the
        // link survive in the text extra.
        sendIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body));
        sendIntent.putExtra(Intent.EXTRA_STREAM, htmlUri);
        // Let every app that can handle the share read the attached file
        List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(sendIntent, PackageManager.MATCH_DEFAULT_ONLY);
        // Read grants are given only when a file was created, one per package that can handle the
        // send intent.
        if (htmlUri != null) {
            for (ResolveInfo resolveInfo : resInfoList) {
                this.grantUriPermission(resolveInfo.activityInfo.packageName, htmlUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        }
        startActivity(sendIntent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE:
                // If the request is interrupted, grantResults is empty, which the length check
                // guards against before index 0 is read.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    shareScoreCard();
                }
                break;
        }
    }
}
