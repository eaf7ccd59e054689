/*
 * XSUICallback that parses the body as a JSONObject and calls onSuccess with it and the inherited
 * code, or onFail with a fixed message and that code when there is no object.
 */
package com.lib.basic.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 结果解析为 JSONObject, 在UI线程回调 onSuccess(json, HTTP状态码), 无数据或解析失败 onFail
 */
public abstract class XSHttpHandler extends XSUICallback<JSONObject> {

    @Override
    public JSONObject parse(String data) {
        try {
            return new JSONObject(data);
        } catch (JSONException e) {
            // Malformed JSON is dropped without printing and ends in onFail.
            return null;
        }
    }

    @Override
    public final void handleResult(JSONObject data) {
        if (data != null) {
            onSuccess(data, code);
        } else {
            onFail("请求失败", code);
        }
    }

    public abstract void onSuccess(JSONObject json, int code);

    public abstract void onFail(String error, int code);
}
