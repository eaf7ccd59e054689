package com.renlerio.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.ProtocolStringList;

/**
 * Read accessors shared by the message and its builder. Only the event field reports presence.
 */
public interface TadADInfo$TrackingOrBuilder extends MessageOrBuilder {

	boolean hasTrackingEvent();

	TadADInfo$Tracking$TrackingEvent getTrackingEvent();

	ProtocolStringList getTrackingUrlList();

	int getTrackingUrlCount();

	String getTrackingUrl(int i);

	ByteString getTrackingUrlBytes(int i);

}
