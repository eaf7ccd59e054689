/*
 * Exercises UserSpaceActivity for another user and for the session user. For uid 1002 it checks
 * the name and tab texts and the posts list. It also checks that the follow control toggles both
 * the store's following relation and its own label. The VIP and chat entries must start their
 * screens with lolfan's name or uid. For the session's own uid the content fragment is
 * UserCenterFragment, and after logout the chat entry starts the login screen instead.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteListFragment;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;
import com.renlerio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserSpaceActivityTest {

    @Test
    public void otherUsersSpaceShowsInfoAndPostsFollowsGiftsVipAndOpensChat() {
        TestSupport.session(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSpaceActivity.class).putExtra("uid", "1002");
        UserSpaceActivity space = Robolectric.buildActivity(UserSpaceActivity.class, intent).setup().get();
        TestSupport.settle(3000);
        String texts = TestSupport.texts(space);
        assertTrue(texts, texts.contains("lolfan") && texts.contains("他的帖子") && texts.contains("他的评论"));
        // his posts: the first tab's list, scrolled past its topic header
        RecyclerView posts = ((XSNoteListFragment) space.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.fragment_user_space_viewpager + ":0")).recyclerView;
        posts.scrollToPosition(2);
        TestSupport.settle(500);
        texts = TestSupport.texts(posts);
        assertTrue(texts, texts.contains("九尾妖狐怎么打亚索"));

        UserSpaceFragment fragment = (UserSpaceFragment) space.contentFragment;
        // Header menu child 1 is the follow toggle; its label is read back after each click so the
        // UI is checked against the store.
        TextView follow = (TextView) fragment.headView.menuLayout.getChildAt(1);
        Store store = StubServer.get().store;
        // Each click is given 1500 ms before the store check, and the second click must undo the
        // first, leaving no following relation.
        follow.performClick();
        TestSupport.settle(1500);
        assertTrue(store.following(1001, 1002));
        assertEquals("取消关注", follow.getText().toString());
        follow.performClick();
        TestSupport.settle(1500);
        assertFalse(store.following(1001, 1002));
        assertEquals("关注", follow.getText().toString());

        // Child 2 opens the VIP list with the viewed user's name in the username extra, not the
        // session user's.
        fragment.headView.menuLayout.getChildAt(2).performClick();
        Intent vip = TestSupport.nextStarted(300);
        assertEquals(VipListActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("lolfan", vip.getStringExtra("username"));
        // Child 0 is the chat entry; with a session it opens ChatActivity for uid 1002, and the
        // next test shows that without one it opens the login screen.
        fragment.headView.menuLayout.getChildAt(0).performClick();
        Intent chat = TestSupport.nextStarted(300);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1002", chat.getStringExtra("uid"));
    }

    /** My own uid shows my user center; logged out, the chat entry asks for the login first. */
    @Test
    public void myOwnUidShowsMyCenterAndLoggedOutChatAsksForLogin() {
        UserManager user = TestSupport.session(1001);
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), UserSpaceActivity.class).putExtra("uid", "1001");
        // A uid equal to the session's own id makes the activity use UserCenterFragment as its
        // content, not UserSpaceFragment.
        assertTrue(Robolectric.buildActivity(UserSpaceActivity.class, mine).setup().get().contentFragment instanceof UserCenterFragment);

        // Logging out after the first build means the second UserSpaceActivity is built with no
        // session.
        user.logout();
        TestSupport.settle(500);
        Intent other = new Intent(RuntimeEnvironment.getApplication(), UserSpaceActivity.class).putExtra("uid", "1002");
        UserSpaceActivity space = Robolectric.buildActivity(UserSpaceActivity.class, other).setup().get();
        TestSupport.settle(2000);
        ((UserSpaceFragment) space.contentFragment).headView.menuLayout.getChildAt(0).performClick();
        Intent next = TestSupport.nextStarted(300);
        assertEquals(LoginAndRegisActivity.class.getName(), next.getComponent().getClassName());
    }
}
