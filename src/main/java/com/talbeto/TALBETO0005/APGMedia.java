/*
 * Holds one media record: a video file and its screenshot, tied to a player, a course hole and a
 * round. The record can be built from a database Cursor row, from a restoring Bundle, or by
 * CopyFrom another instance. PassToIntent writes underscore-prefixed keys that the Bundle
 * constructor reads back, while the Cursor constructor reads column names without the underscore.
 * The two temp filename fields name staged files under a photo folder: overwriteUsingTempImage
 * moves them onto the permanent names, and the two delete methods remove either pair.
 * BuildCellText and BuildCellTextDuringRound turn the record into list text, choosing which parts
 * to show from the app settings.
 */
package com.talbeto.TALBETO0005;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.Time;
import android.view.View;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

public
class APGMedia implements Serializable
{
  	//region Variables
	static final String media_image_prefix = "Media";
	/**
	 * Null or "" both mean no id yet, as hasMediaId checks; buildMediaId can produce one, but none
	 * of the constructors call it.
	 */
	String _MediaId;
	String _MediaComments;
	String _MediaFilename;
	/**
	 * Passed to TALBETOLogger.convertToStringRepresentation when BuildCellText shows the file
	 * size.
	 */
	long _MediaFileSize;
	long _MediaFileDuration;
	String _MediaScreenshotFilename;
	/**
	 * Capture time in epoch milliseconds; both cell text methods read it through
	 * Calendar.setTimeInMillis.
	 */
	long _MediaCapturedDT;
	String _PlayerId;
	String _PlayerName;
	String _PlayerEmail;
	String _PlayerPicture;
	String _CourseId;
	String _CourseName;
	String _CoursePicture;
	String _CourseHoleId;
	/**
	 * Printed after "#" by courseAndHoleDetails; as an int field it is 0 when never set.
	 */
	int _CourseHolePosition;
	String _GolfRoundId;
	long _CreateDateTime;
	long _ModifiedDateTime;

	/**
	 * Staged file name relative to the photo folder. Unlike the other fields, it is not carried by
	 * PassToIntent, CopyFrom, the Bundle constructor or the Cursor constructor, so it lives only
	 * on this instance.
	 */
	String _TempMediaFilename;
	String _TempMediaScreenshotFilename;
	//endregion

	public APGMedia()
	{}

	/**
	 * Restores fields from a Bundle such as Intent extras written by PassToIntent; a null bundle
	 * leaves every field at its Java default.
	 */
	public APGMedia(Bundle savedInstanceState)
	{
		if (savedInstanceState == null)
		    return;
		
		// When isCopy is present and true, every field below is skipped and the object stays
		// blank. For example, a bundle with isCopy=true and _MediaId="x" yields a null id; the
		// default of true is never used because containsKey was checked first.
		boolean fromCopy = false;
		if(savedInstanceState.containsKey("isCopy"))
			fromCopy = savedInstanceState.getBoolean("isCopy", true);

  		// Each field is restored only when its key is present, otherwise it keeps its default
  		// (null or 0).
  		if(savedInstanceState.containsKey("_MediaId") && fromCopy == false) 
  			setMediaId(savedInstanceState.getString("_MediaId"));

  		if(savedInstanceState.containsKey("_MediaComments") && fromCopy == false) 
  			setMediaComments(savedInstanceState.getString("_MediaComments"));

  		if(savedInstanceState.containsKey("_MediaFilename") && fromCopy == false) 
  			setMediaFilename(savedInstanceState.getString("_MediaFilename"));

  		if(savedInstanceState.containsKey("_MediaFileSize") && fromCopy == false) 
  			setMediaFileSize(savedInstanceState.getLong("_MediaFileSize"));

  		if(savedInstanceState.containsKey("_MediaFileDuration") && fromCopy == false)
  			setMediaFileDuration(savedInstanceState.getLong("_MediaFileDuration"));

  		if(savedInstanceState.containsKey("_MediaScreenshotFilename") && fromCopy == false)
  			setMediaScreenshotFilename(savedInstanceState.getString("_MediaScreenshotFilename"));

  		if(savedInstanceState.containsKey("_MediaCapturedDT") && fromCopy == false) 
  			setMediaCapturedDT(savedInstanceState.getLong("_MediaCapturedDT"));

  		if(savedInstanceState.containsKey("_PlayerId") && fromCopy == false) 
  			setPlayerId(savedInstanceState.getString("_PlayerId"));

  		if(savedInstanceState.containsKey("_PlayerName") && fromCopy == false) 
  			setPlayerName(savedInstanceState.getString("_PlayerName"));

  		if(savedInstanceState.containsKey("_PlayerEmail") && fromCopy == false) 
  			setPlayerEmail(savedInstanceState.getString("_PlayerEmail"));

  		if(savedInstanceState.containsKey("_PlayerPicture") && fromCopy == false) 
  			setPlayerPicture(savedInstanceState.getString("_PlayerPicture"));

  		if(savedInstanceState.containsKey("_CourseId") && fromCopy == false) 
  			setCourseId(savedInstanceState.getString("_CourseId"));

  		if(savedInstanceState.containsKey("_CourseName") && fromCopy == false) 
  			setCourseName(savedInstanceState.getString("_CourseName"));

  		if(savedInstanceState.containsKey("_CoursePicture") && fromCopy == false) 
  			setCoursePicture(savedInstanceState.getString("_CoursePicture"));

  		if(savedInstanceState.containsKey("_CourseHoleId") && fromCopy == false) 
  			setCourseHoleId(savedInstanceState.getString("_CourseHoleId"));

  		if(savedInstanceState.containsKey("_CourseHolePosition") && fromCopy == false) 
  			setCourseHolePosition(savedInstanceState.getInt("_CourseHolePosition"));

  		if(savedInstanceState.containsKey("_GolfRoundId") && fromCopy == false) 
  			setGolfRoundId(savedInstanceState.getString("_GolfRoundId"));

  		if(savedInstanceState.containsKey("_CreateDateTime") && fromCopy == false) 
  			setCreateDateTime(savedInstanceState.getLong("_CreateDateTime"));

  		if(savedInstanceState.containsKey("_ModifiedDateTime") && fromCopy == false) 
  			setModifiedDateTime(savedInstanceState.getLong("_ModifiedDateTime"));

	}
	
