/*
 * Receives the outcome of a GDT native ad request that XSNativeAdMGR started. A result or a
 * no-fill clears the manager's loading flag so that the next request can run. Each returned ad is
 * wrapped as a GdtNativeAD, and the batch goes to the manager's load listener.
 */
package com.renlerio.lol.ad;

import android.content.Context;

import com.lib.basic.ad.XSNativeAdIn;
import com.qq.e.ads.nativ.NativeAD;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.renlerio.lol.ad.nativead.GdtNativeAD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class GdtNativeAdListener implements NativeAD.NativeAdListener {
    final XSNativeAdMGR outer;

    GdtNativeAdListener(XSNativeAdMGR manager) {
        this.outer = manager;
    }

    @Override
    public final void onADLoaded(List<NativeADDataRef> list) {
        // Cleared first, even for an empty list, so loadGdt is never blocked after a reply.
        this.outer.loading=false;
        if(list!=null&&!list.isEmpty()) {
            ArrayList<XSNativeAdIn> nativeAds = new ArrayList<>(list.size());
            Iterator<NativeADDataRef> iterator = list.iterator();
            while (iterator.hasNext()) {
                NativeADDataRef ref = iterator.next();
                nativeAds.add(new GdtNativeAD(ref));
            }
            // The batch is delivered only while the manager's context is still alive and a
            // listener is set; otherwise the wrapped ads are dropped.
            Context context = this.outer.contextRef.get();
            if (context != null && this.outer.loadListener!=null) {
                this.outer.loadListener.onAdsLoaded(nativeAds);
            }
        }
    }

    @Override
    public final void onNoAD(int errorCode) {
        this.outer.loading=false;
        this.outer.contextRef.get();
    }

    @Override
    public final void onADStatusChanged(NativeADDataRef ref) {
        this.outer.contextRef.get();
    }
}
