/*
 * Checks the splash screen's full-screen ad, with the device on wifi and a reset config. With tad,
 * the served image and its tag show, a click opens the advertiser and is reported, and coming back
 * starts the main screen. With gdt, the tag is hidden and closing the ad starts the main screen.
 * The timing tests check that a shown ad holds the main screen back and that a destroyed splash
 * never starts it.
 */
package com.renlerio.lol.ad.fullscreen;

import android.content.Intent;
import android.widget.ImageView;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ad.AdTests;
import com.renlerio.lol.ui.main.MainActivity;
import com.renlerio.lol.ui.main.SplashActivity;
import com.renlerio.mc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    @Before
    public void onWifi() throws Exception {
        AdTests.config();
        AdTests.wifi(true);
    }

    /**
     * A null intent fails with its own message, not a NullPointerException.
     */
    static void assertMain(Intent started) {
        assertNotNull("no screen started", started);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void tadSplashShowsTheServedAdAClickOpensTheAdvertiserAndComingBackOpensMain() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.settle(2000);
        SplashActivity activity = splash.get();
        // The tag view and the loaded drawable show that a tad creative was served into the
        // splash.
        assertTrue(activity.findViewById(R.id.splash_ad_tagtv).isShown());
        assertNotNull(((ImageView) activity.findViewById(R.id.splash_app_ad_iv)).getDrawable());
        assertTrue(AdTests.reports("win:tad_mc_splash") >= 1);

        activity.findViewById(R.id.splash_app_ad_iv).performClick();
        Intent advertiser = TestSupport.nextStarted(500);
        assertEquals(Intent.ACTION_VIEW, advertiser.getAction());
        assertTrue(advertiser.getDataString(), advertiser.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/html/ad_\\w+\\.html"));
        TestSupport.settle(500);
        assertEquals(1, AdTests.reports("click:tad_mc_splash"));

        // Pausing and resuming stands for the user coming back from the advertiser page; the main
        // screen must start within 300 ms after that.
        splash.pause().resume();
        assertMain(TestSupport.nextStarted(300));
    }

    @Test
    public void gdtSplashWhenTheConfigSaysSoAndClosingItOpensMain() throws Exception {
        AdTests.config("OpenScreenAdSwitch", "gdt");
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.settle(500);
        assertFalse(activity.findViewById(R.id.splash_ad_tagtv).isShown());
        // The gdt ad view is found by its exact text under splash_ad_rl, and clicking it closes
        // the ad.
        AdTests.textView(activity.findViewById(R.id.splash_ad_rl), "广点通开屏广告 · gdt_mc_app · gdt_mc_splash").performClick();
        assertMain(TestSupport.nextStarted(300));
    }

    @Test
    public void aShownAdHoldsTheMainScreenBackUntilTheLongerCountdownEnds() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Nothing may start during the first 5000 ms, and the main screen must follow within the
        // next 3500 ms, so it opens between 5 and 8.5 seconds after launch.
        assertNull(TestSupport.nextStarted(5000));
        assertMain(TestSupport.nextStarted(3500));
    }

    @Test
    public void leavingTheSplashWhileItsAdShowsOpensNoMainScreenLater() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        TestSupport.settle(1000);
        // The splash is destroyed one second in, and nothing may start in the 9000 ms after that.
        splash.pause().stop().destroy();
        assertNull(TestSupport.nextStarted(9000));
    }
}
