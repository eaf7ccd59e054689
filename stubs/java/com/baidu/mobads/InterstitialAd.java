// Stand-in for the Baidu Mobads SDK's com.baidu.mobads.InterstitialAd: loadAd gets a plain ad made
// from the ad place id (an empty id fails), showAd opens it in a closable dialog and reports
// present/click/dismiss. No network.
package com.baidu.mobads;

import android.app.Activity;
import android.app.Dialog;

import stubs.ads.PlainAd;

public class InterstitialAd {

    final String adPlaceId;
    InterstitialAdListener listener;
    String readyAd;
    Dialog dialog;
    int loads;

    public InterstitialAd(Activity activity, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdReady() {
        return readyAd != null;
    }

    public void loadAd() {
        final boolean ok = PlainAd.hasIds(adPlaceId);
        final int n = ++loads;
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!ok) {
                    if (listener != null) listener.onAdFailed("empty ad place id");
                    return;
                }
                readyAd = PlainAd.text("百度插屏广告", adPlaceId, "#" + n);
                if (listener != null) listener.onAdReady();
            }
        });
    }

    public void showAd(Activity activity) {
        if (readyAd == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        String ad = readyAd;
        readyAd = null;
        dialog = PlainAd.showDialog(activity, ad, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onAdClick(InterstitialAd.this);
            }
        }, new Runnable() {
            @Override
            public void run() {
                dialog = null;
                if (listener != null) listener.onAdDismissed();
            }
        });
        if (dialog != null && listener != null) {
            listener.onAdPresent();
        }
    }
}
