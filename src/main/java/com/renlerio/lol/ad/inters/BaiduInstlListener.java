package com.renlerio.lol.ad.inters;

import com.baidu.mobads.InterstitialAd;
import com.baidu.mobads.InterstitialAdListener;

/**
 * Baidu interstitial events for BaiduInstlHandler: a failed load and a dismissed ad are passed on
 * to the handler's adListener, so the rotation moves to the next network.
 */
class BaiduInstlListener implements InterstitialAdListener {
	final BaiduInstlHandler handler;

	BaiduInstlListener(BaiduInstlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onAdReady() {
		handler.state = 20;
	}

	@Override
	public void onAdPresent() {
		handler.state = 2;
	}

	@Override
	public void onAdClick(InterstitialAd ad) {
		handler.state = -1;
	}

	@Override
	public void onAdDismissed() {
		handler.state = 0;
		if (handler.adListener != null)
			handler.adListener.onAdDismissed();
	}

	@Override
	public void onAdFailed(String reason) {
		handler.state = -1;
		if (handler.adListener != null)
			handler.adListener.onAdFailed(reason);
	}
}
