/*
 * BaseQuickAdapter that binds each MenuInfo: getName goes into text view r4, and getIcon, used as
 * a drawable resource id, goes into image view iy. Click handling is left to listeners set on the
 * adapter.
 */
package app.gallery;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.MenuInfo;

import java.util.List;

/**
 * Grid of popup entries, each an icon over its label.
 */
public class MenuAdapter extends BaseQuickAdapter<MenuInfo, BaseViewHolder> {

    public MenuAdapter(int layoutResId, List<MenuInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MenuInfo item) {
        helper.setText(R.id.r4, item.getName());
        helper.setImageResource(R.id.iy, item.getIcon());
    }
}
