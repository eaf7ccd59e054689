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
* Protobuf type {@code Gps}
*/
public final class TadADInfo$Gps extends
	      GeneratedMessage
	      implements TadADInfo$GpsOrBuilder {
	    // Use TadADInfo$Gps.newBuilder() to construct.
	    private TadADInfo$Gps(GeneratedMessage$Builder<?> builder) {
	      super(builder);
	      this.unknownFields = builder.getUnknownFields();
	    }
	    /**
	     * Skips initFields so the default instance can be built during static setup; the static
	     * block below sets its field defaults.
	     */
	    private TadADInfo$Gps(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

	    /**
	     * Shared immutable instance that every builder and getDefaultInstance return. All has-bits
	     * are clear and the fields hold the initFields defaults.
	     */
	    private static final TadADInfo$Gps defaultInstance = new TadADInfo$Gps(true);
	    static {
	      defaultInstance.initFields();
	    }
	    public static TadADInfo$Gps getDefaultInstance() {
	      return defaultInstance;
	    }

	    @Override
	    public final TadADInfo$Gps getDefaultInstanceForType() {
	      return defaultInstance;
	    }

	    private final UnknownFieldSet unknownFields;
	    @Override
	    public final UnknownFieldSet
	        getUnknownFields() {
	      return this.unknownFields;
	    }
	    /**
	     * Parses one message from the stream. Fields seen more than once keep the last value read,
	     * because each case simply overwrites.
	     */
	    private TadADInfo$Gps(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      initFields();
	      UnknownFieldSet$Builder unknownFields =
	          UnknownFieldSet.newBuilder();
	      try {
	        boolean done = false;
	        while (!done) {
	          // A tag is (field number << 3) | wire type. Field 1 as varint gives 8, field 2 as
	          // fixed64 gives 17, field 3 as fixed64 gives 25, and field 4 as varint gives 32.
	          int tag = input.readTag();
	          switch (tag) {
	            // Tag 0 means the input has ended.
	            case 0:
	              done = true;
	              break;
	            default: {
	              // Any other tag, including a known field sent with the wrong wire type, is kept
	              // in unknownFields. A false result marks an end-group tag and stops parsing.
	              if (!parseUnknownField(input, unknownFields,
	                                     extensionRegistry, tag)) {
	                done = true;
	              }
	              break;
	            }
	            case 8: {
	              int rawValue = input.readEnum();
	              TadADInfo$Gps$CoordinateType value = TadADInfo$Gps$CoordinateType.valueOf(rawValue);
	              if (value == null) {
	                // Enum numbers with no CoordinateType constant are kept as raw varints under
	                // field 1, with the has-bit left clear. hasCoordinateType then stays false,
	                // but writeTo still emits the number through the unknown fields.
	                unknownFields.mergeVarintField(1, rawValue);
	              } else {
	                bitField0_ |= 0x00000001;
	                coordinateType_ = value;
	              }
	              break;
	            }
	            case 17: {
	              bitField0_ |= 0x00000002;
	              longitude_ = input.readDouble();
	              break;
	            }
	            case 25: {
	              bitField0_ |= 0x00000004;
	              latitude_ = input.readDouble();
	              break;
	            }
	            case 32: {
	              bitField0_ |= 0x00000008;
	              // A uint32 is stored in a Java int, so values above 2147483647 read as negative.
	              // For example, 4294967295 comes back as -1.
	              timestamp_ = input.readUInt32();
	              break;
	            }
	          }
	        }
	      } catch (InvalidProtocolBufferException e) {
	        // Attaches the partly parsed message so callers can inspect what was read before the
	        // failure.
	        throw e.setUnfinishedMessage(this);
	      } catch (java.io.IOException e) {
	        throw new InvalidProtocolBufferException(
	            e.getMessage()).setUnfinishedMessage(this);
	      } finally {
	        // Runs on both success and failure, so the unfinished message also carries the unknown
	        // fields gathered so far.
	        this.unknownFields = unknownFields.build();
	        makeExtensionsImmutable();
	      }
	    }
	    public static final Descriptors$Descriptor
	        getDescriptor() {
	      return TadADInfo.internal_static_Gps_descriptor;
	    }

	    @Override
	    protected final GeneratedMessage$FieldAccessorTable
	        internalGetFieldAccessorTable() {
	      return TadADInfo.internal_static_Gps_fieldAccessorTable
	          .ensureFieldAccessorsInitialized(
	              TadADInfo$Gps.class, TadADInfo$Gps$Builder.class);
	    }

	    /**
	     * Shared by every parseFrom overload below. It is public and not final, so reassigning it
	     * changes how all of them parse.
	     */
	    public static Parser<TadADInfo$Gps> PARSER = new TadADInfo$Gps$1();

	    @Override
	    public final Parser<TadADInfo$Gps> getParserForType() {
	      return PARSER;
	    }

	    /**
	     * Has-bits for this message: 0x1 is coordinate_type, 0x2 is longitude, 0x4 is latitude and
	     * 0x8 is timestamp. Getters return the field value whether or not its bit is set.
	     */
	    int bitField0_;
	    public static final int COORDINATE_TYPE_FIELD_NUMBER = 1;
	    TadADInfo$Gps$CoordinateType coordinateType_;
	    /**
	     * <code>optional .Gps.CoordinateType coordinate_type = 1;</code>
	     */
	    @Override
	    public final boolean hasCoordinateType() {
	      return ((bitField0_ & 0x00000001) == 0x00000001);
	    }
	    /**
	     * <code>optional .Gps.CoordinateType coordinate_type = 1;</code>
	     */
	    @Override
	    public final TadADInfo$Gps$CoordinateType getCoordinateType() {
	      return coordinateType_;
	    }

	    public static final int LONGITUDE_FIELD_NUMBER = 2;
	    double longitude_;
	    /**
	     * <code>optional double longitude = 2;</code>
	     */
	    @Override
	    public final boolean hasLongitude() {
	      return ((bitField0_ & 0x00000002) == 0x00000002);
	    }
	    /**
	     * <code>optional double longitude = 2;</code>
	     */
	    @Override
	    public final double getLongitude() {
	      return longitude_;
	    }

	    public static final int LATITUDE_FIELD_NUMBER = 3;
	    double latitude_;
	    /**
	     * <code>optional double latitude = 3;</code>
	     */
	    @Override
	    public final boolean hasLatitude() {
	      return ((bitField0_ & 0x00000004) == 0x00000004);
	    }
	    /**
	     * <code>optional double latitude = 3;</code>
	     */
	    @Override
	    public final double getLatitude() {
	      return latitude_;
	    }

	    public static final int TIMESTAMP_FIELD_NUMBER = 4;
	    int timestamp_;
	    /**
	     * <code>optional uint32 timestamp = 4;</code>
	     */
	    @Override
	    public final boolean hasTimestamp() {
	      return ((bitField0_ & 0x00000008) == 0x00000008);
	    }
	    /**
	     * <code>optional uint32 timestamp = 4;</code>
	     */
	    @Override
	    public final int getTimestamp() {
	      return timestamp_;
	    }

	    private void initFields() {
	      // Values returned when the field is absent: WGS84 for the enum, zero for the numbers.
	      coordinateType_ = TadADInfo$Gps$CoordinateType.WGS84;
	      longitude_ = 0D;
	      latitude_ = 0D;
	      timestamp_ = 0;
	    }
	    /**
	     * -1 means not yet computed. There are no required fields, so the result is always true.
	     */
	    private byte memoizedIsInitialized = -1;
	    @Override
	    public final boolean isInitialized() {
	      byte isInitialized = memoizedIsInitialized;
	      if (isInitialized != -1) return isInitialized == 1;

	      memoizedIsInitialized = 1;
	      return true;
	    }

	    @Override
	    public final void writeTo(CodedOutputStream output)
	                        throws IOException {
	      // Computes and caches the size before any bytes are written.
	      getSerializedSize();
	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
	        output.writeEnum(1, coordinateType_.getNumber());
	      }
	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
	        output.writeDouble(2, longitude_);
	      }
	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
	        output.writeDouble(3, latitude_);
	      }
	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
	        output.writeUInt32(4, timestamp_);
	      }
	      getUnknownFields().writeTo(output);
	    }

	    /**
	     * -1 means not yet computed. The cached value never goes stale because the message cannot
	     * change after it is built.
	     */
	    private int memoizedSerializedSize = -1;
	    @Override
	    public final int getSerializedSize() {
	      int size = memoizedSerializedSize;
	      if (size != -1) return size;

	      size = 0;
	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
	        size += CodedOutputStream
	          .computeEnumSize(1, coordinateType_.getNumber());
	      }
	      // Each double costs one tag byte plus eight data bytes. A message with both coordinates
	      // set therefore uses 18 bytes for them.
	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
	        size += CodedOutputStream
	          .computeDoubleSize(2, longitude_);
	      }
	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
	        size += CodedOutputStream
	          .computeDoubleSize(3, latitude_);
	      }
	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
	        size += CodedOutputStream
	          .computeUInt32Size(4, timestamp_);
	      }
	      // Unknown fields are included so that numbers kept from parsing survive a round trip.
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

	    public static TadADInfo$Gps parseFrom(
	        ByteString data)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data);
	    }
	    public static TadADInfo$Gps parseFrom(
	        ByteString data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data, extensionRegistry);
	    }
	    public static TadADInfo$Gps parseFrom(byte[] data)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data);
	    }
	    public static TadADInfo$Gps parseFrom(
	        byte[] data,
	        ExtensionRegistryLite extensionRegistry)
	        throws InvalidProtocolBufferException {
	      return PARSER.parseFrom(data, extensionRegistry);
	    }
	    public static TadADInfo$Gps parseFrom(InputStream input)
	        throws IOException {
	      return PARSER.parseFrom(input);
	    }
	    public static TadADInfo$Gps parseFrom(
	        InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseFrom(input, extensionRegistry);
	    }
	    public static TadADInfo$Gps parseDelimitedFrom(InputStream input)
	        throws IOException {
	      return PARSER.parseDelimitedFrom(input);
	    }
	    public static TadADInfo$Gps parseDelimitedFrom(
	        InputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseDelimitedFrom(input, extensionRegistry);
	    }
	    public static TadADInfo$Gps parseFrom(
	        CodedInputStream input)
	        throws IOException {
	      return PARSER.parseFrom(input);
	    }
	    public static TadADInfo$Gps parseFrom(
	        CodedInputStream input,
	        ExtensionRegistryLite extensionRegistry)
	        throws IOException {
	      return PARSER.parseFrom(input, extensionRegistry);
	    }

	    public static TadADInfo$Gps$Builder newBuilder() { return TadADInfo$Gps$Builder.create(); }
	    @Override
	    public final TadADInfo$Gps$Builder newBuilderForType() { return newBuilder(); }
	    public static TadADInfo$Gps$Builder newBuilder(TadADInfo$Gps prototype) {
	      // The builder starts from a copy of the prototype's set fields and unknown fields.
	      return newBuilder().mergeFrom(prototype);
	    }
	    @Override
	    public final TadADInfo$Gps$Builder toBuilder() { return newBuilder(this); }

	    @Override
	    protected final TadADInfo$Gps$Builder newBuilderForType(
	        GeneratedMessage$BuilderParent parent) {
	      TadADInfo$Gps$Builder builder = new TadADInfo$Gps$Builder(parent);
	      return builder;
	    }
	}
