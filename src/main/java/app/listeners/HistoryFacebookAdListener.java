/*
 * When an ad load for the history screen fails, makes the activity's
 * native_banner_ad_layout_facebook, frame_layout_google and banner label visible. No other
 * AdListener callback is overridden, so a successful load changes nothing here.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class HistoryFacebookAdListener extends AdListener {
    public final S_HistoryListActivity activity;

    public HistoryFacebookAdListener(S_HistoryListActivity S_HistoryListActivity) {
        this.activity = S_HistoryListActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adData) {
        this.activity.native_banner_ad_layout_facebook.setVisibility(View.VISIBLE);
        this.activity.frame_layout_google.setVisibility(View.VISIBLE);
        this.activity.text_view_facebook_native_banner.setVisibility(View.VISIBLE);
    }
}
