package com.renlerio.protobuf;

import com.google.protobuf.Internal$EnumLiteMap;

final class TadADInfo$Video$CopyRight$1 implements Internal$EnumLiteMap<TadADInfo$Video$CopyRight> {
   @Override
   public final TadADInfo$Video$CopyRight findValueByNumber(int number) {
      return TadADInfo$Video$CopyRight.valueOf(number);
   }
}
