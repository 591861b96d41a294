package com.yanzhenjie.nohttp.rest;

import com.yanzhenjie.nohttp.Headers;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for NoHttp's Request (NoHttp is served by no Maven registry): a URL, a method,
 * parameters and headers; subclasses turn the response body into T.
 */
public abstract class Request<T> {
    private final String url;
    private final RequestMethod method;
    private final Map<String, String> params = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    public Request(String url, RequestMethod method) {
        this.url = url;
        this.method = method;
    }

    public void add(String key, String value) {
        params.put(key, value);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }

    public abstract T parseResponse(Headers responseHeaders, byte[] responseBody) throws Exception;

    @Override
    public String toString() {
        return method + " " + url;
    }

    /** Opens the connection and sends the request: parameters go in the query for GET, in a form body for POST. */
    HttpURLConnection connect() throws IOException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> p : params.entrySet()) {
            if (query.length() > 0) query.append('&');
            query.append(encode(p.getKey())).append('=').append(encode(p.getValue()));
        }
        boolean hasBody = method == RequestMethod.POST;
        String target = url;
        if (!hasBody && query.length() > 0) target += (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
        c.setRequestMethod(method.name());
        // Both timeouts are fixed at 10 s here; NoHttp lets each request set its own with
        // setConnectTimeout and setReadTimeout.
        c.setConnectTimeout(10000);
        c.setReadTimeout(10000);
        for (Map.Entry<String, String> h : headers.entrySet()) c.setRequestProperty(h.getKey(), h.getValue());
        if (hasBody) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
            OutputStream out = c.getOutputStream();
            out.write(query.toString().getBytes("UTF-8"));
            out.close();
        }
        return c;
    }

    private static String encode(String s) throws UnsupportedEncodingException {
        return URLEncoder.encode(s == null ? "" : s, "UTF-8");
    }
}
