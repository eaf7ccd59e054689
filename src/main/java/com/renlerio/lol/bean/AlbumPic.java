package com.renlerio.lol.bean;

/**
 * 相册中的一张图片, checked 为 1 表示已选中
 */
public class AlbumPic {
    public String filePath;
    public int checked;
}
