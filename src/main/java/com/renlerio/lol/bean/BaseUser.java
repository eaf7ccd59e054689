/*
 * Plain data holder with public fields for one entry in a user list.
 */
package com.renlerio.lol.bean;

/**
 * 用户列表中的用户基本信息
 */
public class BaseUser {
    public int uid;
    public String username;
    public String ico;
    public String gameroom;
    public String gamenick;
    public int isvip;
    public String[] certStrArray;
}
