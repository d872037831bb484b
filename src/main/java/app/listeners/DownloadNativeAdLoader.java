/*
 * Shows a loaded native ad on S_DownloadActivity. It hides the native banner text view, inflates
 * the ads_native_google layout, fills it through the activity's static populateNativeAd and makes
 * it the only child of frame_layout_google.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class DownloadNativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public final S_DownloadActivity activity;

    public DownloadNativeAdLoader(S_DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The text view is hidden before the try block, so it stays hidden even when the rendering
        // below throws.
        activity.text_view_facebook_native_banner.setVisibility(View.GONE);
        try {
            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            S_DownloadActivity.populateNativeAd(nativeAd, nativeAdView);
            // Clearing the frame first leaves the new ad view as its only child.
            activity.frame_layout_google.removeAllViews();
            activity.frame_layout_google.addView(nativeAdView);
        } catch (Exception e) {
        }
    }
}
