/*
 * Connects a TopYinqinPopup to its inflated content. It fills the popup's seven @BindView fields
 * and makes six views clickable, each forwarding to clickView(). The frame that holds mFlYoutube
 * is both a field and a click target, while the other five click targets have ids separate from
 * the icon fields. The clickable views are kept in fields here so unbind() can detach their
 * listeners and drop the references, and a second unbind() throws.
 */
package com.evronia.download.allvideodownloader.ui.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TopYinqinPopup_ViewBinding implements Unbinder {
    /**
     * unbind() clears this first, and null marks the binding as already released.
     */
    public TopYinqinPopup target;
    /**
     * Kept only so unbind() can remove the click listener set on this view. The five fields below
     * serve the same purpose.
     */
    public View youtubeView;
    public View googleView;
    public View bingView;
    public View duckgoView;
    public View yahooView;
    public View baiduView;

    public TopYinqinPopup_ViewBinding(TopYinqinPopup topYinqinPopup, View view) {
        this.target = topYinqinPopup;
        // findRequiredView throws IllegalStateException with this description if the id is missing
        // from the layout. castView throws in the same way if the view is not a FrameLayout.
        View youtubeClickView = Utils.findRequiredView(view, R.id.hf, "field 'mFlYoutube' and method 'clickView'");
        topYinqinPopup.mFlYoutube = Utils.castView(youtubeClickView, R.id.hf, "field 'mFlYoutube'", FrameLayout.class);
        this.youtubeView = youtubeClickView;
        // ButterKnife's debouncing listener shares one enabled flag across all its instances and
        // ignores clicks until the main thread re-enables it. So a fast second tap on any of these
        // views does not call clickView() again.
        youtubeClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                // All six views use the same clickView(), which tells them apart by view.getId().
                topYinqinPopup.clickView(view2);
            }
        });
        topYinqinPopup.mIvBaidu = Utils.castView(Utils.findRequiredView(view, R.id.ig, "field 'mIvBaidu'"), R.id.ig, "field 'mIvBaidu'", ImageView.class);
        topYinqinPopup.mIvBing = Utils.castView(Utils.findRequiredView(view, R.id.in, "field 'mIvBing'"), R.id.in, "field 'mIvBing'", ImageView.class);
        topYinqinPopup.mIvDuckgo = Utils.castView(Utils.findRequiredView(view, R.id.is, "field 'mIvDuckgo'"), R.id.is, "field 'mIvDuckgo'", ImageView.class);
        topYinqinPopup.mIvGoogle = Utils.castView(Utils.findRequiredView(view, R.id.iw, "field 'mIvGoogle'"), R.id.iw, "field 'mIvGoogle'", ImageView.class);
        topYinqinPopup.mIvYahoo = Utils.castView(Utils.findRequiredView(view, R.id.ji, "field 'mIvYahoo'"), R.id.ji, "field 'mIvYahoo'", ImageView.class);
        topYinqinPopup.mIvYoutube = Utils.castView(Utils.findRequiredView(view, R.id.jk, "field 'mIvYoutube'"), R.id.jk, "field 'mIvYoutube'", ImageView.class);
        // Bound for the click only, with no field on the popup. A failed lookup throws as above.
        View googleClickView = Utils.findRequiredView(view, R.id.h5, "method 'clickView'");
        this.googleView = googleClickView;
        googleClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                topYinqinPopup.clickView(view2);
            }
        });
        View bingClickView = Utils.findRequiredView(view, R.id.gy, "method 'clickView'");
        this.bingView = bingClickView;
        bingClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                topYinqinPopup.clickView(view2);
            }
        });
        View duckgoClickView = Utils.findRequiredView(view, R.id.h3, "method 'clickView'");
        this.duckgoView = duckgoClickView;
        duckgoClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                topYinqinPopup.clickView(view2);
            }
        });
        View yahooClickView = Utils.findRequiredView(view, R.id.hd, "method 'clickView'");
        this.yahooView = yahooClickView;
        yahooClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                topYinqinPopup.clickView(view2);
            }
        });
        View baiduClickView = Utils.findRequiredView(view, R.id.gw, "method 'clickView'");
        this.baiduView = baiduClickView;
        baiduClickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                topYinqinPopup.clickView(view2);
            }
        });
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        TopYinqinPopup topYinqinPopup = this.target;
        if (topYinqinPopup == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before anything else so the guard above stops any later call.
        this.target = null;
        topYinqinPopup.mFlYoutube = null;
        topYinqinPopup.mIvBaidu = null;
        topYinqinPopup.mIvBing = null;
        topYinqinPopup.mIvDuckgo = null;
        topYinqinPopup.mIvGoogle = null;
        topYinqinPopup.mIvYahoo = null;
        topYinqinPopup.mIvYoutube = null;
        // Removing the listeners releases the anonymous classes, each of which holds a reference
        // to the popup.
        this.youtubeView.setOnClickListener(null);
        this.youtubeView = null;
        this.googleView.setOnClickListener(null);
        this.googleView = null;
        this.bingView.setOnClickListener(null);
        this.bingView = null;
        this.duckgoView.setOnClickListener(null);
        this.duckgoView = null;
        this.yahooView.setOnClickListener(null);
        this.yahooView = null;
        this.baiduView.setOnClickListener(null);
        this.baiduView = null;
    }
}
