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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

/**
 * Immutable device message with seven optional fields. Bit n-1 of bitField0_ marks field n as
 * present (0x1 is field 1, 0x40 is field 7). Getters return the initFields defaults when a field
 * is absent, so only has* tells "unset" from "set to the default".
 */
public final class TadADInfo$Device extends GeneratedMessage implements TadADInfo$DeviceOrBuilder
{
  public static final int DEVICE_TYPE_FIELD_NUMBER = 1;
  public static final int MODEL_FIELD_NUMBER = 5;
  public static final int OS_TYPE_FIELD_NUMBER = 2;
  public static final int OS_VERSION_FIELD_NUMBER = 3;
  public static final int SCREEN_SIZE_FIELD_NUMBER = 7;
  public static final int UDID_FIELD_NUMBER = 6;
  public static final int VENDOR_FIELD_NUMBER = 4;
  private static final long serialVersionUID = 0L;
  public static Parser<TadADInfo$Device> PARSER = new TadADInfo$Device$1();
  private static final TadADInfo$Device defaultInstance;
  /**
   * -1 means not yet computed; 1 and 0 cache true and false.
   */
  private byte memoizedIsInitialized = -1;
  /**
   * -1 means the size has not been computed yet.
   */
  private int memoizedSerializedSize = -1;
  private final UnknownFieldSet unknownFields;
  int bitField0_;
  TadADInfo$Device$DeviceType deviceType_;
  TadADInfo$Device$OsType osType_;
  TadADInfo$Version osVersion_;
  ByteString vendor_;
  ByteString model_;
  TadADInfo$UdId udid_;
  TadADInfo$Size screenSize_;

  static
  {
    // The default instance has no presence bits set, so every has* returns false on it.
    defaultInstance = new TadADInfo$Device(true);
    defaultInstance.initFields();
  }

