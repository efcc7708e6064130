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
		// A version change takes precedence: the help dialog is shown and recorded, and no
		// rotating notification appears on that call.
		if(!appSettings.getLastVersionHelpDispayed().equals(versionMajorMinor))
 		{
 			activity.showDialog(108);
			
 			appSettings.setLastVersionHelpDispayed(versionMajorMinor);
 			return;
 		}

		Calendar noti_dt = Calendar.getInstance();
 		noti_dt.setTimeInMillis(appSettings.getLastNotificationDateTime());

 		// Cycle through the notifications, one per call
 		if(appSettings.getLastNotification().equals("TMMStore"))
 		{
 			activity.showDialog(110);
 			appSettings.setLastNotification("submit_reivew");
 		}
 		else
	 		if(appSettings.getLastNotification().equals("submit_reivew"))
	 		{
	 			activity.showDialog(111);
	 			appSettings.setLastNotification("ExpenseProducts");
	 		}
	 		else
	 			if(appSettings.getLastNotification().equals("ExpenseProducts"))
	 			{
		 			activity.showDialog(112);
		 			appSettings.setLastNotification("OriginProduct");
	 			}
	 			else
	 				if(appSettings.getLastNotification().equals("OriginProduct"))
		 			{
			 			activity.showDialog(114);
			 			appSettings.setLastNotification("ClientProduct");
		 			}
		 			else
		 				if(appSettings.getLastNotification().equals("ClientProduct"))
			 			{
				 			activity.showDialog(115);
				 			appSettings.setLastNotification("StatusProduct");
			 			}
		 				else
		 					if(appSettings.getLastNotification().equals("StatusProduct"))
				 			{
					 			activity.showDialog(122);
					 			appSettings.setLastNotification("TimeProduct");
				 			}
		 					else
		 						if(appSettings.getLastNotification().equals("TimeProduct"))
				 				{
					 				activity.showDialog(121);
					 				appSettings.setLastNotification("BusinessProduct");
				 				}
		 						else
		 						{
									activity.showDialog(109);
									appSettings.setLastNotification("TMMStore");
		 						}
	}
	
	//endregion

}
