package com.renlerio.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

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
