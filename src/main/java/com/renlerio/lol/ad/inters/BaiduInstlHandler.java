/*
 * Wraps a Baidu interstitial for the given slot id, built only when the id is longer than three
 * characters, with a BaiduInstlListener bound to this handler.
 */
package com.renlerio.lol.ad.inters;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.mobads.InterstitialAd;
import com.lib.basic.ad.BaseADHandler;

public class BaiduInstlHandler extends BaseADHandler {
	InterstitialAd baiduAd;

	String slotId;

	int state;

	public BaiduInstlHandler(Activity context, String id) {
		super(context);
		this.slotId = id;
		if (!TextUtils.isEmpty(slotId) && slotId.length() > 3) {
			baiduAd = new InterstitialAd(context, slotId);
			baiduAd.setListener(new BaiduInstlListener(this));
		}
	}

	@Override
	public final void xs_loadAd() {
		// Loading is skipped when an ad is already ready.
		if (!closed && baiduAd != null && !baiduAd.isAdReady())
			baiduAd.loadAd();
	}

	@Override
	public final void xs_showAd() {
		if (!closed && baiduAd != null && contextRef != null) {
			baiduAd.showAd((Activity) contextRef.get());
		}
	}

}
