package com.renlerio.protobuf;

import com.google.protobuf.Internal$EnumLiteMap;

/**
 * Wire-number lookup for ConnectionType. It returns null for any number not listed in valueOf.
 */
final class TadADInfo$Network$ConnectionType$1 implements Internal$EnumLiteMap<TadADInfo$Network$ConnectionType> {
    TadADInfo$Network$ConnectionType$1() {
    }

    public final TadADInfo$Network$ConnectionType findValueByNumber(int number) {
        return TadADInfo$Network$ConnectionType.valueOf(number);
    }
}
