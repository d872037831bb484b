/*
 * Rating prompt with a ViewStar star control, a cancel view and a save view. onCreateContentView()
 * binds the fields and attaches the click listeners, and the star control reports changes to a
 * StarChangeListener built around this popup. Save stores Boolean TRUE under key RATINGGO through
 * PreData and dismisses, while cancel only dismisses. Show and dismiss slide the view vertically
 * by its own height in 100 ms.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import listeners.StarChangeListener;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.evronia.download.allvideodownloader.view.ViewStar;

import razerdp.basepopup.BasePopupWindow;

public class StarPopup extends BasePopupWindow {
    @BindView
    public ViewStar mStarView;

    @BindView
    public LinearLayout mTMsgView;

    @BindView
    public TextView mTvCancel;

    @BindView
    public TextView mTvSave;

    @BindView
    public TextView mTvTitle;
    /**
     * Null until onCreateContentView() binds; onDestroy() checks it for that case.
     */
    public Unbinder unbinder;

    public void onCancelClick() {
        dismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onSaveClick() {
        // Written only on save; cancel leaves any stored value as it was.
        PreData.putDB(getContext(), "RATINGGO", Boolean.TRUE);
        dismiss();
    }

    @Override
    public View onCreateContentView() {
        View view = createPopupById(R.layout.start_poup);
        this.unbinder = ButterKnife.bind(this, view);
        this.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StarPopup.this.onCancelClick();
            }
        });
        this.mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                StarPopup.this.onSaveClick();
            }
        });
        // The listener is built with this popup, so star changes can act on it.
        this.mStarView.setStarChangeListener(new StarChangeListener(this));
        return view;
    }

    @Override
    public Animator onCreateDismissAnimator() {
        // Slides the root view down by its own height in 100 ms. onCreateShowAnimator() runs the
        // same path in reverse.
        View view = getDisplayAnimateView();
        float[] values = new float[2];
        values[0] = 0.0f;
        // Height is read when the animator is made; a view not yet measured has height 0 and does
        // not move.
        values[1] = getDisplayAnimateView().getHeight();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values);
        animator.setDuration(100L);
        return animator;
    }

    @Override
    public Animator onCreateShowAnimator() {
        View view = getDisplayAnimateView();
        float[] values = new float[2];
        values[0] = getDisplayAnimateView().getHeight();
        values[1] = 0.0f;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, values);
        animator.setDuration(100L);
        return animator;
    }

    /**
     * Protected, so only code in this package or a subclass can create one.
     */
    protected StarPopup(Context context) {
        super(context, 0, 0);
    }
}
