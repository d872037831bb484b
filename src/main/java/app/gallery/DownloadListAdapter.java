package app.gallery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;

import java.util.List;

/**
 * The videos of one page as a grid of choices: the resolution when known, otherwise the file type,
 * with a mark on the checked one.
 */
public class DownloadListAdapter extends BaseQuickAdapter<VideoInfo, BaseViewHolder> {

    public DownloadListAdapter(int layoutResId, List<VideoInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoInfo item) {
        helper.setText(R.id.r4, item.getChicun() != null ? item.getChicun() : item.getType());
        helper.setVisible(R.id.it, item.isChecked());
    }
}
