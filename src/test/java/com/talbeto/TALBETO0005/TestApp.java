package com.talbeto.TALBETO0005;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import standin.PurchaseService;

/** Starts the app as a person does: the launcher, then the main screen, served by the purchase service's stand-in. */
public class TestApp {

    public static PurchaseService service;

    /** Drives the main screen that start() opened through its lifecycle. */
    public static ActivityController<MainMenuActivityModern> mainScreen;

    /** Runs the launcher and returns the main screen it opens, once startup's service calls have been answered. */
    public static MainMenuActivityModern start() {
        // The purchase manager keeps its products in static fields; each test starts the app afresh.
        APGInAppPurchaseManager.ProductAdFree = null;
        APGInAppPurchaseManager.AllProducts.clear();
        APGInAppPurchaseManager._PurchaseHistory = null;
        // FileProvider keeps its roots in a static cache, which would still hold an earlier test's files directory.
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        startService();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        mainScreen = Robolectric.buildActivity(MainMenuActivityModern.class, next).setup();
        MainMenuActivityModern main = mainScreen.get();
        settle();
        return main;
    }

    public static void startService() {
        if (service == null) {
            try {
                service = new PurchaseService();
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
            System.setProperty("service_url", service.url());
        }
    }

    /** Lets background tasks finish and the main looper run what they posted. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
