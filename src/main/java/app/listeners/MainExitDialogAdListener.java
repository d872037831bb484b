/*
 * AdListener for the native ad in S_MainActivity's exit dialog. A successful load only logs an
 * analytics event. A failed load hides the activity's tempBigLayout, shows the given ad container
 * and the spacer, and logs a failure event.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.evronia.download.allvideodownloader.Activity.S_MainActivity;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

// callbacks of the exit dialog native ad
public class MainExitDialogAdListener extends AdListener {
    
    public final S_MainActivity activity;
    public final FrameLayout adContainer;
    
    public MainExitDialogAdListener(S_MainActivity activity, FrameLayout adContainer) {
        super();
        this.activity = activity;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdLoaded() {
        BaseApp.analytics.logEvent("nativeAD_exite_dialog_loaded", BaseApp.sharedBundle);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        this.activity.tempBigLayout.setVisibility(View.GONE);
        this.adContainer.setVisibility(View.VISIBLE);
        this.activity.spacer.setVisibility(View.VISIBLE);
        String eventName = "nativeAD_exite_dialog_failed_" + adError;
        // The logged name is the fixed prefix followed by the error's string form, so each
        // distinct error text gives its own event name.
        BaseApp.analytics.logEvent("nativeAD_exite_dialog_failed_" + adError, BaseApp.sharedBundle);
    }
}
