/*
 * Runs one browser tab: a home screen of shortcut grids and search lists, and an AgentWeb-hosted
 * WebView that MotionLayout transitions swap into view. Typed text, shared intents and every list
 * click end in loadInputUrl, which turns the text into a URL or into a search URL for the engine
 * stored under YINQIN_TYPE, then loads it. The web clients keep currentTab, the address bar and
 * the activity's tab list in step, answer ad-like requests with empty responses, and queue
 * video-looking resources in sniffedVideoQueue. That queue goes, together with detectedVideosMap,
 * to a VideoSniffer; the floating download button reads the map to pick a popup, whose callbacks
 * hand videos to the activity. A blank page sends the tab back through resetToHome, which restores
 * the home layout and clears the detected videos.
 */
package com.evronia.download.allvideodownloader.Fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;
import com.evronia.download.allvideodownloader.Activity.S_Help_Activity;
import com.evronia.download.allvideodownloader.Activity.S_MainActivity;
import com.evronia.download.allvideodownloader.Activity.S_SettingActivity;
import com.evronia.download.allvideodownloader.Activity.S_Video_status_Main_category_Activity;
import com.evronia.download.allvideodownloader.Activity.S_Whatsapp_Activity;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.DetectedVideoInfo;
import com.evronia.download.allvideodownloader.entity.TuijianInfo;
import com.evronia.download.allvideodownloader.entity.greendao.HistoryEneity;
import com.evronia.download.allvideodownloader.entity.greendao.SearchEntity;
import com.evronia.download.allvideodownloader.entity.greendao.SearchEntityDao;
import com.evronia.download.allvideodownloader.entity.greendao.TabEntity;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.ui.popup.DownloadListPopup;
import com.evronia.download.allvideodownloader.ui.popup.DownloadListPopup2;
import com.evronia.download.allvideodownloader.ui.popup.MenuPopup;
import com.evronia.download.allvideodownloader.ui.popup.NoVideoPopup;
import com.evronia.download.allvideodownloader.ui.popup.TopYinqinPopup;
import com.evronia.download.allvideodownloader.ui.popup.YoutubePopup;
import com.evronia.download.allvideodownloader.sniffer.VideoSniffer;
import com.evronia.download.allvideodownloader.utils.LRULinkedHashMap;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.evronia.download.allvideodownloader.utils.ToastUtil;
import com.evronia.download.allvideodownloader.utils.UrlUtils;
import com.evronia.download.allvideodownloader.view.MaskView;
import com.evronia.download.allvideodownloader.view.MovableFloatingActionButton;
import com.evronia.download.allvideodownloader.view.ShineView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.material.appbar.AppBarLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.gallery.HistoryAdapter;
import adapter.SearchAdapter;
import app.gallery.TextListAdapter;
import app.gallery.RecommendationAdapter;

import app.download.aidl.AdHelper;

import contract.BrowserView;

import event.DownloadRefreshEvent;
import event.SavePassEvent;
import event.YinqinEvent;

import app.category.BannerAdListener;
import app.category.FinishRefreshRunnable;
import app.category.RateDialogClickListener;
import app.category.RateLaterClickListener;
import app.category.RatingChangeListener;
import app.category.ShareAppClickListener;

import mvp.BaseMvpFragment;
import mvp.UIController;

import app.search.SearchPresenter;

import web.WebLayout;

/**
 * bindListeners and initData use the adapters, popups and browserManager, and initViews creates
 * the adapters and browserManager, so they depend on initViews having run first; onCreate must
 * also see arguments from newInstance, because it reads them without a null check.
 */
@SuppressLint("WrongConstant")
public class S_TabFragment extends BaseMvpFragment<SearchPresenter> implements BrowserView {

    @BindView(R.id.cw)
    public LinearLayout cardView;
    @BindView(R.id.img_setting)
    public ImageView img_setting;
    @BindView(R.id.fb_samll_fram)
    public FrameLayout fb_samll_fram;
    @BindView(R.id.samll_banner_fb)
    public LinearLayout samll_banner_fb;
    @BindView(R.id.samll_banner_google)
    public LinearLayout samll_banner_google;
    @BindView(R.id.text_view_facebook_native_banner)
    public TextView text_view_facebook_native_banner_samll;
    @BindView(R.id.kf)
    public MotionLayout motionView;
    /**
     * The floating download button: refreshDownload tints and pulses it by the size of
     * detectedVideosMap, and its click (id iv) opens the matching download popup.
     */
    @BindView(R.id.iv)
    public MovableFloatingActionButton mDownloadStatus;
    /**
     * The image that rateAndAnimateDownload moves from the download button to mIvDownload.
     */
    @BindView(R.id.id)
    public ImageView mIvAni;
    /**
     * Parent of the AgentWeb view, which initViews adds at index 1; every clView.getChildAt(1)
     * call in this class shows or hides that web container.
     */
    @BindView(R.id.di)
    public CoordinatorLayout clView;
    /**
     * Guide overlay; refreshDownload shows it once, and a tap on the download button hides it
     * again.
     */
    @BindView(R.id.de)
    public ConstraintLayout mMaskGroup;
    @BindView(R.id.h9)
    public FrameLayout mJiaochengView;
    @BindView(R.id.if1)
    public ImageView mBack;
    @BindView(R.id.iu)
    public ImageView mFenye;
    /**
     * The editable address bar; while it is visible the web client leaves its text alone, so what
     * the user is typing is not overwritten by page loads.
     */
    @BindView(R.id.f4)
    public EditText mEtView;
    @BindView(R.id.ix)
    public ImageView mHome;
    /**
     * Red dot for new downloads, shown after a download starts and hidden when the downloads
     * screen opens; updateFenyeIcon sets it from NEW_DOWNLOAD.
     */
    @BindView(R.id.s8)
    public View mRedView;
    /**
     * Its touch listener hides the keyboard on ACTION_DOWN and clears the recent list.
     */
    @BindView(R.id.s_)
    public View mTouchView;
    /**
     * The read-only address text, showing the page title, the URL or the search hint; tapping it
     * (id rq) reveals mEtView.
     */
    @BindView(R.id.rq)
    public TextView mInputView;
    @BindView(R.id.j9)
    public ImageView mIvyinqin;
    @BindView(R.id.j7)
    public ImageView mIvRefresh;
    @BindView(R.id.j8)
    public ImageView mIvserch;
    @BindView(R.id.ki)
    public MaskView mMaskView;
    /**
     * Backdrop of the search and history panel; its visibility decides whether typing filters
     * suggestions.
     */
    @BindView(R.id.dc)
    public ConstraintLayout mHisBg;
    @BindView(R.id.nb)
    public RecyclerView mRvSearch;
    @BindView(R.id.n8)
    public RecyclerView mRvHis;
    /**
     * Holds recentAdapter, filled by the presenter through showSuggestions.
     */
    @BindView(R.id.n_)
    public RecyclerView mRvLianxiang;
    @BindView(R.id.nd)
    public RecyclerView rvTuijian;
    @BindView(R.id.ne)
    public RecyclerView rvTuijian2;
    @BindView(R.id.o4)
    public ShineView shineView;
    @BindView(R.id.s1)
    public View viewBar;
    /**
     * resetToHome expands this bar again so the home layout is not left scrolled away.
     */
    @BindView(R.id.c8)
    public AppBarLayout mBarView;
    /**
     * Shown only while a page is open: onPageStarted and updateYinqinIcon set it from the URL and
     * from atHomePage.
     */
    @BindView(R.id.ie)
    public ImageView mIvAnquan;
    @BindView(R.id.ir)
    public ImageView mIvDownload;
    @BindView(R.id.jj)
    public ImageView mYinqin;

