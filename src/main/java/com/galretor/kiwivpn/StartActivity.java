/*
 * A screen that runs in the language LocaleHelper saved and hands Back over to ThankActivity.
 */
package com.galretor.kiwivpn;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.galretor.kiwivpn.utils.LocaleHelper;

/**
 * The screen that the splash opens. Back asks for exit confirmation in ThankActivity.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ThankActivity.class));
        // Because this screen closes here, a No in ThankActivity has to start a new StartActivity,
        // as ScreensTest checks.
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }
}
