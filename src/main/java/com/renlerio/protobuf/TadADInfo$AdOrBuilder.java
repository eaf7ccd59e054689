package com.renlerio.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read view shared by the message and its builder. The String getters decode UTF-8, while the
 * Bytes getters return the raw bytes. Only the singular fields have has methods; repeated fields
 * report presence through their counts.
 */
public abstract interface TadADInfo$AdOrBuilder extends MessageOrBuilder
{
  public abstract String getAdKey();

  public abstract ByteString getAdKeyBytes();

  public abstract TadADInfo$Tracking getAdTracking(int index);

  public abstract int getAdTrackingCount();

  public abstract List<TadADInfo$Tracking> getAdTrackingList();

  public abstract TadADInfo$TrackingOrBuilder getAdTrackingOrBuilder(int index);

  public abstract List<? extends TadADInfo$TrackingOrBuilder> getAdTrackingOrBuilderList();

  public abstract String getAdslotId();

  public abstract ByteString getAdslotIdBytes();

  public abstract ByteString getHtmlSnippet();

  public abstract TadADInfo$MaterialMeta getMetaGroup(int index);

  public abstract int getMetaGroupCount();

  public abstract List<TadADInfo$MaterialMeta> getMetaGroupList();

  public abstract TadADInfo$MaterialMetaOrBuilder getMetaGroupOrBuilder(int index);

  public abstract List<? extends TadADInfo$MaterialMetaOrBuilder> getMetaGroupOrBuilderList();

  public abstract boolean hasAdKey();

  public abstract boolean hasAdslotId();

  public abstract boolean hasHtmlSnippet();
}
