package com.renlerio.protobuf;

import com.google.protobuf.Internal$EnumLiteMap;

/**
 * Lets protobuf look up TrackingEvent constants by wire number through valueOf.
 */
final class TadADInfo$Tracking$TrackingEvent$1 implements Internal$EnumLiteMap<TadADInfo$Tracking$TrackingEvent> {
    @Override
    public final TadADInfo$Tracking$TrackingEvent findValueByNumber(int i) {
        return TadADInfo$Tracking$TrackingEvent.valueOf(i);
    }
}
