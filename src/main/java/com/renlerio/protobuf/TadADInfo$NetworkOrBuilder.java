package com.renlerio.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read view shared by Network and its builder. String fields are also exposed as raw UTF-8 bytes.
 */
public interface TadADInfo$NetworkOrBuilder extends MessageOrBuilder {
    String getCellularId();

    ByteString getCellularIdBytes();

    TadADInfo$Network$ConnectionType getConnectionType();

    String getIpv4();

    ByteString getIpv4Bytes();

    TadADInfo$Network$OperatorType getOperatorType();

    TadADInfo$WiFiAp getWifiAps(int i);

    int getWifiApsCount();

    List<TadADInfo$WiFiAp> getWifiApsList();

    TadADInfo$WiFiApOrBuilder getWifiApsOrBuilder(int i);

    List<? extends TadADInfo$WiFiApOrBuilder> getWifiApsOrBuilderList();

    boolean hasCellularId();

    boolean hasConnectionType();

    boolean hasIpv4();

    boolean hasOperatorType();
}
