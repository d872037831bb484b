/*
 * Click handler for one bookmark row. A click shows a short confirmation toast and then asks
 * S_BookmarListActivity to delete the bookmark at the stored index.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;

public class BookmarkUnfavoriteClickListener implements View.OnClickListener {
    public final S_BookmarListActivity activity;
    
    public final int position;
    public final int itemIndex;

    public BookmarkUnfavoriteClickListener(S_BookmarListActivity activity, int itemIndex) {
        this.activity = activity;
        this.position = itemIndex;
        this.itemIndex = itemIndex;
    }

    @Override
    public final void onClick(View view) {
        // The toast is queued before deleteBookmark runs, so it is already on its way even if that
        // call throws.
        Toast.makeText(activity.getApplicationContext(), "unfavorite success", Toast.LENGTH_SHORT).show();
        activity.deleteBookmark(this.itemIndex);
    }
}
