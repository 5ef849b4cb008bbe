/*
 * A screen with no logic of its own except being rebuilt, through attachBaseContext, in the
 * language that LocaleHelper.setLocale saved.
 */
package com.galretor.kiwivpn.activity;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.galretor.kiwivpn.utils.LocaleHelper;

/**
 * The screen that SplashScreen opens.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
