/*
 * parse extracts the article array with the inherited parseArticleArray and stores a non-null
 * result in DateEnum.adWallArray for shared use. onArticleArray is final here and forwards to
 * onAdWallLoaded.
 */
package com.renlerio.lol.request;

import com.renlerio.lol.base.DateEnum;

import org.json.JSONArray;

/**
 * 积分墙列表(Portal/p_jifenqianglist → {"article":[{action,...}]}), 解析后保存在 DateEnum.adWallArray
 */
public abstract class AdWallInitUICallback extends JSONArrayCallback {

    @Override
    public Object parse(String data) {
        JSONArray array = parseArticleArray(data);
        if (array != null) {
            // A failed parse leaves the array stored earlier in place.
            DateEnum.INSTANCE.adWallArray = array;
        }
        return array;
    }

    @Override
    public final void onArticleArray(JSONArray arr) {
        onAdWallLoaded(arr);
    }

    /**
     * @param arr 积分墙列表, 失败时为 null
     */
    public abstract void onAdWallLoaded(JSONArray arr);
}
