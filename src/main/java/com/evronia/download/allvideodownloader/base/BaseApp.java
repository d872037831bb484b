/*
 * Application singleton that prepares process-wide services at start-up and exposes them through
 * static fields and getInstance(). onCreate publishes the instance, builds a disk-backed video
 * cache, starts the download service, records whether a navigation bar is shown, seeds default
 * bookmarks on first launch and registers callbacks that count activities and track the foreground
 * one. The greenDAO session and the DataDTO settings are built lazily on first request and then
 * reused for the life of the process.
 */
package com.evronia.download.allvideodownloader.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import com.evronia.download.allvideodownloader.download.XiazaiService;
import com.evronia.download.allvideodownloader.entity.FirstInfo;
import com.evronia.download.allvideodownloader.entity.greendao.CollEntity;
import com.evronia.download.allvideodownloader.entity.greendao.DaoMaster;
import com.evronia.download.allvideodownloader.entity.greendao.DaoSession;
import com.evronia.download.allvideodownloader.entity.greendao.GreenDaoUpgradeHelper;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import org.greenrobot.greendao.AbstractDao;

import app.download.aidl.BaseActivity;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;

public class BaseApp extends MultiDexApplication implements LifecycleObserver {

    /**
     * Both point to the same object, set in onCreate; they are null before it runs.
     */
    public static BaseApp instance;
    public static BaseApp appInstance = null;

    public static Bundle sharedBundle;
    public static FirebaseAnalytics analytics;

    /**
     * Activities between onStart and onStop; 0 when none is visible.
     */
    public int startedActivityCount;
    /**
     * Activities between onCreate and onDestroy, visible or not.
     */
    public int activityCount;
    /**
     * Last BaseActivity started or resumed; cleared when any BaseActivity is destroyed, so it can
     * be null while another one is still shown.
     */
    public BaseActivity currentActivity;
    public boolean adReviewEnabled = true; // 是否开启审核设置 true 开启  false关闭

    public DaoSession daoSession;

    /**
     * Holds the SimpleCache built in onCreate, typed as Object. Being static, one cache serves the
     * whole process, and the null check keeps a second one from being opened on the same
     * directory.
     */
    public static Object videoCache;
    public LeastRecentlyUsedCacheEvictor cacheEvictor = null;
    public static boolean isTrial; //试用
    public static boolean isRegistered;
    public ExoDatabaseProvider databaseProvider = null;
    // 设置 缓存最大值
    public int diskCacheSize = 1024 * 1024 * 1024;
    public FirstInfo.DataDTO dataDto;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appInstance = this;
        analytics = FirebaseAnalytics.getInstance(this);

        sharedBundle = new Bundle();

        MultiDex.install(this);

        // The evictor and the database provider are created before videoCache because its
        // constructor takes them. The null checks keep any value already set.
        if (cacheEvictor == null) {
            // Caps the cache at diskCacheSize = 1024*1024*1024 = 1,073,741,824 bytes (1 GiB),
            // dropping least recently used content once over it.
            cacheEvictor = new LeastRecentlyUsedCacheEvictor(diskCacheSize);
        }
        if (databaseProvider == null) {
            databaseProvider = new ExoDatabaseProvider(this);
        }
        if (videoCache == null) {
            videoCache = new SimpleCache(getApplicationContext().getCacheDir(), cacheEvictor, databaseProvider);
        }

        ProcessLifecycleOwner.get().getLifecycle()
                .addObserver(this);
        // Starts the download work with an empty Intent on every process start.
        XiazaiService.enqueueWork(this, new Intent());

        Resources resources = getResources();

        // getIdentifier returns 0 if the framework lacks the resource, leaving hasNavBar false.
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNavBar = (id > 0) && resources.getBoolean(id);

