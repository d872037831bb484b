/*
 * Click handler for one bookmark row. A click passes its stored index to
 * S_BookmarListActivity.copyUrl and changes nothing itself.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;

public class BookmarkRemoveClickListener implements View.OnClickListener {
    public final S_BookmarListActivity activity;
    
    public final int position;
    public final int itemIndex;

    public BookmarkRemoveClickListener(S_BookmarListActivity activity, int itemIndex) {
        this.activity = activity;
        this.position = itemIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void onClick(View view) {
        // The item is chosen by the index captured at construction, not by the clicked view.
        this.activity.copyUrl(this.itemIndex);
    }
}
