// Stand-in for the AdView (kyview) SDK's com.kyview.screen.interstitial.AdInstlManager: requestAd gets
// a plain ad made from the AdView key (an empty key fails), showInstal shows it in a dialog (closable
// when AdViewTargeting says CANCLOSED) and reports display/click/dismiss. No network.
package com.kyview.screen.interstitial;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.kyview.AdViewTargeting;
import com.kyview.interfaces.AdInstlInterface;

import stubs.ads.PlainAd;

public class AdInstlManager {

    final Activity activity;
    final String key;
    AdInstlInterface adInterface;
    String receivedAd;
    Dialog dialog;
    int requests;

    public AdInstlManager(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public void setAdInstlInterface(AdInstlInterface adInterface) {
        this.adInterface = adInterface;
    }

    public void requestAd() {
        final boolean ok = PlainAd.hasIds(key);
        final int n = ++requests;
        PlainAd.post(new Runnable() {
            @Override
            public void run() {
                if (!ok) {
                    if (adInterface != null) adInterface.onReceivedAdFailed("empty AdView key");
                    return;
                }
                receivedAd = PlainAd.text("AdView插屏广告", key, "#" + n);
                if (adInterface != null) {
                    TextView view = PlainAd.makeView(activity, receivedAd);
                    adInterface.onReceivedAd(1, view);
                }
            }
        });
    }

    public void showInstal() {
        if (receivedAd == null || (dialog != null && dialog.isShowing())) {
            return;
        }
        String ad = receivedAd;
        receivedAd = null;
        dialog = PlainAd.showDialog(activity, ad, new Runnable() {
            @Override
            public void run() {
                if (adInterface != null) adInterface.onClickAd();
            }
        }, new Runnable() {
            @Override
            public void run() {
                dialog = null;
                if (adInterface != null) adInterface.onAdDismiss();
            }
        });
        if (dialog != null) {
            dialog.setCancelable(AdViewTargeting.isInstlClosable());
            if (adInterface != null) adInterface.onDisplayAd();
        }
    }
}
