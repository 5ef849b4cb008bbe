/*
 * Drives SplashActivity against a MockWebServer that serves the ad settings document. A launch
 * logs in to the VPN backend, then requests the settings, saves them to the ad preferences and
 * starts StartActivity six seconds after launch. Each test queues the answers it needs, because
 * the server answers requests in queue order. await then lets the answer, which arrives on
 * OkHttp's thread, be handled before anything is checked.
 */
package com.galretor.kiwivpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.galretor.kiwivpn.adss.ADSharedPref;
import com.galretor.kiwivpn.adss.AdsApiClient;
import com.galretor.kiwivpn.utils.Constants;
import com.galretor.kiwivpn.utils.LocaleHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * JUnit builds a new instance for each test, so every test gets its own server and answer
     * queue.
     */
    private final MockWebServer server = new MockWebServer();
    /**
     * Read before each test, so a test can edit the text before queuing it, as the missing-key
     * test does.
     */
    private String settings;

    @Before
    public void serveSettings() throws Exception {
        settings = new String(Files.readAllBytes(Paths.get("stubs/ad_settings.json")), StandardCharsets.UTF_8);
        server.start();
        // BASE_URL is static, so it must point at this test's server before launch, when
        // AdsApiClient builds its client.
        AdsApiClient.BASE_URL = server.url("/").toString();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    /** Runs the main Looper until the settings answer, which comes from OkHttp's thread, is handled. */
    private static void await(BooleanSupplier handled) throws InterruptedException {
        // Up to 250 rounds of 20 ms give about 5 s of real time for the reply. idle() runs only
        // tasks that are already due and does not move the Looper clock.
        for (int i = 0; i < 250 && !handled.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Fails here when the condition never held, so later asserts do not fail with a less clear
        // cause.
        assertTrue(handled.getAsBoolean());
    }

    private static String startedAfter(SplashActivity activity, int seconds) {
        // Moves the Looper clock forward by whole seconds, which runs delayed posts that fall due,
        // then takes the next started Intent.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private static String dialogMessage() {
        // Lets a dialog posted by the splash be shown before its message is read.
        shadowOf(getMainLooper()).idle();
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void firstRunLogsInSavesTheSettingsAndOpensStartAfterSixSeconds() throws Exception {
        // click is static, so it is reset to show that the value 3 comes from this run's settings
        // and not from an earlier test.
        SplashActivity.click = 0;
        server.enqueue(new MockResponse().setBody(settings));
        SplashActivity activity = launch();
        // SHOW turning true is the sign that the settings were parsed and saved, and every assert
        // below relies on that.
        await(() -> ADSharedPref.getBoolean(app, "SHOW"));

        // The first-run flag is true after a successful login; aRefusedLoginShowsTheReason checks
        // that it stays false when the login fails.
        assertTrue(app.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getBoolean("isfirsttime", false));
        assertEquals("/ad_settings.json", server.takeRequest().getPath());
        // The same counts are kept both in SplashActivity's static fields and in ADSharedPref
        // under CLICK and AD_BACK.
        assertEquals(3, SplashActivity.click);
        assertEquals(1, SplashActivity.isback);
        assertEquals(3, ADSharedPref.getInteger(app, "CLICK"));
        assertEquals(1, ADSharedPref.getInteger(app, "AD_BACK"));
        assertEquals("placeholder-banner-unit", ADSharedPref.getString(app, "AD_BANNER"));
        assertEquals("placeholder-banner-big-unit", ADSharedPref.getString(app, "AD_BANNER_BIG"));
        assertEquals("placeholder-interstitial-unit", ADSharedPref.getString(app, "AD_INTER"));
        assertEquals("placeholder-interstitial-1-unit", ADSharedPref.getString(app, "AD_INTER1"));
        assertEquals("placeholder-native-unit", ADSharedPref.getString(app, "AD_NATIVE"));
        assertEquals("placeholder-app-open-unit", ADSharedPref.getString(app, "AD_OPEN"));
        assertEquals("placeholder-rewarded-unit", ADSharedPref.getString(app, "AD_REWARD"));

        // await does not move the Looper clock, so these seconds count from launch: nothing has
        // started at 5 s, and StartActivity opens at 6 s.
        assertNull(startedAfter(activity, 5));
        assertEquals(StartActivity.class.getName(), startedAfter(activity, 1));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backBeforeOrDuringTheWaitOpensNothing() throws Exception {
        // Two rounds: Back after the settings are saved, then Back while the settings request is
        // still pending.
        for (boolean settingsFirst : new boolean[]{true, false}) {
            // Reset so that each round's await waits for its own answer and not for a flag left
            // true by the round before.
            ADSharedPref.setBoolean(app, "SHOW", false);
            // Back before the settings arrive is made sure of by answering half a second late.
            server.enqueue(new MockResponse().setBody(settings).setHeadersDelay(settingsFirst ? 0 : 500, TimeUnit.MILLISECONDS));
            ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
            if (settingsFirst) await(() -> ADSharedPref.getBoolean(app, "SHOW"));
            splash.get().onBackPressed();
            // The screen is taken through destroy after Back, so the check also covers a delayed
            // start posted before destroy.
            splash.pause().stop().destroy();
            if (!settingsFirst) await(() -> ADSharedPref.getBoolean(app, "SHOW"));
            // Six seconds covers the normal delay, so null means that Back stopped the pending
            // start.
            assertNull(startedAfter(splash.get(), 6));
        }
    }

    @Test
    public void aLostSessionLogsInAgain() throws Exception {
        // commit writes at once, so the first run is marked done before launch while the backend
        // still has no session, which forces a new login.
        app.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).edit().putBoolean("isfirsttime", true).commit();
        server.enqueue(new MockResponse().setBody(settings));
        launch();
        // The settings are asked for only once a login has given a session.
        await(() -> ADSharedPref.getBoolean(app, "SHOW"));
    }

    @Test
    public void aMissingKeyOrAnHttpErrorLeavesAdsOffAndStillOpensStart() throws Exception {
        // Renaming the reward key leaves the document without a key the splash needs; the second
        // answer is a server error.
        MockResponse missingKey = new MockResponse().setBody(settings.replace("\"reward\"", "\"rewards\""));
        for (MockResponse answer : new MockResponse[]{missingKey, new MockResponse().setResponseCode(500)}) {
            // SHOW starts true, so that await can see the splash turn it off.
            ADSharedPref.setBoolean(app, "SHOW", true);
            server.enqueue(answer);
            SplashActivity activity = launch();
            await(() -> !ADSharedPref.getBoolean(app, "SHOW"));
            // Even with ads off, StartActivity still opens within six seconds of launch.
            assertEquals(StartActivity.class.getName(), startedAfter(activity, 6));
        }
    }

    @Test
    public void noNetworkShowsTheNetworkDialogAndOpensNothing() {
        // A null active network makes NetworkState.isNetworkAvailable return false.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        SplashActivity activity = launch();

        assertEquals(app.getString(R.string.network_error_message), dialogMessage());
        assertNull(startedAfter(activity, 6));
        // No request reached the server, so the network check comes before any settings request.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void aRefusedLoginShowsTheReason() {
        // An empty stored carrier id makes every login fail. onCreate has to run again, because
        // the application built its SDK from the preferences before this test wrote them.
        app.getSharedPreferences(Constants.SHARED_PREFS, Context.MODE_PRIVATE).edit().putString(Constants.STORED_CARRIER_ID_KEY, "").commit();
        app.onCreate();
        SplashActivity activity = launch();

        // The dialog shows the text of the refusal, which names the carrier id.
        assertTrue(dialogMessage().contains("carrier id"));
        assertNull(startedAfter(activity, 6));
        // A refused login leaves the first-run flag unset.
        assertFalse(app.getSharedPreferences("whatsapp_pref", Context.MODE_PRIVATE).getBoolean("isfirsttime", false));
    }

    @Test
    @Config(qualifiers = "ar")
    public void anArabicDeviceSavesArabicAndLaysOutRightToLeft() {
        server.enqueue(new MockResponse().setBody(settings));
        SplashActivity activity = launch();

        // The splash saved the device language through LocaleHelper, so onAttach now returns an
        // Arabic context.
        assertEquals("ar", LocaleHelper.onAttach(app).getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Right-to-left layout follows from Configuration.setLocale in LocaleHelper.configuration.
        assertEquals(View.LAYOUT_DIRECTION_RTL, activity.getWindow().getDecorView().getLayoutDirection());
    }

    @Test
    @Config(qualifiers = "ko")
    public void aLanguageNotInTheListChangesNothing() {
        server.enqueue(new MockResponse().setBody(settings));
        SplashActivity activity = launch();

        // assertSame shows that nothing was saved, because onAttach returns its argument only when
        // no language is stored.
        assertSame(app, LocaleHelper.onAttach(app));
        assertEquals(View.LAYOUT_DIRECTION_LTR, activity.getWindow().getDecorView().getLayoutDirection());
    }
}
