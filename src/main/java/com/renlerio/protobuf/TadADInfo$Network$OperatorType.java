package com.renlerio.protobuf;

import com.google.protobuf.Descriptors$EnumDescriptor;
import com.google.protobuf.Descriptors$EnumValueDescriptor;
import com.google.protobuf.Internal$EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Index is the declaration position and value is the wire number. OTHER_OPERATOR has index 4 but
 * wire number 99.
 */
public enum TadADInfo$Network$OperatorType implements ProtocolMessageEnum {
    UNKNOWN_OPERATOR(0, 0),
    CHINA_MOBILE(1, 1),
    CHINA_TELECOM(2, 2),
    CHINA_UNICOM(3, 3),
    OTHER_OPERATOR(4, 99);
    
    public static final int CHINA_MOBILE_VALUE = 1;
    public static final int CHINA_TELECOM_VALUE = 2;
    public static final int CHINA_UNICOM_VALUE = 3;
    public static final int OTHER_OPERATOR_VALUE = 99;
    public static final int UNKNOWN_OPERATOR_VALUE = 0;
    private static Internal$EnumLiteMap<TadADInfo$Network$OperatorType> internalValueMap = new TadADInfo$Network$OperatorType$1();
    private static final TadADInfo$Network$OperatorType[] VALUES = values();
    private final int index;
    private final int value;

    private TadADInfo$Network$OperatorType(int index, int value) {
        this.index = index;
        this.value = value;
    }

    public static final Descriptors$EnumDescriptor getDescriptor() {
        // This is position 1 among Network's enum types, directly after ConnectionType.
        return (Descriptors$EnumDescriptor) TadADInfo$Network.getDescriptor().getEnumTypes().get(1);
    }

    public static Internal$EnumLiteMap<TadADInfo$Network$OperatorType> internalGetValueMap() {
        return internalValueMap;
    }

    /**
     * Only 0 to 3 and 99 resolve. Numbers such as 4 or 98 return null.
     */
    public static TadADInfo$Network$OperatorType valueOf(int value) {
        switch (value) {
            case 0:
                return UNKNOWN_OPERATOR;
            case 1:
                return CHINA_MOBILE;
            case 2:
                return CHINA_TELECOM;
            case 3:
                return CHINA_UNICOM;
            case 99:
                return OTHER_OPERATOR;
            default:
                return null;
        }
    }

    public static TadADInfo$Network$OperatorType valueOf(Descriptors$EnumValueDescriptor desc) {
        // Rejects descriptors of other enums, whose index would not match VALUES.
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
        // Looked up by index, so OTHER_OPERATOR maps to value descriptor 4, not 99.
        return (Descriptors$EnumValueDescriptor) getDescriptor().getValues().get(this.index);
    }
}
