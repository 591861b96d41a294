package com.yanzhenjie.nohttp.rest;

/** Stand-in for NoHttp's OnResponseListener (NoHttp is served by no Maven registry); called on the main thread. */
public interface OnResponseListener<T> {
    void onStart(int what);

    void onSucceed(int what, Response<T> response);

    void onFailed(int what, Response<T> response);

    void onFinish(int what);
}
