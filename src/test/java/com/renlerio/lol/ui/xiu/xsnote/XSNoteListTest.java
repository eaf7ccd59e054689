/*
 * Tests the note lists. It checks the board list opened through NoteListActivity, the like button
 * and taps on a row, the single-picture view, and the topic header that opens a
 * NoteFragmentActivity topic list. It also checks that a topic title survives a new intent
 * followed by recreation, and it checks the user's own tabs. Adapter items hold only notes, while
 * header rows come before them, so row adds headerCount to a list index to get the adapter
 * position. The contents helper joins the content of every XSNote item for the text checks.
 */
package com.renlerio.lol.ui.xiu.xsnote;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.bean.XSNote;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.global.PhotosActivity;
import com.renlerio.lol.ui.note.NoteFragmentActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;
import com.renlerio.stub.server.Store;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class XSNoteListTest {

    /**
     * Index 0 is the first note. With headerCount 1 it is adapter position 1. Scrolling first
     * makes sure the holder is bound before it is looked up.
     */
    static View row(XSNoteListFragment list, int index) {
        RecyclerView recycler = list.recyclerView;
        recycler.scrollToPosition(list.adapter.headerCount + index);
        TestSupport.settle(300);
        return recycler.findViewHolderForAdapterPosition(list.adapter.headerCount + index).itemView;
    }

    /**
     * Returns the note contents joined as "a | b | ", skipping items that are not XSNote.
     */
    static String contents(XSNoteListFragment list) {
        StringBuilder sb = new StringBuilder();
        for (Object item : list.adapter.items) {
            if (item instanceof XSNote) sb.append(((XSNote) item).content).append(" | ");
        }
        return sb.toString();
    }

    @Test
    public void boardListVotesOpensPostAndPicturesAndTopicHeaderOpensTopicList() {
        Application app = RuntimeEnvironment.getApplication();
        Store store = StubServer.get().store;
        UserManager.getInstance(app).setSid(store.newSession(1002));
        // The type extra is a view id, the one the hall entry passes, and not a string.
        Intent board = new Intent(app, NoteListActivity.class).putExtra("type", R.id.user_list_group_hall)
                .putExtra("title", "讨论区");
        NoteListActivity screen = Robolectric.buildActivity(NoteListActivity.class, board).setup().get();
        TestSupport.settle(3000);
        XSNoteListFragment list = (XSNoteListFragment) screen.getSupportFragmentManager()
                .findFragmentById(R.id.empty_relativelayout);
        String texts = contents(list);
        assertTrue(texts, texts.contains("九尾妖狐怎么打亚索") && !texts.contains("新皮肤好看吗"));

        // 爽 from the list is counted on the stand-in; a tap on the row opens the post
        XSNote note = (XSNote) list.adapter.items.get(0);
        int likes = Store.num(store.find("posts", "id", note.noteId), "dingnum");
        View first = row(list, 0);
        first.findViewById(R.id.view_xsnote_shuang_ctv).performClick();
        TestSupport.settle(1500);
        assertEquals(likes + 1, Store.num(store.find("posts", "id", note.noteId), "dingnum"));
        first.performClick();
        Intent detail = TestSupport.nextStarted(300);
        assertEquals(XSNoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the numeric post id as a string.
        assertEquals("" + note.noteId, detail.getStringExtra("noteId"));

        // a post with one picture opens it large
        int withPic = 0;
        while (((XSNote) list.adapter.items.get(withPic)).getBigPicsUrlList().size() != 1) withPic++;
        row(list, withPic).findViewById(R.id.view_xsnote_single_iv).performClick();
        Intent photos = TestSupport.nextStarted(300);
        assertEquals(PhotosActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals(1, photos.getStringArrayExtra("highUrlArray").length);

        // the topic header opens that topic's posts
        list.recyclerView.scrollToPosition(0);
        TestSupport.settle(300);
        Button topicButton = (Button) list.topicGroup.getChildAt(0);
        assertEquals("#五杀时刻#", topicButton.getText().toString());
        topicButton.performClick();
        Intent topic = TestSupport.nextStarted(300);
        // Robolectric only records the started intent, so the topic screen is built from it here.
        NoteFragmentActivity topicScreen = Robolectric.buildActivity(NoteFragmentActivity.class, topic).setup().get();
        TestSupport.settle(3000);
        assertTrue(TestSupport.texts(topicScreen).contains("五杀时刻"));
        texts = contents((XSNoteListFragment) topicScreen.getSupportFragmentManager()
                .findFragmentById(R.id.empty_relativelayout));
        assertTrue(texts, texts.contains("五杀截图留念") && !texts.contains("九尾妖狐"));
        // another topic comes to the open screen, which then turns: the new topic's title stays
        ActivityController<NoteFragmentActivity> turned = Robolectric.buildActivity(NoteFragmentActivity.class, topic).setup();
        turned.newIntent(new Intent(topic).putExtra("title", "#团战#"));
        TestSupport.settle(300);
        Bundle state = new Bundle();
        turned.saveInstanceState(state).pause().stop().destroy();
        // The rebuilt screen gets whatever intent the old one held after newIntent, together with
        // the saved Bundle.
        NoteFragmentActivity again = Robolectric.buildActivity(NoteFragmentActivity.class, turned.get().getIntent()).setup(state).get();
        assertEquals("#团战#", ((TextView) again.findViewById(R.id.titleText)).getText().toString());

        // my tabs, as the user center opens them: what I posted, and (third tab) what I kept
        UserManager.getInstance(app).setSid(store.newSession(1001));
        Intent mine = new Intent(app, NoteFragmentActivity.class).putExtra("type", R.id.note_tabs_user_space)
                .putExtra("title", "我的帖子").putExtra("uid", "1001");
        Fragment tabs = Robolectric.buildActivity(NoteFragmentActivity.class, mine).setup().get()
                .getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout);
        ((ViewPager) tabs.getView().findViewById(R.id.note_main_viewpager)).setCurrentItem(2);
        TestSupport.settle(3000);
        // Page 0 is read as the posts tab and page 2 as the kept tab, which assumes the child
        // fragments are listed in tab order.
        List<Fragment> pages = tabs.getChildFragmentManager().getFragments();
        texts = contents((XSNoteListFragment) pages.get(0));
        assertTrue(texts, texts.contains("今天终于上钻石了") && !texts.contains("九尾妖狐"));
        texts = contents((XSNoteListFragment) pages.get(2));
        assertTrue(texts, texts.contains("本周精华帖汇总") && !texts.contains("今天终于上钻石了"));
    }
}
