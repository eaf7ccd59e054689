/*
 * Parses a user list response into User objects and passes the list to the subclass's onResult.
 * The body may wrap its fields in a "root" object or not. A null root, an "error" status or
 * malformed JSON yields null, while a missing "user" array yields an empty list. parseUser and
 * parseCerts are static, so the note parsers reuse the same field mapping for like users and
 * certificate icons.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户列表: {"root":{"status","user":[{uid,username,ico,isvip,isfriend,gameroom,gamenick,cert:[{ico}]}]}}
 */
public abstract class UserListCallback extends XSUICallback<List<User>> {

    @Override
    public List<User> parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(data);
            // Unwrapping only when the key exists lets wrapped and bare bodies share the code
            // below. If "root" is present but is not an object, optJSONObject gives null and the
            // next check returns null.
            if (root.has("root")) {
                root = root.optJSONObject("root");
            }
            if (root == null || TextUtils.equals("error", root.optString("status"))) {
                return null;
            }
            JSONArray array = root.optJSONArray("user");
            List<User> users = new ArrayList<>();
            if (array != null) {
                // Entries that are not objects are skipped, so the list can be shorter than the
                // array.
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj != null) {
                        users.add(parseUser(obj));
                    }
                }
            }
            return users;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static User parseUser(JSONObject obj) {
        User user = new User();
        user.uid = obj.optInt("uid");
        user.username = obj.optString("username");
        // Reads "ico" and falls back to "icon" when "ico" is absent, so either key name fills the
        // avatar.
        user.ico = obj.optString("ico", obj.optString("icon"));
        user.isvip = obj.optInt("isvip");
        // Defaults to the string "0" when the key is missing.
        user.isFriend = obj.optString("isfriend", "0");
        user.gameroom = obj.optString("gameroom");
        user.gamenick = obj.optString("gamenick");
        // des stays null, not empty, when the key is absent.
        user.des = obj.optString("des", null);
        JSONArray certs = obj.optJSONArray("cert");
        if (certs != null) {
            user.certList = parseCerts(certs);
        }
        return user;
    }

    /** 认证图标: cert 数组中对象的 ico, 或直接为地址 */
    public static List<String> parseCerts(JSONArray certs) {
        List<String> icons = new ArrayList<>(certs.length());
        for (int i = 0; i < certs.length(); i++) {
            JSONObject cert = certs.optJSONObject(i);
            // Each entry may be an object carrying "ico" or a plain string. For example,
            // [{"ico":"a"},"b",{}] gives ["a","b"], because the empty icon from {} is dropped.
            String ico = cert != null ? cert.optString("ico") : certs.optString(i);
            if (!TextUtils.isEmpty(ico)) {
                icons.add(ico);
            }
        }
        return icons;
    }

    /**
     * Final, so subclasses receive results only through onResult.
     */
    @Override
    public final void handleResult(List<User> data) {
        onResult(data);
    }

    public abstract void onResult(List<User> list);
}
