/*
 * Opens the quit dialog from the main screen and checks its two buttons. Rating starts a market
 * view intent for the app's package. Quitting must empty the download queue, finish the activity,
 * kill the process and call System.exit(0). A SecurityManager that refuses exit turns that last
 * call into an exception the test can catch. quitDialog() is also the way the ad tests reach the
 * same dialog.
 */
package com.renlerio.lol.ui.main;

import android.content.Intent;
import android.view.View;

import com.renlerio.lol.TestSupport;
import com.renlerio.mc.R;
import com.renlerio.support.downloadVideo.DownloadInfo;
import com.renlerio.support.downloadVideo.VideoDownloadMaster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogFragmentTest {

    /** Refuses System.exit so the test JVM lives on once the quit button reaches it. */
    static class NoExit extends SecurityManager {
        /**
         * checkPermission is left empty so every other permission passes; only exit is refused.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            // The message carries the status, which the test compares against "exit 0".
            throw new SecurityException("exit " + status);
        }
    }

    /** Back on the main screen opens the quit dialog. */
    static QuitDialogFragment quitDialog() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(1000);
        // Back on the main screen does not leave; it shows the dialog under QUIT_DIALOG_TAG, which
        // is then fetched from the support fragment manager.
        main.onBackPressed();
        TestSupport.settle(500);
        return (QuitDialogFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.QUIT_DIALOG_TAG);
    }

    @Test
    public void backOpensQuitDialogRateOpensMarketQuitStopsDownloadsAndEndsApp() {
        QuitDialogFragment dialog = quitDialog();
        View view = dialog.getView();

        view.findViewById(R.id.fragment_score_btn).performClick();
        Intent market = TestSupport.nextStarted(500);
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.renlerio.mc", market.getDataString());

        // A queued download is added first so that quitting can be seen to empty the queue.
        DownloadInfo running = new DownloadInfo();
        running.videoId = 7;
        VideoDownloadMaster.getInstance().downloadTasks.add(running);
        // The manager is installed just before the click and removed in finally, so a failed
        // assertion never leaves System.exit blocked for later tests.
        System.setSecurityManager(new NoExit());
        try {
            view.findViewById(R.id.fragment_quit_btn).performClick();
            // Reached only if the click returns normally, which means exit was never called.
            fail("quit did not reach System.exit");
        } catch (SecurityException reachedExit) {
            assertEquals("exit 0", reachedExit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(VideoDownloadMaster.getInstance().downloadTasks.isEmpty());
        assertTrue(dialog.getActivity().isFinishing());
        // The kill goes through Robolectric's ShadowProcess, which records the pid instead of
        // ending the JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }
}
