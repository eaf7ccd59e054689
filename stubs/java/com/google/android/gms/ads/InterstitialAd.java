// Stand-in for the Google Mobile Ads (AdMob) SDK's com.google.android.gms.ads.InterstitialAd: loadAd
// gets a plain ad made from the ad unit id (an empty id fails), show() opens it in a closable dialog
// over the activity it was created with and reports opened/left-application/closed. No network.
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import stubs.ads.PlainAd;

public class InterstitialAd {

    final Context context;
    String adUnitId;
    AdListener adListener;
    boolean loading;
    String loadedAd;
    Dialog dialog;
    int loads;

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
        return loadedAd != null;
    }

    public void loadAd(AdRequest request) {
        loading = true;
        final boolean ok = PlainAd.hasIds(adUnitId);
        final int n = ++loads;
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (!ok) {
                    if (adListener != null) adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    return;
                }
                loadedAd = PlainAd.text("AdMob插屏广告", adUnitId, "#" + n);
                if (adListener != null) adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        if (loadedAd == null || !(context instanceof Activity) || (dialog != null && dialog.isShowing())) {
            return;
        }
        String ad = loadedAd;
        loadedAd = null;
        dialog = PlainAd.showDialog((Activity) context, ad, new Runnable() {
            @Override
            public void run() {
                if (adListener != null) adListener.onAdLeftApplication();
            }
        }, new Runnable() {
            @Override
            public void run() {
                dialog = null;
                if (adListener != null) adListener.onAdClosed();
            }
        });
        if (dialog != null && adListener != null) {
            adListener.onAdOpened();
        }
    }
}
