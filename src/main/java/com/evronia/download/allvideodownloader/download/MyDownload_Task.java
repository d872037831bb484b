/*
 * Downloads one video record and publishes it to shared storage, keeping its progress in the
 * greenDAO VideoInfo table so a later run can resume. doInBackground picks a working folder by SDK
 * level and skips work for records already copied or already downloaded. It waits while the
 * Wi-Fi-only preference is on and Wi-Fi is absent, then runs either downloadMp4 (a single
 * OkDownload task executed on this thread) or handleChunkedDownload (playlist segments fetched one
 * at a time and appended to one file). Both paths end in copyToDir and one onFinish call. The
 * fields currentOffset and prevDownloaded are shared with a Timer task that reports speed each
 * second, restart allows one retry, and isCanceled is polled by the loops. onPreExecute must run
 * before doInBackground, because it creates the timer that the chunked path schedules.
 */
package com.evronia.download.allvideodownloader.download;

import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.evronia.download.allvideodownloader.R;
import com.evronia.download.allvideodownloader.base.BaseApp;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.sniffer.VideoSniffer;
import com.evronia.download.allvideodownloader.utils.CommonUtils;
import com.evronia.download.allvideodownloader.utils.FileUtil;
import com.evronia.download.allvideodownloader.utils.PreData;
import com.evronia.download.allvideodownloader.utils.ToastUtil;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OkDownload;

import app.download.aidl.AdHelper;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteBuffer;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Takes only the first VideoInfo passed to execute. Progress reaches callers through
 * DownloadListener rather than through the Float progress type.
 */
public class MyDownload_Task extends AsyncTask<VideoInfo, Float, Void> {

    /**
     * Incremented both by OkDownload progress callbacks and by the timer task, and reset to 0 when
     * it reaches 50.
     */
    private int refreshCount;
    /**
     * Set only by downloadMp4. While it is set, cancel() and onCancelled act on this task instead
     * of on isCanceled.
     */
    private DownloadTask downloadTask;
    /**
     * One-retry flag for both paths. The chunked path clears it after each appended segment, so it
     * can retry again later.
     */
    private boolean restart;
    private long downloadSpeed_mp4;
    /**
     * Set by cancel() only when no OkDownload task exists. The Wi-Fi waits, playlist parsing,
     * segment loops and the copy step poll it.
     */
    private boolean isCanceled;
    private VideoInfo videoInfo;
    private DownloadListener downloadListener;
    /**
     * Holds the segment being read in memory, so a segment reaches the file only when it has been
     * read to its end.
     */
    private ByteArrayOutputStream bytesOfChunk;
    private long downloadSpeed = 0L;
    private long prevDownloaded = 0L;
    /**
     * Bytes of the chunked download so far: the length of the existing file on resume, plus the
     * bytes buffered for the current segment.
     */
    private long currentOffset;
    private long nowChunkedOffset;
    private long nowChunkedLength;
    /**
     * Set as soon as copyToDir starts. From then on, an IOException in the chunked path is
     * reported as a failure and not retried.
     */
    public boolean copyStarted = false;
    /**
     * Created in onPreExecute and cancelled when the chunked path finishes or fails, and in
     * onPostExecute and onCancelled.
     */
    private Timer timer;
    private TimerTask timerTask;

