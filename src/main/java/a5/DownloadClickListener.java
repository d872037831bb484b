package a5;

import android.view.View;

import com.evronia.download.allvideodownloader.ui.popup.DownloadListPopup;

/**
 * The Download button of DownloadListPopup: downloads the chosen video.
 */
public class DownloadClickListener implements View.OnClickListener {
    public final DownloadListPopup popup;

    public DownloadClickListener(DownloadListPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        popup.downloadSelected();
    }
}
