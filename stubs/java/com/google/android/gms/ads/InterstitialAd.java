// Stand-in for the Google Mobile Ads (AdMob) SDK's com.google.android.gms.ads.InterstitialAd: loadAd
// gets a plain ad made from the ad unit id (an empty id fails), show() opens it in a closable dialog
// over the activity it was created with and reports opened/left-application/closed. No network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.content.Context;

import stubs.ads.PlainAd;

public class InterstitialAd {

    final Context context;
    String adUnitId;
    AdListener adListener;
    boolean loading;
    final PlainAd.Interstitial ad = new PlainAd.Interstitial("AdMob插屏广告") {
        @Override
        protected void onFailed() {
            loading = false;
            if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }

        @Override
        protected void onLoaded(String text) {
            loading = false;
            if (adListener != null) adListener.onAdLoaded();
        }

        @Override
        protected void onClicked() {
            if (adListener != null) adListener.onAdLeftApplication();
        }

        @Override
        protected void onClosed() {
            if (adListener != null) adListener.onAdClosed();
        }
    };

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return ad.isLoaded();
    }

    public void loadAd(AdRequest request) {
        loading = true;
        ad.load(adUnitId);
    }

    public void show() {
        if (context instanceof Activity && ad.show((Activity) context) != null && adListener != null) {
            adListener.onAdOpened();
        }
    }
}
