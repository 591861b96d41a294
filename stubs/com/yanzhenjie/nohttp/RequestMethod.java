package com.yanzhenjie.nohttp;

/** Stand-in for NoHttp's RequestMethod (NoHttp is served by no Maven registry): the HTTP verbs, named as HttpURLConnection takes them. */
public enum RequestMethod {
    GET, POST
}
