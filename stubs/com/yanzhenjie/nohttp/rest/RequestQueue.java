package com.yanzhenjie.nohttp.rest;

import android.os.Handler;
import android.os.Looper;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for NoHttp's RequestQueue (NoHttp is served by no Maven registry): sends each request
 * on a worker thread and calls the listener on the main thread.
 */
public class RequestQueue {
    private final ExecutorService workers;
    private final Handler main = new Handler(Looper.getMainLooper());

    public RequestQueue(int threadPoolSize) {
        workers = Executors.newFixedThreadPool(threadPoolSize);
    }

    public <T> void add(final int what, final Request<T> request, final OnResponseListener<T> listener) {
        main.post(() -> listener.onStart(what));
        workers.execute(() -> {
            Response<T> response;
            try {
                HttpURLConnection c = request.connect();
                int code = c.getResponseCode();
                Headers headers = new Headers(c.getHeaderFields());
                InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                if (in != null) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) body.write(buf, 0, n);
                    in.close();
                }
                c.disconnect();
                Logger.d(request + " -> " + code);
                // The status code and headers are dropped here; NoHttp's Response also carries
                // them through responseCode() and getHeaders().
                response = new Response<>(request.parseResponse(headers, body.toByteArray()), null);
            } catch (Exception e) {
                Logger.d(request + " failed: " + e);
                response = new Response<>(null, e);
            }
            final Response<T> r = response;
            main.post(() -> {
                if (r.isSucceed()) listener.onSucceed(what, r);
                else listener.onFailed(what, r);
                listener.onFinish(what);
            });
        });
    }
}
