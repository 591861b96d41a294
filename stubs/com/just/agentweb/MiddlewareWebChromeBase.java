package com.just.agentweb;

import android.webkit.WebChromeClient;

/** Stand-in for AgentWeb's MiddlewareWebChromeBase (AgentWeb is served by no Maven registry): a WebChromeClient that subclasses extend. */
public class MiddlewareWebChromeBase extends WebChromeClient {
}
