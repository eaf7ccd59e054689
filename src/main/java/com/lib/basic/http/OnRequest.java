/*
 * Parses a JSON reply into a success flag and a message while keeping the raw text in data.
 */
package com.lib.basic.http;

import org.json.JSONObject;

/**
 * 一次请求的结果: nowStatue.result 为 '1' 表示成功, nowStatue.message 为服务器的 msg
 */
public class OnRequest {
    public Statue nowStatue = new Statue();
    public String data;

    public static class Statue {
        public char result = '0';
        public String message;
    }

    /** 解析 {"root":{"status":"success","msg":...}} 或不带 root 的同样结构 */
    public static OnRequest parse(String data) {
        OnRequest request = new OnRequest();
        request.data = data;
        try {
            JSONObject json = new JSONObject(data);
            JSONObject root = json.optJSONObject("root");
            // Example: {"root":{"status":"success","msg":"ok"}} and
            // {"status":"success","msg":"ok"} both give result '1' and message ok; any other or
            // missing status gives '0'.
            if (root == null) root = json;
            String status = root.optString("status");
            request.nowStatue.result = "success".equals(status) ? '1' : '0';
            request.nowStatue.message = root.optString("msg");
        } catch (Exception e) {
            // On any exception result stays '0', data still holds the raw text, and message is set
            // to a fixed text.
            request.nowStatue.message = "数据解析失败";
        }
        return request;
    }
}
