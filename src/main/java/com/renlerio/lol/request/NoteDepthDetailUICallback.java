/*
 * Parses an in-depth article response into a NoteDepthDetail with Gson and rewrites its content
 * into an HTML page. A script block with session, app and screen values is placed before the body,
 * and the result fills the app's content template. headPaddingTop and params are read during
 * parsing, so callers set them beforehand; the finished object goes to the onNoteDepthDetail hook.
 */
package com.renlerio.lol.request;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.NoteDepthDetail;
import com.renlerio.lol.manager.AppManager;

public class NoteDepthDetailUICallback extends XSUICallback {
    public int headPaddingTop;
    public ArrayMap<String, String> params;

    private NoteDepthDetail parseNoteDepthDetail(String src) {
        if (TextUtils.isEmpty(src)) return null;
        try {
            JsonParser parser = new JsonParser();
            JsonObject root = parser.parse(src).getAsJsonObject();
            // The detail lives under the top-level "root" object. A missing root or a status of
            // "error" yields null, and a root that is not an object throws ClassCastException,
            // which is caught below.
            root = root.getAsJsonObject("root");
            // 出错的回复(如文章不存在)没有内容
            if (root == null || (root.has("status") && root.get("status").isJsonPrimitive()
                    && "error".equals(root.get("status").getAsString()))) {
                return null;
            }

            Gson gson = new Gson();
            NoteDepthDetail detail = gson.fromJson(root, NoteDepthDetail.class);

            AppManager appManager = AppManager.getInstance();
            String template = appManager.getContentTemplate();
            String content = detail.content == null ? "" : detail.content;

            // Without params or a sid entry, String.format writes the text null into the sid slot.
            String sid = null;
            if (params != null) {
                sid = params.get("sid");
            }
            String apn = "{}";
            String appKey = appManager.getAppKey();
            String htmlTemplate = "<script>var sid='%s',appinfo='%s',localVideo=%s;winWidth=%s;winHeight=%s;</script>";
            String all = String.format(htmlTemplate, sid, appKey, apn, appManager.screenWidth, appManager.screenHeight);
            all = all + content;
            // With an empty template, content keeps the server text and the script block is not
            // used.
            if (!TextUtils.isEmpty(template)) {
                String html;
                // A headPaddingTop of 0 or less leaves the 【HeadPaddingTop】 token in the template;
                // a value of 48 is inserted as "48".
                if (headPaddingTop > 0) {
                    html = template.replaceAll("【HeadPaddingTop】", String.valueOf(headPaddingTop));
                } else {
                    html = template;
                }
                html = html.replaceAll("【title】", "");
                html = html.replace("【datetime】", detail.datetime == null ? "" : detail.datetime);
                html = html.replace("【body】", all);
                detail.content = html;
            }
            return detail;
        } catch (JsonSyntaxException | IllegalStateException | ClassCastException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public final Object parse(String src) {
        return parseNoteDepthDetail(src);
    }

    public void onNoteDepthDetail(NoteDepthDetail noteDetail) {

    }

    @Override
    public void handleResult(Object result) {
        onNoteDepthDetail((NoteDepthDetail) result);
    }


}
