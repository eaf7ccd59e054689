package com.renlerio.lol.bean;

import android.os.Bundle;

/**
 * 带数据的网络请求结果: data 为解析出的数据, dataBD 为分页等附加信息(page, pagesize, total)
 */
public class NetResponse<T> extends NetResult {
    public T data;
    public Bundle dataBD;
}
