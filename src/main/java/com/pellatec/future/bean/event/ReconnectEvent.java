/*
 * Reconnect event built from one int value, which the class keeps privately.
 */
package com.pellatec.future.bean.event;

/**
 * 重新连接接口
 */

public class ReconnectEvent {
    private int con;

    public ReconnectEvent(int con) {
        this.con = con;
    }
}
