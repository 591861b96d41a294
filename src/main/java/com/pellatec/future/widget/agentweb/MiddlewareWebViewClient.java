/*
 * WebView-client middleware in the AgentWeb chain that counts URL-loading decisions and leaves
 * each decision to the next client.
 */
package com.pellatec.future.widget.agentweb;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebClientBase;

public class MiddlewareWebViewClient extends MiddlewareWebClientBase {
    /**
     * Static, so the count is shared by every instance and grows on each call of either overload,
     * starting from 1.
     */
    private static int count = 1;

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String logMessage = "MiddlewareWebViewClient -- >  shouldOverrideUrlLoading:" + request.getUrl().toString() + "  c:" + count++;
        return super.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String logMessage = "MiddlewareWebViewClient -- >  shouldOverrideUrlLoading:" + url + "  c:" + count++;
        return super.shouldOverrideUrlLoading(view, url);
    }
}
