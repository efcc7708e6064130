/*
 * Shows the about screen inside a host activity. It inflates the same layout as the standalone
 * screen, fills in the build details, hides the toolbar and share buttons, and wires the remaining
 * buttons to helpers on the host activity. The single share button sends the message by email.
 * When the write-storage permission is granted, the support email is sent again.
 */
package com.talbeto.TALBETO0005;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

public class AboutFragment extends TALBETOFragment{
	private final static int DIALOG_ATTACH_LOG_FILE_ID=0;
	private final static int DIALOG_INCLUDE_DEVICE_INFO_ID=1;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment

		return inflater.inflate(R.layout.about, container, false);

	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// These log lines reuse the activity's labels, so fragment entries appear as
		// AboutActivity.onCreate.
		mLogger.writeToLogFile(
				"Begin AboutActivity.onCreate(Bundle savedInstanceState)");
		
		// The title is set only when the host exposes an action bar.
		if(mActionBar()!=null){
			
			mActionBar().setTitle(getString(R.string.about));
			
		}
		
		// Each id is looked up through getActivity(), not the fragment's own view, and
		// must be present in the inflated layout.
		TextView appDetailTextView=(TextView)getActivity().findViewById(R.id.TextView_App_Details);

		String appDetail=getTALBETOActivity().appNameAndBuildDetails();

		appDetailTextView.setText(appDetail);

		initAdView();

		// The main screen has its own toolbar, and the share buttons below call handlers only
		// AboutActivity has.
		getView().findViewById(R.id.toolbar).setVisibility(View.GONE);
		getView().findViewById(R.id.Button_share_app_by_text_message).setVisibility(View.GONE);
		getView().findViewById(R.id.Button_share_app_by_tweeter).setVisibility(View.GONE);
		getView().findViewById(R.id.Button_share_app_by_facebook).setVisibility(View.GONE);
		
		// The button and listener locals are reused for each pair. Each setOnClickListener call
		// keeps its own new listener, so reassigning the locals does not change buttons wired
		// earlier.
		Button button = (Button) getActivity().findViewById(R.id.Button_CompanyWebsite);

		View.OnClickListener listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				getTALBETOActivity().loadContactUsWebsite();

			}
		};
		
		button.setOnClickListener(listener);
		
		button = (Button) getActivity().findViewById(R.id.Button_ProductWebsite);
		
		listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				getTALBETOActivity().loadProductSupportWebsite();
				
			}
		};		
		
		button.setOnClickListener(listener);
		
		button=(Button)getActivity().findViewById(R.id.Button_ContactUs);

		listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				getTALBETOActivity().sendTechSupportEmail();
				
			}
		};		
		
		button.setOnClickListener(listener);
		
		button=(Button)getActivity().findViewById(R.id.Button_submit_reivew_button_title);

		listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				getTALBETOActivity().startSubmitReviewActivity();

			}
		};		
		
		button.setOnClickListener(listener);		
		
		// This replaces the hidden SMS, tweet and Facebook buttons with a single email share.
		button=(Button)getActivity().findViewById(R.id.Button_share_app);

		listener = new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String messageBodyMask=getString(R.string.share_message_body);
				
				// The site address fills the first placeholder of the share mask, as in the
				// activity.
				String messageBody=String.format(messageBodyMask, "https://app-site.example");
				
				getTALBETOActivity().sendEmail(null,
						  getString(R.string.share_app_by_email_subject),
						  messageBody,
						  null);		

			}
		};		
		
		button.setOnClickListener(listener);			
		
		mLogger.writeToLogFile(
				"End AboutActivity.onCreate(Bundle savedInstanceState)");
	}
	
	@Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
		
        // Only the write-storage request code is handled; other results are ignored.
        switch (requestCode) {

            // permission request for the tech support e-mail
            case PERMISSION_REQUEST_CODE_WRITE_EXTERNAL_STORAGE: {

                // grantResults can be empty when the request is interrupted, so its length is
                // checked before reading index 0.
                if (grantResults.length > 0
                        && grantResults[0]==PackageManager.PERMISSION_GRANTED) {

                	getTALBETOActivity().sendTechSupportEmail();
                	
                }

            }

        }
    }
}
