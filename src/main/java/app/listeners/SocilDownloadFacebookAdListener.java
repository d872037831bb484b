/*
 * When an ad load fails on the social download screen, makes the activity's facebookAdLayout,
 * googleAdFrame and banner text visible. No other AdListener callback is overridden, so a
 * successful load changes nothing here.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.Socil_Download_image_Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SocilDownloadFacebookAdListener extends AdListener {
    public final Socil_Download_image_Activity activity;

    public SocilDownloadFacebookAdListener(Socil_Download_image_Activity Socil_Download_image_Activity) {
        this.activity = Socil_Download_image_Activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adData) {
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        this.activity.facebookBannerText.setVisibility(View.VISIBLE);
    }
}
