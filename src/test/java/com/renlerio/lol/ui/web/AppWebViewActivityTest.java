/*
 * Checks how AppWebViewActivity loads a page. With loadHtml 1 it fetches the HTML itself and loads
 * it as data, adding a script line with the session id and app key for the vendor's page but not
 * for another site's. With loadHtml 0 it loads the address directly, and a recreated activity
 * loads that address again. The first test also presses the extend button, which must start an
 * ACTION_VIEW intent for the same address.
 */
package com.renlerio.lol.ui.web;

import android.content.Intent;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.mc.R;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppWebViewActivityTest {

    @Test
    public void theVipPageIsFetchedWithTheSessionAddedAndOpensInTheBrowser() {
        // Creates a server session for user 1001 and sets it as the app's sid, so the page script
        // can be checked for that exact value.
        String sid = StubServer.get().store.newSession(1001);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setSid(sid);
        // as the VIP list opens its privileges page (loadHtml defaults to 1), with the browser button
        String url = "http://www.vendor.example/static/html/vendor/huiyuan.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "会员特权");
        // A canUseExtendWeb of 1 shows the browser button that is pressed below.
        intent.putExtra("canUseExtendWeb", 1);
        AppWebViewActivity activity = Robolectric.buildActivity(AppWebViewActivity.class, intent).setup().get();
        TestSupport.settle(1500);
        AppWebView web = (AppWebView) activity.findViewById(R.id.app_wv_appwebview);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("VIP会员：专属标识"));
        // The injected line must hold both the session id and the app key in exactly this form.
        assertTrue(page, page.contains("var sid='" + sid + "',appinfo='" + AppManager.getInstance().getAppKey() + "'"));

        activity.findViewById(R.id.open_extend_webview).performClick();
        Intent browser = TestSupport.nextStarted(500);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(url, browser.getDataString());
    }

    /**
     * Builds the screen for url with the given loadHtml mode and returns its web view after 1.5 s
     * of settling.
     */
    private static AppWebView open(String url, int loadHtml) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWebViewActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("loadHtml", loadHtml);
        AppWebViewActivity activity = Robolectric.buildActivity(AppWebViewActivity.class, intent).setup().get();
        TestSupport.settle(1500);
        return (AppWebView) activity.findViewById(R.id.app_wv_appwebview);
    }

    @Test
    public void anOtherSitesPageGetsNoSessionAndLoadHtml0LoadsTheAddress() {
        UserManager.getInstance(RuntimeEnvironment.getApplication()).setSid(StubServer.get().store.newSession(1001));
        String page = shadowOf(open("http://www.other.example/html/news18.html", 1)).getLastLoadDataWithBaseURL().data;
        // The other site's page is still fetched and loaded as data, since it holds news18, but it
        // gets no sid line.
        assertTrue(page, page.contains("news18") && !page.contains("var sid"));
        String about = "http://www.vendor.example/client/about.html";
        // With loadHtml 0 nothing is fetched; the web view is given the address itself.
        assertEquals(about, shadowOf(open(about, 0)).getLastLoadedUrl());
    }

    @Test
    public void aRecreatedPageLoadsItsAddressAgain() {
        String about = "http://www.vendor.example/client/about.html";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppWebViewActivity.class);
        intent.putExtra("url", about);
        intent.putExtra("loadHtml", 0);
        // recreate() destroys the activity and builds it again from the same intent; the rebuilt
        // web view must load the address again.
        AppWebViewActivity activity = Robolectric.buildActivity(AppWebViewActivity.class, intent).setup().recreate().get();
        TestSupport.settle(1500);
        assertEquals(about, shadowOf((AppWebView) activity.findViewById(R.id.app_wv_appwebview)).getLastLoadedUrl());
    }
}
