/*
 * Click handler bound to one row position; when the view is tapped, it calls showRenamePopup on
 * the S_Xiazai_Frag fragment with that position.
 */
package app.category;

import android.view.View;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;

public class PositionClickListener implements View.OnClickListener {
    public final S_Xiazai_Frag fragment;
    public final int position;

    public PositionClickListener(S_Xiazai_Frag s_xiazai_frag, int i) {
        this.fragment = s_xiazai_frag;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.showRenamePopup(position);
    }
}
