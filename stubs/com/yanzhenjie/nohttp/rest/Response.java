package com.yanzhenjie.nohttp.rest;

/** Stand-in for NoHttp's Response (NoHttp is served by no Maven registry): what came back for one request, or the exception that stopped it. */
public class Response<T> {
    private final T result;
    private final Exception exception;

    Response(T result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public T get() {
        return result;
    }

    public boolean isSucceed() {
        return exception == null;
    }
}
