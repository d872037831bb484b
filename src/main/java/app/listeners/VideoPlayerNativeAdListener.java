/*
 * On a loaded native ad for the video player screen, hides facebookAdLayout and facebookAdText,
 * shows googleAdFrame and replaces its children with a newly inflated ad view filled by the
 * activity's static populateNativeAdView.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_VideoPlayerActivity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public class VideoPlayerNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

	public final S_VideoPlayerActivity activity;

	public VideoPlayerNativeAdListener(S_VideoPlayerActivity videoPlayerActivity) {
		this.activity = videoPlayerActivity;
	}

	@Override
	@SuppressLint({"LongLogTag"})
	public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
		activity.facebookAdLayout.setVisibility(View.GONE);
		activity.facebookAdText.setVisibility(View.GONE);
		activity.googleAdFrame.setVisibility(View.VISIBLE);
		// Exceptions from inflating or filling are ignored, so googleAdFrame stays visible even
		// when no new ad view is added.
		try {
			NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
			S_VideoPlayerActivity.populateNativeAdView(unifiedNativeAd, adView);
			activity.googleAdFrame.removeAllViews();
			activity.googleAdFrame.addView(adView);
		} catch (Exception ignored) {
		}
	}
}
