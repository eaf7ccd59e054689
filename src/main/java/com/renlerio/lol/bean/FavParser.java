/*
 * Turns fav_table rows into Video objects in two steps. First, parseCursorIndex caches each
 * column's position from a cursor, and parseCursor copies the current row into a FavObject using
 * those positions. Then parseFavObject copies the ids and counts and fills the other Video fields
 * from the JSON in content. The cached indexes are instance state, so a parser should be indexed
 * against the same cursor it then reads.
 */
package com.renlerio.lol.bean;

import android.database.Cursor;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏记录的解析: 游标 → FavObject → Video
 */
public class FavParser {
    /**
     * Every index stays -1 until parseCursorIndex runs, and getColumnIndex also gives -1 for a
     * column the cursor lacks; parseCursor skips any -1 column and leaves that FavObject field
     * unchanged.
     */
    int dbIdIndex = -1;
    int idIndex = -1;
    int uidIndex = -1;
    int likeNumIndex = -1;
    int unlikeNumIndex = -1;
    int contentIndex = -1;
    int typeIndex = -1;

    /**
     * 记下各列的位置, 在 parseCursor 之前调用
     */
    public void parseCursorIndex(Cursor cursor) {
        dbIdIndex = cursor.getColumnIndex("_id");
        idIndex = cursor.getColumnIndex("id");
        uidIndex = cursor.getColumnIndex("uid");
        likeNumIndex = cursor.getColumnIndex("like_num");
        unlikeNumIndex = cursor.getColumnIndex("unlike_num");
        contentIndex = cursor.getColumnIndex("content");
        typeIndex = cursor.getColumnIndex("type");
    }

    /**
     * 读取游标当前行
     */
    public void parseCursor(Cursor cursor, FavObject favObject) {
        // Reads only the row the cursor currently points at, so the caller moves the cursor and
        // reuses or replaces favObject for each row.
        if (dbIdIndex >= 0) favObject.dbId = cursor.getLong(dbIdIndex);
        if (idIndex >= 0) favObject.id = cursor.getInt(idIndex);
        if (uidIndex >= 0) favObject.uid = cursor.getString(uidIndex);
        if (likeNumIndex >= 0) favObject.likeNum = cursor.getInt(likeNumIndex);
        if (unlikeNumIndex >= 0) favObject.unlikeNum = cursor.getInt(unlikeNumIndex);
        if (contentIndex >= 0) favObject.content = cursor.getString(contentIndex);
        if (typeIndex >= 0) favObject.type = cursor.getInt(typeIndex);
    }

    /**
     * 收藏的内容是视频的 JSON(字段与 Video 相同)
     */
    public void parseFavObject(FavObject favObject, Video video) {
        video.dbId = favObject.dbId;
        video.id = favObject.id;
        // idStr is the decimal text of id, e.g. 42 gives "42".
        video.idStr = String.valueOf(favObject.id);
        video.likeNum = favObject.likeNum;
        video.unlikeNum = favObject.unlikeNum;
        video.contentJson = favObject.content;
        // A null or empty content leaves every JSON-derived Video field as it was, while
        // contentJson still gets the raw value.
        if (!TextUtils.isEmpty(favObject.content)) {
            try {
                JSONObject json = new JSONObject(favObject.content);
                // The null fallback makes an absent key null rather than an empty string; numeric
                // keys below fall back to 0.
                video.title = json.optString("title", null);
                video.des = json.optString("des", null);
                video.from = json.optString("from", null);
                video.time = json.optString("time", null);
                video.icoUrl = json.optString("icoUrl", null);
                video.siteUrl = json.optString("siteUrl", null);
                video.m3u8Url = json.optString("m3u8Url", null);
                video.channelId = json.optString("channelId", null);
                video.videoFormate = json.optString("videoFormate", null);
                video.viewNum = json.optLong("viewNum", 0);
                video.replynum = json.optInt("replynum", 0);
                video.commentnum = json.optInt("commentnum", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
