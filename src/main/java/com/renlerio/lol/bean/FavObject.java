/*
 * One fav_table row as FavParser.parseCursor fills it, with content holding JSON text.
 */
package com.renlerio.lol.bean;

/**
 * fav_table 中的一条收藏
 */
public class FavObject {
    public long dbId;
    public int id;
    public String uid;
    public int likeNum;
    public int unlikeNum;
    public String content;
    public int type;
}
