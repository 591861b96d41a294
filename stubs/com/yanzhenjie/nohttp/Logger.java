package com.yanzhenjie.nohttp;

import android.util.Log;

/** Stand-in for NoHttp's Logger (NoHttp is served by no Maven registry), with only the members this app and the stand-in queues call. */
public class Logger {
    private static boolean debug;
    private static String tag = "NoHttp";

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void setTag(String t) {
        tag = t;
    }

    public static void d(String msg) {
        if (debug) Log.d(tag, msg);
    }
}
