/*
 * Checks the banner slot, base_ad_rl, at the bottom of the news screen. The default config shows a
 * TadBannerView whose click opens the advertiser and is reported once. With BannerAdSwitch set to
 * adview, the adview banner is the slot's only child, and in review mode the slot is GONE and
 * empty.
 */
package com.renlerio.lol.ad.tad;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ad.AdTests;
import com.renlerio.lol.ui.more.MoreNewsActivity;
import com.renlerio.mc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    @Before
    public void serverState() throws Exception {
        AdTests.config();
    }

    /** The banner place at the bottom of a screen built by BaseActivity.setView (here the news screen). */
    static ViewGroup bannerPlace() {
        // The news screen is built with no extras, and the settle gives the banner time to load
        // before the slot is returned.
        MoreNewsActivity activity = Robolectric.buildActivity(MoreNewsActivity.class).setup().get();
        TestSupport.settle(2000);
        return (ViewGroup) activity.findViewById(R.id.base_ad_rl);
    }

    @Test
    public void screensShowTheTadBannerAndAClickOpensTheAdvertiserAndIsReported() {
        ViewGroup place = bannerPlace();
        assertTrue(place.isShown());
        // The tad banner must be the slot's first child, or the cast throws.
        TadBannerView banner = (TadBannerView) place.getChildAt(0);
        assertNotNull(banner.getDrawable());
        assertTrue(AdTests.reports("win:tad_mc_banner") >= 1);

        banner.performClick();
        Intent advertiser = TestSupport.nextStarted(500);
        assertEquals(Intent.ACTION_VIEW, advertiser.getAction());
        assertTrue(advertiser.getDataString(), advertiser.getDataString().matches("http://127\\.0\\.0\\.1:\\d+/html/ad_\\w+\\.html"));
        TestSupport.settle(500);
        assertEquals(1, AdTests.reports("click:tad_mc_banner"));
    }

    @Test
    public void withoutTheTadSwitchTheAdViewBannerOfTheMetaDataShows() throws Exception {
        AdTests.config("BannerAdSwitch", "adview");
        ViewGroup place = bannerPlace();
        assertNotNull(AdTests.textView(place, "AdView横幅广告 · adview_mc"));
        // Exactly one child means the adview banner is the only banner in the slot.
        assertEquals(1, place.getChildCount());
    }

    @Test
    public void noBannerDuringAppReview() throws Exception {
        AdTests.config("review", 1);
        ViewGroup place = bannerPlace();
        assertEquals(View.GONE, place.getVisibility());
        assertEquals(0, place.getChildCount());
    }
}
