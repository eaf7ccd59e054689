package com.renlerio.lol.ui.global;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The stream ended: the player is released, then the next interstitial is shown.
 */
class VideoCompletionListener implements IMediaPlayer.OnCompletionListener {
    final VideoPlayActivity activity;

    VideoCompletionListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(IMediaPlayer imediaplayer) {
        if (this.activity.videoView != null) {
            this.activity.videoView.release(true);
        }
        if (this.activity.adHandler != null) {
            this.activity.adHandler.showNext();
        }
    }
}
