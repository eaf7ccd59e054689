/*
 * Checks that MovieDetailActivity reads the JSON in the newsString extra and loads a page whose
 * movie div wraps the content HTML unchanged.
 */
package com.renlerio.lol.ui.video;

import android.content.Intent;
import android.webkit.WebView;

import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MovieDetailActivityTest {

    @Test
    public void showsTheMovieContentInTheTemplate() {
        Intent intent = new Intent().putExtra("newsString", "{\"title\":\"英雄联盟电影\",\"content\":\"<p>艾欧尼亚的传说</p>\"}");
        MovieDetailActivity activity = Robolectric.buildActivity(MovieDetailActivity.class, intent).setup().get();
        // Robolectric's WebView shadow records the last loadDataWithBaseURL call, so the page HTML
        // can be read without rendering it.
        String html = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<div class=\"movie\"><p>艾欧尼亚的传说</p></div>"));
    }
}
