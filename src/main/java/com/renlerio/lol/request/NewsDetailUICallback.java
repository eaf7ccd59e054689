/*
 * Parses an article detail response into a Gson JsonObject, rewrites its "content" into a full
 * HTML page, caches the raw response under newsId and passes the object to the onDetail hook. When
 * data holds an "originalHtml" key, the server content is kept and only a script block is
 * appended. Otherwise the app's content template is filled with the title, time, source and body
 * before the same block is appended. The data and newsId fields are read during parsing, so the
 * caller sets them before the response arrives.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsDetailUICallback extends XSUICallback {
    /**
     * apn字段
     */
    public String data;

    /**
     * 缓存的key
     */
    public String newsId;

    /**
     * sid and appinfo are inserted inside quotes, while apn and data are inserted bare, so they
     * must be valid JavaScript values such as JSON objects.
     */
    String htmlTemplate = "<script>var sid='%s',appinfo='%s',apn=%s,data=%s;</script>";

    private String buildHtml(String originalHtml, String contentString) {
        UserManager userManager = UserManager.getInstance(AppManager.getInstance().context);
        String sid = userManager.getSid();
        if (TextUtils.isEmpty(sid)) {
            sid = "";
        }
        String appKey = AppManager.getInstance().getAppKey();

        // This writes "{}" back into the data field, which later lets the caching check in
        // parseDetail pass.
        if (TextUtils.isEmpty(data)) {
            data = "{}";
        }
        JSONObject entityJson = null;
        try {
            entityJson = new JSONObject(contentString);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The whole response is re-serialised through org.json; if it cannot be parsed, the
        // script's data variable becomes an empty object.
        String entity = "{}";
        if (entityJson != null) {
            entity = entityJson.toString();
        }

        return originalHtml + String.format(htmlTemplate, sid, appKey,
                data, entity);
    }

    /**
     * data中是否含有originalHtml字段
     */
    private boolean hasOriginalHtml() {
        boolean value = false;
        if (!TextUtils.isEmpty(data)) {
            JSONObject dataObject;
            try {
                dataObject = new JSONObject(data);
                if (dataObject.has("originalHtml")) {
                    value = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        return value;
    }

    @Override
    public Object parse(String src) {
        return parseDetail(src);
    }

    public void onDetail(JsonObject detail) {

    }

    @Override
    public void handleResult(Object result) {
        onDetail((JsonObject) result);
    }

    public JsonObject parseDetail(String src) {
        JsonObject detail = null;
        try {
            if (!TextUtils.isEmpty(src)) {
                JsonParser parser = new JsonParser();
                detail = parser.parse(src).getAsJsonObject();
                if (hasOriginalHtml()) {
                    detail.addProperty("content", buildHtml(detail.get("content").getAsString(), src));
                } else {
                    String template = AppManager.getInstance().getContentTemplate();
                    if (!TextUtils.isEmpty(template)) {
                        String from = detail.get("from").getAsString();
                        // The date line is the datetime, a tab and the source, so a datetime of
                        // 10:30 and a source of web give "10:30\tweb".
                        String datetime = detail.get("datetime").getAsString()
                                + "\t" + from;
                        String body = detail.get("content").getAsString();
                        String title = detail.get("title").getAsString();

                        // 【HeadPaddingTop】 becomes 0, and every "-placeholder" substring is
                        // removed from the body before insertion; with an empty template the
                        // content is left unchanged.
                        String all = template.replaceAll("【HeadPaddingTop】", "0")
                                .replace("【title】", title)
                                .replace("【datetime】", datetime)
                                .replace("【body】", body.replaceAll("-placeholder", ""));
                        detail.addProperty("content", buildHtml(all, src));
                    }
                }

                //缓存内容
                if (detail != null && (TextUtils.isEmpty(data) || data.length() <= 4)) {
                    // Reached only when data is empty or at most four characters long, such as the
                    // "{}" that buildHtml stores; a data value like {"a":1}, seven characters,
                    // skips caching.
                    if (!TextUtils.isEmpty(src) && !TextUtils.isEmpty(newsId)) {
                        AppManager.getInstance().getCacheHandler().put(newsId, src, 1);
                    }
                }
            }
        } catch (JsonSyntaxException e) {
            // If the response is not valid JSON, a fresh object is returned whose only field is
            // the content template, with the raw response, minus "-placeholder", as its body.
            e.printStackTrace();
            detail = new JsonObject();
            String template = AppManager.getInstance().getContentTemplate();
            detail.addProperty("content", template.replace("【body】", src.replaceAll("-placeholder", "")));
        }


        return detail;
    }
}
