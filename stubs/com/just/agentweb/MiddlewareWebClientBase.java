package com.just.agentweb;

import android.webkit.WebViewClient;

/** Stand-in for AgentWeb's MiddlewareWebClientBase (AgentWeb is served by no Maven registry): a WebViewClient that subclasses extend. */
public class MiddlewareWebClientBase extends WebViewClient {
}
