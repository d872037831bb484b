package com.evronia.download.allvideodownloader.download;

import android.os.SystemClock;

import com.evronia.download.allvideodownloader.utils.CommonUtils;

import gd.b;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import vc.c;
import vc.e_2;

import yc.a;

/**
 * Turns download callbacks into ProgressListener calls keyed by the task URL, task.B.a.
 */
public class XiazaiListener extends b {
    private ProgressListener progressListener;

    @Override
    public void progressBlock(c task, int blockIndex, long increaseBytes, e_2 info) {

    }

    /**
     * Filled in infoReady and read in progress. Tasks with the same URL share one entry.
     */
    private Map<String, Long> totalLengthMap = new HashMap<>();

    @Override
    public void infoReady(c info, xc.b task, boolean fromProfile, hd.b.b_2 model) {
        // 获取文件大小
        totalLengthMap.put(info.B.a, task.e());
    }

    @Override
    public void progress(c task, long currentOffset, e_2 taskSpeed) {
        if (null != progressListener) {
            String url = task.B.a;
            int progress = (int) getProgress(currentOffset, totalLengthMap.get(task.B.a));
            // 计算瞬时速度（字节/秒）
            long elapsed = SystemClock.uptimeMillis() - taskSpeed.a;
            long speed = 0L;
            long lastSpeed;
            // Within a second of the last sample, a nonzero cached speed is reused. Otherwise
            // speed is recomputed, unless nothing is cached and under 500 ms have passed, in which
            // case 0 is reported.
            if (elapsed < 1000L && (lastSpeed = taskSpeed.c) != 0L) {
                speed = lastSpeed;
            } else if (taskSpeed.c != 0L || elapsed >= 500L) {
                // Reading and resetting the byte count and timestamp happen under one lock.
                synchronized (taskSpeed) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    long bytes = taskSpeed.b;
                    // The floor of 1 ms avoids dividing by zero. Example: 300000 bytes over 600 ms
                    // gives 500000 bytes/s.
                    long duration = Math.max(1L, uptimeMillis - taskSpeed.a);
                    taskSpeed.b = 0L;
                    taskSpeed.a = uptimeMillis;
                    speed = taskSpeed.c = (long) ((float) bytes / duration * 1000.0F);
                }
            }
            progressListener.progress(url, progress, speed,
                    CommonUtils.humanReadableBytes(currentOffset) + "/"
                            + CommonUtils.humanReadableBytes(totalLengthMap.get(task.B.a)), currentOffset, totalLengthMap.get(task.B.a));
        }
    }

    private int getProgress(long currentSize, long totalSize) {
        // Truncates toward zero. Example: 25 of 200 bytes gives 12.5, reported as 12.
        float result = (float) currentSize / totalSize * 100;
        return (int) result;

    }

    @Override
    public void connectStart(c task, int blockIndex, Map<String, List<String>> requestHeaders) {
    }

    @Override
    public void connectEnd(c task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders) {
    }

    @Override
    public void taskStart(c task) {
    }

    @Override
    public void blockEnd(c task, int blockIndex, xc.a info, e_2 taskSpeed) {
    }


    @Override
    public void taskEnd(c task, a cause, Exception realCause, e_2 taskSpeed) {
        String url = task.B.a;
        String msg = cause + "=====nale=" + url;
        // Without a listener nothing is reported. Causes other than COMPLETED and ERROR are
        // ignored.
        if (progressListener == null) {
            return;
        }
        if (cause == a.COMPLETED) {
            // 下载完成
            try {
                // Exceptions thrown by the listener are caught here, so they do not reach the
                // downloader.
                progressListener.progressFinish(url);
            } catch (Exception e) {
                e.toString();
            }
        } else if (cause == a.ERROR) {
            // 下载出错
            realCause.toString();
            String content = task.B.a;
            progressListener.progressError(url);
        }
    }

    public XiazaiListener(ProgressListener progressListener) {
        super();
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void progressFinish(String url);

        void progress(String url, int updatePresent, long updateSpeed, String content, long progress, long total);

        void progressError(String url);
    }
}
