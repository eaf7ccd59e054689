/*
 * WebView that passes each new vertical scroll offset to an optional listener.
 */
package com.renlerio.support.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView that reports its vertical scroll position to scrollListener.
 */
public class BaseWebView extends WebView {

    public interface WVScrollListener {
        void onWebScroll(int scrollDy);
    }

    public WVScrollListener scrollListener;

    public BaseWebView(Context context) {
        super(context);
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Receives t, the new absolute top offset, and fires on horizontal changes too.
            scrollListener.onWebScroll(t);
        }
    }
}
