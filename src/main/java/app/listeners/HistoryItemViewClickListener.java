package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;

public class HistoryItemViewClickListener implements g4.a {
    public final S_HistoryListActivity activity;

    public HistoryItemViewClickListener(S_HistoryListActivity S_HistoryListActivity) {
        this.activity = S_HistoryListActivity;
    }

    @Override
    public final void a(e4.b baseQuickAdapter, View view, int i) {
        this.activity.showItemPopup(view, i);
    }
}