    /**
     * Builds a fresh OkDownload task that writes workDir()/fileName.type and runs it on the
     * calling thread. The three callbacks then save the record and call the listener.
     */
    private void downloadMp4() {
        String url = videoInfo.getUrl();
        String path = workDir();

        DownloadTask.Builder builder = new DownloadTask.Builder(url, path, videoInfo.getFileName() + "." + videoInfo.getType());
        // Callbacks stay on this background thread.
        builder.setAutoCallbackToUIThread(false);
        // Uses the same preference key as the Wi-Fi waits in doInBackground and
        // handleChunkedDownload.
        builder.setWifiRequired(PreData.getDB(BaseApp.getInstance(), "DOANLOAD_WIFI", false));
        // An already completed file with this task's identity is downloaded again instead of being
        // reported complete.
        builder.setPassIfAlreadyCompleted(false);
        // Progress is reported at most once a second.
        builder.setMinIntervalMillisCallbackProcess(1000);
        // The list is put in the map before it is filled; because the map holds the same list
        // object, the value added afterwards is still sent.
        Map<String, List<String>> headers = new HashMap<>();
        List<String> valueList = new ArrayList<>();
        headers.put("Accept-Encoding", valueList);
        valueList.add("/");
        builder.setHeaderMapFields(headers);

        downloadTask = builder.build();
        // Dropping any stored breakpoint for this task id makes every call, the retry included,
        // start from byte 0 instead of resuming.
        OkDownload.with().breakpointStore().remove(downloadTask.getId());
        videoInfo.setIsDownloadFailed(false);
        // Saving and then refreshing writes the entity and reloads it from the table, so the
        // in-memory record matches the stored row.
        BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(videoInfo);
        BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(videoInfo);

        if (downloadListener != null) {
            downloadListener.onStart(this, videoInfo);
        }

        XiazaiListener listener = new XiazaiListener(new XiazaiListener.ProgressListener() {

            @Override
            public void progress(String url, int updatePresent, long updateSpeed, String content, long progress, long total) {
                // refreshCount is shared with the timer task. Here it keeps the speed of every 50th
                // callback in downloadSpeed_mp4.
                refreshCount++;
                if (refreshCount >= 50) {
                    refreshCount = 0;
                    downloadSpeed_mp4 = updateSpeed;
                }
                if (downloadListener != null) {
                    downloadListener.onProgress(MyDownload_Task.this, videoInfo, updatePresent, updateSpeed, content, progress, total);
                }
            }

            @Override
            public void progressError(String url) {
                // A record that is still stored gets one retry. A second error on it marks it
                // failed.
                if (BaseApp.getInstance().getDaoSession().getVideoInfoDao().hasKey(videoInfo)) {
                    // Only one retry per instance: restart is set before the second downloadMp4()
                    // and stays set on this path, so a second error marks the record failed. If the
                    // record no longer has a key in the DAO, failure is reported without retrying
                    // or saving.
                    if (!restart) {
                        restart = true;
                        if (!isCanceled) {
                            // Builds and executes a new task from inside this error callback,
                            // again with its breakpoint cleared.
                            downloadMp4();
                        }
                        return;
                    } else {
                        videoInfo.setIsDownloadFailed(true);
                        BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(videoInfo);
                        BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(videoInfo);
                    }

                    if (downloadListener != null) {
                        downloadListener.onFinish(MyDownload_Task.this, videoInfo, false);
                    }
                    return;
                }
                if (downloadListener != null) {
                    downloadListener.onFinish(MyDownload_Task.this, videoInfo, false);
                }
            }

            @Override
            public void progressFinish(String url) {
                // Success is saved before copying, so if copying fails, doInBackground later takes
                // its copy-only branch instead of downloading again.
                videoInfo.setIsDoanloadSuccess(true);
                videoInfo.setIsDownloadFailed(false);
                BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(videoInfo);
                BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(videoInfo);
                boolean copied = copyToDir(videoInfo);
                if (downloadListener != null) {
                    downloadListener.onFinish(MyDownload_Task.this, videoInfo, copied);
                }
            }
        });

        // Run the task on this thread unless it is already completed or already queued/running
        downloadTask.execute(listener);
    }

