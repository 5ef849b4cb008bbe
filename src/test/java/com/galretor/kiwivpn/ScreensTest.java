/*
 * Robolectric checks of the screens other than the splash's network path. Each test builds an
 * activity through setup() and reads what it started from the shadow's list of started Intents.
 * Where a screen waits, the test advances the main Looper by hand. Robolectric gives each test a
 * fresh application, so preferences written in one test do not reach another.
 */
package com.galretor.kiwivpn;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galretor.kiwivpn.activity.MainActivity;
import com.galretor.kiwivpn.activity.RateUsWebView;
import com.galretor.kiwivpn.activity.SplashScreen;
import com.galretor.kiwivpn.adss.ADSharedPref;
import com.galretor.kiwivpn.utils.LocaleHelper;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The test's Application, used to reach the same preferences the screens read.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the whole path from create to resume, so the layout and the onCreate work are
     * in place when this returns.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static String started(Activity activity) {
        // getNextStartedActivity removes the Intent it returns, so a second call sees only a later
        // start.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void splashScreenShowsTheVersionAndOpensMainAfterASecond() {
        SplashScreen activity = open(SplashScreen.class);

        assertEquals("Version 1.2", ((TextView) activity.findViewById(R.id.versionname)).getText().toString());
        // Nothing has started before the Looper runs; idleFor then runs the tasks that fall due
        // within that second.
        assertNull(started(activity));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), started(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSavedLanguageReachesAScreenThroughAttachBaseContext() {
        LocaleHelper.setLocale(app, "fr");
        // The device stays English: only the saved language can make the screen French.
        RuntimeEnvironment.setQualifiers("en");

        assertEquals("fr", open(StartActivity.class).getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void thankYesClosesTheTaskAndNoReturnsToStart() {
        ThankActivity yes = open(ThankActivity.class);
        // performClick runs the click listener at once. Yes finishes the screen without starting
        // another.
        yes.findViewById(R.id.yes).performClick();
        assertTrue(yes.isFinishing());
        assertNull(started(yes));

        ThankActivity no = open(ThankActivity.class);
        no.findViewById(R.id.no).performClick();
        assertEquals(StartActivity.class.getName(), started(no));
        assertTrue(no.isFinishing());
    }

    @Test
    public void thankShowsTheBannerOnlyWhenAdsAreOn() {
        ADSharedPref.setBoolean(app, "SHOW", true);
        RelativeLayout banner = open(ThankActivity.class).findViewById(R.id.banner_ad_container);
        // The AdView is added before any load finishes, so its presence can be checked straight
        // after setup.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        ADSharedPref.setBoolean(app, "SHOW", false);
        ThankActivity activity = open(ThankActivity.class);
        // With SHOW off, nothing fills either ad container, so both stay empty.
        assertEquals(0, ((RelativeLayout) activity.findViewById(R.id.banner_ad_container)).getChildCount());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.native_ad_container)).getChildCount());
    }

    @Test
    public void backOnStartOpensTheExitConfirmation() {
        StartActivity activity = open(StartActivity.class);
        activity.onBackPressed();

        assertEquals(ThankActivity.class.getName(), started(activity));
    }

    @Test
    public void rateUsLoadsTheLinkOrElseTheFixedPage() {
        // When the link extra is present, it is loaded instead of the fixed page.
        Intent withLink = new Intent(app, RateUsWebView.class).putExtra("link", "https://example.org/rate");
        RateUsWebView linked = Robolectric.buildActivity(RateUsWebView.class, withLink).setup().get();
        assertEquals("https://example.org/rate", shadowOf((WebView) linked.findViewById(R.id.webviewView)).getLastLoadedUrl());

        RateUsWebView plain = open(RateUsWebView.class);
        assertEquals("https://www.google.com", shadowOf((WebView) plain.findViewById(R.id.webviewView)).getLastLoadedUrl());
    }
}
