/*
 * Keeps the user's preferences in one private SharedPreferences file. Typed getters return a
 * built-in default when a key is unset, and setters go through the set...Setting helpers, which
 * commit each change at once. Date and time display is built in layers: a stored date code becomes
 * a SimpleDateFormat pattern, is joined with the stored time pattern in the order the combined
 * code picks, and is applied to epoch milliseconds. The ...InAPGNameValuePairArrayList methods
 * build choice lists whose names are display text and whose values are what the setters store.
 * fixLostSettings checks the stored date format against that list, and the constructor installs a
 * process-wide uncaught exception handler.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.Time;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

/**
 * Each instance reads and writes the same "UserSettings" file, so a value set through one instance
 * is seen by any other; the only fields are the preferences handle and the context.
 */
public class TALBETOAppSettings {
	
	/**
	 * Opened once in the constructor. Every getter reads it directly and every setter commits to
	 * it, so a write is visible to the next read.
	 */
	private SharedPreferences mUserSettings;
	/**
	 * Used to open the preferences and to resolve the localized labels in the choice lists and the
	 * distance label.
	 */
	private Context mContext;
	
	/* Add On Settings
	 */
	public static final String USER_SETTINGS_SHOW_TOAST_NOTIFICATIONS = "ShowToastNotifications";
	public static final String USER_SETTINGS_ENTRYLISTSORTBY = "EntryListSortBy";
	public static final String entrylistsortby_datedescending = "entrylistsortby_datedescending";
	public static final String entrylistsortby_dateascending = "entrylistsortby_dateascending";
	
	public static final String USER_SETTINGS_ENTRYLISTGROUPBY = "EntryListGroupBy";
	public static final String entrylistgroupby_mmmmyyyy_dateonlyformat = "MONTH YEAR"; 
	public static final String entrylistgroupby_mmmmyyyy_dateonlyformat_forwardslaash = "MONTH/YEAR"; 
	public static final String entrylistgroupby_mmmmyyyy_dateonlyformat_hyphen = "MONTH-YEAR"; 
	public static final String entrylistgroupby_yyyymmmm_dateonlyformat = "YEAR MONTH";
	public static final String entrylistgroupby_yyyymmmm_dateonlyformat_forwardslaash = "YEAR/MONTH";
	public static final String entrylistgroupby_yyyymmmm_dateonlyformat_hyphen = "YEAR-MONTH";
	
	/**
	 * Date codes are written with DD, MM and YY or YYYY plus a separator. They are stored as they
	 * are and only become SimpleDateFormat patterns in dateFormatForCode, at format time.
	 */
	public static final String USER_SETTINGS_DATEFORMAT = "DateFormat";
	public static final String dateformat_yyyymmdd_forwardslaash = "YYYY/MM/DD";
	public static final String dateformat_mmddyyyy_forwardslaash = "MM/DD/YYYY";
	public static final String dateformat_ddmmyyyy_forwardslash = "DD/MM/YYYY";
	public static final String dateformat_yymmdd_forwardslaash = "YY/MM/DD";
	public static final String dateformat_mmddyy_forwardslaash = "MM/DD/YY";
	public static final String dateformat_ddmmyy_forwardslash = "DD/MM/YY";
	
	public static final String dateformat_yyyymmdd_hyphen = "YYYY-MM-DD";
	public static final String dateformat_mmddyyyy_hyphen = "MM-DD-YYYY";
	public static final String dateformat_ddmmyyyy_hyphen = "DD-MM-YYYY";
	public static final String dateformat_yymmdd_hyphen = "YY-MM-DD";
	public static final String dateformat_mmddyy_hyphen = "MM-DD-YY";
	public static final String dateformat_ddmmyy_hyphen = "DD-MM-YY";
	
	public static final String dateformat_yyyymmdd_space = "YYYY MM DD";
	public static final String dateformat_mmddyyyy_space = "MM DD YYYY";
	public static final String dateformat_ddmmyyyy_space = "DD MM YYYY";
	public static final String dateformat_yymmdd_space = "YY MM DD";
	public static final String dateformat_mmddyy_space = "MM DD YY";
	public static final String dateformat_ddmmyy_space = "DD MM YY";
	
	public static final String USER_SETTINGS_LASTPLAYERID = "LastPlayerId";
	public static final String USER_SETTINGS_LASTCourseID = "LastCourseId";
		
	/**
	 * Unlike the date codes, these values are SimpleDateFormat patterns that are stored and
	 * applied unchanged. "aaa" adds the AM/PM marker and "HH" counts hours 0 to 23.
	 */
	public static final String USER_SETTINGS_TIMEFORMAT = "TimeFormat";
	public static final String timeformat_24Hour = "HH:mm";
	public static final String timeformat_HHMM = "hh:mm aaa";
	public static final String timeformat_HMM = "h:mm aaa";
	
	/**
	 * These codes set whether date or time comes first and whether a space separates them.
	 * getCombinedDateTimeFormatForCode maps each one to a full pattern.
	 */
	public static final String setting_name_CombinedDateTimeFormat = "CombinedDateTimeFormat";
	public static final String CombinedDateTimeFormat_date_space_time = "d t";
	public static final String CombinedDateTimeFormat_date_nospace_time = "dt";
	public static final String CombinedDateTimeFormat_time_space_date = "t d";
	public static final String CombinedDateTimeFormat_time_nospace_date = "td";

