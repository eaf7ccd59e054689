package com.renlerio.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors$Descriptor;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.GeneratedMessage$Builder;
import com.google.protobuf.GeneratedMessage$BuilderParent;
import com.google.protobuf.GeneratedMessage$FieldAccessorTable;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.UnknownFieldSet$Builder;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;

public final class TadADInfo$Tracking extends GeneratedMessage implements
		TadADInfo$TrackingOrBuilder {
	private TadADInfo$Tracking(GeneratedMessage$Builder<?> builder) {
		super(builder);
		this.unknownFields = builder.getUnknownFields();
	}

	private TadADInfo$Tracking(boolean noInit) {
		this.unknownFields = UnknownFieldSet.getDefaultInstance();
	}

	private static final TadADInfo$Tracking defaultInstance;

	public static TadADInfo$Tracking getDefaultInstance() {
		return defaultInstance;
	}

	@Override
	public final TadADInfo$Tracking getDefaultInstanceForType() {
		return defaultInstance;
	}

	private final UnknownFieldSet unknownFields;

	@Override
	public final UnknownFieldSet getUnknownFields() {
		return unknownFields;
	}

	// Reads the message from the wire; unknown tags and unknown enum numbers
	// are kept in unknownFields.
	private TadADInfo$Tracking(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		initFields();
		int mutable_bitField0_ = 0;
		UnknownFieldSet$Builder unknownFields = UnknownFieldSet.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				// Tag 0 means the input has ended.
				case 0:
					done = true;
					break;
				// Tag 8 is field 1 with varint wire type: (1 << 3) | 0. An unlisted number leaves
				// the presence bit clear, so hasTrackingEvent stays false and the getter returns
				// the AD_CLICK default. The raw number is still written back out through
				// unknownFields.
				case 8: {
					int rawValue = input.readEnum();
					TadADInfo$Tracking$TrackingEvent value = TadADInfo$Tracking$TrackingEvent
							.valueOf(rawValue);
					if (value == null) {
						unknownFields.mergeVarintField(1, rawValue);
					} else {
						bitField0_ |= 0x00000001;
						trackingEvent_ = value;
					}
					break;
				}
				// Tag 18 is field 2, length-delimited: (2 << 3) | 2. The first occurrence replaces
				// the shared EMPTY default with a list owned by this message. The mutable bit
				// records that this has happened, so later occurrences append to the same list.
				case 18: {
					ByteString bs = input.readBytes();
					if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
						trackingUrl_ = new LazyStringArrayList();
						mutable_bitField0_ |= 0x00000002;
					}
					trackingUrl_.add(bs);
					break;
				}
				default:
					// Returns false on an end-group tag, which stops the loop. Any other
					// unrecognised tag is copied into unknownFields.
					if (!parseUnknownField(input, unknownFields,
							extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
			}
		} catch (InvalidProtocolBufferException e) {
			// The partially read message travels with the exception so a caller can inspect what
			// was parsed.
			throw e.setUnfinishedMessage(this);
		} catch (IOException e) {
			throw new InvalidProtocolBufferException(e.getMessage())
					.setUnfinishedMessage(this);
		} finally {
			// Runs on failure too, so even the partial message exposes a read-only URL list and
			// its collected unknown fields.
			if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
				trackingUrl_ = trackingUrl_.getUnmodifiableView();
			}
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final Descriptors$Descriptor getDescriptor() {
		return TadADInfo.internal_static_Tracking_descriptor;
	}

	@Override
	protected final GeneratedMessage$FieldAccessorTable internalGetFieldAccessorTable() {
		return TadADInfo.internal_static_Tracking_fieldAccessorTable
				.ensureFieldAccessorsInitialized(TadADInfo$Tracking.class,
						TadADInfo$Tracking$Builder.class);
	}

	public static Parser<TadADInfo$Tracking> PARSER = new TrackingParser();

	private static final class TrackingParser extends
			AbstractParser<TadADInfo$Tracking> {
		@Override
		public TadADInfo$Tracking parsePartialFrom(CodedInputStream input,
				ExtensionRegistryLite extensionRegistry)
				throws InvalidProtocolBufferException {
			return new TadADInfo$Tracking(input, extensionRegistry);
		}
	}

	@Override
	public final Parser<TadADInfo$Tracking> getParserForType() {
		return PARSER;
	}

	/**
	 * Bit 0x1 records whether trackingEvent_ was explicitly set. The URL list has no presence bit.
	 */
	int bitField0_;
	public static final int TRACKING_EVENT_FIELD_NUMBER = 1;
	TadADInfo$Tracking$TrackingEvent trackingEvent_;

	@Override
	public final boolean hasTrackingEvent() {
		return ((bitField0_ & 0x00000001) == 0x00000001);
	}

	@Override
	public final TadADInfo$Tracking$TrackingEvent getTrackingEvent() {
		return trackingEvent_;
	}

	public static final int TRACKING_URL_FIELD_NUMBER = 2;
	LazyStringList trackingUrl_;

	@Override
	public final ProtocolStringList getTrackingUrlList() {
		return trackingUrl_;
	}

	@Override
	public final int getTrackingUrlCount() {
		return trackingUrl_.size();
	}

	@Override
	public final String getTrackingUrl(int index) {
		return trackingUrl_.get(index);
	}

	@Override
	public final ByteString getTrackingUrlBytes(int index) {
		return trackingUrl_.getByteString(index);
	}

	/**
	 * Defaults returned when nothing was read: AD_CLICK (wire number 0) and an empty URL list.
	 */
	private void initFields() {
		trackingEvent_ = TadADInfo$Tracking$TrackingEvent.AD_CLICK;
		trackingUrl_ = LazyStringArrayList.EMPTY;
	}

	/**
	 * -1 means the result has not been computed yet. There are no required fields, so the result
	 * is always true.
	 */
	private byte memoizedIsInitialized = -1;

	@Override
	public final boolean isInitialized() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized != -1) {
			return isInitialized == 1;
		}

		memoizedIsInitialized = 1;
		return true;
	}

	@Override
	public final void writeTo(CodedOutputStream output) throws IOException {
		// Computes the size and caches it in memoizedSerializedSize before any bytes are written.
		getSerializedSize();
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			output.writeEnum(1, trackingEvent_.getNumber());
		}
		for (int i = 0; i < trackingUrl_.size(); i++) {
			output.writeBytes(2, trackingUrl_.getByteString(i));
		}
		getUnknownFields().writeTo(output);
	}

	private int memoizedSerializedSize = -1;

	@Override
	public final int getSerializedSize() {
		// The message never changes after construction, so the cached size stays valid. -1 marks
		// it as not yet computed.
		int size = memoizedSerializedSize;
		if (size != -1) {
			return size;
		}

		size = 0;
		if (((bitField0_ & 0x00000001) == 0x00000001)) {
			size += CodedOutputStream.computeEnumSize(1,
					trackingEvent_.getNumber());
		}
		{
			int dataSize = 0;
			for (int i = 0; i < trackingUrl_.size(); i++) {
				// Each entry is its length varint plus its bytes. For example, "a" and "bc" give
				// (1+1) + (1+2) = 5.
				dataSize += CodedOutputStream.computeBytesSizeNoTag(trackingUrl_
						.getByteString(i));

			}
			size += dataSize;
			// Tag 18 fits in one varint byte, so each URL adds exactly one tag byte. The two-URL
			// example totals 5 + 2 = 7.
			size += 1 * getTrackingUrlList().size();
		}
		size += getUnknownFields().getSerializedSize();
		memoizedSerializedSize = size;
		return size;
	}

	private static final long serialVersionUID = 0L;

	@Override
	protected final Object writeReplace() throws ObjectStreamException {
		return super.writeReplace();
	}

	public static TadADInfo$Tracking parseFrom(ByteString data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static TadADInfo$Tracking parseFrom(ByteString data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static TadADInfo$Tracking parseFrom(byte[] data)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data);
	}

	public static TadADInfo$Tracking parseFrom(byte[] data,
			ExtensionRegistryLite extensionRegistry)
			throws InvalidProtocolBufferException {
		return PARSER.parseFrom(data, extensionRegistry);
	}

	public static TadADInfo$Tracking parseFrom(InputStream input) throws IOException {
		return PARSER.parseFrom(input);
	}

	public static TadADInfo$Tracking parseFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static TadADInfo$Tracking parseDelimitedFrom(InputStream input)
			throws IOException {
		return PARSER.parseDelimitedFrom(input);
	}

	public static TadADInfo$Tracking parseDelimitedFrom(InputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseDelimitedFrom(input, extensionRegistry);
		}

		public static TadADInfo$Tracking parseFrom(CodedInputStream input)
				throws IOException {
			return PARSER.parseFrom(input);
	}

	public static TadADInfo$Tracking parseFrom(CodedInputStream input,
			ExtensionRegistryLite extensionRegistry) throws IOException {
		return PARSER.parseFrom(input, extensionRegistry);
	}

	public static TadADInfo$Tracking$Builder newBuilder() {
		return TadADInfo$Tracking$Builder.create();
	}

	@Override
	public final TadADInfo$Tracking$Builder newBuilderForType() {
		return newBuilder();
	}

	public static TadADInfo$Tracking$Builder newBuilder(TadADInfo$Tracking prototype) {
		return newBuilder().mergeFrom(prototype);
	}

	@Override
	public final TadADInfo$Tracking$Builder toBuilder() {
		return newBuilder(this);
	}

	@Override
	protected final TadADInfo$Tracking$Builder newBuilderForType(
			GeneratedMessage$BuilderParent parent) {
		TadADInfo$Tracking$Builder builder = new TadADInfo$Tracking$Builder(parent);
		return builder;
	}

	static {
		// Built with the no-parse constructor and given default field values, so it holds no set
		// fields and no unknown fields.
		defaultInstance = new TadADInfo$Tracking(true);
		defaultInstance.initFields();
	}
}
