/*
 * A lazily created singleton that, only while the saved SHOW flag is true, puts a new
 * medium-rectangle AdView for the saved AD_BANNER_BIG unit into a container and starts its load.
 */
package com.galretor.kiwivpn.adss;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class AdBannerBig {
    private static AdBannerBig instance;

    public static AdBannerBig getInstance() {
        if (instance == null) {
            instance = new AdBannerBig();
        }
        return instance;
    }

    public void showBanner_Big(Activity activity, RelativeLayout container) {
        if (!ADSharedPref.getBoolean(activity, "SHOW")) {
            return;
        }
        AdView adView = new AdView(activity);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(ADSharedPref.getString(activity, "AD_BANNER_BIG"));
        // Clearing first keeps a single banner in the container when this is called again for the
        // same screen.
        container.removeAllViews();
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
