/*
 * Callback receiving the native ads once they have loaded.
 */
package com.lib.basic.ad;

import java.util.List;

/** 原生广告加载完成 */
public interface AdloadListener {
    void onAdsLoaded(List<XSNativeAdIn> nativeAds);
}
