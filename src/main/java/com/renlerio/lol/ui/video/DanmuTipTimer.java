/*
 * Counts down ten minutes in one-minute ticks for VideoDetailActivity. From the second tick on, it
 * sends a prompt danmaku while the view is shown and a further check on its visible danmakus
 * passes. On finishing it asks the activity to start a fresh timer, so the prompt repeats.
 */
package com.renlerio.lol.ui.video;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.renlerio.lol.manager.UserManager;
import com.renlerio.mc.R;

/** 定时发送提示弹幕 **/
class DanmuTipTimer extends CountDownTimer {
    final VideoDetailActivity activity;

    DanmuTipTimer(VideoDetailActivity activity) {
        super(10 * 60 * 1000, 60000);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.startDanmuTipTimer();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished < (9 * 60 * 1000) && activity.danmakuView != null
                && activity.danmakuView.isShown()
                && activity.danmakuView.getCurrentVisibleDanmakus().f()) {
            String sid = UserManager.getInstance(activity.getApplicationContext()).getSid();
            String content = activity.getString(R.string.toast_video_danmu);
            // Without a session id, the prompt asks the user to log in instead.
            if (TextUtils.isEmpty(sid)) {
                content = activity.getString(R.string.toast_video_danmu_needlogin);
            }
            activity.sendDanmu(content);
        }
    }
}
