/*
 * Checks WebViewActivity with needPW set. The page is not loaded until SetPasswordActivity returns
 * RESULT_OK, and a wrong trade password keeps that dialog open with a toast. Once loaded, the test
 * calls the page's callback URLs straight through the WebViewClient to check that alertMsg shows a
 * toast and close finishes the activity with RESULT_OK.
 */
package com.renlerio.lol.ui.global;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.lol.ui.player.SetPasswordActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {

    /**
     * Types the password into the first field, clicks submit and settles 1 s for the check
     * request.
     */
    private static void submit(SetPasswordActivity dialog, String password) {
        ((EditText) dialog.findViewById(R.id.dialog_twoet_one_et)).setText(password);
        dialog.findViewById(R.id.dialog_twoet_submit_btn).performClick();
        TestSupport.settle(1000);
    }

    @Test
    public void aPageBehindThePasswordOpensAfterTheRightPasswordAndAnswersItsCallbacks() throws Exception {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setSid(StubServer.get().store.newSession(1001));
        String url = StubServer.get().base() + "/html/about.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "关于");
        intent.putExtra("needPW", 1);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.base_webview);
        // With needPW set, nothing is loaded before the password step.
        assertNull(shadowOf(web).getLastLoadedUrl());

        // Robolectric records the started activity but does not run it, so the dialog is built by
        // hand from the recorded intent.
        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SetPasswordActivity.class.getName(), asked.intent.getComponent().getClassName());
        SetPasswordActivity dialog = Robolectric.buildActivity(SetPasswordActivity.class, asked.intent).setup().get();
        // users.json: the trade password of test (1001) is 123456
        submit(dialog, "000000");
        // A wrong password leaves the dialog open.
        assertFalse(dialog.isFinishing());
        assertEquals("交易密码错误", ShadowToast.getTextOfLatestToast());
        submit(dialog, "123456");
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());

        // The dialog's result is handed back to the activity by hand; only then does it load the
        // URL.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(dialog).getResultIntent());
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        String alert = "callback://" + URLEncoder.encode("{\"event\":\"alertMsg\",\"msg\":\"报名成功\"}", "UTF-8");
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, alert));
        assertEquals("报名成功", ShadowToast.getTextOfLatestToast());
        // The close event finishes the activity with RESULT_OK.
        String close = "callback://" + URLEncoder.encode("{\"event\":\"close\"}", "UTF-8");
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, close);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
