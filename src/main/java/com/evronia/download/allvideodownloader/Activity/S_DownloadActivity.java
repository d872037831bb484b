/*
 * Runs the downloads screen: a two-tab pager holds a completed-downloads fragment and an
 * in-progress fragment, and a native ad is requested when the network is up. `initViews` binds to
 * `XiazaiService`. Once the connection arrives, `downloadListener` is registered over the AIDL
 * interface. Its callbacks then update `downloadingFragment` or broadcast a refresh for the
 * completed tab. Callbacks check `downloadingFragment` for null, since service events can arrive
 * before `initData` builds the fragments. `onDestroy` unregisters the listener before unbinding,
 * and the unbind ends the connection.
 */
package com.evronia.download.allvideodownloader.Activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.facebook.ads.NativeAdLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.evronia.download.allvideodownloader.Fragment.S_Xiazai_Frag;
import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.download.XiazaiService;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfoDao;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.evronia.download.allvideodownloader.view.BaseTopBar;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.List;

import app.listeners.DownloadActivityHolder;
import app.listeners.DownloadAdListener;
import app.listeners.DownloadNativeAdLoader;
import app.listeners.DownloadPageChangeListener;
import app.listeners.DownloadTopBarLeftListener;
import app.listeners.DownloadTopBarListener;

import app.download.aidl.AdHelper;
import app.download.aidl.BaseActivity;
import app.download.aidl.DownloadAidlInterface;
import app.download.aidl.DownloadListener;

import app.category.DownloadedFragment;

import app.gallery.FragmentListPagerAdapter;

import org.greenrobot.greendao.query.QueryBuilder;

@SuppressLint("ResourceType")
public class S_DownloadActivity extends BaseActivity {


    @BindView(R.id.native_banner_ad_layout_facebook)
    public NativeAdLayout native_banner_ad_layout_facebook;
    @BindView(R.id.text_view_facebook_native_banner)
    public TextView text_view_facebook_native_banner;
    @BindView(R.id.frame_layout_google)
    public FrameLayout frame_layout_google;

    @BindView(R.id.s7)
    public ViewPager mPager;
    @BindView(R.id.ei)
    public SegmentTabLayout mTablayout;
    @BindView(R.id.q6)
    public BaseTopBar mToolbar;

    /**
     * Null until `onServiceConnected` runs; every use below checks it first.
     */
    public DownloadAidlInterface downloadService;
    public DownloadedFragment completedFragment;
    public S_Xiazai_Frag downloadingFragment;

    public static final int DEFAULT_TAB_INDEX = 0;

