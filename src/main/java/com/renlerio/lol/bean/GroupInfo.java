/*
 * Plain holder for a group's id, title, icon and description.
 */
package com.renlerio.lol.bean;

/**
 * 圈子信息
 */
public class GroupInfo {
    public int id;
    public String title;
    public String ico;
    public String des;
}
