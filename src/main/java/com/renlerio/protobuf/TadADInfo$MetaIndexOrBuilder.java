package com.renlerio.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Getters return 0 for absent fields; the has methods tell an unset field from an explicit 0.
 */
public  interface TadADInfo$MetaIndexOrBuilder extends
        MessageOrBuilder {

  /**
   * <code>optional uint32 totalNum = 1;</code>
   */
  boolean hasTotalNum();
  /**
   * <code>optional uint32 totalNum = 1;</code>
   */
  int getTotalNum();

  /**
   * <code>optional uint32 currentIndex = 2;</code>
   */
  boolean hasCurrentIndex();
  /**
   * <code>optional uint32 currentIndex = 2;</code>
   */
  int getCurrentIndex();
}
