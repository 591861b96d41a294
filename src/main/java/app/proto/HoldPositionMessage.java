package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf-lite position detail, body of trade socket operation 106 (fields numbered in the order
 * below). Zero numbers and empty strings are not written.
 */
public final class HoldPositionMessage extends GeneratedMessageLite<HoldPositionMessage, HoldPositionMessage.Builder> implements MessageLiteOrBuilder {
    private static final HoldPositionMessage DEFAULT_INSTANCE;
    private static volatile Parser<HoldPositionMessage> PARSER;
    private String commodityNo_ = "";
    private int commodityType_;
    private String contractName_ = "";
    private String contractNo_ = "";
    private String exchangeNo_ = "";
    private int matchSide_;
    private double positionPrice_;
    private double positionProfit_;
    private int positionQty_;
    private String tradeCurrency_ = "";
    private String positionNo_ = "";
    private String createTime_ = "";
    private double contractSize_;
    private double marginValue_;
    private double commodityTickSize_;

    static {
        DEFAULT_INSTANCE = new HoldPositionMessage();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private HoldPositionMessage() {
    }

    public static HoldPositionMessage parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    public String getCommodityNo() {
        return commodityNo_;
    }

    public int getCommodityType() {
        return commodityType_;
    }

    public String getContractName() {
        return contractName_;
    }

    public String getContractNo() {
        return contractNo_;
    }

    public String getExchangeNo() {
        return exchangeNo_;
    }

    public int getMatchSide() {
        return matchSide_;
    }

    public double getPositionPrice() {
        return positionPrice_;
    }

    public double getPositionProfit() {
        return positionProfit_;
    }

    public int getPositionQty() {
        return positionQty_;
    }

    public String getTradeCurrency() {
        return tradeCurrency_;
    }

    public String getPositionNo() {
        return positionNo_;
    }

    public String getCreateTime() {
        return createTime_;
    }

    public double getContractSize() {
        return contractSize_;
    }

    public double getMarginValue() {
        return marginValue_;
    }

    public double getCommodityTickSize() {
        return commodityTickSize_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!commodityNo_.isEmpty()) {
            output.writeString(1, commodityNo_);
        }
        if (commodityType_ != 0) {
            output.writeInt32(2, commodityType_);
        }
        if (!contractName_.isEmpty()) {
            output.writeString(3, contractName_);
        }
        if (!contractNo_.isEmpty()) {
            output.writeString(4, contractNo_);
        }
        if (!exchangeNo_.isEmpty()) {
            output.writeString(5, exchangeNo_);
        }
        if (matchSide_ != 0) {
            output.writeInt32(6, matchSide_);
        }
        if (positionPrice_ != 0D) {
            output.writeDouble(7, positionPrice_);
        }
        if (positionProfit_ != 0D) {
            output.writeDouble(8, positionProfit_);
        }
        if (positionQty_ != 0) {
            output.writeInt32(9, positionQty_);
        }
        if (!tradeCurrency_.isEmpty()) {
            output.writeString(10, tradeCurrency_);
        }
        if (!positionNo_.isEmpty()) {
            output.writeString(11, positionNo_);
        }
        if (!createTime_.isEmpty()) {
            output.writeString(12, createTime_);
        }
        if (contractSize_ != 0D) {
            output.writeDouble(13, contractSize_);
        }
        if (marginValue_ != 0D) {
            output.writeDouble(14, marginValue_);
        }
        if (commodityTickSize_ != 0D) {
            output.writeDouble(15, commodityTickSize_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!commodityNo_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, commodityNo_);
        }
        if (commodityType_ != 0) {
            size += CodedOutputStream.computeInt32Size(2, commodityType_);
        }
        if (!contractName_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(3, contractName_);
        }
        if (!contractNo_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(4, contractNo_);
        }
        if (!exchangeNo_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(5, exchangeNo_);
        }
        if (matchSide_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, matchSide_);
        }
        if (positionPrice_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(7, positionPrice_);
        }
        if (positionProfit_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(8, positionProfit_);
        }
        if (positionQty_ != 0) {
            size += CodedOutputStream.computeInt32Size(9, positionQty_);
        }
        if (!tradeCurrency_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(10, tradeCurrency_);
        }
        if (!positionNo_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(11, positionNo_);
        }
        if (!createTime_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(12, createTime_);
        }
        if (contractSize_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(13, contractSize_);
        }
        if (marginValue_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(14, marginValue_);
        }
        if (commodityTickSize_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(15, commodityTickSize_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new HoldPositionMessage();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                HoldPositionMessage other = (HoldPositionMessage) arg1;
                commodityNo_ = visitor.visitString(!commodityNo_.isEmpty(), commodityNo_, !other.commodityNo_.isEmpty(), other.commodityNo_);
                commodityType_ = visitor.visitInt(commodityType_ != 0, commodityType_, other.commodityType_ != 0, other.commodityType_);
                contractName_ = visitor.visitString(!contractName_.isEmpty(), contractName_, !other.contractName_.isEmpty(), other.contractName_);
                contractNo_ = visitor.visitString(!contractNo_.isEmpty(), contractNo_, !other.contractNo_.isEmpty(), other.contractNo_);
                exchangeNo_ = visitor.visitString(!exchangeNo_.isEmpty(), exchangeNo_, !other.exchangeNo_.isEmpty(), other.exchangeNo_);
                matchSide_ = visitor.visitInt(matchSide_ != 0, matchSide_, other.matchSide_ != 0, other.matchSide_);
                positionPrice_ = visitor.visitDouble(positionPrice_ != 0D, positionPrice_, other.positionPrice_ != 0D, other.positionPrice_);
                positionProfit_ = visitor.visitDouble(positionProfit_ != 0D, positionProfit_, other.positionProfit_ != 0D, other.positionProfit_);
                positionQty_ = visitor.visitInt(positionQty_ != 0, positionQty_, other.positionQty_ != 0, other.positionQty_);
                tradeCurrency_ = visitor.visitString(!tradeCurrency_.isEmpty(), tradeCurrency_, !other.tradeCurrency_.isEmpty(), other.tradeCurrency_);
                positionNo_ = visitor.visitString(!positionNo_.isEmpty(), positionNo_, !other.positionNo_.isEmpty(), other.positionNo_);
                createTime_ = visitor.visitString(!createTime_.isEmpty(), createTime_, !other.createTime_.isEmpty(), other.createTime_);
                contractSize_ = visitor.visitDouble(contractSize_ != 0D, contractSize_, other.contractSize_ != 0D, other.contractSize_);
                marginValue_ = visitor.visitDouble(marginValue_ != 0D, marginValue_, other.marginValue_ != 0D, other.marginValue_);
                commodityTickSize_ = visitor.visitDouble(commodityTickSize_ != 0D, commodityTickSize_, other.commodityTickSize_ != 0D, other.commodityTickSize_);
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
                            case 10:
                                commodityNo_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                commodityType_ = input.readInt32();
                                break;
                            case 26:
                                contractName_ = input.readStringRequireUtf8();
                                break;
                            case 34:
                                contractNo_ = input.readStringRequireUtf8();
                                break;
                            case 42:
                                exchangeNo_ = input.readStringRequireUtf8();
                                break;
                            case 48:
                                matchSide_ = input.readInt32();
                                break;
                            case 57:
                                positionPrice_ = input.readDouble();
                                break;
                            case 65:
                                positionProfit_ = input.readDouble();
                                break;
                            case 72:
                                positionQty_ = input.readInt32();
                                break;
                            case 82:
                                tradeCurrency_ = input.readStringRequireUtf8();
                                break;
                            case 90:
                                positionNo_ = input.readStringRequireUtf8();
                                break;
                            case 98:
                                createTime_ = input.readStringRequireUtf8();
                                break;
                            case 105:
                                contractSize_ = input.readDouble();
                                break;
                            case 113:
                                marginValue_ = input.readDouble();
                                break;
                            case 121:
                                commodityTickSize_ = input.readDouble();
                                break;
                            default:
                                if (!input.skipField(tag)) {
                                    done = true;
                                }
                                break;
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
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
                    synchronized (HoldPositionMessage.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<HoldPositionMessage, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
