/*
 * Builds request URLs. API addresses are API_HOST, the path, and a query made of the common
 * parameters (app key, plus sid when logged in) merged with the caller's. Portal addresses are
 * PORTAL_HOST and the path with a trailing slash and no query. getCommonParams also supplies the
 * map that signParams stamps with an MD5 "sign" over the sorted entries plus the app key.
 */
package com.renlerio.lol.utils;

import android.text.TextUtils;

import com.lib.basic.utils.Utils;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 接口地址的拼装.
 * 接口(sdk)地址: API_HOST + path + "?" + 公共参数 + 参数;
 * 门户(Portal/Comment 列表等)地址: PORTAL_HOST + path (以"/"结尾).
 * XSHttpClient 会把主机换成 Manifest 中的 api_host.
 */
public class UrlUtils {
    public static final String API_HOST = "http://api.renlerio.example/sdk/";
    public static final String PORTAL_HOST = "http://www.renlerio.example/";

    /** 接口地址, 带公共参数 */
    public static String buildUrl(String path) {
        return buildUrl(path, (Map<String, String>) null);
    }

    /** 接口地址, 带公共参数和 params (作为 query) */
    public static String buildUrl(String path, Map<String, String> params) {
        Map<String, String> query = getCommonParams();
        // Caller entries are put after the common ones, so a key such as sid given by the caller
        // replaces the logged-in value.
        if (params != null) query.putAll(params);
        StringBuilder builder = new StringBuilder(API_HOST).append(trimSlash(path));
        // getCommonParams always puts appinfo, so query is not empty here; the check on queryStr
        // covers buildQuery returning nothing.
        String queryStr = query.isEmpty() ? null : Utils.buildQuery(query);
        if (!TextUtils.isEmpty(queryStr)) {
            // Only a '?' inside the path can be found, since API_HOST has none. Example: path
            // "list?page=2" gets "&" before the common query, while "list?" or "list?page=2&" get
            // no extra separator.
            int index = builder.indexOf("?");
            if (index < 0) {
                builder.append('?');
            } else if (index != builder.length() - 1 && builder.charAt(builder.length() - 1) != '&') {
                builder.append('&');
            }
            builder.append(queryStr);
        }
        return builder.toString();
    }

    /**
     * @param portal true: 门户地址 PORTAL_HOST + path + "/" (path 中的参数为 /key/value 形式);
     *               false: 同 buildUrl(path)
     */
    public static String buildUrl(String path, boolean portal) {
        if (!portal) {
            return buildUrl(path);
        }
        String url = PORTAL_HOST + trimSlash(path);
        // Example: "Portal/p_video_index" becomes PORTAL_HOST + "Portal/p_video_index/"; a path
        // holding '?' or ending in '/' is left as given, and no common parameters are added.
        if (!url.contains("?") && !url.endsWith("/")) {
            url += "/";
        }
        return url;
    }

    /** 视频首页栏目 */
    public static String getVideoHomeIndexUrl() {
        return buildUrl("Portal/p_video_index", true);
    }

    /** 视频详情 */
    public static String getVideoDetailUrl(String newsId) {
        return buildUrl("Portal/p_detail_video/id/" + newsId, true);
    }

    /** 资讯详情, 有 sid 时带上 */
    public static String getSuperNewsDetailUrl(String newsId, String sid) {
        String path = "Portal/p_detail/id/" + newsId;
        if (!TextUtils.isEmpty(sid)) {
            Map<String, String> params = new HashMap<>(1);
            params.put("sid", sid);
            path += "/" + AppUtils.joinParams(params);
        }
        return buildUrl(path, true);
    }

    /** 公共参数 (appinfo, 登录时还有 sid), 每次返回新的可修改的 Map */
    public static Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        // appinfo is put even when the app key is null (HashMap accepts null values); sid only
        // when it is non-empty.
        params.put("appinfo", AppManager.getInstance().getAppKey());
        String sid = UserManager.getInstance(AppManager.getInstance().context).getSid();
        if (!TextUtils.isEmpty(sid)) {
            params.put("sid", sid);
        }
        return params;
    }

    /** 填好公共参数的 Map, 用完后 recycleParams */
    public static Map<String, String> obtainParams() {
        return getCommonParams();
    }

    public static void recycleParams(Map<String, String> params) {
        // Only empties the map it is given; null is ignored.
        if (params != null) params.clear();
    }

    /** 按 key 排序后计算 md5 签名, 放入 "sign" */
    public static void signParams(Map<String, String> params) {
        if (params == null) return;
        // An old sign is removed first, so it never enters its own digest and signing twice gives
        // the same value.
        params.remove("sign");
        List<String> keys = new ArrayList<>(params.keySet());
        Collections.sort(keys);
        StringBuilder builder = new StringBuilder();
        for (String key : keys) {
            // Example: {b=2, a=1} yields "a=1&b=2&" followed directly by the app key; keys sort in
            // String order (upper case before lower case), and a null value is written as "null".
            builder.append(key).append('=').append(params.get(key)).append('&');
        }
        builder.append(AppManager.getInstance().getAppKey());
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(builder.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            params.put("sign", hex.toString());
        } catch (Exception e) {
            // On failure params keeps no sign at all, since the old one was removed above.
            e.printStackTrace();
        }
    }

    private static String trimSlash(String path) {
        // Every leading slash is stripped ("//a" becomes "a") because both hosts already end with
        // '/'; null becomes an empty path.
        if (path == null) return "";
        while (path.startsWith("/")) path = path.substring(1);
        return path;
    }
}
