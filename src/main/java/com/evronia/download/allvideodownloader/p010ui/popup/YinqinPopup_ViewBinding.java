package com.evronia.download.allvideodownloader.p010ui.popup;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import m2.c;

/**
 * Binds the radio group, the YouTube button and the Cancel/Save text views. The same qn and re ids
 * serve StarPopup's Cancel and Save.
 */
public class YinqinPopup_ViewBinding implements Unbinder {
    public YinqinPopup target;

    public YinqinPopup_ViewBinding(YinqinPopup yinqinPopup, View view) {
        this.target = yinqinPopup;
        yinqinPopup.mRadioView = c.a(c.b(view, R.id_2.mq, "field 'mRadioView'"), R.id_2.mq, "field 'mRadioView'", RadioGroup.class);
        // ms is also the id that onSave() maps to code 6.
        yinqinPopup.mRbYoutube = c.a(c.b(view, R.id_2.ms, "field 'mRbYoutube'"), R.id_2.ms, "field 'mRbYoutube'", RadioButton.class);
        yinqinPopup.mTvCancel = c.a(c.b(view, R.id_2.qn, "field 'mTvCancel'"), R.id_2.qn, "field 'mTvCancel'", TextView.class);
        yinqinPopup.mTvSave = c.a(c.b(view, R.id_2.re, "field 'mTvSave'"), R.id_2.re, "field 'mTvSave'", TextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        YinqinPopup yinqinPopup = this.target;
        if (yinqinPopup == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Target is cleared first, so a second unbind() throws.
        this.target = null;
        yinqinPopup.mRadioView = null;
        yinqinPopup.mRbYoutube = null;
        yinqinPopup.mTvCancel = null;
        yinqinPopup.mTvSave = null;
    }
}
