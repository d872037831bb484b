/*
 * Assigns NoVideoPopup's eight view fields from its inflated layout and gives the cancel and ok
 * views debounced click listeners that forward to clickView(). unbind() undoes both steps: it
 * nulls every bound field, removes the two listeners and drops the target. A second unbind()
 * throws IllegalStateException.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

/**
 * Keeps cancelView and okView so unbind() can remove the listeners it installed.
 */
public class NoVideoPopup_ViewBinding implements Unbinder {
    public View cancelView;
    public View okView;
    public NoVideoPopup target;

    public NoVideoPopup_ViewBinding(final NoVideoPopup noVideoPopup, View view) {
        this.target = noVideoPopup;
        View cancel = Utils.findRequiredView(view, R.id.qn, "field 'mCancel' and method 'clickView'");
        noVideoPopup.mCancel = Utils.castView(cancel, R.id.qn, "field 'mCancel'", TextView.class);
        this.cancelView = cancel;
        // Rapid repeat clicks are dropped here, which adds to the submitting flag in guarding
        // against double reports.
        cancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // Passes the clicked view on, so clickView() can tell cancel from ok by its id.
                noVideoPopup.clickView(clicked);
            }
        });
        // mClose gets no listener here; NoVideoPopup.onCreateContentView() attaches one.
        noVideoPopup.mClose = Utils.castView(Utils.findRequiredView(view, R.id.ip, "field 'mClose'"), R.id.ip, "field 'mClose'", ImageView.class);
        noVideoPopup.mDown = Utils.castView(Utils.findRequiredView(view, R.id.jz, "field 'mDown'"), R.id.jz, "field 'mDown'", LinearLayout.class);
        noVideoPopup.mProgress = Utils.castView(Utils.findRequiredView(view, R.id.mh, "field 'mProgress'"), R.id.mh, "field 'mProgress'", ProgressBar.class);
        noVideoPopup.mTvTip1 = Utils.castView(Utils.findRequiredView(view, R.id.rn, "field 'mTvTip1'"), R.id.rn, "field 'mTvTip1'", TextView.class);
        noVideoPopup.mTvTip2 = Utils.castView(Utils.findRequiredView(view, R.id.ro, "field 'mTvTip2'"), R.id.ro, "field 'mTvTip2'", TextView.class);
        noVideoPopup.mTvTitle = Utils.castView(Utils.findRequiredView(view, R.id.rp, "field 'mTvTitle'"), R.id.rp, "field 'mTvTitle'", TextView.class);
        View ok = Utils.findRequiredView(view, R.id.r8, "field 'mok' and method 'clickView'");
        noVideoPopup.mok = Utils.castView(ok, R.id.r8, "field 'mok'", TextView.class);
        this.okView = ok;
        ok.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                noVideoPopup.clickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NoVideoPopup noVideoPopup = this.target;
        if (noVideoPopup == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is nulled before the fields are cleared, so a repeat call fails at the check
        // above.
        this.target = null;
        noVideoPopup.mCancel = null;
        noVideoPopup.mClose = null;
        noVideoPopup.mDown = null;
        noVideoPopup.mProgress = null;
        noVideoPopup.mTvTip1 = null;
        noVideoPopup.mTvTip2 = null;
        noVideoPopup.mTvTitle = null;
        noVideoPopup.mok = null;
        // Removing the listeners stops the views from calling back into the popup once it is
        // unbound.
        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.okView.setOnClickListener(null);
        this.okView = null;
    }
}
