/*
 * When a native ad for the history screen loads, hides native_banner_ad_layout_facebook and its
 * label, shows the Google frame and fills it with a newly inflated ad view populated by the
 * activity's populateNativeAdView.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public class HistoryGoogleAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public final S_HistoryListActivity activity;

    public HistoryGoogleAdLoader(S_HistoryListActivity S_HistoryListActivity) {
        this.activity = S_HistoryListActivity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.activity.native_banner_ad_layout_facebook.setVisibility(View.GONE);
        this.activity.text_view_facebook_native_banner.setVisibility(View.GONE);
        this.activity.frame_layout_google.setVisibility(View.VISIBLE);
        // If inflating or populating throws, the exception is swallowed and the frame stays
        // visible with its earlier content.
        try {
            // Inflated with a null parent; the frame gives it layout params when it is added
            // below.
            NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            S_HistoryListActivity.populateNativeAdView(nativeAd, nativeAdView);
            // Clearing first keeps one ad view in the frame when ads load more than once.
            this.activity.frame_layout_google.removeAllViews();
            this.activity.frame_layout_google.addView(nativeAdView);
        } catch (Exception unused) {
        }
    }
}
