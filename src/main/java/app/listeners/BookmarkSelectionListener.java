package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;
import com.evronia.download.allvideodownloader.Activity.S_MainActivity;

import adapters.BaseListAdapter;
import itemclicks.ItemClickHandler;

/**
 * An item tap plays the bookmark at the tapped index.
 */
public class BookmarkSelectionListener implements ItemClickHandler {
    public final S_BookmarListActivity activity;

	public BookmarkSelectionListener(S_BookmarListActivity s_bookmarListActivity) {
		this.activity = s_bookmarListActivity;
	}

	@Override
	public final void onItemClicked(BaseListAdapter adapter, View view, int i) {
        // The flag is set before playBookmark, so anything playBookmark triggers already sees it
        // as true.
        S_MainActivity.isTabLoaded = true;
		this.activity.playBookmark(i);
	}
}
