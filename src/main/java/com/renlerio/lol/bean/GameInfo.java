/*
 * Plain holder pairing a display name with a game name.
 */
package com.renlerio.lol.bean;

/**
 * 游戏信息
 */
public class GameInfo {
    public String name;
    public String gamename;
}
