/*
 * Clickable text span that opens its url inside the app's WebViewActivity and draws without an
 * underline.
 */
package com.renlerio.lol.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.renlerio.lol.ui.global.WebViewActivity;

/**
 * 点击后在应用内打开网页 (WebViewActivity, extra "url")
 */
public class WebUrlSpan extends ClickableSpan {
    final String url;

    public WebUrlSpan(String url) {
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Context context = widget.getContext();
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", url);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // super sets the link color; only the underline is turned off.
        ds.setUnderlineText(false);
    }
}
