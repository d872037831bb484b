package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;

/**
 * Calls clearAllBookmarks on the activity. The row position this listener is given is stored
 * but not passed on.
 */
public class BookmarkClearClickListener implements View.OnClickListener {
    public final S_BookmarListActivity activity;
    public final int rowIndex;
	public final int position;

	public BookmarkClearClickListener(S_BookmarListActivity s_bookmarListActivity, int i) {
		this.activity = s_bookmarListActivity;
        this.rowIndex = i;
        this.position = i;
	}

	@Override
	public final void onClick(View view) {
		this.activity.clearAllBookmarks();
	}
}
