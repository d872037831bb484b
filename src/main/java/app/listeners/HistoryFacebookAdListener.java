package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;

import p7.c;
import p7.m_2;

public class HistoryFacebookAdListener extends c {
    public final S_HistoryListActivity activity;

    public HistoryFacebookAdListener(S_HistoryListActivity S_HistoryListActivity) {
        this.activity = S_HistoryListActivity;
    }

    @Override
    public void c(m_2 adData) {
        this.activity.native_banner_ad_layout_facebook.setVisibility(View.VISIBLE);
        this.activity.frame_layout_google.setVisibility(View.VISIBLE);
        this.activity.text_view_facebook_native_banner.setVisibility(View.VISIBLE);
    }
}
