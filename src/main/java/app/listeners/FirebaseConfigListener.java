/*
 * Handles the end of the splash screen's remote config fetch. On success it activates the fetched
 * values, logs a success event, marks the splash activity ready and copies six ad unit ids from
 * the config into static AdHelper fields. On failure it only logs a failure event, leaving ready
 * and the ad ids as they were.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_SplashActivity;
import com.evronia.download.allvideodownloader.base.BaseApp;

import app.download.aidl.AdHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class FirebaseConfigListener implements OnCompleteListener<Void> {
    public final S_SplashActivity activity;

    public FirebaseConfigListener(S_SplashActivity S_SplashActivity) {
        this.activity = S_SplashActivity;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Activation runs before any getString below, so the ids are read after the fetched
            // values are applied.
            this.activity.configManager.activate();
            BaseApp.analytics.logEvent("firebas_successful", BaseApp.sharedBundle);
            // ready is set before the ad ids are filled in.
            this.activity.ready = true;
            // Each AdHelper field takes the value stored under its key; a missing one becomes the
            // text "null", so the id fields are never null.
            AdHelper.appOpenAdId = "" + this.activity.configManager.getString("AppOpen_Ad");
            AdHelper.interstitialAdId = "" + this.activity.configManager.getString("google_inter");
            AdHelper.exitNativeAdId = "" + this.activity.configManager.getString("google_native_exite");
            AdHelper.nativeAdId = "" + this.activity.configManager.getString("google_native");
            AdHelper.smallNativeAdId = "" + this.activity.configManager.getString("google_small_native");
            AdHelper.bannerAdId = "" + this.activity.configManager.getString("google_banner");
            // Returning here keeps the failure event from also being logged after a success.
            return;
        }
        BaseApp.analytics.logEvent("firebas_failed", BaseApp.sharedBundle);
    }
}
