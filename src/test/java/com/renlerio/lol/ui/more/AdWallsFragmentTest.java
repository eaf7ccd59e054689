/*
 * Opens the gold screen's sliding tabs on their second page. It checks that the ad walls
 * StubServer serves are listed there, and that tapping one shows its toast.
 */
package com.renlerio.lol.ui.more;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ad.AdTests;
import com.renlerio.lol.appenum.SlidingTabEnum;
import com.renlerio.lol.ui.player.UserSlidingTabActivity;
import com.renlerio.mc.R;
import com.renlerio.support.view.AdWallItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdWallsFragmentTest {

    @Test
    public void theGoldScreensAdWallTabListsTheServedWallsAndATapOpensItsWall() {
        UserSlidingTabActivity activity = Robolectric.buildActivity(UserSlidingTabActivity.class,
                new Intent().putExtra("type", SlidingTabEnum.USER_GOLDEN)).setup().get();
        ((ViewPager) activity.findViewById(R.id.lib_sliding_tab_viewpager)).setCurrentItem(1);
        // settle lets the second page load its walls before the texts are read.
        TestSupport.settle(2000);
        String texts = TestSupport.texts(activity);
        assertTrue(texts, texts.contains("米迪积分墙") && texts.contains("万普积分墙"));

        // The wall's label is found first, then the loop climbs its parents to the enclosing
        // AdWallItemView, so the tap goes to the item rather than the label.
        View wall = AdTests.textView(activity.getWindow().getDecorView(), "米迪积分墙");
        while (!(wall instanceof AdWallItemView)) wall = (View) wall.getParent();
        wall.performClick();
        assertEquals("米迪积分墙暂无可做的任务", ShadowToast.getTextOfLatestToast());
    }
}
