/*
 * Checks the crash handler that is the default uncaught-exception handler after the splash has
 * been set up. A crash must be written to crash/crash_<versionCode>.log in the external cache dir
 * and must mark DateEnum as crashed. It must end the process with exit status 0 and must not pass
 * the crash on to the handler that was the default before. A SecurityManager turns the exit into
 * an exception the test can catch, and both it and the default handler are restored afterwards.
 */
package com.renlerio.lol.manager;

import android.app.Application;
import android.os.Environment;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.base.DateEnum;
import com.renlerio.lol.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashIsWrittenToTheLogAndEndsTheProcessWithoutHandingOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // External storage has to be mounted for the log to be written where the test reads it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // A recording handler is installed before the app starts. If the crash handler later
        // passed the exception on to the previous default, it would land in handedOn.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                handedOn.add(e);
            }
        });
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            TestSupport.settle(200);
            RuntimeException crash = new RuntimeException("boom in the video list");
            // the handler ends the process with System.exit(0): stopped here, it reaches the test
            SecurityManager security = System.getSecurityManager();
            // checkExit throws instead of letting the JVM exit, and the empty checkPermission
            // allows every other action, including putting the old manager back.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }

                @Override
                public void checkPermission(Permission perm) {
                }
            });
            try {
                // The crash is fed straight to whatever handler the app installed. Returning
                // normally means the process would go on, so the test fails.
                Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
                fail("the process goes on");
            } catch (SecurityException e) {
                assertEquals("exit 0", e.getMessage());
            } finally {
                System.setSecurityManager(security);
            }

            assertTrue(handedOn.isEmpty());
            assertTrue(DateEnum.INSTANCE.hasCrashed);
            // The log name comes from the version code; report holds the whole file.
            File log = new File(app.getExternalCacheDir(), "crash/crash_" + AppManager.getInstance().versionCode + ".log");
            String report = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            assertTrue(report, report.startsWith("appinfo=" + AppManager.getInstance().getAppKey()));
            assertTrue(report, report.contains("java.lang.RuntimeException: boom in the video list"));
            assertTrue(report, report.contains("versionCode=1"));
        } finally {
            // Putting the previous default handler back keeps later tests from running with the
            // app's crash handler or the recorder.
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
