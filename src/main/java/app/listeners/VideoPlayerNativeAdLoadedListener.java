/*
 * Renders a newly loaded native ad into the video player's ad container. It hides the player's
 * mainFrame, destroys the ad held in the player's nativeAd field and stores the new one there, so
 * one live ad is kept. It then inflates ads_native_google1 and registers its icon, headline, body,
 * media and call-to-action views. Each view is filled from the ad or hidden when its asset is
 * missing. Last the ad is bound and the view replaces whatever the container held.
 */
package app.listeners;

import android.os.RemoteException;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronia.download.allvideodownloader.Activity.S_SplashActivity;
import com.evronia.download.allvideodownloader.Activity.S_activity_video_player;
import com.evronia.download.allvideodownloader.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import com.google.android.gms.ads.nativead.NativeAd;

// callback when native ad loaded
public class VideoPlayerNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    
    public final S_activity_video_player videoPlayer;
    public final FrameLayout adContainer;

    public VideoPlayerNativeAdLoadedListener(S_activity_video_player videoPlayer, FrameLayout adContainer) {
        this.videoPlayer = videoPlayer;
        this.adContainer = adContainer;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        
        this.videoPlayer.mainFrame.setVisibility(View.GONE);

        // The earlier ad is destroyed before the field is overwritten; on the first load the field
        // is null and nothing is destroyed.
        if (this.videoPlayer.nativeAd != null) {
            // destroy the previously shown ad
            NativeAd previousAd = this.videoPlayer.nativeAd;
            try {
                if (false) {
                    throw (RemoteException) null;
                }
                previousAd.destroy();
            } catch (RemoteException e) {
            }
        }
        this.videoPlayer.nativeAd = nativeAd;

        // The container and placeholderLayout are made visible only when the container is GONE; a
        // container that is INVISIBLE is left as it is.
        if (adContainer.getVisibility() == View.GONE) {
            adContainer.setVisibility(View.VISIBLE);
            this.videoPlayer.placeholderLayout.setVisibility(View.VISIBLE);
        }
        // Inflated without a parent; it joins adContainer only at the end.
        NativeAdView adView = (NativeAdView) this.videoPlayer.getLayoutInflater().inflate(R.layout.ads_native_google1, null);

        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));

        MediaView adMedia = adView.findViewById(R.id.ad_media);
        ViewGroup.LayoutParams params = adMedia.getLayoutParams();
        // Integer division of the screen height: with screenHeight 2400 the media view becomes 480
        // px tall, always at full width.
        params.height = S_SplashActivity.screenHeight / 5;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        adMedia.setLayoutParams(params);
        adView.setMediaView(adMedia);

        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        NativeAd adImpl = nativeAd;
        // A missing icon uses GONE and frees its space, while a missing body or button below uses
        // INVISIBLE and keeps the layout's shape.
        if (adImpl.getIcon() == null) adView.getIconView().setVisibility(View.GONE);
        else {
            ((ImageView) adView.getIconView()).setImageDrawable(adImpl.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        if (nativeAd.getBody() == null)
            adView.getBodyView().setVisibility(View.INVISIBLE);
        else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) adView.getCallToActionView().setVisibility(View.INVISIBLE);
        else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        // Binding comes after all asset views have been registered and filled.
        adView.setNativeAd(nativeAd);

        // Clearing first keeps exactly one ad view in the container.
        adContainer.removeAllViews();
        adContainer.addView(adView);

    }
}
