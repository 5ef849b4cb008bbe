/*
 * Stand-in for the Google Mobile Ads SDK: no ad server is reachable here, so every load answers
 * "no fill" and nothing is ever shown.
 */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}
