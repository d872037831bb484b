/*
 * Stand-in for AgentWeb's AgentWebUIControllerImplBase, which the registry does not serve: the
 * base an app's UI controller extends. The page keeps it; JavaScript dialogs use the WebView's own.
 */
package com.just.agentweb;

public class AgentWebUIControllerImplBase {
}
