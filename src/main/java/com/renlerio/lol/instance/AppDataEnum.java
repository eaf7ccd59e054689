/*
 * One enum constant holds mutable values shared across the process: session id, user id, an
 * account-change flag, version code and last error code. The fields are plain and unsynchronized.
 */
package com.renlerio.lol.instance;

/**
 * 应用运行时的共享数据(单例)
 */
public enum AppDataEnum {
    INSTANCE;

    /**
     * 当前会话id
     */
    public String sid;
    /**
     * 当前用户id
     */
    public String uid;
    /**
     * 是否切换了账号
     */
    public boolean accountChanged = false;
    /**
     * 应用版本号
     */
    public int versionCode;
    /**
     * 最近一次的错误码
     */
    public int errorCode;
}
