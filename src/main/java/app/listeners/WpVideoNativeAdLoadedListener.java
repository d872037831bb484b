/*
 * When a native ad loads on the video screen, hides facebookAdLayout and its text, shows the
 * Google layout and fills it with a newly inflated ad view populated by the activity's
 * populateNativeAdView.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_wp_video_Activity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public class WpVideoNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    public final S_wp_video_Activity activity;

    public WpVideoNativeAdLoadedListener(S_wp_video_Activity S_wp_video_Activity) {
        this.activity = S_wp_video_Activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.activity.facebookAdLayout.setVisibility(View.GONE);
        this.activity.facebookAdText.setVisibility(View.GONE);
        this.activity.googleAdLayout.setVisibility(View.VISIBLE);
        // If inflating or populating throws, the exception is swallowed and the layout stays
        // visible with its earlier content.
        try {
            // Inflated with a null parent; the layout gives it layout params when it is added
            // below.
            NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            S_wp_video_Activity.populateNativeAdView(nativeAd, nativeAdView);
            // Clearing first keeps one ad view in the layout when ads load more than once.
            this.activity.googleAdLayout.removeAllViews();
            this.activity.googleAdLayout.addView(nativeAdView);
        } catch (Exception unused) {
        }
    }
}
