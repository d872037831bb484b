/*
 * A VideoView that, once a listener is set, keeps the player screen's play/pause icon and progress
 * updates in step with start and pause.
 */
package com.evronia.download.allvideodownloader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

import com.evronia.download.allvideodownloader.Activity.S_activity_video_player;

public class MyVideoView extends VideoView {
    /**
     * Set through setOnPlayPauseListner; when it is set, it must be an S_activity_video_player,
     * because both overrides cast it to that class.
     */
    public PlayPauseListener playPauseListener;

    @Override
    public void pause() {
        super.pause();
        if (playPauseListener!=null) {
            S_activity_video_player listener = (S_activity_video_player) playPauseListener;
            // Removing the pending progressUpdater stops progress ticks while paused; both the
            // handler and the runnable are checked because either may be null.
            if (listener.handler != null && listener.progressUpdater != null) {
                listener.handler.removeCallbacks(listener.progressUpdater);
            }
            listener.playPauseButton.setImageResource(R.drawable.icon_play);
        }
    }

    @Override
    public void start() {
        super.start();
        if (playPauseListener!=null) {
            S_activity_video_player listener = (S_activity_video_player) playPauseListener;
            // Progress updates are scheduled again on every start, matching their removal in
            // pause.
            listener.scheduleProgressUpdate();
            listener.playPauseButton.setImageResource(R.drawable.icon_pause);
        }
    }


    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPlayPauseListner(PlayPauseListener listener){
        this.playPauseListener = listener;
    }
    /**
     * Declares no methods and serves only as the type of the listener field.
     */
    public interface PlayPauseListener {

    }

}
