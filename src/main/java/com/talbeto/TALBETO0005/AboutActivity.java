/*
 * Shows the app name and build details with a toolbar whose back arrow closes the screen, and
 * routes each button handler to a helper in the base activity (websites, review, sharing and the
 * support email). The share buttons are hidden when canSMS fails or isAmazonBuild holds. Two
 * managed dialogs chain the support-email flow: the device-info dialog records includeDeviceInfo,
 * then opens the log-file dialog if a log file exists or sends the email directly. The log-file
 * dialog records attacheLogFile, can delete the log, and then sends the email.
 */
package com.talbeto.TALBETO0005;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public class AboutActivity extends TALBETOActivity {
	/**
	 * These are the ids given to showDialog and matched in onCreateDialog, so each must be unique.
	 */
	private final static int DIALOG_ATTACH_LOG_FILE_ID=0;
	private final static int DIALOG_INCLUDE_DEVICE_INFO_ID=1;
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// This runs on every resume, not only on the first creation.
		RemoveBackGroundImage();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Toolbar myToolbar;
		
		mLogger.writeToLogFile(
				"Begin AboutActivity.onCreate(Bundle savedInstanceState)");

		// The layout must be set before any findViewById call, or the lookups return null.
		setContentView(R.layout.about);
		
		myToolbar = findViewById(R.id.toolbar);
		// This must come before getSupportActionBar, which returns null until a toolbar is
		// installed.
		setSupportActionBar(myToolbar);
		
		getSupportActionBar().setTitle(getString(R.string.about));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		
		// The back arrow finishes this activity instead of navigating to a parent screen.
		myToolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });	
		
		TextView appDetailTextView=(TextView)findViewById(R.id.TextView_App_Details);

		String appDetail=appNameAndBuildDetails();

		appDetailTextView.setText(appDetail);
		
		Button infoButton_ShareByText = (Button) findViewById(R.id.Button_share_app_by_text_message);
		Button infoButton_ShareByTweeter = (Button) findViewById(R.id.Button_share_app_by_tweeter);
		Button infoButton_ShareByFaceBook =(Button)findViewById(R.id.Button_share_app_by_facebook);
		
		// All three share buttons are hidden together, even though only the text-message one needs
		// SMS.
		if (!canSMS() || isAmazonBuild()) {
			infoButton_ShareByText.setVisibility(View.GONE);
			infoButton_ShareByTweeter.setVisibility(View.GONE);
			infoButton_ShareByFaceBook.setVisibility(View.GONE);
		}

		initAdView();
		
		mLogger.writeToLogFile(
				"End AboutActivity.onCreate(Bundle savedInstanceState)");
	}

	public void Goto_Company_Website_Handler(View v) {
		mLogger.writeToLogFile(
				"Begin AboutActivity.Goto_Company_Website_Handler(View v)");

		loadContactUsWebsite();
		
		mLogger.writeToLogFile(
				"End AboutActivity.Goto_Company_Website_Handler(View v)");
	}

	public void Goto_Product_Website_Handler(View v) {
		mLogger.writeToLogFile(
				"Begin AboutActivity.Goto_Product_Website_Handler(View v)");

		loadProductSupportWebsite();
		
		mLogger.writeToLogFile(
				"End AboutActivity.Goto_Product_Website_Handler(View v)");	
	}
	
	public void Contact_Us_Handler(View v){
		mLogger.writeToLogFile(
				"Begin AboutActivity.Contact_Us_Handler(View v)");

		sendTechSupportEmail();
		
		mLogger.writeToLogFile(
				"End AboutActivity.Contact_Us_Handler(View v)");
	}
	
	public void Submit_Review_Handler(View v){
		mLogger.writeToLogFile(
				"Begin AboutActivity.Submit_Review_Handler(View v)");
		
		startSubmitReviewActivity();
		
		mLogger.writeToLogFile(
				"End AboutActivity.Submit_Review_Handler(View v)");		
	}

	public void Button_share_app_by_facebook(View v){
		mLogger.writeToLogFile(
				"Begin AboutActivity.Button_share_app_by_facebook(View v)");
		
		// Opens an external page through the base activity instead of posting from inside the app.
		loadExternalWebiste("https://app-site.example/FacebookRecomend.aspx");
		
		mLogger.writeToLogFile(
				"End AboutActivity.Button_share_app_by_facebook(View v)");			
	}
	
	public void Button_share_app_by_tweeter(View v){
		mLogger.writeToLogFile(
				"Begin AboutActivity.Button_share_app_by_tweeter(View v)");
		
		loadExternalWebiste("https://app-site.example/tweetaboutit.aspx");
		
		mLogger.writeToLogFile(
				"End AboutActivity.Button_share_app_by_tweeter(View v)");		
	}
	
	public void Send_SMS_Handler(View v){
		mLogger.writeToLogFile(
				"Begin AboutActivity.Send_SMS_Handler(View v)");
		
		String messageBodyMask=getString(R.string.share_message_body);
		
		// String.format puts the site address into the mask's first placeholder. If the mask has
		// no placeholder, the extra argument is ignored.
		String messageBody=String.format(messageBodyMask, "https://app-site.example");
		
		sendSMS(messageBody);
		
		mLogger.writeToLogFile(
				"End AboutActivity.Send_SMS_Handler(View v)");		
	}
	
	public void Send_EMail_Handler(View v){
		mLogger.writeToLogFile(
				"Begin AboutActivity.Send_EMail_Handler(View v)");
		
		String messageBodyMask=getString(R.string.share_message_body);
		
		String messageBody=String.format(messageBodyMask, "https://app-site.example");
		
		// The same formatted message is used as for SMS, with a subject from resources.
		sendEmail(null,
				  getString(R.string.share_app_by_email_subject),
				  messageBody,
				  null);	
		
		mLogger.writeToLogFile(
				"End AboutActivity.Send_EMail_Handler(View v)");		
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {

		// For managed dialogs, this runs only on the first showDialog for an id. The dialog is
		// then reused until removeDialog, which is why each button below removes its own dialog.
		mLogger.writeToLogFile("Begin AboutActivity.onCreateDialog(int id) ");

		mLogger.writeToLogFile("id = "+id);
		
		switch (id) {
		
		case DIALOG_ATTACH_LOG_FILE_ID:
			return new AlertDialog.Builder(AboutActivity.this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.about_contactus_email_log_file_exists_title)
            .setMessage(R.string.about_contactus_email_log_file_exists_message)
            .setPositiveButton(R.string.attach_button_text,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	
                    	// The field is set before sendTechSupportEmail is called, so anything that
                    	// reads it during that call sees true.
                    	attacheLogFile=true;

                    	sendTechSupportEmail();
                    	
                    	removeDialog(DIALOG_ATTACH_LOG_FILE_ID);

                    }
                })
            .setNeutralButton(R.string.delete_file_title,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	
                    	attacheLogFile=false;

                    	// If deleting the log fails, the error goes to CatchError and the email is
                    	// still sent.
                    	try{

                    		mLogger.deleteLogFile();

                    	}catch(Exception e){

                    		CatchError(e);

                    	}

                    	sendTechSupportEmail();
                    	
                    	removeDialog(DIALOG_ATTACH_LOG_FILE_ID);

                    }
                })
            .setNegativeButton(R.string.continue_button_text,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	
            			// Continuing keeps the log file on disk but leaves it out of the email.
            			attacheLogFile=false;
            			
            			sendTechSupportEmail();
            			
                    	removeDialog(DIALOG_ATTACH_LOG_FILE_ID);

                    }
                })
            .create();
            
		case DIALOG_INCLUDE_DEVICE_INFO_ID:
			
			String sMessage=getString(R.string.about_contactus_email_include_device_info_message);

			// The device information is added to the message so the user sees what would be
			// included. For example, the prompt is followed by a blank line and then that text.
			sMessage=sMessage+"\n\n"+applicationAndAdroidInformation();
			
			return new AlertDialog.Builder(AboutActivity.this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.about_contactus_email_include_device_info_title)
            .setMessage(sMessage)
            .setPositiveButton(R.string.include_button_text,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	
                    	includeDeviceInfo=true;

            			// When a log file exists, sending waits for the second dialog to ask about
            			// attaching it. Otherwise the email goes out straight away.
            			if(mLogger.logFileExists()){
            				
            				showDialog(DIALOG_ATTACH_LOG_FILE_ID);
            				
            			}else{
            				
            				sendTechSupportEmail();

            			}
            			
                    	// The dialog is removed after the next step starts, so the next time it is
                    	// shown it is rebuilt with fresh device information.
                    	removeDialog(DIALOG_INCLUDE_DEVICE_INFO_ID);

                    }
                })
            .setNegativeButton(R.string.dontinclude_button_text,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                    	
                       	includeDeviceInfo=false;
                    	
            			if(mLogger.logFileExists()){
            				
            				showDialog(DIALOG_ATTACH_LOG_FILE_ID);
            				
            			}else{
            				
            				sendTechSupportEmail();

            			}
            			
    					removeDialog(DIALOG_INCLUDE_DEVICE_INFO_ID);
                    	
                    }
                })
            .create();			
			
		// Ids other than the two above go to the base class, and only this path writes the End log
		// line.
		default:

			mLogger.writeToLogFile("End AboutActivity.onCreateDialog(int id) ");

			return super.onCreateDialog(id);
		}
	}

}
