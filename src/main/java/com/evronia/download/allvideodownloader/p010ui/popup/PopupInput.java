package com.evronia.download.allvideodownloader.p010ui.popup;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.utils.RxUtils;

import anim.AnimationBuilder;
import anim.AnimationStyle;

import io.reactivex.rxjava3.core.Observable;

import download.VideoInputListener;
import download.VideoInputMapper;
import download.VideoInputObserver;

import razerdp.basepopup.BasePopupWindow;

/**
 * Single-line input. Send hands the text to the listener's fragment for the item at
 * listener.position.
 */
public class PopupInput extends BasePopupWindow {
    @BindView
    public EditText mEdInput;

    @BindView
    public TextView mTvSend;
    public PopupInputListener listener;
    public Unbinder unbinder;

    public interface PopupInputListener {
    }

    /**
     * Binding happens here on the view passed in; p() only inflates.
     */
    @Override
    public void F(View view) {
        this.unbinder = ButterKnife.bind(this, view);
        this.m.P = 16;
        // mEdInput must already be bound at this point, so the bind call has to stay first.
        this.m.L = this.mEdInput;
        this.m.r(1024, true);
        // Uses the same id, R.id.et, that PopupInput_ViewBinding looks up for mEdInput.
        this.m.V = R.id.et;
        this.m.r(2031616, false);
        this.m.r(655360, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.a();
        }
    }

    public void onSendClick() {
        PopupInputListener popupInputListener = this.listener;
        if (popupInputListener != null) {
            // The text is read before the Rx chain starts, so the mapper gets a fixed string.
            String input = this.mEdInput.getText().toString();
            // The listener must be a VideoInputListener. position must be a valid index into
            // videoAdapter.data, or get() throws.
            VideoInputListener inputListener = (VideoInputListener) popupInputListener;
            S_Xiazai_Frag fragment = inputListener.fragment;
            int position = inputListener.position;
            VideoInfo info = fragment.videoAdapter.data.get(position);
            // Work runs under RxUtils.rxScheduler() and is tied to the fragment's lifecycle.
            Observable.just(info).map(new VideoInputMapper(fragment, input, info)).compose(RxUtils.rxScheduler()).compose(fragment.bindToLifecycle())
                    .subscribe(new VideoInputObserver(fragment, null, true, position));
        }
        // Reached whether or not a listener is set.
        k();
    }

    @Override
    public View p() {
        return j(R.layout.df);
    }

    @Override
    public Animation q() {
        AnimationBuilder animationBuilder = new AnimationBuilder();
        animationBuilder.withStyle(AnimationStyle.DISMISS);
        return animationBuilder.buildDismiss();
    }

    @Override
    public Animation u() {
        AnimationBuilder animationBuilder = new AnimationBuilder();
        animationBuilder.withStyle(AnimationStyle.SHOW);
        return animationBuilder.buildShow();
    }

    public PopupInput(Context context) {
        super(context, 0, 0);
        this.mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PopupInput.this.onSendClick();
            }
        });
    }
}
