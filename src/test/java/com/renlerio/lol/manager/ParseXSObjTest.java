/*
 * Checks how ParseXSObj turns a JSON object into the screen to open, first through a promoted cell
 * of the video home and then by calling dispatch directly with one object per type. withText finds
 * a view by its exact text, and open dispatches from a plain Activity and returns the next intent
 * the application started. Type 1 opens a news or a video by isvideo, 2 opens a post, 3 opens
 * PublicIssuesActivity, 4 carries a uid, 7 opens the in-depth post, and 0 with a url gives an
 * ACTION_VIEW intent.
 */
package com.renlerio.lol.manager;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ui.main.MainActivity;
import com.renlerio.lol.ui.news.NewsDetailMainActivity;
import com.renlerio.lol.ui.news.SpecialNewsActivity;
import com.renlerio.lol.ui.notedepth.XSNoteDepthDetailActivity;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.ui.video.VideoDetailActivity;
import com.renlerio.lol.ui.xiu.PublicIssuesActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ParseXSObjTest {

    /**
     * Searches depth first and returns the first view whose whole text equals text, or null if no
     * view matches.
     */
    static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aPromotedCellOfTheVideoHomeOpensItsSpecialTopic() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(3000);
        View cell = withText(main.getWindow().getDecorView(), "新版本专题");
        assertNotNull(TestSupport.texts(main), cell);
        // The matched label may have no click listener of its own, so the loop climbs to the
        // nearest ancestor that has one.
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        Intent next = TestSupport.nextStarted(1000);
        assertEquals(SpecialNewsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("specialID"));
    }

    private static Intent open(String json) throws Exception {
        new ParseXSObj(Robolectric.setupActivity(Activity.class)).dispatch(new JSONObject(json));
        // The result is null if dispatch starts nothing.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void eachTypeGoesToItsScreen() throws Exception {
        // org.json reads the lenient form with unquoted keys and single quotes, so the cases stay
        // short.
        Intent i = open("{type:1,isvideo:0,channel:-2,id:18,title:'新版本更新公告'}");
        assertEquals(NewsDetailMainActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("18", i.getStringExtra("news_id"));
        assertEquals("新版本更新公告", i.getStringExtra("title"));
        assertEquals(VideoDetailActivity.class.getName(), open("{type:1,isvideo:1,id:2}").getComponent().getClassName());
        assertEquals(XSNoteDetailActivity.class.getName(), open("{type:2,id:5}").getComponent().getClassName());
        assertEquals(PublicIssuesActivity.class.getName(), open("{type:3,xxsurl:'forum_good/1/?'}").getComponent().getClassName());
        // For type 4 only the uid extra is checked, and it comes back as the string "1002".
        assertEquals("1002", open("{type:4,id:1002}").getStringExtra("uid"));
        assertEquals(XSNoteDepthDetailActivity.class.getName(), open("{type:7,id:3}").getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, open("{type:0,url:'http://127.0.0.1/html/a.html'}").getAction());
    }
}
