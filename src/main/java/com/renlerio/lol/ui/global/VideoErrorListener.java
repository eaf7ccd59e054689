/*
 * On a player error, stops and releases the activity's video view if it exists and shows an error
 * toast. Returning false reports the error to the player as not handled.
 */
package com.renlerio.lol.ui.global;

import com.renlerio.mc.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoErrorListener implements IMediaPlayer.OnErrorListener {
    final VideoPlayActivity activity;

    VideoErrorListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(IMediaPlayer imediaplayer, int what, int extra) {
        new StringBuilder("onError_").append(what).append("_").append(extra);
        if (this.activity.videoView != null) {
            this.activity.videoView.stopPlayback();
            this.activity.videoView.release(true);
        }
        this.activity.showToast(this.activity.getString(R.string.error_happen));
        return false;
    }
}
