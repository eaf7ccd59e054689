/*
 * Parses a post list response into a ResData. Its data holds XSNote objects, and its extras Bundle
 * carries the page, pagesize and total counters. The fields may be wrapped in "root" or not. When
 * isRanking is set before parsing, a missing "forum" array falls back to "top". parseNote is
 * static and holds the per-post mapping, which the single-post callback shares; it reuses
 * UserListCallback for certificate icons and like users. handleResult is empty here, so a result
 * is not acted on unless a subclass overrides it.
 */
package com.renlerio.lol.request;

import android.os.Bundle;
import android.text.TextUtils;

import com.lib.basic.bean.ResData;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.User;
import com.renlerio.lol.bean.XSNote;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子列表: {"root":{"status","msg","page","pagesize","total","forum":[帖子]}}.
 * 结果 ResData: data 为帖子列表, extras 为分页信息
 */
public class XSNoteListUICallback extends XSUICallback<ResData<List<XSNote>>> {
    /**
     * 排行榜列表(forum_top): 列表在 forum 中, 也可在 top 中
     */
    public boolean isRanking = false;

    @Override
    public ResData<List<XSNote>> parse(String data) {
        // Delegates to parseResponse, which is public so a response string can also be parsed
        // outside the callback flow.
        return parseResponse(data);
    }

    public ResData<List<XSNote>> parseResponse(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(response);
            if (root.has("root")) {
                root = root.optJSONObject("root");
            }
            // A "root" key whose value is not an object leaves null here.
            if (root == null) {
                return null;
            }
            ResData<List<XSNote>> resData = new ResData<>();
            // Status and message are copied without checking for "error". An error response
            // therefore still returns a ResData, with data left unset when no list is present.
            resData.status = root.optString("status");
            resData.msg = root.optString("msg");
            Bundle extras = new Bundle();
            // Missing counters default to 0.
            extras.putInt("page", root.optInt("page"));
            extras.putInt("pagesize", root.optInt("pagesize"));
            extras.putInt("total", root.optInt("total"));
            resData.extras = extras;
            JSONArray array = root.optJSONArray("forum");
            // The "top" fallback applies only in ranking mode and only when "forum" is absent.
            if (array == null && isRanking) {
                array = root.optJSONArray("top");
            }
            // When neither array exists, data stays unset rather than becoming an empty list.
            if (array != null) {
                List<XSNote> notes = new ArrayList<>(array.length());
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.optJSONObject(i);
                    if (obj != null) {
                        notes.add(parseNote(obj));
                    }
                }
                resData.data = notes;
            }
            return resData;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void handleResult(ResData<List<XSNote>> data) {
    }

    /**
     * 帖子字段: id,uid,username,icon(头像),ico(缩略图),pic(大图),morepic:[{ico,pic}],content,datetime,
     * replynum,dingnum,cainum,isding,isvip,cert:[{ico}],gameroom,gameserver,gamenick,city,
     * likeusers:[{uid,username,ico}]
     */
    public static XSNote parseNote(JSONObject obj) {
        XSNote note = new XSNote();
        note.noteId = obj.optInt("id");
        note.userUid = obj.optInt("uid");
        note.userName = obj.optString("username");
        // The avatar comes from "icon", while "ico" (read below) is the thumbnail.
        note.userIcoUrl = obj.optString("icon", null);
        note.content = obj.optString("content");
        // detail starts as a copy of content.
        note.detail = note.content;
        note.time = obj.optString("datetime");
        note.replyNum = obj.optInt("replynum");
        note.likeNum = obj.optInt("dingnum");
        note.unLikeNum = obj.optInt("cainum");
        note.likeStatus = obj.optInt("isding");
        note.isvip = obj.optInt("isvip");
        note.city = obj.optString("city", null);
        note.gameServerName = obj.optString("gameroom", null);
        note.gameServerIndex = obj.optString("gameserver", null);
        note.gameNickName = obj.optString("gamenick", null);
        note.ico9x5 = obj.optString("ico", null);

        JSONArray certs = obj.optJSONArray("cert");
        // Always a list, empty when "cert" is missing.
        note.userCertList = certs == null ? new ArrayList<String>() : UserListCallback.parseCerts(certs);

        // smallPics and bigPics are filled in step, so index i in each refers to the same picture.
        note.smallPics = new ArrayList<>();
        note.bigPics = new ArrayList<>();
        JSONArray morePics = obj.optJSONArray("morepic");
        if (morePics != null && morePics.length() > 0) {
            for (int i = 0; i < morePics.length(); i++) {
                JSONObject pic = morePics.optJSONObject(i);
                if (pic != null) {
                    String ico = pic.optString("ico");
                    // Each size falls back to the other. For example, {"ico":"s"} gives small "s"
                    // and big "s", and {"pic":"b"} gives small "b" and big "b".
                    String big = pic.optString("pic", ico);
                    note.smallPics.add(TextUtils.isEmpty(ico) ? big : ico);
                    note.bigPics.add(TextUtils.isEmpty(big) ? ico : big);
                }
            }
        } else if (!TextUtils.isEmpty(note.ico9x5)) {
            // With no morepic entries, a non-empty thumbnail becomes the only picture. A non-empty
            // "pic" serves as its large version, otherwise the thumbnail is used.
            String big = obj.optString("pic", note.ico9x5);
            note.smallPics.add(note.ico9x5);
            note.bigPics.add(TextUtils.isEmpty(big) ? note.ico9x5 : big);
        }

        // likeUserList stays unset when "likeusers" is missing. Each object entry is mapped with
        // the same rules as a user list entry.
        JSONArray likeUsers = obj.optJSONArray("likeusers");
        if (likeUsers != null) {
            note.likeUserList = new ArrayList<>(likeUsers.length());
            for (int i = 0; i < likeUsers.length(); i++) {
                JSONObject u = likeUsers.optJSONObject(i);
                if (u != null) {
                    User user = UserListCallback.parseUser(u);
                    note.likeUserList.add(user);
                }
            }
        }
        return note;
    }
}
