// Stand-in for the AdView (kyview) SDK's com.kyview.interfaces.AdInstlInterface.
package com.kyview.interfaces;

import android.view.View;

public interface AdInstlInterface {
    void onReceivedAdFailed(String reason);

    void onReceivedAd(int count, View adView);

    void onDisplayAd();

    void onClickAd();

    void onAdDismiss();
}
