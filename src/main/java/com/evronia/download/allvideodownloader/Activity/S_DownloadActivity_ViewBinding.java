/*
 * Connects `S_DownloadActivity`'s annotated fields to views in the inflated layout. The
 * constructor looks up each view by ID, checks its type, and stores it on the activity. `unbind`
 * clears the same six fields and can run only once per binding.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.view.BaseTopBar;

public class S_DownloadActivity_ViewBinding implements Unbinder {
    public S_DownloadActivity target;

    public S_DownloadActivity_ViewBinding(S_DownloadActivity target, View source) {
        this.target = target;

        // `findRequiredView` throws if the ID is absent from `source`, and `castView` throws if
        // the view has another type. The quoted field name appears in those error messages.
        target.native_banner_ad_layout_facebook = Utils.castView(Utils.findRequiredView(source, R.id.native_banner_ad_layout_facebook, "field 'native_banner_ad_layout_facebook'"), R.id.native_banner_ad_layout_facebook, "field 'native_banner_ad_layout_facebook'", NativeAdLayout.class);
        target.text_view_facebook_native_banner = Utils.castView(Utils.findRequiredView(source, R.id.text_view_facebook_native_banner, "field 'text_view_facebook_native_banner'"), R.id.text_view_facebook_native_banner, "field 'text_view_facebook_native_banner'", TextView.class);
        target.frame_layout_google = Utils.castView(Utils.findRequiredView(source, R.id.frame_layout_google, "field 'frame_layout_google'"), R.id.frame_layout_google, "field 'frame_layout_google'", FrameLayout.class);
        target.mPager = Utils.castView(Utils.findRequiredView(source, R.id.s7, "field 'mPager'"), R.id.s7, "field 'mPager'", ViewPager.class);
        target.mTablayout = Utils.castView(Utils.findRequiredView(source, R.id.ei, "field 'mTablayout'"), R.id.ei, "field 'mTablayout'", SegmentTabLayout.class);
        target.mToolbar = Utils.castView(Utils.findRequiredView(source, R.id.q6, "field 'mToolbar'"), R.id.q6, "field 'mToolbar'", BaseTopBar.class);
    }

    @Override
    public void unbind() {
        S_DownloadActivity target = this.target;
        // A second `unbind` call throws, because `target` is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.native_banner_ad_layout_facebook = null;
        target.text_view_facebook_native_banner = null;
        target.frame_layout_google = null;
        target.mPager = null;
        target.mTablayout = null;
        target.mToolbar = null;
    }
}
