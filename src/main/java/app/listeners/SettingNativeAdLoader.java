/*
 * Shows a loaded native ad on S_SettingActivity. It makes frame_layout_google visible, inflates
 * ads_native_google, fills it through the activity's static populateNativeAd and makes it the
 * frame's only child.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_SettingActivity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class SettingNativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public final S_SettingActivity activity;

    public SettingNativeAdLoader(S_SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The frame is shown before the try block, so it stays visible even when rendering throws
        // and the exception is ignored.
        activity.frame_layout_google.setVisibility(View.VISIBLE);
        try {
            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            S_SettingActivity.populateNativeAd(nativeAd, nativeAdView);
            activity.frame_layout_google.removeAllViews();
            // removeAllViews just before this leaves the new ad view as the frame's only child.
            activity.frame_layout_google.addView(nativeAdView);
        } catch (Exception e) {
        }
    }
}
