/*
 * Row-click handler for the bookmark list adapter that plays the chosen bookmark through the
 * activity's playBookmark.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;
import com.evronia.download.allvideodownloader.Activity.S_MainActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class BookmarkSelectionListener implements OnItemClickListener {
    public final S_BookmarListActivity activity;

	public BookmarkSelectionListener(S_BookmarListActivity s_bookmarListActivity) {
		this.activity = s_bookmarListActivity;
	}

	@Override
	public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
        // The static flag on S_MainActivity is set before playBookmark runs, so it is already true
        // by the time that call, or anything it starts, runs.
        S_MainActivity.isTabLoaded = true;
		this.activity.playBookmark(i);
	}
}
