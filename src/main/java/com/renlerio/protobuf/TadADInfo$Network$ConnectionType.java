package com.renlerio.protobuf;

import com.google.protobuf.Descriptors$EnumDescriptor;
import com.google.protobuf.Descriptors$EnumValueDescriptor;
import com.google.protobuf.Internal$EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Each constant carries an index (its declaration position, used for descriptor lookup) and a
 * value (its wire number). The two differ from WIFI on: for example, WIFI has index 6 and value
 * 100.
 */
public enum TadADInfo$Network$ConnectionType implements ProtocolMessageEnum {
    CONNECTION_UNKNOWN(0, 0),
    CELL_UNKNOWN(1, 1),
    CELL_2G(2, 2),
    CELL_3G(3, 3),
    CELL_4G(4, 4),
    CELL_5G(5, 5),
    WIFI(6, 100),
    ETHERNET(7, 101),
    NEW_TYPE(8, 999);
    
    public static final int CELL_2G_VALUE = 2;
    public static final int CELL_3G_VALUE = 3;
    public static final int CELL_4G_VALUE = 4;
    public static final int CELL_5G_VALUE = 5;
    public static final int CELL_UNKNOWN_VALUE = 1;
    public static final int CONNECTION_UNKNOWN_VALUE = 0;
    public static final int ETHERNET_VALUE = 101;
    public static final int NEW_TYPE_VALUE = 999;
    public static final int WIFI_VALUE = 100;
    private static Internal$EnumLiteMap<TadADInfo$Network$ConnectionType> internalValueMap = new TadADInfo$Network$ConnectionType$1();
    /**
     * Cached once, because values() returns a new array on every call.
     */
    private static final TadADInfo$Network$ConnectionType[] VALUES = values();
    private final int index;
    private final int value;

    private TadADInfo$Network$ConnectionType(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public static final Descriptors$EnumDescriptor getDescriptor() {
        // This is position 0 among Network's enum types. Reordering those types would bind this
        // enum to the wrong descriptor.
        return (Descriptors$EnumDescriptor) TadADInfo$Network.getDescriptor().getEnumTypes().get(0);
    }

    public static Internal$EnumLiteMap<TadADInfo$Network$ConnectionType> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Returns null for unlisted numbers such as 6 or 102, so callers must handle null.
     */
    public static TadADInfo$Network$ConnectionType valueOf(int value) {
        switch (value) {
            case 0:
                return CONNECTION_UNKNOWN;
            case 1:
                return CELL_UNKNOWN;
            case 2:
                return CELL_2G;
            case 3:
                return CELL_3G;
            case 4:
                return CELL_4G;
            case 5:
                return CELL_5G;
            case 100:
                return WIFI;
            case 101:
                return ETHERNET;
            case 999:
                return NEW_TYPE;
            default:
                return null;
        }
    }

    public static TadADInfo$Network$ConnectionType valueOf(Descriptors$EnumValueDescriptor desc) {
        // A descriptor from another enum would index into the wrong array, so it is rejected.
        if (desc.getType() != getDescriptor()) {
            throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
        }
        return VALUES[desc.getIndex()];
    }

    public final Descriptors$EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    public final int getNumber() {
        return this.value;
    }

    public final Descriptors$EnumValueDescriptor getValueDescriptor() {
        // Looked up by index, not by wire number. WIFI maps to value descriptor 6, not 100.
        return (Descriptors$EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }
}
