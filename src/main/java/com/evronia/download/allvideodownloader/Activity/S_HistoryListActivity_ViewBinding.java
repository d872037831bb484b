/*
 * Connects the history activity's view fields to views found by id under a given root view, and
 * later clears them. The constructor looks up each required view and casts it to the field's type.
 * unbind nulls those same fields and can succeed only once.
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

public class S_HistoryListActivity_ViewBinding implements Unbinder {
    public S_HistoryListActivity target;

    public S_HistoryListActivity_ViewBinding(S_HistoryListActivity target, View view) {
        this.target = target;
        // findRequiredView throws if the id is not under the root, so each of these views must be
        // in the inflated layout.
        target.mRvList = Utils.castView(Utils.findRequiredView(view, R.id.na, "field 'mRvList'"), R.id.na, "field 'mRvList'", RecyclerView.class);
        target.native_banner_ad_layout_facebook = Utils.castView(Utils.findRequiredView(view, R.id.native_banner_ad_layout_facebook, "field 'native_banner_ad_layout_facebook'"), R.id.native_banner_ad_layout_facebook, "field 'native_banner_ad_layout_facebook'", NativeAdLayout.class);
        target.text_view_facebook_native_banner = Utils.castView(Utils.findRequiredView(view, R.id.text_view_facebook_native_banner, "field 'text_view_facebook_native_banner'"), R.id.text_view_facebook_native_banner, "field 'text_view_facebook_native_banner'", TextView.class);
        target.frame_layout_google = Utils.castView(Utils.findRequiredView(view, R.id.frame_layout_google, "field 'frame_layout_google'"), R.id.frame_layout_google, "field 'frame_layout_google'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        // A second call finds target already null and throws IllegalStateException instead of
        // clearing again.
        S_HistoryListActivity target = this.target;
        if (target != null) {
            this.target = null;
            target.mRvList = null;
            target.native_banner_ad_layout_facebook = null;
            target.text_view_facebook_native_banner = null;
            target.frame_layout_google = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
