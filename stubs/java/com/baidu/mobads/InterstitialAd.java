// Stand-in for the Baidu Mobads SDK's com.baidu.mobads.InterstitialAd: loadAd gets a plain ad made
// from the ad place id (an empty id fails), showAd opens it in a closable dialog and reports
// present/click/dismiss. No network.
package com.baidu.mobads;

import android.app.Activity;

import stubs.ads.PlainAd;

public class InterstitialAd {

    final String adPlaceId;
    InterstitialAdListener listener;
    final PlainAd.Interstitial ad = new PlainAd.Interstitial("百度插屏广告") {
        @Override
        protected void onFailed() {
            if (listener != null) listener.onAdFailed("empty ad place id");
        }

        @Override
        protected void onLoaded(String text) {
            if (listener != null) listener.onAdReady();
        }

        @Override
        protected void onClicked() {
            if (listener != null) listener.onAdClick(InterstitialAd.this);
        }

        @Override
        protected void onClosed() {
            if (listener != null) listener.onAdDismissed();
        }
    };

    public InterstitialAd(Activity activity, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return ad.isLoaded();
    }

    public void loadAd() {
        ad.load(adPlaceId);
    }

    public void showAd(Activity activity) {
        if (ad.show(activity) != null && listener != null) {
            listener.onAdPresent();
        }
    }
}
