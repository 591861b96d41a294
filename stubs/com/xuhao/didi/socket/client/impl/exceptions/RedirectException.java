package com.xuhao.didi.socket.client.impl.exceptions;

import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;

/** Stand-in for OkSocket's RedirectException (OkSocket is served by no Maven registry): a disconnection that names the server to go to instead. */
public class RedirectException extends RuntimeException {
    public ConnectionInfo redirectInfo;

    public RedirectException(ConnectionInfo redirectInfo) {
        this.redirectInfo = redirectInfo;
    }
}
