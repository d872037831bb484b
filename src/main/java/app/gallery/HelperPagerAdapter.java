/*
 * Supplies ViewPager help pages, one per JiaochengInfo, each showing the item's name and icon
 * resource. A page is inflated when the pager asks for it and removed when destroyed, and the page
 * view itself serves as the page key.
 */
package app.gallery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.JiaochengInfo;

import java.util.List;

public class HelperPagerAdapter extends PagerAdapter {

    /**
     * Held by reference, so a change to the list needs notifyDataSetChanged before the pager sees
     * a new count.
     */
    public final List<JiaochengInfo> items;
    public final Context context;

    public HelperPagerAdapter(Context context, List<JiaochengInfo> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View v, Object obj) {
        // The page object is the view itself, so a view matches only the object returned for it by
        // instantiateItem.
        return v == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page leaves the pager with its item.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflated without a parent, then added to the container by hand before being returned,
        // because the pager expects instantiateItem to attach the page itself.
        View view = View.inflate(context, R.layout.item_helper, null);
        ((TextView) view.findViewById(R.id.r4)).setText(items.get(position).getName());
        ((ImageView) view.findViewById(R.id.iy)).setImageResource(items.get(position).getIconRes());
        container.addView(view);
        return view;
    }
}
