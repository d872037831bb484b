/*
 * Fills DownloadListPopup2's two view fields from the inflated layout, looking up each id and
 * checking its type. Unbinding clears the popup reference and then sets both fields to null.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import butterknife.internal.Utils;

/**
 * Assigns mDownloadBt and mList of DownloadListPopup2 from the given view. Unbinding works once; a
 * second call throws IllegalStateException.
 */
public class DownloadListPopup2_ViewBinding implements Unbinder {
  public DownloadListPopup2 target;

  public DownloadListPopup2_ViewBinding(DownloadListPopup2 target, View source) {
    this.target = target;

    // Fails at binding time if id jz is missing or is not a LinearLayout.
    target.mDownloadBt = Utils.castView(Utils.findRequiredView(source, R.id.jz, "field 'mDownloadBt'"), R.id.jz, "field 'mDownloadBt'", LinearLayout.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, R.id.na, "field 'mList'"), R.id.na, "field 'mList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DownloadListPopup2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so this binding keeps no reference to the popup after unbinding.
    this.target = null;

    // After this, popup methods that touch mDownloadBt or mList would meet null.
    target.mDownloadBt = null;
    target.mList = null;
  }
}
