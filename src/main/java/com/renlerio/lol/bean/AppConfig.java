/*
 * Holds app-wide settings filled from a server JSON object. parseJson reads the shop URL,
 * discovery tags and ad task count from nested objects, then the review and live video flags,
 * native ad values through parseNativeADJson, and the resource root and IP. It finishes with four
 * ad switch strings through parseADConfig. Missing keys fall back to the opt* defaults. The
 * showTad*Only methods combine a switch string with isMainLOLApp.
 */
package com.renlerio.lol.bean;

import android.text.TextUtils;

import com.renlerio.lol.ui.story.StoryConfig;

import java.util.Iterator;

import org.json.JSONObject;

public class AppConfig {
    public static final int AD_NUM = 6;

    public String shopUrl;
    //发现页面的tag
    public String findTagStr;
    public String ip4Address;
    public String resRootPath;
    /**
     * Raw value from "review"; appReview is derived from it.
     */
    public int review;
    /**
     * Stays true until a review value of 0 is parsed.
     */
    public boolean appReview = true;
    //是否展示直播入口
    public boolean showLiveVideo = false;
    public int adTaskTotalNum;
    /**
     * This default and the ones below stay in place when "nativead" or one of its keys is missing.
     */
    public double gdtADRate = 1.0;
    public double tadADRate = -1.0;
    public float tadNativeADClickRate = 0;
    public float tadInterClick = 0;
    public int adType;
    public boolean isMainLOLApp = false;
    String openScreenAd;
    String instlAd;
    String nativeAd;
    String bannerAD;
    StoryConfig storyConfig;

    private void parseADConfig(JSONObject status) {
        // optString yields a string even for a missing key, so after parsing these four fields are
        // not null.
        bannerAD = status.optString("BannerAdSwitch");
        instlAd = status.optString("InstlAdSwitch");
        openScreenAd = status.optString("OpenScreenAdSwitch");
        nativeAd = status.optString("NativeAdSwitch");
    }

    public StoryConfig getStoryConfig() {
        if (storyConfig == null) {
            storyConfig = new StoryConfig();
        }
        return storyConfig;
    }

    public void parseJson(JSONObject json) {
        if (json != null) {
            JSONObject jsonShop = json.optJSONObject("renlerio_shop");
            if (jsonShop != null) {
                shopUrl = jsonShop.optString("url");
            }

            JSONObject jsonObject = json.optJSONObject("faxian");
            if (jsonObject != null) {
                findTagStr = jsonObject.optString("tags");
            }

            jsonObject = json.optJSONObject("jifen2xdd");
            if (jsonObject != null) {
                adTaskTotalNum = jsonObject.optInt("num");
            }

            review = json.optInt("review");
            // Only 0 and 1 change appReview; any other value, e.g. 2, keeps the previous value.
            if (review == 0) {
                appReview = false;
            } else if (review == 1) {
                appReview = true;
            }
            // A missing key reads as 0 and hides live video; any nonzero value shows it.
            int videoVal = json.optInt("live_video");
            if (videoVal == 0) {
                showLiveVideo = false;
            } else {
                showLiveVideo = true;
            }

            jsonObject = json.optJSONObject("nativead");
            if (jsonObject != null) {
                parseNativeADJson(jsonObject);
            }
            // Missing keys give empty strings here.
            resRootPath = json.optString("resRoot");
            ip4Address = json.optString("ip");
            parseADConfig(json);
        }
    }

    public void parseNativeADJson(JSONObject jsonObject) {
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // A missing or non-numeric value falls back to -1, and anything not above -1 becomes
            // 0, e.g. "Tad_android": 0.3 keeps 0.3 and "abc" gives 0, which replaces tadADRate's
            // -1 default.
            double val = jsonObject.optDouble(key, -1);
            switch (key) {
                case "GDTMob_android":
                    gdtADRate = val > -1 ? val : 0;
                    break;
                case "Tad_android":
                    tadADRate = val > -1 ? val : 0;
                    break;
                case "tad_nativead_android":
                    tadNativeADClickRate = (float) (val > -1 ? val : 0);
                    break;
                case "tad_interad_android":
                    tadInterClick = (float) (val > -1 ? val : 0);
                    break;
                case "type_android":
                    // The cast truncates, e.g. 2.7 gives 2.
                    adType = (int) (val > -1 ? val : 0);
                    break;
            }
        }
    }

    /**
     * True when the switch is empty and this is not the main app, or when it equals the literal
     * "ayang"; the three methods below apply the same rule to their own switch.
     */
    public boolean showTadSplashOnly() {
        return (TextUtils.isEmpty(openScreenAd) && !isMainLOLApp)
                || openScreenAd.equals("ayang");
    }


    public boolean showTadInslOnly() {
        return (TextUtils.isEmpty(instlAd) && !isMainLOLApp)
                || instlAd.equals("ayang");
    }

    public boolean showTadNativeOnly() {
        return (TextUtils.isEmpty(nativeAd) && !isMainLOLApp)
                || nativeAd.equals("ayang");
    }

    public boolean showTadBannerOnly() {
        return (TextUtils.isEmpty(bannerAD) && !isMainLOLApp)
                || bannerAD.equals("ayang");
    }
}
