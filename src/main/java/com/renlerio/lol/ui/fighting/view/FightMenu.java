/*
 * A menu entry for the fight home list, object type 2001, filled from one JSON item whose original
 * object is kept for later use.
 */
package com.renlerio.lol.ui.fighting.view;

import android.graphics.Color;
import android.text.TextUtils;

import com.lib.basic.bean.ObjectIn;

import org.json.JSONObject;

/**
 * 战绩首页的菜单项(类型2001): 标题、图标、背景色和原始数据(mode等)
 */
public class FightMenu implements ObjectIn {
    public String title;
    public String iconUrl;
    /**
     * Stays transparent when the item has no color or an unparsable one.
     */
    public int color = Color.TRANSPARENT;
    public JSONObject json;

    public void parseJson(JSONObject item) {
        json = item;
        title = item.optString("title");
        iconUrl = item.optString("ico");
        String c = item.optString("color");
        // optString gives an empty string for a missing key, so only a present color is parsed. A
        // bad value is logged and the color is left unchanged.
        if (!TextUtils.isEmpty(c)) {
            try {
                color = Color.parseColor(c);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getObjectType() {
        return 2001;
    }
}
