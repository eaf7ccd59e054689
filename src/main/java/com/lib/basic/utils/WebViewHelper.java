/*
 * Opens a file picker for a web page: showFileChooser stores the WebView's callback, builds an
 * intent from the page's chooser params or a generic one, and starts it for result.
 */
package com.lib.basic.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * 网页中的文件选择: 打开系统选择器 (请求码 5001), 结果由调用方交给 filePathsCallback / filePathCallback
 */
public class WebViewHelper {
    public static final int REQUEST_FILE_CHOOSER = 5001;

    public ValueCallback<Uri[]> filePathsCallback;
    public ValueCallback<Uri> filePathCallback;

    public WebViewHelper() {
    }

    public boolean showFileChooser(Activity activity, ValueCallback<Uri[]> callback,
                                   WebChromeClient.FileChooserParams params) {
        if (activity == null) return false;
        // A callback still waiting from an earlier chooser gets null first, so it is answered
        // before being replaced.
        if (filePathsCallback != null) {
            filePathsCallback.onReceiveValue(null);
        }
        filePathsCallback = callback;
        Intent intent = null;
        if (params != null) {
            try {
                // Any failure building the intent from params falls back to picking any openable
                // file.
                intent = params.createIntent();
            } catch (Exception ignored) {
            }
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("*/*");
        }
        try {
            activity.startActivityForResult(intent, REQUEST_FILE_CHOOSER);
        } catch (ActivityNotFoundException e) {
            // No app can handle the intent: the stored callback is cleared and false says it was
            // not kept.
            filePathsCallback = null;
            return false;
        }
        return true;
    }
}
