/*
 * Handles native ad load results on the Next_act_start screen by logging analytics events and, on
 * failure, making the placeholder views visible.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.evronia.download.allvideodownloader.Activity.Next_act_start;
import com.evronia.download.allvideodownloader.base.BaseApp;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class NextActAdListener extends AdListener {
    public final Next_act_start activity;
    public final FrameLayout layout;

    public NextActAdListener(Next_act_start Next_act_start, FrameLayout frameLayout) {
        this.activity = Next_act_start;
        this.layout = frameLayout;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adData) {
        // On failure, the big placeholder, the given frame and the spacer are all shown.
        this.activity.tempBigLayout.setVisibility(View.VISIBLE);
        this.layout.setVisibility(View.VISIBLE);
        this.activity.spacer.setVisibility(View.VISIBLE);
        String message = "nativeAD_next_act_failed_" + adData;
        // The event name joins the prefix with the error's text form, so each distinct error text
        // gives a distinct event name.
        BaseApp.analytics.logEvent("nativeAD_next_act_failed_" + adData, BaseApp.sharedBundle);
    }

    @Override
    public void onAdLoaded() {
        // A successful load only logs an event here.
        BaseApp.analytics.logEvent("nativeAD_next_act_loaded", BaseApp.sharedBundle);
    }
}
