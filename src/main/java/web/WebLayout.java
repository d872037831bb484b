package web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.just.agentweb.IWebLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * The browser tab's page: a WebView inside a pull-to-refresh layout, which AgentWeb puts on screen.
 */
public class WebLayout implements IWebLayout<WebView, SmartRefreshLayout> {
    public final SmartRefreshLayout refreshLayout;
    public final WebView webView;

    public WebLayout(Activity activity) {
        refreshLayout = new SmartRefreshLayout(activity);
        refreshLayout.setEnableLoadMore(false);
        webView = new WebView(activity);
        refreshLayout.setRefreshContent(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public SmartRefreshLayout getLayout() {
        return refreshLayout;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }
}
