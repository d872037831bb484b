/*
 * Binds each CollEntity row of a BaseQuickAdapter list: the title and URL go into two text views,
 * and the image view shows a stored thumbnail when ThumbnailLoader returns a path for the URL.
 * Without one, it shows a drawable chosen by the URL's main host. Taps on the R.id.it child view
 * go to the base adapter's child-click handling.
 */
package app.gallery;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.CollEntity;
import com.evronia.download.allvideodownloader.utils.UrlUtils;

import loader.ThumbnailLoader;

import java.util.List;

public class CollEntityAdapter extends BaseQuickAdapter<CollEntity, BaseViewHolder> {
    public CollEntityAdapter(int layoutResId, List<CollEntity > data) {
        super(layoutResId, data);
        // Registers R.id.it so taps on it reach any OnItemChildClickListener set on this adapter,
        // not the plain item click listener.
        addChildClickViewIds(R.id.it);
    }

    @Override
    public void convert(BaseViewHolder holder, CollEntity obj) {
        CollEntity info = obj;
        holder.setText(R.id.r4, info.getTitle());
        holder.setText(R.id.rq, info.getUrl());
        // A null or empty result from the loader sends the row into the host-icon branch, since
        // TextUtils.isEmpty treats both as empty.
        String path = ThumbnailLoader.getThumbnailPath(getContext(), info.getUrl());
        ImageView v = holder.getView(R.id.iy);
        if (TextUtils.isEmpty(path)) {
            // No stored image: use the bundled icon of a known site, if any
            String host = UrlUtils.getMainHost(info.getUrl());
            // A URL with no resolvable host returns early and leaves the image view untouched.
            if (null == host) return;
            // Only exact host strings match. Any host outside these eight cases also leaves the
            // image view untouched.
            switch (host) {
                case "facebook.com":
                    v.setImageResource(R.drawable.he);
                    break;
                case "twitter.com":
                    v.setImageResource(R.drawable.hi);
                    break;
                case "tumblr.com":
                    v.setImageResource(R.drawable.hg);
                    break;
                case "vimeo.com":
                    v.setImageResource(R.drawable.hj);
                    break;
                case "youtube.com":
                    v.setImageResource(R.drawable.hk);
                    break;
                case "twitch.tv":
                    v.setImageResource(R.drawable.hh);
                    break;
                case "dailymotion.com":
                    v.setImageResource(R.drawable.hd);
                    break;
                case "instagram.com":
                    v.setImageResource(R.drawable.hf);
                    break;
            }
        } else {
            // Glide loads the file asynchronously and shows R.drawable.h_ if the load fails.
            Glide.with(getContext()).load(path).error(R.drawable.h_).into(v);
        }
    }
}
