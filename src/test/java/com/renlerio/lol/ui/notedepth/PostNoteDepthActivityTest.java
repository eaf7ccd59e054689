/*
 * Drives the in-depth post composer end to end against StubServer's store. The first test leaves a
 * draft and checks it comes back. It then inserts an album picture as a "[图片0]" tag and picks a
 * video by feeding VideoSearchActivity's result back to the composer. Finally it sends the post
 * and inspects the stored row. The second test checks that content under the length limit is
 * refused with a toast and adds no post. article() finds posts by subject, so each test uses its
 * own title.
 */
package com.renlerio.lol.ui.notedepth;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.bean.AlbumPic;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.adapter.AlbumAdapter;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;
import com.renlerio.stub.server.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PostNoteDepthActivityTest {

    /**
     * Must stay over the composer's 70-character minimum, which the second test shows rejects
     * shorter content with "不能小于70个字".
     */
    static final String TEXT = "打野的节奏在于前期的路线规划，三级抓上还是刷完野区再去下路，要看对面打野的位置和兵线的状态。"
            + "中期则围绕小龙和峡谷先锋做视野，提前半分钟清掉对方眼位再集合。";

    /**
     * Scans the posts table in order and returns the first row whose subject equals title, or null
     * when no row matches.
     */
    public static JsonObject article(String title) {
        for (JsonElement e : StubServer.get().store.table("posts")) {
            if (title.equals(Store.str(e.getAsJsonObject(), "subject"))) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void draftKeptThenArticleWithPictureAndVideoIsUploadedAndSent() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Creates a store session for uid 1003 and puts its sid on UserManager, so the post is
        // sent as that user.
        UserManager.getInstance(app).setSid(StubServer.get().store.newSession(1003));
        // leaving keeps the text as a draft, the next visit brings it back
        ActivityController<PostNoteDepthActivity> first = Robolectric.buildActivity(PostNoteDepthActivity.class).setup();
        first.get().contentEdit.setText(TEXT);
        // Pausing, stopping and destroying the first instance runs the lifecycle path that keeps
        // the draft. Only the fresh instance built next reads it back.
        first.pause().stop().destroy();
        PostNoteDepthActivity screen = Robolectric.buildActivity(PostNoteDepthActivity.class).setup().get();
        assertEquals(TEXT, screen.contentEdit.getText().toString());

        // a picture from the album panel goes into the text as a tag
        File pic = new File(app.getCacheDir(), "album.png");
        // A real 64x48 PNG is written so the picture upload has actual file bytes to send.
        FileOutputStream out = new FileOutputStream(pic);
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        AlbumPic albumPic = new AlbumPic();
        albumPic.filePath = pic.getAbsolutePath();
        // Takes the album panel as the view of the first fragment in the support manager. The cast
        // holds only while that panel is the first attached fragment.
        GridView album = (GridView) screen.getSupportFragmentManager().getFragments().get(0).getView();
        ((AlbumAdapter) album.getAdapter()).updateData(Collections.singletonList(albumPic)); // as the album's loader does
        // Lets the grid create its child views before getChildAt(0) is used.
        TestSupport.settle(300);
        album.performItemClick(album.getChildAt(0), 0, 0);
        // Pictures are tagged from index 0, so the first one inserted reads "[图片0]".
        assertTrue(screen.contentEdit.getText().toString().contains("[图片0]"));

        // a video found by the search screen
        screen.videoSwitchButton.performClick();
        // The captured intent is reused both to build VideoSearchActivity and, later, to route its
        // result back through receiveResult.
        Intent search = shadowOf(screen).getNextStartedActivityForResult().intent;
        TestSupport.settle(200);
        VideoSearchActivity videos = Robolectric.buildActivity(VideoSearchActivity.class, search).setup().get();
        ((EditText) videos.findViewById(R.id.search_list_keyword_et)).setText("解说");
        videos.findViewById(R.id.search_list_btn).performClick();
        TestSupport.settle(2000);
        ((ListView) videos.findViewById(R.id.search_list_lv)).performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(videos).getResultCode());
        // The two screens are built separately, so the search screen's result code and intent are
        // handed to the composer by hand.
        shadowOf(screen).receiveResult(search, Activity.RESULT_OK, shadowOf(videos).getResultIntent());
        assertTrue(((RadioButton) screen.findViewById(R.id.post_note_depth_game_video_radiobtn)).isChecked());

        ((EditText) screen.findViewById(R.id.post_note_depth_title_et)).setText("打野节奏心得");
        screen.findViewById(R.id.post_note_depth_send_btn).performClick();
        TestSupport.settle(3000);
        JsonObject sent = article("打野节奏心得");
        String content = Store.str(sent, "content");
        // The stored content must keep the body text, must have the "[图片0]" tag replaced by an
        // uploaded picture path, and must carry a link for the chosen video.
        assertTrue(content, content.contains("前期的路线规划") && content.contains("/upload/pic_")
                && !content.contains("[图片0]") && content.contains("<a href="));
        assertEquals("2", Store.str(sent, "type"));
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        // A successful send finishes the composer.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void shortTextIsRefusedAndNothingSent() {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setSid(StubServer.get().store.newSession(1003));
        PostNoteDepthActivity screen = Robolectric.buildActivity(PostNoteDepthActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.post_note_depth_title_et)).setText("太短的帖子");
        screen.contentEdit.setText("只有几个字");
        screen.findViewById(R.id.post_note_depth_send_btn).performClick();
        TestSupport.settle(1500);
        assertEquals("不能小于70个字", ShadowToast.getTextOfLatestToast());
        // A null lookup shows the refused post never reached the store.
        assertNull(article("太短的帖子"));
    }
}
