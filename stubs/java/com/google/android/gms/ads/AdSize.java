/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve: an ad service with no
 * ad to give; every load fails with no fill.
 */
package com.google.android.gms.ads;

import android.content.Context;

/** Size of a banner, in dp. */
public final class AdSize {

    private final int width;

    private AdSize(int width) {
        this.width = width;
    }

    /**
     * A full-width banner size for the given width in dp. The height would be the ad service's
     * choice; there is no ad, so only the width is kept.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width);
    }
}
