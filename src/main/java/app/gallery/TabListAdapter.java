/*
 * BaseQuickAdapter over TabEntity rows. The owner sets listener and currentPosition from outside
 * and must call notifyDataSetChanged after changing currentPosition so the mark moves.
 */
package app.gallery;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.TabEntity;

import java.util.List;

/**
 * The open browser tabs: icon, title and url of each, the current one marked. A row swiped away
 * (ItemSwipeCallback) or closed is reported to listener.
 */
public class TabListAdapter extends BaseQuickAdapter<TabEntity, BaseViewHolder> {
    public OnItemSwipeListener listener;
    public int currentPosition;

    public interface OnItemSwipeListener {
        void onItemDismissed(int position);
    }

    public TabListAdapter(int layoutResId, List<TabEntity> data) {
        super(layoutResId, data);
        // Registers the child view it for clicks, so taps on it reach the owner's
        // OnItemChildClickListener instead of the row click.
        addChildClickViewIds(R.id.it);
    }

    @Override
    protected void convert(BaseViewHolder helper, TabEntity item) {
        String title = item.getTitle();
        // A null or empty title falls back to the search_hint string, and a null url shows as
        // empty text.
        helper.setText(R.id.r4, TextUtils.isEmpty(title) ? getContext().getString(R.string.search_hint) : title);
        helper.setText(R.id.rq, item.getUrl() == null ? "" : item.getUrl());
        if (item.getIcon() != null) {
            helper.setImageBitmap(R.id.iy, item.getIcon());
        } else {
            helper.setImageResource(R.id.iy, R.drawable.s_ic_tab);
        }
        // getItemPosition looks up the item's index in the data, so only the row whose index
        // equals currentPosition shows the s8 mark.
        helper.setVisible(R.id.s8, getItemPosition(item) == currentPosition);
    }
}
