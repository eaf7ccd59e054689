/*
 * Tests VideosListActivity's paging, ads and row taps, and its keyword and catid queries, against
 * the stub server. loadConfig sends the same config request the app uses and parses the answer
 * into the app config before any list is built. list finds the first RecyclerView in a view tree,
 * and count tallies adapter items of one class so news rows and ad items can be counted apart.
 */
package com.renlerio.lol.ui.video;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.lib.basic.ad.XSNativeAdIn;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.bean.SuperNews;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.global.SuperRecyclerAdapter;
import com.renlerio.lol.ui.news.SuperNewsItemView;
import com.renlerio.lol.utils.UrlUtils;
import com.renlerio.stub.server.Store;
import com.renlerio.stub.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class VideosListTest {

    /** Reads the backend's config the way the splash does (it turns the ads on). */
    static void loadConfig() throws Exception {
        // Sends the config request with no parameters through the app's own HTTP client, then
        // parses root.config. A missing key makes the JSON parsing throw, which fails the test.
        String answer = AppManager.getInstance().getHttpClient().request(
                UrlUtils.buildUrl("config?", new ArrayMap<String, String>()), null, null, null);
        AppManager.getInstance().getAppConfig().parseJson(new JSONObject(answer).getJSONObject("root").getJSONObject("config"));
    }

    /**
     * Depth-first search that returns the first RecyclerView found, or null.
     */
    static RecyclerView list(View root) {
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = list(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Counts with isInstance, so items of subclasses of type are counted too.
     */
    static int count(SuperRecyclerAdapter adapter, Class<?> type) {
        int n = 0;
        for (Object item : adapter.items) if (type.isInstance(item)) n++;
        return n;
    }

    @Test
    public void categoryPagesLoadMoreWithAdsAndATapOpensTheVideo() throws Exception {
        loadConfig();
        Store store = StubServer.get().store;
        JsonObject seed = store.find("news", "id", 1);
        // Adds 25 copies of news 1, with ids 900 to 924, to catid 109 so the column needs two
        // pages: 20 rows on the first, the remaining 5 on the next.
        for (int i = 0; i < 25; i++) {
            JsonObject video = Store.copy(seed);
            video.addProperty("id", 900 + i);
            video.addProperty("catid", "109");
            video.addProperty("title", "测试视频" + i);
            store.table("news").add(video);
        }
        Intent intent = new Intent().putExtra("title", "测试栏目").putExtra("catid", "109");
        VideosListActivity activity = Robolectric.buildActivity(VideosListActivity.class, intent).setup().get();
        TestSupport.settle(3000);
        RecyclerView recyclerView = list(activity.getWindow().getDecorView());
        SuperRecyclerAdapter adapter = (SuperRecyclerAdapter) recyclerView.getAdapter();
        // The first page holds 20 news rows, with ad items mixed in because the loaded config
        // turned ads on.
        assertEquals(20, count(adapter, SuperNews.class));
        assertTrue(count(adapter, XSNativeAdIn.class) > 0);

        // Scrolling to the last item triggers the next page. A count of 25 then means the second
        // page added exactly the remaining 5 copies.
        recyclerView.scrollToPosition(adapter.items.size() - 1);
        TestSupport.settle(3000);
        assertEquals(25, count(adapter, SuperNews.class));

        recyclerView.scrollToPosition(0);
        TestSupport.settle(500);
        SuperNewsItemView row = (SuperNewsItemView) recyclerView.getLayoutManager().findViewByPosition(0);
        assertTrue(TestSupport.texts(row), TestSupport.texts(row).contains("测试视频"));
        row.performClick();
        Intent started = TestSupport.nextStarted(1000);
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        // The started videoId must equal the id of adapter item 0, the row just tapped.
        assertEquals(((SuperNews) adapter.items.get(0)).id, started.getStringExtra("videoId"));
    }

    @Test
    public void searchAndQueryColumnsListTheMatchingVideos() {
        // Both screens are built before a single settle, so their requests finish within the same
        // 3 s.
        VideosListActivity search = Robolectric.buildActivity(VideosListActivity.class,
                new Intent().putExtra("title", "搜索-盖伦").putExtra("keyword", "盖伦")).setup().get();
        // This column's catid holds a word instead of a column number, and it must list the same
        // single match as the keyword search.
        VideosListActivity column = Robolectric.buildActivity(VideosListActivity.class,
                new Intent().putExtra("title", "盖伦").putExtra("catid", "盖伦")).setup().get();
        TestSupport.settle(3000);
        for (VideosListActivity activity : new VideosListActivity[]{search, column}) {
            SuperRecyclerAdapter adapter = (SuperRecyclerAdapter) list(activity.getWindow().getDecorView()).getAdapter();
            assertEquals(1, count(adapter, SuperNews.class));
            assertEquals("盖伦的迷之走位", ((SuperNews) adapter.items.get(0)).title);
        }
    }
}
