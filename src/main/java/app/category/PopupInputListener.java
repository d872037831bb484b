/*
 * Keeps an S_Xiazai_Frag fragment and a row position for a popup input callback; it adds no
 * methods of its own here.
 */
package app.category;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;
import com.evronia.download.allvideodownloader.ui.popup.PopupInput;

public class PopupInputListener implements PopupInput.PopupInputListener {
    public final S_Xiazai_Frag fragment;
    public final int position;

    public PopupInputListener(S_Xiazai_Frag s_xiazai_frag, int i) {
        this.fragment = s_xiazai_frag;
        this.position = i;
    }
}
