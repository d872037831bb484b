/*
 * Click listener tied to one row position when it is built. A click calls the fragment's
 * openSourcePage with that stored position and ignores the clicked view.
 */
package app.category;

import android.view.View;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;

public class PositionActionListener implements View.OnClickListener {
    /**
     * =============================== 成员变量 ===============================
     */
    public final S_Xiazai_Frag fragment;
    public final int position;

    /**
     * =============================== 构造方法 ===============================
     */
    public PositionActionListener(S_Xiazai_Frag fragment, int position) {
        this.fragment = fragment;
        // Fixed at construction, so if rows shift after binding, a click still reports the old
        // index.
        this.position = position;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final void onClick(View view) {
        fragment.openSourcePage(position);
    }
}
