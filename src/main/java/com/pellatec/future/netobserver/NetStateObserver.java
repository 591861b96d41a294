/*
 * Callbacks that NetStateChangeReceiver sends out: a network type, or no network.
 */
package com.pellatec.future.netobserver;

/**
 * 观察者
 */

public interface NetStateObserver {

    void onNetworkChanged(NetworkType type);

    void onNetworkUnavailable();

}
