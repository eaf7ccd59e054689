/*
 * Ad listener that restarts the activity's video view once an interstitial closes.
 */
package com.renlerio.lol.ui.global;

import com.lib.basic.ad.AdListener;

/**
 * Closing the interstitial resumes playback; a failed ad changes nothing.
 */
class VideoInterstitialAdListener implements AdListener {
    final VideoPlayActivity activity;

    VideoInterstitialAdListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissed() {
        // A late dismissal does nothing if the activity is already destroyed or its video view is
        // null.
        if (!this.activity.isDestroyed && this.activity.videoView != null) {
            this.activity.videoView.start();
        }
    }

    @Override
    public void onAdFailed(String reason) {
    }
}
