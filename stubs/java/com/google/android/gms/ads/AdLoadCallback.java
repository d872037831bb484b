/*
 * Stand-in for the Google Mobile Ads SDK, which the registry does not serve: an ad service with no
 * ad to give; every load fails with no fill.
 */
package com.google.android.gms.ads;

/**
 * Result of a full-screen ad load. Only onAdFailedToLoad is ever called, on the main thread; no ad
 * object is ever made for onAdLoaded.
 */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
