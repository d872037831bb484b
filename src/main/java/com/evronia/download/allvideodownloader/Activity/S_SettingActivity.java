/*
 * Settings screen built on BaseActivity. It supplies the layout through getLayoutId and loads
 * three switches and the search-engine label from PreData in initViews. In initData it requests a
 * native ad and installs listeners that write each switch change back to PreData. Every row click
 * arrives in clickView, which dispatches on the view id: switch rows flip their switch, and three
 * clear rows share one ClearPopup whose listener starts an Rx Observable on RxUtils' scheduler
 * bound to the activity lifecycle. The other rows open a web page, the store, a share chooser,
 * help, more apps or a YinqinPopup, and clearCookies and clearCache emit "success" then complete
 * once their clearing call returns.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.ui.popup.ClearPopup;
import com.evronia.download.allvideodownloader.ui.popup.YinqinPopup;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.evronia.download.allvideodownloader.utils.RxUtils;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.just.agentweb.AgentWebConfig;
import com.kyleduo.switchbutton.SwitchButton;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

import java.io.File;

import app.listeners.SettingClearCompleteObserver;
import app.listeners.SettingClearObserver;
import app.listeners.SettingClearResultObserver;
import app.listeners.SettingDeleteAllSubscriber;
import app.listeners.SettingEmitterSubscriber;
import app.listeners.SettingFacebookAdListener;
import app.listeners.SettingLoadSubscriber;
import app.listeners.SettingNativeAdLoader;

import app.download.aidl.AdHelper;
import app.download.aidl.BaseActivity;

import event.SavePassEvent;
import event.YinqinEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Suppresses lint's resource-type checks for the whole class.
 */
@SuppressLint("ResourceType")
public class S_SettingActivity extends BaseActivity {
    /**
     * Created on the first click of any clear row and then reused; each click resets its title,
     * message and listener, so confirming runs only the action of the row opened last.
     */
    public ClearPopup clearPopup;
    /**
     * Created once, on the first engine-row click, together with its listener.
     */
    public YinqinPopup yinqinPopup;
    /**
     * Filled by ButterKnife binding for the given id; the text view below is made visible in
     * initData in both network cases.
     */
    @BindView(R.id.frame_layout_google)
    public FrameLayout frame_layout_google;
    @BindView(R.id.text_view_facebook_native_banner)
    public TextView text_view_facebook_native_banner;

    /**
     * Each switch is loaded in initViews and persisted by the listener installed in initData.
     */
    @BindView(R.id.nk)
    public SwitchButton mSbWifi;
    @BindView(R.id.ni)
    public SwitchButton mSbAdBlock;
    @BindView(R.id.rt)
    public TextView mTvYinqin;
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @BindView(R.id.nj)
    public SwitchButton mSbSavePass;

