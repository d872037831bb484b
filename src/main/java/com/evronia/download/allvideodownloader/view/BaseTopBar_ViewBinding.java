/*
 * Connects a BaseTopBar to the views of its inflated layout. Each required id is looked up,
 * type-checked and stored in the matching field, and the four tappable views get listeners that
 * forward to onViewClicked. One instance is made per bind with the target and the root view.
 * unbind undoes both the field assignments and the click listeners, and it works only once.
 */
package com.evronia.download.allvideodownloader.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evronia.download.allvideodownloader.R;

public class BaseTopBar_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    public BaseTopBar target;

    /**
     * Kept so unbind can remove the click listeners from the same four views.
     */
    public View leftIconView;
    public View rightIconView;
    public View leftTextView;
    public View rightTextView;

    /**
     * Each findRequiredView call fails with an exception naming the field if the id is missing,
     * and castView fails if the view has another type, so the layout must contain every id used
     * here.
     */
    public BaseTopBar_ViewBinding(BaseTopBar target, View source) {
        this.target = target;
        // The view with id ii is checked to exist and to be an ImageView, but it is stored in no
        // field.
        View view = Utils.findRequiredView(source, R.id.ii, "field 'mDownloadIcon'");
        Utils.castView(view, R.id.ii, "field 'mDownloadIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ij, "field 'mIvLeftIcon' and method 'onViewClicked'");
        target.mIvLeftIcon = (ImageView)Utils.castView(view, R.id.ij, "field 'mIvLeftIcon'", ImageView.class);
        this.leftIconView = view;
        // Each listener is ButterKnife's debouncing kind, so repeat taps that arrive in very quick
        // succession are dropped before reaching onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        View child = Utils.findRequiredView(source, R.id.ik, "field 'mIvRightIcon' and method 'onViewClicked'");
        target.mIvRightIcon = (ImageView)Utils.castView(child, R.id.ik, "field 'mIvRightIcon'", ImageView.class);
        this.rightIconView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The root view and the centre title are bound without click listeners.
        child = Utils.findRequiredView(source, R.id.n0, "field 'mRootView'");
        target.mRootView = (LinearLayout)Utils.castView(child, R.id.n0, "field 'mRootView'", LinearLayout.class);
        child = Utils.findRequiredView(source, R.id.qj, "field 'mTvLeft' and method 'onViewClicked'");
        target.mTvLeft = (TextView)Utils.castView(child, R.id.qj, "field 'mTvLeft'", TextView.class);
        this.leftTextView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        child = Utils.findRequiredView(source, R.id.qk, "field 'mTvMidTitle'");
        target.mTvMidTitle = (TextView)Utils.castView(child, R.id.qk, "field 'mTvMidTitle'", TextView.class);
        child = Utils.findRequiredView(source, R.id.ql, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = (TextView)Utils.castView(child, R.id.ql, "field 'mTvRight'", TextView.class);
        this.rightTextView = child;
        child.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Assigned as a plain View, so no cast is needed.
        target.mViewStatus = Utils.findRequiredView(source, R.id.s1, "field 'mViewStatus'");
    }

    @Override
    public void unbind() {
        // Clearing this.target first makes any later call throw IllegalStateException; then the
        // fields are nulled and each click listener is removed before its view reference is
        // dropped.
        BaseTopBar target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mIvLeftIcon = null;
            target.mIvRightIcon = null;
            target.mRootView = null;
            target.mTvLeft = null;
            target.mTvMidTitle = null;
            target.mTvRight = null;
            this.leftIconView.setOnClickListener(null);
            this.leftIconView = null;
            this.rightIconView.setOnClickListener(null);
            this.rightIconView = null;
            this.leftTextView.setOnClickListener(null);
            this.leftTextView = null;
            this.rightTextView.setOnClickListener(null);
            this.rightTextView = null;
        }
    }
}
