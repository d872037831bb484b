/*
 * AdListener for the video player's native ad that reacts only to a failed load. It then shows the
 * player's placeholderLayout, the given ad container and adSpace.
 */
package app.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.evronia.download.allvideodownloader.Activity.S_activity_video_player;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

// callback when native ad failed to load
public class VideoPlayerAdListener extends AdListener {
    
    public final S_activity_video_player videoPlayer;
    public final FrameLayout adContainer;
    public VideoPlayerAdListener(S_activity_video_player videoPlayer, FrameLayout adContainer) {
        super();
        this.videoPlayer = videoPlayer;
        this.adContainer = adContainer;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError adError) {
        // Nothing is hidden on failure; the three views are only switched to VISIBLE.
        this.videoPlayer.placeholderLayout.setVisibility(View.VISIBLE);
        this.adContainer.setVisibility(View.VISIBLE);
        // Loads, clicks and all other events keep AdListener's default behavior.
        this.videoPlayer.adSpace.setVisibility(View.VISIBLE);
    }
}
