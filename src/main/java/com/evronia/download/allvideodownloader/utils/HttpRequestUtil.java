package com.evronia.download.allvideodownloader.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Plain HTTP GET for the video sniffer: the answer keeps the open connection, its headers under
 * lower-case names and the URL reached after redirects, so the caller decides whether to read the
 * body.
 */
public class HttpRequestUtil {
    private static final int TIMEOUT_MS = 15000;

    public static class HeadRequestResponse {
        private final HttpURLConnection httpURLConnection;
        private final Map<String, String> headerMap;
        private final String realUrl;

        public HeadRequestResponse(HttpURLConnection httpURLConnection, Map<String, String> headerMap, String realUrl) {
            this.httpURLConnection = httpURLConnection;
            this.headerMap = headerMap;
            this.realUrl = realUrl;
        }

        public HttpURLConnection getHttpURLConnection() {
            return httpURLConnection;
        }

        /** Header names in lower case; a header sent more than once keeps its first value. */
        public Map<String, String> getHeaderMap() {
            return headerMap;
        }

        public String getRealUrl() {
            return realUrl;
        }
    }

    /**
     * Sends a GET and waits for the status line and headers; the body is left unread on the open
     * connection.
     */
    public static HeadRequestResponse sendGetRequest(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod("GET");
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setInstanceFollowRedirects(true);
        connection.connect();
        connection.getResponseCode();
        Map<String, String> headerMap = new HashMap<>();
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null && header.getValue() != null && !header.getValue().isEmpty()) {
                headerMap.put(header.getKey().toLowerCase(Locale.ROOT), header.getValue().get(0));
            }
        }
        return new HeadRequestResponse(connection, headerMap, connection.getURL().toString());
    }

    /**
     * Reads the whole body as UTF-8 text and closes the connection.
     */
    public static String getResponseString(HeadRequestResponse response) throws IOException {
        HttpURLConnection connection = response.getHttpURLConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
