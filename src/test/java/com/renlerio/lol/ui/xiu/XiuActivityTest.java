/*
 * Drives the XiuActivity board opened with type "TLQ". It switches tabs, applies the period,
 * gender and server filters, then opens a post. The rows helper reads the subject of each
 * JSONObject row. It gets them from the adapter that the ListView wraps for its header views. Each
 * step compares those subjects with posts in the stub store, using one post that should appear and
 * one that should not.
 */
package com.renlerio.lol.ui.xiu;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.xiu.xsnote.XSNoteDetailActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class XiuActivityTest {

    /**
     * Returns the subjects joined as "a | b | ". Items that are not JSONObject rows are skipped.
     */
    static String rows(XiuActivity xiu) {
        StringBuilder sb = new StringBuilder();
        XiuAdapter adapter = xiuAdapter(xiu);
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof JSONObject) sb.append(((JSONObject) item).optString("subject")).append(" | ");
        }
        return sb.toString();
    }

    static XiuAdapter xiuAdapter(XiuActivity xiu) {
        // ListView wraps its adapter in HeaderViewListAdapter only when it has header or footer
        // views, so this cast depends on the header being present.
        return (XiuAdapter) ((android.widget.HeaderViewListAdapter) xiu.contentListView.getAdapter()).getWrappedAdapter();
    }

    @Test
    public void boardFromIntentTabsPeriodFilterAndOpeningAPost() {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.getInstance(app).setSid(StubServer.get().store.newSession(1002));
        AppManager.getInstance().getServerList(null); // the servers, as the fighting screens load them
        TestSupport.settle(1000);
        XiuActivity xiu = Robolectric.buildActivity(XiuActivity.class,
                new Intent(app, XiuActivity.class).putExtra("type", "TLQ")).setup().get();
        TestSupport.settle(3000);
        String shown = rows(xiu);
        // The second subject belongs to another board, so its absence shows that the "type" extra
        // chose the board.
        assertTrue(shown, shown.contains("九尾妖狐怎么打亚索") && !shown.contains("新皮肤好看吗"));

        // the reward tab lists the team-up tasks
        xiu.slidingTabs.getTabView(6).performClick();
        TestSupport.settle(2000);
        shown = rows(xiu);
        // The latest toast is added to the failure message, to show any error the screen reported.
        assertTrue(shown + ShadowToast.getTextOfLatestToast(), shown.contains("赏金任务") && !shown.contains("九尾妖狐"));

        // rankings of the day, then of all time: the period goes to the stand-in
        xiu.slidingTabs.getTabView(1).performClick();
        TestSupport.settle(2000);
        // The day's count is kept so the all-time list can be required to be longer.
        int today = xiuAdapter(xiu).getCount();
        xiu.findViewById(R.id.btn_filter_top_period).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        TestSupport.settle(2000);
        assertTrue(today + " then " + xiuAdapter(xiu).getCount(), xiuAdapter(xiu).getCount() > today);

        // the gender, then the server filter narrow the list: 女, then 女 on 艾欧尼亚
        xiu.findViewById(R.id.btn_filter_zibao_gender).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        TestSupport.settle(2000);
        shown = rows(xiu);
        assertTrue(shown, shown.contains("九尾妖狐怎么打亚索") && !shown.contains("盖伦到底怎么出装"));
        xiu.findViewById(R.id.btn_filter_zibao_server).performClick();
        ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_calllog_history)).performItemClick(null, 0, 0);
        TestSupport.settle(2000);
        shown = rows(xiu);
        assertTrue(shown, shown.contains("有没有妹子一起玩辅助") && !shown.contains("九尾妖狐"));

        // a row opens the post
        JSONObject first = (JSONObject) xiuAdapter(xiu).getItem(0);
        // Passing the header count as the position taps the first data row, which should match
        // adapter item 0 read just before.
        xiu.contentListView.performItemClick(null, xiu.contentListView.getHeaderViewsCount(), 0);
        Intent detail = TestSupport.nextStarted(300);
        assertEquals(XSNoteDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the post id as a string under "noteId".
        assertEquals(first.optString("id"), detail.getStringExtra("noteId"));
    }
}
