package app.proto;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;

/**
 * Protobuf-lite tick fill (one row of the trade list): time (1), price (2), present (3),
 * warehouse (4), oc (5, open/close code) and direction (6, 1 buy, 2 sell).
 */
public final class FillData extends GeneratedMessageLite<FillData, FillData.Builder> implements MessageLiteOrBuilder {
    private static final FillData DEFAULT_INSTANCE;
    private static volatile Parser<FillData> PARSER;
    private String time_ = "";
    private double price_;
    private float present_;
    private int warehouse_;
    private int oc_;
    private int direction_;

    static {
        DEFAULT_INSTANCE = new FillData();
        DEFAULT_INSTANCE.makeImmutable();
    }

    private FillData() {
    }

    public String getTime() {
        return time_;
    }

    public double getPrice() {
        return price_;
    }

    public float getPresent() {
        return present_;
    }

    public int getWarehouse() {
        return warehouse_;
    }

    public int getOc() {
        return oc_;
    }

    public int getDirection() {
        return direction_;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        if (!time_.isEmpty()) {
            output.writeString(1, time_);
        }
        if (price_ != 0D) {
            output.writeDouble(2, price_);
        }
        if (present_ != 0F) {
            output.writeFloat(3, present_);
        }
        if (warehouse_ != 0) {
            output.writeInt32(4, warehouse_);
        }
        if (oc_ != 0) {
            output.writeInt32(5, oc_);
        }
        if (direction_ != 0) {
            output.writeInt32(6, direction_);
        }
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if (!time_.isEmpty()) {
            size += CodedOutputStream.computeStringSize(1, time_);
        }
        if (price_ != 0D) {
            size += CodedOutputStream.computeDoubleSize(2, price_);
        }
        if (present_ != 0F) {
            size += CodedOutputStream.computeFloatSize(3, present_);
        }
        if (warehouse_ != 0) {
            size += CodedOutputStream.computeInt32Size(4, warehouse_);
        }
        if (oc_ != 0) {
            size += CodedOutputStream.computeInt32Size(5, oc_);
        }
        if (direction_ != 0) {
            size += CodedOutputStream.computeInt32Size(6, direction_);
        }
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new FillData();
            case IS_INITIALIZED:
                return DEFAULT_INSTANCE;
            case MAKE_IMMUTABLE:
                return null;
            case NEW_BUILDER:
                return new Builder();
            case VISIT: {
                GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                FillData other = (FillData) arg1;
                time_ = visitor.visitString(!time_.isEmpty(), time_, !other.time_.isEmpty(), other.time_);
                price_ = visitor.visitDouble(price_ != 0D, price_, other.price_ != 0D, other.price_);
                present_ = visitor.visitFloat(present_ != 0F, present_, other.present_ != 0F, other.present_);
                warehouse_ = visitor.visitInt(warehouse_ != 0, warehouse_, other.warehouse_ != 0, other.warehouse_);
                oc_ = visitor.visitInt(oc_ != 0, oc_, other.oc_ != 0, other.oc_);
                direction_ = visitor.visitInt(direction_ != 0, direction_, other.direction_ != 0, other.direction_);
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
                                time_ = input.readStringRequireUtf8();
                                break;
                            case 17:
                                price_ = input.readDouble();
                                break;
                            case 29:
                                present_ = input.readFloat();
                                break;
                            case 32:
                                warehouse_ = input.readInt32();
                                break;
                            case 40:
                                oc_ = input.readInt32();
                                break;
                            case 48:
                                direction_ = input.readInt32();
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
                    synchronized (FillData.class) {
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

    public static final class Builder extends GeneratedMessageLite.Builder<FillData, Builder> implements MessageLiteOrBuilder {
        private Builder() {
            super(DEFAULT_INSTANCE);
        }
    }
}
