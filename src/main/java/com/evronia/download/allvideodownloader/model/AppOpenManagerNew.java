/*
 * Manages an app open ad for the whole process. The constructor registers the instance for both
 * activity callbacks and process lifecycle events, so the activity callbacks keep currentActivity
 * pointing at the last started or resumed activity. When the process starts, onStart shows the
 * cached ad if it is under four hours old, no ad is showing and the skip flag is clear; otherwise
 * it requests a new ad. The loaded ad and isShowing are static, so every instance shares them.
 * onPause copies AdHelper.interstitialShown into skipAppOpenAd, so the next start can be skipped.
 */
package com.evronia.download.allvideodownloader.model;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.evronia.download.allvideodownloader.base.BaseApp;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.util.Date;

import app.download.aidl.AdHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class AppOpenManagerNew implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public BaseApp application;
    /**
     * Static, so one loaded ad is shared by every instance; only onAdLoaded sets it.
     */
    public static AppOpenAd ad = null;
    /**
     * Milliseconds since the epoch of the last successful load; it stays 0 until the first load.
     */
    public long loadTime = 0;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    public Activity currentActivity;
    public static boolean isShowing = false;

    public AppOpenManagerNew(BaseApp myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    /**
     * Request an ad
     */
    public void loadAd() {

        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            // Returning here keeps a fresh cached ad from being replaced by a second request.
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {

                    @Override
                    public void onAdLoaded(AppOpenAd appOpenAd) {
                        ad = appOpenAd;
                        // This starts the four-hour window that isAdAvailable checks.
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // Load failures are ignored.
                    }
                };
        String adUnitId = AdHelper.appOpenAdId;
        // The load is asynchronous: ad and loadTime change only when onAdLoaded runs, so an
        // onStart before then takes the load branch again.
        AppOpenAd.load(application, adUnitId, new AdRequest.Builder().build(), AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }

    /**
     * Check if an ad exists and was loaded less than four hours ago.
     */
    public boolean isAdAvailable() {
        // 4 * 3600000 is 14,400,000 ms (four hours), which fits in an int. An ad loaded at t=0 is
        // available up to t=14,399,999 and not at t=14,400,000.
        return ad != null && (new Date()).getTime() - this.loadTime < 4 * 3600000;
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
        // Both start and resume update currentActivity because onStart shows the ad in it.
        currentActivity = activity;
    }

    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    public void onActivityStopped(Activity activity) {
    }

    public void onActivityPaused(Activity activity) {
    }

    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    public void onActivityDestroyed(Activity activity) {
        // This is cleared when any activity is destroyed, even one that is not the current one.
        currentActivity = null;
    }

    /**
     * LifecycleObserver methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // If an ad is already showing, this goes to the else branch; loadAd then returns at once
        // while the cached ad is still fresh.
        if (!AppOpenManagerNew.isShowing && isAdAvailable()) {
            // When skipAppOpenAd is true, this start neither shows nor reloads the ad.
            if(!AdHelper.skipAppOpenAd)
            {
                y4.AppOpenContentCallback contentCallback =
                        new y4.AppOpenContentCallback(this);
                // The ad is shown in the activity recorded by the activity callbacks.
                ad.show(currentActivity);
                ad.setFullScreenContentCallback(contentCallback);
            }
        } else {
            loadAd();

        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
       // The skip flag for the next start is the interstitial state at this pause. A start after
       // an interstitial therefore neither shows an ad nor loads one.
       AdHelper.skipAppOpenAd = AdHelper.interstitialShown;
    }
}
