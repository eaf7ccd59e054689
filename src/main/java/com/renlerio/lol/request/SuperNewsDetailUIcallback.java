/*
 * Parses a news detail response with org.json into a SuperNews, copying known fields in fillNews,
 * then turns its body into an HTML page and passes it to the onNews hook. The public fields
 * extraJson, isYoukuVideo and needAppInfo are read while parsing, so callers set them before the
 * response arrives. Unless extraJson carries "originalHtml", the body is wrapped either in the
 * youkuvideo.html asset or in the app's content template. With needAppInfo, a script block with
 * session and app values is appended last.
 */
package com.renlerio.lol.request;

import android.text.TextUtils;

import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.bean.SuperNews;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class SuperNewsDetailUIcallback extends XSUICallback {
    final String tag = SuperNewsDetailUIcallback.class.getSimpleName();
    public JSONObject extraJson;

    /**
     * sid and appinfo are quoted, while apn and data are inserted bare as JavaScript values.
     */
    final String htmlTemplate = "<script>var sid='%s',appinfo='%s',apn=%s,data=%s;</script>";
    public boolean isYoukuVideo = false;

    /**
     * 是否需要在页尾添加appinfo信息,目前默认不需要添加
     */
    public boolean needAppInfo = false;

    @Override
    public Object parse(String src) {
        return parseNews(src);
    }

    public void onNews(SuperNews news) {

    }

    @Override
    public void handleResult(Object result) {
        onNews((SuperNews) result);
    }

    public SuperNews parseNews(String src) {
        if (!TextUtils.isEmpty(src)) {
            JSONObject root = null;
            try {
                root = new JSONObject(src);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Invalid JSON leaves root null and, like an empty response, gives null.
            if (root != null) {
                SuperNews news = new SuperNews();
                fillNews(root, news);
                boolean hasOriginalHtml = false;
                if (extraJson != null && extraJson.has("originalHtml")) {
                    hasOriginalHtml = true;
                }
                if (!hasOriginalHtml) {
                    if (isYoukuVideo) {
                        AppManager appManager = AppManager.getInstance();
                        String youkuTemplate = appManager.readAsset("youkuvideo.html");
                        // In the video page the 【head】 token is cleared and 【body】 receives the
                        // server content unchanged.
                        String temp = youkuTemplate.replace("【head】", "");
                        temp = temp.replace("【body】", news.detailContent);
                        news.detailContent = temp;
                    } else {
                        AppManager appManager = AppManager.getInstance();
                        String temp = appManager.getContentTemplate().replace("【HeadPaddingTop】", "0");

                        // The "" + value concatenation writes the text null for a missing title or
                        // datetime, whereas from is first forced to "" so the 【from】 token never
                        // shows null.
                        temp = temp.replace("【title】", "" + news.title);
                        if (TextUtils.isEmpty(news.from)) {
                            news.from = "";
                        }
                        temp = temp.replace("【from】", "" + news.from);
                        temp = temp.replace("【datetime】", "" + news.time);
                        // "-placeholder" is stripped from the body only in this template path, not
                        // in the video page.
                        temp = temp.replace("【body】", news.detailContent.replaceAll("-placeholder", ""));
                        news.detailContent = temp;
                    }
                }

                if (needAppInfo) {
                    String content = news.detailContent;
                    AppManager appManager = AppManager.getInstance();
                    UserManager userManager = UserManager.getInstance(appManager.context);
                    String sid = userManager.getSid();
                    if (TextUtils.isEmpty(sid)) {
                        sid = "";
                    }
                    String appKey = appManager.getAppKey();

                    String entity = "{}";
                    if (extraJson != null) {
                        entity = extraJson.toString();
                    }
                    String data = root.toString();
                    if (TextUtils.isEmpty(data)) {
                        data = "{}";
                    }

                    // The argument order puts extraJson, or "{}" without it, into the apn slot and
                    // the whole response into the data slot; the block goes after the page built
                    // above.
                    String all = String.format(htmlTemplate, sid, appKey, entity, data);
                    content = content + all;
                    news.detailContent = content;
                }

                return news;
            }
        }
        return null;
    }

    private static void fillNews(JSONObject root, SuperNews news) {
        // Each key of the response is matched against the known field names, and unknown keys are
        // ignored; for {"id":"7","dingnum":3,"foo":1} only id becomes "7" and likeNum 3.
        for (Iterator<String> iter = root.keys(); iter.hasNext(); ) {
            String key = iter.next();
            switch (key) {
                case "ico":
                    news.picUrl = root.optString(key);
                    break;
                case "id":
                    news.id = root.optString(key);
                    break;
                case "title":
                    news.title = root.optString(key);
                    break;
                case "url":
                    news.webUrl = root.optString(key);
                    break;
                case "datetime":
                    news.time = root.optString(key);
                    break;
                case "viewnum":
                    news.viewNum = root.optString(key);
                    break;
                case "content":
                    news.detailContent = root.optString(key);
                    break;
                case "commentnum":
                    // optInt yields 0 when the value cannot be read as a number, so counters
                    // default to zero instead of failing.
                    news.commentNum = root.optInt(key);
                    break;
                case "from":
                    news.from = root.optString(key);
                    break;
                case "dingnum":
                    news.likeNum = root.optInt(key);
                    break;
                case "cainum":
                    news.unlikeNum = root.optInt(key);
                    break;
                case "isvideo":
                    news.isVideo = root.optString(key);
                    break;
                case "des":
                    news.des = root.optString(key);
                    break;
            }
        }
    }
}
