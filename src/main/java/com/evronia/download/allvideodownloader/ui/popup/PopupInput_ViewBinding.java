/*
 * Binds PopupInput's input field and send button from the inflated layout by id, and clears both
 * when unbound.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import butterknife.internal.Utils;

public class PopupInput_ViewBinding implements Unbinder {
    public PopupInput target;

    /**
     * A second call throws IllegalStateException because target is already null.
     */
    @Override
    public void unbind() {
        PopupInput popupInput = this.target;
        if (popupInput == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so any later unbind() call fails the null check
        // above.
        this.target = null;
        popupInput.mEdInput = null;
        popupInput.mTvSend = null;
    }

    /**
     * Each lookup throws if the view is missing or has the wrong type, so the layout must hold an
     * EditText under et and a TextView under rf.
     */
    public PopupInput_ViewBinding(PopupInput popupInput, View view) {
        this.target = popupInput;
        // R.id.et is also used in PopupInput.onViewCreated, so changing it means changing both
        // places.
        popupInput.mEdInput = Utils.castView(Utils.findRequiredView(view, R.id.et, "field 'mEdInput'"), R.id.et, "field 'mEdInput'", EditText.class);
        popupInput.mTvSend = Utils.castView(Utils.findRequiredView(view, R.id.rf, "field 'mTvSend'"), R.id.rf, "field 'mTvSend'", TextView.class);
    }
}
