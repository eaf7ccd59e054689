/*
 * Lazy singleton over the "share_data" SharedPreferences file. It holds play positions keyed by
 * video id, drafts keyed by "draft_" plus a type number, and a saved config JSON. getInstance
 * binds preferences from AppManager's context once that context exists; init can also bind them
 * directly. Only getConfigJson checks whether preferences are bound before using them.
 */
package com.renlerio.lol.ui.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.renlerio.lol.manager.AppManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 应用的共享数据(SharedPreferences "share_data"): 消息开关 msg_statue, 视频播放位置(以视频id为key),
 * 草稿, 远程配置
 */
public class ShareDataUtil {
    private static final String PREFS_NAME = "share_data";
    private static final String KEY_CONFIG = "config_json";
    private static final String KEY_DRAFT = "draft_";
    private static ShareDataUtil instance;

    public SharedPreferences preferences;

    private ShareDataUtil() {
    }

    /**
     * Synchronized so concurrent first calls share one instance. Each call retries the binding
     * until AppManager's context is set.
     */
    public static synchronized ShareDataUtil getInstance() {
        if (instance == null) {
            instance = new ShareDataUtil();
        }
        if (instance.preferences == null && AppManager.getInstance().context != null) {
            instance.init(AppManager.getInstance().context);
        }
        return instance;
    }

    public void init(Context context) {
        // The application context is used so the preferences do not hold a reference to an
        // activity.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Callers must call apply or commit on the returned editor themselves.
     */
    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    /**
     * 保存视频的播放位置
     */
    public void savePlayPosition(String videoId, long position) {
        if (!TextUtils.isEmpty(videoId)) {
            // An empty id is ignored. apply writes to disk asynchronously.
            preferences.edit().putLong(videoId, position).apply();
        }
    }

    /**
     * 读取草稿
     *
     * @param type 草稿类型
     */
    public String getString(int type) {
        // For example, type 2 reads key "draft_2". Returns null when no draft is saved.
        return preferences.getString(KEY_DRAFT + type, null);
    }

    /**
     * 保存草稿, value 为 null 时删除
     */
    public void putString(int type, String value) {
        // Passing null removes the key, so getString returns null again.
        if (value == null) {
            preferences.edit().remove(KEY_DRAFT + type).apply();
        } else {
            preferences.edit().putString(KEY_DRAFT + type, value).apply();
        }
    }

    /**
     * 保存的远程配置, 没有时为 null
     */
    public JSONObject getConfigJson() {
        // Returns null when preferences are not yet bound, instead of failing.
        if (preferences == null) {
            return null;
        }
        String json = preferences.getString(KEY_CONFIG, null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        // A stored value that is not valid JSON is logged and treated as absent.
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
