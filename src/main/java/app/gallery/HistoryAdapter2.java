/*
 * Binds browsing history rows of two layouts in a RecyclerView: type 0 rows show only a formatted
 * time, and type 1 rows show a title, a URL and a thumbnail. The thumbnail comes from a stored
 * file path through Glide when ThumbnailLoader has one. Otherwise it is a fixed icon matched to
 * the URL's main host.
 */
package app.gallery;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.utils.TimeUtils;
import com.evronia.download.allvideodownloader.utils.UrlUtils;

import loader.ThumbnailLoader;

import java.util.List;

public  class HistoryAdapter2 extends BaseMultiItemQuickAdapter<HistoryEneity, BaseViewHolder>
{
    public HistoryAdapter2(@Nullable List<HistoryEneity> data)
    {
        super(data);
        // View types 0 and 1 map to separate layouts, and the type each entity reports picks which
        // branch of convert runs.
        addItemType(0,R.layout.item_history_new);
       addItemType(1,R.layout.item_bookmark);
        // Taps on the child view with this id reach the adapter's item-child click listener rather
        // than the row click.
        addChildClickViewIds(R.id.it);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryEneity item)
    {
        HistoryEneity entity = item;
        if (helper.getItemViewType()==0)
        {
            helper.setText(R.id.r4, TimeUtils.getStrTimeLanguage(getContext(),entity.getTime()));
        }
        else
        {
            helper.setText(R.id.r4, entity.getTitle());
            helper.setText(R.id.rq,entity.getUrl());
            // A null or empty path sends the row to the host icon lookup below.
            String thumb= ThumbnailLoader.getThumbnailPath(getContext(),entity.getUrl());

            ImageView imageView=(ImageView) helper.getView(R.id.iy);

            if (TextUtils.isEmpty(thumb))
            {
                //obtain main host
                String host=UrlUtils.getMainHost(entity.getUrl());
                // A null host, or a host not listed here, sets no image, so a reused view keeps
                // the image it showed before.
                if (host!=null)
                    switch (host)
                    {
                        case "facebook.com":
                            imageView.setImageResource(R.drawable.he);
                            break;
                        case "youtube.com":
                            imageView.setImageResource(R.drawable.hk);
                            break;
                        case "twitter.com":
                            imageView.setImageResource(R.drawable.hi);
                            break;
                        case "instagram.com":
                            imageView.setImageResource(R.drawable.hf);
                            break;
                        case "vimeo.com":
                            imageView.setImageResource(R.drawable.hj);
                            break;
                        case "twitch.tv":
                            imageView.setImageResource(R.drawable.hh);
                            break;
                        case "dailymotion.com":
                            imageView.setImageResource(R.drawable.hd);
                            break;
                        case "tumblr.com":
                            imageView.setImageResource(R.drawable.hg);
                            break;
                    }
            }
            else
            {
                // A thumbnail that fails to load shows the fallback drawable instead.
                Glide.with(getContext())
                        .load(thumb)
                        .error(R.drawable.h_)
                        .into(imageView);
            }

        }
    }
}
