/*
 * Handles a tap on a whole history row: sets S_MainActivity.isTabLoaded, then asks the activity to
 * open the item at the tapped adapter position.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;
import com.evronia.download.allvideodownloader.Activity.S_MainActivity;

public class HistoryRowClickListener implements OnItemClickListener {
    public final S_HistoryListActivity activity;

    public HistoryRowClickListener(S_HistoryListActivity S_HistoryListActivity) {
        this.activity = S_HistoryListActivity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        // Set before onOpenItem, so the flag is already true while the item opens.
        S_MainActivity.isTabLoaded = true;
        this.activity.onOpenItem(i);
    }
}
