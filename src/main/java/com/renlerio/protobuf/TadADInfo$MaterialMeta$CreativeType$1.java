package com.renlerio.protobuf;

import com.google.protobuf.Internal$EnumLiteMap;

/**
 * Maps wire numbers to CreativeType constants, returning null for any number without a constant.
 */
final class TadADInfo$MaterialMeta$CreativeType$1 implements Internal$EnumLiteMap<TadADInfo$MaterialMeta$CreativeType>
	  {
	    @Override
	    public final TadADInfo$MaterialMeta$CreativeType findValueByNumber(final int number)
	    {
	      return TadADInfo$MaterialMeta$CreativeType.valueOf(number);
	    }
	  }
