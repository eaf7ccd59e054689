/*
 * XSUICallback that passes the body through as text and calls onSuccess with it, or onFailure with
 * an HttpError built from the inherited code when it is null.
 */
package com.lib.basic.http;

/**
 * 在UI线程回调: 有结果 onSuccess, 否则 onFailure
 */
public abstract class HttpCallback extends XSUICallback<String> {

    @Override
    public String parse(String data) {
        return data;
    }

    @Override
    public final void handleResult(String data) {
        if (data != null) {
            onSuccess(data);
        } else {
            onFailure(new HttpHelper.HttpError(code, "请求失败"));
        }
    }

    public abstract void onSuccess(String res);

    public abstract void onFailure(HttpHelper.HttpError error);
}
