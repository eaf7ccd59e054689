/*
 * Calls the AppJS JavaScript interface of AppWebView directly, as a page would. Each bridge call
 * is checked by what the app does next: a javascript: URL loaded back into the page for calls that
 * answer through a jsonp name, or a started activity for calls that open screens. openPage builds
 * the about page with loadHtml 0. send passes one JSON call and waits until the last loaded URL
 * changes or an activity is started. The tests then take the started intents in order with
 * getNextStartedActivity.
 */
package com.renlerio.lol.ui.web;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.db.VideoDao;
import com.renlerio.lol.ui.global.PhotosActivity;
import com.renlerio.lol.ui.notedepth.XSNoteDepthDetailActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.ui.video.VideoDetailActivity;
import com.renlerio.mc.R;
import com.renlerio.support.downloadVideo.VideoDownloadMaster;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {

    /** A web page of the app, opened as the settings' about entry opens it. */
    static AppWebView openPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWebViewActivity.class);
        intent.putExtra("url", "http://www.vendor.example/client/about.html");
        intent.putExtra("loadHtml", 0);
        AppWebViewActivity activity = Robolectric.buildActivity(AppWebViewActivity.class, intent).setup().get();
        TestSupport.settle(200);
        return (AppWebView) activity.findViewById(R.id.app_wv_appwebview);
    }

    /** The page calls AppJS.send(json); waits for what the app runs in the page or opens. */
    static String send(AppWebView page, String json) {
        // Remembers the current URL so the loop can tell when the app has loaded an answer. It is
        // not null because openPage's page loads its address.
        String before = shadowOf(page).getLastLoadedUrl();
        ((JsObject) shadowOf(page).getJavascriptInterface("AppJS")).send(json);
        // Waits at most 50 times 100 ms. Peeking leaves the started intent in place for the caller
        // to take.
        for (int i = 0; i < 50 && before.equals(shadowOf(page).getLastLoadedUrl())
                && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            TestSupport.settle(100);
        }
        // Returns the last loaded URL even after a timeout, so a call that answers nothing gives
        // back the page's own address.
        return shadowOf(page).getLastLoadedUrl();
    }

    @Test
    public void checkLoginAnswersTheRealLoginState() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppWebView page = openPage();
        String call = "{\"_bridge\":\"checkLogin\",\"jsonp\":\"onLogin\"}";
        // The answer calls the jsonp name with 0 while logged out, and with 1 after the login
        // below.
        assertEquals("javascript:onLogin(0)", send(page, call));

        TestSupport.login("test", "123456");
        assertEquals("javascript:onLogin(1)", send(page, call));
    }

    @Test
    public void eachCallDoesWhatItsNameSays() throws Exception {
        AppWebView page = openPage();
        String fetched = send(page, "{\"_bridge\":\"fetchUrl\",\"jsonp\":\"got\",\"url\":\"http://api.example/Portal/p_banner\"}");
        // The fetched body comes back as got({"result": ...}). Cutting the prefix and the closing
        // parenthesis leaves a JSON object whose result string holds the stub's response.
        assertTrue(fetched, fetched.startsWith("javascript:got({\"result\":"));
        assertTrue(fetched, new JSONObject(fetched.substring("javascript:got(".length(), fetched.length() - 1))
                .getString("result").contains("\"article\""));

        send(page, "{\"_bridge\":\"openWeb\",\"url\":\"http://www.vendor.example/static/html/a.html\"}");
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AppWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.vendor.example/static/html/a.html", web.getStringExtra("url"));

        send(page, "{\"_bridge\":\"webOpenImage\",\"url\":\"http://127.0.0.1/img/a.png\"}");
        Intent photo = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PhotosActivity.class.getName(), photo.getComponent().getClassName());
        assertArrayEquals(new String[]{"http://127.0.0.1/img/a.png"}, photo.getStringArrayExtra("highUrlArray"));
    }

    @Test
    public void configVideoAndDownloadCallsAndArticleLinksOpenWhatTheyName() throws Exception {
        AppWebView page = openPage();
        // Type 4 with id 1002 opens that user's space, with the id passed on as the uid string.
        send(page, "{\"_bridge\":\"openSomeByConfig\",\"type\":4,\"id\":1002}");
        Intent space = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals("1002", space.getStringExtra("uid"));

        send(page, "{\"_bridge\":\"parseH5Video\",\"video\":\"http://127.0.0.1/media/2.mp4\"}");
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("http://127.0.0.1/media/2.mp4", video.getStringExtra("online_video_url"));

        ((JsObject) shadowOf(page).getJavascriptInterface("AppJS")).send(
                "{\"_bridge\":\"downloadVideo\",\"video\":\"http://127.0.0.1/media/2.mp4\",\"id\":77,\"title\":\"五杀\"}");
        // downloadVideo loads nothing into the page and starts no screen, so send's wait would run
        // its full length. The call goes to the interface directly, and a short settle is enough
        // for the VideoDao row with id 77 to appear.
        TestSupport.settle(500);
        Cursor row = VideoDownloadMaster.getInstance().getVideoDao().query(null,
                VideoDao.VideoEnum.VIDEO_ID.columnName + "=?", new String[]{"77"});
        assertTrue(row.moveToFirst());
        row.close();

        // An articleclick link carries URL-encoded JSON. Type 7 with id 303 must open the note
        // detail with noteid 303.
        String link = "articleclick://" + URLEncoder.encode("{\"type\":7,\"id\":303}", "UTF-8");
        // A true return means the web view handles the link itself and does not load it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, link));
        Intent article = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XSNoteDepthDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals(303, article.getIntExtra("noteid", 0));
    }
}
