/*
 * Shows a bottom sheet where the user picks a search engine with radio buttons and then taps Save
 * or Cancel. On creation, the button matching the stored YINQIN_TYPE value is checked, and
 * mRbYoutube is hidden unless the app's media type is 2. Save maps the checked button back to a
 * code from 1 to 6 and hands it to the listener if one is set. Both buttons close the popup. This
 * class only reads the preference and never writes it.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.Activity.SettingEngineListener;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.utils.PreData;

import razerdp.basepopup.BasePopupWindow;

@SuppressLint("ResourceType")
public class YinqinPopup extends BasePopupWindow {
    /**
     * Optional. When it is null, Save closes the popup without reporting anything.
     */
    public EngineListener listener;
    @BindView(R.id.mq)
    public RadioGroup mRadioView;
    @BindView(R.id.ms)
    public RadioButton mRbYoutube;
    @BindView(R.id.qn)
    public TextView mTvCancel;
    @BindView(R.id.re)
    public TextView mTvSave;
    /**
     * Set by the bind call. onDestroy() releases the bindings through it.
     */
    public Unbinder unbinder;

    /**
     * onSave() casts the listener to SettingEngineListener, which every EngineListener is, and
     * reports the chosen engine through it.
     */
    public interface EngineListener extends SettingEngineListener {
    }

    /**
     * The content is built here in the constructor, so the checked radio reflects the preference
     * when the popup is constructed, not each time it is shown later.
     */
    public YinqinPopup(Context context) {
        super(context, 0, 0);
        setPopupGravity(Gravity.BOTTOM);
        setOutSideDismiss(true);
        setContentView(onCreateContentView());
    }

    public View onCreateContentView() {
        View contentView = createPopupById(R.layout.choose_engine);
        // Must come before the click listeners and radio setup below, because they use the fields
        // this call fills.
        this.unbinder = ButterKnife.bind(this, contentView);
        this.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                YinqinPopup.this.onCancel();
            }
        });
        this.mTvSave.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                YinqinPopup.this.onSave();
            }
        });
        // Uses the same 1–6 codes that onSave() sends, mapped the other way: a stored 3 checks
        // R.id.mo, and onSave() turns R.id.mo back into 3. A value outside 1–6 checks no button.
        switch (PreData.getDB(getContext(), "YINQIN_TYPE", 1)) {
            case 1:
                this.mRadioView.check(R.id.mp);
                break;
            case 2:
                this.mRadioView.check(R.id.mn);
                break;
            case 3:
                this.mRadioView.check(R.id.mo);
                break;
            case 4:
                this.mRadioView.check(R.id.mr);
                break;
            case 5:
                this.mRadioView.check(R.id.mm);
                break;
            case 6:
                this.mRadioView.check(R.id.ms);
                break;
        }
        // Hiding mRbYoutube does not uncheck it. With a stored 6 it stays checked, and Save still
        // reports 6.
        if (BaseApp.getInstance().getDataDto().getMedia_type() != 2) {
            this.mRbYoutube.setVisibility(View.GONE);
        }
        return contentView;
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public Animator onCreateDismissAnimator() {
        View view = getDisplayAnimateView();
        // Slides the sheet down by its own height over 100 ms. The height is read when the
        // animator is created, so a view that has not been measured gives a distance of 0.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 0.0f, view.getHeight());
        animator.setDuration(100L);
        return animator;
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public Animator onCreateShowAnimator() {
        // Reverse of onCreateDismissAnimator(): starts one height below and returns to rest.
        View view = getDisplayAnimateView();
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, view.getHeight(), 0.0f);
        animator.setDuration(100L);
        return animator;
    }

    /**
     * Closes without reporting anything, so the stored engine stays as it was.
     */
    public void onCancel() {
        dismiss();
    }

    @Override // razerdp.basepopup.BasePopupWindow
    public void onDestroy() {
        super.onDestroy();
        // null if onCreateContentView() never ran. unbind() throws if it is reached twice.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void onSave() {
        EngineListener engineListener;
        // getCheckedRadioButtonId() returns -1 when nothing is checked. That matches no case, so
        // Save then only dismisses.
        switch (this.mRadioView.getCheckedRadioButtonId()) {
            case R.id.mm:
                engineListener = this.listener;
                if (engineListener != null) {
                    ((SettingEngineListener) engineListener).onEngineSelected(5);
                    break;
                }
                break;
            case R.id.mn:
                engineListener = this.listener;
                if (engineListener != null) {
                    ((SettingEngineListener) engineListener).onEngineSelected(2);
                    break;
                }
                break;
            case R.id.mo:
                engineListener = this.listener;
                if (engineListener != null) {
                    ((SettingEngineListener) engineListener).onEngineSelected(3);
                    break;
                }
                break;
            case R.id.mp:
                engineListener = this.listener;
                if (engineListener != null) {
                    ((SettingEngineListener) engineListener).onEngineSelected(1);
                    break;
                }
                break;
            case R.id.mr:
                engineListener = this.listener;
                if (engineListener != null) {
                    ((SettingEngineListener) engineListener).onEngineSelected(4);
                    break;
                }
                break;
            case R.id.ms:
                engineListener = this.listener;
                if (engineListener != null) {
                    ((SettingEngineListener) engineListener).onEngineSelected(6);
                    break;
                }
                break;
        }
        // Reached on every path, so Save always closes the popup.
        dismiss();
    }
}
