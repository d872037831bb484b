package app.category;

import android.view.View;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * A row tap is routed to the fragment's onItemClick with the adapter and position. The view
 * argument is dropped.
 */
public class ItemLongClickListener implements OnItemClickListener {
    /**
     * =============================== 成员变量 ===============================
     */
    public final S_Xiazai_Frag fragment;

    /**
     * =============================== 构造方法 ===============================
     */
    public ItemLongClickListener(S_Xiazai_Frag fragment) {
        this.fragment = fragment;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        fragment.onItemClick(adapter, position);

    }


}
