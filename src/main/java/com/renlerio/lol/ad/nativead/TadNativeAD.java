/*
 * Holds a native ad whose text and image URLs are set from outside through public fields and
 * returned unchanged by the getters. A TadSDK is created on the first registerView or handleClick
 * and then reused. Registering a view reports a win notice over the app's HTTP client, and a click
 * is tracked with the view's context. Rating, download count, duration, button type and logo are
 * 0, and the ad is never downloadable.
 */
package com.renlerio.lol.ad.nativead;

import android.view.View;

import com.lib.basic.ad.XSNativeAdIn;
import com.renlerio.lol.ad.tad.TadSDK;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;
import com.renlerio.protobuf.TadADInfo;

import java.util.List;

public class TadNativeAD implements XSNativeAdIn {

	public String title, desc, iconUrl, imgUrl, extraUrl;
	public List<String> imageUrls;

	/**
	 * Passed to the SDK both when a view is registered and when it is clicked.
	 */
	public TadADInfo.Ad adInfo;

	@Override
	public final boolean isDownloadable() {
		return false;
	}

	@Override
	public final int getAdType() {
		return R.id.ad_tad;
	}

	@Override
	public final void handleClick(View v) {
		if (tadSdk == null) {
			tadSdk = new TadSDK();
		}
		tadSdk.trackClick(adInfo, v.getContext());
	}

	@Override
	public final void registerView(View v) {
		if (tadSdk == null) {
			tadSdk = new TadSDK();
		}
		tadSdk.reportWinNotice(adInfo, AppManager.getInstance().getHttpClient());
	}

	@Override
	public final String getDescription() {
		return desc;
	}

	@Override
	public final String getIconUrl() {
		return iconUrl;
	}

	@Override
	public final String getImageUrl() {
		return imgUrl;
	}

	@Override
	public final String getTitle() {
		return title;
	}

	@Override
	public final int getLogoResId() {
		return 0;
	}

	@Override
	public int getObjectType() {
		return 300;
	}

	@Override
	public final float getRating() {
		return 0;
	}

	@Override
	public final long getDownloadCount() {
		return 0;
	}

	@Override
	public final void unregisterView(View v) {
	}

	@Override
	public final long getDuration() {
		return 0;
	}

	@Override
	public final int getButtonType() {
		return 0;
	}

	TadSDK tadSdk;

}
