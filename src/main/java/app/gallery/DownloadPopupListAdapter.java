/*
 * BaseQuickAdapter that binds each VideoInfo to a row: the file name with its type as the
 * extension, the source page url, a formatted size, and a CheckBox tied to the item's checked
 * flag.
 */
package app.gallery;

import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.utils.TimeUtils;

import java.util.List;

/**
 * The videos of several pages as a list: name, page and size, with a box that checks the row for
 * the download.
 */
public class DownloadPopupListAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public DownloadPopupListAdapter(int layoutResId, List<VideoInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final VideoInfo item) {
        helper.setText(R.id.r4, item.getFileName() + "." + item.getType());
        helper.setText(R.id.rq, item.getSourcePageUrl());
        // A size of zero or less leaves the size text empty.
        helper.setText(R.id.rh, item.getSize() > 0 ? TimeUtils.convertStorage(item.getSize(), true) : "");
        CheckBox checkBox = helper.getView(R.id.cx);
        // Rows are recycled, so the old listener is removed before setChecked. Otherwise, setting
        // the new item's state would fire the previous item's listener and overwrite that item's
        // flag.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        checkBox.setOnCheckedChangeListener((button, checked) -> item.setChecked(checked));
    }
}
