/*
 * Holds a user shown in lists or among likers, with helpers that turn raw server flags into
 * booleans and build a one-line description.
 */
package com.renlerio.lol.bean;

import android.text.TextUtils;

import java.util.List;

/**
 * 用户条目: 列表中的用户, 点赞的用户
 */
public class User {
    public int uid;
    public String username;
    public String ico;
    public List<String> certList;
    public int isvip;
    /**
     * "1" 表示已关注
     */
    public String isFriend;
    public String gameroom;
    public String gamenick;
    public String des;

    /**
     * Only the exact value 1 counts as VIP; 0, 2 or -1 give false.
     */
    public boolean isVIP() {
        return isvip == 1;
    }

    public boolean isFriend() {
        // TextUtils.equals treats a null isFriend as not followed, and any text other than exactly
        // "1" is false as well.
        return TextUtils.equals("1", isFriend);
    }

    /**
     * 描述: 有 des 时为 des, 否则为 "区服 昵称"
     */
    public String getDes() {
        // A non-empty des wins outright, and the game fields are then ignored.
        if (!TextUtils.isEmpty(des)) {
            return des;
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(gameroom)) {
            sb.append(gameroom);
        }
        if (!TextUtils.isEmpty(gamenick)) {
            // The space goes in only when both parts exist: "R1" and "Nick" give "R1 Nick", either
            // one alone gives just that part, and neither gives "".
            if (sb.length() > 0) {
                sb.append(' ');
            }
            sb.append(gamenick);
        }
        return sb.toString();
    }
}
