package com.renlerio.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolStringList;

import java.util.List;

/**
 * Read view shared by MaterialMeta and its builder. Single fields have has-methods; repeated
 * fields have none, and an unset list simply has a count of zero.
 */
public interface TadADInfo$MaterialMetaOrBuilder
    extends MessageOrBuilder {

  boolean hasMetaIndex();
  TadADInfo$MetaIndex getMetaIndex();
  /**
   * Gives a read view of the nested message without forcing a built copy when called on a builder.
   */
  TadADInfo$MetaIndexOrBuilder getMetaIndexOrBuilder();

  boolean hasTitle();
  /**
   * Title and descriptions come back as raw bytes, with no String form offered.
   */
  ByteString getTitle();

  List<ByteString>
      getDescriptionList();
  int getDescriptionCount();
  ByteString getDescription(int index);

  boolean hasBrandName();
  /**
   * getBrandName and getBrandNameBytes read the same field, as text and as raw bytes respectively.
   */
  String getBrandName();
  ByteString
      getBrandNameBytes();

  /**
   * Each repeated string field can be read as a whole list, by count, or one element at a time by
   * position.
   */
  ProtocolStringList
      getIconSrcList();
  int getIconSrcCount();
  String getIconSrc(int index);
  ByteString
      getIconSrcBytes(int index);

  ProtocolStringList
      getImageSrcList();
  int getImageSrcCount();
  String getImageSrc(int index);
  ByteString
      getImageSrcBytes(int index);

  boolean hasClickUrl();
  String getClickUrl();
  ByteString
      getClickUrlBytes();

  boolean hasCreativeType();
  TadADInfo$MaterialMeta$CreativeType getCreativeType();

  boolean hasInteractionType();
  TadADInfo$MaterialMeta$InteractionType getInteractionType();

  boolean hasAppSize();
  int getAppSize();

  boolean hasAppPackage();
  String getAppPackage();
  ByteString
      getAppPackageBytes();

  ProtocolStringList
      getWinNoticeUrlList();
  int getWinNoticeUrlCount();
  String getWinNoticeUrl(int index);
  ByteString
      getWinNoticeUrlBytes(int index);

  boolean hasVideoDuration();
  int getVideoDuration();

  boolean hasVideoUrl();
  String getVideoUrl();
  ByteString
      getVideoUrlBytes();

  boolean hasMaterialWidth();
  int getMaterialWidth();

  boolean hasMaterialHeight();
  int getMaterialHeight();
}
