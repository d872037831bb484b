/*
 * Handles a loaded native ad on the bookmark list screen. It hides the two fallback views, shows
 * frame_layout_google, then inflates the native ad layout, fills it through the activity's static
 * populateAdView and makes it the container's only child.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public class BookmarkNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

	public final S_BookmarListActivity activity;

	public BookmarkNativeAdListener(S_BookmarListActivity s_bookmarListActivity) {
		this.activity = s_bookmarListActivity;
	}

	@Override
	public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
		activity.native_banner_ad_layout_facebook.setVisibility(View.GONE);
		activity.text_view_facebook_native_banner.setVisibility(View.GONE);
		activity.frame_layout_google.setVisibility(View.VISIBLE);
		// Any exception while inflating or filling is swallowed, so the container stays visible
		// and may keep its earlier children.
		try {
			NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
			S_BookmarListActivity.populateAdView(unifiedNativeAd, adView);
			// Cleared first so a second loaded ad replaces the earlier one instead of stacking
			// under it.
			activity.frame_layout_google.removeAllViews();
			activity.frame_layout_google.addView(adView);
		} catch (Exception ignored) {
		}
	}
}
