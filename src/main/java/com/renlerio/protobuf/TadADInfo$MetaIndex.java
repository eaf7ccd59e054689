package com.renlerio.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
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
import java.io.ObjectStreamException;

/**
 * Protobuf type {@code MetaIndex}
 */
public  final class TadADInfo$MetaIndex extends
        GeneratedMessage implements TadADInfo$MetaIndexOrBuilder {
  // Use TadADInfo$MetaIndex.newBuilder() to construct.
  private TadADInfo$MetaIndex(GeneratedMessage$Builder<?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private TadADInfo$MetaIndex(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

  private static final TadADInfo$MetaIndex defaultInstance;
  public static TadADInfo$MetaIndex getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public final TadADInfo$MetaIndex getDefaultInstanceForType() {
    return defaultInstance;
  }

  private final UnknownFieldSet unknownFields;
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private TadADInfo$MetaIndex(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    // Fields start at 0, so an absent field reads as 0 while its has-bit stays clear.
    initFields();
    UnknownFieldSet$Builder unknownFields =
            UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at end of input, which ends the loop.
          case 0:
            done = true;
            break;
          // Any tag not matched below is kept in unknownFields, so it is written back out
          // unchanged. A false return ends the loop on an end-group tag.
          default: {
            if (!parseUnknownField(input, unknownFields,
                    extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 with varint wire type (1 << 3 | 0); tag 16 below is field 2 the same
          // way. The case order in this switch has no effect.
          case 8: {
            // Bit 0x1 marks totalNum as present and bit 0x2 marks currentIndex. writeTo and the
            // size count emit only fields whose bit is set, so an explicit 0 is still written.
            bitField0_ |= 0x00000001;
            // A uint32 is read into a Java int, so values above 2147483647 read as negative;
            // 4294967295 reads as -1.
            totalNum_ = input.readUInt32();
            break;
          }
          case 16: {
            bitField0_ |= 0x00000002;
            currentIndex_ = input.readUInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
              e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // This runs even on failure, so the partial message attached to the exception still carries
      // the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors$Descriptor
  getDescriptor() {
    return TadADInfo.internal_static_MetaIndex_descriptor;
  }

  @Override
  protected final GeneratedMessage$FieldAccessorTable
  internalGetFieldAccessorTable() {
    return TadADInfo.internal_static_MetaIndex_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                    TadADInfo$MetaIndex.class, TadADInfo$MetaIndex$Builder.class);
  }

  public static Parser<TadADInfo$MetaIndex> PARSER =
          new AbstractParser<TadADInfo$MetaIndex>() {
            @Override
            public TadADInfo$MetaIndex parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
              return new TadADInfo$MetaIndex(input, extensionRegistry);
            }
          };

  @Override
  public final Parser<TadADInfo$MetaIndex> getParserForType() {
    return PARSER;
  }

  int bitField0_;
  public static final int TOTAL_NUM_FIELD_NUMBER = 1;
  int totalNum_;
  /**
   * <code>optional uint32 totalNum = 1;</code>
   */
  @Override
  public final boolean hasTotalNum() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }
  /**
   * <code>optional uint32 totalNum = 1;</code>
   */
  @Override
  public final int getTotalNum() {
    return totalNum_;
  }

  public static final int CURRENT_INDEX_FIELD_NUMBER = 2;
  int currentIndex_;
  /**
   * <code>optional uint32 currentIndex = 2;</code>
   */
  @Override
  public final boolean hasCurrentIndex() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }
  /**
   * <code>optional uint32 currentIndex = 2;</code>
   */
  @Override
  public final int getCurrentIndex() {
    return currentIndex_;
  }

  private void initFields() {
    totalNum_ = 0;
    currentIndex_ = 0;
  }
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields, so this is always true; the result is cached in the byte.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final void writeTo(com.google.protobuf.CodedOutputStream output)
          throws IOException {
    // This fills the size cache before any bytes are written.
    getSerializedSize();
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.writeUInt32(1, totalNum_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.writeUInt32(2, currentIndex_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed. Caching holds because no field changes after construction.
   */
  private int memoizedSerializedSize = -1;
  @Override
  public final int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    // For example, totalNum 5 costs 1 tag byte plus 1 value byte. currentIndex 300 costs 1 plus 2,
    // for a total of 5.
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += com.google.protobuf.CodedOutputStream
              .computeUInt32Size(1, totalNum_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += com.google.protobuf.CodedOutputStream
              .computeUInt32Size(2, currentIndex_);
    }
    size += getUnknownFields().getSerializedSize();
    memoizedSerializedSize = size;
    return size;
  }

  private static final long serialVersionUID = 0L;
  @Override
  protected final Object writeReplace()
          throws ObjectStreamException {
    return super.writeReplace();
  }

  public static TadADInfo$MetaIndex parseFrom(
          ByteString data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TadADInfo$MetaIndex parseFrom(
          ByteString data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TadADInfo$MetaIndex parseFrom(byte[] data)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TadADInfo$MetaIndex parseFrom(
          byte[] data,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TadADInfo$MetaIndex parseFrom(java.io.InputStream input)
          throws IOException {
    return PARSER.parseFrom(input);
  }
  public static TadADInfo$MetaIndex parseFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }
  /**
   * Reads a varint length first, then exactly that many message bytes.
   */
  public static TadADInfo$MetaIndex parseDelimitedFrom(java.io.InputStream input)
          throws IOException {
    return PARSER.parseDelimitedFrom(input);
  }
  public static TadADInfo$MetaIndex parseDelimitedFrom(
          java.io.InputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }
  public static TadADInfo$MetaIndex parseFrom(
          CodedInputStream input)
          throws IOException {
    return PARSER.parseFrom(input);
  }
  public static TadADInfo$MetaIndex parseFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TadADInfo$MetaIndex$Builder newBuilder() { return TadADInfo$MetaIndex$Builder.create(); }
  @Override
  public final TadADInfo$MetaIndex$Builder newBuilderForType() { return newBuilder(); }
  public static TadADInfo$MetaIndex$Builder newBuilder(TadADInfo$MetaIndex prototype) {
    // Starts a builder that already holds the prototype's fields and unknown fields.
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public final TadADInfo$MetaIndex$Builder toBuilder() { return newBuilder(this); }

  @Override
  protected final TadADInfo$MetaIndex$Builder newBuilderForType(
          GeneratedMessage$BuilderParent parent) {
    TadADInfo$MetaIndex$Builder builder = new TadADInfo$MetaIndex$Builder(parent);
    return builder;
  }

  static {
    // Built with the no-parse constructor; bitField0_ stays 0, so both has methods return false.
    defaultInstance = new TadADInfo$MetaIndex(true);
    defaultInstance.initFields();
  }
}
