/*
 * Parses the body into a Gson JsonObject, then judges success with
 * NetResultUICallback.parseResult. Statue 1 calls onSuccess with the object; anything else shows
 * the server msg, or a default text, as a toast. onFinish runs after either branch.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.NetResult;
import com.renlerio.lol.manager.AppManager;

/**
 * 返回 {"root":{"status","msg"}} (或无 root) 的请求: 成功时 onSuccess, 失败时提示 msg, 最后 onFinish
 */
public abstract class HttpUICallback extends XSUICallback<JsonObject> {

    @Override
    public JsonObject parse(String data) {
        try {
            // A malformed body, or one whose top level is not an object (an array, for example),
            // gives null, which handleResult treats as failure.
            JsonElement element = new JsonParser().parse(data);
            if (element != null && element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final void handleResult(JsonObject data) {
        // The object is serialized again so the shared parser handles both the root-wrapped and
        // the flat form.
        NetResult result = data == null ? null : NetResultUICallback.parseResult(data.toString());
        if (result != null && result.statue == 1) {
            onSuccess(data);
        } else {
            // {"status":"error","msg":"x"} shows "x"; an empty msg or null data shows the default
            // text.
            AppManager.getInstance().showToast(result == null || TextUtils.isEmpty(result.msg) ? "请求失败，请稍后重试" : result.msg);
        }
        // Runs on both paths, so cleanup such as hiding a progress view belongs in onFinish.
        onFinish();
    }

    /**
     * 请求成功
     */
    protected abstract void onSuccess(JsonObject jsonObject);

    /**
     * 请求结束(成功或失败)
     */
    protected void onFinish() {
    }
}
