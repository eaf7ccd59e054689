/*
 * Holds an in-depth post's detail as Gson reads it. Because gameName is transient, Gson neither
 * reads nor writes it, so it stays null until code sets it.
 */
package com.renlerio.lol.bean;

import java.util.List;

/**
 * 深度帖详情(Gson 解析 root)
 */
public class NoteDepthDetail {
    public int id;
    public int uid;
    public String username;
    public String ico;
    public int isvip;
    public List<XSCert> cert;
    public String subject;
    public String content;
    public String datetime;
    public int dingnum;
    public int cainum;
    public int replynum;
    /**
     * 所属游戏, 由界面设置
     */
    public transient String gameName;
}
