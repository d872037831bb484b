package a5;

import android.content.DialogInterface;

import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.ui.popup.DownloadListPopup;

/**
 * OK of the dialog shown when write permission was refused: asks for it again for the video.
 */
public class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    public final DownloadListPopup popup;
    public final VideoInfo videoInfo;

    public PermissionDialogClickListener(DownloadListPopup popup, VideoInfo videoInfo) {
        this.popup = popup;
        this.videoInfo = videoInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        popup.requestWritePermission(videoInfo);
    }
}
