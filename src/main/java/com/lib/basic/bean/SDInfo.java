/*
 * Plain holder for a storage card's total and free space in bytes.
 */
package com.lib.basic.bean;

/**
 * 存储卡的容量
 */
public class SDInfo {
    public long totalBytes;
    public long availableBytes;
}
