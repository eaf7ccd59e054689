/*
 * Carries out actions that a web page asks for, each named by an action id and a JSON payload:
 * opening native screens, handing links to other apps, queuing a video download, showing the share
 * sheet, and answering the page through a JavaScript callback. The context and the WebView are
 * held only through weak references, attached with setContext and setWebView and released by
 * destroy. parseData is the main dispatcher, and handleBridge is a smaller entry point that
 * handles only "fetchUrl". For fetches, the request goes out through the app's HTTP client, and
 * its parsed reply comes back through evaluateCallback as a `javascript:` URL loaded into the
 * WebView.
 */
package com.renlerio.lol.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.tencent.weibo.TencentWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lib.basic.http.XSHttpClient;
import com.lib.basic.http.XSRequest;
import com.lib.basic.http.XSUICallback;
import com.renlerio.lol.base.DateEnum;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.ParseXSObj;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.global.PhotosActivity;
import com.renlerio.lol.ui.news.NewsDetailMainActivity;
import com.renlerio.lol.ui.video.VideoDetailActivity;
import com.renlerio.lol.ui.web.AppWebViewActivity;
import com.renlerio.lol.ui.xiu.PublicIssuesActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;
import com.renlerio.mc.R;
import com.renlerio.support.downloadVideo.DownloadInfo;
import com.renlerio.support.downloadVideo.VideoDownloadMaster;
import com.renlerio.support.share.XSShare;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("ALL")
public class XSDataHandler {
    final String logTag = "XSDataHandler";

    /**
     * Weak, so that this handler does not keep the screen alive; hasContext checks both the
     * reference and its target before the context is used.
     */
    public WeakReference<Context> contextRef;
    public WeakReference<WebView> webViewRef;

    /**
     * Taken from AppManager the first time fetchJsonp needs it, then reused.
     */
    XSHttpClient httpClient;

    /**
     * Read only by the play_video and html_video cases, which pass its "news_id" on as the video
     * id.
     */
    public Bundle extras;
    /**
     * The full image list for the photo viewer; the tapped url's position in it becomes the
     * starting index.
     */
    public String[] highUrls;

    // Calls the page's JavaScript function named by callback with params as its argument
    private void evaluateCallback(final String params, final String callback) {
        new StringBuilder("webviewCallback()_").append(String.valueOf(callback));
        // params is inserted as-is, so it must already be JavaScript source, such as "1" or a JSON
        // object's text; callback "onLogin" with "1" loads javascript:onLogin(1). Nothing runs
        // without a callback name, with null params, or once the WebView is gone.
        if (!TextUtils.isEmpty(callback) && params != null && hasWebView())
            webViewRef.get().loadUrl("javascript:" + callback + "(" + params + ")");
    }

    private boolean hasContext() {
        return contextRef != null && contextRef.get() != null;
    }

    private void openPhotoViewer(JSONObject json) {
        String url = json.optString("url");
        if (hasContext() && !TextUtils.isEmpty(url)) {
            Context context = contextRef.get();
            Intent intent = new Intent(context, PhotosActivity.class);
            // Example: highUrls {a, b, c} and url b gives targetIndex 1; a url not in the list
            // leaves i equal to the length, here 3.
            if (highUrls != null && highUrls.length > 0) {
                intent.putExtra("highUrlArray", (String[]) highUrls.clone());
                int i = 0;
                for (String u : highUrls) {
                    if (u.equals(url))
                        break;
                    i++;
                }
                intent.putExtra("targetIndex", i);
            } else {
                // Without a preset list the viewer gets just the tapped image.
                intent.putExtra("highUrlArray", new String[]{url});
            }
            context.startActivity(intent);
        }
    }

    final boolean hasWebView() {
        return webViewRef != null && webViewRef.get() != null;
    }

