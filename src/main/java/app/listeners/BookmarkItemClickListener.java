/*
 * Click handler bound to one bookmark row that passes the position captured at construction to the
 * activity's openInBrowser each time it is clicked.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_BookmarListActivity;

public class BookmarkItemClickListener implements View.OnClickListener {
    public final S_BookmarListActivity activity;
    public final int rowIndex;
    public final int position;

	public BookmarkItemClickListener(S_BookmarListActivity s_bookmarListActivity, int i) {
		this.activity = s_bookmarListActivity;
        this.rowIndex = i;
        this.position = i;
	}

	@Override
	public final void onClick(View view) {
		// The position is fixed when the listener is made, so it must still match the row when the
		// click arrives.
		this.activity.openInBrowser(position);
	}
}
