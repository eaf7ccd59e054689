package com.renlerio.protobuf;

import com.google.protobuf.Descriptors$EnumDescriptor;
import com.google.protobuf.Descriptors$EnumValueDescriptor;
import com.google.protobuf.Internal$EnumLiteMap;
import com.google.protobuf.ProtocolMessageEnum;

public enum TadADInfo$Tracking$TrackingEvent implements ProtocolMessageEnum {
	/**
	 * The first argument is the position in the enum descriptor and must run 0 to 10 in
	 * declaration order. The second is the wire number. getValueDescriptor looks up by position,
	 * and valueOf(descriptor) looks up by ordinal, so reordering these constants breaks both.
	 */
	AD_CLICK(0, 0), AD_EXPOSURE(1, 1), AD_CLOSE(2, 2), VIDEO_AD_START(3,
			101000), VIDEO_AD_FULL_SCREEN(4,
			101001), VIDEO_AD_END(5, 101002), VIDEO_AD_START_CARD_CLICK(
			6, 101003), APP_AD_DOWNLOAD(7,
			102000), APP_AD_INSTALL(8, 102001), APP_AD_ACTIVE(
			9, 102002), APP_AD_START_DOWNLOAD(10,
			102009);

	public static final int AD_CLICK_VALUE = 0;
	public static final int AD_EXPOSURE_VALUE = 1;
	public static final int AD_CLOSE_VALUE = 2;

	public static final int VIDEO_AD_START_VALUE = 101000;
	public static final int VIDEO_AD_FULL_SCREEN_VALUE = 101001;
	public static final int VIDEO_AD_END_VALUE = 101002;
	public static final int VIDEO_AD_START_CARD_CLICK_VALUE = 101003;

	public static final int APP_AD_DOWNLOAD_VALUE = 102000;
	public static final int APP_AD_INSTALL_VALUE = 102001;
	public static final int APP_AD_ACTIVE_VALUE = 102002;
	public static final int APP_AD_START_DOWNLOAD_VALUE = 102009;
	
	@Override
	public final int getNumber() {
		return value;
	}

	/**
	 * Maps a wire number to a constant, or returns null for a number not listed. The parser keeps
	 * such numbers as unknown fields instead of failing.
	 */
	public static TadADInfo$Tracking$TrackingEvent valueOf(int value) {
		switch (value) {
		case 0:
			return AD_CLICK;
		case 1:
			return AD_EXPOSURE;
		case 2:
			return AD_CLOSE;

		case 101000:
			return VIDEO_AD_START;
		case 101001:
			return VIDEO_AD_FULL_SCREEN;
		case 101002:
			return VIDEO_AD_END;
		case 101003:
			return VIDEO_AD_START_CARD_CLICK;

		case 102000:
			return APP_AD_DOWNLOAD;
		case APP_AD_INSTALL_VALUE:
			return APP_AD_INSTALL;
		case APP_AD_ACTIVE_VALUE:
			return APP_AD_ACTIVE;
		case APP_AD_START_DOWNLOAD_VALUE:
			return APP_AD_START_DOWNLOAD;

		default:
			return null;
		}
	}

	public static Internal$EnumLiteMap<TadADInfo$Tracking$TrackingEvent> internalGetValueMap() {
		return internalValueMap;
	}

	private static Internal$EnumLiteMap<TadADInfo$Tracking$TrackingEvent> internalValueMap = new TrackingEventMap();

	private static final class TrackingEventMap implements
			Internal$EnumLiteMap<TadADInfo$Tracking$TrackingEvent> {
		@Override
		public TadADInfo$Tracking$TrackingEvent findValueByNumber(int number) {
			return TadADInfo$Tracking$TrackingEvent.valueOf(number);
		}
	};

	@Override
	public final Descriptors$EnumValueDescriptor getValueDescriptor() {
		return getDescriptor().getValues().get(index);
	}

	@Override
	public final Descriptors$EnumDescriptor getDescriptorForType() {
		return getDescriptor();
	}

	/**
	 * This enum is the first enum type nested in Tracking.
	 */
	public static final Descriptors$EnumDescriptor getDescriptor() {
		return TadADInfo$Tracking.getDescriptor().getEnumTypes().get(0);
	}

	private static final TadADInfo$Tracking$TrackingEvent[] VALUES = values();

	public static TadADInfo$Tracking$TrackingEvent valueOf(
			Descriptors$EnumValueDescriptor desc) {
		// An index from another enum type's descriptor would select an unrelated constant here.
		if (desc.getType() != getDescriptor()) {
			throw new IllegalArgumentException(
					"EnumValueDescriptor is not for this type.");
		}
		// Relies on each constant's ordinal being equal to its descriptor index.
		return VALUES[desc.getIndex()];
	}

	// index is the position in the enum descriptor, value is the wire number
	private final int index;
	private final int value;

	private TadADInfo$Tracking$TrackingEvent(int index, int value) {
		this.index = index;
		this.value = value;
	}

}