    /**
     * Order matters: index 0 is the completed tab and index 1 the in-progress tab, matching the
     * tab titles and the `setCurrentItem(1)` jump in `initData`.
     */
    public List<Fragment> fragmentList = new ArrayList<>();


    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Wraps the binder in the AIDL interface so that listener registration can be called
            // on it.
            downloadService = DownloadAidlInterface.DownloadAidlStub.asInterface(iBinder);
            addDownloadListener();
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // `downloadService` is not cleared here, so a later `onDestroy` still tries to
            // unregister. A `RemoteException` from the lost service is caught in
            // `removeDownloadListener`.
            removeDownloadListener();
        }
    };

    /**
     * Receives the service's download events. Each callback matches rows by file name, using
     * `TextUtils.equals`, which also treats two nulls as equal.
     */
    public DownloadListener downloadListener = new DownloadListener.DownloadListenerStub() {
        @Override
        public void onDownloadStarted(String fileName) throws RemoteException {
            // A started event for a file removes that file's row, matched by file name.
            if (downloadingFragment != null) {
                downloadingFragment.removeByFileName(fileName);
            }
        }

        @Override
        public void onDownloadProgress(String fileName, int progress, long downloadedSize, String speed, long totalSize, long timeLeft) throws RemoteException {
            // The progress, size, speed and time arguments are not used. Only the matching row is
            // rebound, so the row must read its current state itself.
            if (downloadingFragment != null && downloadingFragment.videoList != null) {
                // Scans the adapter's data, not `videoList`, and stops at the first row whose name
                // matches. Example: rows named a, b, c and event "b" rebind only position 1.
                for (int i = 0; i < downloadingFragment.adapter.getData().size(); i++) {
                    VideoInfo video = downloadingFragment.adapter.getItem(i);
                    if (TextUtils.equals(video.getFileName(), fileName)) {
                        downloadingFragment.adapter.notifyItemChanged(i);
                        return;
                    }
                }
            }
        }

        @Override
        public void onDownloadStopped(String fileName) throws RemoteException {
            // The completed tab lists the download folder and reloads on this broadcast.
            LocalBroadcastManager.getInstance(S_DownloadActivity.this).sendBroadcast(new Intent("TAG_REFRESH"));
            if (downloadingFragment != null) {
                // A fragment of type 0 reloads its whole list. Any other type drops just the
                // finished file's row.
                if (downloadingFragment.type == 0) {
                    downloadingFragment.loadVideos(true);
                } else {
                    if (downloadingFragment.videoList != null) {
                        for (VideoInfo video : downloadingFragment.videoList) {
                            if (TextUtils.equals(video.getFileName(), fileName)) {
                                // Removing inside a for-each is only safe because of the `break`
                                // right after it. Continuing the loop would throw
                                // `ConcurrentModificationException`.
                                downloadingFragment.videoList.remove(video);
                                downloadingFragment.adapter.notifyDataSetChanged();
                                if (downloadingFragment.adapter.getData().size() == 0) {
                                    // When the last row is gone, the adapter shows the empty
                                    // layout instead of a blank list.
                                    downloadingFragment.adapter.setEmptyLayout(R.layout.item_download_success);
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    };


    /**
     * Called only from `onServiceConnected`, so `downloadService` is normally set. The null check
     * covers other callers.
     */
    private void addDownloadListener() {
        try {
            if (downloadService != null) {
                downloadService.registerListener(downloadListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private void removeDownloadListener() {
        try {
            if (downloadService != null) {
                downloadService.unRegisterListener(downloadListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initViews() {
        // Opening this screen clears the stored `NEW_DOWNLOAD` flag.
        PreData.putDB(this, "NEW_DOWNLOAD", false);
        // `BIND_AUTO_CREATE` starts the service if it is not running. The connection is delivered
        // later through `serviceConnection`, not during this call.
        bindService(new Intent(this, XiazaiService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void initData() {

        // The Facebook layout is hidden in both branches, leaving the text view and, when online,
        // the Google frame.
        if (AdHelper.isNetworkAvailable(getApplicationContext())) {
            native_banner_ad_layout_facebook.setVisibility(View.GONE);
            text_view_facebook_native_banner.setVisibility(View.VISIBLE);

            /// Google

            Context context = getApplicationContext();
            // `DownloadNativeAdLoader` receives the loaded native ad. `DownloadAdListener` gets
            // the load events. Both receive this activity so they can reach its views.
            AdLoader.Builder builder = new AdLoader.Builder(context, AdHelper.smallNativeAdId);
            builder.forNativeAd(new DownloadNativeAdLoader(this));

            AdLoader adLoader =
                    builder
                            .withAdListener(new DownloadAdListener(this))
                            .build();
            AdRequest adRequest = new AdRequest.Builder().build();
            adLoader.loadAd(adRequest);
            // google completed

        } else {
            // With no network, no ad request is made and the Google frame is hidden as well.
            frame_layout_google.setVisibility(View.GONE);
            native_banner_ad_layout_facebook.setVisibility(View.GONE);
            text_view_facebook_native_banner.setVisibility(View.VISIBLE);
        }
        BaseApp.analytics.logEvent("oncreate_download_act", BaseApp.sharedBundle);
        // Title order must match `fragmentList` order, since tab index and page index are used
        // interchangeably.
        mTablayout.setTabData(new String[]{getString(R.string.download_ed), getString(R.string.download_ing)});

        completedFragment = new DownloadedFragment();
        Bundle completedArgs = new Bundle();
        // The `type` argument tells each fragment which list it shows: 0 for completed, 1 for
        // in-progress.
        completedArgs.putInt("type", 0);
        completedFragment.setArguments(completedArgs);
        downloadingFragment = new S_Xiazai_Frag();
        Bundle downloadingArgs = new Bundle();
        downloadingArgs.putInt("type", 1);
        downloadingFragment.setArguments(downloadingArgs);
        fragmentList.add(completedFragment);
        fragmentList.add(downloadingFragment);


        mPager.setAdapter(new FragmentListPagerAdapter(getSupportFragmentManager(), fragmentList));
        mPager.setCurrentItem(DEFAULT_TAB_INDEX);
        // Tab clicks and page swipes each get a listener so that the two controls stay in sync in
        // both directions.
        mTablayout.setOnTabSelectListener(new DownloadActivityHolder(this));
        //add page listener
        mPager.addOnPageChangeListener(new DownloadPageChangeListener(this));

        mToolbar.setBarRightClickListener(new DownloadTopBarListener(this));
        mToolbar.setBaTextListener(new DownloadTopBarLeftListener(this));
        // Looks for stored videos whose copy has not succeeded. If even one exists, the screen
        // opens on the in-progress tab (index 1) instead of `DEFAULT_TAB_INDEX`.
        QueryBuilder<VideoInfo> qb = BaseApp.getInstance().getDaoSession().getVideoInfoDao().queryBuilder();
        qb.where(VideoInfoDao.Properties.IsCopySuccess.eq(false));
        if (qb.list().size() > 0) {
            mPager.setCurrentItem(1);
        }
    }


    /**
     * Requires `initData` to have run, because `downloadingFragment` is dereferenced without a
     * check.
     */
    public void startAllDownloads(View view) {
        downloadingFragment.toggleAllDownloads(true);
    }

    public void pauseAllDownloads(View view) {
        downloadingFragment.toggleAllDownloads(false);
    }

    /**
     * The top bar popup's pause-all entry (its start-all entry calls startAllDownloads).
     */
    public void onDownloadButtonClick(View view) {
        pauseAllDownloads(view);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Static so the ad loader callback can call it. The ad layout must contain these IDs, with
     * TextViews for the headline and body and a Button for the call to action, or the casts below
     * fail.
     */
    public static void populateNativeAd(NativeAd nativeAd, NativeAdView adView) {
        // Bind the ad asset views.
        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline1));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());

        // The icon is optional, so check before displaying it.
        if (nativeAd.getIcon() == null) {
            // `INVISIBLE` rather than `GONE` keeps the icon's space, so the layout does not shift
            // when an ad has no icon.
            adView.getIconView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad.
        adView.setNativeAd(nativeAd);

    }


    @Override
    public void onDestroy() {
        // Unregisters first, while the binding is still open. A failure is only logged, so the
        // unbind below still happens.
        try {
            if (downloadService != null) {
                downloadService.unRegisterListener(downloadListener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // `unbindService` throws `IllegalArgumentException` when the connection was never
            // bound or is already unbound. The empty catch lets `onDestroy` continue either way.
            unbindService(serviceConnection);
        } catch (Exception e) {

        }
        super.onDestroy();

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

}