	public static final String USER_SETTINGS_GROUP_BY_DATEFORMAT = "GroupByDateFormat";
	public static final String USER_SETTINGS_SHOWGPS_TOAST_NOTIFICATIONS = "ShowGPSToastNotifications";
	public static final String USER_SETTINGS_CONFIRM_CANCEL = "ConfirmCancel";
	public static final String USER_SETTINGS_CONFIRM_ACTION_COMPLETE = "ConfirmActionComplete";
	
	public static final String USER_SETTINGS_MinUID = "MinUID";
	public static final String USER_SETTINGS_MinPWD = "MinPWD";
	public static final String USER_SETTINGS_EnableAddOnNotifications = "EnableAddOnNotifications";
	public static final String USER_SETTINGS_UpgradeNotificationFreq = "UpgradeNotificationFreq";
	public static final String USER_SETTINGS_LastUpgradeNotificationFreq = "LastUpgradeNotification";
	public static final String USER_SETTINGS_FeedRefresh = "refresh";
	
	
	public long getFeedRefresh()
	{
		// Falls back to 1 when the key has never been written.
		return mUserSettings.getLong(USER_SETTINGS_FeedRefresh, 1L);
	}
	
	public long getFeedRefreshToMilliseconds()
	{
		// Example: a stored 2 gives 2*1000*60*60 = 7,200,000 ms, and the default 1 gives
		// 3,600,000. The product is a long because getFeedRefresh returns long.
		return getFeedRefresh()*1000*60*60;
		//hours
	}
	
	public void setFeedRefresh(long Value)
	{
		setLongSetting(USER_SETTINGS_FeedRefresh,Value);	
	}
	
	/**
	 * Both minimums fall back to 8 when nothing has been stored.
	 */
	public long getMinUID() {
         	return mUserSettings.getLong(USER_SETTINGS_MinUID, 8L);
    	}

    	public void setMinUID(long Value) {
            	setLongSetting(USER_SETTINGS_MinUID,Value);	
    	}
    	
    	
    	public long getMinPWD() {
         	return mUserSettings.getLong(USER_SETTINGS_MinPWD, 8L);
    	}

    	public void setMinPWD(long Value) {
            	setLongSetting(USER_SETTINGS_MinPWD,Value);	
    	}
    	
    	public long getUpgradeNotificationFreq() {
         	// The default 60L*60*24*3 evaluates to 259200. The L suffix keeps the whole product in
         	// long arithmetic.
         	return mUserSettings.getLong(USER_SETTINGS_UpgradeNotificationFreq, 60L*60*24*3);
    	}
	
    	public void setUpgradeNotificationFreq(long Value) {
            	setLongSetting(USER_SETTINGS_UpgradeNotificationFreq,Value);	
    	}

    	public long getLastUpgradeNotification() {
         	// Stays 0 until setLastUpgradeNotification has run once.
         	return mUserSettings.getLong(USER_SETTINGS_LastUpgradeNotificationFreq, 0L);
    	}

    	public void setLastUpgradeNotification() {
            	// Stores the current wall-clock time in epoch milliseconds rather than a value
            	// from the caller.
            	setLongSetting(USER_SETTINGS_LastUpgradeNotificationFreq,System.currentTimeMillis());	
    	}        	

    	public boolean displayUpgradeNotification() {
        		// The stored frequency is passed as a decimal string to
        		// HelperMethods.convertToDateTimeLongFromCloudStorage and compared with the gap
        		// since the last notification. Math.abs makes a stored time that lies in the
        		// future count as a gap as well. With the default last time of 0, the gap is the
        		// whole current epoch millisecond count, and only a strictly larger gap returns
        		// true.
        		if (Math.abs(getLastUpgradeNotification() - System.currentTimeMillis()) > HelperMethods.convertToDateTimeLongFromCloudStorage(""+getUpgradeNotificationFreq()))
        		{
        			return true;
        		}
        		
        		return false;
    	}
	
	public String getCombinedDateTimeFormat()
	{
		
		// Defaults to "d t": the date, a space, then the time.
		return mUserSettings.getString(setting_name_CombinedDateTimeFormat, CombinedDateTimeFormat_date_space_time);
		
	}
	
	public void setCombinedDateTimeFormat(String value)
	{
		setStringSetting(setting_name_CombinedDateTimeFormat, value);
	}
	
