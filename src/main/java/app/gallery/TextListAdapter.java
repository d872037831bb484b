/*
 * Shows each string of a list as a row's text next to one fixed icon.
 */
package app.gallery;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evronia.download.allvideodownloader.R;

import java.util.List;

public class TextListAdapter extends BaseQuickAdapter<String, BaseViewHolder>
{

    /**
     * The data is raw-typed, so every element must be a String.
     */
    public TextListAdapter(int layoutResId, @Nullable List data)
    {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item)
    {
        helper.setText(R.id.r4, (String) item);
        helper.setImageResource(R.id.iy, R.drawable.iz);
    }
}
