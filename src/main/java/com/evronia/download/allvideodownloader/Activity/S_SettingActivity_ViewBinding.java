/*
 * Connects the settings screen's views to a S_SettingActivity. The constructor finds each view by
 * id in the source view, checks its type and stores six of them on the target's fields. It also
 * gives twelve views a debounced click listener, and each listener passes the clicked view to
 * target.clickView. unbind undoes all of this by nulling the target's fields and removing the
 * listeners, so it can run only once and only after the constructor has finished.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.ads.NativeAdLayout;
import com.evronia.download.allvideodownloader.R;
import com.kyleduo.switchbutton.SwitchButton;

public class S_SettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. unbind sets it to null first, and a null value is how a
   * second unbind call is detected.
   */
  public S_SettingActivity target;

  /**
   * Each clickTargetN keeps the view that got a listener in the constructor, so that unbind can
   * remove that listener again. They are filled in order, from R.id.hc for clickTarget1 through
   * R.id.more_app for clickTarget12.
   */
  public View clickTarget1;

  public View clickTarget2;

  public View clickTarget3;

  public View clickTarget4;

  public View clickTarget5;

  public View clickTarget6;

  public View clickTarget7;

  public View clickTarget8;

  public View clickTarget9;

  public View clickTarget10;

  public View clickTarget11;

  public View clickTarget12;

  /**
   * A required id that is missing from source makes findRequiredView throw. A view of the wrong
   * class makes castView throw. In both cases construction stops with an exception, and the quoted
   * string names the field or method in the message.
   */
  public S_SettingActivity_ViewBinding(final S_SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mSbAdBlock = Utils.castView(Utils.findRequiredView(source, R.id.ni, "field 'mSbAdBlock'"), R.id.ni, "field 'mSbAdBlock'", SwitchButton.class);
    target.mSbSavePass = Utils.castView(Utils.findRequiredView(source, R.id.nj, "field 'mSbSavePass'"), R.id.nj, "field 'mSbSavePass'", SwitchButton.class);
    target.mSbWifi = Utils.castView(Utils.findRequiredView(source, R.id.nk, "field 'mSbWifi'"), R.id.nk, "field 'mSbWifi'", SwitchButton.class);
    target.mTvYinqin = Utils.castView(Utils.findRequiredView(source, R.id.rt, "field 'mTvYinqin'"), R.id.rt, "field 'mTvYinqin'", TextView.class);
    // looked up and type-checked only; not stored on the target
    NativeAdLayout nativeAdLayout = Utils.castView(Utils.findRequiredView(source, R.id.native_banner_ad_layout_facebook, "field 'native_banner_ad_layout_facebook'"), R.id.native_banner_ad_layout_facebook, "field 'native_banner_ad_layout_facebook'", NativeAdLayout.class);
    target.text_view_facebook_native_banner = Utils.castView(Utils.findRequiredView(source, R.id.text_view_facebook_native_banner, "field 'text_view_facebook_native_banner'"), R.id.text_view_facebook_native_banner, "field 'text_view_facebook_native_banner'", TextView.class);
    target.frame_layout_google = Utils.castView(Utils.findRequiredView(source, R.id.frame_layout_google, "field 'frame_layout_google'"), R.id.frame_layout_google, "field 'frame_layout_google'", FrameLayout.class);
    // The local view variable is reused for every click target. Its value is copied into the
    // matching clickTarget field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.hc, "method 'clickView'");
    clickTarget1 = view;
    // DebouncingOnClickListener drops any click that arrives before it re-enables itself on the
    // main thread, so a quick double tap reaches clickView once. All twelve listeners call the
    // same method with the clicked view, so clickView has to tell them apart by the view itself.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.gv, "method 'clickView'");
    clickTarget2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h_, "method 'clickView'");
    clickTarget3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.k7, "method 'clickView'");
    clickTarget4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h0, "method 'clickView'");
    clickTarget5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h2, "method 'clickView'");
    clickTarget6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h1, "method 'clickView'");
    clickTarget7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.h9, "method 'clickView'");
    clickTarget8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.he, "method 'clickView'");
    clickTarget9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hb, "method 'clickView'");
    clickTarget10 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ha, "method 'clickView'");
    clickTarget11 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
    // The last of the twelve targets, filled the same way as the others. Adding a target means
    // adding a field here, a block in this constructor and a matching pair of lines in unbind.
    view = Utils.findRequiredView(source, R.id.more_app, "method 'clickView'");
    clickTarget12 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickView(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy stays usable for clearing the fields after this.target has been nulled.
    // Nulling the field first means a repeated call hits the exception instead of touching fields
    // that are already cleared.
    S_SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six views stored on the target are cleared here. The ad layout looked up in the
    // constructor was never assigned to the target.
    target.mSbAdBlock = null;
    target.mSbSavePass = null;
    target.mSbWifi = null;
    target.mTvYinqin = null;
    target.text_view_facebook_native_banner = null;
    target.frame_layout_google = null;

    // Each listener is removed before its reference is dropped. Otherwise the view would keep an
    // anonymous listener that still points at the activity through target.
    clickTarget1.setOnClickListener(null);
    clickTarget1 = null;
    clickTarget2.setOnClickListener(null);
    clickTarget2 = null;
    clickTarget3.setOnClickListener(null);
    clickTarget3 = null;
    clickTarget4.setOnClickListener(null);
    clickTarget4 = null;
    clickTarget5.setOnClickListener(null);
    clickTarget5 = null;
    clickTarget6.setOnClickListener(null);
    clickTarget6 = null;
    clickTarget7.setOnClickListener(null);
    clickTarget7 = null;
    clickTarget8.setOnClickListener(null);
    clickTarget8 = null;
    clickTarget9.setOnClickListener(null);
    clickTarget9 = null;
    clickTarget10.setOnClickListener(null);
    clickTarget10 = null;
    clickTarget11.setOnClickListener(null);
    clickTarget11 = null;
    clickTarget12.setOnClickListener(null);
    clickTarget12 = null;
  }
}
