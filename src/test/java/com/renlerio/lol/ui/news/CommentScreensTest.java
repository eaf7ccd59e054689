/*
 * Builds each comment screen from an intent carrying an article id and checks the texts it shows,
 * using comment 12 on article 19. textsOf is the shared path: it puts the value 19 under the given
 * key, sets up the activity, waits for the reply and returns all visible texts. The second test
 * sends a comment through the editor as user 1002, then reopens the list to find it.
 */
package com.renlerio.lol.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.renlerio.lol.TestSupport;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The other comment screens open from their intents and list the article's comments. */
@RunWith(RobolectricTestRunner.class)
public class CommentScreensTest {

    /**
     * Each screen reads its article id under its own extra key, id or news_id, so the key is
     * passed in while the value is always 19.
     */
    private static String textsOf(Class<? extends Activity> screen, String key) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        intent.putExtra(key, "19");
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        TestSupport.settle(1500);
        return TestSupport.texts(activity);
    }

    @Test
    public void theOtherCommentScreensOpenFromTheirIntents() {
        // comments.json: comment 12 "楼主厉害" on article 19
        String list = textsOf(CommentListActivity.class, "id");
        assertTrue(list, list.contains("楼主厉害"));
        String fragmentList = textsOf(NewsCommentaryListActivity.class, "news_id");
        assertTrue(fragmentList, fragmentList.contains("楼主厉害"));
        // another article's comments come to the open screen, which then turns: they stay
        Intent other = new Intent(RuntimeEnvironment.getApplication(), NewsCommentaryListActivity.class).putExtra("news_id", "24");
        // The screen starts on article 19, then newIntent brings in article 24. The intent the
        // activity holds is the one used to recreate it.
        ActivityController<NewsCommentaryListActivity> turned = Robolectric.buildActivity(NewsCommentaryListActivity.class,
                new Intent(other).putExtra("news_id", "19")).setup();
        // newIntent delivers the intent to the running activity, which must then switch its list
        // to article 24.
        turned.newIntent(other);
        Bundle state = new Bundle();
        // saveInstanceState before the teardown fills the Bundle that setup(state) hands to the
        // new instance, as when the screen is rotated.
        turned.saveInstanceState(state).pause().stop().destroy();
        // The new instance gets the old activity's current intent and saved state. The restored
        // news_commentary fragment must hold news_id 24, not the 19 of the first intent.
        NewsCommentaryListActivity again = Robolectric.buildActivity(NewsCommentaryListActivity.class, turned.get().getIntent()).setup(state).get();
        assertEquals("24", again.getSupportFragmentManager().findFragmentByTag("news_commentary").getArguments().getString("news_id"));
        String editor = textsOf(NewsCommentActivity.class, "id");
        // The editor has no comment list, so it is recognised by the commentary string resource
        // shown on it.
        assertTrue(editor, editor.contains(RuntimeEnvironment.getApplication().getString(R.string.commentary)));
    }

    @Test
    public void theEditorSendsTheComment() {
        // The editor sends only for a logged-in user, so a session for 1002 is made first.
        TestSupport.session(1002);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewsCommentActivity.class).putExtra("id", "19");
        NewsCommentActivity editor = Robolectric.buildActivity(NewsCommentActivity.class, intent).setup().get();
        ((EditText) editor.findViewById(R.id.et_content)).setText("分析得很到位");
        editor.findViewById(R.id.btn_queding).performClick();
        TestSupport.settle(1500);
        // Sending finishes the editor; the comment is then looked for by opening the list screen
        // for article 19 again.
        assertTrue(editor.isFinishing());
        String list = textsOf(CommentListActivity.class, "id");
        assertTrue(list, list.contains("分析得很到位"));
    }
}
