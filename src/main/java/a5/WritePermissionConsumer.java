/*
 * RxJava Consumer holding one video: on a true permission result it calls popup.startDownload with
 * that video, and on false it does nothing.
 */
package a5;

import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.ui.popup.DownloadListPopup;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Answer to DownloadListPopup's second permission request: the video is downloaded once granted.
 */
public class WritePermissionConsumer implements Consumer<Boolean> {
    public final DownloadListPopup popup;
    public final VideoInfo videoInfo;

    public WritePermissionConsumer(DownloadListPopup popup, VideoInfo videoInfo) {
        this.popup = popup;
        this.videoInfo = videoInfo;
    }

    @Override
    public void accept(Boolean granted) {
        // Unboxing the Boolean means a null result would throw NullPointerException.
        if (granted) {
            popup.startDownload(videoInfo);
        }
    }
}
