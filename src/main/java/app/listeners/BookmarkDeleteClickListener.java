/*
 * Click handler tied to one bookmark row of S_BookmarListActivity. A click hands the index stored
 * at construction to the activity's shareBookmark.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;

public class BookmarkDeleteClickListener implements View.OnClickListener {
    public final S_BookmarListActivity activity;
    
    public final int position;
    public final int itemIndex;

    /**
     * Both index fields receive the same argument, so position and itemIndex always hold equal
     * values.
     */
    public BookmarkDeleteClickListener(S_BookmarListActivity activity, int itemIndex) {
        this.activity = activity;
        this.position = itemIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void onClick(View view) {
        // A click only passes the stored index to shareBookmark; nothing is deleted here.
        this.activity.shareBookmark(this.itemIndex);
    }
}
