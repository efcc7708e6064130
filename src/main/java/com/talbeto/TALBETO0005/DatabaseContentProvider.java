/*
 * Uses the content provider's creation hook to build app-wide objects when the process starts. It
 * creates the settings, a logger, the database helper and a trip filter collection, and keeps each
 * in a public field. The query, insert, update, delete and type methods return null or zero
 * without reading those fields.
 */
package com.talbeto.TALBETO0005;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

public class DatabaseContentProvider extends ContentProvider {

	public FilterCollection mTripsFilterCollection;

	public TALBETOAppSettings mAppSettings;
	public TALBETOLogger mLogger;

	public DatabaseHelper mDbHelper;;



	@Override
	public boolean onCreate() {

		// Settings are created before the logger because the logger's constructor takes them.
		mAppSettings = new TALBETOAppSettings(getContext(),mLogger);
		mLogger = new TALBETOLogger(getContext(),mAppSettings);
		mLogger.writeToLogFile(
			"Begin TALBETOActivity.onCreate(Bundle savedInstanceState)");


		//Open the database
		mDbHelper = new DatabaseHelper(getContext(),mAppSettings);

		mTripsFilterCollection =  new FilterCollection(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
