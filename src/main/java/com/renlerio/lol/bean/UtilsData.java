package com.renlerio.lol.bean;

/**
 * 列表中的辅助条目(如空数据提示), typeId 为其视图类型
 */
public class UtilsData {
    public int typeId;
}
