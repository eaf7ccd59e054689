package com.renlerio.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

/**
 * Read access for Video. The title is raw bytes, and has* tells a default value from an absent
 * field.
 */
public interface TadADInfo$VideoOrBuilder extends MessageOrBuilder {
   int getContentLength();

   TadADInfo$Video$CopyRight getCopyright();

   ByteString getTitle();

   boolean hasContentLength();

   boolean hasCopyright();

   boolean hasTitle();
}