	/**
	 * Reads the cursor's current row, so the cursor must already be positioned on a row that has
	 * every listed column.
	 */
	public
	APGMedia(Cursor cursor)
	{
		setMediaId(cursor.getString(cursor.getColumnIndex("MediaId")));
		setMediaComments(cursor.getString(cursor.getColumnIndex("MediaComments")));
		setMediaFilename(cursor.getString(cursor.getColumnIndex("MediaFilename")));
		setMediaFileSize(cursor.getLong(cursor.getColumnIndex("MediaFileSize")));
		setMediaFileDuration(cursor.getLong(cursor.getColumnIndex("MediaFileDuration")));
		setMediaScreenshotFilename(cursor.getString(cursor.getColumnIndex("MediaScreenshotFilename")));
		setMediaCapturedDT(cursor.getLong(cursor.getColumnIndex("MediaCapturedDT")));
		setPlayerId(cursor.getString(cursor.getColumnIndex("PlayerId")));
		setPlayerName(cursor.getString(cursor.getColumnIndex("PlayerName")));
		setPlayerPicture(cursor.getString(cursor.getColumnIndex("PlayerPicture")));
		setPlayerEmail(cursor.getString(cursor.getColumnIndex("PlayerEmail")));
		setCourseId(cursor.getString(cursor.getColumnIndex("CourseId")));
		setCourseName(cursor.getString(cursor.getColumnIndex("CourseName")));
		setCoursePicture(cursor.getString(cursor.getColumnIndex("CoursePicture")));
		setCourseHoleId(cursor.getString(cursor.getColumnIndex("CourseHoleId")));
		setCourseHolePosition(cursor.getInt(cursor.getColumnIndex("CourseHolePosition")));
		setGolfRoundId(cursor.getString(cursor.getColumnIndex("GolfRoundId")));
		setCreateDateTime(cursor.getLong(cursor.getColumnIndex("CreateDateTime")));
		setModifiedDateTime(cursor.getLong(cursor.getColumnIndex("ModifiedDateTime")));
	}

	//region GOF

	@Override
	public
	String toString()
	{
		// Lets list adapters show the player's name, falling back to the literal "Media" when none
		// is set.
		if (_PlayerName != null)
			return _PlayerName;
		return "Media";
	}

