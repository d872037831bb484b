/*
 * Stand-in for AgentWeb's IWebLayout, which the registry does not serve: an app-made WebView and
 * the view that holds it, which AgentWeb puts on screen instead of a bare WebView.
 */
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout<T extends WebView, V extends ViewGroup> {
    /** The view added to the page's parent; it contains getWebView(). */
    V getLayout();

    T getWebView();
}
