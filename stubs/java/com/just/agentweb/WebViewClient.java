/*
 * Stand-in for AgentWeb's WebViewClient, which the registry does not serve: android.webkit's
 * WebViewClient that drops links the WebView cannot show when interceptUnkownUrl() was chosen.
 */
package com.just.agentweb;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class WebViewClient extends android.webkit.WebViewClient {
    /** Set by AgentWeb from interceptUnkownUrl(). */
    boolean interceptUnknownUrl;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if (interceptUnknownUrl && isUnknownScheme(request.getUrl())) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (interceptUnknownUrl && isUnknownScheme(Uri.parse(url))) {
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    private static boolean isUnknownScheme(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null) {
            return false;
        }
        switch (scheme.toLowerCase(java.util.Locale.ROOT)) {
            case "http":
            case "https":
            case "about":
            case "data":
            case "file":
            case "blob":
            case "javascript":
                return false;
            default:
                return true;
        }
    }
}
