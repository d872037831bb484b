/*
 * Stand-in for OkHttpDownloader of the coolerfall download manager, which the registry does not
 * serve: fetches a file with the given OkHttpClient.
 */
package com.coolerfall.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class OkHttpDownloader {
    private final OkHttpClient client;

    private OkHttpDownloader(OkHttpClient client) {
        this.client = client;
    }

    public static OkHttpDownloader create(OkHttpClient client) {
        return new OkHttpDownloader(client);
    }

    /** Told the size once the server answers, then the bytes written so far after each write. */
    interface Progress {
        void onStart(long totalBytes);

        void onProgress(long bytesWritten, long totalBytes);
    }

    /**
     * GETs url. On a 2xx answer the body is written to file (replacing it); any other answer
     * leaves file alone. Returns the HTTP status.
     */
    int download(String url, File file, Progress progress) throws IOException {
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                return response.code();
            }
            ResponseBody body = response.body();
            long totalBytes = body.contentLength();
            progress.onStart(totalBytes);
            long written = 0;
            byte[] buffer = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    written += read;
                    progress.onProgress(written, totalBytes);
                }
            }
            return response.code();
        }
    }
}
