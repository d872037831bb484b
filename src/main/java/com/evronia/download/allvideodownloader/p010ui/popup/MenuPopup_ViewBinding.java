package com.evronia.download.allvideodownloader.p010ui.popup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import binding.ButterKnifeUtils;

public class MenuPopup_ViewBinding implements Unbinder {
    public MenuPopup target;

    /**
     * Nulls the bound fields and drops the target. A second call throws IllegalStateException
     * because target is already null.
     */
    @Override
    public void a() {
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
        // Both views must exist in the inflated layout under these ids and with these types.
        menuPopup.mDismiss = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(view, R.id.jy, "field 'mDismiss'"), R.id.jy, "field 'mDismiss'", LinearLayout.class);
        menuPopup.mList = ButterKnifeUtils.castView(ButterKnifeUtils.findRequiredView(view, R.id.na, "field 'mList'"), R.id.na, "field 'mList'", RecyclerView.class);
    }
}
