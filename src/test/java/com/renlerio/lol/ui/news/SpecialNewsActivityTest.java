/*
 * Opens the special-topic screen for topic "1" through its "specialID" extra and checks that the
 * topic title and two of its article titles are shown. It then clicks one article row and checks
 * that the detail screen it starts gets that article's id and title.
 */
package com.renlerio.lol.ui.news;

import android.content.Intent;
import android.widget.ListView;

import com.renlerio.lol.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SpecialNewsActivityTest {

    @Test
    public void aSpecialTopicListsItsArticlesAndATapOpensOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SpecialNewsActivity.class);
        intent.putExtra("specialID", "1");
        SpecialNewsActivity activity = Robolectric.buildActivity(SpecialNewsActivity.class, intent).setup().get();
        // The asserted titles appear only once the topic's data has loaded, so the texts are read
        // after this wait.
        TestSupport.settle(2000);
        String texts = TestSupport.texts(activity);
        // specials.json: topic 1 "新版本专题" holds articles 19, 20, 23, 24
        assertTrue(texts, texts.contains("新版本专题"));
        assertTrue(texts, texts.contains("新英雄即将登场"));
        assertTrue(texts, texts.contains("辅助视野控制详解"));

        ListView list = activity.listView;
        // Item positions in a ListView count header views, so the fourth article (index 3, id 24
        // by the comment above) sits at the header count plus 3. With no headers that is position
        // 3.
        int row = list.getHeaderViewsCount() + 3;
        // getChildAt indexes visible children, so it matches the adapter position only while the
        // list is scrolled to its top.
        list.performItemClick(list.getChildAt(row), row, list.getItemIdAtPosition(row));
        Intent next = TestSupport.nextStarted(1000);
        assertEquals(NewsDetailMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("24", next.getStringExtra("news_id"));
        assertEquals("辅助视野控制详解", next.getStringExtra("title"));
    }
}
