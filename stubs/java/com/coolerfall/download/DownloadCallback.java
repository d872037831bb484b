/*
 * Stand-in for DownloadCallback of the coolerfall download manager, which the registry does not
 * serve: what a download reports, on the main thread. Every method does nothing unless overridden.
 */
package com.coolerfall.download;

public class DownloadCallback {

    /** The server answered; totalBytes is the file size, or -1 when the server did not say. */
    public void onStart(int downloadId, long totalBytes) {
    }

    /** The last try failed and the download starts again. */
    public void onRetry(int downloadId) {
    }

    public void onProgress(int downloadId, long bytesWritten, long totalBytes) {
    }

    /** The whole file is at filePath. */
    public void onSuccess(int downloadId, String filePath) {
    }

    /** statusCode is the HTTP status, or 0 when no HTTP answer arrived. */
    public void onFailure(int downloadId, int statusCode, String errMsg) {
    }
}
