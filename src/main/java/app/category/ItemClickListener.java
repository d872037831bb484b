/*
 * Adapter child-click listener that passes the clicked child view and its adapter position to the
 * fragment's onChildClick, which does all the handling. The adapter argument is dropped.
 */
package app.category;

import android.view.View;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class ItemClickListener implements OnItemChildClickListener {
    /**
     * =============================== 成员变量 ===============================
     */
    public final S_Xiazai_Frag fragment;

    /**
     * =============================== 构造方法 ===============================
     */
    public ItemClickListener(S_Xiazai_Frag fragment) {
        this.fragment = fragment;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The position is the adapter's row index, passed on unchanged.
        fragment.onChildClick(view, position);

    }
}
