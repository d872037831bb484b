/*
 * Shows a loaded native ad on S_Wp_image_Activity. It hides the banner layout and banner text,
 * shows googleAdFrame, inflates ads_native_google, fills it through the activity's static
 * populateNativeAd, and makes it the frame's only child.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_Wp_image_Activity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public class WpImageNativeAdLoader implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {
    public final S_Wp_image_Activity activity;

    public WpImageNativeAdLoader(S_Wp_image_Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
        // These visibility changes happen before the try block, so googleAdFrame is shown even
        // when inflating or populating fails.
        activity.facebookAdLayout.setVisibility(View.GONE);
        activity.facebookBannerText.setVisibility(View.GONE);
        activity.googleAdFrame.setVisibility(View.VISIBLE);
        // Any exception is ignored; if it comes before removeAllViews, the frame keeps its earlier
        // content.
        try {
            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            S_Wp_image_Activity.populateNativeAd(nativeAd, nativeAdView);
            activity.googleAdFrame.removeAllViews();
            activity.googleAdFrame.addView(nativeAdView);
        } catch (Exception e) {
        }
    }
}
