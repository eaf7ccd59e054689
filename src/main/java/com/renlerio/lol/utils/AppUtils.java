/*
 * Shared helpers for building path-style parameter strings, for lenient int parsing, and for
 * launching the fight record screen. FightActivity receives both a ready query URL and the raw
 * values.
 */
package com.renlerio.lol.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.lib.basic.utils.Utils;
import com.renlerio.lol.ui.fighting.FightActivity;
import com.renlerio.mc.R;

import java.util.Map;

public class AppUtils {
    /** 战绩页面地址 */
    public static final String FIGHTING_URL = "http://www.fightdata.example/luyun/index4.php?";

    /** 把参数拼成路径形式 "key1/value1/key2/value2" */
    public static String joinParams(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // Entries with null values are skipped entirely: {a=1, b=null, c=3} gives
                // "a/1/c/3", in the map's iteration order.
                if (entry.getValue() == null) continue;
                if (builder.length() > 0) builder.append('/');
                builder.append(entry.getKey()).append('/').append(entry.getValue());
            }
        }
        return builder.toString();
    }

    /** 去掉首尾空白后转为 int; 为空或不是数字时返回 defaultValue */
    public static int str2Int(String s, int defaultValue) {
        // Only NumberFormatException is caught: " 12 " gives 12, while "1.5" or a value outside
        // the int range gives defaultValue.
        if (s == null) return defaultValue;
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /** 打开战绩页面 (FightActivity, 战绩详情) */
    public static void openFightingPage(Context context, String serverIndex, String gameId, int from) {
        openFightingPage(context, serverIndex, gameId, from, null);
    }

    /**
     * @param from  10/11 两种战绩视图
     * @param extra 附加参数, 其中的 "type" 决定打开的页面 (默认 R.id.fighting_detail)
     */
    public static void openFightingPage(Context context, String serverIndex, String gameId, int from, Bundle extra) {
        if (context == null) return;
        Map<String, String> params = new ArrayMap<>();
        params.put("room", serverIndex);
        params.put("name", gameId);
        params.put("from", String.valueOf(from));
        Intent intent = new Intent(context, FightActivity.class);
        // The default type is put first, so a "type" inside extra overwrites it.
        intent.putExtra("type", R.id.fighting_detail);
        if (extra != null) intent.putExtras(extra);
        // url, gameId, serverIndex and from are put after extra, so extra cannot override them.
        intent.putExtra("url", FIGHTING_URL + Utils.buildQuery(params));
        intent.putExtra("gameId", gameId);
        intent.putExtra("serverIndex", serverIndex);
        intent.putExtra("from", from);
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
