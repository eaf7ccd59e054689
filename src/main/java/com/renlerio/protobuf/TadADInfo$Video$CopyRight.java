package com.renlerio.protobuf;

import com.google.protobuf.Descriptors$EnumDescriptor;
import com.google.protobuf.Descriptors$EnumValueDescriptor;
import com.google.protobuf.Internal$EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * The first constructor argument is the descriptor index and the second is the wire number. They
 * coincide here, but getValueDescriptor uses index while getNumber uses value.
 */
public enum TadADInfo$Video$CopyRight implements ProtocolMessageEnum {
   CR_NONE(0, 0),
   CR_EXIST(1, 1),
   CR_UGC(2, 2),
   CR_OTHER(3, 3);

   public static final int CR_EXIST_VALUE = 1;
   public static final int CR_NONE_VALUE = 0;
   public static final int CR_OTHER_VALUE = 3;
   public static final int CR_UGC_VALUE = 2;
   private static Internal$EnumLiteMap<TadADInfo$Video$CopyRight> internalValueMap = new TadADInfo$Video$CopyRight$1();
   private static final TadADInfo$Video$CopyRight[] VALUES = values();
   private final int index;
   private final int value;

   private TadADInfo$Video$CopyRight(int index, int value) {
      this.index = index;
      this.value = value;
   }

   public static final Descriptors$EnumDescriptor getDescriptor() {
      return (Descriptors$EnumDescriptor)TadADInfo$Video.getDescriptor().getEnumTypes().get(0);
   }

   public static Internal$EnumLiteMap<TadADInfo$Video$CopyRight> internalGetValueMap() {
      return internalValueMap;
   }

   /**
    * Returns null outside 0..3. Video's parser relies on that null to keep the raw number as an
    * unknown field.
    */
   public static TadADInfo$Video$CopyRight valueOf(int number) {
      switch(number) {
      case 0:
         return CR_NONE;
      case 1:
         return CR_EXIST;
      case 2:
         return CR_UGC;
      case 3:
         return CR_OTHER;
      default:
         return null;
      }
   }

   public static TadADInfo$Video$CopyRight valueOf(Descriptors$EnumValueDescriptor descriptor) {
      // Descriptors from other enum types are rejected. The index then selects from VALUES, which
      // follows declaration order.
      if(descriptor.getType() != getDescriptor()) {
         throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
      } else {
         return VALUES[descriptor.getIndex()];
      }
   }

   @Override
   public final Descriptors$EnumDescriptor getDescriptorForType() {
      return getDescriptor();
   }

   @Override
   public final int getNumber() {
      return this.value;
   }

   @Override
   public final Descriptors$EnumValueDescriptor getValueDescriptor() {
      return (Descriptors$EnumValueDescriptor)getDescriptor().getValues().get(this.index);
   }
}
