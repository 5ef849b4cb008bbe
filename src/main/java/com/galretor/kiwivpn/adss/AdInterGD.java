/*
 * A lazily created singleton that holds at most one interstitial. loadInterTwo fills it from the
 * AD_INTER1 unit, only when SHOW is on, and each show uses it up, so a new load has to come before
 * every show. Callers put their next step in the callback, because the callback runs whether or
 * not an ad appears.
 */
package com.galretor.kiwivpn.adss;

import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdInterGD {
    private static AdInterGD instance;
    /**
     * Null until a load succeeds, and null again after a failed load or after the ad closes or
     * fails to show.
     */
    private InterstitialAd interstitialAd;

    public static AdInterGD getInstance() {
        if (instance == null) {
            instance = new AdInterGD();
        }
        return instance;
    }

    public void loadInterTwo(Activity activity) {
        if (!ADSharedPref.getBoolean(activity, "SHOW")) {
            return;
        }
        InterstitialAd.load(activity, ADSharedPref.getString(activity, "AD_INTER1"), new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failed load also drops an ad kept from an earlier load, so showInter
                        // then calls back without showing anything.
                        interstitialAd = null;
                    }
                });
    }

    /**
     * Shows the loaded interstitial and calls back once it is closed; without one, calls back at once.
     */
    public void showInter(Activity activity, MyCallback callback) {
        if (interstitialAd == null) {
            callback.callbackCall();
            return;
        }
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // An interstitial shows only once, so it is dropped before calling back, and a
                // later showInter calls back at once unless another load has succeeded.
                interstitialAd = null;
                callback.callbackCall();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                interstitialAd = null;
                callback.callbackCall();
            }
        });
        interstitialAd.show(activity);
    }

    public interface MyCallback {
        void callbackCall();
    }
}
