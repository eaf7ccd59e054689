package com.renlerio.lol.bean;

/**
 * 全屏查看的图片: 大图, 小图, 所属帖子, 描述
 */
public class PicInfo {
    public String highUrl;
    public String smallUrl;
    public String noteId;
    public String des;
}
