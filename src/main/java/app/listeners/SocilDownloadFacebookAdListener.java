package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.Socil_Download_image_Activity;

import p7.c;
import p7.m_2;

public class SocilDownloadFacebookAdListener extends c {
    public final Socil_Download_image_Activity activity;

    public SocilDownloadFacebookAdListener(Socil_Download_image_Activity Socil_Download_image_Activity) {
        this.activity = Socil_Download_image_Activity;
    }

    @Override
    public void c(m_2 adData) {
        this.activity.facebookAdLayout.setVisibility(View.VISIBLE);
        this.activity.googleAdLayout.setVisibility(View.VISIBLE);
        this.activity.facebookAdText.setVisibility(View.VISIBLE);
    }
}
