/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve: an ad service with no
 * ad to give; every load fails with no fill.
 */
package com.google.android.gms.ads;

/** Why an ad could not be loaded or shown. Callers only turn it into text. */
public class AdError {

    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    @Override
    public String toString() {
        return "code " + code + ", " + message + " (" + domain + ")";
    }
}
