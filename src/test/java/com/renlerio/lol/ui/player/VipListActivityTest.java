/*
 * Covers the VIP and gold purchase paths. LOLUtils.showVipDialog's left button starts
 * VipListActivity. Its plans are listed, and a load-more adds no plan already shown. Tapping a
 * plan starts PayActivity with a pay address in its url extra. A gift intent puts the receiver's
 * name in that address, and the wallet's recharge screen lists gold plans with their own address.
 * Without a session, the dialog starts the login screen and the list finishes at once. tapPlan
 * finds a row by its text and returns the intent the click starts.
 */
package com.renlerio.lol.ui.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.ListView;

import com.lib.support.pulltorefresh.PullToRefreshListView;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.base.LOLUtils;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.lol.ui.player.wallet.WalletActivity;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VipListActivityTest {

    /** The VIP dialog → the plans from the stand-in → a plan opens the pay page, which stays unpaid. */
    @Test
    public void vipDialogListsPlansAndOpensTheUnpaidPayPage() {
        TestSupport.login("test", "123456");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity hosts the dialog, so no app screen is needed; the dialog text joins the
        // fixed prefix with the string passed here.
        LOLUtils.getInstance().showVipDialog(host, "拥有更多特权");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(dialog.getWindow().getDecorView()).contains("成为VIP会员,拥有更多特权"));
        dialog.findViewById(R.id.dialog_vip_btn_left).performClick();
        Intent open = TestSupport.nextStarted(300);
        assertEquals(VipListActivity.class.getName(), open.getComponent().getClassName());

        // Under Robolectric, SystemClock.sleep moves the paused clock forward by 10 ms before the
        // next activity is built.
        SystemClock.sleep(10);
        VipListActivity list = Robolectric.buildActivity(VipListActivity.class, open).setup().get();
        TestSupport.settle(2000);
        String texts = TestSupport.texts(list);
        assertTrue(texts, texts.contains("VIP会员 3个月 ￥28元"));
        // scrolled to the end: the next page lists no plan twice
        int plans = list.adapter.getCount();
        list.onLoadMore();
        TestSupport.settle(1000);
        assertEquals(plans, list.adapter.getCount());

        ListView rows = list.listView;
        // The url extra must start with the submit path for this plan followed by a sid parameter.
        Intent pay = tapPlan(rows, "3个月");
        String url = pay.getStringExtra("url");
        assertTrue(url, url.startsWith("https://x.vendor.example/pay/vip_submit_wap/2?sid="));
        PayActivity page = Robolectric.buildActivity(PayActivity.class, pay).setup().get();
        TestSupport.settle(500);
        // nothing pays here: the pay page reports no RESULT_OK, so the plan list stays open
        assertFalse(page.isFinishing());
        // Whatever result code the pay page set is delivered to the list through receiveResult,
        // and the list must not finish on it.
        shadowOf(list).receiveResult(pay, shadowOf(page).getResultCode(), null);
        assertFalse(list.isFinishing());
    }

    /**
     * Only rows currently laid out are searched, and the loop has no upper bound, so the plan must
     * be among the visible children; the click passes the same index as both position and id.
     */
    static Intent tapPlan(ListView rows, String plan) {
        int row = 0;
        while (!TestSupport.texts(rows.getChildAt(row)).contains(plan)) row++;
        rows.performItemClick(rows.getChildAt(row), row, row);
        return TestSupport.nextStarted(300);
    }

    /** A gift names the receiver in the order; the gold home's recharge lists the gold plans (VIPFragment). */
    @Test
    public void giftAndGoldPlansGoToTheirPayPages() {
        TestSupport.login("test", "123456");
        Intent gift = new Intent(RuntimeEnvironment.getApplication(), VipListActivity.class)
                .putExtra("type", 0).putExtra("username", "lolfan");
        SystemClock.sleep(10);
        VipListActivity list = Robolectric.buildActivity(VipListActivity.class, gift).setup().get();
        TestSupport.settle(2000);
        assertTrue(TestSupport.texts(list).contains("赠送VIP->lolfan"));
        String url = tapPlan(list.listView, "1个月").getStringExtra("url");
        assertTrue(url, url.startsWith("https://x.vendor.example/pay/vip_submit_wap/1?") && url.contains("username=lolfan"));

        SystemClock.sleep(10);
        // The wallet is built from an intent with no extras, which gives the gold home screen; its
        // recharge link starts another WalletActivity intent for the recharge page.
        WalletActivity home = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
        TestSupport.settle(1000);
        home.findViewById(R.id.wallet_main_recharge_tv).performClick();
        SystemClock.sleep(10);
        WalletActivity recharge = Robolectric.buildActivity(WalletActivity.class, TestSupport.nextStarted(300)).setup().get();
        TestSupport.settle(2000);
        // The recharge page's list is a PullToRefreshListView, so rows are searched in its inner
        // refreshable ListView.
        ListView gold = ((PullToRefreshListView) recharge.findViewById(R.id.g_ptr_listview)).getRefreshableView();
        url = tapPlan(gold, "500 小叮当 ￥45元").getStringExtra("url");
        assertTrue(url, url.startsWith("https://x.vendor.example/pay/xdd_submit_wap/12?sid="));
    }

    /** Logged out: the dialog's "加入VIP" asks for the login, and the plan list closes at once. */
    @Test
    public void loggedOutVipAsksForTheLogin() {
        // Logging out before anything is built leaves no session for both the dialog and the list.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LOLUtils.getInstance().showVipDialog(host, "拥有更多特权");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_vip_btn_left).performClick();
        assertEquals(LoginAndRegisActivity.class.getName(), TestSupport.nextStarted(300).getComponent().getClassName());
        // Built with no intent and no session, the list finishes during setup.
        VipListActivity list = Robolectric.buildActivity(VipListActivity.class).setup().get();
        assertTrue(list.isFinishing());
    }
}