	public ArrayList<APGNameValuePair> getCombinedDateTimeFormatInAPGNameValuePairArrayList() {
		   
		   ArrayList<APGNameValuePair> list = new ArrayList<APGNameValuePair>();
		   
		   // Time and Calendar both count months from 0, so the month read from Calendar goes into
		   // Time.set unchanged.
		   Time now = new Time();
		   Calendar current = Calendar.getInstance();
           current.setTime(new Date());
           
           int day = current.get(Calendar.DATE);
			int month = current.get(Calendar.MONTH);
			int year = current.get(Calendar.YEAR);
			/* Figure out the hour/minute/seconds, we use 24 hour format */
			int second = current.get(Calendar.SECOND);
			int minute = current.get(Calendar.MINUTE);
			int hour = current.get(Calendar.HOUR_OF_DAY);
           
           // Time.set takes second, minute, hour, day of month, month and year, in that order,
           // which is the reverse of the order the fields were read.
           now.set(second, minute, hour,day,month,year); 

           
		   
		   
		   // Each name is the current moment rendered with the full pattern for one code, and each
		   // value is the code itself, so a picker can show a sample while the setter stores the
		   // code. The samples use the stored date and time formats, so they change when those
		   // settings change.
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), getCombinedDateTimeFormatForCode(CombinedDateTimeFormat_date_space_time)), CombinedDateTimeFormat_date_space_time));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), getCombinedDateTimeFormatForCode(CombinedDateTimeFormat_date_nospace_time)), CombinedDateTimeFormat_date_nospace_time));
		   
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), getCombinedDateTimeFormatForCode(CombinedDateTimeFormat_time_space_date)), CombinedDateTimeFormat_time_space_date));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), getCombinedDateTimeFormatForCode(CombinedDateTimeFormat_time_nospace_date)), CombinedDateTimeFormat_time_nospace_date));

		   return list;
	   }
	
	public String getCombinedDateTimeFormatForCode(String value)
	{
		
		// Example: date code "MM/DD/YY", time "h:mm aaa" and "d t" give "MM/dd/yy h:mm aaa", while
		// "td" gives "h:mm aaaMM/dd/yy". Any code that matches none of the first three, "t d"
		// included, takes the last branch. A null value throws on equals.
		if (value.equals(CombinedDateTimeFormat_date_space_time))
			return (getDateFormatForCode() + " " + getTimeFormat());
		else if (value.equals(CombinedDateTimeFormat_date_nospace_time))
			return (getDateFormatForCode() + getTimeFormat());
		else if (value.equals(CombinedDateTimeFormat_time_nospace_date))
			return (getTimeFormat() + getDateFormatForCode());
		else
			return (getTimeFormat() + " " + getDateFormatForCode());
		
	}
	
	public String getCombinedDateTimeFormatForCode()
	{
		
		// Reads the stored combined code, so the result follows all three stored format settings
		// at the moment of the call.
		return getCombinedDateTimeFormatForCode(getCombinedDateTimeFormat());
		
	}
	
	public String getTimeFormat()
	{
		
		// Defaults to "h:mm aaa" when unset.
		return mUserSettings.getString(USER_SETTINGS_TIMEFORMAT, timeformat_HMM);
			
	}
	
	public void setTimeFormat(String value)
	{
		setStringSetting(USER_SETTINGS_TIMEFORMAT, value);
	}
	
