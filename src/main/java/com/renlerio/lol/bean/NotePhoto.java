package com.renlerio.lol.bean;

/**
 * 帖子图片 morepic:[{ico,pic}]: ico 缩略图, pic 大图
 */
public class NotePhoto {
    public String ico;
    public String pic;
}
