/*
 * XSUICallback that parses the body as a JSONObject and hands it to onResponse unchanged, null
 * included.
 */
package com.lib.basic.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果解析为 JSONObject, 在UI线程回调 onResponse; 无数据或解析失败时为 null
 */
public abstract class JSONObjectUICallback extends XSUICallback<JSONObject> {

    @Override
    public JSONObject parse(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
            // Malformed JSON is printed and becomes null, so onResponse must accept null.
            return null;
        }
    }

    @Override
    public final void handleResult(JSONObject data) {
        onResponse(data);
    }

    public abstract void onResponse(JSONObject jsonObject);
}
