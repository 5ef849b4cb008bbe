/*
 * Each instance starts its own load of the AD_OPEN unit, only when SHOW is on, and holds the
 * result. A show request made before that load ends finds no ad and completes at once. Because
 * showing uses the ad up, one manager serves a single show.
 */
package com.galretor.kiwivpn.adss;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

/**
 * Loads the app-open ad as soon as it is created and shows it on request.
 */
public class NewAppOpenAdManager {
    /**
     * Set by the load callback some time after construction; null until then, after a failed load,
     * and after the ad closes or fails to show.
     */
    private AppOpenAd appOpenAd;

    public NewAppOpenAdManager(Activity activity) {
        if (!ADSharedPref.getBoolean(activity, "SHOW")) {
            return;
        }
        AppOpenAd.load(activity, ADSharedPref.getString(activity, "AD_OPEN"), new AdRequest.Builder().build(),
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        appOpenAd = null;
                    }
                });
    }

    /**
     * Shows the loaded ad and calls the listener once it is closed; without an ad, calls it at once.
     */
    public void showAdIfAvailable(Activity activity, MyApplicationAppOpen.OnShowAdCompleteListener listener) {
        // This is also the path whenever SHOW was off, because the constructor then never loads.
        if (appOpenAd == null) {
            listener.onShowAdComplete();
            return;
        }
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // An app-open ad shows only once, so it is dropped, and a later request completes
                // at once instead of showing it again.
                appOpenAd = null;
                listener.onShowAdComplete();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                appOpenAd = null;
                listener.onShowAdComplete();
            }
        });
        appOpenAd.show(activity);
    }
}
