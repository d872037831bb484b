/*
 * Keeps a reference to S_DownloadActivity and implements BaseTopBar.BaTextListener. It declares no
 * methods of its own here.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;
import com.evronia.download.allvideodownloader.view.BaseTopBar;

public class DownloadTopBarLeftListener implements BaseTopBar.BaTextListener {
    public final S_DownloadActivity activity;

    public DownloadTopBarLeftListener(S_DownloadActivity activity) {
        this.activity = activity;
    }
}
