package com.xuhao.didi.core.protocol;

import java.nio.ByteOrder;

/** Stand-in for OkSocket's IReaderProtocol (OkSocket is served by no Maven registry): how long a frame's header is, and the body length it holds. */
public interface IReaderProtocol {
    int getHeaderLength();

    int getBodyLength(byte[] header, ByteOrder byteOrder);
}
