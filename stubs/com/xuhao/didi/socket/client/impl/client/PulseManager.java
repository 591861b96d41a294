package com.xuhao.didi.socket.client.impl.client;

import android.os.Handler;
import android.os.Looper;

import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;
import com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager;

import java.io.IOException;

/**
 * Stand-in for OkSocket's PulseManager (OkSocket is served by no Maven registry): once pulse() is called it sends the pulse packet
 * every 5 s; feed() marks a reply, and after 5 pulses without one the connection is dropped.
 */
public class PulseManager {
    private static final long FREQUENCY = 5000;
    private static final int LOSE_TIMES = 5;
    private final IConnectionManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IPulseSendable sendable;
    private int lost;
    private final Runnable beat = new Runnable() {
        @Override
        public void run() {
            if (lost++ >= LOSE_TIMES) {
                dead();
                manager.disconnect(new IOException("no reply to " + LOSE_TIMES + " pulses"));
                return;
            }
            manager.send(sendable);
            handler.postDelayed(this, FREQUENCY);
        }
    };

    PulseManager(IConnectionManager manager) {
        this.manager = manager;
    }

    public synchronized PulseManager setPulseSendable(IPulseSendable sendable) {
        this.sendable = sendable;
        return this;
    }

    public synchronized void pulse() {
        dead();
        handler.post(beat);
    }

    public synchronized void feed() {
        lost = 0;
    }

    synchronized void dead() {
        lost = 0;
        handler.removeCallbacks(beat);
    }
}
