package com.renlerio.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TadADInfo {

    static Descriptors.FileDescriptor descriptor;
    static final Descriptors.Descriptor internal_static_MobadsRequest_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_MobadsRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Version_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Version_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_App_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_App_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_AdSlot_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_AdSlot_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_UdId_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_UdId_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Size_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Size_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Device_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Device_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Network_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Network_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_WiFiAp_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_WiFiAp_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Gps_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Gps_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Video_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Video_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_MobadsResponse_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_MobadsResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_MetaIndex_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_MetaIndex_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Ad_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Ad_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_MaterialMeta_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_MaterialMeta_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_Tracking_descriptor;
    static GeneratedMessage.FieldAccessorTable internal_static_Tracking_fieldAccessorTable;

    private TadADInfo() {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
    }

    public interface MobadsRequestOrBuilder extends MessageOrBuilder {

        boolean hasRequestId();
        String getRequestId();
        ByteString getRequestIdBytes();

        boolean hasApiVersion();
        Version getApiVersion();
        VersionOrBuilder getApiVersionOrBuilder();

        boolean hasAdslot();
        AdSlot getAdslot();
        AdSlotOrBuilder getAdslotOrBuilder();

        boolean hasApp();
        App getApp();
        AppOrBuilder getAppOrBuilder();

        boolean hasDevice();
        Device getDevice();
        DeviceOrBuilder getDeviceOrBuilder();

        boolean hasNetwork();
        Network getNetwork();
        NetworkOrBuilder getNetworkOrBuilder();

        boolean hasGps();
        Gps getGps();
        GpsOrBuilder getGpsOrBuilder();

        boolean hasIsDebug();
        boolean getIsDebug();

        boolean hasRequestNum();
        int getRequestNum();
    }

    public static final class MobadsRequest extends GeneratedMessage implements MobadsRequestOrBuilder {
        public static Parser<MobadsRequest> PARSER = new AbstractParser<MobadsRequest>() {
            public MobadsRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MobadsRequest(input, extensionRegistry);
            }
        };
        private static final MobadsRequest defaultInstance;
        private static final long serialVersionUID = 0L;
        public static final int ADSLOT_FIELD_NUMBER = 7;
        public static final int API_VERSION_FIELD_NUMBER = 2;
        public static final int APP_FIELD_NUMBER = 3;
        public static final int DEVICE_FIELD_NUMBER = 4;
        public static final int GPS_FIELD_NUMBER = 6;
        public static final int IS_DEBUG_FIELD_NUMBER = 8;
        public static final int NETWORK_FIELD_NUMBER = 5;
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        public static final int REQUEST_NUM_FIELD_NUMBER = 15;
        private final UnknownFieldSet unknownFields;
        private int bitField0_;
        private Object requestId_;
        private Version apiVersion_;
        private AdSlot adslot_;
        private App app_;
        private Device device_;
        private Network network_;
        private Gps gps_;
        private boolean isDebug_;
        private int requestNum_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private MobadsRequest(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private MobadsRequest(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private MobadsRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            requestId_ = bs;
                            break;
                        }
                        case 18: {
                            Version.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                                subBuilder = apiVersion_.toBuilder();
                            }
                            apiVersion_ = input.readMessage(Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(apiVersion_);
                                apiVersion_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000002;
                            break;
                        }
                        case 26: {
                            App.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                                subBuilder = app_.toBuilder();
                            }
                            app_ = input.readMessage(App.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(app_);
                                app_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000008;
                            break;
                        }
                        case 34: {
                            Device.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                                subBuilder = device_.toBuilder();
                            }
                            device_ = input.readMessage(Device.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(device_);
                                device_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        case 42: {
                            Network.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                                subBuilder = network_.toBuilder();
                            }
                            network_ = input.readMessage(Network.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(network_);
                                network_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        case 50: {
                            Gps.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                                subBuilder = gps_.toBuilder();
                            }
                            gps_ = input.readMessage(Gps.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(gps_);
                                gps_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000040;
                            break;
                        }
                        case 58: {
                            AdSlot.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = adslot_.toBuilder();
                            }
                            adslot_ = input.readMessage(AdSlot.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(adslot_);
                                adslot_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            isDebug_ = input.readBool();
                            break;
                        }
                        case 120: {
                            bitField0_ |= 0x00000100;
                            requestNum_ = input.readUInt32();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static MobadsRequest getDefaultInstance() {
            return defaultInstance;
        }

        public final MobadsRequest getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TadADInfo.internal_static_MobadsRequest_descriptor;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return TadADInfo.internal_static_MobadsRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(MobadsRequest.class, MobadsRequest.Builder.class);
        }

        public final Parser<MobadsRequest> getParserForType() {
            return PARSER;
        }

        public final boolean hasRequestId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public final String getRequestId() {
            Object ref = requestId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                requestId_ = s;
            }
            return s;
        }

        public final ByteString getRequestIdBytes() {
            Object ref = requestId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                requestId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasApiVersion() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public final Version getApiVersion() {
            return apiVersion_;
        }

        public final VersionOrBuilder getApiVersionOrBuilder() {
            return apiVersion_;
        }

        public final boolean hasAdslot() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public final AdSlot getAdslot() {
            return adslot_;
        }

        public final AdSlotOrBuilder getAdslotOrBuilder() {
            return adslot_;
        }

        public final boolean hasApp() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public final App getApp() {
            return app_;
        }

        public final AppOrBuilder getAppOrBuilder() {
            return app_;
        }

        public final boolean hasDevice() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public final Device getDevice() {
            return device_;
        }

        public final DeviceOrBuilder getDeviceOrBuilder() {
            return device_;
        }

        public final boolean hasNetwork() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public final Network getNetwork() {
            return network_;
        }

        public final NetworkOrBuilder getNetworkOrBuilder() {
            return network_;
        }

        public final boolean hasGps() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public final Gps getGps() {
            return gps_;
        }

        public final GpsOrBuilder getGpsOrBuilder() {
            return gps_;
        }

        public final boolean hasIsDebug() {
            return ((bitField0_ & 0x00000080) == 0x00000080);
        }

        public final boolean getIsDebug() {
            return isDebug_;
        }

        public final boolean hasRequestNum() {
            return ((bitField0_ & 0x00000100) == 0x00000100);
        }

        public final int getRequestNum() {
            return requestNum_;
        }

        private void initFields() {
            requestId_ = "";
            apiVersion_ = Version.getDefaultInstance();
            adslot_ = AdSlot.getDefaultInstance();
            app_ = App.getDefaultInstance();
            device_ = Device.getDefaultInstance();
            network_ = Network.getDefaultInstance();
            gps_ = Gps.getDefaultInstance();
            isDebug_ = false;
            requestNum_ = 0;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getRequestIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeMessage(2, apiVersion_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeMessage(3, app_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeMessage(4, device_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeMessage(5, network_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeMessage(6, gps_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(7, adslot_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                output.writeBool(8, isDebug_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                output.writeUInt32(15, requestNum_);
            }
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getRequestIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeMessageSize(2, apiVersion_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeMessageSize(3, app_);
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeMessageSize(4, device_);
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeMessageSize(5, network_);
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeMessageSize(6, gps_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeMessageSize(7, adslot_);
            }
            if (((bitField0_ & 0x00000080) == 0x00000080)) {
                size += CodedOutputStream.computeBoolSize(8, isDebug_);
            }
            if (((bitField0_ & 0x00000100) == 0x00000100)) {
                size += CodedOutputStream.computeUInt32Size(15, requestNum_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static MobadsRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MobadsRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MobadsRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MobadsRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MobadsRequest parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MobadsRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MobadsRequest parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MobadsRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MobadsRequest parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MobadsRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MobadsRequest.Builder newBuilder() {
            return MobadsRequest.Builder.create();
        }

        public final MobadsRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        public static MobadsRequest.Builder newBuilder(MobadsRequest prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public final MobadsRequest.Builder toBuilder() {
            return newBuilder(this);
        }

        protected final MobadsRequest.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new MobadsRequest.Builder(parent);
        }

        static {
            defaultInstance = new MobadsRequest(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MobadsRequestOrBuilder {
            private int bitField0_;
            private Object requestId_ = "";
            private Version apiVersion_ = Version.getDefaultInstance();
            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> apiVersionBuilder_;
            private AdSlot adslot_ = AdSlot.getDefaultInstance();
            private SingleFieldBuilder<AdSlot, AdSlot.Builder, AdSlotOrBuilder> adslotBuilder_;
            private App app_ = App.getDefaultInstance();
            private SingleFieldBuilder<App, App.Builder, AppOrBuilder> appBuilder_;
            private Device device_ = Device.getDefaultInstance();
            private SingleFieldBuilder<Device, Device.Builder, DeviceOrBuilder> deviceBuilder_;
            private Network network_ = Network.getDefaultInstance();
            private SingleFieldBuilder<Network, Network.Builder, NetworkOrBuilder> networkBuilder_;
            private Gps gps_ = Gps.getDefaultInstance();
            private SingleFieldBuilder<Gps, Gps.Builder, GpsOrBuilder> gpsBuilder_;
            private boolean isDebug_ = false;
            private int requestNum_ = 0;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_MobadsRequest_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_MobadsRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(MobadsRequest.class, MobadsRequest.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getApiVersionFieldBuilder();
                    getAdslotFieldBuilder();
                    getAppFieldBuilder();
                    getDeviceFieldBuilder();
                    getNetworkFieldBuilder();
                    getGpsFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                requestId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                if (apiVersionBuilder_ == null) {
                    apiVersion_ = Version.getDefaultInstance();
                } else {
                    apiVersionBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (adslotBuilder_ == null) {
                    adslot_ = AdSlot.getDefaultInstance();
                } else {
                    adslotBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                if (appBuilder_ == null) {
                    app_ = App.getDefaultInstance();
                } else {
                    appBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                if (deviceBuilder_ == null) {
                    device_ = Device.getDefaultInstance();
                } else {
                    deviceBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000010);
                if (networkBuilder_ == null) {
                    network_ = Network.getDefaultInstance();
                } else {
                    networkBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000020);
                if (gpsBuilder_ == null) {
                    gps_ = Gps.getDefaultInstance();
                } else {
                    gpsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000040);
                isDebug_ = false;
                bitField0_ = (bitField0_ & ~0x00000080);
                requestNum_ = 0;
                bitField0_ = (bitField0_ & ~0x00000100);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_MobadsRequest_descriptor;
            }

            public final MobadsRequest getDefaultInstanceForType() {
                return MobadsRequest.getDefaultInstance();
            }

            public final MobadsRequest build() {
                MobadsRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final MobadsRequest buildPartial() {
                MobadsRequest result = new MobadsRequest(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.requestId_ = requestId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                if (apiVersionBuilder_ == null) {
                    result.apiVersion_ = apiVersion_;
                } else {
                    result.apiVersion_ = apiVersionBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                if (adslotBuilder_ == null) {
                    result.adslot_ = adslot_;
                } else {
                    result.adslot_ = adslotBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                if (appBuilder_ == null) {
                    result.app_ = app_;
                } else {
                    result.app_ = appBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                if (deviceBuilder_ == null) {
                    result.device_ = device_;
                } else {
                    result.device_ = deviceBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                if (networkBuilder_ == null) {
                    result.network_ = network_;
                } else {
                    result.network_ = networkBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                if (gpsBuilder_ == null) {
                    result.gps_ = gps_;
                } else {
                    result.gps_ = gpsBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.isDebug_ = isDebug_;
                if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.requestNum_ = requestNum_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof MobadsRequest) {
                    return mergeFrom((MobadsRequest) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(MobadsRequest other) {
                if (other == MobadsRequest.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRequestId()) {
                    bitField0_ |= 0x00000001;
                    requestId_ = other.requestId_;
                    onChanged();
                }
                if (other.hasApiVersion()) {
                    mergeApiVersion(other.getApiVersion());
                }
                if (other.hasAdslot()) {
                    mergeAdslot(other.getAdslot());
                }
                if (other.hasApp()) {
                    mergeApp(other.getApp());
                }
                if (other.hasDevice()) {
                    mergeDevice(other.getDevice());
                }
                if (other.hasNetwork()) {
                    mergeNetwork(other.getNetwork());
                }
                if (other.hasGps()) {
                    mergeGps(other.getGps());
                }
                if (other.hasIsDebug()) {
                    setIsDebug(other.getIsDebug());
                }
                if (other.hasRequestNum()) {
                    setRequestNum(other.getRequestNum());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MobadsRequest parsedMessage = null;
                try {
                    parsedMessage = MobadsRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MobadsRequest) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasRequestId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final String getRequestId() {
                Object ref = requestId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    requestId_ = s;
                }
                return s;
            }

            public final ByteString getRequestIdBytes() {
                Object ref = requestId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    requestId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setRequestId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                requestId_ = value;
                onChanged();
                return this;
            }

            public final Builder setRequestIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                requestId_ = value;
                onChanged();
                return this;
            }

            public final Builder clearRequestId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                requestId_ = MobadsRequest.getDefaultInstance().getRequestId();
                onChanged();
                return this;
            }

            public final boolean hasApiVersion() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final Version getApiVersion() {
                if (apiVersionBuilder_ == null) {
                    return apiVersion_;
                }
                return apiVersionBuilder_.getMessage();
            }

            public final Builder setApiVersion(Version value) {
                if (apiVersionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    apiVersion_ = value;
                    onChanged();
                } else {
                    apiVersionBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public final Builder setApiVersion(Version.Builder builderForValue) {
                if (apiVersionBuilder_ == null) {
                    apiVersion_ = builderForValue.build();
                    onChanged();
                } else {
                    apiVersionBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public final Builder mergeApiVersion(Version value) {
                if (apiVersionBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002) && apiVersion_ != Version.getDefaultInstance()) {
                        apiVersion_ = Version.newBuilder(apiVersion_).mergeFrom(value).buildPartial();
                    } else {
                        apiVersion_ = value;
                    }
                    onChanged();
                } else {
                    apiVersionBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public final Builder clearApiVersion() {
                if (apiVersionBuilder_ == null) {
                    apiVersion_ = Version.getDefaultInstance();
                    onChanged();
                } else {
                    apiVersionBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public final Version.Builder getApiVersionBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getApiVersionFieldBuilder().getBuilder();
            }

            public final VersionOrBuilder getApiVersionOrBuilder() {
                if (apiVersionBuilder_ != null) {
                    return apiVersionBuilder_.getMessageOrBuilder();
                }
                return apiVersion_;
            }

            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> getApiVersionFieldBuilder() {
                if (apiVersionBuilder_ == null) {
                    apiVersionBuilder_ = new SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder>(getApiVersion(), getParentForChildren(), isClean());
                    apiVersion_ = null;
                }
                return apiVersionBuilder_;
            }

            public final boolean hasAdslot() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public final AdSlot getAdslot() {
                if (adslotBuilder_ == null) {
                    return adslot_;
                }
                return adslotBuilder_.getMessage();
            }

            public final Builder setAdslot(AdSlot value) {
                if (adslotBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    adslot_ = value;
                    onChanged();
                } else {
                    adslotBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder setAdslot(AdSlot.Builder builderForValue) {
                if (adslotBuilder_ == null) {
                    adslot_ = builderForValue.build();
                    onChanged();
                } else {
                    adslotBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder mergeAdslot(AdSlot value) {
                if (adslotBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004) && adslot_ != AdSlot.getDefaultInstance()) {
                        adslot_ = AdSlot.newBuilder(adslot_).mergeFrom(value).buildPartial();
                    } else {
                        adslot_ = value;
                    }
                    onChanged();
                } else {
                    adslotBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder clearAdslot() {
                if (adslotBuilder_ == null) {
                    adslot_ = AdSlot.getDefaultInstance();
                    onChanged();
                } else {
                    adslotBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public final AdSlot.Builder getAdslotBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getAdslotFieldBuilder().getBuilder();
            }

            public final AdSlotOrBuilder getAdslotOrBuilder() {
                if (adslotBuilder_ != null) {
                    return adslotBuilder_.getMessageOrBuilder();
                }
                return adslot_;
            }

            private SingleFieldBuilder<AdSlot, AdSlot.Builder, AdSlotOrBuilder> getAdslotFieldBuilder() {
                if (adslotBuilder_ == null) {
                    adslotBuilder_ = new SingleFieldBuilder<AdSlot, AdSlot.Builder, AdSlotOrBuilder>(getAdslot(), getParentForChildren(), isClean());
                    adslot_ = null;
                }
                return adslotBuilder_;
            }

            public final boolean hasApp() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public final App getApp() {
                if (appBuilder_ == null) {
                    return app_;
                }
                return appBuilder_.getMessage();
            }

            public final Builder setApp(App value) {
                if (appBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    app_ = value;
                    onChanged();
                } else {
                    appBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            public final Builder setApp(App.Builder builderForValue) {
                if (appBuilder_ == null) {
                    app_ = builderForValue.build();
                    onChanged();
                } else {
                    appBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            public final Builder mergeApp(App value) {
                if (appBuilder_ == null) {
                    if (((bitField0_ & 0x00000008) == 0x00000008) && app_ != App.getDefaultInstance()) {
                        app_ = App.newBuilder(app_).mergeFrom(value).buildPartial();
                    } else {
                        app_ = value;
                    }
                    onChanged();
                } else {
                    appBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000008;
                return this;
            }

            public final Builder clearApp() {
                if (appBuilder_ == null) {
                    app_ = App.getDefaultInstance();
                    onChanged();
                } else {
                    appBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public final App.Builder getAppBuilder() {
                bitField0_ |= 0x00000008;
                onChanged();
                return getAppFieldBuilder().getBuilder();
            }

            public final AppOrBuilder getAppOrBuilder() {
                if (appBuilder_ != null) {
                    return appBuilder_.getMessageOrBuilder();
                }
                return app_;
            }

            private SingleFieldBuilder<App, App.Builder, AppOrBuilder> getAppFieldBuilder() {
                if (appBuilder_ == null) {
                    appBuilder_ = new SingleFieldBuilder<App, App.Builder, AppOrBuilder>(getApp(), getParentForChildren(), isClean());
                    app_ = null;
                }
                return appBuilder_;
            }

            public final boolean hasDevice() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public final Device getDevice() {
                if (deviceBuilder_ == null) {
                    return device_;
                }
                return deviceBuilder_.getMessage();
            }

            public final Builder setDevice(Device value) {
                if (deviceBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    device_ = value;
                    onChanged();
                } else {
                    deviceBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            public final Builder setDevice(Device.Builder builderForValue) {
                if (deviceBuilder_ == null) {
                    device_ = builderForValue.build();
                    onChanged();
                } else {
                    deviceBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            public final Builder mergeDevice(Device value) {
                if (deviceBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) == 0x00000010) && device_ != Device.getDefaultInstance()) {
                        device_ = Device.newBuilder(device_).mergeFrom(value).buildPartial();
                    } else {
                        device_ = value;
                    }
                    onChanged();
                } else {
                    deviceBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000010;
                return this;
            }

            public final Builder clearDevice() {
                if (deviceBuilder_ == null) {
                    device_ = Device.getDefaultInstance();
                    onChanged();
                } else {
                    deviceBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public final Device.Builder getDeviceBuilder() {
                bitField0_ |= 0x00000010;
                onChanged();
                return getDeviceFieldBuilder().getBuilder();
            }

            public final DeviceOrBuilder getDeviceOrBuilder() {
                if (deviceBuilder_ != null) {
                    return deviceBuilder_.getMessageOrBuilder();
                }
                return device_;
            }

            private SingleFieldBuilder<Device, Device.Builder, DeviceOrBuilder> getDeviceFieldBuilder() {
                if (deviceBuilder_ == null) {
                    deviceBuilder_ = new SingleFieldBuilder<Device, Device.Builder, DeviceOrBuilder>(getDevice(), getParentForChildren(), isClean());
                    device_ = null;
                }
                return deviceBuilder_;
            }

            public final boolean hasNetwork() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public final Network getNetwork() {
                if (networkBuilder_ == null) {
                    return network_;
                }
                return networkBuilder_.getMessage();
            }

            public final Builder setNetwork(Network value) {
                if (networkBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    network_ = value;
                    onChanged();
                } else {
                    networkBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            public final Builder setNetwork(Network.Builder builderForValue) {
                if (networkBuilder_ == null) {
                    network_ = builderForValue.build();
                    onChanged();
                } else {
                    networkBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            public final Builder mergeNetwork(Network value) {
                if (networkBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) == 0x00000020) && network_ != Network.getDefaultInstance()) {
                        network_ = Network.newBuilder(network_).mergeFrom(value).buildPartial();
                    } else {
                        network_ = value;
                    }
                    onChanged();
                } else {
                    networkBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            public final Builder clearNetwork() {
                if (networkBuilder_ == null) {
                    network_ = Network.getDefaultInstance();
                    onChanged();
                } else {
                    networkBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            public final Network.Builder getNetworkBuilder() {
                bitField0_ |= 0x00000020;
                onChanged();
                return getNetworkFieldBuilder().getBuilder();
            }

            public final NetworkOrBuilder getNetworkOrBuilder() {
                if (networkBuilder_ != null) {
                    return networkBuilder_.getMessageOrBuilder();
                }
                return network_;
            }

            private SingleFieldBuilder<Network, Network.Builder, NetworkOrBuilder> getNetworkFieldBuilder() {
                if (networkBuilder_ == null) {
                    networkBuilder_ = new SingleFieldBuilder<Network, Network.Builder, NetworkOrBuilder>(getNetwork(), getParentForChildren(), isClean());
                    network_ = null;
                }
                return networkBuilder_;
            }

            public final boolean hasGps() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public final Gps getGps() {
                if (gpsBuilder_ == null) {
                    return gps_;
                }
                return gpsBuilder_.getMessage();
            }

            public final Builder setGps(Gps value) {
                if (gpsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    gps_ = value;
                    onChanged();
                } else {
                    gpsBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            public final Builder setGps(Gps.Builder builderForValue) {
                if (gpsBuilder_ == null) {
                    gps_ = builderForValue.build();
                    onChanged();
                } else {
                    gpsBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            public final Builder mergeGps(Gps value) {
                if (gpsBuilder_ == null) {
                    if (((bitField0_ & 0x00000040) == 0x00000040) && gps_ != Gps.getDefaultInstance()) {
                        gps_ = Gps.newBuilder(gps_).mergeFrom(value).buildPartial();
                    } else {
                        gps_ = value;
                    }
                    onChanged();
                } else {
                    gpsBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            public final Builder clearGps() {
                if (gpsBuilder_ == null) {
                    gps_ = Gps.getDefaultInstance();
                    onChanged();
                } else {
                    gpsBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            public final Gps.Builder getGpsBuilder() {
                bitField0_ |= 0x00000040;
                onChanged();
                return getGpsFieldBuilder().getBuilder();
            }

            public final GpsOrBuilder getGpsOrBuilder() {
                if (gpsBuilder_ != null) {
                    return gpsBuilder_.getMessageOrBuilder();
                }
                return gps_;
            }

            private SingleFieldBuilder<Gps, Gps.Builder, GpsOrBuilder> getGpsFieldBuilder() {
                if (gpsBuilder_ == null) {
                    gpsBuilder_ = new SingleFieldBuilder<Gps, Gps.Builder, GpsOrBuilder>(getGps(), getParentForChildren(), isClean());
                    gps_ = null;
                }
                return gpsBuilder_;
            }

            public final boolean hasIsDebug() {
                return ((bitField0_ & 0x00000080) == 0x00000080);
            }

            public final boolean getIsDebug() {
                return isDebug_;
            }

            public final Builder setIsDebug(boolean value) {
                bitField0_ |= 0x00000080;
                isDebug_ = value;
                onChanged();
                return this;
            }

            public final Builder clearIsDebug() {
                bitField0_ = (bitField0_ & ~0x00000080);
                isDebug_ = false;
                onChanged();
                return this;
            }

            public final boolean hasRequestNum() {
                return ((bitField0_ & 0x00000100) == 0x00000100);
            }

            public final int getRequestNum() {
                return requestNum_;
            }

            public final Builder setRequestNum(int value) {
                bitField0_ |= 0x00000100;
                requestNum_ = value;
                onChanged();
                return this;
            }

            public final Builder clearRequestNum() {
                bitField0_ = (bitField0_ & ~0x00000100);
                requestNum_ = 0;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read access for Version. Check has* to tell a stored 0 from an absent field.
     */
    public interface VersionOrBuilder extends MessageOrBuilder {
       int getMajor();

       int getMicro();

       int getMinor();

       boolean hasMajor();

       boolean hasMicro();

       boolean hasMinor();
    }

    /**
     * Immutable message with three optional uint32 fields. Bits 1, 2 and 4 of bitField0_ record
     * whether major, minor and micro were present, so a value of 0 can still be told apart from an
     * absent field.
     */
    public static final class Version extends GeneratedMessage implements VersionOrBuilder {
       /**
        * Built with the no-init constructor. Its fields are zeroed later, in the static block, once
        * PARSER exists.
        */
       private static final Version defaultInstance = new Version(true);
       public static final int MAJOR_FIELD_NUMBER = 1;
       public static final int MICRO_FIELD_NUMBER = 3;
       public static final int MINOR_FIELD_NUMBER = 2;
       public static Parser<Version> PARSER;
       private static final long serialVersionUID = 0L;
       int bitField0_;
       int major_;
       int micro_;
       private byte memoizedIsInitialized = -1;
       private int memoizedSerializedSize = -1;
       int minor_;
       private final UnknownFieldSet unknownFields;

       static {
          PARSER = new AbstractParser<Version>() {
              public Version parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                  return new Version(input, extensionRegistry);
              }
          };
          // This is needed because the noInit constructor skips initFields.
          defaultInstance.initFields();
       }

       private Version(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
          this.initFields();
          UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
          boolean done = false;

          while(!done) {
             try {
                try {
                   int tag = stream.readTag();
                   switch(tag) {
                   case 0:
                      // tag 0 marks the end of the input
                      done = true;
                      continue;
                   // A tag is the field number shifted left 3 plus the wire type, so 8, 16 and 24 are
                   // the varints of fields 1, 2 and 3. If a tag repeats, the later value overwrites
                   // the earlier one.
                   case 8:
                      this.bitField0_ |= 1;
                      this.major_ = stream.readUInt32();
                      continue;
                   case 16:
                      this.bitField0_ |= 2;
                      this.minor_ = stream.readUInt32();
                      continue;
                   case 24:
                      this.bitField0_ |= 4;
                      this.micro_ = stream.readUInt32();
                      continue;
                   default:
                      // Fields not handled above are kept in builder, so they survive a
                      // re-serialization. A false result stops the loop.
                      if(!this.parseUnknownField(stream, builder, lite, tag)) {
                         done = true;
                      }
                      continue;
                   }
                } catch (InvalidProtocolBufferException e) {
                   throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                   // Plain I/O errors are rewrapped so callers only ever see
                   // InvalidProtocolBufferException carrying the partly read message.
                   throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
             } catch (Throwable e) {
                // unknownFields is final, so it must be assigned even on failure. The unfinished
                // message attached above then holds whatever was read.
                this.unknownFields = builder.build();
                this.makeExtensionsImmutable();
                throw e;
             }
          }

          this.unknownFields = builder.build();
          this.makeExtensionsImmutable();
       }

       private Version(GeneratedMessage.Builder<?> builder) {
          super(builder);
          this.unknownFields = builder.getUnknownFields();
       }

       /**
        * Used only for defaultInstance. Fields stay unset until the static block calls initFields.
        */
       private Version(boolean noInit) {
          this.unknownFields = UnknownFieldSet.getDefaultInstance();
       }

       public static Version getDefaultInstance() {
          return defaultInstance;
       }

       public static final Descriptors.Descriptor getDescriptor() {
          return TadADInfo.internal_static_Version_descriptor;
       }

       private void initFields() {
          this.major_ = 0;
          this.minor_ = 0;
          this.micro_ = 0;
       }

       public static Version.Builder newBuilder() {
          return Version.Builder.create();
       }

       /**
        * Starts a fresh builder holding the prototype's present fields and unknown fields.
        */
       public static Version.Builder newBuilder(Version prototype) {
          return newBuilder().mergeFrom(prototype);
       }

       public static Version parseDelimitedFrom(InputStream input) throws IOException {
          return PARSER.parseDelimitedFrom(input);
       }

       public static Version parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return PARSER.parseDelimitedFrom(input, extensionRegistry);
       }

       public static Version parseFrom(ByteString data) throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
       }

       public static Version parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
       }

       public static Version parseFrom(CodedInputStream input) throws IOException {
          return PARSER.parseFrom(input);
       }

       public static Version parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return PARSER.parseFrom(input, extensionRegistry);
       }

       public static Version parseFrom(InputStream input) throws IOException {
          return PARSER.parseFrom(input);
       }

       public static Version parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return PARSER.parseFrom(input, extensionRegistry);
       }

       public static Version parseFrom(byte[] data) throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
       }

       public static Version parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
       }

       @Override
       public final Version getDefaultInstanceForType() {
          return defaultInstance;
       }

       @Override
       public final int getMajor() {
          return this.major_;
       }

       @Override
       public final int getMicro() {
          return this.micro_;
       }

       @Override
       public final int getMinor() {
          return this.minor_;
       }

       @Override
       public final Parser<Version> getParserForType() {
          return PARSER;
       }

       @Override
       public final int getSerializedSize() {
          // A stored value of -1 means the size has not been computed yet. The first result is cached
          // and returned from then on.
          int size = this.memoizedSerializedSize;
          if(size != -1) {
             return size;
          } else {
             int fieldsSize = 0;
             if((this.bitField0_ & 1) == 1) {
                // Only present fields count. For example, major = 5 costs 2 bytes (one tag byte and
                // one varint byte); values of 128 and up need more varint bytes.
                fieldsSize = 0 + CodedOutputStream.computeUInt32Size(1, this.major_);
             }

             if((this.bitField0_ & 2) == 2) {
                fieldsSize += CodedOutputStream.computeUInt32Size(2, this.minor_);
             }

             if((this.bitField0_ & 4) == 4) {
                fieldsSize += CodedOutputStream.computeUInt32Size(3, this.micro_);
             }

             size = fieldsSize + this.getUnknownFields().getSerializedSize();
             this.memoizedSerializedSize = size;
             return size;
          }
       }

       @Override
       public final UnknownFieldSet getUnknownFields() {
          return this.unknownFields;
       }

       @Override
       public final boolean hasMajor() {
          boolean has;
          if((this.bitField0_ & 1) == 1) {
             has = true;
          } else {
             has = false;
          }

          return has;
       }

       @Override
       public final boolean hasMicro() {
          boolean has;
          if((this.bitField0_ & 4) == 4) {
             has = true;
          } else {
             has = false;
          }

          return has;
       }

       @Override
       public final boolean hasMinor() {
          boolean has;
          if((this.bitField0_ & 2) == 2) {
             has = true;
          } else {
             has = false;
          }

          return has;
       }

       @Override
       protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
          return TadADInfo.internal_static_Version_fieldAccessorTable.ensureFieldAccessorsInitialized(Version.class, Version.Builder.class);
       }

       @Override
       public final boolean isInitialized() {
          // There are no required fields, so nothing ever stores 0 here and the result is always true.
          byte initialized = this.memoizedIsInitialized;
          if(initialized != 1) {
             if(initialized == 0) {
                return false;
             } else {
                this.memoizedIsInitialized = 1;
                return true;
             }
          } else {
             return true;
          }
       }

       @Override
       public final Version.Builder newBuilderForType() {
          return newBuilder();
       }

       @Override
       protected final Version.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
          return new Version.Builder(parent);
       }

       @Override
       public final Version.Builder toBuilder() {
          return newBuilder(this);
       }

       @Override
       protected final Object writeReplace() throws ObjectStreamException {
          return super.writeReplace();
       }

       @Override
       public final void writeTo(CodedOutputStream output) throws IOException {
          // The size is computed before writing. Output goes in field-number order and then the
          // unknown fields, matching what getSerializedSize counted.
          this.getSerializedSize();
          if((this.bitField0_ & 1) == 1) {
             output.writeUInt32(1, this.major_);
          }

          if((this.bitField0_ & 2) == 2) {
             output.writeUInt32(2, this.minor_);
          }

          if((this.bitField0_ & 4) == 4) {
             output.writeUInt32(3, this.micro_);
          }

          this.getUnknownFields().writeTo(output);
       }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements VersionOrBuilder {
            private int bitField0_;
            private int major_ = 0;
            private int minor_ = 0;
            private int micro_ = 0;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_Version_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_Version_fieldAccessorTable.ensureFieldAccessorsInitialized(Version.class, Version.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                major_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                minor_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                micro_ = 0;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_Version_descriptor;
            }

            public final Version getDefaultInstanceForType() {
                return Version.getDefaultInstance();
            }

            public final Version build() {
                Version result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final Version buildPartial() {
                Version result = new Version(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.major_ = major_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.minor_ = minor_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.micro_ = micro_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof Version) {
                    return mergeFrom((Version) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(Version other) {
                if (other == Version.getDefaultInstance()) {
                    return this;
                }
                if (other.hasMajor()) {
                    setMajor(other.getMajor());
                }
                if (other.hasMinor()) {
                    setMinor(other.getMinor());
                }
                if (other.hasMicro()) {
                    setMicro(other.getMicro());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Version parsedMessage = null;
                try {
                    parsedMessage = Version.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Version) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasMajor() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final int getMajor() {
                return major_;
            }

            public final Builder setMajor(int value) {
                bitField0_ |= 0x00000001;
                major_ = value;
                onChanged();
                return this;
            }

            public final Builder clearMajor() {
                bitField0_ = (bitField0_ & ~0x00000001);
                major_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasMinor() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final int getMinor() {
                return minor_;
            }

            public final Builder setMinor(int value) {
                bitField0_ |= 0x00000002;
                minor_ = value;
                onChanged();
                return this;
            }

            public final Builder clearMinor() {
                bitField0_ = (bitField0_ & ~0x00000002);
                minor_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasMicro() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public final int getMicro() {
                return micro_;
            }

            public final Builder setMicro(int value) {
                bitField0_ |= 0x00000004;
                micro_ = value;
                onChanged();
                return this;
            }

            public final Builder clearMicro() {
                bitField0_ = (bitField0_ & ~0x00000004);
                micro_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public interface AppOrBuilder extends MessageOrBuilder {

        boolean hasAppId();
        String getAppId();
        ByteString getAppIdBytes();

        boolean hasChannelId();
        String getChannelId();
        ByteString getChannelIdBytes();

        boolean hasAppVersion();
        Version getAppVersion();
        VersionOrBuilder getAppVersionOrBuilder();

        boolean hasAppPackage();
        String getAppPackage();
        ByteString getAppPackageBytes();
    }

    public static final class App extends GeneratedMessage implements AppOrBuilder {
        public static Parser<App> PARSER = new AbstractParser<App>() {
            public App parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new App(input, extensionRegistry);
            }
        };
        private static final App defaultInstance;
        private static final long serialVersionUID = 0L;
        public static final int APP_ID_FIELD_NUMBER = 1;
        public static final int APP_PACKAGE_FIELD_NUMBER = 4;
        public static final int APP_VERSION_FIELD_NUMBER = 3;
        public static final int CHANNEL_ID_FIELD_NUMBER = 2;
        private final UnknownFieldSet unknownFields;
        private int bitField0_;
        private Object appId_;
        private Object channelId_;
        private Version appVersion_;
        private Object appPackage_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private App(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private App(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private App(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            appId_ = bs;
                            break;
                        }
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            channelId_ = bs;
                            break;
                        }
                        case 26: {
                            Version.Builder subBuilder = null;
                            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                                subBuilder = appVersion_.toBuilder();
                            }
                            appVersion_ = input.readMessage(Version.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(appVersion_);
                                appVersion_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000004;
                            break;
                        }
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            appPackage_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static App getDefaultInstance() {
            return defaultInstance;
        }

        public final App getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TadADInfo.internal_static_App_descriptor;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return TadADInfo.internal_static_App_fieldAccessorTable.ensureFieldAccessorsInitialized(App.class, App.Builder.class);
        }

        public final Parser<App> getParserForType() {
            return PARSER;
        }

        public final boolean hasAppId() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public final String getAppId() {
            Object ref = appId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                appId_ = s;
            }
            return s;
        }

        public final ByteString getAppIdBytes() {
            Object ref = appId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasChannelId() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public final String getChannelId() {
            Object ref = channelId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                channelId_ = s;
            }
            return s;
        }

        public final ByteString getChannelIdBytes() {
            Object ref = channelId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                channelId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasAppVersion() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public final Version getAppVersion() {
            return appVersion_;
        }

        public final VersionOrBuilder getAppVersionOrBuilder() {
            return appVersion_;
        }

        public final boolean hasAppPackage() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public final String getAppPackage() {
            Object ref = appPackage_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                appPackage_ = s;
            }
            return s;
        }

        public final ByteString getAppPackageBytes() {
            Object ref = appPackage_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                appPackage_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            appId_ = "";
            channelId_ = "";
            appVersion_ = Version.getDefaultInstance();
            appPackage_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getAppIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getChannelIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeMessage(3, appVersion_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(4, getAppPackageBytes());
            }
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getAppIdBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getChannelIdBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeMessageSize(3, appVersion_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(4, getAppPackageBytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static App parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static App parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static App parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static App parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static App parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static App parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static App parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static App parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static App parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static App parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static App.Builder newBuilder() {
            return App.Builder.create();
        }

        public final App.Builder newBuilderForType() {
            return newBuilder();
        }

        public static App.Builder newBuilder(App prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public final App.Builder toBuilder() {
            return newBuilder(this);
        }

        protected final App.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new App.Builder(parent);
        }

        static {
            defaultInstance = new App(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements AppOrBuilder {
            private int bitField0_;
            private Object appId_ = "";
            private Object channelId_ = "";
            private Version appVersion_ = Version.getDefaultInstance();
            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> appVersionBuilder_;
            private Object appPackage_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_App_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_App_fieldAccessorTable.ensureFieldAccessorsInitialized(App.class, App.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getAppVersionFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                appId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                channelId_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                if (appVersionBuilder_ == null) {
                    appVersion_ = Version.getDefaultInstance();
                } else {
                    appVersionBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                appPackage_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_App_descriptor;
            }

            public final App getDefaultInstanceForType() {
                return App.getDefaultInstance();
            }

            public final App build() {
                App result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final App buildPartial() {
                App result = new App(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.appId_ = appId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.channelId_ = channelId_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                if (appVersionBuilder_ == null) {
                    result.appVersion_ = appVersion_;
                } else {
                    result.appVersion_ = appVersionBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.appPackage_ = appPackage_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof App) {
                    return mergeFrom((App) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(App other) {
                if (other == App.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAppId()) {
                    bitField0_ |= 0x00000001;
                    appId_ = other.appId_;
                    onChanged();
                }
                if (other.hasChannelId()) {
                    bitField0_ |= 0x00000002;
                    channelId_ = other.channelId_;
                    onChanged();
                }
                if (other.hasAppVersion()) {
                    mergeAppVersion(other.getAppVersion());
                }
                if (other.hasAppPackage()) {
                    bitField0_ |= 0x00000008;
                    appPackage_ = other.appPackage_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                App parsedMessage = null;
                try {
                    parsedMessage = App.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (App) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasAppId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final String getAppId() {
                Object ref = appId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appId_ = s;
                }
                return s;
            }

            public final ByteString getAppIdBytes() {
                Object ref = appId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setAppId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                appId_ = value;
                onChanged();
                return this;
            }

            public final Builder setAppIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                appId_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAppId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                appId_ = App.getDefaultInstance().getAppId();
                onChanged();
                return this;
            }

            public final boolean hasChannelId() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final String getChannelId() {
                Object ref = channelId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    channelId_ = s;
                }
                return s;
            }

            public final ByteString getChannelIdBytes() {
                Object ref = channelId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    channelId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setChannelId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                channelId_ = value;
                onChanged();
                return this;
            }

            public final Builder setChannelIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                channelId_ = value;
                onChanged();
                return this;
            }

            public final Builder clearChannelId() {
                bitField0_ = (bitField0_ & ~0x00000002);
                channelId_ = App.getDefaultInstance().getChannelId();
                onChanged();
                return this;
            }

            public final boolean hasAppVersion() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public final Version getAppVersion() {
                if (appVersionBuilder_ == null) {
                    return appVersion_;
                }
                return appVersionBuilder_.getMessage();
            }

            public final Builder setAppVersion(Version value) {
                if (appVersionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    appVersion_ = value;
                    onChanged();
                } else {
                    appVersionBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder setAppVersion(Version.Builder builderForValue) {
                if (appVersionBuilder_ == null) {
                    appVersion_ = builderForValue.build();
                    onChanged();
                } else {
                    appVersionBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder mergeAppVersion(Version value) {
                if (appVersionBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004) && appVersion_ != Version.getDefaultInstance()) {
                        appVersion_ = Version.newBuilder(appVersion_).mergeFrom(value).buildPartial();
                    } else {
                        appVersion_ = value;
                    }
                    onChanged();
                } else {
                    appVersionBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder clearAppVersion() {
                if (appVersionBuilder_ == null) {
                    appVersion_ = Version.getDefaultInstance();
                    onChanged();
                } else {
                    appVersionBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public final Version.Builder getAppVersionBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getAppVersionFieldBuilder().getBuilder();
            }

            public final VersionOrBuilder getAppVersionOrBuilder() {
                if (appVersionBuilder_ != null) {
                    return appVersionBuilder_.getMessageOrBuilder();
                }
                return appVersion_;
            }

            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> getAppVersionFieldBuilder() {
                if (appVersionBuilder_ == null) {
                    appVersionBuilder_ = new SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder>(getAppVersion(), getParentForChildren(), isClean());
                    appVersion_ = null;
                }
                return appVersionBuilder_;
            }

            public final boolean hasAppPackage() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public final String getAppPackage() {
                Object ref = appPackage_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appPackage_ = s;
                }
                return s;
            }

            public final ByteString getAppPackageBytes() {
                Object ref = appPackage_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appPackage_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setAppPackage(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                appPackage_ = value;
                onChanged();
                return this;
            }

            public final Builder setAppPackageBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                appPackage_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAppPackage() {
                bitField0_ = (bitField0_ & ~0x00000008);
                appPackage_ = App.getDefaultInstance().getAppPackage();
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read view shared by AdSlot and its builder. Getters return defaults for unset fields; use the
     * has-methods to test presence.
     */
    public abstract interface AdSlotOrBuilder extends MessageOrBuilder
    {

      public abstract boolean hasAdslotId();

      public abstract String getAdslotId();

      public abstract ByteString getAdslotIdBytes();

      public abstract boolean hasAdslotSize();

      public abstract Size getAdslotSize();

      public abstract SizeOrBuilder getAdslotSizeOrBuilder();

      public abstract boolean hasVideo();

      public abstract Video getVideo();

      public abstract VideoOrBuilder getVideoOrBuilder();

      public abstract boolean hasAdslotType();

      public abstract int getAdslotType();

      public abstract boolean hasAds();

      public abstract int getAds();
    }

    /**
     * Immutable message with fields 1, 2, 4, 5 and 15; bitField0_ records which were present on the
     * wire (bits 1, 2, 4, 8, 16 in field order), so has-methods can tell an explicit zero from an
     * absent field.
     */
    public static final class AdSlot extends GeneratedMessage
      implements AdSlotOrBuilder
    {
      public static final int ADSLOT_ID_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString; the getters swap the representation lazily.
       */
      Object adslotId_;
      public static final int ADSLOT_SIZE_FIELD_NUMBER = 2;
      Size adslotSize_;
      public static final int VIDEO_FIELD_NUMBER = 4;
      Video video_;
      public static final int ADSLOT_TYPE_FIELD_NUMBER = 5;
      int adslotType_;
      public static final int ADS_FIELD_NUMBER = 15;
      int ads_;
      int bitField0_;
      private final UnknownFieldSet unknownFields;
      private byte memoizedIsInitialized = -1;
      private int memoizedSerializedSize = -1;

        @Override
        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        private static final long serialVersionUID = 0L;

      /**
       * Each parse builds a fresh instance through the stream constructor below.
       */
      public static Parser<AdSlot> PARSER = new AbstractParser<AdSlot>() {
            @Override
            public AdSlot parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite)
                    throws InvalidProtocolBufferException {
                return new AdSlot(codedInputStream, extensionRegistryLite);
            }

        };

      public final UnknownFieldSet getUnknownFields()
      {
        return this.unknownFields;
      }

      /**
       * Reads tags until end of input (tag 0) or an end-group tag that parseUnknownField refuses.
       * Unknown fields are kept so they survive a rewrite.
       */
      private AdSlot(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          // Defaults first, so fields absent from the input read as empty values, never null.
          initFields();
          UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
          boolean done = false;
          try
          {
              while (!done)
                  try {
                      int tag = input.readTag();
                      switch (tag) {
                          case 0:
                              done = true;
                              break;
                          default:
                              if (parseUnknownField(input, unknownFields, extensionRegistry, tag)) break;
                              done = true;
                              break;
                          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2). A repeated field 1
                          // overwrites the earlier value.
                          case 10: {
                              ByteString bs = input.readBytes();
                              this.bitField0_ |= 1;
                              this.adslotId_ = bs;
                              break;
                          }
                          // Tag 18 is field 2 with wire type 2. A second occurrence merges into the
                          // first instead of replacing it.
                          case 18: {
                              // merge into an already read size message
                              Size.Builder subBuilder = null;
                              if ((this.bitField0_ & 0x2) == 2) {
                                  subBuilder = this.adslotSize_.toBuilder();
                              }
                              this.adslotSize_ = input.readMessage(Size.PARSER, extensionRegistry);
                              if (subBuilder != null) {
                                  subBuilder.mergeFrom(this.adslotSize_);
                                  this.adslotSize_ = subBuilder.buildPartial();
                              }

                              this.bitField0_ |= 2;
                              break;
                          }
                          case 34: {
                              // merge into an already read video message
                              Video.Builder subBuilder = null;
                              if ((this.bitField0_ & 0x4) == 4) {
                                  subBuilder = this.video_.toBuilder();
                              }
                              this.video_ = input.readMessage(Video.PARSER, extensionRegistry);
                              if (subBuilder != null) {
                                  subBuilder.mergeFrom(this.video_);
                                  this.video_ = subBuilder.buildPartial();
                              }

                              this.bitField0_ |= 4;
                              break;
                          }
                          // Tag 40 is field 5 as a varint (5 << 3 | 0). Values above 2^31-1 come back
                          // as negative ints.
                          case 40:
                              this.bitField0_ |= 8;
                              this.adslotType_ = input.readUInt32();
                              break;
                          // Tag 120 is field 15 as a varint (15 << 3 = 120).
                          case 120:
                              this.bitField0_ |= 16;
                              this.ads_ = input.readUInt32();
                          }

                  } catch (InvalidProtocolBufferException e)
              {
                  // Attaches the partly filled message so callers can inspect what was read before the
                  // error.
                  throw e.setUnfinishedMessage(this);
              } catch (IOException e) {
                  throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
              }
          }
          finally
          {
              // Runs on failure too, so the unfinished message still has its unknown fields set.
              this.unknownFields = unknownFields.build();
              makeExtensionsImmutable();
          }
      }
        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
        {
            return TadADInfo.internal_static_AdSlot_fieldAccessorTable.ensureFieldAccessorsInitialized(AdSlot.class, AdSlot.Builder.class);
        }

      public final Parser<AdSlot> getParserForType()
      {
        return PARSER;
      }

      private AdSlot(GeneratedMessage.Builder<?> builder)
      {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private AdSlot(boolean noInit) {
          this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      /**
       * Built without field defaults; the static block below fills them once the field exists.
       */
      private static final AdSlot defaultInstance = new AdSlot(true);

      static {
        defaultInstance.initFields();
      }

      public static AdSlot getDefaultInstance()
      {
        return defaultInstance;
      }

      public final AdSlot getDefaultInstanceForType() {
        return defaultInstance;
      }

      public final boolean hasAdslotId()
      {
        return (this.bitField0_ & 0x1) == 1;
      }

      /**
       * Decodes lazily and caches the String only if the bytes are valid UTF-8. Invalid bytes are
       * decoded again on every call, and getAdslotIdBytes keeps returning the original bytes.
       */
      public final String getAdslotId()
      {
        Object ref = this.adslotId_;
        if ((ref instanceof String)) {
          return (String)ref;
        }
        ByteString bs = (ByteString)ref;

        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
            this.adslotId_ = s;
        }
        return s;
      }

      /**
       * Caches the UTF-8 encoding in place of the String, so repeated serialization does not
       * re-encode.
       */
      public final ByteString getAdslotIdBytes()
      {
        Object ref = this.adslotId_;
        if ((ref instanceof String)) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.adslotId_ = b;
          return b;
        }
        return (ByteString)ref;
      }

      public final boolean hasAdslotSize()
      {
        return (this.bitField0_ & 0x2) == 2;
      }

      /**
       * Never null: the default Size instance when the field is unset.
       */
      public final Size getAdslotSize()
      {
        return this.adslotSize_;
      }

      public final SizeOrBuilder getAdslotSizeOrBuilder()
      {
        return this.adslotSize_;
      }

      public final boolean hasVideo()
      {
        return (this.bitField0_ & 0x4) == 4;
      }

      public final Video getVideo()
      {
        return this.video_;
      }

      public final VideoOrBuilder getVideoOrBuilder()
      {
        return this.video_;
      }

      public final boolean hasAdslotType()
      {
        return (this.bitField0_ & 0x8) == 8;
      }

      public final int getAdslotType()
      {
        return this.adslotType_;
      }

      public final boolean hasAds()
      {
        return (this.bitField0_ & 0x10) == 16;
      }

      public final int getAds()
      {
        return this.ads_;
      }

      private void initFields()
      {
        this.adslotId_ = "";
        this.adslotSize_ = Size.getDefaultInstance();
        this.video_ = Video.getDefaultInstance();
        this.adslotType_ = 0;
        this.ads_ = 0;
      }

      /**
       * No field is required, so this always ends up true; the cache value 0 is never written.
       */
      public final boolean isInitialized() {
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized == 1) {
            return true;
        }
        if (isInitialized == 0) return false;

        this.memoizedIsInitialized = 1;
          return true;
      }

      /**
       * Sizes are computed first so they are memoized, including those of nested messages, before
       * their length prefixes are written. Fields go out in ascending field number, followed by any
       * unknown fields.
       */
      public final void writeTo(CodedOutputStream output) throws IOException {
        getSerializedSize();
        if ((this.bitField0_ & 0x1) == 1) {
          output.writeBytes(1, getAdslotIdBytes());
        }
        if ((this.bitField0_ & 0x2) == 2) {
          output.writeMessage(2, this.adslotSize_);
        }
        if ((this.bitField0_ & 0x4) == 4) {
          output.writeMessage(4, this.video_);
        }
        if ((this.bitField0_ & 0x8) == 8) {
          output.writeUInt32(5, this.adslotType_);
        }
        if ((this.bitField0_ & 0x10) == 16) {
          output.writeUInt32(15, this.ads_);
        }
        getUnknownFields().writeTo(output);
      }

      /**
       * -1 means not yet computed. The cache is valid because the set fields never change after
       * construction.
       */
      public final int getSerializedSize() {
        int size = this.memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((this.bitField0_ & 0x1) == 1) {
          size += CodedOutputStream.computeBytesSize(1, getAdslotIdBytes());
        }
        if ((this.bitField0_ & 0x2) == 2) {
          size += CodedOutputStream.computeMessageSize(2, this.adslotSize_);
        }
        if ((this.bitField0_ & 0x4) == 4) {
          size += CodedOutputStream.computeMessageSize(4, this.video_);
        }
        if ((this.bitField0_ & 0x8) == 8) {
          size += CodedOutputStream.computeUInt32Size(5, this.adslotType_);
        }
        if ((this.bitField0_ & 0x10) == 16) {
          size += CodedOutputStream.computeUInt32Size(15, this.ads_);
        }
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
      }

      public static AdSlot parseFrom(ByteString data)
        throws InvalidProtocolBufferException
      {
          return PARSER.parseFrom(data);
      }

      public static AdSlot parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AdSlot parseFrom(byte[] data) throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
      }

      public static AdSlot parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
      }

      public static AdSlot parseFrom(InputStream input)
        throws IOException
      {
          return PARSER.parseFrom(input);
      }

      public static AdSlot parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
          return PARSER.parseFrom(input, extensionRegistry);
      }

      public static AdSlot parseDelimitedFrom(InputStream input)
        throws IOException
      {
          return PARSER.parseDelimitedFrom(input);
      }

      public static AdSlot parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
          return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      public static AdSlot parseFrom(CodedInputStream input)
        throws IOException
      {
          return PARSER.parseFrom(input);
      }

      public static AdSlot parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
          return PARSER.parseFrom(input, extensionRegistry);
      }

      public static AdSlot.Builder newBuilder()
      {
        return AdSlot.Builder.create();
      }

      public final AdSlot.Builder newBuilderForType()
      {
        return newBuilder();
      }

      public static AdSlot.Builder newBuilder(AdSlot prototype) {
        return newBuilder().mergeFrom(prototype);
      }

      public final AdSlot.Builder toBuilder()
      {
        return newBuilder(this);
      }

        protected final AdSlot.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new AdSlot.Builder(parent);
        }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return TadADInfo.internal_static_AdSlot_descriptor;
      }


        public static final class Builder extends GeneratedMessage.Builder<Builder> implements AdSlotOrBuilder {
            private int bitField0_;
            private Object adslotId_ = "";
            private Size adslotSize_ = Size.getDefaultInstance();
            private SingleFieldBuilder<Size, Size.Builder, SizeOrBuilder> adslotSizeBuilder_;
            private Video video_ = Video.getDefaultInstance();
            private SingleFieldBuilder<Video, Video.Builder, VideoOrBuilder> videoBuilder_;
            private int adslotType_ = 0;
            private int ads_ = 0;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_AdSlot_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_AdSlot_fieldAccessorTable.ensureFieldAccessorsInitialized(AdSlot.class, AdSlot.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getAdslotSizeFieldBuilder();
                    getVideoFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                adslotId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                if (adslotSizeBuilder_ == null) {
                    adslotSize_ = Size.getDefaultInstance();
                } else {
                    adslotSizeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                if (videoBuilder_ == null) {
                    video_ = Video.getDefaultInstance();
                } else {
                    videoBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                adslotType_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                ads_ = 0;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_AdSlot_descriptor;
            }

            public final AdSlot getDefaultInstanceForType() {
                return AdSlot.getDefaultInstance();
            }

            public final AdSlot build() {
                AdSlot result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final AdSlot buildPartial() {
                AdSlot result = new AdSlot(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.adslotId_ = adslotId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                if (adslotSizeBuilder_ == null) {
                    result.adslotSize_ = adslotSize_;
                } else {
                    result.adslotSize_ = adslotSizeBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                if (videoBuilder_ == null) {
                    result.video_ = video_;
                } else {
                    result.video_ = videoBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.adslotType_ = adslotType_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.ads_ = ads_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof AdSlot) {
                    return mergeFrom((AdSlot) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(AdSlot other) {
                if (other == AdSlot.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAdslotId()) {
                    bitField0_ |= 0x00000001;
                    adslotId_ = other.adslotId_;
                    onChanged();
                }
                if (other.hasAdslotSize()) {
                    mergeAdslotSize(other.getAdslotSize());
                }
                if (other.hasVideo()) {
                    mergeVideo(other.getVideo());
                }
                if (other.hasAdslotType()) {
                    setAdslotType(other.getAdslotType());
                }
                if (other.hasAds()) {
                    setAds(other.getAds());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AdSlot parsedMessage = null;
                try {
                    parsedMessage = AdSlot.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AdSlot) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasAdslotId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final String getAdslotId() {
                Object ref = adslotId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    adslotId_ = s;
                }
                return s;
            }

            public final ByteString getAdslotIdBytes() {
                Object ref = adslotId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    adslotId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setAdslotId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                adslotId_ = value;
                onChanged();
                return this;
            }

            public final Builder setAdslotIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                adslotId_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAdslotId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                adslotId_ = AdSlot.getDefaultInstance().getAdslotId();
                onChanged();
                return this;
            }

            public final boolean hasAdslotSize() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final Size getAdslotSize() {
                if (adslotSizeBuilder_ == null) {
                    return adslotSize_;
                }
                return adslotSizeBuilder_.getMessage();
            }

            public final Builder setAdslotSize(Size value) {
                if (adslotSizeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    adslotSize_ = value;
                    onChanged();
                } else {
                    adslotSizeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public final Builder setAdslotSize(Size.Builder builderForValue) {
                if (adslotSizeBuilder_ == null) {
                    adslotSize_ = builderForValue.build();
                    onChanged();
                } else {
                    adslotSizeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public final Builder mergeAdslotSize(Size value) {
                if (adslotSizeBuilder_ == null) {
                    if (((bitField0_ & 0x00000002) == 0x00000002) && adslotSize_ != Size.getDefaultInstance()) {
                        adslotSize_ = Size.newBuilder(adslotSize_).mergeFrom(value).buildPartial();
                    } else {
                        adslotSize_ = value;
                    }
                    onChanged();
                } else {
                    adslotSizeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000002;
                return this;
            }

            public final Builder clearAdslotSize() {
                if (adslotSizeBuilder_ == null) {
                    adslotSize_ = Size.getDefaultInstance();
                    onChanged();
                } else {
                    adslotSizeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public final Size.Builder getAdslotSizeBuilder() {
                bitField0_ |= 0x00000002;
                onChanged();
                return getAdslotSizeFieldBuilder().getBuilder();
            }

            public final SizeOrBuilder getAdslotSizeOrBuilder() {
                if (adslotSizeBuilder_ != null) {
                    return adslotSizeBuilder_.getMessageOrBuilder();
                }
                return adslotSize_;
            }

            private SingleFieldBuilder<Size, Size.Builder, SizeOrBuilder> getAdslotSizeFieldBuilder() {
                if (adslotSizeBuilder_ == null) {
                    adslotSizeBuilder_ = new SingleFieldBuilder<Size, Size.Builder, SizeOrBuilder>(getAdslotSize(), getParentForChildren(), isClean());
                    adslotSize_ = null;
                }
                return adslotSizeBuilder_;
            }

            public final boolean hasVideo() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public final Video getVideo() {
                if (videoBuilder_ == null) {
                    return video_;
                }
                return videoBuilder_.getMessage();
            }

            public final Builder setVideo(Video value) {
                if (videoBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    video_ = value;
                    onChanged();
                } else {
                    videoBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder setVideo(Video.Builder builderForValue) {
                if (videoBuilder_ == null) {
                    video_ = builderForValue.build();
                    onChanged();
                } else {
                    videoBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder mergeVideo(Video value) {
                if (videoBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004) && video_ != Video.getDefaultInstance()) {
                        video_ = Video.newBuilder(video_).mergeFrom(value).buildPartial();
                    } else {
                        video_ = value;
                    }
                    onChanged();
                } else {
                    videoBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder clearVideo() {
                if (videoBuilder_ == null) {
                    video_ = Video.getDefaultInstance();
                    onChanged();
                } else {
                    videoBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public final Video.Builder getVideoBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getVideoFieldBuilder().getBuilder();
            }

            public final VideoOrBuilder getVideoOrBuilder() {
                if (videoBuilder_ != null) {
                    return videoBuilder_.getMessageOrBuilder();
                }
                return video_;
            }

            private SingleFieldBuilder<Video, Video.Builder, VideoOrBuilder> getVideoFieldBuilder() {
                if (videoBuilder_ == null) {
                    videoBuilder_ = new SingleFieldBuilder<Video, Video.Builder, VideoOrBuilder>(getVideo(), getParentForChildren(), isClean());
                    video_ = null;
                }
                return videoBuilder_;
            }

            public final boolean hasAdslotType() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public final int getAdslotType() {
                return adslotType_;
            }

            public final Builder setAdslotType(int value) {
                bitField0_ |= 0x00000008;
                adslotType_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAdslotType() {
                bitField0_ = (bitField0_ & ~0x00000008);
                adslotType_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasAds() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public final int getAds() {
                return ads_;
            }

            public final Builder setAds(int value) {
                bitField0_ |= 0x00000010;
                ads_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAds() {
                bitField0_ = (bitField0_ & ~0x00000010);
                ads_ = 0;
                onChanged();
                return this;
            }
        }
    }

    public interface UdIdOrBuilder extends MessageOrBuilder {

        boolean hasIdfa();
        String getIdfa();
        ByteString getIdfaBytes();

        boolean hasImei();
        String getImei();
        ByteString getImeiBytes();

        boolean hasMac();
        String getMac();
        ByteString getMacBytes();

        boolean hasAndroidId();
        String getAndroidId();
        ByteString getAndroidIdBytes();

        boolean hasIdfaMd5();
        String getIdfaMd5();
        ByteString getIdfaMd5Bytes();

        boolean hasImeiMd5();
        String getImeiMd5();
        ByteString getImeiMd5Bytes();

        boolean hasAndroididMd5();
        String getAndroididMd5();
        ByteString getAndroididMd5Bytes();
    }

    public static final class UdId extends GeneratedMessage implements UdIdOrBuilder {
        public static Parser<UdId> PARSER = new AbstractParser<UdId>() {
            public UdId parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new UdId(input, extensionRegistry);
            }
        };
        private static final UdId defaultInstance;
        private static final long serialVersionUID = 0L;
        public static final int ANDROIDID_MD5_FIELD_NUMBER = 9;
        public static final int ANDROID_ID_FIELD_NUMBER = 5;
        public static final int IDFA_FIELD_NUMBER = 1;
        public static final int IDFA_MD5_FIELD_NUMBER = 8;
        public static final int IMEI_FIELD_NUMBER = 2;
        public static final int IMEI_MD5_FIELD_NUMBER = 4;
        public static final int MAC_FIELD_NUMBER = 3;
        private final UnknownFieldSet unknownFields;
        private int bitField0_;
        private Object idfa_;
        private Object imei_;
        private Object mac_;
        private Object androidId_;
        private Object idfaMd5_;
        private Object imeiMd5_;
        private Object androididMd5_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private UdId(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private UdId(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private UdId(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            idfa_ = bs;
                            break;
                        }
                        case 18: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000002;
                            imei_ = bs;
                            break;
                        }
                        case 26: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000004;
                            mac_ = bs;
                            break;
                        }
                        case 34: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000020;
                            imeiMd5_ = bs;
                            break;
                        }
                        case 42: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000008;
                            androidId_ = bs;
                            break;
                        }
                        case 66: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000010;
                            idfaMd5_ = bs;
                            break;
                        }
                        case 74: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000040;
                            androididMd5_ = bs;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static UdId getDefaultInstance() {
            return defaultInstance;
        }

        public final UdId getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TadADInfo.internal_static_UdId_descriptor;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return TadADInfo.internal_static_UdId_fieldAccessorTable.ensureFieldAccessorsInitialized(UdId.class, UdId.Builder.class);
        }

        public final Parser<UdId> getParserForType() {
            return PARSER;
        }

        public final boolean hasIdfa() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public final String getIdfa() {
            Object ref = idfa_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                idfa_ = s;
            }
            return s;
        }

        public final ByteString getIdfaBytes() {
            Object ref = idfa_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                idfa_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasImei() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public final String getImei() {
            Object ref = imei_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                imei_ = s;
            }
            return s;
        }

        public final ByteString getImeiBytes() {
            Object ref = imei_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                imei_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasMac() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public final String getMac() {
            Object ref = mac_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                mac_ = s;
            }
            return s;
        }

        public final ByteString getMacBytes() {
            Object ref = mac_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                mac_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasAndroidId() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public final String getAndroidId() {
            Object ref = androidId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                androidId_ = s;
            }
            return s;
        }

        public final ByteString getAndroidIdBytes() {
            Object ref = androidId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                androidId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasIdfaMd5() {
            return ((bitField0_ & 0x00000010) == 0x00000010);
        }

        public final String getIdfaMd5() {
            Object ref = idfaMd5_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                idfaMd5_ = s;
            }
            return s;
        }

        public final ByteString getIdfaMd5Bytes() {
            Object ref = idfaMd5_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                idfaMd5_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasImeiMd5() {
            return ((bitField0_ & 0x00000020) == 0x00000020);
        }

        public final String getImeiMd5() {
            Object ref = imeiMd5_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                imeiMd5_ = s;
            }
            return s;
        }

        public final ByteString getImeiMd5Bytes() {
            Object ref = imeiMd5_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                imeiMd5_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasAndroididMd5() {
            return ((bitField0_ & 0x00000040) == 0x00000040);
        }

        public final String getAndroididMd5() {
            Object ref = androididMd5_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                androididMd5_ = s;
            }
            return s;
        }

        public final ByteString getAndroididMd5Bytes() {
            Object ref = androididMd5_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                androididMd5_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        private void initFields() {
            idfa_ = "";
            imei_ = "";
            mac_ = "";
            androidId_ = "";
            idfaMd5_ = "";
            imeiMd5_ = "";
            androididMd5_ = "";
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getIdfaBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeBytes(2, getImeiBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, getMacBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                output.writeBytes(4, getImeiMd5Bytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBytes(5, getAndroidIdBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                output.writeBytes(8, getIdfaMd5Bytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                output.writeBytes(9, getAndroididMd5Bytes());
            }
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getIdfaBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeBytesSize(2, getImeiBytes());
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, getMacBytes());
            }
            if (((bitField0_ & 0x00000020) == 0x00000020)) {
                size += CodedOutputStream.computeBytesSize(4, getImeiMd5Bytes());
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBytesSize(5, getAndroidIdBytes());
            }
            if (((bitField0_ & 0x00000010) == 0x00000010)) {
                size += CodedOutputStream.computeBytesSize(8, getIdfaMd5Bytes());
            }
            if (((bitField0_ & 0x00000040) == 0x00000040)) {
                size += CodedOutputStream.computeBytesSize(9, getAndroididMd5Bytes());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static UdId parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UdId parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UdId parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static UdId parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static UdId parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UdId parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static UdId parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static UdId parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static UdId parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static UdId parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static UdId.Builder newBuilder() {
            return UdId.Builder.create();
        }

        public final UdId.Builder newBuilderForType() {
            return newBuilder();
        }

        public static UdId.Builder newBuilder(UdId prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public final UdId.Builder toBuilder() {
            return newBuilder(this);
        }

        protected final UdId.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new UdId.Builder(parent);
        }

        static {
            defaultInstance = new UdId(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements UdIdOrBuilder {
            private int bitField0_;
            private Object idfa_ = "";
            private Object imei_ = "";
            private Object mac_ = "";
            private Object androidId_ = "";
            private Object idfaMd5_ = "";
            private Object imeiMd5_ = "";
            private Object androididMd5_ = "";

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_UdId_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_UdId_fieldAccessorTable.ensureFieldAccessorsInitialized(UdId.class, UdId.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                idfa_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                imei_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                mac_ = "";
                bitField0_ = (bitField0_ & ~0x00000004);
                androidId_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                idfaMd5_ = "";
                bitField0_ = (bitField0_ & ~0x00000010);
                imeiMd5_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                androididMd5_ = "";
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_UdId_descriptor;
            }

            public final UdId getDefaultInstanceForType() {
                return UdId.getDefaultInstance();
            }

            public final UdId build() {
                UdId result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final UdId buildPartial() {
                UdId result = new UdId(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.idfa_ = idfa_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.imei_ = imei_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.mac_ = mac_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.androidId_ = androidId_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.idfaMd5_ = idfaMd5_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.imeiMd5_ = imeiMd5_;
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.androididMd5_ = androididMd5_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof UdId) {
                    return mergeFrom((UdId) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(UdId other) {
                if (other == UdId.getDefaultInstance()) {
                    return this;
                }
                if (other.hasIdfa()) {
                    bitField0_ |= 0x00000001;
                    idfa_ = other.idfa_;
                    onChanged();
                }
                if (other.hasImei()) {
                    bitField0_ |= 0x00000002;
                    imei_ = other.imei_;
                    onChanged();
                }
                if (other.hasMac()) {
                    bitField0_ |= 0x00000004;
                    mac_ = other.mac_;
                    onChanged();
                }
                if (other.hasAndroidId()) {
                    bitField0_ |= 0x00000008;
                    androidId_ = other.androidId_;
                    onChanged();
                }
                if (other.hasIdfaMd5()) {
                    bitField0_ |= 0x00000010;
                    idfaMd5_ = other.idfaMd5_;
                    onChanged();
                }
                if (other.hasImeiMd5()) {
                    bitField0_ |= 0x00000020;
                    imeiMd5_ = other.imeiMd5_;
                    onChanged();
                }
                if (other.hasAndroididMd5()) {
                    bitField0_ |= 0x00000040;
                    androididMd5_ = other.androididMd5_;
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                UdId parsedMessage = null;
                try {
                    parsedMessage = UdId.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (UdId) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasIdfa() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final String getIdfa() {
                Object ref = idfa_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    idfa_ = s;
                }
                return s;
            }

            public final ByteString getIdfaBytes() {
                Object ref = idfa_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    idfa_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setIdfa(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                idfa_ = value;
                onChanged();
                return this;
            }

            public final Builder setIdfaBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                idfa_ = value;
                onChanged();
                return this;
            }

            public final Builder clearIdfa() {
                bitField0_ = (bitField0_ & ~0x00000001);
                idfa_ = UdId.getDefaultInstance().getIdfa();
                onChanged();
                return this;
            }

            public final boolean hasImei() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final String getImei() {
                Object ref = imei_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    imei_ = s;
                }
                return s;
            }

            public final ByteString getImeiBytes() {
                Object ref = imei_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    imei_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setImei(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                imei_ = value;
                onChanged();
                return this;
            }

            public final Builder setImeiBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                imei_ = value;
                onChanged();
                return this;
            }

            public final Builder clearImei() {
                bitField0_ = (bitField0_ & ~0x00000002);
                imei_ = UdId.getDefaultInstance().getImei();
                onChanged();
                return this;
            }

            public final boolean hasMac() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public final String getMac() {
                Object ref = mac_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    mac_ = s;
                }
                return s;
            }

            public final ByteString getMacBytes() {
                Object ref = mac_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    mac_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setMac(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                mac_ = value;
                onChanged();
                return this;
            }

            public final Builder setMacBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                mac_ = value;
                onChanged();
                return this;
            }

            public final Builder clearMac() {
                bitField0_ = (bitField0_ & ~0x00000004);
                mac_ = UdId.getDefaultInstance().getMac();
                onChanged();
                return this;
            }

            public final boolean hasAndroidId() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public final String getAndroidId() {
                Object ref = androidId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    androidId_ = s;
                }
                return s;
            }

            public final ByteString getAndroidIdBytes() {
                Object ref = androidId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    androidId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setAndroidId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                androidId_ = value;
                onChanged();
                return this;
            }

            public final Builder setAndroidIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                androidId_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAndroidId() {
                bitField0_ = (bitField0_ & ~0x00000008);
                androidId_ = UdId.getDefaultInstance().getAndroidId();
                onChanged();
                return this;
            }

            public final boolean hasIdfaMd5() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public final String getIdfaMd5() {
                Object ref = idfaMd5_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    idfaMd5_ = s;
                }
                return s;
            }

            public final ByteString getIdfaMd5Bytes() {
                Object ref = idfaMd5_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    idfaMd5_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setIdfaMd5(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                idfaMd5_ = value;
                onChanged();
                return this;
            }

            public final Builder setIdfaMd5Bytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                idfaMd5_ = value;
                onChanged();
                return this;
            }

            public final Builder clearIdfaMd5() {
                bitField0_ = (bitField0_ & ~0x00000010);
                idfaMd5_ = UdId.getDefaultInstance().getIdfaMd5();
                onChanged();
                return this;
            }

            public final boolean hasImeiMd5() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public final String getImeiMd5() {
                Object ref = imeiMd5_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    imeiMd5_ = s;
                }
                return s;
            }

            public final ByteString getImeiMd5Bytes() {
                Object ref = imeiMd5_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    imeiMd5_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setImeiMd5(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                imeiMd5_ = value;
                onChanged();
                return this;
            }

            public final Builder setImeiMd5Bytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                imeiMd5_ = value;
                onChanged();
                return this;
            }

            public final Builder clearImeiMd5() {
                bitField0_ = (bitField0_ & ~0x00000020);
                imeiMd5_ = UdId.getDefaultInstance().getImeiMd5();
                onChanged();
                return this;
            }

            public final boolean hasAndroididMd5() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public final String getAndroididMd5() {
                Object ref = androididMd5_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    androididMd5_ = s;
                }
                return s;
            }

            public final ByteString getAndroididMd5Bytes() {
                Object ref = androididMd5_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    androididMd5_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setAndroididMd5(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                androididMd5_ = value;
                onChanged();
                return this;
            }

            public final Builder setAndroididMd5Bytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000040;
                androididMd5_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAndroididMd5() {
                bitField0_ = (bitField0_ & ~0x00000040);
                androididMd5_ = UdId.getDefaultInstance().getAndroididMd5();
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read view shared by Size and its builder; the getters return 0 when a field is unset.
     */
    public interface SizeOrBuilder extends MessageOrBuilder {
        int getHeight();

        int getWidth();

        boolean hasHeight();

        boolean hasWidth();
    }

    /**
     * Width and height message. Both are uint32 on the wire but held in Java int, with presence bits 1
     * (width) and 2 (height).
     */
    public static final class Size extends GeneratedMessage implements SizeOrBuilder {
        public static final int HEIGHT_FIELD_NUMBER = 2;
        public static final int WIDTH_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        public static Parser<Size> PARSER = new AbstractParser<Size>() {
            public Size parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Size(input, extensionRegistry);
            }
        };
        private static final Size defaultInstance = new Size(true);
        int bitField0_;
        int height_;
        private int memoizedSerializedSize = -1;
        private byte memoizedIsInitialized = -1;

        private final UnknownFieldSet unknownFields;
        int width_;

        static {
            defaultInstance.initFields();
        }

        /**
         * Tag 8 is field 1 as a varint and tag 16 is field 2 as a varint; any other tag goes to the
         * unknown set.
         */
        private Size(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                this.bitField0_ |= 1;
                                // uint32 values above 2147483647 come back negative: 4294967295 is
                                // read as -1.
                                this.width_ = input.readUInt32();
                                break;
                            case 16:
                                this.bitField0_ |= 2;
                                this.height_ = input.readUInt32();
                                break;
                            default:
                                if (parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields2.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields2.build();
            makeExtensionsImmutable();
        }

        private Size(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * The parameter only selects this constructor for the default instance; initFields runs from
         * the static block.
         */
        private Size(boolean z) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static Size getDefaultInstance() {
            return defaultInstance;
        }

        public final Size getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TadADInfo.internal_static_Size_descriptor;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return TadADInfo.internal_static_Size_fieldAccessorTable.ensureFieldAccessorsInitialized(Size.class, Size.Builder.class);
        }

        public final Parser<Size> getParserForType() {
            return PARSER;
        }

        public final boolean hasWidth() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * Returns 0 both when width is absent and when it is sent as 0; hasWidth separates the two.
         */
        public final int getWidth() {
            return this.width_;
        }

        public final boolean hasHeight() {
            return (this.bitField0_ & 2) == 2;
        }

        public final int getHeight() {
            return this.height_;
        }

        private void initFields() {
            this.width_ = 0;
            this.height_ = 0;
        }

        /**
         * No required fields exist, so this always ends up true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Fills the size memo before writing.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeUInt32(1, this.width_);
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeUInt32(2, this.height_);
            }
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            int serializedSize = this.memoizedSerializedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                // A 1-byte tag plus the unsigned varint: width 300 costs 1 + 2 = 3 bytes, and a
                // negative int such as -1 costs 1 + 5 = 6.
                size = 0 + CodedOutputStream.computeUInt32Size(1, this.width_);
            }
            if ((this.bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt32Size(2, this.height_);
            }
            int size2 = size + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size2;
            return size2;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Size parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Size parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Size parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Size parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Size parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Size parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Size parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Size parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Size parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Size parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Size.Builder newBuilder() {
            return Size.Builder.create();
        }

        public final Size.Builder newBuilderForType() {
            return newBuilder();
        }

        public static Size.Builder newBuilder(Size prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public final Size.Builder toBuilder() {
            return newBuilder(this);
        }

        protected final Size.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Size.Builder(parent);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements SizeOrBuilder {
            private int bitField0_;
            private int width_ = 0;
            private int height_ = 0;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_Size_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_Size_fieldAccessorTable.ensureFieldAccessorsInitialized(Size.class, Size.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                width_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                height_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_Size_descriptor;
            }

            public final Size getDefaultInstanceForType() {
                return Size.getDefaultInstance();
            }

            public final Size build() {
                Size result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final Size buildPartial() {
                Size result = new Size(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.width_ = width_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.height_ = height_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof Size) {
                    return mergeFrom((Size) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(Size other) {
                if (other == Size.getDefaultInstance()) {
                    return this;
                }
                if (other.hasWidth()) {
                    setWidth(other.getWidth());
                }
                if (other.hasHeight()) {
                    setHeight(other.getHeight());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Size parsedMessage = null;
                try {
                    parsedMessage = Size.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Size) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasWidth() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final int getWidth() {
                return width_;
            }

            public final Builder setWidth(int value) {
                bitField0_ |= 0x00000001;
                width_ = value;
                onChanged();
                return this;
            }

            public final Builder clearWidth() {
                bitField0_ = (bitField0_ & ~0x00000001);
                width_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasHeight() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final int getHeight() {
                return height_;
            }

            public final Builder setHeight(int value) {
                bitField0_ |= 0x00000002;
                height_ = value;
                onChanged();
                return this;
            }

            public final Builder clearHeight() {
                bitField0_ = (bitField0_ & ~0x00000002);
                height_ = 0;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read access shared by the message and its builder. has* reports presence; getters return the
     * default value when a field is absent.
     */
    public abstract interface DeviceOrBuilder extends MessageOrBuilder
    {
      public abstract Device.DeviceType getDeviceType();

      public abstract ByteString getModel();

      public abstract Device.OsType getOsType();

      public abstract Version getOsVersion();

      public abstract VersionOrBuilder getOsVersionOrBuilder();

      public abstract Size getScreenSize();

      public abstract SizeOrBuilder getScreenSizeOrBuilder();

      public abstract UdId getUdid();

      public abstract UdIdOrBuilder getUdidOrBuilder();

      public abstract ByteString getVendor();

      public abstract boolean hasDeviceType();

      public abstract boolean hasModel();

      public abstract boolean hasOsType();

      public abstract boolean hasOsVersion();

      public abstract boolean hasScreenSize();

      public abstract boolean hasUdid();

      public abstract boolean hasVendor();
    }

    /**
     * Immutable device message with seven optional fields. Bit n-1 of bitField0_ marks field n as
     * present (0x1 is field 1, 0x40 is field 7). Getters return the initFields defaults when a field
     * is absent, so only has* tells "unset" from "set to the default".
     */
    public static final class Device extends GeneratedMessage implements DeviceOrBuilder
    {
      public static final int DEVICE_TYPE_FIELD_NUMBER = 1;
      public static final int MODEL_FIELD_NUMBER = 5;
      public static final int OS_TYPE_FIELD_NUMBER = 2;
      public static final int OS_VERSION_FIELD_NUMBER = 3;
      public static final int SCREEN_SIZE_FIELD_NUMBER = 7;
      public static final int UDID_FIELD_NUMBER = 6;
      public static final int VENDOR_FIELD_NUMBER = 4;
      private static final long serialVersionUID = 0L;
      public static Parser<Device> PARSER = new AbstractParser<Device>() {
          public Device parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
              return new Device(input, extensionRegistry);
          }
      };
      private static final Device defaultInstance;
      /**
       * -1 means not yet computed; 1 and 0 cache true and false.
       */
      private byte memoizedIsInitialized = -1;
      /**
       * -1 means the size has not been computed yet.
       */
      private int memoizedSerializedSize = -1;
      private final UnknownFieldSet unknownFields;
      int bitField0_;
      Device.DeviceType deviceType_;
      Device.OsType osType_;
      Version osVersion_;
      ByteString vendor_;
      ByteString model_;
      UdId udid_;
      Size screenSize_;

      static
      {
        // The default instance has no presence bits set, so every has* returns false on it.
        defaultInstance = new Device(true);
        defaultInstance.initFields();
      }

      private Device(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        initFields();
        UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
        boolean done = false;
        while (!done)
        {
          try
          {
            try
            {
              // A tag is the field number shifted left 3, ORed with the wire type. So 8 is field 1
              // varint, 26 is field 3 length-delimited (3<<3|2) and 58 is field 7. Tag 0 means end of
              // input.
              int tag = input.readTag();
              switch (tag)
              {
              default:
                // Unrecognized fields go into the unknown set so they are written back out. A false
                // result means an end-group tag closed this message.
                if (!parseUnknownField(input, builder, extensionRegistry, tag))
                  done = true;
                break;
              case 0:
                done = true;
                break;
              case 8:
                int deviceTypeValue = input.readEnum();
                Device.DeviceType deviceType = Device.DeviceType.valueOf(deviceTypeValue);
                // A number with no matching constant is kept as an unknown varint under field 1 rather
                // than dropped. Its presence bit stays clear, so getDeviceType still returns the
                // default.
                if (deviceType == null)
                {
                  builder.mergeVarintField(1, deviceTypeValue);
                  break;
                }
                this.bitField0_ = (0x1 | this.bitField0_);
                this.deviceType_ = deviceType;
                break;
              case 16:
                int osTypeValue = input.readEnum();
                Device.OsType osType = Device.OsType.valueOf(osTypeValue);
                if (osType == null)
                {
                  builder.mergeVarintField(2, osTypeValue);
                  break;
                }
                this.bitField0_ = (0x2 | this.bitField0_);
                this.osType_ = osType;
                break;
              case 26:
                Version.Builder versionBuilder = null;
                // A repeated occurrence of an embedded message is merged into the earlier value
                // instead of replacing it. The presence bit is tested before it is set for this
                // occurrence.
                if ((this.bitField0_ & 0x4) == 4)
                  versionBuilder = this.osVersion_.toBuilder();
                this.osVersion_ = input.readMessage(Version.PARSER, extensionRegistry);
                if (versionBuilder != null)
                {
                  versionBuilder.mergeFrom(this.osVersion_);
                  this.osVersion_ = versionBuilder.buildPartial();
                }
                this.bitField0_ = (0x4 | this.bitField0_);
                break;
              case 34:
                // For bytes fields a later occurrence simply overwrites an earlier one.
                this.bitField0_ = (0x8 | this.bitField0_);
                this.vendor_ = input.readBytes();
                break;
              case 42:
                this.bitField0_ = (0x10 | this.bitField0_);
                this.model_ = input.readBytes();
                break;
              case 50:
                UdId.Builder udidBuilder = null;
                if ((this.bitField0_ & 0x20) == 32)
                  udidBuilder = this.udid_.toBuilder();
                this.udid_ = input.readMessage(UdId.PARSER, extensionRegistry);
                if (udidBuilder != null)
                {
                  udidBuilder.mergeFrom(this.udid_);
                  this.udid_ = udidBuilder.buildPartial();
                }
                this.bitField0_ = (0x20 | this.bitField0_);
                break;
              case 58:
                Size.Builder sizeBuilder = null;
                if ((this.bitField0_ & 0x40) == 64)
                  sizeBuilder = this.screenSize_.toBuilder();
                this.screenSize_ = input.readMessage(Size.PARSER, extensionRegistry);
                if (sizeBuilder != null)
                {
                  sizeBuilder.mergeFrom(this.screenSize_);
                  this.screenSize_ = sizeBuilder.buildPartial();
                }
                this.bitField0_ = (0x40 | this.bitField0_);
              }
            }
            catch (InvalidProtocolBufferException e)
            {
              // Attaches what was parsed so far so callers can inspect the partial message.
              throw e.setUnfinishedMessage(this);
            }
            catch (IOException e)
            {
              throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            }
          }
          catch (Throwable e)
          {
            // unknownFields is final and must be assigned on every exit path, so it is filled before
            // the rethrow as well.
            this.unknownFields = builder.build();
            makeExtensionsImmutable();
            throw e;
          }
        }
        this.unknownFields = builder.build();
        makeExtensionsImmutable();
      }

      private Device(GeneratedMessage.Builder<?> builder)
      {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }

      /**
       * Fields stay null here until initFields runs. This constructor is only used for the shared
       * default instance.
       */
      private Device(boolean noInit)
      {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      public static Device getDefaultInstance()
      {
        return defaultInstance;
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return TadADInfo.internal_static_Device_descriptor;
      }

      /**
       * Defaults are PHONE, ANDROID, empty byte strings and the sub-messages' own default instances.
       * Nothing is left null after this.
       */
      private void initFields()
      {
        this.deviceType_ = Device.DeviceType.PHONE;
        this.osType_ = Device.OsType.ANDROID;
        this.osVersion_ = Version.getDefaultInstance();
        this.vendor_ = Internal.bytesDefaultValue("");
        this.model_ = Internal.bytesDefaultValue("");
        this.udid_ = UdId.getDefaultInstance();
        this.screenSize_ = Size.getDefaultInstance();
      }

      public static Device.Builder newBuilder()
      {
        return Device.Builder.create();
      }

      public static Device.Builder newBuilder(Device device)
      {
        return newBuilder().mergeFrom(device);
      }

      public static Device parseDelimitedFrom(InputStream input)
        throws IOException
      {
        return PARSER.parseDelimitedFrom(input);
      }

      public static Device parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      public static Device parseFrom(ByteString data)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data);
      }

      public static Device parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Device parseFrom(CodedInputStream input)
        throws IOException
      {
        return PARSER.parseFrom(input);
      }

      public static Device parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Device parseFrom(InputStream input)
        throws IOException
      {
        return PARSER.parseFrom(input);
      }

      public static Device parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Device parseFrom(byte[] data)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data);
      }

      public static Device parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      public final Device getDefaultInstanceForType()
      {
        return defaultInstance;
      }

      public final Device.DeviceType getDeviceType()
      {
        return this.deviceType_;
      }

      public final ByteString getModel()
      {
        return this.model_;
      }

      public final Device.OsType getOsType()
      {
        return this.osType_;
      }

      public final Version getOsVersion()
      {
        return this.osVersion_;
      }

      public final VersionOrBuilder getOsVersionOrBuilder()
      {
        return this.osVersion_;
      }

      public final Parser<Device> getParserForType()
      {
        return PARSER;
      }

      public final Size getScreenSize()
      {
        return this.screenSize_;
      }

      public final SizeOrBuilder getScreenSizeOrBuilder()
      {
        return this.screenSize_;
      }

      /**
       * Counts only fields whose presence bit is set, plus unknown fields. Caching is sound because
       * the message is immutable. Example: a deviceType with number below 128 costs 2 bytes, one tag
       * byte and one value byte.
       */
      public final int getSerializedSize()
      {
        int cached = this.memoizedSerializedSize;
        if (cached != -1)
          return cached;
        int size = 0;
        if ((0x1 & this.bitField0_) == 1)
          size = size + CodedOutputStream.computeEnumSize(1, this.deviceType_.getNumber());
        if ((0x2 & this.bitField0_) == 2)
          size += CodedOutputStream.computeEnumSize(2, this.osType_.getNumber());
        if ((0x4 & this.bitField0_) == 4)
          size += CodedOutputStream.computeMessageSize(3, this.osVersion_);
        if ((0x8 & this.bitField0_) == 8)
          size += CodedOutputStream.computeBytesSize(4, this.vendor_);
        if ((0x10 & this.bitField0_) == 16)
          size += CodedOutputStream.computeBytesSize(5, this.model_);
        if ((0x20 & this.bitField0_) == 32)
          size += CodedOutputStream.computeMessageSize(6, this.udid_);
        if ((0x40 & this.bitField0_) == 64)
          size += CodedOutputStream.computeMessageSize(7, this.screenSize_);
        int total = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = total;
        return total;
      }

      public final UdId getUdid()
      {
        return this.udid_;
      }

      public final UdIdOrBuilder getUdidOrBuilder()
      {
        return this.udid_;
      }

      public final UnknownFieldSet getUnknownFields()
      {
        return this.unknownFields;
      }

      public final ByteString getVendor()
      {
        return this.vendor_;
      }

      public final boolean hasDeviceType()
      {
        return (this.bitField0_ & 0x1) == 1;
      }

      public final boolean hasModel()
      {
        return (this.bitField0_ & 0x10) == 16;
      }

      public final boolean hasOsType()
      {
        return (this.bitField0_ & 0x2) == 2;
      }

      public final boolean hasOsVersion()
      {
        return (this.bitField0_ & 0x4) == 4;
      }

      public final boolean hasScreenSize()
      {
        return (this.bitField0_ & 0x40) == 64;
      }

      public final boolean hasUdid()
      {
        return (this.bitField0_ & 0x20) == 32;
      }

      public final boolean hasVendor()
      {
        return (this.bitField0_ & 0x8) == 8;
      }

      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return TadADInfo.internal_static_Device_fieldAccessorTable.ensureFieldAccessorsInitialized(Device.class, Device.Builder.class);
      }

      /**
       * This message has no required fields, so the first check caches and returns true.
       */
      public final boolean isInitialized()
      {
        byte initialized = this.memoizedIsInitialized;
        if (initialized == 1)
          return true;
        if (initialized == 0)
          return false;
        this.memoizedIsInitialized = 1;
        return true;
      }

      public final Device.Builder newBuilderForType()
      {
        return newBuilder();
      }

      protected final Device.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
      {
        return new Device.Builder(parent);
      }

      public final Device.Builder toBuilder()
      {
        return newBuilder(this);
      }

      protected final Object writeReplace()
        throws ObjectStreamException
      {
        return super.writeReplace();
      }

      public final void writeTo(CodedOutputStream output)
        throws IOException
      {
        // Computing the size first caches nested message sizes before their length prefixes are
        // written.
        getSerializedSize();
        // Fields are written in field-number order, followed by the preserved unknown fields.
        if ((0x1 & this.bitField0_) == 1)
          output.writeEnum(1, this.deviceType_.getNumber());
        if ((0x2 & this.bitField0_) == 2)
          output.writeEnum(2, this.osType_.getNumber());
        if ((0x4 & this.bitField0_) == 4)
          output.writeMessage(3, this.osVersion_);
        if ((0x8 & this.bitField0_) == 8)
          output.writeBytes(4, this.vendor_);
        if ((0x10 & this.bitField0_) == 16)
          output.writeBytes(5, this.model_);
        if ((0x20 & this.bitField0_) == 32)
          output.writeMessage(6, this.udid_);
        if ((0x40 & this.bitField0_) == 64)
          output.writeMessage(7, this.screenSize_);
        getUnknownFields().writeTo(output);
      }

        public enum DeviceType implements ProtocolMessageEnum {
            PHONE(0, 1),
    TABLET(1, 2);

            public static final int PHONE_VALUE = 1;
            public static final int TABLET_VALUE = 2;
            private static Internal.EnumLiteMap<DeviceType> internalValueMap = new Internal.EnumLiteMap<DeviceType>() {
                public DeviceType findValueByNumber(int number) {
                    return DeviceType.valueOf(number);
                }
            };
            private static final DeviceType[] VALUES = values();
            private final int index;
            private final int value;

            private DeviceType(int index, int value) {
                this.index = index;
                this.value = value;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return Device.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<DeviceType> internalGetValueMap() {
                return internalValueMap;
            }

            public static DeviceType valueOf(int value) {
                switch (value) {
                    case 1:
                        return PHONE;
                    case 2:
                        return TABLET;
                    default:
                        return null;
                }
            }

            public static DeviceType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public final int getNumber() {
                return value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(index);
            }
        }

        public enum OsType implements ProtocolMessageEnum {
            ANDROID(0, 1),
    IOS(1, 2);

            public static final int ANDROID_VALUE = 1;
            public static final int IOS_VALUE = 2;
            private static Internal.EnumLiteMap<OsType> internalValueMap = new Internal.EnumLiteMap<OsType>() {
                public OsType findValueByNumber(int number) {
                    return OsType.valueOf(number);
                }
            };
            private static final OsType[] VALUES = values();
            private final int index;
            private final int value;

            private OsType(int index, int value) {
                this.index = index;
                this.value = value;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return Device.getDescriptor().getEnumTypes().get(1);
            }

            public static Internal.EnumLiteMap<OsType> internalGetValueMap() {
                return internalValueMap;
            }

            public static OsType valueOf(int value) {
                switch (value) {
                    case 1:
                        return ANDROID;
                    case 2:
                        return IOS;
                    default:
                        return null;
                }
            }

            public static OsType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public final int getNumber() {
                return value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return getDescriptor().getValues().get(index);
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements DeviceOrBuilder {
            private int bitField0_;
            private Device.DeviceType deviceType_ = Device.DeviceType.PHONE;
            private Device.OsType osType_ = Device.OsType.ANDROID;
            private Version osVersion_ = Version.getDefaultInstance();
            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> osVersionBuilder_;
            private ByteString vendor_ = ByteString.EMPTY;
            private ByteString model_ = ByteString.EMPTY;
            private UdId udid_ = UdId.getDefaultInstance();
            private SingleFieldBuilder<UdId, UdId.Builder, UdIdOrBuilder> udidBuilder_;
            private Size screenSize_ = Size.getDefaultInstance();
            private SingleFieldBuilder<Size, Size.Builder, SizeOrBuilder> screenSizeBuilder_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_Device_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_Device_fieldAccessorTable.ensureFieldAccessorsInitialized(Device.class, Device.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getOsVersionFieldBuilder();
                    getUdidFieldBuilder();
                    getScreenSizeFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                deviceType_ = Device.DeviceType.PHONE;
                bitField0_ = (bitField0_ & ~0x00000001);
                osType_ = Device.OsType.ANDROID;
                bitField0_ = (bitField0_ & ~0x00000002);
                if (osVersionBuilder_ == null) {
                    osVersion_ = Version.getDefaultInstance();
                } else {
                    osVersionBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                vendor_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000008);
                model_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000010);
                if (udidBuilder_ == null) {
                    udid_ = UdId.getDefaultInstance();
                } else {
                    udidBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000020);
                if (screenSizeBuilder_ == null) {
                    screenSize_ = Size.getDefaultInstance();
                } else {
                    screenSizeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_Device_descriptor;
            }

            public final Device getDefaultInstanceForType() {
                return Device.getDefaultInstance();
            }

            public final Device build() {
                Device result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final Device buildPartial() {
                Device result = new Device(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.deviceType_ = deviceType_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.osType_ = osType_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                if (osVersionBuilder_ == null) {
                    result.osVersion_ = osVersion_;
                } else {
                    result.osVersion_ = osVersionBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.vendor_ = vendor_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.model_ = model_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000020;
                }
                if (udidBuilder_ == null) {
                    result.udid_ = udid_;
                } else {
                    result.udid_ = udidBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
                    to_bitField0_ |= 0x00000040;
                }
                if (screenSizeBuilder_ == null) {
                    result.screenSize_ = screenSize_;
                } else {
                    result.screenSize_ = screenSizeBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof Device) {
                    return mergeFrom((Device) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(Device other) {
                if (other == Device.getDefaultInstance()) {
                    return this;
                }
                if (other.hasDeviceType()) {
                    setDeviceType(other.getDeviceType());
                }
                if (other.hasOsType()) {
                    setOsType(other.getOsType());
                }
                if (other.hasOsVersion()) {
                    mergeOsVersion(other.getOsVersion());
                }
                if (other.hasVendor()) {
                    setVendor(other.getVendor());
                }
                if (other.hasModel()) {
                    setModel(other.getModel());
                }
                if (other.hasUdid()) {
                    mergeUdid(other.getUdid());
                }
                if (other.hasScreenSize()) {
                    mergeScreenSize(other.getScreenSize());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Device parsedMessage = null;
                try {
                    parsedMessage = Device.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Device) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasDeviceType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final Device.DeviceType getDeviceType() {
                return deviceType_;
            }

            public final Builder setDeviceType(Device.DeviceType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                deviceType_ = value;
                onChanged();
                return this;
            }

            public final Builder clearDeviceType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                deviceType_ = Device.DeviceType.PHONE;
                onChanged();
                return this;
            }

            public final boolean hasOsType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final Device.OsType getOsType() {
                return osType_;
            }

            public final Builder setOsType(Device.OsType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                osType_ = value;
                onChanged();
                return this;
            }

            public final Builder clearOsType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                osType_ = Device.OsType.ANDROID;
                onChanged();
                return this;
            }

            public final boolean hasOsVersion() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public final Version getOsVersion() {
                if (osVersionBuilder_ == null) {
                    return osVersion_;
                }
                return osVersionBuilder_.getMessage();
            }

            public final Builder setOsVersion(Version value) {
                if (osVersionBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    osVersion_ = value;
                    onChanged();
                } else {
                    osVersionBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder setOsVersion(Version.Builder builderForValue) {
                if (osVersionBuilder_ == null) {
                    osVersion_ = builderForValue.build();
                    onChanged();
                } else {
                    osVersionBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder mergeOsVersion(Version value) {
                if (osVersionBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004) && osVersion_ != Version.getDefaultInstance()) {
                        osVersion_ = Version.newBuilder(osVersion_).mergeFrom(value).buildPartial();
                    } else {
                        osVersion_ = value;
                    }
                    onChanged();
                } else {
                    osVersionBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000004;
                return this;
            }

            public final Builder clearOsVersion() {
                if (osVersionBuilder_ == null) {
                    osVersion_ = Version.getDefaultInstance();
                    onChanged();
                } else {
                    osVersionBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public final Version.Builder getOsVersionBuilder() {
                bitField0_ |= 0x00000004;
                onChanged();
                return getOsVersionFieldBuilder().getBuilder();
            }

            public final VersionOrBuilder getOsVersionOrBuilder() {
                if (osVersionBuilder_ != null) {
                    return osVersionBuilder_.getMessageOrBuilder();
                }
                return osVersion_;
            }

            private SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder> getOsVersionFieldBuilder() {
                if (osVersionBuilder_ == null) {
                    osVersionBuilder_ = new SingleFieldBuilder<Version, Version.Builder, VersionOrBuilder>(getOsVersion(), getParentForChildren(), isClean());
                    osVersion_ = null;
                }
                return osVersionBuilder_;
            }

            public final boolean hasVendor() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public final ByteString getVendor() {
                return vendor_;
            }

            public final Builder setVendor(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                vendor_ = value;
                onChanged();
                return this;
            }

            public final Builder clearVendor() {
                bitField0_ = (bitField0_ & ~0x00000008);
                vendor_ = Device.getDefaultInstance().getVendor();
                onChanged();
                return this;
            }

            public final boolean hasModel() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public final ByteString getModel() {
                return model_;
            }

            public final Builder setModel(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                model_ = value;
                onChanged();
                return this;
            }

            public final Builder clearModel() {
                bitField0_ = (bitField0_ & ~0x00000010);
                model_ = Device.getDefaultInstance().getModel();
                onChanged();
                return this;
            }

            public final boolean hasUdid() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public final UdId getUdid() {
                if (udidBuilder_ == null) {
                    return udid_;
                }
                return udidBuilder_.getMessage();
            }

            public final Builder setUdid(UdId value) {
                if (udidBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    udid_ = value;
                    onChanged();
                } else {
                    udidBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            public final Builder setUdid(UdId.Builder builderForValue) {
                if (udidBuilder_ == null) {
                    udid_ = builderForValue.build();
                    onChanged();
                } else {
                    udidBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            public final Builder mergeUdid(UdId value) {
                if (udidBuilder_ == null) {
                    if (((bitField0_ & 0x00000020) == 0x00000020) && udid_ != UdId.getDefaultInstance()) {
                        udid_ = UdId.newBuilder(udid_).mergeFrom(value).buildPartial();
                    } else {
                        udid_ = value;
                    }
                    onChanged();
                } else {
                    udidBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000020;
                return this;
            }

            public final Builder clearUdid() {
                if (udidBuilder_ == null) {
                    udid_ = UdId.getDefaultInstance();
                    onChanged();
                } else {
                    udidBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000020);
                return this;
            }

            public final UdId.Builder getUdidBuilder() {
                bitField0_ |= 0x00000020;
                onChanged();
                return getUdidFieldBuilder().getBuilder();
            }

            public final UdIdOrBuilder getUdidOrBuilder() {
                if (udidBuilder_ != null) {
                    return udidBuilder_.getMessageOrBuilder();
                }
                return udid_;
            }

            private SingleFieldBuilder<UdId, UdId.Builder, UdIdOrBuilder> getUdidFieldBuilder() {
                if (udidBuilder_ == null) {
                    udidBuilder_ = new SingleFieldBuilder<UdId, UdId.Builder, UdIdOrBuilder>(getUdid(), getParentForChildren(), isClean());
                    udid_ = null;
                }
                return udidBuilder_;
            }

            public final boolean hasScreenSize() {
                return ((bitField0_ & 0x00000040) == 0x00000040);
            }

            public final Size getScreenSize() {
                if (screenSizeBuilder_ == null) {
                    return screenSize_;
                }
                return screenSizeBuilder_.getMessage();
            }

            public final Builder setScreenSize(Size value) {
                if (screenSizeBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    screenSize_ = value;
                    onChanged();
                } else {
                    screenSizeBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            public final Builder setScreenSize(Size.Builder builderForValue) {
                if (screenSizeBuilder_ == null) {
                    screenSize_ = builderForValue.build();
                    onChanged();
                } else {
                    screenSizeBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            public final Builder mergeScreenSize(Size value) {
                if (screenSizeBuilder_ == null) {
                    if (((bitField0_ & 0x00000040) == 0x00000040) && screenSize_ != Size.getDefaultInstance()) {
                        screenSize_ = Size.newBuilder(screenSize_).mergeFrom(value).buildPartial();
                    } else {
                        screenSize_ = value;
                    }
                    onChanged();
                } else {
                    screenSizeBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00000040;
                return this;
            }

            public final Builder clearScreenSize() {
                if (screenSizeBuilder_ == null) {
                    screenSize_ = Size.getDefaultInstance();
                    onChanged();
                } else {
                    screenSizeBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00000040);
                return this;
            }

            public final Size.Builder getScreenSizeBuilder() {
                bitField0_ |= 0x00000040;
                onChanged();
                return getScreenSizeFieldBuilder().getBuilder();
            }

            public final SizeOrBuilder getScreenSizeOrBuilder() {
                if (screenSizeBuilder_ != null) {
                    return screenSizeBuilder_.getMessageOrBuilder();
                }
                return screenSize_;
            }

            private SingleFieldBuilder<Size, Size.Builder, SizeOrBuilder> getScreenSizeFieldBuilder() {
                if (screenSizeBuilder_ == null) {
                    screenSizeBuilder_ = new SingleFieldBuilder<Size, Size.Builder, SizeOrBuilder>(getScreenSize(), getParentForChildren(), isClean());
                    screenSize_ = null;
                }
                return screenSizeBuilder_;
            }
        }
    }

    /**
     * Read view shared by Network and its builder. String fields are also exposed as raw UTF-8 bytes.
     */
    public interface NetworkOrBuilder extends MessageOrBuilder {
        String getCellularId();

        ByteString getCellularIdBytes();

        Network.ConnectionType getConnectionType();

        String getIpv4();

        ByteString getIpv4Bytes();

        Network.OperatorType getOperatorType();

        WiFiAp getWifiAps(int i);

        int getWifiApsCount();

        List<WiFiAp> getWifiApsList();

        WiFiApOrBuilder getWifiApsOrBuilder(int i);

        List<? extends WiFiApOrBuilder> getWifiApsOrBuilderList();

        boolean hasCellularId();

        boolean hasConnectionType();

        boolean hasIpv4();

        boolean hasOperatorType();
    }

    /**
     * Immutable message with four optional fields and one repeated field. Presence of fields 1 to 4 is
     * kept in bitField0_ as bits 1, 2, 4 and 8. The repeated wifiAps_ has no presence bit; an empty
     * list means none were sent.
     */
    public static final class Network extends GeneratedMessage implements NetworkOrBuilder {
        public static final int CELLULAR_ID_FIELD_NUMBER = 4;
        public static final int CONNECTION_TYPE_FIELD_NUMBER = 2;
        public static final int IPV4_FIELD_NUMBER = 1;
        public static final int OPERATOR_TYPE_FIELD_NUMBER = 3;
        public static final int WIFI_APS_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0;
        public static Parser<Network> PARSER = new AbstractParser<Network>() {
            public Network parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Network(input, extensionRegistry);
            }
        };
        /**
         * This instance is built without defaults. The static block below fills them in, and until it
         * runs every field is null.
         */
        private static final Network defaultInstance = new Network(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        int bitField0_;
        Object cellularId_;
        Network.ConnectionType connectionType_;
        Object ipv4_;
        Network.OperatorType operatorType_;
        private final UnknownFieldSet unknownFields;
        List<WiFiAp> wifiAps_;

        static {
            defaultInstance.initFields();
        }

        private Network(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            initFields();
            // Bit 16 records that wifiAps_ was swapped for a fresh ArrayList. The default from
            // initFields is a shared immutable empty list and cannot be added to.
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields2 = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            // A tag is the field number shifted left by 3, ORed with the wire type.
                            // For example 10 = 1<<3|2 (field 1, length-delimited), 16 = 2<<3|0 (field
                            // 2, varint), 42 = 5<<3|2.
                            case 10:
                                this.bitField0_ |= 1;
                                // The raw bytes are stored as they are; getIpv4 decodes them to a
                                // String only on first use.
                                this.ipv4_ = input.readBytes();
                                break;
                            case 16:
                                int rawValue = input.readEnum();
                                Network.ConnectionType value = Network.ConnectionType.valueOf(rawValue);
                                // An enum number this code does not know is kept under field 2 in the
                                // unknown set, so writeTo still emits it. hasConnectionType stays
                                // false and the getter keeps its default.
                                if (value == null) {
                                    unknownFields2.mergeVarintField(2, rawValue);
                                    break;
                                } else {
                                    this.bitField0_ |= 2;
                                    this.connectionType_ = value;
                                    break;
                                }
                            case 24:
                                int rawValue2 = input.readEnum();
                                Network.OperatorType value2 = Network.OperatorType.valueOf(rawValue2);
                                if (value2 == null) {
                                    unknownFields2.mergeVarintField(3, rawValue2);
                                    break;
                                } else {
                                    this.bitField0_ |= 4;
                                    this.operatorType_ = value2;
                                    break;
                                }
                            case 34:
                                this.bitField0_ |= 8;
                                this.cellularId_ = input.readBytes();
                                break;
                            case 42:
                                if ((mutable_bitField0_ & 16) == 0) {
                                    this.wifiAps_ = new ArrayList<>();
                                    mutable_bitField0_ |= 16;
                                }
                                // Each occurrence of tag 42 appends one element, so repeated entries
                                // accumulate in wire order.
                                this.wifiAps_.add(input.readMessage(WiFiAp.PARSER, extensionRegistry));
                                break;
                            default:
                                // parseUnknownField returns false on an end-group tag, which ends this
                                // message like tag 0.
                                if (parseUnknownField(input, unknownFields2, extensionRegistry, tag)) {
                                    break;
                                } else {
                                    done = true;
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // The partly filled message rides on the exception, so callers can inspect
                        // what was read before the failure.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    // The failure path must also freeze the list and assign the final unknownFields,
                    // because the unfinished message attached to the exception escapes.
                    if ((mutable_bitField0_ & 16) == 16) {
                        this.wifiAps_ = Collections.unmodifiableList(this.wifiAps_);
                    }
                    this.unknownFields = unknownFields2.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            // Only a list this parse created is wrapped; the empty default is already immutable.
            if ((mutable_bitField0_ & 16) == 16) {
                this.wifiAps_ = Collections.unmodifiableList(this.wifiAps_);
            }
            this.unknownFields = unknownFields2.build();
            makeExtensionsImmutable();
        }

        private Network(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * The flag only selects this constructor for the default instance; fields stay unset here on
         * purpose.
         */
        private Network(boolean noInit) {
            this.memoizedIsInitialized = (byte) -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static Network getDefaultInstance() {
            return defaultInstance;
        }

        public final Network getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TadADInfo.internal_static_Network_descriptor;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return TadADInfo.internal_static_Network_fieldAccessorTable.ensureFieldAccessorsInitialized(Network.class, Network.Builder.class);
        }

        public final Parser<Network> getParserForType() {
            return PARSER;
        }

        public final boolean hasIpv4() {
            return (this.bitField0_ & 1) == 1;
        }

        /**
         * ipv4_ holds either a String or a ByteString. The decoded String replaces the bytes only when
         * they are valid UTF-8. Invalid bytes keep their exact form for getIpv4Bytes and
         * re-serialization, at the cost of decoding again on each call.
         */
        public final String getIpv4() {
            Object ref = this.ipv4_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.ipv4_ = s;
            }
            return s;
        }

        public final ByteString getIpv4Bytes() {
            Object ref = this.ipv4_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            // The mirror cache: a String is encoded once and the ByteString kept. writeTo and
            // getSerializedSize both read it through here.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.ipv4_ = b;
            return b;
        }

        public final boolean hasConnectionType() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * When absent this returns CONNECTION_UNKNOWN from initFields, so only hasConnectionType tells
         * absent from set.
         */
        public final Network.ConnectionType getConnectionType() {
            return this.connectionType_;
        }

        public final boolean hasOperatorType() {
            return (this.bitField0_ & 4) == 4;
        }

        public final Network.OperatorType getOperatorType() {
            return this.operatorType_;
        }

        public final boolean hasCellularId() {
            return (this.bitField0_ & 8) == 8;
        }

        public final String getCellularId() {
            Object ref = this.cellularId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                this.cellularId_ = s;
            }
            return s;
        }

        public final ByteString getCellularIdBytes() {
            Object ref = this.cellularId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.cellularId_ = b;
            return b;
        }

        /**
         * The list is never mutable to callers: it is either the shared empty list or the wrapped list
         * from parsing.
         */
        public final List<WiFiAp> getWifiApsList() {
            return this.wifiAps_;
        }

        public final List<? extends WiFiApOrBuilder> getWifiApsOrBuilderList() {
            return this.wifiAps_;
        }

        public final int getWifiApsCount() {
            return this.wifiAps_.size();
        }

        public final WiFiAp getWifiAps(int index) {
            return this.wifiAps_.get(index);
        }

        public final WiFiApOrBuilder getWifiApsOrBuilder(int index) {
            return this.wifiAps_.get(index);
        }

        private void initFields() {
            this.ipv4_ = "";
            this.connectionType_ = Network.ConnectionType.CONNECTION_UNKNOWN;
            this.operatorType_ = Network.OperatorType.UNKNOWN_OPERATOR;
            this.cellularId_ = "";
            this.wifiAps_ = Collections.emptyList();
        }

        /**
         * There are no required fields, so the memo only ever becomes 1 and this returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Called first so the size memo is filled before bytes are written.
            getSerializedSize();
            if ((this.bitField0_ & 1) == 1) {
                output.writeBytes(1, getIpv4Bytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                output.writeEnum(2, this.connectionType_.getNumber());
            }
            if ((this.bitField0_ & 4) == 4) {
                output.writeEnum(3, this.operatorType_.getNumber());
            }
            if ((this.bitField0_ & 8) == 8) {
                output.writeBytes(4, getCellularIdBytes());
            }
            // One tag per element in list order; an empty list writes nothing.
            for (int i = 0; i < this.wifiAps_.size(); i++) {
                output.writeMessage(5, this.wifiAps_.get(i));
            }
            // Unknown fields, including unrecognized enum numbers, are written after all known fields.
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            // -1 means not yet computed. The memo stays valid because field values do not change after
            // construction; the string getters only change representation.
            int serializedSize = this.memoizedSerializedSize;
            if (serializedSize != -1) {
                return serializedSize;
            }
            int size = 0;
            if ((this.bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getIpv4Bytes());
            }
            if ((this.bitField0_ & 2) == 2) {
                // Size is a 1-byte tag plus the varint of the enum number, so numbers up to 127 cost 2
                // bytes.
                size += CodedOutputStream.computeEnumSize(2, this.connectionType_.getNumber());
            }
            if ((this.bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeEnumSize(3, this.operatorType_.getNumber());
            }
            if ((this.bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeBytesSize(4, getCellularIdBytes());
            }
            for (int i = 0; i < this.wifiAps_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(5, this.wifiAps_.get(i));
            }
            int size2 = size + getUnknownFields().getSerializedSize();
            this.memoizedSerializedSize = size2;
            return size2;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static Network parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Network parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Network parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Network parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Network parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Network parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Network parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static Network parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static Network parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static Network parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Network.Builder newBuilder() {
            return Network.Builder.create();
        }

        public final Network.Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * The new builder starts from a copy of the prototype's fields via mergeFrom.
         */
        public static Network.Builder newBuilder(Network prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public final Network.Builder toBuilder() {
            return newBuilder(this);
        }

        protected final Network.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new Network.Builder(parent);
        }

        /**
         * Each constant carries an index (its declaration position, used for descriptor lookup) and a
         * value (its wire number). The two differ from WIFI on: for example, WIFI has index 6 and value
         * 100.
         */
        public enum ConnectionType implements ProtocolMessageEnum {
            CONNECTION_UNKNOWN(0, 0),
            CELL_UNKNOWN(1, 1),
            CELL_2G(2, 2),
            CELL_3G(3, 3),
            CELL_4G(4, 4),
            CELL_5G(5, 5),
            WIFI(6, 100),
            ETHERNET(7, 101),
            NEW_TYPE(8, 999);

            public static final int CELL_2G_VALUE = 2;
            public static final int CELL_3G_VALUE = 3;
            public static final int CELL_4G_VALUE = 4;
            public static final int CELL_5G_VALUE = 5;
            public static final int CELL_UNKNOWN_VALUE = 1;
            public static final int CONNECTION_UNKNOWN_VALUE = 0;
            public static final int ETHERNET_VALUE = 101;
            public static final int NEW_TYPE_VALUE = 999;
            public static final int WIFI_VALUE = 100;
            private static Internal.EnumLiteMap<Network.ConnectionType> internalValueMap = new Internal.EnumLiteMap<Network.ConnectionType>() {
                /**
                 * Wire-number lookup for ConnectionType. It returns null for any number not listed in valueOf.
                 */
                public final Network.ConnectionType findValueByNumber(int number) {
                    return Network.ConnectionType.valueOf(number);
                }
            };
            /**
             * Cached once, because values() returns a new array on every call.
             */
            private static final Network.ConnectionType[] VALUES = values();
            private final int index;
            private final int value;

            private ConnectionType(int index, int value) {
                this.index = index;
                this.value = value;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                // This is position 0 among Network's enum types. Reordering those types would bind this
                // enum to the wrong descriptor.
                return (Descriptors.EnumDescriptor) Network.getDescriptor().getEnumTypes().get(0);
            }

            public static Internal.EnumLiteMap<Network.ConnectionType> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Returns null for unlisted numbers such as 6 or 102, so callers must handle null.
             */
            public static Network.ConnectionType valueOf(int value) {
                switch (value) {
                    case 0:
                        return CONNECTION_UNKNOWN;
                    case 1:
                        return CELL_UNKNOWN;
                    case 2:
                        return CELL_2G;
                    case 3:
                        return CELL_3G;
                    case 4:
                        return CELL_4G;
                    case 5:
                        return CELL_5G;
                    case 100:
                        return WIFI;
                    case 101:
                        return ETHERNET;
                    case 999:
                        return NEW_TYPE;
                    default:
                        return null;
                }
            }

            public static Network.ConnectionType valueOf(Descriptors.EnumValueDescriptor desc) {
                // A descriptor from another enum would index into the wrong array, so it is rejected.
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public final int getNumber() {
                return this.value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                // Looked up by index, not by wire number. WIFI maps to value descriptor 6, not 100.
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
            }
        }

        /**
         * Index is the declaration position and value is the wire number. OTHER_OPERATOR has index 4 but
         * wire number 99.
         */
        public enum OperatorType implements ProtocolMessageEnum {
            UNKNOWN_OPERATOR(0, 0),
            CHINA_MOBILE(1, 1),
            CHINA_TELECOM(2, 2),
            CHINA_UNICOM(3, 3),
            OTHER_OPERATOR(4, 99);

            public static final int CHINA_MOBILE_VALUE = 1;
            public static final int CHINA_TELECOM_VALUE = 2;
            public static final int CHINA_UNICOM_VALUE = 3;
            public static final int OTHER_OPERATOR_VALUE = 99;
            public static final int UNKNOWN_OPERATOR_VALUE = 0;
            private static Internal.EnumLiteMap<Network.OperatorType> internalValueMap = new Internal.EnumLiteMap<Network.OperatorType>() {
                /**
                 * Wire-number lookup for OperatorType. It returns null for numbers valueOf does not list.
                 */
                public final Network.OperatorType findValueByNumber(int number) {
                    return Network.OperatorType.valueOf(number);
                }
            };
            private static final Network.OperatorType[] VALUES = values();
            private final int index;
            private final int value;

            private OperatorType(int index, int value) {
                this.index = index;
                this.value = value;
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                // This is position 1 among Network's enum types, directly after ConnectionType.
                return (Descriptors.EnumDescriptor) Network.getDescriptor().getEnumTypes().get(1);
            }

            public static Internal.EnumLiteMap<Network.OperatorType> internalGetValueMap() {
                return internalValueMap;
            }

            /**
             * Only 0 to 3 and 99 resolve. Numbers such as 4 or 98 return null.
             */
            public static Network.OperatorType valueOf(int value) {
                switch (value) {
                    case 0:
                        return UNKNOWN_OPERATOR;
                    case 1:
                        return CHINA_MOBILE;
                    case 2:
                        return CHINA_TELECOM;
                    case 3:
                        return CHINA_UNICOM;
                    case 99:
                        return OTHER_OPERATOR;
                    default:
                        return null;
                }
            }

            public static Network.OperatorType valueOf(Descriptors.EnumValueDescriptor desc) {
                // Rejects descriptors of other enums, whose index would not match VALUES.
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                }
                return VALUES[desc.getIndex()];
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public final int getNumber() {
                return this.value;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                // Looked up by index, so OTHER_OPERATOR maps to value descriptor 4, not 99.
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.index);
            }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements NetworkOrBuilder {
            private int bitField0_;
            private Object ipv4_ = "";
            private Network.ConnectionType connectionType_ = Network.ConnectionType.CONNECTION_UNKNOWN;
            private Network.OperatorType operatorType_ = Network.OperatorType.UNKNOWN_OPERATOR;
            private Object cellularId_ = "";
            private List<WiFiAp> wifiAps_ = Collections.emptyList();
            private RepeatedFieldBuilder<WiFiAp, WiFiAp.Builder, WiFiApOrBuilder> wifiApsBuilder_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_Network_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_Network_fieldAccessorTable.ensureFieldAccessorsInitialized(Network.class, Network.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getWifiApsFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                ipv4_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                connectionType_ = Network.ConnectionType.CONNECTION_UNKNOWN;
                bitField0_ = (bitField0_ & ~0x00000002);
                operatorType_ = Network.OperatorType.UNKNOWN_OPERATOR;
                bitField0_ = (bitField0_ & ~0x00000004);
                cellularId_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                if (wifiApsBuilder_ == null) {
                    wifiAps_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    wifiApsBuilder_.clear();
                }
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_Network_descriptor;
            }

            public final Network getDefaultInstanceForType() {
                return Network.getDefaultInstance();
            }

            public final Network build() {
                Network result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final Network buildPartial() {
                Network result = new Network(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.ipv4_ = ipv4_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.connectionType_ = connectionType_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.operatorType_ = operatorType_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.cellularId_ = cellularId_;
                if (wifiApsBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                        wifiAps_ = Collections.unmodifiableList(wifiAps_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.wifiAps_ = wifiAps_;
                } else {
                    result.wifiAps_ = wifiApsBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof Network) {
                    return mergeFrom((Network) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(Network other) {
                if (other == Network.getDefaultInstance()) {
                    return this;
                }
                if (other.hasIpv4()) {
                    bitField0_ |= 0x00000001;
                    ipv4_ = other.ipv4_;
                    onChanged();
                }
                if (other.hasConnectionType()) {
                    setConnectionType(other.getConnectionType());
                }
                if (other.hasOperatorType()) {
                    setOperatorType(other.getOperatorType());
                }
                if (other.hasCellularId()) {
                    bitField0_ |= 0x00000008;
                    cellularId_ = other.cellularId_;
                    onChanged();
                }
                if (wifiApsBuilder_ == null) {
                    if (!other.wifiAps_.isEmpty()) {
                        if (wifiAps_.isEmpty()) {
                            wifiAps_ = other.wifiAps_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureWifiApsIsMutable();
                            wifiAps_.addAll(other.wifiAps_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.wifiAps_.isEmpty()) {
                        if (wifiApsBuilder_.isEmpty()) {
                            wifiApsBuilder_.dispose();
                            wifiApsBuilder_ = null;
                            wifiAps_ = other.wifiAps_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            wifiApsBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getWifiApsFieldBuilder() : null;
                        } else {
                            wifiApsBuilder_.addAllMessages(other.wifiAps_);
                        }
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Network parsedMessage = null;
                try {
                    parsedMessage = Network.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Network) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasIpv4() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final String getIpv4() {
                Object ref = ipv4_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    ipv4_ = s;
                }
                return s;
            }

            public final ByteString getIpv4Bytes() {
                Object ref = ipv4_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    ipv4_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setIpv4(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                ipv4_ = value;
                onChanged();
                return this;
            }

            public final Builder setIpv4Bytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                ipv4_ = value;
                onChanged();
                return this;
            }

            public final Builder clearIpv4() {
                bitField0_ = (bitField0_ & ~0x00000001);
                ipv4_ = Network.getDefaultInstance().getIpv4();
                onChanged();
                return this;
            }

            public final boolean hasConnectionType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final Network.ConnectionType getConnectionType() {
                return connectionType_;
            }

            public final Builder setConnectionType(Network.ConnectionType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                connectionType_ = value;
                onChanged();
                return this;
            }

            public final Builder clearConnectionType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                connectionType_ = Network.ConnectionType.CONNECTION_UNKNOWN;
                onChanged();
                return this;
            }

            public final boolean hasOperatorType() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public final Network.OperatorType getOperatorType() {
                return operatorType_;
            }

            public final Builder setOperatorType(Network.OperatorType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                operatorType_ = value;
                onChanged();
                return this;
            }

            public final Builder clearOperatorType() {
                bitField0_ = (bitField0_ & ~0x00000004);
                operatorType_ = Network.OperatorType.UNKNOWN_OPERATOR;
                onChanged();
                return this;
            }

            public final boolean hasCellularId() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public final String getCellularId() {
                Object ref = cellularId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    cellularId_ = s;
                }
                return s;
            }

            public final ByteString getCellularIdBytes() {
                Object ref = cellularId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    cellularId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setCellularId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                cellularId_ = value;
                onChanged();
                return this;
            }

            public final Builder setCellularIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                cellularId_ = value;
                onChanged();
                return this;
            }

            public final Builder clearCellularId() {
                bitField0_ = (bitField0_ & ~0x00000008);
                cellularId_ = Network.getDefaultInstance().getCellularId();
                onChanged();
                return this;
            }

            private void ensureWifiApsIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    wifiAps_ = new ArrayList<WiFiAp>(wifiAps_);
                    bitField0_ |= 0x00000010;
                }
            }

            public final List<WiFiAp> getWifiApsList() {
                if (wifiApsBuilder_ == null) {
                    return Collections.unmodifiableList(wifiAps_);
                }
                return wifiApsBuilder_.getMessageList();
            }

            public final int getWifiApsCount() {
                if (wifiApsBuilder_ == null) {
                    return wifiAps_.size();
                }
                return wifiApsBuilder_.getCount();
            }

            public final WiFiAp getWifiAps(int index) {
                if (wifiApsBuilder_ == null) {
                    return wifiAps_.get(index);
                }
                return wifiApsBuilder_.getMessage(index);
            }

            public final Builder setWifiAps(int index, WiFiAp value) {
                if (wifiApsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureWifiApsIsMutable();
                    wifiAps_.set(index, value);
                    onChanged();
                } else {
                    wifiApsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public final Builder addWifiAps(WiFiAp value) {
                if (wifiApsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureWifiApsIsMutable();
                    wifiAps_.add(value);
                    onChanged();
                } else {
                    wifiApsBuilder_.addMessage(value);
                }
                return this;
            }

            public final Builder addWifiAps(int index, WiFiAp value) {
                if (wifiApsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureWifiApsIsMutable();
                    wifiAps_.add(index, value);
                    onChanged();
                } else {
                    wifiApsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public final Builder setWifiAps(int index, WiFiAp.Builder builderForValue) {
                if (wifiApsBuilder_ == null) {
                    ensureWifiApsIsMutable();
                    wifiAps_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    wifiApsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public final Builder addWifiAps(WiFiAp.Builder builderForValue) {
                if (wifiApsBuilder_ == null) {
                    ensureWifiApsIsMutable();
                    wifiAps_.add(builderForValue.build());
                    onChanged();
                } else {
                    wifiApsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public final Builder addWifiAps(int index, WiFiAp.Builder builderForValue) {
                if (wifiApsBuilder_ == null) {
                    ensureWifiApsIsMutable();
                    wifiAps_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    wifiApsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public final Builder addAllWifiAps(Iterable<? extends WiFiAp> values) {
                if (wifiApsBuilder_ == null) {
                    ensureWifiApsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, wifiAps_);
                    onChanged();
                } else {
                    wifiApsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public final Builder clearWifiAps() {
                if (wifiApsBuilder_ == null) {
                    wifiAps_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                    onChanged();
                } else {
                    wifiApsBuilder_.clear();
                }
                return this;
            }

            public final Builder removeWifiAps(int index) {
                if (wifiApsBuilder_ == null) {
                    ensureWifiApsIsMutable();
                    wifiAps_.remove(index);
                    onChanged();
                } else {
                    wifiApsBuilder_.remove(index);
                }
                return this;
            }

            public final WiFiAp.Builder getWifiApsBuilder(int index) {
                return getWifiApsFieldBuilder().getBuilder(index);
            }

            public final WiFiApOrBuilder getWifiApsOrBuilder(int index) {
                if (wifiApsBuilder_ == null) {
                    return wifiAps_.get(index);
                }
                return wifiApsBuilder_.getMessageOrBuilder(index);
            }

            public final List<? extends WiFiApOrBuilder> getWifiApsOrBuilderList() {
                if (wifiApsBuilder_ != null) {
                    return wifiApsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(wifiAps_);
            }

            public final WiFiAp.Builder addWifiApsBuilder() {
                return getWifiApsFieldBuilder().addBuilder(WiFiAp.getDefaultInstance());
            }

            public final WiFiAp.Builder addWifiApsBuilder(int index) {
                return getWifiApsFieldBuilder().addBuilder(index, WiFiAp.getDefaultInstance());
            }

            public final List<WiFiAp.Builder> getWifiApsBuilderList() {
                return getWifiApsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<WiFiAp, WiFiAp.Builder, WiFiApOrBuilder> getWifiApsFieldBuilder() {
                if (wifiApsBuilder_ == null) {
                    wifiApsBuilder_ = new RepeatedFieldBuilder<WiFiAp, WiFiAp.Builder, WiFiApOrBuilder>(wifiAps_, ((bitField0_ & 0x00000010) == 0x00000010), getParentForChildren(), isClean());
                    wifiAps_ = null;
                }
                return wifiApsBuilder_;
            }
        }
    }

    public interface WiFiApOrBuilder extends MessageOrBuilder {

        boolean hasApMac();
        String getApMac();
        ByteString getApMacBytes();

        boolean hasRssi();
        int getRssi();

        boolean hasApName();
        ByteString getApName();

        boolean hasIsConnected();
        boolean getIsConnected();
    }

    public static final class WiFiAp extends GeneratedMessage implements WiFiApOrBuilder {
        public static Parser<WiFiAp> PARSER = new AbstractParser<WiFiAp>() {
            public WiFiAp parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new WiFiAp(input, extensionRegistry);
            }
        };
        private static final WiFiAp defaultInstance;
        private static final long serialVersionUID = 0L;
        public static final int AP_MAC_FIELD_NUMBER = 1;
        public static final int AP_NAME_FIELD_NUMBER = 3;
        public static final int IS_CONNECTED_FIELD_NUMBER = 4;
        public static final int RSSI_FIELD_NUMBER = 2;
        private final UnknownFieldSet unknownFields;
        private int bitField0_;
        private Object apMac_;
        private int rssi_;
        private ByteString apName_;
        private boolean isConnected_;
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;

        private WiFiAp(GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private WiFiAp(boolean noInit) {
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        private WiFiAp(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            apMac_ = bs;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            rssi_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            bitField0_ |= 0x00000004;
                            apName_ = input.readBytes();
                            break;
                        }
                        case 32: {
                            bitField0_ |= 0x00000008;
                            isConnected_ = input.readBool();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static WiFiAp getDefaultInstance() {
            return defaultInstance;
        }

        public final WiFiAp getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TadADInfo.internal_static_WiFiAp_descriptor;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return TadADInfo.internal_static_WiFiAp_fieldAccessorTable.ensureFieldAccessorsInitialized(WiFiAp.class, WiFiAp.Builder.class);
        }

        public final Parser<WiFiAp> getParserForType() {
            return PARSER;
        }

        public final boolean hasApMac() {
            return ((bitField0_ & 0x00000001) == 0x00000001);
        }

        public final String getApMac() {
            Object ref = apMac_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                apMac_ = s;
            }
            return s;
        }

        public final ByteString getApMacBytes() {
            Object ref = apMac_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                apMac_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public final boolean hasRssi() {
            return ((bitField0_ & 0x00000002) == 0x00000002);
        }

        public final int getRssi() {
            return rssi_;
        }

        public final boolean hasApName() {
            return ((bitField0_ & 0x00000004) == 0x00000004);
        }

        public final ByteString getApName() {
            return apName_;
        }

        public final boolean hasIsConnected() {
            return ((bitField0_ & 0x00000008) == 0x00000008);
        }

        public final boolean getIsConnected() {
            return isConnected_;
        }

        private void initFields() {
            apMac_ = "";
            rssi_ = 0;
            apName_ = ByteString.EMPTY;
            isConnected_ = false;
        }

        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                output.writeBytes(1, getApMacBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                output.writeInt32(2, rssi_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                output.writeBytes(3, apName_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                output.writeBool(4, isConnected_);
            }
            getUnknownFields().writeTo(output);
        }

        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (((bitField0_ & 0x00000001) == 0x00000001)) {
                size += CodedOutputStream.computeBytesSize(1, getApMacBytes());
            }
            if (((bitField0_ & 0x00000002) == 0x00000002)) {
                size += CodedOutputStream.computeInt32Size(2, rssi_);
            }
            if (((bitField0_ & 0x00000004) == 0x00000004)) {
                size += CodedOutputStream.computeBytesSize(3, apName_);
            }
            if (((bitField0_ & 0x00000008) == 0x00000008)) {
                size += CodedOutputStream.computeBoolSize(4, isConnected_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static WiFiAp parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WiFiAp parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WiFiAp parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static WiFiAp parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static WiFiAp parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static WiFiAp parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static WiFiAp parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static WiFiAp parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static WiFiAp parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static WiFiAp parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static WiFiAp.Builder newBuilder() {
            return WiFiAp.Builder.create();
        }

        public final WiFiAp.Builder newBuilderForType() {
            return newBuilder();
        }

        public static WiFiAp.Builder newBuilder(WiFiAp prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public final WiFiAp.Builder toBuilder() {
            return newBuilder(this);
        }

        protected final WiFiAp.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new WiFiAp.Builder(parent);
        }

        static {
            defaultInstance = new WiFiAp(true);
            defaultInstance.initFields();
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements WiFiApOrBuilder {
            private int bitField0_;
            private Object apMac_ = "";
            private int rssi_ = 0;
            private ByteString apName_ = ByteString.EMPTY;
            private boolean isConnected_ = false;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_WiFiAp_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_WiFiAp_fieldAccessorTable.ensureFieldAccessorsInitialized(WiFiAp.class, WiFiAp.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                apMac_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                rssi_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                apName_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                isConnected_ = false;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_WiFiAp_descriptor;
            }

            public final WiFiAp getDefaultInstanceForType() {
                return WiFiAp.getDefaultInstance();
            }

            public final WiFiAp build() {
                WiFiAp result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final WiFiAp buildPartial() {
                WiFiAp result = new WiFiAp(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.apMac_ = apMac_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.rssi_ = rssi_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.apName_ = apName_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.isConnected_ = isConnected_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof WiFiAp) {
                    return mergeFrom((WiFiAp) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(WiFiAp other) {
                if (other == WiFiAp.getDefaultInstance()) {
                    return this;
                }
                if (other.hasApMac()) {
                    bitField0_ |= 0x00000001;
                    apMac_ = other.apMac_;
                    onChanged();
                }
                if (other.hasRssi()) {
                    setRssi(other.getRssi());
                }
                if (other.hasApName()) {
                    setApName(other.getApName());
                }
                if (other.hasIsConnected()) {
                    setIsConnected(other.getIsConnected());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                WiFiAp parsedMessage = null;
                try {
                    parsedMessage = WiFiAp.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (WiFiAp) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasApMac() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final String getApMac() {
                Object ref = apMac_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    apMac_ = s;
                }
                return s;
            }

            public final ByteString getApMacBytes() {
                Object ref = apMac_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    apMac_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setApMac(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                apMac_ = value;
                onChanged();
                return this;
            }

            public final Builder setApMacBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                apMac_ = value;
                onChanged();
                return this;
            }

            public final Builder clearApMac() {
                bitField0_ = (bitField0_ & ~0x00000001);
                apMac_ = WiFiAp.getDefaultInstance().getApMac();
                onChanged();
                return this;
            }

            public final boolean hasRssi() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final int getRssi() {
                return rssi_;
            }

            public final Builder setRssi(int value) {
                bitField0_ |= 0x00000002;
                rssi_ = value;
                onChanged();
                return this;
            }

            public final Builder clearRssi() {
                bitField0_ = (bitField0_ & ~0x00000002);
                rssi_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasApName() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public final ByteString getApName() {
                return apName_;
            }

            public final Builder setApName(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                apName_ = value;
                onChanged();
                return this;
            }

            public final Builder clearApName() {
                bitField0_ = (bitField0_ & ~0x00000004);
                apName_ = WiFiAp.getDefaultInstance().getApName();
                onChanged();
                return this;
            }

            public final boolean hasIsConnected() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public final boolean getIsConnected() {
                return isConnected_;
            }

            public final Builder setIsConnected(boolean value) {
                bitField0_ |= 0x00000008;
                isConnected_ = value;
                onChanged();
                return this;
            }

            public final Builder clearIsConnected() {
                bitField0_ = (bitField0_ & ~0x00000008);
                isConnected_ = false;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read view shared by Gps and its builder. A has-method tells whether the field was set; the
     * getter returns the default when it was not.
     */
    public interface GpsOrBuilder
        extends MessageOrBuilder {

      /**
       * <code>optional .Gps.CoordinateType coordinate_type = 1;</code>
       */
      boolean hasCoordinateType();
      /**
       * <code>optional .Gps.CoordinateType coordinate_type = 1;</code>
       */
      Gps.CoordinateType getCoordinateType();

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

    /**
     * Protobuf type {@code Gps}
     */
    public static final class Gps extends
    	      GeneratedMessage
    	      implements GpsOrBuilder {
    	    // Use Gps.newBuilder() to construct.
    	    private Gps(GeneratedMessage.Builder<?> builder) {
    	      super(builder);
    	      this.unknownFields = builder.getUnknownFields();
    	    }
    	    /**
    	     * Skips initFields so the default instance can be built during static setup; the static
    	     * block below sets its field defaults.
    	     */
    	    private Gps(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    	    /**
    	     * Shared immutable instance that every builder and getDefaultInstance return. All has-bits
    	     * are clear and the fields hold the initFields defaults.
    	     */
    	    private static final Gps defaultInstance = new Gps(true);
    	    static {
    	      defaultInstance.initFields();
    	    }
    	    public static Gps getDefaultInstance() {
    	      return defaultInstance;
    	    }

    	    @Override
    	    public final Gps getDefaultInstanceForType() {
    	      return defaultInstance;
    	    }

    	    private final UnknownFieldSet unknownFields;
    	    @Override
    	    public final UnknownFieldSet
    	        getUnknownFields() {
    	      return this.unknownFields;
    	    }
    	    /**
    	     * Parses one message from the stream. Fields seen more than once keep the last value read,
    	     * because each case simply overwrites.
    	     */
    	    private Gps(
    	        CodedInputStream input,
    	        ExtensionRegistryLite extensionRegistry)
    	        throws InvalidProtocolBufferException {
    	      initFields();
    	      UnknownFieldSet.Builder unknownFields =
    	          UnknownFieldSet.newBuilder();
    	      try {
    	        boolean done = false;
    	        while (!done) {
    	          // A tag is (field number << 3) | wire type. Field 1 as varint gives 8, field 2 as
    	          // fixed64 gives 17, field 3 as fixed64 gives 25, and field 4 as varint gives 32.
    	          int tag = input.readTag();
    	          switch (tag) {
    	            // Tag 0 means the input has ended.
    	            case 0:
    	              done = true;
    	              break;
    	            default: {
    	              // Any other tag, including a known field sent with the wrong wire type, is kept
    	              // in unknownFields. A false result marks an end-group tag and stops parsing.
    	              if (!parseUnknownField(input, unknownFields,
    	                                     extensionRegistry, tag)) {
    	                done = true;
    	              }
    	              break;
    	            }
    	            case 8: {
    	              int rawValue = input.readEnum();
    	              Gps.CoordinateType value = Gps.CoordinateType.valueOf(rawValue);
    	              if (value == null) {
    	                // Enum numbers with no CoordinateType constant are kept as raw varints under
    	                // field 1, with the has-bit left clear. hasCoordinateType then stays false,
    	                // but writeTo still emits the number through the unknown fields.
    	                unknownFields.mergeVarintField(1, rawValue);
    	              } else {
    	                bitField0_ |= 0x00000001;
    	                coordinateType_ = value;
    	              }
    	              break;
    	            }
    	            case 17: {
    	              bitField0_ |= 0x00000002;
    	              longitude_ = input.readDouble();
    	              break;
    	            }
    	            case 25: {
    	              bitField0_ |= 0x00000004;
    	              latitude_ = input.readDouble();
    	              break;
    	            }
    	            case 32: {
    	              bitField0_ |= 0x00000008;
    	              // A uint32 is stored in a Java int, so values above 2147483647 read as negative.
    	              // For example, 4294967295 comes back as -1.
    	              timestamp_ = input.readUInt32();
    	              break;
    	            }
    	          }
    	        }
    	      } catch (InvalidProtocolBufferException e) {
    	        // Attaches the partly parsed message so callers can inspect what was read before the
    	        // failure.
    	        throw e.setUnfinishedMessage(this);
    	      } catch (java.io.IOException e) {
    	        throw new InvalidProtocolBufferException(
    	            e.getMessage()).setUnfinishedMessage(this);
    	      } finally {
    	        // Runs on both success and failure, so the unfinished message also carries the unknown
    	        // fields gathered so far.
    	        this.unknownFields = unknownFields.build();
    	        makeExtensionsImmutable();
    	      }
    	    }
    	    public static final Descriptors.Descriptor
    	        getDescriptor() {
    	      return TadADInfo.internal_static_Gps_descriptor;
    	    }

    	    @Override
    	    protected final GeneratedMessage.FieldAccessorTable
    	        internalGetFieldAccessorTable() {
    	      return TadADInfo.internal_static_Gps_fieldAccessorTable
    	          .ensureFieldAccessorsInitialized(
    	              Gps.class, Gps.Builder.class);
    	    }

    	    /**
    	     * Shared by every parseFrom overload below. It is public and not final, so reassigning it
    	     * changes how all of them parse.
    	     */
    	    public static Parser<Gps> PARSER = new AbstractParser<Gps>() {
    	        public Gps parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    	            return new Gps(input, extensionRegistry);
    	        }
    	    };

    	    @Override
    	    public final Parser<Gps> getParserForType() {
    	      return PARSER;
    	    }

    	    /**
    	     * Has-bits for this message: 0x1 is coordinate_type, 0x2 is longitude, 0x4 is latitude and
    	     * 0x8 is timestamp. Getters return the field value whether or not its bit is set.
    	     */
    	    int bitField0_;
    	    public static final int COORDINATE_TYPE_FIELD_NUMBER = 1;
    	    Gps.CoordinateType coordinateType_;
    	    /**
    	     * <code>optional .Gps.CoordinateType coordinate_type = 1;</code>
    	     */
    	    @Override
    	    public final boolean hasCoordinateType() {
    	      return ((bitField0_ & 0x00000001) == 0x00000001);
    	    }
    	    /**
    	     * <code>optional .Gps.CoordinateType coordinate_type = 1;</code>
    	     */
    	    @Override
    	    public final Gps.CoordinateType getCoordinateType() {
    	      return coordinateType_;
    	    }

    	    public static final int LONGITUDE_FIELD_NUMBER = 2;
    	    double longitude_;
    	    /**
    	     * <code>optional double longitude = 2;</code>
    	     */
    	    @Override
    	    public final boolean hasLongitude() {
    	      return ((bitField0_ & 0x00000002) == 0x00000002);
    	    }
    	    /**
    	     * <code>optional double longitude = 2;</code>
    	     */
    	    @Override
    	    public final double getLongitude() {
    	      return longitude_;
    	    }

    	    public static final int LATITUDE_FIELD_NUMBER = 3;
    	    double latitude_;
    	    /**
    	     * <code>optional double latitude = 3;</code>
    	     */
    	    @Override
    	    public final boolean hasLatitude() {
    	      return ((bitField0_ & 0x00000004) == 0x00000004);
    	    }
    	    /**
    	     * <code>optional double latitude = 3;</code>
    	     */
    	    @Override
    	    public final double getLatitude() {
    	      return latitude_;
    	    }

    	    public static final int TIMESTAMP_FIELD_NUMBER = 4;
    	    int timestamp_;
    	    /**
    	     * <code>optional uint32 timestamp = 4;</code>
    	     */
    	    @Override
    	    public final boolean hasTimestamp() {
    	      return ((bitField0_ & 0x00000008) == 0x00000008);
    	    }
    	    /**
    	     * <code>optional uint32 timestamp = 4;</code>
    	     */
    	    @Override
    	    public final int getTimestamp() {
    	      return timestamp_;
    	    }

    	    private void initFields() {
    	      // Values returned when the field is absent: WGS84 for the enum, zero for the numbers.
    	      coordinateType_ = Gps.CoordinateType.WGS84;
    	      longitude_ = 0D;
    	      latitude_ = 0D;
    	      timestamp_ = 0;
    	    }
    	    /**
    	     * -1 means not yet computed. There are no required fields, so the result is always true.
    	     */
    	    private byte memoizedIsInitialized = -1;
    	    @Override
    	    public final boolean isInitialized() {
    	      byte isInitialized = memoizedIsInitialized;
    	      if (isInitialized != -1) return isInitialized == 1;

    	      memoizedIsInitialized = 1;
    	      return true;
    	    }

    	    @Override
    	    public final void writeTo(CodedOutputStream output)
    	                        throws IOException {
    	      // Computes and caches the size before any bytes are written.
    	      getSerializedSize();
    	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
    	        output.writeEnum(1, coordinateType_.getNumber());
    	      }
    	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
    	        output.writeDouble(2, longitude_);
    	      }
    	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
    	        output.writeDouble(3, latitude_);
    	      }
    	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
    	        output.writeUInt32(4, timestamp_);
    	      }
    	      getUnknownFields().writeTo(output);
    	    }

    	    /**
    	     * -1 means not yet computed. The cached value never goes stale because the message cannot
    	     * change after it is built.
    	     */
    	    private int memoizedSerializedSize = -1;
    	    @Override
    	    public final int getSerializedSize() {
    	      int size = memoizedSerializedSize;
    	      if (size != -1) return size;

    	      size = 0;
    	      if (((bitField0_ & 0x00000001) == 0x00000001)) {
    	        size += CodedOutputStream
    	          .computeEnumSize(1, coordinateType_.getNumber());
    	      }
    	      // Each double costs one tag byte plus eight data bytes. A message with both coordinates
    	      // set therefore uses 18 bytes for them.
    	      if (((bitField0_ & 0x00000002) == 0x00000002)) {
    	        size += CodedOutputStream
    	          .computeDoubleSize(2, longitude_);
    	      }
    	      if (((bitField0_ & 0x00000004) == 0x00000004)) {
    	        size += CodedOutputStream
    	          .computeDoubleSize(3, latitude_);
    	      }
    	      if (((bitField0_ & 0x00000008) == 0x00000008)) {
    	        size += CodedOutputStream
    	          .computeUInt32Size(4, timestamp_);
    	      }
    	      // Unknown fields are included so that numbers kept from parsing survive a round trip.
    	      size += getUnknownFields().getSerializedSize();
    	      memoizedSerializedSize = size;
    	      return size;
    	    }

    	    private static final long serialVersionUID = 0L;
    	    @Override
    	    protected final Object writeReplace()
    	        throws ObjectStreamException {
    	      return super.writeReplace();
    	    }

    	    public static Gps parseFrom(
    	        ByteString data)
    	        throws InvalidProtocolBufferException {
    	      return PARSER.parseFrom(data);
    	    }
    	    public static Gps parseFrom(
    	        ByteString data,
    	        ExtensionRegistryLite extensionRegistry)
    	        throws InvalidProtocolBufferException {
    	      return PARSER.parseFrom(data, extensionRegistry);
    	    }
    	    public static Gps parseFrom(byte[] data)
    	        throws InvalidProtocolBufferException {
    	      return PARSER.parseFrom(data);
    	    }
    	    public static Gps parseFrom(
    	        byte[] data,
    	        ExtensionRegistryLite extensionRegistry)
    	        throws InvalidProtocolBufferException {
    	      return PARSER.parseFrom(data, extensionRegistry);
    	    }
    	    public static Gps parseFrom(InputStream input)
    	        throws IOException {
    	      return PARSER.parseFrom(input);
    	    }
    	    public static Gps parseFrom(
    	        InputStream input,
    	        ExtensionRegistryLite extensionRegistry)
    	        throws IOException {
    	      return PARSER.parseFrom(input, extensionRegistry);
    	    }
    	    public static Gps parseDelimitedFrom(InputStream input)
    	        throws IOException {
    	      return PARSER.parseDelimitedFrom(input);
    	    }
    	    public static Gps parseDelimitedFrom(
    	        InputStream input,
    	        ExtensionRegistryLite extensionRegistry)
    	        throws IOException {
    	      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    	    }
    	    public static Gps parseFrom(
    	        CodedInputStream input)
    	        throws IOException {
    	      return PARSER.parseFrom(input);
    	    }
    	    public static Gps parseFrom(
    	        CodedInputStream input,
    	        ExtensionRegistryLite extensionRegistry)
    	        throws IOException {
    	      return PARSER.parseFrom(input, extensionRegistry);
    	    }

    	    public static Gps.Builder newBuilder() { return Gps.Builder.create(); }
    	    @Override
    	    public final Gps.Builder newBuilderForType() { return newBuilder(); }
    	    public static Gps.Builder newBuilder(Gps prototype) {
    	      // The builder starts from a copy of the prototype's set fields and unknown fields.
    	      return newBuilder().mergeFrom(prototype);
    	    }
    	    @Override
    	    public final Gps.Builder toBuilder() { return newBuilder(this); }

    	    @Override
    	    protected final Gps.Builder newBuilderForType(
    	        GeneratedMessage.BuilderParent parent) {
    	      Gps.Builder builder = new Gps.Builder(parent);
    	      return builder;
    	    }

        /**
         * index is the position in the descriptor's value list, and value is the wire number. For example,
         * GCJ02 has index 1 and number 2.
         */
        public enum CoordinateType
          implements ProtocolMessageEnum
        {
          WGS84(0, 1),
          GCJ02(1, 2),
          BD09(2, 3);

          public static final int BD09_VALUE = 3;
          public static final int GCJ02_VALUE = 2;
          public static final int WGS84_VALUE = 1;
          private static Internal.EnumLiteMap<Gps.CoordinateType> internalValueMap = new Internal.EnumLiteMap<Gps.CoordinateType>() {
              /**
               * Maps wire numbers to constants; returns null for unknown numbers.
               */
              public final Gps.CoordinateType findValueByNumber(int number)
              {
                return Gps.CoordinateType.valueOf(number);
              }
          };
          private static final Gps.CoordinateType[] VALUES = values();
          private final int index;
          private final int value;

          private CoordinateType(int index, int value)
          {
            this.index = index;
            this.value = value;
          }

          public static final Descriptors.EnumDescriptor getDescriptor()
          {
            return (Descriptors.EnumDescriptor)Gps.getDescriptor().getEnumTypes().get(0);
          }

          public static Internal.EnumLiteMap<Gps.CoordinateType> internalGetValueMap()
          {
            return internalValueMap;
          }

          /**
           * Any number other than 1, 2 or 3, including 0, yields null. Callers must treat null as an
           * unrecognized value.
           */
          public static Gps.CoordinateType valueOf(int number)
          {
            Gps.CoordinateType type = null;
            switch (number)
            {
            default:
              return type;
            case 1:
              type = WGS84;
              return type;
            case 2:
              type = GCJ02;
              return type;
            case 3:
            }
            type = BD09;
            return type;
          }

          public static Gps.CoordinateType valueOf(Descriptors.EnumValueDescriptor descriptor)
          {
            // Rejects value descriptors that belong to a different enum type.
            if (descriptor.getType() != getDescriptor())
              throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            // VALUES is in declaration order, which must match the descriptor's index order.
            return VALUES[descriptor.getIndex()];
          }

          public final Descriptors.EnumDescriptor getDescriptorForType()
          {
            return getDescriptor();
          }

          public final int getNumber()
          {
            return this.value;
          }

          public final Descriptors.EnumValueDescriptor getValueDescriptor()
          {
            return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
          }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements GpsOrBuilder {
            private int bitField0_;
            private Gps.CoordinateType coordinateType_ = Gps.CoordinateType.WGS84;
            private double longitude_ = 0D;
            private double latitude_ = 0D;
            private int timestamp_ = 0;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_Gps_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_Gps_fieldAccessorTable.ensureFieldAccessorsInitialized(Gps.class, Gps.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                coordinateType_ = Gps.CoordinateType.WGS84;
                bitField0_ = (bitField0_ & ~0x00000001);
                longitude_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000002);
                latitude_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000004);
                timestamp_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_Gps_descriptor;
            }

            public final Gps getDefaultInstanceForType() {
                return Gps.getDefaultInstance();
            }

            public final Gps build() {
                Gps result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final Gps buildPartial() {
                Gps result = new Gps(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.coordinateType_ = coordinateType_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.longitude_ = longitude_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.latitude_ = latitude_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.timestamp_ = timestamp_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof Gps) {
                    return mergeFrom((Gps) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(Gps other) {
                if (other == Gps.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCoordinateType()) {
                    setCoordinateType(other.getCoordinateType());
                }
                if (other.hasLongitude()) {
                    setLongitude(other.getLongitude());
                }
                if (other.hasLatitude()) {
                    setLatitude(other.getLatitude());
                }
                if (other.hasTimestamp()) {
                    setTimestamp(other.getTimestamp());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Gps parsedMessage = null;
                try {
                    parsedMessage = Gps.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Gps) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasCoordinateType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final Gps.CoordinateType getCoordinateType() {
                return coordinateType_;
            }

            public final Builder setCoordinateType(Gps.CoordinateType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                coordinateType_ = value;
                onChanged();
                return this;
            }

            public final Builder clearCoordinateType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                coordinateType_ = Gps.CoordinateType.WGS84;
                onChanged();
                return this;
            }

            public final boolean hasLongitude() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final double getLongitude() {
                return longitude_;
            }

            public final Builder setLongitude(double value) {
                bitField0_ |= 0x00000002;
                longitude_ = value;
                onChanged();
                return this;
            }

            public final Builder clearLongitude() {
                bitField0_ = (bitField0_ & ~0x00000002);
                longitude_ = 0D;
                onChanged();
                return this;
            }

            public final boolean hasLatitude() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public final double getLatitude() {
                return latitude_;
            }

            public final Builder setLatitude(double value) {
                bitField0_ |= 0x00000004;
                latitude_ = value;
                onChanged();
                return this;
            }

            public final Builder clearLatitude() {
                bitField0_ = (bitField0_ & ~0x00000004);
                latitude_ = 0D;
                onChanged();
                return this;
            }

            public final boolean hasTimestamp() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public final int getTimestamp() {
                return timestamp_;
            }

            public final Builder setTimestamp(int value) {
                bitField0_ |= 0x00000008;
                timestamp_ = value;
                onChanged();
                return this;
            }

            public final Builder clearTimestamp() {
                bitField0_ = (bitField0_ & ~0x00000008);
                timestamp_ = 0;
                onChanged();
                return this;
            }
        }
    	}

    /**
     * Read access for Video. The title is raw bytes, and has* tells a default value from an absent
     * field.
     */
    public interface VideoOrBuilder extends MessageOrBuilder {
       int getContentLength();

       Video.CopyRight getCopyright();

       ByteString getTitle();

       boolean hasContentLength();

       boolean hasCopyright();

       boolean hasTitle();
    }

    public static final class Video extends GeneratedMessage implements VideoOrBuilder {
       private static final Video defaultInstance = new Video(true);
       public static final int CONTENT_LENGTH_FIELD_NUMBER = 2;
       public static final int COPYRIGHT_FIELD_NUMBER = 3;
       public static Parser<Video> PARSER;
       public static final int TITLE_FIELD_NUMBER = 1;
       private static final long serialVersionUID = 0L;
       int bitField0_;
       int contentLength_;
       Video.CopyRight copyright_;
       private byte memoizedIsInitialized = -1;
       private int memoizedSerializedSize = -1;
       ByteString title_;
       private final UnknownFieldSet unknownFields;

       static {
          PARSER = new AbstractParser<Video>() {
              public Video parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                  return new Video(input, extensionRegistry);
              }
          };
          defaultInstance.initFields();
       }

       private Video(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
          this.initFields();
          UnknownFieldSet.Builder builder = UnknownFieldSet.newBuilder();
          boolean done = false;

          while(!done) {
             try {
                try {
                   int tag = stream.readTag();
                   switch(tag) {
                   case 0:
                      // tag 0 marks the end of the input
                      done = true;
                      continue;
                   // Tag 10 is field 1 with wire type 2, a length-prefixed byte string. Tags 16 and 24
                   // are the varints of fields 2 and 3.
                   case 10:
                      this.bitField0_ |= 1;
                      this.title_ = stream.readBytes();
                      continue;
                   case 16:
                      this.bitField0_ |= 2;
                      this.contentLength_ = stream.readUInt32();
                      continue;
                   case 24: {
                      int rawValue = stream.readEnum();
                      Video.CopyRight copyRight = Video.CopyRight.valueOf(rawValue);
                      if(copyRight == null) {
                         // unknown enum numbers are kept as unknown fields
                         builder.mergeVarintField(3, rawValue);
                         continue;
                      }

                      this.bitField0_ |= 4;
                      this.copyright_ = copyRight;
                      continue;
                   }
                   default:
                      if(!this.parseUnknownField(stream, builder, lite, tag)) {
                         done = true;
                      }
                      continue;
                   }
                } catch (InvalidProtocolBufferException e) {
                   throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                   // Plain I/O errors are rewrapped so callers only ever see
                   // InvalidProtocolBufferException carrying the partly read message.
                   throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
                }
             } catch (Throwable e) {
                // unknownFields is final, so it must be assigned even on failure. The unfinished
                // message then holds what was read.
                this.unknownFields = builder.build();
                this.makeExtensionsImmutable();
                throw e;
             }
          }

          this.unknownFields = builder.build();
          this.makeExtensionsImmutable();
       }

       private Video(GeneratedMessage.Builder<?> builder) {
          super(builder);
          this.unknownFields = builder.getUnknownFields();
       }

       /**
        * Used only for defaultInstance. Fields stay unset until the static block calls initFields.
        */
       private Video(boolean noInit) {
          this.unknownFields = UnknownFieldSet.getDefaultInstance();
       }

       public static Video getDefaultInstance() {
          return defaultInstance;
       }

       public static final Descriptors.Descriptor getDescriptor() {
          return TadADInfo.internal_static_Video_descriptor;
       }

       private void initFields() {
          this.title_ = ByteString.EMPTY;
          this.contentLength_ = 0;
          this.copyright_ = Video.CopyRight.CR_NONE;
       }

       public static Video.Builder newBuilder() {
          return Video.Builder.create();
       }

       public static Video.Builder newBuilder(Video prototype) {
          return newBuilder().mergeFrom(prototype);
       }

       public static Video parseDelimitedFrom(InputStream input) throws IOException {
          return PARSER.parseDelimitedFrom(input);
       }

       public static Video parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return PARSER.parseDelimitedFrom(input, extensionRegistry);
       }

       public static Video parseFrom(ByteString data) throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
       }

       public static Video parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
       }

       public static Video parseFrom(CodedInputStream input) throws IOException {
          return PARSER.parseFrom(input);
       }

       public static Video parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return PARSER.parseFrom(input, extensionRegistry);
       }

       public static Video parseFrom(InputStream input) throws IOException {
          return PARSER.parseFrom(input);
       }

       public static Video parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
          return PARSER.parseFrom(input, extensionRegistry);
       }

       public static Video parseFrom(byte[] data) throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data);
       }

       public static Video parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
          return PARSER.parseFrom(data, extensionRegistry);
       }

       @Override
       public final int getContentLength() {
          return this.contentLength_;
       }

       @Override
       public final Video.CopyRight getCopyright() {
          return this.copyright_;
       }

       @Override
       public final Video getDefaultInstanceForType() {
          return defaultInstance;
       }

       @Override
       public final Parser<Video> getParserForType() {
          return PARSER;
       }

       @Override
       public final int getSerializedSize() {
          // A stored value of -1 means the size has not been computed yet. The first result is cached
          // and returned from then on.
          int size = this.memoizedSerializedSize;
          if(size != -1) {
             return size;
          } else {
             int fieldsSize = 0;
             if((this.bitField0_ & 1) == 1) {
                // For example, a 3-byte title costs 5 bytes: one tag byte, one length byte and the 3
                // data bytes.
                fieldsSize = 0 + CodedOutputStream.computeBytesSize(1, this.title_);
             }

             if((this.bitField0_ & 2) == 2) {
                fieldsSize += CodedOutputStream.computeUInt32Size(2, this.contentLength_);
             }

             if((this.bitField0_ & 4) == 4) {
                // The enum is sized as the varint of its wire number. CR_OTHER, for instance, takes 2
                // bytes including the tag.
                fieldsSize += CodedOutputStream.computeEnumSize(3, this.copyright_.getNumber());
             }

             size = fieldsSize + this.getUnknownFields().getSerializedSize();
             this.memoizedSerializedSize = size;
             return size;
          }
       }

       @Override
       public final ByteString getTitle() {
          return this.title_;
       }

       @Override
       public final UnknownFieldSet getUnknownFields() {
          return this.unknownFields;
       }

       @Override
       public final boolean hasContentLength() {
          boolean has;
          if((this.bitField0_ & 2) == 2) {
             has = true;
          } else {
             has = false;
          }

          return has;
       }

       @Override
       public final boolean hasCopyright() {
          boolean has;
          if((this.bitField0_ & 4) == 4) {
             has = true;
          } else {
             has = false;
          }

          return has;
       }

       @Override
       public final boolean hasTitle() {
          boolean has;
          if((this.bitField0_ & 1) == 1) {
             has = true;
          } else {
             has = false;
          }

          return has;
       }

       @Override
       protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
          return TadADInfo.internal_static_Video_fieldAccessorTable.ensureFieldAccessorsInitialized(Video.class, Video.Builder.class);
       }

       @Override
       public final boolean isInitialized() {
          // There are no required fields, so nothing ever stores 0 here and the result is always true.
          byte initialized = this.memoizedIsInitialized;
          if(initialized != 1) {
             if(initialized == 0) {
                return false;
             } else {
                this.memoizedIsInitialized = 1;
                return true;
             }
          } else {
             return true;
          }
       }

       @Override
       public final Video.Builder newBuilderForType() {
          return newBuilder();
       }

       @Override
       protected final Video.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
          return new Video.Builder(parent);
       }

       @Override
       public final Video.Builder toBuilder() {
          return newBuilder(this);
       }

       @Override
       protected final Object writeReplace() throws ObjectStreamException {
          return super.writeReplace();
       }

       @Override
       public final void writeTo(CodedOutputStream output) throws IOException {
          // The size is computed before writing. Output follows field-number order and then the
          // unknown fields, matching getSerializedSize.
          this.getSerializedSize();
          if((this.bitField0_ & 1) == 1) {
             output.writeBytes(1, this.title_);
          }

          if((this.bitField0_ & 2) == 2) {
             output.writeUInt32(2, this.contentLength_);
          }

          if((this.bitField0_ & 4) == 4) {
             // Only the wire number is written. An unrecognized number read earlier goes out through
             // the unknown fields instead.
             output.writeEnum(3, this.copyright_.getNumber());
          }

          this.getUnknownFields().writeTo(output);
       }

        /**
         * The first constructor argument is the descriptor index and the second is the wire number. They
         * coincide here, but getValueDescriptor uses index while getNumber uses value.
         */
        public enum CopyRight implements ProtocolMessageEnum {
           CR_NONE(0, 0),
           CR_EXIST(1, 1),
           CR_UGC(2, 2),
           CR_OTHER(3, 3);

           public static final int CR_EXIST_VALUE = 1;
           public static final int CR_NONE_VALUE = 0;
           public static final int CR_OTHER_VALUE = 3;
           public static final int CR_UGC_VALUE = 2;
           private static Internal.EnumLiteMap<Video.CopyRight> internalValueMap = new Internal.EnumLiteMap<Video.CopyRight>() {
               @Override
               public final Video.CopyRight findValueByNumber(int number) {
                  return Video.CopyRight.valueOf(number);
               }
           };
           private static final Video.CopyRight[] VALUES = values();
           private final int index;
           private final int value;

           private CopyRight(int index, int value) {
              this.index = index;
              this.value = value;
           }

           public static final Descriptors.EnumDescriptor getDescriptor() {
              return (Descriptors.EnumDescriptor)Video.getDescriptor().getEnumTypes().get(0);
           }

           public static Internal.EnumLiteMap<Video.CopyRight> internalGetValueMap() {
              return internalValueMap;
           }

           /**
            * Returns null outside 0..3. Video's parser relies on that null to keep the raw number as an
            * unknown field.
            */
           public static Video.CopyRight valueOf(int number) {
              switch(number) {
              case 0:
                 return CR_NONE;
              case 1:
                 return CR_EXIST;
              case 2:
                 return CR_UGC;
              case 3:
                 return CR_OTHER;
              default:
                 return null;
              }
           }

           public static Video.CopyRight valueOf(Descriptors.EnumValueDescriptor descriptor) {
              // Descriptors from other enum types are rejected. The index then selects from VALUES, which
              // follows declaration order.
              if(descriptor.getType() != getDescriptor()) {
                 throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
              } else {
                 return VALUES[descriptor.getIndex()];
              }
           }

           @Override
           public final Descriptors.EnumDescriptor getDescriptorForType() {
              return getDescriptor();
           }

           @Override
           public final int getNumber() {
              return this.value;
           }

           @Override
           public final Descriptors.EnumValueDescriptor getValueDescriptor() {
              return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.index);
           }
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements VideoOrBuilder {
            private int bitField0_;
            private ByteString title_ = ByteString.EMPTY;
            private int contentLength_ = 0;
            private Video.CopyRight copyright_ = Video.CopyRight.CR_NONE;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_Video_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_Video_fieldAccessorTable.ensureFieldAccessorsInitialized(Video.class, Video.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                title_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000001);
                contentLength_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                copyright_ = Video.CopyRight.CR_NONE;
                bitField0_ = (bitField0_ & ~0x00000004);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_Video_descriptor;
            }

            public final Video getDefaultInstanceForType() {
                return Video.getDefaultInstance();
            }

            public final Video build() {
                Video result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final Video buildPartial() {
                Video result = new Video(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.contentLength_ = contentLength_;
                if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.copyright_ = copyright_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof Video) {
                    return mergeFrom((Video) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(Video other) {
                if (other == Video.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTitle()) {
                    setTitle(other.getTitle());
                }
                if (other.hasContentLength()) {
                    setContentLength(other.getContentLength());
                }
                if (other.hasCopyright()) {
                    setCopyright(other.getCopyright());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Video parsedMessage = null;
                try {
                    parsedMessage = Video.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Video) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasTitle() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final ByteString getTitle() {
                return title_;
            }

            public final Builder setTitle(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                title_ = value;
                onChanged();
                return this;
            }

            public final Builder clearTitle() {
                bitField0_ = (bitField0_ & ~0x00000001);
                title_ = Video.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public final boolean hasContentLength() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final int getContentLength() {
                return contentLength_;
            }

            public final Builder setContentLength(int value) {
                bitField0_ |= 0x00000002;
                contentLength_ = value;
                onChanged();
                return this;
            }

            public final Builder clearContentLength() {
                bitField0_ = (bitField0_ & ~0x00000002);
                contentLength_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasCopyright() {
                return ((bitField0_ & 0x00000004) == 0x00000004);
            }

            public final Video.CopyRight getCopyright() {
                return copyright_;
            }

            public final Builder setCopyright(Video.CopyRight value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000004;
                copyright_ = value;
                onChanged();
                return this;
            }

            public final Builder clearCopyright() {
                bitField0_ = (bitField0_ & ~0x00000004);
                copyright_ = Video.CopyRight.CR_NONE;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read view shared by the message and its builder. The has* methods report presence, while the
     * getters return a value even when the field is absent.
     */
    public interface MobadsResponseOrBuilder extends MessageOrBuilder {
        Ad getAds(int i);

        int getAdsCount();

        List<Ad> getAdsList();

        AdOrBuilder getAdsOrBuilder(int i);

        List<? extends AdOrBuilder> getAdsOrBuilderList();

        long getErrorCode();

        int getExpirationTime();

        String getRequestId();

        ByteString getRequestIdBytes();

        double getRequestTimeS();

        boolean hasErrorCode();

        boolean hasExpirationTime();

        boolean hasRequestId();

        boolean hasRequestTimeS();
    }

    /**
     * Immutable message. Presence of the four scalar fields is tracked in bitField0_; the repeated ads
     * field has no presence bit and is written whenever the list is non-empty.
     */
    public static final class MobadsResponse extends GeneratedMessage implements MobadsResponseOrBuilder {
        public static final int ADS_FIELD_NUMBER = 3;
        public static final int ERROR_CODE_FIELD_NUMBER = 2;
        public static final int EXPIRATION_TIME_FIELD_NUMBER = 4;
        public static final int REQUEST_ID_FIELD_NUMBER = 1;
        public static final int REQUEST_TIME_S_FIELD_NUMBER = 15;
        private static final long serialVersionUID = 0;
        private static final MobadsResponse defaultInstance = new MobadsResponse(true);
        public static Parser<MobadsResponse> PARSER = new AbstractParser<MobadsResponse>() {
            public MobadsResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new MobadsResponse(input, extensionRegistry);
            }
        };
        /**
         * Bits: 1 requestId, 2 errorCode, 4 expirationTime, 8 requestTimeS. Bit 4 here has nothing to
         * do with bit 4 of the parser's mutable_bitField0_.
         */
        int bitField0_;
        List<Ad> ads_;
        long errorCode_;
        int expirationTime_;
        /**
         * Holds either a String or a ByteString. The two requestId getters convert between them and
         * cache the result here.
         */
        Object requestId_;
        double requestTimeS_;
        /**
         * -1 means not yet computed. Caching is valid because fields do not change after construction.
         */
        private int memoizedSerializedSize;
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized;

        static {
            defaultInstance.initFields();
        }

        private MobadsResponse(GeneratedMessage.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for defaultInstance. Its fields are filled by the static initFields call, not
         * here.
         */
        private MobadsResponse(boolean noInit) {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        /**
         * Parsing constructor. Fields start at their defaults, so any field absent from the input
         * keeps its default and its has-bit stays clear.
         */
        private MobadsResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            memoizedIsInitialized = -1;
            memoizedSerializedSize = -1;
            initFields();
            UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
            boolean done = false;
            // Bit 4 records that ads_ was swapped for a fresh ArrayList, so it must be wrapped
            // unmodifiable once parsing ends.
            int mutable_bitField0_ = 0;
            while (!done) {
                try {
                    try {
                        // Tag is (field number << 3) | wire type. For example, 10 = 1<<3|2
                        // (length-delimited), 16 = 2<<3|0 (varint), 26 = 3<<3|2, 32 = 4<<3|0, and 121
                        // = 15<<3|1 (64-bit).
                        int tag = input.readTag();
                        ByteString bs;
                        switch (tag) {
                            // Tag 0 marks end of input.
                            case 0:
                                done = true;
                                break;
                            case 10:
                                bs = input.readBytes();
                                bitField0_ = bitField0_ | 1;
                                requestId_ = bs;
                                break;
                            case 16:
                                bitField0_ = bitField0_ | 2;
                                errorCode_ = input.readUInt64();
                                break;
                            case 26:
                                // The first ad replaces the shared empty list from initFields. Later
                                // ads are appended in wire order.
                                if ((mutable_bitField0_ & 4) != 4) {
                                    ads_ = new ArrayList<>();
                                    mutable_bitField0_ |= 4;
                                }
                                ads_.add(input.readMessage(Ad.PARSER, extensionRegistry));
                                break;
                            case 32:
                                bitField0_ = bitField0_ | 4;
                                expirationTime_ = input.readUInt32();
                                break;
                            case 121:
                                bitField0_ = bitField0_ | 8;
                                requestTimeS_ = input.readDouble();
                                break;
                            default:
                                // Unrecognised fields are kept so that re-serialising reproduces them.
                                // A false return ends parsing.
                                if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                } else {
                                    continue;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        // Attaches the partially built message to the exception.
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
                    }
                } catch (Throwable e) {
                    // Freeze the parsed list and unknown fields even when parsing fails
                    if ((mutable_bitField0_ & 4) == 4) {
                        ads_ = Collections.unmodifiableList(ads_);
                    }
                    unknownFields = unknownFieldsBuilder.build();
                    makeExtensionsImmutable();
                    throw e;
                }
            }
            // Same freezing as on the failure path, so the ads list can never be modified after
            // construction.
            if ((mutable_bitField0_ & 4) == 4) {
                ads_ = Collections.unmodifiableList(ads_);
            }
            unknownFields = unknownFieldsBuilder.build();
            makeExtensionsImmutable();
        }

        public static MobadsResponse getDefaultInstance() {
            return defaultInstance;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return TadADInfo.internal_static_MobadsResponse_descriptor;
        }

        public static MobadsResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static MobadsResponse parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static MobadsResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MobadsResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static MobadsResponse parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MobadsResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MobadsResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static MobadsResponse parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static MobadsResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static MobadsResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        private void initFields() {
            requestId_ = "";
            errorCode_ = 0;
            // A shared immutable empty list. The parser replaces it rather than adding to it.
            ads_ = Collections.emptyList();
            expirationTime_ = 0;
            requestTimeS_ = 0.0d;
        }

        public static MobadsResponse.Builder newBuilder() {
            return MobadsResponse.Builder.create();
        }

        public static MobadsResponse.Builder newBuilder(MobadsResponse prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public final Ad getAds(int index) {
            return ads_.get(index);
        }

        public final int getAdsCount() {
            return ads_.size();
        }

        public final List<Ad> getAdsList() {
            return ads_;
        }

        public final AdOrBuilder getAdsOrBuilder(int index) {
            return ads_.get(index);
        }

        public final List<? extends AdOrBuilder> getAdsOrBuilderList() {
            return ads_;
        }

        public final MobadsResponse getDefaultInstanceForType() {
            return defaultInstance;
        }

        public final long getErrorCode() {
            return errorCode_;
        }

        public final int getExpirationTime() {
            return expirationTime_;
        }

        public final Parser<MobadsResponse> getParserForType() {
            return PARSER;
        }

        public final String getRequestId() {
            Object ref = requestId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // Bytes that are not valid UTF-8 are decoded but not cached, so getRequestIdBytes still
            // returns the original bytes.
            if (!bs.isValidUtf8()) {
                return s;
            }
            requestId_ = s;
            return s;
        }

        public final ByteString getRequestIdBytes() {
            Object ref = requestId_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            // The encoded form is cached in place of the String. A later getRequestId decodes it
            // again.
            ByteString b = ByteString.copyFromUtf8((String) ref);
            requestId_ = b;
            return b;
        }

        public final double getRequestTimeS() {
            return requestTimeS_;
        }

        /**
         * Sums only the fields present, plus each ad and any unknown fields, and must match what
         * writeTo emits.
         */
        public final int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                size = 0 + CodedOutputStream.computeBytesSize(1, getRequestIdBytes());
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeUInt64Size(2, errorCode_);
            }
            // An empty ads list adds 0.
            for (int i = 0; i < ads_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(3, ads_.get(i));
            }
            if ((bitField0_ & 4) == 4) {
                size += CodedOutputStream.computeUInt32Size(4, expirationTime_);
            }
            if ((bitField0_ & 8) == 8) {
                size += CodedOutputStream.computeDoubleSize(15, requestTimeS_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public final boolean hasErrorCode() {
            return (bitField0_ & 2) == 2;
        }

        public final boolean hasExpirationTime() {
            return (bitField0_ & 4) == 4;
        }

        public final boolean hasRequestId() {
            return (bitField0_ & 1) == 1;
        }

        public final boolean hasRequestTimeS() {
            return (bitField0_ & 8) == 8;
        }

        protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return TadADInfo.internal_static_MobadsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(MobadsResponse.class, MobadsResponse.Builder.class);
        }

        /**
         * The message has no required fields, so this always ends up true. The value 0 is never stored
         * here.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            memoizedIsInitialized = 1;
            return true;
        }

        public final MobadsResponse.Builder newBuilderForType() {
            return newBuilder();
        }

        protected final MobadsResponse.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            return new MobadsResponse.Builder(parent);
        }

        public final MobadsResponse.Builder toBuilder() {
            return newBuilder(this);
        }

        protected final Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public final void writeTo(CodedOutputStream output) throws IOException {
            // Computes and caches sizes before writing, so nested length prefixes reuse the memoized
            // values.
            getSerializedSize();
            // Fields are written in ascending field-number order, the same checks as in
            // getSerializedSize.
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, getRequestIdBytes());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeUInt64(2, errorCode_);
            }
            for (int i = 0; i < ads_.size(); i++) {
                output.writeMessage(3, ads_.get(i));
            }
            if ((bitField0_ & 4) == 4) {
                output.writeUInt32(4, expirationTime_);
            }
            if ((bitField0_ & 8) == 8) {
                output.writeDouble(15, requestTimeS_);
            }
            getUnknownFields().writeTo(output);
        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MobadsResponseOrBuilder {
            private int bitField0_;
            private Object requestId_ = "";
            private long errorCode_ = 0L;
            private List<Ad> ads_ = Collections.emptyList();
            private RepeatedFieldBuilder<Ad, Ad.Builder, AdOrBuilder> adsBuilder_;
            private int expirationTime_ = 0;
            private double requestTimeS_ = 0D;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_MobadsResponse_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_MobadsResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(MobadsResponse.class, MobadsResponse.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getAdsFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                requestId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                errorCode_ = 0L;
                bitField0_ = (bitField0_ & ~0x00000002);
                if (adsBuilder_ == null) {
                    ads_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    adsBuilder_.clear();
                }
                expirationTime_ = 0;
                bitField0_ = (bitField0_ & ~0x00000008);
                requestTimeS_ = 0D;
                bitField0_ = (bitField0_ & ~0x00000010);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_MobadsResponse_descriptor;
            }

            public final MobadsResponse getDefaultInstanceForType() {
                return MobadsResponse.getDefaultInstance();
            }

            public final MobadsResponse build() {
                MobadsResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final MobadsResponse buildPartial() {
                MobadsResponse result = new MobadsResponse(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.requestId_ = requestId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.errorCode_ = errorCode_;
                if (adsBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        ads_ = Collections.unmodifiableList(ads_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.ads_ = ads_;
                } else {
                    result.ads_ = adsBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.expirationTime_ = expirationTime_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.requestTimeS_ = requestTimeS_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof MobadsResponse) {
                    return mergeFrom((MobadsResponse) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(MobadsResponse other) {
                if (other == MobadsResponse.getDefaultInstance()) {
                    return this;
                }
                if (other.hasRequestId()) {
                    bitField0_ |= 0x00000001;
                    requestId_ = other.requestId_;
                    onChanged();
                }
                if (other.hasErrorCode()) {
                    setErrorCode(other.getErrorCode());
                }
                if (adsBuilder_ == null) {
                    if (!other.ads_.isEmpty()) {
                        if (ads_.isEmpty()) {
                            ads_ = other.ads_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureAdsIsMutable();
                            ads_.addAll(other.ads_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.ads_.isEmpty()) {
                        if (adsBuilder_.isEmpty()) {
                            adsBuilder_.dispose();
                            adsBuilder_ = null;
                            ads_ = other.ads_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            adsBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getAdsFieldBuilder() : null;
                        } else {
                            adsBuilder_.addAllMessages(other.ads_);
                        }
                    }
                }
                if (other.hasExpirationTime()) {
                    setExpirationTime(other.getExpirationTime());
                }
                if (other.hasRequestTimeS()) {
                    setRequestTimeS(other.getRequestTimeS());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MobadsResponse parsedMessage = null;
                try {
                    parsedMessage = MobadsResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MobadsResponse) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasRequestId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final String getRequestId() {
                Object ref = requestId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    requestId_ = s;
                }
                return s;
            }

            public final ByteString getRequestIdBytes() {
                Object ref = requestId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    requestId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setRequestId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                requestId_ = value;
                onChanged();
                return this;
            }

            public final Builder setRequestIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                requestId_ = value;
                onChanged();
                return this;
            }

            public final Builder clearRequestId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                requestId_ = MobadsResponse.getDefaultInstance().getRequestId();
                onChanged();
                return this;
            }

            public final boolean hasErrorCode() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final long getErrorCode() {
                return errorCode_;
            }

            public final Builder setErrorCode(long value) {
                bitField0_ |= 0x00000002;
                errorCode_ = value;
                onChanged();
                return this;
            }

            public final Builder clearErrorCode() {
                bitField0_ = (bitField0_ & ~0x00000002);
                errorCode_ = 0L;
                onChanged();
                return this;
            }

            private void ensureAdsIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    ads_ = new ArrayList<Ad>(ads_);
                    bitField0_ |= 0x00000004;
                }
            }

            public final List<Ad> getAdsList() {
                if (adsBuilder_ == null) {
                    return Collections.unmodifiableList(ads_);
                }
                return adsBuilder_.getMessageList();
            }

            public final int getAdsCount() {
                if (adsBuilder_ == null) {
                    return ads_.size();
                }
                return adsBuilder_.getCount();
            }

            public final Ad getAds(int index) {
                if (adsBuilder_ == null) {
                    return ads_.get(index);
                }
                return adsBuilder_.getMessage(index);
            }

            public final Builder setAds(int index, Ad value) {
                if (adsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAdsIsMutable();
                    ads_.set(index, value);
                    onChanged();
                } else {
                    adsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public final Builder addAds(Ad value) {
                if (adsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAdsIsMutable();
                    ads_.add(value);
                    onChanged();
                } else {
                    adsBuilder_.addMessage(value);
                }
                return this;
            }

            public final Builder addAds(int index, Ad value) {
                if (adsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAdsIsMutable();
                    ads_.add(index, value);
                    onChanged();
                } else {
                    adsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public final Builder setAds(int index, Ad.Builder builderForValue) {
                if (adsBuilder_ == null) {
                    ensureAdsIsMutable();
                    ads_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    adsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public final Builder addAds(Ad.Builder builderForValue) {
                if (adsBuilder_ == null) {
                    ensureAdsIsMutable();
                    ads_.add(builderForValue.build());
                    onChanged();
                } else {
                    adsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public final Builder addAds(int index, Ad.Builder builderForValue) {
                if (adsBuilder_ == null) {
                    ensureAdsIsMutable();
                    ads_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    adsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public final Builder addAllAds(Iterable<? extends Ad> values) {
                if (adsBuilder_ == null) {
                    ensureAdsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, ads_);
                    onChanged();
                } else {
                    adsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public final Builder clearAds() {
                if (adsBuilder_ == null) {
                    ads_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    adsBuilder_.clear();
                }
                return this;
            }

            public final Builder removeAds(int index) {
                if (adsBuilder_ == null) {
                    ensureAdsIsMutable();
                    ads_.remove(index);
                    onChanged();
                } else {
                    adsBuilder_.remove(index);
                }
                return this;
            }

            public final Ad.Builder getAdsBuilder(int index) {
                return getAdsFieldBuilder().getBuilder(index);
            }

            public final AdOrBuilder getAdsOrBuilder(int index) {
                if (adsBuilder_ == null) {
                    return ads_.get(index);
                }
                return adsBuilder_.getMessageOrBuilder(index);
            }

            public final List<? extends AdOrBuilder> getAdsOrBuilderList() {
                if (adsBuilder_ != null) {
                    return adsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(ads_);
            }

            public final Ad.Builder addAdsBuilder() {
                return getAdsFieldBuilder().addBuilder(Ad.getDefaultInstance());
            }

            public final Ad.Builder addAdsBuilder(int index) {
                return getAdsFieldBuilder().addBuilder(index, Ad.getDefaultInstance());
            }

            public final List<Ad.Builder> getAdsBuilderList() {
                return getAdsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<Ad, Ad.Builder, AdOrBuilder> getAdsFieldBuilder() {
                if (adsBuilder_ == null) {
                    adsBuilder_ = new RepeatedFieldBuilder<Ad, Ad.Builder, AdOrBuilder>(ads_, ((bitField0_ & 0x00000004) == 0x00000004), getParentForChildren(), isClean());
                    ads_ = null;
                }
                return adsBuilder_;
            }

            public final boolean hasExpirationTime() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public final int getExpirationTime() {
                return expirationTime_;
            }

            public final Builder setExpirationTime(int value) {
                bitField0_ |= 0x00000008;
                expirationTime_ = value;
                onChanged();
                return this;
            }

            public final Builder clearExpirationTime() {
                bitField0_ = (bitField0_ & ~0x00000008);
                expirationTime_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasRequestTimeS() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public final double getRequestTimeS() {
                return requestTimeS_;
            }

            public final Builder setRequestTimeS(double value) {
                bitField0_ |= 0x00000010;
                requestTimeS_ = value;
                onChanged();
                return this;
            }

            public final Builder clearRequestTimeS() {
                bitField0_ = (bitField0_ & ~0x00000010);
                requestTimeS_ = 0D;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Getters return 0 for absent fields; the has methods tell an unset field from an explicit 0.
     */
    public interface MetaIndexOrBuilder extends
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

    /**
     * Protobuf type {@code MetaIndex}
     */
    public static final class MetaIndex extends
            GeneratedMessage implements MetaIndexOrBuilder {
      // Use MetaIndex.newBuilder() to construct.
      private MetaIndex(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
      }
      private MetaIndex(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

      private static final MetaIndex defaultInstance;
      public static MetaIndex getDefaultInstance() {
        return defaultInstance;
      }

      @Override
      public final MetaIndex getDefaultInstanceForType() {
        return defaultInstance;
      }

      private final UnknownFieldSet unknownFields;
      @Override
      public final UnknownFieldSet
      getUnknownFields() {
        return this.unknownFields;
      }
      private MetaIndex(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        // Fields start at 0, so an absent field reads as 0 while its has-bit stays clear.
        initFields();
        UnknownFieldSet.Builder unknownFields =
                UnknownFieldSet.newBuilder();
        try {
          boolean done = false;
          while (!done) {
            int tag = input.readTag();
            switch (tag) {
              // readTag returns 0 at end of input, which ends the loop.
              case 0:
                done = true;
                break;
              // Any tag not matched below is kept in unknownFields, so it is written back out
              // unchanged. A false return ends the loop on an end-group tag.
              default: {
                if (!parseUnknownField(input, unknownFields,
                        extensionRegistry, tag)) {
                  done = true;
                }
                break;
              }
              // Tag 8 is field 1 with varint wire type (1 << 3 | 0); tag 16 below is field 2 the same
              // way. The case order in this switch has no effect.
              case 8: {
                // Bit 0x1 marks totalNum as present and bit 0x2 marks currentIndex. writeTo and the
                // size count emit only fields whose bit is set, so an explicit 0 is still written.
                bitField0_ |= 0x00000001;
                // A uint32 is read into a Java int, so values above 2147483647 read as negative;
                // 4294967295 reads as -1.
                totalNum_ = input.readUInt32();
                break;
              }
              case 16: {
                bitField0_ |= 0x00000002;
                currentIndex_ = input.readUInt32();
                break;
              }
            }
          }
        } catch (InvalidProtocolBufferException e) {
          throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
          throw new InvalidProtocolBufferException(
                  e.getMessage()).setUnfinishedMessage(this);
        } finally {
          // This runs even on failure, so the partial message attached to the exception still carries
          // the unknown fields read so far.
          this.unknownFields = unknownFields.build();
          makeExtensionsImmutable();
        }
      }
      public static final Descriptors.Descriptor
      getDescriptor() {
        return TadADInfo.internal_static_MetaIndex_descriptor;
      }

      @Override
      protected final GeneratedMessage.FieldAccessorTable
      internalGetFieldAccessorTable() {
        return TadADInfo.internal_static_MetaIndex_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        MetaIndex.class, MetaIndex.Builder.class);
      }

      public static Parser<MetaIndex> PARSER =
              new AbstractParser<MetaIndex>() {
                @Override
                public MetaIndex parsePartialFrom(
                        CodedInputStream input,
                        ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                  return new MetaIndex(input, extensionRegistry);
                }
              };

      @Override
      public final Parser<MetaIndex> getParserForType() {
        return PARSER;
      }

      int bitField0_;
      public static final int TOTAL_NUM_FIELD_NUMBER = 1;
      int totalNum_;
      /**
       * <code>optional uint32 totalNum = 1;</code>
       */
      @Override
      public final boolean hasTotalNum() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * <code>optional uint32 totalNum = 1;</code>
       */
      @Override
      public final int getTotalNum() {
        return totalNum_;
      }

      public static final int CURRENT_INDEX_FIELD_NUMBER = 2;
      int currentIndex_;
      /**
       * <code>optional uint32 currentIndex = 2;</code>
       */
      @Override
      public final boolean hasCurrentIndex() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      /**
       * <code>optional uint32 currentIndex = 2;</code>
       */
      @Override
      public final int getCurrentIndex() {
        return currentIndex_;
      }

      private void initFields() {
        totalNum_ = 0;
        currentIndex_ = 0;
      }
      private byte memoizedIsInitialized = -1;
      @Override
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        // There are no required fields, so this is always true; the result is cached in the byte.
        memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public final void writeTo(com.google.protobuf.CodedOutputStream output)
              throws IOException {
        // This fills the size cache before any bytes are written.
        getSerializedSize();
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          output.writeUInt32(1, totalNum_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          output.writeUInt32(2, currentIndex_);
        }
        getUnknownFields().writeTo(output);
      }

      /**
       * -1 means not yet computed. Caching holds because no field changes after construction.
       */
      private int memoizedSerializedSize = -1;
      @Override
      public final int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // For example, totalNum 5 costs 1 tag byte plus 1 value byte. currentIndex 300 costs 1 plus 2,
        // for a total of 5.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
                  .computeUInt32Size(1, totalNum_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
                  .computeUInt32Size(2, currentIndex_);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      private static final long serialVersionUID = 0L;
      @Override
      protected final Object writeReplace()
              throws ObjectStreamException {
        return super.writeReplace();
      }

      public static MetaIndex parseFrom(
              ByteString data)
              throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static MetaIndex parseFrom(
              ByteString data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static MetaIndex parseFrom(byte[] data)
              throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
      }
      public static MetaIndex parseFrom(
              byte[] data,
              ExtensionRegistryLite extensionRegistry)
              throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
      }
      public static MetaIndex parseFrom(java.io.InputStream input)
              throws IOException {
        return PARSER.parseFrom(input);
      }
      public static MetaIndex parseFrom(
              java.io.InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }
      /**
       * Reads a varint length first, then exactly that many message bytes.
       */
      public static MetaIndex parseDelimitedFrom(java.io.InputStream input)
              throws IOException {
        return PARSER.parseDelimitedFrom(input);
      }
      public static MetaIndex parseDelimitedFrom(
              java.io.InputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }
      public static MetaIndex parseFrom(
              CodedInputStream input)
              throws IOException {
        return PARSER.parseFrom(input);
      }
      public static MetaIndex parseFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static MetaIndex.Builder newBuilder() { return MetaIndex.Builder.create(); }
      @Override
      public final MetaIndex.Builder newBuilderForType() { return newBuilder(); }
      public static MetaIndex.Builder newBuilder(MetaIndex prototype) {
        // Starts a builder that already holds the prototype's fields and unknown fields.
        return newBuilder().mergeFrom(prototype);
      }
      @Override
      public final MetaIndex.Builder toBuilder() { return newBuilder(this); }

      @Override
      protected final MetaIndex.Builder newBuilderForType(
              GeneratedMessage.BuilderParent parent) {
        MetaIndex.Builder builder = new MetaIndex.Builder(parent);
        return builder;
      }

      static {
        // Built with the no-parse constructor; bitField0_ stays 0, so both has methods return false.
        defaultInstance = new MetaIndex(true);
        defaultInstance.initFields();
      }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MetaIndexOrBuilder {
            private int bitField0_;
            private int totalNum_ = 0;
            private int currentIndex_ = 0;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_MetaIndex_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_MetaIndex_fieldAccessorTable.ensureFieldAccessorsInitialized(MetaIndex.class, MetaIndex.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                totalNum_ = 0;
                bitField0_ = (bitField0_ & ~0x00000001);
                currentIndex_ = 0;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_MetaIndex_descriptor;
            }

            public final MetaIndex getDefaultInstanceForType() {
                return MetaIndex.getDefaultInstance();
            }

            public final MetaIndex build() {
                MetaIndex result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final MetaIndex buildPartial() {
                MetaIndex result = new MetaIndex(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.totalNum_ = totalNum_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.currentIndex_ = currentIndex_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof MetaIndex) {
                    return mergeFrom((MetaIndex) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(MetaIndex other) {
                if (other == MetaIndex.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTotalNum()) {
                    setTotalNum(other.getTotalNum());
                }
                if (other.hasCurrentIndex()) {
                    setCurrentIndex(other.getCurrentIndex());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MetaIndex parsedMessage = null;
                try {
                    parsedMessage = MetaIndex.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MetaIndex) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasTotalNum() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final int getTotalNum() {
                return totalNum_;
            }

            public final Builder setTotalNum(int value) {
                bitField0_ |= 0x00000001;
                totalNum_ = value;
                onChanged();
                return this;
            }

            public final Builder clearTotalNum() {
                bitField0_ = (bitField0_ & ~0x00000001);
                totalNum_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasCurrentIndex() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final int getCurrentIndex() {
                return currentIndex_;
            }

            public final Builder setCurrentIndex(int value) {
                bitField0_ |= 0x00000002;
                currentIndex_ = value;
                onChanged();
                return this;
            }

            public final Builder clearCurrentIndex() {
                bitField0_ = (bitField0_ & ~0x00000002);
                currentIndex_ = 0;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read view shared by the message and its builder. The String getters decode UTF-8, while the
     * Bytes getters return the raw bytes. Only the singular fields have has methods; repeated fields
     * report presence through their counts.
     */
    public abstract interface AdOrBuilder extends MessageOrBuilder
    {
      public abstract String getAdKey();

      public abstract ByteString getAdKeyBytes();

      public abstract Tracking getAdTracking(int index);

      public abstract int getAdTrackingCount();

      public abstract List<Tracking> getAdTrackingList();

      public abstract TrackingOrBuilder getAdTrackingOrBuilder(int index);

      public abstract List<? extends TrackingOrBuilder> getAdTrackingOrBuilderList();

      public abstract String getAdslotId();

      public abstract ByteString getAdslotIdBytes();

      public abstract ByteString getHtmlSnippet();

      public abstract MaterialMeta getMetaGroup(int index);

      public abstract int getMetaGroupCount();

      public abstract List<MaterialMeta> getMetaGroupList();

      public abstract MaterialMetaOrBuilder getMetaGroupOrBuilder(int index);

      public abstract List<? extends MaterialMetaOrBuilder> getMetaGroupOrBuilderList();

      public abstract boolean hasAdKey();

      public abstract boolean hasAdslotId();

      public abstract boolean hasHtmlSnippet();
    }

    /**
     * Immutable message. Fields 1, 2 and 4 hold bytes or text, and fields 5 and 6 repeat. Instances
     * come from PARSER, from a builder, or are the shared default.
     */
    public static final class Ad extends GeneratedMessage
      implements AdOrBuilder
    {
      private static final long serialVersionUID = 0L;
      /**
       * This is built with the no-init constructor, so its fields stay null until the static block
       * below runs initFields.
       */
      private static final Ad defaultInstance = new Ad(true);
      public static final int ADSLOT_ID_FIELD_NUMBER = 1;
      /**
       * Holds either a String or a ByteString. The getters switch between the two forms on demand.
       */
      Object adslotId_;
      public static final int AD_KEY_FIELD_NUMBER = 4;
      Object adKey_;
      public static final int AD_TRACKING_FIELD_NUMBER = 5;
      List<Tracking> adTracking_;
      /**
       * Presence bits for the singular fields: 0x1 is adslotId_, 0x2 is adKey_, 0x4 is htmlSnippet_.
       * Repeated fields have no bit, and an empty list means none were sent.
       */
      int bitField0_;
      public static final int HTML_SNIPPET_FIELD_NUMBER = 2;
      ByteString htmlSnippet_;
      public static final int META_GROUP_FIELD_NUMBER = 6;
      List<MaterialMeta> metaGroup_;
      private byte memoizedIsInitialized;
      private int memoizedSerializedSize;
      private final UnknownFieldSet unknownFields;

      public static Parser<Ad> PARSER = new AbstractParser<Ad>()
      {
        public Ad parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException
        {
          return new Ad(input, extensionRegistry);
        }
      };

      static
      {
        defaultInstance.initFields();
      }

      private Ad(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Defaults must be set first so that absent fields read as empty rather than null.
        initFields();
        // bit 0x10: adTracking_ made mutable, bit 0x4: metaGroup_ made mutable
        int mutableBits = 0;
        UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
        try
        {
          boolean done = false;
          while (!done)
          {
            // A tag is the field number shifted left three bits, ORed with the wire type. Every case
            // here uses wire type 2; for example, field 4 gives (4 << 3) | 2 = 34.
            int tag = input.readTag();
            switch (tag)
            {
            // Tag 0 marks the end of the input.
            case 0:
              done = true;
              break;
            case 10:
            {
              ByteString adslotIdBytes = input.readBytes();
              this.bitField0_ = (0x1 | this.bitField0_);
              this.adslotId_ = adslotIdBytes;
              break;
            }
            case 18:
              this.bitField0_ = (0x4 | this.bitField0_);
              this.htmlSnippet_ = input.readBytes();
              break;
            case 34:
            {
              ByteString adKeyBytes = input.readBytes();
              this.bitField0_ = (0x2 | this.bitField0_);
              this.adKey_ = adKeyBytes;
              break;
            }
            case 42:
              // The initial list is a shared immutable empty list, so the first element creates a
              // fresh ArrayList. Later elements append to it, which keeps them in wire order.
              if ((mutableBits & 0x10) != 16)
              {
                this.adTracking_ = new ArrayList<Tracking>();
                mutableBits |= 16;
              }
              this.adTracking_.add(input.readMessage(Tracking.PARSER, extensionRegistry));
              break;
            case 50:
              if ((mutableBits & 0x4) != 4)
              {
                this.metaGroup_ = new ArrayList<MaterialMeta>();
                mutableBits |= 4;
              }
              this.metaGroup_.add(input.readMessage(MaterialMeta.PARSER, extensionRegistry));
              break;
            default:
              // Returns false on an end-group tag, and that ends this message.
              if (!parseUnknownField(input, unknownFieldsBuilder, extensionRegistry, tag))
                done = true;
              break;
            }
          }
        }
        catch (InvalidProtocolBufferException e)
        {
          // The partly filled message travels with the exception, so a caller can inspect what was
          // read.
          throw e.setUnfinishedMessage(this);
        }
        catch (IOException e)
        {
          throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
          // This runs on failure too, so the unfinished message attached to the exception also gets
          // read-only lists.
          if ((mutableBits & 0x10) == 16)
            this.adTracking_ = Collections.unmodifiableList(this.adTracking_);
          if ((mutableBits & 0x4) == 4)
            this.metaGroup_ = Collections.unmodifiableList(this.metaGroup_);
          this.unknownFields = unknownFieldsBuilder.build();
          makeExtensionsImmutable();
        }
      }

      /**
       * Only the unknown fields are taken here. The field values come from the builder.
       */
      private Ad(GeneratedMessage.Builder<?> builder)
      {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = builder.getUnknownFields();
      }

      private Ad(boolean noInit)
      {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      public static Ad getDefaultInstance()
      {
        return defaultInstance;
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return TadADInfo.internal_static_Ad_descriptor;
      }

      private void initFields()
      {
        this.adslotId_ = "";
        this.adKey_ = "";
        // Collections.emptyList() is immutable. The parsing constructor replaces it before adding
        // anything.
        this.metaGroup_ = Collections.emptyList();
        this.htmlSnippet_ = ByteString.EMPTY;
        this.adTracking_ = Collections.emptyList();
      }

      public static Ad.Builder newBuilder()
      {
        return Ad.Builder.create();
      }

      public static Ad.Builder newBuilder(Ad prototype)
      {
        return newBuilder().mergeFrom(prototype);
      }

      public static Ad parseDelimitedFrom(InputStream input)
        throws IOException
      {
        return PARSER.parseDelimitedFrom(input);
      }

      public static Ad parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return PARSER.parseDelimitedFrom(input, extensionRegistry);
      }

      public static Ad parseFrom(ByteString data)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data);
      }

      public static Ad parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      public static Ad parseFrom(CodedInputStream input)
        throws IOException
      {
        return PARSER.parseFrom(input);
      }

      public static Ad parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Ad parseFrom(InputStream input)
        throws IOException
      {
        return PARSER.parseFrom(input);
      }

      public static Ad parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException
      {
        return PARSER.parseFrom(input, extensionRegistry);
      }

      public static Ad parseFrom(byte[] data)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data);
      }

      public static Ad parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(data, extensionRegistry);
      }

      @Override
      public final String getAdKey()
      {
        Object ref = this.adKey_;
        if ((ref instanceof String))
          return (String)ref;
        ByteString bytes = (ByteString)ref;
        String s = bytes.toStringUtf8();
        // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the original
        // bytes stay in place and getAdKeyBytes still returns them unchanged.
        if (bytes.isValidUtf8())
          this.adKey_ = s;
        return s;
      }

      @Override
      public final ByteString getAdKeyBytes()
      {
        Object ref = this.adKey_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          // Caching the encoded form lets getSerializedSize and writeTo reuse it without encoding
          // again.
          this.adKey_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }

      @Override
      public final Tracking getAdTracking(int index)
      {
        return this.adTracking_.get(index);
      }

      @Override
      public final int getAdTrackingCount()
      {
        return this.adTracking_.size();
      }

      @Override
      public final List<Tracking> getAdTrackingList()
      {
        return this.adTracking_;
      }

      @Override
      public final TrackingOrBuilder getAdTrackingOrBuilder(int index)
      {
        return this.adTracking_.get(index);
      }

      @Override
      public final List<? extends TrackingOrBuilder> getAdTrackingOrBuilderList()
      {
        return this.adTracking_;
      }

      @Override
      public final String getAdslotId()
      {
        Object ref = this.adslotId_;
        if ((ref instanceof String))
          return (String)ref;
        ByteString bytes = (ByteString)ref;
        String s = bytes.toStringUtf8();
        // Uses the same caching rule as getAdKey.
        if (bytes.isValidUtf8())
          this.adslotId_ = s;
        return s;
      }

      @Override
      public final ByteString getAdslotIdBytes()
      {
        Object ref = this.adslotId_;
        if ((ref instanceof String))
        {
          ByteString bytes = ByteString.copyFromUtf8((String)ref);
          this.adslotId_ = bytes;
          return bytes;
        }
        return (ByteString)ref;
      }

      @Override
      public final Ad getDefaultInstanceForType()
      {
        return defaultInstance;
      }

      @Override
      public final ByteString getHtmlSnippet()
      {
        return this.htmlSnippet_;
      }

      @Override
      public final MaterialMeta getMetaGroup(int index)
      {
        return this.metaGroup_.get(index);
      }

      @Override
      public final int getMetaGroupCount()
      {
        return this.metaGroup_.size();
      }

      @Override
      public final List<MaterialMeta> getMetaGroupList()
      {
        return this.metaGroup_;
      }

      @Override
      public final MaterialMetaOrBuilder getMetaGroupOrBuilder(int index)
      {
        return this.metaGroup_.get(index);
      }

      @Override
      public final List<? extends MaterialMetaOrBuilder> getMetaGroupOrBuilderList()
      {
        return this.metaGroup_;
      }

      @Override
      public final Parser<Ad> getParserForType()
      {
        return PARSER;
      }

      @Override
      public final int getSerializedSize()
      {
        int memoized = this.memoizedSerializedSize;
        // -1 means not yet computed. The message cannot change, so the first result stays valid.
        if (memoized != -1)
          return memoized;
        int size = 0;
        // Bit 0x1 is field 1, 0x4 is field 2 and 0x2 is field 4, so the bit order differs from the
        // field order.
        if ((0x1 & this.bitField0_) == 1)
          size = 0 + CodedOutputStream.computeBytesSize(1, getAdslotIdBytes());
        if ((0x4 & this.bitField0_) == 4)
          size += CodedOutputStream.computeBytesSize(2, this.htmlSnippet_);
        if ((0x2 & this.bitField0_) == 2)
          size += CodedOutputStream.computeBytesSize(4, getAdKeyBytes());
        for (int k = 0; k < this.adTracking_.size(); k++)
          size += CodedOutputStream.computeMessageSize(5, this.adTracking_.get(k));
        for (int l = 0; l < this.metaGroup_.size(); l++)
          size += CodedOutputStream.computeMessageSize(6, this.metaGroup_.get(l));
        // Unknown fields kept from parsing are counted here and written back, so they survive a round
        // trip.
        int total = size + getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = total;
        return total;
      }

      @Override
      public final UnknownFieldSet getUnknownFields()
      {
        return this.unknownFields;
      }

      @Override
      public final boolean hasAdKey()
      {
        return (0x2 & this.bitField0_) == 2;
      }

      @Override
      public final boolean hasAdslotId()
      {
        return (0x1 & this.bitField0_) == 1;
      }

      @Override
      public final boolean hasHtmlSnippet()
      {
        return (0x4 & this.bitField0_) == 4;
      }

      @Override
      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return TadADInfo.internal_static_Ad_fieldAccessorTable.ensureFieldAccessorsInitialized(Ad.class, Ad.Builder.class);
      }

      @Override
      public final boolean isInitialized()
      {
        // -1 means not yet checked and 1 means checked. With no required fields, the check always
        // passes.
        byte isInitialized = this.memoizedIsInitialized;
        if (isInitialized != 1)
        {
          if (isInitialized == 0)
            return false;
          this.memoizedIsInitialized = 1;
        }
        return true;
      }

      @Override
      public final Ad.Builder newBuilderForType()
      {
        return newBuilder();
      }

      @Override
      protected final Ad.Builder newBuilderForType(GeneratedMessage.BuilderParent parent)
      {
        return new Ad.Builder(parent);
      }

      @Override
      public final Ad.Builder toBuilder()
      {
        return newBuilder(this);
      }

      @Override
      protected final Object writeReplace()
        throws ObjectStreamException
      {
        return super.writeReplace();
      }

      @Override
      public final void writeTo(CodedOutputStream output)
        throws IOException
      {
        // Fills in the memoized size before any bytes are written.
        getSerializedSize();
        // Fields are written in ascending field number, with unknown fields last.
        if ((0x1 & this.bitField0_) == 1)
          output.writeBytes(1, getAdslotIdBytes());
        if ((0x4 & this.bitField0_) == 4)
          output.writeBytes(2, this.htmlSnippet_);
        if ((0x2 & this.bitField0_) == 2)
          output.writeBytes(4, getAdKeyBytes());
        for (int i = 0; i < this.adTracking_.size(); i++)
          output.writeMessage(5, this.adTracking_.get(i));
        for (int j = 0; j < this.metaGroup_.size(); j++)
          output.writeMessage(6, this.metaGroup_.get(j));
        getUnknownFields().writeTo(output);
      }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements AdOrBuilder {
            private int bitField0_;
            private Object adslotId_ = "";
            private Object adKey_ = "";
            private List<MaterialMeta> metaGroup_ = Collections.emptyList();
            private RepeatedFieldBuilder<MaterialMeta, MaterialMeta.Builder, MaterialMetaOrBuilder> metaGroupBuilder_;
            private ByteString htmlSnippet_ = ByteString.EMPTY;
            private List<Tracking> adTracking_ = Collections.emptyList();
            private RepeatedFieldBuilder<Tracking, Tracking.Builder, TrackingOrBuilder> adTrackingBuilder_;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_Ad_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_Ad_fieldAccessorTable.ensureFieldAccessorsInitialized(Ad.class, Ad.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getMetaGroupFieldBuilder();
                    getAdTrackingFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                adslotId_ = "";
                bitField0_ = (bitField0_ & ~0x00000001);
                adKey_ = "";
                bitField0_ = (bitField0_ & ~0x00000002);
                if (metaGroupBuilder_ == null) {
                    metaGroup_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                } else {
                    metaGroupBuilder_.clear();
                }
                htmlSnippet_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000008);
                if (adTrackingBuilder_ == null) {
                    adTracking_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                } else {
                    adTrackingBuilder_.clear();
                }
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_Ad_descriptor;
            }

            public final Ad getDefaultInstanceForType() {
                return Ad.getDefaultInstance();
            }

            public final Ad build() {
                Ad result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final Ad buildPartial() {
                Ad result = new Ad(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.adslotId_ = adslotId_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.adKey_ = adKey_;
                if (metaGroupBuilder_ == null) {
                    if (((bitField0_ & 0x00000004) == 0x00000004)) {
                        metaGroup_ = Collections.unmodifiableList(metaGroup_);
                        bitField0_ = (bitField0_ & ~0x00000004);
                    }
                    result.metaGroup_ = metaGroup_;
                } else {
                    result.metaGroup_ = metaGroupBuilder_.build();
                }
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.htmlSnippet_ = htmlSnippet_;
                if (adTrackingBuilder_ == null) {
                    if (((bitField0_ & 0x00000010) == 0x00000010)) {
                        adTracking_ = Collections.unmodifiableList(adTracking_);
                        bitField0_ = (bitField0_ & ~0x00000010);
                    }
                    result.adTracking_ = adTracking_;
                } else {
                    result.adTracking_ = adTrackingBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof Ad) {
                    return mergeFrom((Ad) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(Ad other) {
                if (other == Ad.getDefaultInstance()) {
                    return this;
                }
                if (other.hasAdslotId()) {
                    bitField0_ |= 0x00000001;
                    adslotId_ = other.adslotId_;
                    onChanged();
                }
                if (other.hasAdKey()) {
                    bitField0_ |= 0x00000002;
                    adKey_ = other.adKey_;
                    onChanged();
                }
                if (metaGroupBuilder_ == null) {
                    if (!other.metaGroup_.isEmpty()) {
                        if (metaGroup_.isEmpty()) {
                            metaGroup_ = other.metaGroup_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                        } else {
                            ensureMetaGroupIsMutable();
                            metaGroup_.addAll(other.metaGroup_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.metaGroup_.isEmpty()) {
                        if (metaGroupBuilder_.isEmpty()) {
                            metaGroupBuilder_.dispose();
                            metaGroupBuilder_ = null;
                            metaGroup_ = other.metaGroup_;
                            bitField0_ = (bitField0_ & ~0x00000004);
                            metaGroupBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getMetaGroupFieldBuilder() : null;
                        } else {
                            metaGroupBuilder_.addAllMessages(other.metaGroup_);
                        }
                    }
                }
                if (other.hasHtmlSnippet()) {
                    setHtmlSnippet(other.getHtmlSnippet());
                }
                if (adTrackingBuilder_ == null) {
                    if (!other.adTracking_.isEmpty()) {
                        if (adTracking_.isEmpty()) {
                            adTracking_ = other.adTracking_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                        } else {
                            ensureAdTrackingIsMutable();
                            adTracking_.addAll(other.adTracking_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.adTracking_.isEmpty()) {
                        if (adTrackingBuilder_.isEmpty()) {
                            adTrackingBuilder_.dispose();
                            adTrackingBuilder_ = null;
                            adTracking_ = other.adTracking_;
                            bitField0_ = (bitField0_ & ~0x00000010);
                            adTrackingBuilder_ = GeneratedMessage.alwaysUseFieldBuilders ? getAdTrackingFieldBuilder() : null;
                        } else {
                            adTrackingBuilder_.addAllMessages(other.adTracking_);
                        }
                    }
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Ad parsedMessage = null;
                try {
                    parsedMessage = Ad.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Ad) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasAdslotId() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final String getAdslotId() {
                Object ref = adslotId_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    adslotId_ = s;
                }
                return s;
            }

            public final ByteString getAdslotIdBytes() {
                Object ref = adslotId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    adslotId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setAdslotId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                adslotId_ = value;
                onChanged();
                return this;
            }

            public final Builder setAdslotIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                adslotId_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAdslotId() {
                bitField0_ = (bitField0_ & ~0x00000001);
                adslotId_ = Ad.getDefaultInstance().getAdslotId();
                onChanged();
                return this;
            }

            public final boolean hasAdKey() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final String getAdKey() {
                Object ref = adKey_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    adKey_ = s;
                }
                return s;
            }

            public final ByteString getAdKeyBytes() {
                Object ref = adKey_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    adKey_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setAdKey(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                adKey_ = value;
                onChanged();
                return this;
            }

            public final Builder setAdKeyBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                adKey_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAdKey() {
                bitField0_ = (bitField0_ & ~0x00000002);
                adKey_ = Ad.getDefaultInstance().getAdKey();
                onChanged();
                return this;
            }

            private void ensureMetaGroupIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    metaGroup_ = new ArrayList<MaterialMeta>(metaGroup_);
                    bitField0_ |= 0x00000004;
                }
            }

            public final List<MaterialMeta> getMetaGroupList() {
                if (metaGroupBuilder_ == null) {
                    return Collections.unmodifiableList(metaGroup_);
                }
                return metaGroupBuilder_.getMessageList();
            }

            public final int getMetaGroupCount() {
                if (metaGroupBuilder_ == null) {
                    return metaGroup_.size();
                }
                return metaGroupBuilder_.getCount();
            }

            public final MaterialMeta getMetaGroup(int index) {
                if (metaGroupBuilder_ == null) {
                    return metaGroup_.get(index);
                }
                return metaGroupBuilder_.getMessage(index);
            }

            public final Builder setMetaGroup(int index, MaterialMeta value) {
                if (metaGroupBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMetaGroupIsMutable();
                    metaGroup_.set(index, value);
                    onChanged();
                } else {
                    metaGroupBuilder_.setMessage(index, value);
                }
                return this;
            }

            public final Builder addMetaGroup(MaterialMeta value) {
                if (metaGroupBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMetaGroupIsMutable();
                    metaGroup_.add(value);
                    onChanged();
                } else {
                    metaGroupBuilder_.addMessage(value);
                }
                return this;
            }

            public final Builder addMetaGroup(int index, MaterialMeta value) {
                if (metaGroupBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureMetaGroupIsMutable();
                    metaGroup_.add(index, value);
                    onChanged();
                } else {
                    metaGroupBuilder_.addMessage(index, value);
                }
                return this;
            }

            public final Builder setMetaGroup(int index, MaterialMeta.Builder builderForValue) {
                if (metaGroupBuilder_ == null) {
                    ensureMetaGroupIsMutable();
                    metaGroup_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    metaGroupBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public final Builder addMetaGroup(MaterialMeta.Builder builderForValue) {
                if (metaGroupBuilder_ == null) {
                    ensureMetaGroupIsMutable();
                    metaGroup_.add(builderForValue.build());
                    onChanged();
                } else {
                    metaGroupBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public final Builder addMetaGroup(int index, MaterialMeta.Builder builderForValue) {
                if (metaGroupBuilder_ == null) {
                    ensureMetaGroupIsMutable();
                    metaGroup_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    metaGroupBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public final Builder addAllMetaGroup(Iterable<? extends MaterialMeta> values) {
                if (metaGroupBuilder_ == null) {
                    ensureMetaGroupIsMutable();
                    AbstractMessageLite.Builder.addAll(values, metaGroup_);
                    onChanged();
                } else {
                    metaGroupBuilder_.addAllMessages(values);
                }
                return this;
            }

            public final Builder clearMetaGroup() {
                if (metaGroupBuilder_ == null) {
                    metaGroup_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000004);
                    onChanged();
                } else {
                    metaGroupBuilder_.clear();
                }
                return this;
            }

            public final Builder removeMetaGroup(int index) {
                if (metaGroupBuilder_ == null) {
                    ensureMetaGroupIsMutable();
                    metaGroup_.remove(index);
                    onChanged();
                } else {
                    metaGroupBuilder_.remove(index);
                }
                return this;
            }

            public final MaterialMeta.Builder getMetaGroupBuilder(int index) {
                return getMetaGroupFieldBuilder().getBuilder(index);
            }

            public final MaterialMetaOrBuilder getMetaGroupOrBuilder(int index) {
                if (metaGroupBuilder_ == null) {
                    return metaGroup_.get(index);
                }
                return metaGroupBuilder_.getMessageOrBuilder(index);
            }

            public final List<? extends MaterialMetaOrBuilder> getMetaGroupOrBuilderList() {
                if (metaGroupBuilder_ != null) {
                    return metaGroupBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(metaGroup_);
            }

            public final MaterialMeta.Builder addMetaGroupBuilder() {
                return getMetaGroupFieldBuilder().addBuilder(MaterialMeta.getDefaultInstance());
            }

            public final MaterialMeta.Builder addMetaGroupBuilder(int index) {
                return getMetaGroupFieldBuilder().addBuilder(index, MaterialMeta.getDefaultInstance());
            }

            public final List<MaterialMeta.Builder> getMetaGroupBuilderList() {
                return getMetaGroupFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<MaterialMeta, MaterialMeta.Builder, MaterialMetaOrBuilder> getMetaGroupFieldBuilder() {
                if (metaGroupBuilder_ == null) {
                    metaGroupBuilder_ = new RepeatedFieldBuilder<MaterialMeta, MaterialMeta.Builder, MaterialMetaOrBuilder>(metaGroup_, ((bitField0_ & 0x00000004) == 0x00000004), getParentForChildren(), isClean());
                    metaGroup_ = null;
                }
                return metaGroupBuilder_;
            }

            public final boolean hasHtmlSnippet() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public final ByteString getHtmlSnippet() {
                return htmlSnippet_;
            }

            public final Builder setHtmlSnippet(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                htmlSnippet_ = value;
                onChanged();
                return this;
            }

            public final Builder clearHtmlSnippet() {
                bitField0_ = (bitField0_ & ~0x00000008);
                htmlSnippet_ = Ad.getDefaultInstance().getHtmlSnippet();
                onChanged();
                return this;
            }

            private void ensureAdTrackingIsMutable() {
                if (!((bitField0_ & 0x00000010) == 0x00000010)) {
                    adTracking_ = new ArrayList<Tracking>(adTracking_);
                    bitField0_ |= 0x00000010;
                }
            }

            public final List<Tracking> getAdTrackingList() {
                if (adTrackingBuilder_ == null) {
                    return Collections.unmodifiableList(adTracking_);
                }
                return adTrackingBuilder_.getMessageList();
            }

            public final int getAdTrackingCount() {
                if (adTrackingBuilder_ == null) {
                    return adTracking_.size();
                }
                return adTrackingBuilder_.getCount();
            }

            public final Tracking getAdTracking(int index) {
                if (adTrackingBuilder_ == null) {
                    return adTracking_.get(index);
                }
                return adTrackingBuilder_.getMessage(index);
            }

            public final Builder setAdTracking(int index, Tracking value) {
                if (adTrackingBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAdTrackingIsMutable();
                    adTracking_.set(index, value);
                    onChanged();
                } else {
                    adTrackingBuilder_.setMessage(index, value);
                }
                return this;
            }

            public final Builder addAdTracking(Tracking value) {
                if (adTrackingBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAdTrackingIsMutable();
                    adTracking_.add(value);
                    onChanged();
                } else {
                    adTrackingBuilder_.addMessage(value);
                }
                return this;
            }

            public final Builder addAdTracking(int index, Tracking value) {
                if (adTrackingBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAdTrackingIsMutable();
                    adTracking_.add(index, value);
                    onChanged();
                } else {
                    adTrackingBuilder_.addMessage(index, value);
                }
                return this;
            }

            public final Builder setAdTracking(int index, Tracking.Builder builderForValue) {
                if (adTrackingBuilder_ == null) {
                    ensureAdTrackingIsMutable();
                    adTracking_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    adTrackingBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public final Builder addAdTracking(Tracking.Builder builderForValue) {
                if (adTrackingBuilder_ == null) {
                    ensureAdTrackingIsMutable();
                    adTracking_.add(builderForValue.build());
                    onChanged();
                } else {
                    adTrackingBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public final Builder addAdTracking(int index, Tracking.Builder builderForValue) {
                if (adTrackingBuilder_ == null) {
                    ensureAdTrackingIsMutable();
                    adTracking_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    adTrackingBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public final Builder addAllAdTracking(Iterable<? extends Tracking> values) {
                if (adTrackingBuilder_ == null) {
                    ensureAdTrackingIsMutable();
                    AbstractMessageLite.Builder.addAll(values, adTracking_);
                    onChanged();
                } else {
                    adTrackingBuilder_.addAllMessages(values);
                }
                return this;
            }

            public final Builder clearAdTracking() {
                if (adTrackingBuilder_ == null) {
                    adTracking_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000010);
                    onChanged();
                } else {
                    adTrackingBuilder_.clear();
                }
                return this;
            }

            public final Builder removeAdTracking(int index) {
                if (adTrackingBuilder_ == null) {
                    ensureAdTrackingIsMutable();
                    adTracking_.remove(index);
                    onChanged();
                } else {
                    adTrackingBuilder_.remove(index);
                }
                return this;
            }

            public final Tracking.Builder getAdTrackingBuilder(int index) {
                return getAdTrackingFieldBuilder().getBuilder(index);
            }

            public final TrackingOrBuilder getAdTrackingOrBuilder(int index) {
                if (adTrackingBuilder_ == null) {
                    return adTracking_.get(index);
                }
                return adTrackingBuilder_.getMessageOrBuilder(index);
            }

            public final List<? extends TrackingOrBuilder> getAdTrackingOrBuilderList() {
                if (adTrackingBuilder_ != null) {
                    return adTrackingBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(adTracking_);
            }

            public final Tracking.Builder addAdTrackingBuilder() {
                return getAdTrackingFieldBuilder().addBuilder(Tracking.getDefaultInstance());
            }

            public final Tracking.Builder addAdTrackingBuilder(int index) {
                return getAdTrackingFieldBuilder().addBuilder(index, Tracking.getDefaultInstance());
            }

            public final List<Tracking.Builder> getAdTrackingBuilderList() {
                return getAdTrackingFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<Tracking, Tracking.Builder, TrackingOrBuilder> getAdTrackingFieldBuilder() {
                if (adTrackingBuilder_ == null) {
                    adTrackingBuilder_ = new RepeatedFieldBuilder<Tracking, Tracking.Builder, TrackingOrBuilder>(adTracking_, ((bitField0_ & 0x00000010) == 0x00000010), getParentForChildren(), isClean());
                    adTracking_ = null;
                }
                return adTrackingBuilder_;
            }
        }
    }

    /**
     * Read view shared by MaterialMeta and its builder. Single fields have has-methods; repeated
     * fields have none, and an unset list simply has a count of zero.
     */
    public interface MaterialMetaOrBuilder
        extends MessageOrBuilder {

      boolean hasMetaIndex();
      MetaIndex getMetaIndex();
      /**
       * Gives a read view of the nested message without forcing a built copy when called on a builder.
       */
      MetaIndexOrBuilder getMetaIndexOrBuilder();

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
      MaterialMeta.CreativeType getCreativeType();

      boolean hasInteractionType();
      MaterialMeta.InteractionType getInteractionType();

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

    /**
     * An immutable protobuf message for one ad material entry. Instances come from parsing or from the
     * Builder and are not modified afterwards, apart from the internal caching of String and
     * ByteString forms.
     */
    public static final class MaterialMeta extends GeneratedMessage
      implements MaterialMetaOrBuilder
    {
      public static final int APP_PACKAGE_FIELD_NUMBER = 9;
      public static final int APP_SIZE_FIELD_NUMBER = 10;
      public static final int BRAND_NAME_FIELD_NUMBER = 16;
      public static final int CLICK_URL_FIELD_NUMBER = 4;
      public static final int CREATIVE_TYPE_FIELD_NUMBER = 1;
      public static final int DESCRIPTION_FIELD_NUMBER = 6;
      public static final int ICON_SRC_FIELD_NUMBER = 7;
      public static final int IMAGE_SRC_FIELD_NUMBER = 8;
      public static final int INTERACTION_TYPE_FIELD_NUMBER = 2;
      public static final int MATERIAL_HEIGHT_FIELD_NUMBER = 15;
      public static final int MATERIAL_WIDTH_FIELD_NUMBER = 14;
      public static final int META_INDEX_FIELD_NUMBER = 13;
      public static final int TITLE_FIELD_NUMBER = 5;
      public static final int VIDEO_DURATION_FIELD_NUMBER = 12;
      public static final int VIDEO_URL_FIELD_NUMBER = 11;
      public static final int WIN_NOTICE_URL_FIELD_NUMBER = 3;
      private static final long serialVersionUID = 0L;
      public static Parser<MaterialMeta> PARSER = new AbstractParser<MaterialMeta>() {
          public MaterialMeta parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
              return new MaterialMeta(input, extensionRegistry);
          }
      };
      private static final MaterialMeta defaultInstance = new MaterialMeta(true);
      /**
       * -1 means not yet computed, 1 means initialized, 0 means not initialized.
       */
      private byte memoizedIsInitialized = -1;
      /**
       * -1 means the size has not been computed yet.
       */
      private int memoizedSerializedSize = -1;
      LazyStringList winNoticeUrl_;
      /**
       * Field 6 is kept as raw bytes, unlike the other repeated text fields, so no UTF-8 conversion
       * happens on it.
       */
      List<ByteString> description_;
      LazyStringList iconSrc_;
      LazyStringList imageSrc_;
      private final UnknownFieldSet unknownFields;
      /**
       * Presence bits for singular fields. They do not follow field-number order: 0x1 creativeType,
       * 0x2 interactionType, 0x4 clickUrl, 0x8 title, 0x10 brandName (field 16), 0x20 appPackage, and
       * so on up to 0x800 materialHeight. Repeated fields have no bit, and an empty list means absent.
       */
      int bitField0_;
      MaterialMeta.CreativeType creativeType_;
      MaterialMeta.InteractionType interactionType_;
      /**
       * String-typed fields hold either a String or a ByteString. The getters swap the held form
       * lazily, so code reading these fields directly must handle both types.
       */
      Object clickUrl_;
      ByteString title_;
      Object appPackage_;
      int appSize_;
      Object videoUrl_;
      int videoDuration_;
      MetaIndex metaIndex_;
      int materialWidth_;
      int materialHeight_;
      Object brandName_;

      /**
       * The default-instance constructor skips initFields, so the defaults are filled in here, once
       * the instance exists.
       */
      static
      {
        defaultInstance.initFields();
      }

      /**
       * Parses one message from the stream until end of input or an end-group tag. Repeated singular
       * fields keep the last value, and repeated list fields accumulate.
       */
      private MaterialMeta(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        initFields();
        // tracks which repeated fields were freshly allocated during parsing
        int mutableBits = 0;
        UnknownFieldSet.Builder localBuilder = UnknownFieldSet.newBuilder();
        boolean done = false;
        try
        {
          while (!done)
          {
            // Each tag is the field number shifted left three bits, ORed with the wire type. For
            // example, 26 is field 3 with wire type 2 (length-delimited), and 130 is field 16 with
            // wire type 2, which takes two bytes on the wire.
            int tag = paramCodedInputStream.readTag();
            switch (tag)
            {
            // Tag 0 means the input is exhausted.
            case 0:
              done = true;
              break;
            case 8:
            {
              int enumValue = paramCodedInputStream.readEnum();
              MaterialMeta.CreativeType localCreativeType = MaterialMeta.CreativeType.valueOf(enumValue);
              // An enum number this build does not know is kept as an unknown varint under the same
              // field number, so it survives re-serialization. The has-bit stays clear and the field
              // keeps its default.
              if (localCreativeType == null)
              {
                localBuilder.mergeVarintField(1, enumValue);
                break;
              }
              this.bitField0_ |= 1;
              this.creativeType_ = localCreativeType;
              break;
            }
            case 16:
            {
              int enumValue = paramCodedInputStream.readEnum();
              MaterialMeta.InteractionType localInteractionType = MaterialMeta.InteractionType.valueOf(enumValue);
              if (localInteractionType == null)
              {
                localBuilder.mergeVarintField(2, enumValue);
                break;
              }
              this.bitField0_ |= 2;
              this.interactionType_ = localInteractionType;
              break;
            }
            case 26:
            {
              ByteString localByteString = paramCodedInputStream.readBytes();
              // The lists start as the shared immutable EMPTY list. The first occurrence of the field
              // allocates a private list, and later occurrences append to it, keeping the wire order.
              if ((mutableBits & 0x4) != 4)
              {
                this.winNoticeUrl_ = new LazyStringArrayList();
                mutableBits |= 4;
              }
              this.winNoticeUrl_.add(localByteString);
              break;
            }
            case 34:
            {
              ByteString localByteString = paramCodedInputStream.readBytes();
              this.bitField0_ |= 4;
              this.clickUrl_ = localByteString;
              break;
            }
            case 42:
              this.bitField0_ |= 8;
              this.title_ = paramCodedInputStream.readBytes();
              break;
            // Each description entry is read directly into the list, with no String conversion.
            case 50:
              if ((mutableBits & 0x40) != 64)
              {
                this.description_ = new ArrayList<ByteString>();
                mutableBits |= 64;
              }
              this.description_.add(paramCodedInputStream.readBytes());
              break;
            case 58:
            {
              ByteString localByteString = paramCodedInputStream.readBytes();
              if ((mutableBits & 0x80) != 128)
              {
                this.iconSrc_ = new LazyStringArrayList();
                mutableBits |= 128;
              }
              this.iconSrc_.add(localByteString);
              break;
            }
            case 66:
            {
              ByteString localByteString = paramCodedInputStream.readBytes();
              if ((mutableBits & 0x100) != 256)
              {
                this.imageSrc_ = new LazyStringArrayList();
                mutableBits |= 256;
              }
              this.imageSrc_.add(localByteString);
              break;
            }
            case 74:
            {
              ByteString localByteString = paramCodedInputStream.readBytes();
              this.bitField0_ |= 32;
              this.appPackage_ = localByteString;
              break;
            }
            case 80:
              this.bitField0_ |= 64;
              // readUInt32 returns the raw 32 bits in a Java int. Wire values above 2147483647 read
              // back as negative numbers.
              this.appSize_ = paramCodedInputStream.readUInt32();
              break;
            case 90:
            {
              ByteString localByteString = paramCodedInputStream.readBytes();
              this.bitField0_ |= 128;
              this.videoUrl_ = localByteString;
              break;
            }
            case 96:
              this.bitField0_ |= 256;
              this.videoDuration_ = paramCodedInputStream.readUInt32();
              break;
            case 106:
            {
              MetaIndex.Builder localBuilder1 = null;
              // A second occurrence of field 13 merges into the value read earlier rather than
              // replacing it. Fields set in both take the later value.
              if ((this.bitField0_ & 0x200) == 512)
                localBuilder1 = this.metaIndex_.toBuilder();
              // The nested message is read with its own parser and the same extension registry.
              this.metaIndex_ = paramCodedInputStream.readMessage(MetaIndex.PARSER, paramExtensionRegistryLite);
              if (localBuilder1 != null)
              {
                localBuilder1.mergeFrom(this.metaIndex_);
                this.metaIndex_ = localBuilder1.buildPartial();
              }
              this.bitField0_ |= 512;
              break;
            }
            case 112:
              this.bitField0_ |= 1024;
              this.materialWidth_ = paramCodedInputStream.readUInt32();
              break;
            case 120:
              this.bitField0_ |= 2048;
              this.materialHeight_ = paramCodedInputStream.readUInt32();
              break;
            case 130:
            {
              ByteString localByteString = paramCodedInputStream.readBytes();
              this.bitField0_ |= 16;
              this.brandName_ = localByteString;
              break;
            }
            default:
              // parseUnknownField returns false on an end-group tag, which ends this message just as
              // end of input does.
              if (!parseUnknownField(paramCodedInputStream, localBuilder, paramExtensionRegistryLite, tag))
                done = true;
              break;
            }
          }
        }
        catch (InvalidProtocolBufferException localInvalidProtocolBufferException)
        {
          // The partially filled message is attached to the exception so callers can inspect what was
          // read before the failure.
          throw localInvalidProtocolBufferException.setUnfinishedMessage(this);
        }
        catch (IOException localIOException)
        {
          // Plain I/O failures are rethrown as the protobuf parse exception type, carrying the same
          // partial message.
          throw new InvalidProtocolBufferException(localIOException.getMessage()).setUnfinishedMessage(this);
        }
        finally
        {
          // This runs even when parsing fails, so every list allocated during parsing is wrapped
          // read-only before the partial message can escape through setUnfinishedMessage. Lists never
          // seen keep the shared empty instance.
          if ((mutableBits & 0x4) == 4)
            this.winNoticeUrl_ = this.winNoticeUrl_.getUnmodifiableView();
          if ((mutableBits & 0x40) == 64)
            this.description_ = Collections.unmodifiableList(this.description_);
          if ((mutableBits & 0x80) == 128)
            this.iconSrc_ = this.iconSrc_.getUnmodifiableView();
          if ((mutableBits & 0x100) == 256)
            this.imageSrc_ = this.imageSrc_.getUnmodifiableView();
          // Unknown fields are fixed here, in the finally block, so the final field is assigned on
          // every exit path.
          this.unknownFields = localBuilder.build();
          makeExtensionsImmutable();
        }
      }

      /**
       * Takes unknown fields from the builder. The field values are copied over by the Builder itself.
       */
      private MaterialMeta(GeneratedMessage.Builder<?> paramBuilder)
      {
        super(paramBuilder);
        this.unknownFields = paramBuilder.getUnknownFields();
      }

      /**
       * Used only for the default instance. Fields stay unset until the static initializer calls
       * initFields.
       */
      private MaterialMeta(boolean paramBoolean)
      {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
      }

      public static MaterialMeta getDefaultInstance()
      {
        return defaultInstance;
      }

      public static final Descriptors.Descriptor getDescriptor()
      {
        return TadADInfo.internal_static_MaterialMeta_descriptor;
      }

      /**
       * Sets every field to its proto default. Repeated fields share immutable empty lists until
       * parsing or a builder replaces them.
       */
      private void initFields()
      {
        this.creativeType_ = MaterialMeta.CreativeType.NO_TYPE;
        this.interactionType_ = MaterialMeta.InteractionType.NO_INTERACTION;
        this.winNoticeUrl_ = LazyStringArrayList.EMPTY;
        this.clickUrl_ = "";
        this.title_ = ByteString.EMPTY;
        this.brandName_ = "";
        this.description_ = Collections.emptyList();
        this.iconSrc_ = LazyStringArrayList.EMPTY;
        this.imageSrc_ = LazyStringArrayList.EMPTY;
        this.appPackage_ = "";
        this.appSize_ = 0;
        this.videoUrl_ = "";
        this.videoDuration_ = 0;
        this.metaIndex_ = MetaIndex.getDefaultInstance();
        this.materialWidth_ = 0;
        this.materialHeight_ = 0;
      }

      public static MaterialMeta.Builder newBuilder()
      {
        return MaterialMeta.Builder.create();
      }

      public static MaterialMeta.Builder newBuilder(MaterialMeta paramMaterialMeta)
      {
        return newBuilder().mergeFrom(paramMaterialMeta);
      }

      public static MaterialMeta parseDelimitedFrom(InputStream paramInputStream)
        throws IOException
      {
        return PARSER.parseDelimitedFrom(paramInputStream);
      }

      public static MaterialMeta parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        return PARSER.parseDelimitedFrom(paramInputStream, paramExtensionRegistryLite);
      }

      public static MaterialMeta parseFrom(ByteString paramByteString)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramByteString);
      }

      public static MaterialMeta parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramByteString, paramExtensionRegistryLite);
      }

      public static MaterialMeta parseFrom(CodedInputStream paramCodedInputStream)
        throws IOException
      {
        return PARSER.parseFrom(paramCodedInputStream);
      }

      public static MaterialMeta parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        return PARSER.parseFrom(paramCodedInputStream, paramExtensionRegistryLite);
      }

      public static MaterialMeta parseFrom(InputStream paramInputStream)
        throws IOException
      {
        return PARSER.parseFrom(paramInputStream);
      }

      public static MaterialMeta parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
        throws IOException
      {
        return PARSER.parseFrom(paramInputStream, paramExtensionRegistryLite);
      }

      public static MaterialMeta parseFrom(byte[] paramArrayOfByte)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramArrayOfByte);
      }

      public static MaterialMeta parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
        throws InvalidProtocolBufferException
      {
        return PARSER.parseFrom(paramArrayOfByte, paramExtensionRegistryLite);
      }

      @Override
      public final String getAppPackage()
      {
        // The field is converted to a String on first read. The String is cached only when the bytes
        // are valid UTF-8, so malformed bytes are kept and written back unchanged.
        Object localObject1 = this.appPackage_;
        if ((localObject1 instanceof String))
          return (String)localObject1;
        ByteString localByteString = (ByteString)localObject1;
        String str = localByteString.toStringUtf8();
        if (localByteString.isValidUtf8())
          this.appPackage_ = str;
        return str;
      }

      @Override
      public final ByteString getAppPackageBytes()
      {
        // Caches the UTF-8 encoding, so repeated serialization does not re-encode the String.
        Object localObject = this.appPackage_;
        if ((localObject instanceof String))
        {
          ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
          this.appPackage_ = localByteString;
          return localByteString;
        }
        return (ByteString)localObject;
      }

      @Override
      public final int getAppSize()
      {
        return this.appSize_;
      }

      @Override
      public final String getBrandName()
      {
        Object localObject1 = this.brandName_;
        if ((localObject1 instanceof String))
          return (String)localObject1;
        ByteString localByteString = (ByteString)localObject1;
        String str = localByteString.toStringUtf8();
        if (localByteString.isValidUtf8())
          this.brandName_ = str;
        return str;
      }

      @Override
      public final ByteString getBrandNameBytes()
      {
        Object localObject = this.brandName_;
        if ((localObject instanceof String))
        {
          ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
          this.brandName_ = localByteString;
          return localByteString;
        }
        return (ByteString)localObject;
      }

      @Override
      public final String getClickUrl()
      {
        Object localObject1 = this.clickUrl_;
        if ((localObject1 instanceof String))
          return (String)localObject1;
        ByteString localByteString = (ByteString)localObject1;
        String str = localByteString.toStringUtf8();
        if (localByteString.isValidUtf8())
          this.clickUrl_ = str;
        return str;
      }

      @Override
      public final ByteString getClickUrlBytes()
      {
        Object localObject = this.clickUrl_;
        if ((localObject instanceof String))
        {
          ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
          this.clickUrl_ = localByteString;
          return localByteString;
        }
        return (ByteString)localObject;
      }

      @Override
      public final MaterialMeta.CreativeType getCreativeType()
      {
        return this.creativeType_;
      }

      @Override
      public final MaterialMeta getDefaultInstanceForType()
      {
        return defaultInstance;
      }

      @Override
      public final ByteString getDescription(int paramInt)
      {
        return this.description_.get(paramInt);
      }

      @Override
      public final int getDescriptionCount()
      {
        return this.description_.size();
      }

      @Override
      public final List<ByteString> getDescriptionList()
      {
        return this.description_;
      }

      @Override
      public final String getIconSrc(int paramInt)
      {
        return this.iconSrc_.get(paramInt);
      }

      @Override
      public final ByteString getIconSrcBytes(int paramInt)
      {
        return this.iconSrc_.getByteString(paramInt);
      }

      @Override
      public final int getIconSrcCount()
      {
        return this.iconSrc_.size();
      }

      @Override
      public final ProtocolStringList getIconSrcList()
      {
        return this.iconSrc_;
      }

      @Override
      public final String getImageSrc(int paramInt)
      {
        return this.imageSrc_.get(paramInt);
      }

      @Override
      public final ByteString getImageSrcBytes(int paramInt)
      {
        return this.imageSrc_.getByteString(paramInt);
      }

      @Override
      public final int getImageSrcCount()
      {
        return this.imageSrc_.size();
      }

      @Override
      public final ProtocolStringList getImageSrcList()
      {
        return this.imageSrc_;
      }

      @Override
      public final MaterialMeta.InteractionType getInteractionType()
      {
        return this.interactionType_;
      }

      @Override
      public final int getMaterialHeight()
      {
        return this.materialHeight_;
      }

      @Override
      public final int getMaterialWidth()
      {
        return this.materialWidth_;
      }

      @Override
      public final MetaIndex getMetaIndex()
      {
        return this.metaIndex_;
      }

      @Override
      public final MetaIndexOrBuilder getMetaIndexOrBuilder()
      {
        return this.metaIndex_;
      }

      @Override
      public final Parser<MaterialMeta> getParserForType()
      {
        return PARSER;
      }

      /**
       * The result is memoized in memoizedSerializedSize. It stays correct only because a built
       * message is never changed after construction.
       */
      @Override
      public final int getSerializedSize()
      {
        int size = this.memoizedSerializedSize;
        if (size != -1)
          return size;
        size = 0;
        if ((this.bitField0_ & 0x1) == 1)
          size = 0 + CodedOutputStream.computeEnumSize(1, this.creativeType_.getNumber());
        if ((this.bitField0_ & 0x2) == 2)
          size += CodedOutputStream.computeEnumSize(2, this.interactionType_.getNumber());
        int dataSize = 0;
        for (int idx = 0; idx < this.winNoticeUrl_.size(); idx++)
          dataSize += CodedOutputStream.computeBytesSizeNoTag(this.winNoticeUrl_.getByteString(idx));
        // Fields 3, 6, 7 and 8 have one-byte tags, so each element adds exactly one tag byte on top of
        // its length prefix and data. For example, two 10-byte URLs cost 2 × (1 + 1 + 10) = 24 bytes.
        size = size + dataSize + 1 * getWinNoticeUrlList().size();
        if ((this.bitField0_ & 0x4) == 4)
          size += CodedOutputStream.computeBytesSize(4, getClickUrlBytes());
        if ((this.bitField0_ & 0x8) == 8)
          size += CodedOutputStream.computeBytesSize(5, this.title_);
        dataSize = 0;
        for (int idx = 0; idx < this.description_.size(); idx++)
          dataSize += CodedOutputStream.computeBytesSizeNoTag(this.description_.get(idx));
        size = size + dataSize + 1 * getDescriptionList().size();
        dataSize = 0;
        for (int idx = 0; idx < this.iconSrc_.size(); idx++)
          dataSize += CodedOutputStream.computeBytesSizeNoTag(this.iconSrc_.getByteString(idx));
        size = size + dataSize + 1 * getIconSrcList().size();
        dataSize = 0;
        for (int idx = 0; idx < this.imageSrc_.size(); idx++)
          dataSize += CodedOutputStream.computeBytesSizeNoTag(this.imageSrc_.getByteString(idx));
        size = size + dataSize + 1 * getImageSrcList().size();
        if ((this.bitField0_ & 0x20) == 32)
          size += CodedOutputStream.computeBytesSize(9, getAppPackageBytes());
        if ((this.bitField0_ & 0x40) == 64)
          size += CodedOutputStream.computeUInt32Size(10, this.appSize_);
        if ((this.bitField0_ & 0x80) == 128)
          size += CodedOutputStream.computeBytesSize(11, getVideoUrlBytes());
        if ((this.bitField0_ & 0x100) == 256)
          size += CodedOutputStream.computeUInt32Size(12, this.videoDuration_);
        if ((this.bitField0_ & 0x200) == 512)
          size += CodedOutputStream.computeMessageSize(13, this.metaIndex_);
        if ((this.bitField0_ & 0x400) == 1024)
          size += CodedOutputStream.computeUInt32Size(14, this.materialWidth_);
        if ((this.bitField0_ & 0x800) == 2048)
          size += CodedOutputStream.computeUInt32Size(15, this.materialHeight_);
        // Field 16 is sized last, matching the order in writeTo, even though its presence bit 0x10
        // sits before appPackage's.
        if ((this.bitField0_ & 0x10) == 16)
          size += CodedOutputStream.computeBytesSize(16, getBrandNameBytes());
        // Unknown fields, including unrecognised enum values kept during parsing, are counted so the
        // total matches what writeTo emits.
        size += getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = size;
        return size;
      }

      @Override
      public final ByteString getTitle()
      {
        return this.title_;
      }

      @Override
      public final UnknownFieldSet getUnknownFields()
      {
        return this.unknownFields;
      }

      @Override
      public final int getVideoDuration()
      {
        return this.videoDuration_;
      }

      @Override
      public final String getVideoUrl()
      {
        Object localObject1 = this.videoUrl_;
        if ((localObject1 instanceof String))
          return (String)localObject1;
        ByteString localByteString = (ByteString)localObject1;
        String str = localByteString.toStringUtf8();
        if (localByteString.isValidUtf8())
          this.videoUrl_ = str;
        return str;
      }

      @Override
      public final ByteString getVideoUrlBytes()
      {
        Object localObject = this.videoUrl_;
        if ((localObject instanceof String))
        {
          ByteString localByteString = ByteString.copyFromUtf8((String)localObject);
          this.videoUrl_ = localByteString;
          return localByteString;
        }
        return (ByteString)localObject;
      }

      @Override
      public final String getWinNoticeUrl(int paramInt)
      {
        return this.winNoticeUrl_.get(paramInt);
      }

      @Override
      public final ByteString getWinNoticeUrlBytes(int paramInt)
      {
        return this.winNoticeUrl_.getByteString(paramInt);
      }

      @Override
      public final int getWinNoticeUrlCount()
      {
        return this.winNoticeUrl_.size();
      }

      @Override
      public final ProtocolStringList getWinNoticeUrlList()
      {
        return this.winNoticeUrl_;
      }

      @Override
      public final boolean hasAppPackage()
      {
        return (this.bitField0_ & 0x20) == 32;
      }

      @Override
      public final boolean hasAppSize()
      {
        return (this.bitField0_ & 0x40) == 64;
      }

      @Override
      public final boolean hasBrandName()
      {
        return (this.bitField0_ & 0x10) == 16;
      }

      @Override
      public final boolean hasClickUrl()
      {
        return (this.bitField0_ & 0x4) == 4;
      }

      @Override
      public final boolean hasCreativeType()
      {
        return (this.bitField0_ & 0x1) == 1;
      }

      @Override
      public final boolean hasInteractionType()
      {
        return (this.bitField0_ & 0x2) == 2;
      }

      @Override
      public final boolean hasMaterialHeight()
      {
        return (this.bitField0_ & 0x800) == 2048;
      }

      @Override
      public final boolean hasMaterialWidth()
      {
        return (this.bitField0_ & 0x400) == 1024;
      }

      @Override
      public final boolean hasMetaIndex()
      {
        return (this.bitField0_ & 0x200) == 512;
      }

      @Override
      public final boolean hasTitle()
      {
        return (this.bitField0_ & 0x8) == 8;
      }

      @Override
      public final boolean hasVideoDuration()
      {
        return (this.bitField0_ & 0x100) == 256;
      }

      @Override
      public final boolean hasVideoUrl()
      {
        return (this.bitField0_ & 0x80) == 128;
      }

      @Override
      protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable()
      {
        return TadADInfo.internal_static_MaterialMeta_fieldAccessorTable.ensureFieldAccessorsInitialized(MaterialMeta.class, MaterialMeta.Builder.class);
      }

      /**
       * This message has no required fields, so the check always ends up true. The answer is memoized
       * in a byte where -1 means not yet computed.
       */
      @Override
      public final boolean isInitialized()
      {
        byte b = this.memoizedIsInitialized;
        if (b == 1)
          return true;
        if (b == 0)
          return false;
        this.memoizedIsInitialized = 1;
        return true;
      }

      @Override
      public final MaterialMeta.Builder newBuilderForType()
      {
        return newBuilder();
      }

      @Override
      protected final MaterialMeta.Builder newBuilderForType(GeneratedMessage.BuilderParent paramBuilderParent)
      {
        return new MaterialMeta.Builder(paramBuilderParent);
      }

      @Override
      public final MaterialMeta.Builder toBuilder()
      {
        return newBuilder(this);
      }

      @Override
      protected final Object writeReplace()
        throws ObjectStreamException
      {
        return super.writeReplace();
      }

      @Override
      public final void writeTo(CodedOutputStream paramCodedOutputStream)
        throws IOException
      {
        // Fills the memoized sizes before writing, including the size of the nested message that
        // writeMessage uses for its length prefix.
        getSerializedSize();
        if ((this.bitField0_ & 0x1) == 1)
          paramCodedOutputStream.writeEnum(1, this.creativeType_.getNumber());
        if ((this.bitField0_ & 0x2) == 2)
          paramCodedOutputStream.writeEnum(2, this.interactionType_.getNumber());
        for (int i = 0; i < this.winNoticeUrl_.size(); i++)
          paramCodedOutputStream.writeBytes(3, this.winNoticeUrl_.getByteString(i));
        if ((this.bitField0_ & 0x4) == 4)
          paramCodedOutputStream.writeBytes(4, getClickUrlBytes());
        if ((this.bitField0_ & 0x8) == 8)
          paramCodedOutputStream.writeBytes(5, this.title_);
        for (int i = 0; i < this.description_.size(); i++)
          paramCodedOutputStream.writeBytes(6, this.description_.get(i));
        for (int i = 0; i < this.iconSrc_.size(); i++)
          paramCodedOutputStream.writeBytes(7, this.iconSrc_.getByteString(i));
        for (int i = 0; i < this.imageSrc_.size(); i++)
          paramCodedOutputStream.writeBytes(8, this.imageSrc_.getByteString(i));
        if ((this.bitField0_ & 0x20) == 32)
          paramCodedOutputStream.writeBytes(9, getAppPackageBytes());
        if ((this.bitField0_ & 0x40) == 64)
          paramCodedOutputStream.writeUInt32(10, this.appSize_);
        if ((this.bitField0_ & 0x80) == 128)
          paramCodedOutputStream.writeBytes(11, getVideoUrlBytes());
        if ((this.bitField0_ & 0x100) == 256)
          paramCodedOutputStream.writeUInt32(12, this.videoDuration_);
        if ((this.bitField0_ & 0x200) == 512)
          paramCodedOutputStream.writeMessage(13, this.metaIndex_);
        if ((this.bitField0_ & 0x400) == 1024)
          paramCodedOutputStream.writeUInt32(14, this.materialWidth_);
        if ((this.bitField0_ & 0x800) == 2048)
          paramCodedOutputStream.writeUInt32(15, this.materialHeight_);
        // Fields are written in ascending field-number order, so brandName (field 16) comes after
        // materialHeight despite its lower presence bit.
        if ((this.bitField0_ & 0x10) == 16)
          paramCodedOutputStream.writeBytes(16, getBrandNameBytes());
        // Unknown fields are appended after all known fields, so a message round-trips without losing
        // data it did not understand.
        getUnknownFields().writeTo(paramCodedOutputStream);
      }

        public enum CreativeType
        	  implements ProtocolMessageEnum
        	{
        	  /**
        	   * The first argument is the position in the descriptor's value list and the second is the
        	   * wire number. Here the two happen to match.
        	   */
        	  NO_TYPE(0, 0),
        	  TEXT(1, 1),
        	  IMAGE(2, 2),
        	  TEXT_ICON(3, 3),
        	  VIDEO(4, 4);

        	  public static final int NO_TYPE_VALUE = 0;
        	  public static final int TEXT_VALUE = 1;
        	  public static final int IMAGE_VALUE = 2;
        	  public static final int TEXT_ICON_VALUE = 3;
        	  public static final int VIDEO_VALUE = 4;


        	  @Override
        	  public final int getNumber() { return value; }

        	  public static MaterialMeta.CreativeType valueOf(final int value) {
        	    switch (value) {
        	      case 0: return NO_TYPE;
        	      case 1: return TEXT;
        	      case 2: return IMAGE;
        	      case 3: return TEXT_ICON;
        	      case 4: return VIDEO;
        	      // Returning null lets the parser tell unknown numbers apart, so it can keep them as
        	      // unknown fields instead of failing.
        	      default: return null;
        	    }
        	  }

        	  public static Internal.EnumLiteMap<MaterialMeta.CreativeType> internalGetValueMap()
        	  {
        	    return internalValueMap;
        	  }
        	  private static Internal.EnumLiteMap<MaterialMeta.CreativeType> internalValueMap =
        	    new Internal.EnumLiteMap<MaterialMeta.CreativeType>() {
        	        /**
        	         * Maps wire numbers to CreativeType constants, returning null for any number without a constant.
        	         */
        	        @Override
        	        public final MaterialMeta.CreativeType findValueByNumber(final int number)
        	        {
        	          return MaterialMeta.CreativeType.valueOf(number);
        	        }
        	    };

        	  @Override
        	  public final Descriptors.EnumValueDescriptor
        	  getValueDescriptor()
        	  {
        	    return getDescriptor().getValues().get(index);
        	  }
        	  @Override
        	  public final Descriptors.EnumDescriptor
        	  getDescriptorForType()
        	  {
        	    return getDescriptor();
        	  }
        	  public static final Descriptors.EnumDescriptor
        	  getDescriptor()
        	  {
        	    // Relies on CreativeType being the first enum declared inside MaterialMeta.
        	    return MaterialMeta.getDescriptor().getEnumTypes().get(0);
        	  }

        	  private static final MaterialMeta.CreativeType[] VALUES = values();

        	  public static MaterialMeta.CreativeType valueOf(final Descriptors.EnumValueDescriptor desc)
        	  {
        	    if (desc.getType() != getDescriptor())
        	    {
        	      throw new IllegalArgumentException(
        	        "EnumValueDescriptor is not for this type.");
        	    }
        	    // The descriptor index is used directly as an array position. Because of this, constant
        	    // order here must match value order in the descriptor.
        	    return VALUES[desc.getIndex()];
        	  }

        	  private final int index;
        	  private final int value;

        	  private CreativeType(final int index, final int value)
        	  {
        	    this.index = index;
        	    this.value = value;
        	  }

        	  // @@protoc_insertion_point(enum_scope:MaterialMeta.CreativeType)
        	}

        public enum InteractionType
        	  implements ProtocolMessageEnum
        	{
        	  NO_INTERACTION(0, 0),
        	  SURFING(1, 1),
        	  DOWNLOAD(2, 2),
        	  /**
        	   * Position 3 but wire number 9. As a result, valueOf(9) returns OPTIONAL while valueOf(3)
        	   * returns null.
        	   */
        	  OPTIONAL(3, 9);

        	  public static final int NO_INTERACTION_VALUE = 0;
        	  public static final int SURFING_VALUE = 1;
        	  public static final int DOWNLOAD_VALUE = 2;
        	  public static final int OPTIONAL_VALUE = 9;


        	  @Override
        	  public final int getNumber() { return value; }

        	  public static MaterialMeta.InteractionType valueOf(final int value) {
        	    switch (value) {
        	      case 0: return NO_INTERACTION;
        	      case 1: return SURFING;
        	      case 2: return DOWNLOAD;
        	      case 9: return OPTIONAL;
        	      default: return null;
        	    }
        	  }

        	  public static Internal.EnumLiteMap<MaterialMeta.InteractionType> internalGetValueMap()
        	  {
        	    return internalValueMap;
        	  }
        	  private static Internal.EnumLiteMap<MaterialMeta.InteractionType> internalValueMap =
        	    new Internal.EnumLiteMap<MaterialMeta.InteractionType>() {
        	        /**
        	         * Maps wire numbers to InteractionType constants, returning null for any number without a
        	         * constant.
        	         */
        	        @Override
        	        public final MaterialMeta.InteractionType findValueByNumber(final int number)
        	        {
        	          return MaterialMeta.InteractionType.valueOf(number);
        	        }
        	    };

        	  @Override
        	  public final Descriptors.EnumValueDescriptor
        	  getValueDescriptor()
        	  {
        	    return getDescriptor().getValues().get(index);
        	  }
        	  @Override
        	  public final Descriptors.EnumDescriptor
        	  getDescriptorForType()
        	  {
        	    return getDescriptor();
        	  }
        	  public static final Descriptors.EnumDescriptor
        	  getDescriptor()
        	  {
        	    // Relies on InteractionType being the second enum declared inside MaterialMeta.
        	    return MaterialMeta.getDescriptor().getEnumTypes().get(1);
        	  }

        	  private static final MaterialMeta.InteractionType[] VALUES = values();

        	  public static MaterialMeta.InteractionType valueOf(final Descriptors.EnumValueDescriptor desc)
        	  {
        	    if (desc.getType() != getDescriptor())
        	    {
        	      throw new IllegalArgumentException(
        	        "EnumValueDescriptor is not for this type.");
        	    }
        	    // Looks up by descriptor index, not wire number. OPTIONAL is at index 3 even though its
        	    // number is 9.
        	    return VALUES[desc.getIndex()];
        	  }

        	  private final int index;
        	  private final int value;

        	  private InteractionType(final int index, final int value)
        	  {
        	    this.index = index;
        	    this.value = value;
        	  }

        	  // @@protoc_insertion_point(enum_scope:MaterialMeta.InteractionType)
        	}

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements MaterialMetaOrBuilder {
            private int bitField0_;
            private MaterialMeta.CreativeType creativeType_ = MaterialMeta.CreativeType.NO_TYPE;
            private MaterialMeta.InteractionType interactionType_ = MaterialMeta.InteractionType.NO_INTERACTION;
            private LazyStringList winNoticeUrl_ = LazyStringArrayList.EMPTY;
            private Object clickUrl_ = "";
            private ByteString title_ = ByteString.EMPTY;
            private Object brandName_ = "";
            private List<ByteString> description_ = Collections.emptyList();
            private LazyStringList iconSrc_ = LazyStringArrayList.EMPTY;
            private LazyStringList imageSrc_ = LazyStringArrayList.EMPTY;
            private Object appPackage_ = "";
            private int appSize_ = 0;
            private Object videoUrl_ = "";
            private int videoDuration_ = 0;
            private MetaIndex metaIndex_ = MetaIndex.getDefaultInstance();
            private SingleFieldBuilder<MetaIndex, MetaIndex.Builder, MetaIndexOrBuilder> metaIndexBuilder_;
            private int materialWidth_ = 0;
            private int materialHeight_ = 0;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_MaterialMeta_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_MaterialMeta_fieldAccessorTable.ensureFieldAccessorsInitialized(MaterialMeta.class, MaterialMeta.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    getMetaIndexFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                creativeType_ = MaterialMeta.CreativeType.NO_TYPE;
                bitField0_ = (bitField0_ & ~0x00000001);
                interactionType_ = MaterialMeta.InteractionType.NO_INTERACTION;
                bitField0_ = (bitField0_ & ~0x00000002);
                winNoticeUrl_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                clickUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000008);
                title_ = ByteString.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000010);
                brandName_ = "";
                bitField0_ = (bitField0_ & ~0x00000020);
                description_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);
                iconSrc_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000080);
                imageSrc_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000100);
                appPackage_ = "";
                bitField0_ = (bitField0_ & ~0x00000200);
                appSize_ = 0;
                bitField0_ = (bitField0_ & ~0x00000400);
                videoUrl_ = "";
                bitField0_ = (bitField0_ & ~0x00000800);
                videoDuration_ = 0;
                bitField0_ = (bitField0_ & ~0x00001000);
                if (metaIndexBuilder_ == null) {
                    metaIndex_ = MetaIndex.getDefaultInstance();
                } else {
                    metaIndexBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00002000);
                materialWidth_ = 0;
                bitField0_ = (bitField0_ & ~0x00004000);
                materialHeight_ = 0;
                bitField0_ = (bitField0_ & ~0x00008000);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_MaterialMeta_descriptor;
            }

            public final MaterialMeta getDefaultInstanceForType() {
                return MaterialMeta.getDefaultInstance();
            }

            public final MaterialMeta build() {
                MaterialMeta result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final MaterialMeta buildPartial() {
                MaterialMeta result = new MaterialMeta(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.creativeType_ = creativeType_;
                if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                    to_bitField0_ |= 0x00000002;
                }
                result.interactionType_ = interactionType_;
                if (((bitField0_ & 0x00000004) == 0x00000004)) {
                    winNoticeUrl_ = winNoticeUrl_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000004);
                }
                result.winNoticeUrl_ = winNoticeUrl_;
                if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
                    to_bitField0_ |= 0x00000004;
                }
                result.clickUrl_ = clickUrl_;
                if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
                    to_bitField0_ |= 0x00000008;
                }
                result.title_ = title_;
                if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
                    to_bitField0_ |= 0x00000010;
                }
                result.brandName_ = brandName_;
                if (((bitField0_ & 0x00000040) == 0x00000040)) {
                    description_ = Collections.unmodifiableList(description_);
                    bitField0_ = (bitField0_ & ~0x00000040);
                }
                result.description_ = description_;
                if (((bitField0_ & 0x00000080) == 0x00000080)) {
                    iconSrc_ = iconSrc_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000080);
                }
                result.iconSrc_ = iconSrc_;
                if (((bitField0_ & 0x00000100) == 0x00000100)) {
                    imageSrc_ = imageSrc_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000100);
                }
                result.imageSrc_ = imageSrc_;
                if (((from_bitField0_ & 0x00000200) == 0x00000200)) {
                    to_bitField0_ |= 0x00000020;
                }
                result.appPackage_ = appPackage_;
                if (((from_bitField0_ & 0x00000400) == 0x00000400)) {
                    to_bitField0_ |= 0x00000040;
                }
                result.appSize_ = appSize_;
                if (((from_bitField0_ & 0x00000800) == 0x00000800)) {
                    to_bitField0_ |= 0x00000080;
                }
                result.videoUrl_ = videoUrl_;
                if (((from_bitField0_ & 0x00001000) == 0x00001000)) {
                    to_bitField0_ |= 0x00000100;
                }
                result.videoDuration_ = videoDuration_;
                if (((from_bitField0_ & 0x00002000) == 0x00002000)) {
                    to_bitField0_ |= 0x00000200;
                }
                if (metaIndexBuilder_ == null) {
                    result.metaIndex_ = metaIndex_;
                } else {
                    result.metaIndex_ = metaIndexBuilder_.build();
                }
                if (((from_bitField0_ & 0x00004000) == 0x00004000)) {
                    to_bitField0_ |= 0x00000400;
                }
                result.materialWidth_ = materialWidth_;
                if (((from_bitField0_ & 0x00008000) == 0x00008000)) {
                    to_bitField0_ |= 0x00000800;
                }
                result.materialHeight_ = materialHeight_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof MaterialMeta) {
                    return mergeFrom((MaterialMeta) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(MaterialMeta other) {
                if (other == MaterialMeta.getDefaultInstance()) {
                    return this;
                }
                if (other.hasCreativeType()) {
                    setCreativeType(other.getCreativeType());
                }
                if (other.hasInteractionType()) {
                    setInteractionType(other.getInteractionType());
                }
                if (!other.winNoticeUrl_.isEmpty()) {
                    if (winNoticeUrl_.isEmpty()) {
                        winNoticeUrl_ = other.winNoticeUrl_;
                        bitField0_ = (bitField0_ & ~0x00000004);
                    } else {
                        ensureWinNoticeUrlIsMutable();
                        winNoticeUrl_.addAll(other.winNoticeUrl_);
                    }
                    onChanged();
                }
                if (other.hasClickUrl()) {
                    bitField0_ |= 0x00000008;
                    clickUrl_ = other.clickUrl_;
                    onChanged();
                }
                if (other.hasTitle()) {
                    setTitle(other.getTitle());
                }
                if (other.hasBrandName()) {
                    bitField0_ |= 0x00000020;
                    brandName_ = other.brandName_;
                    onChanged();
                }
                if (!other.description_.isEmpty()) {
                    if (description_.isEmpty()) {
                        description_ = other.description_;
                        bitField0_ = (bitField0_ & ~0x00000040);
                    } else {
                        ensureDescriptionIsMutable();
                        description_.addAll(other.description_);
                    }
                    onChanged();
                }
                if (!other.iconSrc_.isEmpty()) {
                    if (iconSrc_.isEmpty()) {
                        iconSrc_ = other.iconSrc_;
                        bitField0_ = (bitField0_ & ~0x00000080);
                    } else {
                        ensureIconSrcIsMutable();
                        iconSrc_.addAll(other.iconSrc_);
                    }
                    onChanged();
                }
                if (!other.imageSrc_.isEmpty()) {
                    if (imageSrc_.isEmpty()) {
                        imageSrc_ = other.imageSrc_;
                        bitField0_ = (bitField0_ & ~0x00000100);
                    } else {
                        ensureImageSrcIsMutable();
                        imageSrc_.addAll(other.imageSrc_);
                    }
                    onChanged();
                }
                if (other.hasAppPackage()) {
                    bitField0_ |= 0x00000200;
                    appPackage_ = other.appPackage_;
                    onChanged();
                }
                if (other.hasAppSize()) {
                    setAppSize(other.getAppSize());
                }
                if (other.hasVideoUrl()) {
                    bitField0_ |= 0x00000800;
                    videoUrl_ = other.videoUrl_;
                    onChanged();
                }
                if (other.hasVideoDuration()) {
                    setVideoDuration(other.getVideoDuration());
                }
                if (other.hasMetaIndex()) {
                    mergeMetaIndex(other.getMetaIndex());
                }
                if (other.hasMaterialWidth()) {
                    setMaterialWidth(other.getMaterialWidth());
                }
                if (other.hasMaterialHeight()) {
                    setMaterialHeight(other.getMaterialHeight());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                MaterialMeta parsedMessage = null;
                try {
                    parsedMessage = MaterialMeta.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (MaterialMeta) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasCreativeType() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final MaterialMeta.CreativeType getCreativeType() {
                return creativeType_;
            }

            public final Builder setCreativeType(MaterialMeta.CreativeType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                creativeType_ = value;
                onChanged();
                return this;
            }

            public final Builder clearCreativeType() {
                bitField0_ = (bitField0_ & ~0x00000001);
                creativeType_ = MaterialMeta.CreativeType.NO_TYPE;
                onChanged();
                return this;
            }

            public final boolean hasInteractionType() {
                return ((bitField0_ & 0x00000002) == 0x00000002);
            }

            public final MaterialMeta.InteractionType getInteractionType() {
                return interactionType_;
            }

            public final Builder setInteractionType(MaterialMeta.InteractionType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000002;
                interactionType_ = value;
                onChanged();
                return this;
            }

            public final Builder clearInteractionType() {
                bitField0_ = (bitField0_ & ~0x00000002);
                interactionType_ = MaterialMeta.InteractionType.NO_INTERACTION;
                onChanged();
                return this;
            }

            private void ensureWinNoticeUrlIsMutable() {
                if (!((bitField0_ & 0x00000004) == 0x00000004)) {
                    winNoticeUrl_ = new LazyStringArrayList(winNoticeUrl_);
                    bitField0_ |= 0x00000004;
                }
            }

            public final ProtocolStringList getWinNoticeUrlList() {
                return winNoticeUrl_.getUnmodifiableView();
            }

            public final int getWinNoticeUrlCount() {
                return winNoticeUrl_.size();
            }

            public final String getWinNoticeUrl(int index) {
                return winNoticeUrl_.get(index);
            }

            public final ByteString getWinNoticeUrlBytes(int index) {
                return winNoticeUrl_.getByteString(index);
            }

            public final Builder setWinNoticeUrl(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureWinNoticeUrlIsMutable();
                winNoticeUrl_.set(index, value);
                onChanged();
                return this;
            }

            public final Builder addWinNoticeUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureWinNoticeUrlIsMutable();
                winNoticeUrl_.add(value);
                onChanged();
                return this;
            }

            public final Builder addAllWinNoticeUrl(Iterable<String> values) {
                ensureWinNoticeUrlIsMutable();
                AbstractMessageLite.Builder.addAll(values, winNoticeUrl_);
                onChanged();
                return this;
            }

            public final Builder clearWinNoticeUrl() {
                winNoticeUrl_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000004);
                onChanged();
                return this;
            }

            public final Builder addWinNoticeUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureWinNoticeUrlIsMutable();
                winNoticeUrl_.add(value);
                onChanged();
                return this;
            }

            public final boolean hasClickUrl() {
                return ((bitField0_ & 0x00000008) == 0x00000008);
            }

            public final String getClickUrl() {
                Object ref = clickUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    clickUrl_ = s;
                }
                return s;
            }

            public final ByteString getClickUrlBytes() {
                Object ref = clickUrl_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    clickUrl_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setClickUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                clickUrl_ = value;
                onChanged();
                return this;
            }

            public final Builder setClickUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000008;
                clickUrl_ = value;
                onChanged();
                return this;
            }

            public final Builder clearClickUrl() {
                bitField0_ = (bitField0_ & ~0x00000008);
                clickUrl_ = MaterialMeta.getDefaultInstance().getClickUrl();
                onChanged();
                return this;
            }

            public final boolean hasTitle() {
                return ((bitField0_ & 0x00000010) == 0x00000010);
            }

            public final ByteString getTitle() {
                return title_;
            }

            public final Builder setTitle(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000010;
                title_ = value;
                onChanged();
                return this;
            }

            public final Builder clearTitle() {
                bitField0_ = (bitField0_ & ~0x00000010);
                title_ = MaterialMeta.getDefaultInstance().getTitle();
                onChanged();
                return this;
            }

            public final boolean hasBrandName() {
                return ((bitField0_ & 0x00000020) == 0x00000020);
            }

            public final String getBrandName() {
                Object ref = brandName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    brandName_ = s;
                }
                return s;
            }

            public final ByteString getBrandNameBytes() {
                Object ref = brandName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    brandName_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setBrandName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                brandName_ = value;
                onChanged();
                return this;
            }

            public final Builder setBrandNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000020;
                brandName_ = value;
                onChanged();
                return this;
            }

            public final Builder clearBrandName() {
                bitField0_ = (bitField0_ & ~0x00000020);
                brandName_ = MaterialMeta.getDefaultInstance().getBrandName();
                onChanged();
                return this;
            }

            private void ensureDescriptionIsMutable() {
                if (!((bitField0_ & 0x00000040) == 0x00000040)) {
                    description_ = new ArrayList<ByteString>(description_);
                    bitField0_ |= 0x00000040;
                }
            }

            public final List<ByteString> getDescriptionList() {
                return Collections.unmodifiableList(description_);
            }

            public final int getDescriptionCount() {
                return description_.size();
            }

            public final ByteString getDescription(int index) {
                return description_.get(index);
            }

            public final Builder setDescription(int index, ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDescriptionIsMutable();
                description_.set(index, value);
                onChanged();
                return this;
            }

            public final Builder addDescription(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureDescriptionIsMutable();
                description_.add(value);
                onChanged();
                return this;
            }

            public final Builder addAllDescription(Iterable<? extends ByteString> values) {
                ensureDescriptionIsMutable();
                AbstractMessageLite.Builder.addAll(values, description_);
                onChanged();
                return this;
            }

            public final Builder clearDescription() {
                description_ = Collections.emptyList();
                bitField0_ = (bitField0_ & ~0x00000040);
                onChanged();
                return this;
            }

            private void ensureIconSrcIsMutable() {
                if (!((bitField0_ & 0x00000080) == 0x00000080)) {
                    iconSrc_ = new LazyStringArrayList(iconSrc_);
                    bitField0_ |= 0x00000080;
                }
            }

            public final ProtocolStringList getIconSrcList() {
                return iconSrc_.getUnmodifiableView();
            }

            public final int getIconSrcCount() {
                return iconSrc_.size();
            }

            public final String getIconSrc(int index) {
                return iconSrc_.get(index);
            }

            public final ByteString getIconSrcBytes(int index) {
                return iconSrc_.getByteString(index);
            }

            public final Builder setIconSrc(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureIconSrcIsMutable();
                iconSrc_.set(index, value);
                onChanged();
                return this;
            }

            public final Builder addIconSrc(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureIconSrcIsMutable();
                iconSrc_.add(value);
                onChanged();
                return this;
            }

            public final Builder addAllIconSrc(Iterable<String> values) {
                ensureIconSrcIsMutable();
                AbstractMessageLite.Builder.addAll(values, iconSrc_);
                onChanged();
                return this;
            }

            public final Builder clearIconSrc() {
                iconSrc_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000080);
                onChanged();
                return this;
            }

            public final Builder addIconSrcBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureIconSrcIsMutable();
                iconSrc_.add(value);
                onChanged();
                return this;
            }

            private void ensureImageSrcIsMutable() {
                if (!((bitField0_ & 0x00000100) == 0x00000100)) {
                    imageSrc_ = new LazyStringArrayList(imageSrc_);
                    bitField0_ |= 0x00000100;
                }
            }

            public final ProtocolStringList getImageSrcList() {
                return imageSrc_.getUnmodifiableView();
            }

            public final int getImageSrcCount() {
                return imageSrc_.size();
            }

            public final String getImageSrc(int index) {
                return imageSrc_.get(index);
            }

            public final ByteString getImageSrcBytes(int index) {
                return imageSrc_.getByteString(index);
            }

            public final Builder setImageSrc(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureImageSrcIsMutable();
                imageSrc_.set(index, value);
                onChanged();
                return this;
            }

            public final Builder addImageSrc(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureImageSrcIsMutable();
                imageSrc_.add(value);
                onChanged();
                return this;
            }

            public final Builder addAllImageSrc(Iterable<String> values) {
                ensureImageSrcIsMutable();
                AbstractMessageLite.Builder.addAll(values, imageSrc_);
                onChanged();
                return this;
            }

            public final Builder clearImageSrc() {
                imageSrc_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000100);
                onChanged();
                return this;
            }

            public final Builder addImageSrcBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureImageSrcIsMutable();
                imageSrc_.add(value);
                onChanged();
                return this;
            }

            public final boolean hasAppPackage() {
                return ((bitField0_ & 0x00000200) == 0x00000200);
            }

            public final String getAppPackage() {
                Object ref = appPackage_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    appPackage_ = s;
                }
                return s;
            }

            public final ByteString getAppPackageBytes() {
                Object ref = appPackage_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    appPackage_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setAppPackage(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                appPackage_ = value;
                onChanged();
                return this;
            }

            public final Builder setAppPackageBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000200;
                appPackage_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAppPackage() {
                bitField0_ = (bitField0_ & ~0x00000200);
                appPackage_ = MaterialMeta.getDefaultInstance().getAppPackage();
                onChanged();
                return this;
            }

            public final boolean hasAppSize() {
                return ((bitField0_ & 0x00000400) == 0x00000400);
            }

            public final int getAppSize() {
                return appSize_;
            }

            public final Builder setAppSize(int value) {
                bitField0_ |= 0x00000400;
                appSize_ = value;
                onChanged();
                return this;
            }

            public final Builder clearAppSize() {
                bitField0_ = (bitField0_ & ~0x00000400);
                appSize_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasVideoUrl() {
                return ((bitField0_ & 0x00000800) == 0x00000800);
            }

            public final String getVideoUrl() {
                Object ref = videoUrl_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    videoUrl_ = s;
                }
                return s;
            }

            public final ByteString getVideoUrlBytes() {
                Object ref = videoUrl_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    videoUrl_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public final Builder setVideoUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                videoUrl_ = value;
                onChanged();
                return this;
            }

            public final Builder setVideoUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000800;
                videoUrl_ = value;
                onChanged();
                return this;
            }

            public final Builder clearVideoUrl() {
                bitField0_ = (bitField0_ & ~0x00000800);
                videoUrl_ = MaterialMeta.getDefaultInstance().getVideoUrl();
                onChanged();
                return this;
            }

            public final boolean hasVideoDuration() {
                return ((bitField0_ & 0x00001000) == 0x00001000);
            }

            public final int getVideoDuration() {
                return videoDuration_;
            }

            public final Builder setVideoDuration(int value) {
                bitField0_ |= 0x00001000;
                videoDuration_ = value;
                onChanged();
                return this;
            }

            public final Builder clearVideoDuration() {
                bitField0_ = (bitField0_ & ~0x00001000);
                videoDuration_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasMetaIndex() {
                return ((bitField0_ & 0x00002000) == 0x00002000);
            }

            public final MetaIndex getMetaIndex() {
                if (metaIndexBuilder_ == null) {
                    return metaIndex_;
                }
                return metaIndexBuilder_.getMessage();
            }

            public final Builder setMetaIndex(MetaIndex value) {
                if (metaIndexBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    metaIndex_ = value;
                    onChanged();
                } else {
                    metaIndexBuilder_.setMessage(value);
                }
                bitField0_ |= 0x00002000;
                return this;
            }

            public final Builder setMetaIndex(MetaIndex.Builder builderForValue) {
                if (metaIndexBuilder_ == null) {
                    metaIndex_ = builderForValue.build();
                    onChanged();
                } else {
                    metaIndexBuilder_.setMessage(builderForValue.build());
                }
                bitField0_ |= 0x00002000;
                return this;
            }

            public final Builder mergeMetaIndex(MetaIndex value) {
                if (metaIndexBuilder_ == null) {
                    if (((bitField0_ & 0x00002000) == 0x00002000) && metaIndex_ != MetaIndex.getDefaultInstance()) {
                        metaIndex_ = MetaIndex.newBuilder(metaIndex_).mergeFrom(value).buildPartial();
                    } else {
                        metaIndex_ = value;
                    }
                    onChanged();
                } else {
                    metaIndexBuilder_.mergeFrom(value);
                }
                bitField0_ |= 0x00002000;
                return this;
            }

            public final Builder clearMetaIndex() {
                if (metaIndexBuilder_ == null) {
                    metaIndex_ = MetaIndex.getDefaultInstance();
                    onChanged();
                } else {
                    metaIndexBuilder_.clear();
                }
                bitField0_ = (bitField0_ & ~0x00002000);
                return this;
            }

            public final MetaIndex.Builder getMetaIndexBuilder() {
                bitField0_ |= 0x00002000;
                onChanged();
                return getMetaIndexFieldBuilder().getBuilder();
            }

            public final MetaIndexOrBuilder getMetaIndexOrBuilder() {
                if (metaIndexBuilder_ != null) {
                    return metaIndexBuilder_.getMessageOrBuilder();
                }
                return metaIndex_;
            }

            private SingleFieldBuilder<MetaIndex, MetaIndex.Builder, MetaIndexOrBuilder> getMetaIndexFieldBuilder() {
                if (metaIndexBuilder_ == null) {
                    metaIndexBuilder_ = new SingleFieldBuilder<MetaIndex, MetaIndex.Builder, MetaIndexOrBuilder>(getMetaIndex(), getParentForChildren(), isClean());
                    metaIndex_ = null;
                }
                return metaIndexBuilder_;
            }

            public final boolean hasMaterialWidth() {
                return ((bitField0_ & 0x00004000) == 0x00004000);
            }

            public final int getMaterialWidth() {
                return materialWidth_;
            }

            public final Builder setMaterialWidth(int value) {
                bitField0_ |= 0x00004000;
                materialWidth_ = value;
                onChanged();
                return this;
            }

            public final Builder clearMaterialWidth() {
                bitField0_ = (bitField0_ & ~0x00004000);
                materialWidth_ = 0;
                onChanged();
                return this;
            }

            public final boolean hasMaterialHeight() {
                return ((bitField0_ & 0x00008000) == 0x00008000);
            }

            public final int getMaterialHeight() {
                return materialHeight_;
            }

            public final Builder setMaterialHeight(int value) {
                bitField0_ |= 0x00008000;
                materialHeight_ = value;
                onChanged();
                return this;
            }

            public final Builder clearMaterialHeight() {
                bitField0_ = (bitField0_ & ~0x00008000);
                materialHeight_ = 0;
                onChanged();
                return this;
            }
        }
    }

    /**
     * Read accessors shared by the message and its builder. Only the event field reports presence.
     */
    public interface TrackingOrBuilder extends MessageOrBuilder {

    	boolean hasTrackingEvent();

    	Tracking.TrackingEvent getTrackingEvent();

    	ProtocolStringList getTrackingUrlList();

    	int getTrackingUrlCount();

    	String getTrackingUrl(int i);

    	ByteString getTrackingUrlBytes(int i);

    }

    public static final class Tracking extends GeneratedMessage implements
    		TrackingOrBuilder {
    	private Tracking(GeneratedMessage.Builder<?> builder) {
    		super(builder);
    		this.unknownFields = builder.getUnknownFields();
    	}

    	private Tracking(boolean noInit) {
    		this.unknownFields = UnknownFieldSet.getDefaultInstance();
    	}

    	private static final Tracking defaultInstance;

    	public static Tracking getDefaultInstance() {
    		return defaultInstance;
    	}

    	@Override
    	public final Tracking getDefaultInstanceForType() {
    		return defaultInstance;
    	}

    	private final UnknownFieldSet unknownFields;

    	@Override
    	public final UnknownFieldSet getUnknownFields() {
    		return unknownFields;
    	}

    	// Reads the message from the wire; unknown tags and unknown enum numbers
    	// are kept in unknownFields.
    	private Tracking(CodedInputStream input,
    			ExtensionRegistryLite extensionRegistry)
    			throws InvalidProtocolBufferException {
    		initFields();
    		int mutable_bitField0_ = 0;
    		UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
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
    					Tracking.TrackingEvent value = Tracking.TrackingEvent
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

    	public static final Descriptors.Descriptor getDescriptor() {
    		return TadADInfo.internal_static_Tracking_descriptor;
    	}

    	@Override
    	protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
    		return TadADInfo.internal_static_Tracking_fieldAccessorTable
    				.ensureFieldAccessorsInitialized(Tracking.class,
    						Tracking.Builder.class);
    	}

    	public static Parser<Tracking> PARSER = new TrackingParser();

    	private static final class TrackingParser extends
    			AbstractParser<Tracking> {
    		@Override
    		public Tracking parsePartialFrom(CodedInputStream input,
    				ExtensionRegistryLite extensionRegistry)
    				throws InvalidProtocolBufferException {
    			return new Tracking(input, extensionRegistry);
    		}
    	}

    	@Override
    	public final Parser<Tracking> getParserForType() {
    		return PARSER;
    	}

    	/**
    	 * Bit 0x1 records whether trackingEvent_ was explicitly set. The URL list has no presence bit.
    	 */
    	int bitField0_;
    	public static final int TRACKING_EVENT_FIELD_NUMBER = 1;
    	Tracking.TrackingEvent trackingEvent_;

    	@Override
    	public final boolean hasTrackingEvent() {
    		return ((bitField0_ & 0x00000001) == 0x00000001);
    	}

    	@Override
    	public final Tracking.TrackingEvent getTrackingEvent() {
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
    		trackingEvent_ = Tracking.TrackingEvent.AD_CLICK;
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

    	public static Tracking parseFrom(ByteString data)
    			throws InvalidProtocolBufferException {
    		return PARSER.parseFrom(data);
    	}

    	public static Tracking parseFrom(ByteString data,
    			ExtensionRegistryLite extensionRegistry)
    			throws InvalidProtocolBufferException {
    		return PARSER.parseFrom(data, extensionRegistry);
    	}

    	public static Tracking parseFrom(byte[] data)
    			throws InvalidProtocolBufferException {
    		return PARSER.parseFrom(data);
    	}

    	public static Tracking parseFrom(byte[] data,
    			ExtensionRegistryLite extensionRegistry)
    			throws InvalidProtocolBufferException {
    		return PARSER.parseFrom(data, extensionRegistry);
    	}

    	public static Tracking parseFrom(InputStream input) throws IOException {
    		return PARSER.parseFrom(input);
    	}

    	public static Tracking parseFrom(InputStream input,
    			ExtensionRegistryLite extensionRegistry) throws IOException {
    		return PARSER.parseFrom(input, extensionRegistry);
    	}

    	public static Tracking parseDelimitedFrom(InputStream input)
    			throws IOException {
    		return PARSER.parseDelimitedFrom(input);
    	}

    	public static Tracking parseDelimitedFrom(InputStream input,
    			ExtensionRegistryLite extensionRegistry) throws IOException {
    		return PARSER.parseDelimitedFrom(input, extensionRegistry);
    		}

    		public static Tracking parseFrom(CodedInputStream input)
    				throws IOException {
    			return PARSER.parseFrom(input);
    	}

    	public static Tracking parseFrom(CodedInputStream input,
    			ExtensionRegistryLite extensionRegistry) throws IOException {
    		return PARSER.parseFrom(input, extensionRegistry);
    	}

    	public static Tracking.Builder newBuilder() {
    		return Tracking.Builder.create();
    	}

    	@Override
    	public final Tracking.Builder newBuilderForType() {
    		return newBuilder();
    	}

    	public static Tracking.Builder newBuilder(Tracking prototype) {
    		return newBuilder().mergeFrom(prototype);
    	}

    	@Override
    	public final Tracking.Builder toBuilder() {
    		return newBuilder(this);
    	}

    	@Override
    	protected final Tracking.Builder newBuilderForType(
    			GeneratedMessage.BuilderParent parent) {
    		Tracking.Builder builder = new Tracking.Builder(parent);
    		return builder;
    	}

    	static {
    		// Built with the no-parse constructor and given default field values, so it holds no set
    		// fields and no unknown fields.
    		defaultInstance = new Tracking(true);
    		defaultInstance.initFields();
    	}

        public enum TrackingEvent implements ProtocolMessageEnum {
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
        	public static Tracking.TrackingEvent valueOf(int value) {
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

        	public static Internal.EnumLiteMap<Tracking.TrackingEvent> internalGetValueMap() {
        		return internalValueMap;
        	}

        	private static Internal.EnumLiteMap<Tracking.TrackingEvent> internalValueMap = new TrackingEventMap();

        	private static final class TrackingEventMap implements
        			Internal.EnumLiteMap<Tracking.TrackingEvent> {
        		@Override
        		public Tracking.TrackingEvent findValueByNumber(int number) {
        			return Tracking.TrackingEvent.valueOf(number);
        		}
        	};

        	@Override
        	public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        		return getDescriptor().getValues().get(index);
        	}

        	@Override
        	public final Descriptors.EnumDescriptor getDescriptorForType() {
        		return getDescriptor();
        	}

        	/**
        	 * This enum is the first enum type nested in Tracking.
        	 */
        	public static final Descriptors.EnumDescriptor getDescriptor() {
        		return Tracking.getDescriptor().getEnumTypes().get(0);
        	}

        	private static final Tracking.TrackingEvent[] VALUES = values();

        	public static Tracking.TrackingEvent valueOf(
        			Descriptors.EnumValueDescriptor desc) {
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

        	private TrackingEvent(int index, int value) {
        		this.index = index;
        		this.value = value;
        	}

        }

        public static final class Builder extends GeneratedMessage.Builder<Builder> implements TrackingOrBuilder {
            private int bitField0_;
            private Tracking.TrackingEvent trackingEvent_ = Tracking.TrackingEvent.AD_CLICK;
            private LazyStringList trackingUrl_ = LazyStringArrayList.EMPTY;

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return TadADInfo.internal_static_Tracking_descriptor;
            }

            protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return TadADInfo.internal_static_Tracking_fieldAccessorTable.ensureFieldAccessorsInitialized(Tracking.class, Tracking.Builder.class);
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public final Builder clear() {
                super.clear();
                trackingEvent_ = Tracking.TrackingEvent.AD_CLICK;
                bitField0_ = (bitField0_ & ~0x00000001);
                trackingUrl_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                return this;
            }

            public final Builder clone() {
                return create().mergeFrom(buildPartial());
            }

            public final Descriptors.Descriptor getDescriptorForType() {
                return TadADInfo.internal_static_Tracking_descriptor;
            }

            public final Tracking getDefaultInstanceForType() {
                return Tracking.getDefaultInstance();
            }

            public final Tracking build() {
                Tracking result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public final Tracking buildPartial() {
                Tracking result = new Tracking(this);
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
                    to_bitField0_ |= 0x00000001;
                }
                result.trackingEvent_ = trackingEvent_;
                if (((bitField0_ & 0x00000002) == 0x00000002)) {
                    trackingUrl_ = trackingUrl_.getUnmodifiableView();
                    bitField0_ = (bitField0_ & ~0x00000002);
                }
                result.trackingUrl_ = trackingUrl_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            public final Builder mergeFrom(Message other) {
                if (other instanceof Tracking) {
                    return mergeFrom((Tracking) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public final Builder mergeFrom(Tracking other) {
                if (other == Tracking.getDefaultInstance()) {
                    return this;
                }
                if (other.hasTrackingEvent()) {
                    setTrackingEvent(other.getTrackingEvent());
                }
                if (!other.trackingUrl_.isEmpty()) {
                    if (trackingUrl_.isEmpty()) {
                        trackingUrl_ = other.trackingUrl_;
                        bitField0_ = (bitField0_ & ~0x00000002);
                    } else {
                        ensureTrackingUrlIsMutable();
                        trackingUrl_.addAll(other.trackingUrl_);
                    }
                    onChanged();
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public final Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Tracking parsedMessage = null;
                try {
                    parsedMessage = Tracking.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (Tracking) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public final boolean hasTrackingEvent() {
                return ((bitField0_ & 0x00000001) == 0x00000001);
            }

            public final Tracking.TrackingEvent getTrackingEvent() {
                return trackingEvent_;
            }

            public final Builder setTrackingEvent(Tracking.TrackingEvent value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 0x00000001;
                trackingEvent_ = value;
                onChanged();
                return this;
            }

            public final Builder clearTrackingEvent() {
                bitField0_ = (bitField0_ & ~0x00000001);
                trackingEvent_ = Tracking.TrackingEvent.AD_CLICK;
                onChanged();
                return this;
            }

            private void ensureTrackingUrlIsMutable() {
                if (!((bitField0_ & 0x00000002) == 0x00000002)) {
                    trackingUrl_ = new LazyStringArrayList(trackingUrl_);
                    bitField0_ |= 0x00000002;
                }
            }

            public final ProtocolStringList getTrackingUrlList() {
                return trackingUrl_.getUnmodifiableView();
            }

            public final int getTrackingUrlCount() {
                return trackingUrl_.size();
            }

            public final String getTrackingUrl(int index) {
                return trackingUrl_.get(index);
            }

            public final ByteString getTrackingUrlBytes(int index) {
                return trackingUrl_.getByteString(index);
            }

            public final Builder setTrackingUrl(int index, String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrackingUrlIsMutable();
                trackingUrl_.set(index, value);
                onChanged();
                return this;
            }

            public final Builder addTrackingUrl(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrackingUrlIsMutable();
                trackingUrl_.add(value);
                onChanged();
                return this;
            }

            public final Builder addAllTrackingUrl(Iterable<String> values) {
                ensureTrackingUrlIsMutable();
                AbstractMessageLite.Builder.addAll(values, trackingUrl_);
                onChanged();
                return this;
            }

            public final Builder clearTrackingUrl() {
                trackingUrl_ = LazyStringArrayList.EMPTY;
                bitField0_ = (bitField0_ & ~0x00000002);
                onChanged();
                return this;
            }

            public final Builder addTrackingUrlBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ensureTrackingUrlIsMutable();
                trackingUrl_.add(value);
                onChanged();
                return this;
            }
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        // Serialized form of the ks_mobads_api_521.proto file descriptor
        String[] descriptorData = {"\n\u0017ks_mobads_api_521.proto\"\u00e3\u0001\n\rMobadsRequest\u0012\u0012\n\nrequest_id\u0018\u0001 \u0001(\t\u0012\u001d\n\u000bapi_version\u0018\u0002 \u0001(\u000b2\b.Version\u0012\u0017\n\u0006adslot\u0018\u0007 \u0001(\u000b2\u0007.AdSlot\u0012\u0011\n\u0003app\u0018\u0003 \u0001(\u000b2\u0004.App\u0012\u0017\n\u0006device\u0018\u0004 \u0001(\u000b2\u0007.Device\u0012\u0019\n\u0007network\u0018\u0005 \u0001(\u000b2\b.Network\u0012\u0011\n\u0003gps\u0018\u0006 \u0001(\u000b2\u0004.Gps\u0012\u0017\n\bis_debug\u0018\b \u0001(\b:\u0005false\u0012\u0013\n\u000brequest_num\u0018\u000f \u0001(\r\"?\n\u0007Version\u0012\u0010\n\u0005major\u0018\u0001 \u0001(\r:\u00010\u0012\u0010\n\u0005minor\u0018\u0002 \u0001(\r:\u00010\u0012\u0010\n\u0005micro\u0018\u0003 \u0001(\r:\u00010\"_\n\u0003App\u0012\u0010\n\u0006app_id\u0018\u0001 \u0001(\t:\0\u0012\u0012\n\nchannel_id\u0018\u0002 \u0001(\t\u0012\u001d\n\u000bapp_version\u0018\u0003 \u0001(\u000b2\b.Version\u0012\u0013\n\u000b", "app_package\u0018\u0004 \u0001(\t\"p\n\u0006AdSlot\u0012\u0011\n\tadslot_id\u0018\u0001 \u0001(\t\u0012\u001a\n\u000badslot_size\u0018\u0002 \u0001(\u000b2\u0005.Size\u0012\u0015\n\u0005video\u0018\u0004 \u0001(\u000b2\u0006.Video\u0012\u0013\n\u000badslot_type\u0018\u0005 \u0001(\r\u0012\u000b\n\u0003ads\u0018\u000f \u0001(\r\"\u008c\u0001\n\u0004UdId\u0012\u000e\n\u0004idfa\u0018\u0001 \u0001(\t:\0\u0012\u000e\n\u0004imei\u0018\u0002 \u0001(\t:\0\u0012\r\n\u0003mac\u0018\u0003 \u0001(\t:\0\u0012\u0014\n\nandroid_id\u0018\u0005 \u0001(\t:\0\u0012\u0012\n\bidfa_md5\u0018\b \u0001(\t:\0\u0012\u0012\n\bimei_md5\u0018\u0004 \u0001(\t:\0\u0012\u0017\n\randroidid_md5\u0018\t \u0001(\t:\0\"+\n\u0004Size\u0012\u0010\n\u0005width\u0018\u0001 \u0001(\r:\u00010\u0012\u0011\n\u0006height\u0018\u0002 \u0001(\r:\u00010\"\u0089\u0002\n\u0006Device\u0012'\n\u000bdevice_type\u0018\u0001 \u0001(\u000e2\u0012.Device.DeviceType\u0012\u001f\n\u0007os_type\u0018\u0002 \u0001(\u000e2\u000e.Device.Os", "Type\u0012\u001c\n\nos_version\u0018\u0003 \u0001(\u000b2\b.Version\u0012\u0010\n\u0006vendor\u0018\u0004 \u0001(\f:\0\u0012\u000f\n\u0005model\u0018\u0005 \u0001(\f:\0\u0012\u0013\n\u0004udid\u0018\u0006 \u0001(\u000b2\u0005.UdId\u0012\u001a\n\u000bscreen_size\u0018\u0007 \u0001(\u000b2\u0005.Size\"#\n\nDeviceType\u0012\t\n\u0005PHONE\u0010\u0001\u0012\n\n\u0006TABLET\u0010\u0002\"\u001e\n\u0006OsType\u0012\u000b\n\u0007ANDROID\u0010\u0001\u0012\u0007\n\u0003IOS\u0010\u0002\"\u00b0\u0003\n\u0007Network\u0012\f\n\u0004ipv4\u0018\u0001 \u0001(\t\u00120\n\u000fconnection_type\u0018\u0002 \u0001(\u000e2\u0017.Network.ConnectionType\u0012,\n\roperator_type\u0018\u0003 \u0001(\u000e2\u0015.Network.OperatorType\u0012\u0013\n\u000bcellular_id\u0018\u0004 \u0001(\t\u0012\u0019\n\bwifi_aps\u0018\u0005 \u0003(\u000b2\u0007.WiFiAp\"\u0095\u0001\n\u000eConnectionType\u0012\u0016\n\u0012CONNECTION_UNKNOWN\u0010\0", "\u0012\u0010\n\fCELL_UNKNOWN\u0010\u0001\u0012\u000b\n\u0007CELL_2G\u0010\u0002\u0012\u000b\n\u0007CELL_3G\u0010\u0003\u0012\u000b\n\u0007CELL_4G\u0010\u0004\u0012\u000b\n\u0007CELL_5G\u0010\u0005\u0012\b\n\u0004WIFI\u0010d\u0012\f\n\bETHERNET\u0010e\u0012\r\n\bNEW_TYPE\u0010\u00e7\u0007\"o\n\fOperatorType\u0012\u0014\n\u0010UNKNOWN_OPERATOR\u0010\0\u0012\u0010\n\fCHINA_MOBILE\u0010\u0001\u0012\u0011\n\rCHINA_TELECOM\u0010\u0002\u0012\u0010\n\fCHINA_UNICOM\u0010\u0003\u0012\u0012\n\u000eOTHER_OPERATOR\u0010c\"M\n\u0006WiFiAp\u0012\u000e\n\u0006ap_mac\u0018\u0001 \u0001(\t\u0012\f\n\u0004rssi\u0018\u0002 \u0001(\u0005\u0012\u000f\n\u0007ap_name\u0018\u0003 \u0001(\f\u0012\u0014\n\fis_connected\u0018\u0004 \u0001(\b\"\u009d\u0001\n\u0003Gps\u0012,\n\u000fcoordinate_type\u0018\u0001 \u0001(\u000e2\u0013.Gps.CoordinateType\u0012\u0011\n\tlongitude\u0018\u0002 \u0001(\u0001\u0012\u0010\n\blatitude\u0018\u0003 \u0001(\u0001\u0012\u0011\n\ttime", "stamp\u0018\u0004 \u0001(\r\"0\n\u000eCoordinateType\u0012\t\n\u0005WGS84\u0010\u0001\u0012\t\n\u0005GCJ02\u0010\u0002\u0012\b\n\u0004BD09\u0010\u0003\"\u0095\u0001\n\u0005Video\u0012\r\n\u0005title\u0018\u0001 \u0001(\f\u0012\u0016\n\u000econtent_length\u0018\u0002 \u0001(\r\u0012#\n\tcopyright\u0018\u0003 \u0001(\u000e2\u0010.Video.CopyRight\"@\n\tCopyRight\u0012\u000b\n\u0007CR_NONE\u0010\0\u0012\f\n\bCR_EXIST\u0010\u0001\u0012\n\n\u0006CR_UGC\u0010\u0002\u0012\f\n\bCR_OTHER\u0010\u0003\"{\n\u000eMobadsResponse\u0012\u0012\n\nrequest_id\u0018\u0001 \u0001(\t\u0012\u0012\n\nerror_code\u0018\u0002 \u0001(\u0004\u0012\u0010\n\u0003ads\u0018\u0003 \u0003(\u000b2\u0003.Ad\u0012\u0017\n\u000fexpiration_time\u0018\u0004 \u0001(\r\u0012\u0016\n\u000erequest_time_s\u0018\u000f \u0001(\u0001\"5\n\tMetaIndex\u0012\u0011\n\ttotal_num\u0018\u0001 \u0001(\r\u0012\u0015\n\rcurrent_index\u0018\u0002 \u0001(\r\"\u0080\u0001\n\u0002Ad", "\u0012\u0011\n\tadslot_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006ad_key\u0018\u0004 \u0001(\t\u0012!\n\nmeta_group\u0018\u0006 \u0003(\u000b2\r.MaterialMeta\u0012\u0014\n\fhtml_snippet\u0018\u0002 \u0001(\f\u0012\u001e\n\u000bad_tracking\u0018\u0005 \u0003(\u000b2\t.Tracking\"\u00c1\u0004\n\fMaterialMeta\u00121\n\rcreative_type\u0018\u0001 \u0001(\u000e2\u001a.MaterialMeta.CreativeType\u00127\n\u0010interaction_type\u0018\u0002 \u0001(\u000e2\u001d.MaterialMeta.InteractionType\u0012\u0016\n\u000ewin_notice_url\u0018\u0003 \u0003(\t\u0012\u0011\n\tclick_url\u0018\u0004 \u0001(\t\u0012\r\n\u0005title\u0018\u0005 \u0001(\f\u0012\u0012\n\nbrand_name\u0018\u0010 \u0001(\t\u0012\u0013\n\u000bdescription\u0018\u0006 \u0003(\f\u0012\u0010\n\bicon_src\u0018\u0007 \u0003(\t\u0012\u0011\n\timage_src\u0018\b \u0003(\t\u0012\u0013\n\u000bapp_package", "\u0018\t \u0001(\t\u0012\u0010\n\bapp_size\u0018\n \u0001(\r\u0012\u0011\n\tvideo_url\u0018\u000b \u0001(\t\u0012\u0016\n\u000evideo_duration\u0018\f \u0001(\r\u0012\u001e\n\nmeta_index\u0018\r \u0001(\u000b2\n.MetaIndex\u0012\u0016\n\u000ematerial_width\u0018\u000e \u0001(\r\u0012\u0017\n\u000fmaterial_height\u0018\u000f \u0001(\r\"J\n\fCreativeType\u0012\u000b\n\u0007NO_TYPE\u0010\0\u0012\b\n\u0004TEXT\u0010\u0001\u0012\t\n\u0005IMAGE\u0010\u0002\u0012\r\n\tTEXT_ICON\u0010\u0003\u0012\t\n\u0005VIDEO\u0010\u0004\"N\n\u000fInteractionType\u0012\u0012\n\u000eNO_INTERACTION\u0010\0\u0012\u000b\n\u0007SURFING\u0010\u0001\u0012\f\n\bDOWNLOAD\u0010\u0002\u0012\f\n\bOPTIONAL\u0010\t\"\u00d6\u0002\n\bTracking\u0012/\n\u000etracking_event\u0018\u0001 \u0001(\u000e2\u0017.Tracking.TrackingEvent\u0012\u0014\n\ftracking_url\u0018\u0002 \u0003(\t\"\u0082\u0002\n\rTrackin", "gEvent\u0012\f\n\bAD_CLICK\u0010\0\u0012\u000f\n\u000bAD_EXPOSURE\u0010\u0001\u0012\f\n\bAD_CLOSE\u0010\u0002\u0012\u0014\n\u000eVIDEO_AD_START\u0010\u0088\u0095\u0006\u0012\u001a\n\u0014VIDEO_AD_FULL_SCREEN\u0010\u0089\u0095\u0006\u0012\u0012\n\fVIDEO_AD_END\u0010\u008a\u0095\u0006\u0012\u001f\n\u0019VIDEO_AD_START_CARD_CLICK\u0010\u008b\u0095\u0006\u0012\u0015\n\u000fAPP_AD_DOWNLOAD\u0010\u00f0\u009c\u0006\u0012\u0014\n\u000eAPP_AD_INSTALL\u0010\u00f1\u009c\u0006\u0012\u0013\n\rAPP_AD_ACTIVE\u0010\u00f2\u009c\u0006\u0012\u001b\n\u0015APP_AD_START_DOWNLOAD\u0010\u00f9\u009c\u0006B#\n\u0016com.xiushuang.protobufB\tTadADInfo"};
        // Stores the built file descriptor so getDescriptor() can return it
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {

            @Override
            public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                TadADInfo.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_MobadsRequest_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_MobadsRequest_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_MobadsRequest_descriptor, new String[]{"RequestId", "ApiVersion", "Adslot", "App", "Device", "Network", "Gps", "IsDebug", "RequestNum"});
        internal_static_Version_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_Version_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_Version_descriptor, new String[]{"Major", "Minor", "Micro"});
        internal_static_App_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_App_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_App_descriptor, new String[]{"AppId", "ChannelId", "AppVersion", "AppPackage"});
        internal_static_AdSlot_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_AdSlot_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_AdSlot_descriptor, new String[]{"AdslotId", "AdslotSize", "Video", "AdslotType", "Ads"});
        internal_static_UdId_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_UdId_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_UdId_descriptor, new String[]{"Idfa", "Imei", "Mac", "AndroidId", "IdfaMd5", "ImeiMd5", "AndroididMd5"});
        internal_static_Size_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_Size_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_Size_descriptor, new String[]{"Width", "Height"});
        internal_static_Device_descriptor = getDescriptor().getMessageTypes().get(6);
        internal_static_Device_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_Device_descriptor, new String[]{"DeviceType", "OsType", "OsVersion", "Vendor", "Model", "Udid", "ScreenSize"});
        internal_static_Network_descriptor = getDescriptor().getMessageTypes().get(7);
        internal_static_Network_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_Network_descriptor, new String[]{"Ipv4", "ConnectionType", "OperatorType", "CellularId", "WifiAps"});
        internal_static_WiFiAp_descriptor = getDescriptor().getMessageTypes().get(8);
        internal_static_WiFiAp_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_WiFiAp_descriptor, new String[]{"ApMac", "Rssi", "ApName", "IsConnected"});
        internal_static_Gps_descriptor = getDescriptor().getMessageTypes().get(9);
        internal_static_Gps_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_Gps_descriptor, new String[]{"CoordinateType", "Longitude", "Latitude", "Timestamp"});
        internal_static_Video_descriptor = getDescriptor().getMessageTypes().get(10);
        internal_static_Video_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_Video_descriptor, new String[]{"Title", "ContentLength", "Copyright"});
        internal_static_MobadsResponse_descriptor = getDescriptor().getMessageTypes().get(11);
        internal_static_MobadsResponse_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_MobadsResponse_descriptor, new String[]{"RequestId", "ErrorCode", "Ads", "ExpirationTime", "RequestTimeS"});
        internal_static_MetaIndex_descriptor = getDescriptor().getMessageTypes().get(12);
        internal_static_MetaIndex_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_MetaIndex_descriptor, new String[]{"TotalNum", "CurrentIndex"});
        internal_static_Ad_descriptor = getDescriptor().getMessageTypes().get(13);
        internal_static_Ad_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_Ad_descriptor, new String[]{"AdslotId", "AdKey", "MetaGroup", "HtmlSnippet", "AdTracking"});
        internal_static_MaterialMeta_descriptor = getDescriptor().getMessageTypes().get(14);
        internal_static_MaterialMeta_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_MaterialMeta_descriptor, new String[]{"CreativeType", "InteractionType", "WinNoticeUrl", "ClickUrl", "Title", "BrandName", "Description", "IconSrc", "ImageSrc", "AppPackage", "AppSize", "VideoUrl", "VideoDuration", "MetaIndex", "MaterialWidth", "MaterialHeight"});
        internal_static_Tracking_descriptor = getDescriptor().getMessageTypes().get(15);
        internal_static_Tracking_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_Tracking_descriptor, new String[]{"TrackingEvent", "TrackingUrl"});
    }
}
