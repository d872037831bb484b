/*
 * Stand-in for AgentWeb's PreAgentWeb, which the registry does not serve: the step between
 * createAgentWeb() and go(url), with the members this app calls.
 */
package com.just.agentweb;

public final class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** Applies the page settings. */
    public PreAgentWeb ready() {
        agentWeb.ready();
        return this;
    }

    /** Loads url (nothing when it is empty) and hands back the page. */
    public AgentWeb go(String url) {
        agentWeb.go(url);
        return agentWeb;
    }
}
