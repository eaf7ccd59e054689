package com.renlerio.lol.request;

import android.text.TextUtils;

import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.base.DateEnum;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 积分墙列表(Portal/p_jifenqianglist → {"article":[{action,...}]}), 解析后保存在 DateEnum.adWallArray
 */
public abstract class AdWallInitUICallback extends XSUICallback<JSONArray> {

    @Override
    public JSONArray parse2(String data) {
        JSONArray array = null;
        if (!TextUtils.isEmpty(data)) {
            try {
                array = new JSONObject(data).optJSONArray("article");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (array != null) {
            DateEnum.INSTANCE.adWallArray = array;
        }
        return array;
    }

    @Override
    public final void handleResult(JSONArray data) {
        onAdWallLoaded(data);
    }

    /**
     * @param arr 积分墙列表, 失败时为 null
     */
    public abstract void onAdWallLoaded(JSONArray arr);
}
