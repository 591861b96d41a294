/*
 * Protobuf lite message holding two doubles as fields 1 and 2, where zero counts as absent and is
 * not encoded. It has the same structure as MarketData. An immutable default built at class load
 * backs the builder and the lazily made parser, and dynamicMethod answers the runtime's requests.
 * getSerializedSize and writeTo must agree on field order and on the zero test so the cached size
 * matches the bytes written.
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

public final class PricePair extends GeneratedMessageLite<PricePair, PricePair.Builder> implements MessageLiteOrBuilder {
    /**
     * All-zero instance, frozen in the static block and returned for GET_DEFAULT_INSTANCE.
     */
    private static final PricePair defaultInstance;
    /**
     * Created on first GET_PARSER request. It is volatile so the double-checked locking below sees
     * a fully built object.
     */
    private static volatile Parser<PricePair> parser;
    /**
     * Field 1. A value of 0.0 is treated as unset when sizing, writing and merging.
     */
    private double firstValue_;
    private double secondValue_;

    /**
     * Instances come only from the static block, NEW_MUTABLE_INSTANCE and parsing.
     */
    private PricePair() {
    }

    public static final class Builder extends GeneratedMessageLite.Builder<PricePair, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(PricePair.defaultInstance);
        }
    }

    static {
        PricePair pricePair = new PricePair();
        defaultInstance = pricePair;
        // Reaches MAKE_IMMUTABLE, which has nothing to freeze because both fields are primitives.
        pricePair.makeImmutable();
    }

    /**
     * Resolves through getParserForType to the GET_PARSER case, so every call returns the same
     * shared parser.
     */
    public static Parser<PricePair> getParser() {
        return PricePair.defaultInstance.getParserForType();
    }

    /**
     * Returns 0.0 when field 1 was absent or encoded as zero.
     */
    public double getFirstValue() {
        return firstValue_;
    }

    public double getSecondValue() {
        return secondValue_;
    }

    /**
     * Encoded size. A value in memoizedSerializedSize other than -1 is returned unchanged. Otherwise the non-zero
     * fields are summed and the sum is stored. Each double costs 9 bytes (1 tag byte plus 8), so
     * both set gives 18. -0.0 compares equal to 0.0 and is skipped.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        int size2 = 0;
        double firstValue2 = firstValue_;
        if (firstValue2 != 0.0d) {
            size2 = 0 + CodedOutputStream.computeDoubleSize(1, firstValue2);
        }
        double secondValue2 = secondValue_;
        if (secondValue2 != 0.0d) {
            size2 += CodedOutputStream.computeDoubleSize(2, secondValue2);
        }
        // Cached for later calls. An empty message stores 0 and is reused, since only -1 means not
        // yet computed.
        memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Must skip exactly the fields that getSerializedSize() skips, or the cached size stops matching the bytes
     * written.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        double firstValue2 = firstValue_;
        if (firstValue2 != 0.0d) {
            // Emits tag 9 ((1 << 3) | 1) and eight value bytes, matching the 9 bytes counted by
            // getSerializedSize.
            output.writeDouble(1, firstValue2);
        }
        double secondValue2 = secondValue_;
        if (secondValue2 != 0.0d) {
            output.writeDouble(2, secondValue2);
        }
    }

    /**
     * The runtime calls this for instance creation, initialization checks, merging, parsing and
     * parser lookup. Cases that break end at the final return of the default instance.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PricePair();
            case IS_INITIALIZED:
                // Any non-null answer reports the message as initialized, which always holds with
                // no required fields.
                return PricePair.defaultInstance;
            case MAKE_IMMUTABLE:
                return null;
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                PricePair pricePair = (PricePair) arg2;
                // Under a merge visitor, the other message's value wins only when it is non-zero,
                // so merging never clears a field.
                firstValue_ = visitor.visitDouble(firstValue_ != 0.0d, firstValue_, pricePair.firstValue_ != 0.0d, pricePair.firstValue_);
                secondValue_ = visitor.visitDouble(secondValue_ != 0.0d, secondValue_, pricePair.secondValue_ != 0.0d, pricePair.secondValue_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Tag 9 is field 1 and tag 17 is field 2, both as (field << 3) | 1 for 64-bit doubles.
            // A later occurrence of a field overwrites the earlier one.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag != 9) {
                                if (tag != 17) {
                                    // Unknown or wrongly typed fields are skipped. A false return
                                    // (end-group tag) stops reading.
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                } else {
                                    secondValue_ = input.readDouble();
                                }
                            } else {
                                firstValue_ = input.readDouble();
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
                // Double-checked locking, so only one parser is ever built even under concurrent
                // first calls.
                if (PricePair.parser == null) {
                    synchronized (PricePair.class) {
                        if (PricePair.parser == null) {
                            PricePair.parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(PricePair.defaultInstance);
                        }
                    }
                }
                return PricePair.parser;
            default:
                throw new UnsupportedOperationException();
        }
        // Reached after MERGE_FROM_STREAM or GET_DEFAULT_INSTANCE breaks.
        return PricePair.defaultInstance;
    }
}
