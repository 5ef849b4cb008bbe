/*
 * Walks the app screen by screen. Each started Intent is turned into an activity by its class name
 * and fully set up, then the main Looper is advanced until that activity starts another one. The
 * walk ends when no start comes within the wait. Only one settings answer is queued, so only the
 * first request to the server gets the document.
 */
package com.galretor.kiwivpn;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.galretor.kiwivpn.adss.AdsApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Starts the app as Android does: the manifest's LAUNCHER activity, under Robolectric, with the
 * ad settings document of stubs/ served on localhost. Prints each screen that opens and the ad
 * settings saved. Not a test (the normal test run skips it): mvn -B -ntp test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setBody(new String(
                Files.readAllBytes(Paths.get("stubs/ad_settings.json")), StandardCharsets.UTF_8)));
        server.start();
        // This is set before any activity is built, because AdsApiClient reads BASE_URL each time
        // getClient runs.
        AdsApiClient.BASE_URL = server.url("/").toString();

        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher Intent; its component names the first activity.
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (next != null) {
            Activity opened = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println(screen == null ? "Started " + name(opened) : name(screen) + " opened " + name(opened));
            screen = opened;
            // Only the newest screen is watched, so a start made later by an earlier screen is not
            // seen.
            next = nextScreen(screen);
        }
        System.out.println("Ad settings saved: " + app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).getAll());
        server.shutdown();
    }

    /** Runs the main Looper for up to 10 s of app time, giving the network real time too. */
    private static Intent nextScreen(Activity screen) throws InterruptedException {
        // 100 steps of 100 ms give 10 s of Looper time, and the 20 ms sleeps add about 2 s of real
        // time so that network replies can be posted.
        for (int i = 0; i < 100; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        // A null here ends the loop in start, so a screen that opens nothing within 10 s counts as
        // the last one.
        return null;
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
