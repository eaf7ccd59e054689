/*
 * Turns a user_info response body into a UserDetailInfo by streaming it through
 * UserDetailInfoParser. It returns null for an empty body or for a parsed object whose status
 * field is "error".
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.UserDetailInfo;
import com.renlerio.lol.bean.UserDetailInfoParser;

import java.io.IOException;
import java.io.StringReader;

/**
 * 用户信息(user_info): 结果为 UserDetailInfo, 失败时为 null
 */
public abstract class UserInfoUICallback extends XSUICallback {

    @Override
    public Object parse(String data) {
        UserDetailInfo info = null;
        if (!TextUtils.isEmpty(data)) {
            JsonReader reader = new JsonReader(new StringReader(data));
            // The parser fills the fresh UserDetailInfo passed in. The reader is closed afterwards
            // whatever the parse produced.
            info = new UserDetailInfoParser().parserRootJson(reader, new UserDetailInfo());
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A parsed object with status "error" counts as a failure, so callers see null in that
            // case.
            if (info != null && TextUtils.equals("error", info.status)) {
                info = null;
            }
        }
        return info;
    }
}
