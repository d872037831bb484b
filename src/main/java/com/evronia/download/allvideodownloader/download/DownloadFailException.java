/*
 * Checked exception carrying only a message, for download failures.
 */
package com.evronia.download.allvideodownloader.download;

public final class DownloadFailException extends Exception {
    public DownloadFailException(String message) {
        super(message);
    }
}
