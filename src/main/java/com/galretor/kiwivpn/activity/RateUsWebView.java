/*
 * Shows a web page inside this activity's web view, loading the address passed in the "link"
 * intent extra, or a fixed default page when that extra is absent.
 */
package com.galretor.kiwivpn.activity;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galretor.kiwivpn.databinding.ActivityRateUsWebViewBinding;
import com.galretor.kiwivpn.utils.LocaleHelper;

public class RateUsWebView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityRateUsWebViewBinding binding = ActivityRateUsWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        try {
            String browserLink = getIntent().getStringExtra("link");

            if (browserLink != null) {
                binding.webviewView.loadUrl(browserLink);
            } else {
                binding.webviewView.loadUrl("https://www.google.com");
            }
        }catch (Exception e){}
    }
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.onAttach(newBase));
    }

}
