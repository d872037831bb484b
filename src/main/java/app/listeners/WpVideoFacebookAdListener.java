package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_wp_video_Activity;

import p7.c;
import p7.m_2;

public class WpVideoFacebookAdListener extends c {
    public final S_wp_video_Activity activity;

    public WpVideoFacebookAdListener(S_wp_video_Activity S_wp_video_Activity) {
        this.activity = S_wp_video_Activity;
    }

    @Override
    public void c(m_2 adData) {
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdLayout.setVisibility(View.VISIBLE);
        this.activity.facebookAdText.setVisibility(View.VISIBLE);
    }
}
