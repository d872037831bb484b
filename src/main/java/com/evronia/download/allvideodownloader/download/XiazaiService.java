/*
 * Runs video downloads inside a bound service: clients call the AIDL stub returned by onBind,
 * which finds or creates a VideoInfo row in the greenDAO database, picks a free file name, and
 * starts a MyDownload_Task on a cached thread pool. Running tasks are tracked in downloadMap,
 * keyed by file name, which the start, pause, status and finish paths all share. Task callbacks
 * save progress to the database and then post to the main-thread handler, which redraws that
 * download's notification and broadcasts progress or completion to every listener registered
 * through the RemoteCallbackList. Tapping a notification sends a broadcast that the receiver
 * registered in onCreate turns into opening S_DownloadActivity, and onDestroy unregisters that
 * receiver.
 */
package com.evronia.download.allvideodownloader.download;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.provider.MediaStore;

import app.download.aidl.DownloadAidlInterface;
import app.download.aidl.DownloadListener;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.Activity.S_DownloadActivity;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfoDao;
import com.evronia.download.allvideodownloader.utils.FileUtil;
import com.evronia.download.allvideodownloader.utils.RxUtils;
import com.evronia.download.allvideodownloader.utils.ToastUtil;

import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher;
import androidx.core.app.JobIntentService;
import androidx.core.app.NotificationCompat;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import observer.BaseObserver;

import org.greenrobot.greendao.query.QueryBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * onCreate must run before any binder call or task callback, because it sets the handler,
 * notification manager and content intent that those paths use.
 */
public class XiazaiService extends JobIntentService {

    /**
     * Created in onCreate, which runs on the main thread, so the no-argument constructor binds it
     * to the main looper and every posted runnable runs there.
     */
    private Handler handler;

    /**
     * Channel for the silent, ongoing progress notifications.
     */
    public static final String PROGRESS_CHANNEL_ID = "com.downlload.videodownload";


    /**
     * Channel for the alerting notification shown once a download's copy has succeeded.
     */
    public static final String SUCCESS_CHANNEL_ID = "com.downlload.videodownload2";




    /**
     * Broadcast action carried by every notification's content intent and handled by
     * mScreenReceiver.
     */
    public static final String ACTION_CONTENT = "video.allvideodownloader.free";
    /**
     * Built once in onCreate and wrapped in a new PendingIntent on each notification update.
     */
    private Intent contentIntent;

    /**
     * JobIntentService expects the same job ID on every enqueue for this class.
     */
    public static final int JOB_ID = 1;

