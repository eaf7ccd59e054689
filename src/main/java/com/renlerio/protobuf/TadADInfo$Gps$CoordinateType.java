package com.renlerio.protobuf;

import com.google.protobuf.Descriptors$EnumDescriptor;
import com.google.protobuf.Descriptors$EnumValueDescriptor;
import com.google.protobuf.Internal$EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * index is the position in the descriptor's value list, and value is the wire number. For example,
 * GCJ02 has index 1 and number 2.
 */
public enum TadADInfo$Gps$CoordinateType
  implements ProtocolMessageEnum
{
  WGS84(0, 1),
  GCJ02(1, 2),
  BD09(2, 3);

  public static final int BD09_VALUE = 3;
  public static final int GCJ02_VALUE = 2;
  public static final int WGS84_VALUE = 1;
  private static Internal$EnumLiteMap<TadADInfo$Gps$CoordinateType> internalValueMap = new TadADInfo$Gps$CoordinateType$1();
  private static final TadADInfo$Gps$CoordinateType[] VALUES = values();
  private final int index;
  private final int value;

  private TadADInfo$Gps$CoordinateType(int index, int value)
  {
    this.index = index;
    this.value = value;
  }

  public static final Descriptors$EnumDescriptor getDescriptor()
  {
    return (Descriptors$EnumDescriptor)TadADInfo$Gps.getDescriptor().getEnumTypes().get(0);
  }

  public static Internal$EnumLiteMap<TadADInfo$Gps$CoordinateType> internalGetValueMap()
  {
    return internalValueMap;
  }

  /**
   * Any number other than 1, 2 or 3, including 0, yields null. Callers must treat null as an
   * unrecognized value.
   */
  public static TadADInfo$Gps$CoordinateType valueOf(int number)
  {
    TadADInfo$Gps$CoordinateType type = null;
    switch (number)
    {
    default:
      return type;
    case 1:
      type = WGS84;
      return type;
    case 2:
      type = GCJ02;
      return type;
    case 3:
    }
    type = BD09;
    return type;
  }

  public static TadADInfo$Gps$CoordinateType valueOf(Descriptors$EnumValueDescriptor descriptor)
  {
    // Rejects value descriptors that belong to a different enum type.
    if (descriptor.getType() != getDescriptor())
      throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
    // VALUES is in declaration order, which must match the descriptor's index order.
    return VALUES[descriptor.getIndex()];
  }

  public final Descriptors$EnumDescriptor getDescriptorForType()
  {
    return getDescriptor();
  }

  public final int getNumber()
  {
    return this.value;
  }

  public final Descriptors$EnumValueDescriptor getValueDescriptor()
  {
    return (Descriptors$EnumValueDescriptor)getDescriptor().getValues().get(this.index);
  }
}
