/*
 * AsyncTask base that holds its target weakly and picks how to execute based on platform level.
 */
package com.lib.basic.base;

import android.os.AsyncTask;
import android.os.Build;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

public abstract class BaseAsync<T> extends AsyncTask {

    public WeakReference<T> targetRef;

    public BaseAsync(T target) {
        // Weak so a running task never keeps its target from being collected.
        this.targetRef = new WeakReference(target);
    }

    public final void executeWith(Executor executor, Object... params) {
        // executeOnExecutor exists from API 11 on. With a null executor, or on older platforms,
        // plain execute() uses AsyncTask's default executor.
        if (executor != null && (Build.VERSION.SDK_INT > 10)) {
            executeOnExecutor(executor, params);
        } else {
            execute(params);
        }
    }

    @Override
    public void onPostExecute(Object o) {
        if (targetRef != null && targetRef.get() == null) {
            return;
        }
    }
}
