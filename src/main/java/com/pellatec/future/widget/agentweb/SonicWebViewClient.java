/*
 * Bridges WebView callbacks to a Sonic session: it tells the session when a page has finished
 * loading and lets the session supply resources before the WebView fetches them. With no session,
 * both callbacks fall back to the normal WebView behaviour.
 */
package com.pellatec.future.widget.agentweb;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.just.agentweb.MiddlewareWebClientBase;

import com.tencent.sonic.sdk.SonicSession;

public class SonicWebViewClient extends MiddlewareWebClientBase {
    public SonicWebViewClient(SonicSession sonicSession) {
        this.sonicSession = sonicSession;
    }

    private SonicSession sonicSession;

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (null != sonicSession) {
            sonicSession.getSessionClient().pageFinish(url);
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // The request-object overload reduces to the URL string so both overloads share one
        // lookup.
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (null != sonicSession) {
            return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
        }
        // Returning null lets the WebView load the resource itself.
        return null;
    }
}
