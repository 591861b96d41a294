/*
 * Protobuf-lite message of a currency string and eleven doubles; getParser and getDefaultInstance
 * are the entry points, and dynamicMethod's MERGE_FROM_STREAM case reads each field by wire tag
 * into the instance being filled. writeTo, getSerializedSize, the VISIT case and the parse switch
 * each handle every field in field-number order under the same default tests, so a field added to
 * one must be added to all four. Getters return the stored values, with 0 and the empty string for
 * fields absent from the bytes.
 */
package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf-lite fund detail, field 4 of ReadingEnvelope (trade socket operation 103): currency
 * (field 1) and eleven doubles (fields 2 to 12).
 */
public final class ReadingDetail extends GeneratedMessageLite<ReadingDetail, ReadingDetail.ReadingDetailBuilder> implements MessageLiteOrBuilder {
    /**
     * All-default, frozen instance used as the prototype for parsing and for the parser;
     * getDefaultInstance returns it.
     */
    private static final ReadingDetail DEFAULT_INSTANCE;
    /**
     * Made lazily in GET_PARSER under a class lock; volatile so readers see it fully built.
     */
    private static volatile Parser<ReadingDetail> PARSER;
    /**
     * Field 1, tag 10: (1 << 3) | 2 for a length-delimited string.
     */
    private String currency_ = "";
    /**
     * Fields 2 to 12 follow in declaration order, each a fixed 64-bit double with tag (n << 3) |
     * 1: 17 for this one, 97 for floatProfit_.
     */
    private double preEquity_;
    private double frozenDeposit_;
    private double fee_;
    private double occupyDeposit_;
    private double termInitial_;
    private double cashInValue_;
    private double cashOutValue_;
    private double closeProfit_;
    private double equity_;
    private double available_;
    private double floatProfit_;

