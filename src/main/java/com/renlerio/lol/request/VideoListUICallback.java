/*
 * Parses a video list response into Video objects and passes them to onResult. The entries sit in
 * the top-level "article" array. parseVideo holds the per-entry field mapping and is also used by
 * the detail callback. An empty body or invalid JSON yields null, and a missing "article" array
 * yields an empty list.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.Video;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表(Portal/p_list, Portal/p_search → {"article":[视频]})
 */
public abstract class VideoListUICallback extends XSUICallback<List<Video>> {

    @Override
    public List<Video> parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONArray array = new JSONObject(data).optJSONArray("article");
            List<Video> list = new ArrayList<>();
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    // Non-object entries are skipped.
                    if (obj != null) {
                        list.add(parseVideo(obj, new Video()));
                    }
                }
            }
            return list;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 条目字段: id,title,des,datetime,viewnum,from,ico,url,m3u8,replynum,commentnum,dingnum,cainum,
     * isding,channel,videotype
     */
    public static Video parseVideo(JSONObject obj, Video video) {
        // id is read twice. optInt gives 0 when the value is missing or not numeric, while idStr
        // keeps the raw text. For example, an id of "abc" gives id 0 and idStr "abc".
        video.id = obj.optInt("id");
        video.idStr = obj.optString("id");
        // Text fields use a null fallback, so a missing key leaves the field null rather than an
        // empty string. Numeric fields default to 0.
        video.title = obj.optString("title", null);
        video.des = obj.optString("des", null);
        video.time = obj.optString("datetime", null);
        video.viewNum = obj.optLong("viewnum");
        video.from = obj.optString("from", null);
        video.icoUrl = obj.optString("ico", null);
        video.siteUrl = obj.optString("url", null);
        video.m3u8Url = obj.optString("m3u8", null);
        video.replynum = obj.optInt("replynum");
        video.commentnum = obj.optInt("commentnum");
        video.likeNum = obj.optInt("dingnum");
        video.unlikeNum = obj.optInt("cainum");
        video.likeStatue = obj.optInt("isding");
        video.channelId = obj.optString("channel", null);
        video.videoFormate = obj.optString("videotype", null);
        // Keeps the whole entry as JSON text, including keys not mapped above.
        video.contentJson = obj.toString();
        return video;
    }

    /**
     * Final, so subclasses receive results only through onResult.
     */
    @Override
    public final void handleResult(List<Video> data) {
        onResult(data);
    }

    public abstract void onResult(List<Video> list);
}
