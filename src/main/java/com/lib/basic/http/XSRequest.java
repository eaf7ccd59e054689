/*
 * Holds one request's address, tag, callback, parameters and headers for XSHttpClient.execute.
 */
package com.lib.basic.http;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Callback;

/**
 * 交给 XSHttpClient.execute 的请求: 地址, 标识, 参数(POST), 请求头. callback 为 null 时同步执行.
 */
public class XSRequest {
    public String url;
    public Object tag;
    public Callback callback;
    /**
     * Insertion-ordered, so parameters and headers are sent in the order added; adding a key again
     * replaces its value.
     */
    public Map<String, Object> params = new LinkedHashMap<>();
    public Map<String, String> headers = new LinkedHashMap<>();

    public void addParam(String key, Object value) {
        params.put(key, value);
    }

    public void addParams(Map<String, ?> map) {
        if (map != null) params.putAll(map);
    }

    public void addHeader(String key, String value) {
        headers.put(key, value);
    }
}
