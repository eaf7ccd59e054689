/*
 * Resolves a play address for one video and quality. It first looks in an in-memory cache entry
 * keyed "video_" plus the id, and only requests the server when that entry has no usable address.
 * A caller sets a listener and calls loadVideoUrl. The listener gets onBefore synchronously, then
 * onAfter with the result. On the network path, an empty reply, a reply that is not JSON, or one
 * without status success is delivered as a null Bundle.
 */
package com.renlerio.lol.ui.video;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.lib.basic.http.XSHttpCallback;
import com.lib.basic.http.XSHttpClient;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.utils.UrlUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * 取视频某一清晰度(flv、mp4、hd2)的播放地址。先查 VideoDetailActivity 写下的缓存
 * "video_&lt;id&gt;"(清晰度→地址),没有再向服务器请求 video_url。结果以 Bundle
 * (url、vq、video_formate)交给 CallBackListener.onAfter,可能在后台线程。
 */
class VideoUrlHandler {

    interface CallBackListener {
        void onBefore();

        void onAfter(Bundle bundle);
    }

    final Context context;
    final String requestTag;
    final XSHttpClient httpClient;
    CallBackListener callBackListener;

    VideoUrlHandler(Context context, String requestTag) {
        // Holding the application context keeps the handler from pinning an activity while a
        // request is pending.
        this.context = context.getApplicationContext();
        this.requestTag = requestTag;
        this.httpClient = AppManager.getInstance().getHttpClient();
    }

    void setCallBackListener(CallBackListener listener) {
        callBackListener = listener;
    }

    void loadVideoUrl(final String videoId, final String vq) {
        if (callBackListener != null) {
            callBackListener.onBefore();
        }
        // A cache hit counts only when the value is a Map holding a non-empty String for this
        // quality; anything else falls through to the network request.
        Object cached = AppManager.getInstance().getCacheHandler().get("video_" + videoId);
        if (cached instanceof Map) {
            Object url = ((Map) cached).get(vq);
            if (url instanceof String && !TextUtils.isEmpty((String) url)) {
                deliver(buildResult((String) url, vq, null));
                return;
            }
        }
        Map<String, String> params = new ArrayMap<>(4);
        params.put("id", videoId);
        params.put("vq", vq);
        httpClient.request(UrlUtils.buildUrl("video_url?", params), null, requestTag, new XSHttpCallback() {
            @Override
            public void onResult(String data) {
                Bundle bundle = null;
                if (!TextUtils.isEmpty(data)) {
                    try {
                        JSONObject root = new JSONObject(data).optJSONObject("root");
                        if (root != null && "success".equals(root.optString("status"))) {
                            // The server's vq is used when present, otherwise the requested one is
                            // kept; the format comes only from the server, while on the cache path
                            // video_formate is null.
                            bundle = buildResult(root.optString("url"), root.optString("vq", vq),
                                    root.optString("format"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Every outcome of onResult reaches this call, so a failure is reported as a null
                // Bundle rather than no answer at all.
                deliver(bundle);
            }
        });
    }

    static Bundle buildResult(String url, String vq, String format) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("vq", vq);
        bundle.putString("video_formate", format);
        return bundle;
    }

    void deliver(Bundle bundle) {
        // Reading the field once into a local means a destroy that runs between the null check and
        // the call cannot cause a null dereference.
        CallBackListener listener = callBackListener;
        if (listener != null) {
            listener.onAfter(bundle);
        }
    }

    /**
     * Clearing the listener first means a reply that still arrives is dropped in deliver; cancel
     * then stops the requests tagged with requestTag.
     */
    void destroy() {
        callBackListener = null;
        httpClient.cancel(requestTag);
    }
}
