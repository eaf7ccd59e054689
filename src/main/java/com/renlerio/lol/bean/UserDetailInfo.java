/*
 * Holds a user's full profile as UserDetailInfoParser fills it from JSON. Field names differ from
 * the JSON keys, e.g. ico goes to userIcoUrl and gameroom to gameRoom, and that mapping lives in
 * the parser's readField switch. Counts are ints, while jinbi, flower and xdd are kept as strings.
 */
package com.renlerio.lol.bean;

import java.util.List;

/**
 * 用户详细信息(user_info / user_data 返回的 root)
 */
public class UserDetailInfo {
    public String status;
    public String msg;
    public int uid;
    public String userName;
    public String userIcoUrl;
    public String userIcon;
    public String userGender;
    /**
     * 游戏区服名称
     */
    public String gameRoom;
    /**
     * 游戏区服编号
     */
    public String gameServer;
    public String gameNick;
    public int isvip;
    public String jinbi;
    public String flower;
    public String xdd;
    public int publishNum;
    public int likeNum;
    public int replyNum;
    public int fansNum;
    public int followNum;
    /**
     * 1: 已关注
     */
    public int isFriend;
    public String email;
    public String phone;
    public String city;
    /**
     * "1": 今天已签到
     */
    public String sign;
    public List<String> certList;
    public UserWallet userWallet;

    /**
     * True only when isvip is exactly 1.
     */
    public boolean isVip() {
        return isvip == 1;
    }

    /**
     * 用户钱包
     */
    public static class UserWallet {
        public String jinbi;
        public String flowerNum;
        public String xdd;
    }
}
