package com.renlerio.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Immutable message with four optional fields and one repeated field. Presence of fields 1 to 4 is
 * kept in bitField0_ as bits 1, 2, 4 and 8. The repeated wifiAps_ has no presence bit; an empty
 * list means none were sent.
 */
public final class TadADInfo$Network extends GeneratedMessage implements TadADInfo$NetworkOrBuilder {
    public static final int CELLULAR_ID_FIELD_NUMBER = 4;
    public static final int CONNECTION_TYPE_FIELD_NUMBER = 2;
    public static final int IPV4_FIELD_NUMBER = 1;
    public static final int OPERATOR_TYPE_FIELD_NUMBER = 3;
    public static final int WIFI_APS_FIELD_NUMBER = 5;
    private static final long serialVersionUID = 0;
    public static Parser<TadADInfo$Network> PARSER = new TadADInfo$Network$1();
    /**
     * This instance is built without defaults. The static block below fills them in, and until it
     * runs every field is null.
     */
    private static final TadADInfo$Network defaultInstance = new TadADInfo$Network(true);
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;
    int bitField0_;
    Object cellularId_;
    TadADInfo$Network$ConnectionType connectionType_;
    Object ipv4_;
    TadADInfo$Network$OperatorType operatorType_;
    private final UnknownFieldSet unknownFields;
    List<TadADInfo$WiFiAp> wifiAps_;

    static {
        defaultInstance.initFields();
    }

    private TadADInfo$Network(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        initFields();
        // Bit 16 records that wifiAps_ was swapped for a fresh ArrayList. The default from
        // initFields is a shared immutable empty list and cannot be added to.
        int mutable_bitField0_ = 0;
        UnknownFieldSet$Builder unknownFields2 = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done) {
            try {
                try {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // A tag is the field number shifted left by 3, ORed with the wire type.
                        // For example 10 = 1<<3|2 (field 1, length-delimited), 16 = 2<<3|0 (field
                        // 2, varint), 42 = 5<<3|2.
                        case 10:
                            this.bitField0_ |= 1;
                            // The raw bytes are stored as they are; getIpv4 decodes them to a
                            // String only on first use.
                            this.ipv4_ = input.readBytes();
                            break;
                        case 16:
                            int rawValue = input.readEnum();
                            TadADInfo$Network$ConnectionType value = TadADInfo$Network$ConnectionType.valueOf(rawValue);
                            // An enum number this code does not know is kept under field 2 in the
                            // unknown set, so writeTo still emits it. hasConnectionType stays
                            // false and the getter keeps its default.
                            if (value == null) {
                                unknownFields2.mergeVarintField(2, rawValue);
                                break;
                            } else {
                                this.bitField0_ |= 2;
                                this.connectionType_ = value;
                                break;
                            }
                        case 24:
                            int rawValue2 = input.readEnum();
                            TadADInfo$Network$OperatorType value2 = TadADInfo$Network$OperatorType.valueOf(rawValue2);
                            if (value2 == null) {
                                unknownFields2.mergeVarintField(3, rawValue2);
                                break;
                            } else {
                                this.bitField0_ |= 4;
                                this.operatorType_ = value2;
                                break;
                            }
                        case 34:
                            this.bitField0_ |= 8;
                            this.cellularId_ = input.readBytes();
                            break;
                        case 42:
                            if ((mutable_bitField0_ & 16) == 0) {
                                this.wifiAps_ = new ArrayList<>();
                                mutable_bitField0_ |= 16;
                            }
                            // Each occurrence of tag 42 appends one element, so repeated entries
                            // accumulate in wire order.
                            this.wifiAps_.add(input.readMessage(TadADInfo$WiFiAp.PARSER, extensionRegistry));
                            break;
                        default:
                            // parseUnknownField returns false on an end-group tag, which ends this
                            // message like tag 0.
                            if (parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                break;
                            } else {
                                done = true;
                                break;
                            }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // The partly filled message rides on the exception, so callers can inspect
                    // what was read before the failure.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                // The failure path must also freeze the list and assign the final unknownFields,
                // because the unfinished message attached to the exception escapes.
                if ((mutable_bitField0_ & 16) == 16) {
                    this.wifiAps_ = Collections.unmodifiableList(this.wifiAps_);
                }
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        // Only a list this parse created is wrapped; the empty default is already immutable.
        if ((mutable_bitField0_ & 16) == 16) {
            this.wifiAps_ = Collections.unmodifiableList(this.wifiAps_);
        }
        this.unknownFields = unknownFields2.build();
        makeExtensionsImmutable();
    }

    private TadADInfo$Network(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The flag only selects this constructor for the default instance; fields stay unset here on
     * purpose.
     */
    private TadADInfo$Network(boolean noInit) {
        this.memoizedIsInitialized = (byte) -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static TadADInfo$Network getDefaultInstance() {
        return defaultInstance;
    }

    public final TadADInfo$Network getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return TadADInfo.internal_static_Network_descriptor;
    }

    protected final GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return TadADInfo.internal_static_Network_fieldAccessorTable.ensureFieldAccessorsInitialized(TadADInfo$Network.class, TadADInfo$Network$Builder.class);
    }

    public final Parser<TadADInfo$Network> getParserForType() {
        return PARSER;
    }

    public final boolean hasIpv4() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * ipv4_ holds either a String or a ByteString. The decoded String replaces the bytes only when
     * they are valid UTF-8. Invalid bytes keep their exact form for getIpv4Bytes and
     * re-serialization, at the cost of decoding again on each call.
     */
    public final String getIpv4() {
        Object ref = this.ipv4_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.ipv4_ = s;
        }
        return s;
    }

    public final ByteString getIpv4Bytes() {
        Object ref = this.ipv4_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        // The mirror cache: a String is encoded once and the ByteString kept. writeTo and
        // getSerializedSize both read it through here.
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.ipv4_ = b;
        return b;
    }

    public final boolean hasConnectionType() {
        return (this.bitField0_ & 2) == 2;
    }

    /**
     * When absent this returns CONNECTION_UNKNOWN from initFields, so only hasConnectionType tells
     * absent from set.
     */
    public final TadADInfo$Network$ConnectionType getConnectionType() {
        return this.connectionType_;
    }

    public final boolean hasOperatorType() {
        return (this.bitField0_ & 4) == 4;
    }

    public final TadADInfo$Network$OperatorType getOperatorType() {
        return this.operatorType_;
    }

    public final boolean hasCellularId() {
        return (this.bitField0_ & 8) == 8;
    }

    public final String getCellularId() {
        Object ref = this.cellularId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.cellularId_ = s;
        }
        return s;
    }

