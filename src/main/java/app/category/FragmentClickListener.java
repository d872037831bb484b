/*
 * Click listener that sends every click to the fragment's openHelp. It ignores the clicked view,
 * so one instance can serve several views.
 */
package app.category;

import android.view.View;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;

public class FragmentClickListener implements View.OnClickListener {
    /**
     * =============================== 成员变量 ===============================
     */
    public final S_Xiazai_Frag fragment;

    /**
     * =============================== 构造方法 ===============================
     */
    public FragmentClickListener(S_Xiazai_Frag fragment) {
        this.fragment = fragment;
    }

    /**
     * =============================== 重写 ===============================
     */
    @Override
    public final void onClick(View view) {
        fragment.openHelp();
    }
}
