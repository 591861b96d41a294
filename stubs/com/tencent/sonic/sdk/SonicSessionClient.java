package com.tencent.sonic.sdk;

/**
 * Stand-in for VasSonic's SonicSessionClient, which no Maven registry serves, with only the
 * members this app calls. The stand-in preloads nothing, so every resource comes from the network.
 */
public class SonicSessionClient {
    /** Nothing was preloaded, so there is nothing to release when the page has finished. */
    public void pageFinish(String url) {
    }

    /** Returns the preloaded WebResourceResponse for url, or null (always, here) to let the WebView fetch it. */
    public Object requestResource(String url) {
        return null;
    }
}
