/*
 * Exercises VideoDetailActivity against the stub server. It covers playback and format switching,
 * comments listed and shown as danmaku, and posting through the review dialog. It also covers
 * voting, comment likes, the commenter's space, sharing, favouriting, and what a logged-out user
 * or an unknown video id gets. Each test first logs in or out, then builds the screen with open or
 * a controller. After each action it calls TestSupport.settle so the background requests finish
 * before it reads views or the server Store's tables. The Config gives every test a 360 by 900 dp
 * screen.
 */
package com.renlerio.lol.ui.video;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.Store;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h900dp")
public class VideoDetailTest {

    /**
     * Both id and title travel as extras; a null title is passed through as is. The 3 s settle
     * gives the video address and the comments time to arrive.
     */
    static VideoDetailActivity open(String id, String title) {
        Intent intent = new Intent().putExtra("videoId", id).putExtra("title", title);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        TestSupport.settle(3000);
        return activity;
    }

    @Test
    public void detailPlaysSwitchesFormatShowsCommentsAsDanmuAndPostsAComment() throws Exception {
        TestSupport.login("lolfan", "654321");
        VideoDetailActivity activity = open("1", "小智解说：疾风剑豪的极限操作");
        assertEquals("小智解说：疾风剑豪的极限操作", ((TextView) activity.findViewById(R.id.video_title_tv)).getText().toString());
        // Before any choice the path ends in 1_hd2.mp4, so this is the format the screen starts
        // on.
        assertTrue(activity.videoView.getVideoPath(), activity.videoView.getVideoPath().endsWith("/media/1_hd2.mp4"));
        String comments = TestSupport.texts(activity.recyclerView);
        assertTrue(comments, comments.contains("说得好") && comments.contains("支持一下"));

        activity.findViewById(R.id.act_video_detail_video_start_iv).performClick();
        TestSupport.settle(3000);
        assertTrue(activity.videoView.getMediaPlayer().isPlaying());
        // The duration is in milliseconds: 67000 is 67 s.
        assertEquals(67000L, activity.videoView.getDuration());
        assertTrue(!activity.danmakuView.getCurrentVisibleDanmakus().f());

        // Position 0 of the resolution spinner is the flv stream; switching must keep the player
        // running, as the next checks require.
        activity.resolutionSpinner.setSelection(0);
        TestSupport.settle(2000);
        assertTrue(activity.videoView.getVideoPath(), activity.videoView.getVideoPath().endsWith("/media/1.flv"));
        assertTrue(activity.videoView.getMediaPlayer().isPlaying());

        activity.findViewById(R.id.act_video_detail_edit).performClick();
        TestSupport.settle(500);
        // The dialog is found by its fragment tag, which exists only once the settle has let the
        // click's fragment transaction run.
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("review");
        ((EditText) dialog.getDialog().findViewById(R.id.review_dialog_input_et)).setText("这波操作太秀了");
        dialog.getDialog().findViewById(R.id.review_dialog_send_btn).performClick();
        TestSupport.settle(3000);
        // The new comment's id is unknown, so the whole comments table is scanned. One row must
        // match the text, target 1 (the video) and uid 1002 together.
        boolean stored = false;
        for (JsonElement e : StubServer.get().store.table("comments")) {
            JsonObject c = e.getAsJsonObject();
            stored |= "这波操作太秀了".equals(Store.str(c, "content")) && Store.num(c, "target") == 1 && Store.num(c, "uid") == 1002;
        }
        assertTrue(stored);
        // The posted comment must also appear in the visible list, not only in the store.
        assertTrue(TestSupport.texts(activity.recyclerView).contains("这波操作太秀了"));
    }

