/*
 * Looks up five views of a StarPopup's content by resource id and stores them in its fields, and
 * sets them back to null on unbind(). The constructor fills all five fields in one pass and throws
 * if any id is missing or the view has the wrong type. unbind() may run only once, because it
 * clears target and a second call throws.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.view.ViewStar;

import butterknife.internal.Utils;

public class StarPopup_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind() and null afterwards, which is how a
     * repeated unbind() is detected.
     */
    public StarPopup target;

    public StarPopup_ViewBinding(StarPopup starPopup, View view) {
        this.target = starPopup;
        starPopup.mStarView = Utils.castView(Utils.findRequiredView(view, R.id.s9, "field 'mStarView'"), R.id.s9, "field 'mStarView'", ViewStar.class);
        starPopup.mTMsgView = Utils.castView(Utils.findRequiredView(view, R.id.k2, "field 'mTMsgView'"), R.id.k2, "field 'mTMsgView'", LinearLayout.class);
        starPopup.mTvCancel = Utils.castView(Utils.findRequiredView(view, R.id.qn, "field 'mTvCancel'"), R.id.qn, "field 'mTvCancel'", TextView.class);
        starPopup.mTvSave = Utils.castView(Utils.findRequiredView(view, R.id.re, "field 'mTvSave'"), R.id.re, "field 'mTvSave'", TextView.class);
        starPopup.mTvTitle = Utils.castView(Utils.findRequiredView(view, R.id.rp, "field 'mTvTitle'"), R.id.rp, "field 'mTvTitle'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        StarPopup starPopup = this.target;
        if (starPopup == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        starPopup.mStarView = null;
        starPopup.mTMsgView = null;
        starPopup.mTvCancel = null;
        starPopup.mTvSave = null;
        starPopup.mTvTitle = null;
    }
}
