/*
 * Chat list entry whose JSON keys username, ico, last_date and message map through Gson's
 * SerializedName to name, icoUrl, time and content; the other fields use their own names. toString
 * serializes the entry to JSON with a new Gson.
 */
package com.renlerio.lol.bean;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/**
 * 聊天相关
 */

public class ChatSMS {
    @SerializedName("username")
    public String name;

    /**
     * 这条消息的用户头像
     */
    @SerializedName("ico")
    public String icoUrl;

    /**
     * 最后一条消息的发送时间
     */
    @SerializedName("last_date")
    public String time;

    /**
     * 这条消息的内容
     */
    @SerializedName("message")
    public String content;

    public int unreadNum;
    public int isnew;
    public int chatType;
    public String userIco;
    public String xsName;
    public int uid;

    public boolean isEMob = false;

    @Override
    public String toString() {
        return new Gson().toJson(this);
    }
}
