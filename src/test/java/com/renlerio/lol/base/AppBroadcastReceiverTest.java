/*
 * Sends push broadcasts and a connectivity broadcast to the app. The first test registers a client
 * id, which must show up among the server's device tokens with a prefix, and then sends a news
 * payload, which starts PushActivity, and that in turn starts the news detail screen for id 18.
 * The second test puts a pending video download on a mobile network and checks that confirming the
 * dialog leaves no download tasks.
 */
package com.renlerio.lol.base;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ui.news.NewsDetailMainActivity;
import com.renlerio.support.downloadVideo.DownloadInfo;
import com.renlerio.support.downloadVideo.VideoDownloadMaster;
import com.renlerio.support.push.PushActivity;
import com.renlerio.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppBroadcastReceiverTest {

    /** What the push service broadcasts to the app (action com.igexin.sdk.action.<PUSH_APPID>). */
    private static Intent push(int action) {
        // The integer extra "action" chooses which push event the receiver handles.
        return new Intent("com.igexin.sdk.action.mc_push_app").putExtra("action", action);
    }

    @Test
    public void registersTheDeviceAndOpensThePushedNews() {
        Application app = RuntimeEnvironment.getApplication();
        // Registration runs in the background, so the store is polled up to 30 times, 100 ms
        // apart, for the prefixed token.
        app.sendBroadcast(push(10002).putExtra("clientid", "c0ffee"));
        for (int i = 0; i < 30 && !StubServer.get().store.deviceTokens.contains("getui_c0ffee"); i++) {
            TestSupport.settle(100);
        }
        assertTrue(StubServer.get().store.deviceTokens.toString(), StubServer.get().store.deviceTokens.contains("getui_c0ffee"));

        // The payload is the JSON sent as bytes. Creating PushActivity is what starts the news
        // detail screen, with the id passed as the string "18".
        app.sendBroadcast(push(10001).putExtra("payload", "{\"id\":18}".getBytes()));
        Intent pushed = TestSupport.nextStarted(500);
        assertEquals(PushActivity.class.getName(), pushed.getComponent().getClassName());
        Robolectric.buildActivity(PushActivity.class, pushed).create();
        Intent news = TestSupport.nextStarted(500);
        assertEquals(NewsDetailMainActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("18", news.getStringExtra("news_id"));
    }

    @Test
    public void offWifiWithDownloadsPendingAsksAndPauses() {
        Application app = RuntimeEnvironment.getApplication();
        // One pending task, video 7, plus an active connection of type TYPE_MOBILE: this is the
        // state in which the dialog must ask.
        DownloadInfo pending = new DownloadInfo();
        pending.videoId = 7;
        VideoDownloadMaster.getInstance().downloadTasks.add(pending);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.settle(200);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("当前不是WIFI网络,继续下载？", shadowOf(dialog).getMessage().toString());
        // Clicking the positive button must leave the download task list empty.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.settle(100);
        assertTrue(VideoDownloadMaster.getInstance().downloadTasks.isEmpty());
    }
}
