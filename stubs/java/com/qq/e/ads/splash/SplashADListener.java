// Stand-in for the GDT (Tencent 广点通) SDK's com.qq.e.ads.splash.SplashADListener.
package com.qq.e.ads.splash;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(int errorCode);

    void onADPresent();
}
