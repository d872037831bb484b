package app.gallery;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.evronia.download.allvideodownloader.R;

/**
 * Plays the video of the page on screen of a pager whose pages hold a thumbnail (img_video) and a
 * frame for the player (playerview): one VideoView, moved to the page shown.
 */
public class PageVideoPlayer {
    public VideoView videoView;
    public int position = -1;

    /**
     * Starts video in the page at position, stopping the one that was playing before. A page that
     * is not laid out yet, or the page already playing, is left alone.
     */
    public void play(ViewPager2 pager, int position, Uri video) {
        if (position == this.position && videoView != null) {
            return;
        }
        RecyclerView.ViewHolder holder = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        stop();
        this.position = position;
        final View thumbnail = holder.itemView.findViewById(R.id.img_video);
        FrameLayout playerFrame = holder.itemView.findViewById(R.id.playerview);
        videoView = new VideoView(pager.getContext());
        playerFrame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                thumbnail.setVisibility(View.GONE);
            }
        });
        videoView.setVideoURI(video);
        videoView.start();
    }

    public void stop() {
        if (videoView != null) {
            videoView.stopPlayback();
            ViewGroup frame = (ViewGroup) videoView.getParent();
            if (frame != null) {
                frame.removeView(videoView);
                View thumbnail = ((View) frame.getParent()).findViewById(R.id.img_video);
                if (thumbnail != null) {
                    thumbnail.setVisibility(View.VISIBLE);
                }
            }
            videoView = null;
        }
    }
}
