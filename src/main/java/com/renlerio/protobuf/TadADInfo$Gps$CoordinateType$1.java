package com.renlerio.protobuf;

import com.google.protobuf.Internal$EnumLiteMap;

/**
 * Maps wire numbers to constants; returns null for unknown numbers.
 */
final class TadADInfo$Gps$CoordinateType$1
  implements Internal$EnumLiteMap<TadADInfo$Gps$CoordinateType>
{
  public final TadADInfo$Gps$CoordinateType findValueByNumber(int number)
  {
    return TadADInfo$Gps$CoordinateType.valueOf(number);
  }
}
