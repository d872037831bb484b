package com.evronia.download.allvideodownloader.model;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import com.evronia.download.allvideodownloader.base.BaseApp;

import g1.Lifecycle;
import g1.LifecycleObserver;
import g1.OnLifecycleEvent;
import g1.ProcessLifecycleOwner;

import java.util.Date;

import m7.Preconditions;

import app.download.aidl.AdHelper;

import p7.m_2;

import r7.a;

import t8.et2;
import t8.g1_2;
import t8.h1_2;
import t8.jt2;
import t8.lt2;
import t8.os2;
import t8.ps2;
import t8.t_2;
import t8.tc_2;
import t8.vm2;
import t8.ws2;

/**
 * Keeps one app-open ad in the static field ad, shared by all instances. Process start events hand
 * the ad to the last started or resumed activity.
 */
public class AppOpenManagerNew implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    public BaseApp application;
    public static a ad = null;
    public long loadTime = 0;
    public a.a_2 loadCallback;
    public Activity currentActivity;
    public static boolean isShowing = false;

    public AppOpenManagerNew(BaseApp myApplication) {
        this.application = myApplication;
        this.application.registerActivityLifecycleCallbacks(this);
        // Registers this observer so the annotated onStart and onPause run on process-wide
        // lifecycle events, not per activity.
        ProcessLifecycleOwner.s.p.a(this);
    }

    /**
     * Request an ad
     */
    public void loadAd() {

        // Do not load ad if there is an unused ad.
        if (isAdAvailable()) {
            return;
        }

        // On success, stores the ad and stamps loadTime, which starts the four-hour freshness
        // window. Failures leave ad unchanged, so the next onStart calls loadAd again while no
        // fresh ad exists.
        loadCallback =
                new a.a_2() {

                    @Override
                    public void b(Object appOpenAd) {
                        ad = (a) appOpenAd;
                        loadTime = (new Date()).getTime();
                    }

                    @Override
                    public void a(m_2 loadAdError) {
                        // Load failures are ignored.
                    }
                };
        g1_2 builder = new g1_2();
        builder.d.add("B3EEABB8EE11C2BE770B684D95219ECB");

        h1_2 request = new h1_2(builder);
        String adUnitId = AdHelper.appOpenAdId;
        Preconditions.checkNotNull(application, "Context cannot be null.");
        Preconditions.checkNotNull(adUnitId, "adUnitId cannot be null.");
        tc_2 adapterCreator = new tc_2();
        os2 requestMapper = os2.a;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            ps2 adSize = ps2.d();
            jt2 clientFactory = lt2.j.b;
            t_2 adManager = (t_2) new et2(clientFactory, application, adSize, adUnitId, adapterCreator).d(application, false);
            ws2 orientation = new ws2(1);
            // With a null manager no request is made and no callback fires, so ad stays as it was.
            if (adManager != null) {
                adManager.X0(orientation);
                adManager.t2(new vm2(loadCallback, adUnitId));
                adManager.T(requestMapper.a(application, request));
            }
        } catch (RemoteException e) {
            u7.a.J2("#007 Could not call remote method.", e);
        }
    }

    /**
     * Check if an ad exists and was loaded less than four hours ago.
     */
    public boolean isAdAvailable() {
        // An ad expires 4 h after loading: 4 * 3600000 ms = 14,400,000 ms. loadTime is set only on
        // success, so a null ad always reports unavailable.
        return ad != null && (new Date()).getTime() - this.loadTime < (long) 4 * 3600000;
    }

    /**
     * ActivityLifecycleCallback methods.
     */
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    public void onActivityStarted(Activity activity) {
        // The last started or resumed activity is the one onStart hands to the ad.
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
        // Cleared when any activity is destroyed, not only the current one.
        currentActivity = null;
    }

    /**
     * LifecycleObserver methods.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // A load is requested whenever no ad is showing-ready, including while one is showing;
        // loadAd returns early if a fresh ad is cached.
        if (!AppOpenManagerNew.isShowing && isAdAvailable()) {
            // When adEnabled is true, this start neither shows nor reloads the ad.
            if(!AdHelper.adEnabled)
            {
                y4.AppOpenContentCallback contentCallback =
                        new y4.AppOpenContentCallback(this);
                ad.b(currentActivity);
                ad.a(contentCallback);
            }
        } else {
            loadAd();

        }
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
       // Copies interstitialShown so the next process start skips the app-open ad after an
       // interstitial.
       AdHelper.adEnabled = AdHelper.interstitialShown ? true :false;
    }
}
