/*
 * Click handler that hands a row's position and video entry, both captured at construction, to the
 * VideoPlayerAdapter item-click callback together with the clicked view.
 */
package app.gallery;

import android.view.View;

import app.api.VideoListAdapter;

public class PlayerActionClickListener implements View.OnClickListener {
    public final VideoPlayerAdapter.ItemClickListener owner;
    /**
     * Fixed at construction, so it is the position from the bind that created this listener.
     */
    public final int position;
    public final VideoListAdapter.VideoEntry item;

    public PlayerActionClickListener(
            VideoPlayerAdapter.VideoViewHolder viewHolder,
            VideoPlayerAdapter.ItemClickListener owner,
            int position,
            VideoListAdapter.VideoEntry item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        this.owner.onItemClick(position, item, view);
    }
}
