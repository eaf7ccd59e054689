// Stand-in for the Google Mobile Ads (AdMob) SDK's com.google.android.gms.ads.AdListener: the callbacks
// InterstitialAd reports; override the ones wanted.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
