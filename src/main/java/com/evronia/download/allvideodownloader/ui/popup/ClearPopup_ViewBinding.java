/*
 * Binds ClearPopup's four TextViews. The constructor looks up each view by id in the source view
 * and writes it into the target's fields. unbind() clears those fields and drops the target, so a
 * binding can be released only once.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import butterknife.internal.Utils;

public class ClearPopup_ViewBinding implements Unbinder {
  public ClearPopup target;

  public ClearPopup_ViewBinding(ClearPopup target, View source) {
    this.target = target;

    // findRequiredView throws when the id is missing from the layout, and castView checks that the
    // view is a TextView.
    target.mTvCancel = Utils.castView(Utils.findRequiredView(source, R.id.qn, "field 'mTvCancel'"), R.id.qn, "field 'mTvCancel'", TextView.class);
    target.mTvMsg = Utils.castView(Utils.findRequiredView(source, R.id.r3, "field 'mTvMsg'"), R.id.r3, "field 'mTvMsg'", TextView.class);
    target.mTvSave = Utils.castView(Utils.findRequiredView(source, R.id.re, "field 'mTvSave'"), R.id.re, "field 'mTvSave'", TextView.class);
    target.mTvTitle = Utils.castView(Utils.findRequiredView(source, R.id.rp, "field 'mTvTitle'"), R.id.rp, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ClearPopup target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvMsg = null;
    target.mTvSave = null;
    target.mTvTitle = null;
  }
}
