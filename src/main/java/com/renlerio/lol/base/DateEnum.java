/*
 * Single-constant enum used as a process-wide holder of mutable runtime values. All fields are
 * public and non-final, and callers read and write them directly.
 */
package com.renlerio.lol.base;

import org.json.JSONArray;

/**
 * 全局运行时数据(单例)
 */
public enum DateEnum {
    INSTANCE;

    /**
     * 本次运行是否发生过崩溃
     */
    public boolean hasCrashed = false;
    /**
     * 宝箱任务总数
     */
    public int taskTotal = 0;
    /**
     * 已完成的宝箱任务数
     */
    public int taskDone = 0;
    /**
     * 积分墙列表
     */
    public JSONArray adWallArray;
    /**
     * 游客昵称
     */
    public String guestName;
    /**
     * 视频下载保存路径
     */
    public String videoSavePath;
}
