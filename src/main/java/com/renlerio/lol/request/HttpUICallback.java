package com.renlerio.lol.request;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.manager.AppManager;

/**
 * 返回 {"root":{"status","msg"}} (或无 root) 的请求: 成功时 onSuccess, 失败时提示 msg, 最后 onFinish
 */
public abstract class HttpUICallback extends XSUICallback<JsonObject> {

    @Override
    public JsonObject parse2(String data) {
        try {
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
        JsonObject obj = data;
        if (obj != null && obj.has("root") && obj.get("root").isJsonObject()) {
            obj = obj.getAsJsonObject("root");
        }
        String status = null;
        String msg = null;
        if (obj != null) {
            if (obj.has("status") && obj.get("status").isJsonPrimitive()) {
                status = obj.get("status").getAsString();
            }
            if (obj.has("msg") && obj.get("msg").isJsonPrimitive()) {
                msg = obj.get("msg").getAsString();
            }
        }
        if (TextUtils.equals("success", status)) {
            onSuccess(data);
        } else {
            AppManager.getInstance().showToast(TextUtils.isEmpty(msg) ? "请求失败，请稍后重试" : msg);
        }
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
