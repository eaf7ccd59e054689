package com.renlerio.protobuf;

import com.google.protobuf.Internal$EnumLiteMap;

/**
 * Wire-number lookup for OperatorType. It returns null for numbers valueOf does not list.
 */
final class TadADInfo$Network$OperatorType$1 implements Internal$EnumLiteMap<TadADInfo$Network$OperatorType> {
    TadADInfo$Network$OperatorType$1() {
    }

    public final TadADInfo$Network$OperatorType findValueByNumber(int number) {
        return TadADInfo$Network$OperatorType.valueOf(number);
    }
}
