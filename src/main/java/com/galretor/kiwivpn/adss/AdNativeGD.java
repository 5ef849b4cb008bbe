/*
 * A singleton that, only when SHOW is on, asks for one native ad from the saved AD_NATIVE unit.
 * When the ad arrives, it replaces the container's content with a NativeAdView that carries just
 * the ad's headline.
 */
package com.galretor.kiwivpn.adss;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAdView;

public class AdNativeGD {
    private static AdNativeGD instance;

    public static AdNativeGD getInstance() {
        if (instance == null) {
            instance = new AdNativeGD();
        }
        return instance;
    }

    /**
     * Loads a native ad and puts it into the container when one comes.
     */
    public void showNativeBigFixOne(Activity activity, FrameLayout container) {
        if (!ADSharedPref.getBoolean(activity, "SHOW")) {
            return;
        }
        new AdLoader.Builder(activity, ADSharedPref.getString(activity, "AD_NATIVE"))
                .forNativeAd(nativeAd -> {
                    NativeAdView adView = new NativeAdView(activity);
                    TextView headline = new TextView(activity);
                    headline.setText(nativeAd.getHeadline());
                    adView.addView(headline);
                    // The headline view must be registered before setNativeAd, because the ad is
                    // bound to the views the NativeAdView knows at that moment.
                    adView.setHeadlineView(headline);
                    adView.setNativeAd(nativeAd);
                    // The container is cleared only once an ad arrives, so anything already in it
                    // stays if the load fails.
                    container.removeAllViews();
                    container.addView(adView);
                })
                .build()
                .loadAd(new AdRequest.Builder().build());
    }
}
