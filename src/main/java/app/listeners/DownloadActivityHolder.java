package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;

import callback.DownloadListener;

/**
 * Holding the activity keeps it reachable for as long as this listener is.
 */
public class DownloadActivityHolder implements DownloadListener {
    public final S_DownloadActivity activity;
    public DownloadActivityHolder(S_DownloadActivity activity) {
        this.activity = activity;
    }
}
