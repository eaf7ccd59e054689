/*
 * Reads the launching Intent, starts at most one target screen, and then finishes at once. A
 * non-empty url extra takes priority over id, and id must be positive to open the news detail
 * screen. The type extra is passed on, or NEWS_PUSH when it is absent; with neither url nor id the
 * activity just closes.
 */
package com.renlerio.support.push;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.renlerio.lol.appenum.AppEnum;
import com.renlerio.lol.ui.global.WebViewActivity;
import com.renlerio.lol.ui.news.NewsDetailMainActivity;

/**
 * Opens a pushed message: extra "url" in the web screen, extra "id" (news id) in the news detail
 * screen (type NEWS_PUSH); then closes itself.
 */
public class PushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent source = getIntent();
        String url = source.getStringExtra("url");
        // A missing id reads as 0, which the id > 0 check treats as no id.
        int id = source.getIntExtra("id", 0);
        Intent intent = null;
        if (!TextUtils.isEmpty(url)) {
            intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("url", url);
        } else if (id > 0) {
            intent = new Intent(this, NewsDetailMainActivity.class);
            intent.putExtra("news_id", String.valueOf(id));
            Object type = source.getSerializableExtra("type");
            intent.putExtra("type", type != null ? (AppEnum.WebViewType) type : AppEnum.WebViewType.NEWS_PUSH);
        }
        if (intent != null) {
            startActivity(intent);
        }
        finish();
    }
}
