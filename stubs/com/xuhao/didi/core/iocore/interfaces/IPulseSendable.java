package com.xuhao.didi.core.iocore.interfaces;

/** Stand-in for OkSocket's IPulseSendable (OkSocket is served by no Maven registry): the heartbeat packet. */
public interface IPulseSendable extends ISendable {
}
