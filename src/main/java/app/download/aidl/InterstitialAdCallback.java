/*
 * Keeps AdHelper's shared fields in step with one interstitial's full-screen lifecycle. When the
 * ad shows, it is marked shown and the next ad is requested at once. When it is dismissed, a
 * reload happens only if adLoadFailed is set. When it fails to show, the ad is cleared and marked
 * failed, so the next showInterstitialAd call requests a new one.
 */
package app.download.aidl;

import android.content.Context;

import com.evronia.download.allvideodownloader.base.BaseApp;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.AdError;

public class InterstitialAdCallback extends FullScreenContentCallback {

    /**
     * The context from the load call, reused for reloads.
     */
    public final Context currentActivity;

    public InterstitialAdCallback(Context paramContext) {
        this.currentActivity = paramContext;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdHelper.interstitialShown = false;
        BaseApp.analytics.logEvent("co_intr_close_mathod_call", BaseApp.sharedBundle);
        if (AdHelper.adLoadFailed) {
            BaseApp.analytics.logEvent("co_intr_close_noload_bool_false", BaseApp.sharedBundle);
            AdHelper.loadInterstitialAd(currentActivity);
        } else {
            BaseApp.analytics.logEvent("co_intr_close_inprogrease", BaseApp.sharedBundle);
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError paramAdError) {
        BaseApp.analytics.logEvent("common_inter_FailedToShow_" + paramAdError, BaseApp.sharedBundle);
        AdHelper.interstitialAd = null;
        AdHelper.adLoadFailed = true;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdHelper.interstitialShown = true;
        // Requesting the next ad while this one is on screen gives it time to load before the next
        // show. The request also resets adLoadFailed to false.
        AdHelper.loadInterstitialAd(currentActivity);
        BaseApp.analytics.logEvent("co_intr_AdShowed", BaseApp.sharedBundle);
    }
}
