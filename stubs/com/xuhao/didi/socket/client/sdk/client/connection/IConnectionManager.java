package com.xuhao.didi.socket.client.sdk.client.connection;

import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.socket.client.impl.client.PulseManager;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;

/** Stand-in for OkSocket's IConnectionManager (OkSocket is served by no Maven registry), with only the members this app calls. */
public interface IConnectionManager {
    void connect();

    void disconnect();

    void disconnect(Exception reason);

    boolean isConnect();

    IConnectionManager send(ISendable sendable);

    OkSocketOptions getOption();

    IConnectionManager option(OkSocketOptions options);

    void switchConnectionInfo(ConnectionInfo info);

    PulseManager getPulseManager();

    IConnectionManager registerReceiver(SocketActionAdapter receiver);

    IConnectionManager unRegisterReceiver(SocketActionAdapter receiver);
}
