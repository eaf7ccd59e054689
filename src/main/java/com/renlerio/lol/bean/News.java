/*
 * Holds one news or video item. Gson fills fields by matching names, so renaming a field stops
 * that JSON key from being read; itemtype and statueTag are flags used for display.
 */
package com.renlerio.lol.bean;

/**
 * 资讯/视频条目(Gson 按字段名解析 article[] 中的条目)
 */
public class News {
    public int id;
    public int type;
    public String title;
    public String name;
    public int isvideo;
    public String des;
    public String datetime;
    public String url;
    public String xxsurl;
    public long viewnum;
    public int channel;
    public int replynum;
    public String from;
    public String ico;
    /**
     * 0: 资讯, 1: 视频
     */
    public int itemtype;
    /**
     * 1: 已读
     */
    public int statueTag;
}
