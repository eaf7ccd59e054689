/*
 * Starting SplashActivity must lead to MainActivity within 10 s. The main screen is then built
 * from that intent, and after a settle its text must include column names from the backend.
 */
package com.renlerio.lol.ui.main;

import android.content.Intent;

import com.renlerio.lol.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void splashOpensMainScreenWithTheVideoHomeFromTheBackend() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The long wait allows for the splash delay; the not-null check gives a readable failure
        // if no screen was started.
        Intent next = TestSupport.nextStarted(10000);
        assertNotNull("the splash started no screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        TestSupport.settle(3000);
        String texts = TestSupport.texts(main);
        // column names served by stubs/server/stubdata/columns.json
        assertTrue(texts, texts.contains("热门视频"));
        assertTrue(texts, texts.contains("解说视频"));
    }
}
