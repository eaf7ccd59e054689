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
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void aCrashIsWrittenToTheLogAndHandedOn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        final List<Throwable> handedOn = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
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
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

            assertEquals(1, handedOn.size());
            assertEquals(crash, handedOn.get(0));
            assertTrue(DateEnum.INSTANCE.hasCrashed);
            File log = new File(app.getExternalCacheDir(), "crash/crash_" + AppManager.getInstance().versionCode + ".log");
            String report = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
            assertTrue(report, report.startsWith("appinfo=" + AppManager.getInstance().getAppKey()));
            assertTrue(report, report.contains("java.lang.RuntimeException: boom in the video list"));
            assertTrue(report, report.contains("versionCode=1"));
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }
}
