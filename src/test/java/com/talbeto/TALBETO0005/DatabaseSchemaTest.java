/*
 * Opens the app database on the test application so DatabaseHelper creates it, then checks that
 * every expected table and view exists, that columns added by ALTER steps can be selected, and
 * that both views run and return no rows on a new database.
 */
package com.talbeto.TALBETO0005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/** DatabaseHelper.onCreate builds the whole schema on a new database, the raw views included. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseSchemaTest {

    @Test
    public void newDatabaseHasEveryTableColumnAndView() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase db = new DatabaseHelper(context, new TALBETOAppSettings(context, null)).getWritableDatabase();

        Set<String> names = new HashSet<>();
        // Names are lowercased because the views are declared in mixed case.
        try (Cursor c = db.rawQuery("select name from sqlite_master where type in ('table', 'view')", null)) {
            while (c.moveToNext()) names.add(c.getString(0).toLowerCase());
        }
        for (String name : new String[]{"player", "course", "coursehole", "golfround", "golfroundplayer",
                "golfroundscore", "media", "uvw_playerroundscores", "uvw_differentials"}) {
            assertTrue(name + " missing from " + names, names.contains(name));
        }
        // Columns that only the ALTER steps after the CREATE TABLEs add.
        db.rawQuery("select CourseHoleTee10Par, CourseHoleTee7HandicapFemale from CourseHole", null).close();
        db.rawQuery("select CourseTee10Label from Course", null).close();
        // An empty database returns no rows, so a zero count shows that the view's query runs.
        try (Cursor c = db.rawQuery("select PlayerId, CourseId, Score from uvw_PlayerRoundScores", null)) {
            assertEquals(0, c.getCount());
        }
        try (Cursor c = db.rawQuery("select PlayerId, TotalHoles, GolfRoundStartDateTime, Differential from uvw_Differentials", null)) {
            assertEquals(0, c.getCount());
        }
    }
}
