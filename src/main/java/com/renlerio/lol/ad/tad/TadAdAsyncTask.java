/*
 * Requests ads for one slot. buildRequest assembles a protobuf MobadsRequest from app, device,
 * network, slot and size data, and requestAd posts it and parses the reply. The class works either
 * as an AsyncTask, where doInBackground runs requestAd and onPostExecute passes the result to
 * deliverResponse, or by calling requestAd directly on a worker thread. The cancelled flag is
 * checked before and after the network call and again before delivery, so cancelAd stops the
 * result at any stage.
 */
package com.renlerio.lol.ad.tad;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.bean.AppConfig;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.protobuf.TadADInfo;

import java.util.UUID;

/**
 * Asks the Tad ad server for ads of one slot: builds a protobuf MobadsRequest (app, device,
 * network, slot and size), posts it and parses the MobadsResponse. The response reaches
 * deliverResponse on the main thread, null when the request failed; a cancelled task delivers
 * nothing.
 * <p>
 * adType is the slot type sent as adslot_type: 4 splash and interstitial, 8 native, 1 banner.
 * extras may hold "adWidth" and "adHeight"; without them the screen size is asked for.
 */
public abstract class TadAdAsyncTask extends AsyncTask<Void, Void, TadADInfo.MobadsResponse> {
    /**
     * Tad ad server (ks_mobads_api 5.2.1, protobuf over HTTP POST).
     */
    public static final String AD_SERVER_URL = "http://mobads.renlerio.example/api_5";
    /**
     * Sent as the content type of the serialized protobuf body.
     */
    public static final String CONTENT_TYPE = "application/x-protobuf";

    final String appId;
    final String adSlotId;
    final int adType;
    final Bundle extras;
    /**
     * Public, and read by requestAd and onPostExecute. Nothing here clears it once it is set.
     */
    public boolean cancelled = false;

    public TadAdAsyncTask(String appId, String adSlotId, int adType, Bundle extras) {
        this.appId = appId;
        this.adSlotId = adSlotId;
        this.adType = adType;
        this.extras = extras;
    }

    /**
     * Stops the task; a response that arrives later is dropped.
     */
    public final void cancelAd() {
        cancelled = true;
        // The flag alone already makes requestAd and onPostExecute drop the result; cancel(true)
        // also lets the AsyncTask interrupt its worker.
        cancel(true);
    }

    @Override
    protected TadADInfo.MobadsResponse doInBackground(Void... params) {
        return requestAd();
    }

