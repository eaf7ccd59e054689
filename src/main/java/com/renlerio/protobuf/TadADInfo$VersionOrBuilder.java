package com.renlerio.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read access for Version. Check has* to tell a stored 0 from an absent field.
 */
public interface TadADInfo$VersionOrBuilder extends MessageOrBuilder {
   int getMajor();

   int getMicro();

   int getMinor();

   boolean hasMajor();

   boolean hasMicro();

   boolean hasMinor();
}
