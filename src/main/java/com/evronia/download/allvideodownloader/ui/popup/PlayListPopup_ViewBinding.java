/*
 * Finds the download button and the list of PlayListPopup in its inflated layout and stores them
 * in its fields. unbind() clears those two fields and the target and throws IllegalStateException
 * if called a second time. The constructor also needs three more views in the layout.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import butterknife.internal.Utils;

public class PlayListPopup_ViewBinding implements Unbinder {
    public PlayListPopup target;

    @Override
    public void unbind() {
        PlayListPopup playListPopup = this.target;
        if (playListPopup == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        playListPopup.mDownloadBt = null;
        playListPopup.mList = null;
    }

    public PlayListPopup_ViewBinding(PlayListPopup playListPopup, View view) {
        this.target = playListPopup;
        playListPopup.mDownloadBt = Utils.castView(Utils.findRequiredView(view, R.id.jz, "field 'mDownloadBt'"), R.id.jz, "field 'mDownloadBt'", LinearLayout.class);
        // The layout must contain ids k0, r4 and rh with these view types, or construction fails;
        // these three views are kept only in locals, not assigned to PlayListPopup.
        LinearLayout fenbianlvView = Utils.castView(Utils.findRequiredView(view, R.id.k0, "field 'mFenbianlvView'"), R.id.k0, "field 'mFenbianlvView'", LinearLayout.class);
        playListPopup.mList = Utils.castView(Utils.findRequiredView(view, R.id.n7, "field 'mList'"), R.id.n7, "field 'mList'", RecyclerView.class);
        TextView nameView = Utils.castView(Utils.findRequiredView(view, R.id.r4, "field 'mTvName'"), R.id.r4, "field 'mTvName'", TextView.class);
        TextView sizeView = Utils.castView(Utils.findRequiredView(view, R.id.rh, "field 'mTvSize'"), R.id.rh, "field 'mTvSize'", TextView.class);
    }
}
