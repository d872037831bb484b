/*
 * Binds VideoInfo records to list rows in two modes chosen by editMode. Edit mode shows size,
 * duration, lock state and a selection checkbox. Otherwise a row shows download status, progress
 * or speed. After a successful copy the thumbnail comes from the saved URI or path; before that,
 * it comes from the file expected in the app's movies directory. Checkbox changes write back
 * through SelectionChangeListener.
 */
package app.gallery;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.utils.CommonUtils;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.evronia.download.allvideodownloader.utils.TimeUtils;

import java.io.File;
import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class VideoInfoAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {
    /**
     * Read on every bind, so rows already drawn keep their old mode until they are rebound.
     */
    public boolean editMode;

    public VideoInfoAdapter(int layoutResId, List<VideoInfo> data) {
        super(layoutResId, data);
        // Registers these two child views so the base adapter's child-click callback fires for
        // them.
        addChildClickViewIds(R.id.it, R.id.cx);
    }

    /** setEmptyView, under the name the download screens call it by. */
    public void setEmptyLayout(int layoutResId) {
        setEmptyView(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, VideoInfo item) {
        VideoInfo video = item;
        helper.setText(R.id.r4, video.getFileName());
        helper.setVisible(R.id.rm, editMode);
        helper.setVisible(R.id.jf, !editMode);
        ImageView imageView = helper.getView(R.id.iy);
        RequestBuilder<Drawable> requestBuilder;
        if (video.getIsCopySuccess()) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            Object uri;
            // A stored URI takes priority; an empty one falls back to the file path.
            if (TextUtils.isEmpty(video.getUri())) {
                uri = video.getPath();
            } else {
                uri = Uri.parse(video.getUri());
            }
            requestBuilder = Glide.with(getContext()).load(uri);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            // Before the copy succeeds, the thumbnail is looked up as fileName.type in the app's
            // external movies directory.
            File downloadPath = getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
            String videoFileName = video.getFileName();
            String extension = video.getType();
            File file = new File(downloadPath, videoFileName + "." + extension);
            requestBuilder = Glide.with(getContext()).load(Uri.fromFile(file));
        }
        requestBuilder
                .placeholder(R.drawable.jt)
                .error(R.drawable.jt)
                .into(imageView);
        if (editMode) {
            helper.setVisible(R.id.j2, !video.getIsLocked());
            ((TextView) helper.getView(R.id.r4)).setMaxLines(2);
            helper.setText(R.id.ri, TimeUtils.convertStorage(video.getSize(), true));
            helper.setVisible(R.id.it, true);
            helper.setVisible(R.id.cx, false);
            helper.setVisible(R.id.rm, video.getDuration() > 0);
            helper.setText(R.id.rm, TimeUtils.timeToMusic3(video.getDuration()));
            CheckBox checkBox = helper.getView(R.id.cx);
            // The old listener is removed before setChecked. Otherwise restoring the state of a
            // recycled row would write into the previous item's VideoInfo.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(video.isChecked());
            checkBox.setOnCheckedChangeListener(new SelectionChangeListener(this, video));
        } else {
            helper.setVisible(R.id.cx, false);
            helper.setText(R.id.rj, "");
            helper.setGone(R.id.ja, true);
            helper.setVisible(R.id.rh, video.getAllSize() < 0);
            helper.setVisible(R.id.mh, video.getAllSize() >= 0);
            int stringResId;
            if (video.getIsDownloadFailed()) {
                stringResId = R.string.download_failed;
                helper.setText(R.id.ri, stringResId);
            } else if (video.isStartDownload()) {
                // Progress is shown unless the wifi-only preference is on and the device is not on
                // wifi. In that case the row shows the wait-for-wifi text.
                if (!PreData.getDB(BaseApp.getInstance(), "DOANLOAD_WIFI", false) || CommonUtils.isWIFINetwork(BaseApp.getInstance())) {
                    if (video.getAllSize() > 0) {
                        ProgressBar progressBar = helper.getView(R.id.mh);
                        // Both bars are percentages of the total size. Example: with 1000 total,
                        // 250 normal and 400 downloaded bytes, progress is 25 and secondary
                        // progress is 40.
                        progressBar.setProgress((int) (video.getDownloadSizeNormal() * 100 / video.getAllSize()));
                        progressBar.setSecondaryProgress((int) (video.getDownloadSize() * 100 / video.getAllSize()));
                    } else {
                        // Without a known total, only the downloaded byte count is shown as text.
                        helper.setText(R.id.rh, CommonUtils.humanReadableBytes(video.getDownloadSize()));
                    }
                    helper.setGone(R.id.ja, false);
                    helper.setText(R.id.ri, CommonUtils.humanReadableBytes(video.getDownloadSpeedNormal()) + "/s");
                    helper.setText(R.id.rj, "+" + CommonUtils.humanReadableBytes(video.getDownloadSpeedPro()) + "/s" + getContext().getString(R.string.already_speed));
                } else {
                    stringResId = R.string.wait_wifi;
                    helper.setText(R.id.ri, stringResId);
                }

            } else {
                stringResId = R.string.download_wait;
                helper.setText(R.id.ri, stringResId);
            }
            helper.setImageResource(R.id.it, R.drawable.jg);
            helper.setImageResource(R.id.jf, video.isStartDownload() ? R.drawable.je : R.drawable.jf);
        }
        if (editMode) {
            RecyclerView.LayoutParams params = null;
            // In edit mode the last row gets a bottom margin of dp_50 and every other row is reset
            // to 0, because recycled views keep the margin they were last given. The cast requires
            // R.id.n1 to be the row's root view.
            if (helper.getAdapterPosition() == getItemCount() - 1) {
                params = (RecyclerView.LayoutParams) helper.getView(R.id.n1).getLayoutParams();
                params.setMargins(0, 0, 0, getContext().getResources().getDimensionPixelSize(R.dimen.dp_50));
            } else {
                params = (RecyclerView.LayoutParams) helper.getView(R.id.n1).getLayoutParams();
                params.setMargins(0, 0, 0, 0);
            }
            helper.getView(R.id.n1).setLayoutParams(params);
        }
    }
}
