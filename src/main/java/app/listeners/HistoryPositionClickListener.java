/*
 * Opens the history entry at a fixed position in a new tab when a view is clicked, after setting
 * the main activity's static isTabLoaded flag. The position is captured at construction, so it
 * does not follow later changes to the list.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_HistoryListActivity;
import com.evronia.download.allvideodownloader.Activity.S_MainActivity;

public class HistoryPositionClickListener implements View.OnClickListener {
    public final S_HistoryListActivity activity;
    public final int index;
    public final int position;

    public HistoryPositionClickListener(S_HistoryListActivity S_HistoryListActivity, int position) {
        this.activity = S_HistoryListActivity;
        this.index = position;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The flag is set first, so it is already true while openInNewTab runs.
        S_MainActivity.isTabLoaded = true;
        this.activity.openInNewTab(position);
    }
}
