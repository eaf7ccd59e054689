package com.renlerio.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by Gps and its builder. A has-method tells whether the field was set; the
 * getter returns the default when it was not.
 */
public interface TadADInfo$GpsOrBuilder
    extends MessageOrBuilder {

  /**
   * <code>optional .Gps.CoordinateType coordinate_type = 1;</code>
   */
  boolean hasCoordinateType();
  /**
   * <code>optional .Gps.CoordinateType coordinate_type = 1;</code>
   */
  TadADInfo$Gps$CoordinateType getCoordinateType();

  /**
   * <code>optional double longitude = 2;</code>
   */
  boolean hasLongitude();
  /**
   * <code>optional double longitude = 2;</code>
   */
  double getLongitude();

  /**
   * <code>optional double latitude = 3;</code>
   */
  boolean hasLatitude();
  /**
   * <code>optional double latitude = 3;</code>
   */
  double getLatitude();

  /**
   * <code>optional uint32 timestamp = 4;</code>
   */
  boolean hasTimestamp();
  /**
   * <code>optional uint32 timestamp = 4;</code>
   */
  int getTimestamp();
}
