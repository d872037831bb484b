/*
 * Stand-in for DownloadRequest of the coolerfall download manager, which the registry does not
 * serve: one file to fetch, with the Builder members this app calls.
 */
package com.coolerfall.download;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;

public final class DownloadRequest {
    /** Bits of allowedNetworkTypes. */
    static final int NETWORK_MOBILE = 1;
    static final int NETWORK_WIFI = 1 << 1;

    final String url;
    final String destinationFilePath;
    final int retryTime;
    final long retryIntervalMillis;
    final long progressIntervalMillis;
    final Priority priority;
    final int allowedNetworkTypes;
    final DownloadCallback downloadCallback;

    private DownloadRequest(Builder builder) {
        url = builder.url;
        destinationFilePath = builder.destinationFilePath;
        retryTime = builder.retryTime;
        retryIntervalMillis = builder.retryIntervalMillis;
        progressIntervalMillis = builder.progressIntervalMillis;
        priority = builder.priority;
        allowedNetworkTypes = builder.allowedNetworkTypes;
        downloadCallback = builder.downloadCallback != null ? builder.downloadCallback : new DownloadCallback();
    }

    public static final class Builder {
        private String url;
        private String destinationFilePath;
        private int retryTime;
        private long retryIntervalMillis = 1000L;
        private long progressIntervalMillis = 100L;
        private Priority priority = Priority.HIGH;
        private int allowedNetworkTypes = NETWORK_MOBILE | NETWORK_WIFI;
        private DownloadCallback downloadCallback;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        /** How many times a failed download is tried again. */
        public Builder retryTime(int retryTime) {
            this.retryTime = retryTime;
            return this;
        }

        /** The wait before each new try. */
        public Builder retryInterval(long interval, TimeUnit unit) {
            this.retryIntervalMillis = unit.toMillis(interval);
            return this;
        }

        /** The least time between two onProgress calls. */
        public Builder progressInterval(long interval, TimeUnit unit) {
            this.progressIntervalMillis = unit.toMillis(interval);
            return this;
        }

        /** All requests here are HIGH, so they run in the order they were added. */
        public Builder priority(Priority priority) {
            this.priority = priority;
            return this;
        }

        /** Bits: 1 mobile, 2 Wi-Fi; 3 allows both. */
        public Builder allowedNetworkTypes(int types) {
            this.allowedNetworkTypes = types;
            return this;
        }

        /** The finished file's path; its folder is made when missing. */
        public Builder destinationFilePath(String destinationFilePath) {
            this.destinationFilePath = destinationFilePath;
            return this;
        }

        public Builder downloadCallback(DownloadCallback downloadCallback) {
            this.downloadCallback = downloadCallback;
            return this;
        }

        /** Throws IllegalArgumentException when the URL or the destination is empty. */
        public DownloadRequest build() {
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("url is empty");
            }
            if (TextUtils.isEmpty(destinationFilePath)) {
                throw new IllegalArgumentException("destinationFilePath is empty");
            }
            return new DownloadRequest(this);
        }
    }
}
