/*
 * Logs in and opens the earn screen, then checks three things. The chest rating bar has ten stars
 * at 0, the third child of the root layout, tagged "MiDi", answers a click with a no-tasks toast,
 * and the exchange button opens ExchangeActivity, whose web view loads a page carrying the current
 * sid as a query parameter.
 */
package com.renlerio.lol.ui.player;

import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RatingBar;

import com.renlerio.lol.TestSupport;
import com.renlerio.lol.manager.UserManager;
import com.renlerio.mc.R;
import com.renlerio.support.view.AdWallItemView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EarnActivityTest {

    /** "赚积分": the task chest from the stand-in, the ad walls it lists, and the exchange page. */
    @Test
    public void earnScreenShowsTheTaskChestAndTheAdWalls() {
        TestSupport.login("test", "123456");
        EarnActivity earn = Robolectric.buildActivity(EarnActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EarnActivity.class)).setup().get();
        TestSupport.settle(2000);
        RatingBar chest = (RatingBar) earn.findViewById(R.id.earn_chest_ratingbar);
        assertEquals(10, chest.getNumStars());
        assertEquals(0f, chest.getRating(), 0.01f);

        // getChildAt(2) depends on the ad wall being the third child of the root layout.
        AdWallItemView wall = (AdWallItemView) ((ViewGroup) earn.findViewById(R.id.act_earn_root_ll)).getChildAt(2);
        assertEquals("MiDi", wall.getTag());
        wall.performClick();
        assertEquals("米迪积分墙暂无可做的任务", ShadowToast.getTextOfLatestToast());

        earn.findViewById(R.id.earn_excharge_btn).performClick();
        Intent exchange = TestSupport.nextStarted(300);
        assertEquals(ExchangeActivity.class.getName(), exchange.getComponent().getClassName());
        ExchangeActivity page = Robolectric.buildActivity(ExchangeActivity.class, exchange).setup().get();
        // The expected address is built from the same UserManager sid, so it matches whatever
        // session the login produced.
        assertEquals("http://x.app.example/duihuan/jinbi2xdd?sid=" + UserManager.getInstance(earn).getSid(),
                shadowOf((WebView) page.findViewById(R.id.base_webview)).getLastLoadedUrl());
    }
}
