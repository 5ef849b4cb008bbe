/*
 * Runs before any screen and builds the static unifiedSDK that the splash's login goes through.
 * Changing the stored host or carrier id therefore takes effect only when onCreate runs again, as
 * SplashActivityTest does.
 */
package com.galretor.kiwivpn.adss;

import android.app.Application;
import android.content.SharedPreferences;

import com.anchorfree.sdk.UnifiedSDK;
import com.galretor.kiwivpn.utils.Constants;

/**
 * The application. It creates the VPN backend SDK from the stored host and carrier id, or the
 * defaults in Constants when none are stored.
 */
public class MyApplicationAppOpen extends Application {
    /**
     * Null before the first onCreate; each onCreate replaces it as a whole.
     */
    public static UnifiedSDK unifiedSDK;

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferences prefs = getSharedPreferences(Constants.SHARED_PREFS, MODE_PRIVATE);
        unifiedSDK = new UnifiedSDK(prefs.getString(Constants.STORED_HOST_URL_KEY, Constants.BASE_HOST),
                prefs.getString(Constants.STORED_CARRIER_ID_KEY, Constants.BASE_CARRIER_ID));
    }

    /**
     * Called by NewAppOpenAdManager.showAdIfAvailable when its work is done.
     */
    public interface OnShowAdCompleteListener {
        void onShowAdComplete();
    }
}
