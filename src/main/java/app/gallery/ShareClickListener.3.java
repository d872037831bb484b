package app.gallery;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_wp_video_Activity;

import model.MediaItem;

/**
 * Forwards a click to the listener with the row's position and item. The viewHolder argument is
 * not kept.
 */
public class ShareClickListener implements View.OnClickListener {

    public final WallpaperVideoAdapter.ActionListener listener;
    public final int position;
    public final MediaItem video;

    public ShareClickListener(WallpaperVideoAdapter.WallpaperVideoViewHolder viewHolder, WallpaperVideoAdapter.ActionListener listener, int position, MediaItem video) {
        this.listener = listener;
        this.position = position;
        this.video=video;

    }
    /**
     * listener must implement S_wp_video_Activity.VideoActionListener, or this cast throws
     * ClassCastException.
     */
    @Override
    public void onClick(final View view) {

        ((S_wp_video_Activity.VideoActionListener) listener).onAction(position,video,view);
    }


}
