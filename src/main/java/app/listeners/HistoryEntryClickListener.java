package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;

/**
 * Shares the history row at the position fixed at construction. rowIndex equals position.
 */
public class HistoryEntryClickListener implements View.OnClickListener {
    public final S_HistoryListActivity activity;
    public final int rowIndex;
	public final int position;

	public HistoryEntryClickListener(S_HistoryListActivity s_historyListActivity, int i) {
		this.activity = s_historyListActivity;
        this.rowIndex = i;
        this.position = i;
	}

	@Override
	public final void onClick(View view) {
		this.activity.shareItem(position);
	}
}
