/*
 * Parses the "article" array of a response into News objects with Gson and calls the onParsed hook
 * with the result, which is null on any failure. handleResult is final and passes the list on to
 * onResult.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.News;

import java.util.List;

/**
 * 资讯列表(Portal/p_list → {"article":[资讯]})
 */
public abstract class NewsListUICallback extends XSUICallback<List<News>> {

    @Override
    public List<News> parse(String data) {
        List<News> list = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                // An empty body, a top level that is not an object, or an "article" that is
                // missing or not an array leaves list null; Gson's parse errors are
                // RuntimeExceptions and are caught the same way.
                JsonElement root = new JsonParser().parse(data);
                if (root.isJsonObject()) {
                    JsonObject obj = root.getAsJsonObject();
                    if (obj.has("article") && obj.get("article").isJsonArray()) {
                        // The TypeToken carries the generic List<News> type so Gson can build each
                        // element.
                        list = new Gson().fromJson(obj.get("article"), new TypeToken<List<News>>() {
                        }.getType());
                    }
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        // onParsed runs even when list is null, before parse returns.
        onParsed(list);
        return list;
    }

    /**
     * 在后台线程中, 解析完成后调用
     */
    protected void onParsed(List<News> list) {
    }

    @Override
    public final void handleResult(List<News> data) {
        onResult(data);
    }

    public abstract void onResult(List<News> list);
}
