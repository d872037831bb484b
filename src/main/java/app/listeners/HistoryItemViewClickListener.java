/*
 * Routes a click on a child view inside a history row to the activity's showItemPopup, passing the
 * clicked view and the row's adapter position; the adapter argument is not used.
 */
package app.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;

public class HistoryItemViewClickListener implements OnItemChildClickListener {
    public final S_HistoryListActivity activity;

    public HistoryItemViewClickListener(S_HistoryListActivity S_HistoryListActivity) {
        this.activity = S_HistoryListActivity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
        this.activity.showItemPopup(view, i);
    }
}
