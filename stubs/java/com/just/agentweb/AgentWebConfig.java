/*
 * Stand-in for AgentWeb's AgentWebConfig, which the registry does not serve: clears the WebView
 * disk cache (WebView.clearCache) and the cookies (CookieManager), the calls this app makes.
 */
package com.just.agentweb;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class AgentWebConfig {

    private AgentWebConfig() {
    }

    /**
     * Clears the app's WebView cache, disk files included. WebView must be used on the main
     * thread, so from another thread the work is posted there and this waits for it (at most 5 s);
     * what it throws is thrown here.
     */
    public static void clearDiskCache(Context context) {
        final Context appContext = context.getApplicationContext();
        final Runnable clear = new Runnable() {
            @Override
            public void run() {
                WebView webView = new WebView(appContext);
                webView.clearCache(true);
                webView.destroy();
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            clear.run();
            return;
        }
        final CountDownLatch done = new CountDownLatch(1);
        final RuntimeException[] failure = new RuntimeException[1];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    clear.run();
                } catch (RuntimeException e) {
                    failure[0] = e;
                } finally {
                    done.countDown();
                }
            }
        });
        try {
            done.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * Removes every cookie, writes the change to disk, then passes whether it removed any to
     * callback (which may be null). A thread without a Looper cannot receive the result, so the
     * removal then runs on the main thread.
     */
    public static void removeAllCookies(final ValueCallback<Boolean> callback) {
        Runnable remove = new Runnable() {
            @Override
            public void run() {
                final CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.removeAllCookies(new ValueCallback<Boolean>() {
                    @Override
                    public void onReceiveValue(Boolean removed) {
                        cookieManager.flush();
                        if (callback != null) {
                            callback.onReceiveValue(removed);
                        }
                    }
                });
            }
        };
        if (Looper.myLooper() != null) {
            remove.run();
        } else {
            new Handler(Looper.getMainLooper()).post(remove);
        }
    }
}
