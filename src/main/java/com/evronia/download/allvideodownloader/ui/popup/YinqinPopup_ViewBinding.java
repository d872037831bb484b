/*
 * Fills a YinqinPopup's four @BindView fields from its content view and clears them on unbind().
 * Unlike the top popup's binding, it attaches no click handlers, because YinqinPopup sets its own
 * listeners on Cancel and Save. A missing or wrongly typed view throws during construction, and a
 * second unbind() throws because target is already null.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import butterknife.internal.Utils;

public class YinqinPopup_ViewBinding implements Unbinder {
    public YinqinPopup target;

    public YinqinPopup_ViewBinding(YinqinPopup yinqinPopup, View view) {
        this.target = yinqinPopup;
        yinqinPopup.mRadioView = Utils.castView(Utils.findRequiredView(view, R.id.mq, "field 'mRadioView'"), R.id.mq, "field 'mRadioView'", RadioGroup.class);
        yinqinPopup.mRbYoutube = Utils.castView(Utils.findRequiredView(view, R.id.ms, "field 'mRbYoutube'"), R.id.ms, "field 'mRbYoutube'", RadioButton.class);
        yinqinPopup.mTvCancel = Utils.castView(Utils.findRequiredView(view, R.id.qn, "field 'mTvCancel'"), R.id.qn, "field 'mTvCancel'", TextView.class);
        yinqinPopup.mTvSave = Utils.castView(Utils.findRequiredView(view, R.id.re, "field 'mTvSave'"), R.id.re, "field 'mTvSave'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        YinqinPopup yinqinPopup = this.target;
        if (yinqinPopup == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled first so the guard rejects a repeated call.
        this.target = null;
        yinqinPopup.mRadioView = null;
        yinqinPopup.mRbYoutube = null;
        yinqinPopup.mTvCancel = null;
        yinqinPopup.mTvSave = null;
    }
}
