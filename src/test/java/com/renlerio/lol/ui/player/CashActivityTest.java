/*
 * Walks the cash-out form through its checks in order. Logged out, the confirm button opens the
 * login screen. Logged in, an empty account field is flagged first, then an empty password field,
 * and no screen is started. A wrong trade password draws an error toast, while the right one is
 * recorded in the store's wallet object.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.os.SystemClock;
import android.widget.EditText;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CashActivityTest {

    /** The cash form from its intent: logged out it asks for the login; logged in it checks account, then password. */
    @Test
    public void cashFormAsksForLoginThenForAccountAndPasswordAndSendsTheRequest() {
        // Starts logged out so the first click must send the user to the login screen.
        UserManager.getInstance(RuntimeEnvironment.getApplication()).logout();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashActivity.class);
        CashActivity cash = Robolectric.buildActivity(CashActivity.class, intent).setup().get();
        cash.findViewById(R.id.user_cash_besure_btn).performClick();
        assertEquals(LoginAndRegisActivity.class.getName(), TestSupport.nextStarted(300).getComponent().getClassName());

        TestSupport.login("test", "123456");
        SystemClock.sleep(10);
        // A fresh instance is built so it reads the login state set just above.
        cash = Robolectric.buildActivity(CashActivity.class, intent).setup().get();
        EditText account = (EditText) cash.findViewById(R.id.user_cash_account_et);
        EditText password = (EditText) cash.findViewById(R.id.user_cash_password_et);
        cash.findViewById(R.id.user_cash_besure_btn).performClick();
        // The animation marks the field that failed its check. Only the account field has one
        // here, so the account is checked before the password.
        assertNotNull(account.getAnimation());
        assertNull(password.getAnimation());
        account.setText("alipay@mail.example");
        cash.findViewById(R.id.user_cash_besure_btn).performClick();
        assertNotNull(password.getAnimation());
        // Null means the still-incomplete form started no other screen.
        assertNull(TestSupport.nextStarted(300));

        // a filled form goes to the wallet: a wrong trade password is refused, the right one recorded
        password.setText("000000");
        cash.findViewById(R.id.user_cash_besure_btn).performClick();
        TestSupport.settle(1500);
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        password.setText("123456");
        cash.findViewById(R.id.user_cash_besure_btn).performClick();
        TestSupport.settle(1500);
        assertEquals("提现申请已提交", ShadowToast.getTextOfLatestToast());
        // The wallet's "cash" entry must contain the account that was typed in.
        assertTrue(StubServer.get().store.object("wallet").get("cash").toString().contains("alipay@mail.example"));
    }
}
