/*
 * Appends every item of a finished TAD native load to the app manager's shared native ad list; a
 * null or empty result, or a missing shared list, changes nothing.
 */
package com.renlerio.lol.ad;

import com.lib.basic.listener.XCallback;
import com.renlerio.lol.manager.AppManager;

import java.util.List;

class TadNativeAdCallback implements XCallback {
    final XSNativeAdMGR outer;

    TadNativeAdCallback(XSNativeAdMGR manager) {
        this.outer = manager;
    }

    @Override
    public final void onResult(Object result) {
        // The result must be a List or null; any other type throws ClassCastException.
        List results = (List)result;
        if(results!=null&&!results.isEmpty()) {
            new StringBuilder("loadTadNativeAD()_callback_").append(results.size());
            List nativeAds = AppManager.getInstance().getNativeAds();
            if(nativeAds!=null) {
                nativeAds.addAll(results);
            }
        }
    }
}
