/*
 * Stand-in for the coolerfall download manager, which the registry does not serve: a small
 * working replacement that hands each transfer to OkHttp and reports on the main thread, with the
 * members this app calls.
 */
package com.coolerfall.download;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;

/**
 * Runs requests on up to threadPoolSize threads, which end after a minute without work. A file is
 * written next to its destination as "&lt;path&gt;.tmp" and renamed to the destination when it is
 * complete, so the destination exists only once the download has succeeded.
 */
public final class DownloadManager {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Context context;
    private final OkHttpDownloader downloader;
    private final ThreadPoolExecutor executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private DownloadManager(Builder builder) {
        context = builder.context.getApplicationContext();
        downloader = builder.downloader != null ? builder.downloader : OkHttpDownloader.create(new OkHttpClient());
        final AtomicInteger threadCount = new AtomicInteger(1);
        executor = new ThreadPoolExecutor(builder.threadPoolSize, builder.threadPoolSize, 60L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<Runnable>(), new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = new Thread(runnable, "download-" + threadCount.getAndIncrement());
                thread.setDaemon(true);
                return thread;
            }
        });
        executor.allowCoreThreadTimeOut(true);
    }

    /** Queues the request and returns its id, which every callback of it carries. */
    public int add(final DownloadRequest request) {
        final int downloadId = NEXT_ID.getAndIncrement();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(downloadId, request);
            }
        });
        return downloadId;
    }

    private void download(final int downloadId, final DownloadRequest request) {
        final DownloadCallback callback = request.downloadCallback;
        File destination = new File(request.destinationFilePath);
        File temp = new File(request.destinationFilePath + ".tmp");
        File folder = destination.getParentFile();
        if (folder != null && !folder.exists()) {
            folder.mkdirs();
        }
        OkHttpDownloader.Progress progress = new OkHttpDownloader.Progress() {
            private long lastReport;

            @Override
            public void onStart(final long totalBytes) {
                lastReport = SystemClock.elapsedRealtime();
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onStart(downloadId, totalBytes);
                    }
                });
            }

            @Override
            public void onProgress(final long bytesWritten, final long totalBytes) {
                long now = SystemClock.elapsedRealtime();
                if (now - lastReport < request.progressIntervalMillis && bytesWritten != totalBytes) {
                    return;
                }
                lastReport = now;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onProgress(downloadId, bytesWritten, totalBytes);
                    }
                });
            }
        };

        for (int attempt = 0; ; attempt++) {
            if (attempt > 0) {
                SystemClock.sleep(request.retryIntervalMillis);
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onRetry(downloadId);
                    }
                });
            }
            int statusCode = 0;
            String errMsg;
            boolean retry;
            if (!isNetworkAllowed(request.allowedNetworkTypes)) {
                errMsg = "the current network type is not allowed";
                retry = false;
            } else {
                try {
                    statusCode = downloader.download(request.url, temp, progress);
                    if (statusCode >= 200 && statusCode < 300) {
                        if (temp.renameTo(destination)) {
                            final String filePath = destination.getPath();
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    callback.onSuccess(downloadId, filePath);
                                }
                            });
                            return;
                        }
                        errMsg = "cannot move the file to " + destination.getPath();
                        retry = false;
                    } else {
                        errMsg = "HTTP " + statusCode;
                        // Server errors may pass; other answers will not change on a new try.
                        retry = statusCode >= 500;
                    }
                } catch (IOException e) {
                    errMsg = e.toString();
                    retry = true;
                } catch (IllegalArgumentException e) {
                    // OkHttp rejects a URL it cannot parse.
                    errMsg = e.getMessage();
                    retry = false;
                }
            }
            if (!retry || attempt >= request.retryTime) {
                temp.delete();
                final int failedStatus = statusCode;
                final String failedMessage = errMsg;
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(downloadId, failedStatus, failedMessage);
                    }
                });
                return;
            }
        }
    }

    /** With both bits set any network will do; otherwise the active network must be of an allowed type. */
    @SuppressWarnings("deprecation")
    private boolean isNetworkAllowed(int allowedNetworkTypes) {
        int any = DownloadRequest.NETWORK_MOBILE | DownloadRequest.NETWORK_WIFI;
        if ((allowedNetworkTypes & any) == any) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        if (info == null) {
            return false;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return (allowedNetworkTypes & DownloadRequest.NETWORK_WIFI) != 0;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return (allowedNetworkTypes & DownloadRequest.NETWORK_MOBILE) != 0;
        }
        return false;
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static final class Builder {
        private Context context;
        private OkHttpDownloader downloader;
        private int threadPoolSize = 3;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder downloader(OkHttpDownloader downloader) {
            this.downloader = downloader;
            return this;
        }

        /** How many downloads run at once; at least 1. */
        public Builder threadPoolSize(int threadPoolSize) {
            this.threadPoolSize = Math.max(1, threadPoolSize);
            return this;
        }

        /** Throws IllegalArgumentException when no context was given. */
        public DownloadManager build() {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            return new DownloadManager(this);
        }
    }
}
