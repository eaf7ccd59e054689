/*
 * Checks the record screen of FightActivity for a user signed in as 1001. On the home page, a game
 * ID and a server from the server dialog feed the menu tiles: the record, the fun index,
 * certificates and my heroes. A refresh then lists the looked-up player in the history, whose row
 * opens the record again. A record page opened from an intent shows its player and server in the
 * loaded HTML, takes a screenshot, shares it to the post composer with a topic, and switches to
 * the other view by starting itself with from 11.
 */
package com.renlerio.lol.ui.fighting;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.global.WebViewActivity;
import com.renlerio.lol.ui.more.AllCertificateActivity;
import com.renlerio.lol.ui.xiu.TougaoActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;
import com.renlerio.support.view.MenuCircleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FightActivityTest {

    /** Taps the menu tile with that label and returns the screen it opens. */
    static Intent tile(View list, String label) {
        // Looks only at direct children and clicks each MenuCircleView with that label. If none
        // matches, the result is whatever starts next, which may be null.
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof MenuCircleView && label.equals(((MenuCircleView) child).label.getText().toString())) {
                child.performClick();
            }
        }
        return TestSupport.nextStarted(2000);
    }

    static FightActivity open(Intent intent) {
        TestSupport.settle(200);
        // Settles before building the screen and for 3000 ms after, so the data the screen loads
        // from the server has arrived.
        FightActivity screen = Robolectric.buildActivity(FightActivity.class, intent).setup().get();
        TestSupport.settle(3000);
        return screen;
    }

    @Test
    public void gameIdServerRecordFunIndexCertificatesHeroesAndHistory() {
        Application app = RuntimeEnvironment.getApplication();
        // A new server session for user 1001 is the sid, so the screen acts as signed in.
        UserManager.getInstance(app).setSid(StubServer.get().store.newSession(1001));
        FightActivity home = open(new Intent(app, FightActivity.class));
        // The index page is the fragment in empty_relativelayout, and its child fragment manager
        // holds the server dialog.
        FightingIndexFragment index = (FightingIndexFragment) home.getSupportFragmentManager()
                .findFragmentById(R.id.empty_relativelayout);
        assertTrue(TestSupport.texts(home).contains("我的英雄"));

        // game ID, then the server from the server dialog
        ((EditText) home.findViewById(R.id.fight_head_et_name)).setText("疾风剑豪");
        home.findViewById(R.id.fight_head_tv_server).performClick();
        TestSupport.settle(2000);
        GameServerDialog servers = (GameServerDialog) index.getChildFragmentManager().findFragmentByTag("server_dialog");
        // Picks the first server. The label shows the server index and name joined by a tab.
        servers.listView.performItemClick(null, 0, 0);
        assertEquals("1\t艾欧尼亚", ((TextView) home.findViewById(R.id.fight_head_tv_server)).getText().toString());

        // the record from the stand-in
        Intent record = tile(index.recyclerView, "战绩查询");
        // The record tile starts FightActivity with type fighting_detail, and the test then opens
        // that intent as a second screen.
        assertEquals(R.id.fighting_detail, record.getIntExtra("type", 0));
        FightActivity page = open(record);
        FightingInfoFragment info = (FightingInfoFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.empty_relativelayout);
        // The record arrives as HTML loaded with loadDataWithBaseURL and must name both the game
        // ID and the server picked above.
        String html = shadowOf(info.webView).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("疾风剑豪 · 艾欧尼亚") && html.contains("常用英雄"));

        // fun index, certificates, my heroes
        assertEquals(WebViewActivity.class.getName(), tile(index.recyclerView, "爽指数").getComponent().getClassName());
        Intent certs = tile(index.recyclerView, "我的证书");
        assertEquals(AllCertificateActivity.class.getName(), certs.getComponent().getClassName());
        // The certificates screen gets the game ID typed above.
        assertEquals("疾风剑豪", certs.getStringExtra("gameId"));
        assertEquals(R.id.fighting_my_heros, tile(index.recyclerView, "我的英雄").getIntExtra("type", 0));

        // the looked-up player is in the history after a refresh; its row opens the record
        index.onRefresh();
        TestSupport.settle(2000);
        assertTrue(TestSupport.texts(home).contains("1\t艾欧尼亚"));
        View row = home.findViewById(R.id.item_play_history_root_rl);
        row.performClick();
        assertEquals(FightActivity.class.getName(), TestSupport.nextStarted(300).getComponent().getClassName());
    }

    @Test
    public void recordPageSharesScreenshotsAndSwitchesView() {
        Application app = RuntimeEnvironment.getApplication();
        UserManager.getInstance(app).setSid(StubServer.get().store.newSession(1001));
        // The extras name the player, server index "2" and from 10; the HTML must show server 2's
        // name.
        Intent intent = new Intent(app, FightActivity.class).putExtra("type", R.id.fighting_detail)
                .putExtra("url", "http://www.fightdata.example/luyun/index4.php?room=2&name=%E4%B9%9D%E5%B0%BE%E5%A6%96%E7%8B%90&from=10")
                .putExtra("gameId", "九尾妖狐").putExtra("serverIndex", "2").putExtra("from", 10);
        FightActivity page = open(intent);
        FightingInfoFragment info = (FightingInfoFragment) page.getSupportFragmentManager()
                .findFragmentById(R.id.empty_relativelayout);
        assertTrue(shadowOf(info.webView).getLastLoadDataWithBaseURL().data.contains("九尾妖狐 · 黑色玫瑰"));

        page.findViewById(R.id.title_bar_shot_imgBtn).performClick();
        // The screenshot button reports success only through this toast.
        assertEquals("截图成功！图片存放在内存路径：RenleRioLOL/photo", ShadowToast.getTextOfLatestToast());
        // share to the community ("秀"): the composer with the screenshot and the topic
        page.findViewById(R.id.title_bar_share_imgBtn).performClick();
        ((ViewGroup) info.popupWindow.getContentView()).getChildAt(0).performClick();
        // The first item of the share popup must open the composer with the record topic and a
        // .png screenshot path.
        Intent post = TestSupport.nextStarted(300);
        assertEquals(TougaoActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("#战绩#", post.getStringExtra("topic"));
        assertTrue(post.getStringExtra("photo").endsWith(".png"));
        // switch to the other view
        page.findViewById(R.id.title_bar_boxfighting_imgBtn).performClick();
        // The view switch starts the screen again with from 11 instead of 10.
        assertEquals(11, TestSupport.nextStarted(300).getIntExtra("from", 0));
    }
}
