/*
 * Parses a commentary list response, including its response wrapper, into a NetResponse of
 * Commentary objects via CommentaryDataHandler and forwards it to the onCommentaryResponse hook
 * for subclasses.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.bean.NetResponse;
import com.renlerio.lol.handler.CommentaryDataHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

/**
 * Commentary 列表回复的解析类
 */
public class CommentaryListCallBack extends XSUICallback {

    @Override
    public Object parse(String src) {
        return parseCommentaryResponse(src);
    }

    public void onCommentaryResponse(NetResponse<List<Commentary>> commentaries) {

    }

    /**
     * The cast expects the value parse produced; null passes through unchanged.
     */
    @Override
    public void handleResult(Object result) {
        onCommentaryResponse((NetResponse<List<Commentary>>) result);
    }

    /**
     * Returns null for an empty response; otherwise the handler builds a new NetResponse, since
     * null is passed as the object to fill, and the reader is closed afterwards with any close
     * error only printed.
     */
    public NetResponse<List<Commentary>> parseCommentaryResponse(String src) {
        NetResponse<List<Commentary>> response = null;
        if (!TextUtils.isEmpty(src)) {
            CommentaryDataHandler handler = new CommentaryDataHandler();
            JsonReader reader = new JsonReader(new StringReader(src));
            response = handler.readCommentaryResponse(reader, (NetResponse) null);
            try {
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return response;
    }
}
