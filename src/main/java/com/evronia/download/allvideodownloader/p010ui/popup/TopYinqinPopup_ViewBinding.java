package com.evronia.download.allvideodownloader.p010ui.popup;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;

import m2.b;
import m2.c;

/**
 * Binds TopYinqinPopup's icon fields and routes six click targets to clickView(). It keeps each
 * click view so unbind() can detach its listener.
 */
public class TopYinqinPopup_ViewBinding implements Unbinder {
    public TopYinqinPopup target;
    public View youtubeView;
    public View googleView;
    public View bingView;
    public View duckgoView;
    public View yahooView;
    public View baiduView;

    public TopYinqinPopup_ViewBinding(TopYinqinPopup topYinqinPopup, View view) {
        this.target = topYinqinPopup;
        // The YouTube frame is both a bound field and a click target, so one lookup serves both
        // and its description names both uses.
        View youtubeClickView = c.b(view, R.id_2.hf, "field 'mFlYoutube' and method 'clickView'");
        topYinqinPopup.mFlYoutube = c.a(youtubeClickView, R.id_2.hf, "field 'mFlYoutube'", FrameLayout.class);
        this.youtubeView = youtubeClickView;
        youtubeClickView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                topYinqinPopup.clickView(view2);
            }
        });
        // These icons only mark the current choice. Clicks come from the separate ids gw, gy, h3,
        // h5, hd and hf.
        topYinqinPopup.mIvBaidu = c.a(c.b(view, R.id_2.ig, "field 'mIvBaidu'"), R.id_2.ig, "field 'mIvBaidu'", ImageView.class);
        topYinqinPopup.mIvBing = c.a(c.b(view, R.id_2.in, "field 'mIvBing'"), R.id_2.in, "field 'mIvBing'", ImageView.class);
        topYinqinPopup.mIvDuckgo = c.a(c.b(view, R.id_2.is, "field 'mIvDuckgo'"), R.id_2.is, "field 'mIvDuckgo'", ImageView.class);
        topYinqinPopup.mIvGoogle = c.a(c.b(view, R.id_2.iw, "field 'mIvGoogle'"), R.id_2.iw, "field 'mIvGoogle'", ImageView.class);
        topYinqinPopup.mIvYahoo = c.a(c.b(view, R.id_2.ji, "field 'mIvYahoo'"), R.id_2.ji, "field 'mIvYahoo'", ImageView.class);
        topYinqinPopup.mIvYoutube = c.a(c.b(view, R.id_2.jk, "field 'mIvYoutube'"), R.id_2.jk, "field 'mIvYoutube'", ImageView.class);
        // The remaining five click targets have no field on the popup, so this class holds the
        // only reference needed for unbinding.
        View googleClickView = c.b(view, R.id_2.h5, "method 'clickView'");
        this.googleView = googleClickView;
        googleClickView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                topYinqinPopup.clickView(view2);
            }
        });
        View bingClickView = c.b(view, R.id_2.gy, "method 'clickView'");
        this.bingView = bingClickView;
        bingClickView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                topYinqinPopup.clickView(view2);
            }
        });
        View duckgoClickView = c.b(view, R.id_2.h3, "method 'clickView'");
        this.duckgoView = duckgoClickView;
        duckgoClickView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                topYinqinPopup.clickView(view2);
            }
        });
        View yahooClickView = c.b(view, R.id_2.hd, "method 'clickView'");
        this.yahooView = yahooClickView;
        yahooClickView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
                topYinqinPopup.clickView(view2);
            }
        });
        View baiduClickView = c.b(view, R.id_2.gw, "method 'clickView'");
        this.baiduView = baiduClickView;
        baiduClickView.setOnClickListener(new b() {
            @Override
            public void a(View view2) {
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
        // Target goes first, so a second unbind() throws instead of dereferencing the click views
        // that were already nulled.
        this.target = null;
        topYinqinPopup.mFlYoutube = null;
        topYinqinPopup.mIvBaidu = null;
        topYinqinPopup.mIvBing = null;
        topYinqinPopup.mIvDuckgo = null;
        topYinqinPopup.mIvGoogle = null;
        topYinqinPopup.mIvYahoo = null;
        topYinqinPopup.mIvYoutube = null;
        // Removing each listener drops the anonymous class's hold on the popup once its views are
        // released.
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
