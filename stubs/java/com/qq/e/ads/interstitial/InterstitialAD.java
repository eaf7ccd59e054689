// Stand-in for the GDT (Tencent 广点通) SDK's com.qq.e.ads.interstitial.InterstitialAD: loadAD
// receives a plain ad made from the app and position ids (an empty id gives onNoAD), show() opens it
// in a closable dialog and reports opened/exposure/click/close. No network.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.app.Dialog;

import stubs.ads.PlainAd;

public class InterstitialAD {

    final Activity activity;
    final String appId, posId;
    InterstitialADListener listener;
    /** The ad received by the last load; a shown ad is used up. */
    String loadedAd;
    Dialog dialog;
    int loads;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        final boolean ok = PlainAd.hasIds(appId, posId);
        final int n = ++loads;
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!ok) {
                    if (listener != null) listener.onNoAD(PlainAd.NO_AD_EMPTY_ID);
                    return;
                }
                loadedAd = PlainAd.text("广点通插屏广告", appId, posId, "#" + n);
                if (listener != null) listener.onADReceive();
            }
        });
    }

    public void show() {
        if (loadedAd == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        String ad = loadedAd;
        loadedAd = null;
        dialog = PlainAd.showDialog(activity, ad, new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onADClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                dialog = null;
                if (listener != null) listener.onADClosed();
            }
        });
        if (dialog != null && listener != null) {
            listener.onADOpened();
            listener.onADExposure();
        }
    }
}
