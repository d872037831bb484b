/*
 * Completion callback for a Firebase Remote Config fetch started by S_MainActivity. On success it
 * activates the fetched values and logs an analytics event. It then sets the activity's
 * exitRequested and the static adLoaded flag, copies six ad unit ids from remote config into
 * AdHelper's static fields and, last, starts loading an interstitial. On failure it only logs a
 * different analytics event.
 */
package app.listeners;

import app.download.aidl.AdHelper;
import com.evronia.download.allvideodownloader.Activity.S_MainActivity;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// callback after firebase config initialised
public class FirebaseConfigCallback implements OnCompleteListener<Void> {
    
    public final S_MainActivity activity;
    
    public FirebaseConfigCallback(S_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Void> task) {

        if (task.isSuccessful()) {
            // activate makes the fetched values the ones getString returns below, so it has to run
            // before the ids are read.
            this.activity.remoteConfig.activate();

            BaseApp.analytics.logEvent("firebas_successful", BaseApp.sharedBundle);

            this.activity.exitRequested = true;
            S_MainActivity.adLoaded = true;
            // The ids are copied only on success; after a failed fetch, AdHelper's fields keep
            // whatever values they held before.
            AdHelper.appOpenAdId = "" + this.activity.remoteConfig.getString("AppOpen_Ad");
            AdHelper.interstitialAdId = "" + this.activity.remoteConfig.getString("google_inter");
            AdHelper.exitNativeAdId = "" + this.activity.remoteConfig.getString("google_native_exite");
            AdHelper.nativeAdId = "" + this.activity.remoteConfig.getString("google_native");
            AdHelper.smallNativeAdId = "" + this.activity.remoteConfig.getString("google_small_native");
            AdHelper.bannerAdId = "" + this.activity.remoteConfig.getString("google_banner");


            // This call comes after every id above has been assigned.
            AdHelper.loadInterstitialAd(this.activity);

        } else {

            BaseApp.analytics.logEvent("firebas_failed", BaseApp.sharedBundle);

        }
    }
}
