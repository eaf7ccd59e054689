package com.renlerio.lol.ui.web;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.AppManager;
import com.renlerio.stub.server.StubServer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZzDebugTest {
    @Test
    public void t() throws Exception {
        StubServer.start();
        System.out.println("SYNC=" + AppManager.getInstance().getHttpClient().request("http://api.example/Portal/p_banner", null, null, null));
        AppWebView page = WebBridgeTest.openPage();
        ((JsObject) shadowOf(page).getJavascriptInterface("AppJS")).send("{\"_bridge\":\"fetchUrl\",\"jsonp\":\"got\",\"url\":\"http://api.example/Portal/p_banner\"}");
        for (int i = 0; i < 10; i++) { TestSupport.settle(500); System.out.println("LAST=" + shadowOf(page).getLastLoadedUrl()); }
    }
}
