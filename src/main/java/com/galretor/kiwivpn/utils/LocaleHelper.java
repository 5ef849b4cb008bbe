/*
 * setLocale saves a language code and changes the given context's resources at once. onAttach,
 * called from each screen's attachBaseContext, builds later contexts in that language. Both go
 * through configuration, which also sets the process-wide default Locale.
 */
package com.galretor.kiwivpn.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Saves the app language and applies it to a context.
 */
public class LocaleHelper {
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("locale_pref", Context.MODE_PRIVATE);
    }

    /**
     * Returns the context in the saved language, or the context as it is when none is saved.
     */
    public static Context onAttach(Context context) {
        // A null value, not an empty one, marks that no language was ever chosen, so the screens
        // keep the device configuration.
        String language = prefs(context).getString(SELECTED_LANGUAGE, null);
        if (language == null) {
            return context;
        }
        return context.createConfigurationContext(configuration(context.getResources(), language));
    }

    public static void setLocale(Context context, String language) {
        prefs(context).edit().putString(SELECTED_LANGUAGE, language).apply();
        Resources resources = context.getResources();
        // This changes only these Resources; screens that already exist keep their text, while new
        // ones get the language through onAttach.
        resources.updateConfiguration(configuration(resources, language), resources.getDisplayMetrics());
    }

    private static Configuration configuration(Resources resources, String language) {
        Locale locale = new Locale(language);
        // This changes the default for the whole process, for example in String.format, each time
        // a screen is attached with a saved language.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(resources.getConfiguration());
        // Sets the layout direction of the language too.
        configuration.setLocale(locale);
        return configuration;
    }
}