    /**
     * One listener instance is shared by every task the service starts, so it tells tasks apart
     * only through the VideoInfo each callback passes.
     */
    private MyDownload_Task.DownloadListener downloadListener = new MyDownload_Task.DownloadListener() {

        @Override
        public void onStart(MyDownload_Task task, VideoInfo videoInfo) {


        }

        @Override
        public void onProgress(MyDownload_Task task, final VideoInfo videoInfo, final int progress, final long speed, final String progressV, final long progressValue, final long sizeValue) {

            // A random ratio in [0, 1) splits the new bytes and the current speed into a normal
            // share and a pro share.
            float ratio = (float) Math.random();

            // Reads the old download size, so it must run before setDownloadSize below. Example:
            // normal 100, old size 1000, new value 1400, ratio 0.5 gives 100 + 0.5 * 400 = 300.
            videoInfo.setDownloadSizeNormal((long) (videoInfo.getDownloadSizeNormal() + ratio * (progressValue - videoInfo.getDownloadSize())));
            videoInfo.setDownloadSize(progressValue);

            // Example: speed 400 and ratio 0.5 give normal 200 and pro 400 - 200 = 200, so the two
            // shares add up to the speed.
            videoInfo.setDownloadSpeedNormal((long) (speed * ratio));
            videoInfo.setDownloadSpeedPro(speed - videoInfo.getDownloadSpeedNormal());

            videoInfo.setDownloadProgress(progress);
            videoInfo.setAllSize(sizeValue);


            // save inserts or updates the row; refresh then reloads the entity's fields from the
            // database.
            BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(videoInfo);
            BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(videoInfo);


            // Posting to the main looper serializes this broadcast with all others, which matters
            // because RemoteCallbackList allows only one beginBroadcast/finishBroadcast pair at a
            // time.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    updateNotification(videoInfo, false);



                    // Returns 0 when no listener is registered, in which case the broadcast pair
                    // is skipped.
                    int length = downloadListenerRemoteCallbackList.beginBroadcast();
                    if (length != 0) {
                        try {
                            for (int i = 0; i < length; i++) {
                                try {
                                    downloadListenerRemoteCallbackList.getBroadcastItem(i).onDownloadProgress(videoInfo.getFileName(),
                                            progress, speed, progressV, progressValue, sizeValue);
                                } catch (RemoteException e) {
                                    // A failing listener is logged and the loop moves on to the
                                    // next one.
                                    e.printStackTrace();
                                }
                            }
                        } finally {
                            // In finally so the broadcast is closed even if a callback throws
                            // something other than RemoteException.
                            downloadListenerRemoteCallbackList.finishBroadcast();
                        }
                    }
                }
            });

        }

        @Override
        public void onFinish(MyDownload_Task task,final VideoInfo videoInfo, final boolean copied) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // The notification follows videoInfo's stored flags, so a cancelled or copied
                    // download gets its final state here.
                    updateNotification(videoInfo, false);

                    // A paused task may already have been removed by pauseDownloadTask, and a task
                    // started again under the same name since then holds the key, so only this
                    // task's own entry is removed.
                    if (downloadMap.get(videoInfo.getFileName()) == task) {
                        downloadMap.remove(videoInfo.getFileName());
                    }
                    int length = downloadListenerRemoteCallbackList.beginBroadcast();
                    if (length != 0) {
                        try {
                            for (int i = 0; i < length; i++) {
                                try {
                                    // A task whose copy succeeded is reported through
                                    // onDownloadStopped; one that ended without it through a last
                                    // onDownloadProgress, so its row is redrawn as failed.
                                    if (copied) {
                                        downloadListenerRemoteCallbackList.getBroadcastItem(i).onDownloadStopped(videoInfo.getFileName());
                                    } else {
                                        downloadListenerRemoteCallbackList.getBroadcastItem(i).onDownloadProgress(videoInfo.getFileName(),
                                                videoInfo.getDownloadProgress(), 0, "", videoInfo.getDownloadSize(), videoInfo.getAllSize());
                                    }
                                } catch (RemoteException e) {
                                    e.printStackTrace();
                                }
                            }
                        } finally {
                            downloadListenerRemoteCallbackList.finishBroadcast();
                        }
                    }

                }
            });

        }

    };

    /**
     * Draws one download's notification from its VideoInfo: a silent progress notification under
     * the row id, or a success notification under the row id plus 10000. A cancelled download only
     * has its progress notification removed.
     */
    private void updateNotification(final VideoInfo videoInfo, boolean mOngoing) {

        // The early return leaves nothing posted under the progress id; a success notification
        // under id + 10000 is not touched here.
        if (videoInfo.isCancel()) {
            notificationManager.cancel(videoInfo.getId().intValue());
            return;
        }

        // A finished copy replaces the progress notification, so that one is removed before the
        // success notification is posted below.
        if (videoInfo.getIsCopySuccess()) {

            notificationManager.cancel(videoInfo.getId().intValue());
        }

        // On Android O and later each channel is created the first time it is needed and found by
        // getNotificationChannel afterwards; its settings cannot change after creation.
        String channelId = SUCCESS_CHANNEL_ID;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!videoInfo.getIsCopySuccess()) {
                channelId = PROGRESS_CHANNEL_ID;
                NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                if (channel == null) {
                    // Low importance with no badge, lights or vibration keeps frequent progress
                    // updates quiet.
                    channel = new NotificationChannel(channelId, "VideoDownload", NotificationManager.IMPORTANCE_LOW);
                    channel.setShowBadge(false);
                    channel.enableLights(false);
                    channel.enableVibration(false);
                    notificationManager.createNotificationChannel(channel);
                }
            } else {
                NotificationChannel channel = notificationManager.getNotificationChannel(channelId);
                if (channel == null) {
                    // High importance with vibration lets the success notification alert the user.
                    channel = new NotificationChannel(channelId, "VideoDownloadSuccess", NotificationManager.IMPORTANCE_HIGH);

                    channel.enableVibration(true);
                    notificationManager.createNotificationChannel(channel);
                }
            }
        } else {
            // Below Android O channels do not exist, so the ID is only handed to the builder.
            if (!videoInfo.getIsCopySuccess()) {
                channelId = PROGRESS_CHANNEL_ID;
            }
        }

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(R.drawable.hp);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher));

        notificationBuilder.setShowWhen(true);

        // Without this, each progress update posted under the same ID could sound or vibrate
        // again.
        notificationBuilder.setOnlyAlertOnce(true);
        notificationBuilder.setContentTitle(videoInfo.getFileName());

        // startDownload is set to true just before a task starts, so a row not yet started reads
        // as waiting.
        if (videoInfo.isStartDownload()) {
            notificationBuilder.setContentText(getString(R.string.download_ing));
        } else {
            notificationBuilder.setContentText(getString(R.string.download_wait));
        }

        // Auto-cancel and ongoing are always opposite: a progress notification cannot be swiped
        // away, while a success one is dismissed when tapped.
        notificationBuilder.setAutoCancel(videoInfo.getIsCopySuccess());

        notificationBuilder.setOngoing(!videoInfo.getIsCopySuccess());
        if (!videoInfo.getIsCopySuccess()) {

            // The bar runs from 0 to 100; it is drawn indeterminate when getChunked() is true.
            notificationBuilder.setProgress(100, videoInfo.getDownloadProgress(), videoInfo.getChunked());

            // A one-entry pattern of 0 ms and a null sound keep progress notifications silent.
            long[] pattern = {0};
            notificationBuilder.setVibrate(pattern);
            notificationBuilder.setSound(null);
        } else {
            // The success text overrides the download_ing or download_wait text set above.
            notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
            notificationBuilder.setCategory(Notification.CATEGORY_RECOMMENDATION);
            notificationBuilder.setContentText(getString(R.string.download_success));
            // Logged each time a success notification is built for a copied download.
            BaseApp.analytics.logEvent("Download_successful", BaseApp.sharedBundle);
        }

        // Request code 0 is shared by every notification, so they all use one PendingIntent whose
        // broadcast reaches mScreenReceiver.
        PendingIntent intent = PendingIntent.getBroadcast(this, 0, contentIntent, 0);
        notificationBuilder.setContentIntent(intent);

        // setPriority governs how notifications show below Android O, where channel importance is
        // not used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            if (!videoInfo.getIsCopySuccess()) {

                notificationBuilder.setPriority(NotificationManager.IMPORTANCE_LOW);

            } else {

                notificationBuilder.setPriority(NotificationManager.IMPORTANCE_HIGH);

            }
        } else {
            if (!videoInfo.getIsCopySuccess()) {

                notificationBuilder.setPriority(Notification.PRIORITY_LOW);



            } else {

                notificationBuilder.setPriority(Notification.PRIORITY_HIGH);



            }
        }

        Notification notification1 = notificationBuilder.build();

        // Separate IDs keep the two kinds apart. Example: row id 7 posts progress under 7 and
        // success under 10007.
        if (videoInfo.getIsCopySuccess()) {

            notificationManager.notify(videoInfo.getId().intValue() + 10000, notification1);
        } else {
            notificationManager.notify(videoInfo.getId().intValue(), notification1);
        }
    }

    /**
     * Holds the clients' listeners; RemoteCallbackList drops a listener on its own once its
     * process dies.
     */
    private RemoteCallbackList<DownloadListener> downloadListenerRemoteCallbackList = new RemoteCallbackList<>();

    private NotificationManager notificationManager;
    /**
     * Keyed by file name, so starting a second task under a name already present replaces the
     * first task's entry. Synchronized because binder calls, Rx observers and main-thread
     * runnables all touch it.
     */
    private Map<String, MyDownload_Task> downloadMap = Collections.synchronizedMap(new HashMap<>());
    // Runs every task on a thread of its own; a thread left idle ends after a minute.
    private final ExecutorService taskExecutor = Executors.newCachedThreadPool();

    /**
     * Binder entry point; every call delegates to the service's private methods, so all clients
     * share one downloadMap.
     */
    private final DownloadAidlInterface.DownloadAidlStub iDownloadAidlInterface = new DownloadAidlInterface.DownloadAidlStub() {
        @Override
        public void addDownloadResouse(VideoInfo videoInfo) {
            addDonloadTask(videoInfo);
        }

        @Override
        public void startDownload(VideoInfo videoInfo) {
            startDownloadTask(videoInfo);
        }

        @Override
        public void startAllDownload(List<VideoInfo> videoInfo) {
            startAllDownloadTask(videoInfo);
        }

        @Override
        public void pauseDownload(VideoInfo videoInfo) {
            pauseDownloadTask(videoInfo, false);
        }

        @Override
        public void pauseAllDownload() {
            pauseAllDownloadTask();
        }

        // True from the moment a task is stored until it finishes or is paused, because both paths
        // remove its entry.
        @Override
        public boolean isDownloading(VideoInfo videoInfo) {
            return downloadMap.containsKey(videoInfo.getFileName());
        }

        @Override
        public void registerListener(DownloadListener downloadListener) {
            downloadListenerRemoteCallbackList.register(downloadListener);
        }

        @Override
        public void unRegisterListener(DownloadListener downloadListener) {
            downloadListenerRemoteCallbackList.unregister(downloadListener);
        }

        @Override
        public List<VideoInfo> getAllDownload() {


            return null;
        }

        @Override
        public void pauseDownloadResouse(VideoInfo videoInfo, boolean isRemove) {
            pauseDownloadTask(videoInfo, isRemove);
        }
    };

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate throws if the dispatcher is a subclass, because the check compares the exact
        // class.
        // Math.max(1, 3) is always 3, so at most 3 downloads run in parallel.
        int maxParallelRunningCount = Math.max(1, 3);
        DownloadDispatcher.setMaxParallelRunningCount(maxParallelRunningCount);


        // Needed before any notification update, since updateNotification uses it without a null
        // check.
        notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

        // The same intent backs every notification's PendingIntent.
        contentIntent = new Intent(ACTION_CONTENT);

        handler = new Handler();

        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        startScreenBroadcastReceiver();
    }

    /**
     * A single download always goes through addToGreenDao, which both stores the row and starts
     * the task.
     */
    private void addDonloadTask(VideoInfo videoInfo) {
        addToGreenDao(videoInfo);
    }

    /**
     * Batch version: for each item it finds or creates the database row in map, then starts a task
     * for every returned row in the observer.
     */
    private void addDonloadTask(List<VideoInfo> videoInfo) {
        Observable.just(videoInfo).map(new Function<List<VideoInfo>, List<VideoInfo>>() {
            @Override
            public List<VideoInfo> apply(List<VideoInfo> videoInfo) {
                VideoInfo videoInfoNew = null;
                try {
                    VideoInfoDao videoInfoDao = BaseApp.getInstance().getDaoSession().getVideoInfoDao();
                    List<VideoInfo> infoList = new ArrayList<>();
                    for (VideoInfo bean : videoInfo) {
                        // A name already running is skipped, so it is neither stored again nor
                        // restarted.
                        if (downloadMap.containsKey(bean.getFileName())) {
                            
                        } else {
                            // A row matching both URL and file name counts as the same download
                            // and is reused.
                            QueryBuilder queryBuilder = videoInfoDao.queryBuilder();
                            queryBuilder.where(VideoInfoDao.Properties.Url.eq(bean.getUrl()),
                                    VideoInfoDao.Properties.FileName.eq(bean.getFileName()));

                            List<VideoInfo> infoArrayList = queryBuilder.list();
                            // No match: the item is stored as a new row under a name that no other
                            // row uses.
                            if (infoArrayList == null || infoArrayList.size() == 0) {

                                // Base name for numbering, so suffixes never stack; the result is
                                // always base plus a single "(n)".
                                String newName = bean.getFileName();
                                int i = 0;
                                // Append "(n)" until the name is free in the database and, on Android Q+, in MediaStore
                                while (true) {
                                    

                                    // Example: "clip" taken gives "clip(1)"; if that is taken too
                                    // the next pass tries "clip(2)", and so on.
                                    i++;
                                    QueryBuilder queryBuilder2 = videoInfoDao.queryBuilder();
                                    // Checks the current candidate, not the base; the first pass
                                    // checks the unchanged name.
                                    queryBuilder2.where(VideoInfoDao.Properties.FileName.eq(bean.getFileName()));

                                    if (queryBuilder2.count() > 0) {

                                        bean.setFileName(newName + "(" + i + ")");

                                    } else {
                                        // On Android Q and later a file with the same display name
                                        // in MediaStore also makes the name taken.
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                                            String id = FileUtil.getIdFromDisplayName(BaseApp.getInstance().getContentResolver(), bean.getFileName() + "." + bean.getType());
                                            if (id == null) {

                                            } else {

                                                bean.setFileName(newName + "(" + i + ")");


                                                continue;
                                            }
                                        }
                                        break;
                                    }
                                }


                                // On Android P and below a MediaStore row still pointing at the
                                // target path in the app's Movies folder is deleted before the new
                                // download uses it.
                                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                                    BaseApp.getInstance().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                            "_data=?", new String[]{BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator
                                                    + bean.getFileName() + "." + bean.getType()});
                                }

                                // insertOrReplace returns the new row id, and load reads back the
                                // stored entity, which carries that id.
                                videoInfoNew = bean.clone();


                                videoInfoNew = videoInfoDao.load(videoInfoDao.insertOrReplace(videoInfoNew));
                                infoList.add(videoInfoNew);


                            } else {
                                if (downloadMap.containsKey(bean.getFileName())) {


                                    
                                } else {
                                    // Reuses the first stored row, keeping its saved progress and
                                    // sizes.
                                    videoInfoNew = infoArrayList.get(0);
                                    infoList.add(videoInfoNew);
                                }
                            }
                        }
                    }
                    return infoList;
                } catch (Throwable e) {
                    e.printStackTrace();
                }

                // On any error the input list is returned unchanged, so tasks start for the given
                // objects as they are.
                return videoInfo;
            }
        }).compose(RxUtils.rxScheduler()).subscribe(new BaseObserver<List<VideoInfo>>(null) {


            @Override
            public void onNext(List<VideoInfo> list) {
                super.onNext(list);
                if (list != null) {
                    for (VideoInfo bean : list) {
                        // Checked again because a task may have started for this name while the
                        // map step ran.
                        if (downloadMap.containsKey(bean.getFileName())) {

                            
                        } else {
                            // Marks the row as started so its notification shows the downloading
                            // text rather than waiting.
                            bean.setStartDownload(true);


                            MyDownload_Task myDownload_Task = new MyDownload_Task();
                            myDownload_Task.setDownloadListener(downloadListener);

                            myDownload_Task.executeOnExecutor(taskExecutor, bean);

                            // The task is started before it is stored, so a very fast onFinish may
                            // find no entry of its own.
                            downloadMap.put(bean.getFileName(), myDownload_Task);

                            // Posts the first progress notification for each task started from a
                            // batch.
                            updateNotification(bean, false);
                        }
                    }
                }
            }
        });
    }

    /**
     * Finds or creates the row for one download, renaming a new one to a free name, then starts
     * its task in the observer.
     */
    private void addToGreenDao(VideoInfo videoInfo) {
        Observable.just(videoInfo).map(new Function<VideoInfo, VideoInfo>() {


            @Override
            public VideoInfo apply(VideoInfo videoInfo) {

                VideoInfo videoInfoNew = null;
                try {
                    VideoInfoDao videoInfoDao = BaseApp.getInstance().getDaoSession().getVideoInfoDao();
                    QueryBuilder queryBuilder = videoInfoDao.queryBuilder();
                    queryBuilder.where(VideoInfoDao.Properties.Url.eq(videoInfo.getUrl()), VideoInfoDao.Properties.FileName.eq(videoInfo.getFileName()));
                    List<VideoInfo> infoList = queryBuilder.list();
                    if (infoList == null || infoList.size() == 0) {

                        String newName = videoInfo.getFileName();
                        int i = 0;
                        // Append "(n)" until the name is free in the database and, on Android Q+, in MediaStore
                        while (true) {


                            i++;
                            QueryBuilder queryBuilder2 = videoInfoDao.queryBuilder();
                            queryBuilder2.where(VideoInfoDao.Properties.FileName.eq(videoInfo.getFileName()));

                            if (queryBuilder2.count() > 0) {

                                videoInfo.setFileName(newName + "(" + i + ")");

                            } else {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {


                                    String id = FileUtil.getIdFromDisplayName(BaseApp.getInstance().getContentResolver(), videoInfo.getFileName() + "." + videoInfo.getType());
                                    if (id == null) {
                                        
                                    } else {

                                        videoInfo.setFileName(newName + "(" + i + ")");


                                        continue;
                                    }
                                }
                                break;
                            }
                        }


                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
                            BaseApp.getInstance().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                    "_data=?", new String[]{BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath()
                                            + File.separator + videoInfo.getFileName() + "." + videoInfo.getType()});
                        }


                        videoInfoNew = videoInfo.clone();


                        videoInfoNew = videoInfoDao.load(videoInfoDao.insertOrReplace(videoInfoNew));
                    } else {
                        // A matching row whose name is still running is a duplicate request, so
                        // the user is told and no task starts.
                        if (downloadMap.containsKey(videoInfo.getFileName())) {
                            // The toast is posted to the main thread, since this worker thread
                            // has no Looper of its own.
                            handler.post(() -> {
                            ToastUtil.showToast(getString(R.string.download_chongfu));
                            });
                            // RxJava 3 does not allow map to return null: it signals a
                            // NullPointerException to the observer's onError instead of calling
                            // onNext, so no task starts.
                            return null;
                        }

                        videoInfoNew = infoList.get(0);
                    }


                } catch (Throwable e) {
                    e.printStackTrace();
                    // On any error the original object is passed on, so its task still starts.
                    return videoInfo;
                }
                return videoInfoNew;
            }
        }).compose(RxUtils.rxScheduler()).subscribe(new BaseObserver<VideoInfo>(null) {


            @Override
            public void onNext(VideoInfo videoInfo) {
                super.onNext(videoInfo);
                if (videoInfo != null) {
                    videoInfo.setStartDownload(true);

                    MyDownload_Task myDownload_Task = new MyDownload_Task();
                    myDownload_Task.setDownloadListener(downloadListener);

                    myDownload_Task.executeOnExecutor(taskExecutor, videoInfo);

                    // Unlike the batch path, no notification is posted here; the first one appears
                    // once the task reports progress.
                    downloadMap.put(videoInfo.getFileName(), myDownload_Task);

                }
            }
        });
    }

    /**
     * Removes a download's first row matching URL and file name and its file in the app's Movies
     * folder; errors are logged and swallowed.
     */
    private void deleteGreendao(VideoInfo videoInfo) {
        Observable.just(videoInfo).map(new Function<VideoInfo, String>() {
            @Override
            public String apply(VideoInfo videoInfo) {


                try {
                    VideoInfoDao videoInfoDao = BaseApp.getInstance().getDaoSession().getVideoInfoDao();
                    QueryBuilder queryBuilder = videoInfoDao.queryBuilder();
                    queryBuilder.where(VideoInfoDao.Properties.Url.eq(videoInfo.getUrl()),
                            VideoInfoDao.Properties.FileName.eq(videoInfo.getFileName()));

                    List<VideoInfo> infoList = queryBuilder.list();
                    if (infoList != null && infoList.size() != 0) {
                        VideoInfo videoInfoNew = infoList.get(0);

                        videoInfoDao.delete(videoInfoNew);

                    }


                    // Same path the add methods use for the MediaStore cleanup: Movies folder,
                    // file name, a dot, then the type.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), videoInfo.getFileName() + "." + videoInfo.getType());

                    if (file.exists()) {
                        file.delete();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // An empty string is emitted because map may not emit null in RxJava 3.
                return "";
            }
        }).compose(RxUtils.rxScheduler()).subscribe(new BaseObserver<String>(null) {

            @Override
            public void onNext(String s) {
                super.onNext(s);
            }

        });
    }

    /**
     * Queues work on this service under JOB_ID.
     */
    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, XiazaiService.class, XiazaiService.JOB_ID, intent);
    }

    /**
     * Cancels every running task, then forgets them all at once.
     */
    private void pauseAllDownloadTask() {
        for (Object o : downloadMap.values()) {
            if (o instanceof MyDownload_Task) {
                ((MyDownload_Task) o).cancel();
            }
        }
        // Cleared after the loop, so each cancelled task's onFinish finds no entry of its own and
        // removes nothing.
        downloadMap.clear();
    }

    /**
     * Stops the named task if one is running; with isRemove it also hides its notification and
     * deletes its row and file.
     */
    private void pauseDownloadTask(VideoInfo videoInfo, boolean isRemove) {
        if (videoInfo != null) {
            if (downloadMap.containsKey(videoInfo.getFileName())) {
                MyDownload_Task task = downloadMap.get(videoInfo.getFileName());
                // Cancelling leads to onFinish for this task, whose check for its own entry makes
                // its removal a no-op.
                task.cancel();

                downloadMap.remove(videoInfo.getFileName());
            }

            if (isRemove) {

                // The cancel flag makes updateNotification remove the progress notification and
                // return without posting a new one.
                videoInfo.setCancel(true);
                updateNotification(videoInfo, true);

                deleteGreendao(videoInfo);
            }
        }
    }

    /**
     * Starting goes through the add path, which reuses an existing row and its saved progress.
     */
    private void startAllDownloadTask(List<VideoInfo> videoInfo) {
        addDonloadTask(videoInfo);
    }

    private void startDownloadTask(VideoInfo videoInfo) {
        addDonloadTask(videoInfo);
    }

    /**
     * Clients bind to get the AIDL stub.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return iDownloadAidlInterface;
    }

    @Override
    public void onHandleWork(Intent intent) {

    }

    private void startScreenBroadcastReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_CONTENT);

        registerReceiver(mScreenReceiver, filter);
    }

    /**
     * Handles the broadcast sent when a notification is tapped.
     */
    private BroadcastReceiver mScreenReceiver = new BroadcastReceiver() {
        @SuppressLint("WrongConstant")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {

                case ACTION_CONTENT:
                    // A service is not an activity, so NEW_TASK is needed to start one; SINGLE_TOP
                    // reuses the screen if it is already on top.
                    Intent intent2 = new Intent(XiazaiService.this, S_DownloadActivity.class);
                    intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent2);
                    break;

            }
        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(mScreenReceiver);

        super.onDestroy();
    }
}
