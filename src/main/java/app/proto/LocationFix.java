/*
 * Holds one immutable protobuf-lite record of eight scalar fields, numbered 1 to 8: an int64, five
 * strings and two doubles. writeTo and getSerializedSize walk the fields in number order and skip
 * any field left at its default of 0 or the empty string, so an absent field reads back as that
 * default. parseFrom passes bytes to the base class, which calls dynamicMethod to create an
 * instance and fill it in MERGE_FROM_STREAM. Every field must appear with the same number in
 * writeTo, getSerializedSize, the VISIT case and the tag switch; adding a field means editing all
 * four.
 */
package app.proto;

import java.io.IOException;

public final  class LocationFix extends
    com.google.protobuf.GeneratedMessageLite<LocationFix, LocationFix.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  /**
   * Strings start as the empty string, never null, because writeTo, getSerializedSize and VISIT
   * call isEmpty on them; the long and the doubles keep Java's zero.
   */
  private LocationFix() {
    source_ = "";
    deviceId_ = "";
    provider_ = "";
    positionNo_ = "";
    updateTime_ = "";
  }
  /**
   * Field 1 is carried through writeTo, getSerializedSize, VISIT and parsing like the others, but
   * no getter reads it here.
   */
  private long timestampMillis_;

  private String source_;
  /**
   * @return The source.
   */
  public String getSource() {
    return source_;
  }

  private String deviceId_;
  /**
   * @return The deviceId.
   */
  public String getDeviceId() {
    return deviceId_;
  }

  private String provider_;
  /**
   * @return The provider.
   */
  public String getProvider() {
    return provider_;
  }

  private String positionNo_;
  /**
   * @return The positionNo.
   */
  public String getPositionNo() {
    return positionNo_;
  }

  private double calculatePrice_;
  /**
   * @return The calculatePrice.
   */
  public double getCalculatePrice() {
    return calculatePrice_;
  }

  private double positionProfit_;
  /**
   * @return The positionProfit.
   */
  public double getPositionProfit() {
    return positionProfit_;
  }

  private String updateTime_;
  /**
   * @return The updateTime.
   */
  public String getUpdateTime() {
    return updateTime_;
  }

  @Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws IOException {
    // Each guard here must match the guard for the same field in getSerializedSize, or the
    // reported size will disagree with the bytes actually written.
    if (timestampMillis_ != 0L) {
      // Tag byte 8 is followed by a varint: a value of 1000 takes two varint bytes, three bytes in
      // all, and any negative value takes ten varint bytes.
      output.writeInt64(1, timestampMillis_);
    }
    if (!source_.isEmpty()) {
      // A string costs its tag, a varint length and its UTF-8 bytes, so a source of "abc" writes 1
      // + 1 + 3 = 5 bytes.
      output.writeString(2, getSource());
    }
    if (!deviceId_.isEmpty()) {
      output.writeString(3, getDeviceId());
    }
    if (!provider_.isEmpty()) {
      output.writeString(4, getProvider());
    }
    if (!positionNo_.isEmpty()) {
      output.writeString(5, getPositionNo());
    }
    // Since -0.0 == 0.0 in Java, a calculatePrice of -0.0 is not written and reads back as 0.0. NaN
    // compares unequal to zero, so it is written.
    if (calculatePrice_ != 0D) {
      // A double is fixed 64-bit, so a non-zero field 6 always costs 1 tag byte plus 8 value
      // bytes, 9 in all.
      output.writeDouble(6, calculatePrice_);
    }
    if (positionProfit_ != 0D) {
      output.writeDouble(7, positionProfit_);
    }
    if (!updateTime_.isEmpty()) {
      output.writeString(8, getUpdateTime());
    }
  }

  @Override
  public int getSerializedSize() {
    // memoizedSerializedSize comes from the base class and is -1 until this method stores a sum;
    // after that, later calls return the cached number.
    int size = memoizedSerializedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (timestampMillis_ != 0L) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt64Size(1, timestampMillis_);
    }
    if (!source_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(2, getSource());
    }
    if (!deviceId_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(3, getDeviceId());
    }
    if (!provider_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getProvider());
    }
    if (!positionNo_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getPositionNo());
    }
    if (calculatePrice_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(6, calculatePrice_);
    }
    if (positionProfit_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(7, positionProfit_);
    }
    if (!updateTime_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(8, getUpdateTime());
    }
    memoizedSerializedSize = size;
    return size;
  }

  public static LocationFix parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Parses a complete byte array starting from DEFAULT_INSTANCE; truncated input, or a string
    // field that is not valid UTF-8, ends in InvalidProtocolBufferException.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
  /**
   * Adds only a private constructor seeded with DEFAULT_INSTANCE; the NEW_BUILDER case of
   * dynamicMethod creates it.
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageLite.Builder<
        LocationFix, Builder> implements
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
    // The base class routes each operation through here, and arg0 and arg1 mean different things
    // in each case.
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new LocationFix();
      }
      case IS_INITIALIZED: {
        // No required fields, so every instance counts as initialized.
        return DEFAULT_INSTANCE;
      }
      // Returns null: every field is a String or a primitive, so there is no nested state to make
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
        LocationFix other = (LocationFix) arg1;
        // The visitor gets two flags per field that say whether this message and other hold a
        // non-default value; with MergeFromVisitor, a non-default value in other replaces the
        // value here, and a default leaves it.
        timestampMillis_ = visitor.visitLong(timestampMillis_ != 0L, timestampMillis_,
            other.timestampMillis_ != 0L, other.timestampMillis_);
        source_ = visitor.visitString(!source_.isEmpty(), source_,
            !other.source_.isEmpty(), other.source_);
        deviceId_ = visitor.visitString(!deviceId_.isEmpty(), deviceId_,
            !other.deviceId_.isEmpty(), other.deviceId_);
        provider_ = visitor.visitString(!provider_.isEmpty(), provider_,
            !other.provider_.isEmpty(), other.provider_);
        positionNo_ = visitor.visitString(!positionNo_.isEmpty(), positionNo_,
            !other.positionNo_.isEmpty(), other.positionNo_);
        calculatePrice_ = visitor.visitDouble(calculatePrice_ != 0D, calculatePrice_,
            other.calculatePrice_ != 0D, other.calculatePrice_);
        positionProfit_ = visitor.visitDouble(positionProfit_ != 0D, positionProfit_,
            other.positionProfit_ != 0D, other.positionProfit_);
        updateTime_ = visitor.visitString(!updateTime_.isEmpty(), updateTime_,
            !other.updateTime_.isEmpty(), other.updateTime_);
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
        // Loops until readTag returns 0 at end of input. A tag is the field number shifted left 3
        // bits, OR'd with the wire type: 8 is field 1 varint, 18 is 2<<3|2 (length-delimited) and
        // 49 is 6<<3|1 (fixed64).
        while (!done) {
          try {
            int tag = input.readTag();
            switch (tag) {
              case 0:
                done = true;
                break;
              case 8:
                // If a field number appears twice, the later value wins, since each case simply
                // assigns.
                timestampMillis_ = input.readInt64();
                break;
              case 18:
                // readStringRequireUtf8 rejects invalid UTF-8 with InvalidProtocolBufferException,
                // which the catch below handles.
                source_ = input.readStringRequireUtf8();
                break;
              case 26:
                deviceId_ = input.readStringRequireUtf8();
                break;
              case 34:
                provider_ = input.readStringRequireUtf8();
                break;
              case 42:
                positionNo_ = input.readStringRequireUtf8();
                break;
              case 49:
                calculatePrice_ = input.readDouble();
                break;
              case 57:
                positionProfit_ = input.readDouble();
                break;
              case 66:
                updateTime_ = input.readStringRequireUtf8();
                break;
              default:
                // Unknown field numbers, and known numbers with another wire type (such as field 6
                // sent as a varint, tag 48), are skipped and dropped. skipField returns false on
                // an end-group tag, and that also ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // dynamicMethod cannot throw checked exceptions, so a parse error leaves wrapped in
            // RuntimeException, with this partly filled message attached.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Plain I/O failures become InvalidProtocolBufferException with the same message, so
            // both kinds of failure leave in one shape.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // A finished stream merge falls into this case and returns DEFAULT_INSTANCE; the parsed
        // values are held in this, not in the return value.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: PARSER is volatile, the fast path reads it once into a local,
        // and the second check under the class lock means only one parser is ever stored.
        com.google.protobuf.Parser<LocationFix> parser = PARSER;
        if (parser == null) {
          synchronized (LocationFix.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<LocationFix>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
    }
    }
    throw new UnsupportedOperationException();
  }


  /**
   * Shared empty instance, built and made immutable once at class load; parseFrom, Builder and the
   * parser all start from it.
   */
  private static final LocationFix DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new LocationFix();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<LocationFix> PARSER;
}
