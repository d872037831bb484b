/*
 * BaseQuickAdapter that puts each SearchEntity's title into text view r4 and the same fixed
 * drawable into iy on every row. It does no sorting: rows keep the order of the list passed in.
 */
package adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.SearchEntity;

import java.util.List;

/**
 * The browser tab's earlier searches, newest first, each row the search text.
 */
public class SearchAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {

    public SearchAdapter(int layoutResId, List<SearchEntity> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchEntity item) {
        helper.setText(R.id.r4, item.getTitle());
        helper.setImageResource(R.id.iy, R.drawable.iz);
    }
}
