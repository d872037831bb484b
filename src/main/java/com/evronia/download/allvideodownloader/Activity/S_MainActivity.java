/*
 * Hosts the tabs as S_TabFragment instances in main_container and keeps tabFragments, the
 * TabListAdapter data and currentFragment in step. addTab, switchTab and closeTab hide, show, add
 * or remove fragments with immediate commits and then set the adapter's currentPosition. initViews
 * must run before initData, which registers for events, binds XiazaiService, starts a
 * remote-config fetch, opens the first tab and then reads the launch intent. Download requests go
 * through the bound AIDL interface and are dropped while it is unbound. onDestroy undoes the
 * registration and the binding.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evronia.download.allvideodownloader.Fragment.S_TabFragment;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.download.XiazaiService;
import com.evronia.download.allvideodownloader.entity.greendao.TabEntity;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

import app.download.aidl.AdHelper;
import app.download.aidl.BaseActivity;
import app.download.aidl.DownloadAidlInterface;
import app.gallery.ItemSwipeCallback;
import app.gallery.TabListAdapter;
import app.listeners.FirebaseConfigCallback;
import app.listeners.MainDismissClickListener;
import app.listeners.MainExitClickListener;
import app.listeners.MainExitDialogAdListener;
import app.listeners.MainNativeAdLoadedListener;
import app.listeners.MainRateClickListener;
import app.listeners.MainTabAnimatorListener;
import event.LoadUrlEvent;
import mvp.BasePresenter;

/**
 * The browser: one S_TabFragment per tab, shown one at a time, with the tab list over them. A
 * SEND or VIEW intent and a LoadUrlEvent open their url in the current tab or a new one; the
 * tabs' downloads go to XiazaiService; back goes back in the page, then home, then to the exit
 * dialog.
 */
public class S_MainActivity extends BaseActivity<BasePresenter> {
    /**
     * Set just before a tab starts loading on the user's request, so the tab does not read the
     * launch intent again when its page transition ends.
     */
    public static boolean isTabLoaded;
    public static String sharedText;
    /**
     * Static, so other classes can reach the drawer; see onDestroy for when it is cleared.
     */
    public static DrawerLayout drawerLayout;
    public static boolean adLoaded;

