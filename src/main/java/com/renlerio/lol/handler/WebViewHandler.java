/*
 * Holds only a weak reference to an activity, so this object does not keep that activity alive.
 */
package com.renlerio.lol.handler;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * 网页界面的处理, 只弱引用所在的界面
 */
public class WebViewHandler {
    public WeakReference<Activity> mRefActivity;
}
