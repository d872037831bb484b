/*
 * Stand-in for AgentWeb's WebLifeCycle, which the registry does not serve: resumes the WebView,
 * or takes it out of its parent and destroys it.
 */
package com.just.agentweb;

public interface WebLifeCycle {
    void onResume();

    void onDestroy();
}