public ArrayList<APGNameValuePair> getTimeFormatInAPGNameValuePairArrayList() {
		   
		   ArrayList<APGNameValuePair> list = new ArrayList<APGNameValuePair>();
		   
		   // Only the time fields matter to these patterns. The full date is still set so that
		   // toMillis receives a complete moment.
		   Time now = new Time();
		   Calendar current = Calendar.getInstance();
           current.setTime(new Date());
           
           int day = current.get(Calendar.DATE);
			int month = current.get(Calendar.MONTH);
			int year = current.get(Calendar.YEAR);
			/* Figure out the hour/minute/seconds, we use 24 hour format */
			int second = current.get(Calendar.SECOND);
			int minute = current.get(Calendar.MINUTE);
			int hour = current.get(Calendar.HOUR_OF_DAY);
           
           now.set(second, minute, hour,day,month,year); 


		   // The value is the pattern itself, which setTimeFormat stores directly. The sample name
		   // shows the current time in that pattern.
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), timeformat_HHMM), timeformat_HHMM));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), timeformat_HMM), timeformat_HMM));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), timeformat_24Hour), timeformat_24Hour));

		   return list;
	   }
	
	public long getLastNotificationDateTime()
	{
		// The key comes from the NotificationManager_ constants declared further down. Static
		// final fields can be used before their declaration.
		return mUserSettings.getLong(NotificationManager_LastNotificationDateTime, 0L);
	}
	
	public void setLastNotificationDateTime(long value)
	{
		setLongSetting(NotificationManager_LastNotificationDateTime, value);	
	}
	
	public String getLastNotification()
	{
		// Returns an empty string when nothing has been stored.
		return mUserSettings.getString(NotificationManager_LastNotification, "");
	}
	
	public void setLastNotification(String value)
	{
		setStringSetting(NotificationManager_LastNotification, value);	
	}
	
	public String getLastVersionHelpDispayed()
	{
		return mUserSettings.getString(NotificationManager_LastVersionHelpDispayed , "");
		
	}
	
	public void setLastVersionHelpDispayed(String value)
	{
		setStringSetting(NotificationManager_LastVersionHelpDispayed, value);	
	}
    
	public Boolean getEnableAddOnNotifications(boolean fromPrefences)
    {
			// Passing false returns true without reading the preference. Only true reads the
			// stored value, which also defaults to true.
			if (fromPrefences == false)
				return true;
    	return mUserSettings.getBoolean(USER_SETTINGS_EnableAddOnNotifications, true);
    }

    public void setEnableAddOnNotifications(Boolean Value)
    {
        setBooleanSetting(USER_SETTINGS_EnableAddOnNotifications,Value);	
    }
    
    
    public Boolean getConfirmCancel()
    {
    	// Defaults to false, while ConfirmActionComplete defaults to true.
    	return mUserSettings.getBoolean(USER_SETTINGS_CONFIRM_CANCEL, false);
    }

    public void setConfirmCancel(Boolean Value)
    {
        setBooleanSetting(USER_SETTINGS_CONFIRM_CANCEL,Value);	
    }
    
    public Boolean getConfirmActionComplete()
    {
    	return mUserSettings.getBoolean(USER_SETTINGS_CONFIRM_ACTION_COMPLETE, true);
    }

    public void setConfirmActionComplete(Boolean Value)
    {
        setBooleanSetting(USER_SETTINGS_CONFIRM_ACTION_COMPLETE,Value);	
    }
    
    
    public Boolean getShowToastNotifications()
    {
    	return mUserSettings.getBoolean(USER_SETTINGS_SHOW_TOAST_NOTIFICATIONS, true);
    }

    public void setShowToastNotifications(Boolean Value)
    {
        setBooleanSetting(USER_SETTINGS_SHOW_TOAST_NOTIFICATIONS,Value);	
    }
    

        
	public String getLastPlayerId()
	{
		// handles crash
		try
	    {
	        // getString throws ClassCastException when the key holds a value of another type. The
	        // catch prints the trace, and the code after it overwrites the key with "" so later
	        // reads succeed.
	        return mUserSettings.getString(USER_SETTINGS_LASTPLAYERID, "");
	    }
		catch (Exception e)
	    {
	        
	        e.printStackTrace();
	    }
	    // Reached only after an exception, because the try returns on success.
	    setLastPlayerId("");
	    return "";
	}
	
	public void setLastPlayerId(String Value)
	{
		setStringSetting(USER_SETTINGS_LASTPLAYERID,Value);	
	}
	
	public String getLastCourseId()
	{
        try
        {
        
	        // Uses the same recovery as getLastPlayerId: a failed read rewrites the key as "" and
	        // returns "".
	        return mUserSettings.getString(USER_SETTINGS_LASTCourseID, "");
        }
	    catch (Exception e)
	    {
	        
	        e.printStackTrace();
	    }
	    setLastCourseId("");
	    return "";
	} 
	
	public void setLastCourseId(String Value)
	{
		setStringSetting(USER_SETTINGS_LASTCourseID,Value);	
	}
	
		
	public String getDateFormat() {
         	// Defaults to the code "MM/DD/YY" when unset, the same code fixLostSettings resets to.
         	return mUserSettings.getString(USER_SETTINGS_DATEFORMAT, dateformat_mmddyy_forwardslaash);
    	}

    	public void setDateFormat(String Value) {
            	// Expects a code such as "DD-MM-YYYY". The value is stored without a check;
            	// fixLostSettings is where an unknown value gets replaced.
            	setStringSetting(USER_SETTINGS_DATEFORMAT,Value);	
    	}
    	
    	public ArrayList<APGNameValuePair> getDateFormatInAPGNameValuePairArrayList() {
		   
		   ArrayList<APGNameValuePair> list = new ArrayList<APGNameValuePair>();
		   
		   Time now = new Time();
		   Calendar current = Calendar.getInstance();
           current.setTime(new Date());
           // This three-argument Time.set takes day of month, month and year and sets only the
           // date. Every sample therefore shows today's date, with Calendar's zero-based month
           // passed straight through.
           now.set(current.get(Calendar.DATE), current.get(Calendar.MONTH), current.get(Calendar.YEAR)); 


		   // There are 18 entries: day-first, then month-first, then year-first, each with two-
		   // and four-digit years for each separator. Names are today's date in that format and
		   // values are the codes that setDateFormat stores; fixLostSettings matches against both.
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_ddmmyy_hyphen)), dateformat_ddmmyy_hyphen));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_ddmmyyyy_hyphen)), dateformat_ddmmyyyy_hyphen));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_ddmmyy_forwardslash)), dateformat_ddmmyy_forwardslash));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_ddmmyyyy_forwardslash)), dateformat_ddmmyyyy_forwardslash));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_ddmmyy_space)), dateformat_ddmmyy_space));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_ddmmyyyy_space)), dateformat_ddmmyyyy_space));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_mmddyy_hyphen)), dateformat_mmddyy_hyphen));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_mmddyyyy_hyphen)), dateformat_mmddyyyy_hyphen));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_mmddyy_forwardslaash)), dateformat_mmddyy_forwardslaash));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_mmddyyyy_forwardslaash)), dateformat_mmddyyyy_forwardslaash));		   
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_mmddyy_space)), dateformat_mmddyy_space));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_mmddyyyy_space)), dateformat_mmddyyyy_space));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_yymmdd_hyphen)), dateformat_yymmdd_hyphen));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_yyyymmdd_hyphen)), dateformat_yyyymmdd_hyphen));		   
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_yymmdd_forwardslaash)), dateformat_yymmdd_forwardslaash));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_yyyymmdd_forwardslaash)), dateformat_yyyymmdd_forwardslaash));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_yymmdd_space)), dateformat_yymmdd_space));
		   list.add(new APGNameValuePair(toDateTimeStringFormat(now.toMillis(true), dateFormatForCode(dateformat_yyyymmdd_space)), dateformat_yyyymmdd_space));
		   


		   return list;
	   }
  	 
    	
    	public String getDateFormatForCode()
    	{
    		// Converts the stored code, so the result is a SimpleDateFormat pattern rather than a
    		// code.
    		return dateFormatForCode(getDateFormat());
    		
    	}
    	
    	public String dateFormatForCode(String dateformat)
    	{
    		// SimpleDateFormat reads "D" as day in year and "Y" as week year, so both are
    		// lowercased to day of month and calendar year; "MM" already means month. Example:
    		// "DD/MM/YYYY" becomes "dd/MM/yyyy" and "YY-MM-DD" becomes "yy-MM-dd".
    		return dateformat.replace("DD", "dd").replace("YY", "yy").replace("YY", "yy");
    		
    	}
    	
    	/**
    	 * Name of the private preferences file opened in the constructor. Every key in this class
    	 * lives in that file.
    	 */
    	public static final String USER_SETTINGS = "UserSettings";

		/**
		 * Each sort value is a field name followed by asc or desc. It is stored as a string, and
		 * descending is the default.
		 */
		public static final String RecordedSwingSortBy_DateDesc="MediaCapturedDT desc";
		public static final String RecordedSwingSortBy_DateAsc="MediaCapturedDT asc";
		public static final String RecordedSwingGroupBy_nogrouping="nogrouping";
		public static final String RecordedSwingGroupBy_courseandhole="courseandhole";
		public static final String RecordedSwingGroupBy_golferandcourseandhole="golferandcourseandhole";
		public static final String RecordedSwingGroupBy_date="date";
		public static final String RecordedSwingGroupBy_dateandcourseandhole="dateandcourseandhole";
		public static final String RecordedSwingGroupBy_golferanddate="golferanddate";
		public static final String RecordedSwingGroupBy_golfer="golfer";

		public static final String USER_SETTINGS_RecordedSwingGroupBy = "RecordedSwingGroupBy";
		public static final String USER_SETTINGS_RecordedSwingSortBy = "RecordedSwingSortBy";
		/**
		 * Video quality and maximum length are written with setIntSetting and read with getInt;
		 * the other keys use strings or booleans. If a key is later written with a different type,
		 * its getter throws ClassCastException.
		 */
		public static final String USER_SETTINGS_RecordedSwingVideoQuality="RecordedSwingVideoQuality";
		public static final String USER_SETTINGS_DistanceUnit="DistanceUnit";
		public static final String USER_SETTINGS_RecordedSwingMaximumLength="RecordedSwingMaximumLength";
		public static final String USER_SETTINGS_RecordedSwingDelay="RecordedSwingDelay";
		public static final String USER_SETTINGS_ShowDuringRound = "ShowDuringRound";
		public static final String USER_SETTINGS_ShowGolfer = "ShowGolfer";
		public static final String USER_SETTINGS_ShowCourseDetails = "ShowCourseDetails";
		public static final String USER_SETTINGS_ShowVideoLength = "ShowVideoLength";
		public static final String USER_SETTINGS_ShowFileSize = "ShowFileSize";




		/**
		 * Delay choices are strings stored through setStringSetting, unlike the maximum lengths,
		 * which are ints.
		 */
		public static final String RecordedSwingDelay_0="0";
		public static final String RecordedSwingDelay_5="5";
		public static final String RecordedSwingDelay_15="15";
		public static final String RecordedSwingDelay_30="30";
		public static final String RecordedSwingDelay_45="45";
		public static final String RecordedSwingDelay_60="60";
		
		public static final int RecordedSwingVideoQuality_High=1;
		public static final int RecordedSwingVideoQuality_Low=0;
		
		
		/**
		 * 0 is the default and is paired with the unlimited label in the choice list.
		 */
		public static final int RecordedSwingMaximumLength_0=0;
		public static final int RecordedSwingMaximumLength_15=15;
		public static final int RecordedSwingMaximumLength_30=30;
		public static final int RecordedSwingMaximumLength_45=45;
		public static final int RecordedSwingMaximumLength_60=60;
		public static final int RecordedSwingMaximumLength_90=90;
		public static final int RecordedSwingMaximumLength_120=120;
		public static final int RecordedSwingMaximumLength_300=300;
		public static final String DistanceUnit_yards="yards";
		public static final String DistanceUnit_meters="meters";
		
		
	 /**
	  * Keys for the last notification data, used by the getters and setters near the top of the
	  * class.
	  */
	 public static final String NotificationManager_LastNotificationDateTime="LastNotificationDateTime";
	 public static final String NotificationManager_LastNotification="LastNotification";
	 public static final String NotificationManager_LastVersionHelpDispayed="LastVersionHelpDispayed";
		

		
		public String getDistanceUnit()
		{
			return mUserSettings.getString(USER_SETTINGS_DistanceUnit, DistanceUnit_yards);
		}
		
		public void setDistanceUnit(String Value)
		{
			setStringSetting(USER_SETTINGS_DistanceUnit,Value);
		}
		
		public String getDistanceUnitTextLabel()
		{
			// Any stored value other than "meters", including an unexpected one, gives the yards
			// label.
			if (getDistanceUnit().equals(DistanceUnit_meters))
				return mContext.getString(R.string.meters);
			else
				return mContext.getString(R.string.yards);
		}

		public ArrayList<APGNameValuePair> getDistanceUnitInAPGNameValuePairArrayList() {
			   
			   ArrayList<APGNameValuePair> list = new ArrayList<APGNameValuePair>();

			  
			   // Names are localized labels from resources, and values are the unit strings stored
			   // by setDistanceUnit.
			   list.add(new APGNameValuePair(mContext.getString(R.string.meters), DistanceUnit_meters));
			   list.add(new APGNameValuePair(mContext.getString(R.string.yards), DistanceUnit_yards));	
			   
			   return list;
		}
		
		public Boolean getShowDuringRound()
		{
			return mUserSettings.getBoolean(USER_SETTINGS_ShowDuringRound, true);
		}
		
		public void setShowDuringRound(Boolean Value)
		{
			setBooleanSetting(USER_SETTINGS_ShowDuringRound,Value);
		}
		
		public Boolean getShowGolfer()
		{
			return mUserSettings.getBoolean(USER_SETTINGS_ShowGolfer, true);
		}
		
		public void setShowGolfer(Boolean Value)
		{
			setBooleanSetting(USER_SETTINGS_ShowGolfer,Value);
		}
		
		public Boolean getShowCourseDetails()
		{
			return mUserSettings.getBoolean(USER_SETTINGS_ShowCourseDetails, true);
		}
		
		public void setShowCourseDetails(Boolean Value)
		{
			setBooleanSetting(USER_SETTINGS_ShowCourseDetails,Value);
		}
		
		public Boolean getShowVideoLength()
		{
			return mUserSettings.getBoolean(USER_SETTINGS_ShowVideoLength, true);
		}
		
		public void setShowVideoLength(Boolean Value)
		{
			setBooleanSetting(USER_SETTINGS_ShowVideoLength,Value);
		}

		public Boolean getShowFileSize()
		{
			return mUserSettings.getBoolean(USER_SETTINGS_ShowFileSize, true);
		}

		public void setShowFileSize(Boolean Value)
		{
			setBooleanSetting(USER_SETTINGS_ShowFileSize,Value);
		}
		
		public Boolean getShowGPSToastNotifications()
	    {
	    	return mUserSettings.getBoolean(USER_SETTINGS_SHOWGPS_TOAST_NOTIFICATIONS, false);
	    }

	    public void setShowGPSToastNotifications(Boolean Value)
	    {
	        setBooleanSetting(USER_SETTINGS_SHOWGPS_TOAST_NOTIFICATIONS,Value);	
	    }

		
		public int getRecordedSwingVideoQuality()
		{
			// Defaults to high quality (1) when unset.
			return mUserSettings.getInt(USER_SETTINGS_RecordedSwingVideoQuality, RecordedSwingVideoQuality_High);
		}
		
		public void setRecordedSwingVideoQuality(int Value)
		{
			setIntSetting(USER_SETTINGS_RecordedSwingVideoQuality,Value);
		}
		
		public ArrayList<APGNameValuePair> getRecordedSwingVideoQualityInAPGNameValuePairArrayList() {
			   
			   ArrayList<APGNameValuePair> list = new ArrayList<APGNameValuePair>();

			  
			   // The values here are the int constants, not strings, matching the getInt and
			   // putInt used for this key.
			   list.add(new APGNameValuePair(mContext.getString(R.string.high), RecordedSwingVideoQuality_High));
			   list.add(new APGNameValuePair(mContext.getString(R.string.low), RecordedSwingVideoQuality_Low));	
			   
			   return list;
		}
		
		public String getRecordedSwingGroupBy()
		{
			return mUserSettings.getString(USER_SETTINGS_RecordedSwingGroupBy,RecordedSwingGroupBy_nogrouping);
		}
		
		public void setRecordedSwingGroupBy(String Value)
		{
			setStringSetting(USER_SETTINGS_RecordedSwingGroupBy,Value);
		}
		
		public ArrayList<APGNameValuePair> getRecordedSwingGroupByInAPGNameValuePairArrayList() {
			   
			   ArrayList<APGNameValuePair> list = new ArrayList<APGNameValuePair>();

			  
			   // Seven options, with the default nogrouping placed last.
			   list.add(new APGNameValuePair(mContext.getString(R.string.coursehole), RecordedSwingGroupBy_courseandhole));
			   list.add(new APGNameValuePair(mContext.getString(R.string.Date), RecordedSwingGroupBy_date));	
			   list.add(new APGNameValuePair(mContext.getString(R.string.datecoursehole), RecordedSwingGroupBy_dateandcourseandhole));
			   list.add(new APGNameValuePair(mContext.getString(R.string.golfer), RecordedSwingGroupBy_golfer));	
			   list.add(new APGNameValuePair(mContext.getString(R.string.golfercoursehole), RecordedSwingGroupBy_golferandcourseandhole));
			   list.add(new APGNameValuePair(mContext.getString(R.string.golferdate), RecordedSwingGroupBy_golferanddate));	
			   list.add(new APGNameValuePair(mContext.getString(R.string.nogrouping), RecordedSwingGroupBy_nogrouping));
			   
			   
			   return list;
		}
		
		public String getRecordedSwingSortBy()
		{
			// Defaults to newest first (descending) when unset.
			return mUserSettings.getString(USER_SETTINGS_RecordedSwingSortBy, RecordedSwingSortBy_DateDesc);
		}
		
		public void setRecordedSwingSortBy(String Value)
		{
			setStringSetting(USER_SETTINGS_RecordedSwingSortBy,Value);
		}
		
		public ArrayList<APGNameValuePair> getRecordedSwingSortByInAPGNameValuePairArrayList() {
			   
			   ArrayList<APGNameValuePair> list = new ArrayList<APGNameValuePair>();

			  
			   list.add(new APGNameValuePair(mContext.getString(R.string.dateasc), RecordedSwingSortBy_DateAsc));
			   list.add(new APGNameValuePair(mContext.getString(R.string.datedesc), RecordedSwingSortBy_DateDesc));
			   
			   
			   return list;
		}
		
		public int getRecordedSwingMaximumLength()
		{
			// Defaults to 0, the unlimited choice.
			return mUserSettings.getInt(USER_SETTINGS_RecordedSwingMaximumLength, RecordedSwingMaximumLength_0);
		}
		
		public void setRecordedSwingMaximumLength(int Value)
		{
			setIntSetting(USER_SETTINGS_RecordedSwingMaximumLength,Value);
		}
		
		public ArrayList<APGNameValuePair> getRecordedSwingMaximumLengthInAPGNameValuePairArrayList() {
			   
			   ArrayList<APGNameValuePair> list = new ArrayList<APGNameValuePair>();

			  
			   list.add(new APGNameValuePair(mContext.getString(R.string.unlimited), RecordedSwingMaximumLength_0));
			   list.add(new APGNameValuePair(mContext.getString(R.string.t15sec), RecordedSwingMaximumLength_15));
			   list.add(new APGNameValuePair(mContext.getString(R.string.t30sec), RecordedSwingMaximumLength_30));
			   list.add(new APGNameValuePair(mContext.getString(R.string.t45sec), RecordedSwingMaximumLength_45));
			   list.add(new APGNameValuePair(mContext.getString(R.string.t60sec), RecordedSwingMaximumLength_60));
			   list.add(new APGNameValuePair(mContext.getString(R.string.t90sec), RecordedSwingMaximumLength_90));
			   list.add(new APGNameValuePair(mContext.getString(R.string.t120sec), RecordedSwingMaximumLength_120));
			   list.add(new APGNameValuePair(mContext.getString(R.string.t300sec), RecordedSwingMaximumLength_300));
			              
			   
			   return list;
		}
		
		public String getRecordedSwingDelay()
		{
			// Defaults to "0", shown with the none label.
			return mUserSettings.getString(USER_SETTINGS_RecordedSwingDelay, RecordedSwingDelay_0);
		}
		
		public void setRecordedSwingDelay(String Value)
		{
			setStringSetting(USER_SETTINGS_RecordedSwingDelay,Value);
		}
		
		public ArrayList<APGNameValuePair> getRecordedSwingDelayInAPGNameValuePairArrayList() {
			   
			   ArrayList<APGNameValuePair> list = new ArrayList<APGNameValuePair>();

			  
			   // The labels from t15sec to t60sec are shared with the maximum length list.
			   list.add(new APGNameValuePair(mContext.getString(R.string.none), RecordedSwingDelay_0));
			   list.add(new APGNameValuePair(mContext.getString(R.string.t5sec), RecordedSwingDelay_5));
			   
			   list.add(new APGNameValuePair(mContext.getString(R.string.t15sec), RecordedSwingDelay_15));
			   list.add(new APGNameValuePair(mContext.getString(R.string.t30sec), RecordedSwingDelay_30));
			   list.add(new APGNameValuePair(mContext.getString(R.string.t45sec), RecordedSwingDelay_45));
			   list.add(new APGNameValuePair(mContext.getString(R.string.t60sec), RecordedSwingDelay_60));
			   
			              
			   
			   return list;
		}
		
		 public String toTimeStringFormat(long Value)
	 	   {
			 // Formats epoch milliseconds with the stored time pattern only.
			 return toDateTimeStringFormat(Value, getTimeFormat());
			 
	 	   }
		 public String toDateAndTimeStringFormat(long Value)
	 	   {
			 // Example: with defaults "MM/DD/YY", "h:mm aaa" and "d t", the pattern is "MM/dd/yy
			 // h:mm aaa".
			 return toDateTimeStringFormat(Value, getCombinedDateTimeFormatForCode(getCombinedDateTimeFormat()));
			 
	 	   }        	
		 public String toDateAndTimeWithSecondsStringFormat(long Value)
	 	   {
			 // Date codes contain no colon, so the replace only changes the time part: "h:mm aaa"
			 // becomes "h:mm:ss aaa" and "HH:mm" becomes "HH:mm:ss".
			 return toDateTimeStringFormat(Value, getCombinedDateTimeFormatForCode(getCombinedDateTimeFormat()).replace(":mm", ":mm:ss"));
			 
	 	   }
	 	   
	       public String toDateStringFormat(long Value)
	 	   {
			 return toDateTimeStringFormat(Value, getDateFormatForCode());
			 
	 	   }
	 	   
	 	   public String toDateTimeStringFormat(long Value,String Format)
	 	   {
	 	        // Value is epoch milliseconds. Each call creates a new SimpleDateFormat with the
	 	        // default locale and time zone, and an invalid pattern throws
	 	        // IllegalArgumentException.
	 	        return new SimpleDateFormat(Format).format(new Date(Value));    
	 	   }

		
	public TALBETOAppSettings(Context contextIn, TALBETOLogger logger)
	{
		// The context must be stored first, because the next step opens the preferences through
		// it.
		mContext = contextIn;
		 //Get user specific settings
	    mUserSettings = mContext.getSharedPreferences(USER_SETTINGS, Context.MODE_PRIVATE);
	    // Sets the default handler for every thread in the process, and each new instance sets it
	    // again.
	    Thread.setDefaultUncaughtExceptionHandler(new CustomExceptionHandler());

		
	}



	public void setStringSetting(String Name, String Value)
    {
        // commit writes synchronously before returning. Each setter makes its own edit, so
        // changing several settings writes the file several times.
        SharedPreferences.Editor editor = mUserSettings.edit();
        editor.putString(Name, Value);
        editor.commit();
    }


	public void setIntSetting(String Name, int Value)
    {
        SharedPreferences.Editor editor = mUserSettings.edit();
        editor.putInt(Name, Value);
        editor.commit();
    }

	public void setBooleanSetting(String Name, Boolean Value)
    {
        SharedPreferences.Editor editor = mUserSettings.edit();
        // Value is unboxed for putBoolean, so passing null throws NullPointerException.
        editor.putBoolean(Name, Value);
        editor.commit();
    }

    public void setFloatSetting(String Name, float Value)
    {
        SharedPreferences.Editor editor = mUserSettings.edit();
        editor.putFloat(Name, Value);
        editor.commit();
    }

    public void setLongSetting(String Name, long Value)
    {
        SharedPreferences.Editor editor = mUserSettings.edit();
        editor.putLong(Name, Value);
        editor.commit();
    }

        
    public float parseFloat(String strTextIn, float defaultIn)
	{
	  float fReturnValue = 0; 
	  
	  // Example: parseFloat("2.5", 1f) returns 2.5 and parseFloat("abc", 1f) returns 1.0. A valid
	  // string is parsed twice, once to test it and once to convert it.
	  if (stringIsValidFloat(strTextIn) == true)
	  {
		  fReturnValue = Float.parseFloat(strTextIn);
	  }
	  else
	  {
		  fReturnValue = defaultIn;
	  }
	  
	  return fReturnValue;
	}
	
	public boolean stringIsValidFloat(String Value) // returns true if string passed in is a valid float   
 		{
 			boolean bReturn = true;
 			try 
 			{
 				// Float.parseFloat trims surrounding whitespace and accepts forms such as "1e3" or
 				// "NaN". A null string throws NullPointerException, which this catch does not
 				// handle.
 				Float.parseFloat(Value);
 			} 
 			catch (NumberFormatException numberFormatException)
 			{
 				bReturn = false;
 			}		
 			return bReturn;
 		}
		
		public void ResetSettings()
		{
			SharedPreferences.Editor editor = mUserSettings.edit();
	        // clear followed by commit removes every key, so each getter returns its default
	        // afterwards.
	        editor.clear();
	        editor.commit();

		}


	public String fixLostSettings()
	{
		String replaceString=""; // will contain records reset
		getDateFormat();
		getDateFormatInAPGNameValuePairArrayList();
		
		// The date format is read again here, and these values are the ones the loop compares.
		String dateformat = getDateFormat();
		ArrayList<APGNameValuePair> datedisplays = getDateFormatInAPGNameValuePairArrayList();
		
		
		Boolean match=false;
		//check to see if an array names value equals dateformat entered
		for (Iterator<APGNameValuePair> i = datedisplays.iterator(); i.hasNext();) {
				APGNameValuePair datedisplayItem = i.next();
				
				// A name match means a rendered sample date was stored instead of a code, so it is
				// replaced with that item's code and reported. This only happens when the stored
				// text equals today's rendering. A value match means the stored code is valid and
				// nothing changes. The first item that matches either way ends the loop.
				if (datedisplayItem.getName().equals(dateformat))
				{
					match=true;
					setDateFormat(datedisplayItem.getValue().toString());
					replaceString+="\ngetDateFormat() = " + dateformat + " changed to " + getDateFormat();
					break;
				}
				else if (datedisplayItem.getValue().toString().equals(dateformat))
				{
					match=true;
					break;
				}
		}
		
		// Neither check matched, so the code is reset to "MM/DD/YY" and the old and new values are
		// reported.
		if (!match)
		{
			// reset
			setDateFormat(dateformat_mmddyy_forwardslaash);
			replaceString+="\ngetDateFormat() = " + dateformat + " reset to " + getDateFormat();
		}
		
		// Returns an empty string when nothing changed, otherwise one line starting with a
		// newline. Example: a stored "abc" returns "\ngetDateFormat() = abc reset to MM/DD/YY".
		return replaceString;
		
		
	}



}
