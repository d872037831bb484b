package app.listeners;

import android.view.View;
import android.widget.FrameLayout;

import com.evronia.download.allvideodownloader.Activity.S_activity_video_player;

// callback when native ad failed to load
public class VideoPlayerAdListener extends p7.c {
    
    public final S_activity_video_player videoPlayer;
    public final FrameLayout adContainer;
    public VideoPlayerAdListener(S_activity_video_player videoPlayer, FrameLayout adContainer) {
        super();
        this.videoPlayer = videoPlayer;
        this.adContainer = adContainer;
    }

    /**
     * A failure here shows tempBigLayout along with the container and spacer, and logs nothing.
     */
    @Override
    public void c(p7.m_2 adError) {
        this.videoPlayer.tempBigLayout.setVisibility(View.VISIBLE);
        this.adContainer.setVisibility(View.VISIBLE);
        this.videoPlayer.spaceView.setVisibility(View.VISIBLE);
    }
}
