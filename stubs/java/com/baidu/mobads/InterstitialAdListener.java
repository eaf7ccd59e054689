// Stand-in for the Baidu Mobads SDK's com.baidu.mobads.InterstitialAdListener (what
// InterstitialAd.setListener takes).
package com.baidu.mobads;

public interface InterstitialAdListener {
    void onAdReady();

    void onAdPresent();

    void onAdClick(InterstitialAd ad);

    void onAdDismissed();

    void onAdFailed(String reason);
}