    @Test
    public void voteGoesOutWithTheSessionCommentLikeFavouriteListedShareAndSpace() throws Exception {
        TestSupport.login("lolfan", "654321");
        // A controller is kept instead of using open, so the test can pause and resume the
        // activity.
        ActivityController<VideoDetailActivity> controller = Robolectric.buildActivity(VideoDetailActivity.class,
                new Intent().putExtra("videoId", "1").putExtra("title", "小智解说：疾风剑豪的极限操作")).setup();
        TestSupport.settle(3000);
        VideoDetailActivity activity = controller.get();
        Store store = StubServer.get().store;
        // The like count is read first so the check after the vote is relative to whatever the
        // seeded data holds.
        int likes = Store.num(store.find("news", "id", 1), "dingnum");

        activity.findViewById(R.id.act_video_detail_shuang_ctv).performClick();
        // The vote is checked only after pause, so it must have reached the server by then. Its
        // key a:u1002:1 ties user 1002 to video 1.
        controller.pause();
        TestSupport.settle(2000);
        assertTrue(store.votes.contains("a:u1002:1"));
        assertEquals(likes + 1, Store.num(store.find("news", "id", 1), "dingnum"));
        controller.resume();

        // Row 0 is taken to be comment 9, written by user 1005, so the order the stub returns
        // comments in matters.
        View row = activity.recyclerView.getLayoutManager().findViewByPosition(0);
        int commentLikes = Store.num(store.find("comments", "id", 9), "dingnum");
        row.findViewById(R.id.commentary_like_ctv).performClick();
        TestSupport.settle(2000);
        assertEquals(commentLikes + 1, Store.num(store.find("comments", "id", 9), "dingnum"));

        row.findViewById(R.id.commentary_ico_roundiv).performClick();
        Intent space = TestSupport.nextStarted(500);
        assertEquals(UserSpaceActivity.class.getName(), space.getComponent().getClassName());
        assertEquals("1005", space.getStringExtra("uid"));

        activity.findViewById(R.id.act_video_detail_share_imbtn).performClick();
        // Picks the first entry of the share dialog's list.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        TestSupport.settle(500);
        // The started intent carries the share intent inside EXTRA_INTENT, as a chooser does, so
        // the text is read from the inner intent.
        Intent shared = TestSupport.nextStarted(500).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT), shared.getStringExtra(Intent.EXTRA_TEXT).contains("疾风剑豪"));

        activity.findViewById(R.id.act_video_detail_fav_imbtn).performClick();
        // Type 12 builds the list as favourites; the video favourited just above must be listed
        // there.
        VideosListActivity favourites = Robolectric.buildActivity(VideosListActivity.class,
                new Intent().putExtra("type", 12)).setup().get();
        TestSupport.settle(2000);
        assertTrue(TestSupport.texts(favourites), TestSupport.texts(favourites).contains("小智解说：疾风剑豪的极限操作"));
    }

    @Test
    public void loggedOutCommentAndCommentLikeAskForLoginAndAnUnknownVideoHasNoStream() {
        // With no session, both the comment box and a comment like must start the login screen
        // instead of acting.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        VideoDetailActivity activity = open("1", null);
        activity.findViewById(R.id.act_video_detail_edit).performClick();
        assertEquals(LoginAndRegisActivity.class.getName(), TestSupport.nextStarted(500).getComponent().getClassName());
        int commentLikes = Store.num(StubServer.get().store.find("comments", "id", 8), "dingnum");
        // Row 1 is comment 8; its like count must stay the same when the like is refused.
        activity.recyclerView.getLayoutManager().findViewByPosition(1).findViewById(R.id.commentary_like_ctv).performClick();
        assertEquals(LoginAndRegisActivity.class.getName(), TestSupport.nextStarted(1000).getComponent().getClassName());
        assertEquals(commentLikes, Store.num(StubServer.get().store.find("comments", "id", 8), "dingnum"));

        // Id 999 has no video, so no stream address comes back and the screen shows the failure
        // toast.
        open("999", "不存在的视频");
        assertEquals("获取视频地址失败", ShadowToast.getTextOfLatestToast());
    }
}
