/*
 * XSUICallback that passes the raw body through and splits on null: onTupleSucceed gets the text
 * and the inherited code, onTupleError gets null and the code.
 */
package com.lib.basic.http;

/**
 * 在UI线程回调: 有结果 onTupleSucceed(结果, HTTP状态码), 否则 onTupleError(null, 状态码)
 */
public abstract class TuplingCallback extends XSUICallback<String> {

    @Override
    public String parse(String data) {
        return data;
    }

    @Override
    public final void handleResult(String data) {
        if (data != null) {
            onTupleSucceed(data, code);
        } else {
            // The boolean onTupleError returns is not used here.
            onTupleError(null, code);
        }
    }

    public abstract void onTupleSucceed(String jsonstring, int type);

    public abstract boolean onTupleError(Object object, int type);
}
