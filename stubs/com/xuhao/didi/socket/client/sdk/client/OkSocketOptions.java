package com.xuhao.didi.socket.client.sdk.client;

import com.xuhao.didi.core.protocol.IReaderProtocol;

import java.nio.ByteOrder;

/** Stand-in for OkSocket's OkSocketOptions (OkSocket is served by no Maven registry), with only the options this app sets. */
public class OkSocketOptions {
    private IReaderProtocol readerProtocol;
    private ByteOrder readByteOrder = ByteOrder.BIG_ENDIAN;
    private ByteOrder writeByteOrder = ByteOrder.BIG_ENDIAN;

    public IReaderProtocol getReaderProtocol() {
        return readerProtocol;
    }

    public ByteOrder getReadByteOrder() {
        return readByteOrder;
    }

    public static class Builder {
        private final OkSocketOptions options = new OkSocketOptions();

        /**
         * The builder copies only the reader protocol and the two byte orders; OkSocket's own
         * builder carries every option, such as the pulse frequency.
         */
        public Builder(OkSocketOptions from) {
            options.readerProtocol = from.readerProtocol;
            options.readByteOrder = from.readByteOrder;
            options.writeByteOrder = from.writeByteOrder;
        }

        public Builder setReaderProtocol(IReaderProtocol protocol) {
            options.readerProtocol = protocol;
            return this;
        }

        public Builder setReadByteOrder(ByteOrder order) {
            options.readByteOrder = order;
            return this;
        }

        public Builder setWriteByteOrder(ByteOrder order) {
            options.writeByteOrder = order;
            return this;
        }

        public OkSocketOptions build() {
            return options;
        }
    }
}
