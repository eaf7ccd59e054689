package com.renlerio.protobuf;

import com.google.protobuf.Descriptors$EnumDescriptor;
import com.google.protobuf.Descriptors$EnumValueDescriptor;
import com.google.protobuf.Internal$EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

public enum TadADInfo$MaterialMeta$InteractionType
	  implements ProtocolMessageEnum
	{
	  NO_INTERACTION(0, 0),
	  SURFING(1, 1),
	  DOWNLOAD(2, 2),
	  /**
	   * Position 3 but wire number 9. As a result, valueOf(9) returns OPTIONAL while valueOf(3)
	   * returns null.
	   */
	  OPTIONAL(3, 9);

	  public static final int NO_INTERACTION_VALUE = 0;
	  public static final int SURFING_VALUE = 1;
	  public static final int DOWNLOAD_VALUE = 2;
	  public static final int OPTIONAL_VALUE = 9;


	  @Override
	  public final int getNumber() { return value; }

	  public static TadADInfo$MaterialMeta$InteractionType valueOf(final int value) {
	    switch (value) {
	      case 0: return NO_INTERACTION;
	      case 1: return SURFING;
	      case 2: return DOWNLOAD;
	      case 9: return OPTIONAL;
	      default: return null;
	    }
	  }

	  public static Internal$EnumLiteMap<TadADInfo$MaterialMeta$InteractionType> internalGetValueMap()
	  {
	    return internalValueMap;
	  }
	  private static Internal$EnumLiteMap<TadADInfo$MaterialMeta$InteractionType> internalValueMap =
	    new TadADInfo$MaterialMeta$InteractionType$1();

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
	    // Relies on InteractionType being the second enum declared inside MaterialMeta.
	    return TadADInfo$MaterialMeta.getDescriptor().getEnumTypes().get(1);
	  }

	  private static final TadADInfo$MaterialMeta$InteractionType[] VALUES = values();

	  public static TadADInfo$MaterialMeta$InteractionType valueOf(final Descriptors$EnumValueDescriptor desc)
	  {
	    if (desc.getType() != getDescriptor())
	    {
	      throw new IllegalArgumentException(
	        "EnumValueDescriptor is not for this type.");
	    }
	    // Looks up by descriptor index, not wire number. OPTIONAL is at index 3 even though its
	    // number is 9.
	    return VALUES[desc.getIndex()];
	  }

	  private final int index;
	  private final int value;

	  private TadADInfo$MaterialMeta$InteractionType(final int index, final int value)
	  {
	    this.index = index;
	    this.value = value;
	  }

	  // @@protoc_insertion_point(enum_scope:MaterialMeta.InteractionType)
	}
