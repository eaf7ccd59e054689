/*
 * Builds the request that asks for the wallet password status with the session id, and attaches a
 * tag and an OkHttp callback.
 */
package com.renlerio.lol.request;

import com.lib.basic.http.XSRequest;
import com.renlerio.lol.utils.UrlUtils;

import okhttp3.Callback;

/**
 * 查询钱包密码状态: consume_fetch_secret?sid= → root.secret "1" 未设置, "2" 已设置
 */
public class CheckWalletPWRequest extends XSRequest {

    public CheckWalletPWRequest(String sid, Object tag, Callback callback) {
        url = UrlUtils.buildUrl("consume_fetch_secret?");
        addParam("sid", sid);
        this.tag = tag;
        this.callback = callback;
    }
}
