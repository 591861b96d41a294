/*
 * Protobuf lite message pairing a 64-bit timestamp (field 1), a UTF-8 label (field 2) and an
 * embedded MarketData (field 3), with parseFrom turning raw bytes into one. Scalars follow the
 * rule that 0 and the empty string are absent, while info_ is tracked by null and getInfo hides
 * null behind MarketData's default. getSerializedSize and writeTo must keep the same order and
 * presence tests, and the size is cached. When field 3 appears more than once in the input, the
 * copies are merged rather than replaced.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

public final class TimedLabel extends GeneratedMessageLite<TimedLabel, TimedLabel.Builder> implements MessageLiteOrBuilder {
    private static final TimedLabel defaultInstance;
    private static volatile Parser<TimedLabel> parser;
    /**
     * Null until field 3 is read or merged in. Encoding checks null, not content, so a present but
     * all-zero MarketData is still written.
     */
    private MarketData info_;
    /**
     * Starts as the empty string, which counts as absent. Parsing only ever assigns a decoded
     * string, not null.
     */
    private String label_ = "";
    private long timestamp_;

    private TimedLabel() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<TimedLabel, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(TimedLabel.defaultInstance);
        }
    }

    static {
        TimedLabel timedLabel = new TimedLabel();
        defaultInstance = timedLabel;
        timedLabel.makeImmutable();
    }

    /**
     * Builds a new immutable message from data. Malformed bytes, including invalid UTF-8 in the
     * label, surface as InvalidProtocolBufferException.
     */
    public static TimedLabel parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(defaultInstance, data);
    }

    public MarketData getInfo() {
        MarketData marketData = this.info_;
        // Callers never get null: the shared default MarketData stands in when field 3 is missing.
        return marketData == null ? MarketData.getDefaultInstance() : marketData;
    }

    public String getLabel() {
        return label_;
    }

    /**
     * Cached in memoizedSerializedSize unless it is -1. Field 3 is counted whenever info_ is non-null, even if all its
     * values are zero.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        long j = timestamp_;
        // int64 is varint-encoded. A timestamp of 1 costs 2 bytes (tag plus one byte), while any
        // negative value takes a 10-byte varint, 11 bytes in total.
        if (j != 0) {
            size2 = 0 + CodedOutputStream.computeInt64Size(1, j);
        }
        if (!label_.isEmpty()) {
            // Tag, length varint, then UTF-8 bytes: a label of "abc" adds 1 + 1 + 3 = 5.
            size2 += CodedOutputStream.computeStringSize(2, getLabel());
        }
        if (info_ != null) {
            // Tag, length, then the sub-message size. An info with all six values set adds 1 + 1 +
            // 54 = 56.
            size2 += CodedOutputStream.computeMessageSize(3, getInfo());
        }
        memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Writes fields in the order and under the tests used by getSerializedSize, which the length
     * prefix of any enclosing message relies on.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        long j = timestamp_;
        if (j != 0) {
            output.writeInt64(1, j);
        }
        if (!label_.isEmpty()) {
            output.writeString(2, getLabel());
        }
        if (info_ != null) {
            output.writeMessage(3, getInfo());
        }
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        GeneratedMessageLite.MergeFromVisitor mergeVisitor;
        boolean done;
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new TimedLabel();
            case IS_INITIALIZED:
                return defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                TimedLabel timedLabel = (TimedLabel) arg2;
                // Under a merge visitor, the other timestamp or label wins only when non-zero or
                // non-empty. visitMessage combines the two info_ values rather than picking one.
                timestamp_ = visitor.visitLong(timestamp_ != 0, timestamp_, timedLabel.timestamp_ != 0, timedLabel.timestamp_);
                label_ = visitor.visitString(!label_.isEmpty(), label_, !timedLabel.label_.isEmpty(), timedLabel.label_);
                info_ = visitor.visitMessage(info_, timedLabel.info_);
                mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            // Tag 8 is field 1 as a varint; 18 and 26 are fields 2 and 3 as
                            // length-delimited (wire type 2).
                            if (tag == 8) {
                                timestamp_ = input.readInt64();
                            } else if (tag == 18) {
                                // Rejects invalid UTF-8 with InvalidProtocolBufferException
                                // instead of storing a damaged string.
                                label_ = input.readStringRequireUtf8();
                            } else if (tag != 26) {
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                            } else {
                                // A second field 3 is merged into the first. For example, a first
                                // copy with firstValue 1.0 and a second with secondValue 2.0 yield
                                // an info holding both.
                                MarketData.Builder subBuilder = null;
                                if (info_ != null) {
                                    subBuilder = (MarketData.Builder) info_.toBuilder();
                                }
                                MarketData marketData = input.readMessage(MarketData.getParser(), extensionRegistry);
                                info_ = marketData;
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(marketData);
                                    info_ = (MarketData) subBuilder.buildPartial();
                                }
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw new RuntimeException(e.setUnfinishedMessage(this));
                    } catch (IOException e2) {
                        throw new RuntimeException(new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_DEFAULT_INSTANCE:
                break;
            case NEW_BUILDER:
                return new Builder();
            case GET_PARSER:
                // Double-checked locking on the volatile field, so at most one parser is built.
                if (parser == null) {
                    synchronized (TimedLabel.class) {
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(defaultInstance);
                        }
                    }
                }
                return parser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE after their break.
        return defaultInstance;
    }
}
