package com.renlerio.protobuf;

import com.google.protobuf.AbstractParser;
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
 * Immutable message. Fields 1, 2 and 4 hold bytes or text, and fields 5 and 6 repeat. Instances
 * come from PARSER, from a builder, or are the shared default.
 */
public final class TadADInfo$Ad extends GeneratedMessage
  implements TadADInfo$AdOrBuilder
{
  private static final long serialVersionUID = 0L;
  /**
   * This is built with the no-init constructor, so its fields stay null until the static block
   * below runs initFields.
   */
  private static final TadADInfo$Ad defaultInstance = new TadADInfo$Ad(true);
  public static final int ADSLOT_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString. The getters switch between the two forms on demand.
   */
  Object adslotId_;
  public static final int AD_KEY_FIELD_NUMBER = 4;
  Object adKey_;
  public static final int AD_TRACKING_FIELD_NUMBER = 5;
  List<TadADInfo$Tracking> adTracking_;
  /**
   * Presence bits for the singular fields: 0x1 is adslotId_, 0x2 is adKey_, 0x4 is htmlSnippet_.
   * Repeated fields have no bit, and an empty list means none were sent.
   */
  int bitField0_;
  public static final int HTML_SNIPPET_FIELD_NUMBER = 2;
  ByteString htmlSnippet_;
  public static final int META_GROUP_FIELD_NUMBER = 6;
  List<TadADInfo$MaterialMeta> metaGroup_;
  private byte memoizedIsInitialized;
  private int memoizedSerializedSize;
  private final UnknownFieldSet unknownFields;

  public static Parser<TadADInfo$Ad> PARSER = new AbstractParser<TadADInfo$Ad>()
  {
    public TadADInfo$Ad parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException
    {
      return new TadADInfo$Ad(input, extensionRegistry);
    }
  };

  static
  {
    defaultInstance.initFields();
  }

  private TadADInfo$Ad(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    // Defaults must be set first so that absent fields read as empty rather than null.
    initFields();
    // bit 0x10: adTracking_ made mutable, bit 0x4: metaGroup_ made mutable
    int mutableBits = 0;
    UnknownFieldSet$Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
    try
    {
      boolean done = false;
      while (!done)
      {
        // A tag is the field number shifted left three bits, ORed with the wire type. Every case
        // here uses wire type 2; for example, field 4 gives (4 << 3) | 2 = 34.
        int tag = input.readTag();
        switch (tag)
        {
        // Tag 0 marks the end of the input.
        case 0:
          done = true;
          break;
        case 10:
        {
          ByteString adslotIdBytes = input.readBytes();
          this.bitField0_ = (0x1 | this.bitField0_);
          this.adslotId_ = adslotIdBytes;
          break;
        }
        case 18:
          this.bitField0_ = (0x4 | this.bitField0_);
          this.htmlSnippet_ = input.readBytes();
          break;
        case 34:
        {
          ByteString adKeyBytes = input.readBytes();
          this.bitField0_ = (0x2 | this.bitField0_);
          this.adKey_ = adKeyBytes;
          break;
        }
        case 42:
          // The initial list is a shared immutable empty list, so the first element creates a
          // fresh ArrayList. Later elements append to it, which keeps them in wire order.
          if ((mutableBits & 0x10) != 16)
          {
            this.adTracking_ = new ArrayList<TadADInfo$Tracking>();
            mutableBits |= 16;
          }
          this.adTracking_.add(input.readMessage(TadADInfo$Tracking.PARSER, extensionRegistry));
          break;
        case 50:
          if ((mutableBits & 0x4) != 4)
          {
            this.metaGroup_ = new ArrayList<TadADInfo$MaterialMeta>();
            mutableBits |= 4;
          }
          this.metaGroup_.add(input.readMessage(TadADInfo$MaterialMeta.PARSER, extensionRegistry));
          break;
        default:
          // Returns false on an end-group tag, and that ends this message.
          if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
            done = true;
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException e)
    {
      // The partly filled message travels with the exception, so a caller can inspect what was
      // read.
      throw e.setUnfinishedMessage(this);
    }
    catch (IOException e)
    {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // This runs on failure too, so the unfinished message attached to the exception also gets
      // read-only lists.
      if ((mutableBits & 0x10) == 16)
        this.adTracking_ = Collections.unmodifiableList(this.adTracking_);
      if ((mutableBits & 0x4) == 4)
        this.metaGroup_ = Collections.unmodifiableList(this.metaGroup_);
      this.unknownFields = unknownFieldsBuilder.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Only the unknown fields are taken here. The field values come from the builder.
   */
  private TadADInfo$Ad(GeneratedMessage$Builder<?> builder)
  {
    super(builder);
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = builder.getUnknownFields();
  }

  private TadADInfo$Ad(boolean noInit)
  {
    this.memoizedIsInitialized = -1;
    this.memoizedSerializedSize = -1;
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static TadADInfo$Ad getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors$Descriptor getDescriptor()
  {
    return TadADInfo.internal_static_Ad_descriptor;
  }

  private void initFields()
  {
    this.adslotId_ = "";
    this.adKey_ = "";
    // Collections.emptyList() is immutable. The parsing constructor replaces it before adding
    // anything.
    this.metaGroup_ = Collections.emptyList();
    this.htmlSnippet_ = ByteString.EMPTY;
    this.adTracking_ = Collections.emptyList();
  }

  public static TadADInfo$Ad$Builder newBuilder()
  {
    return TadADInfo$Ad$Builder.create();
  }

  public static TadADInfo$Ad$Builder newBuilder(TadADInfo$Ad prototype)
  {
    return newBuilder().mergeFrom(prototype);
  }

  public static TadADInfo$Ad parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static TadADInfo$Ad parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static TadADInfo$Ad parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static TadADInfo$Ad parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static TadADInfo$Ad parseFrom(CodedInputStream input)
    throws IOException
  {
    return PARSER.parseFrom(input);
  }

  public static TadADInfo$Ad parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TadADInfo$Ad parseFrom(InputStream input)
    throws IOException
  {
    return PARSER.parseFrom(input);
  }

  public static TadADInfo$Ad parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TadADInfo$Ad parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static TadADInfo$Ad parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  @Override
  public final String getAdKey()
  {
    Object ref = this.adKey_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String s = bytes.toStringUtf8();
    // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the original
    // bytes stay in place and getAdKeyBytes still returns them unchanged.
    if (bytes.isValidUtf8())
      this.adKey_ = s;
    return s;
  }

  @Override
  public final ByteString getAdKeyBytes()
  {
    Object ref = this.adKey_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      // Caching the encoded form lets getSerializedSize and writeTo reuse it without encoding
      // again.
      this.adKey_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  @Override
  public final TadADInfo$Tracking getAdTracking(int index)
  {
    return this.adTracking_.get(index);
  }

  @Override
  public final int getAdTrackingCount()
  {
    return this.adTracking_.size();
  }

  @Override
  public final List<TadADInfo$Tracking> getAdTrackingList()
  {
    return this.adTracking_;
  }

  @Override
  public final TadADInfo$TrackingOrBuilder getAdTrackingOrBuilder(int index)
  {
    return this.adTracking_.get(index);
  }

  @Override
  public final List<? extends TadADInfo$TrackingOrBuilder> getAdTrackingOrBuilderList()
  {
    return this.adTracking_;
  }

  @Override
  public final String getAdslotId()
  {
    Object ref = this.adslotId_;
    if ((ref instanceof String))
      return (String)ref;
    ByteString bytes = (ByteString)ref;
    String s = bytes.toStringUtf8();
    // Uses the same caching rule as getAdKey.
    if (bytes.isValidUtf8())
      this.adslotId_ = s;
    return s;
  }

  @Override
  public final ByteString getAdslotIdBytes()
  {
    Object ref = this.adslotId_;
    if ((ref instanceof String))
    {
      ByteString bytes = ByteString.copyFromUtf8((String)ref);
      this.adslotId_ = bytes;
      return bytes;
    }
    return (ByteString)ref;
  }

  @Override
  public final TadADInfo$Ad getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final ByteString getHtmlSnippet()
  {
    return this.htmlSnippet_;
  }

  @Override
  public final TadADInfo$MaterialMeta getMetaGroup(int index)
  {
    return this.metaGroup_.get(index);
  }

  @Override
  public final int getMetaGroupCount()
  {
    return this.metaGroup_.size();
  }

  @Override
  public final List<TadADInfo$MaterialMeta> getMetaGroupList()
  {
    return this.metaGroup_;
  }

  @Override
  public final TadADInfo$MaterialMetaOrBuilder getMetaGroupOrBuilder(int index)
  {
    return this.metaGroup_.get(index);
  }

  @Override
  public final List<? extends TadADInfo$MaterialMetaOrBuilder> getMetaGroupOrBuilderList()
  {
    return this.metaGroup_;
  }

  @Override
  public final Parser<TadADInfo$Ad> getParserForType()
  {
    return PARSER;
  }

  @Override
  public final int getSerializedSize()
  {
    int memoized = this.memoizedSerializedSize;
    // -1 means not yet computed. The message cannot change, so the first result stays valid.
    if (memoized != -1)
      return memoized;
    int size = 0;
    // Bit 0x1 is field 1, 0x4 is field 2 and 0x2 is field 4, so the bit order differs from the
    // field order.
    if ((0x1 & this.bitField0_) == 1)
      size = 0 + CodedOutputStream.computeBytesSize(1, getAdslotIdBytes());
    if ((0x4 & this.bitField0_) == 4)
      size += CodedOutputStream.computeBytesSize(2, this.htmlSnippet_);
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeBytesSize(4, getAdKeyBytes());
    for (int k = 0; k < this.adTracking_.size(); k++)
      size += CodedOutputStream.computeMessageSize(5, this.adTracking_.get(k));
    for (int l = 0; l < this.metaGroup_.size(); l++)
      size += CodedOutputStream.computeMessageSize(6, this.metaGroup_.get(l));
    // Unknown fields kept from parsing are counted here and written back, so they survive a round
    // trip.
    int total = size + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = total;
    return total;
  }

  @Override
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  @Override
  public final boolean hasAdKey()
  {
    return (0x2 & this.bitField0_) == 2;
  }

  @Override
  public final boolean hasAdslotId()
  {
    return (0x1 & this.bitField0_) == 1;
  }

  @Override
  public final boolean hasHtmlSnippet()
  {
    return (0x4 & this.bitField0_) == 4;
  }

  @Override
  protected final GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable()
  {
    return TadADInfo.internal_static_Ad_fieldAccessorTable.ensureFieldAccessorsInitialized(TadADInfo$Ad.class, TadADInfo$Ad$Builder.class);
  }

  @Override
  public final boolean isInitialized()
  {
    // -1 means not yet checked and 1 means checked. With no required fields, the check always
    // passes.
    byte isInitialized = this.memoizedIsInitialized;
    if (isInitialized != 1)
    {
      if (isInitialized == 0)
        return false;
      this.memoizedIsInitialized = 1;
    }
    return true;
  }

  @Override
  public final TadADInfo$Ad$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected final TadADInfo$Ad$Builder newBuilderForType(GeneratedMessage$BuilderParent parent)
  {
    return new TadADInfo$Ad$Builder(parent);
  }

  @Override
  public final TadADInfo$Ad$Builder toBuilder()
  {
    return newBuilder(this);
  }

  @Override
  protected final Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  @Override
  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Fills in the memoized size before any bytes are written.
    getSerializedSize();
    // Fields are written in ascending field number, with unknown fields last.
    if ((0x1 & this.bitField0_) == 1)
      output.writeBytes(1, getAdslotIdBytes());
    if ((0x4 & this.bitField0_) == 4)
      output.writeBytes(2, this.htmlSnippet_);
    if ((0x2 & this.bitField0_) == 2)
      output.writeBytes(4, getAdKeyBytes());
    for (int i = 0; i < this.adTracking_.size(); i++)
      output.writeMessage(5, this.adTracking_.get(i));
    for (int j = 0; j < this.metaGroup_.size(); j++)
      output.writeMessage(6, this.metaGroup_.get(j));
    getUnknownFields().writeTo(output);
  }
}
