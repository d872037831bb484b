/*
 * Once the player's MediaPlayer is prepared, this sets up S_activity_video_player's seek bar and
 * both time labels from the media's duration.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.evronia.download.allvideodownloader.Activity.S_activity_video_player;
import com.evronia.download.allvideodownloader.utils.FileUtil;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final S_activity_video_player player;
    public VideoPreparedListener(S_activity_video_player activity) {
        this.player = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        try {
            mediaPlayer.seekTo(100);
            // The seek bar's maximum is the duration in milliseconds; for a 90 s video it is
            // 90000, so each step is one millisecond.
            this.player.videoSeekBar.setMax(mediaPlayer.getDuration());
            this.player.calculateSeekPosition(mediaPlayer.getDuration(), mediaPlayer.getDuration());
            this.player.currentTimeText.setText(FileUtil.getDuration(mediaPlayer.getCurrentPosition()));
            this.player.durationText.setText(FileUtil.getDuration(mediaPlayer.getDuration()));
        } catch (IllegalStateException ise) {
            ise.printStackTrace();
        }
    }
}
