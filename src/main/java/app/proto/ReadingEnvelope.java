package app.proto;

import com.google.protobuf.s;

/**
 * Protobuf-lite message wrapping a {@link ReadingDetail} with an id, a label and a long value.
 */
public final class ReadingEnvelope extends com.google.protobuf.k<ReadingEnvelope, ReadingEnvelope.ReadingEnvelopeBuilder> implements com.google.protobuf.q {
    /**
     * null means field 4 is unset. getDetail() hides this by returning the default instance
     * instead.
     */
    private ReadingDetail detail_;
    private String deviceId_ = "";
    private String label_ = "";

    private ReadingEnvelope() {
    }
    private long timestamp_;
    public static ReadingEnvelope parseBytes(byte[] data) throws com.google.protobuf.m {
        return com.google.protobuf.k.x(DEFAULT_INSTANCE, data);
    }

    public String getDeviceId() {
        return deviceId_;
    }
    public ReadingDetail getDetail() {
        // Never returns null, so callers cannot tell an unset detail from an empty one through
        // this getter.
        return detail_ == null ? ReadingDetail.getDefaultInstance() : detail_;
    }
    private static final ReadingEnvelope DEFAULT_INSTANCE;

    static {
        DEFAULT_INSTANCE = new ReadingEnvelope();
        DEFAULT_INSTANCE.u();
    }


    public String getLabel() {
        return label_;
    }
    private static volatile s<ReadingEnvelope> PARSER;
    @Override
    public int a() {
        // -1 means not yet computed. The stored total is reused on later calls, so fields must not
        // change after the first call.
        int size = this.d;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (timestamp_ != 0L) {
            size += com.google.protobuf.g_2.m(1, timestamp_);
        }
        if (!deviceId_.isEmpty()) {
            size += com.google.protobuf.g_2.r(2, getDeviceId());
        }
        if (!label_.isEmpty()) {
            size += com.google.protobuf.g_2.r(3, getLabel());
        }
        // Presence is tested by null, not by content. A set but empty detail is still written,
        // taking tag 34 plus a zero length on the wire.
        if (detail_ != null) {
            size += com.google.protobuf.g_2.p(4, getDetail());
        }
        this.d = size;
        return size;
    }

    @Override
    public void e(com.google.protobuf.g_2 output) throws com.google.protobuf.g_2.c_2 {
        if (timestamp_ != 0L) {
            output.H(1, timestamp_);
        }
        if (!deviceId_.isEmpty()) {
            output.J(2, getDeviceId());
        }
        if (!label_.isEmpty()) {
            output.J(3, getLabel());
        }
        // Must match the condition in a(), or the computed size and the written bytes disagree.
        if (detail_ != null) {
            output.I(4, getDetail());
        }
    }

    @Override
    protected final Object m(com.google.protobuf.k.i_2 method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                {
                    com.google.protobuf.k.j_2 visitor = (com.google.protobuf.k.j_2) arg0;
                    ReadingEnvelope other = (ReadingEnvelope) arg1;
                    timestamp_ = visitor.g(timestamp_ != 0L, timestamp_, other.timestamp_ != 0L, other.timestamp_);

                    deviceId_ = visitor.b(!deviceId_.isEmpty(), deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);

                    label_ = visitor.b(!label_.isEmpty(), label_, !other.label_.isEmpty(), other.label_);

                    // Unlike the scalar lines, the message field passes both references with no
                    // has-value flag. null stands for unset.
                    detail_ = visitor.c(detail_, other.detail_);

                    com.google.protobuf.k.h_2 def = com.google.protobuf.k.h_2.a;

                    return this;
                }
            case NEW_MUTABLE_INSTANCE:
                return new ReadingEnvelope();
            case MERGE_FROM_STREAM:
                {
                    com.google.protobuf.f_2 in = (com.google.protobuf.f_2) arg0;
                    com.google.protobuf.i_2 msgLite = (com.google.protobuf.i_2) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            int type = in.w();

                            // Tags are (field number << 3) | wire type.
                            if (type == 0) {
                                done = true;
                            } else if (type == 8) {
                                timestamp_ = in.m();
                            } else if (type == 18) {
                                java.lang.String s = in.v();
                                deviceId_ = s;
                            } else if (type == 26) {
                                java.lang.String s = in.v();
                                label_ = s;
                            } else if (type == 34) {
                                com.google.protobuf.k.b builder = null;

                                // When field 4 appears again, the earlier detail and the newly
                                // read one both go through a builder, and its result replaces
                                // detail_ instead of the new value alone.
                                if (detail_ != null) {
                                    builder = ((ReadingDetail.ReadingDetailBuilder) detail_.c());
                                }

                                detail_ = in.n(ReadingDetail.getParser(), msgLite);
                                if (builder != null) {
                                    builder.u(detail_);
                                    detail_ = (ReadingDetail) builder.n();
                                }

                            } else if (!in.A(type)) {
                                done = true;
                            }
                        }
                    } catch (com.google.protobuf.m ex) {
                        // Fields read before the failure stay assigned in this instance.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (java.io.IOException ex) {
                        throw new RuntimeException(new com.google.protobuf.m(ex.getMessage()).setUnfinishedMessage(this));
                    }
                }
                // Falls through to return DEFAULT_INSTANCE. The parsed data is in this.
                break;
            case GET_PARSER:
                {
                    // volatile plus the second check under the lock means at most one parser is
                    // created, even when threads race.
                    if (PARSER == null) {
                        synchronized (ReadingEnvelope.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.k.c_2<>(DEFAULT_INSTANCE);
                            }
                        }
                    }
                    return PARSER;
                }
            case IS_INITIALIZED:
                {
                    return DEFAULT_INSTANCE;
                }
            case MAKE_IMMUTABLE:
                {
                    return null;
                }
            case NEW_BUILDER:
                {
                    return new ReadingEnvelopeBuilder();
                }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final class ReadingEnvelopeBuilder extends com.google.protobuf.k.b<ReadingEnvelope, ReadingEnvelopeBuilder> implements com.google.protobuf.q {
        private ReadingEnvelopeBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
