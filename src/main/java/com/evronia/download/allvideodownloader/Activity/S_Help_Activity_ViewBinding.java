/*
 * Binds `S_Help_Activity`'s next label and pager, and routes clicks on the previous and next views
 * to `clickView`. Both clickable views are kept in fields only so that `unbind` can remove their
 * listeners.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evronia.download.allvideodownloader.R;

public class S_Help_Activity_ViewBinding implements Unbinder {
    public S_Help_Activity target;

    /**
     * Kept so `unbind` can detach the click listener; the activity itself has no field for this
     * view.
     */
    public View previousView;
    public View nextView;

    public S_Help_Activity_ViewBinding(final S_Help_Activity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.j6, "field 'mIvpre' and method 'clickView'");
        // The cast only checks that the view is an `ImageView`. The result is not stored on the
        // activity.
        Utils.castView(view, R.id.j6, "field 'mIvpre'", ImageView.class);
        previousView = view;
        // `DebouncingOnClickListener` filters out a repeat click that comes right after the one
        // just handled, so one tap does not start two animations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.r7, "field 'mNextView' and method 'clickView'");
        target.mNextView = Utils.castView(view, R.id.r7, "field 'mNextView'", TextView.class);
        nextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickView(v);
            }
        });
        target.mPagerView = Utils.castView(Utils.findRequiredView(source, R.id.s7, "field 'mPagerView'"), R.id.s7, "field 'mPagerView'", ViewPager.class);
    }

    @Override
    public void unbind() {
        S_Help_Activity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNextView = null;
        target.mPagerView = null;

        // Removing the listeners stops these views from keeping a reference to the activity
        // through `target.clickView`.
        previousView.setOnClickListener(null);
        previousView = null;
        nextView.setOnClickListener(null);
        nextView = null;
    }
}