	public
	String buildMediaId(String guid)
	{
		// The guid is inserted verbatim, e.g. "123" gives "tmg_me_123.tmgmedia".
		return "tmg_me_[d].tmgmedia".replace("[d]", guid);
	}
	/**
	 * Never the same twice (HelperMethods.uniqueTimeMillis).
	 */
	public
	String buildMediaId()
	{
		// Uses the current time in milliseconds as the unique part of the id
		return buildMediaId(HelperMethods.uniqueTimeMillis() + "");
	}

	/**
	 * Temp filenames are not written, so a receiver rebuilding through the Bundle constructor gets
	 * them as null.
	 */
	public
	void PassToIntent(Intent intent)
	{
  		intent.putExtra("_MediaId", _MediaId);
  		intent.putExtra("_MediaComments", _MediaComments);
  		intent.putExtra("_MediaFilename", _MediaFilename);
  		intent.putExtra("_MediaFileSize", _MediaFileSize);
  		intent.putExtra("_MediaFileDuration", _MediaFileDuration);
  		intent.putExtra("_MediaScreenshotFilename", _MediaScreenshotFilename);
  		intent.putExtra("_MediaCapturedDT", _MediaCapturedDT);
  		intent.putExtra("_PlayerId", _PlayerId);
  		intent.putExtra("_PlayerName", _PlayerName);
  		intent.putExtra("_PlayerEmail", _PlayerEmail);
  		intent.putExtra("_PlayerPicture", _PlayerPicture);
  		intent.putExtra("_CourseId", _CourseId);
  		intent.putExtra("_CourseName", _CourseName);
  		intent.putExtra("_CoursePicture", _CoursePicture);
  		intent.putExtra("_CourseHoleId", _CourseHoleId);
  		intent.putExtra("_CourseHolePosition", _CourseHolePosition);
  		intent.putExtra("_GolfRoundId", _GolfRoundId);
  		intent.putExtra("_CreateDateTime", _CreateDateTime);
  		intent.putExtra("_ModifiedDateTime", _ModifiedDateTime);
	}

	public
	void CopyFrom(APGMedia cmpObject)
	{
		// A null source is ignored and this object is left unchanged; the two temp filenames are
		// never copied.
		if(cmpObject == null)
			return;

		setMediaId(cmpObject.getMediaId());
		setMediaComments(cmpObject.getMediaComments());
		setMediaFilename(cmpObject.getMediaFilename());
		setMediaFileSize(cmpObject.getMediaFileSize());
		setMediaFileDuration(cmpObject.getMediaFileDuration());
		setMediaScreenshotFilename(cmpObject.getMediaScreenshotFilename());
		setMediaCapturedDT(cmpObject.getMediaCapturedDT());
		setPlayerId(cmpObject.getPlayerId());
		setPlayerName(cmpObject.getPlayerName());
		setPlayerEmail(cmpObject.getPlayerEmail());
		setPlayerPicture(cmpObject.getPlayerPicture());
		setCourseId(cmpObject.getCourseId());
		setCourseName(cmpObject.getCourseName());
		setCoursePicture(cmpObject.getCoursePicture());
		setCourseHoleId(cmpObject.getCourseHoleId());
		setCourseHolePosition(cmpObject.getCourseHolePosition());
		setGolfRoundId(cmpObject.getGolfRoundId());
		setCreateDateTime(cmpObject.getCreateDateTime());
		setModifiedDateTime(cmpObject.getModifiedDateTime());
	}
	//endregion

	//region Get/Set
	public  Boolean hasMediaId()
	{ 
		// Null and "" both count as absent. Most has-methods on String fields follow this pattern,
		// while hasPlayerName and hasCourseName defer to DatabaseHelper.stringHasValue.
		if (getMediaId() == null)
		       return false;

		return !getMediaId().equals("");
	}
	public
	String getMediaId()
	{
		return _MediaId;
	}
	public
	void setMediaId(String value)
	{
		_MediaId = value;
	}

	public
	String getMediaComments()
	{
		return _MediaComments;
	}
	public
	void setMediaComments(String value)
	{
		_MediaComments = value;
	}

  	/**
  	 * Maps the filename check onto a View visibility constant, so a view can be hidden entirely
  	 * (GONE) when there is no file.
  	 */
  	public int hasMediaFilenameToVisibility()
  	{
  		if(hasMediaFilename())
  			return View.VISIBLE;
  		return View.GONE;
  	}
  	public  Boolean hasMediaFilename()
  	{ 
  		if (getMediaFilename() == null)
  		       return false;

  		return !getMediaFilename().equals("");
  	}
	public
	String getMediaFilename()
	{
		return _MediaFilename;
	}
	public
	void setMediaFilename(String value)
	{
		_MediaFilename = value;
	}