    public TabListAdapter tabAdapter;
    /**
     * Kept in the same order as tabAdapter's data, so index i in one is index i in the other;
     * switchTab and closeTab rely on this.
     */
    public final List<S_TabFragment> tabFragments = new ArrayList<>();
    /**
     * The tab shown. It is null before the first addTab, and inside closeTab when the closed tab
     * was the only one.
     */
    public S_TabFragment currentFragment;
    public Dialog exitDialog;
    public FirebaseRemoteConfig remoteConfig;
    public boolean exitRequested;
    public View mainFrame;
    /**
     * Destroyed in onDestroy when set.
     */
    public NativeAd exitNativeAd;
    public View tempBigLayout;
    public View spacer;
    public View mTabView;
    public RecyclerView mTabList;
    /**
     * Null until the service connects and again after it disconnects; the download methods check
     * for this.
     */
    public DownloadAidlInterface downloadService;
    /**
     * A url from the launch intent that waits until the current tab has its views.
     */
    public String pendingUrl;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // asInterface turns the binder into the AIDL interface, whether the service runs in
            // this process or another one.
            downloadService = DownloadAidlInterface.DownloadAidlStub.asInterface(binder);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService = null;
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.s_activity_main;
    }

    @Override
    public void initViews() {
        drawerLayout = findViewById(R.id.drawer_layout);
        mTabView = findViewById(R.id.tab_view);
        mTabList = findViewById(R.id.rv_tabs);
        // Starts with no data; addTab fills it one tab at a time.
        tabAdapter = new TabListAdapter(R.layout.item_tab, null);
        mTabList.setLayoutManager(new LinearLayoutManager(this));
        mTabList.setAdapter(tabAdapter);
        // Swipe gestures on the list go to ItemSwipeCallback, and the listener set below turns a
        // dismissed row into closeTab.
        new ItemTouchHelper(new ItemSwipeCallback(tabAdapter)).attachToRecyclerView(mTabList);
        tabAdapter.listener = new TabListAdapter.OnItemSwipeListener() {
            @Override
            public void onItemDismissed(int position) {
                closeTab(position);
            }
        };
        // Tapping a row switches to its tab; the close view registered by TabListAdapter goes to
        // closeTab instead.
        tabAdapter.setOnItemClickListener((adapter, view, position) -> switchTab(position));
        tabAdapter.setOnItemChildClickListener((adapter, view, position) -> closeTab(position));
        findViewById(R.id.tab_add).setOnClickListener(view -> addTab(null, null, false));
        findViewById(R.id.tab_done).setOnClickListener(view -> hideTabList());
        // Built once here, so its native ad can load before the back press that shows the dialog.
        buildExitDialog();
    }

    @Override
    public void initData() {
        // Registered before any tab opens; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        // BIND_AUTO_CREATE creates XiazaiService if it is not running; downloadService stays null
        // until onServiceConnected.
        bindService(new Intent(this, XiazaiService.class), serviceConnection, Context.BIND_AUTO_CREATE);
        remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetch().addOnCompleteListener(this, new FirebaseConfigCallback(this));
        // The first tab is added before handleIntent, so a shared url has a current tab to load
        // into.
        addTab(null, null, false);
        handleIntent(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A SEND or VIEW intent that arrives while the activity is running takes the same path as
        // the launch intent.
        handleIntent(intent);
    }

    /**
     * The text of a SEND intent or the data of a VIEW intent is loaded in the current tab once its
     * views exist. The intent is then replaced, so the tab does not load it a second time.
     */
    public void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        String text = null;
        if (Intent.ACTION_SEND.equals(intent.getAction())) {
            text = intent.getStringExtra(Intent.EXTRA_TEXT);
        } else if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            text = intent.getDataString();
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        setIntent(new Intent(this, S_MainActivity.class));
        // Surrounding spaces are trimmed. A null or empty text has already returned above and left
        // the intent as it was.
        pendingUrl = text.trim();
        // Posted rather than called, so the fragment committed in addTab has a chance to create
        // its view first.
        mTabList.post(this::loadPendingUrl);
    }

    public void loadPendingUrl() {
        // A null current tab returns here but leaves pendingUrl set, so a later call can still
        // load it.
        if (pendingUrl == null || currentFragment == null) {
            return;
        }
        if (currentFragment.getView() == null) {
            // Retries on the next pass of the message loop, and keeps posting until the tab has a
            // view.
            mTabList.post(this::loadPendingUrl);
            return;
        }
        String url = pendingUrl;
        // Cleared before loading, so any other posted call finds nothing left to do.
        pendingUrl = null;
        isTabLoaded = true;
        currentFragment.loadUrl(url);
    }

    /**
     * Opens a tab for url (blank for null) after the others and shows it.
     */
    public void addTab(String title, String url, boolean flag) {
        S_TabFragment fragment = S_TabFragment.newInstance(title, url, flag);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            // Earlier tabs are hidden, not removed, so their pages stay loaded.
            transaction.hide(currentFragment);
        }
        transaction.add(R.id.main_container, fragment);
        // Applies the change synchronously and does not throw if the activity's state has already
        // been saved.
        transaction.commitNowAllowingStateLoss();
        tabFragments.add(fragment);
        tabAdapter.addData(fragment.currentTab);
        currentFragment = fragment;
        // The new tab is last in both lists; for example, with two tabs open, the third gets index
        // 2.
        tabAdapter.currentPosition = tabFragments.size() - 1;
        tabAdapter.notifyDataSetChanged();
        updateTabCount();
        // Closes the tab list if a tab was added from it; hideTabList does nothing when the list
        // is already hidden.
        hideTabList();
    }

    public void switchTab(int position) {
        // Positions outside the list are ignored.
        if (position < 0 || position >= tabFragments.size()) {
            return;
        }
        S_TabFragment fragment = tabFragments.get(position);
        // Tapping the current tab skips the transaction but still refreshes the mark and hides the
        // list.
        if (fragment != currentFragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            transaction.show(fragment);
            transaction.commitNowAllowingStateLoss();
            currentFragment = fragment;
        }
        tabAdapter.currentPosition = position;
        tabAdapter.notifyDataSetChanged();
        hideTabList();
    }

    /**
     * Closes the tab at position; the last tab closed is replaced by a blank one.
     */
    public void closeTab(int position) {
        if (position < 0 || position >= tabFragments.size()) {
            return;
        }
        // Removed from both lists at the same index, so they stay aligned.
        S_TabFragment fragment = tabFragments.remove(position);
        tabAdapter.removeAt(position);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(fragment);
        if (fragment == currentFragment) {
            currentFragment = null;
            if (!tabFragments.isEmpty()) {
                // The tab now at the closed index takes over, or the last tab if the closed one
                // was last. Closing index 2 of 3 shows the new index 1; closing index 0 of 3 shows
                // the former index 1, now 0.
                int next = Math.min(position, tabFragments.size() - 1);
                currentFragment = tabFragments.get(next);
                transaction.show(currentFragment);
            }
        }
        // The removal and the show of the replacement are committed together in one transaction.
        transaction.commitNowAllowingStateLoss();
        if (currentFragment == null) {
            // Closing the only tab leaves none, so addTab opens a blank one, which also sets
            // currentPosition, the count and the list state.
            addTab(null, null, false);
            return;
        }
        // The current tab's index can shift when another tab closes, so it is looked up again. For
        // example, with tabs 0 to 2 and tab 2 current, closing tab 0 makes the current tab index
        // 1.
        tabAdapter.currentPosition = tabFragments.indexOf(currentFragment);
        tabAdapter.notifyDataSetChanged();
        updateTabCount();
    }

    public void updateTabCount() {
        for (S_TabFragment fragment : tabFragments) {
            // Tabs whose view does not exist yet are skipped; each of the others gets the
            // adapter's data size.
            if (fragment.getView() != null) {
                fragment.updateFenyeIcon(tabAdapter.getData().size());
            }
        }
    }

    /**
     * A tab's title, url or icon changed.
     */
    public void updateCurrentTab(TabEntity tab) {
        // indexOf finds the tab by equals; a tab not in the list gives -1 and is ignored.
        int position = tabAdapter.getData().indexOf(tab);
        if (position >= 0) {
            tabAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Whether the current tab shows a page rather than its home view. The tab asks this from the
     * WebView's loading thread, so it reads a flag and does not touch the WebView.
     */
    public boolean canGoBack() {
        // Read into a local once, so the null check and the flag read use the same fragment even
        // if currentFragment changes on the main thread in between.
        S_TabFragment fragment = currentFragment;
        return fragment != null && !fragment.atHomePage;
    }

    public void showTabList() {
        tabAdapter.notifyDataSetChanged();
        mTabView.animate().cancel();
        // A fade-out still running is cancelled and alpha is set back to 1, so the list shows
        // fully opaque.
        mTabView.setAlpha(1f);
        mTabView.setVisibility(View.VISIBLE);
    }

    public void hideTabList() {
        // Only a visible list is faded; MainTabAnimatorListener receives the 200 ms fade's events.
        if (mTabView.getVisibility() != View.VISIBLE) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(mTabView, View.ALPHA, 1f, 0f);
        animator.setDuration(200);
        animator.addListener(new MainTabAnimatorListener(this));
        animator.start();
    }

    public void shareUrl(String url, String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        // createChooser shows an app picker on each share, titled with the share string.
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    /**
     * Hands a video of the current tab to the download service.
     */
    public void startDownload(VideoInfo videoInfo) {
        if (downloadService != null) {
            // While the service is unbound, the request is dropped without notice.
            downloadService.startDownload(videoInfo);
        }
    }

    public void startAllDownload(List<VideoInfo> videoInfos) {
        if (downloadService != null) {
            try {
                downloadService.startAllDownload(videoInfos);
            } catch (RemoteException e) {
                // A failed remote call is only logged; the downloads are not retried.
                e.printStackTrace();
            }
        }
    }

    /**
     * Delivered on the main thread, because it changes fragments and views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoadUrl(LoadUrlEvent event) {
        isTabLoaded = true;
        // A new tab is also opened when there is no current tab to load into.
        if (event.newTab || currentFragment == null) {
            addTab(null, event.url, false);
        } else {
            currentFragment.loadUrl(event.url);
        }
    }

    /**
     * The exit dialog: rate, exit or stay, over a native ad when one loads.
     */
    public void buildExitDialog() {
        exitDialog = new Dialog(this);
        exitDialog.setContentView(R.layout.dialog_exit);
        if (exitDialog.getWindow() != null) {
            // The transparent background lets the layout's own edges show instead of the default
            // dialog frame.
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        mainFrame = exitDialog.findViewById(R.id.main_frame);
        tempBigLayout = exitDialog.findViewById(R.id.temp_big_layout);
        spacer = exitDialog.findViewById(R.id.exit_spacer);
        FrameLayout adContainer = exitDialog.findViewById(R.id.exit_ad_container);
        exitDialog.findViewById(R.id.tv_rate).setOnClickListener(new MainRateClickListener(this));
        exitDialog.findViewById(R.id.tv_exit).setOnClickListener(new MainExitClickListener(this));
        exitDialog.findViewById(R.id.tv_dismiss).setOnClickListener(new MainDismissClickListener(this));
        // The native ad is requested once, when the dialog is built. Both listeners get the ad
        // container: one for a loaded ad, the other for the ad's events such as a failure.
        new AdLoader.Builder(this, AdHelper.exitNativeAdId)
                .forNativeAd(new MainNativeAdLoadedListener(this, adContainer))
                .withAdListener(new MainExitDialogAdListener(this, adContainer))
                .build()
                .loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while the base activity's loading view is visible.
        if (loadingView != null && loadingView.getVisibility() == View.VISIBLE) {
            return;
        }
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
            return;
        }
        // The order is: drawer, then tab list, then page history, then the exit dialog; each step
        // that acts returns.
        if (mTabView.getVisibility() == View.VISIBLE) {
            hideTabList();
            return;
        }
        S_TabFragment fragment = currentFragment;
        if (fragment != null && fragment.browserManager != null && !fragment.atHomePage) {
            // When the tab has no page left to go back to, resetToHome is called on it instead.
            if (!fragment.browserManager.back()) {
                S_TabFragment.resetToHome(fragment);
            }
            return;
        }
        exitDialog.show();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        try {
            // unbindService throws IllegalArgumentException when the activity is not bound, so the
            // exception is caught and logged.
            unbindService(serviceConnection);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
        }
        if (exitNativeAd != null) {
            exitNativeAd.destroy();
        }
        // Cleared only if it still points at this activity's drawer, so a value set by a newer
        // instance is kept.
        if (drawerLayout == findViewById(R.id.drawer_layout)) {
            drawerLayout = null;
        }
        super.onDestroy();
    }
}
