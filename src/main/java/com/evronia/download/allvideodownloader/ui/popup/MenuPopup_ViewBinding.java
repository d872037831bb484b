/*
 * Finds MenuPopup's dismiss row and grid list in the inflated layout and assigns them to its
 * fields. unbind() nulls both fields and the target, and a second unbind() throws
 * IllegalStateException.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import butterknife.internal.Utils;

public class MenuPopup_ViewBinding implements Unbinder {
    public MenuPopup target;

    @Override
    public void unbind() {
        MenuPopup menuPopup = this.target;
        if (menuPopup == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        menuPopup.mDismiss = null;
        menuPopup.mList = null;
    }

    public MenuPopup_ViewBinding(MenuPopup menuPopup, View view) {
        this.target = menuPopup;
        // Each lookup fails when the id is missing from the layout or the view has a different
        // type.
        menuPopup.mDismiss = Utils.castView(Utils.findRequiredView(view, R.id.jy, "field 'mDismiss'"), R.id.jy, "field 'mDismiss'", LinearLayout.class);
        menuPopup.mList = Utils.castView(Utils.findRequiredView(view, R.id.na, "field 'mList'"), R.id.na, "field 'mList'", RecyclerView.class);
    }
}
