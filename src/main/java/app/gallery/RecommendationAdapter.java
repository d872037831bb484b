/*
 * Binds recommendation entries to a list row with an icon and a name, where ad entries and
 * built-in entries get their icon from different sources.
 */
package app.gallery;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.TuijianInfo;

import java.util.List;

public class RecommendationAdapter extends BaseQuickAdapter<TuijianInfo, BaseViewHolder>
{

    /**
     * The data list is raw-typed, so its elements must be TuijianInfo or convert fails on the
     * cast.
     */
    public RecommendationAdapter(int layoutResId, @Nullable List data)
    {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, TuijianInfo item)
    {
        TuijianInfo entity = item;
        // Ad entries load a remote icon URL through Glide, and the others use a local drawable
        // resource id.
        if (entity.isAd()){
            Glide.with(getContext())
                    .load(entity.getIconUrl())
                    .into((ImageView) helper.getView(R.id.iy));
        }else {
            helper.setImageResource(R.id.iy, entity.getIcon());
        }
        helper.setText(R.id.r4, entity.getName());
    }
}
