/*
 * Checks the native ad rows that the app mixes into its lists, against the stub server: tad ads
 * preloaded while the splash runs, gdt ads when the config picks them, no ad rows in review mode,
 * and gdt data entries in the news ListView. The @Before step resets the server config and empties
 * both cached ad pools, so each test counts only the ads it loads itself. The helpers work in a
 * chain: postList opens the community tab and returns its RecyclerView, adRows finds the ad
 * positions in it, and row scrolls one of those positions into view and returns its View.
 */
package com.renlerio.lol.ad;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.qq.e.ads.nativ.NativeADDataRef;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.ui.main.MainActivity;
import com.renlerio.lol.ui.main.SplashActivity;
import com.renlerio.lol.ui.more.MoreNewsActivity;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteListFragment;
import com.renlerio.mc.R;
import com.renlerio.stub.server.Store;
import com.renlerio.stub.server.StubServer;
import com.renlerio.support.view.AdNewsItemView;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class NativeAdTest {

    @Before
    public void emptyAdPools() throws Exception {
        AdTests.config();
        // Both cache keys are cleared, so ads that an earlier test put in the pools cannot fill
        // rows in this test.
        AppManager.getInstance().dataCache.remove("ad_native");
        AppManager.getInstance().dataCache.remove("ad_gdt");
    }

    /** Opens the community tab (the newest posts) of the main screen and returns its list. */
    static RecyclerView postList(MainActivity main) {
        // Settles once before tapping the tab button and longer afterwards, giving the tab
        // fragment and its first page of posts time to arrive.
        TestSupport.settle(1000);
        main.findViewById(R.id.fragment_main_xs_radiobtn).performClick();
        TestSupport.settle(3000);
        Fragment tabs = main.getSupportFragmentManager().findFragmentById(R.id.main_content_fl);
        // The tab fragment in main_content_fl holds the post list as a child fragment in
        // fragment_main_frame; if another fragment sits there, the cast throws.
        return ((XSNoteListFragment) tabs.getChildFragmentManager().findFragmentById(R.id.fragment_main_frame)).recyclerView;
    }

    /** The adapter positions of the list's ad rows. */
    static List<Integer> adRows(RecyclerView list) {
        List<Integer> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Ad rows are told apart only by their view type being R.id.ad_gdt; the tad test also
            // counts its rows this way. For example, ads at positions 3 and 9 give [3, 9].
            if (list.getAdapter().getItemViewType(i) == R.id.ad_gdt) rows.add(i);
        }
        return rows;
    }

    /** The row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        // A RecyclerView lays out only the rows near the screen, so findViewByPosition returns
        // null for a far row unless it is scrolled to and the layout is settled first.
        list.scrollToPosition(position);
        TestSupport.settle(200);
        return list.getLayoutManager().findViewByPosition(position);
    }

    @Test
    public void tadAdsPreloadedAtLaunchFillThePostListAndAClickOpensTheAdvertiserAndIsReported() {
        // The main screen is built from the intent the splash starts, so the ads preloaded during
        // the splash are the ones the post list uses.
        Robolectric.buildActivity(SplashActivity.class).setup();
        Intent next = TestSupport.nextStarted(4000);
        RecyclerView list = postList(Robolectric.buildActivity(MainActivity.class, next).setup().get());
        List<Integer> ads = adRows(list);
        assertEquals(1, ads.size());
        View ad = row(list, ads.get(0));
        String texts = TestSupport.texts(ad);
        // Any of the three creative titles is accepted, and the row text is the failure message.
        assertTrue(texts, texts.contains("英雄联盟手游预约") || texts.contains("电竞耳机限时特惠") || texts.contains("游戏加速器"));
        // The win report only has to be at least one, not exactly one.
        assertTrue(AdTests.reports("win:tad_mc_native") >= 1);

        ad.performClick();
        Intent advertiser = TestSupport.nextStarted(500);
        assertEquals(Intent.ACTION_VIEW, advertiser.getAction());
        // The advertiser page must be an ad_<word>.html page on the local stub server, on any
        // port.
        assertTrue(advertiser.getDataString(), advertiser.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/html/ad_\\w+\\.html"));
        TestSupport.settle(500);
        // The settle before this gives the click report time to reach the server before it is
        // counted.
        assertEquals(1, AdTests.reports("click:tad_mc_native"));
    }

    @Test
    public void gdtAdsWhenTheConfigSaysSoAndAClickedSlotGetsTheNextAd() throws Exception {
        // Sets NativeAdSwitch to gdt and gives the native ad weights gdt 1 and tad 0, so only gdt
        // ads can be picked.
        AdTests.config("NativeAdSwitch", "gdt", "nativead", new JSONObject("{\"GDTMob_android\":1,\"Tad_android\":0}"));
        RecyclerView list = postList(Robolectric.buildActivity(MainActivity.class).setup().get());
        List<Integer> ads = adRows(list);
        assertEquals(2, ads.size());
        assertTrue(TestSupport.texts(row(list, ads.get(1))).contains("推广 gdt_mc_native-2"));
        View first = row(list, ads.get(0));
        assertTrue(TestSupport.texts(first), TestSupport.texts(first).contains("推广 gdt_mc_native-1"));

        // After the first slot is clicked, it must show the third ad, the next one from the pool
        // after the two already shown.
        first.performClick();
        TestSupport.settle(300);
        String texts = TestSupport.texts(row(list, ads.get(0)));
        assertTrue(texts, texts.contains("推广 gdt_mc_native-3"));
    }

    @Test
    public void noAdRowsDuringAppReview() throws Exception {
        AdTests.config("review", 1);
        RecyclerView list = postList(Robolectric.buildActivity(MainActivity.class).setup().get());
        // More than ten rows proves the list loaded, so no ad rows means review mode removed them
        // and not an empty list.
        assertTrue(list.getAdapter().getItemCount() > 10);
        assertEquals(0, adRows(list).size());
    }

    @Test
    public void talrovoAdsFillTheNewsListRows() {
        Store store = StubServer.get().store;
        // Adds six copies of news 18 with ids 950 to 955. Each copy keeps the catid of news 18, so
        // all of them join the same category list.
        for (int i = 0; i < 6; i++) {
            JsonObject news = Store.copy(store.find("news", "id", 18));
            news.addProperty("id", 950 + i);
            store.table("news").add(news);
        }
        // Opens the category of news 18 by passing its catid as title_id.
        Intent intent = new Intent().putExtra("title_id", Store.str(store.find("news", "id", 18), "catid"));
        MoreNewsActivity activity = Robolectric.buildActivity(MoreNewsActivity.class, intent).setup().get();
        ListView list = null;
        // Polls at most 20 times, 500 ms apart, until a ListView exists and holds an ad. If none
        // shows up in that time, the code below fails on a null list or on the row count.
        for (int t = 0; t < 20 && (list == null || !hasAd(list)); t++) {
            TestSupport.settle(500); // the list and the ads arrive on worker threads
            list = (ListView) AdTests.listIn(activity.getWindow().getDecorView());
        }
        int rows = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof NativeADDataRef) {
                // Each ad row is built straight from the adapter with no recycled view, so rows
                // that are off screen are checked as well.
                View row = list.getAdapter().getView(i, null, list);
                String title = ((AdNewsItemView) row.findViewById(R.id.view_ad_native_item)).titleTextView.getText().toString();
                assertTrue(title, title.startsWith("推广 gdt_mc_native-"));
                rows++;
            }
        }
        assertEquals(1, rows);
    }

    private static boolean hasAd(ListView list) {
        // A list whose adapter is still null counts as having no ad.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof NativeADDataRef) {
                return true;
            }
        }
        return false;
    }
}
