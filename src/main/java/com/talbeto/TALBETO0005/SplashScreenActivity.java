/*
 * Serves as the launch screen: onCreate immediately opens MainMenuActivityModern and finishes
 * itself. Two listener fields route purchase-refresh and service-sync callbacks to the same
 * loadMainActivity. Callbacks that carry results post the call to the main looper through a
 * Handler, while the nothing-returned and exception callbacks call it directly.
 */
package com.talbeto.TALBETO0005;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashScreenActivity extends TALBETOActivity
{
	private Handler guiThreadHandler;
	private TALBETOAppSettings mAppSettings;
	private boolean done = false;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		loadMainActivity();
	}


	private void finishStartUp()
	{

	}

	private void loadMainActivity()
	{
		startActivity(new Intent(this, MainMenuActivityModern.class));
		// Finishing removes the splash from the back stack, so Back from the main menu does not
		// return here.
		finish();

	}

    /**
     * Results arrive on a worker thread, so starting the activity is posted to the main looper
     * instead of being called inline.
     */
    RefreshOwnedSkusListner mRefreshOwnedSkusListner = new RefreshOwnedSkusListner()
	{
		public void onResulReturned(final JSONArray OwnedPurcahsedSKUJSONObjects)
		{
			// Because we are in a thread we need to Handle calls to the UI Thread from a Worker Thread.
			Handler mainHandler = new Handler(getMainLooper());
			Runnable myRunnable = new Runnable()
			{
				@Override public void run()
				{
					loadMainActivity();
				}
			};
			mainHandler.post(myRunnable);
		}

		public void onNothingReturned()
		{
			loadMainActivity();
		}
	};

    /**
     * Each outcome, including onException, ends in loadMainActivity, so startup proceeds whether
     * the sync succeeds or fails.
     */
    APGServiceManagerAsyncListner mMySyncListener = new APGServiceManagerAsyncListner()
    {
        public void onBeforeRequestStarts() {}

        public void onNothingReturned()
        {
            loadMainActivity();
        }


        public void onRequestCompleted(final String googleApiKey, final JSONArray PurcahsedProfessionalLessonJSONObjects, final JSONArray OwnedPurcahsedSKUJSONObjects,
                                       final JSONArray PurcahsedActiveLessonJSONObjects, final JSONArray PurcahsedLessonJSONObjects,
                                       final JSONObject SchemaVersions, final JSONArray WarningMessages )
        {
            // Because we are in a thread we need to Handle calls to the UI Thread from a Worker Thread.
            Handler mainHandler = new Handler(getMainLooper());
            Runnable myRunnable = new Runnable()
            {
                @Override public void run()
                {
                    loadMainActivity();
                }
            };
            mainHandler.post(myRunnable);
        }

        @Override
        public void onException(final Exception ex)
        {
            loadMainActivity();
        }
    };
    }
