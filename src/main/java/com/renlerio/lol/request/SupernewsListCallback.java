/*
 * Streams a response with JsonReader into a ResData: the article list, status, msg, and a Bundle
 * of paging numbers read from both the top level and an "extras" object. If setCacheKey gave a
 * non-empty key and a page of 1 or lower, a non-empty list is written to the cache handler twice,
 * once as the parsed list and once as the raw string, with different third arguments. handleResult
 * is final and passes the result to onData.
 */
package com.renlerio.lol.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.lib.basic.bean.ResData;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.SuperNews;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.news.SuperNewsHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

/**
 * 资讯/视频列表: {"article":[...],"page","pagesize","total","extras":{"pagesize","total"}}.
 * 结果 ResData: data 为资讯列表, extras 为分页信息. 设置了缓存key时, 首页结果写入缓存
 */
public abstract class SupernewsListCallback extends XSUICallback<ResData<List<SuperNews>>> {
    /**
     * An empty or null key turns caching off.
     */
    String cacheKey;
    /**
     * Defaults to 0, which counts as a first page for caching until setCacheKey sets a page above
     * 1.
     */
    int page;

    /**
     * @param cacheKey 缓存key, 为空时不缓存
     * @param page     当前页
     */
    public void setCacheKey(String cacheKey, int page) {
        this.cacheKey = cacheKey;
        this.page = page;
    }

    @Override
    public ResData<List<SuperNews>> parse(String src) {
        if (TextUtils.isEmpty(src)) {
            return null;
        }
        ResData<List<SuperNews>> resData = new ResData<>();
        Bundle extras = new Bundle();
        JsonReader reader = new JsonReader(new StringReader(src));
        try {
            if (reader.peek() != JsonToken.BEGIN_OBJECT) {
                // A body whose top level is not an object gives no ResData at all.
                return null;
            }
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                JsonToken token = reader.peek();
                // Each key is matched by both name and token type; a key of an unexpected type,
                // such as "status":1, falls through to readExtra, which skips it.
                if ("article".equals(name) && token == JsonToken.BEGIN_ARRAY) {
                    resData.data = SuperNewsHandler.parseNewsList(reader);
                } else if ("extras".equals(name) && token == JsonToken.BEGIN_OBJECT) {
                    reader.beginObject();
                    while (reader.hasNext()) {
                        // Paging keys inside extras go into the same Bundle as top-level ones, so
                        // the later key wins: top-level "total":50 followed by extras "total":60
                        // leaves 60.
                        readExtra(reader, reader.nextName(), extras);
                    }
                    reader.endObject();
                } else if ("status".equals(name) && token == JsonToken.STRING) {
                    resData.status = reader.nextString();
                } else if ("msg".equals(name) && token == JsonToken.STRING) {
                    resData.msg = reader.nextString();
                } else {
                    readExtra(reader, name, extras);
                }
            }
            reader.endObject();
            reader.close();
        } catch (IOException | IllegalStateException e) {
            // After an error, the ResData keeps whatever was read so far, so partial data is still
            // returned and may still be cached.
            e.printStackTrace();
        }
        resData.extras = extras;
        // Page 1 with 10 items is cached; page 2, or an empty list, is not.
        if (!TextUtils.isEmpty(cacheKey) && page <= 1 && resData.data != null && !resData.data.isEmpty()) {
            AppManager.getInstance().getCacheHandler().put(cacheKey, resData.data, 2);
            AppManager.getInstance().getCacheHandler().put(cacheKey, src, 3);
        }
        return resData;
    }

    private static void readExtra(JsonReader reader, String name, Bundle extras) throws IOException {
        // Accepts numbers or numeric strings; the value is read as text, parsed as a double, and
        // truncated, so "20.0" gives 20 and "3.9" gives 3. A string such as "abc" is consumed,
        // logged and left out.
        if (("page".equals(name) || "pagesize".equals(name) || "total".equals(name))
                && (reader.peek() == JsonToken.NUMBER || reader.peek() == JsonToken.STRING)) {
            try {
                extras.putInt(name, (int) Double.parseDouble(reader.nextString()));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        } else {
            // Every other key, including unknown ones, is skipped so the reader stays aligned.
            reader.skipValue();
        }
    }

    @Override
    public final void handleResult(ResData<List<SuperNews>> data) {
        onData(data);
    }

    public abstract void onData(Object data);
}
