/*
 * Pairs a placeholder tag in body text with the image Uri it stands for.
 */
package com.renlerio.lol.bean;

import android.net.Uri;

/**
 * 正文中插入的图片: 占位文字和图片地址
 */
public class PicSpan {
    public String picTag;
    public Uri picUri;
}
