/*
 * RxJava Consumer that receives the permission result and, only when it is true, hands the list
 * captured at construction to popup.startAllDownloads; a refusal does nothing.
 */
package a5;

import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.ui.popup.DownloadListPopup2;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

/**
 * Answer to DownloadListPopup2's permission request: the checked videos are downloaded once
 * granted.
 */
public class DownloadAllPermissionConsumer implements Consumer<Boolean> {
    public final DownloadListPopup2 popup;
    public final List<VideoInfo> videos;

    public DownloadAllPermissionConsumer(DownloadListPopup2 popup, List<VideoInfo> videos) {
        this.popup = popup;
        this.videos = videos;
    }

    @Override
    public void accept(Boolean granted) {
        // The Boolean is unboxed here, so a null result would throw NullPointerException.
        if (granted) {
            popup.startAllDownloads(videos);
        }
    }
}
