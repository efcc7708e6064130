/*
 * Runs the app's launch under Robolectric. The splash screen must start the main menu activity and
 * finish, then the main menu, built from that same intent, must show the rounds list fragment with
 * a zero count in its title and its first drawer item checked. The test then prints the title, the
 * drawer items and the row count, and draws the window into target/start.png so the screen can be
 * looked at.
 */
package com.talbeto.TALBETO0005;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The app's start: the launcher opens the main screen, which shows the rounds list in its drawer layout. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherOpensMainScreenOnRoundsList() throws Exception {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // getNextStartedActivity pops the intent that the splash started, and that intent then
        // feeds the main screen's build.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainMenuActivityModern.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // startService runs before the main screen is built and settle after it, ahead of all the
        // checks.
        TestApp.startService();
        MainMenuActivityModern main = Robolectric.buildActivity(MainMenuActivityModern.class, next).setup().get();
        TestApp.settle();

        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof ListRoundsFragment);
        ListView list = main.findViewById(R.id.ListView_Menu);
        // The title carries the round count, so "0 " shows a fresh install with no rounds.
        assertEquals("0 " + main.getString(R.string.Rounds), main.getSupportActionBar().getTitle().toString());

        Menu drawer = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < drawer.size(); i++) {
            // Builds for example "A (selected), B" for the printout; only item 0's checked state
            // is asserted.
            items.append(drawer.getItem(i).getTitle()).append(drawer.getItem(i).isChecked() ? " (selected)" : "").append(i + 1 < drawer.size() ? ", " : "");
        }
        assertTrue(drawer.getItem(0).isChecked());
        System.out.println("Title: " + main.getSupportActionBar().getTitle());
        System.out.println("Drawer: " + items);
        System.out.println("Rounds list: " + list.getCount() + " rows");

        View window = main.getWindow().getDecorView();
        // NATIVE graphics mode lets the decor view draw real pixels into this bitmap, sized to the
        // laid-out window.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value 100 is ignored.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
        System.out.println("Service requests: " + TestApp.service.requests);
    }
}