    /**
     * Static helper that removes every cookie: below Lollipop it calls CookieManager directly, and
     * from Lollipop up it goes through AgentWebConfig.removeAllCookies with the local callback;
     * "success" is emitted and the stream completed as soon as that call returns, whichever branch
     * ran.
     */
    public static void clearCookies(ObservableEmitter observableEmitter) {
        ValueCallback<Boolean> callback = null;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieManager.getInstance().removeAllCookie();
            callback.onReceiveValue(!CookieManager.getInstance().hasCookies());
        } else {
            AgentWebConfig.removeAllCookies(callback);
        }
        observableEmitter.onNext("success");
        observableEmitter.onComplete();
    }

    /**
     * One handler for all listed ids; every case ends in break, so exactly one action runs per
     * click.
     */
    @OnClick({R.id.hc, R.id.gv, R.id.h_, R.id.k7, R.id.h0, R.id.h2, R.id.h1, R.id.h9, R.id.he, R.id.hb, R.id.ha, R.id.more_app})
    public void clickView(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.hc:
                // setChecked fires the change listener set in initData, so a row click saves the
                // new value just as touching the switch does; the other switch rows work the same
                // way.
                mSbWifi.setChecked(!mSbWifi.isChecked());
                break;

            case R.id.gv://广告拦截
                mSbAdBlock.setChecked(!mSbAdBlock.isChecked());
                break;

            case R.id.h0:
                // Each action row plays the fade_in animation on itself; the animation does not
                // delay the action that follows.
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));

                if (clearPopup == null) {
                    clearPopup = new ClearPopup(this);
                }
                clearPopup.setTitleAndMessage(getString(R.string.cache), getString(R.string.cache_queding));
                clearPopup.listener = new ClearPopup.ClearListener() {
                    @Override
                    public final void clear() {

                        // A new SettingEmitterSubscriber given this activity is the source;
                        // RxUtils.rxScheduler picks the threads, and bindToLifecycle ends the
                        // stream with the activity, after which SettingClearObserver gets no more
                        // calls.
                        Observable.create(new SettingEmitterSubscriber(S_SettingActivity.this))
                                .compose(RxUtils.rxScheduler())
                                .compose(bindToLifecycle())
                                .subscribe(new SettingClearObserver(S_SettingActivity.this, null, true));
                    }
                };
                clearPopup.showPopupWindow();
                break;


            case R.id.h1:
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                if (clearPopup == null) {
                    clearPopup = new ClearPopup(this);
                    // The gravity is set only when this row is the one that first creates the
                    // popup; a popup created from another row keeps its own.
                    clearPopup.setPopupGravity(Gravity.CENTER);
                }
                clearPopup.setTitleAndMessage(getString(R.string.cookies), getString(R.string.cookies_queding));
                clearPopup.listener = new ClearPopup.ClearListener() {
                    @Override
                    public final void clear() {

                        // SettingLoadSubscriber.instance is one shared source object reused for
                        // every cookie clear; only the observer is new each time.
                        Observable.create(SettingLoadSubscriber.instance)
                                .compose(RxUtils.rxScheduler())
                                .compose(bindToLifecycle())
                                .subscribe(new SettingClearResultObserver(S_SettingActivity.this, null, true));
                    }
                };
                clearPopup.showPopupWindow();
                break;

            case R.id.h2:
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                if (clearPopup == null) {
                    clearPopup = new ClearPopup(this);
                }
                clearPopup.setTitleAndMessage(getString(R.string.history), getString(R.string.history_queding));
                clearPopup.listener = new ClearPopup.ClearListener() {
                    @Override
                    public final void clear() {

                        // Same pipeline as the other clear rows, with the shared
                        // SettingDeleteAllSubscriber.instance as source and
                        // SettingClearCompleteObserver receiving the result.
                        Observable.create(SettingDeleteAllSubscriber.instance)

                                .compose(RxUtils.rxScheduler())
                                .compose(bindToLifecycle())
                                .subscribe(new SettingClearCompleteObserver(S_SettingActivity.this, null, true));
                    }
                };
                clearPopup.showPopupWindow();
                break;

            case R.id.h_:
                mSbSavePass.setChecked(!mSbSavePass.isChecked());
                break;

            case R.id.he:
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                // NEW_TASK starts the page in its own task; the intent is first limited to one
                // browser package, and if that package is missing, ActivityNotFoundException
                // clears the restriction so the system picks any app that handles the URL.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://blog.example/"));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setPackage("com.android.chrome");
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    intent.setPackage(null);
                    startActivity(intent);
                }
                break;

            case R.id.h9:
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                intent = new Intent(S_SettingActivity.this, S_Help_Activity.class);
                startActivity(intent);
                break;

            case R.id.ha:
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Builds a market: URI from this app's package name, e.g. a package a.b gives
                // details?id=a.b; NO_HISTORY keeps the store screen out of the back stack, and
                // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    // When no app handles the market: scheme, the same id is opened as the store's
                    // web page instead.
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                break;
            case R.id.k7:
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                // The popup and its listener are created once. Choosing an engine posts an
                // YinqinEvent, then stores the type and updates the label.
                if (yinqinPopup == null) {
                    yinqinPopup = new YinqinPopup(this);
                    yinqinPopup.setPopupGravity(Gravity.CENTER);
                    yinqinPopup.listener = new YinqinPopup.EngineListener() {
                        public void onEngineSelected(int type) {
                            EventBus.getDefault().post(new YinqinEvent(type));
                            updateYinqinType(type);
                        }
                    };
                }
                yinqinPopup.showPopupWindow();
                break;

            case R.id.hb://分享应用
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                // Shares plain text: EXTRA_TEXT holds a fixed sentence plus the store link for
                // this package, and EXTRA_SUBJECT holds the app name plus a newline; the chooser
                // is always shown, and any exception is dropped.
                try {
                    Intent share = new Intent(android.content.Intent.ACTION_SEND);
                    share.setType("text/plain");
                    String shareSub = getString(R.string.app_name) + "\n";
                    String video_url = "All Video Downloader is very fast and easy.\n" +
                            "https://play.google.com/store/apps/details?id=" + getPackageName();
                    share.putExtra(Intent.EXTRA_TEXT, video_url);

                    share.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                    startActivity(Intent.createChooser(share, "choose one"));
                } catch (Exception e) {
                }
                break;

            case R.id.more_app://more_app
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_in));
                // Opens S_MoreAppActivity, which shows the shuffled app grid.
                Intent intentApp = new Intent(S_SettingActivity.this, S_MoreAppActivity.class);
                startActivity(intentApp);

                break;
        }
    }

    @Override
    public void initData() {
        // Logged each time initData runs, before the ad request.
        BaseApp.analytics.logEvent("oncreate_seting_act", BaseApp.sharedBundle);
//........................google native banner..............//////////////////

        if (AdHelper.isNetworkAvailable(getApplicationContext())) {
            text_view_facebook_native_banner.setVisibility(View.VISIBLE);
            try {
                final Context context = getApplicationContext();

                String adUnitId = AdHelper.smallNativeAdId;
                // A loaded ad goes to SettingNativeAdLoader and load events go to
                // SettingFacebookAdListener, both given this activity; any exception from setup is
                // dropped.
                new AdLoader.Builder(context, adUnitId).forNativeAd(new SettingNativeAdLoader(this)).withAdListener(new SettingFacebookAdListener(this)).build().loadAd(new AdRequest.Builder().build());

            } catch (Exception e) {
                // a failed ad setup is ignored
            }
        } else {

            text_view_facebook_native_banner.setVisibility(View.VISIBLE);
        }

        // Each listener forwards to a save method below, so every change, whether from a touch or
        // from setChecked in clickView, is persisted at once.
        mSbWifi.setOnCheckedChangeListener((buttonView, isChecked) -> S_SettingActivity.this.saveWifiSetting(isChecked));
        mSbAdBlock.setOnCheckedChangeListener((buttonView, isChecked) -> S_SettingActivity.this.saveAdBlockSetting(isChecked));
        mSbSavePass.setOnCheckedChangeListener((buttonView, isChecked) -> S_SettingActivity.this.saveSavePasswordSetting(isChecked));
    }

    //清除缓存
    public void clearCache(ObservableEmitter observableEmitter) {
        // Holds the AgentWebConfig class lock while deleting, so other code that locks the same class
        // waits.
        // Errors are swallowed and "success" is still emitted.
        synchronized (AgentWebConfig.class) {
            try {
                AgentWebConfig.clearDiskCache(this);
            } catch (Throwable e) {
            }
        }
        // Emits one value, then completes, so each clear gives subscribers a single result.
        observableEmitter.onNext("success");
        observableEmitter.onComplete();
    }

    /**
     * Same binding as the helper of the same name in S_MoreAppActivity; the ad view's layout must
     * hold the four appinstall ids with matching widget types.
     */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }
    //_________________________* Setting *__________________________//

    @Override
    public int getLayoutId() {
        // Layout id handed to the base class for this screen.
        return R.layout.activity_setting;
    }

    /**
     * Reads each stored value with its default: wifi-only off, ad block on, save password off and
     * engine type 1; updateYinqinType then writes the type back, so a missing key ends up stored
     * as 1.
     */
    @Override
    public void initViews() {
        //Wifi下载
        mSbWifi.setChecked(PreData.getDB(this, "DOANLOAD_WIFI", false));
        //屏蔽广告
        mSbAdBlock.setChecked(PreData.getDB(this, "AD_BLOCK", true));
        //保存密码
        mSbSavePass.setChecked(PreData.getDB(this, "SAVE_PASSWORD", false));
        //搜索引擎
        updateYinqinType(PreData.getDB(this, "YINQIN_TYPE", 1));
    }

    public void saveWifiSetting(boolean on) {
        // The key string must match the one read in initViews exactly, spelling included, or the
        // switch would load its default every time.
        PreData.putDB(this, "DOANLOAD_WIFI", on);
    }

    public void saveAdBlockSetting(boolean on) {
        PreData.putDB(this, "AD_BLOCK", on);
    }

    /**
     * Besides storing the flag, posts a SavePassEvent on the default EventBus.
     */
    public void saveSavePasswordSetting(boolean on) {
        PreData.putDB(this, "SAVE_PASSWORD", on);
        EventBus.getDefault().post(new SavePassEvent(on));
    }

    /**
     * Only types 1 to 6 are handled: each stores its own number under YINQIN_TYPE and sets the
     * matching label, e.g. 2 stores 2 and shows R.string.yinqin_bing; any other value stores
     * nothing and leaves the label as it was.
     */
    public void updateYinqinType(int type) {
        switch (type) {
            case 1:
                PreData.putDB(this, "YINQIN_TYPE", 1);
                mTvYinqin.setText(R.string.yinqin_google);
                break;
            case 2:
                PreData.putDB(this, "YINQIN_TYPE", 2);
                mTvYinqin.setText(R.string.yinqin_bing);
                break;
            case 3:
                PreData.putDB(this, "YINQIN_TYPE", 3);
                mTvYinqin.setText(R.string.yinqin_duckgo);
                break;
            case 4:
                PreData.putDB(this, "YINQIN_TYPE", 4);
                mTvYinqin.setText(R.string.yinqin_yahoo);
                break;
            case 5:
                PreData.putDB(this, "YINQIN_TYPE", 5);
                mTvYinqin.setText(R.string.yinqin_baidu);

                break;
            case 6:
                PreData.putDB(this, "YINQIN_TYPE", 6);
                mTvYinqin.setText(R.string.yinqin_youtube);

                break;
        }
    }

}
