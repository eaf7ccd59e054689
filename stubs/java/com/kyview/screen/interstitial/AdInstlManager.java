// Stand-in for the AdView (kyview) SDK's com.kyview.screen.interstitial.AdInstlManager: requestAd gets
// a plain ad made from the AdView key (an empty key fails), showInstal shows it in a dialog (closable
// when AdViewTargeting says CANCLOSED) and reports display/click/dismiss. No network.
package com.kyview.screen.interstitial;

import android.app.Activity;
import android.app.Dialog;

import com.kyview.AdViewTargeting;
import com.kyview.interfaces.AdInstlInterface;

import stubs.ads.PlainAd;

public class AdInstlManager {

    final Activity activity;
    final String key;
    AdInstlInterface adInterface;
    final PlainAd.Interstitial ad = new PlainAd.Interstitial("AdView插屏广告") {
        @Override
        protected void onFailed() {
            if (adInterface != null) adInterface.onReceivedAdFailed("empty AdView key");
        }

        @Override
        protected void onLoaded(String text) {
            if (adInterface != null) adInterface.onReceivedAd(1, PlainAd.makeView(activity, text));
        }

        @Override
        protected void onClicked() {
            if (adInterface != null) adInterface.onClickAd();
        }

        @Override
        protected void onClosed() {
            if (adInterface != null) adInterface.onAdDismiss();
        }
    };

    public AdInstlManager(Activity activity, String key) {
        this.activity = activity;
        this.key = key;
    }

    public void setAdInstlInterface(AdInstlInterface adInterface) {
        this.adInterface = adInterface;
    }

    public void requestAd() {
        ad.load(key);
    }

    public void showInstal() {
        Dialog dialog = ad.show(activity);
        if (dialog != null) {
            dialog.setCancelable(AdViewTargeting.isInstlClosable());
            if (adInterface != null) adInterface.onDisplayAd();
        }
    }
}
