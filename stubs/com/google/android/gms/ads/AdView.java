/*
 * Stand-in for the Google Mobile Ads SDK: no ad server is reachable here, so every load answers
 * "no fill" and nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** A banner that never fills: it stays empty. */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Empty; the SDK throws without size and unit ID.
     */
    public void loadAd(AdRequest request) {
    }
}
