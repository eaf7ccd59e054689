package com.renlerio.lol.ad.inters;

import com.google.android.gms.ads.AdListener;

/**
 * AdMob interstitial events for AdmobInstlHandler: a failed load and a closed ad are passed on to
 * the handler's adListener, so the rotation moves to the next network.
 */
class AdmobInstlListener extends AdListener {
	final AdmobInstlHandler handler;

	AdmobInstlListener(AdmobInstlHandler handler) {
		this.handler = handler;
	}

	@Override
	public void onAdLoaded() {
		handler.state = 20;
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		handler.state = -1;
		if (handler.adListener != null)
			handler.adListener.onAdFailed(String.valueOf(errorCode));
	}

	@Override
	public void onAdOpened() {
		handler.state = 2;
	}

	@Override
	public void onAdClosed() {
		handler.state = 0;
		if (handler.adListener != null)
			handler.adListener.onAdDismissed();
	}

	@Override
	public void onAdLeftApplication() {
		handler.state = 0;
	}
}
