// Stand-in for TalkingData's analytics agent com.tendcloud.tenddata.TCAgent: keeps the app id and
// channel given to init, the page sessions (resume/pause) and the errors reported, in memory, and
// logs them when LOG_ON; with setReportUncaughtExceptions(true) uncaught exceptions are recorded
// before the previous handler runs. Nothing is sent anywhere.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TCAgent {

    public static boolean LOG_ON = true;

    static final String TAG = "TCAgent";

    static String appId;
    static String channel;
    static Thread.UncaughtExceptionHandler previousHandler;
    static boolean reportUncaught;
    static final Map<String, Long> resumedAt = new HashMap<>();
    static final List<String> records = new ArrayList<>();

    public static synchronized void init(Context context, String appId, String channel) {
        TCAgent.appId = appId;
        TCAgent.channel = channel;
        record("init " + appId + " " + channel);
    }

    public static synchronized void setReportUncaughtExceptions(boolean report) {
        reportUncaught = report;
        if (report && previousHandler == null) {
            previousHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
                @Override
                public void uncaughtException(Thread t, Throwable e) {
                    if (reportUncaught) {
                        onError(null, e);
                    }
                    if (previousHandler != null) {
                        previousHandler.uncaughtException(t, e);
                    }
                }
            });
        }
    }

    public static synchronized void onError(Context context, Throwable throwable) {
        record("error " + throwable);
    }

    public static synchronized void onResume(Activity activity) {
        resumedAt.put(activity.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Activity activity) {
        String page = activity.getClass().getName();
        Long start = resumedAt.remove(page);
        if (start != null) {
            record("page " + page + " " + (SystemClock.elapsedRealtime() - start) + "ms");
        }
    }

    static void record(String event) {
        if (records.size() >= 500) {
            records.remove(0);
        }
        records.add(event);
        if (LOG_ON) {
            Log.d(TAG, event);
        }
    }
}
