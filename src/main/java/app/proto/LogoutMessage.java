/*
 * Protobuf-lite message whose two fields are read from bytes by parseFrom and written back by
 * writeTo. GeneratedMessageLite drives parsing through dynamicMethod, whose MERGE_FROM_STREAM case
 * reads the fields by wire tag into the instance being filled. writeTo and getSerializedSize skip
 * the same default values, 0 and the empty string, so a field at its default is absent on the
 * wire.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf-lite logout notice, body of trade socket operation 5: who ended the session
 * (field 1, enum Initiator) and the server's message (field 2).
 */
public final class LogoutMessage extends GeneratedMessageLite<LogoutMessage, LogoutMessage.Builder> implements MessageLiteOrBuilder {
    /**
     * Shared instance with all fields at their defaults, frozen in the static block; it backs
     * parseFrom, the parser and GET_DEFAULT_INSTANCE.
     */
    private static final LogoutMessage DEFAULT_INSTANCE;
    /**
     * Created on the first GET_PARSER request; volatile so other threads see the fully built
     * parser that the double-checked lock creates.
     */
    private static volatile Parser<LogoutMessage> PARSER;
    /**
     * Raw enum number as read; values with no Initiator constant are kept here and written back as
     * they are.
     */
    private int initiator_;
    private String message_ = "";

    static {
        DEFAULT_INSTANCE = new LogoutMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private LogoutMessage() {
    }

    public enum Initiator implements Internal.EnumLite {
        INITIATIVE(0),
        PASSIVE(1),
        UNRECOGNIZED(-1);

        private final int value;

        Initiator(int value) {
            this.value = value;
        }

        @Override
        public int getNumber() {
            return value;
        }

        /**
         * Unknown numbers give null, and UNRECOGNIZED (-1) is never returned from here.
         */
        public static Initiator forNumber(int value) {
            switch (value) {
                case 0:
                    return INITIATIVE;
                case 1:
                    return PASSIVE;
                default:
                    return null;
            }
        }
    }

    public Initiator getInitiator() {
        Initiator result = Initiator.forNumber(initiator_);
        // E.g. a stored 7 gives UNRECOGNIZED, while 0 and 1 map to their constants.
        return result == null ? Initiator.UNRECOGNIZED : result;
    }

    public static LogoutMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getMessage() {
        return message_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // INITIATIVE is 0, so a message holding it carries no field 1 and parses back to 0 by
        // default.
        if (initiator_ != 0) {
            output.writeEnum(1, initiator_);
        }
        if (!message_.isEmpty()) {
            output.writeString(2, message_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not yet computed; once set, later calls return the cached size without
        // re-reading the fields.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (initiator_ != 0) {
            // E.g. PASSIVE costs 2 bytes (tag 8, value 1), and a message "bye" costs 5 (tag,
            // length 3, then 3 bytes).
            size += CodedOutputStream.computeEnumSize(1, initiator_);
        }
        if (!message_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(2, message_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new LogoutMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                LogoutMessage other = (LogoutMessage) arg1;
                // Each field goes to the visitor with a flag on both sides saying whether it
                // differs from its default.
                initiator_ = visitor.visitInt(initiator_ != 0, initiator_, other.initiator_ != 0, other.initiator_);
                message_ = visitor.visitString(!message_.isEmpty(), message_, !other.message_.isEmpty(), other.message_);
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
                            // Tag 8 is field 1 with varint wire type, (1 << 3) | 0; tag 18 below
                            // is field 2 length-delimited, (2 << 3) | 2.
                            case 8:
                                initiator_ = input.readEnum();
                                break;
                            case 18:
                                // Bytes that are not valid UTF-8 throw
                                // InvalidProtocolBufferException.
                                message_ = input.readStringRequireUtf8();
                                break;
                            default:
                                // Other fields are skipped and not stored, so writeTo drops them;
                                // skipField returns false on an end-group tag, which also ends the
                                // loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Errors leave as a RuntimeException wrapping an
                    // InvalidProtocolBufferException that carries the partly filled message.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // Falls through: the parsed fields are in this instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                if (PARSER == null) {
                    synchronized (LogoutMessage.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<LogoutMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