	public
	long getMediaFileSize()
	{
		return _MediaFileSize;
	}
	public
	void setMediaFileSize(long value)
	{
		_MediaFileSize = value;
	}

	public
	long getMediaFileDuration()
	{
		return _MediaFileDuration;
	}
	public
	void setMediaFileDuration(long value)
	{
		_MediaFileDuration = value;
	}

  	public  Boolean hasMediaScreenshotFilename()
  	{ 
  		if (getMediaScreenshotFilename() == null)
  		       return false;

  		return !getMediaScreenshotFilename().equals("");
  	}
	public
	String getMediaScreenshotFilename()
	{
		return _MediaScreenshotFilename;
	}
	public
	void setMediaScreenshotFilename(String value)
	{
		_MediaScreenshotFilename = value;
	}

	public
	long getMediaCapturedDT()
	{
		return _MediaCapturedDT;
	}
	public
	void setMediaCapturedDT(long value)
	{
		_MediaCapturedDT = value;
	}

  	public  Boolean hasPlayerId()
  	{ 
  		if (getPlayerId() == null)
  		       return false;

  		return !getPlayerId().equals("");
  	}
	public
	String getPlayerId()
	{
		return _PlayerId;
	}
	public
	void setPlayerId(String value)
	{
		_PlayerId = value;
	}

	/**
	 * BuildCellText and BuildCellTextDuringRound use this to skip the golfer part when it returns
	 * false.
	 */
	public  Boolean hasPlayerName()
	{
		return DatabaseHelper.stringHasValue(getPlayerName());
	}
	public
	String getPlayerName()
	{
		return _PlayerName;
	}
	public
	void setPlayerName(String value)
	{
		_PlayerName = value;
	}

	public
	String getPlayerEmail()
	{
		return _PlayerEmail;
	}
	public
	void setPlayerEmail(String value)
	{
		_PlayerEmail = value;
	}

	public
	String getPlayerPicture()
	{
		return _PlayerPicture;
	}
	public
	void setPlayerPicture(String value)
	{
		_PlayerPicture = value;
	}

  	public  Boolean hasCourseId()
  	{ 
  		if (getCourseId() == null)
  		       return false;

  		return !getCourseId().equals("");
  	}
	public
	String getCourseId()
	{
		return _CourseId;
	}
	public
	void setCourseId(String value)
	{
		_CourseId = value;
	}

	public  Boolean hasCourseName()
	{
		return DatabaseHelper.stringHasValue(getCourseName());
	}
	public
	String getCourseName()
	{
		return _CourseName;
	}
	public
	void setCourseName(String value)
	{
		_CourseName = value;
	}

	public
	String getCoursePicture()
	{
		return _CoursePicture;
	}
	public
	void setCoursePicture(String value)
	{
		_CoursePicture = value;
	}

  	public  Boolean hasCourseHoleId()
  	{ 
  		if (getCourseHoleId() == null)
  		       return false;

  		return !getCourseHoleId().equals("");
  	}
	public
	String getCourseHoleId()
	{
		return _CourseHoleId;
	}
	public
	void setCourseHoleId(String value)
	{
		_CourseHoleId = value;
	}

	public
	int getCourseHolePosition()
	{
		return _CourseHolePosition;
	}
	public
	void setCourseHolePosition(int value)
	{
		_CourseHolePosition = value;
	}

  	/**
  	 * Checks the golf round id with the same null-or-empty rule as the other ids.
  	 */
  	public  Boolean hasGolfRoundIdId()
  	{ 
  		if (getGolfRoundId() == null)
  		       return false;

  		return !getGolfRoundId().equals("");
  	}
	public
	String getGolfRoundId()
	{
		return _GolfRoundId;
	}
	public
	void setGolfRoundId(String value)
	{
		_GolfRoundId = value;
	}

	public
	long getCreateDateTime()
	{
		return _CreateDateTime;
	}
	public
	void setCreateDateTime(long value)
	{
		_CreateDateTime = value;
	}

	public
	long getModifiedDateTime()
	{
		return _ModifiedDateTime;
	}
	public
	void setModifiedDateTime(long value)
	{
		_ModifiedDateTime = value;
	}

