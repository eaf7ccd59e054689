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
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An immutable protobuf message for one ad material entry. Instances come from parsing or from the
 * Builder and are not modified afterwards, apart from the internal caching of String and
 * ByteString forms.
 */
public final class TadADInfo$MaterialMeta extends GeneratedMessage
  implements TadADInfo$MaterialMetaOrBuilder
{
  public static final int APP_PACKAGE_FIELD_NUMBER = 9;
  public static final int APP_SIZE_FIELD_NUMBER = 10;
  public static final int BRAND_NAME_FIELD_NUMBER = 16;
  public static final int CLICK_URL_FIELD_NUMBER = 4;
  public static final int CREATIVE_TYPE_FIELD_NUMBER = 1;
  public static final int DESCRIPTION_FIELD_NUMBER = 6;
  public static final int ICON_SRC_FIELD_NUMBER = 7;
  public static final int IMAGE_SRC_FIELD_NUMBER = 8;
  public static final int INTERACTION_TYPE_FIELD_NUMBER = 2;
  public static final int MATERIAL_HEIGHT_FIELD_NUMBER = 15;
  public static final int MATERIAL_WIDTH_FIELD_NUMBER = 14;
  public static final int META_INDEX_FIELD_NUMBER = 13;
  public static final int TITLE_FIELD_NUMBER = 5;
  public static final int VIDEO_DURATION_FIELD_NUMBER = 12;
  public static final int VIDEO_URL_FIELD_NUMBER = 11;
  public static final int WIN_NOTICE_URL_FIELD_NUMBER = 3;
  private static final long serialVersionUID = 0L;
  public static Parser<TadADInfo$MaterialMeta> PARSER = new TadADInfo$MaterialMeta$1();
  private static final TadADInfo$MaterialMeta defaultInstance = new TadADInfo$MaterialMeta(true);
  /**
   * -1 means not yet computed, 1 means initialized, 0 means not initialized.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means the size has not been computed yet.
   */
  private int memoizedSerializedSize = -1;
  LazyStringList winNoticeUrl_;
  /**
   * Field 6 is kept as raw bytes, unlike the other repeated text fields, so no UTF-8 conversion
   * happens on it.
   */
  List<ByteString> description_;
  LazyStringList iconSrc_;
  LazyStringList imageSrc_;
  private final UnknownFieldSet unknownFields;
  /**
   * Presence bits for singular fields. They do not follow field-number order: 0x1 creativeType,
   * 0x2 interactionType, 0x4 clickUrl, 0x8 title, 0x10 brandName (field 16), 0x20 appPackage, and
   * so on up to 0x800 materialHeight. Repeated fields have no bit, and an empty list means absent.
   */
  int bitField0_;
  TadADInfo$MaterialMeta$CreativeType creativeType_;
  TadADInfo$MaterialMeta$InteractionType interactionType_;
  /**
   * String-typed fields hold either a String or a ByteString. The getters swap the held form
   * lazily, so code reading these fields directly must handle both types.
   */
  Object clickUrl_;
  ByteString title_;
  Object appPackage_;
  int appSize_;
  Object videoUrl_;
  int videoDuration_;
  TadADInfo$MetaIndex metaIndex_;
  int materialWidth_;
  int materialHeight_;
  Object brandName_;

  /**
   * The default-instance constructor skips initFields, so the defaults are filled in here, once
   * the instance exists.
   */
  static
  {
    defaultInstance.initFields();
  }

  /**
   * Parses one message from the stream until end of input or an end-group tag. Repeated singular
   * fields keep the last value, and repeated list fields accumulate.
   */
  private TadADInfo$MaterialMeta(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    initFields();
    // tracks which repeated fields were freshly allocated during parsing
    int mutableBits = 0;
    UnknownFieldSet$Builder localBuilder = UnknownFieldSet.newBuilder();
    boolean done = false;
    try
    {
      while (!done)
      {
        // Each tag is the field number shifted left three bits, ORed with the wire type. For
        // example, 26 is field 3 with wire type 2 (length-delimited), and 130 is field 16 with
        // wire type 2, which takes two bytes on the wire.
        int tag = paramCodedInputStream.readTag();
        switch (tag)
        {
        // Tag 0 means the input is exhausted.
        case 0:
          done = true;
          break;
        case 8:
        {
          int enumValue = paramCodedInputStream.readEnum();
          TadADInfo$MaterialMeta$CreativeType localCreativeType = TadADInfo$MaterialMeta$CreativeType.valueOf(enumValue);
          // An enum number this build does not know is kept as an unknown varint under the same
          // field number, so it survives re-serialization. The has-bit stays clear and the field
          // keeps its default.
          if (localCreativeType == null)
          {
            localBuilder.mergeVarintField(1, enumValue);
            break;
          }
          this.bitField0_ |= 1;
          this.creativeType_ = localCreativeType;
          break;
        }
        case 16:
        {
          int enumValue = paramCodedInputStream.readEnum();
          TadADInfo$MaterialMeta$InteractionType localInteractionType = TadADInfo$MaterialMeta$InteractionType.valueOf(enumValue);
          if (localInteractionType == null)
          {
            localBuilder.mergeVarintField(2, enumValue);
            break;
          }
          this.bitField0_ |= 2;
          this.interactionType_ = localInteractionType;
          break;
        }
        case 26:
        {
          ByteString localByteString = paramCodedInputStream.readBytes();
          // The lists start as the shared immutable EMPTY list. The first occurrence of the field
          // allocates a private list, and later occurrences append to it, keeping the wire order.
          if ((mutableBits & 0x4) != 4)
          {
            this.winNoticeUrl_ = new LazyStringArrayList();
            mutableBits |= 4;
          }
          this.winNoticeUrl_.add(localByteString);
          break;
        }
        case 34:
        {
          ByteString localByteString = paramCodedInputStream.readBytes();
          this.bitField0_ |= 4;
          this.clickUrl_ = localByteString;
          break;
        }
        case 42:
          this.bitField0_ |= 8;
          this.title_ = paramCodedInputStream.readBytes();
          break;
        // Each description entry is read directly into the list, with no String conversion.
        case 50:
          if ((mutableBits & 0x40) != 64)
          {
            this.description_ = new ArrayList<ByteString>();
            mutableBits |= 64;
          }
          this.description_.add(paramCodedInputStream.readBytes());
          break;
        case 58:
        {
          ByteString localByteString = paramCodedInputStream.readBytes();
          if ((mutableBits & 0x80) != 128)
          {
            this.iconSrc_ = new LazyStringArrayList();
            mutableBits |= 128;
          }
          this.iconSrc_.add(localByteString);
          break;
        }
        case 66:
        {
          ByteString localByteString = paramCodedInputStream.readBytes();
          if ((mutableBits & 0x100) != 256)
          {
            this.imageSrc_ = new LazyStringArrayList();
            mutableBits |= 256;
          }
          this.imageSrc_.add(localByteString);
          break;
        }
        case 74:
        {
          ByteString localByteString = paramCodedInputStream.readBytes();
          this.bitField0_ |= 32;
          this.appPackage_ = localByteString;
          break;
        }
        case 80:
          this.bitField0_ |= 64;
          // readUInt32 returns the raw 32 bits in a Java int. Wire values above 2147483647 read
          // back as negative numbers.
          this.appSize_ = paramCodedInputStream.readUInt32();
          break;
        case 90:
        {
          ByteString localByteString = paramCodedInputStream.readBytes();
          this.bitField0_ |= 128;
          this.videoUrl_ = localByteString;
          break;
        }
        case 96:
          this.bitField0_ |= 256;
          this.videoDuration_ = paramCodedInputStream.readUInt32();
          break;
        case 106:
        {
          TadADInfo$MetaIndex$Builder localBuilder1 = null;
          // A second occurrence of field 13 merges into the value read earlier rather than
          // replacing it. Fields set in both take the later value.
          if ((this.bitField0_ & 0x200) == 512)
            localBuilder1 = this.metaIndex_.toBuilder();
          // The nested message is read with its own parser and the same extension registry.
          this.metaIndex_ = paramCodedInputStream.readMessage(TadADInfo$MetaIndex.PARSER, paramExtensionRegistryLite);
          if (localBuilder1 != null)
          {
            localBuilder1.mergeFrom(this.metaIndex_);
            this.metaIndex_ = localBuilder1.buildPartial();
          }
          this.bitField0_ |= 512;
          break;
        }
        case 112:
          this.bitField0_ |= 1024;
          this.materialWidth_ = paramCodedInputStream.readUInt32();
          break;
        case 120:
          this.bitField0_ |= 2048;
          this.materialHeight_ = paramCodedInputStream.readUInt32();
          break;
        case 130:
        {
          ByteString localByteString = paramCodedInputStream.readBytes();
          this.bitField0_ |= 16;
          this.brandName_ = localByteString;
          break;
        }
        default:
          // parseUnknownField returns false on an end-group tag, which ends this message just as
          // end of input does.
          if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, tag))
            done = true;
          break;
        }
      }
    }
    catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
    {
      // The partially filled message is attached to the exception so callers can inspect what was
      // read before the failure.
      throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
    }
    catch (IOException localIOException)
    {
      // Plain I/O failures are rethrown as the protobuf parse exception type, carrying the same
      // partial message.
      throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
    }
    finally
    {
      // This runs even when parsing fails, so every list allocated during parsing is wrapped
      // read-only before the partial message can escape through setUnfinishedMessage. Lists never
      // seen keep the shared empty instance.
      if ((mutableBits & 0x4) == 4)
        this.winNoticeUrl_ = this.winNoticeUrl_.getUnmodifiableView();
      if ((mutableBits & 0x40) == 64)
        this.description_ = Collections.unmodifiableList(this.description_);
      if ((mutableBits & 0x80) == 128)
        this.iconSrc_ = this.iconSrc_.getUnmodifiableView();
      if ((mutableBits & 0x100) == 256)
        this.imageSrc_ = this.imageSrc_.getUnmodifiableView();
      // Unknown fields are fixed here, in the finally block, so the final field is assigned on
      // every exit path.
      this.unknownFields = localBuilder.build();
      makeExtensionsImmutable();
    }
  }

  /**
   * Takes unknown fields from the builder. The field values are copied over by the Builder itself.
   */
  private TadADInfo$MaterialMeta(GeneratedMessage$Builder<?> paramBuilder)
  {
    super(paramBuilder);
    this.unknownFields = paramBuilder.getUnknownFields();
  }

  /**
   * Used only for the default instance. Fields stay unset until the static initializer calls
   * initFields.
   */
  private TadADInfo$MaterialMeta(boolean paramBoolean)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static TadADInfo$MaterialMeta getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors$Descriptor getDescriptor()
  {
    return TadADInfo.internal_static_MaterialMeta_descriptor;
  }

  /**
   * Sets every field to its proto default. Repeated fields share immutable empty lists until
   * parsing or a builder replaces them.
   */
  private void initFields()
  {
    this.creativeType_ = TadADInfo$MaterialMeta$CreativeType.NO_TYPE;
    this.interactionType_ = TadADInfo$MaterialMeta$InteractionType.NO_INTERACTION;
    this.winNoticeUrl_ = LazyStringArrayList.EMPTY;
    this.clickUrl_ = "";
    this.title_ = ByteString.EMPTY;
    this.brandName_ = "";
    this.description_ = Collections.emptyList();
    this.iconSrc_ = LazyStringArrayList.EMPTY;
    this.imageSrc_ = LazyStringArrayList.EMPTY;
    this.appPackage_ = "";
    this.appSize_ = 0;
    this.videoUrl_ = "";
    this.videoDuration_ = 0;
    this.metaIndex_ = TadADInfo$MetaIndex.getDefaultInstance();
    this.materialWidth_ = 0;
    this.materialHeight_ = 0;
  }

  public static TadADInfo$MaterialMeta$Builder newBuilder()
  {
    return TadADInfo$MaterialMeta$Builder.create();
  }

  public static TadADInfo$MaterialMeta$Builder newBuilder(TadADInfo$MaterialMeta paramMaterialMeta)
  {
    return newBuilder().mergeFrom(paramMaterialMeta);
  }

  public static TadADInfo$MaterialMeta parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(paramInputStream);
  }

  public static TadADInfo$MaterialMeta parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static TadADInfo$MaterialMeta parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString);
  }

  public static TadADInfo$MaterialMeta parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
  }

  public static TadADInfo$MaterialMeta parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return PARSER.parseFrom(paramCodedInputStream);
  }

  public static TadADInfo$MaterialMeta parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
  }

  public static TadADInfo$MaterialMeta parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return PARSER.parseFrom(paramInputStream);
  }

  public static TadADInfo$MaterialMeta parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
  }

  public static TadADInfo$MaterialMeta parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte);
  }

  public static TadADInfo$MaterialMeta parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
  }

  @Override
  public final String getAppPackage()
  {
    // The field is converted to a String on first read. The String is cached only when the bytes
    // are valid UTF-8, so malformed bytes are kept and written back unchanged.
    Object localObject1 = this.appPackage_;
    if ((localObject1 instanceof String))
      return (String)localObject1;
    ByteString localByteString = (ByteString)localObject1;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
      this.appPackage_ = str;
    return str;
  }

  @Override
  public final ByteString getAppPackageBytes()
  {
    // Caches the UTF-8 encoding, so repeated serialization does not re-encode the String.
    Object localObject = this.appPackage_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.appPackage_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  @Override
  public final int getAppSize()
  {
    return this.appSize_;
  }

  @Override
  public final String getBrandName()
  {
    Object localObject1 = this.brandName_;
    if ((localObject1 instanceof String))
      return (String)localObject1;
    ByteString localByteString = (ByteString)localObject1;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
      this.brandName_ = str;
    return str;
  }

  @Override
  public final ByteString getBrandNameBytes()
  {
    Object localObject = this.brandName_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.brandName_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  @Override
  public final String getClickUrl()
  {
    Object localObject1 = this.clickUrl_;
    if ((localObject1 instanceof String))
      return (String)localObject1;
    ByteString localByteString = (ByteString)localObject1;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
      this.clickUrl_ = str;
    return str;
  }

  @Override
  public final ByteString getClickUrlBytes()
  {
    Object localObject = this.clickUrl_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.clickUrl_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  @Override
  public final TadADInfo$MaterialMeta$CreativeType getCreativeType()
  {
    return this.creativeType_;
  }

  @Override
  public final TadADInfo$MaterialMeta getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  @Override
  public final ByteString getDescription(int paramInt)
  {
    return this.description_.get(paramInt);
  }

  @Override
  public final int getDescriptionCount()
  {
    return this.description_.size();
  }

  @Override
  public final List<ByteString> getDescriptionList()
  {
    return this.description_;
  }

  @Override
  public final String getIconSrc(int paramInt)
  {
    return this.iconSrc_.get(paramInt);
  }

  @Override
  public final ByteString getIconSrcBytes(int paramInt)
  {
    return this.iconSrc_.getByteString(paramInt);
  }

  @Override
  public final int getIconSrcCount()
  {
    return this.iconSrc_.size();
  }

  @Override
  public final ProtocolStringList getIconSrcList()
  {
    return this.iconSrc_;
  }

  @Override
  public final String getImageSrc(int paramInt)
  {
    return this.imageSrc_.get(paramInt);
  }

  @Override
  public final ByteString getImageSrcBytes(int paramInt)
  {
    return this.imageSrc_.getByteString(paramInt);
  }

  @Override
  public final int getImageSrcCount()
  {
    return this.imageSrc_.size();
  }

  @Override
  public final ProtocolStringList getImageSrcList()
  {
    return this.imageSrc_;
  }

  @Override
  public final TadADInfo$MaterialMeta$InteractionType getInteractionType()
  {
    return this.interactionType_;
  }

  @Override
  public final int getMaterialHeight()
  {
    return this.materialHeight_;
  }

  @Override
  public final int getMaterialWidth()
  {
    return this.materialWidth_;
  }

  @Override
  public final TadADInfo$MetaIndex getMetaIndex()
  {
    return this.metaIndex_;
  }

  @Override
  public final TadADInfo$MetaIndexOrBuilder getMetaIndexOrBuilder()
  {
    return this.metaIndex_;
  }

  @Override
  public final Parser<TadADInfo$MaterialMeta> getParserForType()
  {
    return PARSER;
  }

  /**
   * The result is memoized in memoizedSerializedSize. It stays correct only because a built
   * message is never changed after construction.
   */
  @Override
  public final int getSerializedSize()
  {
    int size = this.memoizedSerializedSize;
    if (size != -1)
      return size;
    size = 0;
    if ((this.bitField0_ & 0x1) == 1)
      size = 0 + CodedOutputStream.computeEnumSize(1, this.creativeType_.getNumber());
    if ((this.bitField0_ & 0x2) == 2)
      size += CodedOutputStream.computeEnumSize(2, this.interactionType_.getNumber());
    int dataSize = 0;
    for (int idx = 0; idx < this.winNoticeUrl_.size(); idx++)
      dataSize += CodedOutputStream.computeBytesSizeNoTag(this.winNoticeUrl_.getByteString(idx));
    // Fields 3, 6, 7 and 8 have one-byte tags, so each element adds exactly one tag byte on top of
    // its length prefix and data. For example, two 10-byte URLs cost 2 × (1 + 1 + 10) = 24 bytes.
    size = size + dataSize + 1 * getWinNoticeUrlList().size();
    if ((this.bitField0_ & 0x4) == 4)
      size += CodedOutputStream.computeBytesSize(4, getClickUrlBytes());
    if ((this.bitField0_ & 0x8) == 8)
      size += CodedOutputStream.computeBytesSize(5, this.title_);
    dataSize = 0;
    for (int idx = 0; idx < this.description_.size(); idx++)
      dataSize += CodedOutputStream.computeBytesSizeNoTag(this.description_.get(idx));
    size = size + dataSize + 1 * getDescriptionList().size();
    dataSize = 0;
    for (int idx = 0; idx < this.iconSrc_.size(); idx++)
      dataSize += CodedOutputStream.computeBytesSizeNoTag(this.iconSrc_.getByteString(idx));
    size = size + dataSize + 1 * getIconSrcList().size();
    dataSize = 0;
    for (int idx = 0; idx < this.imageSrc_.size(); idx++)
      dataSize += CodedOutputStream.computeBytesSizeNoTag(this.imageSrc_.getByteString(idx));
    size = size + dataSize + 1 * getImageSrcList().size();
    if ((this.bitField0_ & 0x20) == 32)
      size += CodedOutputStream.computeBytesSize(9, getAppPackageBytes());
    if ((this.bitField0_ & 0x40) == 64)
      size += CodedOutputStream.computeUInt32Size(10, this.appSize_);
    if ((this.bitField0_ & 0x80) == 128)
      size += CodedOutputStream.computeBytesSize(11, getVideoUrlBytes());
    if ((this.bitField0_ & 0x100) == 256)
      size += CodedOutputStream.computeUInt32Size(12, this.videoDuration_);
    if ((this.bitField0_ & 0x200) == 512)
      size += CodedOutputStream.computeMessageSize(13, this.metaIndex_);
    if ((this.bitField0_ & 0x400) == 1024)
      size += CodedOutputStream.computeUInt32Size(14, this.materialWidth_);
    if ((this.bitField0_ & 0x800) == 2048)
      size += CodedOutputStream.computeUInt32Size(15, this.materialHeight_);
    // Field 16 is sized last, matching the order in writeTo, even though its presence bit 0x10
    // sits before appPackage's.
    if ((this.bitField0_ & 0x10) == 16)
      size += CodedOutputStream.computeBytesSize(16, getBrandNameBytes());
    // Unknown fields, including unrecognised enum values kept during parsing, are counted so the
    // total matches what writeTo emits.
    size += getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = size;
    return size;
  }

  @Override
  public final ByteString getTitle()
  {
    return this.title_;
  }

  @Override
  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  @Override
  public final int getVideoDuration()
  {
    return this.videoDuration_;
  }

  @Override
  public final String getVideoUrl()
  {
    Object localObject1 = this.videoUrl_;
    if ((localObject1 instanceof String))
      return (String)localObject1;
    ByteString localByteString = (ByteString)localObject1;
    String str = localByteString.toStringUtf8();
    if (localByteString.isValidUtf8())
      this.videoUrl_ = str;
    return str;
  }

  @Override
  public final ByteString getVideoUrlBytes()
  {
    Object localObject = this.videoUrl_;
    if ((localObject instanceof String))
    {
      ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
      this.videoUrl_ = localByteString;
      return localByteString;
    }
    return (ByteString)localObject;
  }

  @Override
  public final String getWinNoticeUrl(int paramInt)
  {
    return this.winNoticeUrl_.get(paramInt);
  }

  @Override
  public final ByteString getWinNoticeUrlBytes(int paramInt)
  {
    return this.winNoticeUrl_.getByteString(paramInt);
  }

  @Override
  public final int getWinNoticeUrlCount()
  {
    return this.winNoticeUrl_.size();
  }

  @Override
  public final ProtocolStringList getWinNoticeUrlList()
  {
    return this.winNoticeUrl_;
  }

  @Override
  public final boolean hasAppPackage()
  {
    return (this.bitField0_ & 0x20) == 32;
  }

  @Override
  public final boolean hasAppSize()
  {
    return (this.bitField0_ & 0x40) == 64;
  }

  @Override
  public final boolean hasBrandName()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  @Override
  public final boolean hasClickUrl()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  @Override
  public final boolean hasCreativeType()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  @Override
  public final boolean hasInteractionType()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  @Override
  public final boolean hasMaterialHeight()
  {
    return (this.bitField0_ & 0x800) == 2048;
  }

  @Override
  public final boolean hasMaterialWidth()
  {
    return (this.bitField0_ & 0x400) == 1024;
  }

  @Override
  public final boolean hasMetaIndex()
  {
    return (this.bitField0_ & 0x200) == 512;
  }

  @Override
  public final boolean hasTitle()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  @Override
  public final boolean hasVideoDuration()
  {
    return (this.bitField0_ & 0x100) == 256;
  }

  @Override
  public final boolean hasVideoUrl()
  {
    return (this.bitField0_ & 0x80) == 128;
  }

  @Override
  protected final GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable()
  {
    return TadADInfo.internal_static_MaterialMeta_fieldAccessorTable.ensureFieldAccessorsInitialized(TadADInfo$MaterialMeta.class, TadADInfo$MaterialMeta$Builder.class);
  }

  /**
   * This message has no required fields, so the check always ends up true. The answer is memoized
   * in a byte where -1 means not yet computed.
   */
  @Override
  public final boolean isInitialized()
  {
    byte b = this.memoizedIsInitialized;
    if (b == 1)
      return true;
    if (b == 0)
      return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public final TadADInfo$MaterialMeta$Builder newBuilderForType()
  {
    return newBuilder();
  }

  @Override
  protected final TadADInfo$MaterialMeta$Builder newBuilderForType(GeneratedMessage$BuilderParent paramBuilderParent)
  {
    return new TadADInfo$MaterialMeta$Builder(paramBuilderParent);
  }

  @Override
  public final TadADInfo$MaterialMeta$Builder toBuilder()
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
  public final void writeTo(CodedOutputStream paramCodedOutputStream)
    throws IOException
  {
    // Fills the memoized sizes before writing, including the size of the nested message that
    // writeMessage uses for its length prefix.
    getSerializedSize();
    if ((this.bitField0_ & 0x1) == 1)
      paramCodedOutputStream.writeEnum(1, this.creativeType_.getNumber());
    if ((this.bitField0_ & 0x2) == 2)
      paramCodedOutputStream.writeEnum(2, this.interactionType_.getNumber());
    for (int i = 0; i < this.winNoticeUrl_.size(); i++)
      paramCodedOutputStream.writeBytes(3, this.winNoticeUrl_.getByteString(i));
    if ((this.bitField0_ & 0x4) == 4)
      paramCodedOutputStream.writeBytes(4, getClickUrlBytes());
    if ((this.bitField0_ & 0x8) == 8)
      paramCodedOutputStream.writeBytes(5, this.title_);
    for (int i = 0; i < this.description_.size(); i++)
      paramCodedOutputStream.writeBytes(6, this.description_.get(i));
    for (int i = 0; i < this.iconSrc_.size(); i++)
      paramCodedOutputStream.writeBytes(7, this.iconSrc_.getByteString(i));
    for (int i = 0; i < this.imageSrc_.size(); i++)
      paramCodedOutputStream.writeBytes(8, this.imageSrc_.getByteString(i));
    if ((this.bitField0_ & 0x20) == 32)
      paramCodedOutputStream.writeBytes(9, getAppPackageBytes());
    if ((this.bitField0_ & 0x40) == 64)
      paramCodedOutputStream.writeUInt32(10, this.appSize_);
    if ((this.bitField0_ & 0x80) == 128)
      paramCodedOutputStream.writeBytes(11, getVideoUrlBytes());
    if ((this.bitField0_ & 0x100) == 256)
      paramCodedOutputStream.writeUInt32(12, this.videoDuration_);
    if ((this.bitField0_ & 0x200) == 512)
      paramCodedOutputStream.writeMessage(13, this.metaIndex_);
    if ((this.bitField0_ & 0x400) == 1024)
      paramCodedOutputStream.writeUInt32(14, this.materialWidth_);
    if ((this.bitField0_ & 0x800) == 2048)
      paramCodedOutputStream.writeUInt32(15, this.materialHeight_);
    // Fields are written in ascending field-number order, so brandName (field 16) comes after
    // materialHeight despite its lower presence bit.
    if ((this.bitField0_ & 0x10) == 16)
      paramCodedOutputStream.writeBytes(16, getBrandNameBytes());
    // Unknown fields are appended after all known fields, so a message round-trips without losing
    // data it did not understand.
    getUnknownFields().writeTo(paramCodedOutputStream);
  }
}
