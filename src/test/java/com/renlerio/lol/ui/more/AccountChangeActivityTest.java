/*
 * Exercises the saved-accounts screen. addAccount drives the add button through a real login
 * screen and hands the login result back, so each login becomes one saved entry. The test then
 * relies on the entries being in the order they were added. It long-presses position 1 to delete
 * the current account and taps position 0 to switch back. UserManager's sid and uid show which
 * user is logged in at each step.
 */
package com.renlerio.lol.ui.more;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.main.LoginAndRegisActivity;
import com.renlerio.mc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountChangeActivityTest {

    /** "添加账号" → the login screen → back with the result. */
    static void addAccount(AccountChangeActivity accounts, String name, String password) {
        accounts.findViewById(R.id.account_change_add).performClick();
        Intent login = TestSupport.nextStarted(300);
        assertEquals(LoginAndRegisActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is built from the exact intent the add button started, so any extras on
        // that request reach it.
        LoginAndRegisActivity screen = Robolectric.buildActivity(LoginAndRegisActivity.class, login).setup().get();
        ((EditText) screen.findViewById(R.id.login_username_et)).setText(name);
        ((EditText) screen.findViewById(R.id.login_password_et)).setText(password);
        screen.findViewById(R.id.login_submit_btn).performClick();
        // The first settle waits for the login reply before the result is read; the second lets
        // the accounts screen refresh its list with the new entry.
        TestSupport.settle(1500);
        // The result is delivered to the accounts screen under the same intent that started the
        // login, as the system would deliver it.
        shadowOf(accounts).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        TestSupport.settle(1500);
    }

    @Test
    public void addSwitchAndDeleteSavedAccounts() {
        AccountChangeActivity accounts = Robolectric.buildActivity(AccountChangeActivity.class).setup().get();
        addAccount(accounts, "test", "123456");
        // The first sid is kept because the second login replaces it, and the switch at the end
        // must bring it back.
        String testSid = UserManager.getInstance(accounts).getSid();
        addAccount(accounts, "lolfan", "654321");
        ListView list = (ListView) accounts.findViewById(R.id.account_change_listView);
        assertEquals(2, list.getAdapter().getCount());
        String texts = TestSupport.texts(list);
        assertTrue(texts, texts.contains("test") && texts.contains("lolfan | 当前账号"));

        // long press on lolfan (the current one), "确定": deleted and logged out
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(1), 1, 1);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // In this dialog the confirming button is the negative one, so that is the button checked
        // and clicked.
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.settle(300);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("", UserManager.getInstance(accounts).getSid());

        // a tap on test switches the session to it
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(testSid, UserManager.getInstance(accounts).getSid());
        // The uid must be 1001, the user behind the "test" login.
        assertEquals("1001", UserManager.getInstance(accounts).getUid());
        assertTrue(accounts.isFinishing());
    }
}
