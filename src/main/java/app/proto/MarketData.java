/*
 * Protobuf lite message holding six doubles as fields 1 to 6, where a zero value counts as absent
 * and is never written. A single immutable all-zero default instance is built at class load. It is
 * the starting point for builders and the parser, and TimedLabel.getInfo returns it when field 3
 * is missing. The library drives creation, merging and parsing through dynamicMethod.
 * getSerializedSize and writeTo encode the fields in the same order under the same zero test, and
 * the size is cached after the first call.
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

public final class MarketData extends GeneratedMessageLite<MarketData, MarketData.Builder> implements MessageLiteOrBuilder {

    /**
     * All-zero instance, made immutable in the static block and returned by getDefaultInstance and
     * by dynamicMethod for GET_DEFAULT_INSTANCE.
     */
    private static final MarketData defaultInstance;
    /**
     * Built lazily in the GET_PARSER case under double-checked locking. It is volatile so another
     * thread never sees a half-built parser.
     */
    private static volatile Parser<MarketData> parser;
    /**
     * Field 1 on the wire. A value of 0.0 means unset, so it is neither encoded nor taken as
     * present when merging.
     */
    private double firstValue_;
    private double secondValue_;
    private double thirdValue_;
    private double fourthValue_;
    private double fifthValue_;
    private double sixthValue_;

    /**
     * Instances come only from the static block, NEW_MUTABLE_INSTANCE and parsing.
     */
    private MarketData() {
    }

    /**
     * Starts from defaultInstance; the library copies it before applying any change.
     */
    public static final class Builder extends GeneratedMessageLite.Builder<MarketData, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(MarketData.defaultInstance);
        }
    }

    static {
        MarketData marketData = new MarketData();
        defaultInstance = marketData;
        // Triggers MAKE_IMMUTABLE in dynamicMethod. All fields are primitives, so there is nothing
        // further to freeze.
        marketData.makeImmutable();
    }

    public static MarketData getDefaultInstance() {
        return defaultInstance;
    }

    /**
     * Goes through getParserForType, which lands in the GET_PARSER case and so returns the same
     * shared parser.
     */
    public static Parser<MarketData> getParser() {
        return MarketData.defaultInstance.getParserForType();
    }

    /**
     * Returns 0.0 when field 6 was absent from the input.
     */
    public double getSixthValue() {
        return sixthValue_;
    }

    public double getThirdValue() {
        return thirdValue_;
    }

    public double getFifthValue() {
        return fifthValue_;
    }

    public double getSecondValue() {
        return secondValue_;
    }

    public double getFourthValue() {
        return fourthValue_;
    }

    public double getFirstValue() {
        return firstValue_;
    }

    /**
     * Cached in memoizedSerializedSize unless it is -1. Each non-zero field adds 9 bytes (1-byte tag, 8-byte value), so
     * all six set gives 54. -0.0 equals 0.0 here and is skipped.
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
        double thirdValue2 = thirdValue_;
        if (thirdValue2 != 0.0d) {
            size2 += CodedOutputStream.computeDoubleSize(3, thirdValue2);
        }
        double fourthValue2 = fourthValue_;
        if (fourthValue2 != 0.0d) {
            size2 += CodedOutputStream.computeDoubleSize(4, fourthValue2);
        }
        double fifthValue2 = fifthValue_;
        if (fifthValue2 != 0.0d) {
            size2 += CodedOutputStream.computeDoubleSize(5, fifthValue2);
        }
        double sixthValue2 = sixthValue_;
        if (sixthValue2 != 0.0d) {
            size2 += CodedOutputStream.computeDoubleSize(6, sixthValue2);
        }
        // Stored so the next call returns early. An empty message caches 0, which is not -1, so it
        // is reused as well.
        memoizedSerializedSize = size2;
        return size2;
    }

    /**
     * Field order and zero checks mirror getSerializedSize(). If they drift apart, the cached size will not match
     * the output.
     */
    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        double firstValue2 = firstValue_;
        if (firstValue2 != 0.0d) {
            // Writes tag byte 9 ((1 << 3) | 1, the 64-bit wire type) followed by the 8-byte
            // little-endian value.
            output.writeDouble(1, firstValue2);
        }
        double secondValue2 = secondValue_;
        if (secondValue2 != 0.0d) {
            output.writeDouble(2, secondValue2);
        }
        double thirdValue2 = thirdValue_;
        if (thirdValue2 != 0.0d) {
            output.writeDouble(3, thirdValue2);
        }
        double fourthValue2 = fourthValue_;
        if (fourthValue2 != 0.0d) {
            output.writeDouble(4, fourthValue2);
        }
        double fifthValue2 = fifthValue_;
        if (fifthValue2 != 0.0d) {
            output.writeDouble(5, fifthValue2);
        }
        double sixthValue2 = sixthValue_;
        if (sixthValue2 != 0.0d) {
            output.writeDouble(6, sixthValue2);
        }
    }

    /**
     * Single entry point through which the protobuf runtime asks this type to create instances,
     * merge, parse or supply its parser. A case that breaks falls through to the final return of
     * the default instance.
     */
    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new MarketData();
            case IS_INITIALIZED:
                // A non-null answer means initialized. With no required fields, that answer holds
                // for every instance.
                return MarketData.defaultInstance;
            case MAKE_IMMUTABLE:
                // Nothing to freeze, since every field is a primitive double.
                return null;
            // Presence of each field is passed as "non-zero", the same rule getSerializedSize() and writeTo use.
            case VISIT:
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg1;
                MarketData marketData = (MarketData) arg2;
                // With the library's merge visitor, a non-zero value in marketData replaces this
                // one and a zero leaves it alone. A merge therefore can never reset a field to
                // 0.0.
                firstValue_ = visitor.visitDouble(firstValue_ != 0.0d, firstValue_, marketData.firstValue_ != 0.0d, marketData.firstValue_);
                secondValue_ = visitor.visitDouble(secondValue_ != 0.0d, secondValue_, marketData.secondValue_ != 0.0d, marketData.secondValue_);
                thirdValue_ = visitor.visitDouble(thirdValue_ != 0.0d, thirdValue_, marketData.thirdValue_ != 0.0d, marketData.thirdValue_);
                fourthValue_ = visitor.visitDouble(fourthValue_ != 0.0d, fourthValue_, marketData.fourthValue_ != 0.0d, marketData.fourthValue_);
                fifthValue_ = visitor.visitDouble(fifthValue_ != 0.0d, fifthValue_, marketData.fifthValue_ != 0.0d, marketData.fifthValue_);
                sixthValue_ = visitor.visitDouble(sixthValue_ != 0.0d, sixthValue_, marketData.sixthValue_ != 0.0d, marketData.sixthValue_);
                GeneratedMessageLite.MergeFromVisitor mergeVisitor = GeneratedMessageLite.MergeFromVisitor.INSTANCE;
                return this;
            // Reads tags until end of input. Each tag is (field number << 3) | 1 for a double, so
            // fields 1 to 6 arrive as 9, 17, 25, 33, 41 and 49. A repeated field overwrites its
            // earlier value. A known field sent with another wire type, for example tag 8, falls
            // to skipField and is dropped.
            case MERGE_FROM_STREAM:
                CodedInputStream input = (CodedInputStream) arg1;
                ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg2;
                boolean done = false;
                while (!done) {
                    try {
                        int tag = input.readTag();
                        // Tag 0 means the input is exhausted.
                        if (tag != 0) {
                            if (tag != 9) {
                                if (tag != 17) {
                                    if (tag != 25) {
                                        if (tag != 33) {
                                            if (tag != 41) {
                                                if (tag != 49) {
                                                    // Unknown fields are discarded. skipField returns
                                                    // false on an end-group tag, which also ends the
                                                    // loop.
                                                    if (!input.skipField(tag)) {
                                                        done = true;
                                                    }
                                                } else {
                                                    sixthValue_ = input.readDouble();
                                                }
                                            } else {
                                                fifthValue_ = input.readDouble();
                                            }
                                        } else {
                                            fourthValue_ = input.readDouble();
                                        }
                                    } else {
                                        thirdValue_ = input.readDouble();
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
                // Double-checked locking: the unsynchronized test avoids locking once the parser
                // exists, and the second test stops two threads from each building one.
                if (MarketData.parser == null) {
                    synchronized (MarketData.class) {
                        if (MarketData.parser == null) {
                            MarketData.parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(MarketData.defaultInstance);
                        }
                    }
                }
                return MarketData.parser;
            default:
                // Any other request kind is rejected.
                throw new UnsupportedOperationException();
        }
        // Reached by MERGE_FROM_STREAM and GET_DEFAULT_INSTANCE after their break.
        return MarketData.defaultInstance;
    }

}
