/*
 * Fills the six view fields of DownloadListPopup from its popup layout. Each id is looked up as
 * required and cast to the field's type, so a missing id or a wrong view class fails here rather
 * than on first use. The constructor sets all the fields in one pass. unbind releases them for the
 * popup's onDestroy.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import butterknife.internal.Utils;

public class DownloadListPopup_ViewBinding implements Unbinder {
  public DownloadListPopup target;

  /**
   * source must be the inflated popup view; the quoted field name labels the error when a lookup
   * or cast fails.
   */
  public DownloadListPopup_ViewBinding(DownloadListPopup target, View source) {
    this.target = target;

    target.mDownloadBt = Utils.castView(Utils.findRequiredView(source, R.id.jz, "field 'mDownloadBt'"), R.id.jz, "field 'mDownloadBt'", LinearLayout.class);
    // mFenbianlvView and mIvIcon are bound like the rest, so their ids must exist in the layout
    // even though the popup's shown code never reads them.
    target.mFenbianlvView = Utils.castView(Utils.findRequiredView(source, R.id.k0, "field 'mFenbianlvView'"), R.id.k0, "field 'mFenbianlvView'", LinearLayout.class);
    target.mIvIcon = Utils.castView(Utils.findRequiredView(source, R.id.iy, "field 'mIvIcon'"), R.id.iy, "field 'mIvIcon'", ImageView.class);
    target.mList = Utils.castView(Utils.findRequiredView(source, R.id.n7, "field 'mList'"), R.id.n7, "field 'mList'", RecyclerView.class);
    target.mTvName = Utils.castView(Utils.findRequiredView(source, R.id.r4, "field 'mTvName'"), R.id.r4, "field 'mTvName'", TextView.class);
    target.mTvSize = Utils.castView(Utils.findRequiredView(source, R.id.rh, "field 'mTvSize'"), R.id.rh, "field 'mTvSize'", TextView.class);
  }

  @Override
  public void unbind() {
    // Unbinding works once: target is cleared before the fields are nulled, and a repeated call
    // throws. Afterwards the popup's view fields are null, so its methods must not use them.
    DownloadListPopup target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDownloadBt = null;
    target.mFenbianlvView = null;
    target.mIvIcon = null;
    target.mList = null;
    target.mTvName = null;
    target.mTvSize = null;
  }
}
