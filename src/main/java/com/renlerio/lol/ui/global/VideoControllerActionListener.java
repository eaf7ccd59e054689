/*
 * Handles media controller actions for VideoPlayActivity. The ad action asks adHandler for the
 * next interstitial, and the full-screen action works out orientation and player height from the
 * activity's state. It reads rotatable, the video size, the requested orientation and the view's
 * current height. Then it either flips the orientation only or also sets the player height to full
 * or to a 16:9 band, calling requestLayout after each height change. Other actions do nothing.
 */
package com.renlerio.lol.ui.global;

import android.content.pm.ActivityInfo;

import com.lib.basic.base.BaseMediaController;
import com.renlerio.lol.manager.AppManager;
import com.xs.libijkplayer.widget.XSMediaController;

/**
 * Controller actions: 102 shows the next interstitial ad, 200 toggles orientation and player size.
 */
class VideoControllerActionListener implements BaseMediaController.MediaControllerAction {
    final VideoPlayActivity activity;

    VideoControllerActionListener(VideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAction(int action) {
        switch (action) {
            case XSMediaController.ACTION_AD: // 插屏广告
                // Without an adHandler the ad action does nothing.
                if (this.activity.adHandler != null) {
                    this.activity.adHandler.showNext();
                }
                break;
            case XSMediaController.ACTION_FULL_SCREEN: // 转屏
                // -1 is MATCH_PARENT, so the player currently fills its parent.
                boolean isFullScreen = this.activity.videoView.getLayoutParams().height == -1;
                // This is the orientation last requested, not the device's current physical
                // rotation.
                int screen  = activity.getRequestedOrientation();
                boolean isVerticleScreen  = false;
                // Only explicit landscape or unspecified counts as horizontal. Every other
                // requested orientation is treated as vertical.
                if (screen  == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                    isVerticleScreen  = true;
                } else if (screen  == ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                        || screen  == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    isVerticleScreen  = false;
                } else {
                    isVerticleScreen  = true;
                }
                int minWidth;
                // Rotatable mode only flips the orientation. The view keeps the MATCH_PARENT
                // height from updateVideoLayout.
                if (activity.rotatable) {
                    if (isVerticleScreen) {
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else {
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (activity.videoWidth > 0
                        && activity.videoHeight > 0
                        && activity.videoHeight > activity.videoWidth) {
                    // A portrait-shaped video, for example 720x1280, always stays portrait, and
                    // the action toggles it between full height and the 16:9 band.
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    if (isFullScreen) {
                        // The 16:9 band comes from the screen width: 1080 * 9 / 16 = 607 px after
                        // integer division.
                        this.activity.videoView.getLayoutParams().height = AppManager.getInstance().screenWidth * 9 / 16;
                        this.activity.videoView.requestLayout();
                    } else {
                        this.activity.videoView.getLayoutParams().height = -1;
                        this.activity.videoView.requestLayout();
                    }
                } else if (isVerticleScreen) {
                    // A wider video shown in portrait goes landscape and fills the height.
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    this.activity.videoView.getLayoutParams().height = -1;
                    this.activity.videoView.requestLayout();
                } else {
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    // Going from landscape back to portrait returns the height to a 16:9 band of
                    // the screen width, as in the portrait-video branch.
                    minWidth = AppManager.getInstance().screenWidth;
                    this.activity.videoView.getLayoutParams().height = minWidth * 9 / 16;
                    this.activity.videoView.requestLayout();
                }
                break;
            default:
                break;
        }
    }
}
