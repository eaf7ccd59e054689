/*
 * An AsyncTask that uses Object for params, progress and result, with a final helper that runs it
 * on an executor the caller chooses.
 */
package com.renlerio.lol.manager;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

/**
 * 后台任务: 子类实现 doInBackground, 结果在 onPostExecute 中处理
 */
public abstract class AsyncHelper extends AsyncTask<Object, Object, Object> {

    /**
     * 在指定线程池中执行
     */
    public final AsyncTask<Object, Object, Object> executeOn(Executor executor, Object... params) {
        return executeOnExecutor(executor, params);
    }
}
