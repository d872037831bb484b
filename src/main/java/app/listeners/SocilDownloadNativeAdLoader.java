package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.Socil_Download_image_Activity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import c8.b;

public class SocilDownloadNativeAdLoader implements b.b_2 {
    public final Socil_Download_image_Activity activity;

    public SocilDownloadNativeAdLoader(Socil_Download_image_Activity Socil_Download_image_Activity) {
        this.activity = Socil_Download_image_Activity;
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void a(b nativeAd) {
        this.activity.facebookAdLayout.setVisibility(View.GONE);
        this.activity.facebookAdText.setVisibility(View.GONE);
        this.activity.googleAdLayout.setVisibility(View.VISIBLE);
        try {
            NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            Socil_Download_image_Activity.populateNativeAdView(nativeAd, nativeAdView);
            // Old views are removed only after population succeeds, so a failure never clears the
            // slot.
            this.activity.googleAdLayout.removeAllViews();
            this.activity.googleAdLayout.addView(nativeAdView);
        } catch (Exception unused) {
        }
    }
}