	public
	boolean hasImage()
	{
		// Same test as hasMediaScreenshotFilename (non-null and non-empty), but it returns a
		// primitive boolean.
		return _MediaScreenshotFilename != null && _MediaScreenshotFilename.length() > 0;
	}

	public
	boolean hasPlayerImage()
	{
		// Only the player picture string is tested here; the file it names is not checked.
		return _PlayerPicture != null && _PlayerPicture.length() > 0;
	}

	public
	int hasTempMediaFilenameToVisibility()
	{
		// Same mapping as hasMediaFilenameToVisibility, applied to the staged video.
		if(hasTempMediaFilename())
			return View.VISIBLE;
		return View.GONE;
	}
	public
	Boolean hasTempMediaFilename()
	{ 
		if (getTempMediaFilename() == null)
		       return false;

		return !getTempMediaFilename().equals("");
	}
	public
	String getTempMediaFilename()
	{
		return _TempMediaFilename;
	}
	public
	void setTempMediaFilename(String value)
	{
		_TempMediaFilename = value;
	}

	public
	Boolean hasTempMediaScreenshotFilename()
	{ 
		if (getTempMediaScreenshotFilename() == null)
		       return false;

		return !getTempMediaScreenshotFilename().equals("");
	}
	public
	String getTempMediaScreenshotFilename()
	{
		return _TempMediaScreenshotFilename;
	}
	public
	void setTempMediaScreenshotFilename(String value)
	{
		_TempMediaScreenshotFilename = value;
	}
	//endregion

	//region Methods
	public 
	boolean overwriteUsingTempImage(String photoFolder)
	 	throws FileNotFoundException, IOException
	{
		// The video is handled first, so a name assigned here is already set when the screenshot
		// name is derived below.
		if(DatabaseHelper.stringHasValue(getTempMediaFilename()))
		{
			// An existing permanent name is kept, so the temp file replaces the old media; only a
			// record with no name gets a new one.
			if(!DatabaseHelper.stringHasValue(getMediaFilename()))
				setMediaFilename(TALBETOActivity.createVideoFilename(media_image_prefix));

			// photoFolder is joined by plain concatenation, so it must end with its separator,
			// e.g. "photos/" + "Media_1.mp4".
			DatabaseHelper.moveFile(photoFolder + getTempMediaFilename(),
									photoFolder + getMediaFilename());
		}

		if(DatabaseHelper.stringHasValue(getTempMediaScreenshotFilename()))
		{
			// Derives the name from the video name. For example, "Media_1.mp4" becomes
			// "Media_1.jpg". When no video name is set, a freshly created video name is used as
			// the base instead, without assigning it to the media filename.
			if(!DatabaseHelper.stringHasValue(getMediaScreenshotFilename()))
				setMediaScreenshotFilename((DatabaseHelper.stringHasValue(getMediaFilename())
						? getMediaFilename()
						: TALBETOActivity.createVideoFilename(media_image_prefix)).replace(".mp4", ".jpg"));

			DatabaseHelper.moveFile(photoFolder + getTempMediaScreenshotFilename(),
									photoFolder + getMediaScreenshotFilename());
		}		

		// Returns true whenever the moves do not throw; the declared FileNotFoundException and
		// IOException reach the caller.
		return true;
	}

	public
	ArrayList<APGAction> getActionList(Context context)
	{
		ArrayList<APGAction> list = new ArrayList<APGAction>();

		// Built in a fixed order (Delete, Edit, Share, Play), each with an empty second argument;
		// callers that index into the list rely on this order.
		list.add(new APGAction(context.getString(R.string.remove_title), "", APGAction.eActionType.Delete));
		list.add(new APGAction(context.getString(R.string.edit), "", APGAction.eActionType.Edit));
		list.add(new APGAction(context.getString(R.string.share), "", APGAction.eActionType.Share));
		list.add(new APGAction(context.getString(R.string.play), "", APGAction.eActionType.Play));

		return list;
	}

