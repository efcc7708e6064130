/*
 * Shows one dialog per ShowNotification call on the given activity and saves progress in the app
 * settings, so successive calls rotate through a fixed sequence. A changed version string takes
 * priority: it shows the version help dialog, records the version and returns without advancing
 * the rotation.
 */
package com.talbeto.TALBETO0005;

import java.util.Calendar;

public  
class APGNotificationManager
{
	//region GOF
  	public
  	APGNotificationManager()
  	{
 	
  	}
	//endregion

	//region Methods
	
	public
	void ShowNotification(TALBETOActivity activity,
		 				  TALBETOAppSettings appSettings,
		 				  String versionMajorMinor)
	{
		if(!appSettings.getLastVersionHelpDispayed().equals(versionMajorMinor))
 		{
 			// The version is stored after showDialog is requested, so this dialog appears once per
 			// new versionMajorMinor value.
 			activity.showDialog(TALBETOActivity.NOTIFICATION_VERSION_HELP_ID);
			
 			appSettings.setLastVersionHelpDispayed(versionMajorMinor);
 			return;
 		}

		Calendar noti_dt = Calendar.getInstance();
 		noti_dt.setTimeInMillis(appSettings.getLastNotificationDateTime());

 		// Cycle through the notifications, one per call
 		if(appSettings.getLastNotification().equals("TMMStore"))
 		{
 			activity.showDialog(TALBETOActivity.NOTIFICATION_SUBMIT_REVIEW_ID);
 			appSettings.setLastNotification("submit_reivew");
 		}
 		else
	 		if(appSettings.getLastNotification().equals("submit_reivew"))
	 		{
	 			activity.showDialog(TALBETOActivity.NOTIFICATION_TIP1_ID);
	 			appSettings.setLastNotification("ExpenseProducts");
	 		}
	 		else
	 			if(appSettings.getLastNotification().equals("ExpenseProducts"))
	 			{
		 			activity.showDialog(TALBETOActivity.NOTIFICATION_TIP2_ID);
		 			appSettings.setLastNotification("OriginProduct");
	 			}
	 			else
	 				if(appSettings.getLastNotification().equals("OriginProduct"))
		 			{
			 			activity.showDialog(TALBETOActivity.NOTIFICATION_TIP3_ID);
			 			appSettings.setLastNotification("ClientProduct");
		 			}
		 			else
		 				if(appSettings.getLastNotification().equals("ClientProduct"))
			 			{
				 			activity.showDialog(TALBETOActivity.NOTIFICATION_TIP4_ID);
				 			appSettings.setLastNotification("StatusProduct");
			 			}
		 				else
		 					if(appSettings.getLastNotification().equals("StatusProduct"))
				 			{
					 			activity.showDialog(TALBETOActivity.NOTIFICATION_TIP6_ID);
					 			appSettings.setLastNotification("TimeProduct");
				 			}
		 					else
		 						if(appSettings.getLastNotification().equals("TimeProduct"))
				 				{
					 				activity.showDialog(TALBETOActivity.NOTIFICATION_TIP5_ID);
					 				appSettings.setLastNotification("BusinessProduct");
				 				}
		 						else
		 						{
									// Any other stored value lands here, including the
									// "BusinessProduct" written after tip 5. The store dialog then
									// restarts the cycle: store, review, tips 1 to 4, tip 6, tip
									// 5, then the store again.
									activity.showDialog(TALBETOActivity.NOTIFICATION_TMMSTORE_ID);
									appSettings.setLastNotification("TMMStore");
		 						}
	}
	
	//endregion

}
