/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve: an ad service with no
 * ad to give; every load fails with no fill.
 */
package com.google.android.gms.ads;

/**
 * Events of a banner or native ad load. Only onAdFailedToLoad is ever called, on the main thread;
 * the others would need an ad.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }
}
