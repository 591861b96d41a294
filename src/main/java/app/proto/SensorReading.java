/*
 * Carries a flat record of 24 numbered scalar and string fields and converts it to and from the
 * protobuf wire format through GeneratedMessageLite. parseBytes passes the bytes to the library,
 * which gets a blank instance from dynamicMethod and runs MERGE_FROM_STREAM, dispatching on each
 * tag to store one field. getSerializedSize() caches the encoded length and writeTo() emits the
 * bytes. Both walk the fields in number order and drop zeros and empty strings, so those values do
 * not survive a round trip as "set". A single frozen DEFAULT_INSTANCE backs parsing, the lazily
 * built PARSER and the builder.
 */
package app.proto;

import com.google.protobuf.Parser;

/**
 * Protobuf-lite message with scalar and string fields numbered 1 to 24.
 */
public final class SensorReading extends com.google.protobuf.GeneratedMessageLite<SensorReading, SensorReading.SensorReadingBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Every field starts at zero or the empty string, and those values mean "not set". getSerializedSize() and writeTo()
     * skip them, and VISIT reports them as absent.
     */
    private int commodityType_;
    /**
     * Field 10, an int32 varint (tag 80). Field numbers do not follow declaration order, so check
     * the tags in getSerializedSize(), writeTo() and MERGE_FROM_STREAM before moving or
     * renumbering a field.
     */
    private int matchSide_;
    /**
     * Field 11, a double on the fixed 64-bit wire type (tag 89). Whenever it is written, its
     * payload is 8 bytes whatever the value.
     */
    private double matchPrice_;
    /**
     * Field 12, int32 (tag 96). A negative value is sign-extended and takes 10 varint bytes.
     */
    private int matchQty_;
    /**
     * Field 23, a double (tag 185).
     */
    private double minimum_;
    /**
     * Field 16, a float on the fixed 32-bit wire type (tag 133). NaN compares unequal to 0.0F, so
     * a NaN here counts as set and is written.
     */
    private float offset_;
    /**
     * Field 15, a float (tag 125).
     */
    private float feeValue_;
    /**
     * Field 1, an int64 varint (tag 8).
     */
    private long timestamp_;
    /**
     * Field 13, int32 (tag 104).
     */
    private int positionEffect_;
    /**
     * Field 22, int32 (tag 176).
     */
    private int retries_;
    /**
     * Field 24, a double (tag 193).
     */
    private double commodityTickSize_;
    /**
     * Strings start as "" rather than null, so the isEmpty() checks in getSerializedSize(), writeTo() and VISIT work on
     * a fresh instance.
     */
    private String deviceId_ = "";
    /**
     * Field 3. matchNo_ and status_ below are fields 4 and 5, and deviceId_ above is field 2, all
     * length-delimited.
     */
    private String sensorName_ = "";
    private String matchNo_ = "";
    private String status_ = "";
    /**
     * Field 7. contractNo_ and contractName_ are fields 8 and 9, with tags 58, 66 and 74.
     */
    private String commodityNo_ = "";
    private String contractNo_ = "";
    private String contractName_ = "";
    /**
     * Field 14 (tag 114).
     */
    private String feeCurrency_ = "";
    /**
     * Fields 17 to 21 run from here through endpoint_, with tags 138 to 170 in steps of 8. Each of
     * these tags is above 127 and so takes two varint bytes.
     */
    private String channel_ = "";
    private String matchTime_ = "";
    private String orderId_ = "";
    private String host_ = "";
    private String endpoint_ = "";

    private SensorReading() {
    }

    /**
     * Throws InvalidProtocolBufferException on truncated or malformed bytes, including a string
     * that is not valid UTF-8.
     */
    public static SensorReading parseBytes(byte[] data) throws com.google.protobuf.InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
    }

    /**
     * Getters return the stored value directly. An unset field reads as 0, 0.0 or "", which cannot
     * be told apart from a field explicitly set to that value.
     */
    public String getDeviceId() {
        return deviceId_;
    }

    public int getMatchSide() {
        return matchSide_;
    }

    public String getContractNo() {
        return contractNo_;
    }

    public int getCommodityType() {
        return commodityType_;
    }

    public String getCommodityNo() {
        return commodityNo_;
    }

    public String getChannel() {
        return channel_;
    }

    public float getFeeValue() {
        return feeValue_;
    }

    public int getMatchQty() {
        return matchQty_;
    }

    public String getOrderId() {
        return orderId_;
    }

    public int getPositionEffect() {
        return positionEffect_;
    }

    public String getHost() {
        return host_;
    }

    public String getSensorName() {
        return sensorName_;
    }

    public String getEndpoint() {
        return endpoint_;
    }

    public String getMatchTime() {
        return matchTime_;
    }

    public double getMatchPrice() {
        return matchPrice_;
    }

    public String getContractName() {
        return contractName_;
    }

    public String getMatchNo() {
        return matchNo_;
    }

    public String getFeeCurrency() {
        return feeCurrency_;
    }

    public String getStatus() {
        return status_;
    }

    public double getCommodityTickSize() {
        return commodityTickSize_;
    }
    private static final SensorReading DEFAULT_INSTANCE;

    static {
        // Created and frozen once at class load. It serves as the prototype for parsing and
        // building and must stay unchanged.
        DEFAULT_INSTANCE = new SensorReading();
        DEFAULT_INSTANCE.makeImmutable();
    }
    /**
     * Built lazily under GET_PARSER. It is volatile so that a non-null reference seen by another
     * thread points to a fully built parser.
     */
    private static volatile Parser<SensorReading> PARSER;
    @Override
    public int getSerializedSize() {
        // A value of -1 means the size has not been computed. After the first call, the cached
        // total is returned without walking the fields.
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        // Counted in field-number order with exactly the conditions and numbers writeTo() uses. A change
        // to one method must be made in the other, or the computed size will not match the bytes
        // written.
        if (timestamp_ != 0L) {
            // Example: timestamp_ = 1000 needs two varint bytes, since 1000 is 128 or more, plus
            // one tag byte, adding 3.
            size += com.google.protobuf.CodedOutputStream.computeInt64Size(1, timestamp_);
        }
        if (!deviceId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getDeviceId());
        }
        if (!sensorName_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getSensorName());
        }
        if (!matchNo_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getMatchNo());
        }
        if (!status_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getStatus());
        }
        if (commodityType_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(6, commodityType_);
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
        if (matchSide_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(10, matchSide_);
        }
        // A set double adds 9 bytes: one tag byte and 8 fixed bytes.
        if (matchPrice_ != 0.0D) {
            size += com.google.protobuf.CodedOutputStream.computeDoubleSize(11, matchPrice_);
        }
        if (matchQty_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(12, matchQty_);
        }
        if (positionEffect_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(13, positionEffect_);
        }
        if (!feeCurrency_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(14, getFeeCurrency());
        }
        if (feeValue_ != 0.0F) {
            // A float adds 1 + 4 = 5 bytes here. Field 16 below is the first whose tag (133) needs
            // two bytes, so it adds 2 + 4 = 6.
            size += com.google.protobuf.CodedOutputStream.computeFloatSize(15, feeValue_);
        }
        if (offset_ != 0.0F) {
            size += com.google.protobuf.CodedOutputStream.computeFloatSize(16, offset_);
        }
        if (!channel_.isEmpty()) {
            // A string adds its tag bytes, a varint length and its UTF-8 bytes. For example, "abc"
            // in field 17 adds 2 + 1 + 3 = 6.
            size += com.google.protobuf.CodedOutputStream.computeStringSize(17, getChannel());
        }
        if (!matchTime_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(18, getMatchTime());
        }
        if (!orderId_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(19, getOrderId());
        }
        if (!host_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(20, getHost());
        }
        if (!endpoint_.isEmpty()) {
            size += com.google.protobuf.CodedOutputStream.computeStringSize(21, getEndpoint());
        }
        if (retries_ != 0) {
            size += com.google.protobuf.CodedOutputStream.computeInt32Size(22, retries_);
        }
        if (minimum_ != 0.0D) {
            size += com.google.protobuf.CodedOutputStream.computeDoubleSize(23, minimum_);
        }
        if (commodityTickSize_ != 0.0D) {
            size += com.google.protobuf.CodedOutputStream.computeDoubleSize(24, commodityTickSize_);
        }
        // Stored so later calls return at once. toByteArray sizes its buffer from this value
        // before calling writeTo().
        this.memoizedSerializedSize = size;
        return size;
    }

    @Override
    public void writeTo(com.google.protobuf.CodedOutputStream output) throws java.io.IOException {
        // Writes the same non-default set that getSerializedSize(), in ascending field number. The parser below
        // accepts any order.
        if (timestamp_ != 0L) {
            output.writeInt64(1, timestamp_);
        }
        if (!deviceId_.isEmpty()) {
            output.writeString(2, getDeviceId());
        }
        if (!sensorName_.isEmpty()) {
            output.writeString(3, getSensorName());
        }
        if (!matchNo_.isEmpty()) {
            output.writeString(4, getMatchNo());
        }
        if (!status_.isEmpty()) {
            output.writeString(5, getStatus());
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
        if (matchSide_ != 0) {
            output.writeInt32(10, matchSide_);
        }
        if (matchPrice_ != 0.0D) {
            // Writes the tag followed by 8 little-endian bytes, which matches the fixed count used
            // in getSerializedSize().
            output.writeDouble(11, matchPrice_);
        }
        if (matchQty_ != 0) {
            output.writeInt32(12, matchQty_);
        }
        if (positionEffect_ != 0) {
            output.writeInt32(13, positionEffect_);
        }
        if (!feeCurrency_.isEmpty()) {
            output.writeString(14, getFeeCurrency());
        }
        if (feeValue_ != 0.0F) {
            // A float holding -0.0 equals 0.0F, so it fails this test, is not written, and reads
            // back as +0.0.
            output.writeFloat(15, feeValue_);
        }
        if (offset_ != 0.0F) {
            output.writeFloat(16, offset_);
        }
        if (!channel_.isEmpty()) {
            output.writeString(17, getChannel());
        }
        if (!matchTime_.isEmpty()) {
            output.writeString(18, getMatchTime());
        }
        if (!orderId_.isEmpty()) {
            output.writeString(19, getOrderId());
        }
        if (!host_.isEmpty()) {
            output.writeString(20, getHost());
        }
        if (!endpoint_.isEmpty()) {
            output.writeString(21, getEndpoint());
        }
        if (retries_ != 0) {
            // The plain int32 encoding means a negative count is written as ten bytes rather than
            // zigzag-encoded.
            output.writeInt32(22, retries_);
        }
        if (minimum_ != 0.0D) {
            output.writeDouble(23, minimum_);
        }
        if (commodityTickSize_ != 0.0D) {
            output.writeDouble(24, commodityTickSize_);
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
                    // This instance is overwritten field by field with the visitor's choice. Under
                    // the merge visitor, a set field in other replaces this one's value and an
                    // unset one leaves it alone, so a matchQty_ of 7 merged with 0 stays 7.
                    SensorReading other = (SensorReading) arg1;
                    // Each has-value flag uses the same zero or empty test as getSerializedSize() and writeTo(), so a
                    // default value counts as absent here too.
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_, other.timestamp_ != 0L, other.timestamp_);

                    deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_, !other.deviceId_.isEmpty(), other.deviceId_);

                    sensorName_ = visitor.visitString(!sensorName_.isEmpty(), sensorName_, !other.sensorName_.isEmpty(), other.sensorName_);

                    matchNo_ = visitor.visitString(!matchNo_.isEmpty(), matchNo_, !other.matchNo_.isEmpty(), other.matchNo_);

                    status_ = visitor.visitString(!status_.isEmpty(), status_, !other.status_.isEmpty(), other.status_);

                    commodityType_ = visitor.visitInt(commodityType_ != 0, commodityType_, other.commodityType_ != 0, other.commodityType_);

                    commodityNo_ = visitor.visitString(!commodityNo_.isEmpty(), commodityNo_, !other.commodityNo_.isEmpty(), other.commodityNo_);

                    contractNo_ = visitor.visitString(!contractNo_.isEmpty(), contractNo_, !other.contractNo_.isEmpty(), other.contractNo_);

                    contractName_ = visitor.visitString(!contractName_.isEmpty(), contractName_, !other.contractName_.isEmpty(), other.contractName_);

                    matchSide_ = visitor.visitInt(matchSide_ != 0, matchSide_, other.matchSide_ != 0, other.matchSide_);

                    matchPrice_ = visitor.visitDouble(matchPrice_ != 0.0D, matchPrice_, other.matchPrice_ != 0.0D, other.matchPrice_);

                    matchQty_ = visitor.visitInt(matchQty_ != 0, matchQty_, other.matchQty_ != 0, other.matchQty_);

                    positionEffect_ = visitor.visitInt(positionEffect_ != 0, positionEffect_, other.positionEffect_ != 0, other.positionEffect_);

                    feeCurrency_ = visitor.visitString(!feeCurrency_.isEmpty(), feeCurrency_, !other.feeCurrency_.isEmpty(), other.feeCurrency_);

                    feeValue_ = visitor.visitFloat(feeValue_ != 0.0F, feeValue_, other.feeValue_ != 0.0F, other.feeValue_);

                    offset_ = visitor.visitFloat(offset_ != 0.0F, offset_, other.offset_ != 0.0F, other.offset_);

                    channel_ = visitor.visitString(!channel_.isEmpty(), channel_, !other.channel_.isEmpty(), other.channel_);

                    matchTime_ = visitor.visitString(!matchTime_.isEmpty(), matchTime_, !other.matchTime_.isEmpty(), other.matchTime_);

                    orderId_ = visitor.visitString(!orderId_.isEmpty(), orderId_, !other.orderId_.isEmpty(), other.orderId_);

                    host_ = visitor.visitString(!host_.isEmpty(), host_, !other.host_.isEmpty(), other.host_);

                    endpoint_ = visitor.visitString(!endpoint_.isEmpty(), endpoint_, !other.endpoint_.isEmpty(), other.endpoint_);

                    retries_ = visitor.visitInt(retries_ != 0, retries_, other.retries_ != 0, other.retries_);

                    minimum_ = visitor.visitDouble(minimum_ != 0.0D, minimum_, other.minimum_ != 0.0D, other.minimum_);

                    commodityTickSize_ = visitor.visitDouble(commodityTickSize_ != 0.0D, commodityTickSize_, other.commodityTickSize_ != 0.0D, other.commodityTickSize_);

                    com.google.protobuf.GeneratedMessageLite.MergeFromVisitor def = com.google.protobuf.GeneratedMessageLite.MergeFromVisitor.INSTANCE;

                    // Returns this instance, now holding the visited values.
                    return this;
                }
            case NEW_MUTABLE_INSTANCE:
                return new SensorReading();
            case MERGE_FROM_STREAM:
                {
                    com.google.protobuf.CodedInputStream in = (com.google.protobuf.CodedInputStream) arg0;
                    com.google.protobuf.ExtensionRegistryLite msgLite = (com.google.protobuf.ExtensionRegistryLite) arg1;
                    try {
                        // A field may appear several times in the input. Each case simply
                        // overwrites its field, so the last value read wins.
                        boolean done = false;
                        while (!done) {
                            int type = in.readTag();

                            // Tags are (field number << 3) | wire type.
                            switch (type) {
                                case 0:
                                    // readTag yields 0 at the end of the input, which is the
                                    // normal exit.
                                    done = true;
                                    break;
                                case 8:
                                    {
                                        timestamp_ = in.readInt64();
                                        break;
                                    }
                                case 18:
                                    {
                                        // readStringRequireUtf8 throws
                                        // InvalidProtocolBufferException on bytes that are not
                                        // valid UTF-8, and the catch below wraps it.
                                        java.lang.String s = in.readStringRequireUtf8();
                                        deviceId_ = s;
                                        break;
                                    }
                                case 26:
                                    {
                                        java.lang.String s = in.readStringRequireUtf8();
                                        sensorName_ = s;
                                        break;
                                    }
                                case 34:
                                    {
                                        java.lang.String s = in.readStringRequireUtf8();
                                        matchNo_ = s;
                                        break;
                                    }
                                case 42:
                                    {
                                        java.lang.String s = in.readStringRequireUtf8();
                                        status_ = s;
                                        break;
                                    }
                                case 48:
                                    {
                                        // readInt32 keeps only the low 32 bits of the varint, so a
                                        // larger value sent for field 6 is truncated rather than
                                        // rejected.
                                        commodityType_ = in.readInt32();
                                        break;
                                    }
                                case 58:
                                    {
                                        java.lang.String s = in.readStringRequireUtf8();
                                        commodityNo_ = s;
                                        break;
                                    }
                                case 66:
                                    {
                                        java.lang.String s = in.readStringRequireUtf8();
                                        contractNo_ = s;
                                        break;
                                    }
                                case 74:
                                    {
                                        java.lang.String s = in.readStringRequireUtf8();
                                        contractName_ = s;
                                        break;
                                    }
                                case 80:
                                    {
                                        matchSide_ = in.readInt32();
                                        break;
                                    }
                                // The double arrives on the fixed 64-bit type: 11<<3|1 = 89.
                                case 89:
                                    {
                                        matchPrice_ = in.readDouble();
                                        break;
                                    }
                                case 96:
                                    {
                                        matchQty_ = in.readInt32();
                                        break;
                                    }
                                case 104:
                                    {
                                        positionEffect_ = in.readInt32();
                                        break;
                                    }
                                case 114:
                                    {
                                        java.lang.String s = in.readStringRequireUtf8();
                                        feeCurrency_ = s;
                                        break;
                                    }
                                case 125:
                                    {
                                        // Floats use the fixed 32-bit type 5: 15<<3|5 = 125, and
                                        // 16<<3|5 = 133 in the next case.
                                        feeValue_ = in.readFloat();
                                        break;
                                    }
                                case 133:
                                    {
                                        offset_ = in.readFloat();
                                        break;
                                    }
                                case 138:
                                    {
                                        // From field 16 on the tags exceed 127 and take two bytes
                                        // on the wire. readTag returns them already decoded as
                                        // plain ints such as 138.
                                        java.lang.String s = in.readStringRequireUtf8();
                                        channel_ = s;
                                        break;
                                    }
                                case 146:
                                    {
                                        java.lang.String s = in.readStringRequireUtf8();
                                        matchTime_ = s;
                                        break;
                                    }
                                case 154:
                                    {
                                        java.lang.String s = in.readStringRequireUtf8();
                                        orderId_ = s;
                                        break;
                                    }
                                case 162:
                                    {
                                        java.lang.String s = in.readStringRequireUtf8();
                                        host_ = s;
                                        break;
                                    }
                                case 170:
                                    {
                                        java.lang.String s = in.readStringRequireUtf8();
                                        endpoint_ = s;
                                        break;
                                    }
                                case 176:
                                    {
                                        // Varint type 0: 22<<3|0 = 176.
                                        retries_ = in.readInt32();
                                        break;
                                    }
                                case 185:
                                    {
                                        // The doubles in fields 23 and 24 give 23<<3|1 = 185 and
                                        // 24<<3|1 = 193.
                                        minimum_ = in.readDouble();
                                        break;
                                    }
                                case 193:
                                    {
                                        commodityTickSize_ = in.readDouble();
                                        break;
                                    }
                                // Any tag not listed lands here, including a known field with
                                // another wire type. Field 11 sent as a varint has tag 88, not 89,
                                // so it never reaches matchPrice_. A false result from in.A ends the
                                // loop.
                                default:
                                    if (!in.skipField(type)) {
                                        done = true;
                                    }
                                    break;
                            }
                        }
                    } catch (com.google.protobuf.InvalidProtocolBufferException ex) {
                        // dynamicMethod declares no checked exceptions, so a parse error is
                        // wrapped in a RuntimeException that still carries this partly filled
                        // message.
                        throw new RuntimeException(ex.setUnfinishedMessage(this));
                    } catch (java.io.IOException ex) {
                        // Other I/O failures are first turned into InvalidProtocolBufferException,
                        // so callers see a single parse-error type.
                        throw new RuntimeException(new com.google.protobuf.InvalidProtocolBufferException(ex.getMessage()).setUnfinishedMessage(this));
                    }
                }
                break;
            case GET_PARSER:
                {
                    // Double-checked locking. The outer test skips the lock once the parser
                    // exists, and the inner test stops two racing threads from both creating one.
                    if (PARSER == null) {
                        synchronized (SensorReading.class) {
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
                    // Each call returns a new builder, never a shared one.
                    return new SensorReadingBuilder();
                }
            default:
                throw new UnsupportedOperationException();
        }
        return DEFAULT_INSTANCE;
    }

    public static final class SensorReadingBuilder extends com.google.protobuf.GeneratedMessageLite.Builder<SensorReading, SensorReadingBuilder> implements com.google.protobuf.MessageLiteOrBuilder {
        private SensorReadingBuilder() {
            // The base Builder uses DEFAULT_INSTANCE as the prototype for the message it builds.
            super(DEFAULT_INSTANCE);
        }
    }
}
