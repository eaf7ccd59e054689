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
 * Immutable message with three optional uint32 fields. Bits 1, 2 and 4 of bitField0_ record
 * whether major, minor and micro were present, so a value of 0 can still be told apart from an
 * absent field.
 */
public final class TadADInfo$Version extends GeneratedMessage implements TadADInfo$VersionOrBuilder {
   /**
    * Built with the no-init constructor. Its fields are zeroed later, in the static block, once
    * PARSER exists.
    */
   private static final TadADInfo$Version defaultInstance = new TadADInfo$Version(true);
   public static final int MAJOR_FIELD_NUMBER = 1;
   public static final int MICRO_FIELD_NUMBER = 3;
   public static final int MINOR_FIELD_NUMBER = 2;
   public static Parser<TadADInfo$Version> PARSER;
   private static final long serialVersionUID = 0L;
   int bitField0_;
   int major_;
   int micro_;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;
   int minor_;
   private final UnknownFieldSet unknownFields;

   static {
      PARSER = new TadADInfo$Version$1();
      // This is needed because the noInit constructor skips initFields.
      defaultInstance.initFields();
   }

   private TadADInfo$Version(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
      this.initFields();
      UnknownFieldSet$Builder builder = UnknownFieldSet.newBuilder();
      boolean done = false;

      while(!done) {
         try {
            try {
               int tag = stream.readTag();
               switch(tag) {
               case 0:
                  // tag 0 marks the end of the input
                  done = true;
                  continue;
               // A tag is the field number shifted left 3 plus the wire type, so 8, 16 and 24 are
               // the varints of fields 1, 2 and 3. If a tag repeats, the later value overwrites
               // the earlier one.
               case 8:
                  this.bitField0_ |= 1;
                  this.major_ = stream.readUInt32();
                  continue;
               case 16:
                  this.bitField0_ |= 2;
                  this.minor_ = stream.readUInt32();
                  continue;
               case 24:
                  this.bitField0_ |= 4;
                  this.micro_ = stream.readUInt32();
                  continue;
               default:
                  // Fields not handled above are kept in builder, so they survive a
                  // re-serialization. A false result stops the loop.
                  if(!this.parseUnknownField(stream, builder, lite, tag)) {
                     done = true;
                  }
                  continue;
               }
            } catch (InvalidProtocolBufferException e) {
               throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
               // Plain I/O errors are rewrapped so callers only ever see
               // InvalidProtocolBufferException carrying the partly read message.
               throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            }
         } catch (Throwable e) {
            // unknownFields is final, so it must be assigned even on failure. The unfinished
            // message attached above then holds whatever was read.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
            throw e;
         }
      }

      this.unknownFields = builder.build();
      this.makeExtensionsImmutable();
   }

   private TadADInfo$Version(GeneratedMessage$Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used only for defaultInstance. Fields stay unset until the static block calls initFields.
    */
   private TadADInfo$Version(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static TadADInfo$Version getDefaultInstance() {
      return defaultInstance;
   }

   public static final Descriptors$Descriptor getDescriptor() {
      return TadADInfo.internal_static_Version_descriptor;
   }

   private void initFields() {
      this.major_ = 0;
      this.minor_ = 0;
      this.micro_ = 0;
   }

   public static TadADInfo$Version$Builder newBuilder() {
      return TadADInfo$Version$Builder.create();
   }

   /**
    * Starts a fresh builder holding the prototype's present fields and unknown fields.
    */
   public static TadADInfo$Version$Builder newBuilder(TadADInfo$Version prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static TadADInfo$Version parseDelimitedFrom(InputStream input) throws IOException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static TadADInfo$Version parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static TadADInfo$Version parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static TadADInfo$Version parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static TadADInfo$Version parseFrom(CodedInputStream input) throws IOException {
      return PARSER.parseFrom(input);
   }

   public static TadADInfo$Version parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static TadADInfo$Version parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
   }

   public static TadADInfo$Version parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static TadADInfo$Version parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static TadADInfo$Version parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   @Override
   public final TadADInfo$Version getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final int getMajor() {
      return this.major_;
   }

   @Override
   public final int getMicro() {
      return this.micro_;
   }

   @Override
   public final int getMinor() {
      return this.minor_;
   }

   @Override
   public final Parser<TadADInfo$Version> getParserForType() {
      return PARSER;
   }

   @Override
   public final int getSerializedSize() {
      // A stored value of -1 means the size has not been computed yet. The first result is cached
      // and returned from then on.
      int size = this.memoizedSerializedSize;
      if(size != -1) {
         return size;
      } else {
         int fieldsSize = 0;
         if((this.bitField0_ & 1) == 1) {
            // Only present fields count. For example, major = 5 costs 2 bytes (one tag byte and
            // one varint byte); values of 128 and up need more varint bytes.
            fieldsSize = 0 + CodedOutputStream.computeUInt32Size(1, this.major_);
         }

         if((this.bitField0_ & 2) == 2) {
            fieldsSize += CodedOutputStream.computeUInt32Size(2, this.minor_);
         }

         if((this.bitField0_ & 4) == 4) {
            fieldsSize += CodedOutputStream.computeUInt32Size(3, this.micro_);
         }

         size = fieldsSize + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public final boolean hasMajor() {
      boolean has;
      if((this.bitField0_ & 1) == 1) {
         has = true;
      } else {
         has = false;
      }

      return has;
   }

   @Override
   public final boolean hasMicro() {
      boolean has;
      if((this.bitField0_ & 4) == 4) {
         has = true;
      } else {
         has = false;
      }

      return has;
   }

   @Override
   public final boolean hasMinor() {
      boolean has;
      if((this.bitField0_ & 2) == 2) {
         has = true;
      } else {
         has = false;
      }

      return has;
   }

   @Override
   protected final GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
      return TadADInfo.internal_static_Version_fieldAccessorTable.ensureFieldAccessorsInitialized(TadADInfo$Version.class, TadADInfo$Version$Builder.class);
   }

   @Override
   public final boolean isInitialized() {
      // There are no required fields, so nothing ever stores 0 here and the result is always true.
      byte initialized = this.memoizedIsInitialized;
      if(initialized != 1) {
         if(initialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      } else {
         return true;
      }
   }

   @Override
   public final TadADInfo$Version$Builder newBuilderForType() {
      return newBuilder();
   }

   @Override
   protected final TadADInfo$Version$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
      return new TadADInfo$Version$Builder(parent);
   }

   @Override
   public final TadADInfo$Version$Builder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // The size is computed before writing. Output goes in field-number order and then the
      // unknown fields, matching what getSerializedSize counted.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeUInt32(1, this.major_);
      }

      if((this.bitField0_ & 2) == 2) {
         output.writeUInt32(2, this.minor_);
      }

      if((this.bitField0_ & 4) == 4) {
         output.writeUInt32(3, this.micro_);
      }

      this.getUnknownFields().writeTo(output);
   }
}
