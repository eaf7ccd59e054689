/*
 * Switches a video view between a fullscreen and an inline layout and sets the activity's
 * requested orientation to match. The one method reads the view's current height and the
 * activity's requested orientation, then decides a target orientation and layout. It applies the
 * orientation first and the height second, then encodes the pair as one of the status constants.
 */
package com.xs.libijkplayer.widget;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;

public class XSVideoHandler {

    public static final int FullScreen_LANDSCAPE = 200;//全屏 横屏
    public static final int FullScreen_PORTRAIT = 201;//全屏 竖屏
    public static final int NotFullScreen_LANDSCAPE = 202;//非全屏 横屏
    public static final int NotFullScreen_PORTRAIT = 203;//非全屏 竖屏

    /**
     * The view must already have layout params, and defaultHeight is the inline height restored on
     * exit. For example, a 1280x720 video under a portrait request goes landscape with
     * MATCH_PARENT height and returns 200.
     */
    public int toggleVideoScreenFull(XSVideoView videoView, Activity context, int video_w, int video_h, int defaultHeight) {

        // 现在是否是全屏布局
        boolean isfull = videoView.getLayoutParams().height == ViewGroup.LayoutParams.MATCH_PARENT;

        // 当前请求的方向不是横屏时（包括未指定），视为竖屏
        int num = context.getRequestedOrientation();
        // Any requested orientation other than LANDSCAPE (including UNSPECIFIED) counts as portrait, so a
        // sensor-landscape request also toggles to full landscape.
        boolean isPortrait = num == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                || num != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        boolean toPortrait;/*是否切换为竖屏*/
        boolean full_x;/*是否切换为全屏布局*/
        // Unknown sizes (zero or negative) fall through to the orientation branches.
        if (video_w > 0 && video_h > 0 && video_h > video_w) {// 如果是竖屏视频，保持竖屏，只切换全屏布局
            toPortrait = true;
            full_x = !isfull;
        } else if (isPortrait) {
            // 竖屏切换为全屏横屏
            toPortrait = false;
            full_x = true;
        } else {
            // 横屏还原为非全屏竖屏
            toPortrait = true;
            full_x = false;
        }

        if (toPortrait) {
            // 竖屏
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            // 横屏
            context.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        if (full_x) {
            videoView.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
            videoView.requestLayout();
        } else {
            videoView.getLayoutParams().height = defaultHeight;
            videoView.requestLayout();
        }

        // Every non-full result is portrait, so 202 is never returned.
        if (full_x) {
            return toPortrait ? FullScreen_PORTRAIT : FullScreen_LANDSCAPE;
        }
        return toPortrait ? NotFullScreen_PORTRAIT : NotFullScreen_LANDSCAPE;
    }

}
