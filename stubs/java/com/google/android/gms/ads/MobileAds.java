/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve: an ad service with no
 * ad to give; every load fails with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Entry point of the ad service. There is nothing to start, so initialize does nothing. */
public final class MobileAds {

    /** Domain of the errors this ad service reports. */
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";

    private MobileAds() {
    }

    public static void initialize(Context context) {
    }
}
