/*
 * Builds a new Retrofit client on each call, with Gson conversion and callbacks posted to the main
 * Looper, using BASE_URL as it stands at that moment.
 */
package com.galretor.kiwivpn.adss;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AdsApiClient {
    /**
     * Where the ad settings document is served. Not final, so a start or a test can point it at
     * its own server.
     */
    public static String BASE_URL = "https://ads-settings.example/";

    public static Retrofit getClient() {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit rejects a base URL that does not end in a slash, so any replacement BASE_URL
        // has to keep the slash.
        return new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks run on the main thread, as Retrofit does on a device.
                .callbackExecutor(mainHandler::post)
                .build();
    }
}
