package com.evronia.download.allvideodownloader.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Confirmation popup. Save runs listener.clear() and then dismiss(); Cancel only calls dismiss().
 */
public class ClearPopup extends BasePopupWindow {

    @BindView(R.id.qn)
    public TextView mTvCancel;
    @BindView(R.id.r3)
    public TextView mTvMsg;
    @BindView(R.id.re)
    public TextView mTvSave;
    @BindView(R.id.rp)
    public TextView mTvTitle;

    public Unbinder unbinder;
    public ClearListener listener;

    public interface ClearListener {
        void clear();
    }

    public ClearPopup(Context context) {
        super(context, 0,0);
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(true);
        setContentView(onCreateContentView());
    }

    /**
     * Both animations move the view by its full height in 100 ms: the dismiss animator goes from 0
     * to height, the show animator from height back to 0.
     */
    @Override
    public Animator onCreateDismissAnimator() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, 0, getDisplayAnimateView().getHeight());
        objectAnimator.setDuration(100);
        return objectAnimator;
    }

    @Override
    public Animator onCreateShowAnimator() {
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(getDisplayAnimateView(), View.TRANSLATION_Y, getDisplayAnimateView().getHeight(), 0);
        objectAnimator.setDuration(100);
        return objectAnimator;
    }

    public View onCreateContentView() {
        View view = createPopupById(R.layout.claar_poup);
        // The unbinder is kept so onDestroy can release the bound views.
        unbinder = ButterKnife.bind(this, view);

        mTvCancel.setOnClickListener(v -> onCancel());
        mTvSave.setOnClickListener(v -> onSave());
        return view;
    }

    public void onCancel() {
        dismiss();
    }

    public void onSave() {
        if(listener != null)
        {
            listener.clear();
        }
        dismiss();
    }

    /**
     * The null checks let this run before onCreateContentView() has bound the views. Text passed
     * before that is dropped, not stored.
     */
    public void setTitleAndMessage(String title,String msg)
    {
        if(mTvTitle != null)
            mTvTitle.setText(title);
        if(mTvMsg != null)
           mTvMsg.setText(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreateContentView() never ran.
        if(unbinder != null)
        {
            unbinder.unbind();
        }
    }
}
