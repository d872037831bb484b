package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;

/**
 * The top bar popup's start-all entry: starts every download of the running list.
 */
public class DownloadItemClickListener implements View.OnClickListener {
    public final S_DownloadActivity activity;

    public DownloadItemClickListener(S_DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startAllDownloads(view);
    }
}
