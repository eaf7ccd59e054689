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
 * Immutable message. Presence of the four scalar fields is tracked in bitField0_; the repeated ads
 * field has no presence bit and is written whenever the list is non-empty.
 */
public final class TadADInfo$MobadsResponse extends GeneratedMessage implements TadADInfo$MobadsResponseOrBuilder {
    public static final int ADS_FIELD_NUMBER = 3;
    public static final int ERROR_CODE_FIELD_NUMBER = 2;
    public static final int EXPIRATION_TIME_FIELD_NUMBER = 4;
    public static final int REQUEST_ID_FIELD_NUMBER = 1;
    public static final int REQUEST_TIME_S_FIELD_NUMBER = 15;
    private static final long serialVersionUID = 0;
    private static final TadADInfo$MobadsResponse defaultInstance = new TadADInfo$MobadsResponse(true);
    public static Parser<TadADInfo$MobadsResponse> PARSER = new TadADInfo$MobadsResponse$1();
    /**
     * Bits: 1 requestId, 2 errorCode, 4 expirationTime, 8 requestTimeS. Bit 4 here has nothing to
     * do with bit 4 of the parser's mutable_bitField0_.
     */
    int bitField0_;
    List<TadADInfo$Ad> ads_;
    long errorCode_;
    int expirationTime_;
    /**
     * Holds either a String or a ByteString. The two requestId getters convert between them and
     * cache the result here.
     */
    Object requestId_;
    double requestTimeS_;
    /**
     * -1 means not yet computed. Caching is valid because fields do not change after construction.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized;

    static {
        defaultInstance.initFields();
    }

    private TadADInfo$MobadsResponse(GeneratedMessage$Builder<?> builder) {
        super(builder);
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Used only for defaultInstance. Its fields are filled by the static initFields call, not
     * here.
     */
    private TadADInfo$MobadsResponse(boolean noInit) {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    /**
     * Parsing constructor. Fields start at their defaults, so any field absent from the input
     * keeps its default and its has-bit stays clear.
     */
    private TadADInfo$MobadsResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        memoizedIsInitialized = -1;
        memoizedSerializedSize = -1;
        initFields();
        UnknownFieldSet$Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        // Bit 4 records that ads_ was swapped for a fresh ArrayList, so it must be wrapped
        // unmodifiable once parsing ends.
        int mutable_bitField0_ = 0;
        while (!done) {
            try {
                try {
                    // Tag is (field number << 3) | wire type. For example, 10 = 1<<3|2
                    // (length-delimited), 16 = 2<<3|0 (varint), 26 = 3<<3|2, 32 = 4<<3|0, and 121
                    // = 15<<3|1 (64-bit).
                    int tag = input.readTag();
                    ByteString bs;
                    switch (tag) {
                        // Tag 0 marks end of input.
                        case 0:
                            done = true;
                            break;
                        case 10:
                            bs = input.readBytes();
                            bitField0_ = bitField0_ | 1;
                            requestId_ = bs;
                            break;
                        case 16:
                            bitField0_ = bitField0_ | 2;
                            errorCode_ = input.readUInt64();
                            break;
                        case 26:
                            // The first ad replaces the shared empty list from initFields. Later
                            // ads are appended in wire order.
                            if ((mutable_bitField0_ & 4) != 4) {
                                ads_ = new ArrayList<>();
                                mutable_bitField0_ |= 4;
                            }
                            ads_.add(input.readMessage(TadADInfo$Ad.PARSER, extensionRegistry));
                            break;
                        case 32:
                            bitField0_ = bitField0_ | 4;
                            expirationTime_ = input.readUInt32();
                            break;
                        case 121:
                            bitField0_ = bitField0_ | 8;
                            requestTimeS_ = input.readDouble();
                            break;
                        default:
                            // Unrecognised fields are kept so that re-serialising reproduces them.
                            // A false return ends parsing.
                            if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                done = true;
                                break;
                            } else {
                                continue;
                            }
                    }
                } catch (InvalidProtocolBufferException e) {
                    // Attaches the partially built message to the exception.
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable e) {
                // Freeze the parsed list and unknown fields even when parsing fails
                if ((mutable_bitField0_ & 4) == 4) {
                    ads_ = Collections.unmodifiableList(ads_);
                }
                unknownFields = unknownFieldsBuilder.build();
                makeExtensionsImmutable();
                throw e;
            }
        }
        // Same freezing as on the failure path, so the ads list can never be modified after
        // construction.
        if ((mutable_bitField0_ & 4) == 4) {
            ads_ = Collections.unmodifiableList(ads_);
        }
        unknownFields = unknownFieldsBuilder.build();
        makeExtensionsImmutable();
    }

    public static TadADInfo$MobadsResponse getDefaultInstance() {
        return defaultInstance;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return TadADInfo.internal_static_MobadsResponse_descriptor;
    }

