/*
 * Child-click handler for the bookmark list adapter: a tap on a child view inside a row calls the
 * activity's showPopupMenu with the tapped view and the adapter position.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class BookmarkRowListener implements OnItemChildClickListener {
    public final S_BookmarListActivity activity;

	public BookmarkRowListener(S_BookmarListActivity s_bookmarListActivity) {
		this.activity = s_bookmarListActivity;
	}

	@Override
	public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
		this.activity.showPopupMenu(view, i);
	}
}
