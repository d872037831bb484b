/*
 * Keeps a video's checked flag in step with its checkbox, so the adapter can restore the box when
 * the row is bound again.
 */
package app.gallery;

import android.widget.CompoundButton;

import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;

public class SelectionChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final VideoInfo video;

    public SelectionChangeListener(VideoInfoAdapter owner, VideoInfo video) {
        this.video = video;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        this.video.setChecked(z);
    }
}
