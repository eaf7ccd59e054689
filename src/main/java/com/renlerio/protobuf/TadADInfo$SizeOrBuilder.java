package com.renlerio.protobuf;

import com.google.protobuf.MessageOrBuilder;

/**
 * Read view shared by Size and its builder; the getters return 0 when a field is unset.
 */
public interface TadADInfo$SizeOrBuilder extends MessageOrBuilder {
    int getHeight();

    int getWidth();

    boolean hasHeight();

    boolean hasWidth();
}
