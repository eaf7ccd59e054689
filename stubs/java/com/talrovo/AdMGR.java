// Stand-in for the talrovo ad library's com.talrovo.AdMGR: keeps the GDT app and position ids given to
// init and builds the GDT NativeAD (com.qq.e stand-in) for them.
package com.talrovo;

import android.app.Activity;

import com.qq.e.ads.nativ.NativeAD;

public class AdMGR {

    String appId;
    String posId;

    public void init(String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
    }

    public NativeAD createNativeAD(Activity activity, NativeAD.NativeAdListener listener) {
        return new NativeAD(activity, appId, posId, listener);
    }
}
