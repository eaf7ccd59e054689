/*
 * Exercises the in-depth article detail screen against StubServer's store. open() logs in uid
 * 1005, launches with the noteid, gamename and groupid extras, and waits for loading. The main
 * test checks the header, the HTML given to the article page's WebView, and the comments page. It
 * then checks a 坑 vote, a posted comment and the menu's follow action, each by reading the store
 * afterwards. The second test checks that an unknown id shows an error toast and never builds the
 * pager.
 */
package com.renlerio.lol.ui.notedepth;

import android.app.Application;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;
import com.renlerio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XSNoteDepthDetailActivityTest {

    static XSNoteDepthDetailActivity open(int noteId) {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.getInstance(app).setSid(StubServer.get().store.newSession(1005));
        // as ParseXSObj opens it
        Intent intent = new Intent(app, XSNoteDepthDetailActivity.class).putExtra("noteid", noteId)
                .putExtra("gamename", "lol").putExtra("groupid", 0);
        XSNoteDepthDetailActivity screen = Robolectric.buildActivity(XSNoteDepthDetailActivity.class, intent).setup().get();
        // Both tests read the loaded screen, so open() waits before returning it.
        TestSupport.settle(3000);
        return screen;
    }

    /**
     * True only when some comments row has kind "depth" and exactly this content, so comments of
     * other kinds do not count.
     */
    static boolean hasDepthComment(String content) {
        for (JsonElement e : StubServer.get().store.table("comments")) {
            JsonObject c = e.getAsJsonObject();
            if ("depth".equals(Store.str(c, "kind")) && content.equals(Store.str(c, "content"))) return true;
        }
        return false;
    }

    @Test
    public void articlePageCommentsVoteCommentAndMenu() {
        Store store = StubServer.get().store;
        JsonObject article = store.find("posts", "id", 301);
        // The like count is read before opening so the header's "爽 N" label can be compared with
        // the stored value.
        int likes = Store.num(article, "dingnum");
        XSNoteDepthDetailActivity screen = open(301);
        String texts = TestSupport.texts(screen);
        assertTrue(texts, texts.contains("深度：打野位置的节奏理解") && texts.contains("解说小智")
                && texts.contains("爽 " + likes));
        // Pager position 0 holds the article page and position 1 the comments page.
        NoteDepthDetailFragment page = (NoteDepthDetailFragment) screen.pagerAdapter.instantiateItem(screen.viewPager, 0);
        String html = shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
        // The page HTML must carry the stored content with the "【body】" placeholder replaced.
        assertTrue(html, html.contains(Store.str(article, "content")) && !html.contains("【body】"));

        // the comments page
        screen.findViewById(R.id.notedepth_detail_review_btn).performClick();
        TestSupport.settle(2000);
        NoteDepthCommentFargment comments = (NoteDepthCommentFargment) screen.pagerAdapter.instantiateItem(screen.viewPager, 1);
        assertTrue(TestSupport.texts(comments.getView()).contains("同意楼上"));

        // a first 坑: counted as 坑 on the stand-in and on the button
        int pits = Store.num(article, "cainum");
        screen.caiBtn.performClick();
        TestSupport.settle(1500);
        assertEquals(pits + 1, Store.num(article, "cainum"));
        assertEquals(likes, Store.num(article, "dingnum"));
        assertEquals("坑 " + (pits + 1), screen.caiBtn.getText().toString());

        // a comment is stored and listed
        screen.commentInput.setText("分析得很透彻");
        screen.findViewById(R.id.notedepth_detail_fast_review_send_iv).performClick();
        TestSupport.settle(2500);
        assertTrue(hasDepthComment("分析得很透彻"));
        assertTrue(TestSupport.texts(comments.getView()).contains("分析得很透彻"));

        // the menu adds the author as a friend
        screen.findViewById(R.id.notedepth_detail_top_rl).performClick();
        TestSupport.settle(300);
        ListView menu = ((AlertDialog) screen.menuDialog.getDialog()).getListView();
        // The third menu entry (index 2) is the follow action. Afterwards the store must record
        // uid 1005 following the author's uid 1004.
        menu.performItemClick(menu.getChildAt(2), 2, 2);
        TestSupport.settle(1500);
        assertTrue(store.following(1005, 1004));
    }

    @Test
    public void unknownArticleSaysSoInsteadOfWaiting() {
        XSNoteDepthDetailActivity screen = open(9999);
        assertEquals("出现错误！稍后再试", ShadowToast.getTextOfLatestToast());
        // A null pagerAdapter shows the error path returns before any page is built.
        assertEquals(null, screen.pagerAdapter);
    }
}
