/*
 * WebViewClient that refuses to load any page whose certificate check fails.
 */
package com.lib.basic.base;

import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class BaseWebViewClient extends WebViewClient {
    final String TAG = "BaseWebViewClient";

    public BaseWebViewClient() {
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (Build.VERSION.SDK_INT >= 14) {
            String error = "onReceivedSslError_" + sslError.getUrl() + "\n" + sslError.toString();
        }
        // cancel() aborts the load for every SslError, whatever its type or the SDK level;
        // proceed() is never called.
        sslErrorHandler.cancel();

    }
}