    public final ByteString getCellularIdBytes() {
        Object ref = this.cellularId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.cellularId_ = b;
        return b;
    }

    /**
     * The list is never mutable to callers: it is either the shared empty list or the wrapped list
     * from parsing.
     */
    public final List<TadADInfo$WiFiAp> getWifiApsList() {
        return this.wifiAps_;
    }

    public final List<? extends TadADInfo$WiFiApOrBuilder> getWifiApsOrBuilderList() {
        return this.wifiAps_;
    }

    public final int getWifiApsCount() {
        return this.wifiAps_.size();
    }

    public final TadADInfo$WiFiAp getWifiAps(int index) {
        return this.wifiAps_.get(index);
    }

    public final TadADInfo$WiFiApOrBuilder getWifiApsOrBuilder(int index) {
        return this.wifiAps_.get(index);
    }

    private void initFields() {
        this.ipv4_ = "";
        this.connectionType_ = TadADInfo$Network$ConnectionType.CONNECTION_UNKNOWN;
        this.operatorType_ = TadADInfo$Network$OperatorType.UNKNOWN_OPERATOR;
        this.cellularId_ = "";
        this.wifiAps_ = Collections.emptyList();
    }

    /**
     * There are no required fields, so the memo only ever becomes 1 and this returns true.
     */
    public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        this.memoizedIsInitialized = 1;
        return true;
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Called first so the size memo is filled before bytes are written.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeBytes(1, getIpv4Bytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeEnum(2, this.connectionType_.getNumber());
        }
        if ((this.bitField0_ & 4) == 4) {
            output.writeEnum(3, this.operatorType_.getNumber());
        }
        if ((this.bitField0_ & 8) == 8) {
            output.writeBytes(4, getCellularIdBytes());
        }
        // One tag per element in list order; an empty list writes nothing.
        for (int i = 0; i < this.wifiAps_.size(); i++) {
            output.writeMessage(5, this.wifiAps_.get(i));
        }
        // Unknown fields, including unrecognized enum numbers, are written after all known fields.
        getUnknownFields().writeTo(output);
    }

    public final int getSerializedSize() {
        // -1 means not yet computed. The memo stays valid because field values do not change after
        // construction; the string getters only change representation.
        int serializedSize = this.memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getIpv4Bytes());
        }
        if ((this.bitField0_ & 2) == 2) {
            // Size is a 1-byte tag plus the varint of the enum number, so numbers up to 127 cost 2
            // bytes.
            size += CodedOutputStream.computeEnumSize(2, this.connectionType_.getNumber());
        }
        if ((this.bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeEnumSize(3, this.operatorType_.getNumber());
        }
        if ((this.bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeBytesSize(4, getCellularIdBytes());
        }
        for (int i = 0; i < this.wifiAps_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, this.wifiAps_.get(i));
        }
        int size2 = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size2;
        return size2;
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static TadADInfo$Network parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TadADInfo$Network parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TadADInfo$Network parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TadADInfo$Network parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TadADInfo$Network parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TadADInfo$Network parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static TadADInfo$Network parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static TadADInfo$Network parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static TadADInfo$Network parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TadADInfo$Network parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static TadADInfo$Network$Builder newBuilder() {
        return TadADInfo$Network$Builder.create();
    }

    public final TadADInfo$Network$Builder newBuilderForType() {
        return newBuilder();
    }

    /**
     * The new builder starts from a copy of the prototype's fields via mergeFrom.
     */
    public static TadADInfo$Network$Builder newBuilder(TadADInfo$Network prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final TadADInfo$Network$Builder toBuilder() {
        return newBuilder(this);
    }

    protected final TadADInfo$Network$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        return new TadADInfo$Network$Builder(parent);
    }
}
