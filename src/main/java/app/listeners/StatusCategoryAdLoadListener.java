/*
 * Ad-load callback for the video status category screen that acts only on failure, setting
 * facebookAdLayout, googleAdLayout and facebookAdText to VISIBLE; StatusCategoryNativeAdListener
 * hides the first and third again once an ad loads.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_Video_status_Main_category_Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class StatusCategoryAdLoadListener extends AdListener {

	public final S_Video_status_Main_category_Activity activity;

	public StatusCategoryAdLoadListener(S_Video_status_Main_category_Activity videoStatusMainCategoryActivity) {
		this.activity = videoStatusMainCategoryActivity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError data) {
		activity.facebookAdLayout.setVisibility(View.VISIBLE);
		activity.googleAdLayout.setVisibility(View.VISIBLE);
		activity.facebookAdText.setVisibility(View.VISIBLE);
	}

}
