package com.xuhao.didi.core.iocore.interfaces;

/** Stand-in for OkSocket's ISendable (OkSocket is served by no Maven registry): something that can be written to the socket as bytes. */
public interface ISendable {
    byte[] parse();
}
