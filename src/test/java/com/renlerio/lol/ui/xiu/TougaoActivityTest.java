/*
 * Tests sharing a record's screenshot to the community through TougaoActivity. The test writes a
 * 32×32 PNG into the cache folder and opens the screen with a topic and the file path as extras.
 * It checks that the topic fills the text field, that sending an empty text adds no post, and that
 * a real send stores a post carrying the topic and an uploaded picture before the screen closes
 * with RESULT_OK.
 */
package com.renlerio.lol.ui.xiu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.mc.R;
import com.renlerio.stub.server.Store;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static com.renlerio.lol.ui.notedepth.PostNoteDepthActivityTest.article;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TougaoActivityTest {

    /** A record's screenshot shared to the community: the topic and picture from the intent go out with the text. */
    @Test
    public void postWithTheTopicAndScreenshotOfTheIntent() throws Exception {
        // The session has to exist before the screen is built, because the post is stored under
        // this user.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setSid(StubServer.get().store.newSession(1002));
        File shot = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record.png");
        FileOutputStream out = new FileOutputStream(shot);
        // A real PNG is written, so the photo extra points at an existing image file.
        Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TougaoActivity.class)
                .putExtra("topic", "#战绩#").putExtra("photo", shot.getPath());
        Activity tougao = Robolectric.buildActivity(TougaoActivity.class, intent).setup().get();
        EditText content = (EditText) tougao.findViewById(R.id.post_group_note_content_et);
        assertEquals("#战绩#", content.getText().toString());

        // The posts table is counted first, so an empty send can be shown to add nothing.
        int posts = StubServer.get().store.table("posts").size();
        content.setText("");
        tougao.findViewById(R.id.post_group_note_send_btn).performClick();
        TestSupport.settle(500);
        assertEquals(posts, StubServer.get().store.table("posts").size());

        content.setText("#战绩#今天五杀了");
        tougao.findViewById(R.id.post_group_note_send_btn).performClick();
        TestSupport.settle(2000);
        // The post is found by its full text, using the helper from the depth-note test.
        JsonObject post = article("#战绩#今天五杀了");
        // The stored topic is "战绩", without the # marks it had in the text.
        assertEquals("战绩", Store.str(post, "topic"));
        // The picture field holds an upload path, not the local cache path from the intent.
        assertTrue(Store.str(post, "pic").contains("/upload/"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(tougao).getResultCode());
        assertTrue(tougao.isFinishing());
    }
}
