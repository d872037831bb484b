/*
 * Stand-in for AgentWeb's IUrlLoader, which the registry does not serve: loads and reloads the
 * page on the main thread.
 */
package com.just.agentweb;

public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
