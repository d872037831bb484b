/*
 * Shows a loaded native ad on S_MoreAppActivity. It hides the native banner layout and its text,
 * shows frameLayoutGoogle, then inflates ads_native_google, fills it through the activity's static
 * populateNativeAd and makes it the frame's only child.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_MoreAppActivity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class MoreAppNativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public final S_MoreAppActivity activity;

    public MoreAppNativeAdLoader(S_MoreAppActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("LongLogTag")
    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // The visibility changes happen before the try block, so the frame is shown even when
        // inflating or populating throws.
        activity.nativeBannerAdLayoutFacebook.setVisibility(View.GONE);
        activity.textViewFacebookNativeBanner.setVisibility(View.GONE);
        activity.frameLayoutGoogle.setVisibility(View.VISIBLE);
        // Any exception is swallowed. If it happens before removeAllViews, the frame keeps its
        // earlier children.
        try {
            NativeAdView nativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
            S_MoreAppActivity.populateNativeAd(nativeAd, nativeAdView);
            activity.frameLayoutGoogle.removeAllViews();
            activity.frameLayoutGoogle.addView(nativeAdView);
        } catch (Exception ignore) {
        }
    }
}
