package com.renlerio.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access shared by the message and its builder. has* reports presence; getters return the
 * default value when a field is absent.
 */
public abstract interface TadADInfo$DeviceOrBuilder extends MessageOrBuilder
{
  public abstract TadADInfo$Device$DeviceType getDeviceType();

  public abstract ByteString getModel();

  public abstract TadADInfo$Device$OsType getOsType();

  public abstract TadADInfo$Version getOsVersion();

  public abstract TadADInfo$VersionOrBuilder getOsVersionOrBuilder();

  public abstract TadADInfo$Size getScreenSize();

  public abstract TadADInfo$SizeOrBuilder getScreenSizeOrBuilder();

  public abstract TadADInfo$UdId getUdid();

  public abstract TadADInfo$UdIdOrBuilder getUdidOrBuilder();

  public abstract ByteString getVendor();

  public abstract boolean hasDeviceType();

  public abstract boolean hasModel();

  public abstract boolean hasOsType();

  public abstract boolean hasOsVersion();

  public abstract boolean hasScreenSize();

  public abstract boolean hasUdid();

  public abstract boolean hasVendor();
}
