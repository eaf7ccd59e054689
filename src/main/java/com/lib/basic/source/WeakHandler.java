/*
 * Main-thread Handler that holds its Activity weakly and delivers messages only while that
 * Activity is alive and not finishing.
 */
package com.lib.basic.source;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * 弱引用 Activity 的主线程 Handler; Activity 已回收或结束后不再处理消息
 */
public class WeakHandler extends Handler {
    protected final WeakReference<Activity> activityRef;

    public WeakHandler(Activity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void dispatchMessage(Message msg) {
        Activity activity = activityRef.get();
        // Messages arriving after that are dropped, not kept for later.
        if (activity != null && !activity.isFinishing()) {
            super.dispatchMessage(msg);
        }
    }
}