    public static TadADInfo$MobadsResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static TadADInfo$MobadsResponse parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static TadADInfo$MobadsResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TadADInfo$MobadsResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TadADInfo$MobadsResponse parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TadADInfo$MobadsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static TadADInfo$MobadsResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static TadADInfo$MobadsResponse parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TadADInfo$MobadsResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TadADInfo$MobadsResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    private void initFields() {
        requestId_ = "";
        errorCode_ = 0;
        // A shared immutable empty list. The parser replaces it rather than adding to it.
        ads_ = Collections.emptyList();
        expirationTime_ = 0;
        requestTimeS_ = 0.0d;
    }

    public static TadADInfo$MobadsResponse$Builder newBuilder() {
        return TadADInfo$MobadsResponse$Builder.create();
    }

    public static TadADInfo$MobadsResponse$Builder newBuilder(TadADInfo$MobadsResponse prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final TadADInfo$Ad getAds(int index) {
        return ads_.get(index);
    }

    public final int getAdsCount() {
        return ads_.size();
    }

    public final List<TadADInfo$Ad> getAdsList() {
        return ads_;
    }

    public final TadADInfo$AdOrBuilder getAdsOrBuilder(int index) {
        return ads_.get(index);
    }

    public final List<? extends TadADInfo$AdOrBuilder> getAdsOrBuilderList() {
        return ads_;
    }

    public final TadADInfo$MobadsResponse getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final long getErrorCode() {
        return errorCode_;
    }

    public final int getExpirationTime() {
        return expirationTime_;
    }

    public final Parser<TadADInfo$MobadsResponse> getParserForType() {
        return PARSER;
    }

    public final String getRequestId() {
        Object ref = requestId_;
        if (ref instanceof String) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        // Bytes that are not valid UTF-8 are decoded but not cached, so getRequestIdBytes still
        // returns the original bytes.
        if (!bs.isValidUtf8()) {
            return s;
        }
        requestId_ = s;
        return s;
    }

    public final ByteString getRequestIdBytes() {
        Object ref = requestId_;
        if (!(ref instanceof String)) {
            return (ByteString) ref;
        }
        // The encoded form is cached in place of the String. A later getRequestId decodes it
        // again.
        ByteString b = ByteString.copyFromUtf8((String) ref);
        requestId_ = b;
        return b;
    }

    public final double getRequestTimeS() {
        return requestTimeS_;
    }

    /**
     * Sums only the fields present, plus each ad and any unknown fields, and must match what
     * writeTo emits.
     */
    public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField0_ & 1) == 1) {
            size = 0 + CodedOutputStream.computeBytesSize(1, getRequestIdBytes());
        }
        if ((bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeUInt64Size(2, errorCode_);
        }
        // An empty ads list adds 0.
        for (int i = 0; i < ads_.size(); i++) {
            size += CodedOutputStream.computeMessageSize(3, ads_.get(i));
        }
        if ((bitField0_ & 4) == 4) {
            size += CodedOutputStream.computeUInt32Size(4, expirationTime_);
        }
        if ((bitField0_ & 8) == 8) {
            size += CodedOutputStream.computeDoubleSize(15, requestTimeS_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public final boolean hasErrorCode() {
        return (bitField0_ & 2) == 2;
    }

    public final boolean hasExpirationTime() {
        return (bitField0_ & 4) == 4;
    }

    public final boolean hasRequestId() {
        return (bitField0_ & 1) == 1;
    }

    public final boolean hasRequestTimeS() {
        return (bitField0_ & 8) == 8;
    }

    protected final GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return TadADInfo.internal_static_MobadsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(TadADInfo$MobadsResponse.class, TadADInfo$MobadsResponse$Builder.class);
    }

    /**
     * The message has no required fields, so this always ends up true. The value 0 is never stored
     * here.
     */
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) {
            return false;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public final TadADInfo$MobadsResponse$Builder newBuilderForType() {
        return newBuilder();
    }

    protected final TadADInfo$MobadsResponse$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        return new TadADInfo$MobadsResponse$Builder(parent);
    }

    public final TadADInfo$MobadsResponse$Builder toBuilder() {
        return newBuilder(this);
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and caches sizes before writing, so nested length prefixes reuse the memoized
        // values.
        getSerializedSize();
        // Fields are written in ascending field-number order, the same checks as in
        // getSerializedSize.
        if ((bitField0_ & 1) == 1) {
            output.writeBytes(1, getRequestIdBytes());
        }
        if ((bitField0_ & 2) == 2) {
            output.writeUInt64(2, errorCode_);
        }
        for (int i = 0; i < ads_.size(); i++) {
            output.writeMessage(3, ads_.get(i));
        }
        if ((bitField0_ & 4) == 4) {
            output.writeUInt32(4, expirationTime_);
        }
        if ((bitField0_ & 8) == 8) {
            output.writeDouble(15, requestTimeS_);
        }
        getUnknownFields().writeTo(output);
    }
}
