/*
 * Holds app-wide static values and helpers: a lazily cached user key, a lazily cached device id,
 * and thin wrappers that write, read and remove strings in the default shared preferences. Each
 * cache is filled on first use and kept for the life of the process.
 */
package com.renlerio.lol.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.renlerio.lol.manager.AppManager;

public class GlobleVar {
    /**
     * 软件名称
     */
    public static String appName = "Mc";

    /**
     * 调试报错等
     */
    public static boolean debugMode = false;

    /**
     * 用户唯一标识
     */
    private static String cachedUserId = null;

    /**
     * Asks the app manager for its app key only while the cache is null or empty, so an empty key
     * is fetched again on the next call.
     */
    public static String getUserId() {
        if (TextUtils.isEmpty(cachedUserId))
            cachedUserId = AppManager.getInstance().getAppKey();
        return cachedUserId;
    }

    private static String cachedDeviceId = "";

    /**
     * 获取手机设备唯一识别码，取不到时用 ANDROID_ID
     */
    public static String getDeviceId2(Context context) {
        // An empty string marks the cache as unfilled; if both lookups yield null the cache stays
        // null and the check repeats on the next call.
        if (TextUtils.isEmpty(cachedDeviceId)) {

            String deviceId = null;
            try {
                deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
                        .getDeviceId();
            } catch (SecurityException e) {
                // Android 10 起普通应用不能读取设备号, 改用 ANDROID_ID
                e.printStackTrace();
            }
            if (deviceId == null) {

                deviceId = Settings.System.getString(context.getContentResolver(), Settings.System.ANDROID_ID);
            }
            cachedDeviceId = deviceId;
        }

        return cachedDeviceId;
    }

    /**
     * 保存偏好数据
     *
     * @return 是否保存成功
     */
    public static boolean savePreference(Context context, String key, String value) {
        // Writes synchronously with commit, so the caller gets the real success result but waits
        // on disk I/O; the value is stored as a string under key.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        boolean b = false;
        b = editor.commit();
        return b;
    }

    /**
     * 读取偏好数据
     *
     * @return 返回此key下最新的值，否则返回value
     */
    public static String getPreference(Context context, String key, String value) {
        // The passed value is the fallback both when the key is absent and when reading throws.
        String out = value;
        try {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            out = preferences.getString(key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * 移除偏好数据
     */
    public static void removePreference(Context context, String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(key);
        editor.commit();
    }


}
