/*
 * Routes every page navigation through the activity's parseCallbackUrl and acts on what it
 * returns.
 */
package com.renlerio.lol.ui.global;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 拦截页面跳转: callback:// 事件交给 WebViewActivity.parseCallbackUrl 处理,
 * tel 链接不打开,其它地址在本页面继续加载。
 */
class CallbackUrlWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    CallbackUrlWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String parseUrl = activity.parseCallbackUrl(url);
        // A different non-null URL is loaded in its place, and null blocks loading. An unchanged
        // URL returns false so the WebView loads it itself.
        if (parseUrl != null && !parseUrl.equals(url)) {
            view.loadUrl(parseUrl);
            return true;
        }
        return parseUrl == null;
    }
}
