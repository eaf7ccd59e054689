/*
 * Loads an ad through a TADHandler that is created once per instance and reused for later loads.
 * The load runs in an AsyncTask, and the result is checked back on the main thread before showAd
 * is called.
 */
package com.renlerio.lol.ui.video;

import android.app.Activity;
import android.os.AsyncTask;

import com.renlerio.lol.ad.TADHandler;

/**
 * 视频页的插屏广告(meta-data Henlin_Inter_ADID):后台加载广告,加载到后在界面上显示。
 * activity 置空后(界面已销毁)不再显示。
 */
class DanmuHandler {

    String adId;
    Activity activity;
    TADHandler adHandler;
    AsyncTask<Void, Void, Boolean> loadTask;

    void start() {
        // A load that is still pending or running blocks a new one. A finished task allows a fresh
        // AsyncTask, since each AsyncTask can execute only once.
        if (activity == null || (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED)) {
            return;
        }
        if (adHandler == null) {
            adHandler = new TADHandler(activity, adId);
        }
        // Captured so the task keeps using this handler even if the field is reassigned.
        final TADHandler handler = adHandler;
        loadTask = new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return handler.loadAd();
            }

            @Override
            protected void onPostExecute(Boolean loaded) {
                // A null or false result counts as not loaded.
                if (activity != null && !activity.isFinishing() && Boolean.TRUE.equals(loaded)) {
                    handler.showAd();
                }
            }
        };
        loadTask.execute();
    }
}
