/*
 * Holds one show post for both list and detail views, keeping the raw text next to
 * SpannableStringBuilder versions for display. The picture getters create empty lists lazily so
 * callers can iterate without null checks, and getlikePeopleIco derives avatar URLs from the users
 * who liked the post.
 */
package com.renlerio.lol.bean;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 秀场帖子
 */
public class XSNote {
    public int noteId;
    public int userUid;
    public String userName;
    public String userIcoUrl;
    public List<String> userCertList;
    public int isvip;
    /**
     * 列表中显示的内容
     */
    public String content;
    /**
     * Display form of content; nothing in this class keeps the two in step.
     */
    public SpannableStringBuilder contentSpan;
    /**
     * 详情中显示的内容
     */
    public String detail;
    public SpannableStringBuilder detailSpan;
    public String city;
    public String time;
    public int likeNum;
    public int unLikeNum;
    /**
     * 1: 爽, -1: 坑, 0: 未表态
     */
    public int likeStatus;
    public int replyNum;
    public String gameServerName;
    public String gameServerIndex;
    public String gameNickName;
    /**
     * 单张图片的缩略图
     */
    public String ico9x5;
    /**
     * 显示方式(视图id), 详情为 R.id.note_detail
     */
    public int viewType;
    public List<User> likeUserList;
    public List<String> smallPics;
    public List<String> bigPics;

    public boolean isVip() {
        return isvip == 1;
    }

    /**
     * When none is set, an empty list is created and stored on the first call, so items later
     * added through the returned list stay on the note.
     */
    public List<String> getSmallPicsUrlList() {
        if (smallPics == null) {
            smallPics = new ArrayList<>(0);
        }
        return smallPics;
    }

    /**
     * Works the same way as getSmallPicsUrlList, for the large images.
     */
    public List<String> getBigPicsUrlList() {
        if (bigPics == null) {
            bigPics = new ArrayList<>(0);
        }
        return bigPics;
    }

    /**
     * 点赞用户的头像
     */
    public List<String> getlikePeopleIco() {
        // Builds a new list on every call; a null likeUserList gives an empty list, and a user
        // whose ico is null adds a null entry.
        List<String> icos = new ArrayList<>();
        if (likeUserList != null) {
            for (User user : likeUserList) {
                icos.add(user.ico);
            }
        }
        return icos;
    }
}
