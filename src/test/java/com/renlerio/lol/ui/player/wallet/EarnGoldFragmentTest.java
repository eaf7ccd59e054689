/*
 * Checks the wallet's earn-gold page for lolfan, user 1002. Watching the rewarded video adds 20 to
 * the stored jinbi, but only after enough time has passed, not on the tap. The recharge item
 * starts PayActivity with a gold recharge address in its url extra. ADMGR.initAds is called before
 * the login and the screens, so the ad setup exists when the video item is tapped.
 */
package com.renlerio.lol.ui.player.wallet;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ad.ADMGR;
import com.renlerio.lol.ui.player.PayActivity;
import com.renlerio.lol.ui.player.VipListActivityTest;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class EarnGoldFragmentTest {

    /**
     * Searches only the children currently laid out and throws AssertionError naming the missing
     * text and the whole list's texts, so a failure shows what was on screen.
     */
    static View item(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestSupport.texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not in " + TestSupport.texts(list));
    }

    /** The gold home's "赚金币": a rewarded video watched to its end credits gold; recharge opens the pay page. */
    @Test
    public void rewardedVideoCreditsGoldAndRechargeOpensThePayPage() {
        new ADMGR().initAds();
        TestSupport.login("lolfan", "654321");
        // The starting balance is read from the store, so the check does not rest on the seed
        // value.
        int before = StubServer.get().store.user(1002).get("jinbi").getAsInt();
        WalletActivity home = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
        TestSupport.settle(1000);
        home.findViewById(R.string.earn_gold).performClick();
        SystemClock.sleep(10);
        WalletActivity earn = Robolectric.buildActivity(WalletActivity.class, TestSupport.nextStarted(300)).setup().get();
        TestSupport.settle(2000);
        RecyclerView list = (RecyclerView) earn.findViewById(R.id.base_swipe_recycleview);

        item(list, "看视频赚金币").performClick();
        // After 5000 ms the balance is unchanged, and after 12000 ms more, 17000 in all, it is
        // before + 20, so the credit comes when the video ends and not when it is tapped.
        TestSupport.settle(5000);
        assertEquals(before, StubServer.get().store.user(1002).get("jinbi").getAsInt());
        TestSupport.settle(12000);
        assertEquals(before + 20, StubServer.get().store.user(1002).get("jinbi").getAsInt());

        item(list, "金币充值").performClick();
        Intent pay = TestSupport.nextStarted(300);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("url"), pay.getStringExtra("url").startsWith("http://x.appservice.example/duihuan/jinbichongzhi?"));
    }
}
