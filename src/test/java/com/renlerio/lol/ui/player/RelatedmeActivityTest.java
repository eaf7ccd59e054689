/*
 * Drives RelatedmeActivity and PhotosWallActivity under Robolectric against the StubServer store,
 * each time starting a session, building the screen with setup() and calling TestSupport.settle
 * before any view is read. The first test checks that the favourites list shows its title and two
 * expected posts, that a row opens XSNoteDetailActivity for note 104 or 113, and that the photo
 * wall holds exactly one picture, which opens PhotosActivity for note 113. The second test shows
 * the task tab is empty for user 1002 until the store gives one of that user's posts a fight
 * object.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.base.BaseEnum;
import com.renlerio.lol.ui.global.PhotosActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RelatedmeActivityTest {

    @Test
    public void myFavouritesAndMyPhotoWallOpenTheirPosts() {
        TestSupport.session(1001);
        // The "type" extra picks the list the activity shows; SHOUCANG_AC yields the favourites
        // list whose title is checked below.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedmeActivity.class)
                .putExtra("type", BaseEnum.SHOUCANG_AC);
        RelatedmeActivity favourites = Robolectric.buildActivity(RelatedmeActivity.class, intent).setup().get();
        TestSupport.settle(2000);
        String texts = TestSupport.texts(favourites);
        assertTrue(texts, texts.contains("我收藏的") && texts.contains("本周精华帖汇总") && texts.contains("新一期解说视频已上传"));
        ListView list = (ListView) favourites.findViewById(android.R.id.list);
        // Row 1 rather than row 0 is clicked, and the assertion accepts either note id 104 or 113,
        // so the test does not fix which favourite lands in that row.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent post = TestSupport.nextStarted(300);
        assertEquals(XSNoteDetailActivity.class.getName(), post.getComponent().getClassName());
        assertTrue(post.getStringExtra("noteId"), post.getStringExtra("noteId").matches("104|113"));

        // the pictures of my favourite posts: only post 113 has one
        PhotosWallActivity wall = Robolectric.buildActivity(PhotosWallActivity.class).setup().get();
        TestSupport.settle(2000);
        // The GridView sits two ViewGroup levels inside water_fall_list; these casts follow that
        // nesting and throw ClassCastException if the layout changes.
        GridView grid = (GridView) ((android.view.ViewGroup) ((android.view.ViewGroup)
                wall.findViewById(R.id.water_fall_list)).getChildAt(0)).getChildAt(0);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent photos = TestSupport.nextStarted(300);
        assertEquals(PhotosActivity.class.getName(), photos.getComponent().getClassName());
        assertEquals("113", photos.getStringExtra("noteId"));
    }

    @Test
    public void myTaskTabListsOnlyMyOwnTasks() {
        TestSupport.session(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RelatedmeActivity.class)
                .putExtra("type", BaseEnum.TASK_RELEASE);
        RelatedmeActivity tasks = Robolectric.buildActivity(RelatedmeActivity.class, intent).setup().get();
        TestSupport.settle(2000);
        // User 1002 starts with no post carrying a fight object in the store, so the task list is
        // empty.
        assertEquals(0, tasks.adapter.getCount());

        // a post of mine becomes a task: now it is listed, and the others' are not
        JsonObject task = StubServer.get().store.find("posts", "id", 201).getAsJsonObject("fight").deepCopy();
        StubServer.get().store.find("posts", "id", 112).add("fight", task);
        // A fresh instance is built from the same intent so that it loads the changed store.
        tasks = Robolectric.buildActivity(RelatedmeActivity.class, intent).setup().get();
        TestSupport.settle(2000);
        assertEquals(1, tasks.adapter.getCount());
        assertTrue(TestSupport.texts(tasks).contains("服务器今天好卡啊"));
    }
}
