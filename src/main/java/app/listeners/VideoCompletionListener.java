/*
 * When playback finishes, S_activity_video_player is put into a paused state. The button shows the
 * play icon, paused is set, progress updates stop, and both time labels show the full duration.
 */
package app.listeners;

import android.media.MediaPlayer;

import com.evronia.download.allvideodownloader.Activity.S_activity_video_player;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.utils.FileUtil;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final S_activity_video_player player;
    public VideoCompletionListener(S_activity_video_player activity) {
        this.player = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        this.player.playPauseButton.setImageResource(R.drawable.icon_play);
        this.player.paused = true;
        // Removing progressUpdater from the handler stops later ticks from overwriting the labels
        // set below.
        this.player.handler.removeCallbacks(this.player.progressUpdater);
        // The current-time label also gets the duration, so at the end both labels read the same.
        this.player.currentTimeText.setText(FileUtil.getDuration(mediaPlayer.getDuration()));
        this.player.durationText.setText(FileUtil.getDuration(mediaPlayer.getDuration()));
    }
}
