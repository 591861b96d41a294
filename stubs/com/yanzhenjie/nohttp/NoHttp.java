package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.download.DownloadQueue;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.net.CookieHandler;
import java.net.CookieManager;

/**
 * Stand-in for NoHttp, which no Maven registry serves, with only the members this app calls. The
 * queues send their requests with java.net.HttpURLConnection.
 */
public class NoHttp {
    /** Keeps cookies between requests, as the library does, so a server session survives. */
    public static void initialize(Context context) {
        CookieHandler.setDefault(new CookieManager());
    }

    public static RequestQueue newRequestQueue(int threadPoolSize) {
        return new RequestQueue(threadPoolSize);
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new StringRequest(url, method);
    }

    public static DownloadQueue newDownloadQueue() {
        return new DownloadQueue(3);
    }
}
