/*
 * FrameLayout base for player control bars that holds one listener and reports each control action
 * to it as an int flag.
 */
package com.lib.basic.base;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * 播放控制栏的基类: 把控制栏上的操作 (如 102 广告, 200 旋转屏幕) 交给 actionListener
 */
public class BaseMediaController extends FrameLayout {

    public interface MediaControllerAction {
        void onAction(int flag);
    }

    protected MediaControllerAction actionListener;

    public BaseMediaController(Context context) {
        super(context);
    }

    public void setMediaControllerActionListener(MediaControllerAction l) {
        actionListener = l;
    }
}
