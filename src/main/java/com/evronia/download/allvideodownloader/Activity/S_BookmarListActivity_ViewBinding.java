/*
 * Binds S_BookmarListActivity's four view fields from a root view and clears them again on unbind,
 * following ButterKnife's Unbinder contract. The target reference is held until unbind so the
 * fields can be nulled later.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;

import butterknife.internal.Utils;

public class S_BookmarListActivity_ViewBinding implements Unbinder {
  public S_BookmarListActivity target;

  public S_BookmarListActivity_ViewBinding(S_BookmarListActivity target, View source) {
    this.target = target;

    // findRequiredView fails when an id is absent from the layout, and castView fails when the
    // view is not the expected class, so a layout mismatch breaks at binding time rather than on
    // first use.
    target.mRvList = Utils.castView(
            Utils.findRequiredView(source, R.id.na, "field 'mRvList'"), R.id.na, "field 'mRvList'", RecyclerView.class);
    target.native_banner_ad_layout_facebook = Utils.castView(Utils.findRequiredView(source, R.id.native_banner_ad_layout_facebook, "field 'native_banner_ad_layout_facebook'"), R.id.native_banner_ad_layout_facebook, "field 'native_banner_ad_layout_facebook'", NativeAdLayout.class);
    target.text_view_facebook_native_banner = Utils.castView(Utils.findRequiredView(source, R.id.text_view_facebook_native_banner, "field 'text_view_facebook_native_banner'"), R.id.text_view_facebook_native_banner, "field 'text_view_facebook_native_banner'", TextView.class);
    target.frame_layout_google = Utils.castView(Utils.findRequiredView(source, R.id.frame_layout_google, "field 'frame_layout_google'"), R.id.frame_layout_google, "field 'frame_layout_google'", FrameLayout.class);

  }

  @Override
  public void unbind() {
    S_BookmarListActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to the bound views.
    target.mRvList = null;
    target.native_banner_ad_layout_facebook = null;
    target.text_view_facebook_native_banner = null;
    target.frame_layout_google = null;

  }
}
