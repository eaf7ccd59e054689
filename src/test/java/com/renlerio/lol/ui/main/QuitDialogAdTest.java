package com.renlerio.lol.ui.main;

import android.view.View;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ad.AdTests;
import com.renlerio.mc.R;
import com.talrovo.InstAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogAdTest {

    /** Back on the main screen opens the quit dialog; returns its ad view once the ad had time to come. */
    static InstAdView quitDialogAd() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.settle(1000);
        main.onBackPressed();
        TestSupport.settle(500);
        QuitDialogFragment dialog = (QuitDialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.QUIT_DIALOG_TAG);
        return (InstAdView) dialog.getView().findViewById(R.id.fragment_quit_adinstview);
    }

    @Test
    public void theQuitDialogShowsANativeAdWithoutACloseMark() throws Exception {
        AdTests.config();
        InstAdView ad = quitDialogAd();
        assertNotNull(TestSupport.texts(ad), AdTests.textView(ad, "广点通原生广告 · gdt_mc_app · gdt_mc_native"));
        assertEquals(View.GONE, ad.defaultView.getVisibility());
        assertNull(AdTests.textView(ad, "×"));
    }

    @Test
    public void duringAppReviewTheAdCanBeClosed() throws Exception {
        AdTests.config("review", 1);
        InstAdView ad = quitDialogAd();
        AdTests.textView(ad, "×").performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }
}
