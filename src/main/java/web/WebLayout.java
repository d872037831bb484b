package web;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.just.agentweb.IWebLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshHeaderWrapper;

/**
 * The browser tab's page: a WebView inside a pull-to-refresh layout, which AgentWeb puts on screen.
 */
public class WebLayout implements IWebLayout<WebView, SmartRefreshLayout> {
    public final SmartRefreshLayout refreshLayout;
    public final WebView webView;

    public WebLayout(Activity activity) {
        refreshLayout = new SmartRefreshLayout(activity);
        refreshLayout.setEnableLoadMore(false);
        // The layout finishes a refresh only through its header: a spinner shown while pulled.
        refreshLayout.setRefreshHeader(new RefreshHeaderWrapper(new ProgressBar(activity)));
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
