/*
 * Click handler bound to one row position; when tapped, it asks the S_Xiazai_Frag fragment to
 * share the video at that position.
 */
package app.category;

import android.view.View;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;

public class ActionClickListener implements View.OnClickListener {
    public final S_Xiazai_Frag fragment;
    public final int position;

    public ActionClickListener(S_Xiazai_Frag s_xiazai_frag, int i) {
        this.fragment = s_xiazai_frag;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.shareVideo(position);
    }
}
