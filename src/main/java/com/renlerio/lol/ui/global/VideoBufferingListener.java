/*
 * Maps ijkplayer info codes onto the activity's progress dialog. Every other code is ignored, and
 * onInfo returns false for all codes, handled or not.
 */
package com.renlerio.lol.ui.global;

import com.renlerio.mc.R;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Buffering shows the loading dialog; the end of buffering or the first frame hides it.
 */
class VideoBufferingListener implements IMediaPlayer.OnInfoListener {
    final VideoPlayActivity activity;

    VideoBufferingListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer imediaplayer, int what, int extra) {
        new StringBuilder("onInfo_").append(what).append("_").append(extra);
        switch (what) {
            case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                this.activity.showProgressDialog(this.activity.getString(R.string.loading));
                break;
            case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
            // Two codes share the hide call, so the dialog closes on whichever of them the player
            // reports first.
            case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                this.activity.hideProgressDialog();
                break;
            default:
                break;
        }
        return false;
    }
}
