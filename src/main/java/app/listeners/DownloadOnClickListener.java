package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;

/**
 * Stateless, so one shared instance serves every view it is attached to.
 */
public final class DownloadOnClickListener implements View.OnClickListener {
    public static final DownloadOnClickListener instance = new DownloadOnClickListener();

    @Override
    public final void onClick(View view) {
        int unused = S_DownloadActivity.DEFAULT_TAB_INDEX;
    }
}
