package com.renlerio.lol.base;

/**
 * 与我相关的列表类型
 */
public enum BaseEnum {
    /**
     * 任务纪录
     */
    TASK,
    /**
     * 发表的任务
     */
    TASK_RELEASE,
    /**
     * 参与的任务
     */
    TASK_PARTICIAPATE,
    /**
     * 我收藏的
     */
    SHOUCANG_AC,
    /**
     * 参与的评论
     */
    PINGLUN_AC,
    /**
     * 发表的话题
     */
    FABIAO_AC,
    /**
     * 话题
     */
    TOPIC
}
