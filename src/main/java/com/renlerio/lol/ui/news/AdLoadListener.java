/*
 * Receives native ad load results for a NewsListFragment and keeps the loaded ads in the shared
 * app data cache, where NewsListCallback takes them out one by one; the no-ad and status callbacks
 * do nothing.
 */
package com.renlerio.lol.ui.news;

import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.renlerio.lol.manager.AppManager;

import java.util.List;

/**
 *
 * 广点通广告加载监听回调
 */
class AdLoadListener implements NativeAD.NativeAdListener {
    final NewsListFragment fragment;

    AdLoadListener(NewsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onADLoaded(List<NativeADDataRef> list) {
        // Replaces any earlier list under this key, and loadAd skips new requests while this list
        // is non-empty.
        AppManager.getInstance().dataCache.put("ad_gdt", list);
    }

    @Override
    public void onNoAD(int i) {
    }

    @Override
    public void onADStatusChanged(NativeADDataRef nativeADDataRef) {

    }
}
