package com.xuhao.didi.socket.client.impl.client;

import android.os.Handler;
import android.os.Looper;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.core.iocore.interfaces.ISendable;
import com.xuhao.didi.core.pojo.OriginalData;
import com.xuhao.didi.core.protocol.IReaderProtocol;
import com.xuhao.didi.socket.client.sdk.client.ConnectionInfo;
import com.xuhao.didi.socket.client.sdk.client.OkSocketOptions;
import com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stand-in for OkSocket's connection (OkSocket is served by no Maven registry): connects with java.net.Socket on a reader thread, reads
 * frames with the options' IReaderProtocol, writes on a writer thread, and tells the registered
 * receivers on the main thread.
 */
public class ConnectionManagerImpl implements IConnectionManager {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<SocketActionAdapter> receivers = new CopyOnWriteArrayList<>();
    private final PulseManager pulseManager = new PulseManager(this);
    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "OkSocket writer");
        t.setDaemon(true);
        return t;
    });
    private ConnectionInfo info;
    private OkSocketOptions options = new OkSocketOptions();
    private Socket socket;
    private Exception reason;

    public ConnectionManagerImpl(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public synchronized void connect() {
        if (socket != null) return;
        final Socket s = new Socket();
        final ConnectionInfo target = info;
        socket = s;
        reason = null;
        Thread reader = new Thread(() -> read(s, target), "OkSocket reader");
        reader.setDaemon(true);
        reader.start();
    }

    private void read(Socket s, ConnectionInfo target) {
        try {
            // The timeout here is fixed at 10 seconds, unlike OkSocket, which takes it from the
            // options' connect timeout.
            s.connect(new InetSocketAddress(target.getIp(), target.getPort()), 10000);
        } catch (IOException e) {
            // Nothing here reconnects after a failure, unlike OkSocket, which can retry through
            // its reconnection manager.
            drop(s, e);
            post(a -> a.onSocketConnectionFailed(target, "action_connection_failed", e));
            return;
        }
        post(a -> a.onSocketConnectionSuccess(target, "action_connection_success"));
        try {
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                IReaderProtocol protocol = options.getReaderProtocol();
                byte[] head = new byte[protocol.getHeaderLength()];
                in.readFully(head);
                // Any body length the protocol returns is allocated as it is, unlike OkSocket,
                // which rejects a body bigger than the options' maximum read size. A negative
                // length throws here and is reported as a disconnection.
                byte[] body = new byte[protocol.getBodyLength(head, options.getReadByteOrder())];
                in.readFully(body);
                OriginalData data = new OriginalData();
                data.setHeadBytes(head);
                data.setBodyBytes(body);
                post(a -> a.onSocketReadResponse(target, "action_read_response", data));
            }
        } catch (Exception e) {
            Exception cause;
            synchronized (this) {
                cause = socket == s ? e : reason;
            }
            drop(s, e);
            post(a -> a.onSocketDisconnection(target, "action_disconnection", cause));
        }
    }

    /** Closes s; if it is the current socket, why becomes the reason its reader reports. */
    private synchronized void drop(Socket s, Exception why) {
        if (socket == s) {
            reason = why;
            socket = null;
            pulseManager.dead();
        }
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    private void post(Consumer<SocketActionAdapter> event) {
        main.post(() -> {
            for (SocketActionAdapter receiver : receivers) event.accept(receiver);
        });
    }

    @Override
    public void disconnect() {
        disconnect(null);
    }

    /** The reader thread then reports the disconnection with this reason (null when asked for). */
    @Override
    public synchronized void disconnect(Exception reason) {
        if (socket != null) drop(socket, reason);
    }

    @Override
    public synchronized boolean isConnect() {
        return socket != null && socket.isConnected() && !socket.isClosed();
    }

    @Override
    public synchronized IConnectionManager send(final ISendable sendable) {
        final Socket s = socket;
        final ConnectionInfo target = info;
        if (s == null) return this;
        writer.execute(() -> {
            try {
                OutputStream out = s.getOutputStream();
                out.write(sendable.parse());
                out.flush();
            } catch (IOException e) {
                drop(s, e);
                return;
            }
            if (sendable instanceof IPulseSendable) post(a -> a.onPulseSend(target, (IPulseSendable) sendable));
            else post(a -> a.onSocketWriteResponse(target, "action_write_complete", sendable));
        });
        return this;
    }

    @Override
    public OkSocketOptions getOption() {
        return options;
    }

    @Override
    public IConnectionManager option(OkSocketOptions options) {
        this.options = options;
        return this;
    }

    @Override
    public synchronized void switchConnectionInfo(ConnectionInfo info) {
        this.info = info;
    }

    @Override
    public PulseManager getPulseManager() {
        return pulseManager;
    }

    @Override
    public IConnectionManager registerReceiver(SocketActionAdapter receiver) {
        receivers.add(receiver);
        return this;
    }

    @Override
    public IConnectionManager unRegisterReceiver(SocketActionAdapter receiver) {
        receivers.remove(receiver);
        return this;
    }
}
