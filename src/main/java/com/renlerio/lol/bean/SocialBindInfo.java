/*
 * Plain holder for one bound social account: its id, head and uname.
 */
package com.renlerio.lol.bean;

/**
 * 绑定的社交账号
 */
public class SocialBindInfo {
    public String id;
    public String head;
    public String uname;
}
