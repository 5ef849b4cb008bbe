/*
 * Stand-in for the Google Mobile Ads SDK: no ad server is reachable here, so every load answers
 * "no fill" and nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads; with no ad listener given, a "no fill" goes unreported. */
public class AdLoader {
    private AdLoader() {
    }

    /**
     * Empty: no ad ever loads, unlike the SDK's network request.
     */
    public void loadAd(AdRequest request) {
    }

    public static class Builder {
        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
