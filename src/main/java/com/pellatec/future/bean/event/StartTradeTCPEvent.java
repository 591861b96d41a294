/*
 * Event that carries the Broker for a trade TCP connection; the no-argument constructor leaves
 * server null until setServer is called.
 */
package com.pellatec.future.bean.event;

import com.pellatec.future.bean.Broker;

/**
 * 开启交易TCP连接
 */

public class StartTradeTCPEvent {
    private Broker server;

    public StartTradeTCPEvent() {
    }

    public StartTradeTCPEvent(Broker server) {
        this.server = server;
    }

    public Broker getServer() {
        return server;
    }

    public void setServer(Broker server) {
        this.server = server;
    }
}