    static {
        // Created and frozen once when the class loads, before any parse or parser request.
        DEFAULT_INSTANCE = new ReadingDetail();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private ReadingDetail() {
    }

    /**
     * Every field at its default: empty currency and all doubles 0.
     */
    public static ReadingDetail getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Goes through getParserForType, which reaches the GET_PARSER case, so the same parser is
     * reused after the first call.
     */
    public static Parser<ReadingDetail> getParser() {
        return DEFAULT_INSTANCE.getParserForType();
    }

    /**
     * Empty, not null, when field 1 is absent.
     */
    public String getCurrency() {
        return currency_;
    }

    /**
     * Each double getter returns 0.0 when its field was absent or was written as zero.
     */
    public double getPreEquity() {
        return preEquity_;
    }

    public double getFrozenDeposit() {
        return frozenDeposit_;
    }

    public double getFee() {
        return fee_;
    }

    public double getOccupyDeposit() {
        return occupyDeposit_;
    }

    public double getTermInitial() {
        return termInitial_;
    }

    public double getCashInValue() {
        return cashInValue_;
    }

    public double getCashOutValue() {
        return cashOutValue_;
    }

    public double getCloseProfit() {
        return closeProfit_;
    }

    public double getEquity() {
        return equity_;
    }

    public double getAvailable() {
        return available_;
    }

    public double getFloatProfit() {
        return floatProfit_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Fields are written in field-number order, each only when not at its default.
        if (!currency_.isEmpty()) {
            output.writeString(1, currency_);
        }
        // Doubles are compared with !=, so -0.0 counts as 0 and is dropped, reading back as 0.0,
        // while NaN differs from 0 and is written.
        if (preEquity_ != 0D) {
            output.writeDouble(2, preEquity_);
        }
        if (frozenDeposit_ != 0D) {
            output.writeDouble(3, frozenDeposit_);
        }
        if (fee_ != 0D) {
            output.writeDouble(4, fee_);
        }
        if (occupyDeposit_ != 0D) {
            output.writeDouble(5, occupyDeposit_);
        }
        if (termInitial_ != 0D) {
            output.writeDouble(6, termInitial_);
        }
        if (cashInValue_ != 0D) {
            output.writeDouble(7, cashInValue_);
        }
        if (cashOutValue_ != 0D) {
            output.writeDouble(8, cashOutValue_);
        }
        if (closeProfit_ != 0D) {
            output.writeDouble(9, closeProfit_);
        }
        if (equity_ != 0D) {
            output.writeDouble(10, equity_);
        }
        if (available_ != 0D) {
            output.writeDouble(11, available_);
        }
        if (floatProfit_ != 0D) {
            output.writeDouble(12, floatProfit_);
        }
    }

    @Override
    public int getSerializedSize() {
        // -1 means not computed yet; the size is cached after the first call.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!currency_.isEmpty()) {
            // E.g. currency "CNY" costs 5 bytes: tag, length 3 and 3 bytes.
            size += CodedOutputStream.computeStringSize(1, currency_);
        }
        if (preEquity_ != 0D) {
            // Each double written costs 9 bytes, one for the tag and eight for the value; all
            // eleven set plus "CNY" totals 104.
            size += CodedOutputStream.computeDoubleSize(2, preEquity_);
        }
        if (frozenDeposit_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(3, frozenDeposit_);
        }
        if (fee_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(4, fee_);
        }
        if (occupyDeposit_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(5, occupyDeposit_);
        }
        if (termInitial_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(6, termInitial_);
        }
        if (cashInValue_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(7, cashInValue_);
        }
        if (cashOutValue_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(8, cashOutValue_);
        }
        if (closeProfit_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(9, closeProfit_);
        }
        if (equity_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(10, equity_);
        }
        if (available_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(11, available_);
        }
        if (floatProfit_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(12, floatProfit_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new ReadingDetail();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new ReadingDetailBuilder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                ReadingDetail other = (ReadingDetail) arg1;
                // The visitor gets each field with this and the other message's non-default flags,
                // in the same order as the fields.
                currency_ = visitor.visitString(!currency_.isEmpty(), currency_, !other.currency_.isEmpty(), other.currency_);
                preEquity_ = visitor.visitDouble(preEquity_ != 0D, preEquity_, other.preEquity_ != 0D, other.preEquity_);
                frozenDeposit_ = visitor.visitDouble(frozenDeposit_ != 0D, frozenDeposit_, other.frozenDeposit_ != 0D, other.frozenDeposit_);
                fee_ = visitor.visitDouble(fee_ != 0D, fee_, other.fee_ != 0D, other.fee_);
                occupyDeposit_ = visitor.visitDouble(occupyDeposit_ != 0D, occupyDeposit_, other.occupyDeposit_ != 0D, other.occupyDeposit_);
                termInitial_ = visitor.visitDouble(termInitial_ != 0D, termInitial_, other.termInitial_ != 0D, other.termInitial_);
                cashInValue_ = visitor.visitDouble(cashInValue_ != 0D, cashInValue_, other.cashInValue_ != 0D, other.cashInValue_);
                cashOutValue_ = visitor.visitDouble(cashOutValue_ != 0D, cashOutValue_, other.cashOutValue_ != 0D, other.cashOutValue_);
                closeProfit_ = visitor.visitDouble(closeProfit_ != 0D, closeProfit_, other.closeProfit_ != 0D, other.closeProfit_);
                equity_ = visitor.visitDouble(equity_ != 0D, equity_, other.equity_ != 0D, other.equity_);
                available_ = visitor.visitDouble(available_ != 0D, available_, other.available_ != 0D, other.available_);
                floatProfit_ = visitor.visitDouble(floatProfit_ != 0D, floatProfit_, other.floatProfit_ != 0D, other.floatProfit_);
                return this;
            }
            case MERGE_FROM_STREAM: {
                CodedInputStream input = (CodedInputStream) arg0;
                try {
                    boolean done = false;
                    while (!done) {
                        // readTag returns 0 at the end of input, which ends the loop.
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                // Currency must be valid UTF-8, or InvalidProtocolBufferException
                                // is thrown.
                                currency_ = input.readStringRequireUtf8();
                                break;
                            // Tag 17 is field 2 with wire type 1 (64-bit); each later tag adds 8,
                            // up to 97 for field 12.
                            case 17:
                                preEquity_ = input.readDouble();
                                break;
                            case 25:
                                frozenDeposit_ = input.readDouble();
                                break;
                            case 33:
                                fee_ = input.readDouble();
                                break;
                            case 41:
                                occupyDeposit_ = input.readDouble();
                                break;
                            case 49:
                                termInitial_ = input.readDouble();
                                break;
                            case 57:
                                cashInValue_ = input.readDouble();
                                break;
                            case 65:
                                cashOutValue_ = input.readDouble();
                                break;
                            case 73:
                                closeProfit_ = input.readDouble();
                                break;
                            case 81:
                                equity_ = input.readDouble();
                                break;
                            case 89:
                                available_ = input.readDouble();
                                break;
                            // Tag 97: (12 << 3) | 1.
                            case 97:
                                floatProfit_ = input.readDouble();
                                break;
                            default:
                                // Unknown fields, and known numbers arriving with another wire
                                // type, are skipped and not kept; false from skipField, on an
                                // end-group tag, stops the loop.
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Parse errors are rethrown unchecked with the partly read message attached.
                    throw new RuntimeException(e.setUnfinishedMessage(this));
                } catch (IOException e) {
                    // Other I/O errors become InvalidProtocolBufferException with the same text
                    // before wrapping.
                    throw new RuntimeException(new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this));
                }
            }
            // Falls through: the parsed fields are in this instance.
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Double-checked: the unlocked test skips the lock once PARSER is set, and the
                // locked one makes sure only one parser is built.
                if (PARSER == null) {
                    synchronized (ReadingDetail.class) {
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

    /**
     * Builder starting from the default instance; its constructor is private, so it is created
     * through NEW_BUILDER.
     */
    public static final class ReadingDetailBuilder extends GeneratedMessageLite.Builder<ReadingDetail, ReadingDetailBuilder> implements MessageLiteOrBuilder {
        private ReadingDetailBuilder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