    /**
     * The blocking request (worker thread): null when it failed or the task was cancelled.
     */
    public final TadADInfo.MobadsResponse requestAd() {
        if (cancelled) return null;
        XSHttpClient httpClient = AppManager.getInstance().getHttpClient();
        // Serializes the request and posts it. A null body is treated as failure.
        byte[] body = httpClient.requestBytes(AD_SERVER_URL, buildRequest().toByteArray(), CONTENT_TYPE, this);
        // Checked again after the blocking call, so a response that arrives after cancelAd is
        // dropped even when it would parse.
        if (body == null || cancelled) return null;
        try {
            return TadADInfo.MobadsResponse.parseFrom(body);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(TadADInfo.MobadsResponse response) {
        if (!cancelled) {
            deliverResponse(response);
        }
    }

    /**
     * Called on the main thread with the parsed response (null on failure).
     */
    protected void deliverResponse(TadADInfo.MobadsResponse response) {
    }

    final TadADInfo.MobadsRequest buildRequest() {
        AppManager manager = AppManager.getInstance();
        Context context = manager.context;
        // The size falls back from the cached screen size to the display metrics, and
        // adWidth/adHeight extras override both. Example: extras of 640x100 give a 640x100 slot
        // whatever the screen.
        int width = manager.screenWidth, height = manager.screenHeight;
        if (width <= 0 || height <= 0) {
            width = context.getResources().getDisplayMetrics().widthPixels;
            height = context.getResources().getDisplayMetrics().heightPixels;
        }
        if (extras != null) {
            width = extras.getInt("adWidth", width);
            height = extras.getInt("adHeight", height);
        }
        // Exactly one ad is requested per slot, and a null slot id is sent as an empty string.
        TadADInfo.AdSlot.Builder adSlot = TadADInfo.AdSlot.newBuilder()
                .setAdslotId(adSlotId == null ? "" : adSlotId)
                .setAdslotType(adType)
                .setAds(1)
                .setAdslotSize(TadADInfo.Size.newBuilder().setWidth(width).setHeight(height));

        TadADInfo.App.Builder app = TadADInfo.App.newBuilder()
                .setAppId(appId == null ? "" : appId)
                .setChannelId(manager.getChannel())
                .setAppPackage(context.getPackageName());
        PackageInfo packageInfo = manager.getPackageInfo2();
        if (packageInfo != null && packageInfo.versionName != null) {
            // The app version is sent only when the package info and its version name exist.
            app.setAppVersion(parseVersion(packageInfo.versionName));
        }

        TadADInfo.UdId.Builder udId = TadADInfo.UdId.newBuilder();
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // The Android ID is sent only when the platform returns a non-empty value.
        if (!TextUtils.isEmpty(androidId)) udId.setAndroidId(androidId);
        // The device screen size always comes from the display metrics, independent of the slot
        // size chosen above.
        TadADInfo.Device.Builder device = TadADInfo.Device.newBuilder()
                .setDeviceType(TadADInfo.Device.DeviceType.PHONE)
                .setOsType(TadADInfo.Device.OsType.ANDROID)
                .setOsVersion(parseVersion(Build.VERSION.RELEASE))
                .setVendor(ByteString.copyFromUtf8(String.valueOf(Build.MANUFACTURER)))
                .setModel(ByteString.copyFromUtf8(String.valueOf(Build.MODEL)))
                .setUdid(udId)
                .setScreenSize(TadADInfo.Size.newBuilder().setWidth(context.getResources().getDisplayMetrics().widthPixels)
                        .setHeight(context.getResources().getDisplayMetrics().heightPixels));

        TadADInfo.Network.Builder network = TadADInfo.Network.newBuilder()
                .setConnectionType(manager.isWifiAvailable()
                        ? TadADInfo.Network.ConnectionType.WIFI : TadADInfo.Network.ConnectionType.CELL_UNKNOWN);
        AppConfig config = manager.getAppConfig();
        // The IPv4 address is added only when the app config holds a non-empty one.
        if (config != null && !TextUtils.isEmpty(config.ip4Address)) network.setIpv4(config.ip4Address);

        // Each request gets a fresh 32-character id: a random UUID with its dashes removed.
        return TadADInfo.MobadsRequest.newBuilder()
                .setRequestId(UUID.randomUUID().toString().replace("-", ""))
                .setApiVersion(TadADInfo.Version.newBuilder().setMajor(5).setMinor(2).setMicro(1))
                .setAdslot(adSlot)
                .setApp(app)
                .setDevice(device)
                .setNetwork(network)
                .setIsDebug(GlobleVar.debugMode)
                .build();
    }

    /**
     * "4.4.2" gives 4, 4, 2; missing or non-numeric parts stay 0.
     */
    static TadADInfo.Version parseVersion(String version) {
        TadADInfo.Version.Builder builder = TadADInfo.Version.newBuilder();
        // A null version gives no parts, so all three numbers stay 0.
        String[] parts = version == null ? new String[0] : version.split("\\.");
        int[] numbers = new int[3];
        for (int i = 0; i < parts.length && i < 3; i++) {
            try {
                numbers[i] = Integer.parseInt(parts[i].replaceAll("\\D.*$", ""));
            } catch (NumberFormatException e) {
                numbers[i] = 0;
            }
        }
        return builder.setMajor(numbers[0]).setMinor(numbers[1]).setMicro(numbers[2]).build();
    }
}
