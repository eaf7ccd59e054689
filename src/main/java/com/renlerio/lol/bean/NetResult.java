package com.renlerio.lol.bean;

/**
 * 网络请求的结果: statue 为 1 表示成功, msg 为服务器返回的提示
 */
public class NetResult {
    public int statue = 0;
    public String msg;

    public boolean isSuccess() {
        return statue == 1;
    }
}
