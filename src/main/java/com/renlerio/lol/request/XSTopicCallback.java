/*
 * Stores a topic array from a response in AppManager's dataCache, along with a parallel String
 * array of titles. Each title comes from an entry's "title" field, or from the entry itself when
 * it is a plain string. A null array leaves both cache entries untouched.
 */
package com.renlerio.lol.request;

import com.renlerio.lol.manager.AppManager;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 话题列表(Portal/p_block/key/lol_topics → {"article":[...]}), 结果存入 AppManager.dataCache 的 "lol_topics", 话题标题(String[])存入 "xstopic_array"
 */
public class XSTopicCallback extends JSONArrayCallback {

    @Override
    public void onArticleArray(JSONArray data) {
        if (data != null) {
            AppManager.getInstance().dataCache.put("lol_topics", data);
            String[] titles = new String[data.length()];
            for (int i = 0; i < titles.length; i++) {
                JSONObject item = data.optJSONObject(i);
                titles[i] = item == null ? data.optString(i) : item.optString("title");
            }
            AppManager.getInstance().dataCache.put("xstopic_array", titles);
        }
    }
}
