/*
 * Runs when the player has prepared a stream. It stores the stream's width and height on the
 * activity, closes the loading dialog and hides the danmaku view on both the controller and the
 * video view.
 */
package com.renlerio.lol.ui.global;

import android.view.View;

import com.xs.libijkplayer.widget.XSMediaController;

import tv.danmaku.ijk.media.player.IMediaPlayer;

class VideoPreparedListener implements IMediaPlayer.OnPreparedListener {
    final VideoPlayActivity activity;
    final XSMediaController  controller;

    VideoPreparedListener(VideoPlayActivity activity, XSMediaController  controller) {
        this.activity = activity;
        this.controller = controller;
    }

    @Override
    public void onPrepared(IMediaPlayer imediaplayer) {
        // videoWidth and videoHeight are set only here.
        this.activity.videoHeight = imediaplayer.getVideoHeight();
        this.activity.videoWidth = imediaplayer.getVideoWidth();
        new StringBuilder("onPrepared_").append(imediaplayer.getVideoWidth()).append("_").append(imediaplayer.getVideoHeight());
        this.activity.hideProgressDialog();
        this.controller.setDanmuViewStatus(View.GONE);
        this.activity.videoView.setDanmakuViewStatus(View.GONE);
    }
}
