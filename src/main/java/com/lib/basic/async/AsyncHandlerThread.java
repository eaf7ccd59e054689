/*
 * The cancelled flag is checked before work, after work and again on delivery. Setting it
 * therefore stops further callbacks, though an onWorkMessage already running still finishes.
 * Because workerHandler exists only after start(), start() must come before any message is sent.
 */
package com.lib.basic.async;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

/**
 * Runs onWorkMessage on a background-priority looper thread and posts any message it returns to
 * onMainMessage on the main thread. After start(), subclasses hand it work through workerHandler.
 */
public abstract class AsyncHandlerThread extends HandlerThread {

    /**
     * Null until start() runs, so sending work earlier fails.
     */
    protected Handler workerHandler;
    Handler mainHandler;
    boolean cancelled = false;


    public AsyncHandlerThread(String name) {
        super(name, Process.THREAD_PRIORITY_BACKGROUND);
        // Bound to the main looper explicitly, so onMainMessage runs on the main thread no matter
        // which thread constructs this object.
        mainHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!cancelled) {
                    onMainMessage(msg);
                }
                // Returning false lets Handler.handleMessage run as well; with a plain Handler
                // that default does nothing.
                return false;
            }
        });
    }

    @Override
    public synchronized void start() {
        super.start();
        // getLooper() blocks until the started thread has prepared its looper, so this handler is
        // bound to the worker thread.
        workerHandler = new Handler(getLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (!cancelled) {
                    final Message mMsg = onWorkMessage(msg);
                    // Checked again because cancellation can happen while onWorkMessage runs; a
                    // null result means there is nothing to deliver.
                    if (mMsg != null && !cancelled) {
                        mainHandler.sendMessage(mMsg);
                    }
                }
                return false;
            }
        });
    }

    public abstract Message onWorkMessage(Message msg);

    public abstract void onMainMessage(Message msg);

}
