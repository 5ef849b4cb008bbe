/*
 * A lazily created singleton that, only when SHOW is on, loads a rewarded ad from the saved
 * AD_REWARD unit and keeps the result.
 */
package com.galretor.kiwivpn.adss;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public class AdVideoGD {
    private static AdVideoGD instance;
    /**
     * Each successful load replaces this, so only the newest ad is kept.
     */
    private RewardedAd rewardedAd;

    public static AdVideoGD getInstance() {
        if (instance == null) {
            instance = new AdVideoGD();
        }
        return instance;
    }

    public void loadRewardedAd(Activity activity) {
        if (!ADSharedPref.getBoolean(activity, "SHOW")) {
            return;
        }
        RewardedAd.load(activity, ADSharedPref.getString(activity, "AD_REWARD"), new AdRequest.Builder().build(),
                new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        rewardedAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // A failed load also discards an ad kept from an earlier call.
                        rewardedAd = null;
                    }
                });
    }
}
