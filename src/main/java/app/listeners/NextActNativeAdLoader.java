/*
 * Shows a newly loaded native ad on the Next_act_start screen. It hides the activity's main frame,
 * destroys and replaces the activity's stored ad, and reveals the target frame and big placeholder
 * if the frame was gone. It then inflates an ad layout, registers its icon, headline, body, media
 * and button views, fills them from the ad and puts the result in the frame as its only child.
 */
package app.listeners;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronia.download.allvideodownloader.Activity.Next_act_start;
import com.evronia.download.allvideodownloader.Activity.S_SplashActivity;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

public class NextActNativeAdLoader implements NativeAd.OnNativeAdLoadedListener {
    public final Next_act_start activity;
    public final FrameLayout layout;

    public NextActNativeAdLoader(Next_act_start Next_act_start, FrameLayout frameLayout) {
        this.activity = Next_act_start;
        this.layout = frameLayout;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        this.activity.mainFrameLayout.setVisibility(View.GONE);
        NativeAd nativeAd2 = this.activity.nativeAd;
        // The previous ad is destroyed before being replaced.
        if (nativeAd2 != null) {
            nativeAd2.destroy();
        }
        this.activity.nativeAd = nativeAd;
        // Only a GONE frame is revealed; a frame that is INVISIBLE stays hidden and the
        // placeholder is left as is.
        if (this.layout.getVisibility() == View.GONE) {
            this.layout.setVisibility(View.VISIBLE);
            this.activity.tempBigLayout.setVisibility(View.VISIBLE);
        }
        // Inflated with a null parent; the frame gives it layout params when it is added below.
        NativeAdView nativeAdView = (NativeAdView) this.activity.getLayoutInflater().inflate(R.layout.ads_native_google1, null);
        this.activity.getClass();
        // Each asset view is registered on the ad view before setNativeAd is called at the end.
        nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon));
        nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline));
        nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body));
        MediaView mediaView = (MediaView) nativeAdView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams layoutParams = mediaView.getLayoutParams();
        // Height is one fifth of the screen height, in pixels: 1000 gives 200. A width of -1 is
        // MATCH_PARENT.
        layoutParams.height = S_SplashActivity.screenHeight / 5;
        layoutParams.width = -1;
        mediaView.setLayoutParams(layoutParams);
        nativeAdView.setMediaView(mediaView);
        nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action));
        // A missing icon is GONE and takes no space, while a missing body or button below turns
        // INVISIBLE and keeps its space.
        if (nativeAd.getIcon() == null) {
            nativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) nativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            nativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) nativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
        // The body text is set only when the ad has one; otherwise the view keeps its inflated
        // text but is hidden.
        if (nativeAd.getBody() == null) {
            nativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) nativeAdView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            nativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            nativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) nativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // The ad is attached only after all its views are filled.
        nativeAdView.setNativeAd(nativeAd);
        // Removing old children keeps one ad view in the frame when ads load again.
        this.layout.removeAllViews();
        this.layout.addView(nativeAdView);
    }
}
