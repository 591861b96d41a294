/*
 * Holds a single string field and is built through Builder.setValue, which copies before it
 * writes. writeTo and getSerializedSize emit that field only when it is not empty, and the
 * MERGE_FROM_STREAM branch of dynamicMethod reads it back, skipping any other field. The lite
 * runtime drives everything else through dynamicMethod.
 */
package app.core.base.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf-lite body of the trade socket auth packet (command 2): the token as field 1.
 */
public final class AuthMessage extends GeneratedMessageLite<AuthMessage, AuthMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared immutable empty message; newBuilder starts from it, and it is what parsing and
     * default lookups return.
     */
    private static final AuthMessage DEFAULT_INSTANCE;
    /**
     * Created lazily under the class lock; volatile makes the finished parser visible to other
     * threads.
     */
    private static volatile Parser<AuthMessage> PARSER;
    /**
     * The empty string is the default, and an empty value is never written out.
     */
    private String value_ = "";

    static {
        DEFAULT_INSTANCE = new AuthMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private AuthMessage() {
    }

    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // An empty token writes no bytes at all.
        if (!value_.isEmpty()) {
            output.writeString(1, value_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; the size is cached because the message cannot change once
        // built.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!value_.isEmpty()) {
            // One tag byte, a length varint, then the UTF-8 bytes: a 20-byte token gives 1 + 1 +
            // 20 = 22.
            size += CodedOutputStream.computeStringSize(1, value_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new AuthMessage();
            case IS_INITIALIZED:
                // Returning a non-null value marks the message as initialized, since it has no
                // required fields.
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                AuthMessage other = (AuthMessage) arg1;
                // On merge the other message's value wins whenever it is not empty.
                value_ = visitor.visitString(!value_.isEmpty(), value_, !other.value_.isEmpty(), other.value_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), the
                            // length-delimited string.
                            case 10:
                                value_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Unknown fields are skipped; skipField returns false at an
                                // end-group tag, which also ends the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Plain IO errors are wrapped the same way, with the partly read message
                    // attached.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // Falls through: the parsed fields are in this instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (AuthMessage.class) {
                        if (PARSER == null) {
                            PARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                        }
                    }
                }
                return PARSER;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static final class Builder extends GeneratedMessageLite.Builder<AuthMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }

        public Builder setValue(String value) {
            // Copies the instance first if it has already been built, so a message built earlier
            // keeps its old value.
            copyOnWrite();
            instance.value_ = value;
            return this;
        }
    }
}
