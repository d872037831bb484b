/*
 * Binds each history entry to a list row. The title and address go to two text views and a third
 * view is hidden. The image shows the entry's cached thumbnail, loaded with Glide, or else a
 * built-in icon chosen from the address's main host. The adapter keeps no state beyond the list
 * handed to BaseQuickAdapter.
 */
package app.gallery;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.utils.UrlUtils;

import java.util.List;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;
import loader.ThumbnailLoader;

public class HistoryAdapter extends BaseQuickAdapter<HistoryEneity, BaseViewHolder> {

    public HistoryAdapter(int layoutResId, List<HistoryEneity> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, HistoryEneity item2) {
        HistoryEneity item = item2;
        helper.setText(R.id.r4, item.getTitle());
        helper.setText(R.id.rq, item.getUrl());
        helper.setVisible(R.id.it, false);

        // A null or empty thumbnail path selects the icon route. Otherwise Glide loads the file
        // and shows a fallback drawable if loading fails.
        String thumbnailPath = ThumbnailLoader.getThumbnailPath(getContext(), item.getUrl());
        ImageView imageView = helper.getView(R.id.iy);
        if (TextUtils.isEmpty(thumbnailPath)) {
            // 0 selects the default icon. The first switch maps each listed host string to a
            // number from 1 to 7 and any other host to -1.
            int placeholderId = 0;
            String url = UrlUtils.getMainHost(item.getUrl());
            // With a null host neither switch runs, so the view keeps whatever image it already
            // had.
            if (url != null) {
                // Switching on hashCode and then calling equals matches exact host strings. A
                // different host that shares a hash fails the equals check and falls to -1.
                switch (url.hashCode()) {
                    case -1830313082:
                        if (url.equals("twitter.com")) {
                            placeholderId = 6;
                            break;
                        }
                        placeholderId = -1;
                        break;
                    case -1371992977:
                        if (url.equals("tumblr.com")) {
                            placeholderId = 4;
                            break;
                        }
                        placeholderId = -1;
                        break;
                    case -373274299:
                        if (url.equals("instagram.com")) {
                            placeholderId = 3;
                            break;
                        }
                        placeholderId = -1;
                        break;
                    case -364826023:
                        if (url.equals("facebook.com")) {
                            placeholderId = 2;
                            break;
                        }
                        placeholderId = -1;
                        break;
                    case -159567326:
                        if (url.equals("dailymotion.com")) {
                            placeholderId = 1;
                            break;
                        }
                        placeholderId = -1;
                        break;
                    case -156125571:
                        if (url.equals("twitch.tv")) {
                            placeholderId = 5;
                            break;
                        }
                        placeholderId = -1;
                        break;
                    case -78033866:
                        break;
                    case 729407191:
                        if (url.equals("vimeo.com")) {
                            placeholderId = 7;

                            break;
                        }
                        placeholderId = -1;
                        break;
                    default:
                        placeholderId = -1;
                        break;
                }

                // Turns the number into a drawable. -1 has no case, so an unrecognised host also
                // leaves the image as it was.
                switch (placeholderId) {
                    case 0:
                        imageView.setImageResource(R.drawable.hk);
                        break;
                    case 1:
                        imageView.setImageResource(R.drawable.s_ic_dalimotion);
                        break;
                    case 2:
                        imageView.setImageResource(R.drawable.s_ic_facebook);
                        break;
                    case 3:
                        imageView.setImageResource(R.drawable.s_ic_insatagram);
                        break;
                    case 4:
                        imageView.setImageResource(R.drawable.hg);
                        break;
                    case 5:
                        imageView.setImageResource(R.drawable.hh);
                        break;
                    case 6:

                        imageView.setImageResource(R.drawable.s_ic_twitter);
                        break;
                    case 7:
                        imageView.setImageResource(R.drawable.s_ic_vimeo);
                        break;
                    case 8:
                        imageView.setImageResource(R.drawable.m_img_video);
                        break;
                }
            }
        } else {
            Glide.with(getContext()).load(thumbnailPath).error(R.drawable.h_).into(imageView);
        }
    }
}
