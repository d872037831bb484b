/*
 * Ad listener for S_Wp_image_Activity. When an ad fails to load, it shows three views: the banner
 * layout, googleAdFrame and the banner text.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_Wp_image_Activity;

public class WpImageAdLoadListener extends com.google.android.gms.ads.AdListener {
    public final S_Wp_image_Activity activity;

    public WpImageAdLoadListener(S_Wp_image_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError adError) {
        // All other callbacks keep AdListener's default behavior.
        activity.facebookAdLayout.setVisibility(View.VISIBLE);
        activity.googleAdFrame.setVisibility(View.VISIBLE);
        activity.facebookBannerText.setVisibility(View.VISIBLE);
    }
}
