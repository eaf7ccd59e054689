// Stand-in for the GDT (Tencent 广点通) SDK's com.qq.e.ads.interstitial.InterstitialAD: loadAD
// receives a plain ad made from the app and position ids (an empty id gives onNoAD), show() opens it
// in a closable dialog and reports opened/exposure/click/close. No network.
package com.qq.e.ads.interstitial;

import android.app.Activity;

import stubs.ads.PlainAd;

public class InterstitialAD {

    final Activity activity;
    final String appId, posId;
    InterstitialADListener listener;
    final PlainAd.Interstitial ad = new PlainAd.Interstitial("广点通插屏广告") {
        @Override
        protected void onFailed() {
            if (listener != null) listener.onNoAD(PlainAd.NO_AD_EMPTY_ID);
        }

        @Override
        protected void onLoaded(String text) {
            if (listener != null) listener.onADReceive();
        }

        @Override
        protected void onClicked() {
            if (listener != null) listener.onADClicked();
        }

        @Override
        protected void onClosed() {
            if (listener != null) listener.onADClosed();
        }
    };

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        ad.load(appId, posId);
    }

    public void show() {
        if (ad.show(activity) != null && listener != null) {
            listener.onADOpened();
            listener.onADExposure();
        }
    }
}
