/*
 * Base activity for screens. onCreate sets the subclass layout, lays a loading overlay over the
 * decor view, asks AdHelper to show an interstitial, binds ButterKnife views, and then calls
 * initViews followed by initData. When the IS_ACTION_BAR preference is true, immersive flags are
 * applied in onCreate and onResume. They are applied again on each system UI change through
 * SystemUiVisibilityListener, which calls onSystemUiChanged. Touches that come too quickly are
 * dropped, and back presses are ignored while the overlay is visible.
 */
package app.download.aidl;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.evronia.download.allvideodownloader.utils.ToastUtil;
import com.evronia.download.allvideodownloader.utils.UrlUtils;

import lifecycle.LifecycleActivity;
import mvp.AdAwareView;
import mvp.BasePresenter;


/**
 * @description:Activity基类
 */
public abstract class BaseActivity<T extends BasePresenter> extends LifecycleActivity implements AdAwareView {


    public boolean lightStatusBar = true;


    public Unbinder unbinder;

    public View loadingView;

    public FrameLayout frameLayout;
    /**
     * Static, so the touch debounce is shared across every activity built on this class, not kept
     * per screen.
     */
    public static long lastTouchTime;

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            long time = System.currentTimeMillis();
            // A second touch within 200 ms of the last accepted one is swallowed.
            boolean tooSoon = 0 < (time - lastTouchTime) && (time - lastTouchTime) < 200;


            // Example: the last accepted down is at 1000 ms. A down at 1150 (gap 150) is consumed
            // and lastTouchTime stays 1000. A down at 1250 (gap 250) passes. A gap of 0 or less,
            // as when the clock moves back, also passes.
            if (tooSoon) {
                return true;

            }
            lastTouchTime = time;
        }
        return super.dispatchTouchEvent(motionEvent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        // The loading layout is added into the decor view so it sits above the content. This must
        // come before findViewById(R.id.kb), or loadingView would be null and setVisibility would
        // throw.
        LayoutInflater.from(this).inflate(R.layout.activity_loadting, (ViewGroup) getWindow().getDecorView());
        // Every creation of a subclass asks for an interstitial, tagged "base_act".
        AdHelper.showInterstitialAd(this, "base_act");

        loadingView = findViewById(R.id.kb);
        loadingView.setVisibility(View.GONE);
        frameLayout = findViewById(R.id.frame_layout_google);

        // Binding against the decor view covers both the content and the overlay. It runs before
        // initViews so that subclass-bound fields are set by then.
        unbinder = ButterKnife.bind(this, getWindow().getDecorView());

        initViews();
        initData();
        // onResume repeats this block. The listener re-applies the flags whenever the system bars
        // change visibility.
        if (PreData.getDB(this, "IS_ACTION_BAR", false)) {
            Window paramWindow = getWindow();
            applyImmersiveFlags(paramWindow);
            paramWindow.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, paramWindow));

        }
        BaseApp.analytics.logEvent("oncreate_base_act", BaseApp.sharedBundle);

    }

    @Override
    public void onResume() {
        super.onResume();

        if (PreData.getDB(this, "IS_ACTION_BAR", false)) {
            Window paramWindow = getWindow();
            applyImmersiveFlags(paramWindow);
            paramWindow.getDecorView().setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(this, paramWindow));

        }
    }

    @Override
    public void onDestroy() {
        // EMPTY is skipped. The field is nulled so a repeated onDestroy cannot unbind twice.
        if (unbinder != null && unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews();

    /**
     * The EXTRA_TEXT set first is replaced later by Tadd, so only Tadd is sent. When poster_url is
     * not blank, Tadd is cover_url, then CRLF, then poster_url. Otherwise it is the share_app
     * string formatted with the store link, and cover_url is not used.
     */
    public void shareApp(String poster_url, String cover_url) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String appName = AdHelper.appName;
        intent.putExtra(Intent.EXTRA_TEXT, "All Video Downloader is very fast and easy.\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.putExtra(Intent.EXTRA_SUBJECT, appName);
        String Tadd = "";
        if (!UrlUtils.isBlankUrl(poster_url)) {
            Tadd = cover_url + "\r\n" + poster_url;
        } else {
            Tadd = getString(R.string.share_app, "https://play.google.com/store/apps/details?id=" + getPackageName());
        }
        intent.putExtra(Intent.EXTRA_TEXT, Tadd);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * On KitKat and later, this adds sticky immersive mode. Below that, it uses low-profile
     * instead. Either set is ORed with a light status bar flag or, when lightStatusBar is false,
     * with the layout-stable flag.
     */
    public void applyImmersiveFlags(Window paramWindow) {
        int sdk = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            sdk = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        } else {
            sdk = View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE;
        }
        int v = lightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        paramWindow.getDecorView().setSystemUiVisibility(v | sdk);
    }

    public void onSystemUiChanged(Window paramWindow) {
        applyImmersiveFlags(paramWindow);
    }


    @Override
    public void showMessage(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * The ad hooks do nothing by default; subclasses may override them.
     */
    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdRemoved() {

    }


    @Override
    public void onBackPressed() {
        // loadingView is non-null only after onCreate. While the overlay is visible, back presses
        // are swallowed.
        if (loadingView.getVisibility() != View.VISIBLE) {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }


}
