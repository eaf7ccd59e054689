/*
 * Adapts an SDK NativeADDataRef to XSNativeAdIn. Text, image URLs, rating, download count and the
 * app flag are read straight from the wrapped ad. registerView and handleClick pass the view on to
 * its exposure and click reporting. Ad type, logo and object type 300 are fixed, and duration and
 * button type are always 0.
 */
package com.renlerio.lol.ad.nativead;

import android.view.View;

import com.lib.basic.ad.XSNativeAdIn;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.renlerio.mc.R;

public class GdtNativeAD implements XSNativeAdIn {

	/**
	 * Must be non-null, since every getter and both view methods dereference it without a check.
	 */
	public NativeADDataRef nativeAd;

	public GdtNativeAD(NativeADDataRef nativeAd) {
		this.nativeAd = nativeAd;
	}

	@Override
	public final int getAdType() {
		return R.id.ad_gdt;
	}

	@Override
	public int getObjectType() {
		return 300;
	}

	@Override
	public final int getLogoResId() {
		return R.drawable.ic_gdt_logo;
	}

	@Override
	public final void registerView(View v) {
		nativeAd.onExposured(v);
	}

	@Override
	public final void handleClick(View v) {
		nativeAd.onClicked(v);
	}

	@Override
	public final String getTitle() {
		return nativeAd.getTitle();
	}

	@Override
	public final String getDescription() {
		return nativeAd.getDesc();
	}

	@Override
	public final String getIconUrl() {
		return nativeAd.getIconUrl();
	}

	@Override
	public final String getImageUrl() {
		return nativeAd.getImgUrl();
	}

	@Override
	public final long getDownloadCount() {
		return nativeAd.getDownloadCount();
	}

	@Override
	public final float getRating() {
		return nativeAd.getAPPScore();
	}

	@Override
	public final boolean isDownloadable() {
		return nativeAd.isAPP();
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

}
