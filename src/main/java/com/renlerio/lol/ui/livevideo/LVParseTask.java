/*
 * Background task that asks LVUrlHandler's parse endpoint for the play addresses of one page URL
 * and hands the parsed JSON to the handler's callback on the main thread. start runs
 * doInBackground on the given executor, which issues a request through the handler's client and
 * tag. onPostExecute then wraps the result, which may be null, in a Message.
 */
package com.renlerio.lol.ui.livevideo;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lib.basic.utils.Utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * 在后台请求直播页面 videoSiteUrl 的播放地址,在主线程把结果交给 LVUrlHandler.callBackHandler。
 */
public class LVParseTask extends AsyncTask<String, Void, JSONObject> {

    final LVUrlHandler handler;

    public LVParseTask(LVUrlHandler handler) {
        this.handler = handler;
    }

    /**
     * 在 executor 上解析 siteUrl
     */
    public final LVParseTask start(Executor executor, String siteUrl) {
        executeOnExecutor(executor, siteUrl);
        return this;
    }

    @Override
    protected JSONObject doInBackground(String... params) {
        // A missing or empty URL yields a null result, and that null still reaches the callback.
        String siteUrl = params.length > 0 ? params[0] : null;
        if (TextUtils.isEmpty(siteUrl)) {
            return null;
        }
        Map<String, String> map = new ArrayMap<>(6);
        map.put("sysVer", Build.VERSION.RELEASE);
        map.put("appid", VideoManager.getInstance().getAppId());
        map.put("appVer", "220");
        map.put("url", siteUrl);
        // The query carries the system version, the app id from VideoManager, a fixed app version
        // and the page URL, encoded by Utils.buildQuery.
        String url = LVUrlHandler.PARSE_URL + "?" + Utils.buildQuery(map);
        // No callback is passed, so the response body is taken from the return value on this
        // background thread.
        String result = handler.httpClient.request(url, null, handler.requestTag, null);
        if (TextUtils.isEmpty(result)) {
            return null;
        }
        try {
            return new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(JSONObject result) {
        // With no callback set the result is dropped. Otherwise the callback receives a fresh
        // Message whose obj may be null.
        if (handler.callBackHandler != null) {
            Message msg = Message.obtain();
            msg.obj = result;
            handler.callBackHandler.handleCallBack(msg);
        }
    }
}
