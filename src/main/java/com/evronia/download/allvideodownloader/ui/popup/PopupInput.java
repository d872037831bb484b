/*
 * Popup with a text field and a send view; on send, the typed text goes with one VideoInfo into a
 * RenameFunction step. The constructor inflates the layout and attaches the send click, while
 * onViewCreated() binds the fields and sets up keyboard handling. If listener is set,
 * onSendClick() casts it to app.category.PopupInputListener to get an S_Xiazai_Frag and an item
 * position. It takes that item's VideoInfo and runs it through RenameFunction on RxUtils'
 * schedulers, bound to the fragment's lifecycle, into a RenameSubscriber. The popup dismisses
 * whether or not a listener is set.
 */
package com.evronia.download.allvideodownloader.ui.popup;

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

import razerdp.util.animation.AlphaConfig;
import razerdp.util.animation.AnimationHelper;

import io.reactivex.rxjava3.core.Observable;

import app.category.RenameFunction;
import app.category.RenameSubscriber;

import razerdp.basepopup.BasePopupWindow;

public class PopupInput extends BasePopupWindow {
    @BindView(R.id.et)
    public EditText mEdInput;

    @BindView(R.id.rf)
    public TextView mTvSend;
    public PopupInputListener listener;
    public Unbinder unbinder;

    /**
     * Declares no methods; onSendClick() casts an instance to app.category.PopupInputListener to
     * read its fragment and position.
     */
    public interface PopupInputListener {
    }

    /**
     * Binding happens here on the view passed in; onCreateContentView() only inflates.
     */
    @Override
    public void onViewCreated(View view) {
        this.unbinder = ButterKnife.bind(this, view);
        setKeyboardAdaptive(true);
        setAutoShowKeyboard(this.mEdInput, true);
        // Moves the popup with the soft keyboard, aligned to the root, with animation, and shows
        // the keyboard for the input field.
        setKeyboardAdaptionMode(R.id.et, FLAG_KEYBOARD_ALIGN_TO_ROOT | FLAG_KEYBOARD_ANIMATE_ALIGN);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onSendClick() {
        PopupInputListener popupInputListener = this.listener;
        if (popupInputListener != null) {
            // Text is read at tap time; later edits do not reach the pipeline.
            String input = this.mEdInput.getText().toString();
            app.category.PopupInputListener inputListener = (app.category.PopupInputListener) popupInputListener;
            S_Xiazai_Frag fragment = inputListener.fragment;
            int position = inputListener.position;
            // position must still be a valid index into the adapter's current data, or get()
            // throws IndexOutOfBoundsException.
            VideoInfo info = fragment.adapter.getData().get(position);
            Observable.just(info).map(new RenameFunction(fragment, input, info)).compose(RxUtils.rxScheduler()).compose(fragment.bindToLifecycle())
                    .subscribe(new RenameSubscriber(fragment, null, true, position));
        }
        dismiss();
    }

    /**
     * Only inflates; mEdInput and mTvSend stay null until onViewCreated() binds them.
     */
    public View onCreateContentView() {
        return createPopupById(R.layout.df);
    }

    @Override
    public Animation onCreateDismissAnimation() {
        AnimationHelper.AnimationBuilder animationBuilder = AnimationHelper.asAnimation();
        animationBuilder.withAlpha(AlphaConfig.OUT);
        return animationBuilder.toDismiss();
    }

    @Override
    public Animation onCreateShowAnimation() {
        AnimationHelper.AnimationBuilder animationBuilder = AnimationHelper.asAnimation();
        animationBuilder.withAlpha(AlphaConfig.IN);
        return animationBuilder.toShow();
    }

    public PopupInput(Context context) {
        super(context, 0, 0);
        setContentView(onCreateContentView());
        // mTvSend is set only by the binding in onViewCreated(), so that must have run before this
        // line.
        this.mTvSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PopupInput.this.onSendClick();
            }
        });
    }
}
