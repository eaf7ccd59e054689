/*
 * Data holder for a comment item. Top-level fields describe the author, data_ fields the
 * referenced content, type_data the display type taken from the template string, and picArrayMap
 * the image URLs.
 */
package com.renlerio.lol.bean;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 与我相关的评论动态(由 {@link CommentNoteDataTypeAdapter} 解析).
 * data_ 开头的字段来自 data 对象
 */
public class CommentNoteData {
    public int id;
    public int uid;
    public String username;
    public String ico;
    public String des;
    public String datetime;
    public int isvip;
    public List<String> certList = new ArrayList<>();
    /**
     * 显示类型(由 tpl 得到): 10 帖子评论, 11 深度帖评论, 12 帖子, 13 文章评论, 14 回复
     */
    public int type_data;
    /**
     * 图片: 缩略图 → 大图
     */
    public ArrayMap<String, String> picArrayMap;

    public int data_id;
    public int data_uid;
    public int data_fid;
    public int data_groupid;
    public int data_postid;
    public String data_content;
    public String data_forumcontent;
    public String data_shenducontent;
    public String data_des;
    public String data_title;
    public String data_game;

    /**
     * 数字模板直接作为显示类型
     */
    public void parseTempleStr(String tpl) {
        if (!TextUtils.isEmpty(tpl) && TextUtils.isDigitsOnly(tpl)) {
            // Only digit-only templates set the type; otherwise type_data keeps its previous
            // value, 0 by default.
            type_data = Integer.parseInt(tpl);
        }
    }

    public void addPicUrl(String pic, String ico) {
        if (picArrayMap == null) {
            picArrayMap = new ArrayMap<>(2);
        }
        // Keyed by thumbnail, so adding the same thumbnail twice keeps only the last large image.
        picArrayMap.put(ico, pic);
    }
}
