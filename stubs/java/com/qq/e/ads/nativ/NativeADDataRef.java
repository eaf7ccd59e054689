// Stand-in for the GDT (Tencent 广点通) SDK's com.qq.e.ads.nativ.NativeADDataRef: one native ad item
// as NativeAD hands it out.
package com.qq.e.ads.nativ;

import android.view.View;

public interface NativeADDataRef {
    void onExposured(View view);

    void onClicked(View view);

    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    long getDownloadCount();

    float getAPPScore();

    boolean isAPP();
}