    // Fetches the given url (optionally with headers) and hands the response to the page's jsonp callback
    private void fetchJsonp(JSONObject json) {
        final String jsonp = json.optString("jsonp");

        // Without a jsonp callback name, no request is made, since the reply would have nowhere to
        // go.
        if (!TextUtils.isEmpty(jsonp)) {
            JSONObject header = null;
            String jsonpUrl = null;
            // When an "appVar" object is present, the url and the "h" headers are read from inside
            // it. json is reassigned here, so if appVar is not an object nothing is sent.
            if (json.has("appVar")) {
                json = json.optJSONObject("appVar");
                if (json != null) {
                    jsonpUrl = json.optString("url");
                    header = json.optJSONObject("h");
                }
            } else {
                jsonpUrl = json.optString("url");
                header = json.optJSONObject("h");
            }
            if (!TextUtils.isEmpty(jsonpUrl)) {
                XSRequest request = new XSRequest();
                request.url = jsonpUrl;
                if (header != null) {
                    Iterator<String> iterator = header.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        String value = header.optString(key);
                        // Headers with empty values are dropped, not sent blank.
                        if (!TextUtils.isEmpty(value))
                            request.addHeader(key, value);
                    }
                }
                if (httpClient == null)
                    httpClient = AppManager.getInstance().getHttpClient();
                XSUICallback callback = new XSUICallback() {
                    @Override
                    public final Object parse(String json) {
                        JSONObject ret = null;
                        if (!TextUtils.isEmpty(json)) {
                            try {
                                ret = new JSONObject();
                                ret.put("result", json);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        return ret;
                    }

                    @Override
                    public final void handleResult(Object data) {
                        JSONObject jo = (JSONObject) data;
                        // Checked again because the reply can arrive after destroy has released
                        // the WebView.
                        if (jo != null && hasWebView())
                            evaluateCallback(jo.toString(), jsonp);
                    }
                };
                request.callback = callback;
                httpClient.execute(request);
            }
        }
    }

    /**
     * actionID comes from XSDataParser, and json must be non-null because the first statement
     * calls toString on it. Cases with nothing usable in the payload return quietly.
     */
    public final void parseData(int actionID, JSONObject json) {
        new StringBuilder("parseData_").append(json.toString());
        String jsonp;
        String param;
        Context context;
        Intent intent;
        switch (actionID) {
            case R.id.extented_http:
                param = json.optString("url");
                if (!TextUtils.isEmpty(param)) {
                    String host = Uri.parse(param).getHost();
                    // Only the checked domain itself or a subdomain (the leading dot matters)
                    // opens in the in-app web screen; a host that merely ends with the same
                    // letters, without the dot, goes to the system viewer instead.
                    if (!TextUtils.isEmpty(host)
                            && (host.equals("vendor.example") || host.endsWith(".vendor.example"))) {
                        param = json.optString("url");
                        if (!TextUtils.isEmpty(param) && hasContext()) {
                            intent = new Intent();
                            context = contextRef.get();
                            intent.putExtra("url", param);
                            intent.putExtra("loadHtml", 0);
                            intent.putExtra("override_url", false);
                            intent.setClass(context, AppWebViewActivity.class);
                            context.startActivity(intent);
                        }
                    } else if (!TextUtils.isEmpty(param)) {
                        intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        Uri uri = Uri.parse(param);
                        intent.setData(uri);
                        // ActivityNotFoundException means no installed app handles this URI; it is
                        // swallowed and nothing opens.
                        try {
                            if (hasContext())
                                contextRef.get().startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.news:
                if (hasContext() && json != null) {
                    String id = json.optString("id");
                    if (!TextUtils.isEmpty(id)) {
                        context = contextRef.get();
                        intent = new Intent(context, NewsDetailMainActivity.class);
                        intent.putExtra("news_id", id);
                        param = json.optString("title");
                        if (!TextUtils.isEmpty(param))
                            intent.putExtra("title", param);
                        // The whole payload goes along as "apn" next to the separate id and title.
                        intent.putExtra("apn", json.toString());
                        context.startActivity(intent);
                    }
                }
                break;
            case R.id.video:
                param = json.optString("url");
                String title = json.optString("name");
                String id = json.optString("id");
                // The video id is required; url and name are passed only when present.
                if (!TextUtils.isEmpty(id) && hasContext()) {
                    context = contextRef.get();
                    intent = new Intent(context, VideoDetailActivity.class);
                    if (!TextUtils.isEmpty(param))
                        intent.putExtra("videoURL", param);
                    if (!TextUtils.isEmpty(title))
                        intent.putExtra("title", title);
                    intent.putExtra("videoId", id);
                    context.startActivity(intent);
                }
                break;
            case R.id.note_list:
                param = json.optString("xxsurl");
                if (!TextUtils.isEmpty(param) && hasContext()) {
                    context = contextRef.get();
                    Intent i = new Intent(context, PublicIssuesActivity.class);
                    i.putExtra("url", param);
                    context.startActivity(i);
                }
                break;
            case R.id.note_detail:
                try {
                    // getString throws when "id" is missing, so nothing opens in that case; the
                    // same id is sent both as "fid" and as "noteId".
                    param = json.getString("id");
                    if (hasContext()) {
                        context = contextRef.get();
                        Intent i = new Intent(context, XSNoteDetailActivity.class);
                        i.putExtra("fid", param);
                        i.putExtra("noteId", param);
                        context.startActivity(i);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.checklogin:
                if (json != null && hasContext()) {
                    jsonp = json.optString("jsonp");
                    // Signed in means UserManager holds a non-empty session id; the page's
                    // callback receives 1 when signed in and 0 otherwise.
                    boolean notLogged = TextUtils.isEmpty(UserManager.getInstance(contextRef.get().getApplicationContext()).getSid());
                    if (!TextUtils.isEmpty(jsonp))
                        evaluateCallback(notLogged ? "0" : "1", jsonp);
                }
                break;
            case R.id.fetch_url:
                fetchJsonp(json);
                break;
            case R.id.url_photo:
                openPhotoViewer(json);
                break;
            case R.id.xs_data_json:
                // 按配置打开(用户空间、深度帖等)
                if (hasContext())
                    new ParseXSObj(contextRef.get()).dispatch(json);
                break;
            case R.id.download_video:
                // 页面的视频加入下载
                param = json.optString("video");
                // Needs both a video url and a positive id. Example: id 42 with no format saves
                // under videoSavePath/42/42_mp4, and a missing title becomes the fixed prefix
                // followed by 42.
                if (!TextUtils.isEmpty(param) && json.optInt("id") > 0) {
                    DownloadInfo info = new DownloadInfo();
                    info.videoId = json.optInt("id");
                    info.url = param;
                    info.title = json.optString("title", "无名" + info.videoId);
                    info.format = json.optString("format", "mp4");
                    info.filePath = DateEnum.INSTANCE.videoSavePath + File.separator + info.videoId
                            + File.separator + info.videoId + "_" + info.format;
                    VideoDownloadMaster.getInstance().addNewTask(info);
                }
                break;
            case R.id.html_video:
            case R.id.play_video:
                param = json.optString("video");
                if (!TextUtils.isEmpty(param)) {
                    // Unlike the other cases, this one does not call hasContext before using
                    // contextRef.
                    intent = new Intent(contextRef.get(), VideoDetailActivity.class);
                    intent.putExtra("online_video_url", param);
                    if (this.extras != null) {
                        param = this.extras.getString("news_id");
                        if (!TextUtils.isEmpty(param))
                            intent.putExtra("videoId", param);
                    }
                    contextRef.get().startActivity(intent);
                }
                break;
            case R.id.share:
                if (hasContext()) {
                    try {
                        // A missing "sharetype" throws and the sheet is not shown. Codes 1 and 4
                        // both select the same weibo platform; any unlisted code leaves platform
                        // null, so no platform is forced.
                        int shareType = json.getInt("sharetype");
                        String platform = null;
                        XSShare share = new XSShare();
                        switch (shareType) {
                            case 1:
                                platform = SinaWeibo.NAME;
                                break;
                            case 2:
                                platform = TencentWeibo.NAME;
                                break;
                            case 4:
                                platform = SinaWeibo.NAME;
                                break;
                            case 6:
                                platform = QZone.NAME;
                                break;
                            case 19:
                                platform = ShortMessage.NAME;
                                break;
                            case 22:
                                platform = Wechat.NAME;
                                break;
                            case 23:
                                platform = WechatMoments.NAME;
                                break;
                            case 24:
                                platform = QQ.NAME;
                                break;
                            default:
                                platform = null;
                                break;
                        }
                        String content = json.optString("content");
                        String imgurl = json.optString("imgurl");
                        String url = json.optString("url");
                        OnekeyShare oks = share.getOnekeyShare();
                        // Text is always set, even if empty; image and link are set only when
                        // given, with the link used as both title and site url.
                        oks.setText(content);
                        if (!TextUtils.isEmpty(imgurl))
                            oks.setImageUrl(imgurl);
                        if (!TextUtils.isEmpty(url)) {
                            oks.setTitleUrl(url);
                            oks.setSiteUrl(url);
                        }
                        if (!TextUtils.isEmpty(platform))
                            oks.setPlatform(platform);
                        if (hasContext()) {
                            oks.show(contextRef.get());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            default:
                break;
        }
        new StringBuilder("parseData_").append(actionID).append("_").append(String.valueOf(json));
    }

    public final void setContext(Context c) {
        // Each call replaces the reference, so the latest context wins.
        contextRef = new WeakReference<>(c);
    }

    /**
     * 释放对界面的引用
     */
    public final void destroy() {
        // After this, hasContext and hasWebView both report false, so late fetch replies and
        // callbacks do nothing until setContext or setWebView attach new ones.
        if (contextRef != null) {
            contextRef.clear();
        }
        if (webViewRef != null) {
            webViewRef.clear();
        }
        contextRef = null;
        webViewRef = null;
    }

    public final void setWebView(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * Routes a message by its "_bridge" name; any name other than "fetchUrl" is ignored, as is a
     * message without one.
     */
    public final void handleBridge(JSONObject message) {
        String bridge = message.optString("_bridge");
        if (!TextUtils.isEmpty(bridge)) {
            switch (bridge) {
                case "fetchUrl":
                    fetchJsonp(message);
                    break;
                default:
                    break;
            }
        }
    }
}
