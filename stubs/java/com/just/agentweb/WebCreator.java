/*
 * Stand-in for AgentWeb's WebCreator, which the registry does not serve: gives the page's WebView.
 */
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {
    WebView getWebView();
}
