/*
 * Drives an AdInstlManager interstitial for one slot, setting the switcher mode to CANCLOSED
 * before the manager is made. xs_loadAd requests an ad and xs_showAd asks to show it. The SDK's
 * callbacks then update adState and pendingShow, and report failure or dismissal to adListener.
 * Both calls do nothing once the handler is closed.
 */
package com.renlerio.lol.ad.inters;

import android.app.Activity;
import android.view.View;

import com.kyview.AdViewTargeting;
import com.kyview.AdViewTargeting.InstlSwitcher;
import com.kyview.interfaces.AdInstlInterface;
import com.kyview.screen.interstitial.AdInstlManager;
import com.lib.basic.ad.BaseADHandler;

public class AdViewInstlHandler extends BaseADHandler {

	final String tag = "AdViewInstlHandler";

	AdInstlManager instlManager;

	String slotId;

	// 0 idle, 1 requesting, 2 displayed, 20 received, -1 failed or clicked
	int adState = 0;

	// 2 when a show was requested before the ad arrived
	int pendingShow;

	public AdViewInstlHandler(Activity activity, final String slotId) {
		super(activity);
		this.slotId = slotId;
		AdViewTargeting
				.setInstlSwitcherMode(InstlSwitcher.CANCLOSED);
		instlManager = new AdInstlManager(activity, slotId);
		instlManager.setAdInstlInterface(new AdInstlInterface() {

			@Override
			public void onReceivedAdFailed(String id) {
				adState = -1;
				pendingShow = -1;
				if (adListener != null)
					adListener.onAdFailed(id);
			}

			@Override
			public void onReceivedAd(int arg0, View arg1) {
				adState = 20;
				// A show that was asked for before the ad arrived (pendingShow 2) is repeated on
				// receipt, unless the handler was closed in the meantime.
				if (pendingShow == 2 && !closed)
					xs_showAd();
			}

			@Override
			public void onDisplayAd() {
				adState = 2;
			}

			@Override
			public void onClickAd() {
				adState = -1;
			}

			@Override
			public void onAdDismiss() {
				adState = 0;
				pendingShow = -1;
				if (adListener != null)
					adListener.onAdDismissed();
			}
		});
	}

	@Override
	public final void xs_loadAd() {
		if (!closed && instlManager != null) {
			instlManager.requestAd();
			adState = 1;
		}
	}

	@Override
	public final void xs_showAd() {
		if (!closed && instlManager != null) {
			// Set before showing, so that onReceivedAd repeats the show if the ad arrives later.
			pendingShow = 2;
			instlManager.showInstal();
		}
	}

}
