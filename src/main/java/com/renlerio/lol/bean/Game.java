/*
 * Plain holder for one game entry in a list, with its position, type and button type.
 */
package com.renlerio.lol.bean;

/**
 * 游戏条目
 */
public class Game {
    public String game;
    public String gamename;
    public String name;
    public String status;
    public int type;
    public int btnType;
    public int position;
    /**
     * 1: 已选中(待删除)
     */
    public int selected;
}
