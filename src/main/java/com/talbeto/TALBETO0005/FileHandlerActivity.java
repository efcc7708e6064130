/*
 * Opens a screen with the main-menu layout, which has no page title, and shows the app name as its
 * title. The ad view is set up on create and again on every resume.
 */
package com.talbeto.TALBETO0005;

import android.os.Bundle;
import android.view.Menu;

import java.util.ArrayList;

public class FileHandlerActivity extends TALBETOActivity {

	private static final int DIALOG_LOGGING_ENABLED_ID = 0;
	static final int ENTRY_ADD_ID = Menu.FIRST;
	private static final int DIALOG_SEND_LOG_TO_SUPPORT_ID = 2;
	private static final int DIALOG_LOAD_SAMPLE_DATA_ID = 4;
	private static final int DIALOG_LOAD_SAMPLE_DATA_COMPLETE_ID = 5;	
	
	ArrayList<ScreenShotMetaData> mItems;
	
	
	@Override
	protected void onResume() {
		super.onResume();
		// The background image is removed on each resume, before the ads are set up again.
		RemoveBackGroundImage();
		initAdView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mainmenu_nopagetitle);
		setTitle(getString(R.string.app_name));
		initAdView();
	}

}
