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

/**
 * Width and height message. Both are uint32 on the wire but held in Java int, with presence bits 1
 * (width) and 2 (height).
 */
public final class TadADInfo$Size extends GeneratedMessage implements TadADInfo$SizeOrBuilder {
    public static final int HEIGHT_FIELD_NUMBER = 2;
    public static final int WIDTH_FIELD_NUMBER = 1;
    private static final long serialVersionUID = 0;
    public static Parser<TadADInfo$Size> PARSER = new TadADInfo$Size$1();
    private static final TadADInfo$Size defaultInstance = new TadADInfo$Size(true);
    int bitField0_;
    int height_;
    private int memoizedSerializedSize = -1;
    private byte memoizedIsInitialized = -1;

    private final UnknownFieldSet unknownFields;
    int width_;

    static {
        defaultInstance.initFields();
    }

    /**
     * Tag 8 is field 1 as a varint and tag 16 is field 2 as a varint; any other tag goes to the
     * unknown set.
     */
    private TadADInfo$Size(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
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
                        case 8:
                            this.bitField0_ |= 1;
                            // uint32 values above 2147483647 come back negative: 4294967295 is
                            // read as -1.
                            this.width_ = input.readUInt32();
                            break;
                        case 16:
                            this.bitField0_ |= 2;
                            this.height_ = input.readUInt32();
                            break;
                        default:
                            if (parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                break;
                            } else {
                                done = true;
                                break;
                            }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e2) {
                    throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                }
            } catch (Throwable th) {
                this.unknownFields = unknownFields2.build();
                makeExtensionsImmutable();
                throw th;
            }
        }
        this.unknownFields = unknownFields2.build();
        makeExtensionsImmutable();
    }

    private TadADInfo$Size(GeneratedMessage$Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    /**
     * The parameter only selects this constructor for the default instance; initFields runs from
     * the static block.
     */
    private TadADInfo$Size(boolean z) {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static TadADInfo$Size getDefaultInstance() {
        return defaultInstance;
    }

    public final TadADInfo$Size getDefaultInstanceForType() {
        return defaultInstance;
    }

    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFields;
    }

    public static final Descriptors$Descriptor getDescriptor() {
        return TadADInfo.internal_static_Size_descriptor;
    }

    protected final GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
        return TadADInfo.internal_static_Size_fieldAccessorTable.ensureFieldAccessorsInitialized(TadADInfo$Size.class, TadADInfo$Size$Builder.class);
    }

    public final Parser<TadADInfo$Size> getParserForType() {
        return PARSER;
    }

    public final boolean hasWidth() {
        return (this.bitField0_ & 1) == 1;
    }

    /**
     * Returns 0 both when width is absent and when it is sent as 0; hasWidth separates the two.
     */
    public final int getWidth() {
        return this.width_;
    }

    public final boolean hasHeight() {
        return (this.bitField0_ & 2) == 2;
    }

    public final int getHeight() {
        return this.height_;
    }

    private void initFields() {
        this.width_ = 0;
        this.height_ = 0;
    }

    /**
     * No required fields exist, so this always ends up true.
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
        // Fills the size memo before writing.
        getSerializedSize();
        if ((this.bitField0_ & 1) == 1) {
            output.writeUInt32(1, this.width_);
        }
        if ((this.bitField0_ & 2) == 2) {
            output.writeUInt32(2, this.height_);
        }
        getUnknownFields().writeTo(output);
    }

    public final int getSerializedSize() {
        int serializedSize = this.memoizedSerializedSize;
        if (serializedSize != -1) {
            return serializedSize;
        }
        int size = 0;
        if ((this.bitField0_ & 1) == 1) {
            // A 1-byte tag plus the unsigned varint: width 300 costs 1 + 2 = 3 bytes, and a
            // negative int such as -1 costs 1 + 5 = 6.
            size = 0 + CodedOutputStream.computeUInt32Size(1, this.width_);
        }
        if ((this.bitField0_ & 2) == 2) {
            size += CodedOutputStream.computeUInt32Size(2, this.height_);
        }
        int size2 = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size2;
        return size2;
    }

    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    public static TadADInfo$Size parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TadADInfo$Size parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TadADInfo$Size parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    public static TadADInfo$Size parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }

    public static TadADInfo$Size parseFrom(InputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TadADInfo$Size parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static TadADInfo$Size parseDelimitedFrom(InputStream input) throws IOException {
        return PARSER.parseDelimitedFrom(input);
    }

    public static TadADInfo$Size parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static TadADInfo$Size parseFrom(CodedInputStream input) throws IOException {
        return PARSER.parseFrom(input);
    }

    public static TadADInfo$Size parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
    }

    public static TadADInfo$Size$Builder newBuilder() {
        return TadADInfo$Size$Builder.create();
    }

    public final TadADInfo$Size$Builder newBuilderForType() {
        return newBuilder();
    }

    public static TadADInfo$Size$Builder newBuilder(TadADInfo$Size prototype) {
        return newBuilder().mergeFrom(prototype);
    }

    public final TadADInfo$Size$Builder toBuilder() {
        return newBuilder(this);
    }

    protected final TadADInfo$Size$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
        return new TadADInfo$Size$Builder(parent);
    }
}
