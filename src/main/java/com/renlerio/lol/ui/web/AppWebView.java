/*
 * Wraps WebView so a host receives page lifecycle events as Message callbacks and page-originated
 * actions are routed into the app. initClient builds the XSDataHandler and XSDataParser pair and
 * registers a JavaScript bridge object whose calls are reposted to the UI thread. It also installs
 * clients that report page start, progress and finish. Custom-scheme links are offered to the
 * parser first, and links it cannot resolve go to the system as ACTION_VIEW intents. destroy
 * detaches the callbacks before releasing the WebView.
 */
package com.renlerio.lol.ui.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lib.basic.base.BaseWebViewClient;
import com.lib.basic.handler.CallBackHandler;
import com.renlerio.lol.handler.XSDataHandler;
import com.renlerio.lol.handler.XSDataParser;
import com.renlerio.mc.R;

import org.json.JSONObject;

/**
 * 应用内的 WebView:页面开始、结束和加载进度以 Message(R.id.onPageStarted、
 * R.id.onPageFinished、R.id.onProgressChanged + arg1)交给 callBackHandler;
 * 页面通过 JS 接口 AppJS.send(json) 发来的事件和应用自己的链接经 XSDataParser 交给 XSDataHandler。
 */
public class AppWebView extends WebView {

    public CallBackHandler callBackHandler;
    /**
     * When set, this is the context for the data handler and for starting external intents;
     * otherwise the view's own context is used, and intents get FLAG_ACTIVITY_NEW_TASK.
     */
    Activity activity;
    /**
     * true 时非 http(s) 链接(电话、市场、其它应用)交给系统打开
     */
    boolean overideUrl = true;
    /**
     * Kept here so extras set before initClient are still applied when the data handler is
     * created.
     */
    Bundle dataBD;
    XSDataHandler dataHandler;
    XSDataParser dataParser;
    JsObject jsObject;

    public AppWebView(Context context) {
        super(context);
    }

    public AppWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setOverideUrl(boolean overideUrl) {
        this.overideUrl = overideUrl;
    }

    /**
     * 是否自动加载页面里的图片
     */
    public void loadAllImage(boolean load) {
        getSettings().setLoadsImagesAutomatically(load);
        // The two settings are set opposite each other, so one flag turns image loading fully on
        // or off.
        getSettings().setBlockNetworkImage(!load);
    }

    public void setDataBD(Bundle dataBD) {
        this.dataBD = dataBD;
        // If initClient already ran, the live handler receives the new extras as well.
        if (dataHandler != null) {
            dataHandler.extras = dataBD;
        }
    }

    /**
     * A Message is built only when a handler is attached, and it is handed over synchronously on
     * the calling thread rather than queued.
     */
    final void sendMessage(int what, int arg1) {
        if (callBackHandler != null) {
            Message message = Message.obtain();
            message.what = what;
            message.arg1 = arg1;
            callBackHandler.handleCallBack(message);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void initClient() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        dataHandler = new XSDataHandler();
        // The handler takes the activity only if one was set at this point, so setActivity has to
        // be called before initClient for the handler to use it.
        dataHandler.setContext(activity != null ? activity : getContext());
        dataHandler.setWebView(this);
        dataHandler.extras = dataBD;
        dataParser = new XSDataParser(dataHandler);

        jsObject = new JsObject();
        jsObject.callBackHandler = new CallBackHandler() {
            @Override
            public void handleCallBack(final Message msg) {
                final Object json = msg.obj;
                // JS calls arrive on the bridge thread; the page's events are handled on the UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        // dataHandler is checked inside the posted Runnable because destroy may
                        // have cleared it between the JS call and this run.
                        if (json instanceof String && dataHandler != null) {
                            // The page's {"_bridge": name, ...} goes the way of a jsbridge:// link.
                            JSONObject data = new JSONObject();
                            dataHandler.parseData(dataParser.resolveUrlAction("jsbridge://" + json, data), data);
                        }
                    }
                });
            }
        };
        // The page reaches the bridge object under the name held in jsObject.TAG.
        addJavascriptInterface(jsObject, jsObject.TAG);

        setWebViewClient(new BaseWebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Sending 0 on start and 100 on finish lets the host drive one progress bar from
                // the same arg1 that onProgressChanged uses.
                sendMessage(R.id.onPageStarted, 0);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                sendMessage(R.id.onPageFinished, 100);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: or market: links pass this test, while http, https, file and javascript
                // URLs fail it, return false and load in the WebView itself.
                if (overideUrl && !TextUtils.isEmpty(url) && !url.startsWith("http")
                        && !url.startsWith("file") && !url.startsWith("javascript")) {
                    // The app's own links (articleclick, jumpto, saveto, jsbridge) open what they name.
                    JSONObject data = new JSONObject();
                    int action = dataParser.resolveUrlAction(url, data);
                    // An action of -1 means the parser recognized no app action; the link also
                    // goes to the system when destroy has cleared the handler.
                    if (action != -1 && dataHandler != null) {
                        dataHandler.parseData(action, data);
                        return true;
                    }
                    // Without an activity the intent needs FLAG_ACTIVITY_NEW_TASK, because
                    // starting an activity from a non-activity context requires it.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    try {
                        (activity != null ? activity : getContext()).startActivity(
                                activity != null ? intent : intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The URL is consumed even when no app can handle it, so the WebView does not
                    // try to load the unknown scheme itself.
                    return true;
                }
                return false;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                sendMessage(R.id.onProgressChanged, newProgress);
            }
        });
    }

    @Override
    public void destroy() {
        // Callbacks are cut before super.destroy: late page events find no handler in sendMessage,
        // and a bridge Runnable that is still pending sees a null dataHandler.
        callBackHandler = null;
        if (jsObject != null) {
            jsObject.callBackHandler = null;
        }
        dataHandler = null;
        super.destroy();
    }
}
