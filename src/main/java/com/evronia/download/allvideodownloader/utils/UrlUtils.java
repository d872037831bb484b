package com.evronia.download.allvideodownloader.utils;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Checks on the URLs that the browser tab holds.
 */
public class UrlUtils {

    /** True for no URL or the empty page. */
    public static boolean isBlankUrl(String url) {
        return TextUtils.isEmpty(url) || "about:blank".equals(url);
    }

    /** The host of url without a leading "www." or "m.", or null when it has no host. */
    public static String getMainHost(String url) {
        String host = url == null ? null : Uri.parse(url).getHost();
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        if (host.startsWith("www.")) {
            return host.substring(4);
        }
        return host.startsWith("m.") ? host.substring(2) : host;
    }
}
