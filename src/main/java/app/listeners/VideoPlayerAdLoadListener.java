/*
 * Ad-load callback for the video player screen that, on failure only, sets facebookAdLayout,
 * googleAdFrame and facebookAdText to VISIBLE; VideoPlayerNativeAdListener hides the first and
 * third once an ad loads.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_VideoPlayerActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class VideoPlayerAdLoadListener extends AdListener {

	public final S_VideoPlayerActivity activity;

	public VideoPlayerAdLoadListener(S_VideoPlayerActivity videoPlayerActivity) {
		this.activity = videoPlayerActivity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError data) {
		activity.facebookAdLayout.setVisibility(View.VISIBLE);
		activity.googleAdFrame.setVisibility(View.VISIBLE);
		activity.facebookAdText.setVisibility(View.VISIBLE);
	}

}
