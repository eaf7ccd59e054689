/*
 * Bridges page JavaScript into Java: a page calls send with a JSON string, which is put in a
 * pooled Message's obj and handed directly to callBackHandler, if one is set.
 */
package com.renlerio.lol.ui.web;

import android.annotation.SuppressLint;
import android.os.Message;
import android.webkit.JavascriptInterface;

import com.lib.basic.handler.CallBackHandler;

public class JsObject {

    final String TAG = "AppJS";

    /**
     * webView
     * 与js交互时用到的方法，在js里直接调用的
     */
    @SuppressLint("JavascriptInterface")
    @JavascriptInterface
    public void send(String json) {
        if (callBackHandler != null) {
            Message message = Message.obtain();
            message.obj = json;
            callBackHandler.handleCallBack(message);
        }
    }

    CallBackHandler callBackHandler;


}
