/*
 * Checks the video home inside MainActivity. A column cell shows a new mark and opens
 * VideosListActivity with its catid and title. The search box starts a list with the typed
 * keyword. After the activity is destroyed and a new one is built, the opened column's mark is
 * gone while an unopened column keeps it.
 */
package com.renlerio.lol.ui.video;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ui.main.MainActivity;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class VideoHomeTest {

    /**
     * Walks the view tree depth first and returns the first MoviceCellView whose title text equals
     * title, or null when none does. title must not be null.
     */
    static MoviceCellView cell(View root, String title) {
        if (root instanceof MoviceCellView && title.equals(((MoviceCellView) root).titleTextView.getText().toString())) {
            return (MoviceCellView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                MoviceCellView found = cell(((ViewGroup) root).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void cellsOpenTheirListAndLoseTheNewMarkSearchOpensResults() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.settle(3000);
        View root = controller.get().getWindow().getDecorView();
        MoviceCellView cell = cell(root, "解说视频");
        assertNotNull(TestSupport.texts(root), cell);
        assertEquals(View.VISIBLE, cell.newTagView.getVisibility());

        cell.performClick();
        Intent list = TestSupport.nextStarted(1000);
        assertEquals(VideosListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("101", list.getStringExtra("catid"));
        assertEquals("解说视频", list.getStringExtra("title"));

        ((EditText) root.findViewById(R.id.movice_search_et)).setText("盖伦");
        root.findViewById(R.id.movice_search_btn).performClick();
        Intent search = TestSupport.nextStarted(1000);
        assertEquals("盖伦", search.getStringExtra("keyword"));
        // Ends the first visit's lifecycle before the second MainActivity is built, so the second
        // build sees what the click left behind.
        controller.pause().stop().destroy();

        // the seen column is no longer new on the next visit ("video.info")
        View again = Robolectric.buildActivity(MainActivity.class).setup().get().getWindow().getDecorView();
        TestSupport.settle(3000);
        assertEquals(View.GONE, cell(again, "解说视频").newTagView.getVisibility());
        // The unopened column is still marked new, so the mark is cleared per column, not for all
        // columns at once.
        assertEquals(View.VISIBLE, cell(again, "赛事集锦").newTagView.getVisibility());
    }
}
