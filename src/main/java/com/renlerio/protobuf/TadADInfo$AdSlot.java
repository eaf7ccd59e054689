package com.renlerio.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Immutable message with fields 1, 2, 4, 5 and 15; bitField0_ records which were present on the
 * wire (bits 1, 2, 4, 8, 16 in field order), so has-methods can tell an explicit zero from an
 * absent field.
 */
public final class TadADInfo$AdSlot extends GeneratedMessage
  implements TadADInfo$AdSlotOrBuilder
{
  public static final int ADSLOT_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the getters swap the representation lazily.
   */
  Object adslotId_;
  public static final int ADSLOT_SIZE_FIELD_NUMBER = 2;
  TadADInfo$Size adslotSize_;
  public static final int VIDEO_FIELD_NUMBER = 4;
  TadADInfo$Video video_;
  public static final int ADSLOT_TYPE_FIELD_NUMBER = 5;
  int adslotType_;
  public static final int ADS_FIELD_NUMBER = 15;
  int ads_;
  int bitField0_;
  private final UnknownFieldSet unknownFields;
  private byte memoizedIsInitialized = -1;
  private int memoizedSerializedSize = -1;

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        return super.writeReplace();
    }

    private static final long serialVersionUID = 0L;

  /**
   * Each parse builds a fresh instance through the stream constructor below.
   */
  public static Parser<TadADInfo$AdSlot> PARSER = new AbstractParser<TadADInfo$AdSlot>() {
        @Override
        public TadADInfo$AdSlot parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                throws InvalidProtocolBufferException {
            return new TadADInfo$AdSlot(codedInputStream, extensionRegistryLite);
        }

    };

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  /**
   * Reads tags until end of input (tag 0) or an end-group tag that parseUnknownField refuses.
   * Unknown fields are kept so they survive a rewrite.
   */
  private TadADInfo$AdSlot(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      // Defaults first, so fields absent from the input read as empty values, never null.
      initFields();
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      boolean done = false;
      try
      {
          while (!done)
              try {
                  int tag = input.readTag();
                  switch (tag) {
                      case 0:
                          done = true;
                          break;
                      default:
                          if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) break;
                          done = true;
                          break;
                      // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A repeated field 1
                      // overwrites the earlier value.
                      case 10: {
                          ByteString bs = input.readBytes();
                          this.bitField0_ |= 1;
                          this.adslotId_ = bs;
                          break;
                      }
                      // Tag 18 is field 2 with wire type 2. A second occurrence merges into the
                      // first instead of replacing it.
                      case 18: {
                          // merge into an already read size message
                          TadADInfo$Size$Builder subBuilder = null;
                          if ((this.bitField0_ & 0x2) == 2) {
                              subBuilder = this.adslotSize_.toBuilder();
                          }
                          this.adslotSize_ = input.readMessage(TadADInfo$Size.PARSER, extensionRegistry);
                          if (subBuilder != null) {
                              subBuilder.mergeFrom(this.adslotSize_);
                              this.adslotSize_ = subBuilder.buildPartial();
                          }

                          this.bitField0_ |= 2;
                          break;
                      }
                      case 34: {
                          // merge into an already read video message
                          TadADInfo$Video$Builder subBuilder = null;
                          if ((this.bitField0_ & 0x4) == 4) {
                              subBuilder = this.video_.toBuilder();
                          }
                          this.video_ = input.readMessage(TadADInfo$Video.PARSER, extensionRegistry);
                          if (subBuilder != null) {
                              subBuilder.mergeFrom(this.video_);
                              this.video_ = subBuilder.buildPartial();
                          }

                          this.bitField0_ |= 4;
                          break;
                      }
                      // Tag 40 is field 5 as a varint (5 << 3 | 0). Values above 2^31-1 come back
                      // as negative ints.
                      case 40:
                          this.bitField0_ |= 8;
                          this.adslotType_ = input.readUInt32();
                          break;
                      // Tag 120 is field 15 as a varint (15 << 3 = 120).
                      case 120:
                          this.bitField0_ |= 16;
                          this.ads_ = input.readUInt32();
                      }

              } catch (InvalidProtocolBufferException e)
          {
              // Attaches the partly filled message so callers can inspect what was read before the
              // error.
              throw e.setUnfinishedMessage(this);
          } catch (IOException e) {
              throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
          }
      }
      finally
      {
          // Runs on failure too, so the unfinished message still has its unknown fields set.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
      }
  }
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
    {
        return TadADInfo.internal_static_AdSlot_fieldAccessorTable.ensureFieldAccessorsInitialized(TadADInfo$AdSlot.class, TadADInfo$AdSlot$Builder.class);
    }

  public final Parser<TadADInfo$AdSlot> getParserForType()
  {
    return PARSER;
  }

  private TadADInfo$AdSlot(GeneratedMessage.Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  private TadADInfo$AdSlot(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  /**
   * Built without field defaults; the static block below fills them once the field exists.
   */
  private static final TadADInfo$AdSlot defaultInstance = new TadADInfo$AdSlot(true);

  static {
    defaultInstance.initFields();
  }

  public static TadADInfo$AdSlot getDefaultInstance()
  {
    return defaultInstance;
  }

  public final TadADInfo$AdSlot getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final boolean hasAdslotId()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  /**
   * Decodes lazily and caches the String only if the bytes are valid UTF-8. Invalid bytes are
   * decoded again on every call, and getAdslotIdBytes keeps returning the original bytes.
   */
  public final String getAdslotId()
  {
    Object ref = this.adslotId_;
    if ((ref instanceof String)) {
      return (String)ref;
    }
    ByteString bs = (ByteString)ref;

    String s = bs.toStringUtf8();
    if (bs.isValidUtf8()) {
        this.adslotId_ = s;
    }
    return s;
  }

  /**
   * Caches the UTF-8 encoding in place of the String, so repeated serialization does not
   * re-encode.
   */
  public final ByteString getAdslotIdBytes()
  {
    Object ref = this.adslotId_;
    if ((ref instanceof String)) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        this.adslotId_ = b;
      return b;
    }
    return (ByteString)ref;
  }

  public final boolean hasAdslotSize()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  /**
   * Never null: the default Size instance when the field is unset.
   */
  public final TadADInfo$Size getAdslotSize()
  {
    return this.adslotSize_;
  }

  public final TadADInfo$SizeOrBuilder getAdslotSizeOrBuilder()
  {
    return this.adslotSize_;
  }

  public final boolean hasVideo()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public final TadADInfo$Video getVideo()
  {
    return this.video_;
  }

  public final TadADInfo$VideoOrBuilder getVideoOrBuilder()
  {
    return this.video_;
  }

  public final boolean hasAdslotType()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  public final int getAdslotType()
  {
    return this.adslotType_;
  }

  public final boolean hasAds()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  public final int getAds()
  {
    return this.ads_;
  }

  private void initFields()
  {
    this.adslotId_ = "";
    this.adslotSize_ = TadADInfo$Size.getDefaultInstance();
    this.video_ = TadADInfo$Video.getDefaultInstance();
    this.adslotType_ = 0;
    this.ads_ = 0;
  }

  /**
   * No field is required, so this always ends up true; the cache value 0 is never written.
   */
  public final boolean isInitialized() {
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized == 1) {
        return true;
    }
    if (isInitialized == 0) return false;

    this.memoizedIsInitialized = 1;
      return true;
  }

  /**
   * Sizes are computed first so they are memoized, including those of nested messages, before
   * their length prefixes are written. Fields go out in ascending field number, followed by any
   * unknown fields.
   */
  public final void writeTo(CodedOutputStream output) throws IOException {
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1) {
      output.writeBytes(1, getAdslotIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      output.writeMessage(2, this.adslotSize_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      output.writeMessage(4, this.video_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      output.writeUInt32(5, this.adslotType_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      output.writeUInt32(15, this.ads_);
    }
    getUnknownFields().writeTo(output);
  }

  /**
   * -1 means not yet computed. The cache is valid because the set fields never change after
   * construction.
   */
  public final int getSerializedSize() {
    int size = this.memoizedSerializedSize;
    if (size != -1) {
        return size;
    }
    size = 0;
    if ((this.bitField0_ & 0x1) == 1) {
      size += CodedOutputStream.computeBytesSize(1, getAdslotIdBytes());
    }
    if ((this.bitField0_ & 0x2) == 2) {
      size += CodedOutputStream.computeMessageSize(2, this.adslotSize_);
    }
    if ((this.bitField0_ & 0x4) == 4) {
      size += CodedOutputStream.computeMessageSize(4, this.video_);
    }
    if ((this.bitField0_ & 0x8) == 8) {
      size += CodedOutputStream.computeUInt32Size(5, this.adslotType_);
    }
    if ((this.bitField0_ & 0x10) == 16) {
      size += CodedOutputStream.computeUInt32Size(15, this.ads_);
    }
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  public static TadADInfo$AdSlot parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
      return PARSER.parseFrom(data);
  }

  public static TadADInfo$AdSlot parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
  }

  public static TadADInfo$AdSlot parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
  }

  public static TadADInfo$AdSlot parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
  }

  public static TadADInfo$AdSlot parseFrom(InputStream input)
    throws IOException
  {
      return PARSER.parseFrom(input);
  }

  public static TadADInfo$AdSlot parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
      return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TadADInfo$AdSlot parseDelimitedFrom(InputStream input)
    throws IOException
  {
      return PARSER.parseDelimitedFrom(input);
  }

  public static TadADInfo$AdSlot parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static TadADInfo$AdSlot parseFrom(CodedInputStream input)
    throws IOException
  {
      return PARSER.parseFrom(input);
  }

  public static TadADInfo$AdSlot parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
      return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TadADInfo$AdSlot$Builder newBuilder()
  {
    return TadADInfo$AdSlot$Builder.create();
  }

  public final TadADInfo$AdSlot$Builder newBuilderForType()
  {
    return newBuilder();
  }

  public static TadADInfo$AdSlot$Builder newBuilder(TadADInfo$AdSlot prototype) {
    return newBuilder().mergeFrom(prototype);
  }

  public final TadADInfo$AdSlot$Builder toBuilder()
  {
    return newBuilder(this);
  }

    protected final TadADInfo$AdSlot$Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        return new TadADInfo$AdSlot$Builder(parent);
    }

  public static final Descriptors.Descriptor getDescriptor()
  {
    return TadADInfo.internal_static_AdSlot_descriptor;
  }

}
