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

public final class TadADInfo$Video extends GeneratedMessage implements TadADInfo$VideoOrBuilder {
   private static final TadADInfo$Video defaultInstance = new TadADInfo$Video(true);
   public static final int CONTENT_LENGTH_FIELD_NUMBER = 2;
   public static final int COPYRIGHT_FIELD_NUMBER = 3;
   public static Parser<TadADInfo$Video> PARSER;
   public static final int TITLE_FIELD_NUMBER = 1;
   private static final long serialVersionUID = 0L;
   int bitField0_;
   int contentLength_;
   TadADInfo$Video$CopyRight copyright_;
   private byte memoizedIsInitialized = -1;
   private int memoizedSerializedSize = -1;
   ByteString title_;
   private final UnknownFieldSet unknownFields;

   static {
      PARSER = new TadADInfo$Video$1();
      defaultInstance.initFields();
   }

   private TadADInfo$Video(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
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
               // Tag 10 is field 1 with wire type 2, a length-prefixed byte string. Tags 16 and 24
               // are the varints of fields 2 and 3.
               case 10:
                  this.bitField0_ |= 1;
                  this.title_ = stream.readBytes();
                  continue;
               case 16:
                  this.bitField0_ |= 2;
                  this.contentLength_ = stream.readUInt32();
                  continue;
               case 24: {
                  int rawValue = stream.readEnum();
                  TadADInfo$Video$CopyRight copyRight = TadADInfo$Video$CopyRight.valueOf(rawValue);
                  if(copyRight == null) {
                     // unknown enum numbers are kept as unknown fields
                     builder.mergeVarintField(3, rawValue);
                     continue;
                  }

                  this.bitField0_ |= 4;
                  this.copyright_ = copyRight;
                  continue;
               }
               default:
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
            // message then holds what was read.
            this.unknownFields = builder.build();
            this.makeExtensionsImmutable();
            throw e;
         }
      }

      this.unknownFields = builder.build();
      this.makeExtensionsImmutable();
   }

   private TadADInfo$Video(GeneratedMessage$Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
   }

   /**
    * Used only for defaultInstance. Fields stay unset until the static block calls initFields.
    */
   private TadADInfo$Video(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
   }

   public static TadADInfo$Video getDefaultInstance() {
      return defaultInstance;
   }

   public static final Descriptors$Descriptor getDescriptor() {
      return TadADInfo.internal_static_Video_descriptor;
   }

   private void initFields() {
      this.title_ = ByteString.EMPTY;
      this.contentLength_ = 0;
      this.copyright_ = TadADInfo$Video$CopyRight.CR_NONE;
   }

   public static TadADInfo$Video$Builder newBuilder() {
      return TadADInfo$Video$Builder.create();
   }

   public static TadADInfo$Video$Builder newBuilder(TadADInfo$Video prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public static TadADInfo$Video parseDelimitedFrom(InputStream input) throws IOException {
      return PARSER.parseDelimitedFrom(input);
   }

   public static TadADInfo$Video parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
   }

   public static TadADInfo$Video parseFrom(ByteString data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static TadADInfo$Video parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   public static TadADInfo$Video parseFrom(CodedInputStream input) throws IOException {
      return PARSER.parseFrom(input);
   }

   public static TadADInfo$Video parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static TadADInfo$Video parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
   }

   public static TadADInfo$Video parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
   }

   public static TadADInfo$Video parseFrom(byte[] data) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
   }

   public static TadADInfo$Video parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
   }

   @Override
   public final int getContentLength() {
      return this.contentLength_;
   }

   @Override
   public final TadADInfo$Video$CopyRight getCopyright() {
      return this.copyright_;
   }

   @Override
   public final TadADInfo$Video getDefaultInstanceForType() {
      return defaultInstance;
   }

   @Override
   public final Parser<TadADInfo$Video> getParserForType() {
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
            // For example, a 3-byte title costs 5 bytes: one tag byte, one length byte and the 3
            // data bytes.
            fieldsSize = 0 + CodedOutputStream.computeBytesSize(1, this.title_);
         }

         if((this.bitField0_ & 2) == 2) {
            fieldsSize += CodedOutputStream.computeUInt32Size(2, this.contentLength_);
         }

         if((this.bitField0_ & 4) == 4) {
            // The enum is sized as the varint of its wire number. CR_OTHER, for instance, takes 2
            // bytes including the tag.
            fieldsSize += CodedOutputStream.computeEnumSize(3, this.copyright_.getNumber());
         }

         size = fieldsSize + this.getUnknownFields().getSerializedSize();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   public final ByteString getTitle() {
      return this.title_;
   }

   @Override
   public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
   }

   @Override
   public final boolean hasContentLength() {
      boolean has;
      if((this.bitField0_ & 2) == 2) {
         has = true;
      } else {
         has = false;
      }

      return has;
   }

   @Override
   public final boolean hasCopyright() {
      boolean has;
      if((this.bitField0_ & 4) == 4) {
         has = true;
      } else {
         has = false;
      }

      return has;
   }

   @Override
   public final boolean hasTitle() {
      boolean has;
      if((this.bitField0_ & 1) == 1) {
         has = true;
      } else {
         has = false;
      }

      return has;
   }

   @Override
   protected final GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
      return TadADInfo.internal_static_Video_fieldAccessorTable.ensureFieldAccessorsInitialized(TadADInfo$Video.class, TadADInfo$Video$Builder.class);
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
   public final TadADInfo$Video$Builder newBuilderForType() {
      return newBuilder();
   }

   @Override
   protected final TadADInfo$Video$Builder newBuilderForType(GeneratedMessage$BuilderParent parent) {
      return new TadADInfo$Video$Builder(parent);
   }

   @Override
   public final TadADInfo$Video$Builder toBuilder() {
      return newBuilder(this);
   }

   @Override
   protected final Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
   }

   @Override
   public final void writeTo(CodedOutputStream output) throws IOException {
      // The size is computed before writing. Output follows field-number order and then the
      // unknown fields, matching getSerializedSize.
      this.getSerializedSize();
      if((this.bitField0_ & 1) == 1) {
         output.writeBytes(1, this.title_);
      }

      if((this.bitField0_ & 2) == 2) {
         output.writeUInt32(2, this.contentLength_);
      }

      if((this.bitField0_ & 4) == 4) {
         // Only the wire number is written. An unrecognized number read earlier goes out through
         // the unknown fields instead.
         output.writeEnum(3, this.copyright_.getNumber());
      }

      this.getUnknownFields().writeTo(output);
   }
}
