/*
 * Lazily created singleton that caches the app id read from manifest meta-data.
 */
package com.renlerio.lol.ui.livevideo;

import com.renlerio.lol.manager.AppManager;

/**
 * 直播视频接口的应用信息。appid 取自 Manifest 的 meta-data "sogou_video_appid"。
 */
public class VideoManager {

    private static VideoManager instance;

    String appId;

    /**
     * Synchronized, so concurrent first calls still create a single instance.
     */
    public static synchronized VideoManager getInstance() {
        if (instance == null) {
            instance = new VideoManager();
        }
        return instance;
    }

    public final String getAppId() {
        // Only a null id triggers the lookup; once a value is found it is reused.
        if (appId == null) {
            appId = AppManager.getInstance().getMetaDataCached("sogou_video_appid");
        }
        return appId;
    }
}
