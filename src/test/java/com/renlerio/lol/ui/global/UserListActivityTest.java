/*
 * Covers UserListActivity in the modes picked by its type extra: a post's likers
 * (user_list_notelike with dataId), my friends (type 0) with paging, and a keyword search (type
 * 3). Every test starts logged in as 1001. The tests edit the StubServer store directly to drop a
 * session or remove follows, so the app's next request sees the change.
 */
package com.renlerio.lol.ui.global;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import com.google.gson.JsonArray;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserListActivityTest {

    @Before
    public void logIn() {
        // Every test starts as 1001; the search test logs out by itself partway through.
        TestSupport.session(1001);
    }

    /**
     * Sends the same title for every mode and settles 1500 ms so the first page is loaded before
     * the caller looks at it.
     */
    private static UserListActivity open(int type, String dataId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("dataId", dataId);
        intent.putExtra("title", "赞过的人");
        UserListActivity activity = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        TestSupport.settle(1500);
        return activity;
    }

    @Test
    public void aPostsLikersAreListedAndOneIsFollowed() {
        // as the post list opens the likers of post 102 (posts.json: liked by 1003, 1004, 1005)
        UserListActivity activity = open(R.id.user_list_notelike, "102");
        String texts = TestSupport.texts(activity);
        assertTrue(texts, texts.contains("xiaoming") && texts.contains("解说小智") && texts.contains("萌妹子"));
        // lolfan is not among the post's likers, so its absence shows the list holds only likers.
        assertFalse(texts, texts.contains("lolfan"));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.base_swipe_recycleview);
        // The first attached row is expected to be user 1003, as the store check after the click
        // confirms.
        ImageButton follow = (ImageButton) list.getChildAt(0).findViewById(R.id.user_item_add_friend_imgbtn);
        follow.performClick();
        TestSupport.settle(1500);
        assertTrue(StubServer.get().store.following(1001, 1003));
        // The button is looked up again after the settle, since the row may have been rebound. A
        // followed user's button has no drawable.
        follow = (ImageButton) list.getChildAt(0).findViewById(R.id.user_item_add_friend_imgbtn);
        assertNull(follow.getDrawable());
    }

    /** My friends: a next page that fails (the session ended on the backend) is asked for again; a refresh to none empties the list. */
    @Test
    public void aFailedNextPageIsAskedForAgain() {
        UserListActivity activity = open(0, null);
        UserListFragment list = (UserListFragment) activity.getSupportFragmentManager().findFragmentById(R.id.empty_relativelayout);
        // Removing the sid from the store's session map makes the next page fail while the app
        // still holds that sid. The removed uid is kept so the session can be restored.
        Integer uid = StubServer.get().store.sessions.remove(UserManager.getInstance(activity).getSid());
        list.onLoadMore();
        TestSupport.settle(1000);
        // page stays 1 after the failed load, so the next onLoadMore asks for the same page again.
        assertEquals(1, list.page);
        // The session is restored so the refresh below is answered.
        StubServer.get().store.sessions.put(UserManager.getInstance(activity).getSid(), uid);

        // I follow nobody any more: a refresh empties the list
        JsonArray follows = StubServer.get().store.table("follows");
        // Walks backwards so that removing an element does not shift the indices still to be
        // visited.
        for (int i = follows.size() - 1; i >= 0; i--) {
            if (follows.get(i).getAsJsonObject().get("uid").getAsInt() == 1001) follows.remove(i);
        }
        list.onRefresh();
        TestSupport.settle(1000);
        // A refresh that returns no users replaces the list; it does not keep the old rows.
        assertEquals(0, list.adapter.users.size());
    }

    @Test
    public void userSearchListsTheMatchesAndFollowingNeedsALogin() {
        Intent search = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class);
        // Type 3 searches users by the keyword extra and needs no dataId.
        search.putExtra("type", 3);
        search.putExtra("keyword", "版主");
        UserListActivity found = Robolectric.buildActivity(UserListActivity.class, search).setup().get();
        TestSupport.settle(1500);
        String texts = TestSupport.texts(found);
        assertTrue(texts, texts.contains("版主大人") && !texts.contains("xiaoming"));

        // Logging out after the list is shown leaves the rows in place. A follow click then opens
        // the login screen and follows no one.
        UserManager.getInstance(found).logout();
        RecyclerView list = (RecyclerView) found.findViewById(R.id.base_swipe_recycleview);
        list.getChildAt(0).findViewById(R.id.user_item_add_friend_imgbtn).performClick();
        assertEquals(LoginAndRegisActivity.class.getName(), TestSupport.nextStarted(500).getComponent().getClassName());
    }
}
