/*
 * Parses a single video detail response and passes it to onVideo. Fields come from a "root" object
 * when one is present, otherwise from the top level. It reuses VideoListUICallback.parseVideo, so
 * detail and list entries map the same way. Empty or malformed bodies yield null.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.Video;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频详情(Portal/p_detail_video/id/<id> → 视频条目, 可在 root 中)
 */
public abstract class VideoDetailUICallback extends XSUICallback<Video> {

    @Override
    public Video parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(data);
            JSONObject root = obj.optJSONObject("root");
            if (root != null) {
                obj = root;
            }
            return VideoListUICallback.parseVideo(obj, new Video());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Final, so subclasses handle results only through onVideo.
     */
    @Override
    public final void handleResult(Video data) {
        onVideo(data);
    }

    public abstract void onVideo(Video data);
}
