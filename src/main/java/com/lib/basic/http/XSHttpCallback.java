package com.lib.basic.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Collapses OkHttp's two callbacks into onResult, which runs on OkHttp's callback thread. A
 * failure or a null response delivers null.
 */
public abstract class XSHttpCallback implements Callback {
    final String TAG = "XSHttpCallback";
    /** 最近一次响应的HTTP状态码, 失败时为 -1 */
    public int code = -1;

    /**
     * 子类必须处理结果字符串的解析过程. 若无数据，则data为null
     */
    public abstract void onResult(String data);

    @Override
    public void onFailure(Call call, IOException e) {
        code = -1;
        onResult(null);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        new StringBuilder("onResponse()").append(call.request().url()).append("\n").append(response.code());
        if (response != null) {
            code = response.code();
            // The body is read and closed even for non-2xx codes, but only a successful response
            // reaches onResult with its body. An error code delivers null to onResult.
            String data = response.body().string();
            if (response.isSuccessful()) {
                onResult(data);
            } else {
                onResult(null);
            }
            response.body().close();
        } else {
            onResult(null);
        }
    }

}
