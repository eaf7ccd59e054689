/*
 * Loads and shows a Google Mobile Ads interstitial whose unit id comes from cached metadata. The
 * ad is built only when that id is longer than three characters, and an AdmobInstlListener bound
 * to this handler receives its events.
 */
package com.renlerio.lol.ad.inters;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.basic.ad.BaseADHandler;
import com.renlerio.lol.manager.AppManager;

public class AdmobInstlHandler extends BaseADHandler {
	final String tag = "AdmobInstlHandler";

	InterstitialAd interstitial;

	int state;

	public AdmobInstlHandler(Context context) {
		super(context);
		String unitId = AppManager.getInstance().getMetaDataCached("AdMob_Inters");
		if (!TextUtils.isEmpty(unitId) && unitId.length() > 3) {
			interstitial = new InterstitialAd(contextRef.get());
			interstitial.setAdUnitId(unitId);
			interstitial.setAdListener(new AdmobInstlListener(this));
		}
	}

	@Override
	public final void xs_loadAd() {
		// A new request is skipped while one is still loading, so repeated xs_loadAd calls don't
		// overlap.
		if (!closed && interstitial != null && !interstitial.isLoading()) {
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitial.loadAd(adRequest);
		}
	}

	@Override
	public final void xs_showAd() {
		// Does nothing unless an ad has finished loading.
		if (closed || interstitial == null || !interstitial.isLoaded()) {
		} else {
			interstitial.show();
		}
	}

}
