package com.renlerio.protobuf;

import com.google.protobuf.Internal$EnumLiteMap;

/**
 * Maps wire numbers to InteractionType constants, returning null for any number without a
 * constant.
 */
final class TadADInfo$MaterialMeta$InteractionType$1 implements Internal$EnumLiteMap<TadADInfo$MaterialMeta$InteractionType>
	  {
	    @Override
	    public final TadADInfo$MaterialMeta$InteractionType findValueByNumber(final int number)
	    {
	      return TadADInfo$MaterialMeta$InteractionType.valueOf(number);
	    }
	  }
