/*
 * Inflates activity_splash_screen without a parent and looks up the versionname TextView once.
 * Callers pass getRoot to setContentView and write the version through the field.
 */
package com.galretor.kiwivpn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.galretor.kiwivpn.R;

/**
 * View binding for activity_splash_screen.xml.
 */
public final class ActivitySplashScreenBinding {
    private final View rootView;
    public final TextView versionname;

    private ActivitySplashScreenBinding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null when the layout has no view with this id, and the field then
        // stays null.
        this.versionname = rootView.findViewById(R.id.versionname);
    }

    public View getRoot() {
        return rootView;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        return new ActivitySplashScreenBinding(inflater.inflate(R.layout.activity_splash_screen, null, false));
    }
}
