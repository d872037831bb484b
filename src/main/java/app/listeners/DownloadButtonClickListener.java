/*
 * Forwards each click to the download activity's onDownloadButtonClick with the clicked view, so
 * all handling lives in the activity.
 */
package app.listeners;

import android.view.View;

import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;

public class DownloadButtonClickListener implements View.OnClickListener {
    public final S_DownloadActivity activity;

    public DownloadButtonClickListener(S_DownloadActivity S_DownloadActivity) {
        this.activity = S_DownloadActivity;
    }

    @Override
    public final void onClick(View view) {
        activity.onDownloadButtonClick(view);
    }
}
