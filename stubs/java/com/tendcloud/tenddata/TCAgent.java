// Stand-in for TalkingData's analytics agent com.tendcloud.tenddata.TCAgent: logs (when LOG_ON)
// the init, the page sessions (resume/pause) and the errors reported. Nothing is sent anywhere.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class TCAgent {

    public static boolean LOG_ON = true;

    static final String TAG = "TCAgent";

    static final Map<String, Long> resumedAt = new HashMap<>();

    public static synchronized void init(Context context, String appId, String channel) {
        log("init " + appId + " " + channel);
    }

    /**
     * Only logs the flag and installs no handler; in TalkingData, passing true makes the SDK
     * capture uncaught exceptions and report them.
     */
    public static synchronized void setReportUncaughtExceptions(boolean report) {
        log("report uncaught exceptions: " + report);
    }

    public static synchronized void onError(Context context, Throwable throwable) {
        log("error " + throwable);
    }

    public static synchronized void onResume(Activity activity) {
        resumedAt.put(activity.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Activity activity) {
        String page = activity.getClass().getName();
        Long start = resumedAt.remove(page);
        if (start != null) {
            log("page " + page + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    static void log(String event) {
        if (LOG_ON) {
            Log.d(TAG, event);
        }
    }
}
