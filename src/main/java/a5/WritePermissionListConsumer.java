package a5;

import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.ui.popup.DownloadListPopup2;

import java.util.List;

/**
 * Answer to DownloadListPopup2's second permission request; the same as its first.
 */
public class WritePermissionListConsumer extends DownloadAllPermissionConsumer {
    public WritePermissionListConsumer(DownloadListPopup2 popup, List<VideoInfo> videos) {
        super(popup, videos);
    }
}