  private TadADInfo$Device(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    initFields();
    UnknownFieldSet$Builder builder = UnknownFieldSet.newBuilder();
    boolean done = false;
    while (!done)
    {
      try
      {
        try
        {
          // A tag is the field number shifted left 3, ORed with the wire type. So 8 is field 1
          // varint, 26 is field 3 length-delimited (3<<3|2) and 58 is field 7. Tag 0 means end of
          // input.
          int tag = input.readTag();
          switch (tag)
          {
          default:
            // Unrecognized fields go into the unknown set so they are written back out. A false
            // result means an end-group tag closed this message.
            if (!parseUnknownField(input, builder, extensionRegistry, tag))
              done = true;
            break;
          case 0:
            done = true;
            break;
          case 8:
            int deviceTypeValue = input.readEnum();
            TadADInfo$Device$DeviceType deviceType = TadADInfo$Device$DeviceType.valueOf(deviceTypeValue);
            // A number with no matching constant is kept as an unknown varint under field 1 rather
            // than dropped. Its presence bit stays clear, so getDeviceType still returns the
            // default.
            if (deviceType == null)
            {
              builder.mergeVarintField(1, deviceTypeValue);
              break;
            }
            this.bitField0_ = (0x1 | this.bitField0_);
            this.deviceType_ = deviceType;
            break;
          case 16:
            int osTypeValue = input.readEnum();
            TadADInfo$Device$OsType osType = TadADInfo$Device$OsType.valueOf(osTypeValue);
            if (osType == null)
            {
              builder.mergeVarintField(2, osTypeValue);
              break;
            }
            this.bitField0_ = (0x2 | this.bitField0_);
            this.osType_ = osType;
            break;
          case 26:
            TadADInfo$Version$Builder versionBuilder = null;
            // A repeated occurrence of an embedded message is merged into the earlier value
            // instead of replacing it. The presence bit is tested before it is set for this
            // occurrence.
            if ((this.bitField0_ & 0x4) == 4)
              versionBuilder = this.osVersion_.toBuilder();
            this.osVersion_ = input.readMessage(TadADInfo$Version.PARSER, extensionRegistry);
            if (versionBuilder != null)
            {
              versionBuilder.mergeFrom(this.osVersion_);
              this.osVersion_ = versionBuilder.buildPartial();
            }
            this.bitField0_ = (0x4 | this.bitField0_);
            break;
          case 34:
            // For bytes fields a later occurrence simply overwrites an earlier one.
            this.bitField0_ = (0x8 | this.bitField0_);
            this.vendor_ = input.readBytes();
            break;
          case 42:
            this.bitField0_ = (0x10 | this.bitField0_);
            this.model_ = input.readBytes();
            break;
          case 50:
            TadADInfo$UdId$Builder udidBuilder = null;
            if ((this.bitField0_ & 0x20) == 32)
              udidBuilder = this.udid_.toBuilder();
            this.udid_ = input.readMessage(TadADInfo$UdId.PARSER, extensionRegistry);
            if (udidBuilder != null)
            {
              udidBuilder.mergeFrom(this.udid_);
              this.udid_ = udidBuilder.buildPartial();
            }
            this.bitField0_ = (0x20 | this.bitField0_);
            break;
          case 58:
            TadADInfo$Size$Builder sizeBuilder = null;
            if ((this.bitField0_ & 0x40) == 64)
              sizeBuilder = this.screenSize_.toBuilder();
            this.screenSize_ = input.readMessage(TadADInfo$Size.PARSER, extensionRegistry);
            if (sizeBuilder != null)
            {
              sizeBuilder.mergeFrom(this.screenSize_);
              this.screenSize_ = sizeBuilder.buildPartial();
            }
            this.bitField0_ = (0x40 | this.bitField0_);
          }
        }
        catch (InvalidProtocolBufferException e)
        {
          // Attaches what was parsed so far so callers can inspect the partial message.
          throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
          throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
      }
      catch (Throwable e)
      {
        // unknownFields is final and must be assigned on every exit path, so it is filled before
        // the rethrow as well.
        this.unknownFields = builder.build();
        makeExtensionsImmutable();
        throw e;
      }
    }
    this.unknownFields = builder.build();
    makeExtensionsImmutable();
  }

  private TadADInfo$Device(GeneratedMessage$Builder<?> builder)
  {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }

  /**
   * Fields stay null here until initFields runs. This constructor is only used for the shared
   * default instance.
   */
  private TadADInfo$Device(boolean noInit)
  {
    this.unknownFields = UnknownFieldSet.getDefaultInstance();
  }

  public static TadADInfo$Device getDefaultInstance()
  {
    return defaultInstance;
  }

  public static final Descriptors$Descriptor getDescriptor()
  {
    return TadADInfo.internal_static_Device_descriptor;
  }

  /**
   * Defaults are PHONE, ANDROID, empty byte strings and the sub-messages' own default instances.
   * Nothing is left null after this.
   */
  private void initFields()
  {
    this.deviceType_ = TadADInfo$Device$DeviceType.PHONE;
    this.osType_ = TadADInfo$Device$OsType.ANDROID;
    this.osVersion_ = TadADInfo$Version.getDefaultInstance();
    this.vendor_ = Internal.bytesDefaultValue("");
    this.model_ = Internal.bytesDefaultValue("");
    this.udid_ = TadADInfo$UdId.getDefaultInstance();
    this.screenSize_ = TadADInfo$Size.getDefaultInstance();
  }

  public static TadADInfo$Device$Builder newBuilder()
  {
    return TadADInfo$Device$Builder.create();
  }

  public static TadADInfo$Device$Builder newBuilder(TadADInfo$Device device)
  {
    return newBuilder().mergeFrom(device);
  }

  public static TadADInfo$Device parseDelimitedFrom(InputStream input)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(input);
  }

