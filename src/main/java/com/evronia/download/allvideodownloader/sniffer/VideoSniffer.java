package com.evronia.download.allvideodownloader.sniffer;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evronia.download.allvideodownloader.entity.DetectedVideoInfo;
import com.evronia.download.allvideodownloader.entity.greendao.VideoInfo;
import com.evronia.download.allvideodownloader.utils.HttpRequestUtil;
import com.evronia.download.allvideodownloader.utils.LRULinkedHashMap;

import org.greenrobot.eventbus.EventBus;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.LinkedBlockingQueue;

import event.DownloadRefreshEvent;

/**
 * Asks each resource URL that the browser tab queues what it is, on threadCount background
 * threads, and files the videos found under the page they came from: an MP4 or other media file
 * (M3U8Util.addVideoToList), an HLS playlist (M3U8Util.addVideosToListFromM3U8 for the sites it
 * knows, otherwise the playlist itself as one chunked video) or a Vimeo player config. A request
 * that fails is tried retryCount more times. The map is changed on the main thread, where the tab
 * reads it, and each change posts a DownloadRefreshEvent.
 */
public class VideoSniffer {
    /**
     * The site of a playlist that M3U8Util has no rule for; MyDownload_Task collects its segments
     * with the generic rule kept under this name.
     */
    public static final String PLAYLIST_SITE = "m3u8";

    public final LinkedBlockingQueue<DetectedVideoInfo> queue;
    public final LRULinkedHashMap<String, List<VideoInfo>> videosMap;
    public final int threadCount;
    public final int retryCount;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public VideoSniffer(LinkedBlockingQueue<DetectedVideoInfo> queue, LRULinkedHashMap<String, List<VideoInfo>> videosMap, int threadCount, int retryCount) {
        this.queue = queue;
        this.videosMap = videosMap;
        this.threadCount = threadCount;
        this.retryCount = retryCount;
    }

    public void startSniffer() {
        for (int i = 0; i < threadCount; i++) {
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (true) {
                        DetectedVideoInfo detected;
                        try {
                            detected = queue.take();
                        } catch (InterruptedException e) {
                            return;
                        }
                        sniff(detected);
                    }
                }
            }, "VideoSniffer-" + i);
            thread.setDaemon(true);
            thread.start();
        }
    }

    private void sniff(DetectedVideoInfo detected) {
        for (int attempt = 0; attempt <= retryCount; attempt++) {
            try {
                List<VideoInfo> found = detect(detected);
                if (!found.isEmpty()) {
                    publish(detected.getSourcePageUrl(), found);
                }
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private List<VideoInfo> detect(DetectedVideoInfo detected) throws Exception {
        String url = detected.getUrl();
        String pageUrl = detected.getSourcePageUrl() != null ? detected.getSourcePageUrl() : url;
        String title = detected.getSourcePageTitle();
        HttpRequestUtil.HeadRequestResponse response = HttpRequestUtil.sendGetRequest(url);
        String type = response.getHeaderMap().get("content-type");
        type = type == null ? "" : type.toLowerCase(Locale.ROOT);
        String path = new URL(url).getPath().toLowerCase(Locale.ROOT);

        if (type.contains("mpegurl") || path.endsWith(".m3u8")) {
            List<VideoInfo> videos = M3U8Util.addVideosToListFromM3U8(response, pageUrl, title, url);
            if (videos.isEmpty()) {
                response.getHttpURLConnection().disconnect();
                videos.add(playlistVideo(url, pageUrl, title));
            }
            return videos;
        }
        if (type.contains("json") && new URL(pageUrl).getHost().contains("vimeo.com")) {
            return M3U8Util.addVideosToListFromJson(response, pageUrl, title, url);
        }
        if (type.startsWith("video/") || type.startsWith("audio/")) {
            // addVideoToList compares whole media types, so parameters such as "; codecs=..." are
            // dropped first.
            if (type.contains(";")) {
                response.getHeaderMap().put("content-type", type.substring(0, type.indexOf(';')).trim());
            }
            return M3U8Util.addVideoToList(response, pageUrl, title);
        }
        response.getHttpURLConnection().disconnect();
        return new ArrayList<>();
    }

    /**
     * An HLS playlist of a site M3U8Util has no rule for: one chunked video named after the page,
     * which the download task fetches segment by segment under PLAYLIST_SITE's rule.
     */
    private VideoInfo playlistVideo(String url, String pageUrl, String title) throws Exception {
        String name = TextUtils.isEmpty(title) ? "video" : title;
        VideoInfo video = new VideoInfo();
        video.setUrl(url);
        video.setFileName(name.replaceAll("[\\\\/:\\*\\?\\\"<>\\|]", "_"));
        video.setType("mp4");
        video.setSize(0);
        video.setDuration((long) M3U8Util.figureM3U8Duration(url));
        video.setWebSite(PLAYLIST_SITE);
        video.setSourcePageUrl(pageUrl);
        video.setSourcePageTitle(title);
        video.setChunked(true);
        return video;
    }

    private void publish(final String pageUrl, final List<VideoInfo> found) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<VideoInfo> videos = videosMap.get(pageUrl);
                if (videos == null) {
                    videos = new ArrayList<>();
                }
                boolean added = false;
                for (VideoInfo video : found) {
                    boolean known = false;
                    for (VideoInfo old : videos) {
                        if (TextUtils.equals(old.getUrl(), video.getUrl())) {
                            known = true;
                            break;
                        }
                    }
                    if (!known) {
                        videos.add(video);
                        added = true;
                    }
                }
                if (added) {
                    videosMap.put(pageUrl, videos);
                    EventBus.getDefault().post(new DownloadRefreshEvent());
                }
            }
        });
    }
}
