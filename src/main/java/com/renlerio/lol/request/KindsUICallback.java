/*
 * Turns a category page response into a mixed list of item objects with Gson, choosing the bean
 * class for each entry of the "article" array by its "rowtype" field. parseKinds is static and
 * returns the list, while handleResult is final and does nothing with the result.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.News;
import com.renlerio.lol.bean.Note;
import com.renlerio.lol.bean.XSNoteDepth;

import java.util.ArrayList;

/**
 * 文章分类页面的返回
 */
public class KindsUICallback extends XSUICallback {
    @Override
    public final Object parse(String src) {
        return parseKinds(src);
    }

    @Override
    public final void handleResult(Object result) {
    }

    public static ArrayList<Object> parseKinds(String src) {
        if (!TextUtils.isEmpty(src)) {
            JsonParser parser = new JsonParser();
            JsonObject root = null;
            try {
                root = parser.parse(src).getAsJsonObject();
            } catch (JsonSyntaxException | IllegalStateException e) {
                e.printStackTrace();
            }
            // Malformed JSON or a top-level value that is not an object leaves root null, and the
            // method returns null. A missing "article" member also returns null, while an empty
            // array returns an empty list.
            if (root != null && root.isJsonObject()) {
                JsonArray articles = root.getAsJsonArray("article");
                if (articles == null) {
                    return null;
                }
                int j = articles.size();
                ArrayList<Object> objs = new ArrayList<>(j);
                if (j > 0) {
                    Gson gson = new Gson();
                    JsonObject temp;
                    String rowtype;
                    for (int i = 0; i < j; i++) {
                        temp = articles.get(i).getAsJsonObject();
                        // Every entry needs a string rowtype; entries whose rowtype matches none
                        // of the four cases are dropped.
                        rowtype = temp.get("rowtype").getAsString();
                        if (TextUtils.equals("shendu", rowtype)) {
                            XSNoteDepth item = gson.fromJson(temp, XSNoteDepth.class);
                            // Depth items are kept only with a positive id, so an entry with id 0
                            // is discarded.
                            if (item != null && item.id > 0) {
                                objs.add(item);
                            }
                        } else if (TextUtils.equals("news", rowtype)) {
                            News news = gson.fromJson(temp, News.class);
                            // News and video rows share the News class and are told apart by
                            // itemtype: 0 for news, 1 for video. For rows of type shendu with id
                            // 0, news, video and an unknown type, the list holds two News objects
                            // with itemtype 0 and 1.
                            news.itemtype = 0;
                            objs.add(news);
                        } else if (TextUtils.equals("forum", rowtype)) {
                            Note item = gson.fromJson(temp, Note.class);
                            objs.add(item);
                        } else if (TextUtils.equals("video", rowtype)) {
                            News news = gson.fromJson(temp, News.class);
                            news.itemtype = 1;
                            objs.add(news);
                        }
                    }
                }

                return objs;
            }
        }
        return null;
    }
}
