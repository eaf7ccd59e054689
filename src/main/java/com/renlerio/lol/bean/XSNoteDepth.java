/*
 * Holds one in-depth post row as Gson reads it by field name; cert carries certification icons,
 * and ico and icon are both kept as sent.
 */
package com.renlerio.lol.bean;

import java.util.List;

/**
 * 深度帖条目(Gson 解析 rowtype 为 shendu 的条目)
 */
public class XSNoteDepth {
    public int id;
    public int groupid;
    public int uid;
    public String username;
    public String ico;
    public String icon;
    public String subject;
    public String des;
    public String datetime;
    public int dingnum;
    public int cainum;
    public int replynum;
    public long viewnum;
    public int isvip;
    public String gamename;
    public List<XSCert> cert;
}
