package com.renlerio.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by AdSlot and its builder. Getters return defaults for unset fields; use the
 * has-methods to test presence.
 */
public abstract interface TadADInfo$AdSlotOrBuilder extends MessageOrBuilder
{

  public abstract boolean hasAdslotId();

  public abstract String getAdslotId();

  public abstract ByteString getAdslotIdBytes();

  public abstract boolean hasAdslotSize();

  public abstract TadADInfo$Size getAdslotSize();

  public abstract TadADInfo$SizeOrBuilder getAdslotSizeOrBuilder();

  public abstract boolean hasVideo();

  public abstract TadADInfo$Video getVideo();

  public abstract TadADInfo$VideoOrBuilder getVideoOrBuilder();

  public abstract boolean hasAdslotType();

  public abstract int getAdslotType();

  public abstract boolean hasAds();

  public abstract int getAds();
}
