/*
 * Turns plain text into a SpannableString with clickable spans. Web addresses are marked first,
 * then #topic# markers that do not overlap an address.
 */
package com.renlerio.lol.utils;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把文字中的 #话题# 和 http 链接变成可点击的 (TextUrlSpan / WebUrlSpan);
 * TextView 需要设置 LinkMovementMethod.
 */
public class TextUrlHelper {
    /**
     * A topic must be non-empty and contain no # or whitespace, so "#win#" matches with group
     * "win" while "# win#" does not.
     */
    static final Pattern TOPIC = Pattern.compile("#([^#\\s]+)#");
    static final Pattern WEB_URL = Pattern.compile("https?://[\\w\\-.~:/?#\\[\\]@!$&'()*+,;=%]+");

    public TextUrlHelper() {
    }

    public CharSequence toLinkText(String content) {
        // Null content yields an empty string, not a span.
        if (content == null) return "";
        SpannableString text = new SpannableString(content);
        Matcher url = WEB_URL.matcher(content);
        while (url.find()) {
            text.setSpan(new WebUrlSpan(url.group()), url.start(), url.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        Matcher topic = TOPIC.matcher(content);
        while (topic.find()) {
            // Skipping overlaps keeps a # inside a URL, such as a fragment, from also becoming a
            // topic link on top of the URL link.
            if (text.getSpans(topic.start(), topic.end(), WebUrlSpan.class).length > 0) continue;
            Bundle extra = new Bundle();
            extra.putString("topic", topic.group(1));
            text.setSpan(new TextUrlSpan(extra), topic.start(), topic.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
