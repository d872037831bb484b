/*
 * Click handler bound to one history row that passes the position captured at construction to the
 * activity's copyItemUrl each time it is clicked.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;

public class HistoryItemClickListener implements View.OnClickListener {
    public final S_HistoryListActivity activity;
    public final int rowIndex;
	public final int position;

	public HistoryItemClickListener(S_HistoryListActivity s_historyListActivity, int i) {
		this.activity = s_historyListActivity;
        this.rowIndex = i;
        this.position = i;
	}

	@Override
	public final void onClick(View view) {
		this.activity.copyItemUrl(position);
	}
}