        try {
            // A system property read by reflection overrides the resource: "1" clears hasNavBar,
            // "0" sets it; any other value or any reflection failure keeps the resource value.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNavBar = false;
            } else if ("0".equals(navBarOverride)) {
                hasNavBar = true;
            }
        } catch (Exception e) {
        }


        // On API 29 and above false is stored; below it the detected value. Example: API 28 with
        // the property "0" stores true.
        PreData.putDB(this, "IS_ACTION_BAR", Build.VERSION.SDK_INT > 28 ? false : hasNavBar);
        // The flag is written only after the insert, so if the insert throws, seeding runs again
        // on the next start.
        if (!PreData.getDB(this, "FIRST_LUNCH", false)) {
            AbstractDao<CollEntity, Long> collEntityDao = getDaoSession().getCollEntityDao();
            List<CollEntity> collEntities = new ArrayList<>();
            addCollEntity(collEntities, "Dailymotion", "https://www.dailymotion.com");
            addCollEntity(collEntities, "Twitch", "https://m.twitch.tv/");
            addCollEntity(collEntities, "Tumblr", "https://www.tumblr.com/");
            addCollEntity(collEntities, "Vimeo", "https://vimeo.com/watch");
            addCollEntity(collEntities, "Twitter", "https://mobile.twitter.com");
            addCollEntity(collEntities, "Facebook", "https://m.facebook.com");
            addCollEntity(collEntities, "Instagram", "https://www.instagram.com");
            addCollEntity(collEntities, "Youtube", "https://www.youtube.com");
            collEntityDao.insertOrReplaceInTx(collEntities);
            PreData.putDB(this, "FIRST_LUNCH", true);
        }

        // These callbacks run on the main thread, so the counters and currentActivity change
        // without locking.
        registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                activityCount++;
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityCount--;
                if (activity instanceof BaseActivity) {
                    currentActivity = null;
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                if (activity instanceof BaseActivity) {
                    currentActivity = (BaseActivity) activity;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                if (activity instanceof BaseActivity) {
                    currentActivity = (BaseActivity) activity;
                }

            }

            @Override
            public void onActivityStopped(Activity activity) {


                startedActivityCount--;
            }
        });
        new Handler();
    }

    /**
     * Returns null if called before onCreate.
     */
    public synchronized static BaseApp getInstance() {
        return instance;

    }

    /**
     * True only for an active network that is connected or connecting. An exception while fetching
     * it, including one from a null context, is printed and treated as offline.
     */
    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo netInfo = null;
        try {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            netInfo = manager.getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Builds an entity from title and url and appends it to the caller's list; nothing reaches the
     * database until the caller inserts the list.
     */
    public final void addCollEntity(List<CollEntity> collEntities, String title, String url) {
        CollEntity collEntity = new CollEntity();
        collEntity.setTitle(title);
        collEntity.setUrl(url);
        collEntities.add(collEntity);
        collEntities.add(collEntity);
    }

    /**
     * Built on first call and reused; opens the database file video.popup_download_list2 writable
     * through the upgrade helper.
     */
    public DaoSession getDaoSession() {
        if (daoSession == null) {
            GreenDaoUpgradeHelper helper = new GreenDaoUpgradeHelper(this, "video.popup_download_list2");
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
        return daoSession;
    }

    /**
     * Built once and cached, so later changes to the MUMA flags are not seen until the process
     * restarts. With MUMA or MUMA_A set it is DataDTO(2, 1), with ad_review set to 0 if
     * adReviewEnabled is false; otherwise DataDTO(1, 0).
     */
    public FirstInfo.DataDTO getDataDto() {
        if (dataDto == null) {

            if (PreData.getDB(this, "MUMA", false) || PreData.getDB(this, "MUMA_A", false)) {
                dataDto = new FirstInfo.DataDTO(2, 1
                );
                if (!adReviewEnabled) dataDto.setAd_review(0);
            } else {
                dataDto = new FirstInfo.DataDTO(1, 0
                );
            }
        }
        return dataDto;
    }

}
