/*
 * Turns a commentary list response into a SparseArrayCompat keyed by list position and hands it to
 * the onCommentaries hook that subclasses override. The response is read with a streaming
 * JsonReader through CommentaryDataHandler.
 */
package com.renlerio.lol.request;

import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.Commentary;
import com.renlerio.lol.handler.CommentaryDataHandler;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

/**
 * Commentary 列表的解析类
 */
public class CommentaryCallBack extends XSUICallback {
    private static SparseArrayCompat<Commentary> parseCommentaries(String src) {
        SparseArrayCompat<Commentary> array = null;
        if (!TextUtils.isEmpty(src)) {
            try {
                JsonReader reader = new JsonReader(new StringReader(src));
                // 如果jsonobject所在的网络回复不全，则解析也是有问题的
                CommentaryDataHandler handler = new CommentaryDataHandler();
                List<Commentary> list = handler.readCommentaries(reader, null, null);

                // Keys are the positions 0..n-1, so three commentaries land under 0, 1 and 2; a
                // null list leaves the result null, while an empty list gives an empty array.
                if (list != null) {
                    array = new SparseArrayCompat<>();
                    for (int i = 0, j = list.size(); i < j; i++) {
                        array.append(i, list.get(i));
                    }
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    @Override
    public final Object parse(String src) {
        return parseCommentaries(src);
    }

    public void onCommentaries(SparseArrayCompat<Commentary> commentaries) {

    }

    @Override
    public void handleResult(Object result) {
        onCommentaries((SparseArrayCompat<Commentary>) result);
    }
}
