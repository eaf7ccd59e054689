/*
 * Checks the WebViewClient of AppWebViewActivity. Each custom link must be claimed by
 * shouldOverrideUrlLoading and must start the screen it names. An articleclick link carries
 * URL-encoded JSON: type 1 opens a news or a video by isvideo, and type 2 opens a post. A jumpto
 * link opens the same web screen on the http form of its address.
 */
package com.renlerio.lol.handler;

import android.content.Intent;
import android.webkit.WebView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ui.news.NewsDetailMainActivity;
import com.renlerio.lol.ui.video.VideoDetailActivity;
import com.renlerio.lol.ui.web.AppWebViewActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XSDataHandlerTest {

    /** Taps a link in one of the app's web pages; returns the screen it opens. */
    private static Intent tap(WebView page, String link) {
        // The client has to return true, which claims the link, before the screen it started is
        // read within 500 ms.
        assertTrue(link, shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        return TestSupport.nextStarted(500);
    }

    @Test
    public void aLinkInAWebPageOpensWhatItNames() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWebViewActivity.class);
        intent.putExtra("url", "http://www.vendor.example/client/about.html");
        intent.putExtra("loadHtml", 0);
        WebView page = (WebView) Robolectric.buildActivity(AppWebViewActivity.class, intent).setup().get()
                .findViewById(R.id.app_wv_appwebview);
        // Settles after setup, before the page's WebViewClient is read.
        TestSupport.settle(200);

        // The JSON after the scheme must be URL-encoded; ids come back as string extras, for
        // example 18 becomes "18".
        Intent news = tap(page, "articleclick://" + URLEncoder.encode("{\"type\":1,\"isvideo\":0,\"id\":18,\"title\":\"新版本更新公告\"}", "UTF-8"));
        assertEquals(NewsDetailMainActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("18", news.getStringExtra("news_id"));
        assertEquals("新版本更新公告", news.getStringExtra("title"));

        Intent video = tap(page, "articleclick://" + URLEncoder.encode("{\"type\":1,\"isvideo\":1,\"id\":2,\"name\":\"五杀\"}", "UTF-8"));
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("2", video.getStringExtra("videoId"));

        Intent post = tap(page, "articleclick://" + URLEncoder.encode("{\"type\":2,\"id\":5}", "UTF-8"));
        assertEquals(XSNoteDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("5", post.getStringExtra("noteId"));

        Intent web = tap(page, "jumpto://www.vendor.example/static/html/a.html");
        assertEquals(AppWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.vendor.example/static/html/a.html", web.getStringExtra("url"));
    }
}
