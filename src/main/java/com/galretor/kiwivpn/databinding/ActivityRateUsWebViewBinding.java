/*
 * Inflates activity_rate_us_web_view without a parent and exposes the WebView, which is the whole
 * layout, both as the root and as webviewView.
 */
package com.galretor.kiwivpn.databinding;

import android.view.LayoutInflater;
import android.webkit.WebView;

import com.galretor.kiwivpn.R;

/**
 * View binding for activity_rate_us_web_view.xml, whose root is the WebView.
 */
public final class ActivityRateUsWebViewBinding {
    public final WebView webviewView;

    private ActivityRateUsWebViewBinding(WebView webviewView) {
        this.webviewView = webviewView;
    }

    public WebView getRoot() {
        return webviewView;
    }

    public static ActivityRateUsWebViewBinding inflate(LayoutInflater inflater) {
        // The cast throws ClassCastException if the layout's root is ever anything other than a
        // WebView.
        return new ActivityRateUsWebViewBinding((WebView) inflater.inflate(R.layout.activity_rate_us_web_view, null, false));
    }
}
