/*
 * Parses a single post response into a ResData whose data is the XSNote found under "forum". It
 * uses XSNoteListUICallback.parseNote, so detail and list posts share one field mapping. The
 * fields may sit inside a "root" object or at the top level. An empty body, a non-object root or
 * malformed JSON returns null. A missing "forum" still returns status and message, with data
 * unset.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.lib.basic.bean.ResData;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.XSNote;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 帖子详情(forum_detail/<id> → {"root":{"status","msg","forum":帖子}}), 结果 ResData.data 为帖子
 */
public abstract class XSNoteUiCallBack extends XSUICallback<ResData<XSNote>> {

    @Override
    public ResData<XSNote> parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(data);
            if (root.has("root")) {
                root = root.optJSONObject("root");
            }
            if (root == null) {
                return null;
            }
            ResData<XSNote> resData = new ResData<>();
            // Status is copied as is, with no "error" check, so an error response still produces a
            // ResData.
            resData.status = root.optString("status");
            resData.msg = root.optString("msg");
            JSONObject forum = root.optJSONObject("forum");
            if (forum != null) {
                resData.data = XSNoteListUICallback.parseNote(forum);
            }
            return resData;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
