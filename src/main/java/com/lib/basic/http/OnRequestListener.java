/*
 * XSUICallback that turns the body into an OnRequest and splits outcomes three ways: a cancelled
 * call goes to onCancel, a null result to onErrorResponse with a fixed message, and anything else
 * to onResponse.
 */
package com.lib.basic.http;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;

/**
 * 在UI线程回调: 有响应 onResponse, 无响应 onErrorResponse, 请求被取消 onCancel
 */
public abstract class OnRequestListener extends XSUICallback<OnRequest> {

    @Override
    public void onFailure(final Call call, IOException e) {
        // A cancelled call is reported on the main thread through its own Runnable instead of the
        // inherited failure path; a null call, as XSHttpClient.send passes for a bad address,
        // falls through to super.
        if (call != null && call.isCanceled()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    OnRequest request = new OnRequest();
                    request.nowStatue.message = "请求已取消";
                    onCancel(request);
                }
            });
        } else {
            super.onFailure(call, e);
        }
    }

    @Override
    public OnRequest parse(String data) {
        return OnRequest.parse(data);
    }

    @Override
    public final void handleResult(OnRequest data) {
        if (data == null) {
            data = new OnRequest();
            data.nowStatue.message = "网络请求失败";
            onErrorResponse(data);
        } else {
            onResponse(data);
        }
    }

    public abstract void onResponse(OnRequest request);

    public abstract void onErrorResponse(OnRequest request);

    public abstract void onCancel(OnRequest request);
}
