/*
 * On a loaded native ad for S_Whatsapp_Activity, hides facebookAdLayout and facebookAdText, shows
 * googleAdLayout and puts in a newly inflated ad view filled by the activity's static
 * populateAdView, replacing any earlier one.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_Whatsapp_Activity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public class WhatsappNativeAdListener implements NativeAd.OnNativeAdLoadedListener {

	public final S_Whatsapp_Activity activity;

	public WhatsappNativeAdListener(S_Whatsapp_Activity s_Whatsapp_Activity) {
		this.activity = s_Whatsapp_Activity;
	}

	@Override
	public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
		activity.facebookAdLayout.setVisibility(View.GONE);
		activity.facebookAdText.setVisibility(View.GONE);
		activity.googleAdLayout.setVisibility(View.VISIBLE);
		// Errors while inflating or filling are dropped silently, leaving googleAdLayout visible
		// with its earlier content, or empty if the removal had already run.
		try {
			NativeAdView adView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.ads_native_google, null);
			S_Whatsapp_Activity.populateAdView(unifiedNativeAd, adView);
			activity.googleAdLayout.removeAllViews();
			activity.googleAdLayout.addView(adView);
		} catch (Exception ignored) {
		}
	}
}
