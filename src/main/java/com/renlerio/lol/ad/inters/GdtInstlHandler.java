/*
 * Wraps an SDK InterstitialAD built from the app and position ids. Its listener tracks adState and
 * pendingShow, and reports failures (the error code as text) and closes to adListener. xs_showAd
 * shows the ad and, if it hasn't been received yet, marks a pending show that onADReceive carries
 * out on arrival.
 */
package com.renlerio.lol.ad.inters;

import android.app.Activity;

import com.lib.basic.ad.BaseADHandler;
import com.qq.e.ads.interstitial.InterstitialADListener;
import com.qq.e.ads.interstitial.InterstitialAD;

public class GdtInstlHandler extends BaseADHandler {
	@SuppressWarnings("unused")
	String appId, posId;

	@SuppressWarnings("deprecation")
	InterstitialAD interstitialAd;

	// adState: 0 idle, 1 requesting, 2 exposed, 20 received, -1 failed or clicked
	// pendingShow: 2 when a show was requested before the ad arrived
	int adState, pendingShow;

	@SuppressWarnings("deprecation")
	public GdtInstlHandler(Activity context, String appId, String posId) {
		super(context);
		this.appId = appId;
		this.posId = posId;
		interstitialAd = new InterstitialAD((Activity) contextRef.get(), this.appId, this.posId);
		interstitialAd.setADListener(new InterstitialADListener() {

			@Override
			public void onNoAD(int arg0) {
				adState = -1;
				if (adListener != null)
					adListener.onAdFailed(String.valueOf(arg0));
			}

			@Override
			public void onADReceive() {
				adState = 20;
				// Because adState is already 20 here, the repeated xs_showAd takes its first
				// branch and clears pendingShow.
				if (pendingShow == 2)
					xs_showAd();

			}

			@Override
			public void onADOpened() {

			}

			@Override
			public void onADLeftApplication() {
				adState = 0;
			}

			@Override
			public void onADExposure() {
				adState = 2;
			}

			@Override
			public void onADClosed() {
				adState = 0;
				pendingShow = 0;
				if (adListener != null)
					adListener.onAdDismissed();
			}

			@Override
			public void onADClicked() {
				adState = -1;
			}
		});
	}

	@Override
	public final void xs_loadAd() {
		// adState 1 means a request is in flight, so no second loadAD is issued until a callback
		// moves the state on, e.g. onNoAD to -1 or onADReceive to 20.
		if (!closed && interstitialAd != null && adState != 1) {
			interstitialAd.loadAD();
			adState = 1;
		}
	}

	@Override
	public final void xs_showAd() {
		if (closed || interstitialAd == null)
			return;
		else {
			if (adState == 20) {
				pendingShow = 0;
				interstitialAd.show();
			} else {
				pendingShow = 2;
				interstitialAd.show();
			}
		}
	}
}
