/*
 * Extracts the "server" array from a response, stores it in AppManager.serverList as a side effect
 * of parsing, and passes it to the onServers hook for subclasses.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.manager.AppManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServerUICallback extends XSUICallback {

    private static JSONArray parseServers(String src) {
        JSONArray serverArray = null;
        try {
            if (!TextUtils.isEmpty(src)) {
                JSONObject root = new JSONObject(src);
                serverArray = root.optJSONArray("server");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // serverList is replaced only by a non-null array. A missing or non-array "server" value,
        // invalid JSON or an empty response leaves the previous list in place and yields null.
        if (serverArray != null) {
            AppManager.getInstance().serverList = serverArray;
            return serverArray;
        }
        return null;
    }

    @Override
    public final Object parse(String src) {
        return parseServers(src);
    }

    @Override
    public void handleResult(Object result) {
        onServers((JSONArray) result);
    }

    public void onServers(JSONArray result) {

    }
}
