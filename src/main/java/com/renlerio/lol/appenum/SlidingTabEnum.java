package com.renlerio.lol.appenum;

/**
 * 用户滑动标签页的类型
 */
public enum SlidingTabEnum {
    /**
     * 金币
     */
    USER_GOLDEN,
    /**
     * 消息
     */
    USER_MESSAGE,
    /**
     * 好友
     */
    USRE_FRIENDS
}