    /**
     * Where a download is written before copyToDir: the download folder up to SDK 30, the app's
     * Movies folder after it (where doInBackground checks for and resumes it).
     */
    private String workDir() {
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            return AdHelper.downloadPath;
        }
        return BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
    }

    /**
     * Records the file's size and duration. Up to SDK 30 it registers the downloaded file in
     * MediaStore where it lies. Above that, it copies the bytes to public Downloads/<app_name>/
     * and deletes the working file. Returns true only after the record is saved as copied.
     */
    private boolean copyToDir(VideoInfo videoInfo) {
        // Creates AdHelper.downloadPath on both SDK branches, even though only the first one
        // writes there.
        checkAndCreateDirectory();
        copyStarted = true;
        boolean copied = false;
        String absolutePath = workDir();
        File file2 = new File(absolutePath, videoInfo.getFileName() + "." + videoInfo.getType());
        // File.length() gives 0 when the working file does not exist.
        videoInfo.setSize(file2.length());

        // Any failure here leaves the duration unchanged, including a missing duration key, which
        // makes parseLong receive null.
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(file2.getAbsolutePath());
            videoInfo.setDuration(Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));
        } catch (Exception e) {
        }

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            // When MediaStore gives no URI back, the record keeps the plain file path instead.
            Uri uri = BaseApp.getInstance().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, FileUtil.getVideoContentValues(file2, System.currentTimeMillis()));
            if (uri == null) {
                videoInfo.setPath(file2.getAbsolutePath());
            } else {
                videoInfo.setUri(uri.toString());
                BaseApp.getInstance().sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            }

            videoInfo.setDownloadTime(System.currentTimeMillis());
            videoInfo.setIsCopySuccess(true);
            BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(videoInfo);
            BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(videoInfo);
            copied = true;

        } else {
            File dirfile = null;

            try {
                // A record that already has a uri reuses that string as the destination file path,
                // so a repeated copy targets the same file.
                if (videoInfo.getUri() != null) {
                    if (videoInfo.getUri() != null) {

                        dirfile = new File(videoInfo.getUri());
                    }
                } else {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
                    values.put(MediaStore.Video.Media.DISPLAY_NAME, videoInfo.getFileName() + "." + videoInfo.getType());
                    values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
                    // The destination always ends in .mp4 whatever the type is. For example,
                    // fileName "clip" with type "webm" copies clip.webm to
                    // .../Downloads/<app_name>/clip.mp4.
                    File file1 = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), BaseApp.getInstance().getResources().getString(R.string.app_name) + "/" + videoInfo.getFileName() + ".mp4");
                    BaseApp.getInstance().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(file1.getAbsolutePath())));
                    // After a cancel, deletes any MediaStore row whose _data is the destination
                    // and returns false before the uri is stored or any byte is copied.
                    if (isCanceled) {
                        BaseApp.getInstance().getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "_data=?", new String[]{file1.getAbsolutePath()});
                        return false;
                    }
                    videoInfo.setUri(file1.toString());
                    dirfile = new File(videoInfo.getUri());
                }

                FileInputStream fileInputStream = new FileInputStream(file2);
                OutputStream outputStream = BaseApp.getInstance().getContentResolver().openOutputStream(Uri.fromFile(dirfile));
                if (outputStream != null) {
                    // Copies 1024 bytes at a time until read returns -1.
                    byte buffer[] = new byte[1024];
                    int read;
                    while ((read = fileInputStream.read(buffer)) != -1) {
                        outputStream.write(buffer, 0, read);
                    }
                }
                scanFile(dirfile.getAbsolutePath());
                outputStream.flush();
                fileInputStream.close();
                outputStream.close();
                videoInfo.setIsCopySuccess(true);
                videoInfo.setDownloadTime(System.currentTimeMillis());
                BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(videoInfo);
                BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(videoInfo);
                // The working file is deleted only after the record is saved as copied, so an
                // earlier failure leaves it in place for the copy-only resume.
                file2.delete();
                copied = true;
            } catch (FileNotFoundException e2) {
                e2.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();

            }
        }
        return copied;
    }

    /**
     * Asks the media scanner to index one path with no MIME type given. The completion callback
     * does nothing.
     */
    private void scanFile(String path) {
        MediaScannerConnection.scanFile(BaseApp.getInstance(), new String[]{path}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
    }

    /**
     * Reads the playlist at the record's URL line by line, turns matching lines into absolute
     * segment URLs by a rule chosen from the record's webSite, and saves the list as the record's
     * chunks. A cancel or an IOException leaves chunks unset. A webSite with no case here saves an
     * empty list.
     */
    private void getNextChunkWithM3U8Rule(VideoInfo videoInfo) {
        String url = videoInfo.getUrl();
        String webSite = videoInfo.getWebSite();
        List<String> suburls = new ArrayList();
        try {
            InputStream connection = new URL(url).openConnection().getInputStream();
            InputStreamReader reader = new InputStreamReader(connection);
            BufferedReader listReader = new BufferedReader(reader);

            while (true) {
                String u;
                String ul = listReader.readLine();
                if (ul == null) {
                    break;
                }

                if (isCanceled) {
                    return;
                }

                // The webSite string must match a case exactly; any other value skips every line.
                switch (webSite) {
                    case "dailymotion.com":
                        if (ul.endsWith(".ts")) {
                            u = url.substring(0, url.indexOf("/sec")) + ul;
                            suburls.add(u);
                            continue;
                        }
                        continue;
                    case "metacafe.com":
                        if (ul.endsWith(".mp4")) {
                            u = url.substring(0, url.lastIndexOf("/") + 1) + ul;
                            suburls.add(u);
                            continue;
                        }
                        continue;
                    case "pornhub.com":
                        // Uses contains rather than endsWith, so a line such as "seg1.ts?t=1" is
                        // still kept.
                        if (ul.contains(".ts")) {
                            u = url.substring(0, url.lastIndexOf("/") + 1) + ul;
                            suburls.add(u);
                            continue;
                        }
                        continue;
                    case "twitter.com":
                        if (ul.endsWith(".ts")) {
                            // Each segment line is treated as a path on that fixed host.
                            u = "https://video.twimg.com" + ul;
                            suburls.add(u);
                            continue;
                        }
                        continue;
                    case "twitch.tv":
                    case "myspace.com":
                        if (ul.endsWith(".ts")) {
                            u = url.substring(0, url.lastIndexOf("/") + 1) + ul;
                            suburls.add(u);
                            continue;
                        }
                        continue;
                    case VideoSniffer.PLAYLIST_SITE:
                        // A playlist of a site with no rule of its own, which the sniffer gives as
                        // one video: every segment line, resolved against the playlist URL.
                        if (!ul.trim().isEmpty() && !ul.startsWith("#")) {
                            suburls.add(new URL(new URL(url), ul.trim()).toString());
                        }
                        continue;
                    default:
                        continue;
                }

            }
            if (!isCanceled) {
                videoInfo.setChunks(suburls);
                BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(videoInfo);
                BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(videoInfo);
                listReader.close();
                reader.close();
                connection.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the folder and any missing parents. The result of mkdirs is not checked.
     */
    public void checkAndCreateDirectory() {
        File dir = new File(AdHelper.downloadPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Downloads the record's segments in order, starting at its saved totalChunks. Each fully read
     * segment is appended to dirfile and the new count is saved, so a later run continues with the
     * next segment. It ends with copyToDir and onFinish, or with onFinish(false).
     */
    private void handleChunkedDownload(File dirfile, VideoInfo videoInfo) {
        try {
            // Resume example: a 5,000,000-byte file with totalChunks 3 starts at segment index 3,
            // and currentOffset and prevDownloaded start at 5,000,000, so the timer's first speed
            // leaves out earlier bytes.
            int chunkIndex = videoInfo.getTotalChunks();
            if (dirfile.exists()) {
                currentOffset = dirfile.length();
                prevDownloaded = currentOffset;
            } else if (!dirfile.createNewFile()) {
                // Caught at the end of the method, which then returns without calling the
                // listener.
                throw new DownloadFailException("Can't create file for download.");
            }

            if (dirfile.exists()) {
                // The playlist is fetched only when the record has no saved list, so a resume
                // reuses the stored segment URLs.
                if (videoInfo.getChunks() == null) {
                    getNextChunkWithM3U8Rule(videoInfo);
                }
                // Still null here means the fetch was cancelled or failed.
                if (videoInfo.getChunks() == null) {
                    if (downloadListener != null) {
                        downloadListener.onFinish(this, videoInfo, false);
                    }
                    if (timer != null) {
                        timer.cancel();
                    }
                    return;
                }
                while (!isCanceled) {
                    // Reached once the index passes the last segment.
                    if (chunkIndex >= videoInfo.getChunks().size()) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        videoInfo.setIsDoanloadSuccess(true);
                        BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(videoInfo);
                        BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(videoInfo);
                        boolean copySuccess = copyToDir(videoInfo);
                        if (downloadListener != null) {
                            downloadListener.onFinish(this, videoInfo, copySuccess);
                        }
                        return;
                    }
                    String chunkUrl = videoInfo.getChunks().get(chunkIndex);
                    bytesOfChunk = new ByteArrayOutputStream();
                    URL url = new URL(chunkUrl);
                    URLConnection connection = url.openConnection();

                    if (connection != null) {
                        connection.connect();
                        InputStream inputStream = connection.getInputStream();
                        nowChunkedOffset = 0L;
                        // available() is only the number of bytes readable without blocking, not
                        // the segment's size.
                        nowChunkedLength = inputStream.available();

                        ReadableByteChannel readableByteChannel = Channels.newChannel(inputStream);
                        WritableByteChannel channel = Channels.newChannel(bytesOfChunk);
                        while (true) {
                            if (isCanceled) {
                                break;
                            }

                            // Between reads, waits in steps of up to one second while Wi-Fi-only
                            // is on and Wi-Fi is absent. A cancel leaves the wait, and an
                            // interrupt keeps waiting.
                            while (PreData.getDB(BaseApp.getInstance(),
                                    "DOANLOAD_WIFI", false) && !CommonUtils.isWIFINetwork(BaseApp.getInstance())) {
                                try {
                                    if (!isCanceled) {
                                        synchronized (this) {
                                            wait(1000L);
                                        }
                                        continue;
                                    }
                                } catch (InterruptedException e5) {
                                    e5.printStackTrace();
                                    continue;
                                }
                                break;
                            }

                            ByteBuffer buffer = ByteBuffer.allocateDirect(1024);
                            int bytesRead = readableByteChannel.read(buffer);
                            // At the end of the stream the whole segment is appended and
                            // totalChunks is saved. For example, finishing segment 3 of 10 grows
                            // the file by that segment and stores 4. A cancelled segment is
                            // dropped and its index is kept, so the next run downloads it again.
                            if (bytesRead == -1) {
                                if (!isCanceled) {
                                    FileOutputStream fos = new FileOutputStream(dirfile, true);
                                    fos.write(bytesOfChunk.toByteArray());
                                    fos.flush();
                                    fos.close();
                                    chunkIndex += 1;
                                    restart = false;
                                    videoInfo.setTotalChunks(chunkIndex);
                                    BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(videoInfo);
                                    BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(videoInfo);
                                }
                                readableByteChannel.close();
                                inputStream.close();
                                channel.close();
                                bytesOfChunk.close();
                                // The chunk is complete; the next one starts with a new connection.
                                break;
                            } else {
                                buffer.flip();
                                channel.write(buffer);
                                // Counts buffered bytes before they reach the file, so the timer's
                                // reports include the segment in progress.
                                currentOffset += bytesRead;
                                nowChunkedOffset += bytesRead;
                            }
                        }
                        readableByteChannel.close();
                        inputStream.close();
                        channel.close();
                        bytesOfChunk.close();
                    }
                }
            }
        } catch (FileNotFoundException e2) {
            e2.printStackTrace();
            if (timer != null) {
                timer.cancel();
            }
            if (downloadListener != null) {
                downloadListener.onFinish(this, videoInfo, false);
            }
        } catch (IOException e3) {
            e3.printStackTrace();
            // An IOException restarts the whole method by recursion. It resumes from the file
            // length and the saved totalChunks. A second error with no chunk appended since the
            // first, or any error once copyToDir has set copyStarted, is reported as a failure
            // instead.
            if (!copyStarted && !restart) {
                restart = true;
                handleChunkedDownload(dirfile, videoInfo);
            } else {
                if (timer != null) {
                    timer.cancel();
                }
                if (downloadListener != null) {
                    downloadListener.onFinish(this, videoInfo, false);
                }
            }
        } catch (DownloadFailException e4) {
        }
    }

    @Override
    public Void doInBackground(VideoInfo... paramVarArgs) {
        File downloadDir = null;
        videoInfo = paramVarArgs[0];
        boolean copied = false;
        // Read before any branch changes the record.
        boolean alreadyCopied = videoInfo.getIsCopySuccess();
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            downloadDir = new File(AdHelper.downloadPath);
            boolean success = false;

            try {
                // If the folder cannot be made, the method returns without calling the listener.
                if (!downloadDir.exists() &&
                        !downloadDir.mkdir() && !downloadDir.createNewFile()) {
                    return null;
                }
                String fileName = videoInfo.getFileName();
                String type = videoInfo.getType();
                File file2 = new File(downloadDir.getAbsolutePath(), fileName + "." + type);

                if (alreadyCopied) {
                    // Above API 27 the published file is looked up in MediaStore by its display
                    // name. Below that, the working file's existence is checked instead.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                        String s = FileUtil.getIdFromDisplayName(BaseApp.getInstance().getContentResolver(), videoInfo.getFileName() + "." + videoInfo.getType());
                        if (s != null) {
                            success = true;
                            // Posted to the main looper because this code runs on the background
                            // thread.
                            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast(BaseApp.getInstance().getString(R.string.download_have)));
                            if (downloadListener != null) {
                                downloadListener.onFinish(this, videoInfo, success);
                            }
                            return null;
                        }

                    } else if (file2.exists()) {

                        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast(BaseApp.getInstance().getString(R.string.download_have)));
                        if (downloadListener != null) {
                            downloadListener.onFinish(this, videoInfo, true);
                        }

                        return null;
                    }

                    // The published file was not found, so the record is reset. Clearing chunks
                    // and totalChunks makes a chunked download fetch the playlist again and start
                    // at segment 0.
                    videoInfo.setIsCopySuccess(false);
                    videoInfo.setIsDoanloadSuccess(false);
                    videoInfo.setChunks(null);
                    videoInfo.setTotalChunks(0);
                    BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(videoInfo);
                    BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(videoInfo);

                } else if (videoInfo.getIsDoanloadSuccess() && file2.exists()) {

                    copied = copyToDir(videoInfo);
                    if (downloadListener != null) {
                        downloadListener.onFinish(this, videoInfo, copied);
                    }
                    return null;
                }

                // A cancel during this wait returns without calling onFinish. An
                // InterruptedException only loops back to recheck.
                while (PreData.getDB(BaseApp.getInstance(), "DOANLOAD_WIFI", false) && !CommonUtils.isWIFINetwork(BaseApp.getInstance())) {
                    try {
                        if (!isCanceled) {
                            synchronized (this) {
                                wait(1000L);
                            }
                            continue;
                        }

                        return null;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                // Counters are zeroed for the timer. handleChunkedDownload then raises
                // currentOffset to the existing file length. The timer first fires after 200 ms
                // and then every 1000 ms.
                if (videoInfo.getChunked()) {
                    prevDownloaded = 0L;
                    downloadSpeed = 0L;
                    currentOffset = 0L;
                    nowChunkedOffset = 0L;
                    nowChunkedLength = 1L;
                    timer.schedule(timerTask, 200, 1000);
                    handleChunkedDownload(file2, videoInfo);

                } else {
                    downloadMp4();
                }
            } catch (IOException iOException) {

                iOException.printStackTrace();

            }
        } else {
            // Above SDK 30 the same steps run with the app's own Movies folder as the working
            // folder, matching workDir().
            File externalFilesDir = BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_MOVIES);

            try {
                if (!externalFilesDir.exists() &&
                        !externalFilesDir.mkdir() && !externalFilesDir.createNewFile()) {
                    return null;
                }
                String fileName = videoInfo.getFileName();
                String type = videoInfo.getType();
                File file2 = new File(externalFilesDir, fileName + "." + type);

                if (alreadyCopied) {
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1) {
                        String s = FileUtil.getIdFromDisplayName(BaseApp.getInstance().getContentResolver(), videoInfo.getFileName() + "." + videoInfo.getType());
                        if (s != null) {
                            boolean success = true;
                            new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast(BaseApp.getInstance().getString(R.string.download_have)));
                            if (downloadListener != null) {
                                downloadListener.onFinish(this, videoInfo, success);
                            }
                            return null;
                        }
                    } else if (file2.exists()) {

                        new Handler(Looper.getMainLooper()).post(() -> ToastUtil.showToast(BaseApp.getInstance().getString(R.string.download_have)));
                        if (downloadListener != null) {
                            downloadListener.onFinish(this, videoInfo, true);
                        }

                        return null;

                    }

                    videoInfo.setIsCopySuccess(false);
                    videoInfo.setIsDoanloadSuccess(false);
                    videoInfo.setChunks(null);
                    videoInfo.setTotalChunks(0);
                    BaseApp.getInstance().getDaoSession().getVideoInfoDao().save(videoInfo);
                    BaseApp.getInstance().getDaoSession().getVideoInfoDao().refresh(videoInfo);
                } else if (videoInfo.getIsDoanloadSuccess() && file2.exists()) {

                    copied = copyToDir(videoInfo);
                    if (downloadListener != null) {
                        downloadListener.onFinish(this, videoInfo, copied);
                    }
                    return null;
                }

                while (PreData.getDB(BaseApp.getInstance(), "DOANLOAD_WIFI", false) && !CommonUtils.isWIFINetwork(BaseApp.getInstance())) {
                    try {
                        if (!isCanceled) {
                            synchronized (this) {
                                wait(1000L);
                            }
                            continue;
                        }

                        return null;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }

                if (videoInfo.getChunked()) {
                    prevDownloaded = 0L;
                    downloadSpeed = 0L;
                    currentOffset = 0L;
                    nowChunkedOffset = 0L;
                    nowChunkedLength = 1L;
                    timer.schedule(timerTask, 200, 1000);
                    handleChunkedDownload(file2, videoInfo);

                } else {
                    downloadMp4();
                }
            } catch (IOException iOException) {

                iOException.printStackTrace();

            }
        }

        return null;
    }

    @Override
    public void onCancelled() {
        if (downloadTask != null) {
            downloadTask.cancel();
        }

        if (timer != null) {
            timer.cancel();
        }
        super.onCancelled();
    }

    @Override
    public void onPostExecute(Void voidR) {
        if (timer != null) {
            timer.cancel();
        }

        super.onPostExecute(voidR);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        timer = new Timer();
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // videoInfo stays null until doInBackground assigns it.
                if (downloadListener != null && videoInfo != null) {
                    refreshCount++;
                    if (refreshCount >= 50) {
                        refreshCount = 0;
                    }

                    // Because the period is 1000 ms, the difference is roughly bytes per second.
                    // For example, currentOffset 3,000,000 with prevDownloaded 2,500,000 reports
                    // 500,000.
                    downloadSpeed = currentOffset - prevDownloaded;
                    prevDownloaded = currentOffset;

                    // An index of -1 and a total of -1 mark chunked progress, whose total size is
                    // unknown.
                    downloadListener.onProgress(MyDownload_Task.this, videoInfo, -1, downloadSpeed, CommonUtils.humanReadableBytes(currentOffset), currentOffset, -1);
                }
            }
        };
    }

    /**
     * Should be set before execute for onStart to arrive. Every call site checks it for null.
     */
    public void setDownloadListener(DownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    @Override
    public void onProgressUpdate(Float... fArr) {
        super.onProgressUpdate(fArr);
    }

    /**
     * With an OkDownload task present, this cancels that task and returns without setting
     * isCanceled. Otherwise the chunked path stops at its next poll of isCanceled rather than at
     * once.
     */
    public void cancel() {
        if (downloadTask != null) {
            downloadTask.cancel();
            return;
        }
        isCanceled = true;
    }

    /**
     * Callbacks run on the task's background thread, except timer progress, which runs on the
     * Timer thread. onFinish's flag is the copy result, or false on failure.
     */
    public interface DownloadListener {
        /**
         * 开始下载
         */
        void onStart(MyDownload_Task downloadTask, VideoInfo videoInfo);

        /**
         * 下载中
         */
        void onProgress(MyDownload_Task downloadTask, VideoInfo videoInfo, int currentChunkIndex, long currentChunkSpeed, String currentChunkProgress, long currentChunkSize, long entireSize);

        /**
         * 下载完成
         */
        void onFinish(MyDownload_Task downloadTask, VideoInfo videoInfo, boolean copy_result);
    }

}
