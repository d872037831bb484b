/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve: an ad service with no
 * ad to give; every load fails with no fill.
 */
package com.google.android.gms.ads;

/** A request for an ad. It carries nothing, since no ad is ever chosen for it. */
public class AdRequest {

    /** Error code of a load that found no ad to give ("no fill"). */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