	public 
	String BuildCellText(TALBETOAppSettings settings)
	{
		Calendar cal = Calendar.getInstance();
		
		Calendar media_cal = Calendar.getInstance();
		// Splits the capture time into calendar fields in the default time zone. Time.set then
		// rebuilds them, using the same zero-based month as Calendar, and toMillis(true) gives the
		// capture instant truncated to the whole second.
		media_cal.setTimeInMillis(getMediaCapturedDT());

		int year = media_cal.get(Calendar.YEAR);
		int month = media_cal.get(Calendar.MONTH);
		int day = media_cal.get(Calendar.DAY_OF_MONTH);
		int hour = media_cal.get(Calendar.HOUR_OF_DAY);
		int minute = media_cal.get(Calendar.MINUTE);
		int second = media_cal.get(Calendar.SECOND);

		Time media_time = new Time();
		media_time.set(second, minute, hour, day, month, year);

 		// Parts are appended in a fixed order: date and time, bracketed length, size, course,
 		// golfer, then comment. For example, with only video length and golfer enabled, player P
 		// and comment C, the text is "<date> [<length>] - P - C".
 		String media_text = "";
		media_text += settings.toDateAndTimeStringFormat(media_time.toMillis(true));
		if(settings.getShowVideoLength())
		{
			media_text += " [" + DatabaseHelper.formatMillisMM_SSS(getMediaFileDuration());		
			media_text += "]"; 	
		}

		if(settings.getShowFileSize())
			media_text += " " + TALBETOLogger.convertToStringRepresentation(getMediaFileSize());

 		// courseAndHoleDetails already starts with a space and returns "" when there is no course
 		// name. This step therefore adds either a double space before the course or a single
 		// trailing space.
 		if(settings.getShowCourseDetails())
 			media_text += " " + courseAndHoleDetails();

 		if(settings.getShowGolfer())
 			if(hasPlayerName())
 				media_text += " - " + getPlayerName();

 		// The comment is appended whatever the settings say.
 		if(DatabaseHelper.stringHasValue(getMediaComments()))
 			media_text += " - " + getMediaComments();

 		return media_text;
	}

	public 
	String BuildCellTextDuringRound(TALBETOAppSettings settings)
	{
		Calendar cal = Calendar.getInstance();
		
		Calendar media_cal = Calendar.getInstance();
		media_cal.setTimeInMillis(getMediaCapturedDT());

		int year = media_cal.get(Calendar.YEAR);
		int month = media_cal.get(Calendar.MONTH);
		int day = media_cal.get(Calendar.DAY_OF_MONTH);
		int hour = media_cal.get(Calendar.HOUR_OF_DAY);
		int minute = media_cal.get(Calendar.MINUTE);
		int second = media_cal.get(Calendar.SECOND);

		Time media_time = new Time();
		media_time.set(second, minute, hour, day, month, year);

 		String media_text = "";

 		// The player name leads, so with golfer off or no name the text starts with " @ ", e.g. "
 		// @ <time> [<length>]". Size and course are never shown in this variant.
 		if(settings.getShowGolfer())
 			if(hasPlayerName())
 				media_text += getPlayerName();

 		media_text += " @ " + settings.toTimeStringFormat(media_time.toMillis(true));

 		if(settings.getShowVideoLength())
 			media_text += " [" + DatabaseHelper.formatMillisMM_SSS(getMediaFileDuration()) + "]";

 		if(DatabaseHelper.stringHasValue(getMediaComments()))
 			media_text += " - " + getMediaComments();

 		return media_text;
	}

 	public
 	boolean hasCourseAndHoleDetails()
 	{
 		// Only the course name is tested, so the hole position is printed even when it is 0.
 		return DatabaseHelper.stringHasValue(getCourseName());
 	}

 	public
 	String courseAndHoleDetails()
 	{
 		String result = "";
 		if(hasCourseAndHoleDetails())
 			result = " " + getCourseName() + " #" + getCourseHolePosition();
 		return result;
 	}

 	public
 	void deleteTempImageAndVideo(String photoFolder)
 	{
  		// Each name is checked on its own, so a missing temp video does not stop the temp
  		// screenshot from being deleted.
  		if(hasTempMediaFilename())
  			DatabaseHelper.deleteFile(photoFolder + getTempMediaFilename());

  		if(hasTempMediaScreenshotFilename())
  			DatabaseHelper.deleteFile(photoFolder + getTempMediaScreenshotFilename());
 	}

 	public
 	void deleteMediaAndScreenshot(String photoFolder)
 	{
	 	// Removes the permanent files named by this record; the filename fields themselves are
	 	// left as they are.
	 	if(hasMediaFilename())
  			DatabaseHelper.deleteFile(photoFolder + getMediaFilename());

 		if(hasMediaScreenshotFilename())
  			DatabaseHelper.deleteFile(photoFolder + getMediaScreenshotFilename());
 	}

	//endregion
}
