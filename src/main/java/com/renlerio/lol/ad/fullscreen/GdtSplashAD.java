/*
 * Builds an SDK splash ad from the cached app and position ids, with this object as its listener.
 * Of the SDK's callbacks, only a dismissal is passed on, to adListener when one is set.
 */
package com.renlerio.lol.ad.fullscreen;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.lib.basic.ad.AdListener;
import com.qq.e.ads.splash.SplashADListener;
import com.renlerio.lol.manager.AppManager;

public class GdtSplashAD implements SplashADListener {

	com.qq.e.ads.splash.SplashAD splashAD;

	public AdListener adListener;

	@SuppressWarnings({ "unused", "deprecation" })
	public GdtSplashAD(Activity context, ViewGroup adContainer) {
		String posId = AppManager.getInstance().getMetaDataCached("gdt_splash_id");
		String appId = AppManager.getInstance().getMetaDataCached("gdt_appid");
		// Both ids must be non-empty and longer than three characters, so an id such as "123"
		// leaves splashAD null.
		if (!TextUtils.isEmpty(posId) && !TextUtils.isEmpty(appId)
				&& posId.length() > 3 && appId.length() > 3)
			splashAD = new com.qq.e.ads.splash.SplashAD(context, adContainer,
					appId, posId, this);
	}

	@Override
	public void onADDismissed() {
		if (adListener != null) {
			adListener.onAdDismissed();
		}
	}

	@Override
	public void onNoAD(int arg0) {

	}

	@Override
	public void onADPresent() {

	}

}
