/*
 * Stand-in for the Google Mobile Ads SDK: no ad server is reachable here, so every load answers
 * "no fill" and nothing is ever shown.
 */
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
