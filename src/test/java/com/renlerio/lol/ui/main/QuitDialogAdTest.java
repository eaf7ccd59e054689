/*
 * Checks the native ad inside the quit dialog, opened with QuitDialogFragmentTest's helper.
 * AdTests.config sets the ad configuration before the dialog opens, and whether a close mark
 * appears depends on it.
 */
package com.renlerio.lol.ui.main;

import android.view.View;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ad.AdTests;
import com.renlerio.mc.R;
import com.talrovo.InstAdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class QuitDialogAdTest {

    /** The quit dialog's ad view, once the ad had time to come. */
    static InstAdView quitDialogAd() {
        // The ad view is looked up inside the dialog's own view, so the dialog must already be
        // shown.
        return (InstAdView) QuitDialogFragmentTest.quitDialog().getView().findViewById(R.id.fragment_quit_adinstview);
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
        // With review set to 1, the ad carries a close mark, and tapping it must hide the whole ad
        // view.
        AdTests.config("review", 1);
        InstAdView ad = quitDialogAd();
        AdTests.textView(ad, "×").performClick();
        assertEquals(View.GONE, ad.getVisibility());
    }
}
