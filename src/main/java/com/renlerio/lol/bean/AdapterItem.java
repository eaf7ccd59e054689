package com.renlerio.lol.bean;

/**
 * 网格菜单项: 背景色, 图标, 文字, 未读数, 可见性
 */
public class AdapterItem {
    public int bgColor;
    public int imageResId;
    public String label;
    public int messageNum;
    public int visible;
}
