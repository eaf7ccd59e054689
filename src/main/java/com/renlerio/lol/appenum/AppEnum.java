package com.renlerio.lol.appenum;

/**
 * 应用中使用的枚举
 */
public class AppEnum {

    /**
     * 网页界面的类型
     */
    public enum WebViewType {
        /**
         * 推送的资讯
         */
        NEWS_PUSH,
        /**
         * 资讯列表中的资讯详情
         */
        NEWS_DETAIL_LIST
    }
}
