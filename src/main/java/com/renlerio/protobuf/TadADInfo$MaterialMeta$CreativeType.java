package com.renlerio.protobuf;

import com.google.protobuf.Descriptors$EnumDescriptor;
import com.google.protobuf.Descriptors$EnumValueDescriptor;
import com.google.protobuf.Internal$EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

public enum TadADInfo$MaterialMeta$CreativeType
	  implements ProtocolMessageEnum
	{
	  /**
	   * The first argument is the position in the descriptor's value list and the second is the
	   * wire number. Here the two happen to match.
	   */
	  NO_TYPE(0, 0),
	  TEXT(1, 1),
	  IMAGE(2, 2),
	  TEXT_ICON(3, 3),
	  VIDEO(4, 4);

	  public static final int NO_TYPE_VALUE = 0;
	  public static final int TEXT_VALUE = 1;
	  public static final int IMAGE_VALUE = 2;
	  public static final int TEXT_ICON_VALUE = 3;
	  public static final int VIDEO_VALUE = 4;


	  @Override
	  public final int getNumber() { return value; }

	  public static TadADInfo$MaterialMeta$CreativeType valueOf(final int value) {
	    switch (value) {
	      case 0: return NO_TYPE;
	      case 1: return TEXT;
	      case 2: return IMAGE;
	      case 3: return TEXT_ICON;
	      case 4: return VIDEO;
	      // Returning null lets the parser tell unknown numbers apart, so it can keep them as
	      // unknown fields instead of failing.
	      default: return null;
	    }
	  }

	  public static Internal$EnumLiteMap<TadADInfo$MaterialMeta$CreativeType> internalGetValueMap()
	  {
	    return internalValueMap;
	  }
	  private static Internal$EnumLiteMap<TadADInfo$MaterialMeta$CreativeType> internalValueMap =
	    new TadADInfo$MaterialMeta$CreativeType$1();

	  @Override
	  public final Descriptors$EnumValueDescriptor
	  getValueDescriptor()
	  {
	    return getDescriptor().getValues().get(index);
	  }
	  @Override
	  public final Descriptors$EnumDescriptor
	  getDescriptorForType()
	  {
	    return getDescriptor();
	  }
	  public static final Descriptors$EnumDescriptor
	  getDescriptor()
	  {
	    // Relies on CreativeType being the first enum declared inside MaterialMeta.
	    return TadADInfo$MaterialMeta.getDescriptor().getEnumTypes().get(0);
	  }

	  private static final TadADInfo$MaterialMeta$CreativeType[] VALUES = values();

	  public static TadADInfo$MaterialMeta$CreativeType valueOf(final Descriptors$EnumValueDescriptor desc)
	  {
	    if (desc.getType() != getDescriptor())
	    {
	      throw new IllegalArgumentException(
	        "EnumValueDescriptor is not for this type.");
	    }
	    // The descriptor index is used directly as an array position. Because of this, constant
	    // order here must match value order in the descriptor.
	    return VALUES[desc.getIndex()];
	  }

	  private final int index;
	  private final int value;

	  private TadADInfo$MaterialMeta$CreativeType(final int index, final int value)
	  {
	    this.index = index;
	    this.value = value;
	  }

	  // @@protoc_insertion_point(enum_scope:MaterialMeta.CreativeType)
	}
