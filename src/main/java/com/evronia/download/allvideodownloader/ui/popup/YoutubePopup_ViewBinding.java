/*
 * Fills YoutubePopup's close-button and grid fields from its content view and sets them to null on
 * unbind(). The lookup throws on a missing or wrongly typed view, and a repeated unbind() throws
 * because target is already cleared.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import butterknife.internal.Utils;

public class YoutubePopup_ViewBinding implements Unbinder {
    public YoutubePopup target;

    public YoutubePopup_ViewBinding(YoutubePopup youtubePopup, View view) {
        this.target = youtubePopup;
        youtubePopup.mClose = Utils.castView(Utils.findRequiredView(view, R.id.ip, "field 'mClose'"), R.id.ip, "field 'mClose'", ImageView.class);
        youtubePopup.mRcView = Utils.castView(Utils.findRequiredView(view, R.id.mt, "field 'mRcView'"), R.id.mt, "field 'mRcView'", RecyclerView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        YoutubePopup youtubePopup = this.target;
        if (youtubePopup == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so the null check above catches a second call.
        this.target = null;
        youtubePopup.mClose = null;
        youtubePopup.mRcView = null;
    }
}
