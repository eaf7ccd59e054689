/*
 * Covers the article screen: the template page in the WebView, a favourite kept across reopening,
 * sharing through the platform dialog, and commenting, liking and replying through the review
 * dialog. What was sent is checked against StubServer's comments table. open() builds the screen
 * from the id, the title and a JSON summary, then waits for the reply. send() fills and sends the
 * review dialog hosted by the given fragment. comment() finds a stored article comment by its
 * content. User 1001 is logged in before every test, so comments can be posted unless a test logs
 * out.
 */
package com.renlerio.lol.ui.news;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.more.MoreNewsActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.Store;
import com.renlerio.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailMainActivityTest {

    @Before
    public void logIn() {
        TestSupport.session(1001);
    }

    static ActivityController<NewsDetailMainActivity> open(String newsId, String title) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsDetailMainActivity.class);
        intent.putExtra("news_id", newsId);
        intent.putExtra("title", title);
        // newsSummary is built by string concatenation, so the id and title must not contain
        // quotes or the JSON breaks.
        intent.putExtra("newsSummary", "{\"id\":\"" + newsId + "\",\"title\":\"" + title + "\"}");
        ActivityController<NewsDetailMainActivity> controller = Robolectric.buildActivity(NewsDetailMainActivity.class, intent).setup();
        // settle lets the article reply arrive and the page load before the controller is
        // returned.
        TestSupport.settle(2000);
        return controller;
    }

    /**
     * The favourite state shows only as the icon, so it is read from the resource id the button's
     * drawable was created from.
     */
    private static int favIcon(NewsDetailMainActivity activity) {
        ImageButton fav = (ImageButton) activity.findViewById(R.id.btn_news_collect_img_btn);
        return shadowOf(fav.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theNewsListShowsTheBackendsBanners() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(21)); // a device is up longer than the banners' 20 s pause
        MoreNewsActivity news = Robolectric.buildActivity(MoreNewsActivity.class).setup().get();
        TestSupport.settle(2000);
        // The news list is the first child fragment of the screen's first fragment, hence the
        // two-level lookup.
        NewsListFragment list = (NewsListFragment) news.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().get(0);
        // The banner count must equal the rows in the banners table, so every served banner is
        // shown.
        assertEquals(StubServer.get().store.table("banners").size(), list.bannerAdapter.getCount());
    }

    @Test
    public void anArticleShowsInItsTemplateAndIsFavouritedSharedAndCommented() {
        ActivityController<NewsDetailMainActivity> controller = open("24", "辅助视野控制详解");
        NewsDetailMainActivity activity = controller.get();
        WebView web = (WebView) activity.findViewById(R.id.newsdetail_webview);
        // The page is loaded through loadDataWithBaseURL, so the shadow's last call holds the
        // filled template's HTML.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("辅助视野控制详解") && page.contains("本期内容由编辑部整理"));

        // favourite: kept in SQLite, shown as favourited when the article is opened again
        assertEquals(R.drawable.ic_fav_gray, favIcon(activity));
        activity.findViewById(R.id.btn_news_collect_img_btn).performClick();
        // Destroying and reopening the screen checks that the favourite comes from storage, not
        // from the old activity's state.
        controller.pause().stop().destroy();
        activity = open("24", "辅助视野控制详解").get();
        assertEquals(R.drawable.icon_fav_normal_red_circle, favIcon(activity));

        // share through the ShareSDK stand-in: the article goes to the chosen app
        activity.findViewById(R.id.btn_news_share).performClick();
        AlertDialog platforms = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Item 0 picks the first platform. The intent that gets started wraps the share intent in
        // EXTRA_INTENT, and that share intent carries the text.
        shadowOf(platforms).clickOnItem(0);
        Intent shared = TestSupport.nextStarted(1000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("辅助视野控制详解"));

        // comment through the review dialog: stored on the stand-in, listed in the comments
        activity.findViewById(R.id.btn_news_review_tv).performClick();
        // The review dialog is a child of the fragment in webview_base_framme, so that fragment is
        // the host passed to send.
        send(activity.getSupportFragmentManager().findFragmentById(R.id.webview_base_framme), "插眼位置讲得很清楚");
        boolean stored = false;
        for (JsonElement c : StubServer.get().store.table("comments")) {
            // The flag is OR-ed over every row, so the order of the comments table does not
            // matter; target 24 ties the comment to this article.
            stored |= c.toString().contains("插眼位置讲得很清楚") && c.getAsJsonObject().get("target").getAsInt() == 24;
        }
        assertTrue(stored);
        // The review button opens the comment list, which must now include the new comment.
        activity.findViewById(R.id.btn_news_review_imgbtn).performClick();
        TestSupport.settle(2000);
        String texts = TestSupport.texts(activity);
        assertTrue(texts, texts.contains("插眼位置讲得很清楚"));
    }

    private static void send(Fragment host, String text) {
        // The first settle lets the dialog attach before it is looked up by its tag; the last
        // waits for the send reply.
        TestSupport.settle(300);
        Fragment dialog = host.getChildFragmentManager().findFragmentByTag("review_dialog");
        ((EditText) dialog.getView().findViewById(R.id.review_dialog_input_et)).setText(text);
        dialog.getView().findViewById(R.id.review_dialog_send_btn).performClick();
        TestSupport.settle(2000);
    }

    private static JsonObject comment(String content) {
        // Only rows of kind article are matched, so a comment of another kind with the same text
        // is ignored; null means none was stored.
        for (JsonElement c : StubServer.get().store.table("comments")) {
            if (content.equals(c.getAsJsonObject().get("content").getAsString())
                    && "article".equals(c.getAsJsonObject().get("kind").getAsString())) {
                return c.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void theArticlesCommentsAreListedPostedRepliedToAndLiked() {
        NewsDetailMainActivity activity = open("19", "新英雄即将登场").get();
        activity.findViewById(R.id.btn_news_review_imgbtn).performClick();
        TestSupport.settle(2000);
        Fragment comments = activity.getSupportFragmentManager().findFragmentByTag("news_commentary");
        View view = comments.getView();
        // comments.json: comment 12 on article 19, liked twice
        assertTrue(TestSupport.texts(view).contains("楼主厉害"));

        // The seed count of 2 plus this tap gives dingnum 3.
        view.findViewById(R.id.commentary_like_ctv).performClick();
        TestSupport.settle(1000);
        assertEquals(3, comment("楼主厉害").get("dingnum").getAsInt());

        // Reply on comment 12 opens the dialog in reply mode, so the stored comment's replyid must
        // be 12.
        view.findViewById(R.id.commentary_reply_tv).performClick();
        send(comments, "同意楼上");
        assertEquals(12, comment("同意楼上").get("replyid").getAsInt());

        // Tapping the input field opens the dialog for a plain comment on the article itself, so
        // its target is 19.
        view.findViewById(R.id.news_commentary_et).performClick();
        send(comments, "期待新英雄");
        assertEquals(19, comment("期待新英雄").get("target").getAsInt());
        assertTrue(TestSupport.texts(view).contains("期待新英雄"));
    }

    @Test
    public void aSecondTapUnfavouritesAndCommentingNeedsTextAndALogin() {
        ActivityController<NewsDetailMainActivity> controller = open("21", "服务器维护通知");
        NewsDetailMainActivity activity = controller.get();
        // The first tap favourites and the second unfavourites, so the reopened screen must show
        // the gray icon.
        activity.findViewById(R.id.btn_news_collect_img_btn).performClick();
        activity.findViewById(R.id.btn_news_collect_img_btn).performClick();
        controller.pause().stop().destroy();
        Store.add(StubServer.get().store.find("news", "id", "21"), "viewnum", -1); // the same answer again
        controller = open("21", "服务器维护通知");
        activity = controller.get();
        assertEquals(R.drawable.ic_fav_gray, favIcon(activity));
        // opened again, the answer equals the cached copy: the share still has the title
        activity.findViewById(R.id.btn_news_share).performClick();
        shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).clickOnItem(0);
        Intent shared = TestSupport.nextStarted(1000).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("服务器维护通知"));
        // back from the background, the page runs again
        controller.pause().stop().restart().start().resume();
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.newsdetail_webview)).wasOnResumeCalled());

        // The table size is the baseline: an empty send must add nothing and leave the dialog
        // open.
        int before = StubServer.get().store.table("comments").size();
        activity.findViewById(R.id.btn_news_review_tv).performClick();
        Fragment article = activity.getSupportFragmentManager().findFragmentById(R.id.webview_base_framme);
        send(article, "");
        assertEquals(before, StubServer.get().store.table("comments").size());
        assertTrue(article.getChildFragmentManager().findFragmentByTag("review_dialog").isAdded());

        // a comment sent just before the article is left is still confirmed
        ((EditText) article.getChildFragmentManager().findFragmentByTag("review_dialog").getView()
                .findViewById(R.id.review_dialog_input_et)).setText("维护多久");
        article.getChildFragmentManager().findFragmentByTag("review_dialog").getView()
                .findViewById(R.id.review_dialog_send_btn).performClick();
        // The screen is destroyed straight after the click, before the reply arrives, and the
        // success toast after settle shows the reply is still handled.
        controller.pause().stop().destroy();
        TestSupport.settle(1000);
        assertEquals("评论成功,审核后显示", ShadowToast.getTextOfLatestToast());
        // The screen is opened again so the login check has a live activity to work with.
        activity = open("21", "服务器维护通知").get();

        // After logout, the review button must start the login screen instead of opening the
        // dialog.
        UserManager.getInstance(activity).logout();
        activity.findViewById(R.id.btn_news_review_tv).performClick();
        assertEquals(LoginAndRegisActivity.class.getName(), TestSupport.nextStarted(500).getComponent().getClassName());
    }
}
