package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

/** Stand-in for AgentWeb's IWebLayout (AgentWeb is served by no Maven registry): the layout that holds the WebView. */
public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
