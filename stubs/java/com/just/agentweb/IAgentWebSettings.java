/*
 * Stand-in for AgentWeb's IAgentWebSettings, which the registry does not serve: gives the page's
 * WebSettings.
 */
package com.just.agentweb;

import android.webkit.WebSettings;

public interface IAgentWebSettings {
    WebSettings getWebSettings();
}
