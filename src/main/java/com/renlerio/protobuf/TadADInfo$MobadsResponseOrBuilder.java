package com.renlerio.protobuf;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

/**
 * Read view shared by the message and its builder. The has* methods report presence, while the
 * getters return a value even when the field is absent.
 */
public interface TadADInfo$MobadsResponseOrBuilder extends MessageOrBuilder {
    TadADInfo$Ad getAds(int i);

    int getAdsCount();

    List<TadADInfo$Ad> getAdsList();

    TadADInfo$AdOrBuilder getAdsOrBuilder(int i);

    List<? extends TadADInfo$AdOrBuilder> getAdsOrBuilderList();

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
