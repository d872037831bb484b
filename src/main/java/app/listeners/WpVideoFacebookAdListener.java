/*
 * When an ad load fails on the video screen, makes the activity's facebookAdLayout, googleAdLayout
 * and ad text visible. No other AdListener callback is overridden, so a successful load changes
 * nothing here.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_wp_video_Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class WpVideoFacebookAdListener extends AdListener {
    public final S_wp_video_Activity activity;

    public WpVideoFacebookAdListener(S_wp_video_Activity S_wp_video_Activity) {
        this.activity = S_wp_video_Activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adData) {
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdLayout.setVisibility(View.VISIBLE);
        this.activity.facebookAdText.setVisibility(View.VISIBLE);
    }
}
