/*
 * Chrome-client middleware in the AgentWeb chain that passes JavaScript alerts and progress
 * updates straight to the base class, leaving their handling unchanged.
 */
package com.pellatec.future.widget.agentweb;

import android.webkit.JsResult;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebChromeBase;

public class MiddlewareChromeClient extends MiddlewareWebChromeBase {
    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        String logMessage = "onJsAlert:" + url;
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
    }
}
