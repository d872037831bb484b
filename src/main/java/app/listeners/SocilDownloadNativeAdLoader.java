/*
 * When a native ad loads on the social download screen, hides facebookAdLayout and its banner
 * text, shows the Google frame and fills it with a newly inflated ad view populated by the
 * activity's populateNativeAd.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.Socil_Download_image_Activity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public class SocilDownloadNativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public final Socil_Download_image_Activity activity;

    public SocilDownloadNativeAdLoader(Socil_Download_image_Activity Socil_Download_image_Activity) {
        this.activity = Socil_Download_image_Activity;
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.activity.facebookAdLayout.setVisibility(View.GONE);
        this.activity.facebookBannerText.setVisibility(View.GONE);
        this.activity.googleAdFrame.setVisibility(View.VISIBLE);
        // If inflating or populating throws, the exception is swallowed and the frame stays
        // visible with its earlier content.
        try {
            // Inflated with a null parent; the frame gives it layout params when it is added
            // below.
            NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            Socil_Download_image_Activity.populateNativeAd(nativeAd, nativeAdView);
            // Clearing first keeps one ad view in the frame when ads load more than once.
            this.activity.googleAdFrame.removeAllViews();
            this.activity.googleAdFrame.addView(nativeAdView);
        } catch (Exception unused) {
        }
    }
}
