/*
 * When an ad load fails on the settings screen, shows the activity's banner label; no other view
 * changes, and no other ad callback is overridden.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_SettingActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class SettingFacebookAdListener extends AdListener {
    public final S_SettingActivity activity;

    public SettingFacebookAdListener(S_SettingActivity S_SettingActivity) {
        this.activity = S_SettingActivity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adData) {
        this.activity.text_view_facebook_native_banner.setVisibility(View.VISIBLE);
    }
}
