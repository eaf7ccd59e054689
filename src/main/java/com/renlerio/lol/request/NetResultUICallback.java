/*
 * Turns a server reply string into a NetResult and passes it on to the UI: parse delegates to
 * parseResult, and handleResult forwards the result, or null, to onResult, which subclasses
 * override.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.NetResult;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NetResultUICallback extends XSUICallback<NetResult> {

    @Override
    public final NetResult parse(String src) {
        return parseResult(src);
    }

    /**
     * Returns null for empty text or text that is not a JSON object. Otherwise statue becomes 1
     * only when status equals "success", read from the nested "root" object if present, else from
     * the top level: {"root":{"status":"success","msg":"ok"}} gives statue 1 and msg "ok".
     */
    public static NetResult parseResult(String src) {
        NetResult result = null;
        if (!TextUtils.isEmpty(src)) {
            JSONObject root = null;
            try {
                root = new JSONObject(src);
                result = new NetResult();
                JSONObject obj;
                if (root.has("root")) {
                    obj = root.optJSONObject("root");
                    // A "root" key whose value is not an object leaves statue 0 and msg null.
                    if (obj != null) {
                        String status = obj.optString("status");
                        if (status.equals("success")) {
                            result.statue = 1;
                        }
                        result.msg = obj.optString("msg");
                    }
                } else {
                    String status = root.optString("status");
                    if (status.equals("success")) {
                        result.statue = 1;
                    }
                    result.msg = root.optString("msg");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 在界面线程中收到结果(失败时为 null), 默认交给 onResult
     */
    @Override
    public void handleResult(NetResult result) {
        onResult(result);
    }

    /**
     * 收到结果, data 为 NetResult 或 null
     */
    public void onResult(Object data) {
    }
}
