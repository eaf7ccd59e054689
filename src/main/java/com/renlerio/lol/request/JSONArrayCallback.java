/*
 * Parses a response with org.json and passes its "article" array, or null, to the onArticleArray
 * hook for subclasses.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.lib.basic.http.XSUICallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JSONArrayCallback extends XSUICallback {
    @Override
    public Object parse(String src) {
        return parseArticleArray(src);
    }

    @Override
    public void handleResult(Object result) {
        onArticleArray((JSONArray) result);
    }

    public void onArticleArray(JSONArray result) {
    }

    public JSONArray parseArticleArray(String src) {
        JSONArray articles = null;
        if (!TextUtils.isEmpty(src)) {
            try {
                JSONObject root = new JSONObject(src);
                // The value is used only when it is a JSONArray: {"article":[...]} yields that
                // array, while {"article":{}}, a missing key, invalid JSON or an empty response
                // all yield null.
                if (root.has("article")) {
                    Object obj = root.get("article");
                    if (obj instanceof JSONArray) {
                        articles = (JSONArray) obj;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return articles;
    }
}
