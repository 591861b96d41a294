/*
 * Holds one record made of a 64-bit timestamp, two strings and a nested ReadingDetail, and
 * converts it to and from the protobuf wire format on top of GeneratedMessageLite. parseBytes
 * hands the bytes to the library, which gets a blank instance from dynamicMethod and then runs
 * MERGE_FROM_STREAM to fill the fields tag by tag. getSerializedSize() and writeTo() walk the same
 * four fields in field-number order and skip any that hold the default, and the size is cached in
 * memoizedSerializedSize. One frozen DEFAULT_INSTANCE, built in the static block, backs the
 * parser, the builder and getDetail() when no detail was read.
 */
package app.proto;

import com.google.protobuf.Parser;

/**
 * Protobuf-lite message wrapping a {@link ReadingDetail} with an id, a label and a long value.
 */
public final class ReadingEnvelope extends com.google.protobuf.GeneratedMessageLite<ReadingEnvelope, ReadingEnvelope.ReadingEnvelopeBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Field 4 on the wire. It stays null until a tag-34 record is read, and the null test, not a
     * comparison with the default detail, decides whether the field is sized and written.
     */
    private ReadingDetail detail_;
    /**
     * Field 2, and label_ below is field 3. Both start empty, which counts as unset, so a caller
     * reading a missing value gets "" from the getter.
     */
    private String deviceId_ = "";
    private String label_ = "";

    private ReadingEnvelope() {
    }
    /**
     * Field 1, encoded as an int64 varint. A negative value takes the full ten varint bytes plus
     * one tag byte.
     */
    private long timestamp_;
    /**
     * Throws InvalidProtocolBufferException on truncated or malformed input, including a string
     * field whose bytes are not valid UTF-8.
     */
    public static ReadingEnvelope parseBytes(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getDeviceId() {
        return deviceId_;
    }
    /**
     * Substitutes the shared default, so an envelope parsed without field 4 yields an empty detail
     * rather than null.
     */
    public ReadingDetail getDetail() {
        return detail_ == null ? ReadingDetail.getDefaultInstance() : detail_;
    }
    public ReadingDetail getFund() {
        return getDetail();
    }
    private static final ReadingEnvelope DEFAULT_INSTANCE;

    static {
        // Built and frozen once at class load. Parsing and building use it as their prototype, so
        // it must not be changed afterwards.
        DEFAULT_INSTANCE = new ReadingEnvelope();
        DEFAULT_INSTANCE.makeImmutable();
    }


    public String getLabel() {
        return label_;
    }
    /**
     * Created lazily in GET_PARSER. It is volatile so that a thread seeing a non-null reference
     * also sees a fully built parser.
     */
    private static volatile Parser<ReadingEnvelope> PARSER;
    @Override
    public int getSerializedSize() {
        // A value of -1 means no size has been computed yet. Any other value is returned as is,
        // without rechecking the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Example: with timestamp_ = 1, deviceId_ = "ab" and the rest at their defaults, field 1
        // adds 2 bytes (tag and one varint byte) and field 2 adds 4 (tag, length and two bytes),
        // for a total of 6.
        if (timestamp_ != 0L) {
            size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, timestamp_);
        }
        if (!deviceId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getDeviceId());
        }
        if (!label_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getLabel());
        }
        // A detail that is set but empty still counts, adding 2 bytes: the tag plus a zero length
        // byte.
        if (detail_ != null) {
            size += com.google.protobuf.CodedOutputStream.computeMessageSize(4, getDetail());
        }
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        if (timestamp_ != 0L) {
            output.writeInt64(1, timestamp_);
        }
        if (!deviceId_.isEmpty()) {
            output.writeString(2, getDeviceId());
        }
        if (!label_.isEmpty()) {
            output.writeString(3, getLabel());
        }
        // Must match the condition in getSerializedSize(), or the computed size and the written bytes disagree.
        if (detail_ != null) {
            output.writeMessage(4, getDetail());
        }
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case VISIT:
                {
                    com.google.protobuf.GeneratedMessageLite.Visitor visitor = (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
                    ReadingEnvelope other = (ReadingEnvelope) arg1;
                    // Each visit call receives the has-value flag and value of both messages.
                    // Under the merge visitor the other message's value wins when it is set, so
                    // merging a timestamp of 0 into 5 keeps 5.
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_, other.timestamp_ != 0L, other.timestamp_);

                    deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);

                    label_ = visitor.visitString(!label_.isEmpty(), label_, !other.label_.isEmpty(), other.label_);

                    // When both sides hold a detail, the nested messages are combined field by
                    // field rather than one replacing the other.
                    detail_ = visitor.visitMessage(detail_, other.detail_);

                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor def = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    return this;
                }
            case NEW_MUTABLE_INSTANCE:
                return new ReadingEnvelope();
            case MERGE_FROM_STREAM:
                {
                    com.google.protobuf.CodedInputStream in = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite msgLite = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        boolean done = false;
                        while (!done) {
                            // Field 1 uses varint type 0, giving tag 8. Fields 2 to 4 use
                            // length-delimited type 2, giving 18, 26 and 34.
                            int type = in.readTag();

                            // Tags are (field number << 3) | wire type.
                            if (type == 0) {
                                // readTag returns 0 at the end of the input, which is the normal
                                // way out of the loop.
                                done = true;
                            } else if (type == 8) {
                                timestamp_ = in.readInt64();
                            } else if (type == 18) {
                                java.lang.String s = in.readStringRequireUtf8();
                                deviceId_ = s;
                            } else if (type == 26) {
                                java.lang.String s = in.readStringRequireUtf8();
                                label_ = s;
                            } else if (type == 34) {
                                com.google.protobuf.GeneratedMessageLite.Builder builder = null;

                                // A second field-4 record is merged into the earlier one instead
                                // of replacing it. The old value becomes a builder, the new record
                                // is read, and the new record is merged on top, so fields missing
                                // from the later record keep their earlier values.
                                if (detail_ != null) {
                                    builder = ((ReadingDetail.ReadingDetailBuilder) detail_.toBuilder());
                                }

                                detail_ = in.readMessage(ReadingDetail.getParser(), msgLite);
                                if (builder != null) {
                                    builder.mergeFrom(detail_);
                                    detail_ = (ReadingDetail) builder.buildPartial();
                                }

                            } else if (!in.skipField(type)) {
                                // Unknown tags are skipped and dropped. skipField returns false on
                                // an end-group tag, which stops the loop just as tag 0 does.
                                done = true;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException ex) {
                        // dynamicMethod declares no checked exceptions, so parse errors leave it
                        // wrapped in a RuntimeException that carries this partly filled message.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (java.io.IOException ex) {
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_PARSER:
                {
                    // Double-checked locking. The unlocked test avoids taking the lock after the
                    // first call, and the second test inside the lock stops two racing threads
                    // from each creating a parser.
                    if (PARSER == null) {
                        synchronized (ReadingEnvelope.class) {
                            if (PARSER == null) {
                                PARSER = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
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

    public static final class ReadingEnvelopeBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<ReadingEnvelope, ReadingEnvelopeBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        private ReadingEnvelopeBuilder() {
            // The base Builder takes DEFAULT_INSTANCE as the prototype for the message it builds.
            super(DEFAULT_INSTANCE);
        }
    }
}
