package com.lib.basic.handler;

import android.os.Message;

/**
 * 把结果以 Message 回调给界面
 */
public interface CallBackHandler {
    void handleCallBack(Message msg);
}
