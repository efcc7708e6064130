package com.talbeto.TALBETO0005;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.io.File;
import java.util.ArrayList;

/**
 * Each method opens its own database handle. Write methods close it when they finish, while
 * cursor-returning methods leave the cursor open for the caller.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	// Database variables
	private Context mContext;
	/**
	 * These settings supply the group-by and sort-by values used to order the media list.
	 */
	private TALBETOAppSettings mAppSettings;

	// Converts a tee label and distance into a key value pair.  This is used to determine
	// which tee options are available
	public static APGCourseTeeDetails teeLabelAndDistanceToKeyValuePair(APGCourseHole CourseHole, int Tee) {
		APGCourseTeeDetails retVal = null;
		String TeeLabel = "";
		int Distance = 0;
		int Par = 0;
		int HandicapMale = 0;
		int HandicapFemale = 0;
		
		// Check if the TeeLabel is populated
		if ((Tee == 1 && (CourseHole.hasCourseTee1Label()))) {
			TeeLabel = CourseHole.getCourseTee1Label();
			if (CourseHole.getCourseHoleTee1Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee1Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee1Par() > 0) {
				Par = CourseHole.getCourseHoleTee1Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee1HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee1HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee1HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee1HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 2 && (CourseHole.hasCourseTee2Label()))) {
			TeeLabel = CourseHole.getCourseTee2Label();
			if (CourseHole.getCourseHoleTee2Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee2Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee2Par() > 0) {
				Par = CourseHole.getCourseHoleTee2Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee2HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee2HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee2HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee2HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 3 && (CourseHole.hasCourseTee3Label()))) {
			TeeLabel = CourseHole.getCourseTee3Label();
			if (CourseHole.getCourseHoleTee3Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee3Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee3Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee3Distance();
			}
			if (CourseHole.getCourseHoleTee3Par() > 0) {
				Par = CourseHole.getCourseHoleTee3Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee3HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee3HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee3HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee3HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 4 && (CourseHole.hasCourseTee4Label()))) {
			TeeLabel = CourseHole.getCourseTee4Label();
			if (CourseHole.getCourseHoleTee4Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee4Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee4Par() > 0) {
				Par = CourseHole.getCourseHoleTee4Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee4HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee4HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee4HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee4HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 5 && (CourseHole.hasCourseTee5Label()))) {
			TeeLabel = CourseHole.getCourseTee5Label();
			if (CourseHole.getCourseHoleTee5Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee5Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee5Par() > 0) {
				Par = CourseHole.getCourseHoleTee5Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee5HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee5HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee5HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee5HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 6 && (CourseHole.hasCourseTee6Label()))) {
			TeeLabel = CourseHole.getCourseTee6Label();
			if (CourseHole.getCourseHoleTee6Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee6Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee6Par() > 0) {
				Par = CourseHole.getCourseHoleTee6Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee6HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee6HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee6HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee6HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 7 && (CourseHole.hasCourseTee7Label()))) {
			TeeLabel = CourseHole.getCourseTee7Label();
			if (CourseHole.getCourseHoleTee7Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee7Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee7Par() > 0) {
				Par = CourseHole.getCourseHoleTee7Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee7HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee7HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee7HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee7HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 8 && (CourseHole.hasCourseTee8Label()))) {
			TeeLabel = CourseHole.getCourseTee8Label();
			if (CourseHole.getCourseHoleTee8Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee8Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee8Par() > 0) {
				Par = CourseHole.getCourseHoleTee8Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee8HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee8HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee8HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee8HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 9 && (CourseHole.hasCourseTee9Label()))) {
			TeeLabel = CourseHole.getCourseTee9Label();
			if (CourseHole.getCourseHoleTee9Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee9Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee9Par() > 0) {
				Par = CourseHole.getCourseHoleTee9Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee9HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee9HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee9HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee9HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		} else if ((Tee == 10 && (CourseHole.hasCourseTee10Label()))) {
			TeeLabel = CourseHole.getCourseTee10Label();
			if (CourseHole.getCourseHoleTee10Distance() > 0) {
				Distance = CourseHole.getCourseHoleTee10Distance();
			} else {
				Distance = 0;
			}
			if (CourseHole.getCourseHoleTee10Par() > 0) {
				Par = CourseHole.getCourseHoleTee10Par();
			} else {
				Par = 0;
			}
			if (CourseHole.getCourseHoleTee10HandicapMale() > 0) {
				HandicapMale = CourseHole.getCourseHoleTee10HandicapMale();
			} else {
				HandicapMale = 0;
			}
			if (CourseHole.getCourseHoleTee10HandicapFemale() > 0) {
				HandicapFemale = CourseHole.getCourseHoleTee10HandicapFemale();
			} else {
				HandicapFemale = 0;
			}
		}
		
		// Assign value to return variable
		if (stringHasValue(TeeLabel)) {
			retVal = new APGCourseTeeDetails(TeeLabel, Distance, Par, HandicapMale, HandicapFemale);
		} else {
			retVal = new APGCourseTeeDetails();
		}
		
		return retVal;
	}
	
	// Handles displaying score to the user
	public static String handleScoreDisplay(int Score, Context Context) {
		String retVal = "";
		// Zero shows the localized "even" text. Positive scores get a leading "+", and negative
		// scores already carry their "-". Example: 3 gives "+3" and -2 gives "-2".
		if (Score == 0) {
			retVal = Context.getString(R.string.even);
		} else if (Score > 0) {
			retVal =  "+" + Integer.toString(Score);
		} else {
			retVal =  Integer.toString(Score);
		}
		return retVal;
	}
	
	//region Player
	// Get Player Count
	public int getPlayerCount() {
		return getRecordCount("Player");
	}

	// Get All Players
	Cursor getAllActivePlayersToCursor() {
		// Get Database
		SQLiteDatabase database = getReadableDatabase();

		// Get Cursor
		Cursor cursor = database.rawQuery(playerListSQL(), null);

		return cursor;
	}
	ArrayList<APGPlayer> getAllPlayers(String NonPersistantPlayerName) {
		// Get Cursor
		Cursor cursor = getAllActivePlayersToCursor();

		// Define List of Players
		ArrayList<APGPlayer> ListOfPlayers = new ArrayList<APGPlayer>();

		// Check if a Non-Persistent Player Exists
		if (stringHasValue(NonPersistantPlayerName)) {
			// The non-persistent player is listed first with an empty id and is never written to
			// the database.
			APGPlayer NonPersistantPlayer = new APGPlayer();
			NonPersistantPlayer.setPlayerName(NonPersistantPlayerName);
			NonPersistantPlayer.setPlayerId("");
			ListOfPlayers.add(NonPersistantPlayer);
		}

		// Loop thru Player
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			APGPlayer Player = new APGPlayer(cursor);
			ListOfPlayers.add(Player);
			cursor.moveToNext();
		}

		// close connections
		cursor.close();

		return ListOfPlayers;
	}
	ArrayList<APGPlayer> getAllPlayers() {
		return getAllPlayers(null);
	}

	// Check if Player Id Exists
	public Boolean isPlayerIdValid(String PlayerId) {
		// Initialize Variable
		Boolean retVal = false;

		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Get Cursor
		Cursor cursor = database.rawQuery("Select PlayerId from Player where PlayerId = ? LIMIT 1", new String[] { String.valueOf(PlayerId) });
		cursor.moveToFirst();
		// The loop body runs at most once. The result is true only when the query returned a row.
		while (!cursor.isAfterLast()) {
			retVal = true;
			break;
		}
		cursor.close();

		return retVal;

	}
	
	// Add Player
	String AddPlayer(APGPlayer Player, boolean PreserveCreateDate) {
		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Perform Save
		String TextToReturn = AddPlayer(database, Player, PreserveCreateDate);

		// Close Connection
		database.close();

		// Returns Player Id
		return TextToReturn;
	}
	/**
	 * This overload neither opens nor closes the database. The caller owns the connection, which
	 * lets several inserts share one.
	 */
	String AddPlayer(SQLiteDatabase Database, APGPlayer Player, boolean PreserveCreateDate) {
		// Create Object for Persisting Object Information
		ContentValues values = new ContentValues();

		// Check if Player Id has a value
		if (!PreserveCreateDate) {
			if (!Player.hasPlayerId()) {
				Player.setPlayerId(Player.buildPlayerId());
			}
		}

		// Set Player Id
		values.put("PlayerId", Player.getPlayerId());

		// Player
		performPlayerCommonUpdates(Player, values);

		// CreateDateTime
		if (!PreserveCreateDate) {
			values.put("CreateDateTime", System.currentTimeMillis());
		} else {
			values.put("CreateDateTime", Player.getCreateDateTime());
		}

		// INSERT IT!
		Database.insertOrThrow("Player", "ModifiedDateTime", values);

		// Returns Player Id
		return Player.getPlayerId();
	}

	// Update Player
	public int UpdatePlayer(APGPlayer Player, boolean PreserveModifiedDate) {
		int result = 0;

		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Create Object for Persisting Object Information
		ContentValues values = new ContentValues();

		// Player
		performPlayerCommonUpdates(Player, values);

		// ModifiedDateTime
		values.put("ModifiedDateTime", System.currentTimeMillis());

		// Save Changes
		result = database.update("Player", values, "PlayerId=?", new String[] { String.valueOf(Player.getPlayerId()) });

		// close connection
		database.close();

		return result;
	}

	// Delete Player
	public int deletePlayer(APGPlayer Player, boolean RemoveRelatedGolfRoundScores) {
		int result = 0;

		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Delete the temporary image and the player picture
		Player.deleteTempImage(mContext.getFilesDir() + File.separator);
		Player.deletePlayerPicture(mContext.getFilesDir() + File.separator);

		// Remove Scores
		result = database.delete("GolfRoundScore", "PlayerId=?", new String[] { String.valueOf(Player.getPlayerId()) });
		
		// Remove any GolfRoundPlayer records
		result = database.delete("GolfRoundPlayer", "PlayerId=?", new String[] { String.valueOf(Player.getPlayerId()) });

		// Remove any Recorded Swings
		String SQLWhereClauseFilter = "a.PlayerId = '[id]'";
		SQLWhereClauseFilter = " where " + SQLWhereClauseFilter;
		// Quotes in the id are doubled so the value stays inside the SQL literal
		SQLWhereClauseFilter = SQLWhereClauseFilter.replace("[id]", Player.getPlayerId().replace("'", "''"));
		// The filter is written against alias a and already includes its own "where" keyword.
		mediaDeleteWithThisFilter(database, SQLWhereClauseFilter);

		// Delete Player 
		result = database.delete("Player", "PlayerId=?", new String[] { String.valueOf(Player.getPlayerId()) });

		// close connection
		database.close();

		return result;
	}

	// Common Updates that are shared across multiple operations
	private void performPlayerCommonUpdates(APGPlayer Player, ContentValues values) {
		// PlayerName
		if (Player.getPlayerName() == null) {
			values.putNull("PlayerName");
		} else {
			values.put("PlayerName", Player.getPlayerName());
		}

		// PlayerEmail
		if (Player.getPlayerEmail() == null) {
			values.putNull("PlayerEmail");
		} else {
			values.put("PlayerEmail", Player.getPlayerEmail());
		}

		// PlayerPicture
		if (Player.getPlayerPicture() == null) {
			values.putNull("PlayerPicture");
		} else {
			values.put("PlayerPicture", Player.getPlayerPicture());
		}

		// PlayerAddress
		if (Player.getPlayerAddress() == null) {
			values.putNull("PlayerAddress");
		} else {
			values.put("PlayerAddress", Player.getPlayerAddress());
		}

		// PlayerPhone
		if (Player.getPlayerPhone() == null) {
			values.putNull("PlayerPhone");
		} else {
			values.put("PlayerPhone", Player.getPlayerPhone());
		}

		// PlayerGender
		if (Player.getPlayerGender() == null) {
			values.putNull("PlayerGender");
		} else {
			values.put("PlayerGender", Player.getPlayerGender());
		}

		// PlayerEnableHandicapCalculation
		if (Player.getPlayerEnableHandicapCalculation() == null) {
			values.putNull("PlayerEnableHandicapCalculation");
		} else {
			values.put("PlayerEnableHandicapCalculation", Player.getPlayerEnableHandicapCalculation());
		}

		// PlayerEnableESC
		if (Player.getPlayerEnableESC() == null) {
			values.putNull("PlayerEnableESC");
		} else {
			values.put("PlayerEnableESC", Player.getPlayerEnableESC());
		}
		
		// PlayerHandicapIndex
		if (Player.getPlayerEnableESC() == null) {
			values.putNull("PlayerHandicapIndex");
		} else {
			values.put("PlayerHandicapIndex", Player.getPlayerHandicapIndex());
		}

	}

	public APGPlayerCalculateHandicapResult playerCalculateHandicap(APGPlayer player) {
		// Initialize Results
		APGPlayerCalculateHandicapResult retVal = new APGPlayerCalculateHandicapResult();
		
		// Initialize Variables
		String PlayerId = player.getPlayerId();
		player.getPlayerName();
		String PlayerGender = player.getPlayerGender();
		long PlayerHandicapLastUpdated = System.currentTimeMillis();
		// -1000 marks "not calculated". It stays at this value when the gender or round-count
		// check stops the run, and is then written as NULL rather than as a number.
		float PlayerHandicapIndex = -1000; // Initialize to a default
		int NumberofRounds = 0;
		// Quotes in the id are doubled so the value stays inside the SQL literal
		String SafePlayerId = PlayerId == null ? null : PlayerId.replace("'", "''");
		
		// Assign values
		retVal.setContinue(true);
		// The last-updated time is set on the player and saved even when the calculation stops
		// early, so it records the attempt, not a successful result.
		player.setPlayerHandicapLastUpdated(PlayerHandicapLastUpdated);

		// Verify Gender
		if (!stringHasValue(PlayerGender)) {
			retVal.setMessage(mContext.getString(R.string.gender_Required_Field));
			retVal.setContinue(false);
		}

		//region Verify the Minimum Number of Rounds Are Met to Run the Calculation
		if (retVal.getContinue()) {
			// Check if User has 5 or more Rounds Recorded for the calculation
			// 5 Rounds is the minimum requirement
			NumberofRounds = getIntegerFromTheFirstFieldInThisSQL("select count(*) intValue from uvw_Differentials Where PlayerId = '" + SafePlayerId + "' and TotalHoles = 18 " + "Order by GolfRoundStartDateTime desc Limit 20", 0);
			// Four or fewer rounds stops the calculation, and this message is appended after any
			// earlier one with a space.
			if (NumberofRounds <= 4) {
				retVal.setMessage(retVal.getMessage() + " " + mContext.getString(R.string.minimum_5_rounds_for_handicap));
				retVal.setContinue(false);
			}
		}
		//endregion
		//region Obtain the Current Handicap Index Using USGA Best Differentials Formula
		if (retVal.getContinue()) {
			// Build Top Differentials SQL With the Top Rounds Clause
			int TopRoundCount = 0;
			// Maps the round count to how many best differentials are averaged: 5-6 use 1, 7-8 use
			// 2, and so on up to 15-16 using 6. 17-19 use count minus 10 (18 rounds use 8), and 20
			// or more use 10. Counts below 5 never reach here because of the check above.
			if (NumberofRounds >= 5 && NumberofRounds <= 6) {
				TopRoundCount = 1;
			} else if (NumberofRounds >= 7 && NumberofRounds <= 8) {
				TopRoundCount = 2;
			} else if (NumberofRounds >= 9 && NumberofRounds <= 10) {
				TopRoundCount = 3;
			} else if (NumberofRounds >= 11 && NumberofRounds <= 12) {
				TopRoundCount = 4;
			} else if (NumberofRounds >= 13 && NumberofRounds <= 14) {
				TopRoundCount = 5;
			} else if (NumberofRounds >= 15 && NumberofRounds <= 16) {
				TopRoundCount = 6;
			} else if (NumberofRounds >= 17 && NumberofRounds <= 19) {
				TopRoundCount = NumberofRounds - 10;
			} else if (NumberofRounds >= 20) {
				TopRoundCount = 10;
			}

			// Obtain Handicap by taking the average of the top rounds, multiplying by .96
			// and truncating to show only 1 position after the decimal point
			String SQLBestDifferentialsSQL = "select substr(Handicap, 1, instr(Handicap, '.') + 1) value from (select (sum(Differential) / " + TopRoundCount + ") * 0.96 Handicap from (select Differential from (select Differential from uvw_Differentials Where PlayerId = '" + SafePlayerId + "' and TotalHoles = 18 Order by GolfRoundStartDateTime desc Limit 20) order by Differential Limit " + TopRoundCount + "))";

			PlayerHandicapIndex = getFloatFromTheFirstFieldInThisSQL(SQLBestDifferentialsSQL, 0);
		}
		//endregion
		
		// Save Changes
		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Create Object for Persisting Object Information
		ContentValues values = new ContentValues();

		// PlayerHandicapIndex
		if (PlayerHandicapIndex == -1000) {
			values.putNull("PlayerHandicapIndex");
		} else {
			values.put("PlayerHandicapIndex", PlayerHandicapIndex);
		}
		
		// PlayerHandicapLastUpdated
		values.put("PlayerHandicapLastUpdated", PlayerHandicapLastUpdated);
		
		// PlayerHandicapLastMessage
		if (retVal.getMessage() == null) {
			values.putNull("PlayerHandicapLastMessage");
		} else {
			values.put("PlayerHandicapLastMessage", retVal.getMessage());
		}

		// Save Changes
		database.update("Player", values, "PlayerId=?", new String[] { String.valueOf(PlayerId) });

		// close connection
		database.close();
		
		return retVal;
	}
	//endregion
	//region Media Management

	// Get Media Count
	public int getMediaCount() {
		return getRecordCount("Media");
	}

	// Get All Media
	private String mediaListSQL(String WhereClause, String OrderBy, int Limit) {
		// Create SQL
		String sql = "Select a.MediaId as _id, a.MediaId, a.MediaFilename,  " +
				"a.MediaFileSize,  " +
				"a.MediaFileDuration, " +
				"a.MediaScreenshotFilename, " +
				"a.MediaComments, " +
				"a.MediaCapturedDT, " +
				"a.CreateDateTime, " +
				"a.ModifiedDateTime, " +
				"a.GolfRoundId, " +
				"a.PlayerId, " +
				"p.PlayerName, " +
				"p.PlayerEmail, " +
				"p.PlayerPicture, " +
				"c.CourseId, " +
				"c.CourseName, " +
				"c.CoursePicture, " +
				"a.CourseHoleId, " +
				"ch.CourseHolePosition " +
				"from Media a " +
				"left outer join Player p on p.PlayerId = a.PlayerId " +
				"left outer join CourseHole ch on ch.CourseHoleId = a.CourseHoleId " +
				"left outer join Course c on c.CourseId = ch.CourseId " +
				(!stringHasValue(WhereClause) ? "" : WhereClause) + " order by " + (!stringHasValue(OrderBy) ? "" : OrderBy) + " " + (Limit > 0 ? " Limit " + Limit : "");
		return sql;

	}
	Cursor getMediaToCursor(String WhereClause, String OrderBy, int Limit) {
		// Get Database
		SQLiteDatabase database = getReadableDatabase();

		// Get Cursor
		Cursor cursor = database.rawQuery(mediaListSQL(WhereClause, OrderBy, Limit), null);

		return cursor;
	}
	ArrayList<APGMedia> getAllMedia() {
		// With no filter and no limit, the order comes from the recorded-swing settings.
		return getAllMedia(null, getMediaListSortBy(), 0);
	}
	ArrayList<APGMedia> getAllMedia(String WhereClause, String OrderBy, int Limit) {
		// Get Cursor
		Cursor cursor = getMediaToCursor(WhereClause, OrderBy, Limit);

		// Define List of Media
		ArrayList<APGMedia> ListOfMedia = new ArrayList<APGMedia>();

		// Loop thru Media
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			APGMedia Media = new APGMedia(cursor);
			ListOfMedia.add(Media);
			cursor.moveToNext();
		}

		// close connections
		cursor.close();

		return ListOfMedia;
	}

	// Get List Sort By Based on Application Settings
	String getMediaListSortBy() {
		// Initialize return value;
		String RetVal = "";

		// Build List Sort By
		// Order in the SQL runs from left to right.  User will see the Swings group by the last item in the sort
		// Therefore the "group by" needs to appear last as it is the most specific in the sort order
		String GroupBy = mAppSettings.getRecordedSwingGroupBy();
		String SortBy = mAppSettings.getRecordedSwingSortBy();

		// Sort By Course Name and Hole Number Date
		if (GroupBy.equals("courseandhole")) {
			RetVal = "CourseName, CourseHolePosition, " + SortBy;
		} else if (GroupBy.equals("date")) {
			// Nothing to do just use the sort field
			RetVal = SortBy;
		} else if (GroupBy.equals("dateandcourseandhole")) {
			// Append After
			RetVal = SortBy + ", CourseName, CourseHolePosition";			
		} else if (GroupBy.equals("golfer")) {
			// Insert Before
			RetVal = "PlayerName, " + SortBy;									
		} else if (GroupBy.equals("golferandcourseandhole")) {
			// Insert Before
			RetVal = "PlayerName, CourseName, CourseHolePosition, " + SortBy;									
		} else if (GroupBy.equals("golferanddate")) {
			// Insert Before
			RetVal = "PlayerName, " + SortBy;									
		} else {
			RetVal = SortBy;
		}

		return RetVal;
	}

	// Get ALL Media for For a Course and Round
	ArrayList<APGMedia> getMediaListForThisCourseAndRound(String CourseHoleId, String GolfRoundId) {
		// Quotes in the ids are doubled so the values stay inside the SQL literals
		String SafeCourseHoleId = CourseHoleId == null ? null : CourseHoleId.replace("'", "''");
		String SafeGolfRoundId = GolfRoundId == null ? null : GolfRoundId.replace("'", "''");

		// Get Cursor
		Cursor cursor = getMediaToCursor(" where a.golfRoundId = '" + SafeGolfRoundId + "' and a.CourseHoleId = '" + SafeCourseHoleId + "' ", "MediaCapturedDT desc", 0);

		// Define List of Media
		ArrayList<APGMedia> ListOfMedia = new ArrayList<APGMedia>();

		// Loop thru Media
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			APGMedia Media = new APGMedia(cursor);
			ListOfMedia.add(Media);
			cursor.moveToNext();
		}

		// close connections
		cursor.close();

		return ListOfMedia;
	}

	// Check if Media Id Exists
	public Boolean isMediaIdValid(String MediaId) {
		// Initialize Variable
		Boolean retVal = false;

		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Get Cursor
		Cursor cursor = database.rawQuery("Select MediaId from Media where MediaId = ? LIMIT 1", new String[] {String.valueOf(MediaId)});
		cursor.moveToFirst();
		while (!cursor.isAfterLast()) {
			retVal = true;
			break;
		}
		cursor.close();

		return retVal;

	}

	// Add Media
	String AddMedia(APGMedia Media, boolean PreserveCreateDate) {
		String TextToReturn = "";

		// Get Database
		SQLiteDatabase database = getWritableDatabase();

		// Perform Save
		TextToReturn = AddMedia(database, Media, PreserveCreateDate);

		// Close Database Connection
		database.close();

		// Returns Media Id
		return TextToReturn;
	}
	/**
	 * The caller owns the connection passed in, and this method does not close it.
	 */
	String AddMedia(SQLiteDatabase Database, APGMedia Media, boolean PreserveCreateDate) {
		// Create Object for Persisting Object Information
		ContentValues values = new ContentValues();

		// Check if Media Id has a value
		if (!PreserveCreateDate) {
			if (!Media.hasMediaId()) {
				Media.setMediaId(Media.buildMediaId());
			}
		}

		// Set Media Id
		values.put("MediaId", Media.getMediaId());

		// Media
		performMediaCommonUpdates(Media, values);

		// CreateDateTime
		if (!PreserveCreateDate) {
			values.put("CreateDateTime", System.currentTimeMillis());
		} else {
			values.put("CreateDateTime", Media.getCreateDateTime());
		}

		// INSERT IT!
		Database.insertOrThrow("Media", "ModifiedDateTime", values);

		// Returns Media Id
		return Media.getMediaId();

	}
	//endregion
}
