/*
 * Connects S_TabFragment's layout to its fields and click handling. The constructor runs after the
 * fragment's view exists. It finds each required view by id, casts it to the type the fragment
 * field expects and assigns it. Views that react to taps also get a DebouncingOnClickListener that
 * forwards to the fragment's clickView, and those views are kept in this object's fields. unbind
 * reverses this: it nulls the fragment fields listed there, detaches each stored listener and
 * clears target, so it may be called only once.
 */
package com.evronia.download.allvideodownloader.Fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.view.MaskView;
import com.evronia.download.allvideodownloader.view.MovableFloatingActionButton;
import com.evronia.download.allvideodownloader.view.ShineView;
import com.google.android.material.appbar.AppBarLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Implements ButterKnife's Unbinder so the fragment can release the bindings through that
 * interface alone.
 */
public class S_TabFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by the first unbind; a null target is how a repeated
     * unbind is detected.
     */
    public S_TabFragment target;

    /**
     * Each of these holds a clickable view so that unbind can reach it and remove its listener.
     */
    public View backView;
    public View downloadStatusView;
    public View fenyeView;
    public View homeView;
    public View inputView;
    public View ivDownloadView;
    public View ivRefreshView;
    public View ivSearchView;
    public View ivYinqinView;
    public View jiaochengView;
    public View yinqinView;
    public View menuView;
    public View ioView;
    public View qpView;
    public View qqView;

    /**
     * The view argument must be the inflated root that contains every id used here. ButterKnife's
     * findRequiredView throws IllegalStateException when an id is missing, and castView throws
     * when the view is not of the requested class. The quoted description names the field in the
     * error message.
     */
    public S_TabFragment_ViewBinding(final S_TabFragment s_TabFragment, View view) {
        this.target = s_TabFragment;
        s_TabFragment.cardView = Utils.castView(Utils.findRequiredView(view, R.id.cw, "field 'cardView'"), R.id.cw, "field 'cardView'", LinearLayout.class);
        s_TabFragment.clView = Utils.castView(Utils.findRequiredView(view, R.id.di, "field 'clView'"), R.id.di, "field 'clView'", CoordinatorLayout.class);
        // For a clickable view, the lookup is kept in a local so that one instance is cast into
        // the fragment field, stored for unbind and given the listener.
        View findRequiredView = Utils.findRequiredView(view, R.id.if1, "field 'mBack' and method 'clickView'");
        s_TabFragment.mBack = Utils.castView(findRequiredView, R.id.if1, "field 'mBack'", ImageView.class);
        this.backView = findRequiredView;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it from a posted runnable. Two taps that land before that runnable runs, even
        // on different buttons, therefore call clickView once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The tapped view is passed on, so clickView has to tell its many sources apart
                // from that view.
                s_TabFragment.clickView(clicked);
            }
        });
        // The app bar is bound for the fragment's own use and gets no listener here.
        s_TabFragment.mBarView = Utils.castView(Utils.findRequiredView(view, R.id.c8, "field 'mBarView'"), R.id.c8, "field 'mBarView'", AppBarLayout.class);
        View findRequiredView2 = Utils.findRequiredView(view, R.id.iv, "field 'mDownloadStatus' and method 'clickView'");
        // The download status button must be the app's MovableFloatingActionButton; any other
        // class under this id fails the cast.
        s_TabFragment.mDownloadStatus = Utils.castView(findRequiredView2, R.id.iv, "field 'mDownloadStatus'", MovableFloatingActionButton.class);
        this.downloadStatusView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        // No listener is attached here; only lookups whose description mentions method 'clickView'
        // get one.
        s_TabFragment.mEtView = Utils.castView(Utils.findRequiredView(view, R.id.f4, "field 'mEtView'"), R.id.f4, "field 'mEtView'", EditText.class);
        View findRequiredView3 = Utils.findRequiredView(view, R.id.iu, "field 'mFenye' and method 'clickView'");
        s_TabFragment.mFenye = Utils.castView(findRequiredView3, R.id.iu, "field 'mFenye'", ImageView.class);
        this.fenyeView = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        // mHisBg is cast to ConstraintLayout, so the layout under this id must be one or a
        // subclass.
        s_TabFragment.mHisBg = Utils.castView(Utils.findRequiredView(view, R.id.dc, "field 'mHisBg'"), R.id.dc, "field 'mHisBg'", ConstraintLayout.class);
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ix, "field 'mHome' and method 'clickView'");
        s_TabFragment.mHome = Utils.castView(findRequiredView4, R.id.ix, "field 'mHome'", ImageView.class);
        this.homeView = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        // A TextView acts as a tap target and is routed to the same clickView as the image
        // buttons.
        View findRequiredView5 = Utils.findRequiredView(view, R.id.rq, "field 'mInputView' and method 'clickView'");
        s_TabFragment.mInputView = Utils.castView(findRequiredView5, R.id.rq, "field 'mInputView'", TextView.class);
        this.inputView = findRequiredView5;
        findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        s_TabFragment.mIvAni = Utils.castView(Utils.findRequiredView(view, R.id.id, "field 'mIvAni'"), R.id.id, "field 'mIvAni'", ImageView.class);
        s_TabFragment.mIvAnquan = Utils.castView(Utils.findRequiredView(view, R.id.ie, "field 'mIvAnquan'"), R.id.ie, "field 'mIvAnquan'", ImageView.class);
        // Like the other image buttons, the download icon is both a fragment field and a stored
        // click source.
        View findRequiredView6 = Utils.findRequiredView(view, R.id.ir, "field 'mIvDownload' and method 'clickView'");
        s_TabFragment.mIvDownload = Utils.castView(findRequiredView6, R.id.ir, "field 'mIvDownload'", ImageView.class);
        this.ivDownloadView = findRequiredView6;
        findRequiredView6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        View findRequiredView7 = Utils.findRequiredView(view, R.id.j7, "field 'mIvRefresh' and method 'clickView'");
        s_TabFragment.mIvRefresh = Utils.castView(findRequiredView7, R.id.j7, "field 'mIvRefresh'", ImageView.class);
        this.ivRefreshView = findRequiredView7;
        findRequiredView7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        View findRequiredView8 = Utils.findRequiredView(view, R.id.j8, "field 'mIvserch' and method 'clickView'");
        s_TabFragment.mIvserch = Utils.castView(findRequiredView8, R.id.j8, "field 'mIvserch'", ImageView.class);
        this.ivSearchView = findRequiredView8;
        findRequiredView8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        View findRequiredView9 = Utils.findRequiredView(view, R.id.j9, "field 'mIvyinqin' and method 'clickView'");
        s_TabFragment.mIvyinqin = Utils.castView(findRequiredView9, R.id.j9, "field 'mIvyinqin'", ImageView.class);
        this.ivYinqinView = findRequiredView9;
        findRequiredView9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        View findRequiredView10 = Utils.findRequiredView(view, R.id.h9, "field 'mJiaochengView' and method 'clickView'");
        // A whole FrameLayout, not just an image, serves as a tap target here.
        s_TabFragment.mJiaochengView = Utils.castView(findRequiredView10, R.id.h9, "field 'mJiaochengView'", FrameLayout.class);
        this.jiaochengView = findRequiredView10;
        findRequiredView10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        s_TabFragment.mMaskGroup = Utils.castView(Utils.findRequiredView(view, R.id.de, "field 'mMaskGroup'"), R.id.de, "field 'mMaskGroup'", ConstraintLayout.class);
        s_TabFragment.mMaskView = Utils.castView(Utils.findRequiredView(view, R.id.ki, "field 'mMaskView'"), R.id.ki, "field 'mMaskView'", MaskView.class);
        // mRedView, mTouchView and viewBar are taken as plain View, so no cast check applies to
        // them.
        s_TabFragment.mRedView = Utils.findRequiredView(view, R.id.s8, "field 'mRedView'");
        // Several RecyclerViews are bound here; this class gives none of them an adapter or
        // listener.
        s_TabFragment.mRvHis = Utils.castView(Utils.findRequiredView(view, R.id.n8, "field 'mRvHis'"), R.id.n8, "field 'mRvHis'", RecyclerView.class);
        s_TabFragment.mRvLianxiang = Utils.castView(Utils.findRequiredView(view, R.id.n_, "field 'mRvLianxiang'"), R.id.n_, "field 'mRvLianxiang'", RecyclerView.class);
        s_TabFragment.mRvSearch = Utils.castView(Utils.findRequiredView(view, R.id.nb, "field 'mRvSearch'"), R.id.nb, "field 'mRvSearch'", RecyclerView.class);
        s_TabFragment.mTouchView = Utils.findRequiredView(view, R.id.s_, "field 'mTouchView'");
        // Looked up only to require the view; the result is not stored
        Utils.castView(Utils.findRequiredView(view, R.id.ff, "field 'ff'"), R.id.ff, "field 'ff'", LinearLayout.class);
        View findRequiredView11 = Utils.findRequiredView(view, R.id.jj, "field 'mYinqin' and method 'clickView'");
        s_TabFragment.mYinqin = Utils.castView(findRequiredView11, R.id.jj, "field 'mYinqin'", ImageView.class);
        this.yinqinView = findRequiredView11;
        findRequiredView11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        // motionView must be a MotionLayout; a plain ConstraintLayout under this id would fail the
        // cast.
        s_TabFragment.motionView = Utils.castView(Utils.findRequiredView(view, R.id.kf, "field 'motionView'"), R.id.kf, "field 'motionView'", MotionLayout.class);
        s_TabFragment.rvTuijian = Utils.castView(Utils.findRequiredView(view, R.id.nd, "field 'rvTuijian'"), R.id.nd, "field 'rvTuijian'", RecyclerView.class);
        s_TabFragment.rvTuijian2 = Utils.castView(Utils.findRequiredView(view, R.id.ne, "field 'rvTuijian2'"), R.id.ne, "field 'rvTuijian2'", RecyclerView.class);
        s_TabFragment.shineView = Utils.castView(Utils.findRequiredView(view, R.id.o4, "field 'shineView'"), R.id.o4, "field 'shineView'", ShineView.class);
        s_TabFragment.viewBar = Utils.findRequiredView(view, R.id.s1, "field 'viewBar'");
        // img_setting is bound as a field only, with no click listener, unlike iv_menu below.
        s_TabFragment.img_setting = Utils.castView(Utils.findRequiredView(view, R.id.img_setting, "field 'img_setting'"), R.id.img_setting, "field 'img_setting'", ImageView.class);
        View findRequiredView12 = Utils.findRequiredView(view, R.id.iv_menu, "field 'iv_menu' and method 'clickView'");
        // The cast result is not assigned to the fragment, so menuView is the only reference to
        // this view kept here.
        Utils.castView(findRequiredView12, R.id.iv_menu, "field 'iv_menu'", ImageView.class);
        this.menuView = findRequiredView12;
        findRequiredView12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        // The field name and the layout id text_view_facebook_native_banner differ, and this line
        // alone ties them together. Renaming either side means editing it.
        s_TabFragment.text_view_facebook_native_banner_samll = Utils.castView(Utils.findRequiredView(view, R.id.text_view_facebook_native_banner, "field 'text_view_facebook_native_banner_samll'"), R.id.text_view_facebook_native_banner, "field 'text_view_facebook_native_banner_samll'", TextView.class);
        // The small-banner containers are plain lookups with no click handling.
        s_TabFragment.samll_banner_fb = Utils.castView(Utils.findRequiredView(view, R.id.samll_banner_fb, "field 'samll_banner_fb'"), R.id.samll_banner_fb, "field 'samll_banner_fb'", LinearLayout.class);
        s_TabFragment.samll_banner_google = Utils.castView(Utils.findRequiredView(view, R.id.samll_banner_google, "field 'samll_banner_google'"), R.id.samll_banner_google, "field 'samll_banner_google'", LinearLayout.class);
        s_TabFragment.fb_samll_fram = Utils.castView(Utils.findRequiredView(view, R.id.fb_samll_fram, "field 'fb_samll_fram'"), R.id.fb_samll_fram, "field 'fb_samll_fram'", FrameLayout.class);
        // The ids io, qp and qq bind only the click method. They have no fragment field, so the
        // binding's own fields are the only references kept here.
        View findRequiredView13 = Utils.findRequiredView(view, R.id.io, "method 'clickView'");
        this.ioView = findRequiredView13;
        findRequiredView13.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        View findRequiredView14 = Utils.findRequiredView(view, R.id.qp, "method 'clickView'");
        this.qpView = findRequiredView14;
        findRequiredView14.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
        View findRequiredView15 = Utils.findRequiredView(view, R.id.qq, "method 'clickView'");
        this.qqView = findRequiredView15;
        findRequiredView15.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                s_TabFragment.clickView(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target into a local lets the null check and the clearing work on the same value.
        S_TabFragment s_TabFragment = this.target;
        if (s_TabFragment != null) {
            // Clearing target first makes any later unbind call end in the exception below.
            this.target = null;
            // Nulling these fields drops the fragment's references to views that belong to the
            // released layout.
            s_TabFragment.cardView = null;
            s_TabFragment.clView = null;
            s_TabFragment.mBack = null;
            s_TabFragment.mBarView = null;
            s_TabFragment.mDownloadStatus = null;
            s_TabFragment.mEtView = null;
            s_TabFragment.mFenye = null;
            s_TabFragment.mHisBg = null;
            s_TabFragment.mHome = null;
            s_TabFragment.mInputView = null;
            s_TabFragment.mIvAni = null;
            s_TabFragment.mIvAnquan = null;
            s_TabFragment.mIvDownload = null;
            s_TabFragment.mIvRefresh = null;
            s_TabFragment.mIvserch = null;
            s_TabFragment.mIvyinqin = null;
            s_TabFragment.mMaskGroup = null;
            s_TabFragment.mMaskView = null;
            s_TabFragment.mRedView = null;
            s_TabFragment.mRvHis = null;
            s_TabFragment.mRvLianxiang = null;
            s_TabFragment.mRvSearch = null;
            s_TabFragment.mTouchView = null;
            s_TabFragment.mYinqin = null;
            s_TabFragment.motionView = null;
            s_TabFragment.rvTuijian = null;
            s_TabFragment.rvTuijian2 = null;
            s_TabFragment.shineView = null;
            s_TabFragment.img_setting = null;
            s_TabFragment.text_view_facebook_native_banner_samll = null;
            s_TabFragment.samll_banner_fb = null;
            s_TabFragment.samll_banner_google = null;
            s_TabFragment.fb_samll_fram = null;
            // Each anonymous listener captures the fragment, so removing it stops the view from
            // keeping the fragment reachable. The binding field is cleared right after.
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.downloadStatusView.setOnClickListener(null);
            this.downloadStatusView = null;
            this.fenyeView.setOnClickListener(null);
            this.fenyeView = null;
            this.homeView.setOnClickListener(null);
            this.homeView = null;
            this.inputView.setOnClickListener(null);
            this.inputView = null;
            this.ivDownloadView.setOnClickListener(null);
            this.ivDownloadView = null;
            this.ivRefreshView.setOnClickListener(null);
            this.ivRefreshView = null;
            this.ivSearchView.setOnClickListener(null);
            this.ivSearchView = null;
            this.ivYinqinView.setOnClickListener(null);
            this.ivYinqinView = null;
            this.jiaochengView.setOnClickListener(null);
            this.jiaochengView = null;
            this.yinqinView.setOnClickListener(null);
            this.yinqinView = null;
            this.menuView.setOnClickListener(null);
            this.menuView = null;
            this.ioView.setOnClickListener(null);
            this.ioView = null;
            this.qpView.setOnClickListener(null);
            this.qpView = null;
            this.qqView.setOnClickListener(null);
            this.qqView = null;
            return;
        }
        // Reached only when target is already null, which means unbind has run before.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
