/*
 * Keeps a reference to S_DownloadActivity and implements BaseTopBar.BarRightClickListener. It
 * declares no methods of its own here.
 */
package app.listeners;

import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;
import com.evronia.download.allvideodownloader.view.BaseTopBar;

public class DownloadTopBarListener implements BaseTopBar.BarRightClickListener {
    public final S_DownloadActivity activity;

    public DownloadTopBarListener(S_DownloadActivity activity) {
        this.activity = activity;
    }
}
