package app.proto;

import java.io.IOException;

/**
 * Lite protobuf message with 31 scalar fields, numbered 1 to 31 in declaration order. There are no
 * presence bits, so zero and "" both mean unset.
 */
public final  class TelemetryReport extends
    com.google.protobuf.GeneratedMessageLite<TelemetryReport, TelemetryReport.Builder> implements
    com.google.protobuf.MessageLiteOrBuilder {
  /**
   * Every string field starts as "" because the write, size and merge paths call isEmpty() without
   * a null check. A new string field needs the same line here.
   */
  private TelemetryReport() {
    appVersion_ = "";
    osName_ = "";
    osVersion_ = "";
    model_ = "";
    countryCode_ = "";
    locale_ = "";
    timezone_ = "";
    carrierName_ = "";
    kernelVersion_ = "";
    buildId_ = "";
    deviceBrand_ = "";
    manufacturer_ = "";
    hostName_ = "";
    notes_ = "";
  }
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

  private String osVersion_;
  /**
   * @return The osVersion.
   */
  public String getOsVersion() {
    return osVersion_;
  }

  private String model_;
  /**
   * @return The model.
   */
  public String getModel() {
    return model_;
  }

  private int batteryLevel_;
  /**
   * @return The batteryLevel.
   */
  public int getBatteryLevel() {
    return batteryLevel_;
  }

  private String countryCode_;
  /**
   * @return The countryCode.
   */
  public String getCountryCode() {
    return countryCode_;
  }

  private String locale_;
  /**
   * @return The locale.
   */
  public String getLocale() {
    return locale_;
  }

  private String timezone_;
  /**
   * @return The timezone.
   */
  public String getTimezone() {
    return timezone_;
  }

  private int networkType_;
  /**
   * @return The networkType.
   */
  public int getNetworkType() {
    return networkType_;
  }

  private int screenWidth_;
  /**
   * @return The screenWidth.
   */
  public int getScreenWidth() {
    return screenWidth_;
  }

  private int screenHeight_;
  /**
   * @return The screenHeight.
   */
  public int getScreenHeight() {
    return screenHeight_;
  }

  private String carrierName_;
  /**
   * @return The carrierName.
   */
  public String getCarrierName() {
    return carrierName_;
  }

  private int cpuCores_;
  /**
   * @return The cpuCores.
   */
  public int getCpuCores() {
    return cpuCores_;
  }

  private int memoryMb_;
  /**
   * @return The memoryMb.
   */
  public int getMemoryMb() {
    return memoryMb_;
  }

  private double diskFreeGb_;
  /**
   * @return The diskFreeGb.
   */
  public double getDiskFreeGb() {
    return diskFreeGb_;
  }

  private double cpuLoad_;
  /**
   * @return The cpuLoad.
   */
  public double getCpuLoad() {
    return cpuLoad_;
  }

  private int sdkLevel_;
  /**
   * @return The sdkLevel.
   */
  public int getSdkLevel() {
    return sdkLevel_;
  }

  private int uptimeSeconds_;
  /**
   * @return The uptimeSeconds.
   */
  public int getUptimeSeconds() {
    return uptimeSeconds_;
  }

  private String kernelVersion_;
  /**
   * @return The kernelVersion.
   */
  public String getKernelVersion() {
    return kernelVersion_;
  }

  private int processCount_;
  /**
   * @return The processCount.
   */
  public int getProcessCount() {
    return processCount_;
  }

  private int threadCount_;
  /**
   * @return The threadCount.
   */
  public int getThreadCount() {
    return threadCount_;
  }

  private String buildId_;
  /**
   * @return The buildId.
   */
  public String getBuildId() {
    return buildId_;
  }

  private String deviceBrand_;
  /**
   * @return The deviceBrand.
   */
  public String getDeviceBrand() {
    return deviceBrand_;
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

  private int retryCount_;
  public int getOrderOpType() {
    return retryCount_;
  }

  private int errorCount_;

  private double jitterMs_;

  private double latencyMs_;
  /**
   * @return The latencyMs.
   */
  public double getLatencyMs() {
    return latencyMs_;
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
    // Field numbers here, in getSerializedSize, in the VISIT merge and in the parse switch must
    // stay in step. Changing a number in only one place breaks round-tripping.
    if (timestampMillis_ != 0L) {
      output.writeInt64(1, timestampMillis_);
    }
    if (!appVersion_.isEmpty()) {
      output.writeString(2, getAppVersion());
    }
    if (!osName_.isEmpty()) {
      output.writeString(3, getOsName());
    }
    if (!osVersion_.isEmpty()) {
      output.writeString(4, getOsVersion());
    }
    if (!model_.isEmpty()) {
      output.writeString(5, getModel());
    }
    if (batteryLevel_ != 0) {
      output.writeInt32(6, batteryLevel_);
    }
    if (!countryCode_.isEmpty()) {
      output.writeString(7, getCountryCode());
    }
    if (!locale_.isEmpty()) {
      output.writeString(8, getLocale());
    }
    if (!timezone_.isEmpty()) {
      output.writeString(9, getTimezone());
    }
    if (networkType_ != 0) {
      output.writeInt32(10, networkType_);
    }
    if (screenWidth_ != 0) {
      output.writeInt32(11, screenWidth_);
    }
    if (screenHeight_ != 0) {
      output.writeInt32(12, screenHeight_);
    }
    if (!carrierName_.isEmpty()) {
      output.writeString(13, getCarrierName());
    }
    if (cpuCores_ != 0) {
      output.writeInt32(14, cpuCores_);
    }
    if (memoryMb_ != 0) {
      output.writeInt32(15, memoryMb_);
    }
    // Doubles are skipped only when they equal 0.0, which also covers -0.0; NaN is written.
    if (diskFreeGb_ != 0D) {
      output.writeDouble(16, diskFreeGb_);
    }
    if (cpuLoad_ != 0D) {
      output.writeDouble(17, cpuLoad_);
    }
    if (sdkLevel_ != 0) {
      output.writeInt32(18, sdkLevel_);
    }
    if (uptimeSeconds_ != 0) {
      output.writeInt32(19, uptimeSeconds_);
    }
    if (!kernelVersion_.isEmpty()) {
      output.writeString(20, getKernelVersion());
    }
    if (processCount_ != 0) {
      output.writeInt32(21, processCount_);
    }
    if (threadCount_ != 0) {
      output.writeInt32(22, threadCount_);
    }
    if (!buildId_.isEmpty()) {
      output.writeString(23, getBuildId());
    }
    if (!deviceBrand_.isEmpty()) {
      output.writeString(24, getDeviceBrand());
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
    if (latencyMs_ != 0D) {
      output.writeDouble(30, latencyMs_);
    }
    if (!notes_.isEmpty()) {
      output.writeString(31, getNotes());
    }
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. The cached value is returned without recomputing, so fields must
    // not change once it is set.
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
    if (!osVersion_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(4, getOsVersion());
    }
    if (!model_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(5, getModel());
    }
    if (batteryLevel_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(6, batteryLevel_);
    }
    if (!countryCode_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(7, getCountryCode());
    }
    if (!locale_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(8, getLocale());
    }
    if (!timezone_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(9, getTimezone());
    }
    if (networkType_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(10, networkType_);
    }
    if (screenWidth_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(11, screenWidth_);
    }
    if (screenHeight_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(12, screenHeight_);
    }
    if (!carrierName_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(13, getCarrierName());
    }
    if (cpuCores_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(14, cpuCores_);
    }
    if (memoryMb_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(15, memoryMb_);
    }
    if (diskFreeGb_ != 0D) {
      // Field numbers from 16 up need a two-byte tag. Each double from here on costs 2 + 8 = 10
      // bytes, against 9 for a field numbered 15 or below.
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(16, diskFreeGb_);
    }
    if (cpuLoad_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(17, cpuLoad_);
    }
    if (sdkLevel_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(18, sdkLevel_);
    }
    if (uptimeSeconds_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(19, uptimeSeconds_);
    }
    if (!kernelVersion_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(20, getKernelVersion());
    }
    if (processCount_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(21, processCount_);
    }
    if (threadCount_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(22, threadCount_);
    }
    if (!buildId_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(23, getBuildId());
    }
    if (!deviceBrand_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(24, getDeviceBrand());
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
    if (latencyMs_ != 0D) {
      size += com.google.protobuf.CodedOutputStream
        .computeDoubleSize(30, latencyMs_);
    }
    if (!notes_.isEmpty()) {
      size += com.google.protobuf.CodedOutputStream.computeStringSize(31, getNotes());
    }
    // This must count exactly the bytes writeTo emits, field for field, with the same zero and
    // empty checks.
    memoizedSerializedSize = size;
    return size;
  }

  public static TelemetryReport parseFrom(
      byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Malformed bytes raise InvalidProtocolBufferException. An empty array gives a message with
    // every field at its default.
    return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data);
  }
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
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new TelemetryReport();
      }
      case IS_INITIALIZED: {
        // No required fields, so every instance counts as initialized.
        return DEFAULT_INSTANCE;
      }
      case MAKE_IMMUTABLE: {
        // All fields are strings or primitives, none of them mutable, so nothing needs freezing.
        return null;
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case VISIT: {
        com.google.protobuf.GeneratedMessageLite.Visitor visitor =
            (com.google.protobuf.GeneratedMessageLite.Visitor) arg0;
        TelemetryReport other = (TelemetryReport) arg1;
        // Presence for the visitor is inferred from non-zero or non-empty values, so a merge can
        // never clear a field back to zero or "".
        timestampMillis_ = visitor.visitLong(timestampMillis_ != 0L, timestampMillis_,
            other.timestampMillis_ != 0L, other.timestampMillis_);
        appVersion_ = visitor.visitString(!appVersion_.isEmpty(), appVersion_,
            !other.appVersion_.isEmpty(), other.appVersion_);
        osName_ = visitor.visitString(!osName_.isEmpty(), osName_,
            !other.osName_.isEmpty(), other.osName_);
        osVersion_ = visitor.visitString(!osVersion_.isEmpty(), osVersion_,
            !other.osVersion_.isEmpty(), other.osVersion_);
        model_ = visitor.visitString(!model_.isEmpty(), model_,
            !other.model_.isEmpty(), other.model_);
        batteryLevel_ = visitor.visitInt(batteryLevel_ != 0, batteryLevel_,
            other.batteryLevel_ != 0, other.batteryLevel_);
        countryCode_ = visitor.visitString(!countryCode_.isEmpty(), countryCode_,
            !other.countryCode_.isEmpty(), other.countryCode_);
        locale_ = visitor.visitString(!locale_.isEmpty(), locale_,
            !other.locale_.isEmpty(), other.locale_);
        timezone_ = visitor.visitString(!timezone_.isEmpty(), timezone_,
            !other.timezone_.isEmpty(), other.timezone_);
        networkType_ = visitor.visitInt(networkType_ != 0, networkType_,
            other.networkType_ != 0, other.networkType_);
        screenWidth_ = visitor.visitInt(screenWidth_ != 0, screenWidth_,
            other.screenWidth_ != 0, other.screenWidth_);
        screenHeight_ = visitor.visitInt(screenHeight_ != 0, screenHeight_,
            other.screenHeight_ != 0, other.screenHeight_);
        carrierName_ = visitor.visitString(!carrierName_.isEmpty(), carrierName_,
            !other.carrierName_.isEmpty(), other.carrierName_);
        cpuCores_ = visitor.visitInt(cpuCores_ != 0, cpuCores_,
            other.cpuCores_ != 0, other.cpuCores_);
        memoryMb_ = visitor.visitInt(memoryMb_ != 0, memoryMb_,
            other.memoryMb_ != 0, other.memoryMb_);
        diskFreeGb_ = visitor.visitDouble(diskFreeGb_ != 0D, diskFreeGb_,
            other.diskFreeGb_ != 0D, other.diskFreeGb_);
        cpuLoad_ = visitor.visitDouble(cpuLoad_ != 0D, cpuLoad_,
            other.cpuLoad_ != 0D, other.cpuLoad_);
        sdkLevel_ = visitor.visitInt(sdkLevel_ != 0, sdkLevel_,
            other.sdkLevel_ != 0, other.sdkLevel_);
        uptimeSeconds_ = visitor.visitInt(uptimeSeconds_ != 0, uptimeSeconds_,
            other.uptimeSeconds_ != 0, other.uptimeSeconds_);
        kernelVersion_ = visitor.visitString(!kernelVersion_.isEmpty(), kernelVersion_,
            !other.kernelVersion_.isEmpty(), other.kernelVersion_);
        processCount_ = visitor.visitInt(processCount_ != 0, processCount_,
            other.processCount_ != 0, other.processCount_);
        threadCount_ = visitor.visitInt(threadCount_ != 0, threadCount_,
            other.threadCount_ != 0, other.threadCount_);
        buildId_ = visitor.visitString(!buildId_.isEmpty(), buildId_,
            !other.buildId_.isEmpty(), other.buildId_);
        deviceBrand_ = visitor.visitString(!deviceBrand_.isEmpty(), deviceBrand_,
            !other.deviceBrand_.isEmpty(), other.deviceBrand_);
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
        latencyMs_ = visitor.visitDouble(latencyMs_ != 0D, latencyMs_,
            other.latencyMs_ != 0D, other.latencyMs_);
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
        while (!done) {
          try {
            // Case values are (field number << 3) | wire type, where wire type 0 is varint, 1 is
            // 64-bit and 2 is length-delimited. For example, 48 = 6<<3|0, 129 = 16<<3|1 and 250 =
            // 31<<3|2. Values of 128 and above take two bytes on the wire.
            int tag = input.readTag();
            switch (tag) {
              // A zero tag stops the loop.
              case 0:
                done = true;
                break;
              case 8:
                // A field repeated in the stream keeps its last value, because each case assigns
                // rather than merges.
                timestampMillis_ = input.readInt64();
                break;
              case 18:
                appVersion_ = input.readStringRequireUtf8();
                break;
              case 26:
                osName_ = input.readStringRequireUtf8();
                break;
              case 34:
                osVersion_ = input.readStringRequireUtf8();
                break;
              case 42:
                model_ = input.readStringRequireUtf8();
                break;
              case 48:
                batteryLevel_ = input.readInt32();
                break;
              case 58:
                countryCode_ = input.readStringRequireUtf8();
                break;
              case 66:
                locale_ = input.readStringRequireUtf8();
                break;
              case 74:
                timezone_ = input.readStringRequireUtf8();
                break;
              case 80:
                networkType_ = input.readInt32();
                break;
              case 88:
                screenWidth_ = input.readInt32();
                break;
              case 96:
                screenHeight_ = input.readInt32();
                break;
              case 106:
                carrierName_ = input.readStringRequireUtf8();
                break;
              case 112:
                cpuCores_ = input.readInt32();
                break;
              case 120:
                memoryMb_ = input.readInt32();
                break;
              case 129:
                // Tag 129 is field 16 with wire type 1, the same pair writeTo uses for
                // diskFreeGb_.
                diskFreeGb_ = input.readDouble();
                break;
              case 137:
                cpuLoad_ = input.readDouble();
                break;
              case 144:
                sdkLevel_ = input.readInt32();
                break;
              case 152:
                uptimeSeconds_ = input.readInt32();
                break;
              case 162:
                kernelVersion_ = input.readStringRequireUtf8();
                break;
              case 168:
                processCount_ = input.readInt32();
                break;
              case 176:
                threadCount_ = input.readInt32();
                break;
              case 186:
                buildId_ = input.readStringRequireUtf8();
                break;
              case 194:
                deviceBrand_ = input.readStringRequireUtf8();
                break;
              case 202:
                manufacturer_ = input.readStringRequireUtf8();
                break;
              case 210:
                hostName_ = input.readStringRequireUtf8();
                break;
              case 216:
                retryCount_ = input.readInt32();
                break;
              case 224:
                errorCount_ = input.readInt32();
                break;
              // 233 = 29<<3|1 and 241 = 30<<3|1, matching the doubles written as fields 29 and 30.
              case 233:
                jitterMs_ = input.readDouble();
                break;
              case 241:
                latencyMs_ = input.readDouble();
                break;
              case 250:
                notes_ = input.readStringRequireUtf8();
                break;
              default:
                // Fields with unlisted tags are skipped and dropped, not kept for
                // re-serialization. A false return ends the loop.
                if (!input.skipField(tag)) {
                  done = true;
                }
                break;
            }
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            // Attaches the partially filled message so the caller can see which fields were read
            // before the error.
            throw new RuntimeException(e.setUnfinishedMessage(this));
          } catch (IOException e) {
            // Only the IOException's message text is carried into the new exception.
            throw new RuntimeException(
                new com.google.protobuf.InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this));
          }
        }
      }
      // fall through
      case GET_DEFAULT_INSTANCE: {
        // This case is also reached by fall-through after parsing finishes. The parsed data is in
        // this instance, not in the returned default.
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        com.google.protobuf.Parser<TelemetryReport> parser = PARSER;
        // PARSER is volatile, so with the recheck under the class lock only one parser is ever
        // stored, and readers see it fully built.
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
    throw new UnsupportedOperationException();
  }


  private static final TelemetryReport DEFAULT_INSTANCE;
  static {
    // Created and frozen during class initialization. The Builder constructor and the parser both
    // start from this instance.
    DEFAULT_INSTANCE = new TelemetryReport();
    DEFAULT_INSTANCE.makeImmutable();
  }

  private static volatile com.google.protobuf.Parser<TelemetryReport> PARSER;
}
