/*
 * Tests the wallet trade password flow through WalletActivity. For test, a wrong password is
 * refused on the sheet, and the right one starts BuyMainActivity, whose web view loads the
 * exchange page with the session sid. For xiaoming, who has no password, the sheet leads to
 * SetPasswordActivity, which checks the email. The password is then changed in EditPWActivity and
 * recovered through ResetBussinessPWActivity, which shows the saved email. The helpers chain
 * together: exchangeSheet opens the check sheet, submit fills and sends it, and through follows
 * WalletActivity's hand-off to the screen its intent names.
 */
package com.renlerio.lol.ui.player.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renlerio.lol.TestSupport;
import com.google.gson.JsonObject;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.player.EditPWActivity;
import com.renlerio.lol.ui.player.ResetBussinessPWActivity;
import com.renlerio.lol.ui.player.SetPasswordActivity;
import com.renlerio.lol.ui.player.VipListActivityTest;
import com.renlerio.lol.ui.xspay.BuyMainActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CheckWalletPWFragmentTest {

    /** The gold home's exchange: the trade password sheet it opens. */
    static View exchangeSheet(WalletActivity home) {
        TestSupport.settle(1000);
        home.findViewById(R.string.exchange).performClick();
        TestSupport.settle(500);
        return home.getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().findFragmentByTag("check_pw").getView();
    }

    /**
     * Sets the text, then clicks; callers wait afterwards, either by settling or through
     * nextStarted, because the answer comes later.
     */
    static void submit(View sheet, String password) {
        ((EditText) sheet.findViewById(R.id.check_wallet_pw_et)).setText(password);
        sheet.findViewById(R.id.check_wallet_submit_btn).performClick();
    }

    /** The gold home's exchange asks for the trade password: a wrong one is refused, the right one opens the exchange. */
    @Test
    public void rightTradePasswordOpensTheExchangeToAlipay() {
        TestSupport.login("test", "123456");
        WalletActivity home = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
        View sheet = exchangeSheet(home);

        submit(sheet, "000000");
        // No screen is started for the wrong password; the sheet's message field holds the refusal
        // instead.
        assertNull(TestSupport.nextStarted(1500));
        assertEquals("交易密码错误", ((TextView) sheet.findViewById(R.id.check_wallet_msg_btn)).getText().toString());

        submit(sheet, "123456");
        Intent exchange = TestSupport.nextStarted(1500);
        assertEquals(BuyMainActivity.class.getName(), exchange.getComponent().getClassName());
        SystemClock.sleep(10);
        BuyMainActivity buy = Robolectric.buildActivity(BuyMainActivity.class, exchange).setup().get();
        TestSupport.settle(300);
        // The expected address is built from the live sid, so the check does not rest on a fixed
        // session value.
        String sid = UserManager.getInstance(buy).getSid();
        assertEquals("https://x.vendor.example/duihuan/xdd2alipay/?sid=" + sid,
                shadowOf((WebView) buy.findViewById(R.id.g_super_webView)).getLastLoadedUrl());
    }

    /** The password screens open through WalletActivity, which hands on to the screen its type names. */
    static Intent through(Intent wallet) {
        // Builds the WalletActivity so it can forward, then returns the intent it starts next,
        // which is the real password screen.
        assertEquals(WalletActivity.class.getName(), wallet.getComponent().getClassName());
        Robolectric.buildActivity(WalletActivity.class, wallet).setup();
        return TestSupport.nextStarted(300);
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Without a trade password the exchange leads to setting one (with an email); then it is changed and recovered. */
    @Test
    public void tradePasswordIsSetChangedAndRecovered() {
        TestSupport.login("xiaoming", "111111");
        // The recorder is taken before any screen is built, so it sees every address requested in
        // this test; the end of the test checks it for password parameters.
        List<String> urls = TestSupport.recordUrls();
        WalletActivity home = Robolectric.buildActivity(WalletActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WalletActivity.class)).setup().get();
        View sheet = exchangeSheet(home);
        // For xiaoming, who has no trade password, the submit yields the set-first message and
        // then a WalletActivity intent that through() follows to SetPasswordActivity.
        submit(sheet, "135790");
        TestSupport.settle(1000);
        assertEquals("请先设置交易密码", ((TextView) sheet.findViewById(R.id.check_wallet_msg_btn)).getText().toString());
        Intent set = through(TestSupport.nextStarted(2000));
        assertEquals(SetPasswordActivity.class.getName(), set.getComponent().getClassName());
        SystemClock.sleep(10);
        SetPasswordActivity setScreen = Robolectric.buildActivity(SetPasswordActivity.class, set).setup().get();
        type(setScreen, R.id.dialog_twoet_one_et, "135790");
        type(setScreen, R.id.dialog_twoet_two_et, "135790");
        // The bad address is refused by a toast asserted right after the click, with no settle in
        // between; the second attempt uses a well-formed address.
        type(setScreen, R.id.dialog_twoet_third_et, "xm-mail");
        setScreen.findViewById(R.id.dialog_twoet_submit_btn).performClick();
        assertEquals("邮箱地址不正确", ShadowToast.getTextOfLatestToast());
        type(setScreen, R.id.dialog_twoet_third_et, "xm@mail.example");
        setScreen.findViewById(R.id.dialog_twoet_submit_btn).performClick();
        TestSupport.settle(1500);
        assertEquals("交易密码设置成功", ShadowToast.getTextOfLatestToast());
        // cancel, now that it is set, hands the password back as submit does (a team-up goes on with it)
        setScreen.findViewById(R.id.dialog_twoet_cancel_btn).performClick();
        // Cancel, once the password is set, returns it in the key extra of the result intent.
        assertEquals("135790", shadowOf(setScreen).getResultIntent().getStringExtra("key"));
        JsonObject user = StubServer.get().store.user(1003);
        // The record of user 1003 is the one changed by xiaoming's screens, and its secret field
        // holds the set password.
        assertEquals("135790", user.get("secret").getAsString());

        // now set: the gold home, opened again, goes to the change screen; a wrong old password changes nothing
        SystemClock.sleep(10);
        // A new home is built, with the old one as context, so it starts from the now-set state;
        // pw_modify then routes through WalletActivity to EditPWActivity.
        home = Robolectric.buildActivity(WalletActivity.class, new Intent(home, WalletActivity.class)).setup().get();
        TestSupport.settle(1000);
        home.findViewById(R.string.pw_modify).performClick();
        Intent edit = through(TestSupport.nextStarted(300));
        assertEquals(EditPWActivity.class.getName(), edit.getComponent().getClassName());
        SystemClock.sleep(10);
        EditPWActivity editScreen = Robolectric.buildActivity(EditPWActivity.class, edit).setup().get();
        TestSupport.settle(1500);
        // A wrong old password with matching new ones must leave the secret at 135790; the retry
        // changes only the first field and keeps the new entries.
        type(editScreen, R.id.editpw_first_et, "000000");
        type(editScreen, R.id.editpw_second_et, "246802");
        type(editScreen, R.id.editpw_third_et, "246802");
        editScreen.findViewById(R.id.editpw_submit_btn).performClick();
        TestSupport.settle(1500);
        assertEquals("135790", user.get("secret").getAsString());
        type(editScreen, R.id.editpw_first_et, "135790");
        editScreen.findViewById(R.id.editpw_submit_btn).performClick();
        TestSupport.settle(1500);
        assertEquals("246802", user.get("secret").getAsString());
        // After a successful change the edit screen finishes itself.
        assertTrue(editScreen.isFinishing());
        // the passwords go in the request bodies, never in an address
        assertFalse(urls.toString(), urls.toString().contains("secret="));

        // pw_find routes through WalletActivity to ResetBussinessPWActivity, whose text names the
        // email saved with the password earlier.
        home.findViewById(R.string.pw_find).performClick();
        SystemClock.sleep(10);
        ResetBussinessPWActivity reset = Robolectric.buildActivity(ResetBussinessPWActivity.class,
                through(TestSupport.nextStarted(300))).setup().get();
        TestSupport.settle(1500);
        assertEquals("交易密码已发送到邮箱 xm@mail.example",
                ((TextView) reset.findViewById(R.id.act_reset_business_pw_tv)).getText().toString());
    }
}
