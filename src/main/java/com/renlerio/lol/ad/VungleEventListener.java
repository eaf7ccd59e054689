/*
 * Vungle event listener that ADMGR registers at startup; its callbacks are empty, so start, end,
 * availability and playability events are received and ignored.
 */
package com.renlerio.lol.ad;

import com.vungle.publisher.EventListener;

class VungleEventListener implements EventListener {
	final ADMGR outer;

	VungleEventListener(ADMGR admgr) {
		this.outer = admgr;
	}

	@Override
	@Deprecated
	public final void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis) {
	}

	@Override
	public final void onAdUnavailable(String reason) {
	}

	@Override
	public final void onAdStart() {
	}

	@Override
	public final void onAdPlayableChanged(boolean isAdPlayable) {
	}

	@Override
	public final void onAdEnd(boolean wasSuccessfulView) {
	}
}