  public static TadADInfo$Device parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseDelimitedFrom(input, extensionRegistry);
  }

  public static TadADInfo$Device parseFrom(ByteString data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static TadADInfo$Device parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public static TadADInfo$Device parseFrom(CodedInputStream input)
    throws IOException
  {
    return PARSER.parseFrom(input);
  }

  public static TadADInfo$Device parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TadADInfo$Device parseFrom(InputStream input)
    throws IOException
  {
    return PARSER.parseFrom(input);
  }

  public static TadADInfo$Device parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
    throws IOException
  {
    return PARSER.parseFrom(input, extensionRegistry);
  }

  public static TadADInfo$Device parseFrom(byte[] data)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data);
  }

  public static TadADInfo$Device parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
    throws InvalidProtocolBufferException
  {
    return PARSER.parseFrom(data, extensionRegistry);
  }

  public final TadADInfo$Device getDefaultInstanceForType()
  {
    return defaultInstance;
  }

  public final TadADInfo$Device$DeviceType getDeviceType()
  {
    return this.deviceType_;
  }

  public final ByteString getModel()
  {
    return this.model_;
  }

  public final TadADInfo$Device$OsType getOsType()
  {
    return this.osType_;
  }

  public final TadADInfo$Version getOsVersion()
  {
    return this.osVersion_;
  }

  public final TadADInfo$VersionOrBuilder getOsVersionOrBuilder()
  {
    return this.osVersion_;
  }

  public final Parser<TadADInfo$Device> getParserForType()
  {
    return PARSER;
  }

  public final TadADInfo$Size getScreenSize()
  {
    return this.screenSize_;
  }

  public final TadADInfo$SizeOrBuilder getScreenSizeOrBuilder()
  {
    return this.screenSize_;
  }

  /**
   * Counts only fields whose presence bit is set, plus unknown fields. Caching is sound because
   * the message is immutable. Example: a deviceType with number below 128 costs 2 bytes, one tag
   * byte and one value byte.
   */
  public final int getSerializedSize()
  {
    int cached = this.memoizedSerializedSize;
    if (cached != -1)
      return cached;
    int size = 0;
    if ((0x1 & this.bitField0_) == 1)
      size = size + CodedOutputStream.computeEnumSize(1, this.deviceType_.getNumber());
    if ((0x2 & this.bitField0_) == 2)
      size += CodedOutputStream.computeEnumSize(2, this.osType_.getNumber());
    if ((0x4 & this.bitField0_) == 4)
      size += CodedOutputStream.computeMessageSize(3, this.osVersion_);
    if ((0x8 & this.bitField0_) == 8)
      size += CodedOutputStream.computeBytesSize(4, this.vendor_);
    if ((0x10 & this.bitField0_) == 16)
      size += CodedOutputStream.computeBytesSize(5, this.model_);
    if ((0x20 & this.bitField0_) == 32)
      size += CodedOutputStream.computeMessageSize(6, this.udid_);
    if ((0x40 & this.bitField0_) == 64)
      size += CodedOutputStream.computeMessageSize(7, this.screenSize_);
    int total = size + getUnknownFields().getSerializedSize();
    this.memoizedSerializedSize = total;
    return total;
  }

  public final TadADInfo$UdId getUdid()
  {
    return this.udid_;
  }

  public final TadADInfo$UdIdOrBuilder getUdidOrBuilder()
  {
    return this.udid_;
  }

  public final UnknownFieldSet getUnknownFields()
  {
    return this.unknownFields;
  }

  public final ByteString getVendor()
  {
    return this.vendor_;
  }

  public final boolean hasDeviceType()
  {
    return (this.bitField0_ & 0x1) == 1;
  }

  public final boolean hasModel()
  {
    return (this.bitField0_ & 0x10) == 16;
  }

  public final boolean hasOsType()
  {
    return (this.bitField0_ & 0x2) == 2;
  }

  public final boolean hasOsVersion()
  {
    return (this.bitField0_ & 0x4) == 4;
  }

  public final boolean hasScreenSize()
  {
    return (this.bitField0_ & 0x40) == 64;
  }

  public final boolean hasUdid()
  {
    return (this.bitField0_ & 0x20) == 32;
  }

  public final boolean hasVendor()
  {
    return (this.bitField0_ & 0x8) == 8;
  }

  protected final GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable()
  {
    return TadADInfo.internal_static_Device_fieldAccessorTable.ensureFieldAccessorsInitialized(TadADInfo$Device.class, TadADInfo$Device$Builder.class);
  }

  /**
   * This message has no required fields, so the first check caches and returns true.
   */
  public final boolean isInitialized()
  {
    byte initialized = this.memoizedIsInitialized;
    if (initialized == 1)
      return true;
    if (initialized == 0)
      return false;
    this.memoizedIsInitialized = 1;
    return true;
  }

  public final TadADInfo$Device$Builder newBuilderForType()
  {
    return newBuilder();
  }

  protected final TadADInfo$Device$Builder newBuilderForType(GeneratedMessage$BuilderParent parent)
  {
    return new TadADInfo$Device$Builder(parent);
  }

  public final TadADInfo$Device$Builder toBuilder()
  {
    return newBuilder(this);
  }

  protected final Object writeReplace()
    throws ObjectStreamException
  {
    return super.writeReplace();
  }

  public final void writeTo(CodedOutputStream output)
    throws IOException
  {
    // Computing the size first caches nested message sizes before their length prefixes are
    // written.
    getSerializedSize();
    // Fields are written in field-number order, followed by the preserved unknown fields.
    if ((0x1 & this.bitField0_) == 1)
      output.writeEnum(1, this.deviceType_.getNumber());
    if ((0x2 & this.bitField0_) == 2)
      output.writeEnum(2, this.osType_.getNumber());
    if ((0x4 & this.bitField0_) == 4)
      output.writeMessage(3, this.osVersion_);
    if ((0x8 & this.bitField0_) == 8)
      output.writeBytes(4, this.vendor_);
    if ((0x10 & this.bitField0_) == 16)
      output.writeBytes(5, this.model_);
    if ((0x20 & this.bitField0_) == 32)
      output.writeMessage(6, this.udid_);
    if ((0x40 & this.bitField0_) == 64)
      output.writeMessage(7, this.screenSize_);
    getUnknownFields().writeTo(output);
  }
}
