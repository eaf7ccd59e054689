/*
 * Checks that a tad creative with interaction 9 opens its click URL with the ${ACCT_TYPE}
 * placeholder filled in, here with 0, when the banner is clicked.
 */
package com.renlerio.lol.ad.tad;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.renlerio.lol.TestSupport;
import com.renlerio.lol.ad.AdTests;
import com.renlerio.lol.ui.more.MoreNewsActivity;
import com.renlerio.mc.R;
import com.renlerio.stub.server.Store;
import com.renlerio.stub.server.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TadProtocolTest {

    @Before
    public void serverState() throws Exception {
        AdTests.config();
    }

    @Test
    public void anOptionalInteractionAdOpensItsClickUrlWithTheAccountTypeFilledIn() {
        // Every creative in the server's ads table is changed before the screen is built, so
        // whichever one is served carries the placeholder.
        for (com.google.gson.JsonElement e : StubServer.get().store.table("ads")) {
            JsonObject creative = e.getAsJsonObject();
            creative.addProperty("interaction", 9);
            creative.addProperty("click_url", Store.str(creative, "click_url") + "?acct=${ACCT_TYPE}");
        }
        MoreNewsActivity activity = Robolectric.buildActivity(MoreNewsActivity.class).setup().get();
        // After the settle, the banner is clicked as the first child of base_ad_rl.
        TestSupport.settle(2000);
        ((android.view.ViewGroup) activity.findViewById(R.id.base_ad_rl)).getChildAt(0).performClick();
        Intent advertiser = TestSupport.nextStarted(500);
        assertTrue(advertiser.getDataString(), advertiser.getDataString().endsWith(".html?acct=0"));
    }
}
