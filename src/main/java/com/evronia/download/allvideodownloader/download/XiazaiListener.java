/*
 * Adapts okdownload speed-aware callbacks into a simpler ProgressListener keyed by task URL.
 * infoReady stores each task's total length in a map, progress then reads it to compute a
 * percentage and a readable "current/total" label, and taskEnd reports completion or error.
 * Progress for a URL relies on infoReady having run first for it; map entries are overwritten on a
 * repeat URL and never removed.
 */
package com.evronia.download.allvideodownloader.download;

import android.os.SystemClock;

import com.evronia.download.allvideodownloader.utils.CommonUtils;

import com.liulishuo.okdownload.core.listener.DownloadListener4WithSpeed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.SpeedCalculator;
import com.liulishuo.okdownload.core.breakpoint.BlockInfo;
import com.liulishuo.okdownload.core.breakpoint.BreakpointInfo;
import com.liulishuo.okdownload.core.listener.assist.Listener4SpeedAssistExtend;

import com.liulishuo.okdownload.core.cause.EndCause;

/**
 * Turns download callbacks into ProgressListener calls keyed by the task URL, task.getUrl().
 */
public class XiazaiListener extends DownloadListener4WithSpeed {
    /**
     * May be null; then progress and taskEnd report nothing.
     */
    private ProgressListener progressListener;

    @Override
    public void progressBlock(DownloadTask task, int blockIndex, long increaseBytes, SpeedCalculator info) {

    }

    private Map<String, Long> totalLengthMap = new HashMap<>();

    @Override
    public void infoReady(DownloadTask task, BreakpointInfo info, boolean fromProfile, Listener4SpeedAssistExtend.Listener4SpeedModel model) {
        // 获取文件大小
        totalLengthMap.put(task.getUrl(), info.getTotalLength());
    }

    @Override
    public void progress(DownloadTask task, long currentOffset, SpeedCalculator taskSpeed) {
        if (null != progressListener) {
            String url = task.getUrl();
            // Percentage from the current offset and the length stored by infoReady; see
            // getProgress for a worked example.
            int progress = getProgress(currentOffset, totalLengthMap.get(task.getUrl()));
            // 计算瞬时速度（字节/秒）
            // Within a second of the last sample, a nonzero cached speed is reused. Otherwise
            // speed is recomputed, unless nothing is cached and under 500 ms have passed, in which
            // case 0 is reported.
            long speed = taskSpeed.getInstantBytesPerSecondAndFlush();
            progressListener.progress(url, progress, speed,
                    CommonUtils.humanReadableBytes(currentOffset) + "/"
                            + CommonUtils.humanReadableBytes(totalLengthMap.get(task.getUrl())), currentOffset, totalLengthMap.get(task.getUrl()));
        }
    }

    /**
     * Float division avoids integer truncation before scaling; the cast then truncates. Example:
     * 512 of 2048 bytes gives 0.25 * 100 = 25; 2047 of 2048 gives 99.95, reported as 99.
     */
    private int getProgress(long currentSize, long totalSize) {
        float result = (float) currentSize / totalSize * 100;
        return (int) result;

    }

    @Override
    public void connectStart(DownloadTask task, int blockIndex, Map<String, List<String>> requestHeaders) {
    }

    @Override
    public void connectEnd(DownloadTask task, int blockIndex, int responseCode, Map<String, List<String>> responseHeaders) {
    }

    @Override
    public void taskStart(DownloadTask task) {
    }

    @Override
    public void blockEnd(DownloadTask task, int blockIndex, BlockInfo info, SpeedCalculator taskSpeed) {
    }


    @Override
    public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, SpeedCalculator taskSpeed) {
        String url = task.getUrl();
        if (progressListener == null) {
            return;
        }
        // Only COMPLETED and ERROR are reported; any other end cause, such as a cancel, produces
        // no callback. Exceptions thrown by progressFinish are swallowed, those from progressError
        // are not.
        if (cause == EndCause.COMPLETED) {
            // 下载完成
            try {
                progressListener.progressFinish(url);
            } catch (Exception e) {
            }
        } else if (cause == EndCause.ERROR) {
            // 下载出错
            progressListener.progressError(url);
        }
    }

    public XiazaiListener(ProgressListener progressListener) {
        super();
        this.progressListener = progressListener;
    }

    public interface ProgressListener {
        void progressFinish(String url);

        /**
         * updatePresent is the whole percentage, updateSpeed bytes per second, content the
         * readable "current/total" text, and progress and total the raw byte counts.
         */
        void progress(String url, int updatePresent, long updateSpeed, String content, long progress, long total);

        void progressError(String url);
    }
}
