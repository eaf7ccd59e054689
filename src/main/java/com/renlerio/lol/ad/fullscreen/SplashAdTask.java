/*
 * Runs the base ad request with the app id, the position id and a fixed 4, and onPostExecute hands
 * the result to deliverResponse. There, the first image of the first material group of the first
 * ad is loaded with Glide into the TadSplashAD's ImageView. The ad is also stored on that holder,
 * and a win notice is reported.
 */
package com.renlerio.lol.ad.fullscreen;

import android.text.TextUtils;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlerio.lol.ad.tad.TadAdAsyncTask;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.mc.R;
import com.renlerio.protobuf.TadADInfo;
import com.renlerio.protobuf.TadADInfo.MaterialMeta;
import com.renlerio.protobuf.TadADInfo.MobadsResponse;

public class SplashAdTask extends TadAdAsyncTask {

	final TadSplashAD splashAD;

	public SplashAdTask(TadSplashAD splashAD, String appId, String posId) {
		super(appId, posId, 4, null);
		this.splashAD = splashAD;
	}

	@Override
	protected final void deliverResponse(final MobadsResponse response) {
		super.deliverResponse(response);
		// A cancelled holder is skipped, so a late response neither loads an image nor reports a
		// win.
		if (!splashAD.cancelled) {
			TadSplashAD sad = splashAD;
			if (response != null && response.getAdsCount() > 0) {
				TadADInfo.Ad adInfo = response.getAds(0);
				if (adInfo.getMetaGroupCount() > 0) {
					MaterialMeta meta = adInfo.getMetaGroup(0);
					if (meta.getImageSrcCount() > 0) {
						String imageUrl = meta.getImageSrc(0);
						// The ImageView is held weakly; if it was never set or has been collected,
						// the ad is neither stored nor reported.
						if (!TextUtils.isEmpty(imageUrl)
								&& sad.imageRef != null
								&& sad.imageRef.get() != null) {
							sad.adInfo = adInfo;
							sad.glideManager.load(imageUrl).asBitmap()
									.fitCenter().animate(R.anim.fade_in)
									.diskCacheStrategy(DiskCacheStrategy.ALL)
									.into(sad.imageRef.get());
							sad.tadSdk.reportWinNotice(adInfo, AppManager.getInstance()
									.getHttpClient());
						}
					}
				}
			}
		}
	}

	@Override
	protected void onPostExecute(MobadsResponse result) {
		deliverResponse(result);
	}

}
