/*
 * Holds one immutable protobuf-lite record of 31 scalar fields, numbered 1 to 31: one int64,
 * fourteen strings, twelve int32 values and four doubles. writeTo and getSerializedSize walk the
 * fields in number order and skip any field at its default of 0 or the empty string, so a missing
 * field parses back as that default. parseFrom passes bytes to the base class, which reaches
 * dynamicMethod to create an instance and then runs MERGE_FROM_STREAM, where each tag selects the
 * field to assign. Every field must carry the same number in writeTo, getSerializedSize, the VISIT
 * case and the tag switch, or sizes, merges or round trips break.
 */
package app.proto;

import java.io.IOException;

public final  class TelemetryReport extends
    com.google.protobuf.GeneratedMessageLite<TelemetryReport, TelemetryReport.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  /**
   * Sets all 14 string fields to the empty string, never null, because writeTo, getSerializedSize
   * and VISIT call isEmpty on each one; the long, the ints and the doubles keep Java's zero.
   */
  private TelemetryReport() {
    appVersion_ = "";
    osName_ = "";
    orderId_ = "";
    exchangeNo_ = "";
    commodityNo_ = "";
    contractNo_ = "";
    contractName_ = "";
    expireTime_ = "";
    tradeCurrency_ = "";
    createTime_ = "";
    errorText_ = "";
    manufacturer_ = "";
    hostName_ = "";
    notes_ = "";
  }
  /**
   * Field 1 is written as an int64 varint; no getter reads it here.
   */
  private long timestampMillis_;

  private String appVersion_;
  /**
   * @return The appVersion.
   */
  public String getAppVersion() {
    return appVersion_;
  }

  private String osName_;
  /**
   * @return The osName.
   */
  public String getOsName() {
    return osName_;
  }

  private String orderId_;
  /**
   * @return The orderId.
   */
  public String getOrderId() {
    return orderId_;
  }

  private String exchangeNo_;
  /**
   * @return The exchangeNo.
   */
  public String getExchangeNo() {
    return exchangeNo_;
  }

  /**
   * Like every int field here, this is int32 on the wire, so any negative value is sign-extended
   * to a 10-byte varint.
   */
  private int commodityType_;
  /**
   * @return The commodityType.
   */
  public int getCommodityType() {
    return commodityType_;
  }

  private String commodityNo_;
  /**
   * @return The commodityNo.
   */
  public String getCommodityNo() {
    return commodityNo_;
  }

  private String contractNo_;
  /**
   * @return The contractNo.
   */
  public String getContractNo() {
    return contractNo_;
  }

  private String contractName_;
  /**
   * @return The contractName.
   */
  public String getContractName() {
    return contractName_;
  }

  private int orderType_;
  /**
   * @return The orderType.
   */
  public int getOrderType() {
    return orderType_;
  }

  private int screenWidth_;
  /**
   * @return The screenWidth.
   */
  public int getScreenWidth() {
    return screenWidth_;
  }

  private int timeInForce_;
  /**
   * @return The timeInForce.
   */
  public int getTimeInForce() {
    return timeInForce_;
  }

  private String expireTime_;
  /**
   * @return The expireTime.
   */
  public String getExpireTime() {
    return expireTime_;
  }

  private int orderSide_;
  /**
   * @return The orderSide.
   */
  public int getOrderSide() {
    return orderSide_;
  }

  private int positionEffect_;
  /**
   * @return The positionEffect.
   */
  public int getPositionEffect() {
    return positionEffect_;
  }

  /**
   * Field 16 is the first field above 15, so its tag of 129 needs two varint bytes; a non-zero
   * orderPrice_ therefore costs 2 + 8 = 10 bytes.
   */
  private double orderPrice_;
  /**
   * @return The orderPrice.
   */
  public double getOrderPrice() {
    return orderPrice_;
  }

  private double stopPrice_;
  /**
   * @return The stopPrice.
   */
  public double getStopPrice() {
    return stopPrice_;
  }

  private int orderQty_;
  /**
   * @return The orderQty.
   */
  public int getOrderQty() {
    return orderQty_;
  }

  private int matchQty_;
  /**
   * @return The matchQty.
   */
  public int getMatchQty() {
    return matchQty_;
  }

  private String tradeCurrency_;
  /**
   * @return The tradeCurrency.
   */
  public String getTradeCurrency() {
    return tradeCurrency_;
  }

  private int orderState_;
  /**
   * @return The orderState.
   */
  public int getOrderState() {
    return orderState_;
  }

  /**
   * Sizing example: errorCode_ = -1 costs 1 tag byte plus 10 varint bytes, 11 in all, while
   * errorCode_ = 1 costs 2.
   */
  private int errorCode_;
  /**
   * @return The errorCode.
   */
  public int getErrorCode() {
    return errorCode_;
  }

  private String createTime_;
  /**
   * @return The createTime.
   */
  public String getCreateTime() {
    return createTime_;
  }

  private String errorText_;
  /**
   * @return The errorText.
   */
  public String getErrorText() {
    return errorText_;
  }

  private String manufacturer_;
  /**
   * @return The manufacturer.
   */
  public String getManufacturer() {
    return manufacturer_;
  }

  private String hostName_;
  /**
   * @return The hostName.
   */
  public String getHostName() {
    return hostName_;
  }

  /**
   * retryCount_ holds field 27 (tag 216) and is what getOrderOpType returns.
   */
  private int retryCount_;
  public int getOrderOpType() {
    return retryCount_;
  }

  /**
   * errorCount_ (field 28) and jitterMs_ (field 29) have no getters here, yet they are written,
   * sized, merged and parsed like the other fields.
   */
  private int errorCount_;

  private double jitterMs_;

  private double commodityTickSize_;
  /**
   * @return The commodityTickSize.
   */
  public double getCommodityTickSize() {
    return commodityTickSize_;
  }

  private String notes_;
  /**
   * @return The notes.
   */
  public String getNotes() {
    return notes_;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Writes non-default fields in ascending number order. Each guard must equal the guard for the
    // same field in getSerializedSize, because the byte-array encoding allocates exactly that many
    // bytes before calling this method.
    if (timestampMillis_ != 0L) {
      output.writeInt64(1, timestampMillis_);
    }
    if (!appVersion_.isEmpty()) {
      output.writeString(2, getAppVersion());
    }
    if (!osName_.isEmpty()) {
      output.writeString(3, getOsName());
    }
    if (!orderId_.isEmpty()) {
      output.writeString(4, getOrderId());
    }
    if (!exchangeNo_.isEmpty()) {
      output.writeString(5, getExchangeNo());
    }
    if (commodityType_ != 0) {
      output.writeInt32(6, commodityType_);
    }
    if (!commodityNo_.isEmpty()) {
      output.writeString(7, getCommodityNo());
    }
    if (!contractNo_.isEmpty()) {
      output.writeString(8, getContractNo());
    }
    if (!contractName_.isEmpty()) {
      output.writeString(9, getContractName());
    }
    if (orderType_ != 0) {
      output.writeInt32(10, orderType_);
    }
    if (screenWidth_ != 0) {
      output.writeInt32(11, screenWidth_);
    }
    if (timeInForce_ != 0) {
      output.writeInt32(12, timeInForce_);
    }
    if (!expireTime_.isEmpty()) {
      output.writeString(13, getExpireTime());
    }
    if (orderSide_ != 0) {
      output.writeInt32(14, orderSide_);
    }
    if (positionEffect_ != 0) {
      output.writeInt32(15, positionEffect_);
    }
    if (orderPrice_ != 0D) {
      output.writeDouble(16, orderPrice_);
    }
    if (stopPrice_ != 0D) {
      output.writeDouble(17, stopPrice_);
    }
    if (orderQty_ != 0) {
      output.writeInt32(18, orderQty_);
    }
    if (matchQty_ != 0) {
      output.writeInt32(19, matchQty_);
    }
    if (!tradeCurrency_.isEmpty()) {
      // From field 16 on, tags take two bytes, so a tradeCurrency_ of "abc" costs 2 + 1 + 3 = 6
      // bytes.
      output.writeString(20, getTradeCurrency());
    }
    if (orderState_ != 0) {
      output.writeInt32(21, orderState_);
    }
    if (errorCode_ != 0) {
      output.writeInt32(22, errorCode_);
    }
    if (!createTime_.isEmpty()) {
      output.writeString(23, getCreateTime());
    }
    if (!errorText_.isEmpty()) {
      output.writeString(24, getErrorText());
    }
    if (!manufacturer_.isEmpty()) {
      output.writeString(25, getManufacturer());
    }
    if (!hostName_.isEmpty()) {
      output.writeString(26, getHostName());
    }
    if (retryCount_ != 0) {
      output.writeInt32(27, retryCount_);
    }
    if (errorCount_ != 0) {
      output.writeInt32(28, errorCount_);
    }
    if (jitterMs_ != 0D) {
      output.writeDouble(29, jitterMs_);
    }
    if (commodityTickSize_ != 0D) {
      output.writeDouble(30, commodityTickSize_);
    }
    if (!notes_.isEmpty()) {
      // Field 31 is the highest, and its tag 250 = 31<<3 | 2 still fits in two varint bytes.
      output.writeString(31, getNotes());
    }
  }

  @Override
  public int getSerializedSize() {
    // Returns the cached sum after the first call; -1 means it has not been computed. Each term is
    // the tag bytes plus the value bytes: screenWidth_ = 1080 gives 1 tag byte + 2 varint bytes =
    // 3.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (timestampMillis_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(1, timestampMillis_);
    }
    if (!appVersion_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getAppVersion());
    }
    if (!osName_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getOsName());
    }
    if (!orderId_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getOrderId());
    }
    if (!exchangeNo_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getExchangeNo());
    }
    if (commodityType_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, commodityType_);
    }
    if (!commodityNo_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(7, getCommodityNo());
    }
    if (!contractNo_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(8, getContractNo());
    }
    if (!contractName_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(9, getContractName());
    }
    if (orderType_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(10, orderType_);
    }
    if (screenWidth_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(11, screenWidth_);
    }
    if (timeInForce_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(12, timeInForce_);
    }
    if (!expireTime_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(13, getExpireTime());
    }
    if (orderSide_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(14, orderSide_);
    }
    if (positionEffect_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(15, positionEffect_);
    }
    if (orderPrice_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(16, orderPrice_);
    }
    if (stopPrice_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(17, stopPrice_);
    }
    if (orderQty_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(18, orderQty_);
    }
    if (matchQty_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(19, matchQty_);
    }
    if (!tradeCurrency_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(20, getTradeCurrency());
    }
    if (orderState_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(21, orderState_);
    }
    if (errorCode_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(22, errorCode_);
    }
    if (!createTime_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(23, getCreateTime());
    }
    if (!errorText_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(24, getErrorText());
    }
    if (!manufacturer_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(25, getManufacturer());
    }
    if (!hostName_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(26, getHostName());
    }
    if (retryCount_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(27, retryCount_);
    }
    if (errorCount_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(28, errorCount_);
    }
    if (jitterMs_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(29, jitterMs_);
    }
    if (commodityTickSize_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(30, commodityTickSize_);
    }
    if (!notes_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(31, getNotes());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static TelemetryReport parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Parses a complete byte array starting from DEFAULT_INSTANCE; truncated input, or invalid
    // UTF-8 in any of the 14 string fields, ends in InvalidProtocolBufferException.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  /**
   * Adds only a private constructor seeded with DEFAULT_INSTANCE; the NEW_BUILDER case creates it.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        TelemetryReport, Builder> implements
      com.google.protobuf.MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }
  @Override
  @SuppressWarnings({"unchecked", "fallthrough"})
  protected final Object dynamicMethod(
      com.google.protobuf.GeneratedMessageLite.MethodToInvoke method,
      Object arg0, Object arg1) {
    // The base class routes every operation through here, and arg0 and arg1 mean something
    // different in each case.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TelemetryReport();
      }
      case IS_INITIALIZED: {
        // No required fields, so every instance counts as initialized.
        return DEFAULT_INSTANCE;
      }
      // Returns null: all fields are Strings or primitives, so there is no nested state to make
      // immutable.
      case MAKE_IMMUTABLE: {
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor =
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        TelemetryReport other = (TelemetryReport) arg1;
        // With MergeFromVisitor, a non-default value in other replaces the value here. For
        // example, merging an other whose orderQty_ is 5 into a message whose orderQty_ is 3 gives
        // 5, while an other orderQty_ of 0 leaves the 3.
        timestampMillis_ = visitor.visitLong(timestampMillis_ != 0L, timestampMillis_,
            other.timestampMillis_ != 0L, other.timestampMillis_);
        appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_,
            !other.appVersion_.isEmpty(), other.appVersion_);
        osName_ = visitor.visitString(!osName_.isEmpty(), osName_,
            !other.osName_.isEmpty(), other.osName_);
        orderId_ = visitor.visitString(!orderId_.isEmpty(), orderId_,
            !other.orderId_.isEmpty(), other.orderId_);
        exchangeNo_ = visitor.visitString(!exchangeNo_.isEmpty(), exchangeNo_,
            !other.exchangeNo_.isEmpty(), other.exchangeNo_);
        commodityType_ = visitor.visitInt(commodityType_ != 0, commodityType_,
            other.commodityType_ != 0, other.commodityType_);
        commodityNo_ = visitor.visitString(!commodityNo_.isEmpty(), commodityNo_,
            !other.commodityNo_.isEmpty(), other.commodityNo_);
        contractNo_ = visitor.visitString(!contractNo_.isEmpty(), contractNo_,
            !other.contractNo_.isEmpty(), other.contractNo_);
        contractName_ = visitor.visitString(!contractName_.isEmpty(), contractName_,
            !other.contractName_.isEmpty(), other.contractName_);
        orderType_ = visitor.visitInt(orderType_ != 0, orderType_,
            other.orderType_ != 0, other.orderType_);
        screenWidth_ = visitor.visitInt(screenWidth_ != 0, screenWidth_,
            other.screenWidth_ != 0, other.screenWidth_);
        timeInForce_ = visitor.visitInt(timeInForce_ != 0, timeInForce_,
            other.timeInForce_ != 0, other.timeInForce_);
        expireTime_ = visitor.visitString(!expireTime_.isEmpty(), expireTime_,
            !other.expireTime_.isEmpty(), other.expireTime_);
        orderSide_ = visitor.visitInt(orderSide_ != 0, orderSide_,
            other.orderSide_ != 0, other.orderSide_);
        positionEffect_ = visitor.visitInt(positionEffect_ != 0, positionEffect_,
            other.positionEffect_ != 0, other.positionEffect_);
        orderPrice_ = visitor.visitDouble(orderPrice_ != 0D, orderPrice_,
            other.orderPrice_ != 0D, other.orderPrice_);
        stopPrice_ = visitor.visitDouble(stopPrice_ != 0D, stopPrice_,
            other.stopPrice_ != 0D, other.stopPrice_);
        orderQty_ = visitor.visitInt(orderQty_ != 0, orderQty_,
            other.orderQty_ != 0, other.orderQty_);
        matchQty_ = visitor.visitInt(matchQty_ != 0, matchQty_,
            other.matchQty_ != 0, other.matchQty_);
        tradeCurrency_ = visitor.visitString(!tradeCurrency_.isEmpty(), tradeCurrency_,
            !other.tradeCurrency_.isEmpty(), other.tradeCurrency_);
        orderState_ = visitor.visitInt(orderState_ != 0, orderState_,
            other.orderState_ != 0, other.orderState_);
        errorCode_ = visitor.visitInt(errorCode_ != 0, errorCode_,
            other.errorCode_ != 0, other.errorCode_);
        createTime_ = visitor.visitString(!createTime_.isEmpty(), createTime_,
            !other.createTime_.isEmpty(), other.createTime_);
        errorText_ = visitor.visitString(!errorText_.isEmpty(), errorText_,
            !other.errorText_.isEmpty(), other.errorText_);
        manufacturer_ = visitor.visitString(!manufacturer_.isEmpty(), manufacturer_,
            !other.manufacturer_.isEmpty(), other.manufacturer_);
        hostName_ = visitor.visitString(!hostName_.isEmpty(), hostName_,
            !other.hostName_.isEmpty(), other.hostName_);
        retryCount_ = visitor.visitInt(retryCount_ != 0, retryCount_,
            other.retryCount_ != 0, other.retryCount_);
        errorCount_ = visitor.visitInt(errorCount_ != 0, errorCount_,
            other.errorCount_ != 0, other.errorCount_);
        jitterMs_ = visitor.visitDouble(jitterMs_ != 0D, jitterMs_,
            other.jitterMs_ != 0D, other.jitterMs_);
        commodityTickSize_ = visitor.visitDouble(commodityTickSize_ != 0D, commodityTickSize_,
            other.commodityTickSize_ != 0D, other.commodityTickSize_);
        notes_ = visitor.visitString(!notes_.isEmpty(), notes_,
            !other.notes_.isEmpty(), other.notes_);
        if (visitor == com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
          // No presence bits to merge.
        }
        return this;
      }
      case MERGE_FROM_STREAM: {
        com.google.protobuf.CodedInputStream input =
            (com.google.protobuf.CodedInputStream) arg0;
        com.google.protobuf.ExtensionRegistryLite extensionRegistry =
            (com.google.protobuf.ExtensionRegistryLite) arg1;
        boolean done = false;
        // Loops until readTag returns 0 at end of input; readTag throws on a non-zero tag whose
        // field number is 0. Each case value is the field number shifted left 3 bits, OR'd with
        // the wire type: 48 is 6<<3|0 for commodityType_.
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                timestampMillis_ = input.readInt64();
                break;
              case 18:
                appVersion_ = input.readStringRequireUtf8();
                break;
              case 26:
                osName_ = input.readStringRequireUtf8();
                break;
              case 34:
                orderId_ = input.readStringRequireUtf8();
                break;
              case 42:
                exchangeNo_ = input.readStringRequireUtf8();
                break;
              case 48:
                // readInt32 keeps the low 32 bits of the varint, so the 10-byte form written for a
                // negative value reads back as the same negative number.
                commodityType_ = input.readInt32();
                break;
              case 58:
                commodityNo_ = input.readStringRequireUtf8();
                break;
              case 66:
                contractNo_ = input.readStringRequireUtf8();
                break;
              case 74:
                contractName_ = input.readStringRequireUtf8();
                break;
              case 80:
                orderType_ = input.readInt32();
                break;
              case 88:
                screenWidth_ = input.readInt32();
                break;
              case 96:
                timeInForce_ = input.readInt32();
                break;
              case 106:
                expireTime_ = input.readStringRequireUtf8();
                break;
              case 112:
                orderSide_ = input.readInt32();
                break;
              case 120:
                positionEffect_ = input.readInt32();
                break;
              case 129:
                // Tag 129 is field 16 with wire type 1, the same pair writeTo uses for
                // orderPrice_.
                orderPrice_ = input.readDouble();
                break;
              // The doubles at fields 17, 29 and 30 use wire type 1 in the same way: 137 =
              // 17<<3|1, 233 = 29<<3|1 and 241 = 30<<3|1.
              case 137:
                stopPrice_ = input.readDouble();
                break;
              case 144:
                orderQty_ = input.readInt32();
                break;
              case 152:
                matchQty_ = input.readInt32();
                break;
              case 162:
                tradeCurrency_ = input.readStringRequireUtf8();
                break;
              case 168:
                orderState_ = input.readInt32();
                break;
              case 176:
                errorCode_ = input.readInt32();
                break;
              case 186:
                createTime_ = input.readStringRequireUtf8();
                break;
              case 194:
                errorText_ = input.readStringRequireUtf8();
                break;
              case 202:
                manufacturer_ = input.readStringRequireUtf8();
                break;
              case 210:
                hostName_ = input.readStringRequireUtf8();
                break;
              case 216:
                // Tag 216 = 27<<3|0, the same tag writeTo uses for retryCount_.
                retryCount_ = input.readInt32();
                break;
              case 224:
                errorCount_ = input.readInt32();
                break;
              case 233:
                jitterMs_ = input.readDouble();
                break;
              case 241:
                commodityTickSize_ = input.readDouble();
                break;
              case 250:
                notes_ = input.readStringRequireUtf8();
                break;
              default:
                // An unknown field number, or a known one sent with a different wire type (such as
                // orderQty_ sent length-delimited, tag 146), is skipped and dropped. An end-group
                // tag makes skipField return false, which stops the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so a parse error leaves wrapped in
            // RuntimeException, carrying this partly filled message.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // I/O failures are turned into InvalidProtocolBufferException with the same message,
            // so callers see a single failure type.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // A finished stream merge falls through to this case and returns DEFAULT_INSTANCE; the
        // parsed values are held in this.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: PARSER is volatile, the local copy avoids a second volatile read
        // on the fast path, and the recheck under the class lock stores a single parser.
        com.google.protobuf.Parser<TelemetryReport> parser = PARSER;
        if (parser == null) {
          synchronized (TelemetryReport.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<TelemetryReport>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    }
    // Only operations that none of the cases above handles reach this line.
    throw new UnsupportedOperationException();
  }


  /**
   * Shared empty instance, created and made immutable once when the class loads; parseFrom,
   * Builder and the parser all start from it.
   */
  private static final TelemetryReport DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new TelemetryReport();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<TelemetryReport> PARSER;
}
