/*
 * Ad-load callback for the bookmark list screen that acts only on failure: onAdFailedToLoad sets
 * the three ad views it reads from the activity to VISIBLE, and no other ad event is overridden.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class BookmarkAdLoadListener extends AdListener {

	public final S_BookmarListActivity activity;

	public BookmarkAdLoadListener(S_BookmarListActivity s_bookmarListActivity) {
		this.activity = s_bookmarListActivity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError data) {
		activity.native_banner_ad_layout_facebook.setVisibility(View.VISIBLE);
		activity.frame_layout_google.setVisibility(View.VISIBLE);
		activity.text_view_facebook_native_banner.setVisibility(View.VISIBLE);
	}

}