    /**
     * Each tab has its own AgentWeb, created by its initViews. resetToHome and the event handlers
     * all go through it.
     */
    public AgentWeb browserManager;
    public WebView webView;
    public WebLayout webHolder;
    /**
     * Counts ad-like requests blocked on the current page; both shouldInterceptRequest overloads
     * add to it, and onProgressChanged reports and resets it once progress reaches 100.
     */
    public int blockedAdCount;
    /** A word of a URL (a run of letters) that marks an ad: ad, ads, banner(s), pop, popup(s). */
    public static final Pattern AD_WORD = Pattern.compile("(?<![A-Za-z])(ads?|banners?|pop(up)?s?)(?![A-Za-z])");
    /**
     * Page URL last seen by onLoadResource; when it changes, the videos found for the earlier page
     * are dropped.
     */
    public String currentUrl;
    /**
     * Pulse animation on the download button, made once in refreshDownload and cancelled in
     * onDestroy.
     */
    public AnimatorSet pulseAnimatorSet;
    /**
     * Reused for each fly-in animation and handed to the presenter's flyDownload, created on first
     * use.
     */
    public AnimatorSet flyAnimatorSet;
    public WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress == 100) {
                if (blockedAdCount > 0) {
                    // With 3 blocked requests the toast gets 3 in the intercept_ad string;
                    // resetting to 0 lets the next page count from zero.
                    ToastUtil.showToast(getResources().getString(R.string.intercept_ad, blockedAdCount));
                    blockedAdCount = 0;
                }
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            super.onReceivedIcon(view, icon);
            // The icon goes into currentTab first, so the activity's tab list and the presenter,
            // which stores it under the tab's URL, both see the new icon.
            currentTab.setIcon(icon);
            ((S_MainActivity) requireActivity()).updateCurrentTab(currentTab);
            mPresenter.saveIcon(currentTab.getUrl(), icon);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            currentTab.setTitle(title);
            mInputView.setText(title);
            ((S_MainActivity) requireActivity()).updateCurrentTab(currentTab);
            // History gets an entry only when the page has a title and a non-blank URL, so the
            // blank home page never lands in history.
            if (!TextUtils.isEmpty(currentTab.getTitle()) && !UrlUtils.isBlankUrl(currentTab.getUrl())) {
                mPresenter.addHistory(currentTab);
            }
        }
    };
    /**
     * Feeds the four-column grid rvTuijian from the eight-entry list built in initViews.
     */
    public RecommendationAdapter tuijianAdapter;
    /**
     * Feeds the five-column grid rvTuijian2.
     */
    public RecommendationAdapter secondListAdapter;
    /**
     * Feeds mRvSearch with stored search records, newest Id first.
     */
    public SearchAdapter searchAdapter;
    /**
     * Feeds mRvLianxiang; onTouchOutside empties it.
     */
    public HistoryAdapter recentAdapter;
    /**
     * Feeds mRvHis; the clear-history button checks its count before asking.
     */
    public HistoryAdapter historyAdapter;
    /**
     * Feeds the rv_hot list; its items are plain strings passed to loadUrl.
     */
    public TextListAdapter suggestAdapter;
    public WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onLoadResource(WebView view, String localUrl) {
            // view.getUrl is the page that holds the resource, while localUrl is the resource
            // being fetched, such as a script or a video segment.
            String url = view.getUrl();
            String title = view.getTitle();
            currentTab.setUrl(url);
            // Moving to a new page empties the detected videos and calls refreshDownload so the
            // button goes back to its empty tint before new finds arrive.
            if (!TextUtils.equals(url, currentUrl)) {
                currentUrl = url;
                detectedVideosMap.clear();
                refreshDownload(null);
            }

            // Resources that look like videos are queued for the sniffer
            if (localUrl.contains("m3u8") || localUrl.contains("mp4") || localUrl.contains("video")) {

                // Thumbnails and segments match the video test but are skipped: a resource with
                // both webp and video in it, or one ending in .ts or .jpg, is never queued.
                if ((localUrl.contains("webp") && localUrl.contains("video")) || localUrl.endsWith(".ts") || localUrl.endsWith(".jpg")) {
                    return;
                }

                WeakReference<LinkedBlockingQueue<DetectedVideoInfo>> weakReference = new WeakReference<LinkedBlockingQueue<DetectedVideoInfo>>(sniffedVideoQueue);
                LinkedBlockingQueue<DetectedVideoInfo> queue = weakReference.get();
                if (queue != null) {
                    // Each entry carries the resource URL, the page URL and the page title, so a
                    // later find can be grouped under its page.
                    queue.add(new DetectedVideoInfo(localUrl, url, title));
                }
            }

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The superclass gets the fragment's webView field, not the view passed to this
            // callback.
            super.onPageStarted(S_TabFragment.this.webView, url, favicon);
            // The YOUTUBE_TIP flag is written false at the first matching URL, so this block runs
            // at most once per install while media_type is not 2; the popup is built once and its
            // listener loads URLs in this tab.
            if (PreData.getDB(requireContext(), "YOUTUBE_TIP", true)) {
                if (BaseApp.getInstance().getDataDto().getMedia_type() != 2) {
                    if (url.contains("youtube.com")) {
                        PreData.putDB(requireContext(), "YOUTUBE_TIP", false);
                        if (youtubePopup == null) {
                            youtubePopup = new YoutubePopup(requireContext());
                            youtubePopup.listener = new YoutubePopup.WebPageListener() {
                                @Override
                                public final void loadUrl(String url) {
                                    S_TabFragment.this.loadUrl(url);
                                }
                            };
                        }


                    }
                }
            }

            if (!TextUtils.isEmpty(url) && !TextUtils.equals(url, "about:blank")) {
                // Unless the user is typing, the address bar follows the loading page.
                if (mEtView.getVisibility() != View.VISIBLE) {
                    mEtView.setText(url);
                }
                mInputView.setText(url);
                mIvAnquan.setVisibility(View.VISIBLE);

            } else {
                mIvAnquan.setVisibility(View.INVISIBLE);
                if (mEtView.getVisibility() != View.VISIBLE) {
                    mEtView.setText("");
                }
                mInputView.setText(R.string.search_hint);
                S_TabFragment.resetToHome(S_TabFragment.this);
                currentTab.setTitle("");

            }
            // For a blank start resetToHome has just cleared the tab URL; this line then stores
            // the blank URL itself.
            currentTab.setUrl(url);
        }

        // Ad-like requests get an empty response while ad blocking is on
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The request-object form exists only from Lollipop on, and a detached fragment has no
            // activity to read preferences from, so both cases fall through to default loading.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || getActivity() == null) {
                return super.shouldInterceptRequest(view, request);
            }

            // Blocking needs all three of these: the AD_BLOCK preference (default true), a URL
            // holding an AD_WORD, and the activity reporting canGoBack. The words are whole, so
            // "download" or "popular" does not match.
            String url = request.getUrl().toString();
            if (PreData.getDB(requireActivity(), "AD_BLOCK", true)
                    && AD_WORD.matcher(url).find() && ((S_MainActivity) requireActivity()).canGoBack()
            ) {
                blockedAdCount++;
                // A response with null type, encoding and data gives the page nothing for the ad
                // request.
                return new WebResourceResponse(null, null, null);
            }
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (getActivity() == null) {
                return super.shouldInterceptRequest(view, url);
            }
            if (PreData.getDB(requireActivity(), "AD_BLOCK", true)
                    && AD_WORD.matcher(url).find() && ((S_MainActivity) requireActivity()).canGoBack()
            ) {
                blockedAdCount++;
                return new WebResourceResponse("text/javascript", "UTF-8", null);
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (TextUtils.isEmpty(url) || TextUtils.equals(url, "about:blank")) {
                // Clearing the back and forward list at the blank page keeps the back button from
                // returning to pages left before going home.
                view.clearHistory();
                if (mEtView.getVisibility() != View.VISIBLE) {
                    mEtView.setText("");
                }
                mInputView.setText(R.string.search_hint);
                S_TabFragment.resetToHome(S_TabFragment.this);
            } else if (mEtView.getVisibility() != View.VISIBLE) {
                mEtView.setText(url);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Any URL that starts with intent is consumed here, so such links never open in the
            // WebView or outside it; other URLs take the default handling.
            if (request.getUrl().toString().startsWith("intent")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("intent")) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    public AdView adView;
    /**
     * Ties the all-files settings screen to onActivityResult, which then checks the permission
     * again.
     */
    private static final int REQUEST_PERMISSION_MANAGE_ALL_FILES = 102;
    /**
     * Filled by onLoadResource and handed to the VideoSniffer in initData along with
     * detectedVideosMap.
     */
    public LinkedBlockingQueue<DetectedVideoInfo> sniffedVideoQueue = new LinkedBlockingQueue<>();
    /**
     * Keyed by String with a list of VideoInfo per key; the click on the download button picks a
     * popup by its size, and page changes and resetToHome clear it.
     */
    public LRULinkedHashMap<String, List<VideoInfo>> detectedVideosMap = new LRULinkedHashMap<>();
    public TopYinqinPopup yinqinPopup;
    public YoutubePopup youtubePopup;
    public MenuPopup menuPopup;
    public DownloadListPopup downloadListPopup;
    public DownloadListPopup2 downloadListPopup2;
    /**
     * The state of this tab: onCreate fills it from the arguments, the web clients keep it
     * current, and updateCurrentTab passes it to the activity.
     */
    public TabEntity currentTab = new TabEntity();
    /**
     * Starts true; loadInputUrl sets it false and resetToHome sets it back, which also decides
     * whether the safety icon shows.
     */
    public boolean atHomePage = true;

    /**
     * The tab menu's listener: MenuPopup reaches this tab and its activity through fragment.
     */
    public static class TabMenuListener implements MenuPopup.MenuListener {
        public final S_TabFragment fragment;

        public TabMenuListener(S_TabFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Returns false when the tab is already at home, and true after a full reset; the download
     * button is hidden in both cases.
     */
    public static boolean resetToHome(S_TabFragment fragment) {
        fragment.browserManager.getWebCreator().getWebView().getUrl();
        fragment.mDownloadStatus.setVisibility(View.INVISIBLE);
        if (fragment.atHomePage) {
            return false;
        }
        fragment.mBarView.setExpanded(true);
        // The flag is set before about:blank is loaded below, so when the clients see that blank
        // URL and call this method again, it returns at the atHomePage check.
        fragment.atHomePage = true;
        fragment.currentTab.setUrl("");
        fragment.currentTab.setTitle("");
        fragment.currentTab.setIcon(null);
        fragment.mEtView.setText("");
        fragment.mInputView.setText(R.string.search_hint);
        fragment.mIvRefresh.setVisibility(View.VISIBLE);
        fragment.mIvserch.setVisibility(View.INVISIBLE);
        fragment.clView.setVisibility(View.INVISIBLE);
        // Runs the p1 to p0 transition from its start, whatever state the layout is in.
        fragment.motionView.setTransition(R.id.p1, R.id.p0);
        fragment.motionView.transitionToEnd();
        // Also hides the safety icon, since updateYinqinIcon now sees atHomePage true.
        fragment.updateYinqinIcon(PreData.getDB(fragment.requireActivity(), "YINQIN_TYPE", 1));
        fragment.mBack.setImageResource(R.drawable.s_ic_back_1);
        fragment.mHome.setImageResource(R.drawable.s_ic_home_second);
        fragment.cardView.setVisibility(View.VISIBLE);
        fragment.browserManager.getUrlLoader().loadUrl("about:blank");
        fragment.detectedVideosMap.clear();
        // With the map empty, refreshDownload only sets the button's empty tint.
        fragment.refreshDownload(null);
        ((S_MainActivity) fragment.requireActivity()).updateCurrentTab(fragment.currentTab);
        return true;
    }

    /**
     * Starts this tab's sniffer, builds the popups whose callbacks bindListeners wires, fills the
     * search list from the database and asks the presenter for keywords and history.
     */
    @Override
    public void initData() {
        new VideoSniffer(sniffedVideoQueue, detectedVideosMap, 3, 1).startSniffer();
        downloadListPopup = new DownloadListPopup(requireContext());
        downloadListPopup2 = new DownloadListPopup2(requireContext());
        menuPopup = new MenuPopup(requireContext());
        // Ordered by Id descending, so the record with the highest Id comes first.
        searchAdapter.setList(BaseApp.getInstance().getDaoSession().getSearchEntityDao().queryBuilder().orderDesc(SearchEntityDao.Properties.Id).list());
        if (!TextUtils.isEmpty(currentTab.getUrl()) && !TextUtils.equals(currentTab.getUrl(), "about:blank")) {
            // A tab opened with a real URL is loaded through loadUrl 100 ms later, on motionView's
            // message queue, so the home-to-page transition runs as well.
            motionView.postDelayed(new Runnable() {
                @Override
                public final void run() {
                    S_TabFragment.this.loadUrl(S_TabFragment.this.currentTab.getUrl());
                }
            }, 100L);
        }
        // The activity's tab count picks the tab-switch icon.
        updateFenyeIcon(((S_MainActivity) requireActivity()).tabAdapter.getItemCount());
        mPresenter.getKeywordsList();
        mPresenter.getHistoryList();
    }

    @Override
    public void bindListeners() {
        mEtView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action starts a load; onEditorSearch returns false for others so
                // the keyboard handles them.
                return S_TabFragment.this.onEditorSearch(actionId);
            }
        });
        mEtView.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Suggestions are filtered only while the search panel is open, so text set by
                // page loads does not query the presenter.
                if (mHisBg.getVisibility() == View.VISIBLE) {
                    mPresenter.filterSuggests(charSequence.toString());
                }
            }
        });
        mEtView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public final void onFocusChange(View view, boolean hasFocus) {
                S_TabFragment.this.onSearchFocusChanged(hasFocus);
            }
        });
        recentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                S_MainActivity.isTabLoaded = true;

                S_TabFragment.this.onRecentClick(position);


            }
        });
        historyAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                S_MainActivity.isTabLoaded = true;
                S_TabFragment.this.onHistoryClick(position);


            }
        });
        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                S_MainActivity.isTabLoaded = true;

                // Opens the search panel with the p0 to p1 transition.
                S_TabFragment.this.showHistory();


            }
        });
        mHisBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                S_TabFragment.this.hideHistory();
            }
        });
        mTouchView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public final boolean onTouch(View view, MotionEvent motionEvent) {
                return S_TabFragment.this.onTouchOutside(motionEvent);
            }
        });
        motionView.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress) {
            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress) {
            }

            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int startId, int endId) {
                // Every transition start clears the search box, including the p0 to p1 transition
                // that loadUrl starts. loadUrl fills the box again right after.
                mEtView.setText("");
            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int currentId) {
                // Only the end of a transition that finished at p1 is handled; the completion of
                // p1 to p0 and of the off to oc transition is ignored.
                if (currentId != R.id.p1 || motionLayout.getEndState() != R.id.p1) {
                    return;
                }
                // When the transition ends with no page loaded, the web area is shown, the home
                // card hidden and the address bar focused for typing; failures in the focus calls
                // are ignored.
                if (TextUtils.isEmpty(S_TabFragment.this.browserManager.getWebCreator().getWebView().getUrl()) || TextUtils.equals(S_TabFragment.this.browserManager.getWebCreator().getWebView().getUrl(), "about:blank")) {
                    clView.setVisibility(View.VISIBLE);
                    cardView.setVisibility(View.GONE);
                    try {
                        mEtView.setVisibility(View.VISIBLE);
                        mEtView.setFocusable(true);
                        mEtView.setFocusableInTouchMode(true);
                        mEtView.requestFocus();
                    } catch (Exception ex) {

                    }
                }
                // isTabLoaded is set by every list and card click just before loadUrl starts this
                // same transition. Clearing it here means the launch intent is read only when the
                // transition was not started by one of those clicks.
                if (S_MainActivity.isTabLoaded) {
                    S_MainActivity.isTabLoaded = false;
                } else {
                    // The activity's launch intent is read again on every such completion, so a
                    // shared link is loaded when the search layout first opens.
                    Intent intent = getActivity().getIntent();
                    if (intent != null) {
                        Bundle extras = intent.getExtras();
                        String shared;
                        if (extras != null && Intent.ACTION_SEND.equals(intent.getAction())) {
                            // For a share, the EXTRA_TEXT value goes into the address bar and
                            // through loadInputUrl; an empty or missing text shows a retry toast
                            // instead.
                            Object sharedText = extras.get(Intent.EXTRA_TEXT);
                            shared = sharedText != null ? sharedText.toString() : null;
                            if (TextUtils.isEmpty(shared)) {
                                Toast.makeText(mContext, "Please Try Again", Toast.LENGTH_SHORT).show();
                            } else {
                                mEtView.setText(shared);
                                loadInputUrl();
                            }

                        }
                        // A view intent's data string goes through the same path; both checks run,
                        // so an intent matching both could load twice.
                        if (intent.getDataString() != null) {
                            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                                shared = intent.getDataString();
                                if (TextUtils.isEmpty(shared)) {
                                    Toast.makeText(mContext, "Please Try Again", Toast.LENGTH_SHORT).show();
                                } else {
                                    mEtView.setText(shared);
                                    loadInputUrl();
                                }

                            }
                        }
                    }
                }
            }
        });
        webHolder.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh reloads the page and ends the spinner through refreshPage.
                refreshPage();
            }
        });
        tuijianAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                S_MainActivity.isTabLoaded = true;
                S_TabFragment.this.onTuijianClick(position);
            }
        });
        secondListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                S_MainActivity.isTabLoaded = true;
                S_TabFragment.this.onSecondListClick(position);
            }
        });
        searchAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                S_MainActivity.isTabLoaded = true;
                S_TabFragment.this.onSearchResultClick(position);
            }
        });
        suggestAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                S_MainActivity.isTabLoaded = true;
                S_TabFragment.this.onSuggestClick(position);
            }
        });
        // The anonymous subclass adds nothing; the menu gets this fragment through the listener's
        // field.
        menuPopup.listener = new TabMenuListener(this) {
        };
        downloadListPopup2.callback = new DownloadListPopup2.DownloadList2Callback() {
            @Override
            public void downloadAll(List<VideoInfo> data) {
                // The checked videos go to the download service, then the rate dialog and the
                // flying icon follow.
                ((S_MainActivity) requireActivity()).startAllDownload(data);
                rateAndAnimateDownload();
            }
        };
        // The single-video popup hands one VideoInfo to the activity and then runs the same rate
        // and fly-in step.
        downloadListPopup.callback = new DownloadListPopup.DownloadCallback() {
            @Override
            public void download(VideoInfo videoInfo) {
                ((S_MainActivity) requireActivity()).startDownload(videoInfo);
                rateAndAnimateDownload();
            }
        };
    }

    @Override
    public void createPresenter() {
        mPresenter = new SearchPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.s_fragment_tab;
    }

    /**
     * Sets up the banner ad, the shortcut and history lists, and this tab's AgentWeb;
     * bindListeners and initData rely on what is created here.
     */
    @Override
    @SuppressLint("WrongConstant")

    public void initViews(View view) {
        Activity mainActivity = getActivity();
        adView = new AdView(mainActivity);
        // The two other banner containers are hidden and only samll_banner_google shows the ad.
        samll_banner_fb.setVisibility(View.GONE);
        fb_samll_fram.setVisibility(View.GONE);
        samll_banner_google.setVisibility(View.VISIBLE);
        // The banner width in dp is screenWidth divided by density, cast to int. For
        // example 1080 / 2.75 gives 392.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getActivity(), (int) (AdHelper.screenWidth / AdHelper.density));
        adView.setAdSize(adSize);
        adView.setAdUnitId(AdHelper.bannerAdId);

        samll_banner_google.addView(adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        AdRequest adRequest = adRequestBuilder.build();
        // The listener is set after loadAd is called.
        adView.loadAd(adRequest);
        adView.setAdListener(new BannerAdListener(this));


        // The settings screen opens when the 200 ms bounce ends, not at the tap itself.
        img_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Techniques technique = Techniques.BounceIn;

                YoYo.AnimationComposer composer = YoYo.with(technique);
                composer.delay(0);
                composer.duration(200);
                YoYo.AnimatorCallback additionalAnimatorListener = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animation) {
                        getContext()
                                .startActivity(new Intent(getContext(), S_SettingActivity.class));

                    }
                };
                composer.onEnd(additionalAnimatorListener);
                composer.playOn(view);


            }
        });
        // Four columns for the full shortcut list and five for the short one.
        rvTuijian.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        rvTuijian2.setLayoutManager(new GridLayoutManager(requireContext(), 5));
        mRvSearch.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        mRvHis.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        mRvLianxiang.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        ArrayList<TuijianInfo> allList = new ArrayList<>();
        String title = getString(R.string.tuijian_fb);
        allList.add(new TuijianInfo(title, R.drawable.s_ic_facebook, "https://m.facebook.com", false));
        title = getString(R.string.wp_status);
        // what_sapp is a key, not a URL; onTuijianClick checks for it before anything reaches
        // loadUrl.
        allList.add(new TuijianInfo(title, R.drawable.s_ic_wp, "what_sapp", false));
        title = getString(R.string.tuijian_ins);
        allList.add(new TuijianInfo(title, R.drawable.s_ic_insatagram, "https://www.instagram.com", false));
        title = getString(R.string.tuijian_twitter);
        allList.add(new TuijianInfo(title, R.drawable.s_ic_twitter, "https://mobile.twitter.com", false));

        title = getString(R.string.tuijian_dai);
        allList.add(new TuijianInfo(title, R.drawable.s_ic_dalimotion, "https://www.dailymotion.com", false));
        title = getString(R.string.tuijian_vimeo);
        allList.add(new TuijianInfo(title, R.drawable.s_ic_vimeo, "https://vimeo.com/watch", false));


        title = getString(R.string.video_status);
        // videostatus is also a key that onTuijianClick turns into an activity start.
        allList.add(new TuijianInfo(title, R.drawable.s_ic_status, "videostatus", false));

        title = getString(R.string.tuijian_tumble);
        allList.add(new TuijianInfo(title, R.drawable.s_ic_tumblr, "https://www.tumblr.com/", false));

        BaseApp.getInstance().getDataDto().getPromotion_list();
        // The second list has only web shortcuts, and onSecondListClick loads every entry as a
        // URL.
        ArrayList<TuijianInfo> list = new ArrayList<>();
        title = getString(R.string.tuijian_fb);
        list.add(new TuijianInfo(title, R.drawable.s_ic_facebook, "https://m.facebook.com", false));

        title = getString(R.string.tuijian_ins);
        list.add(new TuijianInfo(title, R.drawable.s_ic_insatagram, "https://www.instagram.com", false));
        title = getString(R.string.tuijian_dai);
        list.add(new TuijianInfo(title, R.drawable.s_ic_dalimotion, "https://www.dailymotion.com", false));
        title = getString(R.string.tuijian_twitter);
        list.add(new TuijianInfo(title, R.drawable.s_ic_twitter, "https://mobile.twitter.com", false));
        title = getString(R.string.tuijian_vimeo);
        list.add(new TuijianInfo(title, R.drawable.s_ic_vimeo, "https://vimeo.com/watch", false));


        tuijianAdapter = new RecommendationAdapter(R.layout.item_tuijini, allList);
        secondListAdapter = new RecommendationAdapter(R.layout.item_second_list, list);
        // These four adapters start with null data; the presenter callbacks and initData fill
        // them.
        searchAdapter = new SearchAdapter(R.layout.item_search_adapter, null);
        recentAdapter = new HistoryAdapter(R.layout.item_search, null);
        historyAdapter = new HistoryAdapter(R.layout.item_history, null);
        suggestAdapter = new TextListAdapter(R.layout.item_search_adapter, null);
        rvTuijian.setAdapter(tuijianAdapter);
        rvTuijian2.setAdapter(secondListAdapter);
        mRvHis.setAdapter(historyAdapter);
        mRvSearch.setAdapter(searchAdapter);
        mRvLianxiang.setAdapter(recentAdapter);
        // The hot keywords from the keywords server.
        RecyclerView hotKeywordsList = view.findViewById(R.id.rv_hot);
        hotKeywordsList.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));
        hotKeywordsList.setAdapter(suggestAdapter);
        clView.setVisibility(View.INVISIBLE);
        webHolder = new WebLayout(requireActivity());
        // The WebLayout also supplies the refresh layout that bindListeners hooks to refreshPage.
        webView = webHolder.webView;

        CoordinatorLayout.LayoutParams layoutParams = new CoordinatorLayout.LayoutParams(CoordinatorLayout.LayoutParams.MATCH_PARENT, CoordinatorLayout.LayoutParams.MATCH_PARENT);
        // ScrollingViewBehavior places the web view under the AppBarLayout and lets it scroll the
        // bar.
        layoutParams.setBehavior(new AppBarLayout.ScrollingViewBehavior());

        // Index 1 in clView is what later getChildAt(1) calls toggle; go loads the tab's starting
        // URL at once, and initData loads it again through loadUrl 100 ms later when it is not
        // blank.
        browserManager = AgentWeb.with(this)
                .setAgentWebParent(clView, 1, layoutParams)
                .useDefaultIndicator()
                .setWebLayout(webHolder)
                .setWebChromeClient(webChromeClient)
                .setWebViewClient(webViewClient)
                .setAgentWebUIController(new UIController(requireActivity()))
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .ready()
                .go(currentTab.getUrl());
        // The web container starts hidden; loadInputUrl and a focus loss on an open page show it.
        clView.getChildAt(1).setVisibility(View.INVISIBLE);
        if (UrlUtils.isBlankUrl(currentTab.getUrl())) {
            mDownloadStatus.setVisibility(View.INVISIBLE);
        }
        updateYinqinIcon(PreData.getDB(requireActivity(), "YINQIN_TYPE", 1));

        // A shared text kept by the activity is loaded in this new tab and then set to null so
        // later tabs do not load it again; a blank or single-space text shows the toast and is
        // left as it is.
        if (S_MainActivity.sharedText != null) {
            if (!TextUtils.isEmpty(S_MainActivity.sharedText) && !S_MainActivity.sharedText.equals(" ")) {
                mEtView.setText(S_MainActivity.sharedText);
                loadInputUrl();
                S_MainActivity.sharedText = null;
            } else {
                Toast.makeText(mContext, "Please Try Again", Toast.LENGTH_SHORT).show();
            }
        }

    }

    /**
     * Counts download starts in RATINGTAB, may show the rate dialog, flies the icon to the
     * downloads button and marks a new download.
     */
    public final void rateAndAnimateDownload() {
        int ratingCount = PreData.getDB(requireActivity(), "RATINGTAB", 0) + 1;
        PreData.putDB(requireActivity(), "RATINGTAB", ratingCount);
        int min = 0;
        int max = 30;
        Random r = new Random();
        // nextInt(31) gives 0 to 30; 16 of those 31 values are even, so the dialog is offered on
        // about 52% of calls.
        int randomValue = r.nextInt(max - min + 1) + min;
        SharedPreferences prefs_1 = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
        if (randomValue % 2 == 0) {
            // The dialog is skipped once "rate" is stored as true, and while AdHelper.rateDeclined
            // is set.
            if (!prefs_1.getBoolean("rate", false) && !AdHelper.rateDeclined) {
                // The dialog cannot be cancelled by back or outside taps; one of its buttons or
                // the rating bar's listener has to close it.
                final Dialog dialog = new Dialog(getActivity());
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.dialog_rate_us);
                SharedPreferences prefs = getActivity().getSharedPreferences("my_pref", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = prefs.edit();
                RatingBar ratingBar = dialog.findViewById(R.id.dialogRatingBar);
                ratingBar.setNumStars(5);
                dialog.setCancelable(false);
                dialog.show();
                Button rateNow = dialog.findViewById(R.id.tvRateNow);
                Button shareNow = dialog.findViewById(R.id.tvshare);
                Button ratelater = dialog.findViewById(R.id.tvRateCancel);
                rateNow.setOnClickListener(new RateDialogClickListener(this, editor, dialog));
                shareNow.setOnClickListener(new ShareAppClickListener(this, dialog));
                ratelater.setOnClickListener(new RateLaterClickListener(this, dialog));
                ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
                dialog.show();
            }
        }
        if (flyAnimatorSet == null)
            flyAnimatorSet = new AnimatorSet();

        int[] ddLocation = new int[2];
        mDownloadStatus.getLocationInWindow(ddLocation);
        int[] bottomLocation = new int[2];
        mIvDownload.getLocationInWindow(bottomLocation);
        // Each point centres mIvAni on a button: for a button at x 900 and 120 wide, with mIvAni
        // 40 wide, the start x is 900 + 60 - 20 = 940.
        mPresenter.flyDownload(flyAnimatorSet, mIvAni, ddLocation[0] + mDownloadStatus.getWidth() / 2 - mIvAni.getWidth() / 2, ddLocation[1] + mDownloadStatus.getHeight() / 2 - mIvAni.getHeight() / 2, bottomLocation[0] + mIvDownload.getWidth() / 2 - mIvAni.getWidth() / 2, bottomLocation[1] + mIvDownload.getHeight() / 2 - mIvAni.getHeight() / 2);
        mRedView.setVisibility(View.VISIBLE);
        // Stored so updateFenyeIcon shows the red dot again when the tab icon is refreshed.
        PreData.putDB(requireActivity(), "NEW_DOWNLOAD", true);

    }

    /**
     * Packs the tab's title, URL and flag into arguments; onCreate reads back the title and URL.
     */
    public static S_TabFragment newInstance(String title, String url, boolean flag) {
        S_TabFragment fragment = new S_TabFragment();
        Bundle args = new Bundle();
        args.putString("ARG_TITLE", title);
        args.putString("ARG_URI", url);
        args.putBoolean("ARG_NATIVE", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.currentTab.setTitle(getArguments().getString("ARG_TITLE"));
        this.currentTab.setUrl(getArguments().getString("ARG_URI"));
        // Registration here is matched by the unregister in onDestroy; until then refreshDownload,
        // refreshSavePAss and refreshYinqin receive events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showHistory(List<HistoryEneity> collEntities) {
        // Presenter callback filling the history list.
        historyAdapter.setList(collEntities);
    }

    public void onTuijianClick(int position) {
        String tuijianUrl = tuijianAdapter.getData().get(position).getUrl();
        if (tuijianAdapter.getData().get(position).getUrl().equals("what_sapp")) {
            // On Android 11 and later the all-files permission is checked first; on earlier
            // versions the status activity opens straight away.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                requestAllFilesPermission();
            } else {
                Intent whatsappIntent = new Intent(getContext(), S_Whatsapp_Activity.class);
                startActivity(whatsappIntent);
            }

        } else if (tuijianAdapter.getData().get(position).getUrl().equals("videostatus")) {
            Intent statusIntent = new Intent(getContext(), S_Video_status_Main_category_Activity.class);
            startActivity(statusIntent);

        } else {
            loadUrl(tuijianUrl);

        }

    }

    public void onSecondListClick(int position) {
        // Every entry of the second list is loaded as a web address.
        String secondUrl = secondListAdapter.getData().get(position).getUrl();
        loadUrl(secondUrl);
    }

    public void onSearchResultClick(int position) {
        // The record's title is used as the text to load, so it goes through the same
        // URL-or-search choice in loadInputUrl.
        loadUrl(searchAdapter.getData().get(position).getTitle());
    }

    /**
     * Handles the bound buttons; most run a 200 ms animation and act in its end callback, while
     * the download button, home, refresh, search, engine, clear and address buttons act at once.
     */
    @OnClick
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.h9:
                Techniques helpTechnique = Techniques.BounceIn;

                YoYo.AnimationComposer helpComposer = YoYo.with(helpTechnique);
                helpComposer.delay(0);
                helpComposer.duration(200);
                YoYo.AnimatorCallback helpEndListener = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animation) {
                        // IS_YINDAO2 is written true before the help screen opens.
                        PreData.putDB(requireContext(), "IS_YINDAO2", true);
                        Intent helpIntent = new Intent(requireActivity(), S_Help_Activity.class);
                        startActivity(helpIntent);

                    }
                };
                helpComposer.onEnd(helpEndListener);
                helpComposer.playOn(view);
                break;
            case R.id.if1:

                Techniques backTechnique = Techniques.FadeIn;

                YoYo.AnimationComposer backComposer = YoYo.with(backTechnique);
                backComposer.delay(0);
                backComposer.duration(200);
                YoYo.AnimatorCallback backEndListener = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animation) {
                        // With no history to go back to, loading about:blank makes the web clients
                        // call resetToHome.
                        if (!browserManager.back()) {
                            browserManager.getUrlLoader().loadUrl("about:blank");
                        }
                    }
                };
                backComposer.onEnd(backEndListener);
                backComposer.playOn(view);
                break;
            case R.id.io:
                Techniques menuTechnique = Techniques.BounceIn;

                YoYo.AnimationComposer menuComposer = YoYo.with(menuTechnique);
                menuComposer.delay(0);
                menuComposer.duration(200);
                YoYo.AnimatorCallback menuEndListener = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animation) {
                        MenuPopup menuPopup1 = menuPopup;
                        String url = currentTab.getUrl();
                        String title = currentTab.getTitle();
                        // The menu gets the tab's current URL and title each time it opens.
                        menuPopup1.setData(url, title);
                        menuPopup1.show();

                    }
                };
                menuComposer.onEnd(menuEndListener);
                menuComposer.playOn(view);
                break;
            case R.id.ir:
                Techniques downloadsTechnique = Techniques.BounceIn;

                YoYo.AnimationComposer downloadsComposer = YoYo.with(downloadsTechnique);
                downloadsComposer.delay(0);
                downloadsComposer.duration(200);
                YoYo.AnimatorCallback downloadsEndListener = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animation) {
                        // Only the dot view is hidden; NEW_DOWNLOAD stays as it is.
                        mRedView.setVisibility(View.GONE);
                        Intent downloadIntent = new Intent(requireActivity(), S_DownloadActivity.class);
                        startActivity(downloadIntent);

                    }
                };
                downloadsComposer.onEnd(downloadsEndListener);
                downloadsComposer.playOn(view);
                break;
            case R.id.iu:
                Techniques tabsTechnique = Techniques.BounceIn;

                YoYo.AnimationComposer tabsComposer = YoYo.with(tabsTechnique);
                tabsComposer.delay(0);
                tabsComposer.duration(200);
                YoYo.AnimatorCallback tabsEndListener = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animation) {
                        S_MainActivity activity = (S_MainActivity) requireActivity();
                        activity.showTabList();
                    }
                };
                tabsComposer.onEnd(tabsEndListener);
                tabsComposer.playOn(view);
                break;
            case R.id.iv:
                // A tap on the button also dismisses the first-find guide.
                if (mMaskGroup.getVisibility() == View.VISIBLE) {
                    mMaskGroup.setVisibility(View.GONE);
                }
                if (currentUrl != null) {
                    // URLs containing youtube.com open the YouTube popup instead of a download
                    // list while media_type is not 2, and the method returns there.
                    if (currentUrl.contains("youtube.com") && BaseApp.getInstance().getDataDto().getMedia_type() != 2) {
                        if (youtubePopup == null) {
                            youtubePopup = new YoutubePopup(requireContext());
                            youtubePopup.listener = new YoutubePopup.WebPageListener() {
                                @Override
                                public final void loadUrl(String url) {
                                    S_TabFragment.this.loadUrl(url);
                                }
                            };
                        }
                        youtubePopup.show();

                        return;
                    }
                }
                // One page key shows its list in DownloadListPopup; two or more show the whole map
                // in DownloadListPopup2; an empty map shows NoVideoPopup for the tab's URL.
                if (detectedVideosMap.size() > 0) {
                    if (detectedVideosMap.size() == 1) {
                        DownloadListPopup readyPopup = downloadListPopup;
                        List<VideoInfo> singleVideoList = detectedVideosMap.entrySet().iterator().next().getValue();
                        readyPopup.setData(singleVideoList);
                        readyPopup.show();
                        break;

                    } else {
                        downloadListPopup2.setData(detectedVideosMap);
                        downloadListPopup2.show();
                        break;

                    }

                } else {
                    new NoVideoPopup(requireContext(), this.currentTab.getUrl()).show();

                    break;
                }

            case R.id.iv_menu:
                Techniques drawerTechnique = Techniques.BounceIn;

                YoYo.AnimationComposer drawerComposer = YoYo.with(drawerTechnique);
                drawerComposer.delay(0);
                drawerComposer.duration(200);
                YoYo.AnimatorCallback drawerEndListener = new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animation) {
                        S_MainActivity.drawerLayout.openDrawer(GravityCompat.START);


                    }
                };
                drawerComposer.onEnd(drawerEndListener);
                drawerComposer.playOn(view);
                break;
            case R.id.ix:
                // Loading about:blank, not calling resetToHome directly, lets onPageStarted and
                // onPageFinished do the reset.
                browserManager.getUrlLoader().loadUrl("about:blank");
                break;
            case R.id.j7:
                // Nothing is reloaded while the tab shows a blank page.
                if (!UrlUtils.isBlankUrl(browserManager.getWebCreator().getWebView().getOriginalUrl())) {
                    browserManager.getUrlLoader().reload();
                    break;
                } else {
                    break;
                }
            case R.id.j8:
                loadInputUrl();
                break;
            case R.id.j9:
                // Both engine buttons anchor the popup at mYinqin and share one yinqinPopup, so
                // the listener is set only by whichever button creates it first.
                int[] engineLocation = new int[2];
                mYinqin.getLocationOnScreen(engineLocation);
                if (this.yinqinPopup == null) {
                    this.yinqinPopup = new TopYinqinPopup(this.requireContext());
                    this.yinqinPopup.listener = new TopYinqinPopup.TopEngineListener() {
                        @Override
                        public final void onEngineSelected(int type) {
                            // Types 1 to 6 are stored under YINQIN_TYPE; any other type is not
                            // stored, and updateYinqinIcon then leaves the icons as they are.
                            switch (type) {
                                case 1:
                                    PreData.putDB(getContext(), "YINQIN_TYPE", 1);

                                    break;
                                case 2:
                                    PreData.putDB(getContext(), "YINQIN_TYPE", 2);

                                    break;
                                case 3:
                                    PreData.putDB(getContext(), "YINQIN_TYPE", 3);

                                    break;
                                case 4:
                                    PreData.putDB(getContext(), "YINQIN_TYPE", 4);

                                    break;
                                case 5:
                                    PreData.putDB(getContext(), "YINQIN_TYPE", 5);

                                    break;
                                case 6:
                                    PreData.putDB(getContext(), "YINQIN_TYPE", 6);

                                    break;
                                default:
                                    break;
                            }
                            // The new type changes the icons at once; loadInputUrl reads the
                            // stored type at the next search.
                            updateYinqinIcon(type);
                        }
                    };
                }
                this.yinqinPopup.showAt(engineLocation[0], engineLocation[1]);
                break;
            case R.id.jj:
                int[] engineLocation2 = new int[2];
                mYinqin.getLocationOnScreen(engineLocation2);
                if (yinqinPopup == null) {
                    yinqinPopup = new TopYinqinPopup(requireContext());
                    yinqinPopup.listener = new TopYinqinPopup.TopEngineListener() {
                        @Override
                        public final void onEngineSelected(int engineType) {
                            switch (engineType) {
                                case 1:
                                    PreData.putDB(getContext(), "YINQIN_TYPE", 1);
                                    break;

                                case 2:
                                    PreData.putDB(getContext(), "YINQIN_TYPE", 2);
                                    break;

                                case 3:
                                   PreData.putDB(getContext(), "YINQIN_TYPE", 3);
                                    break;

                                case 4:
                                    PreData.putDB(getContext(), "YINQIN_TYPE", 4);
                                    break;

                                case 5:
                                    PreData.putDB(getContext(), "YINQIN_TYPE", 5);
                                    break;

                                case 6:
                                    PreData.putDB(getContext(), "YINQIN_TYPE", 6);
                                    break;
                            }
                            updateYinqinIcon(engineType);
                        }
                    };
                }
                this.yinqinPopup.showAt(engineLocation2[0], engineLocation2[1]);
                break;
            case R.id.qp:
                // The presenter clears stored searches; the search list is not emptied in this
                // branch.
                mPresenter.clearSearch();
                break;
            case R.id.qq:
                // An empty history list only shows a toast; otherwise a confirm dialog asks first.
                if (mRvHis.getAdapter().getItemCount() == 0) {
                    Toast.makeText(getContext(), "No History", Toast.LENGTH_SHORT).show();
                    break;
                } else {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                    builder.setTitle("History");
                    builder.setMessage("Are you sure to all Clear History?");
                    builder.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                        @Override
                        @SuppressLint("WrongConstant")
                        public void onClick(DialogInterface dialog, int which) {
                            // The list is emptied on screen before the presenter clears the stored
                            // history.
                            historyAdapter.setList(null);
                            mPresenter.clearHistory();
                            historyAdapter.notifyDataSetChanged();
                            Toast.makeText(getActivity(), "Clear Successfully", Toast.LENGTH_SHORT).show();

                        }
                    });
                    builder.setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();

                        }
                    });
                    builder.show();

                    break;
                }

            case R.id.rq:
                // Showing and focusing the field fires onSearchFocusChanged, which opens the
                // search panel.
                mEtView.setVisibility(View.VISIBLE);
                mEtView.setFocusable(true);
                mEtView.setFocusableInTouchMode(true);
                mEtView.requestFocus();
                break;
            default:
                break;
        }
    }


    @Override
    public void onPause() {
        // A hidden tab's WebView was already paused by onHiddenChanged, so only a visible tab is
        // paused here.
        if (!isHidden()) {
            browserManager.getWebCreator().getWebView().onPause();
        }
        super.onPause();
    }


    @Override
    public void onDestroy() {
        // Unregistering first stops EventBus from calling handlers that use browserManager after
        // it is destroyed below.
        EventBus.getDefault().unregister(this);
        // This destroys this tab's own AgentWeb.
        browserManager.getWebLifeCycle().onDestroy();
        if (pulseAnimatorSet != null) {
            // The pulse animator targets mDownloadStatus and is stopped here.
            pulseAnimatorSet.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The views are unbound before the view leaves the window, and a focused address bar
        // reports its loss of focus then: its listener goes first.
        mEtView.setOnFocusChangeListener(null);
        super.onDestroyView();
    }

    public boolean onEditorSearch(int actionId) {
        // Returning true for the search action consumes it so the editor does nothing more with
        // it.
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            return false;
        }
        loadInputUrl();
        return true;
    }

    public void onHistoryClick(int position) {
        // History items are loaded by their stored URL.
        loadUrl(historyAdapter.getData().get(position).getUrl());
    }

    public void onSearchFocusChanged(boolean hasFocus) {
        // On focus loss a tab at home goes back to the card through the off to oc transition,
        // while a tab with a page gets its URL back in the address bar and its web view shown.
        if (!hasFocus) {
            mIvRefresh.setVisibility(View.VISIBLE);
            mIvserch.setVisibility(View.INVISIBLE);
            if (TextUtils.isEmpty(browserManager.getWebCreator().getWebView().getUrl()) || TextUtils.equals(browserManager.getWebCreator().getWebView().getUrl(), "about:blank")) {
                mEtView.setText("");
                cardView.setVisibility(View.VISIBLE);
                clView.setVisibility(View.INVISIBLE);
                motionView.setTransition(R.id.off, R.id.oc);
                motionView.transitionToEnd();
            } else {
                mEtView.setText(currentTab.getUrl());
                clView.getChildAt(1).setVisibility(View.VISIBLE);
            }

            mHisBg.setVisibility(View.INVISIBLE);
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden through the field's window token once the search panel is
            // closed.
            imm.showSoftInput(mEtView, 0);
            imm.hideSoftInputFromWindow(mEtView.getWindowToken(), 0);
        } else {
            // On focus the search panel opens, the web view hides, the refresh button swaps for
            // the search button and the keyboard is asked to show.
            mHisBg.setVisibility(View.VISIBLE);
            clView.getChildAt(1).setVisibility(View.INVISIBLE);
            mIvRefresh.setVisibility(View.INVISIBLE);
            mIvserch.setVisibility(View.VISIBLE);
            requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(mEtView, 0);
        }

    }

    public void onRecentClick(int position) {
        // Recent items are loaded by their stored URL.
        String recentUrl = recentAdapter.getData().get(position).getUrl();
        loadUrl(recentUrl);
    }

    public void onSuggestClick(int position) {
        // Hot keywords are plain strings, so loadInputUrl usually turns them into a search.
        String suggestion = suggestAdapter.getData().get(position);
        loadUrl(suggestion);


    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (hidden) {
            // Pausing on hide and resuming through the lifecycle on show keeps only the shown
            // tab's page running.
            browserManager.getWebCreator().getWebView().onPause();
        } else {
            browserManager.getWebLifeCycle().onResume();
        }
    }

    public void showHistory() {
        // Starts the same p0 to p1 transition that loadUrl uses, but loads nothing, so
        // onTransitionCompleted opens the empty search layout.
        motionView.setTransition(R.id.p0, R.id.p1);
        motionView.transitionToEnd();
        mHisBg.setVisibility(View.VISIBLE);
    }

    public void refreshPage() {
        if (!UrlUtils.isBlankUrl(browserManager.getWebCreator().getWebView().getOriginalUrl())) {
            browserManager.getUrlLoader().reload();
        }
        // The refresh spinner is ended after 2000 ms whether or not a reload started, so a pull on
        // the blank page still finishes.
        webHolder.refreshLayout.postDelayed(new FinishRefreshRunnable(this), 2000L);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            browserManager.getWebLifeCycle().onResume();
            // The home card is made visible on every resume of a shown tab.
            cardView.setVisibility(View.VISIBLE);

        }
    }

    public final void loadInputUrl() {
        // The input is trimmed; empty or all-space input does nothing at all.
        String orginalInputUrl = mEtView.getText().toString().trim();
        if (!TextUtils.isEmpty(orginalInputUrl)) {

            // Two exact texts from resources switch the MUMA preference off or on, and they are
            // still loaded as searches afterwards.
            if (TextUtils.equals(orginalInputUrl, getString(R.string.we_guan))) {
                PreData.putDB(requireContext(), "MUMA", false);
            } else if (TextUtils.equals(orginalInputUrl, getString(R.string.we_kai))) {
                PreData.putDB(requireContext(), "MUMA", true);
            }
            String urlPrefix;
            String requestUrl = orginalInputUrl;
            // Text that is not a web URL is saved as a search and sent to the engine stored under
            // YINQIN_TYPE: for cat videos, Uri.encode gives cat%20videos, which is appended to the
            // prefix; any type outside 2 to 6 uses the default prefix.
            if (!Patterns.WEB_URL.matcher(orginalInputUrl).matches()) {
                mPresenter.addSearch(orginalInputUrl);
                String query = Uri.encode(orginalInputUrl);
                switch (PreData.getDB(requireContext(), "YINQIN_TYPE", 1)) {
                    case 2:
                        urlPrefix = "https://cn.bing.com/search?q=";
                        requestUrl = urlPrefix + query;
                        break;
                    case 3:
                        urlPrefix = "https://duckduckgo.com/";
                        requestUrl = urlPrefix + query;
                        break;
                    case 4:
                        urlPrefix = "https://search.yahoo.com/search?p=";
                        requestUrl = urlPrefix + query;
                        break;
                    case 5:
                        urlPrefix = "https://m.baidu.com/s?word=";
                        requestUrl = urlPrefix + query;
                        break;
                    case 6:
                        urlPrefix = "https://www.youtube.com/results?search_query=";
                        requestUrl = urlPrefix + query;
                        break;
                    default:
                        urlPrefix = "https://www.google.com/search?q=";
                        requestUrl = urlPrefix + query;
                        break;
                }
            } else {
                if (!orginalInputUrl.startsWith("http")) {
                    urlPrefix = "https://";
                    requestUrl = urlPrefix + orginalInputUrl;
                }

            }
            // currentTab and atHomePage change before the load so the web clients' callbacks see a
            // tab that is off the home page.
            currentTab.setUrl(requestUrl);
            atHomePage = false;
            browserManager.getWebCreator().getWebView().loadUrl(requestUrl);
            mBack.setImageResource(R.drawable.s_ic_back_1);
            mHome.setImageResource(R.drawable.s_ic_home_second);
            clView.getChildAt(1).setVisibility(View.VISIBLE);
            mHisBg.setVisibility(View.INVISIBLE);
            // Clearing focus makes onSearchFocusChanged close the panel and hide the keyboard.
            mEtView.clearFocus();
            mEtView.setVisibility(View.INVISIBLE);
            mDownloadStatus.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Called by EventBus on the main thread and directly with null after the map is cleared; only
     * the map's size is used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDownload(DownloadRefreshEvent event) {
        if (detectedVideosMap.size() > 0) {
            if (pulseAnimatorSet == null) {
                pulseAnimatorSet = new AnimatorSet();
                ObjectAnimator x = ObjectAnimator.ofFloat(mDownloadStatus, "scaleX", 1.0F, 1.2F, 1.0F, 1.2F, 1.0F);
                ObjectAnimator y = ObjectAnimator.ofFloat(mDownloadStatus, "scaleY", 1.0F, 1.2F, 1.0F, 1.2F, 1.0F);
                // Over 400 ms the button scales 1 to 1.2 and back twice while it rocks to 20 and
                // -20 degrees twice.
                ObjectAnimator r = ObjectAnimator.ofFloat(mDownloadStatus, "rotation", 0.0F, 20.0F, 0.0F, -20.0F, 0.0F, 20.0F, 0.0F, -20.0F, 0.0F);
                pulseAnimatorSet.playTogether(x, y, r);
                pulseAnimatorSet.setDuration(400);
            }

            pulseAnimatorSet.start();
            shineView.startShine(mDownloadStatus);
            // YINDAO_2 defaults to true and is set false here, so the guide mask shows only at the
            // first find.
            if (PreData.getDB(requireContext(), "YINDAO_2", true)) {
                PreData.putDB(requireContext(), "YINDAO_2", false);
                mMaskGroup.setVisibility(View.VISIBLE);
                // The highlight is centred on the button: at x 900 and 120 wide its centre x is
                // 960.
                mMaskView.setHighLightRectCenterInView(mDownloadStatus.getX() + mDownloadStatus.getWidth() / 2, mDownloadStatus.getY() + mDownloadStatus.getHeight() / 2);
            }

            mDownloadStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.next_bg)));
        } else {
            mDownloadStatus.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.color_b2)));
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshSavePAss(SavePassEvent event) {
        // The new password setting is applied, then an open page is reloaded so the setting takes
        // effect on it.
        browserManager.getAgentWebSettings().getWebSettings().setSavePassword(event.savePassword);
        if (!UrlUtils.isBlankUrl(browserManager.getWebCreator().getWebView().getOriginalUrl())) {
            browserManager.getUrlLoader().reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshYinqin(YinqinEvent event) {
        // Only the icons follow the event; YINQIN_TYPE itself is not written here.
        updateYinqinIcon(event.type);


    }


    public boolean onTouchOutside(MotionEvent motionEvent) {
        // Only ACTION_DOWN is handled. Returning false lets the touch continue on to the views
        // underneath.
        if (motionEvent.getAction() != MotionEvent.ACTION_DOWN) {
            return false;
        }

        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (requireActivity().getCurrentFocus() != null && requireActivity().getCurrentFocus().getWindowToken() != null) {
            // A focused view without a window token is skipped, so no hide call is made for it.
            imm.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // Any touch-down on this view also empties the recent list shown in mRvLianxiang.
        recentAdapter.setList(null);
        return false;
    }

    @Override
    public void showHotKeywords(List<String> suggestions) {
        // Presenter callback for the hot keywords list.
        suggestAdapter.setList(suggestions);
    }

    public void hideHistory() {
        // Closes the panel without loading; clearing focus runs the same focus-loss path as a
        // finished search.
        mHisBg.setVisibility(View.INVISIBLE);
        mEtView.clearFocus();
        mEtView.setVisibility(View.INVISIBLE);
    }


    public final void updateYinqinIcon(int engineType) {
        // Types 1 to 6 set the same drawable on both engine buttons; any other value keeps the
        // icons they have.
        switch (engineType) {
            case 1:
                mYinqin.setImageResource(R.drawable.yinqin_google);
                mIvyinqin.setImageResource(R.drawable.yinqin_google);
                break;
            case 2:
                mYinqin.setImageResource(R.drawable.jv);
                mIvyinqin.setImageResource(R.drawable.jv);

                break;
            case 3:
                mYinqin.setImageResource(R.drawable.jw);
                mIvyinqin.setImageResource(R.drawable.jw);

                break;
            case 4:
                mYinqin.setImageResource(R.drawable.k0);
                mIvyinqin.setImageResource(R.drawable.k0);

                break;
            case 5:
                mYinqin.setImageResource(R.drawable.ju);
                mIvyinqin.setImageResource(R.drawable.ju);

                break;
            case 6:
                mYinqin.setImageResource(R.drawable.k1);
                mIvyinqin.setImageResource(R.drawable.k1);
                break;
            default:
                break;
        }
        if (!atHomePage) {
            mIvAnquan.setVisibility(View.VISIBLE);
        } else {
            mIvAnquan.setVisibility(View.INVISIBLE);
        }
    }

    public void updateFenyeIcon(int tabCount) {
        // mFenye is checked for null, since this can be called when the views are not bound.
        if (mFenye != null) {
            if (PreData.getDB(requireActivity(), "NEW_DOWNLOAD", false)) {
                mRedView.setVisibility(View.VISIBLE);
            } else {
                mRedView.setVisibility(View.GONE);
            }
            // Counts 1 to 10 each pick an icon; 0 or more than 10 return and leave the current
            // icon.
            switch (tabCount) {
                case 1:
                    mFenye.setImageResource(R.drawable.s_ic_tab);
                    break;

                case 2:
                    mFenye.setImageResource(R.drawable.gz);
                    break;

                case 3:
                    mFenye.setImageResource(R.drawable.h0);
                    break;

                case 4:
                    mFenye.setImageResource(R.drawable.h1);
                    break;

                case 5:
                    mFenye.setImageResource(R.drawable.h2);
                    break;

                case 6:
                    mFenye.setImageResource(R.drawable.h3);
                    break;

                case 7:
                    mFenye.setImageResource(R.drawable.h4);
                    break;

                case 8:
                    mFenye.setImageResource(R.drawable.h5);
                    break;

                case 9:
                    mFenye.setImageResource(R.drawable.h6);
                    break;

                case 10:
                    mFenye.setImageResource(R.drawable.gy);
                    break;

                default:
                    return;
            }
        }
    }

    public final void requestAllFilesPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Without the all-files permission a non-cancelable dialog explains it; OK opens the
            // system settings screen for that permission, and Cancle only closes the dialog.
            if (!Environment.isExternalStorageManager()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                        .setCancelable(false)
                        .setTitle("Tip")
                        .setMessage("We need permission to access all files on external storage")
                        .setPositiveButton("OK", (dialogInterface, which) -> {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);
                            // Coming back from settings runs this method again through
                            // onActivityResult: if access was granted the status activity opens,
                            // otherwise the dialog shows again.
                            startActivityForResult(intent, REQUEST_PERMISSION_MANAGE_ALL_FILES);

                        });
                builder.setNegativeButton("Cancle", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();

                    }
                });
                builder.show();

            } else {
                Intent whatsapp_status = new Intent(getContext(), S_Whatsapp_Activity.class);
                startActivity(whatsapp_status);

            }
        } else {
            Intent whatsapp_status = new Intent(getContext(), S_Whatsapp_Activity.class);
            startActivity(whatsapp_status);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code is handled, and the result code is ignored; the permission itself
        // is checked again.
        if (requestCode == REQUEST_PERMISSION_MANAGE_ALL_FILES) {
            requestAllFilesPermission();
        }
    }

    public void loadUrl(String url) {
        // Opens the search layout with the p0 to p1 transition, fills both address fields and
        // hands the text to loadInputUrl, so every list and popup load shares that URL-or-search
        // logic.
        motionView.setTransition(R.id.p0, R.id.p1);
        motionView.transitionToEnd();
        clView.setVisibility(View.VISIBLE);
        mEtView.setText(url);
        mInputView.setText(url);
        loadInputUrl();
    }

    @Override
    public void showSearchRecords(List<SearchEntity> searchList) {
        // Presenter callback refreshing the stored search records.
        searchAdapter.setList(searchList);
    }


    @Override
    public void showSuggestions(List<HistoryEneity> list) {
        // Presenter callback filling the recent list, which the filter in bindListeners triggers
        // while the panel is open.
        recentAdapter.setList(list);
    }
}
