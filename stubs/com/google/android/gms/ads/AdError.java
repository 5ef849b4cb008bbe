/*
 * Stand-in for the Google Mobile Ads SDK: no ad server is reachable here, so every load answers
 * "no fill" and nothing is ever shown.
 */
package com.google.android.gms.ads;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    /**
     * Bare message; the SDK prints JSON.
     */
    @Override
    public String toString() {
        return message;
    }
}
