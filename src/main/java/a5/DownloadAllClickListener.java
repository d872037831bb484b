/*
 * Click listener that ignores which view was tapped and forwards each tap to popup.downloadAll,
 * which does the work.
 */
package a5;

import android.view.View;

import com.evronia.download.allvideodownloader.ui.popup.DownloadListPopup2;

/**
 * The Download button of DownloadListPopup2: downloads every checked video.
 */
public class DownloadAllClickListener implements View.OnClickListener {
    public final DownloadListPopup2 popup;

    public DownloadAllClickListener(DownloadListPopup2 popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.downloadAll();
    }
}
