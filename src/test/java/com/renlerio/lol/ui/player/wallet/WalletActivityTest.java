/*
 * Drives the gold flow from the user center. It logs in, clicks the center's gold entry and builds
 * a WalletActivity from each started intent with open. It then checks the balance text, clicks the
 * exchange history entry, and checks one history row.
 */
package com.renlerio.lol.ui.player.wallet;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ui.player.UserSpaceActivity;
import com.renlerio.lol.ui.player.VipListActivityTest;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {

    /**
     * Asserts that the intent really targets WalletActivity before building it, so a click that
     * starts a different screen fails here. The 2 s settle lets the screen's background loads
     * finish before the caller reads its views.
     */
    static WalletActivity open(Intent intent) {
        assertEquals(WalletActivity.class.getName(), intent.getComponent().getClassName());
        SystemClock.sleep(10);
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        TestSupport.settle(2000);
        return wallet;
    }

    /** The user center's gold entry → the gold home with the balance → the exchange history. */
    @Test
    public void userCenterOpensTheGoldHomeAndTheExchangeHistory() {
        TestSupport.login("test", "123456");
        UserSpaceActivity center = Robolectric.buildActivity(UserSpaceActivity.class).setup().get();
        TestSupport.settle(2000);
        // The gold entry is looked up with a drawable resource value used as a view id, so the
        // center must have given its view that exact id.
        center.findViewById(R.drawable.ic_score_gray).performClick();
        WalletActivity home = open(TestSupport.nextStarted(300));
        assertEquals("500", ((TextView) home.findViewById(R.id.wallet_main_flowersnum_tv)).getText().toString());

        home.findViewById(R.string.exchange_history).performClick();
        WalletActivity history = open(TestSupport.nextStarted(300));
        String texts = TestSupport.texts(history);
        // Passing all the screen's text as the message prints it when the row is missing.
        assertTrue(texts, texts.contains("Q币 10元\n消耗1000金币"));
    }
}
