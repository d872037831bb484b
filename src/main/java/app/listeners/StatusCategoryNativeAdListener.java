/*
 * On a loaded native ad for the video status category screen, hides facebookAdLayout and
 * facebookAdText, shows googleAdLayout, and swaps in a freshly inflated ad view filled by the
 * activity's static populateAdView. It pairs with StatusCategoryAdLoadListener, which sets the
 * same three views visible on failure.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_Video_status_Main_category_Activity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public class StatusCategoryNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

	public final S_Video_status_Main_category_Activity activity;

	public StatusCategoryNativeAdListener(S_Video_status_Main_category_Activity videoStatusMainCategoryActivity) {
		this.activity = videoStatusMainCategoryActivity;
	}

	@Override
	@SuppressLint({"LongLogTag"})
	public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
		activity.facebookAdLayout.setVisibility(View.GONE);
		activity.facebookAdText.setVisibility(View.GONE);
		activity.googleAdLayout.setVisibility(View.VISIBLE);
		// Failures while inflating or filling are swallowed; googleAdLayout is then left visible
		// with whatever children it had.
		try {
			NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
			S_Video_status_Main_category_Activity.populateAdView(unifiedNativeAd, adView);
			activity.googleAdLayout.removeAllViews();
			activity.googleAdLayout.addView(adView);
		} catch (Exception ignored) {
		}
	}
}
