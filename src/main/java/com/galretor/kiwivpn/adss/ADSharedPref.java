/*
 * Static getters and setters over one private preferences file, which every ad class reads again
 * on each call. A key that was never saved reads as an empty string, false or 0, so ads stay off
 * until SHOW is stored as true.
 */
package com.galretor.kiwivpn.adss;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ad settings saved by SplashActivity, in one preferences file.
 */
public class ADSharedPref {
    private static final String PREF_NAME = "ad_pref";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setString(Context context, String key, String value) {
        // apply() writes to disk in the background but updates the in-memory values at once, so a
        // get later in the same process already sees the new value.
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void setBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void setInteger(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getInteger(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }
}
