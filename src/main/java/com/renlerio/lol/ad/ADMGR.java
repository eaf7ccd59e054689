/*
 * Starts the app's ad SDKs at launch, each only when its key is found in the cached app metadata.
 */
package com.renlerio.lol.ad;

import android.text.TextUtils;

import com.linshi.adsdk.ac.AdSdk;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.VunglePub;
import com.renlerio.lol.manager.AppManager;

public class ADMGR {
	final String tag = "ADMGR";

	/**
	 * Created once per ADMGR and registered with Vungle after init, so every Vungle event goes to
	 * VungleEventListener.
	 */
	private final EventListener eventListener = new VungleEventListener(this);

	public final void initAds() {
		String appId = AppManager.getInstance().getMetaDataCached("HenLin_APP_KEY");
		if (!TextUtils.isEmpty(appId)) {
			AdSdk.getInstance().init(appId);
		}
		String vungle_app_id= AppManager.getInstance().getMetaDataCached("vungle_app_id");
		// An id of three characters or fewer counts as absent, and Vungle is then not started.
		if(vungle_app_id.length()>3) {
			VunglePub vunglePub = VunglePub.getInstance();
			vunglePub.init(AppManager.getInstance().context, vungle_app_id);
			vunglePub.setEventListeners(eventListener);
		}
	}

}
