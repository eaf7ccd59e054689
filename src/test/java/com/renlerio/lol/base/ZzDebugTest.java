package com.renlerio.lol.base;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import com.renlerio.support.downloadVideo.DownloadInfo;
import com.renlerio.support.downloadVideo.VideoDownloadMaster;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ZzDebugTest {
    @Test
    public void t() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        VideoDownloadMaster.getInstance().downloadTasks.add(new DownloadInfo());
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); System.out.println("D0=" + ShadowAlertDialog.getLatestAlertDialog()); com.renlerio.lol.TestSupport.settle(200);
        } catch (Throwable e) { System.out.println("EXC"); e.printStackTrace(System.out); }
        System.out.println("DLG=" + ShadowAlertDialog.getLatestAlertDialog() + " " + (ShadowAlertDialog.getLatestAlertDialog() == null ? "" : ShadowAlertDialog.getLatestAlertDialog().isShowing()));
    }
}
